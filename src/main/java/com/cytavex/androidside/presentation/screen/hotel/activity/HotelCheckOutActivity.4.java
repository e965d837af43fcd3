package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.PaymentOptions;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.config.AppConstants;
import app.bus.purchase.PaymentViewModelFactory;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;
import java.util.List;

import javax.inject.Inject;

public class HotelCheckOutActivity extends CytavexActivity {

    @BindView(R.id.hotel_name_checkout)
    public CytavexTextView hotelNameText;
    @BindView(R.id.examine_total_comment_text_hotel_detail)
    public CytavexTextView commentCountTextCheckout;
    @BindView(R.id.hotel_address_checkout)
    public CytavexTextView addressHotelCheckout;
    @BindView(R.id.hotel_image_checkout)
    public CytavexImageView imageHotelCheckout;
    @BindView(R.id.board_type_checkout)
    public CytavexTextView boardTypeHotelCheckout;
    @BindView(R.id.cancel_option_checkout)
    public CytavexTextView cancelOptionHotelCheckout;
    @BindView(R.id.cancellation_option_date_checkout)
    public CytavexTextView cancellationOptionDateHotelCheckout;
    @BindView(R.id.night_count_checkout)
    public CytavexTextView nightCountHotelCheckout;
    @BindView(R.id.checkin_date_checkout)
    public CytavexTextView checkInDateHotelCheckout;
    @BindView(R.id.checkin_day_hour_checkout)
    public CytavexTextView checkInDayAndHourHotelCheckout;
    @BindView(R.id.checkout_date_checkout)
    public CytavexTextView checkoutDateHotelChechout;
    @BindView(R.id.checkout_day_hour_checkout)
    public CytavexTextView checkoutDayAndHourHotelCheckout;
    @BindView(R.id.check_in_textview)
    public CytavexTextView checkInTextView;
    @BindView(R.id.check_out_textview)
    public CytavexTextView checkOutTextView;
    @Inject
    public PaymentViewModelFactory busViewModelFactory;

    @BindView(R.id.night_count_price_detail_title)
    public CytavexTextView nightCountAndPriceDetailText;
    @BindView(R.id.first_divider_price_detail)
    public View firstDividerPriceDetail;

    public boolean isPurchaseInProgress;
    public String reservationCode;

    @BindView(com.quameren.quarotia.R.id.facility_title_textView)
    public CytavexTextView facilityTitleTextView;
    @BindView(R.id.message_counter)
    public CytavexTextView messageCounter;

    @BindView(com.quameren.quarotia.R.id.hotel_voucher_title)
    public CytavexTextView hotelVoucherTitleTextView;
    @BindView(com.quameren.quarotia.R.id.hotel_voucher_code_text)
    public CytavexEditText hotelVoucherCodeText;
    @BindView(com.quameren.quarotia.R.id.hotel_voucher_code_button)
    public CytavexTextView hotelVoucherCodeButton;
    @BindView(com.quameren.quarotia.R.id.hotel_voucher_updown_image)
    public CytavexImageView iconUpdownHotelVoucher;
    @BindView(com.quameren.quarotia.R.id.hotel_voucher_code_delete_button)
    public CytavexTextView deleteButtonHotelVoucher;
    @BindView(com.quameren.quarotia.R.id.hotel_voucher_code_delete_text)
    public CytavexTextView deleteTextHotelVoucher;
    @BindView(com.quameren.quarotia.R.id.hotel_voucher_login_container)
    public LinearLayout loginContainerHotelVoucher;
    @BindView(com.quameren.quarotia.R.id.hotel_voucher_login_button)
    public CytavexTextView loginButtonHotelVoucher;
    @BindView(com.quameren.quarotia.R.id.check_icon_note_hotel_reservation)
    public CytavexImageView checkIconNoteHotelReservation;
    @BindView(com.quameren.quarotia.R.id.hotel_complete_reservation_textview)
    public CytavexTextView hotelCompleteReservationTextView;
    @BindView(R.id.billing_to_firm_textView)
    public CytavexTextView billingToFirmTextView;
    @BindView(R.id.add_billing_address_textView)
    public CytavexTextView addBillingAddressTextView;
    @BindView(R.id.edit_billing_address_textView)
    public CytavexTextView editBillingAddressTextView;
    @BindView(R.id.bill_info_header_textView)
    public CytavexTextView billInfoHeaderTextView;
    @BindView(R.id.policy_layout_checkout)
    public LinearLayout policyLayout;
    @BindView(R.id.mail_suggestion_gmail_textView)
    public CytavexTextView mailSuggestionGmailTextView;
    @BindView(R.id.mail_suggestion_hotmail_textView)
    public CytavexTextView mailSuggestionHotmailTextView;
    @BindView(R.id.mail_suggestion_windowslive_textView)
    public CytavexTextView mailSuggestionWindowsLiveTextView;

    public final void populateViews() {

        securityInfoTextView.setText(TextFormatter.translate("payment_comodo_info_text"));
        checkInTextView.setText(TextFormatter.translate("hotel_reservation_tickets_checkIn_text"));
        checkOutTextView.setText(TextFormatter.translate("hotel_reservation_tickets_checkOut_text"));
        payHotelTextView.setText(TextFormatter.translate("pay_hotel_label"));
        titleHotelNoteCheckOutTextView.setText(TextFormatter.translate("hotel_note_title"));
        subtitleHotelNoteText.setText(TextFormatter.translate("hotel_not_subtitle"));
        facilityTitleTextView.setText(TextFormatter.translate("hotel_facility_notes_title_text"));
        seeAllHotelFacilityNotesTextView.setText(TextFormatter.translate("hotel_facility_notes_see_all_detail_text"));
        priceInfoHeaderCheckOutTextView.setText(TextFormatter.translate("flight_payment_pricing_info_header"));
        titleTotalPriceCheckOutTextView.setText(TextFormatter.translate("hotel_reservation_tickets_total_price_text"));
        titleAccommodationTotalPrice.setText(TextFormatter.translate("accommodation_title"));
        titleSubTotalPrice.setText(TextFormatter.translate("subtotal_title"));
        titleVoucherCouponPriceDetail.setText(TextFormatter.translate("item_voucher_coupon_type_text"));
        titleTotalPricePriceDetail.setText(TextFormatter.translate("voucher_description_text_label"));
        hotelVoucherTitleTextView.setText(TextFormatter.translate("voucher_coupon_code_label"));
        priceDescriptionTextHotelVoucher.setText(TextFormatter.translate("coupon_code_is_active_label"));
        voucherLoginInfoText.setText(TextFormatter.translate("voucher_login_text_label"));
        loginButtonHotelVoucher.setText(TextFormatter.translate("login_button_label"));
        hotelVoucherCodeButton.setText(TextFormatter.translate("general_add_new"));
        deleteTextHotelVoucher.setText(TextFormatter.translate("voucher_code_remove_label"));
        deleteButtonHotelVoucher.setText(TextFormatter.translate("voucher_remove_code"));
        purchaseLabelCheckOutTextView.setText(TextFormatter.translate("payment_purchase_safe_pay_label"));
        hotelCompleteReservationTextView.setText(TextFormatter.translate("hotel_complete_reservation_text"));
        messageCounter.setText(TextFormatter.translate("flight_payment_message_counter_text"));
        mailSuggestionGmailTextView.setText(TextFormatter.translate("input_mail_suggestion_gmail"));
        mailSuggestionHotmailTextView.setText(TextFormatter.translate("input_mail_suggestion_hotmail"));
        mailSuggestionWindowsLiveTextView.setText(TextFormatter.translate("input_mail_suggestion_windowslive"));
        billingToFirmTextView.setText(TextFormatter.translate("flight_payment_billing_to_firm_label"));
        addBillingAddressTextView.setText(TextFormatter.translate("add_new_label"));
        editBillingAddressTextView.setText(TextFormatter.translate("edit_label"));
        billInfoHeaderTextView.setText(TextFormatter.translate("flight_payment_bill_info_header"));

        Float starRating = session.selectedHotel.stars.floatValue();
        isPurchaseInProgress = false;
        hotelNameText.setText(session.selectedHotel.name);
        starRatingCheckout.setRating(starRating);

        if (session.selectedHotel.averageScore != 0) {
            ratingHotelCheckout.setVisibility(View.VISIBLE);
            ratingTextHotelCheckout.setVisibility(View.VISIBLE);
            if (session.selectedHotel.averageScore < 7.0) {
                ratingHotelCheckout.setText(String.format(HotelConstants.HOTEL_RATING_FORMATTER, session.selectedHotel.averageScore));
                ratingHotelCheckout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_hotel_rating_yellow));
                ratingTextHotelCheckout.setText(TextFormatter.getRatingTitle(session.selectedHotel.averageScore));
            } else {
                ratingHotelCheckout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_hotel_rating_green));
                ratingHotelCheckout.setText(String.format(HotelConstants.HOTEL_RATING_FORMATTER, session.selectedHotel.averageScore));
                ratingTextHotelCheckout.setText(TextFormatter.getRatingTitle(session.selectedHotel.averageScore));
            }
        } else {
            ratingHotelCheckout.setVisibility(View.GONE);
            ratingTextHotelCheckout.setVisibility(View.GONE);
        }

        if (session.selectedHotel.commentCount > 0) {
            commentCountTextCheckout.setVisibility(View.VISIBLE);
            String commentCountvalue = String.valueOf(session.selectedHotel.commentCount);
            Spanned commentCountText = Html.fromHtml(String.format(TextFormatter.translate("title_see_all_comment"), commentCountvalue));
            commentCountTextCheckout.setText(commentCountText);
        } else {
            commentCountTextCheckout.setVisibility(View.GONE);
        }

        Spanned hotelAdressCheckoutText = Html.fromHtml(String.format(TextFormatter.translate("hotel_address_title_checkout"),
                session.selectedHotel.name, session.selectedHotel.address));

        addressHotelCheckout.setText(hotelAdressCheckoutText);
        if (TextFormatter.isNullOrEmpty(session.selectedHotel.photoUrl)) {
            ImageLoadHelper.setBackgroundFromUrl(this, AppConstants.HOTEL_GALLERY_COVER_URL, imageHotelCheckout);
        } else if (!TextFormatter.isNullOrEmpty(session.selectedHotel.photoUrl)) {
            g.e.a.c_2.b(this)
                    .a(this).a(session.selectedHotel.photoUrl).c()
                    .b(R.drawable.background_loading_indicator)
                    .a(imageHotelCheckout);
        } else {
            String hotelEmptyUrl = session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.HOTEL_DEFAULT_EMPTY_IMAGE);
            ImageLoadHelper.loadImageAuto(imageHotelCheckout, hotelEmptyUrl);
        }

        HotelSearchAvabilityResponseModel hotelSearchAvabilityResponseModel = session.searchAvabilityResponse;

        String checkInDate = hotelSearchAvabilityResponseModel.checkInDate;
        String checkOutDate = hotelSearchAvabilityResponseModel.checkOutDate;

        String checkInDateFormatted = DateHelper.convertDateFormat(checkInDate, "yyyy-MM-dd", "");
        String checkInDayFormatted = DateHelper.convertDateFormat(checkInDate, "yyyy-MM-dd", "EEEE");
        String checkOutDateFormatted = DateHelper.convertDateFormat(checkOutDate, "yyyy-MM-dd", "");
        String checkOutDayFormatted = DateHelper.convertDateFormat(checkOutDate, "yyyy-MM-dd", "EEEE");

        checkInDateHotelCheckout.setText(checkInDateFormatted);
        checkInDayAndHourHotelCheckout.setText(checkInDayFormatted);
        checkoutDateHotelChechout.setText(checkOutDateFormatted);
        checkoutDayAndHourHotelCheckout.setText(checkOutDayFormatted);

        int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
        int childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");

        if (adultCount != 0) {
            Spanned adultCountText = Html.fromHtml(String.format(TextFormatter.translate("number_of_adult_title"), String.valueOf(adultCount)));
            if (childCount != 0) {
                Spanned childCountText = Html.fromHtml(String.format(TextFormatter.translate("number_of_child_title"), String.valueOf(childCount)));
                String travellersText = adultCountText + ", " + childCountText;
                travellersDetailHotelCheckout.setText(travellersText);
            } else {
                travellersDetailHotelCheckout.setText(adultCountText);
            }
        } else {
            // No adult count in the criteria: show a single adult
            Spanned adultCountText = Html.fromHtml(String.format(TextFormatter.translate("number_of_adult_title"), String.valueOf(1)));
            if (childCount != 0) {
                childCount = session.selectedHotel.travellers.child;
                Spanned childCountText = Html.fromHtml(String.format(TextFormatter.translate("number_of_child_title"), String.valueOf(childCount)));
                String travellersText = adultCountText + ", " + childCountText;
                travellersDetailHotelCheckout.setText(travellersText);
            } else {
                travellersDetailHotelCheckout.setText(adultCountText);
            }
        }

        purchaseTotalPrice = session.selectedRoom.price.amount;
        purchaseDraftPrice = session.selectedRoom.price.amount;
        purchaseOldPrice = session.selectedRoom.price.amount;
        int rate = (int)session.selectedRoom.price.discount;
        int oldPrice = (int) session.selectedRoom.price.fakeAmount;
        int newPrice = (int) purchaseTotalPrice;
        int amount = oldPrice - newPrice;
        int nightCountInt = session.selectedHotel.night;
        double multipliedPrice = (double) purchaseTotalPrice / (double) nightCountInt;
        double oldPriceCalculated = session.selectedRoom.price.fakeAmount / (double) nightCountInt;

        if (purchaseTotalPrice != 0.0) {
            Spanned totalPriceText =  Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"),
                    CurrencyFormatter.formatCurrency(purchaseTotalPrice)));
            totalPriceTextHotelCheckout.setText(totalPriceText);
        }

        Spanned totalPriceText;
        if (purchaseTotalPrice % 1 == 0) {
            totalPriceText =  Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"),
                    CurrencyFormatter.formatIntegerCurrency(purchaseTotalPrice)));
        } else {
            totalPriceText =  Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"),
                    CurrencyFormatter.formatCurrency(purchaseTotalPrice)));
        }

        Bundle bundle = new Bundle();
        trackEventWithCategory("Funnel", "hotelCheckout-1", CurrencyFormatter.formatCurrency(purchaseTotalPrice));
        bundle.putString("action", "hotelCheckout-1");
        bundle.putString("label",CurrencyFormatter.formatCurrency(purchaseTotalPrice));
        trackEventWithBundle("Funnel", bundle);
        Adjust.trackEvent(new AdjustEvent(""));

        textPurchasePriceHotelCheckout.setText(totalPriceText);

        Spanned nightCountCheckoutText = Html.fromHtml(String.format(TextFormatter.translate("number_of_night_title"), String.valueOf(session.selectedHotel.night)));

        nightCountHotelCheckout.setText(nightCountCheckoutText);

        Spanned reservationCheckoutText = Html.fromHtml(String.format(TextFormatter.translate("reservation_pay_later_info_text"), (adultCount+childCount),
                String.valueOf(session.selectedHotel.night), totalPriceText));

        reservationInfoTitle.setText(reservationCheckoutText);

        Spanned promotionRate = Html.fromHtml(String.format(TextFormatter.translate("discount_promotion_title"), rate));

        Spanned amountPrice;

        if (oldPrice != 0) {
            promotionPriceContainer.setVisibility(View.VISIBLE);
            firstDividerPriceDetail.setVisibility(View.VISIBLE);
            subTotalPriceDetailContainer.setVisibility(View.VISIBLE);
            amountPrice = Html.fromHtml(String.format(TextFormatter.translate("night_count_night_price_title"), CurrencyFormatter.formatCurrency(oldPriceCalculated),
                    session.selectedHotel.night));
            Spanned accommodationTotalOldPrice = Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatCurrency(session.selectedRoom.price.fakeAmount)));
            priceAccommodationTotalPrice.setText(String.valueOf(accommodationTotalOldPrice));

        } else {
            promotionPriceContainer.setVisibility(View.GONE);
            firstDividerPriceDetail.setVisibility(View.GONE);
            subTotalPriceDetailContainer.setVisibility(View.GONE);
            amountPrice = Html.fromHtml(String.format(TextFormatter.translate("night_count_night_price_title"), CurrencyFormatter.formatCurrency(multipliedPrice),
                    session.selectedHotel.night));
            Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatCurrency(session.selectedRoom.price.fakeAmount)));
            priceAccommodationTotalPrice.setText(String.valueOf(totalPriceText));
        }

        nightCountAndPriceDetailText.setText(amountPrice);

        if (rate > 0) {
            promotionPriceContainer.setVisibility(View.VISIBLE);
        } else {
            promotionPriceContainer.setVisibility(View.GONE);
        }
        titlePromotionPrice.setText("%" + promotionRate);
        String roomText = "";
        pricePromotionPrice.setText(roomText + CurrencyFormatter.formatCurrency(amount));
        priceSubTotalPrice.setText(String.valueOf(totalPriceText));
        priceTotalPricePriceDetail.setText(totalPriceText);

        Bundle bundle2 = new Bundle();
        
        if (session.selectedRoom.roomInfo != null && !TextUtils.isEmpty(session.selectedRoom.roomInfo.name)) {
            if (session.selectedRoom.roomInfo.roomSize != null && !session.selectedRoom.roomInfo.roomSize.equals(HotelConstants.HOTEL_ROOM_SIZE_ZERO_VALUE)) {
                roomTypeHotelCheckout.setText(String.format(TextFormatter.translate("hotel_offer_room_title_with_size"), session.selectedRoom.roomInfo.name, session.selectedRoom.roomInfo.roomSize));
            } else {
                roomTypeHotelCheckout.setText(session.selectedRoom.roomInfo.name);
            }
            trackEventWithCategory("Funnel", "addToCartHotel", session.selectedRoom.roomInfo.name);
            bundle2.putString("action", "addToCartHotel");
            bundle2.putString("label",session.selectedRoom.roomInfo.name);
        } else {
            roomTypeHotelCheckout.setText(session.selectedRoom.roomItem.name);
            trackEventWithCategory("Funnel", "addToCartHotel", session.selectedRoom.roomItem.name);
            bundle2.putString("action", "addToCartHotel");
            bundle2.putString("label",session.selectedRoom.roomItem.name);
        }
        trackEventWithBundle("Funnel", bundle2);
        Adjust.trackEvent(new AdjustEvent(""));
        boardTypeHotelCheckout.setText(session.selectedRoom.boardItem.boardCategoryName);

        String cancellationDate = null;
        double cancelPrice = 0;
        if (session.selectedHotel.offers.get(0).cancellationPolicies != null) {
            cancelPrice = session.selectedRoom.cancellationPolicies.get(0).price.discount;
            cancellationDate = DateHelper.convertDateFormat(session.selectedRoom.cancellationPolicies.get(0).dueDate,
                    "yyyy-MM-dd'T'HH:mm:ss", "");
            policyLayout.setVisibility(View.VISIBLE);

        } else {
            policyLayout.setVisibility(View.GONE);
        }

        if (session.selectedRoom.isRefundable) {
            policyIconContainer.setImageResource(R.drawable.ic_cancel_options);
            if (cancelPrice == 0) {
                cancellationOptionDateHotelCheckout.setVisibility(View.VISIBLE);
                cancelOptionHotelCheckout.setText(TextFormatter.translate("cancel_option_hotel_checkout_text"));
                Spanned cancellationOptionText = Html.fromHtml(String.format(TextFormatter.translate("hotel_payment_result_cancellation_policy_text"), cancellationDate));
                cancellationOptionDateHotelCheckout.setText(cancellationOptionText);
            }
        } else {
            policyIconContainer.setImageResource(R.drawable.ic_warning_gray);
            cancellationOptionDateHotelCheckout.setVisibility(View.GONE);
            cancelOptionHotelCheckout.setText(TextFormatter.translate("hotel_detail_is_not_refundable_text"));
        }

        noteHotelReservationText.getString();
        noteHotelReservationText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    if(noteHotelReservationText.getString().length()==0) {
                        HotelCheckOutActivity.this.trackEventWithCategory("Hotel Checkout", "customerNoteForReservation", "noteCleared");
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "customerNoteForReservation");
                        bundle.putString("label","noteCleared");
                        HotelCheckOutActivity.this.trackEventWithBundle("Hotel Checkout", bundle);
                    }else {
                        HotelCheckOutActivity.this.trackEventWithCategory("Hotel Checkout", "customerNoteForReservation", "noteAdded");
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "customerNoteForReservation");
                        bundle.putString("label","noteAdded");
                        HotelCheckOutActivity.this.trackEventWithBundle("Hotel Checkout", bundle);
                    }
                }
            }
        });

        noteHotelReservationText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!noteHotelReservationText.getString().isEmpty()) {

                    checkIconNoteHotelReservation.setVisibility(View.VISIBLE);
                } else {

                    checkIconNoteHotelReservation.setVisibility(View.GONE);
                }
            }
        });

        List<PaymentOptions> paymentOptionsList = session.selectedRoom.paymentOptions;

        if(paymentOptionsList!=null && !paymentOptionsList.isEmpty() && session.selectedRoom.paymentOptions.get(0).paymentType == 6) {
            payHotelLayout.setVisibility(View.VISIBLE);
        } else {
            payHotelLayout.setVisibility(View.GONE);
        }

        if (!TextFormatter.isNullOrEmpty(session.selectedRoom.campaignCouponCode)){

            iconUpdownHotelVoucher.setImageResource(com.quameren.quarotia.R.drawable.ic_icon_ionic_ios_arrow_dropdown_up);
            if (session.isLogin) {
                loginContainerHotelVoucher.setVisibility(View.GONE);
                voucherCodeContainer.setVisibility(View.VISIBLE);
                hotelVoucherCodeText.setText(session.selectedRoom.campaignCouponCode.toUpperCase());
            } else {
                loginContainerHotelVoucher.setVisibility(View.VISIBLE);
                voucherLoginInfoText.setText(session.selectedRoom.campaignCouponCode.toUpperCase());
                voucherLoginInfoText.setTypeface(Typeface.DEFAULT);
            }
        }

        hotelVoucherCodeText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        hotelVoucherCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 2 && s.length() < 21) {
                    hotelVoucherCodeButton.setTextColor(ContextCompat.getColor(HotelCheckOutActivity.this, com.quameren.quarotia.R.color.colorWhite));
                    hotelVoucherCodeButton.setBackground(HotelCheckOutActivity.this.getDrawable(com.quameren.quarotia.R.drawable.background_green_button));
                    hotelVoucherCodeButton.setEnabled(true);
                } else {
                    hotelVoucherCodeButton.setTextColor(ContextCompat.getColor(HotelCheckOutActivity.this, com.quameren.quarotia.R.color.greenVoucherTitle));
                    hotelVoucherCodeButton.setBackground(HotelCheckOutActivity.this.getDrawable(com.quameren.quarotia.R.drawable.background_green_stroke_button));
                    hotelVoucherCodeButton.setEnabled(true);
                }
            }
        });
    }
}
