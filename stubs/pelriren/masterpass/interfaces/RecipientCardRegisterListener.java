package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RecipientCardRegisterResult;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: callback of a wallet call.
 */
public interface RecipientCardRegisterListener {
    void onSuccess(RecipientCardRegisterResult result);

    void onServiceError(ServiceError error);

    void onInternalError(InternalError error);
}
