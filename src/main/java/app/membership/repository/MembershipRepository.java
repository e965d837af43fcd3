/*
 * Top of the membership chain, which runs from repository to data-store factory to API source to
 * AuthResponseMapper, all wired by constructor injection.
 */
package app.membership.repository;

import app.membership.datastore.MembershipDataStoreFactory;

import javax.inject.Inject;

public class MembershipRepository {
    public MembershipDataStoreFactory membershipDataStoreFactory;

    @Inject
    public MembershipRepository(MembershipDataStoreFactory membershipDataStoreFactory) {
        this.membershipDataStoreFactory = membershipDataStoreFactory;
    }
}
