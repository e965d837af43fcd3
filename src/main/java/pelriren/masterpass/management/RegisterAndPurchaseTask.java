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
    public final String callbackUrl;
    public final String checkoutId;
    public final int transactionCode;
    public final String customerId;
    public final String customerRef;
    public final Integer installments;
    public final String language;
    public final String description;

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
     * @param callbackUrl     callback URL (required when the request is sent)
     * @param checkoutId      the checkout identifier
     * @param transactionCode the transaction code
     * @param customerId      the customer ID
     * @param customerRef     the customer reference
     * @param installments    number of installments, or {@code null}
     * @param language        language code
     * @param description     description of the transaction (optional)
     */
    public RegisterAndPurchaseTask(MasterPassManager session, CompoundButton checkBox, RegisterAndPurchaseListener listener,
                                   MasterPassEditText cardNumberField, MasterPassEditText cvvField, int expiryMonth, int expiryYear,
                                   String cardholderName, String callbackUrl, String checkoutId, int transactionCode,
                                   String customerId, String customerRef, Integer installments,
                                   String language, String description) {
        this.session = session;
        this.checkBox = checkBox;
        this.listener = listener;
        this.cardNumberField = cardNumberField;
        this.cvvField = cvvField;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardholderName = cardholderName;
        this.callbackUrl = callbackUrl;
        this.checkoutId = checkoutId;
        this.transactionCode = transactionCode;
        this.customerId = customerId;
        this.customerRef = customerRef;
        this.installments = installments;
        this.language = language;
        this.description = description;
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

            // The callback URL is checked only after the local branch, so that branch works
            // without one.
            if (callbackUrl == null || callbackUrl.isEmpty()) {
                InternalError response = new InternalError();
                response.setErrorCode(InternalErrorCodes.E006.getName());
                response.setErrorDesc(InternalErrorCodes.E006.getValue());
                listener.onInternalError(response);
                return;
            }

            String number = session.encryptor.getEncData(cardNumberField);
            String callback = URLEncoder.encode(callbackUrl, "utf-8");

            RegisterAndPurchaseRequest request = new RegisterAndPurchaseRequest(checkoutId, session.merchantId, number, expiry,
                    String.valueOf(transactionCode),
                    customerId, callback, customerRef, MasterPassInfo.getMacroMerchantId(), installments, language,
                    description, cardholderName, cvv, MasterPassInfo.getAdditionalParameters());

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
