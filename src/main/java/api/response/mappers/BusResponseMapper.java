/*
 * Converts CytavexResponseModel replies from the backend into RxJava publishers for bus, flight,
 * hotel-reservation and banner results. Each static mapper checks the status string first and the
 * data second. When both pass, it emits the data cast to one expected type; otherwise it hands the
 * whole reply to errorResponse. The instance method fetchBanners is the only member that uses the
 * injected NetworkHelper and CytavexApi: it checks connectivity, sends the banner request and maps
 * each reply inline.
 */
package api.response.mappers;

import static app.shared.response.error.ResponseErrors.errorResponse;
import static app.shared.response.error.ResponseErrors.offlineResponse;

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

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

/**
 * Every static mapper here routes a "Success" with null data to errorResponse, and none
 * uses the empty() path. So mapBooleanFlag behaves differently from the method of the same name in
 * MiscResponseMapper.
 */
public class BusResponseMapper {

    /**
     * Set once by the constructor; fetchBanners calls it to request the banner data.
     */
    public CytavexApi apiService;
    /**
     * Consulted by fetchBanners before any request is made.
     */
    public NetworkHelper networkUtils;

    /**
     * The injection framework supplies both dependencies. The static mappers below need no
     * instance and can be called without one.
     */
    @Inject
    public BusResponseMapper(CytavexApi apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    /**
     * status is compared with String.equals, so a null status throws NullPointerException. Only
     * the exact, case-sensitive text "Success" counts; "success" or "SUCCESS" go to errorResponse.
     */
    public static Publisher mapGaldaVik(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            // The null check is needed because Flowable.just in RxJava 2 rejects a null item.
            // Without it, a successful reply with no data would throw instead of reaching
            // errorResponse.
            if (baseResponse.data != null) {
                // The cast runs when the mapper is called. Data of another type therefore throws
                // ClassCastException at once, rather than arriving as an error signal in the
                // stream.
                return Flowable.just((GaldaVik) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Same two checks as mapGaldaVik; only the cast type differs.
     */
    public static Publisher mapGaldaVikDetails(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((GaldaVikDetails) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * The raw List cast checks only that data is a List. Element types are not checked here, so a
     * wrong element type shows up later, where the elements are read.
     */
    public static Publisher mapList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Behaves exactly like mapList, mapListOptions, mapListItems, mapJourneyList,
     * mapListSelections, mapListEntries and mapSeatList: each emits data as a raw List or passes
     * the reply to errorResponse.
     */
    public static Publisher mapRouteList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapListOptions(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Example: status "Success" with data Boolean.FALSE emits false. Status "Success" with null
     * data goes to errorResponse, not to an empty result.
     */
    public static Publisher mapBooleanFlag(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((Boolean) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapListItems(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapJourneyList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapListSelections(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * For any status other than "Success" the data is never inspected, even when present;
     * errorResponse receives the whole reply.
     */
    public static Publisher mapBusTicketOrder(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((BusTicketOrderResponse) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Gives the same result as mapBooleanFlag for every input.
     */
    public static Publisher mapBooleanValue(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((Boolean) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Casts to FlightJourneySummary, while mapFlightJourney casts to FlightJourneyResponseData.
     * The mapper chosen must match the type the endpoint puts in data.
     */
    public static Publisher mapFlightSummary(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((FlightJourneySummary) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapFlightJourney(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((FlightJourneyResponseData) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapListEntries(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    public static Publisher mapSeatList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    /**
     * Uses the same HotelReservationModel cast and null-data handling as
     * HotelResponseMapper.mapReservation.
     */
    public static Publisher mapHotelReservation(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((HotelReservationModel) baseResponse.data);
            }
        }
        return errorResponse(baseResponse);
    }

    // Banner failures are signalled with a skippable error
    public Flowable<ListBannerResponseModel> fetchBanners(ListBannerRequestModel requestModel) {
        // The online check comes before any request. When offline, no request is made and
        // offlineResponse() is returned.
        if (networkUtils.isOnline()) {
            // The lambda runs for each reply the API Flowable emits, and maps each reply on its
            // own.
            return apiService.getCrossSellBannerInfo(requestModel).flatMap(baseResponse -> {
                // Both checks sit in one condition, so a "Success" reply with null data also ends
                // in SkipErrorException. Example: status "Success" with data null gives
                // SkipErrorException, not errorResponse.
                if (baseResponse.status.equals("Success") && baseResponse.data != null) {
                    return Flowable.just((ListBannerResponseModel) baseResponse.data);
                }

                // Unlike the static mappers, failures are not passed to errorResponse,
                // so the server's message is not carried to the caller.
                return Flowable.error(new SkipErrorException());
            });
        } else {
            // Returned in place of the API call, so no banner request is sent while offline.
            return offlineResponse();
        }
    }
}
