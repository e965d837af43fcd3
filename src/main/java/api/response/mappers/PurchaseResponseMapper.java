/*
 * Static mappers for purchase, allocation, voucher and seat-selection replies, plus one instance
 * method that calls the card-bank endpoint. Most mappers require a "Success" status and non-null
 * data, cast the data to the expected type and emit it as one Flowable item, sending everything
 * else to errorResponse(model). Some raise ApiWarningException instead: on "Success" without data
 * (using userMessage), when a voucher's own status fails, and when seat selection is not true.
 * requestCardBankIca is the only member that reads the injected apiService and networkUtils, so it
 * needs an injected instance while the mappers can be called statically.
 */
package api.response.mappers;

import com.quameren.quarotia.R;
import com.cytavex.androidside.data.exception.ApiWarningException;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.domain.model.BusPurchaseResponseData;
import com.cytavex.androidside.domain.model.CardBankIcaMobileRequest;
import com.cytavex.androidside.domain.model.CardBankIcaMobileResponse;
import com.cytavex.androidside.domain.model.FlightPurchaseResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;
import app.util.TextFormatter;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import static app.shared.response.error.ResponseErrors.errorResponse;
import static app.shared.response.error.ResponseErrors.offlineResponse;

public class PurchaseResponseMapper {

    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    @Inject
    public PurchaseResponseMapper(CytavexApi apiService, NetworkHelper networkUtils) {
        this.apiService = apiService;
        this.networkUtils = networkUtils;
    }
    /**
     *
     * MAPPERS
     *
     **/
    public static Publisher mapObjectResponse(CytavexResponseModel responseModel) {
        if (responseModel.status.equals("Success")) {
            if (responseModel.data != null) {
                // Emits data without any cast, so subscribers receive Object and must cast it
                // themselves.
                return Flowable.just(responseModel.data);
            } else {
                // Success without a payload becomes a warning carrying the server's userMessage
                // rather than an empty stream.
                final ApiWarningException warningException = new ApiWarningException(responseModel.userMessage);
                return Flowable.error(warningException);
            }
        } else {
            return errorResponse(responseModel);
        }
    }

    public static Publisher mapAllocateDataResponse(CytavexResponseModel responseModel) {
        // Null data and a non-Success status take the same errorResponse branch here.
        if (responseModel.status.equals("Success") && responseModel.data != null) {
            return Flowable.just((AllocateData) responseModel.data);
        } else {
            return errorResponse(responseModel);
        }
    }

    public static Publisher mapFlightPurchaseResponse(CytavexResponseModel responseModel) {
        if (responseModel.status.equals("Success") && responseModel.data != null) {
            return Flowable.just((FlightPurchaseResponse) responseModel.data);
        } else {
            return errorResponse(responseModel);
        }
    }

    /**
     * Identical to mapFlightPurchaseResponse, including the FlightPurchaseResponse cast.
     */
    public static Publisher mapFlightPurchaseResult(CytavexResponseModel responseModel) {
        if (responseModel.status.equals("Success") && responseModel.data != null) {
            return Flowable.just((FlightPurchaseResponse) responseModel.data);
        } else {
            return errorResponse(responseModel);
        }
    }

    public static Publisher mapStringResponse(CytavexResponseModel responseModel) {
        if (responseModel.status.equals("Success") && responseModel.data != null) {
            return Flowable.just((String) responseModel.data);
        } else {
            return errorResponse(responseModel);
        }
    }

    /**
     * mapStringValue, mapStringMessage, mapStringPayload and mapStringToken all repeat
     * mapStringResponse exactly.
     */
    public static Publisher mapStringValue(CytavexResponseModel responseModel) {
        if (responseModel.status.equals("Success") && responseModel.data != null) {
            return Flowable.just((String) responseModel.data);
        } else {
            return errorResponse(responseModel);
        }
    }

    public static Publisher mapListResponse(CytavexResponseModel responseModel) {
        if (responseModel.status.equals("Success") && responseModel.data != null) {
            // The List<?> cast checks only the container type; mapListPayload, mapListData and
            // mapListItems repeat this method.
            return Flowable.just((List<?>) responseModel.data);
        } else {
            return errorResponse(responseModel);
        }
    }

    public static Publisher mapIntegerResponse(CytavexResponseModel responseModel) {
        if (responseModel.status.equals("Success") && responseModel.data != null) {
            // Data of any other Number type, such as a Double, throws ClassCastException from this
            // method before any Flowable is created.
            return Flowable.just((Integer) responseModel.data);
        } else {
            return errorResponse(responseModel);
        }
    }

    public static Publisher mapStringMessage(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            return Flowable.just((String) model.data);
        }
        return errorResponse(model);
    }

    public static Publisher mapVoucherResponse(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            // Two status levels apply: the envelope must be "Success" with data, and then the
            // VoucherResponse's own status must also be "Success". Example: envelope "Success"
            // with voucher status "Expired" gives an ApiWarningException with the voucher's
            // message and the voucher error title, while an envelope failure goes to
            // errorResponse.
            final VoucherResponse voucherResponse = (VoucherResponse) model.data;
            // A null voucher status throws NullPointerException here.
            if (voucherResponse.status.equals("Success")) {
                return Flowable.just((VoucherResponse) model.data);
            } else {
                // The warning text comes from the voucher payload rather than from the envelope's
                // userMessage.
                final ApiWarningException warningException = new ApiWarningException(((VoucherResponse) model.data).message, R.string.voucher_response_error_title);
                return Flowable.error(warningException);
            }
        }
        return errorResponse(model);
    }

    public static Publisher mapStringPayload(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            return Flowable.just((String) model.data);
        } else {
            return errorResponse(model);
        }
    }

    public static Publisher mapListPayload(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            return Flowable.just((List<?>) model.data);
        }
        return errorResponse(model);
    }

    public static Publisher mapListData(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            return Flowable.just((List<?>) model.data);
        }
        return errorResponse(model);
    }

    public static Publisher mapStringToken(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            return Flowable.just((String) model.data);
        }
        return errorResponse(model);
    }

    /**
     * Like mapObjectResponse but typed as a list: success without data raises the userMessage
     * warning.
     */
    public static Publisher mapListWithWarning(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return Flowable.just((List<?>) model.data);
            } else {
                final ApiWarningException warningException = new ApiWarningException(model.userMessage);
                return Flowable.error(warningException);
            }
        } else {
            return errorResponse(model);
        }
    }

    public static Publisher mapListItems(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            return Flowable.just((List<?>) model.data);
        } else {
            return errorResponse(model);
        }
    }

    /**
     * Same two-level voucher check as mapVoucherResponse.
     */
    public static Publisher mapVoucherResult(CytavexResponseModel model) {
        if (model.status.equals("Success") && model.data != null) {
            final VoucherResponse voucherResponse = (VoucherResponse) model.data;
            if (voucherResponse.status.equals("Success")) {
                return Flowable.just((VoucherResponse) model.data);
            } else {
                final ApiWarningException warningException = new ApiWarningException(((VoucherResponse) model.data).message, R.string.voucher_response_error_title);
                return Flowable.error(warningException);
            }
        }
        return errorResponse(model);
    }

    public static Publisher mapBusPurchaseResponse(CytavexResponseModel responseModel) {
        if (responseModel.status.equals("Success") && responseModel.data != null) {
            return Flowable.just((BusPurchaseResponseData) responseModel.data);
        } else {
            return errorResponse(responseModel);
        }
    }

    /**
     * Same as mapBusPurchaseResponse.
     */
    public static Publisher mapBusPurchaseResult(CytavexResponseModel model) {
        if (model.status.equals("Success")
                && model.data != null) {
            return Flowable.just((BusPurchaseResponseData) model.data);
        }
        return errorResponse(model);
    }

    /**
     * Boolean variant of the warning rule: Success with null data raises ApiWarningException,
     * while a false value is still emitted.
     */
    public static Publisher mapBooleanWithWarning(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            if (model.data != null) {
                return Flowable.just((Boolean) model.data);
            } else {
                final ApiWarningException warningException = new ApiWarningException(model.userMessage);
                return Flowable.error(warningException);
            }
        } else {
            return errorResponse(model);
        }
    }

    public static Publisher mapSeatSelectionResponse(CytavexResponseModel model) {
        if (model.status.equals("Success")) {
            // Both null and false count as invalid here. The && short-circuits, so the unboxing
            // cast is reached only for non-null data. Example: data false gives the seat-selection
            // warning title with userMessage, while data true is emitted.
            if (model.data != null && (Boolean) model.data) {
                return Flowable.just((Boolean) model.data);
            } else {
                final ApiWarningException warningException = new ApiWarningException(model.userMessage, R.string.seat_selection_invalid_passenger_draft_warning_title);
                return Flowable.error(warningException);
            }
        } else {
            // A failed status skips errorResponse and the server's message. It raises a warning
            // whose text is looked up by the key "exception_message_generic" through
            // TextFormatter.
            final ApiWarningException warningException = new ApiWarningException(TextFormatter.translate("exception_message_generic"));
            return Flowable.error(warningException);
        }
    }

    /**
     * Same as mapAllocateDataResponse.
     */
    public static Publisher mapAllocateDataResult(CytavexResponseModel model) {
        if (model.status.equals("Success")
                && model.data != null) {
            return Flowable.just((AllocateData) model.data);
        }
        return errorResponse(model);
    }

    /**
     *
     *
     * Card Information
     *
     *
     */

    public Flowable<CardBankIcaMobileResponse> requestCardBankIca(CardBankIcaMobileRequest cardBankIcaMobileRequest) {
        // Connectivity is checked when this method is called, not when the returned Flowable is
        // subscribed, so a later subscription relies on that earlier result.
        if (networkUtils.isOnline()) {
            // The request is wrapped in a CytavexRequestModel, and flatMap unwraps each envelope
            // the API emits using the same "Success"-plus-data rule as the static mappers.
            return apiService.getCardBankIcaMobile(new CytavexRequestModel<>(cardBankIcaMobileRequest)).flatMap(model -> {
                if (model.status.equals("Success") && model.data != null) {
                    return Flowable.just((CardBankIcaMobileResponse) model.data);
                } else {
                    return errorResponse(model);
                }
            });
        }
        else {
            // Offline callers never reach apiService; they get the shared offline publisher
            // instead.
            return offlineResponse();
        }
    }

}
