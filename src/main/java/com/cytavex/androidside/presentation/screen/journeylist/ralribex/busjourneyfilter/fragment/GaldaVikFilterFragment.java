/*
 * Shows one kind of bus journey filter as a checkable list with select-all and deselect-all
 * buttons. onCreate reads a single int type from the arguments, takes that type's items from the
 * host's filter manager, sorts some types by title, and wires the tap handler. Selecting an item
 * goes through applyFilter and deselecting goes through removeFilterSubject, and the bulk buttons
 * do the same for the whole list. The items' isSelected flags are the selection state that the
 * adapter draws from. After every change, and whenever the manager's filterCleared stream emits,
 * the button labels and enabled states are recomputed from those flags.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import app.ralribex.filter.adapter.GaldaVikFilterAdapter;
import bus.journey.filter.GaldaVikFilter;
import app.bus.journey.filter.BusFilterItem;
import app.journey.list.constants.JourneyListConstants;
import app.util.TextFormatter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GaldaVikFilterFragment extends CytavexFragment {

    @BindView(R.id.filter_select_all_button)
    public CytavexButton selectAllButton;

    @BindView(R.id.filter_deselect_all_button)
    public CytavexButton deselectAllButton;

    @BindView(R.id.filter_recyclerView)
    public CytavexRecyclerView filterRecyclerView;

    /**
     * This is the same list object the adapter shows. The tap handler, the bulk actions and the
     * counting all read and change these items' isSelected flags.
     */
    public List<BusFilterItem> filters;

    public GaldaVikFilterAdapter adapter;
    /**
     * Taken from the host in onAttach, so the host must be a RalriBexActivity, and set to null in
     * onDetach.
     */
    public GaldaVikFilter filterManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        filterManager = ((RalriBexActivity) context).journeyFilterManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects a single int. A missing key reads as 0.
        int filterType = getArguments().getInt(JourneyListConstants.BUNDLE_FILTER_TYPE);
        // Relies on onAttach, which runs before onCreate, having set filterManager.
        filters = filterManager.getPlainFilters(filterType);

       // Only the partner, departure, arrival and bus feature lists are sorted. Time zone and bus
       // type keep the order the manager returned.
       if (filterType == JourneyListConstants.FILTER_TYPE_PARTNER || filterType == JourneyListConstants.FILTER_TYPE_DEPARTURE_STATION
                || filterType == JourneyListConstants.FILTER_TYPE_ARRIVAL_STATION || filterType == JourneyListConstants.FILTER_TYPE_BUS_FEATURE) {
            // Sorts in place by title with Turkish collation, so Ç sorts next to C instead of
            // after Z as a plain String comparison would place it. A Collator is fetched for every
            // comparison.
            Collections.sort(filters, (a1, a2) ->
            {
                Collator trCollator = Collator.getInstance(new Locale("tr", "TR"));
                return trCollator.compare(a1.title, a2.title);
            });
        }

        adapter = new GaldaVikFilterAdapter(getActivity());
        adapter.items = filters;
        adapter.notifyDataSetChanged();
        // Flips the tapped item. If it is now selected, the handler applies it as a one-item
        // filter and clears the host's selected banners; otherwise it pushes the item to
        // removeFilterSubject. notifyItemChanged then redraws only that row before the button
        // counts are refreshed.
        adapter.listener = position -> {
            BusFilterItem item = adapter.items.get(position);

            item.isSelected = !item.isSelected;

            if (item.isSelected)
            {
                filterManager.applyFilter(Arrays.asList(item));
                ((RalriBexActivity)getActivity()).deselectSelectedBanners();
            }
            else
            {
                filterManager.removeFilterSubject.onNext(Arrays.asList(item));
            }

            adapter.notifyItemChanged(position);
            updateSelectionState();
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bus_journey_filter;
    }

    @Override
    public void initContent() {
        selectAllButton.setText(TextFormatter.translate("filter_list_select_all"));
        deselectAllButton.setText(TextFormatter.translate("filter_list_deselect_all"));

        filterRecyclerView.setAdapter(adapter);
        filterRecyclerView.setNestedScrollingEnabled(false);
        filterRecyclerView.addDividerWithColor(R.dimen.spacing_none, R.dimen.spacing_0_3pt, R.color.colorGray);
        // Sets the starting button state from any items the manager already marks as selected.
        updateSelectionState();

    }


    @OnClick(R.id.filter_select_all_button) void clickSelectAllFilters()
    {

        // Emits the current list once. selectAll runs as a side effect, and onSelectAllApplied
        // refreshes the rows and buttons, both on the main thread.
        Disposable d = Flowable.just(filters)
                .doOnNext(this::selectAll)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSelectAllApplied);

        disposables.add(d);



    }

    /**
     * Marks every item as selected, then hands the whole list to applyFilter in one call instead
     * of one call per item.
     */
    public void selectAll(List<BusFilterItem> selectItems)
    {
        for(BusFilterItem item : selectItems)
        {
            item.isSelected = true;
        }

        filterManager.applyFilter(selectItems);

        ((RalriBexActivity)getActivity()).deselectSelectedBanners();
    }

    public void onSelectAllApplied(List<BusFilterItem> selectedItems)
    {
        adapter.notifyDataSetChanged();
        updateSelectionState();
    }

    @OnClick(R.id.filter_deselect_all_button) void clickDeselectAllFilters()
    {


        // With no subscribeOn, deselectAll runs synchronously inside subscribe on the clicking
        // thread. Only onDeselectAllApplied goes through the main-thread scheduler.
        Disposable d = Flowable.just(filters)
                .doOnNext(items -> deselectAll(items))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items ->onDeselectAllApplied(items));

        disposables.add(d);


    }

    public void deselectAll(List<BusFilterItem> deselectItems)
    {
        for(BusFilterItem item : deselectItems)
        {
            item.isSelected = false;
        }

        // Sends the whole list in one emission, including items that were already unselected.
        filterManager.removeFilterSubject.onNext(deselectItems);
    }

    public void onDeselectAllApplied(List<BusFilterItem> deselectedItems)
    {
        adapter.notifyDataSetChanged();
        updateSelectionState();
    }


    @Override
    public void onDetach() {
        super.onDetach();

        filterManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume adds a subscription to filterCleared. When that stream emits, the rows and
        // buttons are redrawn from the items' current flags.
        Disposable d = filterManager.filterCleared.subscribe(aBoolean -> {
            adapter.notifyDataSetChanged();
            updateSelectionState();
        });

        disposables.add(d);
    }


    // Counts the selected filters and updates the select/deselect buttons accordingly
    public void updateSelectionState()
    {
        // The count is taken on the calling thread, but updateButtons is posted through the
        // main-thread scheduler, so the buttons change after this method returns.
        Disposable d = Flowable.just(filters)
                .map(items -> {
                    int selectedCount = 0;
                    for (BusFilterItem item : items)
                    {
                        if (item.isSelected)
                            selectedCount++;
                    }
                    return selectedCount;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateButtons);
        disposables.add(d);
    }

    private void updateButtons(Integer selectedCount)
    {
        // Example: with 5 items and 2 selected, deselect-all shows the numbered label with 2 and
        // is enabled, and select-all stays enabled because 2 is not 5. With 0 items, both buttons
        // end up disabled because 0 equals the list size.
        if(selectedCount == 0)
        {
            deselectAllButton.setText(TextFormatter.translate("filter_list_deselect_all"));
            deselectAllButton.setEnabled(false);
        }
        else
        {
            // The translated text is used as a format string, so it needs a placeholder that
            // accepts the Integer count.
            deselectAllButton.setText(String.format(TextFormatter.translate("filter_list_deselect_all_with_number"), selectedCount));
            deselectAllButton.setEnabled(true);
        }

        if(selectedCount == filters.size())
            selectAllButton.setEnabled(false);
        else
            selectAllButton.setEnabled(true);
    }
}
