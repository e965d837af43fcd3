// Stand-in for com.kochava.base.ReferralReceiver (Kochava attribution SDK, not served): keeps the
// "referrer" extra of the install broadcast (lastReferrer); nothing is sent.
package com.kochava.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralReceiver extends BroadcastReceiver {

    public static volatile String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) lastReferrer = referrer;
    }
}
