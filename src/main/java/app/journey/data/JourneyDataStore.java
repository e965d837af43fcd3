/*
 * Exposes the injected JourneyDataStoreFactory through a public non-final field; it carries no
 * logic of its own.
 */
package app.journey.data;

import app.journey.data.store.JourneyDataStoreFactory;

import javax.inject.Inject;

public class JourneyDataStore {

    public JourneyDataStoreFactory journeyDataStoreFactory;

    @Inject
    public JourneyDataStore(JourneyDataStoreFactory journeyDataStoreFactory) {
        this.journeyDataStoreFactory = journeyDataStoreFactory;
    }
}
