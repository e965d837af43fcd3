/*
 * Wires the views of a bus ticket list item into a BusTicketViewHolder and later releases them.
 * The constructor resolves each required child of the source view by resource id and stores it
 * directly into the holder's fields, so the holder's views are usable only after this binding has
 * run. unbind then detaches the holder and nulls the view fields it lists, and it may be called
 * only once per binding. Lookups are by id and field name, so renaming a layout id or a holder
 * field means changing this class too.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Implements ButterKnife's Unbinder so whoever keeps the returned object can release the views;
 * ButterKnife.bind finds a binding class by the holder's class name plus the _ViewBinding suffix.
 */
public class BusTicketViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being populated; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public BusTicketViewHolder target;

    /**
     * Runs every lookup eagerly in the constructor. findRequiredViewAsType throws an
     * IllegalStateException quoting the field description if the id is absent from source or the
     * view is not of the given class, so a layout change fails here rather than as a later null
     * pointer.
     */
    public BusTicketViewHolder_ViewBinding(BusTicketViewHolder target, View source) {
        this.target = target;

        // The class argument fixes the type assigned to the field, so it has to agree with both
        // the field's declaration in BusTicketViewHolder and the widget in the item layout.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.partnerImageView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_partner_imageView, "field 'partnerImageView'", CytavexImageView.class);
        target.warningTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_warning_textView, "field 'warningTextView'", CytavexTextView.class);
        target.journeyRouteTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_route_textView, "field 'journeyRouteTextView'", CytavexTextView.class);
        target.journeyDateTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_date_textView, "field 'journeyDateTextView'", CytavexTextView.class);
        target.nextDayInfoLayout = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_next_day_info_layout, "field 'nextDayInfoLayout'", LinearLayout.class);
        target.nextDayInfoTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_next_day_info_textView, "field 'nextDayInfoTextView'", CytavexTextView.class);
        target.passengersRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_passengers_recyclerView, "field 'passengersRecyclerView'", CytavexRecyclerView.class);
        target.journeyRouteDetailLayout = Utils.findRequiredViewAsType(source, R.id.item_bust_ticket_journey_route_detail_layout, "field 'journeyRouteDetailLayout'", LinearLayout.class);
        target.journeyRouteDetailTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_detail_textview, "field 'journeyRouteDetailTextView'", CytavexTextView.class);
        target.buyingFromTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_buy_from_textview, "field 'buyingFromTextView'", CytavexTextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.share_tickets_const, "field 'bottomLayout'", ConstraintLayout.class);
        target.ticketShareLayout = Utils.findRequiredViewAsType(source, R.id.share_ticket_layout, "field 'ticketShareLayout'", ConstraintLayout.class);
        target.ticketDownloadLayout = Utils.findRequiredViewAsType(source, R.id.download_ticket_layout, "field 'ticketDownloadLayout'", ConstraintLayout.class);
        target.ticketCancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_ticket_layout, "field 'ticketCancelLayout'", ConstraintLayout.class);
        target.notCancellableText = Utils.findRequiredViewAsType(source, R.id.not_cancellable_textView, "field 'notCancellableText'", CytavexTextView.class);
        target.ticketHeaderTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_header_textView, "field 'ticketHeaderTextView'", CytavexTextView.class);

        //coupon
        target.couponContainer = Utils.findRequiredViewAsType(source, R.id.coupon_container, "field 'couponContainer'", LinearLayout.class);
        // The price and voucher views are required like the rest, so the layout must contain them
        // whatever ticket is later bound.
        target.purchaseTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_ticket_total_price, "field 'purchaseTotalPrice'", CytavexTextView.class);
        target.voucherDiscountAmount = Utils.findRequiredViewAsType(source, R.id.item_ticket_voucher_coupon, "field 'voucherDiscountAmount'", CytavexTextView.class);
        target.voucherCouponType = Utils.findRequiredViewAsType(source, R.id.item_voucher_coupon_type, "field 'voucherCouponType'", CytavexTextView.class);
        target.purchaseDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.item_ticket_voucher_discounted_price, "field 'purchaseDiscountedPrice'", CytavexTextView.class);
        target.voucherDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.item_voucher_description_container, "field 'voucherDescriptionContainer'", RelativeLayout.class);
        target.voucherDescription = Utils.findRequiredViewAsType(source, R.id.item_voucher_description_text, "field 'voucherDescription'", CytavexTextView.class);
        target.voucherDescriptionImg = Utils.findRequiredViewAsType(source, R.id.item_voucher_description_info_image, "field 'voucherDescriptionImg'", CytavexImageView.class);
        // findRequiredView takes no class and returns a plain View, so diviver2 and blackLayout
        // may be any view type in the layout, and the holder can use only View methods on them.
        target.diviver2 = Utils.findRequiredView(source, R.id.item_divider_2, "field 'diviver2'");

        target.blackLayout = Utils.findRequiredView(source, R.id.black_layout, "field 'blackLayout'");

        // Label text views for the share, download and cancel actions, looked up separately from
        // the action containers bound above.
        target.shareTicketLabelTextView = Utils.findRequiredViewAsType(source, R.id.payment_result_share_ticket_label_textview, "field 'shareTicketLabelTextView'", CytavexTextView.class);
        target.paymentResultDownloadTicketLabelTextView = Utils.findRequiredViewAsType(source, R.id.payment_result_download_ticket_label_textview, "field 'paymentResultDownloadTicketLabelTextView'", CytavexTextView.class);
        target.itemSeatCancelAlertButtonTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_cancel_alert_button_textview, "field 'itemSeatCancelAlertButtonTextView'", CytavexTextView.class);

        // The title and amount text views are looked up last but are just as required as every
        // other view here.
        target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_total_price_title_textView, "field 'totalPriceTextView'", CytavexTextView.class);
        target.ticketAmountPayTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_amount_pay, "field 'ticketAmountPayTextView'", CytavexTextView.class);

    }

    /**
     * Releases the holder's references to the item views so that the views are not kept alive
     * through the holder.
     */
    @Override
    public void unbind() {
        BusTicketViewHolder target = this.target;
        // A second call on the same binding finds target already null and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so the check above holds even if nulling a field
        // fails partway.
        this.target = null;

        // After this point, any holder code that still reads these fields gets null and will throw
        // a NullPointerException on use.
        target.partnerImageView = null;
        target.warningTextView = null;
        target.journeyRouteTextView = null;
        target.journeyDateTextView = null;
        target.nextDayInfoLayout = null;
        target.nextDayInfoTextView = null;
        target.passengersRecyclerView = null;
        target.journeyRouteDetailLayout = null;
        target.journeyRouteDetailTextView = null;
        target.buyingFromTextView = null;
        target.bottomLayout = null;
        target.ticketShareLayout = null;
        target.ticketDownloadLayout = null;
        target.ticketCancelLayout = null;
        target.notCancellableText = null;
        target.ticketHeaderTextView = null;

        //coupon
        target.couponContainer = null;
        // The coupon and price views are released in the same order in which the constructor bound
        // them.
        target.purchaseTotalPrice = null;
        target.voucherDiscountAmount = null;
        target.voucherCouponType = null;
        target.purchaseDiscountedPrice = null;
        target.voucherDescriptionContainer = null;
        target.voucherDescription = null;
        target.voucherDescriptionImg = null;
        target.diviver2 = null;

        // blackLayout is nulled on its own, mirroring its separate lookup in the constructor.
        target.blackLayout = null;

        // The action label views bound near the end of the constructor are released here.
        target.shareTicketLabelTextView = null;
        target.paymentResultDownloadTicketLabelTextView = null;
        target.itemSeatCancelAlertButtonTextView = null;

        // The total price title and amount pay views, the last fields bound by the constructor,
        // are released last.
        target.totalPriceTextView = null;
        target.ticketAmountPayTextView = null;
    }
}
