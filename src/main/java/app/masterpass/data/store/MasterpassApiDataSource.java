/*
 * Keeps the injected MasterPassApi in a public non-final field; the factory sends the card
 * requests through it.
 */
package app.masterpass.data.store;

import app.masterpass.MasterPassApi;

import javax.inject.Inject;

public class MasterpassApiDataSource {

    public MasterPassApi masterpassService;

    @Inject
    public MasterpassApiDataSource(MasterPassApi masterpassService) {
        this.masterpassService = masterpassService;
    }
}
