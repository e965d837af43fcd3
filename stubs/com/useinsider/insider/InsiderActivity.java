// Stand-in for com.useinsider.insider.InsiderActivity (Insider mobile SDK, not served): the
// activity a push notification opens; it starts the app's launcher activity with the push's
// extras and closes.
package com.useinsider.insider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class InsiderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            if (getIntent().getExtras() != null) launch.putExtras(getIntent().getExtras());
            startActivity(launch);
        }
        finish();
    }
}
