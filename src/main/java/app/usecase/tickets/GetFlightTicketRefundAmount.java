/*
 * Typed over FlightTicketRefundAmountResponse and FlightTicketRefundAmountRequest, this use case
 * holds the TicketsRepository passed to its injected constructor in a public final field.
 */
package app.usecase.tickets;

import com.cytavex.androidside.domain.entity.FlightTicketRefundAmountRequest;
import com.cytavex.androidside.domain.entity.FlightTicketRefundAmountResponse;

import app.tickets.TicketsRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class GetFlightTicketRefundAmount extends UseCase<FlightTicketRefundAmountResponse, FlightTicketRefundAmountRequest> {

    public final TicketsRepository ticketsDataRepository;

    @Inject
    public GetFlightTicketRefundAmount(TicketsRepository ticketsDataRepository) {
        this.ticketsDataRepository = ticketsDataRepository;
    }
}
