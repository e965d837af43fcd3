/*
 * Generated-style ButterKnife binding for FlightPurchasedTicketListViewHolder. The constructor
 * looks up each of the holder's sixteen bound views by resource ID in the given root view, casts
 * each to its field type and assigns it onto the holder. unbind nulls the same sixteen fields and
 * clears the stored target. It can run only once; a second call throws.
 */
package com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Acts as the Unbinder for one holder instance; the target reference doubles as the flag that
 * records whether bindings are still live.
 */
public class FlightPurchasedTicketListViewHolder_ViewBinding implements Unbinder {
  public FlightPurchasedTicketListViewHolder target;

  /**
   * Each lookup throws if the ID is absent from the source view or the view has the wrong type.
   * The quoted field description becomes part of that error, so a layout mismatch fails here
   * during construction rather than later in bind.
   */
  public FlightPurchasedTicketListViewHolder_ViewBinding(FlightPurchasedTicketListViewHolder target,
      View source) {
    this.target = target;

    // Lookup order differs from declaration order in the holder, but no assignment depends on
    // another, so the order carries no meaning.
    target.shortInfoLayout = Utils.findRequiredViewAsType(source, R.id.item_passenger_short_info_constraintLayout, "field 'shortInfoLayout'", ConstraintLayout.class);
    target.passengerFullNameTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_full_name_textView, "field 'passengerFullNameTextView'", CytavexTextView.class);
    target.baggageAmountTextView = Utils.findRequiredViewAsType(source, R.id.item_baggage_amount_textView, "field 'baggageAmountTextView'", CytavexTextView.class);
    target.expandImageView = Utils.findRequiredViewAsType(source, R.id.item_expand_imageView, "field 'expandImageView'", CytavexImageView.class);
    target.passengerInfoExpandableLayout = Utils.findRequiredViewAsType(source, R.id.item_passenger_info_expandableLayout, "field 'passengerInfoExpandableLayout'", ExpandableLayout.class);
    target.passengerBirthDateTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_birth_date_textView, "field 'passengerBirthDateTextView'", CytavexTextView.class);
    target.passengerTcNoLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_tc_no_label_textView, "field 'passengerTcNoLabelTextView'", CytavexTextView.class);
    target.passengerTcNoTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_tc_no_textView, "field 'passengerTcNoTextView'", CytavexTextView.class);
    target.passengerTicketPnrTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_ticket_pnr_textView, "field 'passengerTicketPnrTextView'", CytavexTextView.class);
    target.baggageLimitTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_baggage_limit_textView, "field 'baggageLimitTextView'", CytavexTextView.class);
    target.baggageReturnLimitTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_return_baggage_limit_textView, "field 'baggageReturnLimitTextView'", CytavexTextView.class);
    target.savePassengerLayout = Utils.findRequiredViewAsType(source, R.id.item_save_passenger_layout, "field 'savePassengerLayout'", LinearLayout.class);
    target.pnrLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_ticket_pnr_label_textView, "field 'pnrLabelTextView'", CytavexTextView.class);
    target.baggageLimitLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_baggage_limit_label_textView, "field 'baggageLimitLabelTextView'", CytavexTextView.class);
    target.savePassengerLabelTextView = Utils.findRequiredViewAsType(source, R.id.save_passenger_label_textview, "field 'savePassengerLabelTextView'", CytavexTextView.class);
    target.birthDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_birth_date_label_textView, "field 'birthDateLabelTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FlightPurchasedTicketListViewHolder target = this.target;
    // Guards against a second unbind; target is null only after a previous call has cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the view tree be released. The activity and listener
    // fields on the holder are not bound here, so unbind leaves them untouched.
    target.shortInfoLayout = null;
    target.passengerFullNameTextView = null;
    target.baggageAmountTextView = null;
    target.expandImageView = null;
    target.passengerInfoExpandableLayout = null;
    target.passengerBirthDateTextView = null;
    target.passengerTcNoLabelTextView = null;
    target.passengerTcNoTextView = null;
    target.passengerTicketPnrTextView = null;
    target.baggageLimitTextView = null;
    target.baggageReturnLimitTextView = null;
    target.savePassengerLayout = null;
    target.pnrLabelTextView = null;
    target.baggageLimitLabelTextView = null;
    target.savePassengerLabelTextView = null;
    target.birthDateLabelTextView = null;
  }
}
