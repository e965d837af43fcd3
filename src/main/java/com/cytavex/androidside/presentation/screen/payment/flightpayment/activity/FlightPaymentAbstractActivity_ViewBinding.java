/*
 * Connects the views in an inflated layout to the view fields of FlightPaymentAbstractActivity and
 * clears them again. The constructor first lets the parent binding do its part, then looks up each
 * required view by id in source and assigns it to the matching field. ButterKnife's findRequired
 * calls throw if an id is missing or has the wrong type. unbind nulls the same fields and may run
 * only once.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightPaymentAbstractActivity_ViewBinding extends CytavexActivity_ViewBinding {
  public FlightPaymentAbstractActivity target;

  /**
   * source is the root to search; every lookup below fails at once rather than leaving a field
   * null.
   */
  public FlightPaymentAbstractActivity_ViewBinding(FlightPaymentAbstractActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.billingToFirmCheckBox = Utils.findRequiredViewAsType(source, R.id.billing_to_firm_checkBox, "field 'billingToFirmCheckBox'", CytavexCheckBox.class);
    target.billingToFirmTextView = Utils.findRequiredViewAsType(source, R.id.billing_to_firm_textView, "field 'billingToFirmTextView'", CytavexTextView.class);
    target.billingAddressLayout = Utils.findRequiredViewAsType(source, R.id.journey_billing_address_layout, "field 'billingAddressLayout'", ConstraintLayout.class);
    target.billingAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.journey_billing_address_recyclerView, "field 'billingAddressRecyclerView'", CytavexRecyclerView.class);
    target.addBillingAddressTextView = Utils.findRequiredViewAsType(source, R.id.add_billing_address_textView, "field 'addBillingAddressTextView'", CytavexTextView.class);
    target.editBillingAddressTextView = Utils.findRequiredViewAsType(source, R.id.edit_billing_address_textView, "field 'editBillingAddressTextView'", CytavexTextView.class);
    // The divider is used only as a plain View, so no type check is needed.
    target.billInfoSecondDivider = Utils.findRequiredView(source, R.id.bill_info_second_divider, "field 'billInfoSecondDivider'");
    target.outboundJourneyBrandedFareDetailLayout = Utils.findRequiredViewAsType(source, R.id.outbound_journey_branded_fare_detail_layout, "field 'outboundJourneyBrandedFareDetailLayout'", MaterialCardView.class);
    CytavexTextView outboundJourneyBrandedFareDetailTextView = Utils.findRequiredViewAsType(source, R.id.outbound_journey_branded_fare_detail_textView, "field 'outboundJourneyBrandedFareDetailTextView'", CytavexTextView.class);
    target.returnJourneyBrandedFareDetailLayout = Utils.findRequiredViewAsType(source, R.id.return_journey_branded_fare_detail_layout, "field 'returnJourneyBrandedFareDetailLayout'", MaterialCardView.class);
    CytavexTextView returnJourneyBrandedFareDetailTextView = Utils.findRequiredViewAsType(source, R.id.return_journey_branded_fare_detail_textView, "field 'returnJourneyBrandedFareDetailTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FlightPaymentAbstractActivity target = this.target;
    // A second unbind hits the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billingToFirmCheckBox = null;
    target.billingToFirmTextView = null;
    target.billingAddressLayout = null;
    target.billingAddressRecyclerView = null;
    target.addBillingAddressTextView = null;
    target.editBillingAddressTextView = null;
    target.billInfoSecondDivider = null;
    target.outboundJourneyBrandedFareDetailLayout = null;
    target.returnJourneyBrandedFareDetailLayout = null;

    // The parent clears its own bindings only after this class has cleared its fields.
    super.unbind();
  }
}
