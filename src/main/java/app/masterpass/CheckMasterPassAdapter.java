/*
 * Bridges the SDK's checkMasterPass listener to an RxJava emitter. A success stores its result in
 * a fresh MasterpassCheckResponse, which is emitted once before the stream completes.
 */
package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassCheckResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.interfaces.CheckMasterPassListener;
import pelriren.masterpass.results.CheckMasterPassResult;

/**
 * Hands the answer of the SDK's checkMasterPass call to the waiting stream.
 */
public class CheckMasterPassAdapter extends MasterpassListenerAdapter<MasterpassCheckResponse> implements CheckMasterPassListener {

    public CheckMasterPassAdapter(MasterPassServicesImpl services, FlowableEmitter<MasterpassCheckResponse> emitter) {
        super(services, emitter, new MasterpassCheckResponse());
    }

    @Override
    public void onSuccess(CheckMasterPassResult result) {
        // This path sets only the check result, while the verify and error callbacks inherited
        // from the base fill other fields of the same response.
        response.checkMasterPassResult = result;
        emit();
    }
}
