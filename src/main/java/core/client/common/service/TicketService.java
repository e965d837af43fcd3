/*
 * Sends the bus-trip calls as named requests of key/value pairs through ApiConfig.post, each with
 * a reader that turns the answer's data into a model or list, and passes the BaseResponse to the
 * caller. Two callback interfaces of the same shape are used: the trip search and the airport-code
 * call take TicketCallback, and the rest take ResponseCallback.
 */
package core.client.common.service;

import static core.shared.base.api.ApiConfig.as;
import static core.shared.base.api.ApiConfig.listOf;
import static core.shared.base.api.ApiConfig.post;
import static core.shared.base.api.ApiConfig.request;

import java.util.ArrayList;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.BusPaymentResult;
import quarotia.com.shared.model.BusVoyage;
import quarotia.com.shared.model.BusVoyageDetail;
import quarotia.com.shared.model.CountryWithWarning;
import quarotia.com.shared.model.Insurance;

/**
 * The older program's bus calls: trips, trip details, insurance, passenger check and reservation.
 */
public final class TicketService {

    /**
     * This interface has the same shape as ResponseCallback but is a separate type, so an object
     * of one cannot be passed where the other is declared; a lambda fits either.
     */
    public interface TicketCallback {
        void onResponse(BaseResponse response);
    }

    public interface ResponseCallback {
        void onResponse(BaseResponse response);
    }

    private TicketService() {
    }

    /**
     * The allFirms flag is sent as "TumFirmalar" alongside firmNo, and requestParameter goes
     * through unchanged as "Parametre"; the answer is read as a list of BusVoyage.
     */
    public static void getBusVoyages(TicketCallback callback, int firmNo, Object departureId, Object arrivalId,
                                     String date, boolean allFirms, int sorting, Object requestParameter) {
        post(request("OtobusSeferSorgula", "FirmaNo", firmNo, "KalkisNoktaID", departureId, "VarisNoktaID", arrivalId,
                "Tarih", date, "TumFirmalar", allFirms, "Siralama", sorting, "Parametre", requestParameter),
                listOf(BusVoyage.class), callback::onResponse);
    }

    /** The airport code (text) of a bus point id. */
    public static void getAirportCode(TicketCallback callback, Object pointId) {
        post(request("HavaalaniKodu", "NoktaID", pointId), data -> data.asText(), callback::onResponse);
    }

    public static void getBusDetails(ResponseCallback callback, Object voyage) {
        // The voyage object is sent whole under "Sefer" and the answer is read as one
        // BusVoyageDetail.
        post(request("OtobusSeferDetay", "Sefer", voyage), as(BusVoyageDetail.class), callback::onResponse);
    }

    public static void getCountries(ResponseCallback callback) {
        post(request("Ulkeler"), listOf(CountryWithWarning.class), callback::onResponse);
    }

    /**
     * Quotes insurance for a bus trip by route, date and seat count.
     */
    public static void getInsurance(ResponseCallback callback, Object from, Object to, String date, int seatCount) {
        post(request("OtobusSigortaSorgula", "Nereden", from, "Nereye", to, "Tarih", date, "KoltukSayisi", seatCount),
                as(Insurance.class), callback::onResponse);
    }

    public static void checkPassengers(ResponseCallback callback, Object voyage, Object passengers, Object seats,
                                       int type, String ip) {
        // No reader is passed, so none of the answer's data is read into a model; type is sent as
        // "IslemTipi".
        post(request("OtobusYolcuKontrol", "Sefer", voyage, "Yolcular", passengers, "Koltuklar", seats,
                "IslemTipi", type, "IP", ip), null, callback::onResponse);
    }

    public static void makeReservation(ResponseCallback callback, Object voyage, Object passengers, Object seats,
                                       Object servisPlace, Object binisPlace, String ip, Object userNo, String idfa) {
        // Reserves the given seats on a voyage, with servisPlace and binisPlace sent as "Servis"
        // and "Binis"; the answer is read as BusPaymentResult.
        post(request("OtobusRezervasyon", "Sefer", voyage, "Yolcular", passengers, "Koltuklar", seats,
                "Servis", servisPlace, "Binis", binisPlace, "IP", ip, "UyeNo", userNo, "Idfa", idfa),
                as(BusPaymentResult.class), callback::onResponse);
    }
}
