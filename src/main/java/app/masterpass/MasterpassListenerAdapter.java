package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;

/**
 * Base of the listeners MasterPassServicesImpl hands the SDK: each answer of the SDK fills one
 * field of the response and is sent to the waiting stream, which then completes.
 */
public abstract class MasterpassListenerAdapter<T extends MasterpassResponse> {
    public final MasterPassServicesImpl services;
    public final FlowableEmitter<T> emitter;
    public final T response;

    public MasterpassListenerAdapter(MasterPassServicesImpl services, FlowableEmitter<T> emitter, T response) {
        this.services = services;
        this.emitter = emitter;
        this.response = response;
    }

    public void emit() {
        emitter.onNext(response);
        emitter.onComplete();
    }

    public void onVerifyUser(ServiceResult result) {
        response.serviceResult = result;
        emit();
    }

    public void onServiceError(ServiceError error) {
        response.serviceError = error;
        emit();
    }

    public void onInternalError(InternalError error) {
        response.internalError = error;
        emit();
    }
}
