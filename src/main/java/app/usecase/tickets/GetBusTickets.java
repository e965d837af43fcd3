/*
 * Use case typed over a list of BusTicket and a plain Object, keeping the injected
 * TicketsRepository in a public final field.
 */
package app.usecase.tickets;

import com.cytavex.androidside.domain.entity.BusTicket;

import app.tickets.TicketsRepository;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class GetBusTickets extends UseCase<List<BusTicket>, Object> {
    public final TicketsRepository ticketsDataRepository;

    @Inject
    public GetBusTickets(TicketsRepository ticketsDataRepository) {
        this.ticketsDataRepository = ticketsDataRepository;
    }
}
