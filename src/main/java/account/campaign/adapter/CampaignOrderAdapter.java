/*
 * Builds one kind of row for a RecyclerView of campaign orders: every holder is inflated from
 * item_order_campaign and given the adapter's OnOrderClickListener, which takes a row position.
 * The items and layoutInflater come from BaseRecyclerAdapter.
 */
package account.campaign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.CampaignOrderViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class CampaignOrderAdapter extends BaseRecyclerAdapter {

    public interface OnOrderClickListener {
        void onOrderSelected(int position);
    }

    public OnOrderClickListener onClickListener;

    public CampaignOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_order_campaign, parent, false);
        CampaignOrderViewHolder viewHolder = new CampaignOrderViewHolder(v);
        // The listener is copied at creation, so assign onClickListener before the list first
        // binds; a holder made earlier keeps the old value, null included.
        viewHolder.onClickListener = onClickListener;
        return viewHolder;
    }
}
