package pelriren.masterpass.management;

import android.widget.CompoundButton;

import app.cards.RegisterAndPurchaseRequest;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.data.Card;
import pelriren.masterpass.interfaces.RegisterAndPurchaseListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.RegisterAndPurchaseResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;

import com.masterpass.RequestException;

import app.util.TextFormatter;

import java.net.URLEncoder;

/**
 * Task to register a card and make a purchase in one request.
 *
 * <p> This class validates the input and sends the register and purchase request
 * to the MasterPass service.</p>
 */
public class RegisterAndPurchaseTask implements Runnable {
    /**
     * All fields are final and set only in the constructor, so every run() reads the same values.
     */
    public final MasterPassManager session;
    public final CompoundButton checkBox;
    public final RegisterAndPurchaseListener listener;
    public final MasterPassEditText cardNumberField;
    public final MasterPassEditText cvvField;
    public final int expiryMonth;
    public final int expiryYear;
    public final String cardholderName;
    public final String cardName;
    public final String token;
    public final int amount;
    public final String orderNo;
    public final String referenceNo;
    public final Integer installmentCount;
    public final String rewardName;
    public final String rewardValue;

    /**
     * Constructs a new {@code RegisterAndPurchaseTask}.
     *
     * @param session         the {@link MasterPassManager} session instance
     * @param checkBox        the checkbox that selects whether the card is registered
     * @param listener        the listener for register and purchase result callbacks
     * @param cardNumberField the card number field (required)
     * @param cvvField        the CVV field (optional)
     * @param expiryMonth     expiry month
     * @param expiryYear      expiry year
     * @param cardholderName  name of the cardholder
     * @param cardName        the name the card is saved under (required when the request is sent)
     * @param token           the payment token
     * @param amount          the amount, sent as a decimal string
     * @param orderNo         the order number
     * @param referenceNo     the reference number
     * @param installmentCount number of installments, or {@code null}
     * @param rewardName      the reward name
     * @param rewardValue     the reward value
     */
    public RegisterAndPurchaseTask(MasterPassManager session, CompoundButton checkBox, RegisterAndPurchaseListener listener,
                                   MasterPassEditText cardNumberField, MasterPassEditText cvvField, int expiryMonth, int expiryYear,
                                   String cardholderName, String cardName, String token, int amount,
                                   String orderNo, String referenceNo, Integer installmentCount,
                                   String rewardName, String rewardValue) {
        this.session = session;
        this.checkBox = checkBox;
        this.listener = listener;
        this.cardNumberField = cardNumberField;
        this.cvvField = cvvField;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardholderName = cardholderName;
        this.cardName = cardName;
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
            // Stops with E011 when registration is not selected (checkBox null or unchecked) and
            // the system ID or the system key is null or empty. A checked box skips this check, so
            // missing system values alone never block a checked request.
            if ((checkBox == null || !checkBox.isChecked()) && (MasterPassInfo.getSystemID() == null || MasterPassInfo.getSystemID().isEmpty() ||
                    MasterPassInfo.getSystemKey() == null || MasterPassInfo.getSystemKey().isEmpty())) {

                InternalError response = new InternalError();
                response.setErrorCode(InternalErrorCodes.E011.getName());
                response.setErrorDesc(InternalErrorCodes.E011.getValue());
                listener.onInternalError(response);
                return;
            }

            // The card number checks run in order. A missing or empty field gives E002. Only a
            // non-empty field reaches validate(), and a failed validate() gives E003.
            if (cardNumberField == null || cardNumberField.isEmpty()) {
                InternalError response = new InternalError();
                response.setErrorCode(InternalErrorCodes.E002.getName());
                response.setErrorDesc(InternalErrorCodes.E002.getValue());
                listener.onInternalError(response);
                return;
            }

            if (!cardNumberField.validate()) {
                InternalError response = new InternalError();
                response.setErrorCode(InternalErrorCodes.E003.getName());
                response.setErrorDesc(InternalErrorCodes.E003.getValue());
                listener.onInternalError(response);
                return;
            }

            // The CVV stays "" unless the field exists, is non-empty and validates. An invalid CVV
            // is dropped here without an error, and the request carries the empty string.
            String cvv = "";
            if (cvvField != null && !cvvField.isEmpty() && cvvField.validate()) {
                cvv = session.encryptor.getEncData(cvvField);
            }

            String expiry = session.client.formatExpiry(expiryMonth, expiryYear);

            // This is reached only after the first check passed, so with an unchecked box both
            // system values are non-empty here. This branch never calls /purchaseAndRegister. It
            // returns the entered card with result false, or E011, depending on checkFeature. A
            // null checkBox does not enter this branch, so the request is sent.
            if (checkBox != null && !checkBox.isChecked() && (MasterPassInfo.getSystemID() != null && MasterPassInfo.getSystemID().isEmpty() == false) &&
                    (MasterPassInfo.getSystemKey() != null && MasterPassInfo.getSystemKey().isEmpty() == false)) {

                String feature = "50757263686173655265676973746572";
                if (session.client.checkFeature(feature)) {
                    RegisterAndPurchaseResult response = new RegisterAndPurchaseResult();
                    response.setResult(false);

                    Card card = new Card();
                    card.setCardNumber(session.textHelper.getText(cardNumberField));
                    card.setExpiryMonth(expiryMonth);
                    card.setExpiryYear(expiryYear);
                    // The CVV field is optional; without it the Card gets no CVV. The Card holds
                    // the plain field text, not the encrypted values built for the request.
                    if (cvvField != null) {
                        card.setCvv(session.textHelper.getText(cvvField));
                    }
                    card.setCardholderName(cardholderName);

                    response.setCard(card);

                    listener.onSuccess(response);
                    return;
                } else {
                    InternalError internalError = new InternalError();
                    internalError.setErrorCode(InternalErrorCodes.E011.getName());
                    internalError.setErrorDesc(InternalErrorCodes.E011.getValue());
                    listener.onInternalError(internalError);
                    return;
                }
            }

            // The card name is checked only after the local branch, so that branch works
            // without one.
            if (cardName == null || cardName.isEmpty()) {
                InternalError response = new InternalError();
                response.setErrorCode(InternalErrorCodes.E006.getName());
                response.setErrorDesc(InternalErrorCodes.E006.getValue());
                listener.onInternalError(response);
                return;
            }

            String number = session.encryptor.getEncData(cardNumberField);
            String encodedCardName = URLEncoder.encode(cardName, "utf-8");

            RegisterAndPurchaseRequest request = new RegisterAndPurchaseRequest(token, session.merchantId, number, expiry,
                    String.valueOf(amount),
                    orderNo, encodedCardName, referenceNo, MasterPassInfo.getMacroMerchantId(), installmentCount, rewardName,
                    rewardValue, cardholderName, cvv, MasterPassInfo.getAdditionalParameters());

            String url = "/purchaseAndRegister";

            String response = session.client.send(request, url);

            Object result = request.parseResponse(response);
            // A result matching none of these four types triggers no listener call.
            if (result instanceof ServiceResponse) {
                // The static field is set before the listener is called, so it already holds this
                // response when onVerifyUser runs.
                MasterPassManager.lastResponse = (ServiceResponse) result;

                ServiceResult serviceResult = new ServiceResult();
                serviceResult.setRefNo(MasterPassManager.lastResponse.getRefNo());
                serviceResult.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                serviceResult.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());
                listener.onVerifyUser(serviceResult);
            } else if (result instanceof RegisterAndPurchaseResult) {
                listener.onSuccess((RegisterAndPurchaseResult) result);
            } else if (result instanceof ServiceError) {
                listener.onServiceError((ServiceError) result);
            } else if (result instanceof InternalError) {
                listener.onInternalError((InternalError) result);
            }
        } catch (Exception e) {
            InternalError error = new InternalError();
            String message;
            // A RequestException maps to E001. The description is E001's text when
            // TextFormatter.applyErrorCode returns true, otherwise the exception's own message.
            if (e instanceof RequestException) {
                InternalErrorCodes errorCode = InternalErrorCodes.E001;
                if (TextFormatter.applyErrorCode(errorCode, error, e)) {
                    message = errorCode.getValue();
                } else {
                    message = e.getMessage();
                }
            } else {
                // Any other exception, including one thrown by a listener callback inside the try,
                // is reported as E000 with its fixed text.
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
