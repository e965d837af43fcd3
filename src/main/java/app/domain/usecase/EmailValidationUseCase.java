/*
 * Use case that sends a typed email address to the validation API and emits the mapped
 * EmailValidation result. When the device reports no network, it emits an offline error response
 * instead.
 */
package app.domain.usecase;

import com.cytavex.androidside.domain.entity.EmailValidation;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.EmailValidationResponseMapper;

import app.shared.response.error.ResponseErrors;

import app.usecase.UseCase;

import app.utility.UtilityRepository;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * Yazılan email adının geçerliliğini kontrol eder.
 */
public class EmailValidationUseCase extends UseCase<EmailValidation, String> {

    public final UtilityRepository utilityDataRepository;

    @Inject
    public EmailValidationUseCase(UtilityRepository utilityDataRepository) {
        this.utilityDataRepository = utilityDataRepository;
    }

    public Flowable validateEmail(String email) {
        // A single mapper object supplies both the connectivity check and the API client used
        // below; it is reached through this chain of field reads.
        EmailValidationResponseMapper apiService = utilityDataRepository.utilityDataStoreFactory.apiUtilityDataStore.apiService;
        // Without a connection the request is not sent.
        return apiService.networkUtils.isOnline()
                ? apiService.apiService.validateEmail(new CytavexRequestModel<>(email)).flatMap(EmailValidationResponseMapper::mapEmailValidationResponse)
                : ResponseErrors.offlineResponse();
    }
}
