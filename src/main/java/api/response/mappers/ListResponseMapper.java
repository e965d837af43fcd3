/*
 * Three static mappers that each emit the reply's data as a raw List or pass the reply to
 * errorResponse. Their bodies are identical, so choosing one over another does not change the
 * result.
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
 * All three mappers follow one rule. Only a "Success" status with non-null data passes the data
 * on. Everything else, including a successful response with null data, goes to
 * errorResponse.
 */
public class ListResponseMapper {

    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    @Inject
    public ListResponseMapper(CytavexApi apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    /**
     * The status is compared first. With any status other than "Success" the data is never looked
     * at, even when present.
     */
    public static Publisher mapListPrimary(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                // The cast checks only that data is a List; the element types are not checked.
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * An empty list counts as data and is emitted; only null data is refused.
     */
    public static Publisher mapListSecondary(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Example: status "Success" with data of another type, such as a String, throws
     * ClassCastException when the method is called.
     */
    public static Publisher mapListTertiary(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }
}
