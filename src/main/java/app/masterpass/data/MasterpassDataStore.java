/*
 * Exposes the injected MasterpassDataStoreFactory, which wraps the card-service calls, through a
 * public non-final field.
 */
package app.masterpass.data;

import app.masterpass.data.store.MasterpassDataStoreFactory;

import javax.inject.Inject;

public class MasterpassDataStore {

    public MasterpassDataStoreFactory masterpassDataStoreFactory;

    @Inject
    public MasterpassDataStore(MasterpassDataStoreFactory masterpassDataStoreFactory) {
        this.masterpassDataStoreFactory = masterpassDataStoreFactory;
    }
}
