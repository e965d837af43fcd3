/*
 * Adapts Transaction3DListener callbacks for a ValidateTransaction3DListener. Internal errors,
 * successes and service errors are forwarded unchanged. A service response is first saved as the
 * manager class's static lastResponse, then reduced to a ServiceResult holding only its response
 * code and description for onVerifyUser.
 */
package app.cards;

import pelriren.masterpass.interfaces.Transaction3DListener;
import pelriren.masterpass.interfaces.ValidateTransaction3DListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;

public class Transaction3DBridge implements Transaction3DListener {
    public final ValidateTransaction3DListener validateTransaction3DListener;

    public Transaction3DBridge(ValidateTransaction3DListener validateTransaction3DListener) {
        this.validateTransaction3DListener = validateTransaction3DListener;
    }

    @Override
    public void onServiceResponse(ServiceResponse serviceResponse) {
        // Saved before the copy, so lastResponse holds this response when its values are read
        // back. RefNo, token and URLs are not passed on to the listener.
        MasterPassManager.lastResponse = serviceResponse;
        ServiceResult serviceResult = new ServiceResult();
        serviceResult.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
        serviceResult.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());
        this.validateTransaction3DListener.onVerifyUser(serviceResult);
    }

    @Override
    public void onInternalError(pelriren.masterpass.response.InternalError internalError) {
        this.validateTransaction3DListener.onInternalError(internalError);
    }

    @Override
    public void onSuccess(ValidateTransaction3DResult validateTransaction3DResult) {
        this.validateTransaction3DListener.onSuccess(validateTransaction3DResult);
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        this.validateTransaction3DListener.onServiceError(serviceError);
    }
}
