/*
 * Sends one Passenger to the create-or-update endpoint through savePassenger and maps the reply
 * back into a Passenger with mapPassenger. The argument is passed straight into a
 * CytavexRequestModel; execute(passenger) does not reach this path, since buildUseCaseSingle is
 * not overridden and returns the base empty Flowable.
 */
package app.usecase.account;

import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import app.account.data.DependencyHolder;
import api.response.mappers.MiscResponseMapper;
import app.usecase.UseCase;
import app.util.TextFormatter;

import javax.inject.Inject;

public class SavePassengerUseCase extends UseCase<Passenger, Passenger> {

    public final DependencyHolder accountDataRepository;

    @Inject
    public SavePassengerUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }


    /**
     * Returns either the API call result or app.shared.response.error.ResponseErrors.offlineResponse() when there is no
     * connection.
     */
    public io.reactivex.Flowable<Passenger> savePassenger(Passenger passenger) {
        // Connectivity is checked when the method is called, so subscribing to the returned
        // Flowable later reuses that earlier result.
        MiscResponseMapper accountApiService = accountDataRepository.dependency.apiAccountDataStore.accountApiService;
        // Without a connection the request is not sent
        return accountApiService.networkUtils.isOnline()
                ? accountApiService.apiService.createOrUpdatePassengerInformation(new CytavexRequestModel<>(passenger)).flatMap(MiscResponseMapper::mapPassenger)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }
}
