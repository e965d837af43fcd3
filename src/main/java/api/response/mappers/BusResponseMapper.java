package api.response.mappers;

import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikDetails;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.domain.entity.FlightJourneyResponseData;
import com.cytavex.androidside.domain.entity.FlightJourneySummary;
import com.cytavex.androidside.domain.entity.ListBannerRequestModel;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.util.TextFormatter;
import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import java.util.List;

import javax.inject.Inject;

import n.c.a;

/**
 * Every static mapper here routes a "Success" with null data to TextFormatter.fromError, and none
 * uses the empty() path. So mapBooleanFlag behaves differently from the method of the same name in
 * MiscResponseMapper.
 */
public class BusResponseMapper {

    public ApiService apiService;
    public NetworkHelper networkUtils;

    @Inject
    public BusResponseMapper(ApiService apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    public static a mapGaldaVik(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((GaldaVik) baseResponse.data);
            }
        }
        // This is reached for any status other than "Success" and for a successful response
        // without data.
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapGaldaVikDetails(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((GaldaVikDetails) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    /**
     * mapList, mapRouteList, mapListOptions, mapListItems, mapJourneyList, mapListSelections,
     * mapListEntries and mapSeatList share this exact rule. Their raw List casts do not check
     * element types.
     */
    public static a mapList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapRouteList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapListOptions(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapBooleanFlag(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((Boolean) baseResponse.data);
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

    public static a mapJourneyList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapListSelections(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapBusTicketOrder(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((BusTicketOrderResponse) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapBooleanValue(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((Boolean) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapFlightSummary(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((FlightJourneySummary) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapFlightJourney(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((FlightJourneyResponseData) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapListEntries(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    public static a mapSeatList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    /**
     * This maps the same way as HotelResponseMapper.mapReservation; both cast to
     * HotelReservationModel.
     */
    public static a mapHotelReservation(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((HotelReservationModel) baseResponse.data);
            }
        }
        return TextFormatter.fromError(baseResponse);
    }

    // Banner failures are signalled with a skippable error
    public d_2<ListBannerResponseModel> fetchBanners(ListBannerRequestModel requestModel) {
        // The online check comes before any request. When offline, no request is made and
        // TextFormatter.offline() is returned.
        if (networkUtils.isOnline()) {
            return apiService.getCrossSellBannerInfo(requestModel).b(baseResponse -> {
                // Status and data are tested in one condition, so a successful response without
                // data is treated like a failed one.
                if (baseResponse.status.equals("Success") && baseResponse.data != null) {
                    return d_2.c((ListBannerResponseModel) baseResponse.data);
                }

                // Unlike the static mappers, failures are not passed to TextFormatter.fromError,
                // so the server's message is not carried to the caller.
                return d_2.a(new SkipErrorException());
            });
        } else {
            return TextFormatter.offline();
        }
    }
}
