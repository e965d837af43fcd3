/*
 * Registers a recipient card under an alias by posting the encrypted card number to
 * /recipientCardRegistration and reports the outcome through a RecipientCardRegisterListener.
 * There is no local validation step: the number goes straight to the manager's encryptor and the
 * alias is URL-encoded. The parsed response is routed by its runtime type to the listener, and
 * exceptions become an InternalError.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.interfaces.RecipientCardRegisterListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RecipientCardRegisterResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.ServiceCallException;

import app.cards.RecipientCardRegisterRequest;

import app.util.TextFormatter;

import java.net.URLEncoder;

public class RecipientCardRegisterTask implements Runnable {

    public final MasterPassManager manager;
    public final String cardNumber;
    public final String cardAlias;
    public final String token;
    public final RecipientCardRegisterListener listener;

    public RecipientCardRegisterTask(MasterPassManager manager, String cardNumber, String cardAlias, String token, RecipientCardRegisterListener listener) {
        this.manager = manager;
        this.cardNumber = cardNumber;
        this.cardAlias = cardAlias;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            String cardNo = manager.encryptor.getEncData(cardNumber);
            // A null alias makes URLEncoder.encode throw a NullPointerException, which the catch
            // block reports as E000.
            String alias = URLEncoder.encode(cardAlias, "utf-8");
            // The last constructor argument is the same fixed string on every call rather than a
            // task field.
            RecipientCardRegisterRequest request = new RecipientCardRegisterRequest(token, manager.merchantId, cardNo, alias, "000000001");
            Object result = request.parseResponse(manager.client.send(request, "/recipientCardRegistration"));

            // A result of any other type gets no callback.
            if (result instanceof RecipientCardRegisterResult) {
                listener.onSuccess((RecipientCardRegisterResult) result);
            } else if (result instanceof ServiceError) {
                listener.onServiceError((ServiceError) result);
            } else if (result instanceof InternalError) {
                listener.onInternalError((InternalError) result);
            }
        } catch (Exception e) {
            InternalError error = new InternalError();
            // ServiceCallException is reported with E001's value or with the exception's message,
            // depending on what applyErrorCode returns; every other exception is reported as E000.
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
