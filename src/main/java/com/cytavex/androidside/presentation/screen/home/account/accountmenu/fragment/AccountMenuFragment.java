/*
 * Builds the account menu screen: a five-entry list whose positions drive navigation in
 * onMenuItemClick, a sign-out row, and a welcome line built from the session user's name.
 * initContent fills the adapter and routes the adapter's click callback back to onMenuItemClick.
 * When the session carries the campaign deep-link flag, it opens the campaigns screen once and
 * clears the flag. Sign-out writes to the shared session and switches the hosting MainActivity
 * back to its first navigation item.
 */
package com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsActivity;
import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsStaticActivity;
import com.cytavex.androidside.presentation.screen.alerts.activity.AlertsActivity;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.account.campaign.activity.CampaignsActivity;
import com.cytavex.androidside.presentation.screen.home.account.profile.activity.ProfileActivity;
import com.cytavex.androidside.presentation.screen.tickets.activity.TicketsActivity;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.useinsider.insider.Insider;

import app.common.AppConstants;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;
import app.documents.urls.DocumentIds;
import g.m.a.f.l.home.account.menu.adapter.AccountMenuAdapter;
import g.m.a.f.l.home.account.menu.model.AccountMenuItem;

import java.util.ArrayList;
import java.util.List;

public class AccountMenuFragment extends CytavexFragment {

    // ui
    @BindView(R.id.welcome_textView)
    public CytavexTextView welcomeTextView;
    @BindView(R.id.account_menu_recyclerView)
    public CytavexRecyclerView menuRecyclerView;
    @BindView(R.id.item_root_layout)
    public ConstraintLayout signOutLayout;

    // members
    public AccountMenuAdapter menuAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_account_menu;
    }

    @Override
    public void initContent() {

        menuAdapter = new AccountMenuAdapter(getContext());

        // The order of these entries is the contract with onMenuItemClick: index 0 tickets, 1
        // alerts, 2 user info, 3 help, 4 about us. Reordering or inserting an entry requires
        // renumbering the checks there.
        List<AccountMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new AccountMenuItem(R.drawable.ic_travels, TextFormatter.translate("account_tickets_label")));
        menuItems.add(new AccountMenuItem(R.drawable.ic_account_alert, TextFormatter.translate("account_alerts_label")));
        menuItems.add(new AccountMenuItem(R.drawable.ic_home_account, TextFormatter.translate("account_user_info_label")));
        menuItems.add(new AccountMenuItem(R.drawable.ic_help, TextFormatter.translate("account_help_label")));
        menuItems.add(new AccountMenuItem(R.drawable.ic_about_us, TextFormatter.translate("account_about_us_label")));

        menuAdapter.items = menuItems;
        menuAdapter.notifyDataSetChanged();
        menuAdapter.itemClickListener = this::onMenuItemClick;
        menuRecyclerView.setAdapter(menuAdapter);
        // Disabling nested scrolling makes the list scroll together with its scrolling parent
        // instead of on its own.
        menuRecyclerView.setNestedScrollingEnabled(false);

        // Sign-out clears the session token and the login-click flag and tags a logout event with
        // Insider. It then casts the host to MainActivity, so this fragment throws
        // ClassCastException if any other activity hosts it.
        signOutLayout.setOnClickListener(view -> {
            session.updateToken(null);
            session.isLoginClick = false;
            Insider.Instance.tagEvent("logout").send();
            ((MainActivity) getActivity()).selectNavItem(0);
        });

        // A null or empty name becomes "", so the translated template filled by String.format
        // shows an empty slot rather than the text "null".
        String fullName = TextFormatter.isNullOrEmpty(session.user.fullName) ? "" : session.user.fullName;
        welcomeTextView.setText(String.format(TextFormatter.translate("account_welcome_text"), fullName));
        if(session.isDeeplinkForCampaign){
            startActivity(new Intent(getActivity(), CampaignsActivity.class));
            // The flag is cleared after launching, so the campaigns screen opens once per deep
            // link and not every time initContent runs again.
            session.isDeeplinkForCampaign = false;
        }
    }

    // region menu implementation

    public void onMenuItemClick(int index) {

        // tickets
        if(index == 0){
            // Each index is tested on its own, so a value outside 0 to 4 opens nothing.
            startActivity(new Intent(getActivity(), TicketsActivity.class));
        }

        // alerts
        if(index == 1){
            startActivity(new Intent(getActivity(), AlertsActivity.class));
        }

        // user info
        if(index == 2){
            startActivity(new Intent(getActivity(), ProfileActivity.class));
        }

        // help
        if(index == 3) {
            String helpUrl;
            // Help opens the static web-page screen, passing the contact document URL and the
            // translated help title as extras, then records the tap with both analytics calls.
            Intent intent = new Intent(getActivity(), AboutUsStaticActivity.class);
            String contractText = DocumentIds.CONTACT_URL;
            if(LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("")){
                helpUrl = contractText + "";
            } else if(LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("")){
                helpUrl = contractText + "";
            } else {
                helpUrl = contractText + "";
            }
            intent.putExtra(AppConstants.WEB_VIEW_URL, helpUrl);
            intent.putExtra(AppConstants.WEB_VIEW_TITLE, TextFormatter.translate("account_help_label"));
            startActivity(intent);

            analyticsInterface.trackEventWithCategory("My Account", "Help", "");
            analyticsInterface.trackEvent("my_account_help");
        }

        // about us
        if(index == 4) {
            // About us opens its own activity and logs the same pair of analytics events under the
            // "My Account" category.
            startActivity(new Intent(getActivity(), AboutUsActivity.class));

            analyticsInterface.trackEventWithCategory("My Account", "About Us", "");
            analyticsInterface.trackEvent("my_account_about_us");
        }
    }

    // endregion
}
