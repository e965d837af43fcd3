/*
 * Binds FaqActivity by first running the drawer bindings through the parent constructor, then
 * binding the content container and routing the back button's clicks to onBackPressed.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class FaqActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
    public FaqActivity_ViewBinding(final FaqActivity target, View view) {
        super(target, view);
        target.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", LinearLayout.class);
        // Only the click is bound here, so the back button needs no field on FaqActivity; its
        // lookup is still required.
        View view2 = Utils.findRequiredView(view, R.id.backButton, "method 'onBackPressed'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }
}
