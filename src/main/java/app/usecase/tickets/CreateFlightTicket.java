/*
 * Typed over FlightTicket and OrderRequestData, this use case has an injected constructor that
 * stores the TicketsRepository in a public final field set once.
 */
package app.usecase.tickets;

import com.cytavex.androidside.domain.entity.FlightTicket;
import com.cytavex.androidside.domain.model.OrderRequestData;

import app.tickets.TicketsRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class CreateFlightTicket extends UseCase<FlightTicket, OrderRequestData> {
    public final TicketsRepository ticketsDataRepository;

    @Inject
    public CreateFlightTicket(TicketsRepository ticketsDataRepository) {
        this.ticketsDataRepository = ticketsDataRepository;
    }
}
