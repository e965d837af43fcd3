/*
 * Loads the membership user from the API and maps the response into a User with
 * AuthResponseMapper. The API service is reached through the repository's data store factory. A
 * network check decides between calling that service and returning the shared offline response.
 */
package app.usecase.membership;

import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.AuthResponseMapper;
import app.membership.repository.MembershipRepository;
import app.usecase.UseCase;
import app.shared.response.error.ResponseErrors;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class GetMembershipUser extends UseCase<User, Object> {
    public final MembershipRepository membershipDataRepository;

    @Inject
    public GetMembershipUser(MembershipRepository membershipDataRepository) {
        this.membershipDataRepository = membershipDataRepository;
    }

    public Flowable<User> getUser() {
        // getUser takes no input, so the request model wraps null as its payload.
        CytavexRequestModel<Object> model = new CytavexRequestModel<>(null);
        AuthResponseMapper membershipApiService = membershipDataRepository.membershipDataStoreFactory.apiMembershipDataStore.membershipApiService;
        // Without a network connection the offline result is returned instead of calling the API
        return membershipApiService.networkUtils.isOnline()
                ? membershipApiService.apiService.getUser(model).flatMap(AuthResponseMapper::mapUserResponse) : ResponseErrors.offlineResponse();
    }
}
