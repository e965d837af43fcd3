/*
 * Runs one direct-purchase attempt for a card typed into form fields. It checks the checkbox and
 * card-number field, encrypts the CVV when valid, and formats the expiry. The checkbox state then
 * decides whether the card is handed back locally or a DirectPurchaseRequest is encrypted and
 * posted to "/directPurchase" through the manager's client. The parsed reply goes to the matching
 * listener callback. The run shares static state with MasterPassManager: it sets the verified flag
 * and overwrites lastResponse whenever a reply is stored.
 */
package pelriren.masterpass.management;

import android.widget.CompoundButton;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.data.Card;
import pelriren.masterpass.interfaces.DirectPurchaseListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.DirectPurchaseResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;

import com.masterpass.SdkException;

import app.cards.DirectPurchaseRequest;
import app.util.TextFormatter;

/**
 * Holds every input of one purchase in final fields set by the constructor, so run needs nothing
 * else passed in and reads each value once.
 */
public class DirectPurchaseRunnable implements Runnable
{
    /**
     * Supplies the encryptor, the text helper and the network client (client.client) used by run.
     */
    public final MasterPassManager client;
    /**
     * Its checked state picks the path in run: checked always sends the request, unchecked may
     * return the card locally; null aborts with E013.
     */
    public final CompoundButton saveCardCheckBox;
    public final DirectPurchaseListener listener;
    public final MasterPassEditText cardNumberText;
    public final MasterPassEditText cvvText;
    /**
     * Used twice: formatted by formatExpiry for the request, and copied unformatted into the Card
     * on the local path.
     */
    public final int expiryMonth;
    public final int expiryYear;
    public final String cardholderName;
    public final String token;
    /**
     * Sent as its decimal string through String.valueOf, so 1250 becomes "1250".
     */
    public final int amount;
    public final String orderNo;
    public final String referenceNo;
    /**
     * Boxed, so a null count passes through to the request unchanged.
     */
    public final Integer installmentCount;
    public final String rewardName;
    public final String rewardValue;

    public DirectPurchaseRunnable(final MasterPassManager client, final CompoundButton saveCardCheckBox,
                                  final DirectPurchaseListener listener, final MasterPassEditText cardNumberText,
                                  final MasterPassEditText cvvText, final int expiryMonth,
                                  final int expiryYear, final String cardholderName, final String token,
                                  final int amount, final String orderNo, final String referenceNo,
                                  final Integer installmentCount, final String rewardName, final String rewardValue)
    {
        this.client = client;
        this.saveCardCheckBox = saveCardCheckBox;
        this.listener = listener;
        this.cardNumberText = cardNumberText;
        this.cvvText = cvvText;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardholderName = cardholderName;
        this.token = token;
        this.amount = amount;
        this.orderNo = orderNo;
        this.referenceNo = referenceNo;
        this.installmentCount = installmentCount;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
    }

    @Override
    public void run()
    {
        try
        {
            // Checked first because isChecked is called on it later; without this check a null box
            // would reach the catch block as a generic E000 instead of E013.
            if (this.saveCardCheckBox == null)
            {
                final InternalError error = new InternalError();
                final InternalErrorCodes errorCode = InternalErrorCodes.E013;
                error.setErrorCode(errorCode.getName());
                error.setErrorDesc(errorCode.getValue());
                this.listener.onInternalError(error);
                return;
            }

            // A null or empty card number gives E002, and the null test comes first so validate is
            // never called on null.
            if (this.cardNumberText == null || this.cardNumberText.isEmpty())
            {
                final InternalError error = new InternalError();
                final InternalErrorCodes errorCode = InternalErrorCodes.E002;
                error.setErrorCode(errorCode.getName());
                error.setErrorDesc(errorCode.getValue());
                this.listener.onInternalError(error);
                return;
            }

            // A card number that is filled in but fails validate gives E003.
            if (!this.cardNumberText.validate())
            {
                final InternalError error = new InternalError();
                final InternalErrorCodes errorCode = InternalErrorCodes.E003;
                error.setErrorCode(errorCode.getName());
                error.setErrorDesc(errorCode.getValue());
                this.listener.onInternalError(error);
                return;
            }

            String encryptedCvv = "";

            // An empty or invalid CVV is sent as an empty value
            if (this.cvvText != null && !this.cvvText.isEmpty() && this.cvvText.validate())
                encryptedCvv = this.client.encryptor.getEncData(this.cvvText);

            // Formatted before setVerified is called, so if formatting throws, the catch block
            // runs and the verified flag is left as it was.
            final String expiryDate = this.client.client.formatExpiry(this.expiryMonth, this.expiryYear);

            // A checked box marks the user verified and always falls through to the network
            // request.
            if (this.saveCardCheckBox.isChecked())
                MasterPassManager.setVerified(true);

            else
            {
                // An unchecked box skips the request only when the system ID and key are both
                // non-empty and checkFeature returns true; otherwise the verified flag is cleared
                // and the request is sent.
                if (MasterPassInfo.getSystemID() != null && !MasterPassInfo.getSystemID().isEmpty() &&
                        MasterPassInfo.getSystemKey() != null && !MasterPassInfo.getSystemKey().isEmpty()
                        && this.client.client.checkFeature("446972656374205075726368617365"))
                {
                    // The local result has result set to false and carries the card built from the
                    // fields' plain text via textHelper. The CVV is copied whenever cvvText is
                    // non-null, even if it is empty or failed validation, unlike the encrypted
                    // CVV.
                    final DirectPurchaseResult result = new DirectPurchaseResult();
                    result.setResult(false);
                    final Card card = new Card();
                    card.setCardNumber(this.client.textHelper.getText(this.cardNumberText));
                    card.setExpiryMonth(this.expiryMonth);
                    card.setExpiryYear(this.expiryYear);
                    if (this.cvvText != null)
                        card.setCvv(this.client.textHelper.getText(this.cvvText));
                    card.setCardholderName(this.cardholderName);
                    result.setCard(card);
                    this.listener.onSuccess(result);
                    return;
                }

                else
                    MasterPassManager.setVerified(false);
            }

            // The card number is encrypted only here, after the local path has returned, so that
            // path never encrypts it.
            final String encryptedCardNumber = this.client.encryptor.getEncData(this.cardNumberText);

            // The macro merchant id and additional parameters are read from MasterPassInfo at this
            // moment, not at construction.
            final DirectPurchaseRequest request = new DirectPurchaseRequest(this.token, encryptedCardNumber, expiryDate,
                    String.valueOf(this.amount), this.orderNo, this.referenceNo, encryptedCvv,
                    this.cardholderName, this.installmentCount, this.rewardName, this.rewardValue,
                    MasterPassInfo.getMacroMerchantId(), MasterPassInfo.getAdditionalParameters());

            // The same request object that was sent also parses the returned text, so the reply is
            // interpreted by the request type that produced it.
            final String responseText = this.client.client.send(request, "/directPurchase");

            final Object result = request.parseResponse(responseText);
            // A ServiceResponse means the user must be verified further. It is kept in the shared
            // lastResponse, and its ref no, code, description and card unique id are copied into
            // the ServiceResult given to onVerifyUser.
            if (result instanceof ServiceResponse)
            {
                MasterPassManager.lastResponse = (ServiceResponse)result;
                final ServiceResult res = new ServiceResult();
                res.setRefNo(MasterPassManager.lastResponse.getRefNo());
                res.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                res.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());
                res.setCardUniqueId(MasterPassManager.lastResponse.getCardUniqueId());
                this.listener.onVerifyUser(res);
                return;
            }
            if (result instanceof DirectPurchaseResult)
            {
                // On success, lastResponse is replaced by a fresh ServiceResponse holding only the
                // purchase token, discarding any earlier stored response.
                final ServiceResponse tokenResponse = new ServiceResponse();
                tokenResponse.setToken(((DirectPurchaseResult)result).getToken());
                MasterPassManager.lastResponse = tokenResponse;
                this.listener.onSuccess((DirectPurchaseResult)result);
            }

            else if (result instanceof ServiceError)
                this.listener.onServiceError((ServiceError)result);

            else if (result instanceof InternalError)
                this.listener.onInternalError((InternalError)result);
        }

        catch (final Exception e)
        {

            // Uses the same mapping as the forgot-password flow: SdkException to E001 with text
            // chosen by TextFormatter.applyErrorCode, anything else to E000. The stack trace is printed
            // after the listener is notified.
            final InternalError error = new InternalError();
            String message = "";
            InternalErrorCodes errorCode;

            if (e instanceof SdkException)
            {
                errorCode = InternalErrorCodes.E001;

                // False keeps the exception's own message; true uses E001's text instead.
                if (!TextFormatter.applyErrorCode(errorCode, error, e)) message = e.getMessage();
                else message = errorCode.getValue();
            }

            else
            {
                errorCode = InternalErrorCodes.E000;
                error.setErrorCode(errorCode.getName());
                message = errorCode.getValue();
            }

            error.setErrorDesc(message);
            this.listener.onInternalError(error);
            e.printStackTrace();
        }
    }
}
