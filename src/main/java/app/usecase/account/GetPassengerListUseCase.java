/*
 * Loads the saved passenger list through getPassengerList, which walks the injected holder to the
 * API service and maps the reply with mapEntryList; execute stays the base empty Flowable because
 * buildUseCaseSingle is not overridden.
 */
package app.usecase.account;

import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import app.account.data.DependencyHolder;
import api.response.mappers.MiscResponseMapper;
import app.usecase.UseCase;
import app.util.TextFormatter;

import java.util.List;

import javax.inject.Inject;

public class GetPassengerListUseCase extends UseCase<List<Passenger>, Object> {

    public final DependencyHolder accountDataRepository;

    @Inject
    public GetPassengerListUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }


    /**
     * The request model carries a null payload. When offline, app.shared.response.error.ResponseErrors.offlineResponse() is
     * returned instead.
     */
    public io.reactivex.Flowable<List<Passenger>> getPassengerList() {
        // Each hop in this chain is a plain field read, so a null link throws NullPointerException
        // before the connectivity check; the online test itself runs once, when this method is
        // called.
        MiscResponseMapper accountApiService = accountDataRepository.dependency.apiAccountDataStore.accountApiService;
        // Without a connection the request is not sent
        return accountApiService.networkUtils.isOnline()
                ? accountApiService.apiService.getPassengerInformation(new CytavexRequestModel<>(null)).flatMap(MiscResponseMapper::mapEntryList)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }
}
