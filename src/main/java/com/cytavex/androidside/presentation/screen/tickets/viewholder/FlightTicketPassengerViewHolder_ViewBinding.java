/*
 * Connects a FlightTicketPassengerViewHolder to the views inside its item view and later releases
 * them. The constructor looks up each of the eight views by resource id and assigns it to the
 * matching public field of the target, and unbind nulls those same fields. Construction must come
 * before any of the fields are used, and unbind may be called only once.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightTicketPassengerViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  public FlightTicketPassengerViewHolder target;

  public FlightTicketPassengerViewHolder_ViewBinding(FlightTicketPassengerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type; the
    // quoted field text names the field in that error.
    target.passengerFullNameTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_full_name_textView, "field 'passengerFullNameTextView'", CytavexTextView.class);
    target.passengerTicketPnrTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_ticket_pnr_textView, "field 'passengerTicketPnrTextView'", CytavexTextView.class);
    target.baggageLimitTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_baggage_limit_textView, "field 'baggageLimitTextView'", CytavexTextView.class);
    target.baggageReturnLimitTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_return_baggage_limit_textView, "field 'baggageReturnLimitTextView'", CytavexTextView.class);
    target.savePassengerLayout = Utils.findRequiredViewAsType(source, R.id.item_save_passenger_layout, "field 'savePassengerLayout'", LinearLayout.class);
    target.pnrLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_ticket_pnr_label_textView, "field 'pnrLabelTextView'", CytavexTextView.class);
    target.baggageLimitLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_baggage_limit_label_textView, "field 'baggageLimitLabelTextView'", CytavexTextView.class);
    target.savePassengerLabelTextView = Utils.findRequiredViewAsType(source, R.id.payment_result_ticket_save_passenger_label_textview, "field 'savePassengerLabelTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FlightTicketPassengerViewHolder target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above fails on any
    // later call.
    this.target = null;

    // Clearing every field releases the view references held by the target.
    target.passengerFullNameTextView = null;
    target.passengerTicketPnrTextView = null;
    target.baggageLimitTextView = null;
    target.baggageReturnLimitTextView = null;
    target.savePassengerLayout = null;
    target.pnrLabelTextView = null;
    target.baggageLimitLabelTextView = null;
    target.savePassengerLabelTextView = null;
  }
}
