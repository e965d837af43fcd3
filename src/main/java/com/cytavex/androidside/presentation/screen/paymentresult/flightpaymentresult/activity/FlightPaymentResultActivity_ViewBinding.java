/*
 * Binds the flight payment result screen's views and taps to the FlightPaymentResultActivity
 * passed in, using ButterKnife's Utils lookups on top of the base CytavexActivity bindings. The
 * constructor fills each view field of the activity and then attaches debounced click listeners to
 * three views. The buy-return-ticket button opens a date picker sheet whose earliest date is the
 * session's last searched departure date. The share and download layouts each log analytics and
 * build an order-specific print URL from target.orderCode. The three clickable views are kept in
 * fields so that unbind can detach their listeners; unbind nulls every field it set, clears its
 * own target and then lets the base class unbind.
 */
package com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexBottomNavigationView;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.base.common.outline.Outline;
import app.util.ShareIntentFactory;
import app.util.TextFormatter;

import java.util.Calendar;

/**
 * Extends the base activity binding, so base-class views are bound before these and released after
 * them. Every field assigned here has a matching null assignment in unbind, and the two lists must
 * be kept in step.
 */
public class FlightPaymentResultActivity_ViewBinding extends CytavexActivity_ViewBinding {
    /**
     * Non-null from construction until unbind runs. unbind uses null here to tell that the
     * bindings were already cleared.
     */
    public FlightPaymentResultActivity target;

    /**
     * Holds the buy-return-ticket view so that unbind can remove its listener; the constructor
     * assigns no other reference to it.
     */
    public View view7f0a0173;

    /**
     * Holds the share layout. No activity field points at this view, so this field is the only
     * reference unbind has to it.
     */
    public View view7f0a0a1a;

    /**
     * Holds the download layout, kept only so that unbind can remove its listener.
     */
    public View view7f0a02be;

    /**
     * Must run after the layout is inflated, because every lookup searches source and a view
     * missing from the layout throws at once. The parameter is final because the three anonymous
     * listeners capture it and read the activity's state only when tapped.
     */
    public FlightPaymentResultActivity_ViewBinding(final FlightPaymentResultActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view is not of the given class. The quoted text names the field in that error
        // message.
        target.outboundJourneyRecyclerView = Utils.findRequiredViewAsType(source, R.id.outbound_journey_recyclerView, "field 'outboundJourneyRecyclerView'", CytavexRecyclerView.class);
        target.returnJourneyDetailLayout = Utils.findRequiredViewAsType(source, R.id.return_journey_detail_layout, "field 'returnJourneyDetailLayout'", MaterialCardView.class);
        target.returnJourneyRecyclerView = Utils.findRequiredViewAsType(source, R.id.return_journey_recyclerView, "field 'returnJourneyRecyclerView'", CytavexRecyclerView.class);
        target.ticketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.purchased_flight_tickets_recyclerView, "field 'ticketsRecyclerView'", CytavexRecyclerView.class);
        target.promotionWarningTextView = Utils.findRequiredViewAsType(source, R.id.promotion_warning_textView, "field 'promotionWarningTextView'", CytavexTextView.class);
        target.paymentResultInfoCardView = Utils.findRequiredViewAsType(source, R.id.pricing_info_root_layout, "field 'paymentResultInfoCardView'", MaterialCardView.class);
        target.muttasPaymentResultInfoText = Utils.findRequiredViewAsType(source, R.id.muttas_pricing_payment_result_info_text, "field 'muttasPaymentResultInfoText'", CytavexTextView.class);
        target.muttasPaymentResultInfoPrice = Utils.findRequiredViewAsType(source, R.id.muttas_payment_result_info_price, "field 'muttasPaymentResultInfoPrice'", CytavexTextView.class);
        target.textViewTicketPriceLabel = Utils.findRequiredViewAsType(source, R.id.textViewTicketPriceLabel, "field 'textViewTicketPriceLabel'", CytavexTextView.class);
        target.textViewTicketPrice = Utils.findRequiredViewAsType(source, R.id.textViewTicketPrice, "field 'textViewTicketPrice'", CytavexTextView.class);
        target.textViewTaxesLabel = Utils.findRequiredViewAsType(source, R.id.textViewTaxesLabel, "field 'textViewTaxesLabel'", CytavexTextView.class);
        target.textViewFeeLabel = Utils.findRequiredViewAsType(source, R.id.textViewFeeLabel, "field 'textViewFeeLabel'", CytavexTextView.class);
        target.textViewFeePrice = Utils.findRequiredViewAsType(source, R.id.textViewFeePrice, "field 'textViewFeePrice'", CytavexTextView.class);
        target.textViewTaxes = Utils.findRequiredViewAsType(source, R.id.textViewTaxes, "field 'textViewTaxes'", CytavexTextView.class);
        target.textViewExtraBaggagePrice = Utils.findRequiredViewAsType(source, R.id.textViewExtraBaggagePrice, "field 'textViewExtraBaggagePrice'", CytavexTextView.class);
        target.recyclerViewBaggagePrices = Utils.findRequiredViewAsType(source, R.id.recyclerViewBaggagePrices, "field 'recyclerViewBaggagePrices'", CytavexRecyclerView.class);
        target.textViewPassengerTypes = Utils.findRequiredViewAsType(source, R.id.textViewPassengerTypes, "field 'textViewPassengerTypes'", CytavexTextView.class);
        target.couponContainer = Utils.findRequiredViewAsType(source, R.id.voucher_coupon_container, "field 'couponContainer'", ConstraintLayout.class);
        target.passengersTotalPriceTitleTextView = Utils.findRequiredViewAsType(source, R.id.total_price_label_textView, "field 'passengersTotalPriceTitleTextView'", CytavexTextView.class);
        target.passengersTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.total_price_textView, "field 'passengersTotalPriceTextView'", CytavexTextView.class);
        target.couponTitleTextView = Utils.findRequiredViewAsType(source, R.id.voucher_coupon_title_textView, "field 'couponTitleTextView'", CytavexTextView.class);
        target.couponPriceDescTextView = Utils.findRequiredViewAsType(source, R.id.voucher_coupon_textView, "field 'couponPriceDescTextView'", CytavexTextView.class);
        target.payablePriceTitleTextView = Utils.findRequiredViewAsType(source, R.id.payable_price_title_textView, "field 'payablePriceTitleTextView'", CytavexTextView.class);
        target.payablePriceTextView = Utils.findRequiredViewAsType(source, R.id.payable_price_textView, "field 'payablePriceTextView'", CytavexTextView.class);
        target.descriptionCouponTextView = Utils.findRequiredViewAsType(source, R.id.description_voucher_coupon_textView, "field 'descriptionCouponTextView'", CytavexTextView.class);
        // Uses findRequiredView with no type check because the field takes any View, so this
        // divider can change widget type in the layout without breaking the binding.
        target.secondDividerVoucherView = Utils.findRequiredView(source, R.id.divider_third_result, "field 'secondDividerVoucherView'");
        target.voucherDescriptionImg = Utils.findRequiredViewAsType(source, R.id.item_voucher_description_info_image, "field 'voucherDescriptionImg'", CytavexImageView.class);
        target.returnTicketLayout = Utils.findRequiredViewAsType(source, R.id.buy_flight_return_ticket_layout, "field 'returnTicketLayout'", ConstraintLayout.class);
        target.returnTicketHeaderTextView = Utils.findRequiredViewAsType(source, R.id.buy_return_ticket_header_textView, "field 'returnTicketHeaderTextView'", CytavexTextView.class);
        target.travelInsuranceStatusLayout = Utils.findRequiredViewAsType(source, R.id.flight_travel_insurance_status_cardView, "field 'travelInsuranceStatusLayout'", MaterialCardView.class);
        target.travelInsuranceStatusHeaderTextView = Utils.findRequiredViewAsType(source, R.id.insurance_status_header_textView, "field 'travelInsuranceStatusHeaderTextView'", CytavexTextView.class);
        target.travelInsuranceStatusTextView = Utils.findRequiredViewAsType(source, R.id.travel_insurance_status_textView, "field 'travelInsuranceStatusTextView'", CytavexTextView.class);
        target.vipSupportHeaderLabel = Utils.findRequiredViewAsType(source, R.id.vip_support_upsell_header_label, "field 'vipSupportHeaderLabel'", CytavexTextView.class);
        target.vipSupportUpsellCardView = Utils.findRequiredViewAsType(source, R.id.vip_support_upsell_cardView, "field 'vipSupportUpsellCardView'", MaterialCardView.class);
        target.vipSupportTextView = Utils.findRequiredViewAsType(source, R.id.vip_support_status_text, "field 'vipSupportTextView'", CytavexTextView.class);
        target.muttasPaymentLayout = Utils.findRequiredViewAsType(source, R.id.muttas_payment_result_layout, "field 'muttasPaymentLayout'", ConstraintLayout.class);
        target.muttasStatusHeaderTextView = Utils.findRequiredViewAsType(source, R.id.muttas_status_header_textView, "field 'muttasStatusHeaderTextView'", CytavexTextView.class);
        target.muttasStatusLayout = Utils.findRequiredViewAsType(source, R.id.flight_travel_muttas_status_cardView, "field 'muttasStatusLayout'", MaterialCardView.class);
        target.muttasStatusTitleTextView = Utils.findRequiredViewAsType(source, R.id.muttas_status_title_textView, "field 'muttasStatusTitleTextView'", CytavexTextView.class);
        target.muttasStatusTextView = Utils.findRequiredViewAsType(source, R.id.travel_muttas_status_textView, "field 'muttasStatusTextView'", CytavexTextView.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.main_navigationView, "field 'bottomNavigationView'", CytavexBottomNavigationView.class);
        target.outboundJourneyBrandedFareDetailLayout = Utils.findRequiredViewAsType(source, R.id.outbound_journey_branded_fare_detail_layout, "field 'outboundJourneyBrandedFareDetailLayout'", MaterialCardView.class);
        target.outboundJourneyBrandedFareDetailTextView = Utils.findRequiredViewAsType(source, R.id.outbound_journey_branded_fare_detail_textView, "field 'outboundJourneyBrandedFareDetailTextView'", CytavexTextView.class);
        target.returnJourneyBrandedFareDetailLayout = Utils.findRequiredViewAsType(source, R.id.return_journey_branded_fare_detail_layout, "field 'returnJourneyBrandedFareDetailLayout'", MaterialCardView.class);
        target.returnJourneyBrandedFareDetailTextView = Utils.findRequiredViewAsType(source, R.id.return_journey_branded_fare_detail_textView, "field 'returnJourneyBrandedFareDetailTextView'", CytavexTextView.class);
        target.textviewAnnouncementDescription = Utils.findRequiredViewAsType(source, R.id.textview_announcement_description, "field 'textviewAnnouncementDescription'", CytavexTextView.class);
        target.textviewAnnouncementUrl = Utils.findRequiredViewAsType(source, R.id.textview_announcement_url, "field 'textviewAnnouncementUrl'", CytavexTextView.class);
        // The field and id keep the spelling annoucement, so any rename must change the layout id
        // and the activity field together.
        target.annoucementContainer = Utils.findRequiredViewAsType(source, R.id.annoucement_container, "field 'annoucementContainer'", LinearLayout.class);
        target.shareTicketLabelTextView = Utils.findRequiredViewAsType(source, R.id.payment_result_share_ticket_label_textview, "field 'shareTicketLabelTextView'", CytavexTextView.class);
        target.paymentResultDownloadTicketLabelTextView = Utils.findRequiredViewAsType(source, R.id.payment_result_download_ticket_label_textview, "field 'paymentResultDownloadTicketLabelTextView'", CytavexTextView.class);
        target.itemSeatCancelAlertButtonTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_cancel_alert_button_textview, "field 'itemSeatCancelAlertButtonTextView'", CytavexTextView.class);
        target.returnTicketTitleTextView = Utils.findRequiredViewAsType(source, R.id.return_ticket_title_textView, "field 'returnTicketTitleTextView'", CytavexTextView.class);
        target.returnTicketDetailTextView = Utils.findRequiredViewAsType(source, R.id.return_ticket_detail_textView, "field 'returnTicketDetailTextView'", CytavexTextView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.buy_return_ticket_now, "field 'buyReturnTicketNow' and method 'buyReturnTicket'");
        // castView fails if the found view is not an CytavexTextView, so changing the view type in
        // the layout breaks binding here.
        target.buyReturnTicketNow = Utils.castView(view, R.id.buy_return_ticket_now, "field 'buyReturnTicketNow'", CytavexTextView.class);
        // Stored after the cast succeeds, so the listener is attached to the same view the field
        // points at.
        view7f0a0173 = view;
        // DebouncingOnClickListener drops rapid repeat taps, but the isReturnTicketPopupOpen check
        // below is what blocks taps while the sheet is open.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // ignore taps while the date picker is already open
                if (!target.isReturnTicketPopupOpen) {
                    // Builds the analytics bundle from the activity and three literal strings,
                    // then adds a snake_case label before the bundle is sent under its own event
                    // name.
                    Bundle bundle = Outline.buildEventBundle(target, "Payment Success - Flight", "Return Ticket", "Clicked for Return Ticket");
                    bundle.putString("label", "clicked_for_return_ticket");
                    target.trackEventWithBundle("payment_success_flight_return_ticket", bundle);
                    // latest selectable return date
                    Calendar maxDate = Calendar.getInstance();
                    // Adding 354 to DAY_OF_YEAR carries into the next year when the sum passes the
                    // year's end, so the limit is always 354 days after the moment of the tap.
                    maxDate.add(Calendar.DAY_OF_YEAR, 354);
                    // A new sheet is made on each accepted tap, so no earlier sheet's state or
                    // listeners carry over.
                    CytavexDatePickerBottomSheet sheet = new CytavexDatePickerBottomSheet();
                    sheet.instantSearch = false;
                    // The flag is raised before the sheet is shown, so a second tap in the same
                    // window is ignored. This class never lowers it. The dismiss listener hands
                    // off to target.onReturnTicketPopupClosed, which clears it, or the button
                    // stays inert for the rest of the activity's life.
                    target.isReturnTicketPopupOpen = true;
                    // The activity itself receives the picked date, so FlightPaymentResultActivity
                    // must implement the sheet's date callback type.
                    sheet.onSelectedDate = target;
                    sheet.dismissListener = () -> target.onReturnTicketPopupClosed();
                    sheet.setMaxDate(maxDate);
                    // The lower bound is read from the session at tap time, so a later search
                    // changes the range on the next tap.
                    sheet.setMinDate(target.session.lastSearchedFlightJourneyDepartureDate);
                    // The sheet is shown through the activity's support fragment manager, so it
                    // lives in the activity's fragment stack.
                    sheet.show(target.getSupportFragmentManager(), sheet.getTag());
                }
            }
        });
        // These lookups follow the listener setup only in source order. They still run within the
        // constructor, before any tap can reach a listener.
        target.pricingInfoHeaderTextView = Utils.findRequiredViewAsType(source, R.id.pricing_info_header_textView, "field 'pricingInfoHeaderTextView'", CytavexTextView.class);
        target.resultStatusTextView = Utils.findRequiredViewAsType(source, R.id.result_status_textView, "field 'resultStatusTextView'", CytavexTextView.class);
        target.textViewExtraCabinLabel = Utils.findRequiredViewAsType(source, R.id.textViewExtraCabinLabel, "field 'textViewExtraCabinLabel'", CytavexTextView.class);
        target.textViewExtraCabinPrice = Utils.findRequiredViewAsType(source, R.id.textViewExtraCabinPrice, "field 'textViewExtraCabinPrice'", CytavexTextView.class);
        target.textViewExtraCabinInfo = Utils.findRequiredViewAsType(source, R.id.textViewExtraCabinInfo, "field 'textViewExtraCabinInfo'", CytavexTextView.class);
        // Only the click is bound here, and no activity field is set. A share layout missing from
        // the layout still throws, with the method name in the message.
        view = Utils.findRequiredView(source, R.id.share_ticket_layout, "method 'shareTicket'");
        view7f0a0a1a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Sends two analytics events per tap, one with a category and value and one with a
                // snake_case name, both before the share sheet opens.
                target.trackEventWithValue("Payment Success - Flight", "Clicked on Share");
                target.trackEvent("payment_success_flight_clicked_on_share");
                // The same builder is passed to both Outline calls in this order, and the URL
                // comes from the second call, so the two calls must not be split or reordered.
                StringBuilder builder = new StringBuilder();
                Outline.appendReplaced("examplepartner", "exampleticket", builder);
                // target.orderCode is read at tap time and fills the {orderCode} placeholder, so
                // the link follows whatever order the activity holds when the user taps.
                String url = Outline.appendReplacedToString("flightprint/{orderCode}", "{orderCode}", target.orderCode, builder);
                // Title, URL and label go to ShareIntentFactory, and the two texts come from
                // TextFormatter translation keys rather than literals.
                target.startActivity(ShareIntentFactory.createShareIntent(TextFormatter.translate("app_name"), url, TextFormatter.translate("payment_result_share_ticket_label")));
            }
        });
        // Mirrors the share binding: only the click is bound, and a missing download layout throws
        // when the screen is bound.
        view = Utils.findRequiredView(source, R.id.download_ticket_layout, "method 'downloadTicketAsPdf'");
        view7f0a02be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the same analytics pair as share but with download values, so reports can
                // tell the two buttons apart.
                target.trackEventWithValue("Payment Success - Flight", "Clicked on Download");
                target.trackEvent("payment_success_flight_clicked_on_download");
                StringBuilder builder = new StringBuilder();
                Outline.appendReplaced("examplepartner", "exampleticket", builder);
                // Builds the URL exactly as the share handler does, so a change to the print path
                // must be made in both handlers.
                String url = Outline.appendReplacedToString("flightprint/{orderCode}", "{orderCode}", target.orderCode, builder);
                // Hands the URL to any app that can view it. startActivity throws
                // ActivityNotFoundException when no installed app handles the intent.
                target.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    /**
     * Must be called once per binding; the activity's view references are released here so that
     * they do not outlive the layout.
     */
    @Override
    public void unbind() {
        FlightPaymentResultActivity target = this.target;
        // A second call finds target already null and throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above trips on any later call, even if an
        // assignment below fails.
        this.target = null;

        // Uses the local copy of target because the field was already cleared above.
        target.outboundJourneyRecyclerView = null;
        target.returnJourneyDetailLayout = null;
        target.returnJourneyRecyclerView = null;
        target.ticketsRecyclerView = null;
        target.promotionWarningTextView = null;
        target.paymentResultInfoCardView = null;
        target.muttasPaymentResultInfoText = null;
        target.muttasPaymentResultInfoPrice = null;
        target.textViewTicketPriceLabel = null;
        target.textViewTicketPrice = null;
        target.textViewTaxesLabel = null;
        target.textViewFeeLabel = null;
        target.textViewFeePrice = null;
        target.textViewTaxes = null;
        target.textViewExtraBaggagePrice = null;
        target.recyclerViewBaggagePrices = null;
        target.textViewPassengerTypes = null;
        target.couponContainer = null;
        target.passengersTotalPriceTitleTextView = null;
        target.passengersTotalPriceTextView = null;
        target.couponTitleTextView = null;
        target.couponPriceDescTextView = null;
        target.payablePriceTitleTextView = null;
        target.payablePriceTextView = null;
        target.descriptionCouponTextView = null;
        target.secondDividerVoucherView = null;
        target.voucherDescriptionImg = null;
        target.returnTicketLayout = null;
        target.returnTicketHeaderTextView = null;
        target.travelInsuranceStatusLayout = null;
        target.travelInsuranceStatusHeaderTextView = null;
        target.travelInsuranceStatusTextView = null;
        target.vipSupportHeaderLabel = null;
        target.vipSupportUpsellCardView = null;
        target.vipSupportTextView = null;
        target.muttasPaymentLayout = null;
        target.muttasStatusHeaderTextView = null;
        target.muttasStatusLayout = null;
        target.muttasStatusTitleTextView = null;
        target.muttasStatusTextView = null;
        target.bottomNavigationView = null;
        target.outboundJourneyBrandedFareDetailLayout = null;
        target.outboundJourneyBrandedFareDetailTextView = null;
        target.returnJourneyBrandedFareDetailLayout = null;
        target.returnJourneyBrandedFareDetailTextView = null;
        target.textviewAnnouncementDescription = null;
        target.textviewAnnouncementUrl = null;
        target.annoucementContainer = null;
        target.shareTicketLabelTextView = null;
        target.paymentResultDownloadTicketLabelTextView = null;
        target.itemSeatCancelAlertButtonTextView = null;
        target.returnTicketTitleTextView = null;
        target.returnTicketDetailTextView = null;
        target.buyReturnTicketNow = null;
        target.pricingInfoHeaderTextView = null;
        target.resultStatusTextView = null;
        target.textViewExtraCabinLabel = null;
        target.textViewExtraCabinPrice = null;
        target.textViewExtraCabinInfo = null;

        // Each removed listener captured the activity, so leaving it on the view would keep the
        // activity reachable through the view. Each view field is nulled after its listener is
        // removed, because the view is needed for the removal.
        view7f0a0173.setOnClickListener(null);
        view7f0a0173 = null;
        view7f0a0a1a.setOnClickListener(null);
        view7f0a0a1a = null;
        view7f0a02be.setOnClickListener(null);
        view7f0a02be = null;

        // Called last, so base-class bindings are released after this class's bindings, the
        // reverse of the constructor's order.
        super.unbind();
    }
}
