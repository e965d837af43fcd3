/*
 * Lists warning messages by creating a WarningMessagesViewHolder on one fixed layout for every
 * item; storage, binding and the inflater come from the inherited base adapter.
 */
package app.flight.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder.WarningMessagesViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class WarningMessagesAdapter extends BaseRecyclerAdapter {

    public WarningMessagesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false since RecyclerView adds the row itself.
        View v = layoutInflater.inflate(R.layout.item_flight_payment_warning_messages, viewGroup, false);
        return new WarningMessagesViewHolder(v);
    }
}
