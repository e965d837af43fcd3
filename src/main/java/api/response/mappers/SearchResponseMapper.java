package api.response.mappers;

import com.cytavex.androidside.data.exception.LoginExpiredException;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermResponse;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.util.TextFormatter;
import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import java.util.List;

import javax.inject.Inject;

import n.c.a;

public class SearchResponseMapper {

    public ApiService apiService;
    public NetworkHelper networkUtils;

    @Inject
    public SearchResponseMapper(ApiService apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    // Falls back to an empty response instead of an error
    public static a mapSearchTerm(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((HotelSearchTermResponse) baseResponse.data);
            }
        }
        // Every other status, "LoginExpired" included, and a successful response without data
        // return a new HotelSearchTermResponse. The server's error message is dropped.
        return d_2.c(new HotelSearchTermResponse());
    }

    public static a mapListResult(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapListValues(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapListOptions(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapListEntries(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    /**
     * Only this mapper turns "LoginExpired" into LoginExpiredException; the other list mappers in
     * this class send it to fromError.
     */
    public static a mapLoginResult(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        } else if (baseResponse.status.equals("LoginExpired")) {
            return d_2.a(new LoginExpiredException());
        }
        // Other failing statuses, and a successful response with null data, end here.
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapItemListValues(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapListItemsResult(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    /**
     * This takes a list directly, not a response. A null list throws NullPointerException, and an
     * empty list gives TextFormatter.empty() instead of being passed on.
     */
    public static a mapNonEmptyList(List result) {
        if (!result.isEmpty()) {
            return d_2.c(result);
        } else {
            return TextFormatter.empty();
        }
    }
}
