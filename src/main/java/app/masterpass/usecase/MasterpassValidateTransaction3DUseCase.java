/*
 * Validates a 3D transaction by passing the request and the stored activity to the service's
 * validateTransaction3D, then mapping each response with the static toValidateTransaction3DResult;
 * no payment token is generated first.
 */
package app.masterpass.usecase;

import app.usecase.UseCase;

import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import app.masterpass.data.MasterpassDataStore;
import app.masterpass.data.store.MasterpassDataStoreFactory;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class MasterpassValidateTransaction3DUseCase extends UseCase<MasterpassValidateTransaction3DResponse, MasterpassValidateTransaction3DRequest> {

    public final MasterpassDataStore masterpassDataRepository;
    /**
     * Not injected and not set in this class, so a caller must assign it before execute; otherwise
     * null is passed to validateTransaction3D.
     */
    public CytavexActivity cytavexActivity;

    @Inject
    public MasterpassValidateTransaction3DUseCase(MasterpassDataStore masterpassDataRepository) {
        this.masterpassDataRepository = masterpassDataRepository;
    }

    @Override
    public Flowable<MasterpassValidateTransaction3DResponse> execute(MasterpassValidateTransaction3DRequest request) {
        // The activity field is read when execute is called, so changing it afterwards does not
        // affect an already returned Flowable.
        return masterpassDataRepository.masterpassDataStoreFactory.masterpassDataStore.masterpassService.validateTransaction3D(request, cytavexActivity)
                .flatMap(MasterpassDataStoreFactory::toValidateTransaction3DResult);
    }
}
