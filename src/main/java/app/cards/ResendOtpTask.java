/*
 * Requests a resend through the "/resendOtp" endpoint as a Runnable. It builds a
 * MsisdnTokenRequest from the token in the shared static lastResponse, the session's merchant id
 * and the given reference number. It then reports the parsed outcome to the listener. A
 * ServiceResponse reply replaces lastResponse and is reduced to a ResendOtpResult, and every
 * exception is caught and reported as an InternalError.
 */
package app.cards;

import pelriren.masterpass.interfaces.ResendOtpListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ResendOtpResult;
import pelriren.masterpass.util.InternalErrorCodes;

import com.masterpass.RequestException;

import app.util.TextFormatter;

public class ResendOtpTask implements Runnable
{
    public final MasterPassManager session;
    public final ResendOtpListener listener;
    public final String referenceNo;

    @Override
    public void run()
    {
        try
        {
            // No verified check is made here. A null lastResponse throws and is reported as E000.
            final String token = MasterPassManager.lastResponse.getToken();

            final MsisdnTokenRequest request = new MsisdnTokenRequest(token, session.merchantId, referenceNo);
            final String response = session.client.send(request, "/resendOtp");

            final Object result = request.parseResponse(response);

            if (result instanceof ServiceResponse)
            {
                // Replacing lastResponse first means the reference number, issuer name and masked
                // pan come from the new reply. Later tasks reading its token also get this one.
                MasterPassManager.lastResponse = (ServiceResponse) result;

                final ResendOtpResult resendOtpResult = new ResendOtpResult();
                resendOtpResult.setRefNo(MasterPassManager.lastResponse.getRefNo());
                resendOtpResult.setCardIssuerName(MasterPassManager.lastResponse.getCardIssuerName());
                resendOtpResult.setMaskedPan(MasterPassManager.lastResponse.getMaskedPan());

                listener.onSuccess(resendOtpResult);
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

            // A RequestException gets E001's text when applyErrorCode returns true, or the
            // exception message otherwise. All other exceptions map to E000.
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

    public ResendOtpTask(final MasterPassManager session, final String referenceNo, final ResendOtpListener listener)
    {
        this.session = session;

        this.referenceNo = referenceNo;
        this.listener = listener;
    }
}
