/*
 * Maps search, list and login replies into RxJava publishers. Most mappers emit data as a raw List
 * on "Success" with data and pass everything else to errorResponse. mapSearchTerm never fails on
 * status, and mapLoginResult adds a "LoginExpired" branch. mapNonEmptyList filters a list that has
 * already been extracted.
 */
package api.response.mappers;

import static app.shared.response.error.ResponseErrors.emptyResponse;
import static app.shared.response.error.ResponseErrors.errorResponse;

import com.cytavex.androidside.data.exception.LoginExpiredException;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermResponse;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class SearchResponseMapper {

    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    /**
     * Built by the injection framework; the static mappers run without an instance.
     */
    @Inject
    public SearchResponseMapper(CytavexApi apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    // Falls back to an empty response instead of an error
    public static Publisher mapSearchTerm(CytavexResponseModel baseResponse) {
        // Any other status, and a success with null data, both end in a new default
        // HotelSearchTermResponse. The reply's status and messages are not passed on.
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((HotelSearchTermResponse) baseResponse.data);
            }
        }
        return Flowable.just(new HotelSearchTermResponse());
    }

    /**
     * Same body as mapListValues, mapListOptions, mapListEntries, mapItemListValues and
     * mapListItemsResult.
     */
    public static Publisher mapListResult(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapListValues(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapListOptions(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapListEntries(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapLoginResult(CytavexResponseModel baseResponse) {
        // The "Success" check comes first, so a success with null data skips the "LoginExpired"
        // branch and falls through to errorResponse.
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        } else if (baseResponse.status.equals("LoginExpired")) {
            return Flowable.error(new LoginExpiredException());
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapItemListValues(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapListItemsResult(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * This takes a list directly, not a response. A null list throws NullPointerException, and an
     * empty list gives emptyResponse() instead of being passed on.
     */
    public static Publisher mapNonEmptyList(List result) {
        // A list that holds only null elements is not empty, so it is emitted.
        if (!result.isEmpty()) {
            return Flowable.just(result);
        } else {
            return emptyResponse();
        }
    }
}
