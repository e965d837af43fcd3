/*
 * Butter Knife binding for the filter bottom sheet. The constructor finds the sheet's views in the
 * inflated layout, stores them on the sheet, and routes clicks on the clear and close views to
 * clickClearFilter and clickCloseFilter. The two clickable views are also kept here so that unbind
 * can remove their listeners before it nulls the sheet's view fields. unbind may run only once.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

public class GaldaVikFilterBottomSheet_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    public GaldaVikFilterBottomSheet target;

    /**
     * Held only so unbind can detach the clear and close listeners.
     */
    public View view7f0a032c;
    public View view7f0a032d;

    @UiThread
    public GaldaVikFilterBottomSheet_ViewBinding(final GaldaVikFilterBottomSheet target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the quoted text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.filter_clear_layout, "field 'clearFilter' and method 'clickClearFilter'");
        target.clearFilter = Utils.castView(view, R.id.filter_clear_layout, "field 'clearFilter'", CytavexButton.class);
        view7f0a032c = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearFilter();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tabLayout, "field 'tabLayout'", CytavexTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.filter_viewPager, "field 'viewPager'", CytavexViewPager.class);
        target.galdaVikFilterTitleTextView = Utils.findRequiredViewAsType(source, R.id.bus_journey_filter_title_textView, "field 'galdaVikFilterTitleTextView'", CytavexTextView.class);
        // The close view is bound only for its click, so the sheet keeps no field for it.
        view = Utils.findRequiredView(source, R.id.filter_close_imageView, "method 'clickCloseFilter'");
        view7f0a032d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCloseFilter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GaldaVikFilterBottomSheet target = this.target;
        // A second call fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clearFilter = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.galdaVikFilterTitleTextView = null;

        // Removing the listeners stops these views from calling into the sheet after unbinding.
        view7f0a032c.setOnClickListener(null);
        view7f0a032c = null;
        view7f0a032d.setOnClickListener(null);
        view7f0a032d = null;
    }
}
