/*
 * Use case typed over FlightTicketCancelResponse and FlightTicketCancelRequest, both domain
 * entities, that keeps the TicketsRepository passed to its injected constructor in a public final
 * field.
 */
package app.usecase.tickets;

import com.cytavex.androidside.domain.entity.FlightTicketCancelRequest;
import com.cytavex.androidside.domain.entity.FlightTicketCancelResponse;

import app.tickets.TicketsRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class CancelFlightTicket extends UseCase<FlightTicketCancelResponse, FlightTicketCancelRequest> {

    public final TicketsRepository ticketsDataRepository;

    @Inject
    public CancelFlightTicket(TicketsRepository ticketsDataRepository) {
        this.ticketsDataRepository = ticketsDataRepository;
    }
}
