/*
 * Bridges the SDK's deleteCard listener to an RxJava emitter. On success, the result is stored in
 * the response made at construction, and the response is then emitted and the stream completed.
 */
package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassDeleteCardResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.interfaces.DeleteCardListener;
import pelriren.masterpass.results.DeleteCardResult;

/**
 * Hands the answer of the SDK's deleteCard call to the waiting stream.
 */
public class DeleteCardAdapter extends MasterpassListenerAdapter<MasterpassDeleteCardResponse> implements DeleteCardListener {

    public DeleteCardAdapter(MasterPassServicesImpl services, FlowableEmitter<MasterpassDeleteCardResponse> emitter) {
        super(services, emitter, new MasterpassDeleteCardResponse());
    }

    @Override
    public void onSuccess(DeleteCardResult result) {
        // Only the delete result field is set here, and the base class's error callbacks set their
        // own fields on the same object.
        response.deleteCardResult = result;
        emit();
    }
}
