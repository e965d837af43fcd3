/*
 * RecyclerView adapter for the flight journey list that shows several row kinds from one list of
 * FlightListState items. getItemViewType inspects each state's fields to pick a view type.
 * onCreateItemViewHolder then inflates the matching layout and wraps it in the matching view
 * holder, using the items and layoutInflater inherited from BaseRecyclerAdapter. The branded-fare
 * listener is copied into default-row holders at creation time.
 */
package app.journey.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder.FlightJourneyListEmptyFilterViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder.FlightJourneyListEmptyResultViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder.FlightJourneyListSelectedFiltersViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder.FlightJourneyListSummaryViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder.FlightJourneyListTwoFlightViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder.FlightJourneyListViewHolderNew;

import app.flight.list.state.FlightListState;
import app.listbanner.holder.ListBannerHolder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class FlightJourneyListAdapter extends BaseRecyclerAdapter<FlightListState, BindableViewHolder<FlightListState>> {

    /**
     * View type ids returned by getItemViewType and compared in onCreateItemViewHolder; each of
     * the seven must stay distinct or two row kinds would share a holder.
     */
    public int ITEM_TYPE_DEFAULT = 0;
    public int ITEM_TYPE_SUMMARY = 1;
    public int ITEM_TYPE_TWO_WAY = 2;
    public int ITEM_TYPE_EMPTY_FILTER = 3;
    public int ITEM_TYPE_EMPTY_RESULT = 4;
    public int ITEM_TYPE_SELECTED_FILTERS = 5;
    public int ITEM_TYPE_BANNER = 6;

    /**
     * Read only when a default-row holder is created, so it must be set before the list first lays
     * out; holders already created keep the old value.
     */
    public BrandedFareSelectionListener brandedFareSelectionListener;

    public FlightJourneyListAdapter(Context context) {
        super(context);
    }

    /**
     * The checks run in a fixed order and the first match wins. For example, an item with both
     * alternateBusRoutes and isEmptyFilter set becomes SUMMARY. A journey with exactly one flight,
     * or a null flight list, falls through to the later checks and ends as DEFAULT if nothing else
     * matches.
     */
    @Override
    public int getItemViewType(int position) {
        FlightListState item = items.get(position);
        if (item.alternateBusRoutes != null) {
            return ITEM_TYPE_SUMMARY;
        } else if (item.isEmptyFilter) {
            return ITEM_TYPE_EMPTY_FILTER;
        } else if (item.isEmptyResult) {
            return ITEM_TYPE_EMPTY_RESULT;
        } else if (item.flightJourney != null && item.flightJourney.flights != null && item.flightJourney.flights.size() > 1) {
            return ITEM_TYPE_TWO_WAY;
        } else if (item.selectedFilterNames != null && !item.selectedFilterNames.isEmpty()) {
            return ITEM_TYPE_SELECTED_FILTERS;
        } else if (item.listBannerResponseModel != null) {
            return ITEM_TYPE_BANNER;
        }

        return ITEM_TYPE_DEFAULT;
    }

    @Override
    public BindableViewHolder<FlightListState> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The default row is the only holder that receives the branded-fare listener.
        if (viewType == ITEM_TYPE_DEFAULT) {
            View v = layoutInflater.inflate(R.layout.item_flight_journey_list_new, parent, false);
            FlightJourneyListViewHolderNew viewHolder = new FlightJourneyListViewHolderNew(v);
            viewHolder.brandedFareSelectionListener = brandedFareSelectionListener;
            return viewHolder;

        } else if (viewType == ITEM_TYPE_SUMMARY) {
            View v = layoutInflater.inflate(R.layout.item_type_summary_flight_journey_list, parent, false);
            return new FlightJourneyListSummaryViewHolder(v);
        } else if (viewType == ITEM_TYPE_TWO_WAY) {
            View v = layoutInflater.inflate(R.layout.item_type_two_flight_journey_list, parent, false);
            return new FlightJourneyListTwoFlightViewHolder(v);
        } else if (viewType == ITEM_TYPE_EMPTY_FILTER) {
            // The empty-filter and empty-result rows inflate the bus journey list's layouts.
            View v = layoutInflater.inflate(R.layout.item_type_empty_filter_bus_journey_list, parent, false);
            return new FlightJourneyListEmptyFilterViewHolder(v);
        } else if (viewType == ITEM_TYPE_EMPTY_RESULT) {
            View v = layoutInflater.inflate(R.layout.item_type_empty_stations_bus_journey_list, parent, false);
            return new FlightJourneyListEmptyResultViewHolder(v);
        } else if (viewType == ITEM_TYPE_SELECTED_FILTERS) {
            View v = layoutInflater.inflate(R.layout.item_type_selected_filters_journey_list, parent, false);
            return new FlightJourneyListSelectedFiltersViewHolder(v);
        } else if (viewType == ITEM_TYPE_BANNER) {
            View v = layoutInflater.inflate(R.layout.list_banner_layout, parent, false);
            return new ListBannerHolder(v);
        }
        return null;
    }

    /**
     * Callback that receives a row position and the BrandedFare chosen for it.
     */
    public interface BrandedFareSelectionListener {
        void onBrandedFareSelected(int position, BrandedFare brandedFare);
    }
}
