/*
 * Binds ConditionsActivity's two rule text views and its top bar by id, after the superclass has
 * bound its own fields. It routes acceptButton clicks to onAccept and backButton clicks to
 * onBackPressed through debouncing listeners, so a rapid repeat tap is not delivered twice. Every
 * lookup is required and fails at binding time when an id is missing.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConditionsActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
    public ConditionsActivity_ViewBinding(final ConditionsActivity target, View view) {
        super(target, view);
        View view2;
        target.seyahatTipText = Utils.findRequiredViewAsType(view, R.id.seyahatTipText, "field 'seyahatTipText'", TextView.class);
        target.pnrTipText = Utils.findRequiredViewAsType(view, R.id.pnrTipText, "field 'pnrTipText'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", RelativeLayout.class);
        view2 = Utils.findRequiredView(view, R.id.acceptButton, "method 'onAccept'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAccept();
            }
        });

        // From this line on, view holds the back button instead of the layout root, so any further
        // root lookups must come before it.
        view = Utils.findRequiredView(view, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPressed();
            }
        });
    }
}
