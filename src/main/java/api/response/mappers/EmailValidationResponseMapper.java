package api.response.mappers;

import com.cytavex.androidside.domain.entity.EmailValidation;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import javax.inject.Inject;

import n.c.a;

import static app.shared.response.error.ResponseErrors.errorResponse;

public class EmailValidationResponseMapper {

    public ApiService apiService;
    public NetworkHelper networkUtils;

    @Inject
    public EmailValidationResponseMapper(ApiService apiService, NetworkHelper networkUtils) {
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

    public static a mapEmailValidationResponse(CytavexResponseModel response) {
        // A Success status with null data goes to errorResponse, not to an empty result. Data must
        // be an EmailValidation, or the cast throws ClassCastException.
        if (response.status.equals("Success") && response.data != null) {
            return d_2.c((EmailValidation) response.data);
        }
        return errorResponse(response);
    }

}
