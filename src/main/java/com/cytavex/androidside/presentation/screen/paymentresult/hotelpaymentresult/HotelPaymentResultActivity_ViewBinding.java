/*
 * Binds the hotel payment result screen's layout views to fields of the target activity and wires
 * their click handlers; unbind() later reverses all of it. The constructor runs once per activity
 * view: it looks up each view by id, assigns it to the activity, and keeps the clickable views in
 * its own fields so unbind can detach their listeners. The click handlers read state the activity
 * fills in later, such as the reservation number, the reservation model and the sales contract
 * view model, so a click must not arrive before that state is set. Clicks open a cancellation
 * dialog, show the price breakdown, load and show contract text, copy or share the reservation
 * number, or open the reservation page in a browser with session cookies set.
 */
package com.cytavex.androidside.presentation.screen.paymentresult.hotelpaymentresult;

import android.content.ClipData;
import app.shared.web.helper.WebSetupHelper;
import app.util.ShareIntentFactory;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCancellationDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexBottomNavigationView;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.LocaleHelper;
import app.util.TextFormatter;

/**
 * Extends the base activity binding, so the base class's views are bound first and released last,
 * after this class's own views.
 */
public class HotelPaymentResultActivity_ViewBinding extends CytavexActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind() runs; a null value here means the bindings are
     * already cleared, and a second unbind() throws.
     */
    public HotelPaymentResultActivity target;
    /**
     * Every view that gets a click listener is kept in a field like this one so unbind() can
     * remove the listener, which also holds the activity.
     */
    public View cancelOptionView;
    public View totalPriceIconView;
    public View bookingTermsView;
    public View totalPriceLabelView;
    public View reservationNoCardView;
    public View shareLayoutView;
    public View downloadLayoutView;
    public View bookingPreviewLayoutView;
    public View bookingContractView;

    /**
     * Each view is a required lookup, so a layout without any of these ids, or with a view of the
     * wrong class, makes construction fail at once rather than leaving a null field to break
     * later.
     */
    public HotelPaymentResultActivity_ViewBinding(final HotelPaymentResultActivity hotelPaymentResultActivity, View view) {
        // The base binding runs first so the shared activity views are in place before this
        // screen's views are bound.
        super(hotelPaymentResultActivity, view);
        this.target = hotelPaymentResultActivity;
        // findRequiredViewAsType looks up the id and checks its class; the quoted text only names
        // the field in the error thrown when the view is missing or has the wrong type.
        hotelPaymentResultActivity.reservationNoTextView = Utils.findRequiredViewAsType(view, R.id.hotel_payment_success_reservation_no_textView, "field 'reservationNoTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.contactText = Utils.findRequiredViewAsType(view, R.id.hotel_payment_result_reservation_detail_contact_text, "field 'contactText'", CytavexTextView.class);
        hotelPaymentResultActivity.hotelName = Utils.findRequiredViewAsType(view, R.id.item_hotel_payment_result_hotel_name, "field 'hotelName'", CytavexTextView.class);
        hotelPaymentResultActivity.hotelAddress = Utils.findRequiredViewAsType(view, R.id.item_hotel_payment_result_hotel_address, "field 'hotelAddress'", CytavexTextView.class);
        hotelPaymentResultActivity.hotelPhoto = Utils.findRequiredViewAsType(view, R.id.item_hotel_payment_result_hotel_image, "field 'hotelPhoto'", CytavexImageView.class);
        hotelPaymentResultActivity.checkInDate = Utils.findRequiredViewAsType(view, R.id.item_hotel_payment_result_checkIn_date, "field 'checkInDate'", CytavexTextView.class);
        hotelPaymentResultActivity.checkInDayAndHour = Utils.findRequiredViewAsType(view, R.id.item_hotel_payment_result_checkIn_day_hour, "field 'checkInDayAndHour'", CytavexTextView.class);
        hotelPaymentResultActivity.checkOutDate = Utils.findRequiredViewAsType(view, R.id.item_hotel_payment_result_checkOut_date, "field 'checkOutDate'", CytavexTextView.class);
        hotelPaymentResultActivity.checkOutDayAndHour = Utils.findRequiredViewAsType(view, R.id.item_hotel_payment_result_checkOut_day_hour, "field 'checkOutDayAndHour'", CytavexTextView.class);
        hotelPaymentResultActivity.travellersDetail = Utils.findRequiredViewAsType(view, R.id.item_hotel_travellers_detail_textview, "field 'travellersDetail'", CytavexTextView.class);
        hotelPaymentResultActivity.nightCount = Utils.findRequiredViewAsType(view, R.id.item_hotel_night_count, "field 'nightCount'", CytavexTextView.class);
        hotelPaymentResultActivity.roomType = Utils.findRequiredViewAsType(view, R.id.item_hotel_room_type, "field 'roomType'", CytavexTextView.class);
        hotelPaymentResultActivity.boardType = Utils.findRequiredViewAsType(view, R.id.item_hotel_board_type, "field 'boardType'", CytavexTextView.class);
        hotelPaymentResultActivity.policyLayout = Utils.findRequiredViewAsType(view, R.id.hotel_pnr_tickets_policy_layout, "field 'policyLayout'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once with findRequiredView,
        // then cast for the field, so the field and the listener share the same instance.
        View findRequiredView = Utils.findRequiredView(view, R.id.item_hotel_cancel_option, "field 'policies' and method 'openCancellationPopup'");
        hotelPaymentResultActivity.policies = Utils.castView(findRequiredView, R.id.item_hotel_cancel_option, "field 'policies'", CytavexTextView.class);
        this.cancelOptionView = findRequiredView;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // reset, so a fast double tap opens one dialog, not two.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Reads only the first cancellation policy, so the reservation model must be
                // loaded and hold at least one policy before this tap; its due date is reparsed
                // from the ISO-like date-time pattern into a day, full month name and year string.
                String dueDate = DateHelper.convertDateFormat(hotelPaymentResultActivity.hotelReservationModel.policies.get(0).dueDate, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy");
                HotelCancellationDialogFragment fragment = new HotelCancellationDialogFragment();
                // A non-cancelable dialog ignores the back key and taps outside it, so the user
                // has to close it from inside the dialog.
                fragment.setCancelable(false);
                // The first policy's amount is turned into a double before formatting, so the fee
                // shown is the same policy's price as the due date above.
                String price = CurrencyFormatter.formatCurrency(hotelPaymentResultActivity.hotelReservationModel.policies.get(0).price.amount.doubleValue());
                // Both values are set on the fragment before show(), so they are in place by the
                // time the dialog is displayed; the formatted price goes into the field named
                // cancellationHours.
                fragment.cancellationTime = dueDate;
                fragment.cancellationHours = price;
                // getTag() on a fragment that was never added returns null, so the dialog is added
                // without a tag.
                fragment.show(hotelPaymentResultActivity.getSupportFragmentManager(), fragment.getTag());
            }
        });
        // The price card and the views below it are plain bindings with no listeners; the activity
        // fills them when it renders the reservation.
        hotelPaymentResultActivity.priceCardView = Utils.findRequiredViewAsType(view, R.id.hotel_pricing_info_root_layout, "field 'priceCardView'", MaterialCardView.class);
        hotelPaymentResultActivity.totalPriceText = Utils.findRequiredViewAsType(view, R.id.hotel_total_price_textView, "field 'totalPriceText'", CytavexTextView.class);
        hotelPaymentResultActivity.couponContainer = Utils.findRequiredViewAsType(view, R.id.hotel_voucher_coupon_container, "field 'couponContainer'", ConstraintLayout.class);
        hotelPaymentResultActivity.boardContainer = Utils.findRequiredViewAsType(view, R.id.board_container, "field 'boardContainer'", LinearLayout.class);
        hotelPaymentResultActivity.roomTypeContainer = Utils.findRequiredViewAsType(view, R.id.room_type_container, "field 'roomTypeContainer'", LinearLayout.class);
        hotelPaymentResultActivity.couponTitleTextView = Utils.findRequiredViewAsType(view, R.id.hotel_voucher_coupon_title_textView, "field 'couponTitleTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.couponTextView = Utils.findRequiredViewAsType(view, R.id.hotel_voucher_coupon_textView, "field 'couponTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.payableTextView = Utils.findRequiredViewAsType(view, R.id.payable_price_textView, "field 'payableTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.descriptionCouponTextView = Utils.findRequiredViewAsType(view, R.id.description_voucher_coupon_textView, "field 'descriptionCouponTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.payablePriceTitleTextView = Utils.findRequiredViewAsType(view, R.id.payable_price_title_textView, "field 'payablePriceTitleTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.secondDividerVoucherView = Utils.findRequiredView(view, R.id.divider_third_result, "field 'secondDividerVoucherView'");
        hotelPaymentResultActivity.voucherDescriptionImg = Utils.findRequiredViewAsType(view, R.id.item_voucher_description_info_image, "field 'voucherDescriptionImg'", CytavexImageView.class);
        Utils.findRequiredViewAsType(view, R.id.item_voucher_description_container, "field 'voucherDescriptionContainer'", RelativeLayout.class);
        hotelPaymentResultActivity.guestsDetailTextView = Utils.findRequiredViewAsType(view, R.id.hotel_payment_result_traveller_detail_textview, "field 'guestsDetailTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.main_navigationView, "field 'bottomNavigationView'", CytavexBottomNavigationView.class);
        hotelPaymentResultActivity.priceDetailContainer = Utils.findRequiredViewAsType(view, R.id.price_detail_container, "field 'priceDetailContainer'", LinearLayout.class);
        hotelPaymentResultActivity.nightCountAndPriceDetail = Utils.findRequiredViewAsType(view, R.id.night_count_price_detail_title, "field 'nightCountAndPriceDetail'", CytavexTextView.class);
        hotelPaymentResultActivity.accommodationTotalPriceContent = Utils.findRequiredViewAsType(view, R.id.accommodation_total_price_content, "field 'accommodationTotalPriceContent'", CytavexTextView.class);
        hotelPaymentResultActivity.promotionPriceContainer = Utils.findRequiredViewAsType(view, R.id.promotion_price_container, "field 'promotionPriceContainer'", LinearLayout.class);
        hotelPaymentResultActivity.promotionPriceTitle = Utils.findRequiredViewAsType(view, R.id.promotion_price_title, "field 'promotionPriceTitle'", CytavexTextView.class);
        hotelPaymentResultActivity.promotionPriceContent = Utils.findRequiredViewAsType(view, R.id.promotion_price_content, "field 'promotionPriceContent'", CytavexTextView.class);
        hotelPaymentResultActivity.firstDividerPriceDetail = Utils.findRequiredView(view, R.id.first_divider_price_detail, "field 'firstDividerPriceDetail'");
        hotelPaymentResultActivity.subTotalPriceDetailContainer = Utils.findRequiredViewAsType(view, R.id.sub_total_price_detail_container, "field 'subTotalPriceDetailContainer'", LinearLayout.class);
        hotelPaymentResultActivity.subTotalPriceContent = Utils.findRequiredViewAsType(view, R.id.sub_total_price_content, "field 'subTotalPriceContent'", CytavexTextView.class);
        Utils.findRequiredViewAsType(view, R.id.voucher_coupon_price_detail_container, "field 'voucherCouponPriceDetailContainer'", LinearLayout.class);
        Utils.findRequiredViewAsType(view, R.id.voucher_coupon_price_detail_content, "field 'voucherCouponPriceDetailContent'", CytavexTextView.class);
        hotelPaymentResultActivity.totalPriceDetailContent = Utils.findRequiredViewAsType(view, R.id.total_price_price_detail_content, "field 'totalPriceDetailContent'", CytavexTextView.class);
        hotelPaymentResultActivity.secondDividerPriceDetail = Utils.findRequiredView(view, R.id.second_divider_price_detail, "field 'secondDividerPriceDetail'");
        // The total price icon and the total price label further down both route to
        // showPriceDetail(), so either tap opens the same breakdown.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.icon_hotel_total_price, "field 'iconPriceDetail' and method 'showPriceDetail'");
        hotelPaymentResultActivity.iconPriceDetail = Utils.castView(findRequiredView2, R.id.icon_hotel_total_price, "field 'iconPriceDetail'", CytavexImageView.class);
        // Kept so unbind() can clear this listener.
        this.totalPriceIconView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                hotelPaymentResultActivity.showPriceDetail();
            }
        });
        hotelPaymentResultActivity.payHotelLayout = Utils.findRequiredViewAsType(view, R.id.pay_hotel_layout, "field 'payHotelLayout'", LinearLayout.class);
        hotelPaymentResultActivity.accommodationNoteContainer = Utils.findRequiredViewAsType(view, R.id.hotel_accommodation_note_container, "field 'accommodationNoteContainer'", LinearLayout.class);
        hotelPaymentResultActivity.accommodationNoteTextView = Utils.findRequiredViewAsType(view, R.id.hotel_accommodation_note_textView, "field 'accommodationNoteTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.resultStatusTextView = Utils.findRequiredViewAsType(view, R.id.result_status_textView, "field 'resultStatusTextView'", CytavexTextView.class);
        // The booking terms text starts a sales contract load for the hotel terms of use and shows
        // the result in a web view dialog.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.hotel_payment_result_booking_terms_textView, "field 'bookingTermsTextView' and method 'openBookingTerms'");
        hotelPaymentResultActivity.bookingTermsTextView = Utils.castView(findRequiredView3, R.id.hotel_payment_result_booking_terms_textView, "field 'bookingTermsTextView'", CytavexTextView.class);
        this.bookingTermsView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The request is built by the activity from the contract type constant; the
                // booking contract handler below sends a different constant through the same view
                // model.
                hotelPaymentResultActivity.salesContractViewModel.loadSalesContract(hotelPaymentResultActivity.createSalesContractRequest(HotelConstants.HOTEL_TERMS_OF_USE));
                // The observer uses the activity as its lifecycle owner, so LiveData delivers
                // values only while the activity is active and drops the observer when it is
                // destroyed; each value it emits goes to showWebViewDialog.
                hotelPaymentResultActivity.salesContractViewModel.hotelSalesContract.observe(hotelPaymentResultActivity, hotelPaymentResultActivity::showWebViewDialog);
            }
        });
        hotelPaymentResultActivity.reservationNumberLabelTextView = Utils.findRequiredViewAsType(view, R.id.hotel_payment_success_reservation_no_label, "field 'reservationNumberLabelTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.ticketShareTextView = Utils.findRequiredViewAsType(view, R.id.ticket_share_text, "field 'ticketShareTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.ticketChangeTextView = Utils.findRequiredViewAsType(view, R.id.ticket_change_text, "field 'ticketChangeTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.checkInTitleTextView = Utils.findRequiredViewAsType(view, R.id.checkin_title_textview, "field 'checkInTitleTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.checkoutTitleTextView = Utils.findRequiredViewAsType(view, R.id.checkout_title_textview, "field 'checkoutTitleTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.payHotelTextView = Utils.findRequiredViewAsType(view, R.id.pay_hotel_text, "field 'payHotelTextView'", CytavexTextView.class);
        // A second way into showPriceDetail(), matching the total price icon above.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.hotel_total_price_label_textView, "field 'totalPriceLabelTextView' and method 'showPriceDetail'");
        hotelPaymentResultActivity.totalPriceLabelTextView = Utils.castView(findRequiredView4, R.id.hotel_total_price_label_textView, "field 'totalPriceLabelTextView'", CytavexTextView.class);
        this.totalPriceLabelView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                hotelPaymentResultActivity.showPriceDetail();
            }
        });
        hotelPaymentResultActivity.accommodationTotalPriceTitleTextView = Utils.findRequiredViewAsType(view, R.id.accommodation_total_price_title, "field 'accommodationTotalPriceTitleTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.subTotalPriceTitleTextView = Utils.findRequiredViewAsType(view, R.id.sub_total_price_title, "field 'subTotalPriceTitleTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.voucherCouponPriceDetailTitleTextView = Utils.findRequiredViewAsType(view, R.id.voucher_coupon_price_detail_title, "field 'voucherCouponPriceDetailTitleTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.totalPriceDetailTitleTextView = Utils.findRequiredViewAsType(view, R.id.total_price_price_detail_title, "field 'totalPriceDetailTitleTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.hotelPricingInfoHeaderTextView = Utils.findRequiredViewAsType(view, R.id.hotel_pricing_info_header_textView, "field 'hotelPricingInfoHeaderTextView'", CytavexTextView.class);
        hotelPaymentResultActivity.hotelPaymentResultTravellerDetailHeaderTextView = Utils.findRequiredViewAsType(view, R.id.hotel_payment_result_traveller_detail_header_textView, "field 'hotelPaymentResultTravellerDetailHeaderTextView'", CytavexTextView.class);
        // The reservation number card has no field of its own; only the view is kept for its click
        // listener.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.hotel_payment_reservation_no_cardView, "method 'copyReservationNo'");
        this.reservationNoCardView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                ((ClipboardManager) hotelPaymentResultActivity.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("Reservation No", hotelPaymentResultActivity.reservationNo));
                // The translated label is used as a format template with the reservation number
                // filled in, parsed as HTML, and then turned back into a string, which keeps the
                // text and drops any markup; so a template with %s and number 12345 shows 12345 in
                // place of %s with no tags in the toast.
                Spanned spanned = Html.fromHtml(String.format(TextFormatter.translate("your_reservation_number_copy_label"), hotelPaymentResultActivity.reservationNo));
                // The application context is used for the toast, so it does not depend on the
                // activity window still being shown.
                Toast.makeText(hotelPaymentResultActivity.getApplicationContext(), spanned.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        // The share action sends a link to the reservation page rather than the reservation
        // details themselves.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.item_hotel_payment_share_layout, "method 'shareReservation'");
        this.shareLayoutView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The path has no leading slash, so the base URL from LocaleHelper must end with
                // one for the joined link to be well formed.
                StringBuilder builder = new StringBuilder().append(LocaleHelper.getBaseUrl());
                // The {orderCode} placeholder is replaced by the reservation number; with number
                // 12345 the result is the base URL followed by otel/odemetamamlandi/12345. This
                // path is used whatever the app language is.
                String url = builder.append("otel/odemetamamlandi/{orderCode}".replace("{orderCode}", hotelPaymentResultActivity.reservationNo)).toString();
                // The share intent gets the app name, the link and a translated share label, and
                // the activity starts it so the user can pick a target app.
                hotelPaymentResultActivity.startActivity(ShareIntentFactory.createShareIntent(TextFormatter.translate("app_name"), url, TextFormatter.translate("hotel_payment_result_share_ticket_label")));
            }
        });
        // The download action opens the reservation page in a browser after passing it the
        // session's currency and language as cookies.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.item_hotel_payment_download_layout, "method 'downloadReservationDetailAsPdf'");
        this.downloadLayoutView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                String url;
                // Only the first two characters of the locale's language are compared, so any
                // language code starting with tr takes the first path template and every other
                // language takes the second.
                if (LocaleHelper.getLocale().getLanguage().substring(0, 2).equals("tr")) {
                    StringBuilder builder = new StringBuilder().append(LocaleHelper.getBaseUrl());
                    // Same link as the share action: base URL plus the path with {orderCode}
                    // replaced by the reservation number.
                    url = builder.append("otel/odemetamamlandi/{orderCode}".replace("{orderCode}", hotelPaymentResultActivity.reservationNo)).toString();
                } else {
                    StringBuilder builder = new StringBuilder().append(LocaleHelper.getBaseUrl());
                    // Non-tr languages get the other path template, filled in the same way; number
                    // 12345 gives the base URL followed by hotel/paymentcompleted/12345.
                    url = builder.append("hotel/paymentcompleted/{orderCode}".replace("{orderCode}", hotelPaymentResultActivity.reservationNo)).toString();
                }
                // Pass the session's currency and language to the web page as cookies
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(hotelPaymentResultActivity.getApplicationContext());
                // The boolean turns cookie acceptance on.
                CookieManager cookieManager = WebSetupHelper.getCookieManager(true);
                // The cookie text is built in steps: the helper gets the currency prefix, the
                // session's currency code, the cookie manager, the same site and the culture
                // prefix, and returns a builder onto which the selected app language is appended;
                // that final string is set as the cookie for the site.
                cookieManager.setCookie("https://www.travel-booking.example/",
                        WebSetupHelper.appendAndSetCookie(WebSetupHelper.newStringBuilder("ob:Currency="),
                                CytavexApplication.sInstance.session.currencyReferenceCode, cookieManager,
                                "https://www.travel-booking.example/", "ob:Culture=")
                                .append(CytavexApplication.sInstance.session.selectedAppLanguage).toString());
                // sync() asks the cookie store to write the new cookies out now, before the
                // browser is started, so the opened page can see them.
                cookieSyncManager.sync();
                // ACTION_VIEW hands the URL to whatever app handles it; if the device has no such
                // app, startActivity throws ActivityNotFoundException.
                hotelPaymentResultActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        // A listener is still attached to the booking preview, and the view is kept so unbind()
        // can remove it like the others.
        View findRequiredView8 = Utils.findRequiredView(view, R.id.item_hotel_payment_result_booking_preview_layout, "method 'openHotelDetailBottomSheet'");
        this.bookingPreviewLayoutView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Tapping the booking preview does nothing
            }
        });
        // The booking contract text follows the same load-and-observe steps as the booking terms
        // handler, but asks for the distance sales contract.
        View findRequiredView9 = Utils.findRequiredView(view, R.id.hotel_payment_result_booking_contract_textView, "method 'openServiceAgreement'");
        this.bookingContractView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                hotelPaymentResultActivity.salesContractViewModel.loadSalesContract(hotelPaymentResultActivity.createSalesContractRequest(HotelConstants.HOTEL_DISTANCE_SALES_CONTRACT));
                // Each value the contract LiveData emits is shown through showWebViewDialog while
                // the activity is active.
                hotelPaymentResultActivity.salesContractViewModel.hotelSalesContract.observe(hotelPaymentResultActivity, hotelPaymentResultActivity::showWebViewDialog);
            }
        });
    }

    /**
     * Releases every field this binding set on the activity and every click listener it attached,
     * then lets the base binding release its own.
     */
    @Override
    public void unbind() {
        HotelPaymentResultActivity hotelPaymentResultActivity = this.target;
        // Unbinding only works once: the null target from an earlier call sends control to the
        // throw at the end.
        if (hotelPaymentResultActivity != null) {
            // Target is cleared first, so any later call sees the bindings as already released.
            this.target = null;
            // Each bound field is set back to null so the activity no longer holds views of a
            // layout that is being torn down; the three required lookups that were never assigned
            // to a field have nothing to clear.
            hotelPaymentResultActivity.reservationNoTextView = null;
            hotelPaymentResultActivity.contactText = null;
            hotelPaymentResultActivity.hotelName = null;
            hotelPaymentResultActivity.hotelAddress = null;
            hotelPaymentResultActivity.hotelPhoto = null;
            hotelPaymentResultActivity.checkInDate = null;
            hotelPaymentResultActivity.checkInDayAndHour = null;
            hotelPaymentResultActivity.checkOutDate = null;
            hotelPaymentResultActivity.checkOutDayAndHour = null;
            hotelPaymentResultActivity.travellersDetail = null;
            hotelPaymentResultActivity.nightCount = null;
            hotelPaymentResultActivity.roomType = null;
            hotelPaymentResultActivity.boardType = null;
            hotelPaymentResultActivity.policyLayout = null;
            hotelPaymentResultActivity.policies = null;
            hotelPaymentResultActivity.priceCardView = null;
            hotelPaymentResultActivity.totalPriceText = null;
            hotelPaymentResultActivity.couponContainer = null;
            hotelPaymentResultActivity.boardContainer = null;
            hotelPaymentResultActivity.roomTypeContainer = null;
            hotelPaymentResultActivity.couponTitleTextView = null;
            hotelPaymentResultActivity.couponTextView = null;
            hotelPaymentResultActivity.payableTextView = null;
            hotelPaymentResultActivity.descriptionCouponTextView = null;
            hotelPaymentResultActivity.payablePriceTitleTextView = null;
            hotelPaymentResultActivity.secondDividerVoucherView = null;
            hotelPaymentResultActivity.voucherDescriptionImg = null;
            hotelPaymentResultActivity.guestsDetailTextView = null;
            hotelPaymentResultActivity.bottomNavigationView = null;
            hotelPaymentResultActivity.priceDetailContainer = null;
            hotelPaymentResultActivity.nightCountAndPriceDetail = null;
            hotelPaymentResultActivity.accommodationTotalPriceContent = null;
            hotelPaymentResultActivity.promotionPriceContainer = null;
            hotelPaymentResultActivity.promotionPriceTitle = null;
            hotelPaymentResultActivity.promotionPriceContent = null;
            hotelPaymentResultActivity.firstDividerPriceDetail = null;
            hotelPaymentResultActivity.subTotalPriceDetailContainer = null;
            hotelPaymentResultActivity.subTotalPriceContent = null;
            hotelPaymentResultActivity.totalPriceDetailContent = null;
            hotelPaymentResultActivity.secondDividerPriceDetail = null;
            hotelPaymentResultActivity.iconPriceDetail = null;
            hotelPaymentResultActivity.payHotelLayout = null;
            hotelPaymentResultActivity.accommodationNoteContainer = null;
            hotelPaymentResultActivity.accommodationNoteTextView = null;
            hotelPaymentResultActivity.resultStatusTextView = null;
            hotelPaymentResultActivity.bookingTermsTextView = null;
            hotelPaymentResultActivity.reservationNumberLabelTextView = null;
            hotelPaymentResultActivity.ticketShareTextView = null;
            hotelPaymentResultActivity.ticketChangeTextView = null;
            hotelPaymentResultActivity.checkInTitleTextView = null;
            hotelPaymentResultActivity.checkoutTitleTextView = null;
            hotelPaymentResultActivity.payHotelTextView = null;
            hotelPaymentResultActivity.totalPriceLabelTextView = null;
            hotelPaymentResultActivity.accommodationTotalPriceTitleTextView = null;
            hotelPaymentResultActivity.subTotalPriceTitleTextView = null;
            hotelPaymentResultActivity.voucherCouponPriceDetailTitleTextView = null;
            hotelPaymentResultActivity.totalPriceDetailTitleTextView = null;
            hotelPaymentResultActivity.hotelPricingInfoHeaderTextView = null;
            hotelPaymentResultActivity.hotelPaymentResultTravellerDetailHeaderTextView = null;
            // Listeners are removed before the view references are dropped; each anonymous
            // listener captures the activity, so a view that outlives this binding would otherwise
            // keep the activity reachable.
            this.cancelOptionView.setOnClickListener(null);
            this.cancelOptionView = null;
            this.totalPriceIconView.setOnClickListener(null);
            this.totalPriceIconView = null;
            this.bookingTermsView.setOnClickListener(null);
            this.bookingTermsView = null;
            this.totalPriceLabelView.setOnClickListener(null);
            this.totalPriceLabelView = null;
            this.reservationNoCardView.setOnClickListener(null);
            this.reservationNoCardView = null;
            this.shareLayoutView.setOnClickListener(null);
            this.shareLayoutView = null;
            this.downloadLayoutView.setOnClickListener(null);
            this.downloadLayoutView = null;
            // The booking preview listener is cleared too, even though its click does nothing.
            this.bookingPreviewLayoutView.setOnClickListener(null);
            this.bookingPreviewLayoutView = null;
            this.bookingContractView.setOnClickListener(null);
            this.bookingContractView = null;
            // The base binding is released last, the reverse of the constructor, where it was
            // bound first.
            super.unbind();
            return;
        }
        // Reached only when target was already null, that is, when unbind() is called a second
        // time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
