/*
 * Looks up the three campaign-row views by id and assigns them to the holder's fields. unbind
 * clears those fields and detaches the holder, and it may run only once.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class AllCampaignsViewHolder_ViewBinding implements Unbinder {
    public AllCampaignsViewHolder target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has another
     * type, so the item layout must contain all three views.
     */
    public AllCampaignsViewHolder_ViewBinding(AllCampaignsViewHolder target, View source) {
        this.target = target;

        target.partnerImageView = Utils.findRequiredViewAsType(source, R.id.partnerImageView, "field 'partnerImageView'", CytavexImageView.class);
        target.campaignTitle = Utils.findRequiredViewAsType(source, R.id.campaignTitleTextview, "field 'campaignTitle'", CytavexTextView.class);
        target.campaignDetail = Utils.findRequiredViewAsType(source, R.id.campaignDetailTextview, "field 'campaignDetail'", CytavexTextView.class);

    }

    @Override
    public void unbind() {
        AllCampaignsViewHolder target = this.target;
        // target is cleared before the fields are, so a second unbind call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.partnerImageView = null;
        target.campaignTitle = null;
        target.campaignDetail = null;
    }
}
