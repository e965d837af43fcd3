package com.quameren.quarotia;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import core.shared.base.api.ApiConfig;

/**
 * The older program's Application: opens its Hawk store and its server access, and holds the
 * analytics tracker its screens send their events to.
 */
public class QuaroTiaApplication extends Application {

    private static QuaroTiaApplication instance;
    private Tracker tracker;

    public static QuaroTiaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        ApiConfig.init(this);
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public Tracker getContainer() {
        return getTracker();
    }
}
