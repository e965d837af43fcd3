/*
 * Shows one tappable label with text from TextFormatter.translate and forwards taps to a
 * TicketActionListener as a PNR click action.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import ticket.action.TicketActionListener;
import ticket.action.TicketConstants;
import app.util.TextFormatter;

public class BusTicketPnrViewHolder extends BindableViewHolder
{
	@BindView(R.id.search_with_pnr_textview)
	public CytavexTextView pnrTextView;

	/**
	 * Optional, and checked for null on each tap.
	 */
	public TicketActionListener actionListener;

	public BusTicketPnrViewHolder(View itemView)
	{
		super(itemView);
		// Fills pnrTextView from itemView by id before any bind call can use it.
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void bind(Object object)
	{
		// The cast throws ClassCastException if the bound item is not a BusTicketOrderResponse.
		BusTicketOrderResponse originalOrder = (BusTicketOrderResponse) object;

		pnrTextView.setText(TextFormatter.translate("ticket_pnr_search_label"));
		// actionListener is read at tap time, so it may be assigned after bind. A tap with no
		// listener does nothing, and the action carries only its constant, with the other four
		// arguments null.
		pnrTextView.setOnClickListener(v -> {
			if(actionListener != null)
			{
				actionListener.onTicketAction(TicketConstants.ACTION_PNR_CLICK, null, null, null, null);
			}
		});
	}
}
