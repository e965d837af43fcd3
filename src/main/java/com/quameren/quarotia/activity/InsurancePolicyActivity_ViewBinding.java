/*
 * Assigns InsurancePolicyActivity's three view fields from the source view by id and routes
 * backButton clicks to the activity's onBackPressed. Each lookup is required, so a layout missing
 * any of these ids fails at bind time.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class InsurancePolicyActivity_ViewBinding implements Unbinder {

    public InsurancePolicyActivity_ViewBinding (final InsurancePolicyActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBackPressed'");
        target.backButton = view;
        // The debouncing listener drops a second tap posted together with the first, so back is
        // not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onBackPressed();
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind () {

    }
}
