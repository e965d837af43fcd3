package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;

import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

/**
 * Binds HoursActivity's WebView and back button on top of the drawer bindings.
 */
public class HoursActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public HoursActivity_ViewBinding(HoursActivity target, View source) {
        super(target, source);

        target.webView = c_2.c(source, R.id.webView, "field 'webView'", WebView.class);
        // backButton has no field on target. This listener routes its clicks to onBackPressed().
        View view = c_2.b(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onBackPressed();
            }
        });
    }
}
