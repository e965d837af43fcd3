/*
 * RecyclerView adapter for journey seat alerts that shows a placeholder row for items flagged
 * isEmpty and a seat-alert row for the rest. getItemViewType reads each item's flag, RecyclerView
 * then calls onCreateViewHolder, which delegates to onCreateItemViewHolder, and seat holders
 * receive the adapter's dialogListener when they are built.
 */
package app.di.alerts.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.JourneyAlertsResponse;
import com.cytavex.androidside.presentation.screen.alerts.viewholder.JourneyAlertsViewHolder;
import com.cytavex.androidside.presentation.screen.alerts.viewholder.NoSeatsAlertViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class JourneyAlertsAdapter extends BaseRecyclerAdapter<JourneyAlertsResponse, BindableViewHolder> {
    /**
     * It is copied into each seat holder only at creation, so set it before rows are first laid
     * out, because holders created earlier keep the value they got.
     */
    public JourneyAlertListener dialogListener;
    /**
     * These fields are public and not final, so they must stay distinct, because any type other
     * than seatViewType falls through to the no-seats holder.
     */
    public int seatViewType = 1;
    public int emptyViewType = 0;

    public JourneyAlertsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, items [alert, isEmpty] map to types 1 and 0, which give a seat row and then
        // a placeholder row.
        return (items.get(position).isEmpty) ? emptyViewType : seatViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BindableViewHolder<JourneyAlertsResponse> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == seatViewType) {
            final JourneyAlertsViewHolder holder = new JourneyAlertsViewHolder(layoutInflater.inflate(R.layout.item_alerts_seat, parent, false));
            holder.dialogListener = dialogListener;
            return holder;
        } else {
            return new NoSeatsAlertViewHolder(layoutInflater.inflate(R.layout.item_type_no_journey_alerts, parent, false));
        }
    }

    /**
     * This is the callback handed to each JourneyAlertsViewHolder, and it receives a seat id.
     */
    public interface JourneyAlertListener {
        void onAlertAction(int seatId);
    }
}
