/*
 * Performs one update-user call as a Runnable. run builds a ValueChangeRequest from the stored
 * values and the manager's merchantId, sends it to "/updateUser" through manager.client, parses
 * the reply and reports the outcome to the listener. A ServiceResponse first replaces the shared
 * static MasterPassManager.lastResponse, then its RefNo and codes are copied into a ServiceResult.
 * Any exception becomes an InternalError.
 */
package app.cards;

import app.util.TextFormatter;

import pelriren.masterpass.interfaces.UpdateUserListerner;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.ValueType;

import com.masterpass.MasterPassException;

public class UpdateUserTask implements Runnable {

    public final MasterPassManager manager;
    public final String token;
    public final String oldValue;
    public final String newValue;
    public final ValueType valueType;
    public final String referenceNo;

    public final UpdateUserListerner listener;

    public UpdateUserTask(MasterPassManager manager,
                   String token,
                   String oldValue,
                   String newValue,
                   ValueType valueType,
                   String referenceNo,
                   UpdateUserListerner listener) {
        this.manager = manager;
        this.token = token;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.valueType = valueType;
        this.referenceNo = referenceNo;
        this.listener = listener;
    }


    @Override
    public void run() {

        try {

            final ValueChangeRequest request = new ValueChangeRequest(
                    token,
                    manager.merchantId,
                    oldValue,
                    newValue,
                    valueType,
                    referenceNo
            );

            final String response = manager.client.send(request, "/updateUser");
            final Object result = request.parseResponse(response);

            // A result of any other type produces no callback at all.
            if (result instanceof ServiceResponse) {

                MasterPassManager.lastResponse = (ServiceResponse) result;

                final ServiceResult serviceResult = new ServiceResult();
                serviceResult.setRefNo(MasterPassManager.lastResponse.getRefNo());
                serviceResult.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                serviceResult.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());

                // Listener calls run inside the try, so a listener that throws here then also
                // receives onInternalError with E000.
                listener.onVerifyUser(serviceResult);

            } else if (result instanceof ServiceError) {
                listener.onServiceError((ServiceError) result);
            } else if (result instanceof pelriren.masterpass.response.InternalError) {
                listener.onInternalError((pelriren.masterpass.response.InternalError) result);
            }

        } catch (Exception exception) {

            pelriren.masterpass.response.InternalError error = new pelriren.masterpass.response.InternalError();

            InternalErrorCodes errorCode;
            String errorMessage;

            // A MasterPassException maps to E001. When applyErrorCode returns false the
            // exception's own message becomes the description; otherwise E001's value is used.
            if (exception instanceof MasterPassException) {
                errorCode = InternalErrorCodes.E001;
                final boolean isConverted = TextFormatter.applyErrorCode(errorCode, error, exception);
                if (!isConverted) errorMessage = exception.getMessage();
                else errorMessage = errorCode.getValue();
            } else {
                // Any other exception, such as a JSONException from parsing or a send failure,
                // maps to E000 with its fixed description.
                errorCode = InternalErrorCodes.E000;
                error.setErrorCode(errorCode.getName());
                errorMessage = errorCode.getValue();
            }
            error.setErrorDesc(errorMessage);
            listener.onInternalError(error);
            exception.printStackTrace();
        }
    }
}
