package pelriren.masterpass.interfaces;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.OpenLoanUrlResult;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: callback inside the SDK.
 */
public interface LoanUrlListener {
    void onServiceResponse(ServiceResponse response);

    void onInternalError(InternalError error);

    void onPost();

    void onServiceError(ServiceError error);
    void onSuccess(OpenLoanUrlResult result);
}
