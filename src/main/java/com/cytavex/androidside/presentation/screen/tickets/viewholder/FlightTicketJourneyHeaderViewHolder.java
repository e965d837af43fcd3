/*
 * Fills the header row of a flight journey with its departure date and with either a PNR or a
 * state text. bind takes a FlightSegmentViewModel, decides which of the PNR and state views to
 * show, and routes a tap on the PNR to ticketListPNRActionListener. The listener is read only at
 * tap time, so the owner may assign it before or after bind; while it is null, taps do nothing.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import ticket.action.PnrClickListener;
import ticket.model.FlightSegmentViewModel;

public class FlightTicketJourneyHeaderViewHolder extends BindableViewHolder {

    @BindView(R.id.item_flight_ticket_departure_flight_date_textView)
    public CytavexTextView departureDateTextView;

    @BindView(R.id.item_flight_ticket_departure_flight_pnr_textView)
    public CytavexTextView pnrTextView;

    @BindView(R.id.item_flight_ticket_state_textView)
    public CytavexTextView stateTextView;

    public PnrClickListener ticketListPNRActionListener;

    public FlightTicketJourneyHeaderViewHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data){
        FlightSegmentViewModel model = (FlightSegmentViewModel) data;

        // There are three cases. With neither value set, the PNR view stays visible but is
        // cleared, and the state view is removed with GONE. With only a state, the state is shown
        // and the PNR is INVISIBLE, so it keeps its space. With a PNR set, the PNR is shown and
        // the state is INVISIBLE even if stateText is also set, so the PNR takes precedence.
        if(model.pnrText == null && model.stateText == null){
            stateTextView.setVisibility(View.GONE);
            pnrTextView.setVisibility(View.VISIBLE);
            pnrTextView.setText("");
        }
        else if(model.pnrText == null){
            pnrTextView.setVisibility(View.INVISIBLE);
            stateTextView.setVisibility(View.VISIBLE);
            stateTextView.setText(model.stateText);
        }
        else{
            stateTextView.setVisibility(View.INVISIBLE);
            pnrTextView.setText(model.pnrText);
            pnrTextView.setVisibility(View.VISIBLE);
            // The lambda reads the view's text at click time rather than capturing model.pnrText,
            // so it reports whatever the PNR view shows when it is tapped.
            pnrTextView.setOnClickListener(v -> {
                if(ticketListPNRActionListener != null){
                    ticketListPNRActionListener.onClick(pnrTextView.getText().toString());
                }
            });
        }
        // The date text is set on all three paths, whichever PNR/state case applied.
        departureDateTextView.setText(model.flightDepartureDateText);
    }
}
