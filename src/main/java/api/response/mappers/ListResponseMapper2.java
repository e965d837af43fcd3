package api.response.mappers;

import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import java.util.List;

import javax.inject.Inject;

import n.c.a;

import static app.shared.response.error.ResponseErrors.errorResponse;

public class ListResponseMapper2 {

    public ApiService apiService;
    public NetworkHelper networkUtils;

    @Inject
    public ListResponseMapper2(ApiService apiService, NetworkHelper networkUtils) {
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

    public static a mapListResponse(CytavexResponseModel response) {
        // A Success status with null data goes to errorResponse, not to an empty list. The cast
        // checks only that data is a List.
        if (response.status.equals("Success") && response.data != null) {
            return d_2.c((List<?>) response.data);
        }
        return errorResponse(response);
    }

}
