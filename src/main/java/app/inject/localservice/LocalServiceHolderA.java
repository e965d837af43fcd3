/*
 * Receives a LocationStorage through constructor injection and exposes it in a public field.
 */
package app.inject.localservice;

import app.storage.LocationStorage;

import javax.inject.Inject;

public class LocalServiceHolderA {
    public LocationStorage localService;

    @Inject
    public LocalServiceHolderA(LocationStorage service) {
        this.localService = service;
    }
}
