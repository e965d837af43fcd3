package app.usecase.membership;

import com.cytavex.androidside.domain.model.AssociateOrderWithUserRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.AuthResponseMapper;
import app.membership.repository.MembershipRepository;
import app.usecase.UseCase;
import app.shared.response.error.ResponseErrors;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * Use case that links an order to a user through the membership API, taking the order request and
 * producing a Boolean result.
 */
public class AssociateOrderWithUser extends UseCase<Boolean, AssociateOrderWithUserRequest> {
    public final MembershipRepository membershipDataRepository;

    @Inject
    public AssociateOrderWithUser(MembershipRepository membershipDataRepository) {
        this.membershipDataRepository = membershipDataRepository;
    }

    /**
     * The request is wrapped in an CytavexRequestModel, and the mapped API response is returned
     * only when the network is available.
     */
    public Flowable<Boolean> associateOrder(AssociateOrderWithUserRequest orderInformation) {
        CytavexRequestModel<AssociateOrderWithUserRequest> model = new CytavexRequestModel<>(orderInformation);
        // This chain of field reads throws a NullPointerException if any data store link is null.
        AuthResponseMapper membershipApiService = membershipDataRepository.membershipDataStoreFactory.apiMembershipDataStore.membershipApiService;
        // Without a network connection the offline result is returned instead of calling the API
        return membershipApiService.networkUtils.isOnline()
                ? membershipApiService.apiService.associateOrderWithUser(model).flatMap(AuthResponseMapper::mapBooleanConfirmation) : ResponseErrors.offlineResponse();
    }
}
