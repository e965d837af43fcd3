/*
 * Connects the filter list fragment to its select-all button, deselect-all button and recycler
 * view, and fails if any of them is missing from the layout. Each button gets a debounced handler
 * that changes every item in the list at once. The parent binding handles the base fragment's
 * views. unbind clears this fragment's fields and listeners before delegating to the parent.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import app.flight.list.filter.FlightFilterItem;

public class FlightJourneyFilterFragment_ViewBinding extends CytavexFragment_ViewBinding {

    public FlightJourneyFilterFragment target;
    public View selectAllButtonView;
    public View deselectAllButtonView;

    public FlightJourneyFilterFragment_ViewBinding(FlightJourneyFilterFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.filter_select_all_button, "field 'selectAllButton' and method 'clickSelectAllFilters'");
        target.selectAllButton = Utils.castView(view, R.id.filter_select_all_button, "field 'selectAllButton'", CytavexButton.class);
        selectAllButtonView = view;
        // Selects only the items that are not yet selected, so the manager never receives
        // applyFilter twice for the same item. The banner selection is cleared once for each newly
        // selected item; if every item is already selected, nothing is applied.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                FlightJourneyFilterFragment fragment = target;
                for (FlightFilterItem filterItem : fragment.filterItems) {
                    if (!(filterItem.isSelected)) {
                        filterItem.isSelected = true;

                        fragment.filterManager.applyFilter(filterItem);
                        ((FlightJourneyListActivity) fragment.getActivity()).clearBannerSelection();
                    }
                }

                // Refreshes the whole list because any number of rows may have changed.
                fragment.adapter.notifyDataSetChanged();
                fragment.updateSelectionButtons();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_deselect_all_button, "field 'deselectAllButton' and method 'clickDeselectAllFilters'");
        target.deselectAllButton = Utils.castView(view, R.id.filter_deselect_all_button, "field 'deselectAllButton'", CytavexButton.class);
        deselectAllButtonView = view;
        // Mirrors select-all: it removes only the items that are selected and leaves the banner
        // selection alone.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                FlightJourneyFilterFragment fragment = target;
                for (FlightFilterItem filterItem : fragment.filterItems) {
                    if (filterItem.isSelected) {
                        filterItem.isSelected = false;

                        fragment.filterManager.removeSelectedFilter(filterItem);
                    }
                }

                fragment.adapter.notifyDataSetChanged();
                fragment.updateSelectionButtons();
            }
        });
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recyclerView, "field 'filterRecyclerView'", CytavexRecyclerView.class);
    }

    @Override
    public void unbind() {
        FlightJourneyFilterFragment target = this.target;
        // Bindings may be cleared only once; a second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectAllButton = null;
        target.deselectAllButton = null;
        target.filterRecyclerView = null;

        // Removes both button listeners so the views no longer reach this fragment, then lets the
        // parent release the base views.
        selectAllButtonView.setOnClickListener(null);
        selectAllButtonView = null;
        deselectAllButtonView.setOnClickListener(null);
        deselectAllButtonView = null;

        super.unbind();
    }
}
