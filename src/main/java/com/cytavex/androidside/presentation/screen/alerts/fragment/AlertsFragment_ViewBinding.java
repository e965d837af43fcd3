/*
 * Binds the alerts fragment's tab layout, view pager and toolbar after the base binding has run,
 * and clears them before the base unbind. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.cytavex.androidside.presentation.screen.alerts.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

public class AlertsFragment_ViewBinding extends CytavexFragment_ViewBinding {
    public AlertsFragment target;

    public AlertsFragment_ViewBinding(AlertsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing from source or the view
        // is of another type.
        target.alertsTabLayout = Utils.findRequiredViewAsType(source, R.id.alerts_tabLayout, "field 'alertsTabLayout'", CytavexTabLayout.class);
        target.alertsViewPager = Utils.findRequiredViewAsType(source, R.id.alerts_viewPager, "field 'alertsViewPager'", CytavexViewPager.class);
        target.alertsToolbar = Utils.findRequiredViewAsType(source, R.id.alerts_toolbar, "field 'alertsToolbar'", CytavexToolbar.class);
    }

    @Override
    public void unbind() {
        AlertsFragment target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.alertsTabLayout = null;
        target.alertsViewPager = null;
        target.alertsToolbar = null;

        // The base unbind runs last, reversing the order used in the constructor.
        super.unbind();
    }
}
