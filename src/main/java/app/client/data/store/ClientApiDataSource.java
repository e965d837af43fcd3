/*
 * Keeps the injected SessionResponseMapper in a public, reassignable field for the client data
 * classes to read.
 */
package app.client.data.store;

import api.response.mappers.SessionResponseMapper;

import javax.inject.Inject;

public class ClientApiDataSource {

    public SessionResponseMapper apiService;

    @Inject
    public ClientApiDataSource(SessionResponseMapper apiService) {
        this.apiService = apiService;
    }
}
