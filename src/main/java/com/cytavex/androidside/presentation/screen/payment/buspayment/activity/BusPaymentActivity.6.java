package com.cytavex.androidside.presentation.screen.payment.buspayment.activity;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import pelriren.masterpass.attributes.MasterPassEditText;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.domain.model.MasterpassResendOtpRequest;
import com.cytavex.androidside.domain.model.MasterpassResendOtpResponse;
import com.cytavex.androidside.domain.model.MasterpassResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherNonRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherRefundableDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.bus.purchase.BusPurchaseViewModel;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.presentation.listener.MasterpassOtpDialogListener;
import app.payment.di.constants.PaymentConstants;
import app.phonecode.model.PhoneCode;
import app.util.CurrencyFormatter;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

import java.util.ArrayList;

/**
 * Bus checkout screen. It handles vouchers, the total price, currency warnings, the card OTP
 * dialog and the default phone code. It is also the listener passed to the OTP dialog when resend
 * is enabled.
 */
public class BusPaymentActivity extends CytavexActivity implements MasterpassOtpDialogListener {

    @BindView(R.id.bus_payment_voucher_code_container)
    public LinearLayout journeyVoucherCodeContainer;
    @BindView(R.id.bus_payment_voucher_description_info_container)
    public LinearLayout journeyVoucherDescInfoContainer;
    @BindView(R.id.bus_payment_voucher_code_delete_container)
    public LinearLayout journeyVoucherDeleteContainer;
    @BindView(R.id.bus_journey_voucher_code_delete_text)
    public CytavexTextView journeyVoucherDeleteText;
    @BindView(R.id.bus_journey_voucher_description_info_image)
    public CytavexImageView journeyVoucherDescInfoImg;
    @BindView(R.id.bus_journey_voucher_description_info_text)
    public CytavexTextView journeyVoucherDescInfoText;
    @BindView(R.id.bus_journey_voucher_price_layout)
    public LinearLayout journeyVoucherPriceLayout;
    @BindView(R.id.bus_journey_voucher_price_textView)
    public CytavexTextView journeyVoucherPrice;
    @BindView(R.id.bus_journey_voucher_price_description_textView)
    public CytavexTextView journeyVoucherPriceDescription;
    @BindView(R.id.bus_journey_voucher_code_text)
    public CytavexEditText journeyVoucherTextInput;
    @BindView(R.id.bus_journey_voucher_updown_image)
    public CytavexImageView journeyVoucherUpDownImg;
    @BindView(R.id.payment_options_layout)
    public FrameLayout paymentOptionsLayout;
    @BindView(R.id.priority_vip_support)
    public FrameLayout vipSupportLayout;
    @BindView(R.id.currency_warning_textView)
    public CytavexTextView currencyWarningTextView;
    @BindView(R.id.masterpass_container)
    public LinearLayout masterpassContainer;
    @BindView(R.id.contact_phone_code_title)
    public CytavexTextView titlePhoneCode;
    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;
    @BindView(R.id.travel_insurance_layout)
    public FrameLayout travelInsuranceLayout;
    @BindView(R.id.travel_insurance_checkBox)
    public CytavexCheckBox travelInsuranceCheckBox;
    @BindView(R.id.travel_insurance_checkbox_textView)
    public CytavexTextView travelInsuranceTextCheckBox;
    @BindView(R.id.purchase_price_textView)
    public CytavexTextView purchasePriceTextView;
    @BindView(R.id.bus_journey_total_price_textView)
    public CytavexTextView journeyTotalPriceTextView;


    public boolean isMasterpassOtpSubmitted;
    public BusPurchaseViewModel viewModel;
    public String formattedTotalPrice;
    public double ticketDraftFinalPrice, upsellPrice, installmentPrice, vipSupportPrice;
    public String journeyCurrencyCode;
    public String displayCurrencyCode;
    public String bookingReference;
    public String purchaseOrderCode;

    public boolean currencySymbolSuffixed, currencyWarningEnabled;

    public MasterpassOtpDialog masterpassOtpDialog;

    /**
     * Applies a voucher result. paymentType and discountAmount are read without null checks. Types
     * other than the refundable and non-refundable ones only reach the VIP-support check at the
     * end.
     */
    public void applyVoucherResponse(VoucherResponse response) {
        session.voucherResponse = response.result;
        journeyVoucherCodeContainer.setVisibility(View.GONE);
        journeyVoucherDescInfoContainer.setVisibility(View.VISIBLE);
        journeyVoucherPriceLayout.setVisibility(View.VISIBLE);
        journeyVoucherDeleteContainer.setVisibility(View.GONE);
        isVoucherOpened = false;
        journeyVoucherUpDownImg.setImageResource(R.drawable.ic_chevron_down_circle_outline);

        if (response.result.paymentType.equals(PaymentConstants.VOUCHER_NONREFUNDABLE) || response.result.paymentType.equals(PaymentConstants.VOUCHER_PARTNERNONREFUNDABLE)) {
            // In this branch the price is left unchanged and updateTotalPrice is not called. The
            // voucher shows only its header and detail texts.
            if (response.result.discountAmount == 0) {
                journeyVoucherDescInfoImg.setVisibility(View.GONE);
                journeyVoucherPriceDescription.setText(response.result.headerText);
                journeyVoucherPrice.setVisibility(View.GONE);
                journeyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"), response.result.couponCode));
                journeyVoucherDescInfoText.setText(response.result.detailText);

                trackEventWithCategory("Voucher", response.result.headerText, "AddSuccess");

            } else {
                // The discounted price must be stored before updateTotalPrice runs, because
                // formattedTotalPrice, which is shown as the voucher price two lines later, is
                // rebuilt from it.
                ticketDraftFinalPrice = response.result.discountedPrice;
                updateTotalPrice(true);
                // OR-ing the flag keeps the view's other paint flags and crosses out the old total
                // next to the discounted one.
                journeyTotalPriceTextView.setPaintFlags(journeyTotalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                journeyVoucherPriceDescription.setText(TextFormatter.translate("voucher_description_text_label"));
                journeyVoucherPrice.setText(formattedTotalPrice);
                journeyVoucherPrice.setVisibility(View.VISIBLE);
                journeyVoucherDescInfoImg.setVisibility(View.VISIBLE);
                journeyVoucherDescInfoText.setText(response.result.detailText);
                journeyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"), response.result.couponCode));
                journeyVoucherDescInfoImg.setOnClickListener(v -> {
                    Dialog dialog = new VoucherNonRefundableDialog(BusPaymentActivity.this);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                });

                // longValue() drops the fraction, so a discount of 12.75 is reported as 12.
                trackCategorizedTimedEvent("Voucher", "Open Ticket", "AddSuccess", response.result.discountAmount.longValue());
            }
        }
        if (response.result.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
            ticketDraftFinalPrice = response.result.discountedPrice;
            updateTotalPrice(true);
            journeyTotalPriceTextView.setPaintFlags(journeyTotalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            journeyVoucherPriceDescription.setText(TextFormatter.translate("voucher_description_text_label"));
            journeyVoucherPrice.setText(formattedTotalPrice);
            journeyVoucherPrice.setVisibility(View.VISIBLE);
            journeyVoucherDescInfoImg.setVisibility(View.VISIBLE);
            journeyVoucherDescInfoText.setText(response.result.detailText);
            journeyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"), response.result.couponCode));
            journeyVoucherDescInfoImg.setOnClickListener(v -> {
                Dialog dialog = new VoucherRefundableDialog(BusPaymentActivity.this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            });
            trackCategorizedTimedEvent("Voucher", "Open Ticket", "AddSuccess", response.result.discountAmount.longValue());
        }
        // This runs after updateTotalPrice, so its visibility choice for the VIP support layout
        // overrides the one made there.
        if (response.result.discountAmount >= response.result.discountedPrice) {
            vipSupportLayout.setVisibility(View.GONE);

            trackEventWithCategory("Bus Checkout", "VIP Support Insurance", "VIP Support Insurance Hidden for Coupon");
            trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Hidden for Coupon");
        } else {
            vipSupportLayout.setVisibility(View.VISIBLE);
            trackEventWithCategory("Bus Checkout", "VIP Support Insurance", "VIP Support Insurance Shown for Coupon");
            trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Shown for Coupon");
        }
    }

    public double purchaseTotalPrice;

    /**
     * Recomputes the total, its formatted text, the currency warning and which options are
     * visible.
     */
    public void updateTotalPrice(boolean updateFragments) {
        // Extras are added only on a positive base, so a fully discounted ticket stays at 0 and
        // the free-ticket branch below can run. Example: draft 100 + installment 5 gives 105, then
        // upsell 10 and VIP 3 give 118; draft 0 and installment 0 give 0 whatever the extras are.
        purchaseTotalPrice = ticketDraftFinalPrice + installmentPrice;

        if (purchaseTotalPrice > 0) {
            purchaseTotalPrice = purchaseTotalPrice + upsellPrice + vipSupportPrice;
        }

        if (session.selectedGaldaVik.journey.currency.equals("RON")) {
            formattedTotalPrice = CurrencyFormatter.formatWithLei(purchaseTotalPrice);
        } else if (session.selectedGaldaVik.journey.currency.equals("BGN")) {
            formattedTotalPrice = CurrencyFormatter.formatWithCurrencyCode(purchaseTotalPrice, session.selectedGaldaVik.journey.currency);
        } else if (session.selectedGaldaVik.journey.currency.equals("EUR")) {
            formattedTotalPrice = CurrencyFormatter.formatEuro(purchaseTotalPrice);
        } else {
            // The symbol goes after the amount when the session asks for a suffix, or for SAR and
            // JOD. Otherwise it goes in front.
            if (currencySymbolSuffixed) {
                formattedTotalPrice = CurrencyFormatter.formatMaybeRounded(purchaseTotalPrice, true) + " " + session.currencySymbol;
            } else if (session.currencyReferenceCode.equals("SAR") || session.currencyReferenceCode.equals("JOD")) {
                formattedTotalPrice = CurrencyFormatter.formatMaybeRounded(purchaseTotalPrice, true) + " " + session.currencySymbol;
            } else {
                formattedTotalPrice = session.currencySymbol + " " + CurrencyFormatter.formatMaybeRounded(purchaseTotalPrice, true);
            }
        }

        if (!currencyWarningEnabled) {
            currencyWarningTextView.setVisibility(View.GONE);
        } else {
            if (!session.selectedGaldaVik.journey.currency.equals(session.currencyReferenceCode)) {
                // TRY and TL are the same currency, so no warning is needed between them
                if (!((journeyCurrencyCode.equals("TRY") && displayCurrencyCode.equals("TL")) || journeyCurrencyCode.equals("TL") && displayCurrencyCode.equals("TRY"))) {
                    currencyWarningTextView.setVisibility(View.VISIBLE);
                    // Text is set only for RON, EUR and TL/TRY. For other currencies the view is
                    // made visible with whatever text it already holds.
                    switch (session.selectedGaldaVik.journey.currency) {
                        case "RON": {
                            currencyWarningTextView.setText(
                                    String.format(
                                            TextFormatter.translate("payment_currency_pos_warning_text"),
                                            formattedTotalPrice, CurrencyFormatter.formatPrice((ticketDraftFinalPrice + upsellPrice + installmentPrice), "lei", 2),
                                            formattedTotalPrice));
                        }
                        break;

                        case "EUR": {
                            currencyWarningTextView.setText(
                                    String.format(
                                            TextFormatter.translate("payment_currency_pos_warning_text"),
                                            formattedTotalPrice, CurrencyFormatter.formatPrice((ticketDraftFinalPrice + upsellPrice + installmentPrice), "\u20ac", 2),
                                            formattedTotalPrice));
                        }
                        break;

                        case "TL":
                        case "TRY": {
                            currencyWarningTextView.setText(
                                    String.format(
                                            TextFormatter.translate("payment_currency_pos_warning_text"),
                                            formattedTotalPrice, "\u200e"
                                                    + CurrencyFormatter.formatPrice((ticketDraftFinalPrice + upsellPrice + installmentPrice), "TL", 2),
                                            formattedTotalPrice));
                        }
                        break;
                    }
                } else {
                    currencyWarningTextView.setVisibility(View.GONE);
                }
            } else {
                currencyWarningTextView.setVisibility(View.GONE);
            }
        }
        purchasePriceTextView.setText(formattedTotalPrice);

        // Exact zero means nothing is left to pay. Payment options, the stored-card container,
        // insurance and VIP support are all hidden or disabled.
        if (purchaseTotalPrice == 0) {
            paymentOptionsLayout.setClickable(false);
            paymentOptionsLayout.setFocusable(false);
            // The fragment is touched only when the caller asks for it.
            if (updateFragments) {
                paymentOptionsFragment.setLayoutsDisabled(View.VISIBLE);
            }
            masterpassContainer.setVisibility(View.GONE);
            travelInsuranceLayout.setVisibility(View.GONE);

            travelInsuranceCheckBox.setVisibility(View.GONE);
            travelInsuranceTextCheckBox.setVisibility(View.GONE);
            vipSupportLayout.setVisibility(View.GONE);
        } else {
            paymentOptionsLayout.setClickable(true);
            paymentOptionsLayout.setFocusable(true);
            if (updateFragments) {
                paymentOptionsFragment.setLayoutsDisabled(View.GONE);
            }
            journeyVoucherTextInput.setVisibility(View.VISIBLE);
            // While a stored card is selected, insurance and VIP support stay hidden.
            if (session.selectedMasterpassCard != null) {
                travelInsuranceLayout.setVisibility(View.GONE);
                vipSupportLayout.setVisibility(View.GONE);
            } else {
                travelInsuranceLayout.setVisibility(View.VISIBLE);
                vipSupportLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public BusPaymentOptionsFragment paymentOptionsFragment;
    public BusPaymentPassengerInfoFragment passengerInfoFragment;

    public static String getPolicyUrl(BusPaymentActivity context, String languageCode, String documentCode) {
        switch (documentCode) {
            case "clarification":
                {
                    if (languageCode.equals("tr-TR")) {
                        return "https://www.bus-tickets.example/aydinlatma-metni";
                    } else {
                        // The path uses the first two characters of the session language, not
                        // languageCode. A language shorter than two characters throws here.
                        return "https://www.bus-tickets.example/" + context.session.selectedAppLanguage.substring(0, 2) + "/clarification-text";
                    }
                }
            case "cookie":
                {
                    if (languageCode.equals("tr-TR")) {
                        return "https://www.bus-tickets.example/cookie-policy";
                    } else {
                        return "https://www.bus-tickets.example/" + context.session.selectedAppLanguage.substring(0, 2) + "/cookie-policy";
                    }
                }
        }
        // Any document code other than the two handled ones yields an empty string.
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_payment;
    }

    @Override
    public int getLoadingAnimationId() {
        return R.raw.loading_bus;
    }

    public int passengerInfoStep = 1;

    public int defaultPassengerType = 2;

    public void showMasterpassError(MasterpassResponse response) {
        // The service error is mapped to a message and shown as a client-origin error.
        showAlert(MasterPassHelper.mapServiceError(getResources(), response).message, AlertType.ERROR, ErrorOrigin.CLIENT);
    }

    public boolean isVoucherOpened;
    public String selectedPhoneCodeValue;

    public void showMasterpassOtpDialog(String message, String transactionId, boolean showResendButton) {
        // The add-card box is unchecked both when the dialog opens and when it is dismissed.
        masterpassAddCardCheckBox.setChecked(false);
        // Only the constructor that is given this activity as listener gets a resend option.
        if (showResendButton) {
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme, this);
        } else {
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme);
        }

        masterpassOtpDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        masterpassOtpDialog.setCancelable(false);

        // Hide the dialog's title divider
        int dividerId = masterpassOtpDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = masterpassOtpDialog.findViewById(dividerId);

        // getIdentifier can give no match, so the divider may be absent. The null check covers
        // that.
        if (divider != null) {
            divider.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        masterpassOtpDialog.message = message;
        masterpassOtpDialog.otpListener = new MasterpassOtpDialog.OtpListener() {
            @Override
            public void onSubmit(MasterPassEditText editText) {
                // This flag stays true after a submit, so later dismissals are not tracked as
                // pop-up dismissals.
                isMasterpassOtpSubmitted = true;
                BusPurchaseViewModel viewModel = BusPaymentActivity.this.viewModel;
                // The transaction id given by the caller is captured here. The result goes to the
                // view model's success or error callback.
                viewModel.disposables.c(viewModel.masterpassValidateTransactionUseCase
                        .execute(new MasterpassValidateTransactionRequest(editText, transactionId))
                        .b(i.a.x.a.b_3)
                        .a(i.a.q.b.a.a())
                        .a((i.a.t.d_2<MasterpassValidateTransactionResponse>) response -> viewModel.onMasterpassValidateTransactionSuccess(response),
                                throwable -> viewModel.onMasterpassValidateTransactionError(throwable)));
            }

            @Override
            public void onResend() {
                BusPurchaseViewModel viewModel = BusPaymentActivity.this.viewModel;
                // Resends for the same transaction id, with the result handed to the view model.
                viewModel.disposables.c(viewModel.masterpassResendOtpUseCase
                        .execute(new MasterpassResendOtpRequest(transactionId))
                        .b(i.a.x.a.b_3)
                        .a(i.a.q.b.a.a())
                        .a((i.a.t.d_2<MasterpassResendOtpResponse>) response -> viewModel.onMasterpassResendOtpSuccess(response),
                                throwable -> viewModel.onMasterpassResendOtpError(throwable)));
            }
        };
        masterpassOtpDialog.show();
        // The dismiss event is tracked only when no code was submitted.
        masterpassOtpDialog.setOnDismissListener(dialog -> {
            if (!isMasterpassOtpSubmitted) {
                trackEvent("MasterpassPopUpDismiss", "", purchaseOrderCode, null);
            }

            masterpassAddCardCheckBox.setChecked(false);
        });
    }

    public String selectedPhoneCode;

    /**
     * Preselects the phone code whose Code matches the country part of the app language, ignoring
     * case.
     */
    public final void setDefaultPhoneCode(ArrayList<PhoneCode> codes) {
        // With no dash the index is -1, so substring(index + 1) compares the whole language
        // string. For "de-DE" the compared part is "DE".
        int index = session.selectedAppLanguage.indexOf("-");

        for (int i = 0; i < codes.size(); i++) {
            if (codes.get(i).Code.equalsIgnoreCase(session.selectedAppLanguage.substring(index + 1).toUpperCase())) {
                // tr-TR and en-US always get +90 TR, but only once an entry matching their country
                // part has been found.
                if (session.selectedAppLanguage.equals("tr-TR") || session.selectedAppLanguage.equals("en-US")) {
                    this.titlePhoneCode.setText("+90 TR");
                    selectPhoneCode("90");
                } else {
                    this.titlePhoneCode.setText(String.format("%s %s", codes.get(i).Code, codes.get(i).Value));
                    selectedPhoneCodeValue = codes.get(i).Value;
                    selectedPhoneCode = codes.get(i).Code;
                    codes.get(i).Selected = true;
                }
                // Skips the sr-SR check for an entry already matched by country.
                continue;
            }
            // sr-SR also selects the RS entry. Earlier entries marked Selected are not cleared, so
            // more than one can end up selected.
            if (session.selectedAppLanguage.equals("sr-SR") && codes.get(i).Code.equalsIgnoreCase("RS")) {
                this.titlePhoneCode.setText(String.format("%s %s", codes.get(i).Code, codes.get(i).Value));
                selectedPhoneCodeValue = codes.get(i).Value;
                selectedPhoneCode = codes.get(i).Code;
                codes.get(i).Selected = true;
            }
        }
    }

}
