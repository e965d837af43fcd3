/*
 * Ticket use case typed over CancelBusOrderResponse and CancelBusOrderRequest from the
 * distribution model package. Its injected constructor keeps the TicketsRepository in a public
 * final field.
 */
package app.usecase.tickets;

import com.cytavex.androidside.domain.model.distribution.CancelBusOrderRequest;
import com.cytavex.androidside.domain.model.distribution.CancelBusOrderResponse;

import app.tickets.TicketsRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class CancelBusOrder extends UseCase<CancelBusOrderResponse, CancelBusOrderRequest> {

    public final TicketsRepository ticketsDataRepository;

    @Inject
    public CancelBusOrder(TicketsRepository ticketsDataRepository) {
        this.ticketsDataRepository = ticketsDataRepository;
    }
}
