package com.quameren.quarotia.service;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import g.g.e2;

/**
 * Forwards each push message and each new token to e2, passing this service as the context.
 */
public class HuaweiNotificationsService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        e2.a(this , message);
    }

    @Override
    public void onNewToken(String s) {
        e2.b(this ,s);
    }
}
