/*
 * Maps hotel search, booking, purchase, coupon, comment and voucher replies from
 * CytavexResponseModel into RxJava publishers. Each mapper reads the status first, and a status
 * other than "Success" always goes to errorResponse. A "Success" without data is handled per
 * mapper. mapAvailability also writes the reply's correlation id into the application session.
 * mapVoucher checks a second status inside the voucher data itself.
 */
package api.response.mappers;

import static app.shared.response.error.ResponseErrors.emptyResponse;
import static app.shared.response.error.ResponseErrors.errorResponse;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.ApiWarningException;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.entity.hotel.HotelValidCouponModel;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;
import com.cytavex.androidside.domain.model.CytavexResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionResponse;
import com.cytavex.androidside.domain.model.hotel.HotelCommentResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutResponse;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelVoucherResponse;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

/**
 * Hotel mappers give three outcomes for a "Success" with null data. Most return fromError,
 * mapOptionList and mapValidCoupon return emptyResponse(), and mapListWithWarning and
 * mapAvailability raise an ApiWarningException.
 */
public class HotelResponseMapper {

    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    /**
     * The injection framework builds instances; the static mappers below run without one.
     */
    @Inject
    public HotelResponseMapper(CytavexApi apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    /**
     * Example: status "Success" with null data goes to errorResponse here, whereas mapOptionList
     * gives emptyResponse() for the same input.
     */
    public static Publisher mapListValues(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * The if/else shape keeps the null-data case apart from the failed-status case, so each gets
     * its own outcome.
     */
    public static Publisher mapOptionList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * The warning carries the reply's userMessage, so the server text reaches the caller as an
     * ApiWarningException rather than through errorResponse.
     */
    public static Publisher mapListWithWarning(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            } else {
                return Flowable.error(new ApiWarningException(baseResponse.userMessage));
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * Same body as mapPurchaseResult; both cast to HotelPurchaseResponse.
     */
    public static Publisher mapPurchase(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((HotelPurchaseResponse) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Behaves exactly like mapListValues.
     */
    public static Publisher mapList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    // Keeps the correlation id of a successful search in the session
    public static Publisher mapAvailability(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            // This is written before the data check, so the session's collerationId is replaced
            // even when data is null and an ApiWarningException follows. It is written when the
            // mapper is called, not when the returned publisher is subscribed. A failed status
            // leaves the session untouched.
            CytavexApplication.sInstance.session.collerationId = baseResponse.collerationId;
            if (baseResponse.data != null) {
                return Flowable.just((HotelSearchAvabilityResponseModel) baseResponse.data);
            } else {
                return Flowable.error(new ApiWarningException(baseResponse.userMessage));
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * Null data on a successful reply gives errorResponse here, not a warning as in
     * mapAvailability.
     */
    public static Publisher mapBeginTransaction(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((HotelBeginTransanctionResponse) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapPurchaseResult(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((HotelPurchaseResponse) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Example: status "Success" with null data returns emptyResponse() instead of failing; status
     * "Error" returns errorResponse(baseResponse).
     */
    public static Publisher mapValidCoupon(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((HotelValidCouponModel) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * A reply whose data is not a HotelReservationModel throws ClassCastException when the mapper
     * is called.
     */
    public static Publisher mapReservation(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((HotelReservationModel) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Same two checks as the other single-object mappers; only the HotelProductInfoResponseModel
     * cast differs.
     */
    public static Publisher mapProductInfo(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((HotelProductInfoResponseModel) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Null data on success goes to errorResponse, not to emptyResponse().
     */
    public static Publisher mapCheckOutOffer(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((HotelCurrentOfferCheckOutResponse) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * An empty string is non-null data and is emitted as is.
     */
    public static Publisher mapStringValue(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((String) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Casts to HotelCommentResponseModel; every other case goes to errorResponse.
     */
    public static Publisher mapComment(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((HotelCommentResponseModel) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapVoucher(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                // There are two status levels: the reply's status must be "Success", and so must
                // the status field of the HotelVoucherResponse. A null inner status throws
                // NullPointerException.
                if (((HotelVoucherResponse) baseResponse.data).status.equals("Success")) {
                    return Flowable.just((HotelVoucherResponse) baseResponse.data);
                } else {
                    // Example: outer status "Success" with voucher status "Failed" gives a warning
                    // carrying the voucher's message. Outer status "Failed" goes to errorResponse
                    // without reading the voucher.
                    return Flowable.error(new ApiWarningException(((HotelVoucherResponse) baseResponse.data).message));
                }
            }
        }
        return errorResponse(baseResponse);
    }

}
