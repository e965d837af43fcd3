/*
 * Keeps a reference to AllCampaignsFragment as the click listener handed to AllCampaignsAdapter;
 * the interface it implements declares no methods, so the object only carries the fragment.
 */
package account.campaign.listener;

import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.AllCampaignsFragment;

import account.campaign.adapter.AllCampaignsAdapter;

public class AllCampaignsClickListener implements AllCampaignsAdapter.OnAllCampaignClickListener {
    public final AllCampaignsFragment fragment;

    public AllCampaignsClickListener(AllCampaignsFragment allCampaignsFragment) {
        this.fragment = allCampaignsFragment;
    }
}
