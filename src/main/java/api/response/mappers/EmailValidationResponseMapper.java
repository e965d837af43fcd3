/*
 * Maps an email-validation reply to a one-item Flowable of EmailValidation, with
 * errorResponse(response) for anything else.
 */
package api.response.mappers;

import com.cytavex.androidside.domain.entity.EmailValidation;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import static app.shared.response.error.ResponseErrors.errorResponse;

public class EmailValidationResponseMapper {

    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    @Inject
    public EmailValidationResponseMapper(CytavexApi apiService, NetworkHelper networkUtils) {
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

    public static Publisher mapEmailValidationResponse(CytavexResponseModel response) {
        // Unlike the three-way mappers, a "Success" status with null data also goes to
        // errorResponse, so there is no emptyResponse path. The cast throws ClassCastException if
        // data is another type.
        if (response.status.equals("Success") && response.data != null) {
            return Flowable.just((EmailValidation) response.data);
        }
        return errorResponse(response);
    }

}
