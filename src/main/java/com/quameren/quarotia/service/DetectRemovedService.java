/*
 * Declares a started service that cannot be bound, since onBind returns null; each lifecycle
 * override only defers to Service or, in onDestroy, does nothing.
 */
package com.quameren.quarotia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DetectRemovedService extends Service {

    public DetectRemovedService() {
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
