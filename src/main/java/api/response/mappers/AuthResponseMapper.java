/*
 * Static mappers that unwrap a CytavexResponseModel envelope into a Publisher for a reactive
 * chain, for use as the function given to flatMap. Every mapper here follows one three-way rule. A
 * status of exactly "Success" with non-null data emits that data, cast to the expected type, as a
 * single Flowable item. "Success" with null data returns emptyResponse(), and any other status
 * returns errorResponse(model). The constructor stores the injected api service and network
 * helper, but the static mappers never read them.
 */
package api.response.mappers;

import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.model.LoginResponse;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import static app.shared.response.error.ResponseErrors.emptyResponse;
import static app.shared.response.error.ResponseErrors.errorResponse;

public class AuthResponseMapper {

    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    /**
     * Built through javax.inject; the two public fields are assigned only here and hold the
     * injected collaborators for instance code.
     */
    @Inject
    public AuthResponseMapper(CytavexApi apiService, NetworkHelper networkUtils) {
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

    public static Publisher mapBooleanResponse(CytavexResponseModel responseModel) {
        // The status match is exact and case-sensitive, so "success" falls to errorResponse. A
        // null status throws NullPointerException here instead of producing an error stream.
        if (responseModel.status.equals("Success")) {
            if (responseModel.data != null) {
                // The cast runs before Flowable.just, so data of another type throws
                // ClassCastException from this method rather than reaching subscribers as onError.
                return Flowable.just((Boolean) responseModel.data);
            }
            // A successful call with no payload is not treated as a failure here, unlike the
            // warning-raising mappers in PurchaseResponseMapper.
            return emptyResponse();
        } else {
            return errorResponse(responseModel);
        }
    }

    /**
     * Same decision rule and Boolean cast as mapBooleanResponse; mapBooleanData,
     * mapBooleanOutcome, mapBooleanConfirmation and mapBooleanVerification repeat it too.
     */
    public static Publisher mapBooleanStatus(CytavexResponseModel response) {
        if (response.status.equals("Success")) {
            if (response.data != null) {
                return Flowable.just((Boolean) response.data);
            }
            return emptyResponse();
        }
        return errorResponse(response);
    }

    public static Publisher mapBooleanData(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return Flowable.just((Boolean) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static Publisher mapBooleanOutcome(CytavexResponseModel response) {
        if (response.status.equals("Success")) {
            if (response.data != null) {
                return Flowable.just((Boolean) response.data);
            }
            return emptyResponse();
        }
        return errorResponse(response);
    }

    /**
     * Same rule, but the payload is cast to User.
     */
    public static Publisher mapUserResponse(CytavexResponseModel response) {
        if (response.status.equals("Success")) {
            if (response.data != null) {
                return Flowable.just((User) response.data);
            }
            return emptyResponse();
        }
        return errorResponse(response);
    }

    public static Publisher mapBooleanConfirmation(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return Flowable.just((Boolean) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    /**
     * Same rule with a LoginResponse payload; mapLoginResult below is identical.
     */
    public static Publisher mapLoginResponse(CytavexResponseModel response) {
        if (response.status.equals("Success")) {
            if (response.data != null) {
                return Flowable.just((LoginResponse) response.data);
            }
            return emptyResponse();
        }
        return errorResponse(response);
    }

    public static Publisher mapLoginResult(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return Flowable.just((LoginResponse) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static Publisher mapBooleanVerification(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return Flowable.just((Boolean) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    /**
     * Identical to mapUserResponse.
     */
    public static Publisher mapUserProfile(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return Flowable.just((User) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

}
