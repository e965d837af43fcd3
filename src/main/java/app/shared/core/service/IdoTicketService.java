/*
 * Sends bus boarding-place, bus purchase and ferry cancellation requests, one static method each.
 * Each one builds a request node from an operation name and named fields, posts it, and hands the
 * callback a BaseResponse shaped by the given converter, or by none. The two purchase paths each
 * split into a builder that returns the JSON text and a poster that sends that text, so the body
 * can be built without a network call. The class keeps no state.
 */
package app.shared.core.service;

import static core.shared.base.api.ApiConfig.as;
import static core.shared.base.api.ApiConfig.listOf;
import static core.shared.base.api.ApiConfig.post;
import static core.shared.base.api.ApiConfig.request;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.BusPaymentResult;
import quarotia.com.shared.model.PlaceWithHour;

/**
 * The older program's bus boarding places, bus ticket purchase, and ferry (IDO) cancellations.
 */
public final class IdoTicketService {

    /**
     * Every method in this class takes this callback, whatever model its converter builds.
     */
    public interface IdoTicketCallback {
        void onResponse(BaseResponse response);
    }

    private IdoTicketService() {
    }

    public static void getServisPlaces(IdoTicketCallback callback, Object voyage) {
        // getServisPlaces and getBinisPlaces send the voyage under the same "Sefer" key and parse
        // a list of PlaceWithHour; only the operation name differs.
        post(request("ServisYerleri", "Sefer", voyage), listOf(PlaceWithHour.class), callback::onResponse);
    }

    public static void getBinisPlaces(IdoTicketCallback callback, Object voyage) {
        post(request("BinisYerleri", "Sefer", voyage), listOf(PlaceWithHour.class), callback::onResponse);
    }

    public static String buildPurchaseJson(Object card, Object fromVoyage, Object returnVoyage, Object passengers,
                                           Object fromSeats, Object returnSeats, Object reservationPnr,
                                           Object returnPnrInfo, Object returnPrice, Object promo, Object fromServis,
                                           Object fromBinis, Object returnServis, Object returnBinis, String ip,
                                           Object userNo, Object installment, Object fromInsurance,
                                           Object returnInsurance, Object adjustId) {
        // Outbound values go under plain keys and return values under "Donus"-prefixed keys, and
        // adjustId goes out under "Idfa". purchase passes its twenty arguments straight through in
        // this order, so a new field means changing both signatures in step.
        return request("OtobusSatis", "Kart", card, "Gidis", fromVoyage, "Donus", returnVoyage, "Yolcular", passengers,
                "Koltuklar", fromSeats, "DonusKoltuklar", returnSeats, "RezervasyonPnr", reservationPnr,
                "DonusPnr", returnPnrInfo, "DonusFiyat", returnPrice, "Promosyon", promo, "Servis", fromServis,
                "Binis", fromBinis, "DonusServis", returnServis, "DonusBinis", returnBinis, "IP", ip,
                "UyeNo", userNo, "Taksit", installment, "Sigorta", fromInsurance, "DonusSigorta", returnInsurance,
                "Idfa", adjustId).toString();
    }

    public static String buildPurchaseJsonFromWrapper(Object card, Object pnrWrapper, Object returnPnrInfo,
                                                      Object returnPrice, Object promo, String ip, Object userNo,
                                                      Object installment, Object adjustId) {
        // This body sends only card, PNR wrapper, return PNR info, return price, promotion, IP,
        // member number, installment and device id; no voyage, seat, place or insurance fields.
        return request("OtobusPnrSatis", "Kart", card, "Pnr", pnrWrapper, "DonusPnr", returnPnrInfo,
                "DonusFiyat", returnPrice, "Promosyon", promo, "IP", ip, "UyeNo", userNo, "Taksit", installment,
                "Idfa", adjustId).toString();
    }

    public static void purchase(IdoTicketCallback callback, Object card, Object fromVoyage, Object returnVoyage,
                                Object passengers, Object fromSeats, Object returnSeats, Object reservationPnr,
                                Object returnPnrInfo, Object returnPrice, Object promo, Object fromServis,
                                Object fromBinis, Object returnServis, Object returnBinis, String ip, Object userNo,
                                Object installment, Object fromInsurance, Object returnInsurance, Object adjustId) {
        // Posts the text built by buildPurchaseJson and maps the result onto BusPaymentResult.
        post(buildPurchaseJson(card, fromVoyage, returnVoyage, passengers, fromSeats, returnSeats, reservationPnr,
                returnPnrInfo, returnPrice, promo, fromServis, fromBinis, returnServis, returnBinis, ip, userNo,
                installment, fromInsurance, returnInsurance, adjustId), as(BusPaymentResult.class),
                callback::onResponse);
    }

    public static void purchaseExisting(IdoTicketCallback callback, Object card, Object pnrWrapper,
                                        Object returnPnrInfo, Object returnPrice, Object promo, String ip,
                                        Object userNo, Object installment, Object adjustId) {
        // Posts the buildPurchaseJsonFromWrapper text with the same BusPaymentResult mapping as
        // purchase.
        post(buildPurchaseJsonFromWrapper(card, pnrWrapper, returnPnrInfo, returnPrice, promo, ip, userNo,
                installment, adjustId), as(BusPaymentResult.class), callback::onResponse);
    }

    public static void cancelReservation(IdoTicketCallback callback, String pnr, String seatNo) {
        // A null converter leaves the response data unmapped; the callback still receives the
        // BaseResponse.
        post(request("IdoRezervasyonIptal", "PNR", pnr, "KoltukNo", seatNo), null, callback::onResponse);
    }

    public static void cancelSale(IdoTicketCallback callback, String pnr, String seatNo, Object openMoney,
                                  double penalty) {
        // penalty goes out as a number, openMoney as whatever object the caller gives; the reply
        // data is kept as plain text.
        post(request("IdoSatisIptal", "PNR", pnr, "KoltukNo", seatNo, "AcikPara", openMoney, "Ceza", penalty),
                data -> data.asText(), callback::onResponse);
    }
}
