/*
 * Maps a payment-token reply to a one-item Flowable of GeneratePaymentTokenResponseData and fails
 * the stream in every other case.
 */
package api.response.mappers;

import com.cytavex.androidside.data.exception.ApiWarningException;
import com.cytavex.androidside.domain.model.GeneratePaymentTokenResponseData;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import static app.shared.response.error.ResponseErrors.errorResponse;

public class PaymentTokenResponseMapper {
    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    @Inject
    public PaymentTokenResponseMapper(CytavexApi apiService, NetworkHelper networkUtils) {
        this.apiService = apiService;
        this.networkUtils = networkUtils;
    }
    /**
     *
     *
     * MAPPERS
     *
     *
     **/

    public static Publisher mapPaymentTokenResponse(CytavexResponseModel responseModel) {
        // A null status throws NullPointerException here rather than reaching either error branch.
        if (responseModel.status.equals("Success")) {
            if (responseModel.data != null) {
                return Flowable.just((GeneratePaymentTokenResponseData) responseModel.data);
            } else {
                // A "Success" reply without data becomes an ApiWarningException carrying the
                // server's userMessage, so the subscriber gets a warning instead of an empty
                // stream.
                final ApiWarningException warningException = new ApiWarningException(responseModel.userMessage);
                return Flowable.error(warningException);
            }
        } else {
            // Any status other than exactly "Success" goes to the shared error publisher.
            return errorResponse(responseModel);
        }
    }

}
