/*
 * Connects the bus payment result screen's layout views to the fields of BusPaymentResultActivity
 * and attaches four debounced click handlers: buy a return ticket, share the ticket link, download
 * the ticket, and show route details. The constructor does all lookups at once, so a missing or
 * wrongly typed view fails right away instead of on first use. The click handlers read the
 * activity's shared state (session, orderCode, datePickerSheet, isReturnTicketPopupShown) only
 * when clicked, not during binding. unbind reverses the constructor: it nulls every bound field,
 * detaches the four listeners and then runs the parent's cleanup, and it may run only once per
 * binding.
 */
package com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusFeature;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.JourneyStop;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.fragment.SeatSelectionDetailInfoBottomSheetFragment;
import com.cytavex.androidside.presentation.widget.CytavexBottomNavigationView;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.ShareIntentFactory;
import app.util.TextFormatter;
import app.base.common.outline.Outline;
import seatselection.constants.SeatSelectionConstants;

import java.util.Calendar;
import java.util.List;

/**
 * Extends the shared activity binding, so the parent constructor binds the base activity's views
 * first and the parent's unbind is chained last.
 */
public class BusPaymentResultActivity_ViewBinding extends CytavexActivity_ViewBinding {

    /**
     * Activity being bound; unbind sets it to null and uses that null to detect a second unbind
     * call.
     */
    public BusPaymentResultActivity target;

    /**
     * Views that got click listeners are kept here so unbind can detach those listeners after the
     * activity's fields are cleared.
     */
    public View viewBuyReturnTicketNow;
    public View viewShareTicket;
    public View viewDownloadTicket;
    public View viewRouteDetail;

    /**
     * source is the root view that every lookup searches; target gets each view assigned to a
     * field before any listener can fire.
     */
    public BusPaymentResultActivity_ViewBinding(final BusPaymentResultActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each clickable view so the same reference can be given a listener and stored
        // for unbind.
        View view;
        // ButterKnife's findRequiredViewAsType throws IllegalStateException, using the quoted
        // field description, if the id is missing from source or the view is not of the given
        // class.
        target.mainContainerBusPayment = Utils.findRequiredViewAsType(source, R.id.root_scrollView, "field 'mainContainerBusPayment'", ScrollView.class);
        target.partnerImageView = Utils.findRequiredViewAsType(source, R.id.partner_imageView, "field 'partnerImageView'", CytavexImageView.class);
        target.originTextView = Utils.findRequiredViewAsType(source, R.id.bus_journey_origin_textView, "field 'originTextView'", CytavexTextView.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.bus_journey_destination_textView, "field 'destinationTextView'", CytavexTextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.bus_journey_date_textView, "field 'dateTextView'", CytavexTextView.class);
        target.nextDayInfoLayout = Utils.findRequiredViewAsType(source, R.id.bus_journey_next_day_info_layout, "field 'nextDayInfoLayout'", LinearLayout.class);
        target.nextDayInfoTextView = Utils.findRequiredViewAsType(source, R.id.bus_journey_next_day_info_textView, "field 'nextDayInfoTextView'", CytavexTextView.class);
        target.ticketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tickets_recyclerView, "field 'ticketsRecyclerView'", CytavexRecyclerView.class);
        target.travelInsuranceStatusCardView = Utils.findRequiredViewAsType(source, R.id.bus_travel_insurance_cardView, "field 'travelInsuranceStatusCardView'", MaterialCardView.class);
        target.travelInsuranceStatusHeaderTextView = Utils.findRequiredViewAsType(source,
                                                                                  R.id.bus_travel_insurance_status_header_textView,
                                                                                  "field 'travelInsuranceStatusHeaderTextView'",
                                                                                  CytavexTextView.class);
        target.travelInsuranceStatusTextView = Utils.findRequiredViewAsType(source,
                                                                            R.id.travel_insurance_status_textView,
                                                                            "field 'travelInsuranceStatusTextView'",
                                                                            CytavexTextView.class);
        target.vipSupportUpsellCardView = Utils.findRequiredViewAsType(source,
                                                                       R.id.vip_support_upsell_cardView,
                                                                       "field 'vipSupportUpsellCardView'",
                                                                       MaterialCardView.class);
        target.vipSupportUpsellHeader = Utils.findRequiredViewAsType(source,
                                                                     R.id.vip_support_upsell_header_label,
                                                                     "field 'vipSupportUpsellHeader'",
                                                                     CytavexTextView.class);
        target.vipSupportTextView = Utils.findRequiredViewAsType(source,
                                                                 R.id.vip_support_status_text,
                                                                 "field 'vipSupportTextView'",
                                                                 CytavexTextView.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.main_navigationView, "field 'bottomNavigationView'", CytavexBottomNavigationView.class);
        target.textviewAnnouncementDescription = Utils.findRequiredViewAsType(source,
                                                                              R.id.textview_announcement_description,
                                                                              "field 'textviewAnnouncementDescription'",
                                                                              CytavexTextView.class);
        target.textviewAnnouncementUrl = Utils.findRequiredViewAsType(source,
                                                                      R.id.textview_announcement_url,
                                                                      "field 'textviewAnnouncementUrl'",
                                                                      CytavexTextView.class);
        target.annoucementContainer = Utils.findRequiredViewAsType(source,
                                                                   R.id.annoucement_container,
                                                                   "field 'annoucementContainer'",
                                                                   LinearLayout.class);
        target.couponContainer = Utils.findRequiredViewAsType(source, R.id.coupon_container, "field 'couponContainer'", LinearLayout.class);
        target.purchaseTotalPrice = Utils.findRequiredViewAsType(source,
                                                                 R.id.item_ticket_total_price,
                                                                 "field 'purchaseTotalPrice'",
                                                                 CytavexTextView.class);
        target.voucherDiscountAmount = Utils.findRequiredViewAsType(source,
                                                                    R.id.item_ticket_voucher_coupon,
                                                                    "field 'voucherDiscountAmount'",
                                                                    CytavexTextView.class);
        target.voucherCouponType = Utils.findRequiredViewAsType(source,
                                                                R.id.item_voucher_coupon_type,
                                                                "field 'voucherCouponType'",
                                                                CytavexTextView.class);
        target.purchaseDiscountedPrice = Utils.findRequiredViewAsType(source,
                                                                      R.id.item_ticket_voucher_discounted_price,
                                                                      "field 'purchaseDiscountedPrice'",
                                                                      CytavexTextView.class);
        target.voucherDescriptionContainer = Utils.findRequiredViewAsType(source,
                                                                          R.id.item_voucher_description_container,
                                                                          "field 'voucherDescriptionContainer'",
                                                                          RelativeLayout.class);
        target.voucherDescription = Utils.findRequiredViewAsType(source,
                                                                 R.id.item_voucher_description_text,
                                                                 "field 'voucherDescription'",
                                                                 CytavexTextView.class);
        target.voucherDescriptionImg = Utils.findRequiredViewAsType(source,
                                                                    R.id.item_voucher_description_info_image,
                                                                    "field 'voucherDescriptionImg'",
                                                                    CytavexImageView.class);
        // Bound as a plain View with no type check, since only generic View behaviour is needed
        // for this divider.
        target.divider2 = Utils.findRequiredView(source,
                                                 R.id.item_divider_2,
                                                 "field 'divider2'");
        // The progress bar, like every field in this constructor, must be present in the layout,
        // or binding fails for the whole screen.
        target.loadingProgressBar = Utils.findRequiredViewAsType(
                source,
                R.id.loading_bus_payment_result,
                "field 'loadingProgressBar'",
                ContentLoadingProgressBar.class);
        target.shareTicketLabelTextView = Utils.findRequiredViewAsType(
                source,
                R.id.payment_result_share_ticket_label_textview,
                "field 'shareTicketLabelTextView'", CytavexTextView.class);
        target.paymentResultDownloadTicketLabelTextView = Utils.findRequiredViewAsType(
                source, R.id.payment_result_download_ticket_label_textview,
                "field 'paymentResultDownloadTicketLabelTextView'", CytavexTextView.class);
        target.itemSeatCancelAlertButtonTextView = Utils.findRequiredViewAsType(
                source,
                R.id.item_seat_cancel_alert_button_textview,
                "field 'itemSeatCancelAlertButtonTextView'",
                CytavexTextView.class);

        target.returnTicketTitleTextView = Utils.findRequiredViewAsType(source,
                                                                        R.id.return_ticket_title_textView, "field 'returnTicketTitleTextView'",
                                                                        CytavexTextView.class);
        target.returnTicketDetailTextView = Utils.findRequiredViewAsType(source,
                                                                         R.id.return_ticket_detail_textView, "field 'returnTicketDetailTextView'",
                                                                         CytavexTextView.class);
        // Found once as a plain View and then cast, so the same instance gets both the typed field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.buy_return_ticket_now, "field 'buyReturnTicketNowTextView' and method 'buyReturnTicket'");
        target.buyReturnTicketNowTextView = Utils.castView(view, R.id.buy_return_ticket_now,
                                                           "field 'buyReturnTicketNowTextView'", CytavexTextView.class);
        viewBuyReturnTicketNow = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one,
        // which stops a fast double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only one return date picker is opened at a time
                if (!target.isReturnTicketPopupShown) {
                    // Each click that opens the picker is recorded twice, once as a
                    // category/action/label event and once as a named event with a bundle.
                    target.trackEventWithCategory("Payment Success - Bus", "Return Ticket", "Clicked for Return Ticket");
                    Bundle bundle = new Bundle();
                    bundle.putString("label", "clicked_for_return_ticket");
                    target.trackEventWithBundle("payment_success_bus_return_ticket", bundle);
                    // Latest selectable return date is today plus 354 days; for example, a click
                    // on day 100 of a 365-day year allows up to day 454, which Calendar rolls over
                    // to day 89 of the next year.
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.add(Calendar.DAY_OF_YEAR, 354);
                    // A new sheet is made on each accepted click and stored on the activity, so
                    // later calls in this handler and the activity's own code use this instance.
                    CytavexDatePickerBottomSheet sheet = new CytavexDatePickerBottomSheet();
                    target.datePickerSheet = sheet;
                    // instantSearch is turned off for this sheet; the selected date goes back
                    // through onSelectedDate, which is the activity itself.
                    sheet.instantSearch = false;
                    // The flag is set before show so a second click while the sheet is open skips
                    // this block; closeReturnTicketPopup is registered below as the sheet's
                    // dismissListener.
                    target.isReturnTicketPopupShown = true;
                    sheet.onSelectedDate = target;
                    sheet.dismissListener = () -> target.closeReturnTicketPopup();
                    // The is_return_date argument tells the sheet it is picking a return date;
                    // arguments are set before show so the sheet has them when it is created.
                    Bundle arguments = new Bundle();
                    arguments.putBoolean("is_return_date", true);
                    target.datePickerSheet.setArguments(arguments);
                    target.datePickerSheet.setMaxDate(maxDate);
                    // The earliest selectable date is the last searched date kept in the session,
                    // so the return date cannot fall before it.
                    target.datePickerSheet.setMinDate(target.session.lastSearchedGaldaVikDate);
                    target.datePickerSheet.show(target.getSupportFragmentManager(),
                                                            target.datePickerSheet.getTag());
                }
            }
        });
        target.buyReturnTicketHeaderTextView = Utils.findRequiredViewAsType(source,
                                                                             R.id.buy_return_ticket_header_textView, "field 'buyReturnTicketHeaderTextView'",
                                                                             CytavexTextView.class);
        target.totalAmountTextView = Utils.findRequiredViewAsType(source,
                                                                  R.id.total_amount_textview, "field 'totalAmountTextView'",
                                                                  CytavexTextView.class);
        target.amountYouPayTextView = Utils.findRequiredViewAsType(source,
                                                                   R.id.amount_you_pay_textview, "field 'amountYouPayTextView'",
                                                                   CytavexTextView.class);
        target.routeDetailLabelTextView = Utils.findRequiredViewAsType(source,
                                                                       R.id.bus_payment_result_route_detail_label_textview,
                                                                       "field 'routeDetailLabelTextView'",
                                                                       CytavexTextView.class);
        target.resultStatusTextView = Utils.findRequiredViewAsType(source,
                                                                   R.id.result_status_textView, "field 'resultStatusTextView'",
                                                                   CytavexTextView.class);
        target.shareTicketCard = Utils.findRequiredViewAsType(source,
                                                              R.id.ticket_share_container, "field 'shareTicketCard'",
                                                              ConstraintLayout.class);
        // Share and download both build the ticket link from orderCode in the same way; only what
        // is done with the link differs.
        view = Utils.findRequiredView(source, R.id.share_ticket_layout, "field 'share' and method 'shareTicket'");
        target.share = Utils.castView(view, R.id.share_ticket_layout, "field 'share'",
                                      ConstraintLayout.class);
        viewShareTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Analytics are sent before the link is built, so the click is counted even if
                // building the link or starting the activity fails.
                target.trackEventWithValue("Payment Success - Bus", "Clicked on Share");
                target.trackEvent("payment_success_bus_clicked_on_share");
                // A single builder is passed to both Outline calls, so the second call works on
                // whatever the first one added to it.
                StringBuilder builder = new StringBuilder();
                Outline.appendReplaced("partnerbrand", "hostbrand", builder);
                // The {orderCode} placeholder in the path template is replaced with the activity's
                // orderCode, and the result is returned as the ticket link.
                String ticketUrl = Outline.appendReplacedToString("print/{orderCode}", "{orderCode}",
                                                                              target.orderCode, builder);
                // The share intent carries the app name, the link, and a translated label; the
                // activity starts it right away, with no check that a receiver exists.
                target.startActivity(ShareIntentFactory.createShareIntent(TextFormatter.translate("app_name"),
                                                                          ticketUrl,
                                                                          TextFormatter.translate("payment_result_share_ticket_label")));
            }
        });
        // Download uses the same view-then-cast pattern as share, so the field and the listener
        // refer to one view.
        view = Utils.findRequiredView(source, R.id.download_ticket_layout,
                                      "field 'download' and method 'downloadTicketAsPdf'");
        target.download = Utils.castView(view, R.id.download_ticket_layout, "field 'download'",
                                         ConstraintLayout.class);
        viewDownloadTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.trackEventWithValue("Payment Success - Bus", "Clicked on Download");
                target.trackEvent("payment_success_bus_clicked_on_download");
                StringBuilder builder = new StringBuilder();
                Outline.appendReplaced("partnerbrand", "hostbrand", builder);
                String ticketUrl = Outline.appendReplacedToString("print/{orderCode}", "{orderCode}",
                                                                              target.orderCode, builder);
                // The link is opened with a generic ACTION_VIEW intent, so the system picks the
                // app that handles it; the handler does nothing else with the link.
                target.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ticketUrl)));
            }
        });
        // Only a listener is needed here, so no activity field is set for this layout.
        view = Utils.findRequiredView(source, R.id.bus_journey_route_detail_layout,
                                      "method 'openDetailInfoBottomSheet'");
        viewRouteDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The selected trip is read from the session at click time; the handler expects
                // it, its journey, the stop list and the feature list all to be non-null.
                GaldaVik selectedGaldaVik = target.session.selectedGaldaVik;
                List<JourneyStop> stops = selectedGaldaVik.journey.stops;
                List<BusFeature> features = selectedGaldaVik.features;
                SeatSelectionDetailInfoBottomSheetFragment fragment = new SeatSelectionDetailInfoBottomSheetFragment();
                Bundle bundle = new Bundle();
                // Stops and features are turned into typed arrays (a zero-length array sets the
                // element type) and then into JSON strings, so the bottom sheet gets them as plain
                // string arguments.
                bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_STOPS,
                                 target.toJson(stops.toArray(new JourneyStop[0])));
                bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_FEATURES,
                                 target.toJson(features.toArray(new BusFeature[0])));
                // This flag is always false from this screen, whatever the feature list holds.
                bundle.putBoolean(SeatSelectionConstants.BUNDLE_KEY_IS_BUS_FEATURES, false);
                // The description key is added only when the text is not null or empty, so the
                // sheet must treat a missing key as no description.
                if (!TextFormatter.isNullOrEmpty(target.session.selectedGaldaVik.journey.description)) {
                    bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_DESCRIPTION,
                                     target.session.selectedGaldaVik.journey.description);
                }
                // Arguments are attached before show, as a fragment's arguments should be set
                // before it is added to a fragment manager.
                fragment.setArguments(bundle);
                fragment.show(target.getSupportFragmentManager(), fragment.getTag());
            }
        });
    }

    /**
     * Safe to call only once per binding: the first call clears target, so a second call fails at
     * the null check.
     */
    @Override
    public void unbind() {
        BusPaymentResultActivity target = this.target;
        if (target == null) {
            // A repeated unbind throws instead of returning quietly, so a double unbind shows up
            // at once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's reference is cleared first, but the local copy is kept so the activity's
        // fields can still be nulled below.
        this.target = null;

        // Each field the constructor set is nulled here, so the activity holds no views after
        // unbind; a field added to the constructor needs a matching line here.
        target.mainContainerBusPayment = null;
        target.partnerImageView = null;
        target.originTextView = null;
        target.destinationTextView = null;
        target.dateTextView = null;
        target.nextDayInfoLayout = null;
        target.nextDayInfoTextView = null;
        target.ticketsRecyclerView = null;
        target.travelInsuranceStatusCardView = null;
        target.travelInsuranceStatusHeaderTextView = null;
        target.travelInsuranceStatusTextView = null;
        target.vipSupportUpsellCardView = null;
        target.vipSupportUpsellHeader = null;
        target.vipSupportTextView = null;
        target.bottomNavigationView = null;
        target.textviewAnnouncementDescription = null;
        target.textviewAnnouncementUrl = null;
        target.annoucementContainer = null;
        target.couponContainer = null;
        target.purchaseTotalPrice = null;
        target.voucherDiscountAmount = null;
        target.voucherCouponType = null;
        target.purchaseDiscountedPrice = null;
        target.voucherDescriptionContainer = null;
        target.voucherDescription = null;
        target.voucherDescriptionImg = null;
        target.divider2 = null;

        target.loadingProgressBar = null;
        target.shareTicketLabelTextView = null;
        target.paymentResultDownloadTicketLabelTextView = null;
        target.itemSeatCancelAlertButtonTextView = null;
        target.returnTicketTitleTextView = null;
        target.returnTicketDetailTextView = null;
        target.buyReturnTicketNowTextView = null;
        target.buyReturnTicketHeaderTextView = null;
        target.totalAmountTextView = null;
        target.amountYouPayTextView = null;
        target.routeDetailLabelTextView = null;
        target.resultStatusTextView = null;
        target.shareTicketCard = null;
        target.share = null;
        target.download = null;

        // Listeners are removed from the stored views so they no longer reference the activity,
        // then the stored views are dropped as well.
        viewBuyReturnTicketNow.setOnClickListener(null);
        viewBuyReturnTicketNow = null;
        viewShareTicket.setOnClickListener(null);
        viewShareTicket = null;
        viewDownloadTicket.setOnClickListener(null);
        viewDownloadTicket = null;
        viewRouteDetail.setOnClickListener(null);
        viewRouteDetail = null;

        // Parent cleanup runs last, after this class's fields and listeners are cleared, the
        // reverse of the constructor, which called super first.
        super.unbind();
    }
}
