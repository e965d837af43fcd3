/*
 * Click listener for a flight ticket row that forwards the PNR shown in the holder's text view to
 * the holder's PNR listener.
 */
package payment.result.flight.holder;

import android.view.View;

import com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.viewholder.FlightPurchasedTicketListViewHolder;

public class FlightTicketClickListener implements View.OnClickListener {
    public final FlightPurchasedTicketListViewHolder holder;

    public FlightTicketClickListener(FlightPurchasedTicketListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The text is read at click time, so it reflects whatever the holder last bound. With no
        // listener set, the click does nothing.
        if (holder.pnrActionListener != null)
            holder.pnrActionListener.onClick(holder.passengerTicketPnrTextView.getText().toString());
    }
}
