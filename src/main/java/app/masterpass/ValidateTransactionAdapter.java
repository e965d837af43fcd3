/*
 * Bridges the SDK's validateTransaction listener to an RxJava emitter by storing a success result
 * in the response built at construction, then emitting it and completing the stream.
 */
package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassValidateTransactionResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.interfaces.ValidateTransactionListener;
import pelriren.masterpass.results.ValidateTransactionResult;

/**
 * Hands the answer of the SDK's validateTransaction call to the waiting stream.
 */
public class ValidateTransactionAdapter extends MasterpassListenerAdapter<MasterpassValidateTransactionResponse> implements ValidateTransactionListener {

    public ValidateTransactionAdapter(MasterPassServicesImpl services, FlowableEmitter<MasterpassValidateTransactionResponse> emitter) {
        super(services, emitter, new MasterpassValidateTransactionResponse());
    }

    @Override
    public void onSuccess(ValidateTransactionResult result) {
        // The verify and error callbacks from MasterpassListenerAdapter emit this same response
        // with their own fields set instead.
        response.validateTransactionResult = result;
        emit();
    }
}
