package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;

import app.common.AlertType;
import app.common.ErrorOrigin;
import app.config.AppConstants;
import com.cytavex.androidside.data.remote.hotel.HotelApiService;
import app.hotel.detail.HotelDetailViewModel;
import app.hotel.salescontract.HotelSalesContractViewModelFactory;
import app.masterpass.viewmodel.MasterpassViewModel;
import app.masterpass.viewmodel.MasterpassViewModelFactory;
import app.presentation.viewmodel.UserViewModelFactory;
import app.util.DisplayHelper;
import app.util.ScrollHelper;
import app.util.TextFormatter;
import app.viewmodel.currency.CurrencyViewModelFactory;
import app.payment.adapter.PassengerInfoAdapter;
import app.build.support.outline.OutlineSupport;
import hotel.detail.checkout.span.HotelPreInformationSpan;
import hotel.detail.checkout.span.DistanceSalesContractSpan;
import hotel.detail.checkout.span.ClarificationSpan;
import hotel.detail.checkout.span.CookieSpan;
import hotel.detail.checkout.span.TermsOfUseSpan;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.model.CardBankIcaMobileResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.entity.hotel.HotelPassenger;
import com.cytavex.androidside.domain.model.hotel.HotelSaveCheckOutRequestModel;
import com.cytavex.androidside.domain.model.hotel.PassengerType;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPayment3DSecureFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Hotel checkout screen. It saves the checkout on the server, checks the passenger forms and the
 * payment form, and handles the purchase result. The result leads to a Masterpass purchase, a 3D
 * Secure page or an error alert.
 */
public class HotelCheckOutActivity extends CytavexActivity {
    public boolean isPayLaterSelected;
    public boolean isPurchaseInProgress;
    public String activityIdString;
    public HotelDetailViewModel hotelDetailViewModel;

    @BindView(R.id.icon_total_price)
    public CytavexImageView iconTotalPrice;

    @BindView(R.id.hotel_voucher_login_container)
    public LinearLayout loginContainerHotelVoucher;

    public MasterpassViewModel masterpassViewModel;

    @Inject
    public MasterpassViewModelFactory cardViewModel;

    @Inject
    public UserViewModelFactory userViewModelFactory;

    @BindView(R.id.travellers_hotel_info_layout)
    public FrameLayout passengerLayout;

    @BindView(R.id.credit_card_checkout)
    public FrameLayout paymentOptionsLayout;

    @BindView(R.id.price_detail_container)
    public LinearLayout priceDetailContainer;

    @BindView(R.id.price_detail_second_container)
    public LinearLayout priceDetailSecondContainer;

    @BindView(R.id.price_detail_third_container)
    public LinearLayout priceDetailThirdContainer;

    public String purchaseOrderCode;

    @Inject
    public HotelSalesContractViewModelFactory hotelSalesContractViewModelFactory;

    @BindView(R.id.root_scroll_hotel_checkout)
    public ScrollView rootScroolHotelCheckOut;

    @Inject
    public CurrencyViewModelFactory currencyViewModelFactory;

    @BindView(R.id.terms_and_conditions_textView)
    public CytavexTextView textTermsAndConditionsHotelCheckout;

    public HotelPaymentPassengerInfoFragment passengerInfoFragment;

    public int defaultPaymentType = 1;
    public int currentOtpStep = -1;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the Masterpass phone number and card selections kept in the session, so they do
        // not outlive this screen.
        session.masterpassMsisdn = null;
        session.selectedMasterpassCard = null;
        session.visibleMasterpassCard = null;
    }
    public void bindPurchaseAndTerms() {
        hotelDetailViewModel.purchaseResponse
                .a(this, hotelPurchaseResponse -> {
                    purchaseOrderCode = hotelPurchaseResponse.orderCode;
                    if (hotelPurchaseResponse.success) {
                        if (hotelPurchaseResponse.completed) {
                            handleCompletedPurchase(hotelPurchaseResponse);
                        }
                        // The redirect path is only taken when the terminal method is "OPTIONS".
                        // Any other or missing method opens the 3D Secure page. A completed
                        // purchase still goes through these checks after handleCompletedPurchase.
                        boolean showRedirectRequest = hotelPurchaseResponse.request != null && hotelPurchaseResponse.request.terminalMethod != null && !TextFormatter.isNullOrEmpty(hotelPurchaseResponse.request.terminalMethod.method) && hotelPurchaseResponse.request.terminalMethod.method.equals("OPTIONS");
                        if (showRedirectRequest) {
                            if (hotelPurchaseResponse.terminalId == 12) {

                                String amount = null;
                                // On this terminal the order code from the request replaces the
                                // one taken from the response.
                                purchaseOrderCode = hotelPurchaseResponse.request.orderCode;
                                // If "amount" appears more than once, the last value wins.
                                for (KeyValueModel keyValueModel : hotelPurchaseResponse.request.terminalData) {
                                    if (keyValueModel.key.equals("amount")) amount = keyValueModel.value;
                                }
                                // Without an amount, no Masterpass call is made.
                                if (TextFormatter.isNullOrEmpty(amount)) {
                                    return;
                                } else {
                                    // The amount must be a whole-number string, because parseInt
                                    // throws on anything else.
                                    int masterpassAmount = Integer.parseInt(amount);
                                    currentOtpStep = defaultPaymentType;
                                    InstallmentOption install = getSelectedInstallmentOption();
                                    CardBankIcaMobileResponse bankIcaResponseResponse = hotelDetailViewModel.cardBanIcaLiveData.a();
                                    // Installments are used only when more than one is chosen and
                                    // a bank ICA is known. Otherwise a single payment is made with
                                    // the same card and amount.
                                    if (install != null && install.installmentCount > 1 && bankIcaResponseResponse != null && !TextFormatter.isNullOrEmpty(bankIcaResponseResponse.bankIca)) {
                                        masterpassViewModel.purchaseWithInstallments(session.selectedMasterpassCard.getName(), masterpassAmount, purchaseOrderCode, install.installmentCount, bankIcaResponseResponse.bankIca);
                                    } else {
                                        masterpassViewModel.purchase(session.selectedMasterpassCard.getName(), masterpassAmount, purchaseOrderCode);
                                    }
                                }
                            } else if (hotelPurchaseResponse.terminalId != 59) {
                                showAlert(TextFormatter.translate("bus_payment_unsupported_payment_method"), AlertType.ERROR, ErrorOrigin.SERVICE, TextFormatter.translate("payment_purchase_error_title"));
                            }
                        } else {
                            HotelPayment3DSecureFragment hotelThreeDSecureFragment = new HotelPayment3DSecureFragment();
                            hotelThreeDSecureFragment.session = session;
                            // The order code is put into the {orderCode} placeholder of the
                            // configured redirect pattern.
                            hotelThreeDSecureFragment.paymentUrl = session.getParameters(AppConstants.HOTEL_PAYMENT).parameters.get(AppConstants.PAYMENT_REDIRECT_URL_PATTERN).replace("https://www.ticketshop.example/", "https://www.ticketshop.example/").replace("{orderCode}", purchaseOrderCode);
                            hotelThreeDSecureFragment.show(getSupportFragmentManager(),
                                    hotelThreeDSecureFragment.getTag());
                        }
                    } else {
                        handlePurchaseFailure(hotelPurchaseResponse, true);
                    }
                    // The in-progress flag is cleared after any purchase response. The error
                    // stream below clears it too.
                    isPurchaseInProgress = false;
                });
        hotelDetailViewModel.purhcaseHasError
                .a(this, aBoolean -> {
                    isPurchaseInProgress = false;
                });

        HotelSaveCheckOutRequestModel hotelSaveCheckOutRequestModel = new HotelSaveCheckOutRequestModel();
        // An empty room item id leaves id and roomId unset instead of parsing them. A non-numeric
        // id makes parseInt throw.
        if (!TextUtils.isEmpty(session.selectedRoom.roomItem.id)) {
            hotelSaveCheckOutRequestModel.id = Integer.parseInt(session.selectedRoom.roomItem.id);
        }
        hotelSaveCheckOutRequestModel.code = 0;

        // The hotel id must be numeric here. The same id is also sent unchanged as the external
        // id.
        hotelSaveCheckOutRequestModel.hotelId = Integer.parseInt(session.selectedHotel.id);
        hotelSaveCheckOutRequestModel.externalHotelId = session.selectedHotel.id;
        hotelSaveCheckOutRequestModel.searchId = session.hotelSearchId;
        hotelSaveCheckOutRequestModel.offerExpireOn = session.selectedRoom.expiresOn;
        hotelSaveCheckOutRequestModel.searchExpireOn = session.searchExpireOn;
        hotelSaveCheckOutRequestModel.offerId = session.selectedRoom.id;
        // Only the hotel's first offer is used, so the offers list must not be empty.
        hotelSaveCheckOutRequestModel.searchOfferId = session.selectedHotel.offers.get(0).id;
        hotelSaveCheckOutRequestModel.cancellationPolicy = new Gson().toJson(session.selectedRoom.cancellationPolicies);
        hotelSaveCheckOutRequestModel.searchOfferExpiresOn = session.selectedHotel.offers.get(0).expiresOn;
        hotelSaveCheckOutRequestModel.checkinDate = session.searchAvabilityResponse.checkInDate;
        hotelSaveCheckOutRequestModel.checkoutDate = session.searchAvabilityResponse.checkOutDate;
        if (!TextUtils.isEmpty(session.selectedRoom.roomItem.id))
            hotelSaveCheckOutRequestModel.roomId = Integer.parseInt(session.selectedRoom.roomItem.id);
        hotelSaveCheckOutRequestModel.boardId = Integer.parseInt(session.selectedRoom.boardItem.id);
        hotelSaveCheckOutRequestModel.roomName = session.selectedRoom.roomItem.name;
        hotelSaveCheckOutRequestModel.boardName = session.selectedRoom.boardItem.name;
        hotelSaveCheckOutRequestModel.originalRoomName = session.selectedRoom.roomItem.originalName;
        ArrayList<PassengerType> paxList = new ArrayList<>();

        HotelPassenger hotelPax = new HotelPassenger();
        hotelPax.adult = session.hotelPassengerTypeCriteria.getCount("Adult");
        // The child count is the number of child ages, not a count taken from the passenger
        // criteria.
        if (!session.hotelChildAges.isEmpty()) {
            hotelPax.child.addAll(session.hotelChildAges);
        }
        PassengerType adultPassengerType = new PassengerType();
        adultPassengerType.type = "Adult";
        adultPassengerType.value = hotelPax.adult;
        paxList.add(adultPassengerType);

        // The Child entry is always added, even with a value of 0. For example, 2 adults and child
        // ages [5, 8] give two entries: Adult with value 2 and Child with value 2.
        PassengerType childPassengerType = new PassengerType();
        childPassengerType.type = "Child";
        childPassengerType.value = hotelPax.child.size();
        paxList.add(childPassengerType);

        Gson gson = new Gson();
        hotelSaveCheckOutRequestModel.passengerCondition = gson.toJson(paxList);
        // A refundable room is sent as "R", and anything else as "NR".
        if (session.selectedRoom.isRefundable)
            hotelSaveCheckOutRequestModel.refundableType = "R";
        else
            hotelSaveCheckOutRequestModel.refundableType = "NR";

        // Save the checkout on the server; the response carries the activity id
        HotelDetailViewModel hotelDetailViewModel = this.hotelDetailViewModel;
        i.a.r.a disposables = hotelDetailViewModel.disposables;
        HotelApiService hotelApiService = hotelDetailViewModel.hotelSaveCheckOutUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        // Without a network connection the API is not called. The source comes from
        // OutlineSupport.networkUnavailable() instead.
        i.a.d_2 saveCheckOutSource = hotelApiService.networkUtils.isNetworkAvailable()
                ? hotelApiService.apiService.saveHotelCheckOut(new CytavexRequestModel<>(hotelSaveCheckOutRequestModel)).b(HotelApiService::mapSaveCheckOutResponse)
                : OutlineSupport.networkUnavailable();
        i.a.d_2 scheduledSaveCheckOut = saveCheckOutSource.b(i.a.x.a.b_3);
        disposables.c(scheduledSaveCheckOut.a(i.a.q.b.a.a()).b(disposable -> {
            hotelDetailViewModel.onSaveCheckOutStarted(disposable);
        }).a((i.a.t.d_2<String>) activityId -> hotelDetailViewModel.onSaveCheckOutSuccess(activityId),
                throwable -> hotelDetailViewModel.onSaveCheckOutError((Throwable) throwable)));

        // The value delivered here is kept as the activity id. The checkout offer is only loaded
        // after it arrives.
        this.hotelDetailViewModel.hotelSaveCheckOut
                .a(this, aBoolean -> {
                    activityIdString = aBoolean;
                    loadCheckOutOffer();
                });

        String hotelMailComment = TextFormatter.translate("hotel_payment_terms_conditions_clarification_text");
        String preSalesTerm = TextFormatter.translate("hotel_payment_presales_text");
        String distanceSellerTerm = TextFormatter.translate("hotel_payment_distance_sales_text");
        String clarificationTerm = TextFormatter.translate("hotel_payment_clarification_text");
        String cookiePolicyTerm = TextFormatter.translate("hotel_payment_cookie_policy_text");
        String termsOfUseTerm = TextFormatter.translate("hotel_payment_terms_text");

        // Each term is found by indexOf in the raw translated text. If a term is missing, indexOf
        // gives -1 and setSpan rejects the range, so every term must appear in the clarification
        // text. For example, with the text "Read the Terms now" and the term "Terms", the span
        // begins at 9 and ends at 14.
        int spanBegin1 = hotelMailComment.indexOf(preSalesTerm), spanEnd1 = spanBegin1 + preSalesTerm.length();
        int spanBegin2 = hotelMailComment.indexOf(distanceSellerTerm), spanEnd2 = spanBegin2 + distanceSellerTerm.length();
        int spanBegin3 = hotelMailComment.indexOf(clarificationTerm), spanEnd3 = spanBegin3 + clarificationTerm.length();
        int spanBegin4 = hotelMailComment.indexOf(cookiePolicyTerm), spanEnd4 = spanBegin4 + cookiePolicyTerm.length();
        int spanBegin5 = hotelMailComment.indexOf(termsOfUseTerm), spanEnd5 = spanBegin5 + termsOfUseTerm.length();

        // The offsets above come from the raw string but are applied to the Html.fromHtml result.
        // They only line up when no markup comes before a term.
        SpannableString str = new SpannableString(Html.fromHtml(hotelMailComment));

        HotelPreInformationSpan preInformationSpan = new HotelPreInformationSpan(this);
        DistanceSalesContractSpan distanceSalesContractSpan = new DistanceSalesContractSpan(this);
        ClarificationSpan clarificationSpan = new ClarificationSpan(this);
        CookieSpan cookieSpan = new CookieSpan(this);
        TermsOfUseSpan termsOfUseSpan = new TermsOfUseSpan(this);

        str.setSpan(preInformationSpan, spanBegin1, spanEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        OutlineSupport.applyStyleSpan(1, str, spanBegin1, spanEnd1, 0);

        str.setSpan(distanceSalesContractSpan, spanBegin2, spanEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        OutlineSupport.applyStyleSpan(1, str, spanBegin2, spanEnd2, 0);

        str.setSpan(clarificationSpan, spanBegin3, spanEnd3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        OutlineSupport.applyStyleSpan(1, str, spanBegin3, spanEnd3, 0);

        str.setSpan(cookieSpan, spanBegin4, spanEnd4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        OutlineSupport.applyStyleSpan(1, str, spanBegin4, spanEnd4, 0);

        str.setSpan(termsOfUseSpan, spanBegin5, spanEnd5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        OutlineSupport.applyStyleSpan(1, str, spanBegin5, spanEnd5, 0);

        // LinkMovementMethod is what makes the clickable spans respond to taps.
        textTermsAndConditionsHotelCheckout.setLinksClickable(true);
        textTermsAndConditionsHotelCheckout.setMovementMethod(LinkMovementMethod.getInstance());
        textTermsAndConditionsHotelCheckout.setText(str, TextView.BufferType.SPANNABLE);
    }

    public boolean hasPendingPayment = false;

    @OnClick({R.id.total_price_container, R.id.total_price_second_container})
    public void showPriceDetail(){
        trackEventWithValue("Hotel Checkout", "paymentDetailAreaReveal");
        Bundle bundleCS = new Bundle();
        bundleCS.putString("action","paymentDetailAreaReveal");
        trackEventWithBundle("Hotel Checkout", bundleCS);
        // The second container is only changed when a voucher response exists. The arrow icon is
        // set again below either way.
        if(session.voucherResponse != null){
            if (hasPendingPayment) {
                priceDetailSecondContainer.setVisibility(View.VISIBLE);
                iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);
            } else {
                priceDetailSecondContainer.setVisibility(View.GONE);
                iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_down);

            }
        }


        if (hasPendingPayment) {
            priceDetailContainer.setVisibility(View.VISIBLE);
            priceDetailThirdContainer.setVisibility(View.VISIBLE);
            iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);
        } else {
            priceDetailContainer.setVisibility(View.GONE);
            priceDetailThirdContainer.setVisibility(View.GONE);
            iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_down);
        }
        // The flag is read before it is flipped. Because it starts as false, the first tap hides
        // the detail containers and shows the down arrow, and the next tap shows them.
        hasPendingPayment = !hasPendingPayment;

    }

    /**
     * The passenger info fragment must already be added, because its passenger pages are read
     * directly.
     */
    public final boolean validatePassengerInput() {
        // The 30 dp offset stops the scroll target a little above the section it scrolls to.
        int keyboardOffet = DisplayHelper.dpToPx(this, 30.0F);
        HotelPaymentPassengerInfoFragment passengerInfoFragment = this.passengerInfoFragment;
        boolean allPassengersValid = true;

        for (int i = 0; i < passengerInfoFragment.passengerFragments.size(); i++) {
            HotelPaymentPassengerFragment passengerFragment = passengerInfoFragment.passengerFragments.get(i);
            boolean isPassengerValid = false;

            // The first failing field is marked and focused
            checks:
            {
                if (passengerFragment.phoneNumberInput.isActive()) {
                    try {
                        Phonenumber.PhoneNumber phoneNumber = passengerFragment.phoneUtil.parse(passengerFragment.phoneCountryCode
                                + passengerFragment.phoneNumberInput.getInputString(), passengerFragment.phoneRegion);
                        if (!(passengerFragment.isPhoneNumberValid = passengerFragment.phoneUtil.isValidNumber(phoneNumber))) {
                            passengerFragment.phoneNumberInput.setStatus(9);
                            passengerFragment.phoneNumberInput.editText.requestFocus();
                            break checks;
                        }
                    } catch (NumberParseException e) {
                        Log.e(" was thrown: ", e.toString());
                        break checks;
                    }
                }
                if (passengerFragment.emailAddressInput.isActive() && !passengerFragment.emailAddressInput.isValid()) {
                    passengerFragment.emailAddressInput.setStatus(9);
                    passengerFragment.emailAddressInput.editText.requestFocus();
                } else if (!passengerFragment.userNameInput.isValid()) {
                    passengerFragment.userNameInput.setStatus(9);
                    passengerFragment.userNameInput.editText.requestFocus();
                } else if (!passengerFragment.userSurNameInput.isValid()) {
                    passengerFragment.userSurNameInput.setStatus(9);
                    passengerFragment.userSurNameInput.editText.requestFocus();
                } else if (passengerFragment.userTCInput.isActive() && !passengerFragment.userTCInput.isValid()
                        && passengerFragment.indexOfPage == 0 && !passengerFragment.notTCCheckBox.isChecked()) {
                    passengerFragment.userTCInput.setStatus(9);
                    passengerFragment.userTCInput.editText.requestFocus();
                } else if (passengerFragment.passengerType.equals("Adult") && !passengerFragment.genderMaleRadioButton.isChecked()
                        && !passengerFragment.genderFemaleRadioButton.isChecked()) {
                    passengerFragment.showAlertMessage(TextFormatter.translate("input_gender_error_message"), AlertType.WARNING,
                            ErrorOrigin.CLIENT, TextFormatter.translate("input_gender_error_title"));
                } else if (passengerFragment.isBirthDateOptional()
                        || !passengerFragment.passengerType.equals("Child") && !passengerFragment.passengerType.equals("Infant")
                        || passengerFragment.birthDatePickerLayout.hasSelectedDate() || passengerFragment.birthDate != null) {
                    isPassengerValid = true;
                } else {
                    passengerFragment.birthDatePickerLayout.setStatus(9);
                    passengerFragment.birthDatePickerLayout.pickerView.requestFocus();
                }
            }

            // Validation stops at the first invalid passenger. The pager and the adapter selection
            // move to that passenger only when there is more than one page.
            if (!isPassengerValid) {
                if (passengerInfoFragment.passengerFragments.size() > 1) {
                    passengerInfoFragment.passengersViewPager.a(i, false);
                    PassengerInfoAdapter passengerAdapter = passengerInfoFragment.passengerAdapter;
                    passengerAdapter.selectedPosition = i;
                    passengerAdapter.notifyDataSetChanged();
                }
                allPassengersValid = false;
                break;
            }
        }

        // Passenger errors come first. The payment form is only checked once every passenger is
        // valid, and only when pay-later is not chosen.
        if (!allPassengersValid) {
            ScrollHelper.scrollViewTo(rootScroolHotelCheckOut, 0, ((int) passengerLayout.getY()) - keyboardOffet, true);
            return false;
        }
        if (!isPayLaterSelected && !validatePaymentForm()) {
            ScrollHelper.scrollViewTo(rootScroolHotelCheckOut, 0, ((int) paymentOptionsLayout.getY()) - keyboardOffet, true);
            return false;
        }
        return true;

    }

    public void showVoucherLogin() {
        session.showCouponInput = true;
        session.isLoginClick = false;
        loginContainerHotelVoucher.setVisibility(View.VISIBLE);
        loadCheckoutData();
    }

    public void addPassengerInfoFragment() {

        // Each call replaces the stored fragment, and validatePassengerInput reads that field.
        passengerInfoFragment = new HotelPaymentPassengerInfoFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        d.m.d.y fragmentTransaction = new d.m.d.a(fragmentManager);
        fragmentTransaction.a(R.id.travellers_hotel_info_layout, passengerInfoFragment, null);
        fragmentTransaction.c();
    }
}
