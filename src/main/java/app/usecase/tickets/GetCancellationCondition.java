/*
 * Use case typed over CancellationConditionResponse and CancellationConditionRequest from the
 * distribution model package. The TicketsRepository received by its injected constructor is kept
 * in a public final field.
 */
package app.usecase.tickets;

import com.cytavex.androidside.domain.model.distribution.CancellationConditionRequest;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionResponse;

import app.tickets.TicketsRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class GetCancellationCondition extends UseCase<CancellationConditionResponse, CancellationConditionRequest> {

    public final TicketsRepository ticketsDataRepository;

    @Inject
    public GetCancellationCondition(TicketsRepository ticketsDataRepository) {
        this.ticketsDataRepository = ticketsDataRepository;
    }
}
