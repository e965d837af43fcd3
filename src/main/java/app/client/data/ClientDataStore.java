/*
 * Exposes the injected ClientDataStoreFactory through a final public field; it only stores the
 * factory and adds no behaviour.
 */
package app.client.data;

import app.client.data.store.ClientDataStoreFactory;

import javax.inject.Inject;

public class ClientDataStore {

    public final ClientDataStoreFactory clientDataStoreFactory;

    @Inject
    public ClientDataStore(ClientDataStoreFactory clientDataStoreFactory) {
        this.clientDataStoreFactory = clientDataStoreFactory;
    }
}
