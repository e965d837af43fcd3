/*
 * Pairs the client's remote source, ClientApiDataSource, with its local source,
 * ClientLocalDataSource; both are injected and held in final public fields without choosing
 * between them.
 */
package app.client.data.store;

import javax.inject.Inject;

public class ClientDataStoreFactory {

    public final ClientApiDataSource apiClientDataStore;
    public final ClientLocalDataSource localClientDataStore;

    @Inject
    public ClientDataStoreFactory(ClientApiDataSource apiClientDataStore, ClientLocalDataSource localClientDataStore) {
        this.apiClientDataStore = apiClientDataStore;
        this.localClientDataStore = localClientDataStore;
    }
}
