/*
 * Butter Knife binding for the filter list fragment. After the base fragment binding has run, it
 * finds the select-all and deselect-all buttons and the RecyclerView, stores them on the fragment,
 * and routes the two button clicks to clickSelectAllFilters and clickDeselectAllFilters. unbind
 * reverses this: it clears the fragment's fields and the button listeners, then hands over to the
 * base unbind.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

public class GaldaVikFilterFragment_ViewBinding extends CytavexFragment_ViewBinding {
    /**
     * Non-null while bound. unbind treats null as the marker that the binding was already cleared.
     */
    public GaldaVikFilterFragment target;

    /**
     * The two button views, held only so unbind can remove their listeners.
     */
    public View view7f0a0335;
    public View view7f0a0330;

    @UiThread
    public GaldaVikFilterFragment_ViewBinding(final GaldaVikFilterFragment target, View source) {
        // The base binding runs first, before this class does its own lookups.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.filter_select_all_button, "field 'selectAllButton' and method 'clickSelectAllFilters'");
        target.selectAllButton = Utils.castView(view, R.id.filter_select_all_button, "field 'selectAllButton'", CytavexButton.class);
        view7f0a0335 = view;
        // A click arriving before the previous one has been dispatched is dropped, so one tap
        // starts at most one bulk select.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelectAllFilters();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_deselect_all_button, "field 'deselectAllButton' and method 'clickDeselectAllFilters'");
        target.deselectAllButton = Utils.castView(view, R.id.filter_deselect_all_button, "field 'deselectAllButton'", CytavexButton.class);
        view7f0a0330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDeselectAllFilters();
            }
        });
        // Bound without a click handler. The fragment attaches its adapter in initContent.
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recyclerView, "field 'filterRecyclerView'", CytavexRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GaldaVikFilterFragment target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectAllButton = null;
        target.deselectAllButton = null;
        target.filterRecyclerView = null;

        view7f0a0335.setOnClickListener(null);
        view7f0a0335 = null;
        view7f0a0330.setOnClickListener(null);
        view7f0a0330 = null;

        // The base unbind runs last, after this class has released its own fields, which reverses
        // the constructor's order.
        super.unbind();
    }
}
