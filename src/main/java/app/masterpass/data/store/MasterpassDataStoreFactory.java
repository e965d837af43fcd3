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
import app.util.TextFormatter;

import i.a.d_2;

import javax.inject.Inject;

/**
 * Each call copies the token and session from a generatePaymentToken result into the caller's
 * request. It then turns error fields in the reply into MasterpassException.
 */
public class MasterpassDataStoreFactory {

    public final MasterpassApiDataSource masterpassDataStore;
    public final CytavexSession session;
    public final TicketResultApiService apiPaymentTokenDataStore;

    @Inject
    public MasterpassDataStoreFactory(TicketResultApiService apiPaymentTokenDataStore, MasterpassApiDataSource masterpassDataStore, CytavexSession session) {
        this.apiPaymentTokenDataStore = apiPaymentTokenDataStore;
        this.masterpassDataStore = masterpassDataStore;
        this.session = session;
    }

    /**
     * With no connection, this ends in the no-connection error and no request is sent. A reply
     * whose token is null becomes GenerateTokenNullException, so a successful result carries a
     * non-null token.
     */
    public d_2<GeneratePaymentTokenResponseData> generatePaymentToken(GeneratePaymentTokenRequestData generatePaymentTokenRequestData) {
        PaymentTokenResponseMapper apiService = apiPaymentTokenDataStore.apiService;
        // Without a connection the request is not sent at all
        d_2<GeneratePaymentTokenResponseData> paymentToken = apiService.networkUtils.isConnected()
                ? apiService.apiService.generatePaymentToken(new CytavexRequestModel<>(generatePaymentTokenRequestData)).b(PaymentTokenResponseMapper::mapResponse)
                : TextFormatter.noConnectionError();
        // The null check runs on the already mapped result, after the mapping step.
        return paymentToken.b(result -> {
            if (result.token == null) {
                return d_2.a(new GenerateTokenNullException());
            }
            return d_2.c(result);
        });
    }


    /**
     * The request is changed in place: paymentToken and referenceNo are overwritten, so values the
     * caller set are lost. A null dataAuth throws NullPointerException before the call is made.
     */
    public n.c.a checkCard(MasterpassCheckRequest checkRequestData, GeneratePaymentTokenResponseData dataAuth) {
        checkRequestData.paymentToken = dataAuth.token;
        checkRequestData.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.checkMasterPass(checkRequestData).b(result -> {
            // serviceError is checked first, so when both errors are present only serviceError is
            // reported. Internal errors are built with the extra true argument, which service
            // errors never get.
            if (result.serviceError != null) {
                return d_2.a(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return d_2.a(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return d_2.c(result);
        });
    }

    /**
     * Only referenceNo is copied here; paymentToken on the request is left as the caller set it.
     */
    public n.c.a validateTransaction(MasterpassValidateTransactionRequest validateUserData, GeneratePaymentTokenResponseData dataAuth) {
        validateUserData.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.validateTransaction(validateUserData).b(result -> {
            if (result.serviceError != null) {
                return d_2.a(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return d_2.a(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return d_2.c(result);
        });
    }

    /**
     * This is static, so replies obtained elsewhere get the same error mapping. It sends no
     * request and does no connection check.
     */
    public static n.c.a toValidateTransaction3DResult(MasterpassValidateTransaction3DResponse validateTransaction3DResponse){
        if (validateTransaction3DResponse.serviceError != null) {
            return d_2.a(new MasterpassException(validateTransaction3DResponse.serviceError.getResponseDesc(), validateTransaction3DResponse.serviceError.getResponseCode()));
        } else if (validateTransaction3DResponse.internalError != null) {
            return d_2.a(new MasterpassException(validateTransaction3DResponse.internalError.getErrorDesc(), validateTransaction3DResponse.internalError.getErrorCode(), true));
        } else {
           return d_2.c(validateTransaction3DResponse);
        }
    }        

    public n.c.a linkCardToClient(MasterpassLinkCardToClientRequest linkCardToClientRequestData, GeneratePaymentTokenResponseData dataAuth) {
        linkCardToClientRequestData.paymentToken = dataAuth.token;
        linkCardToClientRequestData.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.linkCardToClient(linkCardToClientRequestData).b(result -> {
            if (result.serviceError != null) {
                return d_2.a(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return d_2.a(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return d_2.c(result);
        });
    }

    public n.c.a getCards(MasterpassGetCardsRequest getCardsRequestData, GeneratePaymentTokenResponseData dataAuth) {
        getCardsRequestData.paymentToken = dataAuth.token;
        getCardsRequestData.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.getCards(getCardsRequestData).b(result -> {
            if (result.serviceError != null) {
                return d_2.a(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return d_2.a(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return d_2.c(result);
        });
    }
    
    /**
     * The reply gets the same checks that toRegisterCardResult applies to replies obtained
     * elsewhere.
     */
    public n.c.a registerCard(MasterpassRegisterCardRequest masterpassRegisterCardRequest, GeneratePaymentTokenResponseData dataAuth) {
        masterpassRegisterCardRequest.paymentToken = dataAuth.token;
        masterpassRegisterCardRequest.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.registerCard(masterpassRegisterCardRequest).b(result -> {
            if (result.serviceError != null) {
                return d_2.a(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return d_2.a(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
           return d_2.c(result);
        });
    }

    /**
     * Same precedence as the instance calls: serviceError wins over internalError, and only the
     * internal case passes true.
     */
    public static n.c.a toRegisterCardResult(MasterpassRegisterCardResponse registerCardResponse) {
        if (registerCardResponse.serviceError != null) {
            return d_2.a(new MasterpassException(registerCardResponse.serviceError.getResponseDesc(), registerCardResponse.serviceError.getResponseCode()));
        } else if (registerCardResponse.internalError != null) {
            return d_2.a(new MasterpassException(registerCardResponse.internalError.getErrorDesc(), registerCardResponse.internalError.getErrorCode(), true));
        } else {
            return d_2.c(registerCardResponse);
        }
    }

    /**
     * Besides token and session, this overwrites userValue with dataAuth.user and always sets
     * isValueUserIdOrMsisdn to true, whatever the caller passed.
     */
    public n.c.a updateUser(MasterpassUpdateUserRequest masterpassUpdateUserRequest, GeneratePaymentTokenResponseData dataAuth) {
        masterpassUpdateUserRequest.paymentToken = dataAuth.token;
        masterpassUpdateUserRequest.referenceNo = dataAuth.session;
        masterpassUpdateUserRequest.userValue = dataAuth.user;
        masterpassUpdateUserRequest.isValueUserIdOrMsisdn = true;

        return this.masterpassDataStore.masterpassService.updateUser(masterpassUpdateUserRequest).b(result -> {
            if (result.serviceError != null) {
                return d_2.a(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return d_2.a(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return d_2.c(result);
        });
    }

    public n.c.a deleteCard(MasterpassDeleteCardRequest masterpassDeleteCardRequest, GeneratePaymentTokenResponseData dataAuth) {
        masterpassDeleteCardRequest.paymentToken = dataAuth.token;
        masterpassDeleteCardRequest.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.deleteCard(masterpassDeleteCardRequest).b(result -> {
            if (result.serviceError != null) {
                // Same precedence as the other calls: serviceError is reported even if
                // internalError is also set.
                MasterpassException masterpassException = new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode());
                return d_2.a(masterpassException);
            } else if (result.internalError != null) {
                MasterpassException masterpassException = new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true);
                return d_2.a(masterpassException);
            }
            return d_2.c(result);
        });
    }

    /**
     * As in validateTransaction, only referenceNo is copied and paymentToken is left untouched.
     */
    public n.c.a resendOtp(MasterpassResendOtpRequest masterpassResendOtpRequest, GeneratePaymentTokenResponseData dataAuth) {
        masterpassResendOtpRequest.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.resendOtp(masterpassResendOtpRequest).b(result -> {
            if (result.serviceError != null) {
                return d_2.a(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return d_2.a(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
           return d_2.c(result);
        });
    }

    /**
     * Same stamping and error mapping as the other calls. Nothing here checks the connection
     * before sending.
     */
    public n.c.a purchase(MasterpassPurchaseRequest masterpassPurchaseRequest, GeneratePaymentTokenResponseData dataAuth) {
        masterpassPurchaseRequest.paymentToken = dataAuth.token;
        masterpassPurchaseRequest.referenceNo = dataAuth.session;

        return this.masterpassDataStore.masterpassService.purchase(masterpassPurchaseRequest).b(result -> {
            if (result.serviceError != null) {
                return d_2.a(new MasterpassException(result.serviceError.getResponseDesc(), result.serviceError.getResponseCode()));
            } else if (result.internalError != null) {
                return d_2.a(new MasterpassException(result.internalError.getErrorDesc(), result.internalError.getErrorCode(), true));
            }
            return d_2.c(result);
        });
    }
}
