/*
 * Fetches the saved billing records through getBillingInformationList, reached via the injected
 * holder's API store; execute is not wired to it, since buildUseCaseSingle keeps the base empty
 * result.
 */
package app.usecase.account;

import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import app.account.data.DependencyHolder;
import api.response.mappers.MiscResponseMapper;
import app.usecase.UseCase;
import app.util.TextFormatter;

import java.util.List;

import javax.inject.Inject;

public class GetBillingInformationListUseCase extends UseCase<List<BillingInformation>, Object> {

    public final DependencyHolder accountDataRepository;

    @Inject
    public GetBillingInformationListUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }


    /**
     * isOnline() is read when this method runs, not on subscription, so a Flowable built while
     * online still sends the request if the device goes offline before anyone subscribes.
     */
    public io.reactivex.Flowable<List<BillingInformation>> getBillingInformationList() {
        MiscResponseMapper accountApiService = accountDataRepository.dependency.apiAccountDataStore.accountApiService;
        // Without a connection the request is not sent
        return accountApiService.networkUtils.isOnline()
                ? accountApiService.apiService.getBillingInformation(new CytavexRequestModel<>(null)).flatMap(MiscResponseMapper::mapItemList)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }
}
