/*
 * Checks the OTP field locally, encrypts it and posts it with a reference number, then routes the
 * parsed reply by its type to the listener. The static MasterPassManager.lastResponse is both read
 * and written: its token goes into the request, a ServiceResponse reply replaces it, and a
 * ValidateTransactionResult reply updates its token. Because of this, repeated validations in the
 * same flow each use the token left by the previous reply. Any exception, including a missing
 * lastResponse, is turned into an InternalError.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.ValidateTransactionListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.ValidateTransactionResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.ServiceCallException;

import app.cards.ValidationRequest;

import app.util.TextFormatter;

/**
 * Sends the entered OTP to /validateTransaction, together with the token held in the static
 * lastResponse.
 */
public class ValidateTransactionTask implements Runnable {

    public final MasterPassManager manager;
    public final MasterPassEditText otp;
    public final ValidateTransactionListener listener;
    public final String referenceNo;

    public ValidateTransactionTask(MasterPassManager manager, MasterPassEditText otp, ValidateTransactionListener listener, String referenceNo) {
        this.manager = manager;
        this.otp = otp;
        this.listener = listener;
        this.referenceNo = referenceNo;
    }

    @Override
    public void run() {
        try {
            // A null field counts as empty and is reported as E007, so validate() is never called
            // on null.
            if (otp == null || otp.isEmpty()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E007.getName());
                error.setErrorDesc(InternalErrorCodes.E007.getValue());
                listener.onInternalError(error);
                return;
            }

            // A present but invalid OTP is reported as E008 and stops before encryption.
            if (!otp.validate()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E008.getName());
                error.setErrorDesc(InternalErrorCodes.E008.getValue());
                listener.onInternalError(error);
                return;
            }

            String encryptedOtp = manager.encryptor.getEncData(otp);
            // Depends on lastResponse already being set; a null value throws inside the try and is
            // reported as E000.
            ValidationRequest request = new ValidationRequest(encryptedOtp, MasterPassManager.lastResponse.getToken(), referenceNo);
            Object result = request.parseResponse(manager.client.send(request, "/validateTransaction"));

            // Replacing the stored response here means the next validation sends the token from
            // this reply.
            if (result instanceof ServiceResponse) {
                MasterPassManager.lastResponse = (ServiceResponse) result;
                ServiceResult serviceResult = new ServiceResult();
                serviceResult.setRefNo(MasterPassManager.lastResponse.getRefNo());
                serviceResult.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                serviceResult.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());
                serviceResult.setCardUniqueId(MasterPassManager.lastResponse.getCardUniqueId());
                listener.onVerifyUser(serviceResult);
            } else if (result instanceof ValidateTransactionResult) {
                // Copies the returned token into the stored response before the listener is
                // notified, so code reacting in onSuccess already sees the new token.
                MasterPassManager.lastResponse.setToken(((ValidateTransactionResult) result).getToken());
                listener.onSuccess((ValidateTransactionResult) result);
            } else if (result instanceof ServiceError) {
                listener.onServiceError((ServiceError) result);
            } else if (result instanceof InternalError) {
                listener.onInternalError((InternalError) result);
            }
        } catch (Exception e) {
            InternalError error = new InternalError();
            // ServiceCallException gives E001's value when applyErrorCode returns true and the
            // exception's message otherwise; any other exception gives E000.
            if (e instanceof ServiceCallException) {
                String message;
                if (!TextFormatter.applyErrorCode(InternalErrorCodes.E001, error, e))
                    message = e.getMessage();
                else
                    message = InternalErrorCodes.E001.getValue();
                error.setErrorDesc(message);
            } else {
                error.setErrorCode(InternalErrorCodes.E000.getName());
                error.setErrorDesc(InternalErrorCodes.E000.getValue());
            }
            listener.onInternalError(error);
            e.printStackTrace();
        }
    }
}
