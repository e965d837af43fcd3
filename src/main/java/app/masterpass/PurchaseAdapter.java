/*
 * Bridges the SDK's purchase listener to an RxJava emitter by putting the purchase result into the
 * response, emitting it once and completing.
 */
package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassPurchaseResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.interfaces.PurchaseListener;
import pelriren.masterpass.results.PurchaseResult;

/**
 * Hands the answer of the SDK's purchase call to the waiting stream.
 */
public class PurchaseAdapter extends MasterpassListenerAdapter<MasterpassPurchaseResponse> implements PurchaseListener {

    public PurchaseAdapter(MasterPassServicesImpl services, FlowableEmitter<MasterpassPurchaseResponse> emitter) {
        super(services, emitter, new MasterpassPurchaseResponse());
    }

    @Override
    public void onSuccess(PurchaseResult result) {
        // The error callbacks from the base class set other fields of this same response, so a
        // subscriber tells success by purchaseResult being set.
        response.purchaseResult = result;
        emit();
    }
}
