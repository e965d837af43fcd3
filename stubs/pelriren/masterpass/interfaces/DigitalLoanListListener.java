package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DigitalLoanListResult;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: callback of a wallet call.
 */
public interface DigitalLoanListListener {
    void onSuccess(DigitalLoanListResult result);

    void onServiceError(ServiceError error);

    void onInternalError(InternalError error);
}
