/*
 * Runs one forgot-password request. It validates the optional password field against
 * MasterPassInfo.isCvvRequire and encrypts the value when present. It then posts an
 * AddCardRequest2 to "/forgotPassword" through the manager's client and parses the reply with that
 * same request. A ServiceResponse is stored in the shared static MasterPassManager.lastResponse
 * before onVerifyUser is called. Service and internal errors go to their own callbacks, and thrown
 * exceptions are mapped to E001 or E000.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.ForgotPasswordListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;

import com.masterpass.SdkException;

import app.cards.AddCardRequest2;
import app.util.TextFormatter;

/**
 * All inputs are fixed as final fields by the constructor; run reads them once and reports only
 * through the listener.
 */
public class ForgotPasswordRunnable implements Runnable
{
    public final MasterPassManager manager;
    public final ForgotPasswordListener listener;
    /**
     * May be null; its encrypted value travels in the slot the local variable calls encryptedCvv.
     */
    public final MasterPassEditText passwordText;
    public final String token;
    public final String phoneNumber;
    public final String referenceNo;

    public ForgotPasswordRunnable(final MasterPassManager manager, final MasterPassEditText passwordText,
                                  final ForgotPasswordListener listener, final String token, final String phoneNumber,
                                  final String referenceNo)
    {
        this.manager = manager;
        this.passwordText = passwordText;
        this.listener = listener;
        this.token = token;
        this.phoneNumber = phoneNumber;
        this.referenceNo = referenceNo;
    }

    @Override
    public void run()
    {
        try
        {
            // Sent as an empty string when the field is null or empty and the CVV requirement is
            // off.
            String encryptedCvv = "";

            // Three cases: a filled-in valid field is encrypted; a filled-in invalid field gives
            // E005; a null or empty field gives E004 only when the CVV is required, else the empty
            // value is sent.
            if (this.passwordText != null && !this.passwordText.isEmpty())
            {
                if (!this.passwordText.validate())
                {
                    final InternalError error = new InternalError();
                    final InternalErrorCodes errorCode = InternalErrorCodes.E005;
                    error.setErrorCode(errorCode.getName());
                    error.setErrorDesc(errorCode.getValue());
                    this.listener.onInternalError(error);
                    return;
                }

                // Encrypted only after validate has passed, so an invalid value is never encrypted
                // or sent.
                encryptedCvv = this.manager.encryptor.getEncData(this.passwordText);
            }

            else if (MasterPassInfo.isCvvRequire())
            {
                final InternalError error = new InternalError();
                final InternalErrorCodes errorCode = InternalErrorCodes.E004;
                error.setErrorCode(errorCode.getName());
                error.setErrorDesc(errorCode.getValue());
                this.listener.onInternalError(error);
                return;
            }

            // The constructor takes its arguments by position: token, merchant id, phone,
            // encrypted value, reference number.
            final AddCardRequest2 request = new AddCardRequest2(this.token, this.manager.merchantId, this.phoneNumber, encryptedCvv, this.referenceNo);

            // The reply text is parsed by the same request object that was sent.
            final String responseText = this.manager.client.send(request, "/forgotPassword");

            final Object result = request.parseResponse(responseText);

            // Unlike the direct-purchase flow, the card unique id is not copied into the
            // ServiceResult here.
            if (result instanceof ServiceResponse)
            {
                MasterPassManager.lastResponse = (ServiceResponse)result;
                final ServiceResult res = new ServiceResult();
                res.setRefNo(MasterPassManager.lastResponse.getRefNo());
                res.setResponseCode(MasterPassManager.lastResponse.getResponseCode());
                res.setResponseDesc(MasterPassManager.lastResponse.getResponseDesc());
                this.listener.onVerifyUser(res);
                return;
            }

            // A parsed result of any other type triggers no callback.
            if (result instanceof ServiceError)
                this.listener.onServiceError((ServiceError)result);

            else if (result instanceof InternalError)
                this.listener.onInternalError((InternalError)result);
        }

        catch (final Exception e)
        {

            final InternalError error = new InternalError();
            String message = "";
            InternalErrorCodes errorCode;

            // An SdkException maps to E001. Its own message is used unless TextFormatter.applyErrorCode
            // returns true, in which case E001's text is used. Any other exception maps to E000.
            if (e instanceof SdkException)
            {
                errorCode = InternalErrorCodes.E001;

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
            // Printed only after the listener returns, so if onInternalError throws, the trace is
            // skipped and that exception leaves run.
            e.printStackTrace();
        }
    }
}
