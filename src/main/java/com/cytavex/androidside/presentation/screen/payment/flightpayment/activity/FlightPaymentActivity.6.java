package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.InstallmentOptionsDialogFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PriorityVipSupportFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.TravelInsuranceFragment;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.clicks.ClickBlocker;
import app.main.core.data.parameter.ParameterKeys;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.error.AlertMessage;
import app.analytics.RangeListener;
import bus.payment.masterpass.MasterpassState;
import flight.payment.listeners.IndicatorRunnable;
import app.phonecode.model.PhoneCode;
import app.viewmodel.BaseViewModel;
import app.util.DateFormatter;
import app.util.DisplayHelper;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Flight payment screen that validates contact and passenger input, builds card and 3D Secure
 * requests, and shows upsell options. It listens for keyboard height changes so it can adjust the
 * scroll view and the mail suggestion list.
 */
public class FlightPaymentActivity extends FlightPaymentAbstractActivity implements RangeListener {

    //region Design/Views
// ===========================================================

    @BindView(R.id.contact_info_phone_inputLayout)
    public CytavexInputLayout phoneInputLayout;
    @BindView(R.id.contact_info_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;
    @BindView(R.id.contact_phone_code_spinner)
    public Spinner spinnerPhoneCode;
    @BindView(R.id.masterpass_add_card_textView)
    public CytavexTextView masterpassInfoTextView;
    @BindView(R.id.masterpass_terms_card_textView)
    public CytavexTextView masterpassTermsCardTextView;

    @BindView(R.id.root_scrollView)
    public NestedScrollView rootScrollView;
    @BindView(R.id.travel_insurance_layout)
    public FrameLayout travelInsuranceLayout;
    @BindView(R.id.mail_suggestion_layout)
    public ConstraintLayout mailSuggestionLayout;

//endregion


    //region Constants
    // ================================================================

    public int statusNone = -1;
    public int statusActive = 1;
    public int stepThird = 3;

    //endregion

    //region Fragments
    // ================================================================

    public FlightPaymentPassengerInfoFragment passengerInfoFragment;
    public FlightPaymentOptionsFragment paymentOptionsFragment;
    public PriorityVipSupportFragment priorityVipSupportFragment;
    public TravelInsuranceFragment travelInsuranceFragment;

    //endregion

    public ClickBlocker blocker = new ClickBlocker();
    public CompositeDisposable disposables = new CompositeDisposable();
    public PhoneNumberUtil phoneUtil = null;

    // region General Methods
    // ================================================================


    public void observePhoneInput() {
        Disposable phoneValidityDisposable =
                phoneInputLayout.validityObservable
                        .b(Schedulers.b_3)
                        .a(AndroidSchedulers.mainThread())
                        .b(value -> {
                            if (value) {
                                // Load Upsell Offer
                                if (areContactDetailsValid()) {
                                    loadUpsellOffers();
                                }

                                // The boxed result is null-checked before unboxing to avoid a
                                // NullPointerException.
                                if (masterpassManager.isMasterpassExist.b() != null && masterpassManager.isMasterpassExist.b()) {
                                    // The msisdn is set and the user is checked only while no
                                    // stored card is visible.
                                    if (session.visibleMasterpassCard == null) {
                                        session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), dialCode);

                                        // check Show Masterpass Checkbox
                                        if (!isInstallmentSelected) {
                                            masterPassCheckBoxSignal.a(true);
                                        }

                                        masterpassViewModel.checkMasterpassUser(session.masterpassMsisdn);
                                    }
                                }

                            }

                            // This is reset after every emission, so a selected installment
                            // suppresses the checkbox signal for one validity change only.
                            // updatePassengers also runs on every emission, valid or not.
                            isInstallmentSelected = false;
                            updatePassengers(allocateData.allocation.passengers);

                        });

        // This adds to the superclass's disposables field, which the field of the same name
        // declared here hides. It is not added to this class's container.
        super.disposables.c(phoneValidityDisposable);
    }

    /* Validate the contact information.*/
    public final boolean validateContactInfo() {
        // The phone is checked before the mail, so only one field is marked and focused per
        // attempt.
        if (!validatePhone()) {
            return false;
        }

        if (!mailInputLayout.isValid()) {
            mailInputLayout.setStatus(9);
            mailInputLayout.editText.requestFocus();
            return false;
        }

        return true;
    }

    public final boolean validatePhone() {
        try {
            String number = dialCode + phoneInputLayout.getInputString();
            // countryCode is the default region, used when the number has no leading "+".
            // phoneUtil must be assigned before this runs because it starts out null.
            Phonenumber.PhoneNumber phoneNum = phoneUtil.parse(number, countryCode);

            // Validation also sets isUpsellAccepted as a side effect.
            isUpsellAccepted = phoneUtil.isValidNumber(phoneNum);
            if (!isUpsellAccepted) {
                phoneInputLayout.setStatus(9);
                phoneInputLayout.editText.requestFocus();
                return false;
            }
        } catch (NumberParseException e) {
            // On a parse failure the field is not marked or focused; the method only returns
            // false.
            Log.e(" was thrown: ", e.toString());
            return false;
        }

        return true;
    }

    public final void setupMasterpassTexts() {
        String addCardTextStrHtml = TextFormatter.getText("masterpass_info_message");

        SpannableString addCardTextStr = new SpannableString(Html.fromHtml(addCardTextStrHtml));
        String masterpassTermsCardTextHtml = TextFormatter.getText("bus_masterpass_terms_and_conditions_text");
        SpannableString masterpassTermsCardTextStr = new SpannableString(Html.fromHtml(masterpassTermsCardTextHtml));


            ClickableSpan clickableSpanTermsAndCondition = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    if (!blocker.tryClick()) {
                        showWebViewDialog("https://www.masterpassturkiye.com/TermsAndConditions.aspx", true);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removing the default link underline and recoloring lets UnderlineSpan decide
                    // which parts look underlined.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(FlightPaymentActivity.this, R.color.text_color_dark_gray));
                }
            };


            ClickableSpan clickableSpanInformation = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    showAlert(
                            TextFormatter.getFormattedText("masterpass_information_dialog_text", true),
                            AlertType.PLAIN,
                            ErrorOrigin.CLIENT,
                            TextFormatter.getText("what_is_label"));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(FlightPaymentActivity.this, R.color.text_color_dark_gray));
                }
            };


            // These offsets are character positions in the localized text after HTML parsing.
            // Rewording any translation shifts them, and setSpan throws IndexOutOfBoundsException
            // if the text is shorter than the end offset.
            addCardTextStr.setSpan(clickableSpanTermsAndCondition, 107, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (LocaleContextWrapper.getSelectedLanguage(this).equals("tr")) {
                // The underline starts one character after the clickable range (133 vs 132).
                addCardTextStr.setSpan(clickableSpanInformation, 132, 149, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addCardTextStr.setSpan(new UnderlineSpan(), 133, 149, 0);
            } else if(LocaleContextWrapper.getSelectedLanguage(this).equals("sr")) {
                // The same span object is set again here. Android moves an attached span to its
                // new range, so for "sr" the terms link covers 95–113 instead of 107–129.
                addCardTextStr.setSpan(clickableSpanTermsAndCondition, 95, 113, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addCardTextStr.setSpan(clickableSpanInformation, 116, 131, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addCardTextStr.setSpan(new UnderlineSpan(), 96, 131, 0);
            } else {
                addCardTextStr.setSpan(clickableSpanInformation, 122, 139, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addCardTextStr.setSpan(new UnderlineSpan(), 123, 139, 0);
            }



        // This underline is applied for every language, after the language-specific spans.
        addCardTextStr.setSpan(new UnderlineSpan(), 111, 129, 0);

        masterpassInfoTextView.setLinksClickable(true);
        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
        masterpassInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        masterpassInfoTextView.setText(addCardTextStr, TextView.BufferType.SPANNABLE);

        masterpassTermsCardTextView.setText(masterpassTermsCardTextStr, TextView.BufferType.SPANNABLE);
    }

    public void selectPhoneCode(String dialCode) {

        for (int i = 0; i < passengerList.size(); i++) {
            // The match ignores "+", so a dialCode of "90" matches "+90", but the stored dialCode
            // keeps the "+". The loop does not break and does not clear earlier Selected flags.
            String value = passengerList.get(i).Value.replace("+", "");
            if (value.equals(dialCode)) {

                spinnerPhoneCode.setSelection(i);
                this.dialCode = passengerList.get(i).Value;
                countryCode = passengerList.get(i).Code;
                passengerList.get(i).Selected = true;
            }

        }
    }

    /**
     * Validate passenger information.
     *
     * @return true if all passenger info is valid, false otherwise.
     */
    public final boolean validatePassengers() {
        // Fields are checked in a fixed order. Each passenger stops at its first invalid field,
        // and the method stops at the first invalid passenger.
        for (int i = 0; i < passengerInfoFragment.passengerFragments.size(); i++) {
            FlightPaymentPassengerFragment pf = passengerInfoFragment.passengerFragments.get(i);
            boolean validated = false;
            if (!pf.nameInputLayout.isValid()) {
                pf.nameInputLayout.setStatus(9);
                pf.nameInputLayout.editText.requestFocus();
            } else if (!pf.surnameInputLayout.isValid()) {
                pf.surnameInputLayout.setStatus(9);
                pf.surnameInputLayout.editText.requestFocus();
            } else if (pf.tcInputLayout.isActive() && !pf.tcInputLayout.isValid()) {
                pf.tcInputLayout.setStatus(9);
                pf.tcInputLayout.editText.requestFocus();
            } else if (pf.nationalityPickerLayout.isActive() && !pf.nationalityPickerLayout.hasValue()
                    && pf.selectedNationality == null) {
                pf.nationalityPickerLayout.setStatus(9);
                pf.nationalityPickerLayout.editText.requestFocus();
            } else if (pf.passportNumberInputLayout.isActive() && !pf.passportNumberInputLayout.isValid()) {
                pf.passportNumberInputLayout.setStatus(9);
                pf.passportNumberInputLayout.editText.requestFocus();
            } else if (!pf.birthDatePickerLayout.hasValue() && pf.birthDate == null) {
                pf.birthDatePickerLayout.setStatus(9);
                pf.birthDatePickerLayout.editText.requestFocus();
            } else if (pf.isPassportEndDateRequired() && !pf.passportEndDatePickerLayout.hasValue()
                    && pf.passportEndDate == null) {
                pf.passportEndDatePickerLayout.setStatus(9);
                pf.passportEndDatePickerLayout.editText.requestFocus();
            } else if (!pf.genderMaleRadioButton.isChecked() && !pf.genderFemaleRadioButton.isChecked()) {
                pf.showAlert(TextFormatter.getText("input_gender_error_message"), AlertType.WARNING,
                        ErrorOrigin.CLIENT, TextFormatter.getText("input_gender_error_title"));
            } else if (pf.hesCodeVisible && pf.passengerHesInputLayout.isActive()
                    && !pf.passengerHesInputLayout.isValid()) {
                pf.passengerHesInputLayout.setStatus(9);
                pf.passengerHesInputLayout.editText.requestFocus();
            } else {
                validated = true;
            }

            if (!validated) {
                // Jump to the invalid pager if needed.
                if (passengerInfoFragment.passengerFragments.size() > 1) {
                    passengerInfoFragment.passengersViewPager.a(i,false);
                    passengerInfoFragment.passengerSelectorAdapter.selectedPosition = i;
                    passengerInfoFragment.passengerSelectorAdapter.notifyDataSetChanged();
                }
                return false;
            }
        }

        return true;
    }

    public MasterpassRegisterCardRequest createMasterpassRequest() {

        for (CytavexRegularFragment fragment : paymentOptionsFragment.fragments) {
            if (fragment instanceof FlightPaymentCreditCardFragment) {

                FlightPaymentCreditCardFragment creditCardFragment = (FlightPaymentCreditCardFragment) fragment;
                String validDate = creditCardFragment.expDateInputLayout.getInputString();
                // The expiry must contain "/" with numeric parts, for example "12/27" gives month
                // 12 and year 27. Otherwise parseInt or the array index throws.
                String[] valid = validDate.split("/");
                // A new checkbox that is already checked stands in for terms acceptance in the
                // request.
                CheckBox acceptTerms = new CheckBox(creditCardFragment.getContext());
                acceptTerms.setChecked(true);

                return new MasterpassRegisterCardRequest(
                        creditCardFragment.creditCardMasterpassInputLayout.getInputEditText(),
                        Integer.parseInt(valid[0]),
                        Integer.parseInt(valid[1]),
                        creditCardFragment.paymentBankCode,
                        "",
                        creditCardFragment.cvcMasterpassInputLayout.getInputEditText(),
                        acceptTerms);
            }
        }

        // Returns null when no credit card fragment is among the payment options. The first credit
        // card fragment found wins.
        return null;
    }

    public MasterpassState masterpassManager;
    public static void showInstallmentOptions(FlightPaymentActivity paymentActivity) {
        InstallmentOptionsDialogFragment installmentOptionsDialog = new InstallmentOptionsDialogFragment();
        installmentOptionsDialog.isFullScreen = true;

        Bundle bundle = new Bundle();
        bundle.putDouble(AppConstants.TOTAL_PRICE, paymentActivity.passengerTotalPrice);
        bundle.putString(AppConstants.PAYMENT_OPTIONS, paymentActivity.getPaymentOptionText(paymentActivity.allocateData.paymentOption));

        installmentOptionsDialog.setArguments(bundle);
        installmentOptionsDialog.a(paymentActivity.getSupportFragmentManager(), installmentOptionsDialog.getTag());
    }

    public void showThreeDSecure(String threeDSecureToken, String paymentGuid) {

        String url = "https://www.partnerweb.example/";

        // The configured pattern must exist and purchaseOrderCode must be non-null, or replace
        // throws a NullPointerException.
        String orderCode = session.getParameters(ParameterKeys.FLIGHT_PAYMENT).parameters.get(ParameterKeys.PAYMENT_REDIRECT_URL_PATTERN);

        orderCode = orderCode.replace("https://www.partnerweb.example/", url);
        orderCode = orderCode.replace("{orderCode}", purchaseOrderCode);

        // With code "ABC", the pattern "…/{orderCode}" becomes
        // "…/ABC?token=T&referenceNo=G&allocationCode=C". The values are appended as given.
        StringBuilder paymentUrl = new StringBuilder()
                .append(orderCode)
                .append("?token=")
                .append(threeDSecureToken)
                .append("&referenceNo=")
                .append(paymentGuid);

        paymentUrl.append("&allocationCode=").append( allocateData.allocation.code);

        FlightPayment3DSecureFragment threeDSecureFragment = new FlightPayment3DSecureFragment();
        threeDSecureFragment.session = session;
        threeDSecureFragment.paymentUrl = paymentUrl.toString();

        threeDSecureFragment.a(getSupportFragmentManager(), threeDSecureFragment.getTag());
    }

    public String dialCode;
    public String countryCode;

    public ArrayList<PhoneCode> passengerList;

    public static String getPolicyUrl(FlightPaymentActivity activity, String language, String url) {
        switch (url) {
            case "clarification":
                // Only the exact tag "tr-TR" selects the Turkish path. Any other value uses the
                // first two characters of session.selectedAppLanguage, so "en-US" gives "en". That
                // language string must be at least two characters long.
                return language.equals("tr-TR")
                        ? "https://www.journeyhub.example/aydinlatma-metni"
                        : "https://www.journeyhub.example/" + activity.session.selectedAppLanguage.substring(0, 2) + "/clarification-text";
            case "cookie":
                return language.equals("tr-TR")
                        ? "https://www.journeyhub.example/cookie-policy"
                        : "https://www.journeyhub.example/" + activity.session.selectedAppLanguage.substring(0, 2) + "/cookie-policy";
            default:
                // Unknown keys return an empty string.
                return "";
        }
    }

    /**
     * Insurance comes before VIP support. Only checked options with a non-empty key are included,
     * and the list is empty when neither fragment exists.
     */
    public List<String> getAgreementTexts() {
        List<String> list = new ArrayList<>();

        if (travelInsuranceFragment != null) {
            if (travelInsuranceFragment.isInsuranceChecked() && !TextFormatter.isNullOrEmpty(travelInsuranceFragment.getInsuranceKey())) {
                list.add(travelInsuranceFragment.getInsuranceKey());
            }
        }

        if (priorityVipSupportFragment != null) {
            if (priorityVipSupportFragment.isVipSupportChecked() && !TextFormatter.isNullOrEmpty(priorityVipSupportFragment.getUpsellCodeKey())) {
                list.add(priorityVipSupportFragment.getUpsellCodeKey());
            }
        }

        return list;
    }

    public String purchaseOrderCode;

    public AllocateData allocateData;

    @Override
    public void observeViewState(BaseViewModel model) {
        // Subscribe to screen readiness state.
        disposables.c(
                model.isReadySubject.b(readyState ->
                        runOnUiThread(new IndicatorRunnable(this, readyState))
                )
        );

        // Subscribe to screen error state.
        disposables.c(
                model.hasError.b(
                        error -> {

                            // Transform the error object to a error message object.
                            AlertMessage alertMsg = errorMessageFactory.create(this, error);

                            // Errors that the factory maps to null are not shown.
                            if (alertMsg == null) {
                                return;
                            }

                            disposables.c(
                                    showAlertDialog(alertMsg.message,
                                            alertMsg.messageType,
                                            alertMsg.alertType,
                                            alertMsg.title,
                                            alertMsg.basicButton,
                                            alertMsg.actionButton).b(
                                            option -> {
                                                option.intValue();
                                                // The full alert message is shown after the dialog,
                                                // whichever option was chosen.
                                                showAlertMessage(alertMsg);
                                            }
                                    )
                            );
                        }
                )
        );
    }

    public i.a.y.a<Boolean> masterPassCheckBoxSignal;

    public boolean isUpsellAccepted;

    public boolean isInstallmentSelected;

    public boolean awaitingMasterpassCheck;

    //endregion

    /* This is a keyboard height change listener implemented to move mail suggestion list view
    above keyboard. */

    //region Callback Interfaces/Listeners
    // ================================================================

    @Override
    public void onRangeChanged(int keyboardHeight, int maxHeight) {

        // The suggestion list moves up by the keyboard height, and returns to 0 when the keyboard
        // hides.
        mailSuggestionLayout.setTranslationY(-keyboardHeight);

        // Check if the the keyboard is shown or hidden.
        if (keyboardHeight > 0) {

            // By adding a bottom margin we are making scroll view scrollable when keyboard is opened.
            ConstraintLayout.LayoutParams rootScrollViewParams =
                    (ConstraintLayout.LayoutParams) rootScrollView.getLayoutParams();
            // A bottom margin equal to the keyboard height gives the scroll view room to scroll
            // content above the keyboard.
            rootScrollViewParams.bottomMargin = keyboardHeight;
            rootScrollView.setLayoutParams(rootScrollViewParams);

            // Make sure if there is a focused item, it's always in the fully visible area.
            View v = this.getCurrentFocus();
            if (v != null) {
                int location[] = new int[2];
                v.getLocationInWindow(location);

                final int screen_h = getResources().getDisplayMetrics().heightPixels;
                // Take heightPixels 2000, a view top at 1500 and a keyboard of 800: dy is -300.
                // With a 30dp margin of 90px at density 3, the value passed is -210. Because of
                // abs, the sign of dy does not matter.
                int dy = screen_h - location[1] - keyboardHeight;
                int margin = DisplayHelper.dpToPx(this, 30.0F);
                rootScrollView.a(0, -Math.abs(dy) + margin);
            }

            if (mailInputLayout.editText.isFocused()) {
                mailSuggestionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Remove the bottom margin from root scroll view.
            ConstraintLayout.LayoutParams rootScrollViewParams =
                    (ConstraintLayout.LayoutParams) rootScrollView.getLayoutParams();

            rootScrollViewParams.bottomMargin = 0;
            rootScrollView.setLayoutParams(rootScrollViewParams);

            mailSuggestionLayout.setVisibility(View.GONE);
        }
    }



    // endregion

    public void showTravelInsurance(UpsellOffer upsellOffer) {
        // The partner code is compared case-insensitively. A non-null offer must have a non-null
        // partnerCode.
        if (upsellOffer != null && upsellOffer.partnerCode.equalsIgnoreCase("Hepstar")) {
            travelInsuranceLayout.setVisibility(View.VISIBLE);
            // A new fragment is created on every matching call.
            travelInsuranceFragment = new TravelInsuranceFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.a(R.id.travel_insurance_layout, travelInsuranceFragment, null);
            fragmentTransaction.c();

            travelInsuranceFragment.upsellOffer = upsellOffer;
        } else {
            travelInsuranceLayout.setVisibility(View.GONE);
        }
    }

    public BrandedFare returnBrandedFare;
    public String returnFlightCode;
}
