/*
 * Use case typed over CancelBusTicketResponseData and a single CancelBusTicket that stores the
 * TicketsRepository from its injected constructor in a public final field.
 */
package app.usecase.tickets;

import com.cytavex.androidside.domain.entity.CancelBusTicket;
import com.cytavex.androidside.domain.model.CancelBusTicketResponseData;

import app.tickets.TicketsRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class CancelBusTicketUseCase extends UseCase<CancelBusTicketResponseData, CancelBusTicket> {
    public final TicketsRepository ticketsDataRepository;

    @Inject
    public CancelBusTicketUseCase(TicketsRepository ticketsDataRepository) {
        this.ticketsDataRepository = ticketsDataRepository;
    }
}
