/*
 * Runs one periodic flush: sends queued logs through InsiderLogger.flushLogs, then reposts itself
 * on flushHandler after intervalSeconds.
 */
package app.inapp;

import android.content.Context;

public class LogFlushTask implements Runnable {

    public final Context context;

    public LogFlushTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        InsiderLogger.flushLogs(context);
        InsiderLogger.flushHandler.postDelayed(this, InsiderLogger.intervalSeconds * 1000L);
    }
}
