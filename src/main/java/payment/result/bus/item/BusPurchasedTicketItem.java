/*
 * Row model for one purchased bus ticket. Only the ticket is set by the constructor, so the
 * booleans start false and size starts at 0.
 */
package payment.result.bus.item;

import com.cytavex.androidside.domain.entity.PurchasedBusTicket;

public class BusPurchasedTicketItem {
    public boolean isTicketPage;
    public int size;
    public PurchasedBusTicket busTicket;
    public boolean isPassengerAlreadySaved;

    public BusPurchasedTicketItem(PurchasedBusTicket busTicket) {
        this.busTicket = busTicket;
    }
}
