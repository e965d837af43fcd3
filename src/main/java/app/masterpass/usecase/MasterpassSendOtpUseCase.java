/*
 * Formats the given MSISDN with DateFormatter.formatMsisdn and returns the service's
 * isUserRegistered result for it as a Flowable of Boolean; no payment token is generated.
 */
package app.masterpass.usecase;

import app.usecase.UseCase;

import app.masterpass.data.MasterpassDataStore;
import app.util.DateFormatter;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class MasterpassSendOtpUseCase extends UseCase<Boolean, String> {

    public final MasterpassDataStore masterpassDataRepository;

    @Inject
    public MasterpassSendOtpUseCase(MasterpassDataStore masterpassDataRepository) {
        this.masterpassDataRepository = masterpassDataRepository;
    }

    @Override
    public Flowable<Boolean> execute(String msisdn) {
        // The raw input is never sent; only the formatted value reaches the service.
        final String formattedMsisdn = DateFormatter.formatMsisdn(msisdn);
        return masterpassDataRepository.masterpassDataStoreFactory.masterpassDataStore.masterpassService.isUserRegistered(formattedMsisdn);
    }
}
