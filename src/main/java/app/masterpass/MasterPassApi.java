/*
 * Declares the Masterpass wallet operations as RxJava Flowables, each taking one request model and
 * giving one response model. Streams fed by adapters built on MasterpassListenerAdapter emit one
 * response and then complete, for errors as well as for success.
 */
package app.masterpass;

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

import io.reactivex.Flowable;

/**
 * The Masterpass wallet calls as streams; MasterPassServicesImpl serves them from the SDK.
 */
public interface MasterPassApi {
    /**
     * A wallet error arrives as a normal emission with serviceError or internalError set, not
     * through onError, so subscribers must check which field of the response is filled.
     */
    Flowable<MasterpassCheckResponse> checkMasterPass(MasterpassCheckRequest request);

    Flowable<MasterpassValidateTransactionResponse> validateTransaction(MasterpassValidateTransactionRequest request);

    /**
     * This is the only call here that also takes the current activity.
     */
    Flowable<MasterpassValidateTransaction3DResponse> validateTransaction3D(MasterpassValidateTransaction3DRequest request, CytavexActivity activity);

    /**
     * LinkCardToClientAdapter has no onSuccess of its own, so this stream emits only through the
     * inherited onVerifyUser, onServiceError or onInternalError callbacks.
     */
    Flowable<MasterpassLinkCardToClientResponse> linkCardToClient(MasterpassLinkCardToClientRequest request);

    Flowable<MasterpassGetCardsResponse> getCards(MasterpassGetCardsRequest request);

    Flowable<MasterpassRegisterCardResponse> registerCard(MasterpassRegisterCardRequest request);

    /**
     * UpdateUserAdapter likewise has no onSuccess, so the emitted response carries a verify result
     * or an error.
     */
    Flowable<MasterpassUpdateUserResponse> updateUser(MasterpassUpdateUserRequest request);

    Flowable<MasterpassDeleteCardResponse> deleteCard(MasterpassDeleteCardRequest request);

    Flowable<MasterpassResendOtpResponse> resendOtp(MasterpassResendOtpRequest request);

    Flowable<MasterpassPurchaseResponse> purchase(MasterpassPurchaseRequest request);

    /**
     * This is the only call that takes a bare msisdn string instead of a request model, and it
     * yields a plain Boolean.
     */
    Flowable<Boolean> isUserRegistered(String msisdn);
}
