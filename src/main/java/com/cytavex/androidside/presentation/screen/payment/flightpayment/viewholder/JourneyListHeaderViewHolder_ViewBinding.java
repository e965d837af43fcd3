/*
 * Binds the flight number and departure date views of JourneyListHeaderViewHolder by id and nulls
 * them in unbind. ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class JourneyListHeaderViewHolder_ViewBinding implements Unbinder {
  public JourneyListHeaderViewHolder target;

  public JourneyListHeaderViewHolder_ViewBinding(JourneyListHeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the header layout lacks this id or the view is not a
    // CytavexTextView.
    target.flightNumberTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_number_textView, "field 'flightNumberTextView'", CytavexTextView.class);
    target.departureDateTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_departure_date_textView, "field 'departureDateTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    JourneyListHeaderViewHolder target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flightNumberTextView = null;
    target.departureDateTextView = null;
  }
}
