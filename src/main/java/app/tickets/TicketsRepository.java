/*
 * Tickets repository that holds the data-store factory carrying both the remote and local ticket
 * services, supplied by Dagger constructor injection.
 */
package app.tickets;

import app.tickets.datastore.TicketsDataStoreFactory;

import javax.inject.Inject;

public class TicketsRepository {

    public TicketsDataStoreFactory ticketsDataStoreFactory;

    @Inject
    public TicketsRepository(TicketsDataStoreFactory ticketsDataStoreFactory) {
        this.ticketsDataStoreFactory = ticketsDataStoreFactory;
    }

}
