/*
 * Runs one end-user check and reports the outcome to a CheckMasterPassListener. run builds a
 * CheckMasterPassRequest, sends it through manager.client to "/checkMasterPassEndUser", parses the
 * reply into a typed object and calls the listener method that matches its type. Any exception
 * along the way becomes an InternalError passed to onInternalError. That includes an exception
 * thrown by a listener callback inside the try.
 */
package app.cards;

import pelriren.masterpass.interfaces.CheckMasterPassListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CheckMasterPassResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.A;

import app.util.TextFormatter;

public class CheckMasterPassTask implements Runnable {

    /**
     * Supplies both the merchant id for the request and the client that sends it.
     */
    public final MasterPassManager manager;
    public final String token;
    public final String referenceNo;
    public final CheckMasterPassListener listener;

    public CheckMasterPassTask(MasterPassManager manager, String token, String referenceNo,
                               CheckMasterPassListener listener) {
        this.manager = manager;
        this.token = token;
        this.referenceNo = referenceNo;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // manager.merchantId goes in as the request's userId, between the token and the
            // reference number.
            CheckMasterPassRequest rawRequest = new CheckMasterPassRequest(token, manager.merchantId, referenceNo);

            // If sending or parsing fails, the dispatch below is skipped and control goes to the
            // catch block.
            Object rawResponse = rawRequest.parseResponse(manager.client.send(rawRequest, "/checkMasterPassEndUser"));

            // If the parsed object is none of the three types, no listener method is called.
            if (rawResponse instanceof CheckMasterPassResult) {
                listener.onSuccess((CheckMasterPassResult) rawResponse);
            } else if (rawResponse instanceof ServiceError) {
                listener.onServiceError((ServiceError) rawResponse);
            } else if (rawResponse instanceof InternalError) {
                listener.onInternalError((InternalError) rawResponse);
            }

        } catch (Exception exception) {
            InternalError internalError = new InternalError();
            String errorDescription;
            // A keeps its message unless applyErrorCode reports E001, in which case E001's text
            // replaces it. Any other exception is reported as E000.
            if (exception instanceof A) {
                if (!TextFormatter.applyErrorCode(InternalErrorCodes.E001, internalError, exception)) {
                    errorDescription = exception.getMessage();
                } else {
                    errorDescription = InternalErrorCodes.E001.getValue();
                }
            } else {
                internalError.setErrorCode(InternalErrorCodes.E000.getName());
                errorDescription = InternalErrorCodes.E000.getValue();
            }
            internalError.setErrorDesc(errorDescription);
            listener.onInternalError(internalError);
            // The trace is printed only after onInternalError returns, and an exception thrown by
            // that callback leaves run without it.
            exception.printStackTrace();
        }
    }
}
