/*
 * Binds the user campaigns recycler view and loading overlay into UserCampaignsFragment on top of
 * the base fragment binding, and clears them on unbind.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

public class UserCampaignsFragment_ViewBinding extends CytavexFragment_ViewBinding {
    public UserCampaignsFragment target;

    public UserCampaignsFragment_ViewBinding(UserCampaignsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.userRecyclerView = Utils.findRequiredViewAsType(source, R.id.userCampaignsRecyclerView, "field 'userRecyclerView'", CytavexRecyclerView.class);
        target.customLoadingLayout = Utils.findRequiredViewAsType(source, R.id.user_campaign_loading_layout, "field 'customLoadingLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        UserCampaignsFragment target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws instead of unbinding
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.userRecyclerView = null;
        target.customLoadingLayout = null;

        // The base unbind runs last, after this class's two fields have been nulled.
        super.unbind();
    }
}
