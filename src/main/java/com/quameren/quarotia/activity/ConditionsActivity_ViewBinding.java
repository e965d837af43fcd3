package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

public class ConditionsActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
    public ConditionsActivity_ViewBinding(final ConditionsActivity target, View view) {
        super(target, view);
        View view2;
        target.seyahatTipText = c_2.c(view, R.id.seyahatTipText, "field 'seyahatTipText'", TextView.class);
        target.pnrTipText = c_2.c(view, R.id.pnrTipText, "field 'pnrTipText'", TextView.class);
        target.topBar = c_2.c(view, R.id.topBar, "field 'topBar'", RelativeLayout.class);
        view2 = c_2.b(view, R.id.acceptButton, "method 'onAccept'");
        view2.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onAccept();
            }
        });

        // The view parameter is reused for the back button after the accept lookup. Any lookup
        // added after this line would search from the back button, not the root.
        view = c_2.b(view, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onBackPressed();
            }
        });
    }
}
