// Stand-in for com.onesignal.OneSignalHmsEventBridge (OneSignal push SDK, not served): hands
// Huawei push messages and tokens to OneSignal; here the last of each is kept.
package com.onesignal;

import android.content.Context;

import com.huawei.hms.push.RemoteMessage;

public class OneSignalHmsEventBridge {

    public static volatile RemoteMessage lastMessage;
    public static volatile String token;

    public static void onMessageReceived(Context context, RemoteMessage message) {
        lastMessage = message;
    }

    public static void onNewToken(Context context, String newToken) {
        token = newToken;
    }
}
