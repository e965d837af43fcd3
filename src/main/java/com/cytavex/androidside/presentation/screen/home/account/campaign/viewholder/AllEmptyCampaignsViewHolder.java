/*
 * Fills the placeholder row shown when there are no campaigns: it sets translated texts on the
 * description and the button, then hides the button on every bind. The context cast in the
 * constructor requires a CytavexActivity.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.campaign.AllCampaignResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import account.campaign.adapter.AllCampaignsAdapter;
import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;

public class AllEmptyCampaignsViewHolder extends BindableViewHolder {
    @BindView(R.id.emptyDescription)
    public CytavexTextView emptyDescription;
    @BindView(R.id.emptyButton)
    public CytavexButton emptyButton;

    public AllCampaignsAdapter.OnAllCampaignClickListener onClickListener;

    public AllEmptyCampaignsViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
        CytavexActivity activity = (CytavexActivity) view.getContext();
    }

    @Override
    public void bind(Object entity) {
        // The cast requires an AllCampaignResponse or null. None of its fields are read, so a null
        // entity also binds without error.
        AllCampaignResponse campaign = (AllCampaignResponse) entity;
        emptyDescription.setText(TextFormatter.translate("campaign_empty_description_text"));
        emptyButton.setText(TextFormatter.translate("campaign_empty_button_text"));
        // The label is set before the button is hidden, so code that shows the button later finds
        // it already labelled.
        emptyButton.setVisibility(View.GONE);
    }
}
