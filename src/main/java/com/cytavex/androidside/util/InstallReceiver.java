/*
 * Handles an install broadcast. If the intent carries a "label" string extra, it logs it and saves
 * it in the application's local storage under TICKET_INFO_FROM_INSTALL_REFERRER. It then passes
 * the same intent to the Adjust and Google Analytics campaign receivers.
 */
package com.cytavex.androidside.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.cytavex.androidside.CytavexApplication;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import app.storage.StorageKeys;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception while reading or storing is printed and swallowed, so the forwarding calls
        // below still run.
        try{
            String referrerString = intent.getStringExtra("label");
            if (referrerString != null){
                Log.d("rawReferrerString", referrerString);
                ((CytavexApplication) context.getApplicationContext()).localStorage.putString(StorageKeys.TICKET_INFO_FROM_INSTALL_REFERRER,referrerString);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // Both forwards run whether or not a label was found.
        new AdjustReferrerReceiver().onReceive(context, intent);
        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
