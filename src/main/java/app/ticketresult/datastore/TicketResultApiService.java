/*
 * Holds an injected PaymentTokenResponseMapper in a public field; construction through Dagger is
 * its only logic.
 */
package app.ticketresult.datastore;

import api.response.mappers.PaymentTokenResponseMapper;

import javax.inject.Inject;

public class TicketResultApiService {

    public PaymentTokenResponseMapper apiService;

    @Inject
    public TicketResultApiService(PaymentTokenResponseMapper apiService) {
        this.apiService = apiService;
    }
}
