package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.MoneySendListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.MoneySendResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;
import pelriren.masterpass.util.MoneySendType;

import com.masterpass.RequestException;

import app.cards.MoneySendRequest;

import app.util.TextFormatter;

import java.net.URLEncoder;

/**
 * Task for sending money
 * from one card/account to another
 * via the MasterPass platform.
 *
 * <p>This task validates input fields, CVV (if required),
 * and parameters related to {@link MoneySendType},
 * then performs the transfer.</p>
 */
public class MoneySendTask implements Runnable {
    /**
     * All fields are final. amount is an int and is sent as its decimal text.
     */
    public final MasterPassManager session;
    public final MoneySendType sendType;
    public final String sourceCard;
    public final MoneySendListener listener;
    public final String destinationCard;
    public final MasterPassEditText cvvField;
    public final String token;
    public final int amount;
    public final String orderNo;
    public final String referenceNo;
    public final Integer installmentCount;
    public final String rewardName;
    public final String rewardValue;

    /**
     * Constructs a new {@code MoneySendTask}.
     *
     * @param session         the {@link MasterPassManager} session used to execute the task
     * @param sendType        the type of money send transfer
     * @param sourceCard      the source card (required for card-to-card or card-to-account)
     * @param listener        the listener to receive the result of the operation
     * @param destinationCard the destination card (required for card-to-card or account-to-card)
     * @param cvvField        the CVV field for verification (optional)
     * @param token           the payment token
     * @param amount          the transaction amount
     * @param orderNo         the order number
     * @param referenceNo     the reference number
     * @param installmentCount the number of installments (optional)
     * @param rewardName      the reward name
     * @param rewardValue     the reward value
     */
    public MoneySendTask(MasterPassManager session, MoneySendType sendType, String sourceCard, MoneySendListener listener,
                         String destinationCard, MasterPassEditText cvvField, String token, int amount,
                         String orderNo, String referenceNo, Integer installmentCount, String rewardName, String rewardValue) {
        this.session = session;
        this.sendType = sendType;
        this.sourceCard = sourceCard;
        this.listener = listener;
        this.destinationCard = destinationCard;
        this.cvvField = cvvField;
        this.token = token;
        this.amount = amount;
        this.orderNo = orderNo;
        this.referenceNo = referenceNo;
        this.installmentCount = installmentCount;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
    }

    /**
     * Executes the money send operation.
     */
    @Override
    public void run() {
        try {
            // The source card is required for CardToCard and CardToAccount (E018). The destination
            // is required for CardToCard and AccountToCard (E019). Other send types pass both
            // checks.
            if (sendType == MoneySendType.CardToCard || sendType == MoneySendType.CardToAccount) {
                if (sourceCard == null || sourceCard.isEmpty()) {
                    InternalError response = new InternalError();
                    response.setErrorCode(InternalErrorCodes.E018.getName());
                    response.setErrorDesc(InternalErrorCodes.E018.getValue());
                    listener.onInternalError(response);
                    return;
                }
            }

            if (sendType == MoneySendType.CardToCard || sendType == MoneySendType.AccountToCard) {
                if (destinationCard == null || destinationCard.isEmpty()) {
                    InternalError response = new InternalError();
                    response.setErrorCode(InternalErrorCodes.E019.getName());
                    response.setErrorDesc(InternalErrorCodes.E019.getValue());
                    listener.onInternalError(response);
                    return;
                }
            }

            // Unlike the register tasks, a CVV that is entered but invalid stops with E005. An
            // absent or empty CVV is an error (E004) only when MasterPassInfo.isCvvRequire() is
            // true; otherwise "" is sent.
            String cvv = "";
            if (cvvField != null && !cvvField.isEmpty()) {
                if (cvvField.validate()) {
                    cvv = session.encryptor.getEncData(cvvField);
                } else {
                    InternalError response = new InternalError();
                    response.setErrorCode(InternalErrorCodes.E005.getName());
                    response.setErrorDesc(InternalErrorCodes.E005.getValue());
                    listener.onInternalError(response);
                    return;
                }
            } else {
                if (MasterPassInfo.isCvvRequire()) {
                    InternalError response = new InternalError();
                    response.setErrorCode(InternalErrorCodes.E004.getName());
                    response.setErrorDesc(InternalErrorCodes.E004.getValue());
                    listener.onInternalError(response);
                    return;
                }
            }

            // A null source, allowed for send types without the source check, is sent as "".
            String source = "";
            if (sourceCard != null) {
                source = URLEncoder.encode(sourceCard, "utf-8");
            }

            // A null destination, allowed for send types without the destination check, is sent as "".
            String destination = "";
            if (destinationCard != null) {
                destination = URLEncoder.encode(destinationCard, "utf-8");
            }

            // sendType.name() sends the constant's name, e.g. "CardToCard". An amount of 1500 is
            // sent as "1500".
            MoneySendRequest request = new MoneySendRequest(token, session.merchantId, sendType.name(), source, destination,
                    String.valueOf(amount), orderNo, referenceNo, MasterPassInfo.getMacroMerchantId(), cvv,
                    MasterPassInfo.getAdditionalParameters(), installmentCount, rewardName, rewardValue);

            String url = "/initiateMoneySend";

            String response = session.client.send(request, url);

            Object result = request.parseResponse(response);
            // lastResponse is set before onVerifyUser is called. Results of any other type call no
            // listener method.
            if (result instanceof ServiceResponse) {
                MasterPassManager.lastResponse = (ServiceResponse) result;

                ServiceResult serviceResult = new ServiceResult();
                serviceResult.setRefNo(MasterPassManager.lastResponse.getRefNo());
                serviceResult.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                serviceResult.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());
                listener.onVerifyUser(serviceResult);
            } else if (result instanceof MoneySendResult) {
                listener.onSuccess((MoneySendResult) result);
            } else if (result instanceof ServiceError) {
                listener.onServiceError((ServiceError) result);
            } else if (result instanceof InternalError) {
                listener.onInternalError((InternalError) result);
            }
        } catch (Exception e) {
            InternalError error = new InternalError();
            String message;
            // A RequestException gives E001, with either E001's text or the exception's message,
            // depending on TextFormatter.applyErrorCode. Any other exception, including one thrown by a
            // listener call in the try, gives E000.
            if (e instanceof RequestException) {
                InternalErrorCodes errorCode = InternalErrorCodes.E001;
                if (TextFormatter.applyErrorCode(errorCode, error, e)) {
                    message = errorCode.getValue();
                } else {
                    message = e.getMessage();
                }
            } else {
                InternalErrorCodes errorCode = InternalErrorCodes.E000;
                error.setErrorCode(errorCode.getName());
                message = errorCode.getValue();
            }
            error.setErrorDesc(message);
            listener.onInternalError(error);
            e.printStackTrace();
        }
    }
}
