/*
 * Connects the ticket dialog's public view fields, including its list and refund-info text, to the
 * views of an inflated layout. The constructor assigns all eight fields of target from source.
 * unbind nulls the same fields and clears target. A binding can be cleared only once; a repeated
 * unbind throws IllegalStateException.
 */
package com.cytavex.androidside.presentation.screen.tickets.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusTicketCancelDialog_ViewBinding implements Unbinder
{
	public BusTicketCancelDialog target;

	@UiThread
	public BusTicketCancelDialog_ViewBinding(BusTicketCancelDialog target, View source)
	{
		this.target = target;

		// Each lookup throws, naming the field, when the id is missing from source or the view is
		// of another type. The dialog's layout must contain every one of these ids.
		target.closeImageView = Utils.findRequiredViewAsType(source, R.id.dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
		target.journeyRouteTextView = Utils.findRequiredViewAsType(source, R.id.dialog_bus_ticket_journey_route_textView, "field 'journeyRouteTextView'", CytavexTextView.class);
		target.journeyDateTextView = Utils.findRequiredViewAsType(source, R.id.dialog_bus_ticket_journey_date_textView, "field 'journeyDateTextView'", CytavexTextView.class);
		target.infoTextView = Utils.findRequiredViewAsType(source, R.id.dialog_bus_ticket_cancel_info_textView, "field 'infoTextView'", CytavexTextView.class);
		target.ticketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_bus_tickets_recyclerView, "field 'ticketsRecyclerView'", CytavexRecyclerView.class);
		target.cancelButton = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_button, "field 'cancelButton'", CytavexButton.class);
		target.okButton = Utils.findRequiredViewAsType(source, R.id.dialog_ok_button, "field 'okButton'", CytavexButton.class);
		// Bound last, but this view is required just like the others.
		target.dialogBusTicketCancelRefundInfoTextView = Utils.findRequiredViewAsType(source, R.id.dialog_bus_ticket_cancel_refund_info_textView, "field 'dialogBusTicketCancelRefundInfoTextView'", CytavexTextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		BusTicketCancelDialog target = this.target;
		// Guards against clearing the same binding twice.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first, so any later call fails at the guard above.
		this.target = null;

		target.closeImageView = null;
		target.journeyRouteTextView = null;
		target.journeyDateTextView = null;
		target.infoTextView = null;
		target.ticketsRecyclerView = null;
		target.cancelButton = null;
		target.okButton = null;
		target.dialogBusTicketCancelRefundInfoTextView = null;
	}
}
