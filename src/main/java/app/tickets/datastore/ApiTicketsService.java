/*
 * Remote half of the tickets data store, wrapping the injected CancelTicketResponseMapper for
 * TicketsDataStoreFactory.
 */
package app.tickets.datastore;

import api.response.mappers.CancelTicketResponseMapper;

import javax.inject.Inject;

public class ApiTicketsService {

    public CancelTicketResponseMapper ticketsApiService;

    @Inject
    public ApiTicketsService(CancelTicketResponseMapper ticketsApiService) {
        this.ticketsApiService = ticketsApiService;
    }

}
