/*
 * Bridges the SDK's registerCard listener to an RxJava emitter. The success result goes into the
 * response made at construction, which is then emitted before the stream completes.
 */
package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassRegisterCardResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.interfaces.RegisterCardListener;
import pelriren.masterpass.results.RegisterCardResult;

/**
 * Hands the answer of the SDK's registerCard call to the waiting stream.
 */
public class RegisterCardAdapter extends MasterpassListenerAdapter<MasterpassRegisterCardResponse> implements RegisterCardListener {

    public RegisterCardAdapter(MasterPassServicesImpl services, FlowableEmitter<MasterpassRegisterCardResponse> emitter) {
        super(services, emitter, new MasterpassRegisterCardResponse());
    }

    @Override
    public void onSuccess(RegisterCardResult result) {
        // Only the register result is set on this path, and the verify and error paths fill other
        // fields.
        response.registerCardResult = result;
        emit();
    }
}
