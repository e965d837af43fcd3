/*
 * Holds the language API source, injected once, in a final public field for callers.
 */
package app.language.data.store;

import javax.inject.Inject;

public class LanguageDataStoreFactory {

    public final LanguageApiDataSource apiLanguageDataStore;

    @Inject
    public LanguageDataStoreFactory(LanguageApiDataSource apiLanguageDataStore) {
        this.apiLanguageDataStore = apiLanguageDataStore;
    }
}
