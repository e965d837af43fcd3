package api.response.mappers;

import com.cytavex.androidside.data.exception.ApiWarningException;
import com.cytavex.androidside.domain.model.GeneratePaymentTokenResponseData;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import javax.inject.Inject;

import n.c.a;

import static app.shared.response.error.ResponseErrors.errorResponse;

public class PaymentTokenResponseMapper {
    public ApiService apiService;
    public NetworkHelper networkUtils;

    @Inject
    public PaymentTokenResponseMapper(ApiService apiService, NetworkHelper networkUtils) {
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

    public static a mapPaymentTokenResponse(CytavexResponseModel responseModel) {
        // A Success without data becomes an ApiWarningException carrying userMessage instead of
        // errorResponse. Any other status goes to errorResponse. A null status throws
        // NullPointerException at equals.
        if (responseModel.status.equals("Success")) {
            if (responseModel.data != null) {
                return d_2.c((GeneratePaymentTokenResponseData) responseModel.data);
            } else {
                final ApiWarningException warningException = new ApiWarningException(responseModel.userMessage);
                return d_2.a(warningException);
            }
        } else {
            return errorResponse(responseModel);
        }
    }

}
