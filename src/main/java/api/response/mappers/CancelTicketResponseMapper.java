/*
 * Static mappers for ticket cancellation and refund replies, written in two styles. The bus
 * cancellation mappers require both a "Success" status and non-null data. Otherwise they fail the
 * stream with a CancelTicketException built from the whole model, so a missing payload counts as a
 * failure. The flight and list mappers instead use the shared three-way rule: the payload is
 * emitted, emptyResponse() is returned for null data, and errorResponse(model) is returned for any
 * other status.
 */
package api.response.mappers;

import com.cytavex.androidside.data.exception.CancelTicketException;
import com.cytavex.androidside.domain.entity.FlightTicket;
import com.cytavex.androidside.domain.entity.FlightTicketCancelResponse;
import com.cytavex.androidside.domain.entity.FlightTicketRefundAmountResponse;
import com.cytavex.androidside.domain.model.CancelBusTicketResponseData;
import com.cytavex.androidside.domain.model.CytavexResponseModel;
import com.cytavex.androidside.domain.model.distribution.CancelBusOrderResponse;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionResponse;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import static app.shared.response.error.ResponseErrors.emptyResponse;
import static app.shared.response.error.ResponseErrors.errorResponse;

public class CancelTicketResponseMapper {
    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    /**
     * Injected constructor; the static mappers below do not read the stored fields.
     */
    @Inject
    public CancelTicketResponseMapper(CytavexApi apiService, NetworkHelper networkUtils) {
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

    public static Publisher mapCancellationConditionResponse(CytavexResponseModel model) {
        // Null data and a non-Success status reach the same branch; either way the model itself is
        // handed to CancelTicketException.
        if (model.status.equals("Success") && model.data != null) {
            return Flowable.just((CancellationConditionResponse) model.data);
        }
        else {
            return Flowable.error(new CancelTicketException(model));
        }
    }

    public static Publisher mapCancelBusOrderResponse(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            return Flowable.just((CancelBusOrderResponse) model.data);
        }
        else {
            return Flowable.error(new CancelTicketException(model));
        }
    }

    public static Publisher mapCancelBusTicketResponse(CytavexResponseModel model) {
        // A cancellation counts only when both the envelope status and the nested
        // CancelBusTicketResponseData status are "Success". The && order matters: the null check
        // must come before the cast and the inner read. Example: outer "Success" with inner
        // "Failed" gives CancelTicketException, while a null inner status throws
        // NullPointerException.
        if (model.status.equals("Success") && model.data != null && ((CancelBusTicketResponseData) model.data).status.equals("Success")) {
            return Flowable.just((CancelBusTicketResponseData) model.data);
        }
        else {
            return Flowable.error(new CancelTicketException(model));
        }
    }

    public static Publisher mapFlightTicketCancelResponse(CytavexResponseModel model) {
        // Uses the shared rule instead of CancelTicketException, so a failed flight cancellation
        // surfaces through errorResponse.
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return Flowable.just((FlightTicketCancelResponse) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static Publisher mapFlightTicketResponse(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return Flowable.just((FlightTicket) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static Publisher mapFlightRefundAmountResponse(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return Flowable.just((FlightTicketRefundAmountResponse) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static Publisher mapListResponseData(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                // The cast checks only that data is a List, not its element types.
                return Flowable.just((List<?>) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    /**
     * Same checks and result as mapCancelBusTicketResponse.
     */
    public static Publisher mapCancelBusTicketResult(CytavexResponseModel model) {
        if (model.status.equals("Success")
                && model.data != null
                && ((CancelBusTicketResponseData) model.data).status.equals("Success")) {
            return Flowable.just((CancelBusTicketResponseData) model.data);
        } else {
            return Flowable.error(new CancelTicketException(model));
        }
    }

}
