/*
 * Connects BusZalteBexFragment's layout to the fragment. The constructor looks up each view by id,
 * stores it in a fragment field, and attaches debounced click listeners to four views; unbind
 * later reverses all of this. The constructor must run on an inflated layout, because every lookup
 * except bottomLayout throws when its id is missing or its view has the wrong class. The clickable
 * views are also kept in this binding's own fields so unbind can detach their listeners. The
 * partner-name text and the from-where layout both lead to the same fragment method.
 */
package com.cytavex.androidside.presentation.screen.home.zaltebex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.ChatLauncher;

/**
 * Binds views from BusZalteBexFragment's layout into its fields and wires four click handlers.
 * unbind undoes both, so the fragment keeps no view references after its view is gone.
 */
public class BusZalteBexFragment_ViewBinding extends CytavexFragment_ViewBinding {
  /**
   * Fragment whose fields this binding fills. It is set in the constructor and nulled by unbind,
   * and its null value is how a repeated unbind is detected.
   */
  public BusZalteBexFragment target;

  /**
   * Views kept only so unbind can remove their click listeners; they are held here in addition to
   * the fragment's own fields.
   */
  public View searchPartnerNameView;

  public View searchButtonView;

  public View couldNotFindPnrView;

  /**
   * The fragment has no field for the from-where layout, so this is the only reference to it and
   * exists just for detaching its listener.
   */
  public View fromWhereLayoutView;

  public BusZalteBexFragment_ViewBinding(final BusZalteBexFragment target, View source) {
    // The base binding fills the fields it declares before this class fills the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method, so the exception says which binding failed.
    view = Utils.findRequiredView(source, R.id.ticket_search_partner_textview, "field 'searchPartnerName' and method 'clickFromWhere'");
    // castView throws if the found view is not a CytavexTextView, so a widget type change in the
    // layout fails here at bind time.
    target.searchPartnerName = Utils.castView(view, R.id.ticket_search_partner_textview, "field 'searchPartnerName'", CytavexTextView.class);
    searchPartnerNameView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a double tap calls clickFromWhere once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFromWhere();
      }
    });
    // Fields without a click handler are found and type-checked in one call, and no view reference
    // is kept for unbind.
    target.searchPnrNumber = Utils.findRequiredViewAsType(source, R.id.ticket_search_pnr_number, "field 'searchPnrNumber'", CytavexInputLayout.class);
    target.searchPhoneOrPnr = Utils.findRequiredViewAsType(source, R.id.ticket_search_phone_or_email, "field 'searchPhoneOrPnr'", CytavexInputLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ticket_container, "field 'rootLayout'", ConstraintLayout.class);
    target.partnerImageView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_partner_imageView, "field 'partnerImageView'", CytavexImageView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_warning_textView, "field 'warningTextView'", CytavexTextView.class);
    target.journeyRouteTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_route_textView, "field 'journeyRouteTextView'", CytavexTextView.class);
    target.journeyDateTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_date_textView, "field 'journeyDateTextView'", CytavexTextView.class);
    target.nextDayInfoLayout = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_next_day_info_layout, "field 'nextDayInfoLayout'", LinearLayout.class);
    target.nextDayInfoTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_next_day_info_textView, "field 'nextDayInfoTextView'", CytavexTextView.class);
    target.passengersRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_passengers_recyclerView, "field 'passengersRecyclerView'", CytavexRecyclerView.class);
    target.journeyRouteDetailLayout = Utils.findRequiredViewAsType(source, R.id.item_bust_ticket_journey_route_detail_layout, "field 'journeyRouteDetailLayout'", LinearLayout.class);
    // The only optional lookup: if the layout has no share_tickets_const view, bottomLayout is
    // left null instead of throwing, so fragment code must null-check it.
    target.bottomLayout = Utils.findOptionalViewAsType(source, R.id.share_tickets_const, "field 'bottomLayout'", ConstraintLayout.class);
    target.buyingFromTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_buy_from_textview, "field 'buyingFromTextView'", CytavexTextView.class);
    target.ticketShareLayout = Utils.findRequiredViewAsType(source, R.id.share_ticket_layout, "field 'ticketShareLayout'", ConstraintLayout.class);
    target.ticketDownloadLayout = Utils.findRequiredViewAsType(source, R.id.download_ticket_layout, "field 'ticketDownloadLayout'", ConstraintLayout.class);
    target.ticketCancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_ticket_layout, "field 'ticketCancelLayout'", ConstraintLayout.class);
    target.ticketHeaderTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_header_textView, "field 'ticketHeaderTextView'", CytavexTextView.class);
    target.openTicketRules = Utils.findRequiredViewAsType(source, R.id.open_rules_detail_textview, "field 'openTicketRules'", CytavexTextView.class);
    target.cancellationRulesDetail = Utils.findRequiredViewAsType(source, R.id.cancellation_rules_detail_textview, "field 'cancellationRulesDetail'", CytavexTextView.class);
    target.onlineCheckinDescription = Utils.findRequiredViewAsType(source, R.id.change_rules_detail_textview, "field 'onlineCheckinDescription'", CytavexTextView.class);
    target.couponContainer = Utils.findRequiredViewAsType(source, R.id.coupon_container, "field 'couponContainer'", LinearLayout.class);
    target.purchaseTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_ticket_total_price, "field 'purchaseTotalPrice'", CytavexTextView.class);
    target.voucherDiscountAmount = Utils.findRequiredViewAsType(source, R.id.item_ticket_voucher_coupon, "field 'voucherDiscountAmount'", CytavexTextView.class);
    target.voucherCouponType = Utils.findRequiredViewAsType(source, R.id.item_voucher_coupon_type, "field 'voucherCouponType'", CytavexTextView.class);
    target.purchaseDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.item_ticket_voucher_discounted_price, "field 'purchaseDiscountedPrice'", CytavexTextView.class);
    target.voucherDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.item_voucher_description_container, "field 'voucherDescriptionContainer'", RelativeLayout.class);
    target.voucherDescription = Utils.findRequiredViewAsType(source, R.id.item_voucher_description_text, "field 'voucherDescription'", CytavexTextView.class);
    target.voucherDescriptionImg = Utils.findRequiredViewAsType(source, R.id.item_voucher_description_info_image, "field 'voucherDescriptionImg'", CytavexImageView.class);
    // Bound as plain View with no cast, so any widget type at these two ids is accepted.
    target.diviver2 = Utils.findRequiredView(source, R.id.item_divider_2, "field 'diviver2'");
    target.blackLayout = Utils.findRequiredView(source, R.id.black_layout, "field 'blackLayout'");
    target.notCancellableInfoText = Utils.findRequiredViewAsType(source, R.id.not_cancellable_textView, "field 'notCancellableInfoText'", CytavexTextView.class);
    target.fromWhereLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_bus_journey_from_where_label, "field 'fromWhereLabelTextView'", CytavexTextView.class);
    // The click calls searchTicket; the method name in the description string appears only in the
    // exception text if the lookup fails.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClickSearch'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", CytavexButton.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchTicket();
      }
    });
    target.zalteBexTitleDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.pnr_search_title_description, "field 'zalteBexTitleDescriptionTextView'", CytavexTextView.class);
    target.shareTicketLabelTextView = Utils.findRequiredViewAsType(source, R.id.payment_result_share_ticket_label_textview, "field 'shareTicketLabelTextView'", CytavexTextView.class);
    target.paymentResultDownloadTicketLabelTextView = Utils.findRequiredViewAsType(source, R.id.payment_result_download_ticket_label_textview, "field 'paymentResultDownloadTicketLabelTextView'", CytavexTextView.class);
    target.itemSeatCancelAlertButtonTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_cancel_alert_button_textview, "field 'itemSeatCancelAlertButtonTextView'", CytavexTextView.class);
    target.totalPriceTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_total_price_title_textView, "field 'totalPriceTitleTextView'", CytavexTextView.class);
    target.ticketAmountPayTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_amount_pay, "field 'ticketAmountPayTextView'", CytavexTextView.class);
    target.journeyRouteDetailTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_detail_textview, "field 'journeyRouteDetailTextView'", CytavexTextView.class);
    target.cancellationTitleTextView = Utils.findRequiredViewAsType(source, R.id.cancellation_title_textview, "field 'cancellationTitleTextView'", CytavexTextView.class);
    target.openTitleTextView = Utils.findRequiredViewAsType(source, R.id.open_title_textview, "field 'openTitleTextView'", CytavexTextView.class);
    target.changeTitleTextView = Utils.findRequiredViewAsType(source, R.id.change_title_textview, "field 'changeTitleTextView'", CytavexTextView.class);
    // Tapping this text opens a chat screen through ChatLauncher rather than calling a fragment
    // method, and then records an analytics event.
    view = Utils.findRequiredView(source, R.id.couldnot_find_pnr_textview, "field 'couldNotFindPnrTextView' and method 'onClickCouldnotFindPnr'");
    target.couldNotFindPnrTextView = Utils.castView(view, R.id.couldnot_find_pnr_textview, "field 'couldNotFindPnrTextView'", CytavexTextView.class);
    couldNotFindPnrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The cast requires the host activity to be an CytavexActivity. When the fragment is
        // detached, getActivity returns null and the cast passes it through unchanged.
        ChatLauncher.launch((CytavexActivity) target.getActivity(), null, null, null, null, "android-otobusbiletipnrsearchwebview");
        // Runs only after launch returns, so if launch throws the event is not recorded.
        // analyticsInterface must be set before the first tap.
        target.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Find PNR button");
      }
    });
    // Only a listener is attached here; no fragment field is assigned for this view.
    view = Utils.findRequiredView(source, R.id.find_bus_journey_from_where_layout, "method 'clickFromWhere'");
    fromWhereLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFromWhere();
      }
    });
  }

  @Override
  public void unbind() {
    BusZalteBexFragment target = this.target;
    // A second call throws here, because the first call nulled target below before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the discarded view hierarchy be collected while the
    // fragment instance itself lives on.
    target.searchPartnerName = null;
    target.searchPnrNumber = null;
    target.searchPhoneOrPnr = null;
    target.rootLayout = null;
    target.partnerImageView = null;
    target.warningTextView = null;
    target.journeyRouteTextView = null;
    target.journeyDateTextView = null;
    target.nextDayInfoLayout = null;
    target.nextDayInfoTextView = null;
    target.passengersRecyclerView = null;
    target.journeyRouteDetailLayout = null;
    target.bottomLayout = null;
    target.buyingFromTextView = null;
    target.ticketShareLayout = null;
    target.ticketDownloadLayout = null;
    target.ticketCancelLayout = null;
    target.ticketHeaderTextView = null;
    target.openTicketRules = null;
    target.cancellationRulesDetail = null;
    target.onlineCheckinDescription = null;
    target.couponContainer = null;
    target.purchaseTotalPrice = null;
    target.voucherDiscountAmount = null;
    target.voucherCouponType = null;
    target.purchaseDiscountedPrice = null;
    target.voucherDescriptionContainer = null;
    target.voucherDescription = null;
    target.voucherDescriptionImg = null;
    target.diviver2 = null;
    target.blackLayout = null;
    target.notCancellableInfoText = null;
    target.fromWhereLabelTextView = null;
    target.searchButton = null;
    target.zalteBexTitleDescriptionTextView = null;
    target.shareTicketLabelTextView = null;
    target.paymentResultDownloadTicketLabelTextView = null;
    target.itemSeatCancelAlertButtonTextView = null;
    target.totalPriceTitleTextView = null;
    target.ticketAmountPayTextView = null;
    target.journeyRouteDetailTextView = null;
    target.cancellationTitleTextView = null;
    target.openTitleTextView = null;
    target.changeTitleTextView = null;
    target.couldNotFindPnrTextView = null;

    // Each anonymous listener captures target, so detaching them stops a view that outlives this
    // binding from calling into the fragment after unbind.
    searchPartnerNameView.setOnClickListener(null);
    searchPartnerNameView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    couldNotFindPnrView.setOnClickListener(null);
    couldNotFindPnrView = null;
    fromWhereLayoutView.setOnClickListener(null);
    fromWhereLayoutView = null;

    // The base class unbinds last, after this class has cleared its own fields, which is the
    // reverse of the constructor's order.
    super.unbind();
  }
}
