/*
 * Keeps the injected CollectionResponseMapper in a public non-final field so language code can
 * reach its service.
 */
package app.language.data.store;

import api.response.mappers.CollectionResponseMapper;

import javax.inject.Inject;

public class LanguageApiDataSource {

    public CollectionResponseMapper languageApiService;

    @Inject
    public LanguageApiDataSource(CollectionResponseMapper languageApiService) {
        this.languageApiService = languageApiService;
    }
}
