package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.AddCardToMasterPassResult;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: callback of a wallet call.
 */
public interface AddCardToMasterPassListener {
    void onSuccess(AddCardToMasterPassResult result);

    void onVerifyUser(ServiceResult result);

    void onServiceError(ServiceError error);

    void onInternalError(InternalError error);
}
