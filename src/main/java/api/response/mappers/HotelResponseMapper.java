package api.response.mappers;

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

import app.util.TextFormatter;
import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import java.util.List;

import javax.inject.Inject;

import n.c.a;

/**
 * Hotel mappers give three outcomes for a "Success" with null data. Most return fromError,
 * mapOptionList and mapValidCoupon return TextFormatter.empty(), and mapListWithWarning and
 * mapAvailability raise an ApiWarningException.
 */
public class HotelResponseMapper {

    public ApiService apiService;
    public NetworkHelper networkUtils;

    @Inject
    public HotelResponseMapper(ApiService apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    /**
     * This differs from mapOptionList only for null data, which goes to fromError here instead of
     * empty().
     */
    public static a mapListValues(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapOptionList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapListWithWarning(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            } else {
                // The warning carries the server's userMessage unchanged, null included.
                return d_2.a(new ApiWarningException(baseResponse.userMessage));
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    /**
     * mapPurchase and mapPurchaseResult map the same way to HotelPurchaseResponse.
     */
    public static a mapPurchase(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((HotelPurchaseResponse) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    // Keeps the correlation id of a successful search in the session
    public static a mapAvailability(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            // This runs before the data check, so the id is stored even when the data is null and
            // a warning follows. It replaces any earlier id with this response's value, null
            // included. Only "Success" responses touch the session.
            CytavexApplication.sInstance.session.collerationId = baseResponse.collerationId;
            if (baseResponse.data != null) {
                return d_2.c((HotelSearchAvabilityResponseModel) baseResponse.data);
            } else {
                return d_2.a(new ApiWarningException(baseResponse.userMessage));
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapBeginTransaction(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((HotelBeginTransanctionResponse) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapPurchaseResult(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((HotelPurchaseResponse) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapValidCoupon(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((HotelValidCouponModel) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapReservation(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((HotelReservationModel) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapProductInfo(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((HotelProductInfoResponseModel) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapCheckOutOffer(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((HotelCurrentOfferCheckOutResponse) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapStringValue(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((String) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapComment(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((HotelCommentResponseModel) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapVoucher(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                // There are two status levels: the outer response status, then the voucher's own
                // status. The inner match is also exact and case-sensitive, and a null inner
                // status throws NullPointerException.
                if (((HotelVoucherResponse) baseResponse.data).status.equals("Success")) {
                    return d_2.c((HotelVoucherResponse) baseResponse.data);
                } else {
                    // An inner failure becomes a warning carrying the voucher's message, not a
                    // fromError result.
                    return d_2.a(new ApiWarningException(((HotelVoucherResponse) baseResponse.data).message));
                }
            }
        }
        // This is reached for an outer status other than "Success" or for null data.
        return TextFormatter.fromError(baseResponse);
    }

}
