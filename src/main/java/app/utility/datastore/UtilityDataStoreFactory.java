/*
 * Holds ApiUtilityService for UtilityRepository in a final field, set once through Dagger
 * constructor injection.
 */
package app.utility.datastore;

import javax.inject.Inject;

public class UtilityDataStoreFactory {

    public final ApiUtilityService apiUtilityDataStore;

    @Inject
    public UtilityDataStoreFactory(ApiUtilityService apiUtilityDataStore) {
        this.apiUtilityDataStore = apiUtilityDataStore;
    }

}
