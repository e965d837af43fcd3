// Stand-in for com.adjust.sdk.AdjustReferrerReceiver (Adjust attribution SDK): takes the
// "referrer" extra of an install broadcast and hands it to Adjust (kept in Adjust.referrers).
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Adjust.sendReferrer(intent.getStringExtra("referrer"));
    }
}
