/*
 * Asks for a phone number with a country code, prefilled from the session, and sends the full
 * number to the host's MasterpassState check. The check result then opens the link-card screen,
 * loads the saved cards, or opens card registration. loadData must run in order: countryCodes is
 * filled from the phone-code JSON before selectPhoneCode or the language-based lookup reads it,
 * and the selectedPhoneCode chosen there is read later by the continue button. Navigation goes
 * through showFragment or replaceChildFragment. Under BusPaymentActivity or FlightPaymentActivity
 * these use the MasterpassDialogFragment parent; otherwise they use PaymentInfoActivity's own
 * methods.
 */
package com.cytavex.androidside.presentation.screen.shared.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AppConstants;
import app.analytics.FieldValidator;
import app.masterpass.listener.MasterpassRegisterPhoneInfoSpan;
import app.masterpass.listener.MasterpassRegisterPhoneTermsSpan;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.ValidationLimits;
import bus.payment.masterpass.MasterpassState;
import app.phonecode.adapter.PhoneCodeAdapter;
import app.phonecode.model.PhoneCode;
import app.util.DateFormatter;
import app.util.LocaleContextWrapper;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterpassRegisterPhoneFragment extends CytavexRegularFragment {

    public PhoneNumberUtil phoneUtil = null;

    @BindView(R.id.personal_phone_title) public CytavexTextView personalPhoneTitle;
    @BindView(R.id.phoneNumber_inputLayout) public CytavexInputLayout phoneInputLayout;
    @BindView(R.id.personal_phone_code_title) public CytavexTextView titlePhoneCode;
    @BindView(R.id.personal_phone_code_spinner) public Spinner spinnerPhoneCode;
    @BindView(R.id.continue_to_register_button) public CytavexButton continueButton;
    @BindView(R.id.register_card_phone_info_textView) public CytavexTextView registerCardPhoneInfoTextView;
    @BindView(R.id.masterpass_info_textView) public CytavexTextView infoTextView;
    @BindView(R.id.card_types_textView) public CytavexTextView cardTypesTextView;

    /**
     * Passed to MasterpassRegisterCardFragment when the check result maps to neither linking nor
     * the card list.
     */
    public String phoneNumber;

    /**
     * Value of the chosen entry, possibly containing "+" or spaces; set by selectPhoneCode or the
     * language lookup and read by the continue button.
     */
    public String selectedPhoneCode;

    public String selectedPhoneRegion;

    public PhoneCodeAdapter countryCodeAdapter;

    /**
     * Filled in loadData and given to the spinner adapter in the same order, so a list index
     * equals a spinner position in selectPhoneCode.
     */
    public ArrayList<PhoneCode> countryCodes;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_masterpass_register_phone;
    }

    @Override
    public void loadData() {

        registerCardPhoneInfoTextView.setText(TextFormatter.translate("masterpass_register_card_info_phone_message"));
        personalPhoneTitle.setText(TextFormatter.translate("phone_label"));
        titlePhoneCode.setText(TextFormatter.translate("turkey_phone_code"));
        continueButton.setText(TextFormatter.translate("continue_label"));
        infoTextView.setText(TextFormatter.translate("masterpass_info_message"));
        cardTypesTextView.setText(TextFormatter.translate("masterpass_in_use_card_types_label"));

        // Reads selectedPhoneCode before any selection below assigns it, so on a fresh instance
        // the validator receives null.
        phoneInputLayout.setValidator(new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH,
                null, selectedPhoneCode, InputErrors.getPhoneErrors(getContext())));

        if (phoneUtil == null) {
            phoneUtil = PhoneNumberUtil.getInstance();
        }

        // Rebuilt with new entries on every loadData, so Selected flags from an earlier pass do
        // not carry over.
        countryCodes = new ArrayList<>();

        Spinner spinner = spinnerPhoneCode;

        try {
            // Parse the JSON string into phone code entries.
            JSONArray jsonArray = new JSONArray(DateFormatter.getPhoneCodes(requireContext()));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                PhoneCode countryModel = new PhoneCode(item.getString("Value"),
                        item.getString("Text"),
                        item.getString("Code"),
                        item.getBoolean("Selected"));
                countryCodes.add(countryModel);
            }

            countryCodeAdapter = new PhoneCodeAdapter(getContext(), countryCodes);
            spinner.setAdapter(countryCodeAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        phoneInputLayout.setVisibleTitle(true);

        // Session codes win when both are present: region "TR" and country "90" show "TR+90" and
        // select the entry whose Value without "+" is "90".
        if (session.user.phoneRegionCode != null && session.user.phoneCountryCode != null) {
            titlePhoneCode.setText(session.user.phoneRegionCode + "+" + session.user.phoneCountryCode);
            selectPhoneCode(session.user.phoneCountryCode);
        } else {
            // Each entry's Code is matched against the region part of the language tag, e.g.
            // "de-DE" gives "DE".
            ArrayList<PhoneCode> countryModel = countryCodes;
            String languageTag = session.selectedAppLanguage;
            // The loop does not stop at a match, so when several entries match, the last one
            // decides selectedPhoneCode, and no match clears another entry's Selected flag.
            for (int i = 0; i < countryModel.size(); i++) {
                if (countryModel.get(i).Code.equalsIgnoreCase(languageTag.substring(languageTag.indexOf('-') + 1).toUpperCase())) {
                    // For "tr-TR" and "en-US", the code is forced to 90 once an entry's Code
                    // equals the tag's region, "TR" or "US". Other languages use the matching
                    // entry's own Code and Value, shown as, say, "DE +49".
                    if ((session.selectedAppLanguage.equals("tr-TR") || session.selectedAppLanguage.equals("en-US"))) {
                        titlePhoneCode.setText("+90 TR");
                        selectPhoneCode("90");
                    } else {
                        titlePhoneCode.setText(String.format("%s %s", countryModel.get(i).Code, countryModel.get(i).Value));
                        selectedPhoneCode = countryModel.get(i).Value;
                        String selectedRegion = countryModel.get(i).Code;
                        countryModel.get(i).Selected = true;
                    }
                } else if (session.selectedAppLanguage.equals("sr-SR") && countryModel.get(i).Code.equalsIgnoreCase("RS")) {
                    titlePhoneCode.setText(String.format("%s %s", countryModel.get(i).Code, countryModel.get(i).Value));
                    selectedPhoneCode = countryModel.get(i).Value;
                    String selectedRegion = countryModel.get(i).Code;
                    countryModel.get(i).Selected = true;
                }
            }
        }

        // Prefills only the national part; the country code comes from the spinner and title.
        phoneInputLayout.setText(session.user.phoneNationalNumber);

        continueButton.setOnClickListener(v -> {
            // An invalid number ends the tap without starting a check.
            if (phoneInputLayout.isValid()) {
                if (!TextUtils.isEmpty(selectedPhoneCode)) {
                    // Strips "+" and spaces, so "+ 90" becomes "90". The full number is that code
                    // followed by the national digits: "90" and "5550000000" give "905550000000".
                    // The same string is stored in the session and sent to the check.
                    String countryCode = selectedPhoneCode.replace("+", "").replace(" ", "");
                    session.user.phone = countryCode + phoneInputLayout.getInputString();
                    session.user.phoneCountryCode = countryCode;
                    getMasterpassManager().checkMasterpass.accept(session.user.phone);
                } else {
                    // Without a selection, the session's stored country code is used, so
                    // session.user.phoneCountryCode must be non-null here.
                    String countryCode = session.user.phoneCountryCode.replace("+", "").replace(" ", "");
                    session.user.phone = countryCode + phoneInputLayout.getInputString();
                    session.user.phoneCountryCode = countryCode;
                    getMasterpassManager().checkMasterpass.accept(session.user.phone);
                }

            }
        });

        String masterpassInfoMsg = TextFormatter.translate("masterpass_info_message");

        SpannableString spannableString = new SpannableString(Html.fromHtml(masterpassInfoMsg));
        MasterpassRegisterPhoneTermsSpan clickableSpan = new MasterpassRegisterPhoneTermsSpan(MasterpassRegisterPhoneFragment.this);
        MasterpassRegisterPhoneInfoSpan infoSpan = new MasterpassRegisterPhoneInfoSpan(MasterpassRegisterPhoneFragment.this);

        spannableString.setSpan(clickableSpan, 111, 129, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("tr")) {
            spannableString.setSpan(infoSpan, 132, 149, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 133, 149, 0);
        } else {
            spannableString.setSpan(infoSpan, 122, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 123, 139, 0);
        }
        spannableString.setSpan(new UnderlineSpan(), 111, 129, 0);
        infoTextView.setLinksClickable(true);
        infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        infoTextView.setText(spannableString, TextView.BufferType.SPANNABLE);

        disposables.add(getMasterpassManager().masterpassCheckResult.subscribe( t -> {
            // The account status maps to an action, and any action other than ASK_FOR_LINK_ACCOUNT
            // or GET_CARD_LIST leads to card registration.
            int action = MasterPassHelper.determineCardAction(t.checkMasterPassResult.getAccountStatus());
            if(action == MasterPassHelper.CardAction.ASK_FOR_LINK_ACCOUNT) {
                showFragment(new MasterpassLinkCardFragment());
                MasterPassHelper.trackPhoneUserWithoutPreAddedCards(this);
            }else if(action == MasterPassHelper.CardAction.GET_CARD_LIST) {
                // Marks the session as linked before asking the manager for the saved cards.
                session.isLinkedMasterpas = true;
                getMasterpassManager().getSavedCards.accept(true);
                MasterPassHelper.trackPhoneUserWithPreAddedCards(this);
            }else {
                // eğer masterpass false ise yeni kart ekleme sayfasına gidilmeli
                MasterpassRegisterCardFragment fragment = new MasterpassRegisterCardFragment();
                // When this value is empty, the card screen uses session.user.phone, which the
                // continue button has just set.
                fragment.phoneNumber = phoneNumber;
                showFragment(fragment);
            }
        }));

        disposables.add(getMasterpassManager().askForLinkMasterpassToAccount.subscribe( t -> {
            // navigate the user to link card screen
                if (t) {
                    // Posting to a Handler on the current thread's Looper runs the fragment change
                    // on a later pass of the message loop, not inside this callback.
                    new Handler().post(() -> replaceChildFragment(new MasterpassLinkCardFragment()));
                }
        }));

        // navigate the user to selectMasterpassCardList
        disposables.add(getMasterpassManager().accountCreated.subscribe( t -> {
            // Under the two payment activities this adds the card list on top inside the dialog;
            // otherwise PaymentInfoActivity replaces the current fragment.
            replaceChildFragment(new MasterpassCardListFragment());
        }));
    }

    /**
     * Unlike the card screen, this also recognises FlightPaymentActivity; other hosts get null,
     * which the continue button and the subscriptions would dereference.
     */
    public MasterpassState getMasterpassManager() {
        if (getActivity() instanceof BusPaymentActivity) {
            return ((BusPaymentActivity) getActivity()).masterpassManager;
        } else if (getActivity() instanceof PaymentInfoActivity) {
            return ((PaymentInfoActivity) getActivity()).masterpassManager;
        } else if (getActivity() instanceof FlightPaymentActivity) {
            return ((FlightPaymentActivity) getActivity()).masterpassManager;
        }
        return null;
    }

    /**
     * Compares each Value, with "+" removed, against the given code, so "+90" matches "90". A
     * match moves the spinner and marks the entry Selected. It does not stop at the first match,
     * never clears other entries' flags, and finds nothing while countryCodes is empty.
     */
    public void selectPhoneCode(String countryCode) {
        for (int i = 0; i < countryCodes.size(); i++) {
            if(countryCodes.get(i).Value.replace("+", "").equals(countryCode)){
                spinnerPhoneCode.setSelection(i);
                selectedPhoneCode = countryCodes.get(i).Value;
                String selectedRegion = countryCodes.get(i).Code;
                countryCodes.get(i).Selected = true;
            }
        }
    }

    public final MasterpassDialogFragment getParentDialog() {
        // Casts the parent; a parent of another type throws ClassCastException, and a missing
        // parent gives null.
        return ((MasterpassDialogFragment) getParentFragment());
    }

    /**
     * Under BusPaymentActivity or FlightPaymentActivity the fragment is added on top in the
     * dialog's masterpass_container rather than replacing anything; any other host is cast to
     * PaymentInfoActivity.
     */
    public void replaceChildFragment(CytavexRegularFragment fragment) {
        if (getActivity() instanceof BusPaymentActivity || getActivity() instanceof FlightPaymentActivity) {
            FragmentManager childFragmentManager = getParentDialog().getChildFragmentManager();
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
            ft.add(R.id.masterpass_container, fragment, null);
            ft.commit();
            // commit only schedules the transaction, and updateBackButton runs right after it is
            // scheduled.
            getParentDialog().updateBackButton();
        } else {
            ((PaymentInfoActivity) getActivity()).replaceFragment(fragment);
        }
    }

    /**
     * Under the two payment activities, the dialog shows the fragment and refreshes its back
     * button; any other host is cast to PaymentInfoActivity and the fragment is added there.
     */
    public void showFragment(CytavexRegularFragment fragment) {
        if (getActivity() instanceof BusPaymentActivity || getActivity() instanceof FlightPaymentActivity) {
            getParentDialog().showFragment(fragment);
            getParentDialog().updateBackButton();
        } else {
            ((PaymentInfoActivity) getActivity()).addFragment(fragment);
        }
    }

    /**
     * isUrl picks the URL key or the source key for data. The dialog is shown full screen through
     * this fragment's manager, using the tag of a not-yet-added fragment, which is null.
     */
    public static void showWebView(MasterpassRegisterPhoneFragment context, String data, boolean isUrl) {
        Bundle bundle = new Bundle();
        WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
        bundle.putString(isUrl ? AppConstants.WEB_VIEW_URL : AppConstants.WEB_VIEW_SOURCE, data);
        dialogFragment.isFullScreen = true;
        dialogFragment.setArguments(bundle);
        dialogFragment.show(context.getFragmentManager(), dialogFragment.getTag());
    }
}
