/*
 * Fetches the digital loan bank list and reports it to a DigitalLoanListListener. run builds a
 * DigitalLoanListRequest from the token and reference number, sends it through service.client to
 * the digitalLoanBankList path, and routes the parsed object by type to onSuccess, onServiceError
 * or onInternalError. No input is checked and no merchantId is sent. Exceptions, including those
 * thrown by listener callbacks, become an InternalError: type A is handled through E001, and
 * everything else through E000.
 */
package app.cards;

import pelriren.masterpass.interfaces.DigitalLoanListListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DigitalLoanListResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.A;

import app.util.TextFormatter;

public class DigitalLoanListTask implements Runnable {

    public final MasterPassManager service;
    public final String token, referenceNo;
    public final DigitalLoanListListener listener;

    public DigitalLoanListTask(MasterPassManager service, String token, String referenceNo, DigitalLoanListListener listener){

        this.service = service;
        this.token = token;
        this.referenceNo = referenceNo;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            DigitalLoanListRequest req = new DigitalLoanListRequest(token,referenceNo);

            Object o = req.parseResponse(service.client.send(req, "/digitalLoanBankList"));
            // An object of none of the three types triggers no callback.
            if(o instanceof DigitalLoanListResult){
                listener.onSuccess((DigitalLoanListResult)o);
            } else if(o instanceof ServiceError){
                listener.onServiceError((ServiceError)o);
            } else if(o instanceof InternalError){
                listener.onInternalError((InternalError)o);
            }
        } catch (Exception e) {
            InternalError err = new InternalError();
            // For type A, the boolean from applyErrorCode chooses the description: the exception's
            // own message when false, E001's text when true.
            if ((e instanceof A)) {
                if (!TextFormatter.applyErrorCode(InternalErrorCodes.E001, err, e)) {
                    err.setErrorDesc(e.getMessage());
                } else {
                    err.setErrorDesc(InternalErrorCodes.E001.getValue());
                }
            } else {
                err.setErrorCode(InternalErrorCodes.E000.getName());
                err.setErrorDesc(InternalErrorCodes.E000.getValue());
            }
            listener.onInternalError(err);
            // The trace is printed only after the listener has been told.
            e.printStackTrace();
        }
    }
}
