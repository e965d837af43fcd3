/*
 * Groups the remote and local ticket services in final fields, so TicketsRepository reaches both
 * through one injected object; Dagger supplies each one through this constructor.
 */
package app.tickets.datastore;

import javax.inject.Inject;

public class TicketsDataStoreFactory {

    public final ApiTicketsService apiTicketsDataStore;

    public final LocalTicketsService localTicketsDataStore;

    @Inject
    public TicketsDataStoreFactory(ApiTicketsService apiTicketsDataStore, LocalTicketsService localTicketsDataStore) {
        this.apiTicketsDataStore = apiTicketsDataStore;

        this.localTicketsDataStore = localTicketsDataStore;
    }
}
