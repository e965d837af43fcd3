/*
 * Binds PaymentAndReservationActivity's four view fields after the superclass binding, then
 * attaches debouncing click listeners for the three tab buttons and the back button. The tabs and
 * back button get no fields, only listeners that call the activity's annotated methods. Every
 * lookup is required, so a missing id fails during binding.
 */
package com.quameren.quarotia.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.viewpager.ExcellentViewPager;

public class PaymentAndReservationActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    /**
     * target is final because each anonymous listener below captures it.
     */
    public PaymentAndReservationActivity_ViewBinding (final PaymentAndReservationActivity target, View source) {
        super(target, source);
        target.pagerMenuBottom = Utils.findRequiredView(source, R.id.pagerMenuBottom, "field 'pagerMenuBottom'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ExcellentViewPager.class);
        target.indicatorContainer = Utils.findRequiredView(source, R.id.indicatorContainer, "field 'indicatorContainer'");
        // Looked up as a plain View, which is enough because the activity only calls
        // setBackgroundColor on it.
        target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
        View view;
        view = Utils.findRequiredView(source, R.id.idoTabButton, "method 'onIdoTabClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onIdoTabClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.otobusTabButton, "method 'onBusTabClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onBusTabClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ucakTabButton, "method 'onUcakTabClik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onUcakTabClik();
            }
        });
        // Routes the on-screen back button to the same onBackPressed that handles the system back
        // key.
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onBackPressed();
            }
        });
    }
}
