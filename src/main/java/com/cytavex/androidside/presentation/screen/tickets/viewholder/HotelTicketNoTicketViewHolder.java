/*
 * Shows the placeholder item for when there is no upcoming hotel reservation. It fills in
 * translated hint and label texts and offers two actions. A button, shown only when the item lives
 * in MainActivity, switches that activity's journey type. A PNR link opens openZalteBex through
 * the fragment's action listener.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.tickets.fragment.HotelTicketsFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import ticket.action.TicketMarker;
import app.util.TextFormatter;

public class HotelTicketNoTicketViewHolder extends BindableViewHolder {


    @BindView(R.id.item_hotel_ticket_header_textView)
    public CytavexTextView ticketHeaderTextView;
    @BindView(R.id.incoming_no_ticket_hint_textview)
    public CytavexTextView incomingNoTicketHintTextView;
    @BindView(R.id.buy_hotel_ticket_label_textView)
    public CytavexTextView buyHotelTicketLabelTextView;
    @BindView(R.id.ask_for_hotel_ticket_button)
    public CytavexButton askForHotelTicketButton;
    @BindView(R.id.hotel_search_with_pnr_textview)
    public CytavexTextView  pnrTextView;
    /**
     * Both click handlers cast this to HotelTicketsFragment.HotelTicketsFragmentActionListener.
     * Any other TicketMarker implementation set here makes a click throw ClassCastException, and a
     * null value makes both clicks do nothing.
     */
    public TicketMarker actionListener;
    public HotelTicketNoTicketViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        CytavexActivity activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object model) {
        HotelReservationModel hotelReservationModel = (HotelReservationModel) model;
        // The button's visibility and listener are set in both branches, so a recycled holder
        // never keeps a handler from a different context.
        if(itemView.getContext() instanceof MainActivity){
            askForHotelTicketButton.setVisibility(View.VISIBLE);
            askForHotelTicketButton.setOnClickListener(view -> {
                if (actionListener != null){
                    // The activity is taken from the listener's fragment at click time, not from
                    // itemView, and it is checked again before the switch. A fragment that is not
                    // attached returns no activity, and the instanceof check then skips the call.
                    FragmentActivity activity = ((HotelTicketsFragment.HotelTicketsFragmentActionListener) actionListener).fragment.getActivity();
                    if(activity instanceof MainActivity){
                        ((MainActivity)activity).selectJourneyType(2);
                    }
                }
            });
        } else {
            askForHotelTicketButton.setVisibility(View.GONE);
            askForHotelTicketButton.setOnClickListener(null);
        }

        pnrTextView.setText(TextFormatter.translate("hotel_reservation_tickets_query_text"));
        incomingNoTicketHintTextView.setText(TextFormatter.translate("hotel_incoming_not_tickets_hint_text"));
        ticketHeaderTextView.setText(TextFormatter.translate("hotel_reservation_tickets_incoming_reservation_header_text"));
        buyHotelTicketLabelTextView.setText(TextFormatter.translate("hotel_tickets_buy_label_text"));
        askForHotelTicketButton.setText(TextFormatter.translate("find_hotel_reservation"));

        // Set on every bind regardless of context, so the PNR link is always active while a
        // listener is present.
        pnrTextView.setOnClickListener(view -> {
            if (actionListener != null) {
                ((HotelTicketsFragment.HotelTicketsFragmentActionListener) actionListener).openZalteBex();
            }
        });
    }
}
