/*
 * Bridges the SDK's resendOtp listener to an RxJava emitter. On success, the result fills the
 * response, which is emitted once and the stream then completes.
 */
package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassResendOtpResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.interfaces.ResendOtpListener;
import pelriren.masterpass.results.ResendOtpResult;

/**
 * Hands the answer of the SDK's resendOtp call to the waiting stream.
 */
public class ResendOtpAdapter extends MasterpassListenerAdapter<MasterpassResendOtpResponse> implements ResendOtpListener {

    public ResendOtpAdapter(MasterPassServicesImpl services, FlowableEmitter<MasterpassResendOtpResponse> emitter) {
        super(services, emitter, new MasterpassResendOtpResponse());
    }

    @Override
    public void onSuccess(ResendOtpResult result) {
        // The inherited verify and error callbacks emit the same response object with a different
        // field set instead.
        response.resendOtpResult = result;
        emit();
    }
}
