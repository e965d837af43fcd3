/*
 * Exposes the injected LanguageDataStoreFactory through a public non-final field; it carries no
 * logic of its own.
 */
package app.language.data;

import app.language.data.store.LanguageDataStoreFactory;

import javax.inject.Inject;

public class LanguageDataStore {

    public LanguageDataStoreFactory languageDataStoreFactory;

    @Inject
    public LanguageDataStore(LanguageDataStoreFactory languageDataStoreFactory) {
        this.languageDataStoreFactory = languageDataStoreFactory;
    }
}
