package app.usecase.account;

import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import app.account.data.DependencyHolder;
import api.response.mappers.MiscResponseMapper;
import app.usecase.UseCase;
import app.util.TextFormatter;

import javax.inject.Inject;

/**
 * Sends one billing record to the account API. The result type and input type are both
 * BillingInformation.
 */
public class SaveBillingInformationUseCase extends UseCase<BillingInformation, BillingInformation> {

    public final DependencyHolder accountDataRepository;

    @Inject
    public SaveBillingInformationUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }


    /**
     * Returns either the API call result or app.shared.response.error.ResponseErrors.offlineResponse(). The record is wrapped
     * in a request model before it is sent.
     */
    public io.reactivex.Flowable<BillingInformation> saveBillingInformation(BillingInformation billingInformation) {
        // Every link in this chain must be non-null, or this line throws NullPointerException.
        MiscResponseMapper accountApiService = accountDataRepository.dependency.apiAccountDataStore.accountApiService;
        // Without a connection the request is not sent
        return accountApiService.networkUtils.isOnline()
                ? accountApiService.apiService.createOrUpdateBillingInformation(new CytavexRequestModel<>(billingInformation)).flatMap(MiscResponseMapper::mapBillingInformation)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }
}
