/*
 * Recycler adapter that gives every row, whatever its view type, the same passenger info layout
 * and a PassengerInfoListViewHolder to bind it.
 */
package app.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.shared.viewholder.PassengerInfoListViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class PassengerInfoAdapter extends BaseRecyclerAdapter {
    public PassengerInfoAdapter(Context context) {
        super(context);

    }


    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so any type reported by the base class maps to this one layout.
        View view = layoutInflater.inflate(R.layout.item_payment_passenger_info_list, parent, false);
        return new PassengerInfoListViewHolder(view);
    }
}
