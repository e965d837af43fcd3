/*
 * Connects the views of a FlightTicketViewHolder item layout to the holder's public fields, and
 * clears them again later. The constructor looks up every view by ID within the given source view
 * and assigns it to the target. unbind releases these references once and throws on any later
 * call.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightTicketViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; from then on it marks the bindings as released.
   */
  public FlightTicketViewHolder target;

  public FlightTicketViewHolder_ViewBinding(FlightTicketViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails at once if the ID is missing from the
    // layout or the view is not of the given class. The quoted field name is used only in that
    // failure message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.outboundRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_outbound_recyclerView, "field 'outboundRecyclerView'", CytavexRecyclerView.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_return_layout, "field 'returnLayout'", ConstraintLayout.class);
    target.returnRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_return_recyclerView, "field 'returnRecyclerView'", CytavexRecyclerView.class);
    target.passengerRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_passengers_recyclerView, "field 'passengerRecyclerView'", CytavexRecyclerView.class);
    target.passengerDetailLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_passenger_detail_layout, "field 'passengerDetailLayout'", LinearLayout.class);
    // Uses the untyped lookup because the field is a plain View, so any view class with this ID is
    // accepted.
    target.blackLayout = Utils.findRequiredView(source, R.id.black_layout, "field 'blackLayout'");
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_bottom_layout, "field 'bottomLayout'", ConstraintLayout.class);
    target.ticketShareLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_share_layout, "field 'ticketShareLayout'", FrameLayout.class);
    target.ticketDownloadLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_download_layout, "field 'ticketDownloadLayout'", FrameLayout.class);
    target.ticketChangeLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_change_layout, "field 'ticketChangeLayout'", LinearLayout.class);
    target.ticketCancelLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_cancel_layout, "field 'ticketCancelLayout'", LinearLayout.class);
    target.ticketHeaderTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_header_textView, "field 'ticketHeaderTextView'", CytavexTextView.class);
    target.brandedFareDetailLayout = Utils.findRequiredViewAsType(source, R.id.flight_ticket_branded_fare_detail_layout, "field 'brandedFareDetailLayout'", ConstraintLayout.class);
    target.brandedFareDetailTextView = Utils.findRequiredViewAsType(source, R.id.flight_ticket_branded_fare_textView, "field 'brandedFareDetailTextView'", CytavexTextView.class);
    target.passengerAndPriceInfoTextView = Utils.findRequiredViewAsType(source, R.id.passenger_and_price_info_textview, "field 'passengerAndPriceInfoTextView'", CytavexTextView.class);
    target.changeLabelTextView = Utils.findRequiredViewAsType(source, R.id.change_label_textview, "field 'changeLabelTextView'", CytavexTextView.class);
    target.ticketCancelLabelTextView = Utils.findRequiredViewAsType(source, R.id.ticket_cancel_label_textview, "field 'ticketCancelLabelTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FlightTicketViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the state counts as released even
    // though the holder object itself stays alive.
    this.target = null;

    // After this point each view field on the holder is null. Any later use of the holder, such as
    // bind, would hit a NullPointerException.
    target.rootLayout = null;
    target.outboundRecyclerView = null;
    target.returnLayout = null;
    target.returnRecyclerView = null;
    target.passengerRecyclerView = null;
    target.passengerDetailLayout = null;
    target.blackLayout = null;
    target.bottomLayout = null;
    target.ticketShareLayout = null;
    target.ticketDownloadLayout = null;
    target.ticketChangeLayout = null;
    target.ticketCancelLayout = null;
    target.ticketHeaderTextView = null;
    target.brandedFareDetailLayout = null;
    target.brandedFareDetailTextView = null;
    target.passengerAndPriceInfoTextView = null;
    target.changeLabelTextView = null;
    target.ticketCancelLabelTextView = null;
  }
}
