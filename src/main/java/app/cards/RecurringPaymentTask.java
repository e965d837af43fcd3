/*
 * Runs one create, update or delete of a recurring payment and reports the outcome to a
 * RecurringPaymentListener. run checks and encodes the account name, builds a
 * ManageRecurringPaymentRequest and sends it through service.client to the
 * initiateManageRecurringPayment path. The parsed object is then routed by type to onVerifyUser,
 * onSuccess, onServiceError or onInternalError. A ServiceResponse, which means the user must still
 * verify, is also stored in MasterPassManager.lastResponse.
 */
package app.cards;

import pelriren.masterpass.interfaces.RecurringPaymentListener;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.RecurringPaymentResult;
import pelriren.masterpass.util.ActionType;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.A;

import app.util.TextFormatter;

import java.net.URLEncoder;

public class RecurringPaymentTask implements Runnable {
    public final MasterPassManager service;
    public final String listAccountName, token, referenceNo, endDate, productId;
    /**
     * Kept as an int and converted to decimal text only when the request is built.
     */
    public final int amount;
    public final ActionType actionType;
    public final RecurringPaymentListener listener;

    /**
     * Parameter order differs from the fields: the listener comes second, and amount sits between
     * token and referenceNo.
     */
    public RecurringPaymentTask(MasterPassManager service, String listAccountName, RecurringPaymentListener listener,
                                String token, int amount, String referenceNo, String endDate,
                                ActionType actionType, String productId) {

        this.service = service;
        this.listAccountName = listAccountName;
        this.listener = listener;
        this.token = token;
        this.amount = amount;
        this.referenceNo = referenceNo;
        this.endDate = endDate;
        this.actionType = actionType;
        this.productId = productId;
    }

    @Override
    public void run() {

        try {
            // A null or empty account name stops here with E006, before any request is built or sent.
            if (listAccountName == null || listAccountName.isEmpty()) {
                InternalError err = new InternalError();
                err.setErrorCode(InternalErrorCodes.E006.getName());
                err.setErrorDesc(InternalErrorCodes.E006.getValue());
                listener.onInternalError(err);
                return;
            }
            // Only the URL-encoded, UTF-8 form of the account name reaches the request.
            String encodedAccountName = URLEncoder.encode(listAccountName, "utf-8");

            ManageRecurringPaymentRequest req;
            // service.merchantId fills the request's msisdn field, and String.valueOf turns an
            // amount of 1500 into "1500". A null actionType throws inside this constructor and
            // ends in the catch block with E000.
            req = new ManageRecurringPaymentRequest(token, service.merchantId, String.valueOf(amount),
                    encodedAccountName, referenceNo, endDate, actionType, productId);

            Object o = req.parseResponse(service.client.send(req, "/initiateManageRecurringPayment"));
            // Checked in this order; an object of none of the four types reaches no callback.
            if (o instanceof ServiceResponse) {
                // The pending response is stored in the static MasterPassManager.lastResponse, replacing any earlier one.
                // Only refNo, code and description are passed to onVerifyUser.
                ServiceResponse pending = (ServiceResponse) o;
                MasterPassManager.lastResponse = pending;
                ServiceResult res = new ServiceResult();
                res.setRefNo(pending.getRefNo());
                res.setResponseCode(pending.getResponseCode());
                res.setResponseDesc(pending.getResponseDesc());
                listener.onVerifyUser(res);
            } else if (o instanceof RecurringPaymentResult) {
                listener.onSuccess((RecurringPaymentResult) o);
            } else if (o instanceof ServiceError) {
                listener.onServiceError((ServiceError) o);
            } else if (o instanceof InternalError) {
                listener.onInternalError((InternalError) o);
            }
        } catch (Exception e) {
            // Catches failures from encoding, building, sending and parsing, as well as exceptions
            // thrown by listener callbacks, so a throwing callback is followed by a second
            // onInternalError call.
            InternalError err = new InternalError();
            // For type A, the boolean from applyErrorCode selects the description: false keeps the
            // exception's message, true uses E001's text. Other exceptions get E000 as both code
            // and text.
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
            // Printed only after the listener has been notified.
            e.printStackTrace();
        }
    }
}
