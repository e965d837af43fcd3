/*
 * Lists billing addresses, with each row bound by a BillingAddressListViewHolder that reports a
 * picked row by its position through the selection listener interface declared here.
 */
package app.flight.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder.BillingAddressListViewHolder;

import app.flight.model.BillingInfoItem;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class BillingAddressAdapter extends BaseRecyclerAdapter<BillingInfoItem, BindableViewHolder<BillingInfoItem>> {

    public BillingAddressSelectionListener billingAddressSelectionListener;

    public BillingAddressAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_flight_payment_billing_adress_list, viewGroup, false);
        BillingAddressListViewHolder vh = new BillingAddressListViewHolder(v);
        // The listener is copied into each holder when it is created, so it must be assigned
        // before rows are built; reassigning it later does not reach holders that already exist.
        vh.selectionListener = billingAddressSelectionListener;
        return vh;
    }

    public interface BillingAddressSelectionListener {
        void onAddressSelected(int position);
    }

}
