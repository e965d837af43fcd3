/*
 * Renders each BillingInfoItem as an address row, or as a button row when the item carries no
 * BillingInformation. getItemViewType picks the type for each item. onCreateItemViewHolder
 * inflates the matching layout and passes the adapter's listener to the new holder.
 */
package g.m.a.f.l.billinginfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.billinginfo.viewholder.BillingInfoButtonViewHolder;
import com.cytavex.androidside.presentation.screen.billinginfo.viewholder.BillingInfoViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import g.m.a.f.l.billinginfo.listener.BillingInfoActionListener;
import g.m.a.f.l.billinginfo.model.BillingInfoItem;

public class BillingInfoAdapter extends BaseRecyclerAdapter<BillingInfoItem, BindableViewHolder<BillingInfoItem>> {

    public int ITEM_TYPE_DEFAULT = 0;
    public int ITEM_TYPE_BUTTON = 1;
    public BillingInfoActionListener billingInfoActionListener;

    public BillingInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Each item must be non-null, because its field is read directly. Example: items [A, B, new
     * BillingInfoItem()] give types 0, 0, 1, so the last item shows as the button row.
     */
    @Override
    public int getItemViewType(int position) {
        // Items without billing information are shown as the button row.
        if(items.get(position).billingInformation == null){
            return ITEM_TYPE_BUTTON;
        }else{
            return ITEM_TYPE_DEFAULT;
        }
    }

    @Override
    public BindableViewHolder<BillingInfoItem> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM_TYPE_DEFAULT falls through to the button layout.
        if (viewType == ITEM_TYPE_DEFAULT) {
            View view = layoutInflater.inflate(R.layout.item_billing_address_list, parent, false);
            BillingInfoViewHolder holder = new BillingInfoViewHolder(view);
            // The listener reference is copied when the holder is created, so it must be set
            // before rows are first created; existing holders keep whatever value they received.
            holder.billingInfoActionListener = billingInfoActionListener;
            return holder;
        } else {
            View view = layoutInflater.inflate(R.layout.item_type_button_billing_address_list, parent, false);
            BillingInfoButtonViewHolder holder = new BillingInfoButtonViewHolder(view);
            holder.billingInfoActionListener = billingInfoActionListener;
            return holder;
        }

    }
}
