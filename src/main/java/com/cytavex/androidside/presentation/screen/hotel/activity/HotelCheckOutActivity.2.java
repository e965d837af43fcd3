package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import butterknife.BindView;
import butterknife.OnClick;
import app.helper.CheckOutHelper;
import app.build.support.outline.OutlineSupport;
import app.payment.di.constants.PaymentConstants;
import app.util.CurrencyFormatter;
import app.viewmodel.currency.CurrencyViewModelFactory;
import app.hotel.payment.HotelPaymentViewModel;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.common.FlightVoucherNonRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.HotelPayLaterCouponDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherRefundableDialog;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HotelCheckOutActivity extends CytavexActivity {

    public boolean isPaymentReady;
    public boolean isCouponValid;
    public Spanned formattedPrice;
    public String couponCode;
    public HotelPaymentOptionsFragment paymentOptionsFragment;

    @BindView(R.id.hotel_voucher_code_container)
    public LinearLayout voucherCodeContainer;
    @BindView(R.id.hotel_voucher_code_text)
    public CytavexEditText hotelVoucherCodeText;
    @BindView(R.id.hotel_voucher_price_layout)
    public LinearLayout priceLayoutHotelVoucher;
    @BindView(R.id.hotel_voucher_code_delete_container)
    public LinearLayout deleteContainerHotelVoucher;
    @BindView(R.id.hotel_voucher_code_delete_text)
    public CytavexTextView deleteTextHotelVoucher;
    @BindView(R.id.hotel_voucher_description_info_container)
    public LinearLayout descriptionInfoContainerHotelVoucher;
    @BindView(R.id.hotel_voucher_description_info_text)
    public CytavexTextView descriptionTextHotelVoucher;
    @BindView(R.id.hotel_voucher_price_textView)
    public CytavexTextView priceHotelVoucherText;
    @BindView(R.id.hotel_voucher_updown_image)
    public CytavexImageView iconUpdownHotelVoucher;
    @BindView(R.id.purchase_price_checkout_textView)
    public CytavexTextView textPurchasePriceHotelCheckout;
    @BindView(R.id.hotel_voucher_description_info_image)
    public CytavexImageView descriptionInfoImageHotelVoucher;
    @BindView(R.id.hotel_voucher_price_description_textView)
    public CytavexTextView priceDescriptionTextHotelVoucher;
    @BindView(R.id.hotel_voucher_code_button)
    public CytavexTextView hotelVoucherCodeButton;
    @BindView(R.id.voucher_coupon_price_detail_container)
    public LinearLayout containerVoucherCouponPriceDetail;
    @BindView(R.id.hotel_voucher_login_container)
    public LinearLayout loginContainerHotelVoucher;
    @BindView(R.id.voucher_coupon_price_detail_content)
    public CytavexTextView priceVoucherCouponPriceDetail;
    @BindView(R.id.total_price_price_detail_content)
    public CytavexTextView priceTotalPricePriceDetail;
    @BindView(R.id.icon_total_price)
    public CytavexImageView iconTotalPrice;
    @BindView(R.id.total_price_checkout)
    public CytavexTextView totalPriceTextHotelCheckout;
    @BindView(R.id.price_detail_container)
    public LinearLayout priceDetailContainer;

    @Inject
    public CurrencyViewModelFactory activeCurrencyViewModelFactory;

    public HotelPaymentViewModel hotelDetailViewModel;

    public boolean isPayLaterSelected;
    public double purchaseDraftPrice;
    public double purchaseOldPrice;
    public double purchaseTotalPrice;

    public int typeNone = -1;
    public int typeFirst = 0;
    public int typeSecond = 1;
    public int typeThird = 2;
    public int typeFourth = 3;
    public int selectedType = -1;
    public boolean primaryFlag = false;
    public boolean secondaryFlag = false;
    public int selectedPosition = -1;
    public CheckOutHelper checkOutHelper = new CheckOutHelper();
    public List<String> primaryItems = new ArrayList<>();
    public List<String> secondaryItems = new ArrayList<>();

    // Static bridges used by callbacks
    public static void callShowMessage(HotelCheckOutActivity activity, String message, boolean flag) {
        activity.showMessage(message, flag);
    }

    public static boolean callValidatePassengerInput(HotelCheckOutActivity activity) {
        return activity.validatePassengerInput();
    }

    @OnClick(R.id.hotel_voucher_code_button)
    public void addVoucherCode() {
        if (TextUtils.isEmpty(hotelVoucherCodeText.getString())) {
            return;
        }

        isCouponValid = true;
        if (isPayLaterSelected) {
            final HotelPayLaterCouponDialog flightVoucherCouponDialog = new HotelPayLaterCouponDialog(this);
            flightVoucherCouponDialog.setCancelable(false);
            flightVoucherCouponDialog.isAdded = true;
            flightVoucherCouponDialog.price = CurrencyFormatter.formatCurrency(purchaseTotalPrice);
            flightVoucherCouponDialog.setCanceledOnTouchOutside(false);
            flightVoucherCouponDialog.okListener = () -> {
                couponCode = hotelVoucherCodeText.getString();
                sendHotelVoucherRequest();
                isCouponValid = false;
                hotelDetailViewModel.hotelVoucher.observe(HotelCheckOutActivity.this, result -> {
                    session.voucherResponse = result.result;

                    voucherCodeContainer.setVisibility(View.GONE);
                    priceLayoutHotelVoucher.setVisibility(View.VISIBLE);
                    deleteContainerHotelVoucher.setVisibility(View.GONE);
                    isPaymentReady = false;
                    iconUpdownHotelVoucher.setImageResource(R.drawable.ic_chevron_down_circle_outline);

                    if (result.result.paymentType.equals(PaymentConstants.VOUCHER_NONREFUNDABLE)
                            || result.result.paymentType.equals(PaymentConstants.VOUCHER_PARTNERNONREFUNDABLE)) {

                        if (result.result.discountAmount.doubleValue() == 0) {

                            descriptionInfoImageHotelVoucher.setVisibility(View.GONE);
                            priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                            priceHotelVoucherText.setVisibility(View.GONE);
                            deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                            descriptionTextHotelVoucher.setText(result.result.detailText);
                        } else {

                            totalPriceTextHotelCheckout.setPaintFlags(totalPriceTextHotelCheckout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                            OutlineSupport.applyPrice(result.result.discountedPrice, priceHotelVoucherText);
                            priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                            deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                            purchaseDraftPrice = result.result.discountedPrice;

                            priceVoucherCouponPriceDetail.setText(OutlineSupport.stringBuilder("").append(CurrencyFormatter.formatCurrency(result.result.discountAmount.doubleValue())).toString());
                            priceTotalPricePriceDetail.setText(CurrencyFormatter.formatCurrency(result.result.discountedPrice.doubleValue()));
                            updatePrices(true);

                            priceDetailContainer.setVisibility(View.VISIBLE);
                            iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);

                            descriptionInfoImageHotelVoucher.setOnClickListener(view -> {
                                FlightVoucherNonRefundableDialog flightVoucherDialog = new FlightVoucherNonRefundableDialog(HotelCheckOutActivity.this);
                                flightVoucherDialog.setCancelable(false);
                                flightVoucherDialog.setCanceledOnTouchOutside(false);
                                flightVoucherDialog.show();
                            });
                        }
                    }

                    if (result.result.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
                        totalPriceTextHotelCheckout.setPaintFlags(totalPriceTextHotelCheckout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                        OutlineSupport.applyPrice(result.result.discountedPrice, priceHotelVoucherText);
                        priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                        deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                        purchaseDraftPrice = result.result.discountedPrice;
                        priceDetailContainer.setVisibility(View.VISIBLE);
                        iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);
                        updatePrices(true);

                        descriptionInfoImageHotelVoucher.setOnClickListener(view -> {
                            VoucherRefundableDialog flightVoucherDialog = new VoucherRefundableDialog(HotelCheckOutActivity.this);
                            flightVoucherDialog.setCancelable(false);
                            flightVoucherDialog.setCanceledOnTouchOutside(false);
                            flightVoucherDialog.show();
                        });
                    }
                    priceDescriptionTextHotelVoucher.requestFocus();
                    purchaseDraftPrice = result.result.discountedPrice;
                    containerVoucherCouponPriceDetail.setVisibility(View.VISIBLE);
                    voucherCodeContainer.setVisibility(View.GONE);

                    if (result.result.discountedPrice % 1 == 0) {
                        formattedPrice = Html.fromHtml(String.format(app.util.TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatIntegerCurrency(result.result.discountedPrice)));
                    } else {
                        formattedPrice = Html.fromHtml(String.format(app.util.TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatCurrency(result.result.discountedPrice.doubleValue())));
                    }

                    OutlineSupport.applyPrice(result.result.discountedPrice, priceHotelVoucherText);
                    textPurchasePriceHotelCheckout.setText(formattedPrice);

                    if (purchaseOldPrice != 0.0) {
                        totalPriceTextHotelCheckout.setText(CurrencyFormatter.formatCurrency(purchaseOldPrice));
                    }

                    priceTotalPricePriceDetail.setText(formattedPrice);
                    descriptionTextHotelVoucher.setText(result.result.successText);
                    Spanned htmlAsSpanned = Html.fromHtml(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), String.valueOf(result.result.couponCode)));
                    deleteTextHotelVoucher.setText(htmlAsSpanned);
                    hotelVoucherCodeButton.setTextColor(ContextCompat.getColor(this, R.color.greyish_brown));
                    hotelVoucherCodeButton.setBackground(this.getDrawable(R.drawable.background_greyish_brown_border));
                });
                paymentOptionsFragment.selectPage(0);
                flightVoucherCouponDialog.dismiss();
            };
            flightVoucherCouponDialog.setOnCancelListener(dialogInterface -> {
                isPaymentReady = false;
                hotelVoucherCodeText.setText("");
                loginContainerHotelVoucher.setVisibility(View.GONE);
                voucherCodeContainer.setVisibility(View.GONE);
                deleteContainerHotelVoucher.setVisibility(View.GONE);
                descriptionInfoContainerHotelVoucher.setVisibility(View.GONE);
                iconUpdownHotelVoucher.setImageResource(R.drawable.ic_icon_ionic_ios_arrow_dropdown);
                flightVoucherCouponDialog.dismiss();
            });
            flightVoucherCouponDialog.show();
        } else {
            couponCode = hotelVoucherCodeText.getString();
            sendHotelVoucherRequest();
            isCouponValid = false;
            hotelDetailViewModel.hotelVoucher.observe(HotelCheckOutActivity.this, result -> {
                session.voucherResponse = result.result;

                voucherCodeContainer.setVisibility(View.GONE);
                priceLayoutHotelVoucher.setVisibility(View.VISIBLE);
                deleteContainerHotelVoucher.setVisibility(View.GONE);
                isPaymentReady = false;
                iconUpdownHotelVoucher.setImageResource(R.drawable.ic_chevron_down_circle_outline);
                if (result.result.paymentType.equals(PaymentConstants.VOUCHER_NONREFUNDABLE)
                        || result.result.paymentType.equals(PaymentConstants.VOUCHER_PARTNERNONREFUNDABLE)) {

                    if (result.result.discountAmount.doubleValue() == 0) {

                        descriptionInfoImageHotelVoucher.setVisibility(View.GONE);
                        priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                        priceHotelVoucherText.setVisibility(View.GONE);
                        deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                        descriptionTextHotelVoucher.setText(result.result.detailText);
                    } else {

                        totalPriceTextHotelCheckout.setPaintFlags(totalPriceTextHotelCheckout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                        OutlineSupport.applyPrice(result.result.discountedPrice, priceHotelVoucherText);
                        priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                        deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                        purchaseDraftPrice = result.result.discountedPrice;

                        priceVoucherCouponPriceDetail.setText(OutlineSupport.stringBuilder("").append(CurrencyFormatter.formatCurrency(result.result.discountAmount.doubleValue())).toString());
                        priceTotalPricePriceDetail.setText(CurrencyFormatter.formatCurrency(result.result.discountedPrice.doubleValue()));
                        updatePrices(true);

                        priceDetailContainer.setVisibility(View.VISIBLE);
                        iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);

                        descriptionInfoImageHotelVoucher.setOnClickListener(view -> {
                            FlightVoucherNonRefundableDialog flightVoucherDialog = new FlightVoucherNonRefundableDialog(HotelCheckOutActivity.this);
                            flightVoucherDialog.setCancelable(false);
                            flightVoucherDialog.setCanceledOnTouchOutside(false);
                            flightVoucherDialog.show();
                        });
                    }
                }

                if (result.result.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {

                    totalPriceTextHotelCheckout.setPaintFlags(totalPriceTextHotelCheckout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                    OutlineSupport.applyPrice(result.result.discountedPrice, priceHotelVoucherText);
                    priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                    deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                    purchaseDraftPrice = result.result.discountedPrice;

                    priceDetailContainer.setVisibility(View.VISIBLE);
                    iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);

                    updatePrices(true);

                    descriptionInfoImageHotelVoucher.setOnClickListener(view -> {
                        VoucherRefundableDialog flightVoucherDialog = new VoucherRefundableDialog(HotelCheckOutActivity.this);
                        flightVoucherDialog.setCancelable(false);
                        flightVoucherDialog.setCanceledOnTouchOutside(false);
                        flightVoucherDialog.show();
                    });
                }
                priceDescriptionTextHotelVoucher.requestFocus();
                purchaseDraftPrice = result.result.discountedPrice;
                containerVoucherCouponPriceDetail.setVisibility(View.VISIBLE);
                voucherCodeContainer.setVisibility(View.GONE);

                if (result.result.discountedPrice % 1 == 0) {
                    formattedPrice = Html.fromHtml(String.format(app.util.TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatIntegerCurrency(result.result.discountedPrice)));
                } else {
                    formattedPrice = Html.fromHtml(String.format(app.util.TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatCurrency(result.result.discountedPrice.doubleValue())));
                }

                OutlineSupport.applyPrice(result.result.discountedPrice, priceHotelVoucherText);
                textPurchasePriceHotelCheckout.setText(formattedPrice);

                if (purchaseOldPrice != 0.0) {
                    totalPriceTextHotelCheckout.setText(CurrencyFormatter.formatCurrency(purchaseOldPrice));
                }

                priceTotalPricePriceDetail.setText(formattedPrice);
                descriptionTextHotelVoucher.setText(result.result.successText);
                Spanned htmlAsSpanned = Html.fromHtml(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), String.valueOf(result.result.couponCode)));
                deleteTextHotelVoucher.setText(htmlAsSpanned);
                hotelVoucherCodeButton.setTextColor(ContextCompat.getColor(this, R.color.greyish_brown));
                hotelVoucherCodeButton.setBackground(this.getDrawable(R.drawable.background_greyish_brown_border));
            });
        }
    }

    @OnClick(R.id.hotel_voucher_code_delete_text)
    public void deleteVoucherCode() {
        deleteContainerHotelVoucher.setVisibility(View.GONE);
        descriptionInfoContainerHotelVoucher.setVisibility(View.GONE);
        priceLayoutHotelVoucher.setVisibility(View.GONE);
        hotelVoucherCodeText.setText("");
        totalPriceTextHotelCheckout.setPaintFlags(0);
        containerVoucherCouponPriceDetail.setVisibility(View.GONE);
        purchaseDraftPrice = session.selectedRoom.price.amount;
        voucherCodeContainer.setVisibility(View.GONE);
        isPaymentReady = false;
        session.voucherResponse = null;
        updatePrices(true);
        iconUpdownHotelVoucher.setImageResource(R.drawable.ic_icon_ionic_ios_arrow_dropdown);
    }

}
