/*
 * Wires a hotel ticket list row to its view holder through ButterKnife. The constructor looks up
 * the row's child views, stores them in the holder's fields and attaches three tap handlers.
 * Tapping the cancel option opens a cancellation dialog built from the reservation's first policy.
 * The share area sets currency and culture cookies, then opens a share chooser with the ticket's
 * payment-result page, and the download area opens that same page through a VIEW intent. The
 * handlers read the holder's activity, reservation model and order code at tap time, not at
 * binding time, and unbind undoes the binding and may run only once.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCancellationDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.LocaleHelper;
import app.util.ShareIntentFactory;
import app.util.TextFormatter;
import app.util.LocaleContextWrapper;

/**
 * Implements Unbinder so the owner can release the holder's view references and detach the tap
 * listeners when the row is torn down.
 */
public class HotelTicketViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is set by the constructor and cleared by unbind, which uses null here
     * to detect a second unbind.
     */
    public HotelTicketViewHolder target;

    /**
     * The three view fields keep the clickable views only so unbind can remove their listeners,
     * since the listeners capture the holder.
     */
    public View cancelOptionView;

    public View shareTicketView;

    public View downloadTicketView;

    /**
     * Each required lookup throws when the layout lacks the id or the view has the wrong type, so
     * a layout missing any required view fails here, at construction, rather than later when it is
     * bound. The quoted description strings only feed those error messages.
     */
    public HotelTicketViewHolder_ViewBinding(HotelTicketViewHolder viewHolder, View source) {
        this.target = viewHolder;

        viewHolder.hotelTicketsRootLayout = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_root_layout, "field 'hotelTicketsRootLayout'", ConstraintLayout.class);
        viewHolder.hotelName = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_hotel_name, "field 'hotelName'", CytavexTextView.class);
        viewHolder.hotelLocation = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_hotel_location, "field 'hotelLocation'", CytavexTextView.class);
        viewHolder.ticketsReservationNo = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_reservation_no, "field 'ticketsReservationNo'", CytavexTextView.class);
        viewHolder.hotelImage = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_hotel_image, "field 'hotelImage'", CytavexImageView.class);
        viewHolder.ticketsCheckInDate = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_checkIn_date, "field 'ticketsCheckInDate'", CytavexTextView.class);
        viewHolder.ticketsCheckInDay = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_checkIn_day_hour, "field 'ticketsCheckInDay'", CytavexTextView.class);
        viewHolder.ticketsCheckOutDate = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_checkOut_date, "field 'ticketsCheckOutDate'", CytavexTextView.class);
        viewHolder.ticketsCheckOutDay = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_checkOut_day_hour, "field 'ticketsCheckOutDay'", CytavexTextView.class);
        ConstraintLayout hotelTicketContainer = Utils.findRequiredViewAsType(source, R.id.hotel_ticket_container, "field 'hotelTicketContainer'", ConstraintLayout.class);
        viewHolder.travellersDetailTextView = Utils.findRequiredViewAsType(source, R.id.item_hotel_travellers_detail_textview, "field 'travellersDetailTextView'", CytavexTextView.class);
        viewHolder.nightsCountTextView = Utils.findRequiredViewAsType(source, R.id.item_hotel_night_count, "field 'nightsCountTextView'", CytavexTextView.class);
        viewHolder.hotelRoomTypeText = Utils.findRequiredViewAsType(source, R.id.item_hotel_room_type, "field 'hotelRoomTypeText'", CytavexTextView.class);
        viewHolder.hotelBoardNameText = Utils.findRequiredViewAsType(source, R.id.item_hotel_board_type, "field 'hotelBoardNameText'", CytavexTextView.class);
        viewHolder.policyLayout = Utils.findRequiredViewAsType(source, R.id.hotel_pnr_tickets_policy_layout, "field 'policyLayout'", LinearLayout.class);
        viewHolder.configContainer = Utils.findRequiredViewAsType(source, R.id.item_hotel_ticket_config_container, "field 'configContainer'", LinearLayout.class);
        // This view is fetched once and used twice, cast into the holder's text field and given
        // the click handler, so both share one lookup.
        View view = Utils.findRequiredView(source, R.id.item_hotel_cancel_option, "field 'cancelOptionText' and method 'openCancellationPopup'");
        viewHolder.cancelOptionText = Utils.castView(view, R.id.item_hotel_cancel_option, "field 'cancelOptionText'", CytavexTextView.class);
        cancelOptionView = view;
        // DebouncingOnClickListener ignores a rapid second tap, so a double tap opens only one
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Precondition: the holder's reservation must be set and its policies list
                // non-empty before a tap, because only element 0 is read and an empty list throws
                // IndexOutOfBoundsException. The due date is reparsed from an ISO-style timestamp
                // with seconds into day, full month name and year for display.
                String dueDate = DateHelper.convertDateFormat(viewHolder.hotelReservationModelX.policies.get(0).dueDate, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy");
                HotelCancellationDialogFragment fragment = new HotelCancellationDialogFragment();
                // Back presses and taps outside do not dismiss the dialog, so it must close from
                // its own controls.
                fragment.setCancelable(false);
                // The first policy's price amount is converted to a double before formatting, so
                // the text shows that policy's fee, not the reservation total.
                String price = CurrencyFormatter.formatCurrency(viewHolder.hotelReservationModelX.policies.get(0).price.amount.doubleValue());
                fragment.cancellationTime = dueDate;
                fragment.cancellationHours = price;
                // The dialog is shown on the activity's support fragment manager, so the holder's
                // activity must be a live activity when tapped.
                fragment.show(viewHolder.activity.getSupportFragmentManager(), fragment.getTag());
            }
        });
        viewHolder.reservationOwnerTextView = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_reservation_owner_detail_text, "field 'reservationOwnerTextView'", CytavexTextView.class);
        viewHolder.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_total_price, "field 'totalPriceTextView'", CytavexTextView.class);
        viewHolder.cancelledText = Utils.findRequiredViewAsType(source, R.id.item_hotel_tickets_cancelled_tickets_textView, "field 'cancelledText'", CytavexTextView.class);
        viewHolder.ticketHeaderTextView = Utils.findRequiredViewAsType(source, R.id.item_hotel_ticket_header_textView, "field 'ticketHeaderTextView'", CytavexTextView.class);
        viewHolder.ticketChangeLayout = Utils.findRequiredViewAsType(source, R.id.item_hotel_ticket_change_layout, "field 'ticketChangeLayout'", LinearLayout.class);
        viewHolder.ticketCancelLayout = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_cancel_layout, "field 'ticketCancelLayout'", LinearLayout.class);
        viewHolder.discountContainerLayout = Utils.findRequiredViewAsType(source, R.id.discount_coupon_container_layout, "field 'discountContainerLayout'", LinearLayout.class);
        viewHolder.titleDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.title_discount_coupon, "field 'titleDiscountCoupon'", CytavexTextView.class);
        viewHolder.amountPayContainerLayout = Utils.findRequiredViewAsType(source, R.id.amount_pay_container_layout, "field 'amountPayContainerLayout'", LinearLayout.class);
        viewHolder.titleAmountPay = Utils.findRequiredViewAsType(source, R.id.title_amount_pay, "field 'titleAmountPay'", CytavexTextView.class);
        CytavexTextView contentDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.content_discount_coupon, "field 'contentDiscountCoupon'", CytavexTextView.class);
        viewHolder.payHotelLayout = Utils.findRequiredViewAsType(source, R.id.pay_hotel_layout, "field 'payHotelLayout'", LinearLayout.class);
        viewHolder.accommodationNoteLayout = Utils.findRequiredViewAsType(source, R.id.hotel_accommodation_note_container, "field 'accommodationNoteLayout'", LinearLayout.class);
        viewHolder.accommodationNoteTextView = Utils.findRequiredViewAsType(source, R.id.hotel_accommodation_note_textView, "field 'accommodationNoteTextView'", CytavexTextView.class);
        viewHolder.cancelledTicketDivider = Utils.findRequiredView(source, R.id.divider5, "field 'cancelledTicketDivider'");
        viewHolder.payHotelText = Utils.findRequiredViewAsType(source, R.id.pay_hotel_text, "field 'payHotelText'", CytavexTextView.class);
        // Unlike the other lookups this plain findViewById is optional: on a layout without the id
        // it yields null instead of throwing, so code using blackLayout must allow for null.
        viewHolder.blackLayout = source.findViewById(R.id.black_layout);
        viewHolder.checkInTitleTextView = Utils.findRequiredViewAsType(source, R.id.checkin_title_textview, "field 'checkInTitleTextView'", CytavexTextView.class);
        viewHolder.checkOutTitleTextView = Utils.findRequiredViewAsType(source, R.id.checkout_title_textview, "field 'checkOutTitleTextView'", CytavexTextView.class);
        viewHolder.totalPriceTitleTextView = Utils.findRequiredViewAsType(source, R.id.total_price_title_textview, "field 'totalPriceTitleTextView'", CytavexTextView.class);
        viewHolder.discountCouponTitleTextView = Utils.findRequiredViewAsType(source, R.id.discount_coupon_title_textview, "field 'discountCouponTitleTextView'", CytavexTextView.class);
        viewHolder.amountYouTitleTextView = Utils.findRequiredViewAsType(source, R.id.amount_you_title_textview, "field 'amountYouTitleTextView'", CytavexTextView.class);
        viewHolder.ticketChangeTextView = Utils.findRequiredViewAsType(source, R.id.ticket_change_text, "field 'ticketChangeTextView'", CytavexTextView.class);
        viewHolder.ticketCancelTextView = Utils.findRequiredViewAsType(source, R.id.ticket_cancel_text, "field 'ticketCancelTextView'", CytavexTextView.class);
        viewHolder.reservationNumberLabelTextView = Utils.findRequiredViewAsType(source, R.id.reservation_no_textview, "field 'reservationNumberLabelTextView'", CytavexTextView.class);
        // The share area has no matching holder field; it is looked up only to receive a click
        // handler.
        view = Utils.findRequiredView(source, R.id.item_hotel_ticket_share_layout, "method 'shareIncomingTicket'");
        shareTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String url;
                // Language selection picks the URL path: when the selected language equals "tr"
                // the first path is used, any other value uses the second. Either way the order
                // code is substituted for the {orderCode} placeholder and the result is appended
                // directly to the base URL, with no separator added between them.
                if (LocaleContextWrapper.getSelectedLanguage(viewHolder.activity).equals("tr")) {
                    // The holder's orderCode must be non-null at tap time, since String.replace
                    // throws NullPointerException on a null replacement.
                    url = LocaleHelper.getBaseUrl() + "otel/odemetamamlandi/{orderCode}".replace("{orderCode}", viewHolder.orderCode);
                } else {
                    url = LocaleHelper.getBaseUrl() + "hotel/paymentcompleted/{orderCode}".replace("{orderCode}", viewHolder.orderCode);
                }
                // Hand the session's currency and language to the web page through cookies
                CookieSyncManager syncManager = CookieSyncManager.createInstance(viewHolder.activity);
                // Cookies are accepted explicitly before writing, so the two values are stored
                // even if cookie acceptance had been turned off elsewhere.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie("https://www.ticketshop.example/", "ob:Currency=" + CytavexApplication.sInstance.session.currencyReferenceCode);
                cookieManager.setCookie("https://www.ticketshop.example/", "ob:Culture=" + CytavexApplication.sInstance.session.selectedAppLanguage);
                // Syncing pushes the cookies out before the chooser opens, so they are already
                // written when the page is later loaded.
                syncManager.sync();
                // Only the URL is shared; the app name and translated label go to the share intent
                // factory as its title and message text.
                viewHolder.activity.startActivity(ShareIntentFactory.createShareIntent(TextFormatter.translate("app_name"), url, TextFormatter.translate("hotel_payment_result_share_ticket_label")));
            }
        });
        // The download area builds the same URL as the share area but sets no cookies first, so
        // the page gets whatever currency and culture cookies it already had.
        view = Utils.findRequiredView(source, R.id.item_hotel_ticket_download_layout, "method 'downloadIncomingTicket'");
        downloadTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String url;
                if (LocaleContextWrapper.getSelectedLanguage(viewHolder.activity).equals("tr")) {
                    url = LocaleHelper.getBaseUrl() + "otel/odemetamamlandi/{orderCode}".replace("{orderCode}", viewHolder.orderCode);
                } else {
                    url = LocaleHelper.getBaseUrl() + "hotel/paymentcompleted/{orderCode}".replace("{orderCode}", viewHolder.orderCode);
                }
                // ACTION_VIEW on an http or https URI normally resolves to a browser; if no app
                // can handle it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                viewHolder.activity.startActivity(intent);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and checked before anything is cleared, so a second unbind fails with
        // IllegalStateException instead of dereferencing nulls.
        HotelTicketViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so even if a later step failed, a retry would report the
        // bindings as already cleared.
        this.target = null;

        viewHolder.hotelTicketsRootLayout = null;
        viewHolder.hotelName = null;
        viewHolder.hotelLocation = null;
        viewHolder.ticketsReservationNo = null;
        viewHolder.hotelImage = null;
        viewHolder.ticketsCheckInDate = null;
        viewHolder.ticketsCheckInDay = null;
        viewHolder.ticketsCheckOutDate = null;
        viewHolder.ticketsCheckOutDay = null;
        viewHolder.travellersDetailTextView = null;
        viewHolder.nightsCountTextView = null;
        viewHolder.hotelRoomTypeText = null;
        viewHolder.hotelBoardNameText = null;
        viewHolder.policyLayout = null;
        viewHolder.configContainer = null;
        viewHolder.cancelOptionText = null;
        viewHolder.reservationOwnerTextView = null;
        viewHolder.totalPriceTextView = null;
        viewHolder.cancelledText = null;
        viewHolder.ticketHeaderTextView = null;
        viewHolder.ticketChangeLayout = null;
        viewHolder.ticketCancelLayout = null;
        viewHolder.discountContainerLayout = null;
        viewHolder.titleDiscountCoupon = null;
        viewHolder.amountPayContainerLayout = null;
        viewHolder.titleAmountPay = null;
        viewHolder.payHotelLayout = null;
        viewHolder.accommodationNoteLayout = null;
        viewHolder.accommodationNoteTextView = null;
        viewHolder.cancelledTicketDivider = null;
        viewHolder.payHotelText = null;
        viewHolder.blackLayout = null;
        viewHolder.checkInTitleTextView = null;
        viewHolder.checkOutTitleTextView = null;
        viewHolder.totalPriceTitleTextView = null;
        viewHolder.discountCouponTitleTextView = null;
        viewHolder.amountYouTitleTextView = null;
        viewHolder.ticketChangeTextView = null;
        viewHolder.ticketCancelTextView = null;
        viewHolder.reservationNumberLabelTextView = null;

        // The stored views are non-null here because the constructor always sets all three.
        // Removing their listeners drops the anonymous handlers that capture the holder, and
        // nulling the fields ends this object's own hold on the views.
        cancelOptionView.setOnClickListener(null);
        cancelOptionView = null;
        shareTicketView.setOnClickListener(null);
        shareTicketView = null;
        downloadTicketView.setOnClickListener(null);
        downloadTicketView = null;
    }
}
