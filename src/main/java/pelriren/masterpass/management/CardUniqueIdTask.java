/*
 * Requests a card's unique id from the service for the card typed into a MasterPassEditText, and
 * reports the outcome through a CardUniqueIDListener. run() first checks the field locally; only a
 * present, valid card is encrypted by the manager's encryptor and posted to /getCardUniqueId
 * through the manager's client. The parsed response is routed by its runtime type to onSuccess or
 * onServiceError. Any exception is turned into an InternalError and sent to onInternalError.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.CardUniqueIDListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CardUniqueIDResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.ServiceCallException;

import app.cards.CardUniqueIdRequest;

import app.util.TextFormatter;

public class CardUniqueIdTask implements Runnable {

    public final MasterPassManager manager;
    public final MasterPassEditText card;
    public final CardUniqueIDListener listener;
    public final String token;
    public final String reference;

    public CardUniqueIdTask(MasterPassManager manager, MasterPassEditText card, CardUniqueIDListener listener, String token, String reference) {
        this.manager = manager;
        this.card = card;
        this.listener = listener;
        this.token = token;
        this.reference = reference;
    }

    @Override
    public void run() {
        try {
            // An absent field and an empty field are treated alike and reported as E002, before
            // validate() is ever called.
            if (card == null || card.isEmpty()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E002.getName());
                error.setErrorDesc(InternalErrorCodes.E002.getValue());
                listener.onInternalError(error);
                return;
            }

            // A non-empty field that fails its own validation stops here with E003, so nothing
            // reaches the encryptor or the network.
            if (!card.validate()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E003.getName());
                error.setErrorDesc(InternalErrorCodes.E003.getValue());
                listener.onInternalError(error);
                return;
            }

            String cardNo = manager.encryptor.getEncData(card);
            CardUniqueIdRequest request = new CardUniqueIdRequest(token, cardNo, reference);
            // parseResponse returns a plain Object, and the branches below choose the callback by
            // its runtime type.
            Object result = request.parseResponse(manager.client.send(request, "/getCardUniqueId"));

            // Only these two result types get a callback; any other parsed object leaves the
            // listener without one.
            if (result instanceof CardUniqueIDResult) {
                listener.onSuccess((CardUniqueIDResult) result);
            } else if (result instanceof ServiceError) {
                listener.onServiceError((ServiceError) result);
            }
        } catch (Exception e) {
            InternalError error = new InternalError();
            // For a ServiceCallException the description is E001's value when applyErrorCode
            // returns true, and otherwise the exception's own message. Every other exception is
            // reported as E000.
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
