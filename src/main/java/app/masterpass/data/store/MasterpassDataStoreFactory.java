/*
 * Runs the card-payment calls as reactive streams. generatePaymentToken obtains a
 * GeneratePaymentTokenResponseData through the ticket-result service. Each other instance method
 * copies that object's session into its request, its token into most requests and its user into
 * one, then sends the request through masterpassService. Every reply gets the same conversion: a
 * serviceError becomes a MasterpassException built from its description and code, an internalError
 * becomes one built from its description and code with the flag true, and otherwise the reply is
 * emitted. The two static helpers apply that conversion to a reply obtained elsewhere.
 */
package app.masterpass.data.store;

import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.data.exception.GenerateTokenNullException;
import com.cytavex.androidside.data.exception.MasterpassException;
import com.cytavex.androidside.domain.model.GeneratePaymentTokenRequestData;
import com.cytavex.androidside.domain.model.GeneratePaymentTokenResponseData;
import com.cytavex.androidside.domain.model.MasterpassCheckRequest;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardRequest;
import com.cytavex.androidside.domain.model.MasterpassGetCardsRequest;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientRequest;
import com.cytavex.androidside.domain.model.MasterpassPurchaseRequest;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardResponse;
import com.cytavex.androidside.domain.model.MasterpassResendOtpRequest;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.PaymentTokenResponseMapper;
import app.ticketresult.datastore.TicketResultApiService;
import app.shared.response.error.ResponseErrors;
import app.util.TextFormatter;

import io.reactivex.Flowable;

import javax.inject.Inject;
import org.reactivestreams.Publisher;

public class MasterpassDataStoreFactory {

    /**
     * Source of masterpassService, the client that every card request except the token request
     * goes through.
     */
    public final MasterpassApiDataSource masterpassDataStore;
    public final CytavexSession session;
    /**
     * Supplies the PaymentTokenResponseMapper whose network check and API service
     * generatePaymentToken uses.
     */
    public final TicketResultApiService apiPaymentTokenDataStore;

    @Inject
    public MasterpassDataStoreFactory(TicketResultApiService apiPaymentTokenDataStore, MasterpassApiDataSource masterpassDataStore, CytavexSession session) {
        this.apiPaymentTokenDataStore = apiPaymentTokenDataStore;
        this.masterpassDataStore = masterpassDataStore;
        this.session = session;
    }

    /**
     * Produces the token data that the card methods below take as dataAuth, mapping the API reply
     * through mapPaymentTokenResponse.
     */
    public Flowable<GeneratePaymentTokenResponseData> generatePaymentToken(GeneratePaymentTokenRequestData generatePaymentTokenRequestData) {
        PaymentTokenResponseMapper apiService = apiPaymentTokenDataStore.apiService;
        // Without a connection the request is not sent at all
        Flowable<GeneratePaymentTokenResponseData> paymentToken = apiService.networkUtils.isOnline()
                ? apiService.apiService.generatePaymentToken(new CytavexRequestModel<>(generatePaymentTokenRequestData)).flatMap(PaymentTokenResponseMapper::mapPaymentTokenResponse)
                : ResponseErrors.offlineResponse();
        // A mapped reply whose token is null ends the stream with GenerateTokenNullException, so
        // it never reaches the card calls that copy that token into their requests; a non-null
        // token is emitted unchanged.
        return paymentToken.flatMap(result -> {
            if (result.token == null) {
                return Flowable.error(new GenerateTokenNullException());
            }
            return Flowable.just(result);
        });
    }


    /**
     * Writes the token and session from dataAuth into the caller's request object before sending
     * it, so that object stays changed even if the call later fails. A null dataAuth throws
     * NullPointerException before any request is made.
     */
    public Publisher checkCard(MasterpassCheckRequest checkRequestData, GeneratePaymentTokenResponseData dataAuth) {
        checkRequestData.paymentToken = dataAuth.token;
        checkRequestData.referenceNo = dataAuth.session;

        // serviceError is checked first, so when both errors are set the service description and
        // code are reported. The internal-error path passes true as the third argument. A reply
        // with neither error is emitted as is.
        return this.masterpassDataStore.masterpassService.checkMasterPass(checkRequestData).flatMap(result -> {
            if (result.serviceError != null) {
                return Flowable.error(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return Flowable.error(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return Flowable.just(result);
        });
    }

    /**
     * Unlike checkCard, only the session is copied into the request; no payment token is set here.
     */
    public Publisher validateTransaction(MasterpassValidateTransactionRequest validateUserData, GeneratePaymentTokenResponseData dataAuth) {
        validateUserData.referenceNo = dataAuth.session;

        // Same error conversion as checkCard: serviceError wins over internalError, and either one
        // turns the reply into a failing stream.
        return this.masterpassDataStore.masterpassService.validateTransaction(validateUserData).flatMap(result -> {
            if (result.serviceError != null) {
                return Flowable.error(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return Flowable.error(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return Flowable.just(result);
        });
    }

    /**
     * Applies the card-call error conversion to a validation response the caller already holds,
     * for example as a flatMap function; it sends nothing. A response with serviceError set yields
     * a MasterpassException from that error's description and code, even if internalError is also
     * set.
     */
    public static Publisher toValidateTransaction3DResult(MasterpassValidateTransaction3DResponse validateTransaction3DResponse){
        if (validateTransaction3DResponse.serviceError != null) {
            return Flowable.error(new MasterpassException(validateTransaction3DResponse.serviceError.getResponseDesc(), validateTransaction3DResponse.serviceError.getResponseCode()));
        } else if (validateTransaction3DResponse.internalError != null) {
            return Flowable.error(new MasterpassException(validateTransaction3DResponse.internalError.getErrorDesc(), validateTransaction3DResponse.internalError.getErrorCode(), true));
        } else {
           return Flowable.just(validateTransaction3DResponse);
        }
    }        

    /**
     * Copies token and session into the request and then converts the linkCardToClient reply as
     * checkCard does; a request object reused across calls keeps the last values written.
     */
    public Publisher linkCardToClient(MasterpassLinkCardToClientRequest linkCardToClientRequestData, GeneratePaymentTokenResponseData dataAuth) {
        linkCardToClientRequestData.paymentToken = dataAuth.token;
        linkCardToClientRequestData.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.linkCardToClient(linkCardToClientRequestData).flatMap(result -> {
            if (result.serviceError != null) {
                return Flowable.error(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return Flowable.error(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return Flowable.just(result);
        });
    }

    /**
     * Fills token and session the same way as linkCardToClient, then passes the card-list reply
     * through the shared error conversion.
     */
    public Publisher getCards(MasterpassGetCardsRequest getCardsRequestData, GeneratePaymentTokenResponseData dataAuth) {
        getCardsRequestData.paymentToken = dataAuth.token;
        getCardsRequestData.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.getCards(getCardsRequestData).flatMap(result -> {
            if (result.serviceError != null) {
                return Flowable.error(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return Flowable.error(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return Flowable.just(result);
        });
    }
    
    /**
     * Sets token and session on the registration request; the reply goes through the same
     * conversion that toRegisterCardResult applies to a response obtained elsewhere.
     */
    public Publisher registerCard(MasterpassRegisterCardRequest masterpassRegisterCardRequest, GeneratePaymentTokenResponseData dataAuth) {
        masterpassRegisterCardRequest.paymentToken = dataAuth.token;
        masterpassRegisterCardRequest.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.registerCard(masterpassRegisterCardRequest).flatMap(result -> {
            if (result.serviceError != null) {
                return Flowable.error(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return Flowable.error(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
           return Flowable.just(result);
        });
    }

    /**
     * Static form of the registerCard reply check, usable on a MasterpassRegisterCardResponse that
     * did not come from registerCard; serviceError is tested before internalError.
     */
    public static Publisher toRegisterCardResult(MasterpassRegisterCardResponse registerCardResponse) {
        if (registerCardResponse.serviceError != null) {
            return Flowable.error(new MasterpassException(registerCardResponse.serviceError.getResponseDesc(), registerCardResponse.serviceError.getResponseCode()));
        } else if (registerCardResponse.internalError != null) {
            return Flowable.error(new MasterpassException(registerCardResponse.internalError.getErrorDesc(), registerCardResponse.internalError.getErrorCode(), true));
        } else {
            return Flowable.just(registerCardResponse);
        }
    }

    /**
     * The only call that also copies dataAuth.user, into userValue. It also sets
     * isValueUserIdOrMsisdn to true, so whatever the caller put in those two fields is
     * overwritten.
     */
    public Publisher updateUser(MasterpassUpdateUserRequest masterpassUpdateUserRequest, GeneratePaymentTokenResponseData dataAuth) {
        masterpassUpdateUserRequest.paymentToken = dataAuth.token;
        masterpassUpdateUserRequest.referenceNo = dataAuth.session;
        masterpassUpdateUserRequest.userValue = dataAuth.user;
        masterpassUpdateUserRequest.isValueUserIdOrMsisdn = true;

        // serviceError takes priority over internalError here too; with neither set, the reply is
        // emitted unchanged.
        return this.masterpassDataStore.masterpassService.updateUser(masterpassUpdateUserRequest).flatMap(result -> {
            if (result.serviceError != null) {
                return Flowable.error(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return Flowable.error(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return Flowable.just(result);
        });
    }

    /**
     * Token and session are copied in before the delete request is sent.
     */
    public Publisher deleteCard(MasterpassDeleteCardRequest masterpassDeleteCardRequest, GeneratePaymentTokenResponseData dataAuth) {
        masterpassDeleteCardRequest.paymentToken = dataAuth.token;
        masterpassDeleteCardRequest.referenceNo = dataAuth.session;

        // Builds each exception in a local before wrapping it, but the descriptions, codes and
        // flag match the other card calls.
        return this.masterpassDataStore.masterpassService.deleteCard(masterpassDeleteCardRequest).flatMap(result -> {
            if (result.serviceError != null) {
                MasterpassException masterpassException = new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode());
                return Flowable.error(masterpassException);
            } else if (result.internalError != null) {
                MasterpassException masterpassException = new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true);
                return Flowable.error(masterpassException);
            }
            return Flowable.just(result);
        });
    }

    /**
     * Like validateTransaction, copies only the session; any paymentToken already on the request
     * is left as the caller set it.
     */
    public Publisher resendOtp(MasterpassResendOtpRequest masterpassResendOtpRequest, GeneratePaymentTokenResponseData dataAuth) {
        masterpassResendOtpRequest.referenceNo = dataAuth.session;

        // Same conversion as the other card calls; a reply carrying both errors reports only the
        // serviceError.
        return this.masterpassDataStore.masterpassService.resendOtp(masterpassResendOtpRequest).flatMap(result -> {
            if (result.serviceError != null) {
                return Flowable.error(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return Flowable.error(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
           return Flowable.just(result);
        });
    }

    /**
     * Copies token and session into the purchase request. If dataAuth came from
     * generatePaymentToken, its token is non-null, since a null token fails that stream.
     */
    public Publisher purchase(MasterpassPurchaseRequest masterpassPurchaseRequest, GeneratePaymentTokenResponseData dataAuth) {
        masterpassPurchaseRequest.paymentToken = dataAuth.token;
        masterpassPurchaseRequest.referenceNo = dataAuth.session;

        // A purchase reply with serviceError or internalError becomes a MasterpassException error;
        // otherwise it is emitted to the subscriber.
        return this.masterpassDataStore.masterpassService.purchase(masterpassPurchaseRequest).flatMap(result -> {
            if (result.serviceError != null) {
                return Flowable.error(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return Flowable.error(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return Flowable.just(result);
        });
    }
}
