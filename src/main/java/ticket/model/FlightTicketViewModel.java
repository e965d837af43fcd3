/*
 * Pairs a flight ticket with its per-passenger view models, plus an optional title.
 */
package ticket.model;

import com.cytavex.androidside.domain.entity.FlightTicket;

import java.util.List;

public class FlightTicketViewModel {
    public FlightTicket flightTicket;
    public List<FlightPassengerViewModel> flightTicketPassengerViewModels;
    /**
     * No constructor sets it, and the no-arg constructor leaves every field null.
     */
    public String title;

    public FlightTicketViewModel(FlightTicket flightTicket, List<FlightPassengerViewModel> flightTicketPassengerViewModels) {
        this.flightTicket = flightTicket;
        this.flightTicketPassengerViewModels = flightTicketPassengerViewModels;
    }

    public FlightTicketViewModel() {
    }
}
