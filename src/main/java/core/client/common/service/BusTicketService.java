/*
 * Wraps each backend call as a named request of key/value pairs and sends it with ApiConfig.post,
 * together with a reader that turns the answer's data into a model. The resulting BaseResponse
 * goes to the caller's ApiCallback. Most methods pass a stock reader from as or listOf for one
 * model type. The two flight searches pass their own lambdas, because each flight's legs are read
 * from the raw JSON by position after the flight list itself is read. The three build methods
 * return request text that the matching offline payment methods post unchanged, so both paths
 * carry the same keys.
 */
package core.client.common.service;

import static core.shared.base.api.ApiConfig.as;
import static core.shared.base.api.ApiConfig.listOf;
import static core.shared.base.api.ApiConfig.post;
import static core.shared.base.api.ApiConfig.request;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.Flight;
import quarotia.com.shared.model.FlightAbroad;
import quarotia.com.shared.model.FlightAbroadSegment;
import quarotia.com.shared.model.FlightPaymentResult;
import quarotia.com.shared.model.FlightPrice;
import quarotia.com.shared.model.FlightSegment;
import quarotia.com.shared.model.FlightsWrapper;
import quarotia.com.shared.model.Insurance;
import quarotia.com.shared.model.PassengerPenalty;

/**
 * The older program's flight calls (search, price, insurance, reservation, payment) and the bus
 * ticket cancellations. The payment requests are also built as JSON text for the 3D-secure page.
 */
public final class BusTicketService {

    /**
     * Every method here passes callback::onResponse to post, so the BaseResponse that post
     * produces reaches this single method; with one abstract method, a lambda can stand in for it.
     */
    public interface ApiCallback {
        void onResponse(BaseResponse response);
    }

    /**
     * Only static calls are offered; the private constructor keeps the class from being
     * instantiated.
     */
    private BusTicketService() {
    }

    /**
     * Asks for domestic flights between two points on a date, with returnDate for the way back;
     * sorting and passengerCounts go into the request as given. The reader builds a
     * FlightsWrapper, then fills in each flight's legs in a second pass over the same JSON.
     */
    public static void getDomesticFlights(ApiCallback callback, String from, String to, String date, String returnDate,
                                          int sorting, Object passengerCounts, String ip) {
        post(request("UcakSeferSorgula", "Nereden", from, "Nereye", to, "Tarih", date, "DonusTarih", returnDate,
                "Siralama", sorting, "Yolcular", passengerCounts, "IP", ip), data -> {
                    // The whole answer is read into the wrapper first, but the legs are not taken
                    // from this read; they come from the raw arrays below, so both reads must
                    // agree on order.
                    FlightsWrapper wrapper = (FlightsWrapper) as(FlightsWrapper.class).read(data);
                    // Outbound flights get their legs from the "flights" array and return flights
                    // from "returnFlights"; flight i of each list takes the legs of element i of
                    // its array, so the wrapper's lists must keep the answer's order and length.
                    withSegments(wrapper.getFlights(), data.path("flights"));
                    withSegments(wrapper.getReturnFlights(), data.path("returnFlights"));
                    return wrapper;
                }, callback::onResponse);
    }

    /** Gives each flight its legs, which the answer lists under "Segmentler". */
    @SuppressWarnings("unchecked")
    private static void withSegments(java.util.List<Flight> flights, com.fasterxml.jackson.databind.JsonNode answer)
            throws java.io.IOException {
        // A null list is skipped by the loop condition, so an answer without one of the two lists
        // does not throw here. With three outbound flights, for example, answer.path(0), path(1)
        // and path(2) each have their "Segmentler" read in turn.
        for (int i = 0; flights != null && i < flights.size(); i++) {
            // The unchecked cast relies on listOf's reader yielding an ArrayList of FlightSegment,
            // the type setSegments takes.
            flights.get(i).setSegments((java.util.ArrayList<FlightSegment>) listOf(FlightSegment.class).read(answer.path(i).path("Segmentler")));
        }
    }

    /**
     * Follows the same pattern as the domestic search, with a class of service added and a plain
     * JSON array as the answer. Each entry's outbound legs come from "Segmentler" and its return
     * legs from "DonusSegmentler".
     */
    public static void getAbroadFlights(ApiCallback callback, String from, String to, String date, String returnDate,
                                        Object flightClass, int sorting, Object passengerCounts, String ip) {
        post(request("YurtdisiUcakSeferSorgula", "Nereden", from, "Nereye", to, "Tarih", date, "DonusTarih", returnDate,
                "Sinif", flightClass, "Siralama", sorting, "Yolcular", passengerCounts, "IP", ip), data -> {
                    @SuppressWarnings("unchecked")
                    java.util.List<FlightAbroad> flights = (java.util.List<FlightAbroad>) listOf(FlightAbroad.class).read(data);
                    // Index i ties each parsed flight to data element i, so the list read above
                    // must keep the array's order.
                    for (int i = 0; i < flights.size(); i++) {
                        flights.get(i).setGidisSegments(abroadSegments(data.path(i).path("Segmentler")));
                        flights.get(i).setDonusSegments(abroadSegments(data.path(i).path("DonusSegmentler")));
                    }
                    return flights;
                }, callback::onResponse);
    }

    /** The legs of a flight abroad, which the answer lists under "Segmentler" (and "DonusSegmentler" back); none when it lists none. */
    @SuppressWarnings("unchecked")
    private static java.util.ArrayList<FlightAbroadSegment> abroadSegments(com.fasterxml.jackson.databind.JsonNode legs)
            throws java.io.IOException {
        // Jackson's path returns a missing node, never null, for an absent key, so this check
        // rather than a null test decides the case; an entry with no "DonusSegmentler" key gets
        // null return legs.
        return legs.isMissingNode() ? null : (java.util.ArrayList<FlightAbroadSegment>) listOf(FlightAbroadSegment.class).read(legs);
    }

    /** The bus point id (an int) of a city name. */
    public static void getBusPointId(ApiCallback callback, String cityName) {
        // Jackson's asInt yields 0 for data that is not numeric, so a 0 here may mean the answer
        // carried no id.
        post(request("OtobusNoktaId", "Sehir", cityName), data -> data.asInt(), callback::onResponse);
    }

    /**
     * Prices the chosen outbound and return legs in one call, with the class for each direction
     * sent as "Sinif" and "DonusSinif"; the answer is read as one FlightPrice.
     */
    public static void getDomesticFlightPrice(ApiCallback callback, Object segments, Object returnSegments,
                                              Object passengerCounts, Object firmNo, Object fromClass, Object returnClass) {
        post(request("UcakFiyatSorgula", "Segmentler", segments, "DonusSegmentler", returnSegments,
                "Yolcular", passengerCounts, "FirmaNo", firmNo, "Sinif", fromClass, "DonusSinif", returnClass),
                as(FlightPrice.class), callback::onResponse);
    }

    /**
     * The abroad pricing call sends the whole flight object under "Ucus" instead of separate legs
     * and classes.
     */
    public static void getAbroadFlightPrice(ApiCallback callback, Object flightAbroad, Object passengerCounts) {
        post(request("YurtdisiUcakFiyatSorgula", "Ucus", flightAbroad, "Yolcular", passengerCounts),
                as(FlightPrice.class), callback::onResponse);
    }

    /**
     * Quotes insurance for a domestic trip by firm, route, dates and a passenger count rather than
     * a passenger list.
     */
    public static void getDomesticFlightInsurance(ApiCallback callback, Object firmNo, String from, String to,
                                                  String date, String returnDate, int passengerCount) {
        post(request("UcakSigortaSorgula", "FirmaNo", firmNo, "Nereden", from, "Nereye", to, "Tarih", date,
                "DonusTarih", returnDate, "YolcuSayisi", passengerCount), as(Insurance.class), callback::onResponse);
    }

    /**
     * The abroad form also carries each end's country next to its city.
     */
    public static void getAbroadFlightInsurance(ApiCallback callback, Object firmNo, String fromCity, String fromCountry,
                                                String toCity, String toCountry, String date, String returnDate,
                                                int passengerCount) {
        post(request("YurtdisiUcakSigortaSorgula", "FirmaNo", firmNo, "Nereden", fromCity, "NeredenUlke", fromCountry,
                "Nereye", toCity, "NereyeUlke", toCountry, "Tarih", date, "DonusTarih", returnDate,
                "YolcuSayisi", passengerCount), as(Insurance.class), callback::onResponse);
    }

    /**
     * Reserves without paying; the answer is read as FlightPaymentResult, the same type the
     * payment calls use.
     */
    public static void makeDomesticFlightReservation(ApiCallback callback, Object fromFlight, Object returnFlight,
                                                     Object passengers, Object price, Object fromClass,
                                                     Object returnClass, Object userNo, Object idfa) {
        post(request("UcakRezervasyon", "Gidis", fromFlight, "Donus", returnFlight, "Yolcular", passengers,
                "Fiyat", price, "Sinif", fromClass, "DonusSinif", returnClass, "UyeNo", userNo, "Idfa", idfa),
                as(FlightPaymentResult.class), callback::onResponse);
    }

    public static void makeAbroadFlightReservation(ApiCallback callback, Object flightAbroad, Object passengers,
                                                   Object price, Object userNo, Object idfa) {
        post(request("YurtdisiUcakRezervasyon", "Ucus", flightAbroad, "Yolcular", passengers, "Fiyat", price,
                "UyeNo", userNo, "Idfa", idfa), as(FlightPaymentResult.class), callback::onResponse);
    }

    /**
     * Returns JSON text instead of sending it, so offlinePnrPayment can post the same body; it
     * pays for the ticket given in pnrWrapper with a card and an installment choice.
     */
    public static String buildPnrRequest(Object card, Object pnrWrapper, Object openTicket, Object openTicketAmount,
                                             String ip, Object userNo, Object installment, Object idfa) {
        return request("UcakPnrSatis", "Kart", card, "Pnr", pnrWrapper, "AcikBilet", openTicket,
                "AcikBiletTutar", openTicketAmount, "IP", ip, "UyeNo", userNo, "Taksit", installment, "Idfa", idfa).toString();
    }

    /**
     * Carries both directions, each with its own price, class and insurance; the differentFirms
     * flag is sent as "FarkliFirma".
     */
    public static String buildDomesticRequest(Object fromFlight, Object returnFlight, Object passengers, Object price,
                                                  Object returnPrice, boolean differentFirms, Object fromClass,
                                                  Object returnClass, Object reservationPnr, Object card,
                                                  Object openTicket, Object openTicketAmount, Object promo, String ip,
                                                  Object userNo, Object installment, Object fromInsurance,
                                                  Object returnInsurance, Object idfa) {
        return request("UcakSatis", "Gidis", fromFlight, "Donus", returnFlight, "Yolcular", passengers,
                "Fiyat", price, "DonusFiyat", returnPrice, "FarkliFirma", differentFirms, "Sinif", fromClass,
                "DonusSinif", returnClass, "RezervasyonPnr", reservationPnr, "Kart", card, "AcikBilet", openTicket,
                "AcikBiletTutar", openTicketAmount, "Promosyon", promo, "IP", ip, "UyeNo", userNo,
                "Taksit", installment, "Sigorta", fromInsurance, "DonusSigorta", returnInsurance, "Idfa", idfa).toString();
    }

    /**
     * The abroad sale carries a single price and a single insurance for the whole flight object.
     */
    public static String buildAbroadRequest(Object flightAbroad, Object passengers, Object price,
                                                Object reservationPnr, Object card, Object openTicket,
                                                Object openTicketAmount, Object promo, String ip, Object userNo,
                                                Object installment, Object insurance, Object idfa) {
        return request("YurtdisiUcakSatis", "Ucus", flightAbroad, "Yolcular", passengers, "Fiyat", price,
                "RezervasyonPnr", reservationPnr, "Kart", card, "AcikBilet", openTicket,
                "AcikBiletTutar", openTicketAmount, "Promosyon", promo, "IP", ip, "UyeNo", userNo,
                "Taksit", installment, "Sigorta", insurance, "Idfa", idfa).toString();
    }

    /**
     * Posts exactly the text that buildPnrRequest returns, so any key change there applies to both
     * payment paths.
     */
    public static void offlinePnrPayment(ApiCallback callback, Object card, Object pnrWrapper, Object openTicket,
                                         Object openTicketAmount, String ip, Object userNo, Object installment,
                                         Object idfa) {
        post(buildPnrRequest(card, pnrWrapper, openTicket, openTicketAmount, ip, userNo, installment, idfa),
                as(FlightPaymentResult.class), callback::onResponse);
    }

    /**
     * Posts buildDomesticRequest's text unchanged, with the same parameter order, and reads the
     * answer as FlightPaymentResult.
     */
    public static void offlineDomesticPayment(ApiCallback callback, Object fromFlight, Object returnFlight,
                                              Object passengers, Object price, Object returnPrice, boolean differentFirms,
                                              Object fromClass, Object returnClass, Object reservationPnr, Object card,
                                              Object openTicket, Object openTicketAmount, Object promo, String ip,
                                              Object userNo, Object installment, Object fromInsurance,
                                              Object returnInsurance, Object idfa) {
        post(buildDomesticRequest(fromFlight, returnFlight, passengers, price, returnPrice, differentFirms, fromClass,
                returnClass, reservationPnr, card, openTicket, openTicketAmount, promo, ip, userNo, installment,
                fromInsurance, returnInsurance, idfa), as(FlightPaymentResult.class), callback::onResponse);
    }

    /**
     * Posts buildAbroadRequest's text unchanged and reads the answer as FlightPaymentResult.
     */
    public static void offlineAbroadPayment(ApiCallback callback, Object flightAbroad, Object passengers, Object price,
                                            Object reservationPnr, Object card, Object openTicket,
                                            Object openTicketAmount, Object promo, String ip, Object userNo,
                                            Object installment, Object insurance, Object idfa) {
        post(buildAbroadRequest(flightAbroad, passengers, price, reservationPnr, card, openTicket, openTicketAmount,
                promo, ip, userNo, installment, insurance, idfa), as(FlightPaymentResult.class), callback::onResponse);
    }

    /**
     * Looks up a bus PNR by code and surname and reads the answer as a list of PassengerPenalty.
     */
    public static void getCancelPenalties(ApiCallback callback, String pnr, String surname) {
        post(request("OtobusIptalCeza", "PNR", pnr, "Soyad", surname), listOf(PassengerPenalty.class),
                callback::onResponse);
    }

    public static void cancelReservation(ApiCallback callback, String pnr) {
        // No reader is passed, so none of the answer's data is turned into a model for the caller.
        post(request("OtobusRezervasyonIptal", "PNR", pnr), null, callback::onResponse);
    }

    /** Cancels a sold bus ticket; the data is the penalty amount as text, or none. */
    public static void cancelSale(ApiCallback callback, Object firmNo, String pnr, String surname, String amount) {
        post(request("OtobusSatisIptal", "FirmaNo", firmNo, "PNR", pnr, "Soyad", surname, "Tutar", amount),
                data -> data.asText(), callback::onResponse);
    }
}
