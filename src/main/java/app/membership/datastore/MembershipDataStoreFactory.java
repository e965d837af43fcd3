/*
 * Wraps the injected ApiMembershipSource in a final field that MembershipRepository reads directly
 * after Dagger constructor injection.
 */
package app.membership.datastore;

import javax.inject.Inject;

public class MembershipDataStoreFactory {

    public final ApiMembershipSource apiMembershipDataStore;

    @Inject
    public MembershipDataStoreFactory(ApiMembershipSource apiMembershipDataStore) {
        this.apiMembershipDataStore = apiMembershipDataStore;
    }
}
