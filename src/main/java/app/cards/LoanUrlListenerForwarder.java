/*
 * Adapts an OpenLoanUrlListener to the LoanUrlListener interface. The internal-error, post,
 * service-error and success callbacks pass straight through to the wrapped listener. A service
 * response is not passed on; it is only stored in the static MasterPassManager.lastResponse.
 */
package app.cards;

import pelriren.masterpass.interfaces.LoanUrlListener;
import pelriren.masterpass.interfaces.OpenLoanUrlListener;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.OpenLoanUrlResult;

public class LoanUrlListenerForwarder implements LoanUrlListener {

    public final OpenLoanUrlListener listener;

    public LoanUrlListenerForwarder(OpenLoanUrlListener listener) {
        this.listener = listener;
    }
    @Override
    public void onServiceResponse(ServiceResponse serviceResponse) {
        // Each call replaces the previously stored response, and the wrapped listener gets no
        // signal that one arrived.
        MasterPassManager.lastResponse = serviceResponse;
    }

    @Override
    public void onInternalError(InternalError internalError) {
        listener.onInternalError(internalError);
    }

    @Override
    public void onPost() {
        listener.onPost();
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        listener.onServiceError(serviceError);
    }

    @Override
    public void onSuccess(OpenLoanUrlResult loanUrlResult) {
        listener.onSuccess(loanUrlResult);
    }
}
