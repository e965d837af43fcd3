/*
 * Callback for an int-coded action on a flight ticket, with an anchor string and a passenger.
 */
package ticket.action;

import com.cytavex.androidside.domain.entity.FlightTicket;
import com.cytavex.androidside.domain.entity.Passenger;

public interface FlightTicketListener {

    void onFlightTicketAction(int actionType, FlightTicket flightTicket, String anchor, Passenger passenger);
}
