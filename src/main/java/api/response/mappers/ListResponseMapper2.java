/*
 * Maps a reply whose payload is a list to a one-item Flowable of that list.
 */
package api.response.mappers;

import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import static app.shared.response.error.ResponseErrors.errorResponse;

public class ListResponseMapper2 {

    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    @Inject
    public ListResponseMapper2(CytavexApi apiService, NetworkHelper networkUtils) {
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

    public static Publisher mapListResponse(CytavexResponseModel response) {
        // Null data is handled like a failed status, with both going to errorResponse. The List<?>
        // cast does not check element types, so wrong elements fail only where they are used.
        if (response.status.equals("Success") && response.data != null) {
            return Flowable.just((List<?>) response.data);
        }
        return errorResponse(response);
    }

}
