/*
 * Wraps an OpenLoanUrlListener as a LoanUrlListener with the same behaviour as
 * LoanUrlListenerForwarder. Four callbacks are handed on unchanged, while onServiceResponse only
 * writes the response into MasterPassManager.lastResponse.
 */
package app.cards;

import pelriren.masterpass.interfaces.LoanUrlListener;
import pelriren.masterpass.interfaces.OpenLoanUrlListener;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.OpenLoanUrlResult;

public class LoanUrlListenerRelay implements LoanUrlListener {

    public final OpenLoanUrlListener listener;

    public LoanUrlListenerRelay(OpenLoanUrlListener listener) {
        this.listener = listener;
    }
    @Override
    public void onServiceResponse(ServiceResponse response) {
        // Overwrites any earlier stored response; the wrapped listener is not called for this
        // event.
        MasterPassManager.lastResponse = response;
    }

    @Override
    public void onInternalError(InternalError error) {
        listener.onInternalError(error);
    }

    @Override
    public void onPost() {
        listener.onPost();
    }

    @Override
    public void onServiceError(ServiceError error) {
        listener.onServiceError(error);
    }

    @Override
    public void onSuccess(OpenLoanUrlResult result) {
        listener.onSuccess(result);
    }
}
