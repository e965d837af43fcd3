/*
 * Turns a list of Campaign items into RecyclerView rows of three kinds: a closed campaign row, an
 * opened campaign row and an empty placeholder. getItemViewType derives the kind from the item's
 * isEmpty and isShowed flags. onCreateItemViewHolder then inflates the layout for that kind and
 * passes the adapter's listener to the holder. Both campaign kinds share UserCampaignsViewHolder
 * and differ only in layout.
 */
package account.campaign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.campaign.Campaign;
import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.UserCampaignsViewHolder;
import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.UserEmptyCampaignsViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class UserCampaignsAdapter extends BaseRecyclerAdapter<Campaign, BindableViewHolder<Campaign>> {

    /**
     * Type numbers 0, 1 and 2 must stay distinct, because onCreateItemViewHolder compares the
     * incoming type against them in order.
     */
    public int campaignViewType = 0;
    public int emptyViewType = 1;
    public int openedViewType = 2;
    public OnCampaignClickListener onClickListener;
    /**
     * Holds the UserCampaignsViewHolder created most recently, whether closed or opened; empty
     * holders leave it unchanged.
     */
    public UserCampaignsViewHolder userCampaignsHolder;

    public interface OnCampaignClickListener {
    }

    public UserCampaignsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {

        // isEmpty is tested first and wins: an item with isEmpty and isShowed both true gets type
        // 1 and the empty layout, while isEmpty false with isShowed true gives type 2.
        if (items.get(position).isEmpty) {
            return emptyViewType;
        } else if (items.get(position).isShowed) {
            return openedViewType;
        }

        return campaignViewType;
    }

    @Override
    public BindableViewHolder<Campaign> onCreateItemViewHolder(ViewGroup parent, final int viewType) {

        BindableViewHolder<Campaign> viewHolder;
        View v;

        if (viewType == campaignViewType) {
            v = layoutInflater.inflate(R.layout.item_user_campaign, parent, false);
            userCampaignsHolder = new UserCampaignsViewHolder(v);
            viewHolder = userCampaignsHolder;
            ((UserCampaignsViewHolder) viewHolder).onClickListener = onClickListener;
        } else if (viewType == openedViewType) {
            v = layoutInflater.inflate(R.layout.item_user_campaign_opened, parent, false);
            userCampaignsHolder = new UserCampaignsViewHolder(v);
            viewHolder = userCampaignsHolder;
            ((UserCampaignsViewHolder) viewHolder).onClickListener = onClickListener;
        } else {
            // Any type that is neither 0 nor 2 lands here, including emptyViewType.
            v = layoutInflater.inflate(R.layout.item_user_empty_campaign, parent, false);
            viewHolder = new UserEmptyCampaignsViewHolder(v);
            ((UserEmptyCampaignsViewHolder) viewHolder).onClickListener = onClickListener;
        }
        return viewHolder;
    }
}
