/*
 * Connects the dialog's view fields to views found in an inflated layout and releases them again,
 * implementing ButterKnife's Unbinder. The constructor looks up each @BindView field of
 * FlightTicketPassengerInfoDialog by its resource ID in source and assigns it on target. unbind
 * sets those same fields back to null and drops the target reference, so one instance serves a
 * single bind-and-unbind cycle.
 */
package com.cytavex.androidside.presentation.screen.tickets.common;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightTicketPassengerInfoDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  public FlightTicketPassengerInfoDialog target;

  /**
   * source must be a view tree that contains every listed ID. Utils.findRequiredViewAsType throws
   * IllegalStateException when an ID is missing or its view is not of the requested class, and the
   * quoted field name goes into that message.
   */
  public FlightTicketPassengerInfoDialog_ViewBinding(FlightTicketPassengerInfoDialog target,
      View source) {
    this.target = target;

    target.passengerInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.passenger_info_recyclerView, "field 'passengerInfoRecyclerView'", CytavexRecyclerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", CytavexButton.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.passengersTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.total_price_textView, "field 'passengersTotalPriceTextView'", CytavexTextView.class);
    target.couponContainer = Utils.findRequiredViewAsType(source, R.id.voucher_coupon_container, "field 'couponContainer'", ConstraintLayout.class);
    target.couponTitleTextView = Utils.findRequiredViewAsType(source, R.id.voucher_coupon_title_textView, "field 'couponTitleTextView'", CytavexTextView.class);
    target.couponPriceDescTextView = Utils.findRequiredViewAsType(source, R.id.voucher_coupon_textView, "field 'couponPriceDescTextView'", CytavexTextView.class);
    target.payablePriceTextView = Utils.findRequiredViewAsType(source, R.id.payable_price_textView, "field 'payablePriceTextView'", CytavexTextView.class);
    target.descriptionCouponTextView = Utils.findRequiredViewAsType(source, R.id.description_voucher_coupon_textView, "field 'descriptionCouponTextView'", CytavexTextView.class);
    // Uses findRequiredView without a class check, matching the field's plain View type.
    target.secondDividerVoucherView = Utils.findRequiredView(source, R.id.divider_third_result, "field 'secondDividerVoucherView'");
    target.passengerInfoHeaderTextView = Utils.findRequiredViewAsType(source, R.id.passenger_info_header_textView, "field 'passengerInfoHeaderTextView'", CytavexTextView.class);
    target.totalPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.total_price_label_textView, "field 'totalPriceLabelTextView'", CytavexTextView.class);
    target.payablePriceTitleTextView = Utils.findRequiredViewAsType(source, R.id.payable_price_title_textView, "field 'payablePriceTitleTextView'", CytavexTextView.class);
    target.pricingInfoHeaderTextView = Utils.findRequiredViewAsType(source, R.id.pricing_info_header_textView, "field 'pricingInfoHeaderTextView'", CytavexTextView.class);
    target.textViewTicketPriceLabel = Utils.findRequiredViewAsType(source, R.id.textViewTicketPriceLabel, "field 'textViewTicketPriceLabel'", CytavexTextView.class);
    target.textViewTicketPrice = Utils.findRequiredViewAsType(source, R.id.textViewTicketPrice, "field 'textViewTicketPrice'", CytavexTextView.class);
    target.textViewTaxesLabel = Utils.findRequiredViewAsType(source, R.id.textViewTaxesLabel, "field 'textViewTaxesLabel'", CytavexTextView.class);
    target.textViewFeeLabel = Utils.findRequiredViewAsType(source, R.id.textViewFeeLabel, "field 'textViewFeeLabel'", CytavexTextView.class);
    target.textViewFeePrice = Utils.findRequiredViewAsType(source, R.id.textViewFeePrice, "field 'textViewFeePrice'", CytavexTextView.class);
    target.textViewTaxes = Utils.findRequiredViewAsType(source, R.id.textViewTaxes, "field 'textViewTaxes'", CytavexTextView.class);
    target.textViewExtraBaggagePrice = Utils.findRequiredViewAsType(source, R.id.textViewExtraBaggagePrice, "field 'textViewExtraBaggagePrice'", CytavexTextView.class);
    target.recyclerViewBaggagePrices = Utils.findRequiredViewAsType(source, R.id.recyclerViewBaggagePrices, "field 'recyclerViewBaggagePrices'", CytavexRecyclerView.class);
    target.textViewPassengerTypes = Utils.findRequiredViewAsType(source, R.id.textViewPassengerTypes, "field 'textViewPassengerTypes'", CytavexTextView.class);
    target.textViewExtraCabinLabel = Utils.findRequiredViewAsType(source, R.id.textViewExtraCabinLabel, "field 'textViewExtraCabinLabel'", CytavexTextView.class);
    target.textViewExtraCabinPrice = Utils.findRequiredViewAsType(source, R.id.textViewExtraCabinPrice, "field 'textViewExtraCabinPrice'", CytavexTextView.class);
    target.textViewExtraCabinInfo = Utils.findRequiredViewAsType(source, R.id.textViewExtraCabinInfo, "field 'textViewExtraCabinInfo'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // Takes the target and clears the stored reference before touching any field, so a repeated
    // call fails with IllegalStateException instead of running the nulling again.
    FlightTicketPassengerInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the layout's views. Any later use of
    // these fields in the dialog, such as a new onCreate, would throw NullPointerException until
    // it is bound again.
    target.passengerInfoRecyclerView = null;
    target.closeButton = null;
    target.closeImageView = null;
    target.passengersTotalPriceTextView = null;
    target.couponContainer = null;
    target.couponTitleTextView = null;
    target.couponPriceDescTextView = null;
    target.payablePriceTextView = null;
    target.descriptionCouponTextView = null;
    target.secondDividerVoucherView = null;
    target.passengerInfoHeaderTextView = null;
    target.totalPriceLabelTextView = null;
    target.payablePriceTitleTextView = null;
    target.pricingInfoHeaderTextView = null;
    target.textViewTicketPriceLabel = null;
    target.textViewTicketPrice = null;
    target.textViewTaxesLabel = null;
    target.textViewFeeLabel = null;
    target.textViewFeePrice = null;
    target.textViewTaxes = null;
    target.textViewExtraBaggagePrice = null;
    target.recyclerViewBaggagePrices = null;
    target.textViewPassengerTypes = null;
    target.textViewExtraCabinLabel = null;
    target.textViewExtraCabinPrice = null;
    target.textViewExtraCabinInfo = null;
  }
}
