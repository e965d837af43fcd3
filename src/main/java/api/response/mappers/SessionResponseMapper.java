/*
 * Maps session, boolean and list replies into RxJava publishers. The boolean mappers treat a
 * "Success" without data as emptyResponse(), while mapSession and mapList send it to
 * errorResponse. mapListOrError also turns the "LoginExpired" and "Unknown" statuses into their
 * own exceptions before falling back to errorResponse.
 */
package api.response.mappers;

import static app.shared.response.error.ResponseErrors.emptyResponse;
import static app.shared.response.error.ResponseErrors.errorResponse;

import com.cytavex.androidside.data.exception.ApiErrorException;
import com.cytavex.androidside.data.exception.LoginExpiredException;
import com.cytavex.androidside.domain.entity.Session;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class SessionResponseMapper {

    /**
     * The message given to ApiErrorException when mapListOrError sees the status "Unknown".
     */
    public static final String CONNECTION_ERROR = "Bağlantı Hatası";

    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    @Inject
    public SessionResponseMapper(CytavexApi apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    /**
     * Example: "Success" with null data gives emptyResponse(); any other status gives
     * errorResponse.
     */
    public static Publisher mapBooleanFlag(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((Boolean) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * A "Success" response without data falls through to errorResponse, the same as a
     * failed status.
     */
    public static Publisher mapSession(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((Session) baseResponse.data);
            }
        }

        return errorResponse(baseResponse);
    }

    // Emits the list as the single element of an array source
    public static Publisher mapListOrError(CytavexResponseModel baseResponse) {
        // The checks run in the order Success, LoginExpired, Unknown. A Success with null data
        // skips the later branches and ends at errorResponse.
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.fromArray(new List[]{(List) baseResponse.data});
            }
        } else if (baseResponse.status.equals("LoginExpired")) {
            return Flowable.error(new LoginExpiredException());
        } else if (baseResponse.status.equals("Unknown")) {
            // For "Unknown", the fixed CONNECTION_ERROR text replaces any server message, and
            // errorResponse is not called.
            return Flowable.error(new ApiErrorException(CONNECTION_ERROR));
        }

        return errorResponse(baseResponse);
    }

    /**
     * Unlike mapListOrError, a "LoginExpired" status here goes to errorResponse like any other
     * failure.
     */
    public static Publisher mapList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }

        return errorResponse(baseResponse);
    }

    /**
     * Same steps as mapBooleanFlag.
     */
    public static Publisher mapBooleanValue(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((Boolean) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * Same steps as mapBooleanFlag.
     */
    public static Publisher mapBoolean(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((Boolean) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }
}
