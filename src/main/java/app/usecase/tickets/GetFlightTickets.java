/*
 * Use case typed over a list of FlightTicket and a plain Object that stores the injected
 * TicketsRepository in a public final field.
 */
package app.usecase.tickets;

import com.cytavex.androidside.domain.entity.FlightTicket;

import app.tickets.TicketsRepository;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class GetFlightTickets extends UseCase<List<FlightTicket>, Object> {
    public final TicketsRepository ticketsDataRepository;

    @Inject
    public GetFlightTickets(TicketsRepository ticketsDataRepository) {
        this.ticketsDataRepository = ticketsDataRepository;
    }
}
