/*
 * Connects the four column labels of the pricing header row to their
 * JourneyPricingListHeaderViewHolder fields, and unbind clears them again. The constructor must
 * run once, before unbind, and unbind may run only once.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class JourneyPricingListHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a non-null value means the bindings are still in place.
   */
  public JourneyPricingListHeaderViewHolder target;

  public JourneyPricingListHeaderViewHolder_ViewBinding(final JourneyPricingListHeaderViewHolder target, final View source) {
    this.target = target;

    // A missing id, or a view that is not an CytavexTextView, throws IllegalStateException here
    // with the quoted field name in the message.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.passenger_header_textView, "field 'headerTextView'", CytavexTextView.class);
    target.priceHeaderTextView = Utils.findRequiredViewAsType(source, R.id.price_header_textView, "field 'priceHeaderTextView'", CytavexTextView.class);
    target.taxHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tax_header_textView, "field 'taxHeaderTextView'", CytavexTextView.class);
    target.feeHeaderTextView = Utils.findRequiredViewAsType(source, R.id.fee_header_textView, "field 'feeHeaderTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    final JourneyPricingListHeaderViewHolder target = this.target;
    // A second unbind finds this reference already null and throws instead of clearing the fields
    // again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later call is rejected even while the fields below are still being
    // reset.
    this.target = null;

    // Nulling the four fields releases the holder's references to the header views.
    target.headerTextView = null;
    target.priceHeaderTextView = null;
    target.taxHeaderTextView = null;
    target.feeHeaderTextView = null;
  }
}
