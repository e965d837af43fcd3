package com.quameren.quarotia.activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quameren.quarotia.QuaroTiaApplication;

/**
 * Base of the older program's screens: the crash log every screen writes its steps to, the screen
 * name sent to analytics, and the progress dialog shown while a server call runs.
 */
public class BaseActivity extends AppCompatActivity {

    public FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
    private ProgressDialog progressDialog;

    public void setScreenName(String screenName) {
        Tracker tracker = ((QuaroTiaApplication) getApplication()).getTracker();
        tracker.set("&cd", screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void showProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** A screen on its way out restores nothing on resume. */
    public boolean shouldSkipResume() {
        return isFinishing();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
