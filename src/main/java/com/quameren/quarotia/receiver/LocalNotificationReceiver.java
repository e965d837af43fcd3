/*
 * Shows a local notification built from the extras of the received broadcast, unless this app's
 * process is in the foreground. onReceive runs ProcessCheckTask and waits for its answer. It then
 * builds an intent that opens either the notificationDeeplink URI or SplashActivity, carrying
 * notificationServiceID along. The notification uses the "local" channel, created here on Android
 * O and later, and takes its title and text from extras, falling back to the app name and an empty
 * string. It is posted under a random id.
 */
package com.quameren.quarotia.receiver;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;

import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.SplashActivity;

import androidx.core.app.NotificationCompat;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

public class LocalNotificationReceiver extends BroadcastReceiver {

    /**
     * Android 5.0 and later get the white status-bar icon, and older versions get the launcher
     * icon.
     */
    public final int getNotificationIcon() {
        int whiteIcon = R.drawable.ic_stat_onesignal_default;
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ? whiteIcon : R.mipmap.ic_launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No notification while the app is in the foreground
        try {
            // get() blocks onReceive until the background check returns; if it is interrupted or
            // the task throws, the check is skipped and the notification is still shown.
            if (new ProcessCheckTask().execute(context).get())
                return;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intentLaunch;
        // A deeplink opens as an ACTION_VIEW of that URI, so the system picks the handler; without
        // one, SplashActivity opens.
        if (intent.hasExtra("notificationDeeplink"))
            intentLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("notificationDeeplink")));
        else
            intentLaunch = new Intent(context, SplashActivity.class);
        if (intent.hasExtra("notificationServiceID"))
            intentLaunch.putExtra("notificationServiceID", intent.getStringExtra("notificationServiceID"));

        // Request code 0 with FLAG_UPDATE_CURRENT means intents that match apart from their extras
        // share one PendingIntent, and the newest notification's extras replace the earlier ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentLaunch, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder;
        // The channel id is ignored below Android O; on O and later it must name the channel
        // created further down before notify is called.
        mBuilder = new NotificationCompat.Builder(context, "local");
        mBuilder.setSmallIcon(getNotificationIcon());
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_onesignal_large_icon_default));
        mBuilder.setContentTitle(intent.hasExtra("notificationTitle") ? intent.getStringExtra("notificationTitle") : context.getString(R.string.app_name));
        mBuilder.setContentText(intent.hasExtra("notificationContent") ? intent.getStringExtra("notificationContent") : "");
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(sound);
        mBuilder.setContentIntent(pendingIntent);

        // BigTextStyle lets long content expand past a single line.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(intent.hasExtra("notificationContent") ? intent.getStringExtra("notificationContent") : "");

            mBuilder.setStyle(bigText);
        }

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists does nothing, so repeating this on every
        // broadcast keeps a single "local" channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("local", "local", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }

        Random random = new Random();
        // Ids are drawn from 0 to 99, so a new notification replaces one already shown only when
        // their ids collide.
        mNotificationManager.notify(random.nextInt(100), mBuilder.build());
    }

    /**
     * Runs the foreground check off the calling thread, though onReceive still waits for it
     * through get().
     */
    public class ProcessCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        public Boolean doInBackground(Context... contexts) {
            return isAppInForeground(contexts[0].getApplicationContext());
        }

        /**
         * Returns true only when a running process is named exactly as the package and has
         * foreground importance, so a process name with a suffix such as ":sync" does not match. A
         * null process list counts as background.
         */
        public final boolean isAppInForeground(Context context) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list == null)
                return false;

            String thisPkgName = context.getPackageName();

            for (ActivityManager.RunningAppProcessInfo ai : list)
                if (ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && ai.processName.equals(thisPkgName))
                    return true;

            return false;
        }
    }
}
