/*
 * Bridges the SDK's validateTransaction3D listener to an RxJava emitter. The success result is
 * stored in the response, which is emitted once, after which the stream completes. The matching
 * API call is the one that also takes an activity.
 */
package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.interfaces.ValidateTransaction3DListener;
import pelriren.masterpass.results.ValidateTransaction3DResult;

/**
 * Hands the answer of the SDK's validateTransaction3D call to the waiting stream.
 */
public class ValidateTransaction3DAdapter extends MasterpassListenerAdapter<MasterpassValidateTransaction3DResponse> implements ValidateTransaction3DListener {

    public ValidateTransaction3DAdapter(MasterPassServicesImpl services, FlowableEmitter<MasterpassValidateTransaction3DResponse> emitter) {
        super(services, emitter, new MasterpassValidateTransaction3DResponse());
    }

    @Override
    public void onSuccess(ValidateTransaction3DResult result) {
        // Only this field is set on success, and errors reach the subscriber as other fields of
        // the same response.
        response.validateTransaction3DResult = result;
        emit();
    }
}
