/*
 * Handles the install referrer broadcast by first handing the intent to Kochava's
 * ReferralReceiver. Then, if no referrer has been saved yet, it parses the referrer query string
 * and stores the URL-decoded first utm_content value in Hawk under installReferrer. Later
 * broadcasts leave that value unchanged.
 */
package com.quameren.quarotia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.kochava.base.ReferralReceiver;

import app.ui.common.util.AppUtils;
import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("referrer", intent.toString());

        // The tracking receiver gets every broadcast, before the checks below run and whatever
        // they decide.
        new ReferralReceiver().onReceive(context, intent);

        if (intent.hasExtra("referrer")) {
            // The referrer is stored only once
            if (!Hawk.contains("installReferrer")) {
                Log.i("installReferrer", "Geldi: " + intent.getStringExtra("referrer"));

                String referrer = intent.getStringExtra("referrer");

                if (!TextUtils.isEmpty(referrer)) {
                    Map<String, List<String>> referrerData = AppUtils.parseQuery(referrer);

                    // This guards against a missing key, a null or empty value list and an empty
                    // first value, and only the first utm_content value is used.
                    if (referrerData.containsKey("utm_content") && referrerData.get("utm_content") != null && referrerData.get("utm_content").size() > 0 && !TextUtils.isEmpty(referrerData.get("utm_content").get(0))) {
                        try {
                            // UTF-8 is a charset every Java platform must support; the catch is
                            // expected to run only for a malformed percent escape.
                            String url = URLDecoder.decode(referrerData.get("utm_content").get(0), "UTF-8");
                            // For example, URLDecoder turns "a%2Fb" into "a/b", which is the text
                            // stored here.
                            Hawk.put("installReferrer", url);
                            Log.i("installReferrer", "Kaydedildi: " + url);
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            Log.e("installReferrer", "url decode edilemedi query : " + referrerData.get("utm_content").get(0) + " mesaj : " + e.getMessage());
                        }
                    }
                }
            } else {
                // Reached when a referrer is already stored, so the new one is only logged.
                Log.e("installReferrer", "Kaydedilmedi, mevcut");
            }
        }
    }
}
