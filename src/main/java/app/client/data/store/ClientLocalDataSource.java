package app.client.data.store;

import app.inject.localservice.ClientLocalService;

import javax.inject.Inject;

/**
 * Holder only; the field is not final and may be replaced after injection.
 */
public class ClientLocalDataSource {

    public ClientLocalService localService;

    @Inject
    public ClientLocalDataSource(ClientLocalService localService) {
        this.localService = localService;
    }
}
