/*
 * Lets the user pick one ticket from a bus booking and reports that ticket's cancellation data.
 * Callers set tickets, and optionally cancelListener, before the dialog is created. onCreate turns
 * each ticket into a CancelTicketRow through buildTicketItem, preselects the first row and shows
 * its route and date. With several tickets a list adapter lets taps move the selection; with one
 * ticket a message names the passenger and date instead. OK sends the selected row's
 * CancelBusTicket to the listener and dismisses.
 */
package com.cytavex.androidside.presentation.screen.tickets.common;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.CancelBusTicket;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.text.format.TextFormatHelper;
import app.dialog.BaseDialog;
import app.tickets.adapter.BusTicketCancelAdapter;
import ticket.model.CancelTicketRow;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class BusTicketCancelDialog extends BaseDialog
{
	@BindView(R.id.dialog_close_imageView) public CytavexImageView closeImageView;
	@BindView(R.id.dialog_bus_ticket_journey_route_textView) public CytavexTextView journeyRouteTextView;
	@BindView(R.id.dialog_bus_ticket_journey_date_textView) public CytavexTextView journeyDateTextView;
	@BindView(R.id.dialog_bus_ticket_cancel_info_textView) public CytavexTextView infoTextView;
	@BindView(R.id.dialog_bus_tickets_recyclerView) public CytavexRecyclerView ticketsRecyclerView;
	@BindView(R.id.dialog_cancel_button) public CytavexButton cancelButton;
	@BindView(R.id.dialog_ok_button) public CytavexButton okButton;

	public BusTicketCancelListener cancelListener;
	@BindView(R.id.dialog_bus_ticket_cancel_refund_info_textView)
	public CytavexTextView dialogBusTicketCancelRefundInfoTextView;
	public BusTicketCancelAdapter adapter;
	/**
	 * Must hold at least one ticket before creation; an empty list makes items.get(0) throw.
	 */
	public List<BusTicket> tickets;
	public CancelTicketRow selectedTicket;
	/**
	 * Position in adapter.items of the selected row. It starts at its default of 0, which matches
	 * the preselected first row.
	 */
	public int selectedIndex;

	public BusTicketCancelDialog(Context context)
	{
		super(context, R.style.CytavexDialogTheme);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.layout_bus_ticket_cancel_dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		List<BusTicket> tickets = this.tickets;
		ArrayList<CancelTicketRow> items = new ArrayList<>();
		for (BusTicket ticket : tickets)
		{
			items.add(buildTicketItem(ticket));
		}

		// With the first row preselected, OK has a ticket to report even if the user never taps a
		// row.
		this.selectedTicket = items.get(0);
		this.selectedTicket.isSelected = true;

		// The header always shows the first row's route and date; moving the selection does not
		// update it.
		journeyRouteTextView.setText(selectedTicket.journeyRoute);
		journeyDateTextView.setText(selectedTicket.journeyDate);

		// A single ticket gets no adapter; the info message names that passenger instead.
		if (items.size() > 1)
		{
			adapter = new BusTicketCancelAdapter(getContext());
			adapter.items = items;
			adapter.notifyDataSetChanged();
			// Moves the selection to the tapped ticket
			adapter.itemSelectListener = index ->
			{
				// Clears the previous row's flag before setting the new one. For example, tapping
				// index 2 while index 0 is selected unsets row 0, sets row 2, stores 2, and then
				// one full refresh redraws both rows.
				adapter.getItem(selectedIndex).isSelected = false;
				CancelTicketRow item = adapter.items.get(index);
				selectedTicket = item;
				selectedTicket.isSelected = true;
				selectedIndex = index;
				adapter.notifyDataSetChanged();
			};
			ticketsRecyclerView.setAdapter(adapter);

			this.infoTextView.setText(TextFormatter.translate("tickets_multiple_bus_ticket_cancel_message"));
		}
		else
		{
			// The name and the date fill the translated template's arguments in that order.
			TextFormatHelper.setFormattedText(TextFormatter.translate("tickets_single_bus_ticket_cancel_message"),
				new Object[]{selectedTicket.fullName, selectedTicket.journeyDate}, infoTextView);
		}

		this.dialogBusTicketCancelRefundInfoTextView.setText(TextFormatter.translate("tickets_multiple_bus_ticket_cancel_refund_message"));
		this.cancelButton.setText(TextFormatter.translate("give_up"));
		this.okButton.setText(TextFormatter.translate("tickets_cancel_button_label"));

		closeImageView.setOnClickListener(view -> dismiss());

		cancelButton.setOnClickListener(view -> cancel());

		okButton.setOnClickListener(view ->
		{
			if (cancelListener != null)
			{
				// Only the selected row's ticket data is passed on.
				cancelListener.onCancelTicket(this.selectedTicket.cancelBusTicket);
			}
			dismiss();
		});
	}

	/**
	 * Copies one ticket's display fields and cancellation identifiers into a new row and uses no
	 * dialog state. The ticket's own id becomes passengerId, and the departure is reformatted from
	 * the yyyy-MM-dd'T'HH:mm:ss input pattern into a long form with the weekday and time.
	 */
	public static CancelTicketRow buildTicketItem(BusTicket busTicket)
	{
		CancelTicketRow row = new CancelTicketRow();
		row.fullName = busTicket.fullName;
		row.seat = busTicket.seatNumber;
		row.journeyRoute = String.format("", busTicket.origin, busTicket.destination);
		row.journeyDate = DateHelper.convertDateFormat(busTicket.departure, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy EEEE - HH:mm");

		row.cancelBusTicket = new CancelBusTicket();
		row.cancelBusTicket.email = busTicket.email;
		row.cancelBusTicket.partnerId = busTicket.partnerId;
		row.cancelBusTicket.passengerId = busTicket.id;
		row.cancelBusTicket.phoneNumber = busTicket.phone;
		row.cancelBusTicket.pnr = busTicket.pnrCode;

		return row;
	}

	public interface BusTicketCancelListener
	{
		void onCancelTicket(CancelBusTicket ticket);
	}
}
