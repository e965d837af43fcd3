/*
 * Turns a list of JourneyListItem objects into rows of a bus journey list and picks one of eleven
 * row kinds for each item. getItemViewType checks which fields of an item are set and returns one
 * of the ITEM_TYPE values. onCreateItemViewHolder then maps that value to a layout and a view
 * holder. Callbacks flow the other way: the owner sets the four listener fields on the adapter,
 * and each one is copied into the matching holders as they are built. Both methods read the same
 * ITEM_TYPE fields, so the two stay in step only while those values remain distinct.
 */
package app.ralribex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.model.ValidatePassengerDraftsRequestData;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexAlternativeRouteViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexEmptyStationViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexNextDayViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexSelectedFiltersViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexSetAlertRouteViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexSummaryViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexViewHolder;

import app.journey.emptyfilter.EmptyFilterViewHolder;
import app.journey.model.JourneyListItem;
import app.listbanner.holder.HotelCrossSellHolder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class RalriBexAdapter extends BaseRecyclerAdapter<JourneyListItem, BindableViewHolder> {

    /**
     * These view type codes are shared by getItemViewType and onCreateItemViewHolder. Each must
     * stay unique, because onCreateItemViewHolder compares viewType against them in order and
     * takes the first one that is equal.
     */
    public int ITEM_TYPE_DEFAULT = 0;
    public int ITEM_TYPE_SUMMARY = 1;
    public int ITEM_TYPE_ALTERNATIVE = 2;
    public int ITEM_TYPE_NEXT_DAY = 3;
    public int ITEM_TYPE_EMPTY_FILTER = 4;
    public int ITEM_TYPE_EMPTY_STATION = 5;
    public int ITEM_TYPE_SELECTED_FILTERS = 6;
    public int ITEM_TYPE_WARNING = 7;
    public int ITEM_TYPE_SET_ALERT = 8;
    public int ITEM_TYPE_BANNER = 9;
    public int ITEM_TYPE_NULL = -1;

    /**
     * The listener references are read only when a holder is created, so they must be assigned
     * before the list first builds its rows. A later assignment does not reach holders that were
     * already built.
     */
    public BusAlternateRouteListener busAlternateRouteListener;
    public SeatSelectionConfirmListener seatSelectionConfirmListener;
    public CreateBusAlertDialogListener createBusAlertDialogListener;
    public CreateBusRouteAlertDialogListener createBusRouteAlertDialogListener;

    public RalriBexAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Journey rows get three listeners: seat confirmation and both alert listeners. The
        // route-alert listener is also given to the set-alert row further down.
        if (viewType == ITEM_TYPE_DEFAULT) {
            View view = layoutInflater.inflate(R.layout.item_bus_journey_list, parent, false);
            RalriBexViewHolder viewHolder = new RalriBexViewHolder(view);
            viewHolder.seatSelectionConfirmListener = seatSelectionConfirmListener;
            viewHolder.createBusAlertDialogListener = createBusAlertDialogListener;
            viewHolder.createBusRouteAlertDialogListener = createBusRouteAlertDialogListener;
            return viewHolder;
        } else if (viewType == ITEM_TYPE_SUMMARY) {
            View view = layoutInflater.inflate(R.layout.item_type_summary_bus_journey_list, parent, false);
            return new RalriBexSummaryViewHolder(view);
        } else if (viewType == ITEM_TYPE_ALTERNATIVE) {
            View view = layoutInflater.inflate(R.layout.item_type_alternative_route_bus_journey_list, parent, false);
            RalriBexAlternativeRouteViewHolder ralriBexAlternativeRouteViewHolder = new RalriBexAlternativeRouteViewHolder(view);
            ralriBexAlternativeRouteViewHolder.busAlternateRouteListener = busAlternateRouteListener;
            return ralriBexAlternativeRouteViewHolder;
        } else if (viewType == ITEM_TYPE_NEXT_DAY) {
            View view = layoutInflater.inflate(R.layout.item_type_next_day_bus_journey_list, parent, false);
            return new RalriBexNextDayViewHolder(view);
        } else if (viewType == ITEM_TYPE_EMPTY_FILTER) {
            View view = layoutInflater.inflate(R.layout.item_type_empty_filter_bus_journey_list, parent, false);
            return new EmptyFilterViewHolder(view);
        } else if (viewType == ITEM_TYPE_SET_ALERT) {
            View view = layoutInflater.inflate(R.layout.item_type_empty_route_alarm, parent, false);
            RalriBexSetAlertRouteViewHolder ralriBexSetAlertRouteViewHolder = new RalriBexSetAlertRouteViewHolder(view);
            ralriBexSetAlertRouteViewHolder.createBusRouteAlertDialogListener = createBusRouteAlertDialogListener;
            return ralriBexSetAlertRouteViewHolder;
        } else if (viewType == ITEM_TYPE_EMPTY_STATION) {
            View view = layoutInflater.inflate(R.layout.item_type_empty_stations_bus_journey_list, parent, false);
            return new RalriBexEmptyStationViewHolder(view);
        } else if (viewType == ITEM_TYPE_SELECTED_FILTERS) {
            View view = layoutInflater.inflate(R.layout.item_type_selected_filters_journey_list, parent, false);
            return new RalriBexSelectedFiltersViewHolder(view);
        } else if (viewType == ITEM_TYPE_WARNING) {
            // Warning rows and the catch-all ITEM_TYPE_NULL row both reuse EmptyFilterViewHolder,
            // each with its own layout. The same holder class therefore serves three different
            // layouts.
            View view = layoutInflater.inflate(R.layout.item_type_warning_text_layout, parent, false);
            return new EmptyFilterViewHolder(view);
        } else if (viewType == ITEM_TYPE_BANNER) {
            View view = layoutInflater.inflate(R.layout.list_banner_layout, parent, false);
            return new HotelCrossSellHolder(view);
        } else if (viewType == ITEM_TYPE_NULL) {
            View view = layoutInflater.inflate(R.layout.item_type_totally_empty, parent, false);
            return new EmptyFilterViewHolder(view);
        }
        // This line is reached only for a viewType that matches none of the ITEM_TYPE values
        // above. getItemViewType never returns such a value while those fields are left unchanged.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // items is held by the base adapter, and the cast assumes every entry is a
        // JourneyListItem.
        JourneyListItem journeyListItem = (JourneyListItem) items.get(position);
        // The checks run in a fixed order and the first match wins. For example, an item with both
        // galdaVik and journeySummary set shows as a journey row. Reordering these branches
        // changes how such items render.
        if(journeyListItem.galdaVik != null) {
            return ITEM_TYPE_DEFAULT;
        }
        else if(journeyListItem.journeySummary != null) {
            return ITEM_TYPE_SUMMARY;
        }
        else if (journeyListItem.nextDayText != null) {
            return ITEM_TYPE_NEXT_DAY;
        }
        else if(journeyListItem.isEmptyFilter) {
            return ITEM_TYPE_EMPTY_FILTER;
        }
        else if(journeyListItem.isAlertItem) {
            return ITEM_TYPE_SET_ALERT;
        }
        else if(journeyListItem.isEmptyStation) {
            return ITEM_TYPE_EMPTY_STATION;
        }
        else if(journeyListItem.alternateBusRoute != null) {
            return ITEM_TYPE_ALTERNATIVE;
        }
        else if (journeyListItem.selectedFilterNames != null && !journeyListItem.selectedFilterNames.isEmpty()) {
            return ITEM_TYPE_SELECTED_FILTERS;
        }
        else if(journeyListItem.warningTextMessage) {
            return ITEM_TYPE_WARNING;
        }
        else if (journeyListItem.listBannerResponseModel != null) {
            return ITEM_TYPE_BANNER;
        }
        return ITEM_TYPE_NULL;
    }

    /**
     * The owner implements this listener, and it is handed to every journey row holder. It
     * receives the draft data together with an int position.
     */
    public interface SeatSelectionConfirmListener {
        void onSeatSelectionConfirmed(ValidatePassengerDraftsRequestData validatePassengerDraftsRequestData, int position);
    }

    /**
     * This listener is handed only to alternative-route rows, and it receives an
     * AlternateBusRoute.
     */
    public interface BusAlternateRouteListener {
        void onAlternateRouteClick(AlternateBusRoute alternateBusRoute);
    }

    /**
     * CreateBusAlertDialogListener goes only to journey rows, while
     * CreateBusRouteAlertDialogListener goes to both journey rows and set-alert rows. Both report
     * only an int position.
     */
    public interface CreateBusAlertDialogListener {
        void onCreateAlertClick(int position);
    }

    public interface CreateBusRouteAlertDialogListener {
        void onRouteAlertClick(int position);
    }
}
