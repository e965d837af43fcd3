/*
 * Holds the injected AuthResponseMapper, which MembershipDataStoreFactory reaches through this
 * class; the field is public and can be reassigned.
 */
package app.membership.datastore;

import api.response.mappers.AuthResponseMapper;

import javax.inject.Inject;

public class ApiMembershipSource {

    public AuthResponseMapper membershipApiService;

    @Inject
    public ApiMembershipSource(AuthResponseMapper membershipApiService) {
        this.membershipApiService = membershipApiService;
    }
}
