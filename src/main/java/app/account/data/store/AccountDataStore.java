/*
 * Wraps an injected AccountApiDataSource in a final public field, so callers reach the account
 * mapper through it.
 */
package app.account.data.store;

import javax.inject.Inject;

public class AccountDataStore {

    public final AccountApiDataSource apiAccountDataStore;

    @Inject
    public AccountDataStore(AccountApiDataSource apiAccountDataStore) {
        this.apiAccountDataStore = apiAccountDataStore;
    }
}
