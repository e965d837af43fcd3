/*
 * Shows the placeholder row for an empty campaign list: a translated description and a translated
 * button. Tapping the button reaches through the click handler to its fragment's parent
 * CampaignsFragment and moves its view pager. Nothing happens on tap when no onClickListener has
 * been set.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.campaign.Campaign;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.CampaignsFragment;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.UserCampaignsFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import account.campaign.adapter.UserCampaignsAdapter;
import app.util.TextFormatter;

public class UserEmptyCampaignsViewHolder extends BindableViewHolder {


    @BindView(R.id.emptyDescription)
    public CytavexTextView emptyDescription;


    @BindView(R.id.emptyButton)
    public CytavexButton emptyButton;


    /**
     * Must be a UserCampaignsFragment.CampaignClickHandler whose fragment sits inside a
     * CampaignsFragment; the click handler casts to both.
     */
    public UserCampaignsAdapter.OnCampaignClickListener onClickListener;

    public UserEmptyCampaignsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    @Override
    public void bind(Object data) {
        // Data must be a Campaign, or the cast throws; no field of it is read here.
        final Campaign orderCampaign = (Campaign) data;

        emptyDescription.setText(TextFormatter.translate("campaign_empty_description_text"));
        emptyButton.setText(TextFormatter.translate("campaign_empty_button_text"));

        // Switch the parent pager to its second page
        emptyButton.setOnClickListener(view -> {
            // Both casts are unchecked, so a listener of another type or a different parent
            // fragment throws a ClassCastException on tap.
            if (onClickListener != null)
                ((CampaignsFragment) ((UserCampaignsFragment.CampaignClickHandler) onClickListener).fragment.getParentFragment()).viewPager
                        .setCurrentItem(1);
        });
    }
}
