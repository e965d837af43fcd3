package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.PurchaseResult;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: callback of a wallet call.
 */
public interface PurchaseListener {
    void onSuccess(PurchaseResult result);

    void onVerifyUser(ServiceResult result);

    void onServiceError(ServiceError error);

    void onInternalError(InternalError error);
}
