/*
 * Two static mappers turn a CytavexResponseModel into a publisher of its data as a raw List, or
 * into errorResponse. They share one body and differ only in name.
 */
package api.response.mappers;

import static app.shared.response.error.ResponseErrors.errorResponse;

import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

/**
 * Both mappers pass data on only for a "Success" status with non-null data. Every other case,
 * including a successful response without data, goes to errorResponse.
 */
public class CollectionResponseMapper {

    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    @Inject
    public CollectionResponseMapper(CytavexApi apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    public static Publisher mapList(CytavexResponseModel baseResponse) {
        // Exact, case-sensitive match; a null status throws NullPointerException before any other
        // check.
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        // A non-List data value never gets here: it throws ClassCastException at the cast above.
        return errorResponse(baseResponse);
    }

    /**
     * Example: status "Success" with an empty list emits that empty list, since only null data is
     * refused.
     */
    public static Publisher mapListItems(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

}
