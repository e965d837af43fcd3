/*
 * Sends a remote purchase for a stored card, identified by name, to /remotePurchaseOther and
 * reports the outcome through a PurchaseListener. run() validates the card name and the optional
 * cvv locally, encrypts a present cvv, and builds the request from the task's fields, the
 * manager's merchant id and values read from MasterPassInfo. When the service answers with a
 * ServiceResponse, the task stores it in the static MasterPassManager.lastResponse and calls
 * onVerifyUser; the validation tasks later read their token from that stored response. Every other
 * outcome goes to onSuccess, onServiceError or onInternalError, and any exception is mapped to an
 * InternalError.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.PurchaseListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.PurchaseResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;

import com.masterpass.ServiceCallException;

import app.cards.PurchaseRequest;

import app.util.TextFormatter;

import java.net.URLEncoder;

public class PurchaseTask implements Runnable {

    public final MasterPassManager manager;
    public final String cardName;
    public final PurchaseListener listener;
    public final MasterPassEditText cvv;
    public final String token;
    public final int amount;
    public final String orderNo;
    public final String referenceNo;
    public final Integer installmentCount;
    public final String rewardName;
    public final String rewardValue;

    public PurchaseTask(MasterPassManager manager, String cardName, PurchaseListener listener, MasterPassEditText cvv, String token, int amount, String orderNo, String referenceNo, Integer installmentCount, String rewardName, String rewardValue) {
        this.manager = manager;
        this.cardName = cardName;
        this.listener = listener;
        this.cvv = cvv;
        this.token = token;
        this.amount = amount;
        this.orderNo = orderNo;
        this.referenceNo = referenceNo;
        this.installmentCount = installmentCount;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
    }

    @Override
    public void run() {
        try {

            // The card name is checked before any cvv handling, so a missing card name always
            // reports E006 first.
            if (cardName == null || cardName.isEmpty()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E006.getName());
                error.setErrorDesc(InternalErrorCodes.E006.getValue());
                listener.onInternalError(error);
                return;
            }

            // Stays the empty string when no cvv was entered, so the request still carries a cvv
            // value.
            String encCvv = "";
            // A null field counts as empty, so the validate() call below is never reached on null.
            boolean cvvEmpty = cvv == null || cvv.isEmpty();
            // A cvv that was typed in but is invalid is rejected with E005 whatever the cvv
            // requirement says; the requirement is only checked for an empty cvv.
            if (!cvvEmpty && !cvv.validate()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E005.getName());
                error.setErrorDesc(InternalErrorCodes.E005.getValue());
                listener.onInternalError(error);
                return;
            }

            // An empty cvv is allowed unless MasterPassInfo reports that one is required, in which
            // case E004 is reported.
            if (cvvEmpty && MasterPassInfo.isCvvRequire()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E004.getName());
                error.setErrorDesc(InternalErrorCodes.E004.getValue());
                listener.onInternalError(error);
                return;
            }

            if (!cvvEmpty) {
                encCvv = manager.encryptor.getEncData(cvv);
            }

            // URL-encoded as UTF-8, so for example "My Card" is sent as "My+Card".
            String encodedCardName = URLEncoder.encode(cardName, "utf-8");
            // The amount is sent as a decimal string, e.g. 3 becomes "3".
            PurchaseRequest request = new PurchaseRequest(token, manager.merchantId, encodedCardName, String.valueOf(amount), orderNo, referenceNo, MasterPassInfo.getMacroMerchantId(), encCvv, MasterPassInfo.getAdditionalParameters(), installmentCount, rewardName, rewardValue);
            Object result = request.parseResponse(manager.client.send(request, "/remotePurchaseOther"));

            // This response is kept in the static lastResponse rather than only passed on, because
            // a follow-up validation task needs its token.
            if (result instanceof ServiceResponse) {
                MasterPassManager.lastResponse = (ServiceResponse) result;
                ServiceResult serviceResult = new ServiceResult();
                serviceResult.setRefNo(MasterPassManager.lastResponse.getRefNo());
                serviceResult.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                serviceResult.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());
                listener.onVerifyUser(serviceResult);
            } else if (result instanceof PurchaseResult) {
                listener.onSuccess((PurchaseResult) result);
            } else if (result instanceof ServiceError) {
                listener.onServiceError((ServiceError) result);
            } else if (result instanceof InternalError) {
                listener.onInternalError((InternalError) result);
            }
        } catch (Exception e) {
            InternalError error = new InternalError();
            // A ServiceCallException is reported with E001's value if applyErrorCode returns true,
            // and otherwise with the exception's message; any other exception becomes E000.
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
