package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import pelriren.masterpass.attributes.MasterPassEditText;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.FlightPurchasePayment;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.MuttasRequestValue;
import com.cytavex.androidside.domain.entity.PaymentCardMasterpass;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.PurchasePaymentCard;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.domain.model.FlightPurchaseRequest;
import com.cytavex.androidside.domain.model.FlightPurchaseResponse;
import com.cytavex.androidside.domain.model.MasterpassResponse;
import com.cytavex.androidside.domain.model.MuttasUpsellParam;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.common.FlightVoucherNonRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.MuttasUpsellFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PriorityVipSupportFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.activity.FlightPaymentResultActivity;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.useinsider.insider.Insider;

import app.main.core.data.parameter.ParameterKeys;
import app.storage.StorageKeys;
import app.analytics.AnalyticsEventType;
import app.analytics.RangeListener;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.payment.di.constants.PaymentConstants;
import app.phonecode.adapter.PhoneCodeAdapter;
import app.phonecode.model.PhoneCode;
import app.util.CurrencyFormatter;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the flight checkout screen. It builds the purchase request, applies vouchers, sets the
 * contact phone code and runs the Masterpass OTP step, then hands the result to the result screen.
 */
public class FlightPaymentActivity extends FlightPaymentAbstractActivity implements RangeListener {

    public MuttasUpsellFragment muttasUpsellFragment;
    public PriorityVipSupportFragment priorityVipSupportFragment;
    public PhoneCodeAdapter phoneCodeAdapter;
    public ArrayList<PhoneCode> phoneCodes;
    public String dialCode;
    public String countryCode;

    // Set once an OTP has been submitted from the Masterpass dialog
    public boolean isCheckoutTracked;

    public MasterpassOtpDialog masterpassOtpDialog;
    public String pendingPurchaseKey;

    public AllocateData allocateData;

    @BindView(R.id.flight_journey_voucher_description_info_image)
    public CytavexImageView descriptionInfoImageFlightJourneyVoucher;
    @BindView(R.id.flight_journey_voucher_description_info_text)
    public CytavexTextView descriptionInfoTextFlightJourneyVoucher;
    @BindView(R.id.flight_journey_voucher_code_button)
    public CytavexTextView flightJourneyVoucherAddButton;
    @BindView(R.id.flight_payment_voucher_code_container)
    public LinearLayout flightJourneyVoucherCodeContainer;
    @BindView(R.id.flight_journey_voucher_code_text)
    public CytavexEditText flightJourneyVoucherCodeText;
    @BindView(R.id.flight_payment_voucher_code_delete_container)
    public LinearLayout flightJourneyVoucherDeleteContainer;
    @BindView(R.id.flight_journey_voucher_code_delete_text)
    public CytavexTextView flightJourneyVoucherDeleteText;
    @BindView(R.id.flight_journey_voucher_updown_image)
    public CytavexImageView flightJourneyVoucherUpDownImg;
    @BindView(R.id.flight_payment_voucher_description_info_container)
    public LinearLayout flightVoucherDescriptionInfoContainer;

    public boolean isAllowedSmsAndMailPermission;
    public boolean isVoucherOpened;

    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;

    /**
     * These stay zero unless a Muttas upsell is chosen. They are sent to the result screen only
     * when the upsell is selected.
     */
    public int muttasTicketCount = 0;
    public double muttasUpsellPrice = 0;

    @BindView(R.id.flight_journey_voucher_price_description_textView)
    public CytavexTextView priceDescriptionTextFlightJourneyVoucher;
    @BindView(R.id.flight_journey_voucher_price_layout)
    public LinearLayout priceLayoutFlightJourneyVoucher;
    @BindView(R.id.flight_journey_voucher_price_textView)
    public CytavexTextView priceTextFlightJourneyVoucher;

    public String purchaseOrderCode;

    /**
     * Used as the Adjust revenue and the price shown on the result screen. A value of exactly zero
     * makes buildPurchaseRequest skip the payment option check.
     */
    public double purchaseTotalPrice;

    /**
     * Holds the voucher's discounted price once a voucher with a discount is applied, without the
     * Muttas upsell.
     */
    public double ticketDraftFinalPrice;

    @BindView(R.id.contact_phone_code_title)
    public CytavexTextView titlePhoneCode;
    @BindView(R.id.total_price_textView)
    public CytavexTextView totalPriceTextView;
    @BindView(R.id.vip_support_layout)
    public FrameLayout vipSupportLayout;

    public FlightJourney flightJourney;
    public FlightPaymentOptionsFragment paymentOptionsFragment;
    public String passengerEmail = "";

    public void onPurchaseSuccess(FlightPurchaseResponse flightPurchaseResponse, AllocateData allocateData) {
        purchaseOrderCode = flightPurchaseResponse.orderCode;
        // Store allocateData in the field before goToFlightPaymentResult runs, because that method
        // serializes the field rather than this parameter.
        this.allocateData = allocateData;
        // Send Purchase Event to adjust
        AdjustEvent purchaseFinished = new AdjustEvent("ADJUST_TOKEN_PURCHASE_FINISHED");
        Adjust.trackEvent(purchaseFinished);

        // This must be read before the flag is set to true further down. Otherwise the "purchased
        // before" and "returned to purchase" events would also fire on a user's first purchase.
        Boolean isUserPurchasedBefore = localStorage.getBoolean(StorageKeys.USER_PURCHASED_TICKET_BEFORE, false);
        if (isUserPurchasedBefore) {
            Adjust.trackEvent(new AdjustEvent("ADJUST_TOKEN_PURCHASED_BEFORE"));
            Adjust.trackEvent(new AdjustEvent("ADJUST_TOKEN_RETURNED_TO_PURCHASE"));
        }

        sendPurchaseAnalytics(flightJourney, flightPurchaseResponse, AnalyticsEventType.FLIGHT_PURCHASE);
        localStorage.putBoolean(StorageKeys.USER_PURCHASED_TICKET_BEFORE, true);

        // Store purchase attributes on the Insider user
        Insider.Instance.getCurrentUser().a("last_flight_ticket_date", new Date());
        Insider.Instance.getCurrentUser().a("last_payment_method", session.lastPaymentMethod);

        // send purchase event to adjust with purchase price
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_TOKEN_PURCHASE_REVENUE");
        // Adjust receives "TL" in place of "TRY". Every other journey currency is passed through
        // unchanged.
        if (allocateData.journey.currency.equals("TRY")) {
            adjustEvent.setRevenue(purchaseTotalPrice, "TL");
        } else {
            adjustEvent.setRevenue(purchaseTotalPrice, allocateData.journey.currency);
        }
        Adjust.trackEvent(adjustEvent);
        Adjust.trackEvent(new AdjustEvent("ADJUST_TOKEN_FLIGHT_PURCHASE"));

        goToFlightPaymentResult(flightPurchaseResponse);
    }

    private void goToFlightPaymentResult(FlightPurchaseResponse flightPurchaseResponse) {
        Intent intent = new Intent(this, FlightPaymentResultActivity.class);

        // The passenger list is only added when non-empty. The cast requires collectPassengers to
        // return an ArrayList.
        if (!collectPassengers().isEmpty()) {
            intent.putParcelableArrayListExtra(AppConstants.PASSENGER_LIST, (ArrayList<? extends Parcelable>) collectPassengers());
        }
        intent.putExtra(AppConstants.IS_TRAVEL_INSURANCE_INCLUDED, isTravelInsuranceSelected());
        intent.putExtra(AppConstants.IS_TRAVEL_MUTTAS_INCLUDED, isMuttasUpsellSelected());
        // The receiving screen must read this extra with the same literal key.
        intent.putExtra("OBPrioritizedSupportUpsell", isVipSupportSelected());
        intent.putExtra(AppConstants.ALLOCATE_FLIGHT, serializeAllocateData(allocateData));
        // Prices cross to the result screen as strings, e.g. 1250.5 becomes "1250.5".
        intent.putExtra("paidTicketsPrice", String.valueOf(purchaseTotalPrice));
        intent.putExtra(AppConstants.FLIGHT_PURCHASE_RESPONSE, gson.toJson(flightPurchaseResponse));
        intent.putExtra(AppConstants.PASSENGER_EMAIL, passengerEmail);
        if (isMuttasUpsellSelected()) {
            intent.putExtra(AppConstants.MUTTAS_TOTAL_UPSELL_COUNT, String.valueOf(muttasTicketCount));
            intent.putExtra(AppConstants.MUTTAS_TOTAL_PRICE, String.valueOf(muttasUpsellPrice));
        }


        startActivity(intent);
        trackFlightPaymentEvent(flightJourney, AnalyticsEventType.FLIGHT_GA4);

        // The journey list screen and this screen are both finished after the result screen
        // starts.
        FlightJourneyListActivity.fjlActivty.finish();
        finish();
    }

    public final FlightPurchaseRequest buildPurchaseRequest(PurchasePaymentCard card) {
        FlightPurchaseRequest request = new FlightPurchaseRequest();
        request.successUri = session.getParameters(ParameterKeys.FLIGHT_PAYMENT).parameters.get(ParameterKeys.PAYMENT_CALLBACK_URL).replace("https://www.ticketshop.example/", "https://www.ticketshop.example/");
        request.failUri = session.getParameters(ParameterKeys.FLIGHT_PAYMENT).parameters.get(ParameterKeys.PAYMENT_CALLBACK_URL).replace("https://www.ticketshop.example/", "https://www.ticketshop.example/");
        request.allocationCode = allocateData.allocation.code;
        request.passengers = collectPassengers();
        PaymentOption paymentOption = getSelectedPaymentOption();
        // When the total is zero, the given card is used and the payment option type is not
        // consulted.
        if (purchaseTotalPrice == 0) {
            request.payment = new FlightPurchasePayment(null, card);
        } else if (paymentOption.type.equals("Card")) {
            request.payment = new FlightPurchasePayment(null, card);
        } else if (paymentOption.type.equals("ThirdParty") && paymentOption.id == 12) {

            MasterPassHelper.trackPayWithMasterPassClicked(this);

            Integer thirdPartyId = paymentOption.id;
            String msisdn = session.masterpassMsisdn;
            String uniqueId = session.selectedMasterpassCard.getUniqueId();
            // The masked PAN must be at least six characters long, or substring throws.
            String firstSixDigit = session.selectedMasterpassCard.getMaskedPan().substring(0, 6);
            // pan is the masked PAN followed directly by the msisdn with no separator. So a mask
            // ending "...7890" and msisdn "905551112233" give "...7890905551112233".
            String pan = session.selectedMasterpassCard.getMaskedPan() + session.masterpassMsisdn;
            String maskedPan = session.selectedMasterpassCard.getMaskedPan();
            // The tenth character of the card status (index 9) decides isSuggested: '1' means
            // true, anything else false. A status shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            boolean isSuggested = session.selectedMasterpassCard.getCardStatus().charAt(9) == '1' ? true : false;
            PaymentCardMasterpass masterpassCard = new PaymentCardMasterpass(msisdn, uniqueId, firstSixDigit, pan, maskedPan, isSuggested);
            // This replaces the card passed in with a "Token" card wrapping the Masterpass
            // details.
            card = new PurchasePaymentCard("Token", masterpassCard);
            request.payment = new FlightPurchasePayment(thirdPartyId, card);
        }

        if (isMuttasUpsellSelected()) {
            request.upsellProducts = new ArrayList<>();
            request.upsellProducts.add(muttasUpsellFragment.partnerCode + ":" + muttasUpsellFragment.code);

            // Add Upsell Json Array to Request
            MuttasUpsellParam param = new MuttasUpsellParam();
            JSONArray array = new JSONArray();
            // Each Muttas request value becomes one JSON object. An object whose put throws is
            // logged and left out, so the array may hold fewer entries than the session list.
            // JSONObject.put throws for NaN or infinite doubles.
            for (MuttasRequestValue value : muttasUpsellFragment.session.tempMuttasRequestForFlightPurchase) {
                JSONObject object = new JSONObject();
                try {
                    object.put("airportName", value.airportName);
                    object.put("iataCode", value.iataCode);
                    object.put("airportCode", value.airportCode);
                    object.put("isTowardsAirport", value.isTowardsAirport);
                    object.put("isForReturnFlight", value.isForReturnFlight);
                    object.put("stopCode", value.stopCode);
                    object.put("stopLocation", value.stopLocation);
                    object.put("ticketCount", value.ticketCount);
                    object.put("unitPrice", value.unitPrice);
                    object.put("departureTime", value.departureTime);
                    array.put(object);
                } catch (JSONException e) {
                    Log.e("Mutta\u015f Json Error", e.getLocalizedMessage());
                }
            }

            // The array is sent as its string form, e.g. "[{\"airportName\":...},{...}]".
            param.muttasParam = array.toString();

            request.upsellParams = param;
        }

        if (isTravelInsuranceSelected() || isVipSupportSelected()) {
            request.upsellProducts = getAgreementTexts();
        }

        // Installments are optional. With no option, terminalId and installmentCount stay unset on
        // the request.
        InstallmentOption installmentOption = getInstallmentOption();
        if (installmentOption != null) {
            request.terminalId = installmentOption.terminalId;
            request.installmentCount = installmentOption.installmentCount;
        }

        request.billingInformation = billingInformation;
        request.canUseContactInformation = isAllowedSmsAndMailPermission;
        // The coupon code is taken from the text field only while a voucher response is held in
        // the session.
        if (session.voucherResponse != null) {
            request.couponCode = flightJourneyVoucherCodeText.getString();
        }
        return request;
    }

    public void onVoucherResponse(VoucherModel voucherResponse) {
        session.voucherResponse = voucherResponse;
        flightJourneyVoucherCodeContainer.setVisibility(View.GONE);
        flightVoucherDescriptionInfoContainer.setVisibility(View.VISIBLE);
        priceLayoutFlightJourneyVoucher.setVisibility(View.VISIBLE);
        flightJourneyVoucherDeleteContainer.setVisibility(View.GONE);
        isVoucherOpened = false;
        flightJourneyVoucherUpDownImg.setImageResource(R.drawable.ic_chevron_down_circle_outline);
        if (voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_NONREFUNDABLE)
                || voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_PARTNERNONREFUNDABLE)) {
            // A non-refundable voucher with zero discount shows only header and detail text. The
            // total is not struck through, ticketDraftFinalPrice is unchanged, and the voucher is
            // not marked as applied.
            if (voucherResponse.discountAmount.doubleValue() == 0.0) {
                descriptionInfoImageFlightJourneyVoucher.setVisibility(View.GONE);
                priceDescriptionTextFlightJourneyVoucher.setText(voucherResponse.headerText);
                priceTextFlightJourneyVoucher.setVisibility(View.GONE);
                flightJourneyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"),
                        voucherResponse.couponCode));
                descriptionInfoTextFlightJourneyVoucher.setText(voucherResponse.detailText);
            } else {
                // Strike through the original total price
                totalPriceTextView.setPaintFlags(totalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                priceDescriptionTextFlightJourneyVoucher.setText(TextFormatter.translate("voucher_description_text_label"));
                double discountedPrice = voucherResponse.discountedPrice;
                // The Muttas upsell is added on top of the voucher price for display only. For
                // example, 250.0 discounted plus 40.0 Muttas shows 290.0, while
                // ticketDraftFinalPrice stays 250.0.
                double displayedPrice = isMuttasUpsellSelected() ? discountedPrice + muttasUpsellPrice : discountedPrice;
                priceTextFlightJourneyVoucher.setText(CurrencyFormatter.formatPrice(displayedPrice));
                priceTextFlightJourneyVoucher.setVisibility(View.VISIBLE);
                descriptionInfoImageFlightJourneyVoucher.setVisibility(View.VISIBLE);
                descriptionInfoTextFlightJourneyVoucher.setText(voucherResponse.detailText);
                flightJourneyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"),
                        voucherResponse.couponCode));
                ticketDraftFinalPrice = voucherResponse.discountedPrice;
                setVoucherApplied(true);
                descriptionInfoImageFlightJourneyVoucher.setOnClickListener(view -> {
                    Dialog dialog = new FlightVoucherNonRefundableDialog(this);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                });
            }
        }
        // This is a separate check, not an else branch. A refundable voucher takes the
        // discounted-price path regardless of its discount amount.
        if (voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
            // Strike through the original total price
            totalPriceTextView.setPaintFlags(totalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceDescriptionTextFlightJourneyVoucher.setText(TextFormatter.translate("voucher_description_text_label"));
            double discountedPrice = voucherResponse.discountedPrice;
            double displayedPrice = isMuttasUpsellSelected() ? discountedPrice + muttasUpsellPrice : discountedPrice;
            priceTextFlightJourneyVoucher.setText(CurrencyFormatter.formatPrice(displayedPrice));
            priceTextFlightJourneyVoucher.setVisibility(View.VISIBLE);
            descriptionInfoImageFlightJourneyVoucher.setVisibility(View.VISIBLE);
            descriptionInfoTextFlightJourneyVoucher.setText(voucherResponse.detailText);
            flightJourneyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"),
                    voucherResponse.couponCode));
            ticketDraftFinalPrice = voucherResponse.discountedPrice;
            setVoucherApplied(true);
            descriptionInfoImageFlightJourneyVoucher.setOnClickListener(view -> {
                Dialog dialog = new VoucherRefundableDialog(this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            });
        }
        // VIP support is hidden whenever the discount is at least the discounted price, for
        // example a discount of 300.0 against a discounted price of 200.0.
        if (voucherResponse.discountAmount >= voucherResponse.discountedPrice) {
            vipSupportLayout.setVisibility(View.GONE);
            sendAnalyticsEvent("Flight Checkout", "VIP Support Insurance", "VIP Support Insurance Hidden for Coupon");
        } else {
            vipSupportLayout.setVisibility(View.VISIBLE);
            sendAnalyticsEvent("Flight Checkout", "VIP Support Insurance", "VIP Support Insurance Shown for Coupon");
        }
        flightJourneyVoucherAddButton.setTextColor(ContextCompat.getColor(this, R.color.greyish_brown));
        flightJourneyVoucherAddButton.setBackground(getDrawable(R.drawable.background_greyish_brown_border));
        descriptionInfoTextFlightJourneyVoucher.requestFocus();
    }

    public final void selectPhoneCountry(ArrayList<PhoneCode> phoneCodes) {

        // The region is the part after the first '-', so "de-DE" gives "DE". With no '-', indexOf
        // returns -1 and substring(0) compares the whole language tag.
        int index = session.selectedAppLanguage.indexOf('-');
        // The loop does not stop at the first match. If several entries match, the last one sets
        // dialCode and countryCode, and each match keeps Selected set to true.
        for (int i = 0; i < phoneCodes.size(); i++) {

            if (phoneCodes.get(i).Code.equalsIgnoreCase(session.selectedAppLanguage.substring(index + 1).toUpperCase())) {

                // Both tr-TR and en-US select +90 TR. This branch runs only if some entry's code
                // matches the region ("TR" or "US").
                if (session.selectedAppLanguage.equals("tr-TR") || session.selectedAppLanguage.equals("en-US")) {

                    titlePhoneCode.setText("+90 TR");
                    selectPhoneCode("90");
                } else {

                    titlePhoneCode.setText(String.format("%s %s", phoneCodes.get(i).Code, phoneCodes.get(i).Value));
                    dialCode = phoneCodes.get(i).Value;
                    countryCode = phoneCodes.get(i).Code;
                    phoneCodes.get(i).Selected = true;
                }

            } else if (session.selectedAppLanguage.equals("sr-SR") && phoneCodes.get(i).Code.equalsIgnoreCase("RS")) {

                titlePhoneCode.setText(String.format("%s %s", phoneCodes.get(i).Code, phoneCodes.get(i).Value));
                dialCode = phoneCodes.get(i).Value;
                countryCode = phoneCodes.get(i).Code;
                phoneCodes.get(i).Selected = true;
            }

        }

    }

    public void showMasterpassError(MasterpassResponse masterpassResponse) {
        String errorMessage = MasterPassHelper.mapServiceError(getResources(), masterpassResponse).message;
        trackPreAddedCardsFoundMessage(errorMessage, AlertType.ERROR, ErrorOrigin.CLIENT);
    }

    public void showMasterpassOtpDialog(String message, String uniqueId, boolean isShowAlert) {
        // The add-card checkbox is cleared both when the dialog opens and when it is dismissed.
        masterpassAddCardCheckBox.setChecked(false);
        if (isShowAlert) {
            // With isShowAlert, the dialog also receives this activity as a third constructor
            // argument.
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme, this);
        } else {
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme);
        }
        masterpassOtpDialog.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        masterpassOtpDialog.setCancelable(false);
        // getIdentifier returns 0 when the resource does not exist, so the divider lookup may find
        // nothing, hence the null check.
        int dividerId = masterpassOtpDialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = masterpassOtpDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        masterpassOtpDialog.message = message;
        masterpassOtpDialog.otpListener = new MasterpassOtpDialog.OtpListener() {

            @Override
            public void onSubmit(MasterPassEditText otp) {
                // The flag is set as soon as an OTP is submitted, before validation has a result.
                isCheckoutTracked = true;
                masterpassViewModel.validateOtp(otp, uniqueId);
            }

            @Override
            public void onResend() {
                masterpassViewModel.resendOtp(uniqueId);
            }
        };
        masterpassOtpDialog.show();
        masterpassOtpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                masterpassAddCardCheckBox.setChecked(false);
            }
        });
    }

    @Override
    public int getLoadingAnimationResId() {
        return R.raw.loading_flight;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_flight_payment;
    }

}
