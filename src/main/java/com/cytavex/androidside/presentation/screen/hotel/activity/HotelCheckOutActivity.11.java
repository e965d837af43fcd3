package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.PaymentCardMasterpass;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionResponse;
import com.cytavex.androidside.domain.entity.hotel.HotelPassenger;
import com.cytavex.androidside.domain.model.hotel.HotelPayment;
import com.cytavex.androidside.domain.model.hotel.HotelPaymentModel;
import com.cytavex.androidside.domain.model.hotel.HotelPurchaseRequest;
import com.cytavex.androidside.domain.model.hotel.HotelSalesContractRequest;
import com.cytavex.androidside.domain.model.hotel.HotelSubPayment;
import com.cytavex.androidside.domain.model.hotel.PassengerType;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCheckOutBillingInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.InstallmentOptionsDialogFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentOptionsFragment;
import com.cytavex.androidside.presentation.widget.CytavexEditText;

import app.main.core.data.parameter.ParameterKeys;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.analytics.MapCallback;
import app.hotel.salescontract.HotelSalesContractViewModelFactory;
import app.masterpass.viewmodel.MasterpassViewModelFactory;
import app.bus.purchase.PaymentViewModelFactory;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

public class HotelCheckOutActivity extends CytavexActivity {
    @Inject
    public HotelSalesContractViewModelFactory hotelRepository;
    @Inject
    public PaymentViewModelFactory busViewModelFactory;
    @Inject
    public MasterpassViewModelFactory cardViewModel;

    public boolean isPurchaseStarted = false;

    public String purchaseOrderCode;
    public double purchaseTotalPrice;

    public String activityIdString;
    public HotelBeginTransanctionResponse beginTransactionResponseX;

    public BillingInformation billingInformation;

    @BindView(R.id.note_hotel_reservation_number_text)
    public CytavexEditText noteHotelReservationText;

    @BindView(R.id.hotel_voucher_code_text)
    public CytavexEditText hotelVoucherCodeText;
    public HotelPaymentOptionsFragment paymentOptionsFragment;
    public boolean isPayLaterSelected;

    @Override
    public int getLoadingAnimationId() {
        return R.raw.loading_hotel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_check_out;
    }

    public static void showInstallmentOptions(HotelCheckOutActivity activity) {
        InstallmentOptionsDialogFragment installmentOptionsFragment = new InstallmentOptionsDialogFragment();
        installmentOptionsFragment.isFullScreen = true;
        Bundle bundle = new Bundle();
        // The dialog is given the selected room's price, not purchaseTotalPrice. The payment
        // options are passed as JSON because Bundle holds strings.
        bundle.putDouble(AppConstants.TOTAL_PRICE, activity.session.selectedRoom.price.amount);
        bundle.putString(AppConstants.PAYMENT_OPTIONS, activity.toJson(activity.beginTransactionResponseX.paymentOptions));
        installmentOptionsFragment.setArguments(bundle);
        installmentOptionsFragment.show(activity.getSupportFragmentManager(), installmentOptionsFragment.getTag());
    }

    public HotelSalesContractRequest buildSalesContractRequest(int documentType) {
        HotelSalesContractRequest salesContractRequest = new HotelSalesContractRequest();
        salesContractRequest.documentType = documentType;
        salesContractRequest.hotelActivityCode = activityIdString;
        // Only the first offer and the first traveller are used, and that traveller is flagged as
        // the leader. Installment is fixed at 1 for the contract.
        salesContractRequest.hotelOfferId = session.selectedHotel.offers.get(0).id;
        salesContractRequest.hotelExternalId = session.selectedHotel.id;
        salesContractRequest.installment = 1;
        salesContractRequest.traveller = getTravellers().get(0);
        salesContractRequest.traveller.isLeader = true;
        // The order date is the device's current local time, formatted without a zone, e.g.
        // 2024-05-01T14:30:00.
        salesContractRequest.orderDate = DateHelper.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss");
        salesContractRequest.beginTransactionCode = beginTransactionResponseX.beginTransactionCode;
        return salesContractRequest;
    }

    public HotelPurchaseRequest buildPurchaseRequest(boolean isPayLater) {
        return buildPurchaseRequest(isPayLater, null);
    }

    public HotelPurchaseRequest buildPurchaseRequest(boolean isPayLater, HotelSubPayment subPayment) {
        HotelPurchaseRequest purchaseRequest = new HotelPurchaseRequest();
        purchaseRequest.activityId = activityIdString;
        purchaseRequest.productId = session.selectedHotel.id;
        HotelPaymentModel hotelPaymentModel = new HotelPaymentModel();

        // The coupon code is sent only when a voucher response exists and the guest is not paying
        // later.
        if (session.voucherResponse != null) {
            if (!isPayLater) {
                hotelPaymentModel.couponCode = hotelVoucherCodeText.getString();
            }
        }
        HotelPayment hotelPayment = new HotelPayment();

        // A sub-payment passed in by the caller is used as is, and the selected payment option is
        // ignored.
        if (subPayment != null) {
            hotelPayment.payment = subPayment;
        } else {
            PaymentOption selectedPaymentOption = paymentOptionsFragment.getSelectedPaymentOption();
            // When the selected option's id is 12, the payment is built as a "Token" sub-payment
            // from the session's selected Masterpass card and MSISDN. Any other id sends a null
            // terminal id.
            if (selectedPaymentOption.id == 12) {
                MasterPassHelper.trackPayWithMasterPassClicked(this);
                hotelPayment.terminalId = selectedPaymentOption.id;
                CytavexSession session = this.session;
                String msisdn = session.masterpassMsisdn;
                String token = session.selectedMasterpassCard.getUniqueId();
                // The BIN is the first six characters of the masked PAN, so the PAN must be at
                // least six characters long.
                String bin = this.session.selectedMasterpassCard.getMaskedPan().substring(0, 6);
                String maskedCardNo = this.session.selectedMasterpassCard.getMaskedPan() + this.session.masterpassMsisdn;
                String displayCardNo = this.session.selectedMasterpassCard.getMaskedPan();
                // The card status string must have at least ten characters; a '1' at index 9 marks
                // this card as the default one.
                boolean isDefault = this.session.selectedMasterpassCard.getCardStatus().charAt(9) == '1';
                PaymentCardMasterpass paymentCardMasterpass = new PaymentCardMasterpass(msisdn, token, bin, maskedCardNo, displayCardNo, isDefault);
                hotelPayment.payment = new HotelSubPayment("Token", paymentCardMasterpass);
            } else {
                HotelSubPayment selectedSubPayment = null;
                hotelPayment.terminalId = null;

                // A voucher with a logged-in user and a total of exactly 0.0 needs no card, so the
                // sub-payment type is "none". This check comes before the pay-later check.
                if (session.voucherResponse != null && session.isLogin && purchaseTotalPrice == 0.0) {
                    selectedSubPayment = new HotelSubPayment("none");
                } else if (!isPayLater) {
                    // Card data comes from the first credit card fragment only. If no such
                    // fragment exists, the payment stays null.
                    for (CytavexRegularFragment fragment : paymentOptionsFragment.fragments) {
                        if (fragment instanceof HotelPaymentCreditCardFragment) {
                            HotelPaymentCreditCardFragment creditCardFragment = (HotelPaymentCreditCardFragment) fragment;
                            selectedSubPayment = new HotelSubPayment();
                            selectedSubPayment.type = "Card";
                            selectedSubPayment.number = creditCardFragment.creditCardInputLayout.getInputString();
                            selectedSubPayment.expiration = creditCardFragment.expDateInputLayout.getInputString();
                            selectedSubPayment.securityCode = creditCardFragment.cvcInputLayout.getInputString();
                            break;
                        }
                    }
                } else {
                    selectedSubPayment = new HotelSubPayment("PayLater");
                }
                hotelPayment.payment = selectedSubPayment;
            }
        }

        hotelPaymentModel.payment = hotelPayment;

        hotelPaymentModel.offerId = session.selectedRoom.id;
        hotelPaymentModel.travellers = getTravellers();
        // With no installment option selected, the request falls back to a single installment.
        if (getSelectedInstallmentOption() != null) {
            hotelPaymentModel.installmentCount = getSelectedInstallmentOption().installmentCount;
        } else {
            hotelPaymentModel.installmentCount = 1;
        }

        hotelPaymentModel.reservationNote = noteHotelReservationText.getString();
        hotelPaymentModel.canUseContactInformation = false;
        hotelPaymentModel.successUri = session.getParameters(ParameterKeys.HOTEL_PAYMENT).parameters.get(ParameterKeys.PAYMENT_CALLBACK_URL)
                .replace("https://www.ticket-shop.example/", "https://www.ticket-shop.example/");
        hotelPaymentModel.failUri = session.getParameters(ParameterKeys.HOTEL_PAYMENT).parameters.get(ParameterKeys.PAYMENT_CALLBACK_URL)
                .replace("https://www.ticket-shop.example/", "https://www.ticket-shop.example/");

        hotelPaymentModel.billingInformation = billingInformation;

        purchaseRequest.hotelPaymentModel = hotelPaymentModel;

        HotelPassenger hotelPassenger = new HotelPassenger();
        hotelPassenger.adult = session.hotelPassengerTypeCriteria.getCount("Adult");
        if (!session.hotelChildAges.isEmpty()) {
            hotelPassenger.child.addAll(session.hotelChildAges);
        }
        PassengerType passengerTypeAdult = new PassengerType();
        passengerTypeAdult.type = "Adult";
        passengerTypeAdult.value = hotelPassenger.adult;
        hotelPassenger.passengers.add(passengerTypeAdult);

        // The child entry is always added, even with a count of 0. Its count is the number of
        // child ages. For example, ages [4, 9] give a value of 2.
        PassengerType passengerTypeChild = new PassengerType();
        passengerTypeChild.type = "Child";
        passengerTypeChild.value = hotelPassenger.child.size();
        hotelPassenger.passengers.add(passengerTypeChild);

        purchaseRequest.hotelPassenger = hotelPassenger;
        // The same begin-transaction code is written to both the payment model and the request.
        purchaseRequest.hotelPaymentModel.beginTransactionCode = beginTransactionResponseX.beginTransactionCode;
        purchaseRequest.beginTransactionCode = purchaseRequest.hotelPaymentModel.beginTransactionCode;

        return purchaseRequest;
    }

    /**
     * This records the failed purchase and reloads the checkout offer. It then reports the failure
     * to analytics and Adjust. The alert text falls back to a localized message when the response
     * has no message.
     */
    public void handlePurchaseFailure(HotelPurchaseResponse hotelPurchaseResponse, boolean showAlert) {
        isPurchaseStarted = true;
        if (hotelPurchaseResponse != null) {
            // With a null response, purchaseOrderCode keeps its earlier value. If it was never
            // set, the tracking labels read "null - <price>".
            purchaseOrderCode = hotelPurchaseResponse.orderCode;
        }

        loadCheckOutOffer();

        if (showAlert) {
            String message = hotelPurchaseResponse.message;
            if (TextFormatter.isNullOrEmpty(message)) {
                message = TextFormatter.getLocalizedText("bus_payment_purchase_fail_no_pay_message", true);
            }

            showAlert(message, AlertType.ERROR, ErrorOrigin.SERVICE);
        }

        trackEventWithCategory("Funnel", "hotelPurchaseFail", purchaseOrderCode + " - " + CurrencyFormatter.formatCurrency(purchaseTotalPrice));
        Bundle bundle = new Bundle();
        bundle.putString("action", "hotelPurchaseFail");
        bundle.putString("label", purchaseOrderCode + " - " + CurrencyFormatter.formatCurrency(purchaseTotalPrice));
        trackEventWithBundle("Funnel", bundle);

        if (isPayLaterSelected) {
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_1"));
        } else {
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_2"));
        }

        // Any payment type other than "Card" is labelled as paying at the hotel.
        String paymentFailedTrackLabel = paymentOptionsFragment.getSelectedPaymentType().equals("Card") ? "payw/Card" : "payAtHotel";
        trackEventWithCategory("Hotel Checkout", "paymentFailed", paymentFailedTrackLabel);
        bundle = new Bundle();
        bundle.putString("action", "paymentFailed");
        bundle.putString("label", paymentFailedTrackLabel);
        trackEventWithBundle("Hotel Checkout", bundle);
    }

    public void showBillingInfoDialog(Bundle bundle, MapCallback resultDataListener) {
        HotelCheckOutBillingInfoFragment hotelCheckOutBillingInfoFragment = new HotelCheckOutBillingInfoFragment();
        hotelCheckOutBillingInfoFragment.isFullScreen = true;
        hotelCheckOutBillingInfoFragment.setArguments(bundle);
        hotelCheckOutBillingInfoFragment.resultDataListener = resultDataListener;
        // Any preset result map is emptied and dropped before showing, so the listener only sees
        // data entered in this dialog.
        Map<String, Object> resultData = hotelCheckOutBillingInfoFragment.resultData;
        if (resultData != null) {
            resultData.clear();
            hotelCheckOutBillingInfoFragment.resultData = null;
        }
        hotelCheckOutBillingInfoFragment.show(getSupportFragmentManager(), hotelCheckOutBillingInfoFragment.getTag());
    }

    public static void showWebViewSource(HotelCheckOutActivity activity, String source) {
        activity.showWebView(source, false);
    }

    public final void showWebView(String value, boolean isUrl) {
        WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        // The flag picks the bundle key, so the dialog treats the value either as a URL to load or
        // as HTML source.
        bundle.putString(isUrl ? AppConstants.WEB_VIEW_URL : AppConstants.WEB_VIEW_SOURCE, value);
        webViewDialogFragment.isFullScreen = true;
        webViewDialogFragment.setArguments(bundle);
        webViewDialogFragment.show(getSupportFragmentManager(), webViewDialogFragment.getTag());
    }

    /**
     * The language check uses the language argument. Non-Turkish links, however, take the first
     * two characters of the session's app language, which must be at least two characters long.
     * Unknown types return an empty string.
     */
    public static String getPolicyUrl(HotelCheckOutActivity activity, String language, String type) {
        switch (type) {
            case "clarification":
                return language.equals("tr-TR") ? "https://www.booking-portal.example/aydinlatma-metni" : "https://www.booking-portal.example/" + activity.session.selectedAppLanguage.substring(0, 2) + "/clarification-text";
            case "cookie":
                return language.equals("tr-TR") ? "https://www.booking-portal.example/cookie-policy" : "https://www.booking-portal.example/" + activity.session.selectedAppLanguage.substring(0, 2) + "/cookie-policy";
            default:
                return "";
        }
    }
}
