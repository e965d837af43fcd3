/*
 * Shows payment options in a recycler list with one row layout for every position.
 */
package bus.payment.options;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.buspayment.viewholder.PaymentOptionViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class PaymentOptionAdapter extends BaseRecyclerAdapter {
    public PaymentOptionAdapter(Context context) {
        super(context);
    }

    /**
     * The view type argument is ignored, so every row gets a PaymentOptionViewHolder.
     */
    @NonNull @Override public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PaymentOptionViewHolder(layoutInflater.inflate(R.layout.item_payment_option_list, viewGroup, false));
    }
}
