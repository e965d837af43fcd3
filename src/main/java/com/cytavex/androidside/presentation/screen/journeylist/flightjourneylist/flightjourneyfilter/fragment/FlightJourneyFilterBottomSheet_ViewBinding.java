/*
 * Connects the bottom sheet's layout to its fields. It finds the clear, apply, tab-layout and
 * view-pager views by id, fails if any is missing, and casts each to its widget type. It also
 * gives the clear button a debounced click handler. unbind detaches that handler and releases the
 * sheet.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

public class FlightJourneyFilterBottomSheet_ViewBinding implements Unbinder {

    public FlightJourneyFilterBottomSheet target;
    public View clearFilterView;

    public FlightJourneyFilterBottomSheet_ViewBinding(FlightJourneyFilterBottomSheet target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.filter_clear_layout, "field 'clearFilter' and method 'clickClearFilter'");
        target.clearFilter = Utils.castView(view, R.id.filter_clear_layout, "field 'clearFilter'", CytavexButton.class);
        clearFilterView = view;
        // Empties every selection in the shared filter manager and sends two analytics events. The
        // open tab lists then refresh through the filterCleared stream they subscribe to in
        // onResume. This needs journeyFilterManager to be non-null, so the sheet must still be
        // attached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                FlightJourneyFilterBottomSheet bottomSheet = target;
                bottomSheet.journeyFilterManager.clearSelectedFilters();
                ((CytavexActivity) bottomSheet.getActivity()).trackEventWithValue("Flight Journey Filter", "Clear Filter");
                ((CytavexActivity) bottomSheet.getActivity()).trackEvent("flight_journey_filter_clear_filter");
            }
        });
        target.applyFilter = Utils.findRequiredViewAsType(source, R.id.buttonFilterApply, "field 'applyFilter'", CytavexButton.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tabLayout, "field 'tabLayout'", CytavexTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.filter_viewPager, "field 'viewPager'", CytavexViewPager.class);
    }

    @Override
    public void unbind() {
        FlightJourneyFilterBottomSheet target = this.target;
        // Bindings may be cleared only once; a second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.applyFilter = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removes the click listener so the clear view no longer holds a reference to this
        // binding's sheet.
        clearFilterView.setOnClickListener(null);
        clearFilterView = null;
    }
}
