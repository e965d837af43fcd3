// Stand-in for com.useinsider.insider.GifPlayService (Insider mobile SDK, not served): the service
// that app.inapp.GifFrameTask animates a GIF notification from. It holds the handler the frames
// are posted on, the notification manager, and per notification the frame time and loop count.
package com.useinsider.insider;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;
import java.util.Map;

public class GifPlayService extends Service {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public NotificationManager notificationManager;
    public final Map<Integer, Integer> frameTimes = new HashMap<>();
    public final Map<Integer, Integer> loopCounts = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Stops playing the given notification's GIF; the service stops when none plays. */
    public static void stopPlaying(GifPlayService service, int notificationId) {
        service.frameTimes.remove(notificationId);
        service.loopCounts.remove(notificationId);
        if (service.frameTimes.isEmpty()) service.stopSelf();
    }

    /** The GIF notification showing the given frame; the play button shows once it has ended. */
    public Notification buildNotification(Intent intent, Bitmap frame, boolean ended, Bitmap preview) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, intent.getStringExtra("channel") == null ? "" : intent.getStringExtra("channel"))
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setLargeIcon(preview)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(frame))
                .setOnlyAlertOnce(true)
                .setAutoCancel(ended);
        return builder.build();
    }
}
