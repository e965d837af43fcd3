/*
 * Callbacks for bus ticket actions, each given the BusTicketOrderResponse order that the ticket
 * belongs to. Two methods carry an int action code, an anchor, a passenger and a ticket list. The
 * other three act on a single BusTicket to download, change or cancel it.
 */
package ticket.action;

import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.domain.entity.Passenger;

import java.util.List;

public interface TicketActionListener {

    void onTicketAction(int actionType, String anchor, BusTicketOrderResponse order, Passenger passenger, List<BusTicket> passengers);

    void downloadTicket(BusTicketOrderResponse order, BusTicket ticket);

    void onPassengerTicketAction(int actionType, String anchor, BusTicketOrderResponse order, Passenger passenger, List<BusTicket> passengers);

    void changeTicket(BusTicketOrderResponse order, BusTicket busTicket);

    void cancelTicket(BusTicketOrderResponse order, BusTicket busTicket);
}
