/*
 * Utility repository whose only state is the injected UtilityDataStoreFactory, the path to the
 * email validation mapper.
 */
package app.utility;

import app.utility.datastore.UtilityDataStoreFactory;

import javax.inject.Inject;

public class UtilityRepository {

    public UtilityDataStoreFactory utilityDataStoreFactory;

    @Inject
    public UtilityRepository(UtilityDataStoreFactory utilityDataStoreFactory) {
        this.utilityDataStoreFactory = utilityDataStoreFactory;
    }

}
