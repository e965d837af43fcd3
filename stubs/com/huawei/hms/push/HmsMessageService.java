// Stand-in for com.huawei.hms.push.HmsMessageService (Huawei Mobile Services push kit, not
// served): the service that receives push messages and tokens on Huawei devices.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
