package com.cytavex.androidside.presentation.screen.payment.buspayment.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.util.MasterPassInfo;
import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikBrandedFares;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PassengerCount;
import com.cytavex.androidside.domain.entity.PassengerSeat;
import com.cytavex.androidside.domain.entity.PurchasePaymentCard;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.UpsellOfferRequestData;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PriorityVipSupportFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.TravelInsuranceFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import app.config.AppConstants;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.mobile.core.presentation.keyboard.KeyboardHeightObserver;
import app.analytics.KeyboardHeightProvider;
import bus.payment.masterpass.MasterpassState;
import app.mobile.android.presentation.viewmodel.payment.BusPaymentViewModel;
import app.presentation.viewmodel.UserViewModelFactory;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.ScrollHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class BusPaymentActivity extends CytavexActivity implements KeyboardHeightObserver {

    @BindView(R.id.contact_info_phone_inputLayout)
    public CytavexInputLayout phoneInputLayout;
    @BindView(R.id.contact_info_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;
    @BindView(R.id.root_scrollView)
    public ScrollView rootScrollView;
    @BindView(R.id.passenger_info_layout)
    public FrameLayout passengerInfoLayout;
    @BindView(R.id.payment_options_layout)
    public FrameLayout paymentOptionsLayout;
    @BindView(R.id.terms_and_conditions_checkBox)
    public CytavexCheckBox termsAndConditionsCheckBox;
    @BindView(R.id.contact_info_root_layout)
    public MaterialCardView contactInfoLayout;
    @BindView(R.id.travel_insurance_layout)
    public FrameLayout travelInsuranceLayout;
    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;
    @BindView(R.id.priority_vip_support)
    public FrameLayout vipSupportLayout;

    @Inject
    public UserViewModelFactory membershipViewModelFactory;

    public BusPaymentViewModel viewModel;
    public BusPaymentPassengerInfoFragment passengerInfoFragment;
    public BusPaymentOptionsFragment paymentOptionsFragment;
    public PriorityVipSupportFragment vipSupportFragment;
    public String selectedPhoneCode;
    public String paymentToken;
    public String currencyCode;
    public String contactMail;
    public String bookingReference;
    public boolean isPaymentReady;
    public boolean isInstallmentEnabled;
    public boolean currencyWarningEnabled;
    public boolean currencySymbolSuffixed;
    public int lastSelectedPosition = -1;

    public MasterpassState masterpassManager;

    public boolean isUpsellResponseSuccess;
    public boolean isComingFromRalriBex;

    public i.a.y.a<Boolean> upsellResponseSuccessSignal;

    public KeyboardHeightProvider keyboardHeightProvider;

    public int pendingCount = 0;
    public int defaultPassengerType = 2;
    public String purchaseOrderCode;
    public double purchaseTotalPrice;

    public Masterpass3DSecureDialog masterpass3DSecureDialog;

    public TravelInsuranceFragment travelInsuranceFragment;
    public UpsellOffer hepstarUpsellOffer;

    public i.a.y.a<Boolean> upsellVisibilitySignal;
    @BindView(R.id.bus_payment_voucher_login_container)
    public LinearLayout journeyVoucherLoginContainer;
    @BindView(R.id.bus_payment_voucher_code_container)
    public LinearLayout journeyVoucherCodeContainer;
    @BindView(R.id.bus_journey_voucher_code_text)
    public CytavexEditText journeyVoucherTextInput;

    public UpsellOffer vipUpsellOffer;
    public i.a.y.a<Boolean> vipUpsellResponseSuccessSignal;

    /**
     * Needs passengerInfoFragment and paymentOptionsFragment to be non-null once the first two
     * checks pass. Payment types "4" and "12" hide insurance.
     */
    public final boolean isTravelInsuranceVisible() {
        return travelInsuranceFragment != null && isUpsellResponseSuccess
                && !passengerInfoFragment.hasInsuranceRestriction()
                && !paymentOptionsFragment.getSelectedPaymentType().equals("4")
                && !paymentOptionsFragment.getSelectedPaymentType().equals("12");
    }

    public final boolean isVipSupportVisible() {
        return vipSupportFragment != null && vipSupportLayout.getVisibility() == View.VISIBLE
                && vipSupportFragment.isOfferSelected();
    }

    /**
     * Payment types "4" and "12" exclude the VIP offer here as well. paymentOptionsFragment must
     * be non-null when the VIP response exists.
     */
    public final boolean hasVipUpsellResponse() {
        return vipSupportFragment != null && vipSupportFragment.isUpsellResponseExist
                && !paymentOptionsFragment.getSelectedPaymentType().equals("4")
                && !paymentOptionsFragment.getSelectedPaymentType().equals("12");
    }

    public void showVoucherLogin() {
        // Both session flags are set here: the coupon input stays requested and the pending login
        // click is consumed.
        session.showCouponInput = true;

        trackEventWithCategory("Voucher", "Login", "ReturnToCheckout");
        journeyVoucherCodeContainer.setVisibility(View.GONE);
        journeyVoucherLoginContainer.setVisibility(View.VISIBLE);
        prefillUserData();
        session.isLoginClick = false;
        trackEventWithCategory("Voucher", "Login", "LoginSuccess");
    }

    public final void observePaymentPageUpdates() {
        i.a.r.b disposable = session.listenPaymentPageUpdated()
                .b(i.a.x.a.b_3)
                .a(i.a.q.b.a.a())
                .a(isRequirePaymentPagePurchased -> {
                    if (isRequirePaymentPagePurchased) {
                        // On a refresh request with no user, the voucher is dropped and the saved
                        // passengers are cleared.
                        if (session.user == null) {
                            session.voucherResponse = null;
                            showTordeLin(new ArrayList<Passenger>());
                            session.isRefreshed = false;
                        }
                    }
                }, Throwable::printStackTrace);
        disposables.c(disposable);
    }

    public void showPassengerInfoFragment() {
        passengerInfoFragment = new BusPaymentPassengerInfoFragment();
        FragmentManager fm = getSupportFragmentManager();
        d.m.d.y transaction = new d.m.d.a(fm);
        transaction.a(R.id.passenger_info_layout, passengerInfoFragment, null);
        transaction.c();
    }

    /**
     * Checks run in a fixed order, and the first failure stops the rest, so the screen scrolls
     * only to the first invalid section. The offset is 30dp above the section top, e.g. 60px at
     * density 2.0.
     */
    public final void validateAndSubmitPayment() {
        // logic is one way. if one is false, others stays false
        boolean isValid = true;
        int scrollPosition = DisplayHelper.dpToPx(this, 30.0F);

        // phone & mail
        if (!validateContactInfo()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) contactInfoLayout.getY() - scrollPosition, true);
        }

        // passenger
        if (isValid && !passengerInfoFragment.validatePassengerInfo()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - scrollPosition, true);
        }

        if (isValid && !validatePassengers()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - scrollPosition, true);
        }

        if (isValid && !passengerInfoFragment.validateAdditionalInfo()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - scrollPosition, true);
        }

        if (isValid && !passengerInfoFragment.validateDocumentInfo()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - scrollPosition, true);
        }

        // insurance
        if (isValid && isTravelInsuranceSelected()) {
            getSelectedInsuranceCodes();
            if (getSelectedInsuranceCodes().isEmpty()) {
                isValid = false;
                ScrollHelper.scrollViewTo(rootScrollView, 0, (int) travelInsuranceLayout.getY() - scrollPosition, true);
            }
        }

        // vip support insurance
        if (isValid && isVipSupportVisible()) {
            getSelectedInsuranceCodes();
            if (getSelectedInsuranceCodes().isEmpty()) {
                isValid = false;
                ScrollHelper.scrollViewTo(rootScrollView, 0, (int) vipSupportLayout.getY() - scrollPosition, true);
            } else {
                trackEventWithCategory("Bus Checkout", "VIP Support Insurance", "VIP Support Insurance Purchased");
            }
        }

        // payment options
        if (isValid && purchaseTotalPrice > 0 && !validatePaymentOption()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) paymentOptionsLayout.getY() - scrollPosition, true);
        }

        // Terms are checked last, so the alert appears only when every other section is valid.
        if (isValid && !termsAndConditionsCheckBox.isChecked()) {
            isValid = false;
            termsAndConditionsCheckBox.setSelected(true);
            termsAndConditionsCheckBox.requestFocus();
            showAlert(TextFormatter.translate("bus_payment_terms_and_conditions_error_message"),
                    AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("bus_payment_terms_and_conditions_error_title"));
        }

        if (isValid) {
            // A zero total with a voucher and a logged-in user buys with a "none" card. A zero
            // total without both falls through to the card branches below.
            if (session.voucherResponse != null && session.isLogin && purchaseTotalPrice == 0) {
                viewModel.requestBusPurchase(buildPurchaseRequest(new PurchasePaymentCard("none")));
            } else if (!masterpassAddCardCheckBox.isChecked()
                    && masterpassManager.isMasterpassExist.b() && session.selectedMasterpassCard == null) {
                MasterpassRegisterCardRequest request = buildMasterpassRegisterRequest();
                CheckBox cb = new CheckBox(this);
                cb.setChecked(false);
                request.termsAndConditions = cb;
                viewModel.requestRegisterCard(request, true);
            } else {
                viewModel.requestBusPurchase(buildPurchaseRequest(buildPaymentCard()));
            }
            // Logged on every valid submit, whichever of the three requests was sent.
            logPurchaseEvent("add_payment_info_bus");
        }
    }

    /**
     * Sends seat 1 for every passenger when the journey has branded fares, otherwise the real
     * seat.
     */
    public final void requestUpsellOffers() {
        String journeyId = String.valueOf(session.selectedGaldaVik.id);
        List<Passenger> passengerList = session.busPassengers;
        ArrayList<PassengerSeat> passengerSeatList = new ArrayList<>();

        for (int i = 0; i < session.busPassengers.size(); i++) {
            if (!session.selectedGaldaVik.brandedFaresForDetail.isEmpty()) {
                passengerSeatList.add(new PassengerSeat(1, session.busPassengers.get(i).price));
            } else {
                passengerSeatList.add(new PassengerSeat(session.busPassengers.get(i).seat,
                        session.busPassengers.get(i).price));
            }
        }

        // count passengers per type
        ArrayList<PassengerCount> passengerCounts = new ArrayList<>();
        int adultCount = 0;
        int infantCount = 0;
        int childCount = 0;
        int studentCount = 0;
        int elderlyCount = 0;
        int veteranCount = 0;
        int handicappedCount = 0;
        // passenger.type must be non-null. Types outside the seven listed are not counted.
        for (Passenger passenger : passengerList) {
            if (passenger.type.equalsIgnoreCase("Adult")) {
                adultCount++;
            } else if (passenger.type.equalsIgnoreCase("Infant")) {
                infantCount++;
            } else if (passenger.type.equalsIgnoreCase("Child")) {
                childCount++;
            } else if (passenger.type.equalsIgnoreCase("Student")) {
                studentCount++;
            } else if (passenger.type.equalsIgnoreCase("Elderly")) {
                elderlyCount++;
            } else if (passenger.type.equalsIgnoreCase("Veteran")) {
                veteranCount++;
            } else if (passenger.type.equalsIgnoreCase("Handicapped")) {
                handicappedCount++;
            }
        }
        // Only non-zero types are sent, in fixed order. For example, 2 Adult and 1 Child give
        // [Adult 2, Child 1].
        if (adultCount > 0) {
            passengerCounts.add(new PassengerCount("Adult", adultCount));
        }
        if (infantCount > 0) {
            passengerCounts.add(new PassengerCount("Infant", infantCount));
        }
        if (childCount > 0) {
            passengerCounts.add(new PassengerCount("Child", childCount));
        }
        if (studentCount > 0) {
            passengerCounts.add(new PassengerCount("Student", studentCount));
        }
        if (elderlyCount > 0) {
            passengerCounts.add(new PassengerCount("Elderly", elderlyCount));
        }
        if (veteranCount > 0) {
            passengerCounts.add(new PassengerCount("Veteran", veteranCount));
        }
        if (handicappedCount > 0) {
            passengerCounts.add(new PassengerCount("Handicapped", handicappedCount));
        }

        UpsellOfferRequestData data = new UpsellOfferRequestData("Bus", journeyId, passengerCounts, null, passengerSeatList);
        BusPaymentViewModel model = viewModel;
        i.a.d_2 offersSource = model.upsellOfferingUseCase.execute(data);
        model.disposables.c(offersSource.b(i.a.x.a.b_3).a(i.a.q.b.a.a())
                .a((i.a.t.d_2<List>) model.upsellOffering::b, throwable -> model.handleError((Throwable) throwable)));

        // A null or empty offer list returns early, so the visibility signal is not emitted for
        // that update.
        viewModel.upsellOffering.a(this, offers -> {
            if (offers == null || offers.isEmpty()) {
                return;
            }

            for (UpsellOffer offer : offers) {
                if (!TextFormatter.isNullOrEmpty(offer.partnerCode)) {
                    // Partner codes are matched as case-insensitive substrings. If several offers
                    // match the same branch, the last one wins.
                    if (TextFormatter.containsIgnoreCase(offer.partnerCode, "Hepstar") || TextFormatter.containsIgnoreCase(offer.partnerCode, "OBBusRefundGuaranteeUpsell")) {
                        hepstarUpsellOffer = offer;
                        setupTravelInsurance(offer);
                        upsellResponseSuccessSignal.a(true);
                    } else if (TextFormatter.containsIgnoreCase(offer.partnerCode, "OBPrioritizedSupportUpsell")) {
                        vipUpsellOffer = offer;
                        setupVipSupport(offer);
                        vipUpsellResponseSuccessSignal.a(true);
                    }
                }
            }

            // The offer fields are never reset here, so an offer from an earlier update keeps the
            // section visible.
            boolean isVisible = hepstarUpsellOffer != null || vipUpsellOffer != null;
            upsellVisibilitySignal.a(isVisible);
        });
    }

    public void trackCheckoutStepOne() {
        trackEventWithValue("Funnel", "checkout-1");
        trackEvent("funnel_checkout_1");
    }

    public final void trackBeginCheckout() {
        Bundle paramBundle = new Bundle();
        paramBundle.putString("quantity", "1");
        paramBundle.putString("currency", session.selectedGaldaVik.journey.currency);
        paramBundle.putDouble("price", session.selectedGaldaVik.journey.internetPrice);
        paramBundle.putString("origin", String.valueOf(session.lastSearchedOriginBusLocation.id));
        paramBundle.putString("destination", String.valueOf(session.lastSearchedDestinationBusLocation.id));
        paramBundle.putString("start_date", DateHelper.convertDateFormat(session.selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
        paramBundle.putString("content_type", "bus");
        paramBundle.putString("number_of_passengers", String.valueOf(session.busPassengers.size()));
        trackEventWithBundle("begin_checkout", paramBundle);
    }

    @SuppressLint("LongLogTag")
    public MasterPassWebView showMasterpass3DDialog() {
        // The callback template's {orderCode} is replaced with purchaseOrderCode, which must be
        // set first because String.replace throws on a null replacement.
        Log.e("showMasterpass3DDialog: ", session.getParameters(AppConstants.PAYMENT).parameters.get(AppConstants.PAYMENT_CALLBACK_URL).replace("{orderCode}", purchaseOrderCode));
        // The 3D result URL must be set before the dialog and its web view are created and shown.
        MasterPassInfo.setResultUrl3D(session.getParameters(AppConstants.PAYMENT).parameters.get(AppConstants.PAYMENT_CALLBACK_URL).replace("{orderCode}", purchaseOrderCode));

        masterpass3DSecureDialog = new Masterpass3DSecureDialog(this, this);
        masterpass3DSecureDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Not cancelable, so the user cannot back out of the 3D page with the back key.
        masterpass3DSecureDialog.setCancelable(false);

        // The title divider id may not exist on every device, hence the null check below.
        int titleDividerId = masterpass3DSecureDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = masterpass3DSecureDialog.findViewById(titleDividerId);

        if (titleDivider != null) {
            titleDivider.setBackgroundColor(d.i.f.a.a(BusPaymentActivity.this, android.R.color.transparent));
        }

        // Any dismissal unchecks the add-card box, so a later submit does not assume the card was
        // saved.
        masterpass3DSecureDialog.setOnDismissListener(dialog -> masterpassAddCardCheckBox.setChecked(false));

        masterpass3DSecureDialog.show();

        return masterpass3DSecureDialog.webView;
    }

    /**
     * Appends the suggestion text to what was typed. Nothing happens on an empty field, so a
     * suggestion is never inserted on its own.
     */
    @OnClick({R.id.email_suggest_1_container, R.id.email_suggest_2_container, R.id.email_suggest_3_container})
    public void mailSuggestionClick(TextView tv) {
        String currentMail = mailInputLayout.getInputString();
        if (!TextFormatter.isNullOrEmpty(currentMail)) {
            mailInputLayout.setText(String.format("%s%s", currentMail, tv.getText()));
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so that it reaches the caller when the activity finishes.
        if (isComingFromRalriBex) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The observer is cleared before dismiss, so no height callback reaches a destroyed
        // activity.
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.observer = null;
            keyboardHeightProvider.dismiss();
        }
        // Clears the Masterpass selection so the next payment screen starts without a stale card
        // or number.
        session.masterpassMsisdn = null;
        session.selectedMasterpassCard = null;
        session.visibleMasterpassCard = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The observer is detached while paused and reattached in onResume, so keyboard callbacks
        // reach only a resumed screen.
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.observer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.observer = this;
        }
    }

    /**
     * Rebuilds the passenger list by pairing each form fragment with the session passenger at the
     * same index, so there must be at least as many form fragments as session passengers. With a
     * null or empty session list it returns an empty list and leaves the session untouched.
     */
    public List<Passenger> buildPassengers2() {
        ArrayList<Passenger> passengers = new ArrayList<>();
        if (session != null && session.busPassengers != null && !session.busPassengers.isEmpty()) {
            // passenger data entered in the passenger forms
            ArrayList<Passenger> passengerList = new ArrayList<>();
            for (BusPaymentPassengerFragment fragment : passengerInfoFragment.passengerFragments) {
                Passenger formPassenger = new Passenger();
                formPassenger.name = fragment.fullNameInputLayout.getInputString();
                if (fragment.isGovIdSelected()) {
                    formPassenger.govId = fragment.tcInputLayout.getInputString();
                } else {
                    Location selectedNationality = fragment.selectedNationality;
                    if (selectedNationality != null) {
                        formPassenger.nationality = String.valueOf(selectedNationality.referenceCode);
                    }
                    formPassenger.passportNo = fragment.passportNumberInputLayout.getInputString();
                }
                if (fragment.disableSalesWithoutGovId) {
                    Date selectedBirthDate = fragment.selectedBirthDate;
                    if (selectedBirthDate != null) {
                        formPassenger.birthDate = DateHelper.formatDate(selectedBirthDate, "yyyy-MM-dd");
                    }
                }
                if (fragment.disableHesCodeContainer) {
                    formPassenger.hesCode = fragment.passengerHesInputLayout.getInputEditText().getInputText(false).toString();
                }
                passengerList.add(formPassenger);
            }
            GaldaVik journey = session.selectedGaldaVik;

            for (int i = 0; i < session.busPassengers.size(); i++) {
                Passenger p = new Passenger();

                // phone related operations
                if (!TextUtils.isEmpty(selectedPhoneCode)) {
                    // Strips the plus sign and spaces from the dial code, e.g. "+ 49" becomes
                    // "49", which is then put before the typed national number.
                    String selectedPhoneCodeAndroidStudio = selectedPhoneCode.replace("+", "").replace(" ", "");
                    if (!TextUtils.isEmpty(phoneInputLayout.getInputString())) {
                        p.phone = selectedPhoneCodeAndroidStudio + phoneInputLayout.getInputString();
                        p.phoneCountryCode = selectedPhoneCodeAndroidStudio;
                        observePhoneInput();
                    } else {
                        p.phone = "";
                    }
                }

                // The national number and email are set even when no dial code is selected, in
                // which case phone and phoneCountryCode stay unset.
                p.phoneNationalNumber = phoneInputLayout.getInputString();
                p.email = mailInputLayout.getInputString();
                p.name = passengerList.get(i).name;
                p.govId = passengerList.get(i).govId;
                p.passportNo = passengerList.get(i).passportNo;
                p.nationality = passengerList.get(i).nationality;
                p.journey = String.valueOf(session.selectedGaldaVik.id);
                p.seat = session.busPassengers.get(i).seat;
                p.price = session.busPassengers.get(i).price;
                // With branded fares, gender is always false and the fare code ends up as the code
                // of the last fare in the list.
                if (journey.brandedFaresForDetail.size() != 0) {
                    p.gender = false;
                    for (GaldaVikBrandedFares fare : journey.brandedFaresForDetail) {
                        p.brandedFareCode = fare.code;
                    }
                } else {
                    p.gender = session.busPassengers.get(i).gender;
                }
                p.type = session.busPassengers.get(i).type;
                p.finalPrice = session.busPassengers.get(i).finalPrice;

                // Birth date comes from the form first, then from the session passenger. If
                // neither has one it is set to null, never to an empty string.
                if (!TextUtils.isEmpty(passengerList.get(i).birthDate)) {
                    p.birthDate = passengerList.get(i).birthDate;
                } else {
                    if (!TextUtils.isEmpty(session.busPassengers.get(i).birthDate)) {
                        p.birthDate = session.busPassengers.get(i).birthDate;
                    } else {
                        p.birthDate = null;
                    }
                }

                if (!TextUtils.isEmpty(passengerList.get(i).hesCode)) {
                    p.hesCode = passengerList.get(i).hesCode;
                }
                passengers.add(p);
            }
            // The session list is replaced by the merged list, so later reads see the form data
            // instead of the passengers the screen opened with.
            session.busPassengers = passengers;
        }
        return passengers;
    }

    public void onVoucherAddResult(Boolean failed) {
        indicatorPresenter.hide();
        // failed is unboxed here, so a null value throws.
        if (failed)
            trackEventWithCategory("Voucher", "AddFail", journeyVoucherTextInput.getString());
    }

    /**
     * Holds zero to two codes, travel insurance first and then VIP. An offer whose code is null or
     * empty is left out even when it is selected.
     */
    public List<String> getSelectedInsuranceCodes() {
        ArrayList<String> insuranceCodes = new ArrayList<>();

        if (travelInsuranceFragment != null && travelInsuranceFragment.isOfferSelected()
                && !TextFormatter.isNullOrEmpty(travelInsuranceFragment.getSelectedOfferCode())) {
            insuranceCodes.add(travelInsuranceFragment.getSelectedOfferCode());
        }

        if (vipSupportFragment != null && vipSupportFragment.isOfferSelected()
                && !TextFormatter.isNullOrEmpty(vipSupportFragment.getSelectedOfferCode())) {
            insuranceCodes.add(vipSupportFragment.getSelectedOfferCode());
        }

        return insuranceCodes;
    }

}
