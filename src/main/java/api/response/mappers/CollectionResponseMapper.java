package api.response.mappers;

import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.util.TextFormatter;
import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import java.util.List;

import javax.inject.Inject;

import n.c.a;

/**
 * Both mappers pass data on only for a "Success" status with non-null data. Every other case,
 * including a successful response without data, goes to TextFormatter.fromError.
 */
public class CollectionResponseMapper {

    public ApiService apiService;
    public NetworkHelper networkUtils;

    @Inject
    public CollectionResponseMapper(ApiService apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    public static a mapList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                // The raw List cast does not check element types.
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapListItems(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

}
