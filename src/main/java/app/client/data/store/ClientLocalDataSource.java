/*
 * Holds the injected LocalServiceHolderB in a public, reassignable field as the client's
 * local-side dependency.
 */
package app.client.data.store;

import app.inject.localservice.LocalServiceHolderB;

import javax.inject.Inject;

public class ClientLocalDataSource {

    public LocalServiceHolderB localService;

    @Inject
    public ClientLocalDataSource(LocalServiceHolderB localService) {
        this.localService = localService;
    }
}
