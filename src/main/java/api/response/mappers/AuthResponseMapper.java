package api.response.mappers;

import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.model.LoginResponse;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import javax.inject.Inject;

import n.c.a;

import static app.shared.response.error.ResponseErrors.emptyResponse;
import static app.shared.response.error.ResponseErrors.errorResponse;

/**
 * Maps wrapped responses for auth calls. Each mapper casts data to the type the caller expects, so
 * a payload of another type throws ClassCastException at the cast.
 */
public class AuthResponseMapper {

    public ApiService apiService;
    public NetworkHelper networkUtils;

    @Inject
    public AuthResponseMapper(ApiService apiService, NetworkHelper networkUtils) {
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

    public static a mapBooleanResponse(CytavexResponseModel responseModel) {
        // The status comparison is exact and case-sensitive. A null status throws
        // NullPointerException here instead of reaching errorResponse.
        if (responseModel.status.equals("Success")) {
            if (responseModel.data != null) {
                return d_2.c((Boolean) responseModel.data);
            }
            // A Success with no data goes to emptyResponse, a separate path from errorResponse, so
            // an empty reply is not reported as a failure.
            return emptyResponse();
        } else {
            return errorResponse(responseModel);
        }
    }

    /**
     * This has the same three-way split as mapBooleanResponse: Success with data, Success without
     * data, and any other status.
     */
    public static a mapBooleanStatus(CytavexResponseModel response) {
        if (response.status.equals("Success")) {
            if (response.data != null) {
                return d_2.c((Boolean) response.data);
            }
            return emptyResponse();
        }
        return errorResponse(response);
    }

    public static a mapBooleanData(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return d_2.c((Boolean) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static a mapBooleanOutcome(CytavexResponseModel response) {
        if (response.status.equals("Success")) {
            if (response.data != null) {
                return d_2.c((Boolean) response.data);
            }
            return emptyResponse();
        }
        return errorResponse(response);
    }

    /**
     * This follows the same rule as the Boolean mappers, with data cast to User.
     */
    public static a mapUserResponse(CytavexResponseModel response) {
        if (response.status.equals("Success")) {
            if (response.data != null) {
                return d_2.c((User) response.data);
            }
            return emptyResponse();
        }
        return errorResponse(response);
    }

    public static a mapBooleanConfirmation(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return d_2.c((Boolean) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    /**
     * Data is cast to LoginResponse. Null data on Success still gives emptyResponse, not an error.
     */
    public static a mapLoginResponse(CytavexResponseModel response) {
        if (response.status.equals("Success")) {
            if (response.data != null) {
                return d_2.c((LoginResponse) response.data);
            }
            return emptyResponse();
        }
        return errorResponse(response);
    }

    public static a mapLoginResult(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return d_2.c((LoginResponse) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static a mapBooleanVerification(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return d_2.c((Boolean) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static a mapUserProfile(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return d_2.c((User) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

}
