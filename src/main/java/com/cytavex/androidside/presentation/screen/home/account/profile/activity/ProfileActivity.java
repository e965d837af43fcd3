/*
 * Shows an account profile screen as a list of three menu rows, each an icon with a translated
 * label. Tapping a row opens the user-info, TordeLin or billing-info screen. observeSession builds
 * the rows after the base class has run, and the adapter reports taps to onMenuItemClick as an int
 * index. The order in which rows are added and the switch cases there must therefore stay in step.
 */
package com.cytavex.androidside.presentation.screen.home.account.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoActivity;
import com.cytavex.androidside.presentation.screen.tordelin.activity.TordeLinActivity;
import com.cytavex.androidside.presentation.screen.userinfo.activity.UserInfoActivity;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.TextFormatter;
import g.m.a.f.l.home.account.menu.adapter.AccountMenuAdapter;
import g.m.a.f.l.home.account.menu.model.AccountMenuItem;

import java.util.ArrayList;

public class ProfileActivity extends CytavexActivity {

    @BindView(R.id.welcome_textView)
    public CytavexTextView             welcomeTextView;
    @BindView(R.id.account_menu_recyclerView)
    public CytavexRecyclerView         menuRecyclerView;
    @BindView(R.id.item_root_layout)
    public ConstraintLayout           signOutLayout;

    public AccountMenuAdapter         menuAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        menuAdapter = new AccountMenuAdapter(this);
        ArrayList<AccountMenuItem> items = new ArrayList<>();
        items.add(new AccountMenuItem(R.drawable.ic_home_account, TextFormatter.translate("profile_my_user_info_label")));
        items.add(new AccountMenuItem(R.drawable.ic_saved_passengers, TextFormatter.translate("account_saved_passengers_label")));
        items.add(new AccountMenuItem(R.drawable.ic_billing_info, TextFormatter.translate("account_billing_info_label")));

        // The list is assigned before notifyDataSetChanged so the adapter reports all three rows,
        // and the click listener is a method reference to onMenuItemClick, which takes the index
        // as an int.
        menuAdapter.items = items;
        menuAdapter.notifyDataSetChanged();
        menuAdapter.itemClickListener = this::onMenuItemClick;
        menuRecyclerView.setAdapter(menuAdapter);
        // With nested scrolling off, the list does not take scroll events for itself inside a
        // nested-scrolling parent.
        menuRecyclerView.setNestedScrollingEnabled(false);
        // The toolbar's navigation image is shown, while the welcome text and the sign-out row of
        // the shared layout are hidden on this screen.
        toolbar.getNavigationImage().setVisibility(View.VISIBLE);
        welcomeTextView.setVisibility(View.GONE);
        signOutLayout.setVisibility(View.GONE);
    }

    /**
     * The index must match the order the items were added above: 0 user info, 1 saved passengers,
     * 2 billing info. Any other value opens nothing.
     */
    public void onMenuItemClick(int index) {
        switch (index) {
            case 0:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, TordeLinActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, BillingInfoActivity.class));
                break;
        }
    }

}
