/*
 * Row model for one purchased flight ticket. The constructor sets only the ticket, so
 * isPassengerAlreadySaved starts false.
 */
package payment.result.flight.item;

import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;

public class FlightPurchasedTicketItem {
    public PurchasedFlightTicket purchasedFlightTicket;
    public boolean isPassengerAlreadySaved;

    public FlightPurchasedTicketItem(PurchasedFlightTicket purchasedFlightTicket) {
        this.purchasedFlightTicket = purchasedFlightTicket;
    }
}
