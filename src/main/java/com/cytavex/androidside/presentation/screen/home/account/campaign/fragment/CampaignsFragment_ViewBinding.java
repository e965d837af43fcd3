/*
 * Binds the campaigns screen's tab layout and view pager into a CampaignsFragment after the base
 * binding has run, and clears both fields again on unbind.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

public class CampaignsFragment_ViewBinding extends CytavexFragment_ViewBinding {
    public CampaignsFragment target;

    public CampaignsFragment_ViewBinding(CampaignsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.campaign_tabLayout, "field 'tabLayout'", CytavexTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.campaign_viewPager, "field 'viewPager'", CytavexViewPager.class);

        // The toolbar lookup result is not stored, but the call still fails binding if that view
        // is absent from the layout.
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CytavexToolbar.class);
    }

    @Override
    public void unbind() {
        CampaignsFragment target = this.target;
        // The nulled target field doubles as the bound flag, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // This class's own fields are cleared before the base unbind runs, the reverse of the
        // constructor, which calls super first.
        super.unbind();
    }
}
