/*
 * Turns intents carrying notification details into scheduled local notifications, running as a
 * foreground IntentService. onCreate enters the foreground first: on Android O and later through
 * the "local" channel, and on older versions through a bare Notification. For each intent holding
 * all five extras, if Hawk stores "deviceServiceUserID", the details go through
 * NotificationApi.send first and a successful response's data is passed on to
 * AppUtils.scheduleNotification. Otherwise scheduling happens directly.
 */
package com.quameren.quarotia.service;

import com.orhanobut.hawk.Hawk;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import quarotia.com.shared.model.BaseResponse;

import androidx.core.app.NotificationCompat;

import core.shared.base.api.NotificationApi;

import app.ui.common.util.AppUtils;

public class CreateNotificationService extends IntentService {

    public CreateNotificationService() {
        super("CreateNotificationService");
    }

    /**
     * Creates the high-importance "local" channel with private lock-screen visibility, and returns
     * early below O, where channels do not exist.
     */
    public void createChannel(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return; //oreo versiyonundan küçük cihazlarda uygulamasın

        CharSequence name = "local";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel("local", name, importance);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.createNotificationChannel(channel);
    }

    /**
     * Repeats the version check for direct callers, and creates the channel before the builder's
     * blank notification is posted on it under id 2.
     */
    public final void startChannelForeground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return; //oreo versiyonundan küçük cihazlarda uygulamasın

        createChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "local");
        startForeground(2, builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startChannelForeground();
        } else {
            // Below O no channel exists, so a bare Notification with id 1 is used.
            startForeground(1,new Notification());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // If any of the five extras is missing, nothing is scheduled and only an error is logged.
        if (intent != null && intent.hasExtra("notificationTitle") && intent.hasExtra("notificationContent") && intent.hasExtra("notificationDeeplink") && intent.hasExtra("notificationTime") && intent.hasExtra("notificationSegmentID")) {
            final String title = intent.getStringExtra("notificationTitle"); //bildirim başlığı
            final String content = intent.getStringExtra("notificationContent"); //bildirim içeriği
            final long time = intent.getLongExtra("notificationTime", 0);
            final String deeplink = intent.getStringExtra("notificationDeeplink"); // uygulamanın şu anda hangi sayfaya yönlendireceği
            final int segmentId = intent.getIntExtra("notificationSegmentID", 1);

            // Only a stored device user id triggers the server call, which also sends the stored
            // OneSignal id, the segment and the text.
            if (Hawk.contains("deviceServiceUserID")) {
                NotificationApi.send(new NotificationApi.NotificationCallback() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // On success the response data is cast to String and passed as an extra
                        // argument; on failure scheduling falls back to the shorter call.
                        if (response.isSuccessful()) {
                            AppUtils.scheduleNotification(getBaseContext(), time, 199423, title, content, deeplink, (String) response.getData());
                        } else {
                            AppUtils.scheduleNotification(getBaseContext(), time, 199423, title, content, deeplink);
                        }
                    }
                }, Hawk.get("deviceServiceUserID"), Hawk.get("deviceOnesignalID"), segmentId, "SEFER", title, content);
            } else {
                AppUtils.scheduleNotification(getBaseContext(), time, 199423, title, content, deeplink);
            }
        } else {
            Log.e("service", "intent doğru değil");
        }
    }
}
