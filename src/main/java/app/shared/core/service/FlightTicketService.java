/*
 * Sends ferry trip, insurance, payment-rule, reservation and sale requests and flight cancellation
 * requests, one static method each. Each method builds a request through ApiConfig.request from an
 * operation name and the field names paired with their values as the calls list them, posts it,
 * and passes the callback a BaseResponse made by the given converter. The class keeps no state, so
 * the order of calls is up to the caller, which passes values such as the reservation between
 * them. buildSatisJson lets the sale body be built as text without posting, and
 * submitOfflinePayment posts exactly that text.
 */
package app.shared.core.service;

import static core.shared.base.api.ApiConfig.MAPPER;
import static core.shared.base.api.ApiConfig.as;
import static core.shared.base.api.ApiConfig.listOf;
import static core.shared.base.api.ApiConfig.post;
import static core.shared.base.api.ApiConfig.request;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.IdoPaymentResult;
import quarotia.com.shared.model.IdoReservation;
import quarotia.com.shared.model.IdoVoyage;
import quarotia.com.shared.model.Insurance;
import quarotia.com.shared.model.PassengerPenalty;
import quarotia.com.shared.model.PaymentRules;

/**
 * The older program's ferry (IDO) trip, reservation and payment calls, and the flight ticket
 * cancellations.
 */
public final class FlightTicketService {

    /**
     * Every method in this class takes this callback, whatever model its converter builds.
     */
    public interface FlightTicketCallback {
        void onResponse(BaseResponse response);
    }

    private FlightTicketService() {
    }

    public static void getIdoVoyages(FlightTicketCallback callback, Object fromCode, Object toCode, String date,
                                     String returnDate, Object passengerCounts, Object vehicle, Object userInfo) {
        // as(IdoVoyage.class) maps the response data onto one IdoVoyage.
        post(request("IdoSeferSorgula", "Nereden", fromCode, "Nereye", toCode, "Tarih", date, "DonusTarih", returnDate,
                "Yolcular", passengerCounts, "Arac", vehicle, "Uye", userInfo), as(IdoVoyage.class),
                callback::onResponse);
    }

    public static void getIdoInsurance(FlightTicketCallback callback, Object fromCode, Object toCode, String date,
                                       String returnDate, int passengerCount) {
        post(request("IdoSigortaSorgula", "Nereden", fromCode, "Nereye", toCode, "Tarih", date,
                "DonusTarih", returnDate, "YolcuSayisi", passengerCount), as(Insurance.class), callback::onResponse);
    }

    public static void getPaymentRules(FlightTicketCallback callback, Object totalPrice) {
        post(request("OdemeKurallari", "Tutar", totalPrice), as(PaymentRules.class), callback::onResponse);
    }

    public static void createReservation(FlightTicketCallback callback, Object passengers, Object fromSegment,
                                         Object returnSegment, Object fromPrice, Object returnPrice) {
        // The converter builds the reservation by hand: PNRNo and PNRKod are read as text, and
        // OdemeKurallari is mapped to PaymentRules through the shared MAPPER. Jackson's path gives
        // a missing node for an absent field, whose asText is "", so a missing PNR gives empty
        // strings rather than an error.
        post(request("IdoRezervasyon", "Yolcular", passengers, "Gidis", fromSegment, "Donus", returnSegment,
                "Fiyat", fromPrice, "DonusFiyat", returnPrice), data -> new IdoReservation(data.path("PNRNo").asText(),
                data.path("PNRKod").asText(), MAPPER.treeToValue(data.path("OdemeKurallari"), PaymentRules.class)),
                callback::onResponse);
    }

    public static String buildSatisJson(Object fromSegment, Object returnSegment, Object fromPrice, Object returnPrice,
                                        Object reservation, Object passengers, Object card, Object userNo,
                                        Object insurance, Object idfa) {
        // toString turns the built request into JSON text, so the body can be stored or inspected
        // before it is sent.
        return request("IdoSatis", "Gidis", fromSegment, "Donus", returnSegment, "Fiyat", fromPrice,
                "DonusFiyat", returnPrice, "Rezervasyon", reservation, "Yolcular", passengers, "Kart", card,
                "UyeNo", userNo, "Sigorta", insurance, "Idfa", idfa).toString();
    }

    public static void submitOfflinePayment(FlightTicketCallback callback, Object fromSegment, Object returnSegment,
                                            Object fromPrice, Object returnPrice, Object reservation,
                                            Object passengers, Object card, Object userNo, Object insurance,
                                            Object idfa) {
        // post is given the text form here instead of a node.
        post(buildSatisJson(fromSegment, returnSegment, fromPrice, returnPrice, reservation, passengers, card, userNo,
                insurance, idfa), as(IdoPaymentResult.class), callback::onResponse);
    }

    public static void getCancelPenalties(FlightTicketCallback callback, String pnr, String surname) {
        // listOf expects the data as a list with one PassengerPenalty per passenger.
        post(request("UcakIptalCeza", "PNR", pnr, "Soyad", surname), listOf(PassengerPenalty.class),
                callback::onResponse);
    }

    public static void cancelSale(FlightTicketCallback callback, String pnr, String surname, String amount) {
        // data.asText() keeps the response data as a plain string with no model mapping; amount
        // goes out as the text the caller passes.
        post(request("UcakSatisIptal", "PNR", pnr, "Soyad", surname, "Tutar", amount), data -> data.asText(),
                callback::onResponse);
    }
}
