/*
 * Each method answers through its listener rather than a return value. getCards and deleteCard
 * parse the service reply themselves. A result of the expected type goes to onSuccess, and any
 * other result is cast to ServiceError. Any exception, including a failing cast, becomes internal
 * error E000. validateTransaction3D reads the static MasterPassManager.lastResponse, so an earlier
 * call must have left a response carrying a 3-D Secure address; otherwise it answers E009 at once.
 */
package pelriren.masterpass;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.cards.CheckMasterPassTask;
import app.cards.DeleteCardRequest;
import app.cards.GetCardsRequest;
import app.cards.LinkCardTask;
import app.cards.ResendOtpTask;
import app.cards.Transaction3DBridge;
import app.cards.UpdateUserTask;
import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.interfaces.CheckMasterPassListener;
import pelriren.masterpass.interfaces.DeleteCardListener;
import pelriren.masterpass.interfaces.GetCardsListener;
import pelriren.masterpass.interfaces.LinkCardToClientListener;
import pelriren.masterpass.interfaces.PurchaseListener;
import pelriren.masterpass.interfaces.RegisterCardListener;
import pelriren.masterpass.interfaces.ResendOtpListener;
import pelriren.masterpass.interfaces.UpdateUserListerner;
import pelriren.masterpass.interfaces.ValidateTransaction3DListener;
import pelriren.masterpass.interfaces.ValidateTransactionListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.PurchaseTask;
import pelriren.masterpass.management.RegisterCardTask;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.ValidateTransactionTask;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DeleteCardResult;
import pelriren.masterpass.results.GetCardsResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.ValueType;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: the wallet service
 * facade. Each call runs the SDK's own task for it with one MasterPassManager, whose merchantId
 * field holds the phone number the requests send as msisdn; the tasks post to the wallet service
 * through ServiceClient. Listing and deleting cards, which have no task of their own, send the
 * SDK's request classes the same way. The tasks run on the calling thread.
 */
public class MasterPassServices {

    public final Context context;
    public final MasterPassManager manager;

    public MasterPassServices(Context context) {
        this.context = context;
        this.manager = new MasterPassManager(context, null);
    }

    public void setMsisdn(String msisdn) {
        manager.merchantId = msisdn;
    }

    public void checkMasterPass(String token, String referenceNo, CheckMasterPassListener listener) {
        new CheckMasterPassTask(manager, token, referenceNo, listener).run();
    }

    public void getCards(String token, String referenceNo, GetCardsListener listener) {
        try {
            GetCardsRequest request = new GetCardsRequest(token, manager.merchantId, referenceNo, "ACCOUNT");
            Object result = request.parseResponse(manager.client.send(request, "/listCards"));
            if (result instanceof GetCardsResult) {
                listener.onSuccess((GetCardsResult) result);
            } else {
                listener.onServiceError((ServiceError) result);
            }
        } catch (Exception e) {
            listener.onInternalError(internal(InternalErrorCodes.E000));
        }
    }

    public void linkCardToClient(String token, String referenceNo, LinkCardToClientListener listener) {
        new LinkCardTask(manager, token, referenceNo, listener).run();
    }

    public void updateUser(String token, String userValue, ValueType valueType, String referenceNo, UpdateUserListerner listener) {
        new UpdateUserTask(manager, token, "", userValue, valueType, referenceNo, listener).run();
    }

    public void registerCard(String token, MasterPassEditText cardNumber, int expMonth, int expYear, String cardName,
                             String referenceNo, String cardHolderName, MasterPassEditText cvv, android.widget.CheckBox termsAndConditions,
                             RegisterCardListener listener) {
        new RegisterCardTask(manager, termsAndConditions, listener, cardNumber, cvv, expMonth, expYear, cardHolderName,
                cardName, token, referenceNo).run();
    }

    public void validateTransaction(MasterPassEditText otp, String referenceNo, ValidateTransactionListener listener) {
        new ValidateTransactionTask(manager, otp, listener, referenceNo).run();
    }

    /** Opens the pending call's 3-D Secure page and answers once the page leads to its success or error address. */
    public void validateTransaction3D(MasterPassWebView webView, ValidateTransaction3DListener listener) {
        Transaction3DBridge bridge = new Transaction3DBridge(listener);
        ServiceResponse pending = MasterPassManager.lastResponse;
        if (pending == null || pending.getUrl3D() == null || pending.getUrl3D().isEmpty()) {
            bridge.onInternalError(internal(InternalErrorCodes.E009));
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Both addresses are matched as URL prefixes when a page starts loading. A page
                // matching neither address, such as the bank's own pages, triggers no answer.
                if (pending.getUrl3DSuccess() != null && url.startsWith(pending.getUrl3DSuccess())) {
                    ValidateTransaction3DResult result = new ValidateTransaction3DResult();
                    result.setRefNo(pending.getRefNo());
                    result.setToken(pending.getToken());
                    bridge.onSuccess(result);
                } else if (pending.getUrl3DError() != null && url.startsWith(pending.getUrl3DError())) {
                    bridge.onInternalError(internal(InternalErrorCodes.E010));
                }
            }
        });
        webView.loadUrl(pending.getUrl3D());
    }

    public void resendOtp(String referenceNo, ResendOtpListener listener) {
        new ResendOtpTask(manager, referenceNo, listener).run();
    }

    public void deleteCard(String token, String cardName, String referenceNo, DeleteCardListener listener) {
        try {
            DeleteCardRequest request = new DeleteCardRequest(token, manager.merchantId, cardName, referenceNo);
            Object result = request.parseResponse(manager.client.send(request, "/deleteCard"));
            if (result instanceof DeleteCardResult) {
                listener.onSuccess((DeleteCardResult) result);
            } else {
                listener.onServiceError((ServiceError) result);
            }
        } catch (Exception e) {
            listener.onInternalError(internal(InternalErrorCodes.E000));
        }
    }

    public void purchase(String token, String cardName, int amount, String orderNo, String referenceNo, PurchaseListener listener) {
        new PurchaseTask(manager, cardName, listener, null, token, amount, orderNo, referenceNo, null, null, null).run();
    }

    private static InternalError internal(InternalErrorCodes code) {
        InternalError error = new InternalError();
        error.setErrorCode(code.getName());
        error.setErrorDesc(code.getValue());
        return error;
    }
}
