/*
 * Connects the UserCampaignsViewHolder fields to views of its row layout and releases them again.
 * The constructor resolves each id with the required-view lookups, which throw when a view is
 * missing or has another type. Two ids are looked up but never stored, so the layout must still
 * contain them. unbind nulls the six stored fields and works only once.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class UserCampaignsViewHolder_ViewBinding implements Unbinder {
    public UserCampaignsViewHolder target;

    public UserCampaignsViewHolder_ViewBinding(UserCampaignsViewHolder target, View source) {
        this.target = target;

        target.partnerImageView = Utils.findRequiredViewAsType(source, R.id.partnerImageView, "field 'partnerImageView'", CytavexImageView.class);
        target.campaignTitle = Utils.findRequiredViewAsType(source, R.id.campaignTitleTextview, "field 'campaignTitle'", CytavexTextView.class);
        target.campaignDetail = Utils.findRequiredViewAsType(source, R.id.campaignDetailTextview, "field 'campaignDetail'", CytavexTextView.class);
        target.detailContainer = Utils.findRequiredViewAsType(source, R.id.campaignDetailContainer, "field 'detailContainer'", ConstraintLayout.class);
        // The result is discarded; the call only makes binding fail when the layout has no
        // campaignDetailImageView of that type.
        Utils.findRequiredViewAsType(source, R.id.campaignDetailImageView, "field 'detailImage'", CytavexImageView.class);
        // Likewise only asserts that a secondDivider view exists; nothing keeps a reference to it.
        Utils.findRequiredView(source, R.id.secondDivider, "field 'divider'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.campaingOrderRecyclerView, "field 'recyclerView'", CytavexRecyclerView.class);
        target.couponDetailTextView = Utils.findRequiredViewAsType(source, R.id.couponDetailTextview, "field 'couponDetailTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        UserCampaignsViewHolder target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.partnerImageView = null;
        target.campaignTitle = null;
        target.campaignDetail = null;
        target.detailContainer = null;
        target.recyclerView = null;
        target.couponDetailTextView = null;
    }
}
