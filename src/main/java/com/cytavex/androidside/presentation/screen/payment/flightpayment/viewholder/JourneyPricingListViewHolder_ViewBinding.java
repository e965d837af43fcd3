/*
 * Connects the four cells of a pricing row to their JourneyPricingListViewHolder fields, and
 * unbind clears them again. Construct once, then unbind once.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Binds the four cells of a pricing row. Each id must exist and be an CytavexTextView, or
 * construction throws IllegalStateException.
 */
public class JourneyPricingListViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs, then marks the binding as cleared.
   */
  public JourneyPricingListViewHolder target;

  public JourneyPricingListViewHolder_ViewBinding(final JourneyPricingListViewHolder target, final View source) {
    this.target = target;

    target.passengerTextView = Utils.findRequiredViewAsType(source, R.id.passenger_textView, "field 'passengerTextView'", CytavexTextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_textView, "field 'priceTextView'", CytavexTextView.class);
    target.taxTextView = Utils.findRequiredViewAsType(source, R.id.tax_textView, "field 'taxTextView'", CytavexTextView.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.fee_textView, "field 'feeTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the holder reachable for the nulling below after this.target is dropped.
    final JourneyPricingListViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this before the fields makes any second unbind hit the check above and throw.
    this.target = null;

    // These assignments drop the holder's references to the row's four cells.
    target.passengerTextView = null;
    target.priceTextView = null;
    target.taxTextView = null;
    target.feeTextView = null;
  }
}
