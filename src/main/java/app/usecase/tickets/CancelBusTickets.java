/*
 * Uses the same CancelBusTicketResponseData as CancelBusTicketUseCase but takes a List of
 * CancelBusTicket as its second type parameter. It holds the injected TicketsRepository in a
 * public final field.
 */
package app.usecase.tickets;

import com.cytavex.androidside.domain.entity.CancelBusTicket;
import com.cytavex.androidside.domain.model.CancelBusTicketResponseData;

import app.tickets.TicketsRepository;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class CancelBusTickets extends UseCase<CancelBusTicketResponseData, List<CancelBusTicket>> {

    public final TicketsRepository ticketsDataRepository;

    @Inject
    public CancelBusTickets(TicketsRepository ticketsDataRepository) {
        this.ticketsDataRepository = ticketsDataRepository;
    }
}
