package api.response.mappers;

import com.cytavex.androidside.data.exception.ApiErrorException;
import com.cytavex.androidside.data.exception.LoginExpiredException;
import com.cytavex.androidside.domain.entity.Session;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.util.TextFormatter;
import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import java.util.List;

import javax.inject.Inject;

import n.c.a;

/**
 * Session mappers. Unlike MiscResponseMapper, mapSession and mapList treat a "Success" with null
 * data as an error.
 */
public class SessionResponseMapper {

    /**
     * This is the message of the ApiErrorException raised when the status is "Unknown".
     */
    public static final String CONNECTION_ERROR = "Bağlantı Hatası";

    public ApiService apiService;
    public NetworkHelper networkUtils;

    @Inject
    public SessionResponseMapper(ApiService apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    public static a mapBooleanFlag(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((Boolean) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    /**
     * A "Success" response without data falls through to TextFormatter.fromError, the same as a
     * failed status.
     */
    public static a mapSession(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((Session) baseResponse.data);
            }
        }

        return TextFormatter.fromError(baseResponse);
    }

    // Emits the list as the single element of an array source
    public static a mapListOrError(CytavexResponseModel baseResponse) {
        // Only a status other than "Success" reaches the LoginExpired and Unknown checks. A
        // "Success" with null data skips them and ends in fromError.
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.a(new List[]{(List) baseResponse.data});
            }
        } else if (baseResponse.status.equals("LoginExpired")) {
            return d_2.a(new LoginExpiredException());
        } else if (baseResponse.status.equals("Unknown")) {
            return d_2.a(new ApiErrorException(CONNECTION_ERROR));
        }

        // Every other status, and a successful response with null data, ends here.
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }

        return TextFormatter.fromError(baseResponse);
    }

    /**
     * mapBooleanValue and mapBoolean keep the empty() path for null data, unlike mapSession and
     * mapList.
     */
    public static a mapBooleanValue(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((Boolean) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapBoolean(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((Boolean) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }
}
