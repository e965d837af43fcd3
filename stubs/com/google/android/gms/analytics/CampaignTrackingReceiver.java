// Stand-in for com.google.android.gms.analytics.CampaignTrackingReceiver (Google Analytics for
// Android, not served): takes the "referrer" extra of an INSTALL_REFERRER broadcast and keeps it
// as the campaign of this install (lastReferrer); nothing is sent.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    public static volatile String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) return;
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) lastReferrer = referrer;
    }
}
