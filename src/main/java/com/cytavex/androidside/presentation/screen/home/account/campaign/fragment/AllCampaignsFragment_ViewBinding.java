/*
 * Binds AllCampaignsFragment's views and its login button, and undoes both on unbind. A click on
 * the button hides the login overlay and the campaign list and reveals the campaign container. It
 * then adds a MembershipFragment there through the fragment's child fragment manager and records
 * the change on the back stack. The button view is kept in loginButtonView so unbind can remove
 * its listener.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MembershipFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class AllCampaignsFragment_ViewBinding extends CytavexFragment_ViewBinding {

    public AllCampaignsFragment target;

    /**
     * Kept apart from the target's field because the target's fields are nulled in unbind, and the
     * listener still has to be detached from this view.
     */
    public View loginButtonView;

    public AllCampaignsFragment_ViewBinding(AllCampaignsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.allRecyclerView = Utils.findRequiredViewAsType(source, R.id.allCampaignsRecyclerView, "field 'allRecyclerView'", CytavexRecyclerView.class);
        target.containerAllCampaign = Utils.findRequiredViewAsType(source, R.id.container_all_campaign, "field 'containerAllCampaign'", FrameLayout.class);
        target.loginContainer = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'loginContainer'", ConstraintLayout.class);
        target.titleNotLoginDialogTextView = Utils.findRequiredViewAsType(source, R.id.title_not_login_dialog, "field 'titleNotLoginDialogTextView'", CytavexTextView.class);
        // The lookup's description names both the field and the loginClick method, so a missing
        // button is reported against both; castView then checks its type.
        View buttonView = Utils.findRequiredView(source, R.id.button_not_login_dialog, "field 'buttonNotLoginDialog' and method 'loginClick'");
        target.buttonNotLoginDialog = Utils.castView(buttonView, R.id.button_not_login_dialog, "field 'buttonNotLoginDialog'", CytavexButton.class);
        loginButtonView = buttonView;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which
        // keeps one quick double tap from running doClick twice.
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // show the membership screen in place of the campaign list
                target.loginContainer.setVisibility(View.GONE);
                target.allRecyclerView.setVisibility(View.GONE);
                target.containerAllCampaign.setVisibility(View.VISIBLE);
                Fragment membershipFragment = new MembershipFragment();
                FragmentManager childFragmentManager = target.getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // The child fragment manager ties the membership fragment to this fragment, and
                // the back-stack entry lets Back remove it. The entry's name comes from getTag(),
                // which is null for a fragment not yet added, so the entry is unnamed.
                transaction.add(R.id.container_all_campaign, membershipFragment, null);
                transaction.addToBackStack(membershipFragment.getTag());
                transaction.commit();
            }
        });
        target.emptyDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.emptyDescription, "field 'emptyDescriptionTextView'", CytavexTextView.class);
        target.emptyButton = Utils.findRequiredViewAsType(source, R.id.emptyButton, "field 'emptyButton'", CytavexButton.class);
    }

    @Override
    public void unbind() {
        AllCampaignsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.allRecyclerView = null;
        target.containerAllCampaign = null;
        target.loginContainer = null;
        target.titleNotLoginDialogTextView = null;
        target.buttonNotLoginDialog = null;
        target.emptyDescriptionTextView = null;
        target.emptyButton = null;
        // The listener is cleared before the reference is dropped, so the button no longer points
        // at this binding and its target.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;

        super.unbind();
    }
}
