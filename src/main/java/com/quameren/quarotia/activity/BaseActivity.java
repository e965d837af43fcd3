package com.quameren.quarotia.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Base of the older program's screens: the crash log every screen writes its steps to.
 */
public class BaseActivity extends AppCompatActivity {

    public FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
}
