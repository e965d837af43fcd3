package api.response.mappers;

import com.cytavex.androidside.data.exception.CancelTicketException;
import com.cytavex.androidside.domain.entity.FlightTicket;
import com.cytavex.androidside.domain.entity.FlightTicketCancelResponse;
import com.cytavex.androidside.domain.entity.FlightTicketRefundAmountResponse;
import com.cytavex.androidside.domain.model.CancelBusTicketResponseData;
import com.cytavex.androidside.domain.model.CytavexResponseModel;
import com.cytavex.androidside.domain.model.distribution.CancelBusOrderResponse;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionResponse;

import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import java.util.List;

import javax.inject.Inject;

import n.c.a;

import static app.shared.response.error.ResponseErrors.emptyResponse;
import static app.shared.response.error.ResponseErrors.errorResponse;

/**
 * The bus cancellation mappers send every failure, including a Success with null data, to a
 * CancelTicketException built from the whole model. The flight mappers keep the split between
 * emptyResponse and errorResponse.
 */
public class CancelTicketResponseMapper {
    public ApiService apiService;
    public NetworkHelper networkUtils;

    @Inject
    public CancelTicketResponseMapper(ApiService apiService, NetworkHelper networkUtils) {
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

    public static a mapCancellationConditionResponse(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            return d_2.c((CancellationConditionResponse) model.data);
        }
        else {
            return d_2.a(new CancelTicketException(model));
        }
    }

    public static a mapCancelBusOrderResponse(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            return d_2.c((CancelBusOrderResponse) model.data);
        }
        else {
            return d_2.a(new CancelTicketException(model));
        }
    }

    public static a mapCancelBusTicketResponse(CytavexResponseModel model) {
        // Thanks to the short-circuit &&, the inner status is read only once data is known to be
        // non-null, and both statuses must be Success. A null inner status throws
        // NullPointerException instead of reaching CancelTicketException.
        if (model.status.equals("Success") && model.data != null && ((CancelBusTicketResponseData) model.data).status.equals("Success")) {
            return d_2.c((CancelBusTicketResponseData) model.data);
        }
        else {
            return d_2.a(new CancelTicketException(model));
        }
    }

    public static a mapFlightTicketCancelResponse(CytavexResponseModel model) {
        // A Success with no data gives emptyResponse here, unlike the bus cancellation mappers.
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return d_2.c((FlightTicketCancelResponse) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static a mapFlightTicketResponse(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return d_2.c((FlightTicket) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static a mapFlightRefundAmountResponse(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return d_2.c((FlightTicketRefundAmountResponse) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    public static a mapListResponseData(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return d_2.c((List<?>) model.data);
            }
            return emptyResponse();
        }
        return errorResponse(model);
    }

    /**
     * These are the same checks as mapCancelBusTicketResponse.
     */
    public static a mapCancelBusTicketResult(CytavexResponseModel model) {
        if (model.status.equals("Success")
                && model.data != null
                && ((CancelBusTicketResponseData) model.data).status.equals("Success")) {
            return d_2.c((CancelBusTicketResponseData) model.data);
        } else {
            return d_2.a(new CancelTicketException(model));
        }
    }

}
