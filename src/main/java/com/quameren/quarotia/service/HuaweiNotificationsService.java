package com.quameren.quarotia.service;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import com.onesignal.OneSignalHmsEventBridge;

/**
 * Forwards each push message and each new token to OneSignalHmsEventBridge, passing this service as the context.
 */
public class HuaweiNotificationsService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        OneSignalHmsEventBridge.onMessageReceived(this , message);
    }

    @Override
    public void onNewToken(String token) {
        OneSignalHmsEventBridge.onNewToken(this ,token);
    }
}
