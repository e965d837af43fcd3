/*
 * Runs one add-card call for a card alias name and reports the outcome to an
 * AddCardToMasterPassListener. run rejects a null or empty alias, then builds an AddCardRequest
 * from the token, the service's merchantId, the encoded alias and the reference number. It sends
 * that request through service.client to the addCardToMasterPass path and lets the request parse
 * the reply. The parsed object's type picks the callback, and any exception along the way becomes
 * an InternalError passed to onInternalError.
 */
package app.cards;

import pelriren.masterpass.interfaces.AddCardToMasterPassListener;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.AddCardToMasterPassResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.A;

import app.util.TextFormatter;

import java.net.URLEncoder;

public class AddCardTask implements Runnable {

    public final MasterPassManager service;
    public final String cardAliasName, token, referenceNo;
    public final AddCardToMasterPassListener listener;

    /**
     * Parameters arrive in a different order from the fields: listener comes before token and
     * referenceNo.
     */
    public AddCardTask(MasterPassManager service, String cardAliasName, AddCardToMasterPassListener listener, String token,
    String referenceNo){

        this.service = service;
        this.cardAliasName = cardAliasName;
        this.listener = listener;
        this.token = token;
        this.referenceNo = referenceNo;
    }

    @Override
    public void run() {
        try {

            // A null or empty card alias name stops here with E006 before any request is sent.
            if(cardAliasName == null || cardAliasName.isEmpty()) {
                InternalError err = new InternalError();
                err.setErrorCode(InternalErrorCodes.E006.getName());
                err.setErrorDesc(InternalErrorCodes.E006.getValue());
                listener.onInternalError(err);
                return;
            }

            // The request carries the URL-encoded, UTF-8 alias name, not the raw one.
            String encodedAliasName = URLEncoder.encode(cardAliasName, "utf-8");

            AddCardRequest req = new AddCardRequest(token,service.merchantId,encodedAliasName,referenceNo);

            Object o = req.parseResponse(service.client.send(req, "/addCardToMasterPass"));
            // Checked in this order; an object of none of the four types reaches no callback.
            if(o instanceof ServiceResponse){
                // Kept in the static MasterPassManager.lastResponse, replacing any earlier value. The listener only
                // receives refNo, code and description.
                MasterPassManager.lastResponse = (ServiceResponse)o;
                ServiceResult res = new ServiceResult();
                res.setRefNo(MasterPassManager.lastResponse.getRefNo());
                res.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                res.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());
                listener.onVerifyUser(res);
            } else if(o instanceof AddCardToMasterPassResult){
                listener.onSuccess((AddCardToMasterPassResult)o);
            } else if(o instanceof ServiceError){
                listener.onServiceError((ServiceError)o);
            } else if(o instanceof InternalError){
                listener.onInternalError((InternalError)o);
            }
        } catch (Exception e) {
            // Catches everything from encoding, sending and parsing, and from the listener
            // callbacks themselves, so a callback that throws is followed by a second
            // onInternalError call.
            InternalError err = new InternalError();
            // For exceptions of type A, the boolean from applyErrorCode picks the description:
            // false keeps the exception's message, true uses E001's text.
            if ((e instanceof A)) {
                if (!TextFormatter.applyErrorCode(InternalErrorCodes.E001, err, e)) {
                    err.setErrorDesc(e.getMessage());
                } else {
                    err.setErrorDesc(InternalErrorCodes.E001.getValue());
                }
            } else {
                // Every other exception gets E000's name as its code and E000's value as its
                // description.
                err.setErrorCode(InternalErrorCodes.E000.getName());
                err.setErrorDesc(InternalErrorCodes.E000.getValue());
            }
            listener.onInternalError(err);
            e.printStackTrace();
        }
    }
}
