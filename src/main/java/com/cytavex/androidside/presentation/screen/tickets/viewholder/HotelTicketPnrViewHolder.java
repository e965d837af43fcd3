/*
 * Shows one list row whose only view is a text view carrying a translated prompt; tapping it calls
 * openZalteBex on the action listener. ButterKnife.bind in the constructor fills pnrTextView
 * through the matching _ViewBinding class. bind only sets the text and installs the click handler.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.presentation.screen.tickets.fragment.HotelTicketsFragment.HotelTicketsFragmentActionListener;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import ticket.action.TicketMarker;
import app.util.TextFormatter;

public class HotelTicketPnrViewHolder extends BindableViewHolder {

	@BindView(R.id.hotel_search_with_pnr_textview) public CytavexTextView pnrTextView;
	/**
	 * Assigned from outside the holder; when a tap happens it has to be a
	 * HotelTicketsFragmentActionListener, because the click handler casts it to that type.
	 */
	public TicketMarker actionListener;

	public HotelTicketPnrViewHolder(final View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	@Override public void bind(final Object o) {
		// The cast requires the bound item to be a HotelReservationModel.
		HotelReservationModel model = (HotelReservationModel) o;

		pnrTextView.setText(TextFormatter.translate("hotel_reservation_tickets_query_text"));

		pnrTextView.setOnClickListener(v -> {
			// The listener is read when the tap happens, not during bind, so it can be assigned
			// after bind has run.
			if(actionListener != null) {
				((HotelTicketsFragmentActionListener)actionListener).openZalteBex();
			}
		});
	}
}
