/*
 * Lists installment options by creating an InstallmentOptionViewHolder on one fixed layout for
 * every item; storage, binding and the inflater come from the inherited base adapter.
 */
package app.flight.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder.InstallmentOptionViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class InstallmentOptionsAdapter extends BaseRecyclerAdapter {

    public InstallmentOptionsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_installment_options, viewGroup, false);
        return new InstallmentOptionViewHolder(v);
    }
}
