/*
 * Binds HoursActivity's webView field by ID and sends debounced backButton clicks to
 * onBackPressed, after the parent binding has run. A missing view makes ButterKnife throw.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HoursActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public HoursActivity_ViewBinding(HoursActivity target, View source) {
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // backButton gets a listener only, with no field, so the description names just the
        // method.
        View view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }
}
