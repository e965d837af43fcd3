/*
 * Turns the callback-style calls of a wrapped MasterPassServices object into RxJava Flowables for
 * the MasterPassApi interface. Each request method returns a Flowable.create whose body builds a
 * fresh adapter holding this instance and the subscriber's emitter, passes the request fields and
 * that adapter to the matching service call, then logs the request through MasterPassLogger.
 * Values reach subscribers only through what the adapters push into the emitter; nothing in this
 * class emits or completes those streams itself. The work starts at subscription, once per
 * subscriber, and every call goes through the one service instance given to the constructor.
 */
package app.masterpass;

import android.util.Log;

import pelriren.masterpass.MasterPassServices;
import pelriren.masterpass.interfaces.ValidateTransaction3DListener;
import pelriren.masterpass.util.ValueType;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cytavex.androidside.domain.model.MasterpassCheckRequest;
import com.cytavex.androidside.domain.model.MasterpassCheckResponse;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardRequest;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardResponse;
import com.cytavex.androidside.domain.model.MasterpassGetCardsRequest;
import com.cytavex.androidside.domain.model.MasterpassGetCardsResponse;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientRequest;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientResponse;
import com.cytavex.androidside.domain.model.MasterpassPurchaseRequest;
import com.cytavex.androidside.domain.model.MasterpassPurchaseResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardResponse;
import com.cytavex.androidside.domain.model.MasterpassResendOtpRequest;
import com.cytavex.androidside.domain.model.MasterpassResendOtpResponse;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserRequest;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class MasterPassServicesImpl implements MasterPassApi {

    /**
     * The lambdas read this field when each Flowable is subscribed, not when the method is called,
     * so replacing this public field changes which service instance later subscriptions use.
     */
    public MasterPassServices masterPassServices;

    public MasterPassServicesImpl(MasterPassServices masterPassServices) {
        this.masterPassServices = masterPassServices;
    }

    @Override
    public Flowable<MasterpassCheckResponse> checkMasterPass(MasterpassCheckRequest masterpassCheckRequest) {
        // Flowable.create is cold: this body runs again for every subscriber, so subscribing twice
        // sends two checks to the service; BUFFER keeps every value the adapter emits until the
        // subscriber requests it.
        return Flowable.create(emitter -> {
            // A fresh adapter per subscription, built with only this subscriber's emitter, carries
            // the service's callbacks for this call back into the stream.
            CheckMasterPassAdapter checkMasterPassListener = new CheckMasterPassAdapter(this, emitter);
            masterPassServices.checkMasterPass(masterpassCheckRequest.paymentToken, masterpassCheckRequest.referenceNo, checkMasterPassListener);
            // Logging happens after the service call is started; if that call throws, RxJava
            // passes the exception to the emitter's onError and this line is skipped.
            MasterPassLogger.logRequest("checkMasterPass", masterpassCheckRequest.paymentToken, masterpassCheckRequest.referenceNo);
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MasterpassValidateTransactionResponse> validateTransaction(MasterpassValidateTransactionRequest masterpassValidateTransactionRequest) {
        return Flowable.create(emitter -> {
            ValidateTransactionAdapter validateTransactionListener = new ValidateTransactionAdapter(this, emitter);
            masterPassServices.validateTransaction(masterpassValidateTransactionRequest.editText, masterpassValidateTransactionRequest.referenceNo, validateTransactionListener);
            // No payment token is sent with this call, so an empty string fills the token slot of
            // the log entry.
            MasterPassLogger.logRequest("validateTransaction", "", masterpassValidateTransactionRequest.referenceNo);
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MasterpassValidateTransaction3DResponse> validateTransaction3D(MasterpassValidateTransaction3DRequest masterpassValidateTransaction3DRequest, CytavexActivity activity) {
        return Flowable.create(emitter -> {
            ValidateTransaction3DListener validateTransaction3DListener = new ValidateTransaction3DAdapter(this, emitter);
            // the 3D validation works on a WebView, so it is started on the UI thread
            activity.runOnUiThread(() -> masterPassServices.validateTransaction3D(masterpassValidateTransaction3DRequest.webView, validateTransaction3DListener));
            // runOnUiThread only queues the call when invoked off the main thread, so this log
            // line can be written before the 3D validation actually begins; both logged values are
            // empty.
            MasterPassLogger.logRequest("validateTransaction3D", "", "");
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MasterpassLinkCardToClientResponse> linkCardToClient(MasterpassLinkCardToClientRequest masterpassLinkCardToClientRequest) {
        return Flowable.create(emitter -> {
            LinkCardToClientAdapter linkCardToClientListener = new LinkCardToClientAdapter(this, emitter);
            masterPassServices.linkCardToClient(masterpassLinkCardToClientRequest.paymentToken, masterpassLinkCardToClientRequest.referenceNo, linkCardToClientListener);
            MasterPassLogger.logRequest("linkCardToClient", masterpassLinkCardToClientRequest.paymentToken, masterpassLinkCardToClientRequest.referenceNo);
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MasterpassGetCardsResponse> getCards(MasterpassGetCardsRequest masterpassGetCardsRequest) {
        return Flowable.create(emitter -> {
            GetCardsAdapter getCardsListener = new GetCardsAdapter(this, emitter);
            masterPassServices.getCards(masterpassGetCardsRequest.paymentToken, masterpassGetCardsRequest.referenceNo, getCardsListener);
            MasterPassLogger.logRequest("getCards", masterpassGetCardsRequest.paymentToken, masterpassGetCardsRequest.referenceNo);
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MasterpassRegisterCardResponse> registerCard(MasterpassRegisterCardRequest masterpassRegisterCardRequest) {
        return Flowable.create(emitter -> {
            RegisterCardAdapter registerCardListener = new RegisterCardAdapter(this, emitter);
            // The service takes these nine values positionally, all before the listener, so the
            // argument order here must match its parameter list exactly.
            masterPassServices.registerCard(
                    masterpassRegisterCardRequest.paymentToken,
                    masterpassRegisterCardRequest.cardNumberEditText,
                    masterpassRegisterCardRequest.expMonth,
                    masterpassRegisterCardRequest.expYear,
                    masterpassRegisterCardRequest.cardName,
                    masterpassRegisterCardRequest.referenceNo,
                    masterpassRegisterCardRequest.cardHolderName,
                    masterpassRegisterCardRequest.cvvEditText,
                    masterpassRegisterCardRequest.termsAndConditions,
                    registerCardListener);
            // The JSON is only built when logging is on, so no Gson work happens otherwise; it
            // carries the reference number, expiry month and year, card name and holder name, and
            // not the token, card number, CVV or terms fields.
            if (MasterPassLogger.isLogActive) {
                JsonObject requestJson = new JsonObject();
                requestJson.addProperty("referenceNo", masterpassRegisterCardRequest.referenceNo);
                requestJson.addProperty("expMonth", masterpassRegisterCardRequest.expMonth);
                requestJson.addProperty("expYear", masterpassRegisterCardRequest.expYear);
                requestJson.addProperty("cardName", masterpassRegisterCardRequest.cardName);
                requestJson.addProperty("cardHolderName", masterpassRegisterCardRequest.cardHolderName);
                // The tag is the shared request tag with a per-method suffix, and a new Gson
                // instance is created for each logged request.
                Log.d(MasterPassLogger.TAG_REQUEST + "_registerCard", new Gson().toJson(requestJson));
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MasterpassUpdateUserResponse> updateUser(MasterpassUpdateUserRequest masterpassUpdateUserRequest) {
        return Flowable.create(emitter -> {
            UpdateUserAdapter updateUserListener = new UpdateUserAdapter(this, emitter);
            // A true flag sends userValue as USER_ID and false sends it as MSISDN, so the same
            // string is read differently by the service depending on this flag.
            ValueType valueType = masterpassUpdateUserRequest.isValueUserIdOrMsisdn ? ValueType.USER_ID : ValueType.MSISDN;
            masterPassServices.updateUser(masterpassUpdateUserRequest.paymentToken, masterpassUpdateUserRequest.userValue, valueType, masterpassUpdateUserRequest.referenceNo, updateUserListener);
            MasterPassLogger.logRequestWithUserValue("updateUser", masterpassUpdateUserRequest.paymentToken, masterpassUpdateUserRequest.referenceNo, masterpassUpdateUserRequest.userValue);
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MasterpassDeleteCardResponse> deleteCard(MasterpassDeleteCardRequest masterpassDeleteCardRequest) {
        return Flowable.create(emitter -> {
            DeleteCardAdapter deleteCardListener = new DeleteCardAdapter(this, emitter);
            masterPassServices.deleteCard(masterpassDeleteCardRequest.paymentToken, masterpassDeleteCardRequest.cardName, masterpassDeleteCardRequest.referenceNo, deleteCardListener);
            // The card name goes into the logger's user-value argument, the same slot updateUser
            // fills with userValue.
            MasterPassLogger.logRequestWithUserValue("deleteCard", masterpassDeleteCardRequest.paymentToken, masterpassDeleteCardRequest.referenceNo, masterpassDeleteCardRequest.cardName);
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MasterpassResendOtpResponse> resendOtp(MasterpassResendOtpRequest masterpassResendOtpRequest) {
        return Flowable.create(emitter -> {
            ResendOtpAdapter resendOtpListener = new ResendOtpAdapter(this, emitter);
            // Only the reference number is sent; the token slot of the log is left empty.
            masterPassServices.resendOtp(masterpassResendOtpRequest.referenceNo, resendOtpListener);
            MasterPassLogger.logRequest("resendOtp", "", masterpassResendOtpRequest.referenceNo);
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MasterpassPurchaseResponse> purchase(MasterpassPurchaseRequest masterpassPurchaseRequest) {
        return Flowable.create(emitter -> {
            PurchaseAdapter purchaseListener = new PurchaseAdapter(this, emitter);
            masterPassServices.purchase(masterpassPurchaseRequest.paymentToken, masterpassPurchaseRequest.cardName, masterpassPurchaseRequest.amount, masterpassPurchaseRequest.orderNo, masterpassPurchaseRequest.referenceNo, purchaseListener);
            // Same pattern as registerCard: the log JSON, built only when logging is on, holds the
            // reference number, amount, order number and card name, but not the payment token.
            if (MasterPassLogger.isLogActive) {
                JsonObject requestJson = new JsonObject();
                requestJson.addProperty("referenceNo", masterpassPurchaseRequest.referenceNo);
                requestJson.addProperty("amount", masterpassPurchaseRequest.amount);
                requestJson.addProperty("orderNo", masterpassPurchaseRequest.orderNo);
                requestJson.addProperty("cardName", masterpassPurchaseRequest.cardName);
                Log.d(MasterPassLogger.TAG_REQUEST + "_purchase", new Gson().toJson(requestJson));
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Boolean> isUserRegistered(String msisdn) {
        // Runs when isUserRegistered is called, even if the returned Flowable is never subscribed;
        // no registration lookup is made, and the Flowable always emits true and then completes.
        masterPassServices.setMsisdn(msisdn);
        return Flowable.just(true);
    }
}
