/*
 * Holds the journey API source, injected once, in a final public field.
 */
package app.journey.data.store;

import javax.inject.Inject;

public class JourneyDataStoreFactory {

    public final JourneyApiDataSource apiJourneyDataStore;

    @Inject
    public JourneyDataStoreFactory(JourneyApiDataSource apiJourneyDataStore) {
        this.apiJourneyDataStore = apiJourneyDataStore;
    }
}
