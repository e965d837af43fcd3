/*
 * Draws successive frames of a Movie into a Bitmap and republishes that Bitmap in a notification's
 * expanded view, moving 50 ms forward per tick. Playback position and completed loops are kept in
 * the service's frameTimes and loopCounts maps under notificationId, and this task reads and
 * updates them on every run. If either entry is missing, the task returns and the animation stops.
 * After the fifth completed loop, playback stops, the first frame is redrawn, and 750 ms later a
 * notification from service.buildNotification replaces the animated one.
 */
package app.inapp;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.useinsider.insider.GifPlayService;
import com.useinsider.insider.Insider;

/**
 * Animates a GIF inside an expanded notification by rescheduling itself every 50 ms on service.handler.
 */
public class GifFrameTask implements Runnable {
    public final GifPlayService service;
    public final int notificationId;
    /**
     * Total animation length in ms; a loop ends on the first tick whose frame time exceeds it.
     */
    public final int duration;
    public final Bitmap bitmap;
    public final Movie movie;
    public final Notification notification;
    public final int iconRes;
    public final Intent intent;

    public GifFrameTask(GifPlayService service, int notificationId, int duration, Bitmap bitmap, Movie movie, Notification notification, int iconRes, Intent intent) {
        this.service = service;
        this.notificationId = notificationId;
        this.duration = duration;
        this.bitmap = bitmap;
        this.movie = movie;
        this.notification = notification;
        this.iconRes = iconRes;
        this.intent = intent;
    }

    public void run() {
        try {
            // Removing either map entry is what halts the animation, because the task returns here
            // without posting itself again.
            if (!service.frameTimes.containsKey(notificationId) || !service.loopCounts.containsKey(notificationId)) {
                return;
            }

            // Loop counts 0 to 4 keep animating and exactly 5 runs the finishing branch; a count
            // above 5 matches neither branch, so the task just ends.
            if (service.loopCounts.get(notificationId) < 5) {
                int frameTime = service.frameTimes.get(notificationId);
                // Example: with duration 1000, frames at 0, 50, …, 1000 are drawn (21 frames); at
                // 1050 the else branch rewinds to 0 and counts one loop.
                if (duration >= frameTime) {
                    Canvas canvas = new Canvas(bitmap);
                    movie.setTime(service.frameTimes.get(notificationId));
                    movie.draw(canvas, 0, 0);
                    // A fresh RemoteViews is built for every frame, so the icon, both texts, the
                    // button visibility and the image all have to be set again below.
                    notification.bigContentView = new RemoteViews(service.getPackageName(), LayoutIds.ins_lay_xcv_expanded);

                    notification.bigContentView.setImageViewResource(IdRes.notify_icon, iconRes);
                    notification.bigContentView.setTextViewText(IdRes.notTitleTv, intent.getStringExtra("title"));
                    notification.bigContentView.setTextViewText(IdRes.notDescTv, intent.getStringExtra("message"));
                    // The play button is hidden while frames are being shown.
                    notification.bigContentView.setViewVisibility(IdRes.playGifBt, View.GONE);
                    notification.bigContentView.setImageViewBitmap(IdRes.gifIv, bitmap);

                    // Moves forward by 50 ms to match the 50 ms repost delay below, so the movie
                    // plays at roughly real time.
                    service.frameTimes.put(notificationId, frameTime + 50);

                    // This post uses the intent's notification_id extra (0 if absent), whereas the
                    // finishing branch posts under the notificationId field.
                    service.notificationManager.notify(intent.getIntExtra("notification_id", 0), notification);
                } else {
                    // Past the end: rewind and count one completed loop. This tick draws nothing,
                    // and the next tick draws frame 0.
                    service.frameTimes.put(notificationId, 0);
                    service.loopCounts.put(notificationId, service.loopCounts.get(notificationId) + 1);
                }

                // Reposted after either branch, as long as fewer than five loops have been
                // counted.
                service.handler.postDelayed(this, 50);
            } else if (service.loopCounts.get(notificationId) == 5) {
                GifPlayService.stopPlaying(service, notificationId);
                // Resets the bitmap to the first frame, which becomes the still image in the final
                // notification.
                movie.setTime(0);
                movie.draw(new Canvas(bitmap), 0, 0);
                // new Handler() binds to the Looper of the thread running this task; the delayed
                // post builds the final notification from the first-frame bitmap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        service.notificationManager.notify(notificationId,
                                service.buildNotification(intent, bitmap, true, bitmap));
                    }
                }, 750);
            }
        } catch (Exception ex) {
            // An exception is reported and ends the animation, because no repost follows.
            Insider.Instance.putException(ex);
        }
    }
}
