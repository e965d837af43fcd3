/*
 * Runnable that links a card to the client. It builds an MsisdnCardRequest from the token, the
 * manager's merchantId and the reference number, sends it through the manager's client to
 * "/linkCardToClient", and parses the reply with that same request. The parsed object's type picks
 * the listener callback. A ServiceResponse is stored in the manager class's static lastResponse
 * and copied into a ServiceResult for onVerifyUser, while a ServiceError or InternalError is
 * forwarded directly. Any exception is turned into an InternalError for onInternalError.
 */
package app.cards;

import app.util.TextFormatter;

import pelriren.masterpass.interfaces.LinkCardToClientListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.A;

public class LinkCardTask implements Runnable {
    public final LinkCardToClientListener linkCardToClientListener;
    public final MasterPassManager manager;
    public final String token;
    public final String referenceNo;

    public LinkCardTask(MasterPassManager manager, String token, String referenceNo, LinkCardToClientListener linkCardToClientListener){
        this.manager = manager;
        this.token = token;
        this.referenceNo = referenceNo;
        this.linkCardToClientListener = linkCardToClientListener;
    }

    @Override
    public void run() {
        try{
            MsisdnCardRequest request = new MsisdnCardRequest(this.token, this.manager.merchantId, this.referenceNo);
            // The reply string from the client goes straight to the request's own parser, which
            // decides the result type; a type matching none of the three branches triggers no
            // callback.
            Object response = request.parseResponse(this.manager.client.send(request, "/linkCardToClient"));
            if (response instanceof ServiceResponse) {
                // The static lastResponse is overwritten with each verify response before the
                // listener is called.
                MasterPassManager.lastResponse = (ServiceResponse) response;
                ServiceResult serviceResult = new ServiceResult();
                serviceResult.setRefNo(MasterPassManager.lastResponse.getRefNo());
                serviceResult.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                serviceResult.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());
                serviceResult.setCardIssuerName(MasterPassManager.lastResponse.getCardIssuerName());
                serviceResult.setMaskedPan(MasterPassManager.lastResponse.getMaskedPan());
                this.linkCardToClientListener.onVerifyUser(serviceResult);
            } else if (response instanceof ServiceError) {
                this.linkCardToClientListener.onServiceError((ServiceError) response);
            } else if (response instanceof pelriren.masterpass.response.InternalError) {
                this.linkCardToClientListener.onInternalError((pelriren.masterpass.response.InternalError) response);
            }

        } catch (Exception e) {
            pelriren.masterpass.response.InternalError internalError = new pelriren.masterpass.response.InternalError();
            // For A, the description is E001's value when TextFormatter.applyErrorCode returns
            // true, and the exception message otherwise. Every other exception is reported with
            // E000's name and value.
            if (e instanceof A) {
                internalError.setErrorDesc(
                        TextFormatter.applyErrorCode(InternalErrorCodes.E001, internalError, e)
                                ? InternalErrorCodes.E001.getValue()
                                : e.getMessage()
                );
            } else {
                internalError.setErrorCode(InternalErrorCodes.E000.getName());
                internalError.setErrorDesc(InternalErrorCodes.E000.getValue());
            }
            // The listener is notified before the stack trace is printed.
            this.linkCardToClientListener.onInternalError(internalError);
            e.printStackTrace();
        }
    }
}
