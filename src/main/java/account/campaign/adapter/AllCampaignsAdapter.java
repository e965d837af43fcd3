/*
 * Feeds a RecyclerView with AllCampaignResponse items, showing each one as either a campaign row
 * or an empty placeholder row. getItemViewType picks the type from the item's isEmpty flag. The
 * RecyclerView passes that type back to onCreateItemViewHolder, which inflates the matching layout
 * and hands the adapter's current listener to the new holder. The items list and layoutInflater
 * come from BaseRecyclerAdapter.
 */
package account.campaign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.campaign.AllCampaignResponse;
import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.AllCampaignsViewHolder;
import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.AllEmptyCampaignsViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class AllCampaignsAdapter extends BaseRecyclerAdapter<AllCampaignResponse, BindableViewHolder<AllCampaignResponse>> {

    /**
     * These two values must stay distinct. onCreateItemViewHolder sends every type other than
     * campaignViewType to the empty layout.
     */
    public int campaignViewType = 0;
    public int emptyViewType = 1;

    public interface OnAllCampaignClickListener {
    }

    /**
     * Copied into each holder when the holder is created, so set it before the list first lays
     * out; holders created earlier keep whatever value they got, including null.
     */
    public OnAllCampaignClickListener onClickListener;
    /**
     * Points to the campaign holder created most recently; each new campaign holder replaces it,
     * and empty holders leave it unchanged.
     */
    public AllCampaignsViewHolder allCampaignsHolder;

    public AllCampaignsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {

        // For example, an item with isEmpty true gets type 1 and the empty layout, and any other
        // item gets type 0 and the campaign layout.
        if (items.get(position).isEmpty) {
            return emptyViewType;
        }

        return campaignViewType;
    }

    @Override
    public BindableViewHolder<AllCampaignResponse> onCreateItemViewHolder(ViewGroup parent, final int viewType) {

        BindableViewHolder<AllCampaignResponse> viewHolder;
        View v;

        if (viewType == campaignViewType) {
            v = layoutInflater.inflate(R.layout.item_all_campaign, parent, false);
            allCampaignsHolder = new AllCampaignsViewHolder(v);
            viewHolder = allCampaignsHolder;
            ((AllCampaignsViewHolder) viewHolder).onClickListener = onClickListener;
        } else {
            v = layoutInflater.inflate(R.layout.item_user_empty_campaign, parent, false);
            viewHolder = new AllEmptyCampaignsViewHolder(v);
            ((AllEmptyCampaignsViewHolder) viewHolder).onClickListener = onClickListener;
        }
        return viewHolder;
    }
}
