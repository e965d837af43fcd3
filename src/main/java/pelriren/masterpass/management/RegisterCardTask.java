package pelriren.masterpass.management;

import android.widget.CompoundButton;

import app.cards.RegisterCardRequest;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.data.Card;
import pelriren.masterpass.interfaces.RegisterCardListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.RegisterCardResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;

import com.masterpass.RequestException;

import app.util.TextFormatter;

import java.net.URLEncoder;

/**
 * Task for registering a payment card
 * to the MasterPass platform.
 *
 * <p>This task handles input validation, API communication,
 * and error mapping. It works with the configured
 * {@link MasterPassManager} session and notifies
 * the result through the provided {@link RegisterCardListener}.</p>
 */
public class RegisterCardTask implements Runnable {
    /**
     * All fields are final and set once in the constructor.
     */
    public final MasterPassManager session;
    public final CompoundButton checkBox;
    public final RegisterCardListener listener;
    public final MasterPassEditText cardNumberField;
    public final MasterPassEditText cvvField;
    public final int expiryMonth;
    public final int expiryYear;
    public final String cardholderName;
    public final String cardName;
    public final String token;
    public final String referenceNo;

    /**
     * Constructs a new {@code RegisterCardTask}.
     *
     * @param session the {@link MasterPassManager} session for this task
     * @param checkBox the checkbox that selects whether the card is registered
     * @param listener the listener to notify on success or failure
     * @param cardNumberField the card number input field (required)
     * @param cvvField the CVV input field (optional)
     * @param expiryMonth expiry month
     * @param expiryYear expiry year
     * @param cardholderName the name printed on the card
     * @param cardName the name the card is saved under (required when the request is sent)
     * @param token the payment token
     * @param referenceNo the reference number
     */
    public RegisterCardTask(MasterPassManager session, CompoundButton checkBox, RegisterCardListener listener,
                            MasterPassEditText cardNumberField, MasterPassEditText cvvField, int expiryMonth, int expiryYear,
                            String cardholderName, String cardName, String token, String referenceNo) {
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
        this.referenceNo = referenceNo;
    }

    /**
     * Executes the card registration logic.
     */
    @Override
    public void run() {
        try {
            // Gives E011 when the box is null or unchecked and the system ID or key is null or
            // empty. A checked box bypasses this check entirely.
            if ((checkBox == null || !checkBox.isChecked()) && (MasterPassInfo.getSystemID() == null || MasterPassInfo.getSystemID().isEmpty() ||
                    MasterPassInfo.getSystemKey() == null || MasterPassInfo.getSystemKey().isEmpty())) {

                InternalError response = new InternalError();
                response.setErrorCode(InternalErrorCodes.E011.getName());
                response.setErrorDesc(InternalErrorCodes.E011.getValue());
                listener.onInternalError(response);
                return;
            }

            // A missing or empty card number field gives E002. validate() is called only on a
            // non-empty field, and its failure gives E003.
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

            // An absent, empty or invalid CVV leaves cvv as "" with no error. Only a valid CVV is
            // encrypted and sent.
            String cvv = "";
            if (cvvField != null && !cvvField.isEmpty() && cvvField.validate()) {
                cvv = session.encryptor.getEncData(cvvField);
            }

            String expiry = session.client.formatExpiry(expiryMonth, expiryYear);

            // Both system values are non-empty whenever an unchecked box reaches here. Nothing is
            // sent to /register in this branch. A true checkFeature returns the entered card with
            // result false; otherwise the result is E011. A null checkBox skips this branch, and
            // the request is sent.
            if (checkBox != null && !checkBox.isChecked() && (MasterPassInfo.getSystemID() != null && MasterPassInfo.getSystemID().isEmpty() == false) &&
                    (MasterPassInfo.getSystemKey() != null && MasterPassInfo.getSystemKey().isEmpty() == false)) {
                String feature = "52656769737465722043617264";
                if (session.client.checkFeature(feature)) {
                    RegisterCardResult response = new RegisterCardResult();
                    response.setResult(false);

                    Card card = new Card();
                    // The Card holds the plain text of the fields, unlike the encrypted values
                    // used for the request.
                    card.setCardNumber(session.textHelper.getText(cardNumberField));
                    card.setExpiryMonth(expiryMonth);
                    card.setExpiryYear(expiryYear);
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

            // This check comes after the local branch, which needs no card name, so E006
            // applies only to requests actually sent.
            if (cardName == null || cardName.isEmpty()) {
                InternalError response = new InternalError();
                response.setErrorCode(InternalErrorCodes.E006.getName());
                response.setErrorDesc(InternalErrorCodes.E006.getValue());
                listener.onInternalError(response);
                return;
            }

            String number = session.encryptor.getEncData(cardNumberField);
            // The name is form-encoded, e.g. a space becomes "+" and "/" becomes "%2F".
            String encodedCardName = URLEncoder.encode(cardName, "utf-8");

            RegisterCardRequest request = new RegisterCardRequest(token, session.merchantId, number, expiry, encodedCardName,
                    referenceNo, cardholderName, cvv);

            String url = "/register";

            String response = session.client.send(request, url);

            Object result = request.parseResponse(response);
            // lastResponse is set before onVerifyUser, so the callback sees this response. A
            // result of any other type triggers no callback.
            if (result instanceof ServiceResponse) {
                MasterPassManager.lastResponse = (ServiceResponse) result;

                ServiceResult serviceResult = new ServiceResult();
                serviceResult.setRefNo(MasterPassManager.lastResponse.getRefNo());
                serviceResult.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                serviceResult.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());
                listener.onVerifyUser(serviceResult);
            } else if (result instanceof RegisterCardResult) {
                listener.onSuccess((RegisterCardResult) result);
            } else if (result instanceof ServiceError) {
                listener.onServiceError((ServiceError) result);
            } else if (result instanceof InternalError) {
                listener.onInternalError((InternalError) result);
            }
        } catch (Exception e) {
            InternalError error = new InternalError();
            String message;
            // A RequestException gives E001, with either E001's text or the exception's message,
            // as TextFormatter.applyErrorCode decides. All other exceptions, including ones from listener
            // callbacks in the try, give E000.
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
