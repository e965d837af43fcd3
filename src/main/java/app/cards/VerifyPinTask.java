/*
 * Sends a pin check to the "/verifyPin" endpoint as a Runnable, using a token supplied by the
 * caller rather than the one in lastResponse. The MsisdnTokenRequest carries that token, the
 * session's merchant id and the pin. A ServiceResponse reply replaces the static lastResponse. Its
 * reference number, response code and description are then passed on as a ServiceResult. Service
 * and internal errors go to the matching callbacks, and any exception becomes an InternalError.
 */
package app.cards;

import pelriren.masterpass.interfaces.VerifyMPinListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.RequestException;

import app.util.TextFormatter;

public class VerifyPinTask implements Runnable
{
    public final MasterPassManager session;
    public final VerifyMPinListener listener;
    public final String token;
    public final String mPin;

    @Override
    public void run()
    {
        try
        {
            final MsisdnTokenRequest request = new MsisdnTokenRequest(token, session.merchantId, mPin);
            final String response = session.client.send(request, "/verifyPin");

            final Object result = request.parseResponse(response);

            // Any parsed type other than these three produces no callback.
            if (result instanceof ServiceResponse)
            {
                // Stored before the ServiceResult is built because its fields are copied from the
                // new lastResponse.
                MasterPassManager.lastResponse = (ServiceResponse) result;
                final ServiceResult serviceResult = new ServiceResult();
                serviceResult.setRefNo(MasterPassManager.lastResponse.getRefNo());
                serviceResult.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                serviceResult.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());

                listener.onVerifyUser(serviceResult);
            }

            else if (result instanceof ServiceError)
                listener.onServiceError((ServiceError) result);

            else if (result instanceof InternalError)
                listener.onInternalError((InternalError) result);
        }
        catch (final Exception ex)
        {
            final InternalError error = new InternalError();

            InternalErrorCodes code;

            // A RequestException gets E001's text when applyErrorCode returns true, else the
            // exception message. Any other exception, such as one from a null session, maps to
            // E000.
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

    public VerifyPinTask(final MasterPassManager session, final String token, final String mPin, final VerifyMPinListener listener)
    {
        this.session = session;

        this.token = token;
        this.mPin = mPin;
        this.listener = listener;
    }
}
