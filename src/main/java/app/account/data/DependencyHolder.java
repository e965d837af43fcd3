/*
 * Receives an AccountDataStore through constructor injection and keeps it in a public, mutable
 * field.
 */
package app.account.data;

import app.account.data.store.AccountDataStore;

import javax.inject.Inject;

public class DependencyHolder {
    public AccountDataStore dependency;

    @Inject
    public DependencyHolder(AccountDataStore dependency) {
        this.dependency = dependency;
    }
}
