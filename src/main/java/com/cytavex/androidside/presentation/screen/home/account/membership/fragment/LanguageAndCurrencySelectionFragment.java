/*
 * Shows a two-list picker, popular entries and all entries, for either the app language or the
 * currency, depending on selectionType. initContent turns the session's lists into option models,
 * marks the entry matching the session's current choice, sorts both lists and attaches adapters to
 * the two recycler views, which both modes share. Tapping an entry in either list moves the
 * selection mark across both lists, writes the choice to the session and to persistent storage,
 * and reports it through trackSelection. It then calls clearSessionAndRestart, which resets
 * session flags, deletes the stored localization texts on the disk executor and posts a restart
 * runnable to the UI thread.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.local.db.AppDb;
import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.CurrencyOptionsModel;
import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.LanguageOptionsModel;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.ActiveLanguageResponse;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;

import androidx.lifecycle.ViewModelProviders;

import com.annimon.stream.Stream;
import app.base.common.outline.Outline;
import session.AppExecutors;
import account.campaign.adapter.CurrencyOptionsAdapter;
import account.campaign.adapter.LanguageOptionsAdapter;
import app.account.membership.spans.CurrencyOptionsComparator;
import app.account.membership.spans.LanguageChangeRestartRunnable;
import app.account.membership.spans.LanguageOptionsComparator;
import app.language.ActiveLanguageViewModel;
import app.language.ActiveLanguageViewModelFactory;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;
import app.config.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class LanguageAndCurrencySelectionFragment extends CytavexFragment {

    @BindView(R.id.language_currency_toolbar)   public CytavexToolbar toolbarLanguageCurrency;
    @BindView(R.id.language_currency_recyclerview) public CytavexRecyclerView languageCurrencyRecyclerView;
    @BindView(R.id.popular_language_currency_recyclerview) public CytavexRecyclerView popuplarLanguageCurrencyRecyclerView;

    @BindView(R.id.popular_text) public CytavexTextView popularText;
    @BindView(R.id.all_text) public CytavexTextView allText;

    /**
     * Only one pair of adapters is created per screen: the language pair when selectionType is 0
     * and the currency pair when it is 1.
     */
    public LanguageOptionsAdapter languageAdapter, popularLanguageAdapter;
    public CurrencyOptionsAdapter currencyAdapter, popularCurrencyAdapter;

    public List<LanguageOptionsModel> languageOptions, popularLanguageOptions;
    public List<ActiveLanguageResponse> activeLanguages, popularLanguages;
    public List<CurrencyOptionsModel> currencyOptions, popularCurrencyOptions;

    /**
     * Read once by initContent. The value 0 builds the language lists and 1 builds the currency
     * lists; any other value leaves the lists, adapters and listeners unset.
     */
    public int selectionType;
    public ActiveLanguageViewModel viewModel;

    @Inject
    public ActiveLanguageViewModelFactory viewModelFactory;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_language_and_currency_selection;
    }

    @Override
    public void onSetup() {
        // Passing the fragment to ViewModelProviders scopes the view model to this fragment's
        // lifetime, and the injected factory builds it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ActiveLanguageViewModel.class);
        observeViewModel(viewModel);
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initContent() {
        //language
        if (selectionType == 0) {

            // The field holds the session's own list object, not a copy, so both see the same
            // entries.
            activeLanguages = session.activeLanguageList;

            // In language mode the popular heading is hidden only when the active language list is
            // empty, even if no popular options get built below.
            if(activeLanguages.isEmpty()){
                popularText.setVisibility(View.GONE);
            }else{
                popularText.setVisibility(View.VISIBLE);
                popularText.setText(TextFormatter.translate("popular_languages_title"));
            }
            allText.setText(TextFormatter.translate("all_languages_title"));


            // The image parameter is a template in which "{languageCode}" is swapped for each
            // code; for example, a template ending in "/{languageCode}.png" with code "en-GB"
            // becomes "/en-GB.png".
            String imageUrlFromSession = session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.LANGUAGE_FLAG);
            languageOptions = new ArrayList<>();
            popularLanguages = new ArrayList<>();
            popularLanguageOptions = new ArrayList<>();

            popularLanguages = session.popularLanguageList;

            // Each active language becomes one unselected option, and its index goes into the
            // constructor's last argument.
            for (int i = 0; i < activeLanguages.size(); i++) {
                String languageTitle = activeLanguages.get(i).nativeName;
                String languageCode = activeLanguages.get(i).code;
                languageOptions.add(new LanguageOptionsModel(imageUrlFromSession.replace("{languageCode}", languageCode), languageTitle, activeLanguages.get(i).code, false,activeLanguages.get(i).index));
            }

            //popular languages

            for (ActiveLanguageResponse response : popularLanguages) {
                String languageTitle = response.nativeName;
                String languageCode = response.code;
                    // Entries from the popular list are kept only if they are flagged popular and
                    // have a popularIndex; that index, not the general one, goes into the model.
                    if (response.isPopular && response.popularIndex != null) {
                        popularLanguageOptions.add(new LanguageOptionsModel(imageUrlFromSession.replace("{languageCode}", languageCode), languageTitle, languageCode, false, response.popularIndex));
                    }
            }

            // Matching uses the full code against session.selectedAppLanguage. The matching option
            // is flagged and its position set to 0 before sorting, so the comparator sees the
            // changed position.
            for (LanguageOptionsModel languageOptionsModel : languageOptions) {
                if (languageOptionsModel.languageCode.equals(session.selectedAppLanguage)) {
                    languageOptionsModel.isSelectedLanguage = true;
                    languageOptionsModel.position = 0;
                }
            }

            for (LanguageOptionsModel languagePopularOptionsModel : popularLanguageOptions) {
                if (languagePopularOptionsModel.languageCode.equals(session.selectedAppLanguage)) {
                    languagePopularOptionsModel.isSelectedLanguage = true;
                    languagePopularOptionsModel.position = 0;
                }
            }


            // The sort must run after the selection pass, because that pass changes position
            // values.
            Collections.sort(popularLanguageOptions, new LanguageOptionsComparator());
            Collections.sort(languageOptions, new LanguageOptionsComparator());

            // The popular options go to the popular recycler and the full list to the main one.
            // Each recycler gets its own LinearLayoutManager, and items are assigned before the
            // adapter is attached.
            popularLanguageAdapter = new LanguageOptionsAdapter(getActivity());
            popuplarLanguageCurrencyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            popularLanguageAdapter.items = popularLanguageOptions;
            popularLanguageAdapter.notifyDataSetChanged();
            popuplarLanguageCurrencyRecyclerView.setAdapter(popularLanguageAdapter);

            languageAdapter = new LanguageOptionsAdapter(getActivity());
            languageCurrencyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            languageAdapter.items = languageOptions;
            languageAdapter.notifyDataSetChanged();
            languageCurrencyRecyclerView.setAdapter(languageAdapter);


            // For each popular row, the flag is cleared. Only at the tapped position, and only if
            // its code also appears in the full list, is the row re-marked, the locale set from
            // the code's first two characters (e.g. "tr-TR" gives "tr") and the session code and
            // model updated. The break leaves only the inner scan. A code shorter than two
            // characters makes substring throw.
            popularLanguageAdapter.onClickListener = (view, position) -> {
                for (int i = 0; i < popularLanguageOptions.size(); i++) {
                    popularLanguageOptions.get(i).isSelectedLanguage = false;
                    for (LanguageOptionsModel languageOptionsModel : languageOptions) {
                        if (i == position && popularLanguageOptions.get(position).languageCode.equals(languageOptionsModel.languageCode)) {
                            popularLanguageOptions.get(position).isSelectedLanguage = true;
                            LocaleContextWrapper.setLocale(getContext(), popularLanguageOptions.get(position).languageCode.substring(0, 2));
                            session.selectedAppLanguage = popularLanguageOptions.get(position).languageCode;
                            session.languageModel = popularLanguageOptions.get(position);
                            trackSelection(true, popularLanguageOptions.get(position).languageTitle);
                            break;
                        }
                    }
                }

                // This mirrors the choice into the full list by code, so both lists show the same
                // language as selected.
                for (int i = 0; i < languageOptions.size(); i++) {
                    languageOptions.get(i).isSelectedLanguage = false;
                    if (languageOptions.get(i).languageCode.equals(popularLanguageOptions.get(position).languageCode)) {
                        languageOptions.get(i).isSelectedLanguage = true;
                    }
                }

                // This saves whatever session.selectedAppLanguage holds at this point. If the
                // tapped popular code was not in the full list, that is the earlier value.
                LocaleContextWrapper.saveAppLanguage(requireContext(), session.selectedAppLanguage);
                clearSessionAndRestart();
                // These refreshes still run, because the restart below happens later, after the
                // disk task.
                languageAdapter.notifyDataSetChanged();
                popularLanguageAdapter.notifyDataSetChanged();
            };

            // The tapped language is first marked in the popular list by matching code. Then every
            // full-list flag is cleared and only the tapped row is set.
            languageAdapter.onClickListener = (view, position) -> {
                for (int j = 0; j < popularLanguageOptions.size(); j++) {
                    popularLanguageOptions.get(j).isSelectedLanguage = false;
                    if (popularLanguageOptions.get(j).languageCode.equals(languageOptions.get(position).languageCode)) {
                        popularLanguageOptions.get(j).isSelectedLanguage = true;
                    }
                }
                for (int i = 0; i < languageOptions.size(); i++) {
                    languageOptions.get(i).isSelectedLanguage = false;
                }

                languageOptions.get(position).isSelectedLanguage = true;
                // The locale takes the first two characters of the code, while the session keeps
                // the full code; both feed the saved language below.
                LocaleContextWrapper.setLocale(getContext(), languageOptions.get(position).languageCode.substring(0, 2));
                session.selectedAppLanguage = languageOptions.get(position).languageCode;
                session.languageModel =languageOptions.get(position);
                trackSelection(true, languageOptions.get(position).languageTitle);

                LocaleContextWrapper.saveAppLanguage(requireContext(), session.selectedAppLanguage);
                clearSessionAndRestart();
                languageAdapter.notifyDataSetChanged();
                popularLanguageAdapter.notifyDataSetChanged();

            };
            //currency
        } else if(selectionType == 1){
            // In currency mode the headings are always set. Visibility is decided below, from the
            // built popular options.
            popularText.setText(TextFormatter.translate("popular_currency_title"));
            allText.setText(TextFormatter.translate("all_currency_title"));
            
            currencyOptions = new ArrayList<>();
            popularCurrencyOptions = new ArrayList<>();
            //all currencies

            for (ActiveCurrencyResponse response : session.activeCurrenciesList) {
                currencyOptions.add(new CurrencyOptionsModel(response.name, response.code, false, response.symbol,response.index));
            }

            //popular currencies
            for (ActiveCurrencyResponse response : session.popularCurrenciesList) {
                if(response.isPopular) {
                    popularCurrencyOptions.add(new CurrencyOptionsModel(response.name, response.code, false, response.symbol,response.popularIndex));
                }
            }

            if(popularCurrencyOptions.isEmpty()){
                popularText.setVisibility(View.GONE);
            }else{
                popularText.setVisibility(View.VISIBLE);
            }

            for (CurrencyOptionsModel currencyOptionsPopulerModel : popularCurrencyOptions) {
                // A currency counts as current if its short name equals either the session's
                // reference code or its stored symbol.
                if (currencyOptionsPopulerModel.shortNameCurrency.equals(session.currencyReferenceCode) || currencyOptionsPopulerModel.shortNameCurrency.equals(session.currencySymbol)) {
                    currencyOptionsPopulerModel.isSelectedCurrrency = true;
                    currencyOptionsPopulerModel.position = 0;
                }
            }

            for (CurrencyOptionsModel currencyOptionsModel : currencyOptions) {
                if (currencyOptionsModel.shortNameCurrency.equals(session.currencyReferenceCode) || currencyOptionsModel.shortNameCurrency.equals(session.currencySymbol)) {
                    currencyOptionsModel.isSelectedCurrrency = true;
                    currencyOptionsModel.position = 0;
                }
            }

            Collections.sort(popularCurrencyOptions, new CurrencyOptionsComparator());
            Collections.sort(currencyOptions, new CurrencyOptionsComparator());

            popularCurrencyAdapter = new CurrencyOptionsAdapter(getActivity());
            popuplarLanguageCurrencyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            popularCurrencyAdapter.items = popularCurrencyOptions;
            popularCurrencyAdapter.notifyDataSetChanged();
            popuplarLanguageCurrencyRecyclerView.setAdapter(popularCurrencyAdapter);

            currencyAdapter = new CurrencyOptionsAdapter(getActivity());
            languageCurrencyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            currencyAdapter.items = currencyOptions;
            currencyAdapter.notifyDataSetChanged();
            languageCurrencyRecyclerView.setAdapter(currencyAdapter);

            // Every popular row is cleared, and the tapped row is re-marked while popular codes
            // are scanned against the full list. The choice is then mirrored into the full list by
            // code.
            popularCurrencyAdapter.onClickListener = (view, position) -> {
                for (int i = 0; i < popularCurrencyOptions.size(); i++) {
                    popularCurrencyOptions.get(i).isSelectedCurrrency = false;

                    for (CurrencyOptionsModel currencyOptionsModel : currencyOptions) {
                        if (popularCurrencyOptions.get(i).shortNameCurrency.equals(currencyOptionsModel.shortNameCurrency)) {
                            popularCurrencyOptions.get(position).isSelectedCurrrency = true;
                        }
                    }
                }


                for (int i = 0; i < currencyOptions.size(); i++) {
                    currencyOptions.get(i).isSelectedCurrrency = false;
                    if (currencyOptions.get(i).shortNameCurrency.equals(popularCurrencyOptions.get(position).shortNameCurrency)) {
                        currencyOptions.get(i).isSelectedCurrrency = true;
                    }
                }

                // The session fields are set first because the storage calls and the currency
                // lookup below read them.
                session.currencyReferenceCode = popularCurrencyOptions.get(position).shortNameCurrency;
                session.currencySymbol = popularCurrencyOptions.get(position).selectedCurrencySymbol;
                // The code is written to shared preferences under a fixed key, and
                // LocaleContextWrapper also stores both code and symbol.
                localStorage.sharedPreferences.edit().putString("Locale.Helper.Selected.CURRENCY", session.currencyReferenceCode).apply();
                LocaleContextWrapper.saveSelectedCurrency(CytavexApplication.sInstance, session.currencyReferenceCode, session.currencySymbol);
                popularCurrencyAdapter.notifyDataSetChanged();
                currencyAdapter.notifyDataSetChanged();

                trackSelection(false, popularCurrencyOptions.get(position).nameCurrency);
                // Finds the first currency in the application-wide session's active list whose
                // code equals the new reference code; if none matches, the result is an empty
                // Optional.
                session.activeCurrencyOptional = Stream.of(CytavexApplication.sInstance.session.activeCurrenciesList)
                        .filter(x -> x.code.equals(session.currencyReferenceCode))
                        .findFirst();
                clearSessionAndRestart();
            };

            // Same sequence as the popular listener, but the full list is the source: matching
            // codes are marked in the popular list, then only the tapped full-list row stays
            // selected.
            currencyAdapter.onClickListener = (view, position) -> {
                for (int j = 0; j < popularCurrencyOptions.size(); j++) {
                    popularCurrencyOptions.get(j).isSelectedCurrrency = false;
                    if (popularCurrencyOptions.get(j).shortNameCurrency.equals(currencyOptions.get(position).shortNameCurrency)) {
                        popularCurrencyOptions.get(j).isSelectedCurrrency = true;
                    }
                }
                for (int i = 0; i < currencyOptions.size(); i++) {
                    currencyOptions.get(i).isSelectedCurrrency = false;
                }

                currencyOptions.get(position).isSelectedCurrrency = true;

                session.currencyReferenceCode = currencyOptions.get(position).shortNameCurrency;
                session.currencySymbol = currencyOptions.get(position).selectedCurrencySymbol;

                localStorage.sharedPreferences.edit().putString("Locale.Helper.Selected.CURRENCY", session.currencyReferenceCode).apply();
                LocaleContextWrapper.saveSelectedCurrency(CytavexApplication.sInstance, session.currencyReferenceCode, session.currencySymbol);
                currencyAdapter.notifyDataSetChanged();
                popularCurrencyAdapter.notifyDataSetChanged();
                trackSelection(false, currencyOptions.get(position).nameCurrency);
                session.activeCurrencyOptional = Stream.of(CytavexApplication.sInstance.session.activeCurrenciesList)
                        .filter(x -> x.code.equals(session.currencyReferenceCode))
                        .findFirst();
                clearSessionAndRestart();
            };
        }

    }

    /**
     * Hides the presenter handler and resets the localization, settings and login-click flags. It
     * also sets isLanguageChanged, which both language and currency picks go through.
     */
    public void clearSessionAndRestart(){
        presenterHandler.hide();
        session.isGettinLocalizationText = false;
        session.isClickedSettings = false;
        session.isLoginClick = false;
        session.isLanguageChanged = true;

        // Drop cached data off the main thread, then restart on the UI thread
        AppExecutors.getInstance().diskIO.execute(() ->{
            // The delete finishes before the restart runnable is posted, so the restart finds the
            // localization table already emptied. requireActivity throws if the fragment has been
            // detached by the time this task runs.
            AppDb.getDatabase(requireActivity()).localizationTextDao().delete();
            requireActivity().runOnUiThread(new LanguageChangeRestartRunnable(this));
        });

    }

    /**
     * The category comes from login state and the action from the selection kind. For example, a
     * logged-out currency pick labelled "Euro" gives category "Settings" and action "Multicurrency
     * Selection".
     */
    public void trackSelection(boolean isLanguageSelection, String label) {
        String category, action;
        if (session.isLogin) {
            category = "My Account";
        } else {
            category = "Settings";
        }

        if (isLanguageSelection == true) {
            action = "Language Selection";
        } else {
            action = "Multicurrency Selection";
        }

        // Action and label are put into the built bundle by hand, overwriting any values stored
        // under those keys, and the category is passed as the event name.
        Bundle bundle = Outline.buildEventBundle(analyticsInterface, category, action, label);
        bundle.putString("action", action);
        bundle.putString("label", label);
        analyticsInterface.trackEventWithBundle(category, bundle);
    }

}
