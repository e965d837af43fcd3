/*
 * Completes a registration as a Runnable. If the static verified flag is false, it reports
 * internal error E014 and sends nothing. Otherwise it URL-encodes the recipient name and builds a
 * CompleteRegisterRequest from the activation code, the merchant id, the token in the shared
 * static lastResponse, the name and the pin. It sends that to "/completeRegistration" and routes
 * the parsed result to one listener callback. A ServiceResponse result also replaces lastResponse,
 * so later tasks that read its token get the new one.
 */
package app.cards;

import pelriren.masterpass.interfaces.CompleteRegisterListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.CompleteRegisterResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.RequestException;

import app.util.TextFormatter;

import java.net.URLEncoder;

public class CompleteRegisterTask implements Runnable
{
    public final MasterPassManager session;
    public final CompleteRegisterListener listener;
    public final String recipientName;
    public final String activationCode;
    public final String mpin;

    @Override
    public void run()
    {
        try
        {
            // The flag is read through the class, so it is one value shared by every session.
            if (!MasterPassManager.verified)
            {
                final InternalError error = new InternalError();
                final InternalErrorCodes code = InternalErrorCodes.E014;

                error.setErrorCode(code.getName());
                error.setErrorDesc(code.getValue());

                listener.onInternalError(error);
            }

            else
            {
                // Encodes as form data in UTF-8, so "Ali Veli" becomes "Ali+Veli". A null name
                // throws here and ends in the E000 branch below.
                final String name = URLEncoder.encode(recipientName, "utf-8");
                // A null lastResponse throws at getToken() and is also reported as E000.
                final CompleteRegisterRequest request = new CompleteRegisterRequest(activationCode, session.merchantId, MasterPassManager.lastResponse.getToken(), name, mpin);
                final String response = session.client.send(request, "/completeRegistration");

                final Object result = request.parseResponse(response);

                // One callback fires for each of the four known result types, and any other parsed
                // object produces no callback at all.
                if (result instanceof ServiceResponse)
                {
                    // Stored before the ServiceResult is built because the result's fields are
                    // copied from the new lastResponse.
                    MasterPassManager.lastResponse = (ServiceResponse) result;
                    final ServiceResult serviceResult = new ServiceResult();
                    serviceResult.setRefNo(MasterPassManager.lastResponse.getRefNo());
                    serviceResult.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                    serviceResult.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());

                    listener.onVerifyUser(serviceResult);
                }

                else if (result instanceof CompleteRegisterResult)
                    listener.onSuccess((CompleteRegisterResult) result);

                else if (result instanceof ServiceError)
                    listener.onServiceError((ServiceError) result);

                else if (result instanceof InternalError)
                    listener.onInternalError((InternalError) result);
            }
        }

        catch (final Exception ex)
        {
            final InternalError error = new InternalError();

            InternalErrorCodes code;

            // A RequestException gets E001's text when applyErrorCode returns true, or the
            // exception's own message when it returns false. Any other exception maps to E000's
            // name and text.
            if (ex instanceof RequestException)
                error.setErrorDesc(TextFormatter.applyErrorCode((code = InternalErrorCodes.E001), error, ex) ? code.getValue() : ex.getMessage());

            else
            {
                error.setErrorCode((code = InternalErrorCodes.E000).getName());
                error.setErrorDesc(code.getValue());
            }

            // The listener is told before the stack trace is printed, and run() never rethrows.
            listener.onInternalError(error);
            ex.printStackTrace();
        }
    }

    public CompleteRegisterTask(final MasterPassManager session, final CompleteRegisterListener listener, final String recipientName, final String activationCode, final String mpin)
    {
        this.session = session;
        this.listener = listener;
        this.recipientName = recipientName;
        this.activationCode = activationCode;
        this.mpin = mpin;
    }
}
