/*
 * Shows credit card payment rows in a recycler list and picks a Masterpass card layout or a plain
 * option layout for each row, based on which fields of its PaymentListItem are set. Every holder
 * receives the selection listener, and card holders also receive the add-new-card listener at
 * creation.
 */
package bus.payment.options;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bus.payment.cardmodel.PaymentListItem;

import pelriren.masterpass.data.MasterPassCard;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.buspayment.viewholder.CreditCardPaymentOptionCardViewHolder;
import com.cytavex.androidside.presentation.screen.payment.buspayment.viewholder.CreditCardPaymentOptionViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class CreditCardOptionAdapter extends BaseRecyclerAdapter<PaymentListItem, BindableViewHolder> {
    
    /**
     * These view type codes are returned by getItemViewType and compared in
     * onCreateItemViewHolder; TYPE_ITEM and TYPE_TITLE both end up in the same plain holder.
     */
    public int TYPE_ITEM = 0;
    public int TYPE_TITLE = 1;
    public int TYPE_MASTERPASS = 2;
    
    public CreditCardOptionAdapter(Context context) {
        super(context);
    }
    
    /**
     * Copied into each holder only when the holder is created, so it must be set before the list
     * first builds rows; later changes don't reach existing holders.
     */
    public OptionSelectListener listener;
    
    public AddNewCardListener addNewCardListener;
    
    /**
     * A card takes precedence: an item with both masterPassCard and secondaryTitle becomes
     * TYPE_MASTERPASS, and one with neither becomes TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        PaymentListItem item = (PaymentListItem) items.get(position);
        if (item.masterPassCard != null) {
            return TYPE_MASTERPASS;
        } else if (item.secondaryTitle != null) {
            return TYPE_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }
    
    @NonNull @Override public BindableViewHolder<PaymentListItem> onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == TYPE_MASTERPASS) {
            CreditCardPaymentOptionCardViewHolder viewHolder = new CreditCardPaymentOptionCardViewHolder(layoutInflater.inflate(R.layout.item_type_credit_card_payment_option_masterpass, viewGroup, false));
            viewHolder.listener = listener;
            viewHolder.newCardListener = addNewCardListener;
            return viewHolder;
        } else {
            CreditCardPaymentOptionViewHolder viewHolder = new CreditCardPaymentOptionViewHolder(layoutInflater.inflate(R.layout.item_credit_card_payment_option, viewGroup, false));
            viewHolder.listener = listener;
            
            return viewHolder;
        }
    }

    public interface OptionSelectListener{
        void onOptionSelected(int position);
    }
    
    public interface AddNewCardListener{
        void onAddNewCard(MasterPassCard masterPassCard);
    }
}
