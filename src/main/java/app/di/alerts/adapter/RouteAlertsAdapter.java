/*
 * RecyclerView adapter for route alerts that shows a route row for items not flagged isEmpty and a
 * placeholder row otherwise. getItemViewType reads each item's flag, onCreateViewHolder delegates
 * to onCreateItemViewHolder, and route holders get the adapter's dialogListener as their
 * alertCancelDialogListener when built.
 */
package app.di.alerts.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.RouteAlertResponse;
import com.cytavex.androidside.presentation.screen.alerts.viewholder.NoRouteAlertViewHolder;
import com.cytavex.androidside.presentation.screen.alerts.viewholder.RouteAlertsViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class RouteAlertsAdapter extends BaseRecyclerAdapter<RouteAlertResponse, BindableViewHolder> {
    /**
     * It is read only when a route holder is created, so assign it before the list first lays out,
     * because existing holders keep the old value.
     */
    public RouteAlertListener dialogListener;
    /**
     * These codes are public and mutable, so keep them distinct, because every type other than
     * routeViewType yields the no-route placeholder.
     */
    public int routeViewType = 1;
    public int emptyViewType = 0;

    public RouteAlertsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, items [route, isEmpty, route] map to types 1, 0 and 1.
        return (!items.get(position).isEmpty) ? routeViewType : emptyViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BindableViewHolder<RouteAlertResponse> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == routeViewType) {
            final RouteAlertsViewHolder holder = new RouteAlertsViewHolder(layoutInflater.inflate(R.layout.item_alerts_route, parent, false));
            holder.alertCancelDialogListener = dialogListener;
            return holder;
        } else {
            return new NoRouteAlertViewHolder(layoutInflater.inflate(R.layout.item_type_no_route_alerts, parent, false));
        }
    }

    /**
     * This callback is passed to each RouteAlertsViewHolder, and its int parameter is named seatId
     * here.
     */
    public interface RouteAlertListener {
        void onAlertAction(int seatId);
    }
}
