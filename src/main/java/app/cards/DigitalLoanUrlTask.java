/*
 * Requests a digital loan URL for a basket and reports the outcome to a DigitalLoanUrlListener.
 * run builds a DigitalLoanUrlRequest from the constructor values, manager.merchantId, two fixed
 * literals and values read from MasterPassInfo. It sends the request through manager.client to
 * "/digitalLoanUrl", parses the reply and calls the listener method for its type. A
 * ServiceResponse reply means the user must verify: it is kept in MasterPassManager.lastResponse
 * and a reduced ServiceResult goes to onVerifyUser. Exceptions become an InternalError for
 * onInternalError, including those thrown by a callback inside the try.
 */
package app.cards;

import pelriren.masterpass.interfaces.DigitalLoanUrlListener;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.DigitalLoanUrlResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;

import com.masterpass.A;

import app.util.TextFormatter;

public class DigitalLoanUrlTask implements Runnable {

    /**
     * Supplies the merchant id placed in the request and the client that sends it.
     */
    public final MasterPassManager manager;
    public final String token;
    public final String bankIca;
    public final String loanBankIca;
    public final String amount;
    public final String orderNo;
    public final String campaignCode;
    public final String basketInfo;
    public final DigitalLoanUrlListener listener;

    public DigitalLoanUrlTask(MasterPassManager manager, String token, String bankIca, String loanBankIca,
                              String amount, String orderNo, String campaignCode, String basketInfo,
                              DigitalLoanUrlListener listener) {

        this.manager = manager;
        this.token = token;
        this.bankIca = bankIca;
        this.loanBankIca = loanBankIca;
        this.amount = amount;
        this.orderNo = orderNo;
        this.campaignCode = campaignCode;
        this.basketInfo = basketInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The argument order must match the DigitalLoanUrlRequest constructor, with fixed text
            // in the fourth and twelfth positions. MasterPassInfo's additional parameters, macro
            // merchant id and language are read when run executes, not when the task is built, so
            // changes made in between are sent.
            DigitalLoanUrlRequest rawRequest = new DigitalLoanUrlRequest(token, bankIca, loanBankIca, "101252836185",
                    amount, orderNo, campaignCode, manager.merchantId, basketInfo,
                    MasterPassInfo.getAdditionalParameters(), MasterPassInfo.getMacroMerchantId(), "N",
                    MasterPassInfo.getLanguage());
            Object rawResponse = rawRequest.parseResponse(manager.client.send(rawRequest, "/digitalLoanUrl"));

            // ServiceResponse is checked first, and a reply of none of the four types triggers no
            // callback.
            if (rawResponse instanceof ServiceResponse) {
                ServiceResponse sResp = (ServiceResponse) rawResponse;
                // The response is stored in the static MasterPassManager.lastResponse before onVerifyUser runs, so it is
                // already in place during the callback. Each new response replaces the previous
                // one.
                MasterPassManager.lastResponse = sResp;
                // Only RefNo, ResponseCode and ResponseDesc are copied, so the token and any Url3D
                // links stay reachable only through lastResponse.
                ServiceResult result = new ServiceResult();
                result.setRefNo(sResp.getRefNo());
                result.setResponseCode(sResp.getResponseCode());
                result.setResponseDesc(sResp.getResponseDesc());
                listener.onVerifyUser(result);
            } else if (rawResponse instanceof DigitalLoanUrlResult) {
                DigitalLoanUrlResult response = (DigitalLoanUrlResult) rawResponse;
                listener.onSuccess(response);
            } else if (rawResponse instanceof ServiceError) {
                ServiceError response = (ServiceError) rawResponse;
                listener.onServiceError(response);
            } else if (rawResponse instanceof InternalError) {
                InternalError response = (InternalError) rawResponse;
                listener.onInternalError(response);
            }

        } catch (Exception exception) {
            InternalError internalError = new InternalError();
            String errorDescription;
            // A keeps its own message unless applyErrorCode reports E001, in which case E001's
            // text is used. Any other exception is reported as E000.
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
            // Printed after onInternalError returns, so an exception from that callback leaves run
            // without the trace.
            exception.printStackTrace();
        }
    }
}
