/*
 * Local half of the tickets data store, wrapping the injected LocalServiceHolderC for
 * TicketsDataStoreFactory.
 */
package app.tickets.datastore;

import app.inject.localservice.LocalServiceHolderC;

import javax.inject.Inject;

public class LocalTicketsService {

    public LocalServiceHolderC localService;

    @Inject
    public LocalTicketsService(LocalServiceHolderC localService) {
        this.localService = localService;
    }

}
