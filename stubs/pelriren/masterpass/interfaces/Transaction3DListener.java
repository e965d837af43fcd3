package pelriren.masterpass.interfaces;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ValidateTransaction3DResult;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: callback inside the SDK.
 */
public interface Transaction3DListener {
    void onServiceResponse(ServiceResponse response);

    void onInternalError(InternalError error);

    void onServiceError(ServiceError error);

    void onSuccess(ValidateTransaction3DResult result);
}
