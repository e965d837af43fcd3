/*
 * Holds the injected MiscResponseMapper in a public, reassignable field so account code can reach
 * it through AccountDataStore.
 */
package app.account.data.store;

import api.response.mappers.MiscResponseMapper;

import javax.inject.Inject;

public class AccountApiDataSource {

    public MiscResponseMapper accountApiService;

    @Inject
    public AccountApiDataSource(MiscResponseMapper accountApiService) {
        this.accountApiService = accountApiService;
    }
}
