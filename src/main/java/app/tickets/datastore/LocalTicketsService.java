package app.tickets.datastore;

import app.inject.localservice.TicketsLocalService;

import javax.inject.Inject;

/**
 * Local side of the tickets factory; wraps the injected tickets local service.
 */
public class LocalTicketsService {

    public TicketsLocalService localService;

    @Inject
    public LocalTicketsService(TicketsLocalService localService) {
        this.localService = localService;
    }

}
