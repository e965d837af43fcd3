/*
 * Connects each view field of BusPurchasedTicketViewHolder to its view in the item layout, and
 * clears those fields again on unbind. ButterKnife.bind in the holder's constructor creates this
 * binding with the holder and its root view. The constructor then looks up every id and assigns
 * the result. A lookup that finds no view with that id fails right away, so the layout must
 * contain every id listed here, including the change layout.
 */
package com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusPurchasedTicketViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value means the bindings are already cleared.
   */
  public BusPurchasedTicketViewHolder target;

  public BusPurchasedTicketViewHolder_ViewBinding(BusPurchasedTicketViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // and casts the view to the class given. The quoted field name is used only in that message.
    target.passengerNameTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_passenger_name_textView, "field 'passengerNameTextView'", CytavexTextView.class);
    target.seatNumberTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_seat_number_label_textview, "field 'seatNumberTitleTextView'", CytavexTextView.class);
    target.seatNumberTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_seat_number_textView, "field 'seatNumberTextView'", CytavexTextView.class);
    target.pnrTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_pnr_textView, "field 'pnrTextView'", CytavexTextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_price_textView, "field 'priceTextView'", CytavexTextView.class);
    target.savePassengerLayout = Utils.findRequiredViewAsType(source, R.id.item_ticket_save_passenger_layout, "field 'savePassengerLayout'", LinearLayout.class);
    // The change layout is required in the view but not kept on the target
    Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_change_layout, "field 'ticketChangeLayout'", LinearLayout.class);
    target.ticketCancelLayout = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_cancel_layout, "field 'ticketCancelLayout'", LinearLayout.class);
    // The dividers use the untyped lookup, which matches their plain View fields.
    target.secondDivider = Utils.findRequiredView(source, R.id.second_divider_view, "field 'secondDivider'");
    target.divider = Utils.findRequiredView(source, R.id.item_divider, "field 'divider'");
    target.savePassengerLabelTextView = Utils.findRequiredViewAsType(source, R.id.payment_result_ticket_save_passenger_label_textview, "field 'savePassengerLabelTextView'", CytavexTextView.class);
    target.pnrLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_pnr_label_textView, "field 'pnrLabelTextView'", CytavexTextView.class);
    target.priceLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_price_label_textView, "field 'priceLabelTextView'", CytavexTextView.class);
    target.ticketOpenTextView = Utils.findRequiredViewAsType(source, R.id.ticket_open_text, "field 'ticketOpenTextView'", CytavexTextView.class);
    target.ticketChangeTextView = Utils.findRequiredViewAsType(source, R.id.ticket_change_text, "field 'ticketChangeTextView'", CytavexTextView.class);
    target.ticketCancelTextView = Utils.findRequiredViewAsType(source, R.id.ticket_cancel_text, "field 'ticketCancelTextView'", CytavexTextView.class);
    target.sysaViaTextView = Utils.findRequiredViewAsType(source, R.id.home_bottom_nav_live_support_textview, "field 'sysaViaTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    BusPurchasedTicketViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled. The ticket, activity and listener fields keep whatever the
    // holder last set.
    target.passengerNameTextView = null;
    target.seatNumberTitleTextView = null;
    target.seatNumberTextView = null;
    target.pnrTextView = null;
    target.priceTextView = null;
    target.savePassengerLayout = null;
    target.ticketCancelLayout = null;
    target.secondDivider = null;
    target.divider = null;
    target.savePassengerLabelTextView = null;
    target.pnrLabelTextView = null;
    target.priceLabelTextView = null;
    target.ticketOpenTextView = null;
    target.ticketChangeTextView = null;
    target.ticketCancelTextView = null;
    target.sysaViaTextView = null;
  }
}
