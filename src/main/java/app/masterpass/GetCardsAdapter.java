/*
 * Bridges the SDK's getCards listener to an RxJava emitter by storing the card list result in the
 * response and then emitting and completing.
 */
package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassGetCardsResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.interfaces.GetCardsListener;
import pelriren.masterpass.results.GetCardsResult;

/**
 * Hands the answer of the SDK's getCards call to the waiting stream.
 */
public class GetCardsAdapter extends MasterpassListenerAdapter<MasterpassGetCardsResponse> implements GetCardsListener {

    public GetCardsAdapter(MasterPassServicesImpl services, FlowableEmitter<MasterpassGetCardsResponse> emitter) {
        super(services, emitter, new MasterpassGetCardsResponse());
    }

    @Override
    public void onSuccess(GetCardsResult result) {
        // A subscriber finds the cards in getCardsResult, and error answers arrive in other fields
        // of the same emitted response.
        response.getCardsResult = result;
        emit();
    }
}
