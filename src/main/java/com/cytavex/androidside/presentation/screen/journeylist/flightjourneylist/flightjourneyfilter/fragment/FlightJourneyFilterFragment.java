/*
 * Shows one filter category as a list of checkable items. onAttach takes the filter manager from
 * the host activity. onCreate loads that type's items from the manager, sorts the name-based lists
 * and builds an adapter whose row clicks add or remove the item in the manager. initContent sets
 * up the recycler view and the select and deselect buttons. onResume listens for filterCleared, so
 * a clear made from the sheet refreshes this list.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import app.journey.list.constants.JourneyListConstants;
import app.journeylist.filter.adapter.FlightJourneyFilterAdapter;
import flight.brandedfare.text.FlightJourneyFilter;
import app.flight.list.filter.FlightFilterItem;
import app.util.TextFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlightJourneyFilterFragment extends CytavexFragment {

    @BindView(R.id.filter_recyclerView)
    public CytavexRecyclerView filterRecyclerView;

    @BindView(R.id.filter_select_all_button)
    public CytavexButton selectAllButton;

    @BindView(R.id.filter_deselect_all_button)
    public CytavexButton deselectAllButton;

    /**
     * filterItems and adapter.items are the same list object, so a sort or a toggle made through
     * either one is seen by the other.
     */
    public List<FlightFilterItem> filterItems;
    public FlightJourneyFilterAdapter adapter;

    public FlightJourneyFilter filterManager;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bus_journey_filter;
    }

    @Override
    public void initContent() {
        filterRecyclerView.setAdapter(adapter);
        filterRecyclerView.setNestedScrollingEnabled(false);
        filterRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);

        updateSelectionButtons();
    }

    /**
     * Counts the selected items to set both buttons. With 5 items and 2 selected, deselect-all is
     * enabled and shows the count 2, and select-all stays enabled. With all 5 selected, select-all
     * is disabled. With none selected, deselect-all is disabled and shows the plain label. An
     * empty list gives 0 == 0, so both buttons are disabled.
     */
    public void updateSelectionButtons() {

        int selectedCount = 0;
        for (FlightFilterItem item : filterItems) {
            if (item.isSelected) {
                selectedCount++;
            }
        }

        if (selectedCount == 0) {
            deselectAllButton.setText(TextFormatter.translate("filter_list_deselect_all"));
            deselectAllButton.setEnabled(false);
        } else {
            // The translated text is a format pattern that takes the selected count as its
            // argument.
            deselectAllButton.setText(String.format(TextFormatter.translate("filter_list_deselect_all_with_number"), selectedCount));
            deselectAllButton.setEnabled(true);
        }

        if (selectedCount == filterItems.size()) {
            selectAllButton.setEnabled(false);
        } else {
            selectAllButton.setEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FlightJourneyListActivity activity = (FlightJourneyListActivity) context;
        filterManager = activity.journeyFilterManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment lifecycle calls onAttach before onCreate, so filterManager is already set here.
        // A missing key reads as 0.
        int filterType = getArguments().getInt(JourneyListConstants.BUNDLE_FILTER_TYPE);

        filterItems = filterManager.getPlainFiltersByType(filterType);

        // Only the airline and airport lists are sorted by title; time lists keep the order the
        // manager gave them.
        if (filterType == JourneyListConstants.FILTER_TYPE_AIRLINE || filterType == JourneyListConstants.FILTER_TYPE_DEPARTURE_AIRPORT || filterType == JourneyListConstants.FILTER_TYPE_ARRIVAL_AIRPORT) {
            // Sort titles alphabetically using Turkish collation
            Collections.sort(filterItems, (o1, o2) -> {
                // A Turkish collator places letters such as Ç, Ş and İ at their Turkish alphabet
                // positions rather than ordering them by code point.
                Collator collator = Collator.getInstance(new Locale("tr", "TR"));
                return collator.compare(o1.title, o2.title);
            });
        }

        adapter = new FlightJourneyFilterAdapter(getActivity());
        adapter.items = filterItems;
        adapter.notifyDataSetChanged();
        // A click flips the item's flag and then updates the manager to match. Selecting an item
        // also clears the activity's banner selection; deselecting does not.
        adapter.listener = position -> {
            FlightFilterItem item = adapter.items.get(position);
            item.isSelected = !item.isSelected;

            if (item.isSelected) {
                filterManager.applyFilter(item);
                ((FlightJourneyListActivity)getActivity()).clearBannerSelection();
            } else {
                filterManager.removeSelectedFilter(item);
            }

            // Redraws only the clicked row, then updates the button counts and enabled states.
            adapter.notifyItemChanged(position);
            updateSelectionButtons();
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the manager is null, so the click listener and the onResume subscription
        // work only while the fragment is attached.
        filterManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observes on the main thread because the handler touches the adapter and the buttons. The
        // subscription is stored in the base fragment's disposables.
        Disposable filterClearedDisposable = filterManager.filterCleared.observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    adapter.notifyDataSetChanged();
                    updateSelectionButtons();
                });

        disposables.add(filterClearedDisposable);
    }

}
