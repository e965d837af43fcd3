/*
 * Runs a QR payment verification call and reports its outcome to a ParseQrCodeListener. It builds
 * a ParseQrCodeRequest from the token, the service's merchantId and the reference number. It sends
 * that request through service.client to the QrPaymentVerify path and lets the request parse the
 * reply. No input is checked before sending.
 */
package app.cards;

import pelriren.masterpass.interfaces.ParseQrCodeListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ParseQrCodeResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.A;

import app.util.TextFormatter;

public class QrPaymentVerifyTask implements Runnable{

    public final MasterPassManager service;
    public final String token, referenceNo;
    public final ParseQrCodeListener listener;

    public QrPaymentVerifyTask(MasterPassManager service, String token, String referenceNo,
                               ParseQrCodeListener listener){
        this.service = service;
        this.token = token;
        this.referenceNo = referenceNo;
        this.listener = listener;
    }


    @Override
    public void run() {
        try {
            ParseQrCodeRequest req = new ParseQrCodeRequest(token,service.merchantId,referenceNo);
            Object o = req.parseResponse(service.client.send(req, "/QrPaymentVerify"));
            // Routed by type; an object that is none of the three reaches no callback.
            if(o instanceof ParseQrCodeResult){
                listener.onSuccess((ParseQrCodeResult)o);
            } else if(o instanceof ServiceError){
                listener.onServiceError((ServiceError)o);
            } else if(o instanceof InternalError){
                listener.onInternalError((InternalError)o);
            }
        }catch (Exception e) {
            // Any exception, including one thrown from a listener callback, becomes an
            // InternalError. For type A, the boolean from applyErrorCode picks the exception's
            // message (false) or E001's text (true); otherwise E000 supplies both code and text.
            InternalError err = new InternalError();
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
            e.printStackTrace();
        }
    }
}
