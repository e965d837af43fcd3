/*
 * UserProfile callback that keeps the UserProfile and IdentifierBuilder it was constructed with.
 */
package app.inapp;

public class ServiceCallback implements UserProfile.Callback {
    public final UserProfile configuration;
    public final IdentifierBuilder dataStore;

    public ServiceCallback(UserProfile configuration, IdentifierBuilder dataStore) {
        this.configuration = configuration;
        this.dataStore = dataStore;
    }
}
