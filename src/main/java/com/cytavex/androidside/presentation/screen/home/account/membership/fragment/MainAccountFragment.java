/*
 * Builds the account settings list (current language, current currency and, outside activity mode,
 * campaigns) and swaps child screens into a frame when a row is tapped. initContent fills
 * languageAndCurrencyList together with a parallel rowTypes list, gives the list to the adapter,
 * and maps each tapped position through rowTypes to the screen to open. Opening a child hides
 * mainAccountLayout and shows frameMainAccount. The toolbar's navigation button removes the
 * frame's children, restores the list layout and reruns initContent. The selected language,
 * currency code and several one-shot flags are read from and written to the shared session.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.LanguageAndCurrencyListMainModel;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.ActiveLanguageResponse;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.AllCampaignsFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import app.config.AppConstants;
import g.m.a.f.l.home.HomeCallbacks;
import account.campaign.adapter.MultiLanguageAndMultiCurrencyAdapter;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class MainAccountFragment extends CytavexFragment implements HomeCallbacks {
    @BindView(R.id.toolbar_main_account)
    public CytavexToolbar toolbarMainAccount;
    @BindView(R.id.main_account_layout)
    public ConstraintLayout mainAccountLayout;
    @BindView(R.id.frame_main_account_layout)
    public FrameLayout frameMainAccount;
    @BindView(R.id.login_title_layout_main_account)
    public ConstraintLayout loginTitleLayout;
    @BindView(R.id.title_main_account)
    public CytavexTextView titleText;
    @BindView(R.id.login_button_main_account)
    public CytavexButton loginButton;
    @BindView(R.id.multiLanguageAndMultiCurrencyRecyclerView)
    public CytavexRecyclerView multiLanguageAndMultiCurrencyRecyclerView;

    public MultiLanguageAndMultiCurrencyAdapter multiLanguageAndMultiCurrencyAdapter;
    public List<LanguageAndCurrencyListMainModel> languageAndCurrencyList;
    /**
     * When true, the login title and toolbar start hidden and no campaigns row is added.
     */
    public boolean isActivity;

    @Override
    public void initContent() {
        titleText.setText(TextFormatter.translate("main_account_title"));
        loginButton.setText(TextFormatter.translate("main_account_screen_login_button_text"));

        if (isActivity) {
            loginTitleLayout.setVisibility(View.GONE);
            toolbarMainAccount.setVisibility(View.GONE);
        }

        // Both lists are recreated on every call, so the rerun from back navigation rebuilds the
        // rows instead of appending to old ones. rowTypes must stay aligned index for index with
        // languageAndCurrencyList, because the click listener reads it by adapter position.
        languageAndCurrencyList = new ArrayList<>();
        final List<Integer> rowTypes = new ArrayList<>();

        // The flag template comes from the IMAGES session parameters. When it is null or empty,
        // the language row is built with the constructor that takes no image.
        String languageFlag = session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.LANGUAGE_FLAG);
        if (!TextUtils.isEmpty(languageFlag)) {
            for (ActiveLanguageResponse activeLanguageResponse : session.activeLanguageList) {
                // Each active language whose code equals the selected app language adds a type 0
                // row. If none match, the list has no language row and every later position shifts
                // down by one.
                if (session.selectedAppLanguage.equals(activeLanguageResponse.code)) {
                    // The {languageCode} placeholder is replaced by the matched code, so a
                    // template "flag_{languageCode}" with code "en" becomes "flag_en".
                    languageAndCurrencyList.add(new LanguageAndCurrencyListMainModel(languageFlag.replace("{languageCode}", activeLanguageResponse.code), getResources().getString(R.string.language_selection_title), activeLanguageResponse.nativeName, true));
                    rowTypes.add(0);
                }
            }
        } else {
            for (ActiveLanguageResponse activeLanguageResponse : session.activeLanguageList) {
                if (session.selectedAppLanguage.equals(activeLanguageResponse.code)) {
                    languageAndCurrencyList.add(new LanguageAndCurrencyListMainModel(getResources().getString(R.string.language_selection_title), activeLanguageResponse.nativeName, true));
                    rowTypes.add(0);
                }
            }
        }

        // The match uses contains, not equals, so a currency code "USD" matches a reference code
        // "US". Only the first match in list order adds a row, and when nothing matches there is
        // no currency row.
        Optional<ActiveCurrencyResponse> response = Stream.of(session.activeCurrenciesList)
                .filter(value -> value.code.contains(session.currencyReferenceCode)).findFirst();
        if (response.isPresent()) {
            String currencyReferenceCode = response.get().code;
            languageAndCurrencyList.add(new LanguageAndCurrencyListMainModel(response.get().symbol, TextFormatter.translate("currency_title"), response.get().code, false));
            rowTypes.add(1);
        }

        // The campaigns row, type 2, is added only outside activity mode. Because it is always
        // last, its position depends on how many language and currency rows were added before it.
        if (!isActivity) {
            languageAndCurrencyList.add(new LanguageAndCurrencyListMainModel(R.drawable.ic_campaign_icon, TextFormatter.translate("campaigns_title"), null, true));
            rowTypes.add(2);
        }


        multiLanguageAndMultiCurrencyAdapter = new MultiLanguageAndMultiCurrencyAdapter(getActivity());
        multiLanguageAndMultiCurrencyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // items is set before the adapter is attached to the RecyclerView.
        multiLanguageAndMultiCurrencyAdapter.items = languageAndCurrencyList;
        multiLanguageAndMultiCurrencyAdapter.notifyDataSetChanged();
        multiLanguageAndMultiCurrencyRecyclerView.setAdapter(multiLanguageAndMultiCurrencyAdapter);


        // Each position maps to the row kind recorded above: 0 language, 1 currency, 2
        // campaigns.
        multiLanguageAndMultiCurrencyAdapter.onClickListener = position -> {
            // Example: outside activity mode, with a selected language and no matching currency,
            // the list is [language, campaigns] and rowTypes is [0, 2], so tapping position 1
            // opens campaigns.
            switch (rowTypes.get(position)) {
                case 0:
                    toolbarMainAccount.setVisibility(View.VISIBLE);
                    mainAccountLayout.setVisibility(View.GONE);
                    frameMainAccount.setVisibility(View.VISIBLE);
                    toolbarMainAccount.setToolbarTitle(TextFormatter.translate("language_selection_title"));
                    LanguageAndCurrencySelectionFragment languageSelectionFragment = new LanguageAndCurrencySelectionFragment();
                    languageSelectionFragment.selectionType = 0;
                    openChildFragment(languageSelectionFragment);
                    break;
                case 1:
                    // The currency picker opens only when session.currencyResponseList has
                    // entries. Otherwise the tap changes nothing.
                    if (session.currencyResponseList != null && !session.currencyResponseList.isEmpty()) {
                        toolbarMainAccount.setVisibility(View.VISIBLE);
                        mainAccountLayout.setVisibility(View.GONE);
                        frameMainAccount.setVisibility(View.VISIBLE);
                        toolbarMainAccount.setToolbarTitle(TextFormatter.translate("currency_title"));
                        LanguageAndCurrencySelectionFragment currencySelectionFragment = new LanguageAndCurrencySelectionFragment();
                        currencySelectionFragment.selectionType = 1;
                        openChildFragment(currencySelectionFragment);
                    }
                    break;
                case 2:
                    openCampaigns();
                    break;
            }
        };

        // The navigation button undoes whichever child screen is shown, whether it came from a
        // row, openCampaigns or the login button.
        toolbarMainAccount.setNavigationOnClickListener(v -> {
            FragmentTransaction removeTransaction = getChildFragmentManager().beginTransaction();
            // Every child hosted in the frame is removed in one transaction. This includes stacked
            // ones, because openChildFragment adds rather than replaces.
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child.getId() == R.id.frame_main_account_layout) {
                    removeTransaction.remove(child);
                }
            }
            removeTransaction.commit();
            frameMainAccount.setVisibility(View.GONE);
            mainAccountLayout.setVisibility(View.VISIBLE);
            // Rebuilds the rows and reinstalls both listeners. The toolbar is hidden again only in
            // activity mode.
            initContent();
        });

        // The deep link flag is consumed once. Resetting it after opening stops later reruns of
        // initContent, such as the one from back navigation, from reopening campaigns.
        if (session.isDeeplinkForCampaign) {
            openCampaigns();
            session.isDeeplinkForCampaign = false;
        }
    }

    /**
     * Performs the same layout switch as the row taps and opens the campaigns list with setLogin
     * set.
     */
    public void openCampaigns() {
        toolbarMainAccount.setVisibility(View.VISIBLE);
        mainAccountLayout.setVisibility(View.GONE);
        frameMainAccount.setVisibility(View.VISIBLE);
        toolbarMainAccount.setToolbarTitle(TextFormatter.translate("campaigns_title"));
        AllCampaignsFragment allCampaignsFragment = new AllCampaignsFragment();
        allCampaignsFragment.setLogin = true;
        openChildFragment(allCampaignsFragment);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main_account;
    }

    /**
     * Sets session.isClickedSettings, then adds the fragment on top of any child already in the
     * frame. commit only schedules the transaction, so the child is not attached when this method
     * returns.
     */
    public void openChildFragment(CytavexFragment fragment) {
        session.isClickedSettings = true;
        FragmentManager ft = getChildFragmentManager();
        FragmentTransaction ftInst = ft.beginTransaction();
        ftInst.add(R.id.frame_main_account_layout, fragment, null);
        ftInst.commit();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void refreshContent() {
        // Returns early when the fragment has no context, because getChildFragmentManager throws
        // for a fragment without a host.
        if (getContext() == null) {
            return;
        }
        // findFragmentById returns the child most recently added to the frame. Only a
        // MembershipFragment found there is asked to track its screen.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frame_main_account_layout);
        if (fragment instanceof MembershipFragment) {
            ((MembershipFragment) fragment).trackScreen();
        }
    }
}
