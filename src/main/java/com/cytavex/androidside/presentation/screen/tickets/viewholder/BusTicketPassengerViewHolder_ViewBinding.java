/*
 * Connects a BusTicketPassengerViewHolder to the views of one inflated item layout and later
 * releases them. The constructor looks up each view by resource id in the given source view
 * through Butter Knife's Utils and writes it into the holder's public fields. unbind then nulls
 * those fields. Construction must come before unbind, and unbind can run only once per binding,
 * because a second call finds the target already cleared and throws.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Implements Butter Knife's Unbinder, so an instance of this class is the handle a caller keeps in
 * order to clear the holder's view fields later.
 */
public class BusTicketPassengerViewHolder_ViewBinding implements Unbinder
{
	/**
	 * The holder being filled. It is set in the constructor and reset to null by unbind, which
	 * also serves as the marker that the bindings were cleared.
	 */
	public BusTicketPassengerViewHolder target;

	/**
	 * source is the inflated item view, and every lookup below searches it, so it must contain
	 * each id used here.
	 */
	public BusTicketPassengerViewHolder_ViewBinding(BusTicketPassengerViewHolder target, View source)
	{
		this.target = target;

		// Each findRequiredViewAsType call throws if source has no view with the id, or if that
		// view is not of the given class, and the quoted field text appears in the error message.
		// Because fields are assigned in order, a failure partway leaves the fields before it
		// already set.
		target.passengerNameTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_passenger_name_textView, "field 'passengerNameTextView'", CytavexTextView.class);
		target.seatNumberLabel = Utils.findRequiredViewAsType(source, R.id.item_ticket_seat_number_label_textview, "field 'seatNumberLabel'", CytavexTextView.class);
		target.seatNumberTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_seat_number_textView, "field 'seatNumberTextView'", CytavexTextView.class);
		target.pnrTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_pnr_textView, "field 'pnrTextView'", CytavexTextView.class);
		target.priceTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_price_textView, "field 'priceTextView'", CytavexTextView.class);
		target.ticketChangedInfoTv = Utils.findRequiredViewAsType(source, R.id.item_ticket_changed_textview, "field 'ticketChangedInfoTv'", CytavexTextView.class);
		target.ticketChangedInfoImg = Utils.findRequiredViewAsType(source, R.id.item_bus_changed_ticket_info, "field 'ticketChangedInfoImg'", ImageView.class);
		target.ticketCancelText = Utils.findRequiredViewAsType(source, R.id.ticket_cancel_text, "field 'ticketCancelText'", CytavexTextView.class);
		target.ticketCancelImg = Utils.findRequiredViewAsType(source, R.id.ticket_cancel_img, "field 'ticketCancelImg'", CytavexImageView.class);
		target.ticketOpenText = Utils.findRequiredViewAsType(source, R.id.ticket_open_text, "field 'ticketOpenText'", CytavexTextView.class);
		target.ticketChangeText = Utils.findRequiredViewAsType(source, R.id.ticket_change_text, "field 'ticketChangeText'", CytavexTextView.class);
		target.ticketOpenImg = Utils.findRequiredViewAsType(source, R.id.ticket_open_img, "field 'ticketOpenImg'", CytavexImageView.class);
		target.ticketChangeImg = Utils.findRequiredViewAsType(source, R.id.ticket_change_img, "field 'ticketChangeImg'", CytavexImageView.class);
		target.savePassengerLayout = Utils.findRequiredViewAsType(source, R.id.item_ticket_save_passenger_layout, "field 'savePassengerLayout'", LinearLayout.class);
		target.ticketOpenLayout = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_open_layout, "field 'ticketOpenLayout'", LinearLayout.class);
		target.ticketChangeLayout = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_change_layout, "field 'ticketChangeLayout'", LinearLayout.class);
		target.ticketCancelLayout = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_cancel_layout, "field 'ticketCancelLayout'", LinearLayout.class);
		LinearLayout ticketChangedInfo = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_changed_info_label, "field 'ticketChangedInfo'", LinearLayout.class);
		target.btnContainer = Utils.findRequiredViewAsType(source, R.id.change_cardView, "field 'btnContainer'", MaterialCardView.class);
		// findRequiredView returns a plain View with no type check, so these two fields only
		// require that the id be present.
		target.secondDivider = Utils.findRequiredView(source, R.id.second_divider_view, "field 'secondDivider'");
		target.divider = Utils.findRequiredView(source, R.id.item_divider, "field 'divider'");
		target.ticketChangedSysaVia = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_changed_live_support, "field 'ticketChangedSysaVia'", LinearLayout.class);
		target.ticketChangedContainer = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_changed_container, "field 'ticketChangedContainer'", LinearLayout.class);
		target.ticketCancelContainer = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_cancel_container, "field 'ticketCancelContainer'", LinearLayout.class);
		target.ticketChangedSysaViaContainer = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_changed_live_support_container, "field 'ticketChangedSysaViaContainer'", LinearLayout.class);
		target.savePassengerLabelTextView = Utils.findRequiredViewAsType(source, R.id.payment_result_ticket_save_passenger_label_textview, "field 'savePassengerLabelTextView'", CytavexTextView.class);
		target.pnrLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_pnr_label_textView, "field 'pnrLabelTextView'", CytavexTextView.class);
		target.priceLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_ticket_price_label_textView, "field 'priceLabelTextView'", CytavexTextView.class);
		target.sysaViaTextView = Utils.findRequiredViewAsType(source, R.id.home_bottom_nav_live_support_textview, "field 'sysaViaTextView'", CytavexTextView.class);
	}

	@Override
	public void unbind()
	{
		// Copies the target to a local before clearing the field, so the fields below can still be
		// nulled through it.
		BusTicketPassengerViewHolder target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes any later unbind call hit the check above and
		// throw IllegalStateException.
		this.target = null;

		// Nulling each view field drops the holder's references to the item views, so they are no
		// longer reachable through the holder after unbinding.
		target.passengerNameTextView = null;
		target.seatNumberLabel = null;
		target.seatNumberTextView = null;
		target.pnrTextView = null;
		target.priceTextView = null;
		target.ticketChangedInfoTv = null;
		target.ticketChangedInfoImg = null;
		target.ticketCancelText = null;
		target.ticketCancelImg = null;
		target.ticketOpenText = null;
		target.ticketChangeText = null;
		target.ticketOpenImg = null;
		target.ticketChangeImg = null;
		target.savePassengerLayout = null;
		target.ticketOpenLayout = null;
		target.ticketChangeLayout = null;
		target.ticketCancelLayout = null;
		target.btnContainer = null;
		target.secondDivider = null;
		target.divider = null;
		target.ticketChangedSysaVia = null;
		target.ticketChangedContainer = null;
		target.ticketCancelContainer = null;
		target.ticketChangedSysaViaContainer = null;
		target.savePassengerLabelTextView = null;
		target.pnrLabelTextView = null;
		target.priceLabelTextView = null;
		target.sysaViaTextView = null;
	}
}
