/*
 * Part of the backend stand-in (see StandInServer): the older program's server (quarotia.com.shared.io.IApiService).
 * Every call is a POST to JsonIslet with a JSON body {"Islem": operation, ...}; the operation picks
 * the answer, worked out from the request and data.json, in the usual {status, data, message} wrapper.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OldRoutes {
    private OldRoutes() {
    }

    private static final Map<String, StandInServer.Route> OPERATIONS = new HashMap<>();

    static void register(StandInServer s) {
        OPERATIONS.put("UygulamaVersiyon", c -> Json.obj(c.store.data, "quarotiaAppVersion"));
        OPERATIONS.put("BildirimGuncelle", OldRoutes::updateNotification);
        OPERATIONS.put("BildirimGonder", OldRoutes::sendNotification);
        OPERATIONS.put("HavaAlanlari", OldRoutes::airports);
        OPERATIONS.put("OtobusNoktalari", OldRoutes::busPoints);
        OPERATIONS.put("IdoYerleri", OldRoutes::ports);
        OPERATIONS.put("IdoAraclar", OldRoutes::ferryVehicles);
        OPERATIONS.put("Sehirler", OldRoutes::cities);
        OPERATIONS.put("OtobusSeferSorgula", OldRoutes::busVoyages);
        OPERATIONS.put("OtobusNoktaId", OldRoutes::busPointId);
        OPERATIONS.put("OtobusSeferDetay", OldRoutes::busSeats);
        OPERATIONS.put("OtobusSatis", OldRoutes::busSale);
        OPERATIONS.put("UcakSatis", OldRoutes::flightSale);
        OPERATIONS.put("OtobusYolcuKontrol", OldRoutes::checkBusSeats);
        OPERATIONS.put("HavaalaniKodu", OldRoutes::airportCode);
        OPERATIONS.put("ServisYerleri", OldRoutes::places);
        OPERATIONS.put("BinisYerleri", OldRoutes::places);
        OPERATIONS.put("UcakSeferSorgula", OldRoutes::flights);
        OPERATIONS.put("UcakFiyatSorgula", OldRoutes::flightPrice);
        OPERATIONS.put("IdoSeferSorgula", OldRoutes::ferryVoyages);
        OPERATIONS.put("YurtdisiUcakSeferSorgula", OldRoutes::abroadFlights);
        OPERATIONS.put("YurtdisiUcakFiyatSorgula", OldRoutes::flightPrice);
        OPERATIONS.put("YurtdisiUcakSatis", OldRoutes::flightSale);
        OPERATIONS.put("UcakPnrSatis", OldRoutes::reservedFlightSale);
        OPERATIONS.put("OtobusSigortaSorgula", c -> insurance(c, "KoltukSayisi"));
        OPERATIONS.put("UcakSigortaSorgula", c -> insurance(c, "YolcuSayisi"));
        OPERATIONS.put("YurtdisiUcakSigortaSorgula", c -> insurance(c, "YolcuSayisi"));
        OPERATIONS.put("IdoSigortaSorgula", c -> insurance(c, "YolcuSayisi"));
        OPERATIONS.put("IdoRezervasyon", OldRoutes::ferryReservation);
        OPERATIONS.put("IdoSatis", OldRoutes::ferrySale);
        OPERATIONS.put("Ulkeler", OldRoutes::countries);
        OPERATIONS.put("CheckInListesi", OldRoutes::checkIns);
        OPERATIONS.put("UyeGiris", OldRoutes::login);
        OPERATIONS.put("UyeKayit", OldRoutes::register);
        OPERATIONS.put("SosyalUyeKayit", OldRoutes::register);
        OPERATIONS.put("SifremiUnuttum", OldRoutes::forgotPassword);
        OPERATIONS.put("MobilCihazKayit", OldRoutes::registerDevice);
        OPERATIONS.put("PnrSorgula", OldRoutes::pnr);
        OPERATIONS.put("AkilliArama", OldRoutes::smartSearch);
        OPERATIONS.put("Tatiller", OldRoutes::holidays);
        OPERATIONS.put("Biletlerim", OldRoutes::tickets);
        OPERATIONS.put("Taksitler", OldRoutes::installments);
        OPERATIONS.put("PromosyonKontrol", OldRoutes::promo);
        OPERATIONS.put("Kurallar", OldRoutes::terms);
        for (String cancel : new String[]{"OtobusIptalCeza", "UcakIptalCeza", "OtobusRezervasyonIptal", "OtobusSatisIptal",
                "UcakSatisIptal", "IdoRezervasyonIptal", "IdoSatisIptal"}) {
            OPERATIONS.put(cancel, OldRoutes::cancel);
        }
        s.route("JsonIslet", OldRoutes::dispatch);
    }

    private static JsonElement dispatch(Call c) {
        String operation = Json.str(c.body.getAsJsonObject(), "Islem");
        StandInServer.Route route = operation == null ? null : OPERATIONS.get(operation);
        if (route == null) {
            throw new StandInServer.ApiError("NotFound", "Bilinmeyen işlem: " + operation);
        }
        return route.answer(c);
    }

    /** A notification the app was opened from: known when it names an id. */
    private static JsonElement updateNotification(Call c) {
        String id = Json.str(c.body.getAsJsonObject(), "BildirimID");
        if (id == null || id.isEmpty()) {
            throw new StandInServer.ApiError("Error", "Bildirim bulunamadı");
        }
        return null;
    }

    /** A notification registered for a device: its id (the user, type and title named). */
    private static JsonElement sendNotification(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        if (Json.str(body, "Baslik") == null || Json.str(body, "Tur") == null) {
            throw new StandInServer.ApiError("Error", "Bildirim eksik");
        }
        return new com.google.gson.JsonPrimitive("N-" + Integer.toHexString((Json.str(body, "UyeID") + "|" + Json.str(body, "Tur") + "|" + Json.str(body, "Baslik")).hashCode()));
    }

    /** The codes of an airport entry: a city's airports, or the one airport's code. */
    private static JsonArray codesOf(JsonObject airport) {
        JsonArray codes = Json.arr(airport, "airportCodes");
        if (codes.isEmpty() && Json.str(airport, "code") != null) {
            codes = new JsonArray();
            codes.add(Json.str(airport, "code"));
        }
        return codes;
    }

    /** The airports, one per airport code, with their city and country. */
    private static JsonElement airports(Call c) {
        JsonArray out = new JsonArray();
        java.util.Set<String> listed = new java.util.HashSet<>();
        for (JsonObject airport : Json.objects(c.store.data, "airports")) {
            JsonArray codes = codesOf(airport);
            for (JsonElement code : codes) {
                if (!listed.add(code.getAsString())) {
                    continue;
                }
                JsonObject a = new JsonObject();
                a.addProperty("HavaAlanKod", code.getAsString());
                a.addProperty("HavaAlanAd", JourneyRoutes.airportName(JourneyRoutes.airport(c.store, code.getAsString())));
                a.addProperty("SehirKod", Json.str(airport, "code"));
                a.addProperty("SehirAd", Json.str(airport, "shortName"));
                a.addProperty("UlkeKod", Json.str(airport, "countryCode") == null ? "TR" : Json.str(airport, "countryCode"));
                a.addProperty("UlkeAd", Json.str(airport, "countryName") == null ? "Türkiye" : Json.str(airport, "countryName"));
                out.add(a);
            }
        }
        return out;
    }

    /** The bus stations as bus points (the city name is the point's name). */
    private static JsonElement busPoints(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject station : Json.objects(c.store.data, "busStations")) {
            JsonObject p = new JsonObject();
            p.addProperty("ID", Json.integer(station, "id", 0));
            p.addProperty("Ad", Json.str(station, "name"));
            p.addProperty("Aciklama", Json.str(station, "station"));
            p.addProperty("SeoAd", Json.str(station, "name").toLowerCase(new java.util.Locale("tr")));
            p.addProperty("Koordinat", Json.num(station, "latitude", 0) + "," + Json.num(station, "longitude", 0));
            out.add(p);
        }
        return out;
    }

    /** The ports as ferry places. */
    private static JsonElement ports(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject port : Json.objects(c.store.data, "ports")) {
            JsonObject p = new JsonObject();
            p.addProperty("Kod", Json.str(port, "shortName"));
            p.addProperty("Ad", Json.str(port, "locationName"));
            out.add(p);
        }
        return out;
    }

    /** The vehicles a car ferry takes, with the travellers each seats. */
    private static JsonElement ferryVehicles(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject vehicle : Json.objects(c.store.data, "ferryVehicles")) {
            JsonObject v = new JsonObject();
            v.addProperty("Kod", Json.str(vehicle, "code"));
            v.addProperty("Ad", Json.str(vehicle, "name"));
            v.addProperty("YolcuKapasite", Json.integer(vehicle, "capacity", 0));
            out.add(v);
        }
        return out;
    }

    /** The cities among the locations. */
    private static JsonElement cities(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject location : Json.objects(c.store.data, "locations")) {
            if ("city".equals(Json.str(location, "level"))) {
                JsonObject city = new JsonObject();
                city.addProperty("ID", Json.integer(location, "id", 0));
                city.addProperty("dc_Il_Adi", Json.str(location, "name"));
                city.addProperty("dc_Plaka_Kodu", Json.str(location, "referenceCode").replace("TR-", ""));
                out.add(city);
            }
        }
        return out;
    }

    /** Json.fold, with the dot a lower-cased İ keeps dropped, so "istanbul" finds İstanbul. */
    private static String fold(String text) {
        return Json.fold(text).replace("\u0307", "");
    }

    private static JsonObject station(Call c, int id) {
        for (JsonObject station : Json.objects(c.store.data, "busStations")) {
            if (Json.integer(station, "id", 0) == id) {
                return station;
            }
        }
        return null;
    }

    private static JsonObject stationNamed(Call c, String name) {
        for (JsonObject station : Json.objects(c.store.data, "busStations")) {
            if (fold(Json.str(station, "name")).equals(fold(name))) {
                return station;
            }
        }
        return null;
    }

    private static String time(int minutes) {
        return String.format(java.util.Locale.ROOT, "%02d:%02d", (minutes / 60) % 24, minutes % 60);
    }

    /** The bus trips from one point to another on the date asked. */
    private static JsonElement busVoyages(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        int from = Json.integer(body, "KalkisNoktaID", 0);
        int to = Json.integer(body, "VarisNoktaID", 0);
        String date = Json.str(body, "Tarih");
        JsonArray out = new JsonArray();
        for (JsonObject trip : Json.objects(c.store.data, "busTrips")) {
            if (Json.integer(trip, "originId", 0) != from || Json.integer(trip, "destinationId", 0) != to) {
                continue;
            }
            String[] hm = Json.str(trip, "time").split(":");
            int arrival = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + Json.integer(trip, "durationMinutes", 0);
            JsonObject v = new JsonObject();
            v.addProperty("ID", String.valueOf(Json.integer(trip, "id", 0)));
            v.addProperty("FirmaNo", String.valueOf(Json.integer(trip, "partnerId", 0)));
            v.addProperty("FirmaAdi", Json.str(trip, "partnerName"));
            v.addProperty("Tarih", date);
            v.addProperty("Saat", Json.str(trip, "time"));
            v.addProperty("YerelSaat", Json.str(trip, "time"));
            v.addProperty("YerelInternetSaat", date.substring(0, 10) + "T" + Json.str(trip, "time") + ":00");
            v.addProperty("KalkisYeri", Json.str(station(c, from), "name"));
            v.addProperty("VarisYeri", Json.str(station(c, to), "name"));
            v.addProperty("KalkisNoktaID", from);
            v.addProperty("VarisNoktaID", to);
            v.addProperty("OtobusKoltukYerlesimTipi", Json.str(trip, "busType"));
            v.addProperty("OTipAciklamasi", Json.str(trip, "busTypeName"));
            v.addProperty("YaklasikSeyahatSuresi", time(Json.integer(trip, "durationMinutes", 0)));
            // the travel time as a moment of the epoch's first day, which the return leg adds to the departure
            v.addProperty("SeyahatSuresi", "1970-01-01T" + time(Json.integer(trip, "durationMinutes", 0)) + ":00");
            v.addProperty("VarisSaati", time(arrival));
            // whole prices as whole numbers ("450")
            String price = java.math.BigDecimal.valueOf(Json.num(trip, "price", 0)).stripTrailingZeros().toPlainString();
            v.addProperty("BiletFiyati1", price);
            v.addProperty("BiletFiyatiInternet", price);
            out.add(v);
        }
        return out;
    }

    /**
     * The seat plan of a bus trip (the Sefer named by its ID): each seat with its state (0 free, 1
     * taken by a woman, 3 by a man) and the gender of the passenger beside it (1 woman, 2 man, 0 none).
     * Seats pair up as in the trip's layout: 2+1 rows are a single seat then a pair, 2+2 rows two pairs.
     */
    private static JsonElement busSeats(Call c) {
        long journeyId = journeyOf(Json.obj(c.body.getAsJsonObject(), "Sefer"));
        JsonObject trip = JourneyRoutes.trip(c.store, journeyId);
        Map<Integer, String> taken = JourneyRoutes.takenSeats(c.store, journeyId);
        boolean twoPlusTwo = "2+2".equals(Json.str(trip, "busType"));
        JsonArray seats = new JsonArray();
        for (int no = 1; no <= JourneyRoutes.seatCount(trip); no++) {
            int neighbour = busSeatNeighbour(no, twoPlusTwo);
            JsonObject seat = new JsonObject();
            seat.addProperty("KoltukStr", String.valueOf(no));
            seat.addProperty("KoltukNo", no);
            seat.addProperty("Durum", taken.containsKey(no) ? ("F".equals(taken.get(no)) ? 1 : 3) : 0);
            seat.addProperty("DurumYan", neighbour > 0 && taken.containsKey(neighbour) ? ("F".equals(taken.get(neighbour)) ? 1 : 2) : 0);
            seat.addProperty("KoltukFiyatiInternet", Json.num(trip, "price", 0));
            seats.add(seat);
        }
        JsonObject detail = new JsonObject();
        detail.add("koltuklar", seats);
        detail.addProperty("MaximumBosBayanYaniSayisi", 2);
        detail.addProperty("MaximumBosBayYaniSayisi", 2);
        // the trip's own payment rules, else the data file's for bus trips (as the ferry's)
        detail.add("odemeKurallari", trip.has("paymentRules") ? Json.obj(trip, "paymentRules") : Json.obj(c.store.data, "busPaymentRules"));
        return detail;
    }

    /** The journey of the newer program's data a trip stands for: trip number and day (yyyyMMdd). */
    private static long journeyOf(JsonObject voyage) {
        return Long.parseLong(Json.str(voyage, "ID")) * 100000000L
                + Long.parseLong(Json.str(voyage, "Tarih").substring(0, 10).replace("-", ""));
    }

    /** The passenger check before a bus sale: refused when a chosen seat is already sold. */
    private static JsonElement checkBusSeats(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        Map<Integer, String> taken = JourneyRoutes.takenSeats(c.store, journeyOf(Json.obj(body, "Sefer")));
        for (JsonElement seat : Json.arr(body, "Koltuklar")) {
            if (taken.containsKey(Json.integer(seat.getAsJsonObject(), "KoltukNo", 0))) {
                throw new StandInServer.ApiError("Error", "Seçtiğiniz koltuk satılmış, lütfen başka koltuk seçin.");
            }
        }
        return null;
    }

    /** A bus sale (no 3-D Secure): the outbound seats sold to the passengers as one order; a declined card is refused. */
    private static JsonElement busSale(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        OrderRoutes.paymentWay(c.store, Json.obj(body, "Kart"), 1);
        JsonObject passengers = Json.obj(body, "Yolcular");
        JsonObject order = OrderRoutes.newOrder(c, "bus", passengers);
        String journeyId = String.valueOf(journeyOf(Json.obj(body, "Gidis")));
        order.addProperty("journeyId", journeyId);
        // the trip sold and each seat's passenger and price, as the ticket's PNR query answers them
        JsonObject journey = JourneyRoutes.busJourney(c.store, Long.parseLong(journeyId));
        order.add("partnerId", journey.get("partnerId"));
        order.add("partnerName", journey.get("partnerName"));
        for (String field : new String[]{"origin", "destination", "departure"}) {
            order.add(field, journey.getAsJsonObject("journey").get(field));
        }
        List<JsonObject> infos = Json.objects(passengers, "passengerInfos");
        JsonArray tickets = new JsonArray();
        for (JsonElement seat : Json.arr(body, "Koltuklar")) {
            JsonObject ticket = new JsonObject();
            if (tickets.size() < infos.size()) {
                JsonObject info = infos.get(tickets.size());
                ticket.addProperty("fullName", Json.str(info, "name") + " " + Json.str(info, "surname"));
            }
            ticket.addProperty("price", Json.num(seat.getAsJsonObject(), "KoltukFiyatiInternet", 0));
            ticket.addProperty("journeyId", journeyId);
            ticket.addProperty("seatNumber", Json.integer(seat.getAsJsonObject(), "KoltukNo", 0));
            ticket.addProperty("gender", Json.integer(passengers, "gender", 0) == 1);
            ticket.addProperty("status", "Purchased");
            tickets.add(ticket);
        }
        order.add("tickets", tickets);
        return sold(c, order);
    }

    /** A domestic flight sale (no 3-D Secure): the outbound flight sold to the passengers as one order; a declined card is refused. */
    private static JsonElement flightSale(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        OrderRoutes.paymentWay(c.store, Json.obj(body, "Kart"), 1);
        JsonObject passengers = Json.obj(body, "Yolcular").deepCopy();
        passengers.add("passengers", Json.arr(passengers, "passengerInfos"));
        JsonObject order = OrderRoutes.newOrder(c, "flight", passengers);
        for (JsonObject flight : Json.objects(c.store.data, "flights")) {
            if (Json.str(flight, "id").equals(body.has("Ucus") ? Json.str(Json.arr(Json.obj(body, "Ucus"), "Segmentler").get(0).getAsJsonObject(), "SeferKod")
                    : Json.str(Json.obj(body, "Gidis"), "ID"))) {
                order.addProperty("origin", Json.str(flight, "origin"));
                order.addProperty("destination", Json.str(flight, "destination"));
            }
        }
        if (!order.has("origin")) {
            throw new StandInServer.ApiError("Error", "Uçuş bulunamadı");
        }
        // the flights sold and a ticket a passenger, as the ticket's PNR query answers them
        order.add("legs", legs(body, flight -> Json.str(Json.objects(flight, "Segmentler").get(0), "KalkisTarih")));
        order.addProperty("totalPrice", Json.num(Json.obj(body, "Fiyat"), "ToplamBiletFiyati", 0) + Json.num(Json.obj(body, "DonusFiyat"), "ToplamBiletFiyati", 0));
        order.add("tickets", tickets(passengers, Json.num(order, "totalPrice", 0)));
        return sold(c, order);
    }

    /** The legs of a sale, there and (when sold) back: each trip's id, day and class. */
    private static JsonArray legs(JsonObject body, java.util.function.Function<JsonObject, String> departure) {
        JsonArray legs = new JsonArray();
        for (String way : new String[]{"Gidis", "Donus"}) {
            JsonObject trip = Json.obj(body, way);
            if (Json.str(trip, "ID") != null) {
                legs.add(leg(Json.str(trip, "ID"), departure.apply(trip), way.equals("Donus"),
                        Json.str(Json.obj(body, way.equals("Gidis") ? "Fiyat" : "DonusFiyat"), "SinifKod")));
            }
        }
        // a flight abroad is sold as one "Ucus": its legs there under "Segmentler", back under "DonusSegmentler"
        for (String way : new String[]{"Segmentler", "DonusSegmentler"}) {
            for (JsonObject segment : Json.objects(Json.obj(body, "Ucus"), way)) {
                legs.add(leg(Json.str(segment, "SeferKod"), Json.str(segment, "KalkisTarih"), way.equals("DonusSegmentler"), Json.str(segment, "Sinif")));
            }
        }
        return legs;
    }

    private static JsonObject leg(String id, String departure, boolean back, String classCode) {
        JsonObject leg = new JsonObject();
        leg.addProperty("id", id);
        leg.addProperty("date", departure.substring(0, 10));
        leg.addProperty("return", back);
        leg.addProperty("classCode", classCode);
        return leg;
    }

    /** A ticket a traveller (a ferry's vehicle aside), each with its share of the price. */
    private static JsonArray tickets(JsonObject passengers, double total) {
        List<JsonObject> travellers = new ArrayList<>();
        for (JsonObject p : Json.objects(passengers, "passengers")) {
            if (Json.integer(p, "passengerType", 0) != 12) {
                travellers.add(p);
            }
        }
        JsonArray tickets = new JsonArray();
        for (JsonObject p : travellers) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("fullName", Json.str(p, "name") + " " + Json.str(p, "surname"));
            ticket.addProperty("price", total / travellers.size());
            ticket.addProperty("status", "Purchased");
            tickets.add(ticket);
        }
        return tickets;
    }

    /** The sale of a reserved flight (no 3-D Secure): the reservation the PNR names, paid; a declined card is refused. */
    private static JsonElement reservedFlightSale(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        OrderRoutes.paymentWay(c.store, Json.obj(body, "Kart"), 1);
        String pnr = Json.str(Json.obj(Json.obj(body, "Pnr"), "pnrInfo"), "PNR");
        for (JsonObject order : c.store.orders.values()) {
            if ("Reserved".equals(Json.str(order, "state")) && Json.str(order, "pnrCode").equals(pnr)) {
                return sold(c, order);
            }
        }
        throw new StandInServer.ApiError("Error", "Rezervasyon bulunamadı");
    }

    /** Stores the order as paid and answers the sale with its PNR. */
    private static JsonObject sold(Call c, JsonObject order) {
        order.addProperty("state", "Completed");
        c.store.orders.put(Json.str(order, "orderCode"), order);
        JsonObject result = new JsonObject();
        result.addProperty("Sonuc", true);
        result.addProperty("PNR", Json.str(order, "pnrCode"));
        return result;
    }

    /** The seat paired with a seat (0 for a single seat). */
    static int busSeatNeighbour(int no, boolean twoPlusTwo) {
        int perRow = twoPlusTwo ? 4 : 3;
        int inRow = (no - 1) % perRow;
        if (!twoPlusTwo && inRow == 0) {
            return 0;
        }
        boolean first = twoPlusTwo ? inRow % 2 == 0 : inRow == 1;
        return first ? no + 1 : no - 1;
    }

    /** The bus point id of a city name. */
    private static JsonElement busPointId(Call c) {
        JsonObject station = stationNamed(c, Json.str(c.body.getAsJsonObject(), "Sehir"));
        if (station == null) {
            throw new StandInServer.ApiError("Error", "Otobüs noktası bulunamadı");
        }
        return new com.google.gson.JsonPrimitive(Json.integer(station, "id", 0));
    }

    /** The first airport code of the city of a bus point. */
    private static JsonElement airportCode(Call c) {
        JsonObject station = station(c, Json.integer(c.body.getAsJsonObject(), "NoktaID", 0));
        for (JsonObject airport : Json.objects(c.store.data, "airports")) {
            if (station != null && fold(Json.str(airport, "shortName")).equals(fold(Json.str(station, "name")))) {
                return codesOf(airport).get(0);
            }
        }
        throw new StandInServer.ApiError("Error", "Havaalanı bulunamadı");
    }

    /** The stops of the trip with the hour it passes each. */
    private static JsonElement places(Call c) {
        JsonObject voyage = Json.obj(c.body.getAsJsonObject(), "Sefer");
        JsonArray out = new JsonArray();
        for (JsonObject trip : Json.objects(c.store.data, "busTrips")) {
            if (voyage == null || !String.valueOf(Json.integer(trip, "id", 0)).equals(Json.str(voyage, "ID"))) {
                continue;
            }
            for (JsonElement stop : Json.arr(trip, "stops")) {
                JsonObject place = new JsonObject();
                place.addProperty("Yer", Json.str(station(c, stop.getAsInt()), "station"));
                place.addProperty("Saat", Json.str(trip, "time"));
                place.addProperty("Internette_Gozuksunmu", true);
                out.add(place);
            }
        }
        return out;
    }

    private static List<String> airportCodes(Call c, String name) {
        List<String> codes = new ArrayList<>();
        for (JsonObject airport : Json.objects(c.store.data, "airports")) {
            for (JsonElement code : codesOf(airport)) {
                if (codes.contains(code.getAsString())) {
                    continue;
                }
                if (code.getAsString().equalsIgnoreCase(name) || fold(Json.str(airport, "shortName")).equals(fold(name))
                        || fold(JourneyRoutes.airportName(airport)).equals(fold(name))) {
                    codes.add(code.getAsString());
                }
            }
        }
        if (codes.isEmpty()) {
            codes.add(name);
        }
        return codes;
    }

    private static JsonArray flightsBetween(Call c, String from, String to, String date) {
        JsonArray out = new JsonArray();
        if (from == null || to == null) {
            return out;
        }
        List<String> origins = airportCodes(c, from);
        List<String> destinations = airportCodes(c, to);
        for (JsonObject flight : Json.objects(c.store.data, "flights")) {
            if (!origins.contains(Json.str(flight, "origin")) || !destinations.contains(Json.str(flight, "destination"))) {
                continue;
            }
            JsonObject airline = null;
            for (JsonObject a : Json.objects(c.store.data, "airlines")) {
                if (Json.str(a, "code").equals(Json.str(flight, "airline"))) {
                    airline = a;
                }
            }
            java.time.LocalDateTime departure = java.time.LocalDate.parse(date.substring(0, 10)).atTime(java.time.LocalTime.parse(Json.str(flight, "time")));
            JsonObject f = new JsonObject();
            f.addProperty("ID", Json.str(flight, "id"));
            f.addProperty("FirmaNo", Json.integer(airline, "id", 0));
            f.addProperty("Vakit", Json.str(flight, "time"));
            f.addProperty("FiyatE", Json.num(flight, "price", 0));
            f.addProperty("BagajE", Json.str(flight, "baggage"));
            // the one leg of a direct flight
            JsonObject segment = new JsonObject();
            segment.addProperty("ID", Json.str(flight, "id"));
            segment.addProperty("SeferNo", Json.str(flight, "flightNo"));
            segment.addProperty("Firma", Json.str(flight, "airline"));
            segment.addProperty("FirmaAd", Json.str(airline, "name"));
            segment.addProperty("Kalkis", Json.str(flight, "origin"));
            segment.addProperty("Varis", Json.str(flight, "destination"));
            segment.addProperty("KalkisHavaalan", Json.str(flight, "origin"));
            segment.addProperty("VarisHavaalan", Json.str(flight, "destination"));
            segment.addProperty("KalkisSehir", from);
            segment.addProperty("VarisSehir", to);
            segment.addProperty("KalkisTarih", departure.toString() + ":00");
            segment.addProperty("VarisTarih", departure.plusMinutes(Json.integer(flight, "durationMinutes", 0)).toString() + ":00");
            segment.addProperty("SinifE", Json.str(flight, "classCode"));
            segment.addProperty("KoltukE", Json.integer(flight, "seats", 0));
            JsonArray segments = new JsonArray();
            segments.add(segment);
            f.add("Segmentler", segments);
            out.add(f);
        }
        return out;
    }

    /** The domestic flights there and, for a return date, back. */
    private static JsonElement flights(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        JsonObject out = new JsonObject();
        out.add("flights", flightsBetween(c, Json.str(body, "Nereden"), Json.str(body, "Nereye"), Json.str(body, "Tarih")));
        out.add("returnFlights", Json.str(body, "DonusTarih") == null ? new JsonArray()
                : flightsBetween(c, Json.str(body, "Nereye"), Json.str(body, "Nereden"), Json.str(body, "DonusTarih")));
        return out;
    }

    /** The fare of the flights whose legs are named (there and back), for every traveller counted. */
    private static JsonElement flightPrice(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        int travellers = 0;
        for (Map.Entry<String, JsonElement> count : Json.obj(body, "Yolcular").entrySet()) {
            travellers += count.getValue().getAsInt();
        }
        double fare = 0;
        for (String legs : new String[]{"Segmentler", "DonusSegmentler"}) {
            for (JsonElement segment : Json.arr(body.has("Ucus") ? Json.obj(body, "Ucus") : body, legs)) {
                for (JsonObject flight : Json.objects(c.store.data, "flights")) {
                    if (Json.str(flight, "id").equals(Json.firstStr(segment.getAsJsonObject(), "SeferKod", "ID"))) {
                        fare += Json.num(flight, "price", 0);
                    }
                }
            }
        }
        if (fare == 0) {
            throw new StandInServer.ApiError("Error", "Uçuş bulunamadı");
        }
        JsonObject price = new JsonObject();
        price.addProperty("YetiskinYolcuSayisi", Json.integer(Json.obj(body, "Yolcular"), "YetiskinSayi", 0));
        price.addProperty("YetiskinNetFiyat", fare);
        price.addProperty("ToplamYolcuSayisi", travellers);
        price.addProperty("ToplamNetBiletFiyati", fare * travellers);
        price.addProperty("ToplamVergi", 0);
        price.addProperty("ToplamServisUcret", 0);
        price.addProperty("ToplamBiletFiyati", fare * travellers);
        price.addProperty("YolcuPasaportNoZorunluMu", body.has("Ucus")); // a flight abroad asks each passport
        return price;
    }

    /** The flights abroad there, each paired with every flight back for a return date: one offer each, its legs under "Segmentler" and "DonusSegmentler". */
    private static JsonElement abroadFlights(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        JsonArray returns = Json.str(body, "DonusTarih") == null ? null : flightsBetween(c, Json.str(body, "Nereye"), Json.str(body, "Nereden"), Json.str(body, "DonusTarih"));
        JsonArray out = new JsonArray();
        for (JsonElement there : flightsBetween(c, Json.str(body, "Nereden"), Json.str(body, "Nereye"), Json.str(body, "Tarih"))) {
            for (int i = 0; i < (returns == null ? 1 : returns.size()); i++) {
                JsonObject offer = new JsonObject();
                offer.addProperty("ID", out.size() + 1);
                offer.add("FirmaNo", there.getAsJsonObject().get("FirmaNo"));
                offer.add("YetiskinSayi", Json.obj(body, "Yolcular").get("YetiskinSayi"));
                offer.add("Segmentler", abroadLegs(c, there.getAsJsonObject()));
                double fare = Json.num(there.getAsJsonObject(), "FiyatE", 0);
                if (returns != null) {
                    offer.add("DonusSegmentler", abroadLegs(c, returns.get(i).getAsJsonObject()));
                    fare += Json.num(returns.get(i).getAsJsonObject(), "FiyatE", 0);
                }
                offer.addProperty("VFiyat", fare);
                offer.addProperty("YetiskinVFiyat", fare);
                out.add(offer);
            }
        }
        return out;
    }

    /** The legs of a flight as a flight abroad names them: airline, airports with their city and country, times and class. */
    private static JsonArray abroadLegs(Call c, JsonObject flight) {
        JsonArray legs = new JsonArray();
        for (JsonObject segment : Json.objects(flight, "Segmentler")) {
            JsonObject leg = new JsonObject();
            leg.addProperty("SeferKod", Json.str(segment, "ID"));
            leg.addProperty("SeferNo", Json.str(segment, "SeferNo"));
            leg.addProperty("HavaYolu", Json.str(segment, "FirmaAd"));
            leg.addProperty("HavaYoluKod", Json.str(segment, "Firma"));
            for (String end : new String[]{"Kalkis", "Varis"}) {
                for (JsonElement airport : airports(c).getAsJsonArray()) {
                    if (Json.str(airport.getAsJsonObject(), "HavaAlanKod").equals(Json.str(segment, end))) {
                        leg.addProperty(end + "Kod", Json.str(segment, end));
                        leg.addProperty(end + "HavaAlani", Json.str(airport.getAsJsonObject(), "HavaAlanAd"));
                        leg.addProperty(end + "Sehir", Json.str(airport.getAsJsonObject(), "SehirAd"));
                        leg.addProperty(end + "Ulke", Json.str(airport.getAsJsonObject(), "UlkeAd"));
                    }
                }
                leg.addProperty(end + "Tarih", Json.str(segment, end + "Tarih"));
            }
            leg.addProperty("Sinif", Json.str(segment, "SinifE"));
            leg.addProperty("SinifTip", "Ekonomi");
            legs.add(leg);
        }
        return legs;
    }

    /** The ferry trips there on the date and, for a return date, back: a leg (parkur) each. */
    private static JsonElement ferryVoyages(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        int travellers = 0;
        for (Map.Entry<String, JsonElement> count : Json.obj(body, "Yolcular").entrySet()) {
            travellers += count.getValue().getAsInt();
        }
        JsonArray parkurs = new JsonArray();
        parkurs.add(ferryLeg(c, Json.str(body, "Nereden"), Json.str(body, "Nereye"), Json.str(body, "Tarih"), travellers));
        if (Json.str(body, "DonusTarih") != null) {
            parkurs.add(ferryLeg(c, Json.str(body, "Nereye"), Json.str(body, "Nereden"), Json.str(body, "DonusTarih"), travellers));
        }
        JsonObject voyage = new JsonObject();
        voyage.add("parkurs", parkurs);
        return voyage;
    }

    /** The trips of one leg, each with the fare of every class for all the travellers. */
    private static JsonObject ferryLeg(Call c, String from, String to, String date, int travellers) {
        JsonArray segments = new JsonArray();
        for (JsonObject trip : Json.objects(c.store.data, "ferryTrips")) {
            if (!Json.str(trip, "origin").equals(from) || !Json.str(trip, "destination").equals(to)) {
                continue;
            }
            java.time.LocalDateTime departure = java.time.LocalDate.parse(date).atTime(java.time.LocalTime.parse(Json.str(trip, "time")));
            JsonObject segment = new JsonObject();
            segment.addProperty("ID", Json.str(trip, "id"));
            segment.addProperty("SeferNo", Json.str(trip, "id"));
            segment.addProperty("FeribotTip", Json.str(trip, "ferryType"));
            segment.addProperty("TasiyiciFirmaNo", Json.str(trip, "partnerNo"));
            segment.addProperty("TasiyiciFirmaAd", Json.str(trip, "partnerName"));
            segment.addProperty("NeredenKod", from);
            segment.addProperty("NereyeKod", to);
            for (JsonObject port : Json.objects(c.store.data, "ports")) {
                if (Json.str(port, "shortName").equals(from)) {
                    segment.addProperty("NeredenAd", Json.str(port, "locationName"));
                } else if (Json.str(port, "shortName").equals(to)) {
                    segment.addProperty("NereyeAd", Json.str(port, "locationName"));
                }
            }
            segment.addProperty("Tarih", departure + ":00");
            segment.addProperty("VarisTarih", departure.plusMinutes(Json.integer(trip, "durationMinutes", 0)) + ":00");
            JsonArray prices = new JsonArray();
            for (JsonObject seatClass : Json.objects(trip, "classes")) {
                JsonObject price = new JsonObject();
                price.addProperty("SinifKod", Json.str(seatClass, "code"));
                price.addProperty("SinifAd", Json.str(seatClass, "name"));
                price.addProperty("KoltukAdet", Json.integer(seatClass, "seats", 0));
                price.addProperty("ToplamUcret", Json.num(seatClass, "price", 0) * travellers);
                prices.add(price);
            }
            JsonObject options = new JsonObject();
            options.add("UcretSecenek", prices);
            segment.add("UcretSecenekler", options);
            segments.add(segment);
        }
        JsonObject parkur = new JsonObject();
        parkur.addProperty("NeredenKod", from);
        parkur.addProperty("NereyeKod", to);
        parkur.addProperty("Tarih", date);
        parkur.add("Segment", segments);
        return parkur;
    }

    /** A ferry order of the picked trip and class; refused when the class seats fewer than the travellers (vehicles aside). */
    private static JsonObject ferryOrder(Call c, JsonObject body) {
        JsonObject leg = Json.obj(body, "Gidis");
        JsonObject passengers = Json.obj(body, "Yolcular").deepCopy();
        passengers.add("passengers", Json.arr(passengers, "passengerInfos"));
        int travellers = 0;
        for (JsonObject p : Json.objects(passengers, "passengers")) {
            travellers += Json.integer(p, "passengerType", 0) == 12 ? 0 : 1;
        }
        for (JsonObject trip : Json.objects(c.store.data, "ferryTrips")) {
            for (JsonObject seatClass : Json.objects(trip, "classes")) {
                if (Json.str(trip, "id").equals(Json.str(leg, "ID")) && Json.str(seatClass, "code").equals(Json.str(Json.obj(body, "Fiyat"), "SinifKod"))
                        && Json.integer(seatClass, "seats", 0) >= travellers) {
                    JsonObject order = OrderRoutes.newOrder(c, "ferry", passengers);
                    order.addProperty("origin", Json.str(leg, "NeredenAd"));
                    order.addProperty("destination", Json.str(leg, "NereyeAd"));
                    order.addProperty("departure", Json.str(leg, "Tarih"));
                    order.addProperty("partnerName", Json.str(trip, "partnerName"));
                    order.addProperty("totalPrice", Json.num(Json.obj(body, "Fiyat"), "ToplamUcret", 0) + Json.num(Json.obj(body, "DonusFiyat"), "ToplamUcret", 0));
                    order.add("legs", legs(body, way -> Json.str(way, "Tarih")));
                    order.add("tickets", tickets(passengers, Json.num(order, "totalPrice", 0)));
                    return order;
                }
            }
        }
        throw new StandInServer.ApiError("Error", "Seçilen sınıfta yer kalmadı.");
    }

    /** A ferry reservation: the order held for payment, with the payment rules of the data file. */
    private static JsonElement ferryReservation(Call c) {
        JsonObject order = ferryOrder(c, c.body.getAsJsonObject());
        order.addProperty("state", "Reserved");
        c.store.orders.put(Json.str(order, "orderCode"), order);
        JsonObject reservation = new JsonObject();
        reservation.addProperty("PNRNo", Json.str(order, "orderCode"));
        reservation.addProperty("PNRKod", Json.str(order, "pnrCode"));
        reservation.add("OdemeKurallari", Json.obj(c.store.data, "ferryPaymentRules"));
        return reservation;
    }

    /** A ferry sale (no 3-D Secure): the reserved order, or a new one where the carrier takes no reservation, paid; a declined card is refused. */
    private static JsonElement ferrySale(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        OrderRoutes.paymentWay(c.store, Json.obj(body, "Kart"), 1);
        String reserved = Json.str(Json.obj(body, "Rezervasyon"), "pnrNo");
        JsonObject order = reserved == null ? ferryOrder(c, body) : c.store.orders.get(reserved);
        if (order == null) {
            throw new StandInServer.ApiError("Error", "Rezervasyon bulunamadı");
        }
        return sold(c, order);
    }

    /** The travel insurance: the data file's fee (travelInsurance) per traveller counted in the request, in its currency. */
    private static JsonElement insurance(Call c, String countName) {
        int count = Json.integer(c.body.getAsJsonObject(), countName, 0);
        JsonObject fee = Json.obj(c.store.data, "travelInsurance");
        JsonObject out = new JsonObject();
        out.addProperty("ToplamUcret", count * Json.num(fee, "feePerTraveller", 0));
        out.addProperty("Kur", Json.str(fee, "currency"));
        out.addProperty("Sonuc", count > 0);
        return out;
    }

    /** The countries among the locations. */
    private static JsonElement countries(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject location : Json.objects(c.store.data, "locations")) {
            if ("country".equals(Json.str(location, "level"))) {
                JsonObject country = new JsonObject();
                country.addProperty("ID", Json.integer(location, "id", 0));
                country.addProperty("Kod", Json.str(location, "referenceCode"));
                country.addProperty("Ad", Json.str(location, "name"));
                country.addProperty("Ulke", Json.str(location, "name"));
                country.addProperty("AdEn", Json.str(location, "name"));
                out.add(country);
            }
        }
        return out;
    }

    /** The airlines as online check-in firms. */
    private static JsonElement checkIns(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject airline : Json.objects(c.store.data, "airlines")) {
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty("ID", Json.integer(airline, "id", 0));
            checkIn.addProperty("dc_Firma_Ismi", Json.str(airline, "name"));
            // the airline's check-in page of this server (WebPages)
            checkIn.addProperty("dc_URL", c.baseUrl + "checkin/" + Json.str(airline, "code"));
            checkIn.addProperty("dc_IOS_Listede_Olacakmi", "true");
            out.add(checkIn);
        }
        return out;
    }

    private static JsonObject userInfo(JsonObject user) {
        String fullName = Json.str(user, "fullName");
        String name = fullName == null ? "" : fullName;
        int space = name.lastIndexOf(' ');
        JsonObject info = new JsonObject();
        info.addProperty("ID", Json.firstStr(user, "id", "email"));
        info.addProperty("UyeNo", "U-" + Integer.toHexString(Json.str(user, "email").hashCode()));
        info.addProperty("Ad", space < 0 ? name : name.substring(0, space));
        info.addProperty("Soyad", space < 0 ? "" : name.substring(space + 1));
        info.addProperty("Eposta", Json.str(user, "email"));
        info.addProperty("AktifMi", true);
        return info;
    }

    private static JsonElement login(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        String email = Json.str(body, "Eposta");
        JsonObject user = email == null ? null : c.store.users.get(email.toLowerCase(java.util.Locale.ROOT));
        if (user == null || !Json.str(user, "password").equals(Json.str(body, "Sifre"))) {
            throw new StandInServer.ApiError("Error", "E-posta veya şifre hatalı");
        }
        return userInfo(user);
    }

    /** A signed-in member's device: its record, tied to the member named. */
    private static JsonElement registerDevice(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        String userId = Json.str(body, "UyeID");
        if (userId == null || userId.isEmpty()) {
            throw new StandInServer.ApiError("Error", "Üye gerekli");
        }
        JsonObject device = new JsonObject();
        device.addProperty("UyeID", userId);
        device.addProperty("OneSignalID", Json.str(body, "OneSignalID"));
        return device;
    }

    /** A new member (by password or social account); an e-mail already known answers its member. */
    private static JsonElement register(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        String email = Json.str(body, "Eposta");
        if (email == null || email.isEmpty()) {
            throw new StandInServer.ApiError("Error", "E-posta gerekli");
        }
        JsonObject user = c.store.users.get(email.toLowerCase(java.util.Locale.ROOT));
        if (user == null) {
            user = new JsonObject();
            user.addProperty("email", email);
            user.addProperty("password", Json.firstStr(body, "Sifre", "SosyalID"));
            user.addProperty("fullName", (Json.str(body, "Ad") + " " + Json.str(body, "Soyad")).trim());
            c.store.users.put(email.toLowerCase(java.util.Locale.ROOT), user);
        } else if (Json.str(body, "Sifre") != null) {
            throw new StandInServer.ApiError("Error", "Bu e-posta ile kayıtlı bir üye var");
        }
        return userInfo(user);
    }

    private static JsonElement forgotPassword(Call c) {
        String email = Json.str(c.body.getAsJsonObject(), "Eposta");
        if (email == null || !c.store.users.containsKey(email.toLowerCase(java.util.Locale.ROOT))) {
            throw new StandInServer.ApiError("Error", "Bu e-posta ile kayıtlı üye bulunamadı");
        }
        return null;
    }

    /** A ticket by its PNR code and surname, from the orders. */
    private static JsonElement pnr(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        String code = Json.str(body, "PNR");
        for (JsonObject order : c.store.orders.values()) {
            if (code != null && (code.equalsIgnoreCase(Json.str(order, "pnrCode")) || code.equalsIgnoreCase(Json.str(order, "orderCode")))) {
                JsonObject info = new JsonObject();
                info.addProperty("PNR", Json.str(order, "pnrCode"));
                info.addProperty("Soyad", Json.str(body, "Soyad"));
                info.addProperty("Email", Json.str(order, "email"));
                info.addProperty("FirmaNo", Json.str(order, "partnerId"));
                info.addProperty("OpsiyonTarih", Json.str(order, "optionDate"));
                JsonObject wrapper = new JsonObject();
                wrapper.add("pnrInfo", info);
                String kind = Json.str(order, "kind");
                // a flight's type: G for a flight abroad (an airport of another country), I for one at home
                info.addProperty("PnrTip", "flight".equals(kind) ? "I" : null);
                for (JsonElement airport : "flight".equals(kind) ? airports(c).getAsJsonArray() : new JsonArray()) {
                    if (Json.str(airport.getAsJsonObject(), "HavaAlanKod").equals(Json.str(order, "destination")) && !"TR".equals(Json.str(airport.getAsJsonObject(), "UlkeKod"))) {
                        info.addProperty("PnrTip", "G");
                    }
                }
                if (order.has("paymentRules")) {
                    wrapper.add("paymentRules", order.get("paymentRules"));
                }
                wrapper.addProperty("type", "flight".equals(kind) ? 2 : "ferry".equals(kind) ? 4 : 1);
                JsonObject returnTicket = new JsonObject();
                returnTicket.addProperty("AcikTutar", Json.num(order, "openAmount", 0));
                wrapper.add("returnTicket", returnTicket);
                if ("bus".equals(kind) || order.has("legs")) {
                    busTicket(order, wrapper);
                }
                if (order.has("legs")) {
                    legSegments(c, order, wrapper);
                }
                return wrapper;
            }
        }
        throw new StandInServer.ApiError("Error", "PNR bulunamadı");
    }

    /**
     * A flight or ferry order's legs as the ticket detail reads them, in place of the bus trip: each
     * trip of the data file on its day, as the searches answer it, with its class (cancelling allowed
     * until departure); each passenger numbered, with the state as a ferry operation and a flight's
     * baggage a leg.
     */
    private static void legSegments(Call c, JsonObject order, JsonObject wrapper) {
        boolean flight = "flight".equals(Json.str(order, "kind"));
        JsonArray passengers = Json.arr(wrapper, "passengers");
        JsonArray segments = new JsonArray();
        JsonArray seats = new JsonArray();
        for (JsonObject leg : Json.objects(order, "legs")) {
            for (JsonObject trip : Json.objects(c.store.data, flight ? "flights" : "ferryTrips")) {
                String id = Json.str(leg, "id");
                if (!Json.str(trip, "id").equals(id)) {
                    continue;
                }
                JsonArray found = flight ? new JsonArray() : Json.arr(ferryLeg(c, Json.str(trip, "origin"), Json.str(trip, "destination"), Json.str(leg, "date"), 1), "Segment");
                for (JsonElement f : flight ? flightsBetween(c, Json.str(trip, "origin"), Json.str(trip, "destination"), Json.str(leg, "date")) : new JsonArray()) {
                    found.addAll(Json.arr(f.getAsJsonObject(), "Segmentler"));
                }
                for (JsonElement e : found) {
                    JsonObject segment = e.getAsJsonObject();
                    if (!id.equals(Json.str(segment, "ID"))) {
                        continue;
                    }
                    String ahead = String.valueOf(Json.firstStr(segment, "KalkisTarih", "Tarih").compareTo(java.time.LocalDateTime.now().toString()) > 0);
                    segment.addProperty("DonusMu", Json.str(leg, "return"));
                    segment.addProperty("BiletIptalAktifMi", ahead);
                    segment.addProperty("BiletAcigaAlAktifMi", ahead);
                    segment.addProperty("FirmaKod", Json.str(segment, "Firma"));
                    segment.addProperty("SinifTip", Json.str(trip, "classType"));
                    segment.addProperty("Sinif", Json.str(trip, "classCode"));
                    segment.addProperty("SeferSureDk", Json.integer(trip, "durationMinutes", 0));
                    for (JsonObject seatClass : Json.objects(trip, "classes")) {
                        if (Json.str(seatClass, "code").equals(Json.str(leg, "classCode"))) {
                            segment.addProperty("SinifKod", Json.str(seatClass, "code"));
                            segment.addProperty("SinifAd", Json.str(seatClass, "name"));
                        }
                    }
                    segments.add(segment);
                    for (int i = 0; flight && i < passengers.size(); i++) {
                        JsonObject seat = new JsonObject();
                        seat.addProperty("PNRSegmentID", id);
                        seat.addProperty("PNRYolcuID", String.valueOf(i + 1));
                        seat.addProperty("BagajMiktar", Json.str(trip, "baggage"));
                        seat.addProperty("BagajBirim", "kg");
                        seats.add(seat);
                    }
                }
            }
        }
        for (int i = 0; i < passengers.size(); i++) {
            JsonObject passenger = passengers.get(i).getAsJsonObject();
            passenger.addProperty("ID", String.valueOf(i + 1));
            JsonObject operation = new JsonObject();
            operation.addProperty("Tip", Json.str(passenger, "Durum1"));
            JsonObject operations = new JsonObject();
            operations.add("Islem", operation);
            passenger.add("Islemler", operations);
        }
        wrapper.add("segments", segments);
        wrapper.add("seats", seats);
    }

    /**
     * A bus order as the ticket detail reads it: the trip as its one segment (cancelling and opening
     * allowed until departure), and a passenger a seat, in state SATIS (REZERVASYON while reserved)
     * with "_IPTAL" added once the seat is cancelled.
     */
    private static void busTicket(JsonObject order, JsonObject wrapper) {
        String departure = Json.str(order, "departure");
        String ahead = String.valueOf(departure != null && departure.compareTo(java.time.LocalDateTime.now().toString()) > 0);
        JsonObject segment = new JsonObject();
        segment.addProperty("FirmaNo", Json.str(order, "partnerId"));
        segment.addProperty("FirmaAd", Json.str(order, "partnerName"));
        segment.addProperty("Kalkis", Json.str(order, "origin"));
        segment.addProperty("Varis", Json.str(order, "destination"));
        segment.addProperty("KalkisTarih", departure);
        segment.addProperty("AracTipi", java.util.Objects.toString(Json.str(order, "busTypeName"), ""));
        segment.addProperty("SeferTip", java.util.Objects.toString(Json.str(order, "tripType"), ""));
        segment.addProperty("BiletIptalAktifMi", ahead);
        segment.addProperty("BiletAcigaAlAktifMi", ahead);
        JsonArray segments = new JsonArray();
        segments.add(segment);
        wrapper.add("segments", segments);
        String state = "Reserved".equals(Json.str(order, "state")) ? "REZERVASYON" : "SATIS";
        JsonArray passengers = new JsonArray();
        for (JsonObject ticket : Json.objects(order, "tickets")) {
            String name = java.util.Objects.toString(Json.str(ticket, "fullName"), "");
            JsonObject passenger = new JsonObject();
            passenger.addProperty("Ad", name.substring(0, name.lastIndexOf(' ') + 1).trim());
            passenger.addProperty("Soyad", name.substring(name.lastIndexOf(' ') + 1));
            passenger.addProperty("KoltukNo", Json.str(ticket, "seatNumber"));
            passenger.addProperty("Fiyat", Json.str(ticket, "price"));
            passenger.addProperty("ServisUcret", "0");
            passenger.addProperty("Vergi", "0");
            passenger.addProperty("Durum1", "Cancelled".equals(Json.str(ticket, "status")) ? state + "_IPTAL" : state);
            passenger.addProperty("AktifDurum", "1");
            passengers.add(passenger);
        }
        wrapper.add("passengers", passengers);
    }

    /** Smart search: the first two bus points named in the text, the vehicle and the day it names. */
    private static JsonElement smartSearch(Call c) {
        String text = fold(Json.str(c.body.getAsJsonObject(), "Metin"));
        List<JsonObject> found = new ArrayList<>();
        for (String word : text.split("\\s+")) {
            for (JsonObject station : Json.objects(c.store.data, "busStations")) {
                if (fold(Json.str(station, "name")).equals(word)) {
                    found.add(station);
                }
            }
        }
        if (found.isEmpty()) {
            throw new StandInServer.ApiError("Error", "Aradığınız yer bulunamadı");
        }
        JsonObject out = new JsonObject();
        out.addProperty("@Nereden", Json.str(found.get(0), "name"));
        out.addProperty("@NeredenID", String.valueOf(Json.integer(found.get(0), "id", 0)));
        if (found.size() > 1) {
            out.addProperty("@Nereye", Json.str(found.get(1), "name"));
            out.addProperty("@NereyeID", String.valueOf(Json.integer(found.get(1), "id", 0)));
        }
        String vehicle = text.contains("ucak") ? "Uçak" : text.contains("feribot") || text.contains("ido") ? "Deniz" : "Otobüs";
        out.addProperty("@Arac", vehicle);
        java.time.LocalDate day = java.time.LocalDate.now();
        if (text.contains("yarin")) {
            out.addProperty("@Zaman", "Yarın");
            day = day.plusDays(1);
        } else {
            out.addProperty("@Zaman", "Bugün");
        }
        out.addProperty("@ZamanTarihi", day.toString());
        return out;
    }

    /**
     * Cancellations: the ticket must be among the orders. A penalty query answers no penalty for its
     * passenger, a cancellation nothing (no penalty charged, as the ticket detail reads it). A cancellation
     * frees the seat named (every seat for none or "0"), keeping its price as the order's open amount
     * when the money is kept open (AcikPara); a cancelled seat or order is refused.
     */
    private static JsonElement cancel(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        String code = Json.str(body, "PNR");
        String operation = Json.str(body, "Islem");
        for (JsonObject order : c.store.orders.values()) {
            if (code != null && code.equalsIgnoreCase(Json.str(order, "pnrCode"))) {
                if (operation.endsWith("IptalCeza")) {
                    JsonObject penalty = new JsonObject();
                    penalty.addProperty("Soyad", Json.str(body, "Soyad"));
                    penalty.addProperty("Tutar", Json.num(order, "totalPrice", 0));
                    penalty.addProperty("ToplamCeza", 0.0);
                    JsonArray out = new JsonArray();
                    out.add(penalty);
                    return out;
                }
                if ("Cancelled".equals(Json.str(order, "state"))) {
                    throw new StandInServer.ApiError("Error", "Bilet iptal edilmiş");
                }
                String seat = Json.str(body, "KoltukNo");
                boolean cancelled = false;
                boolean left = false;
                for (JsonObject ticket : Json.objects(order, "tickets")) {
                    if ((seat == null || "0".equals(seat) || seat.equals(Json.str(ticket, "seatNumber"))) && !"Cancelled".equals(Json.str(ticket, "status"))) {
                        ticket.addProperty("status", "Cancelled");
                        if (Json.bool(body, "AcikPara")) {
                            order.addProperty("openAmount", Json.num(order, "openAmount", 0) + Json.num(ticket, "price", 0));
                        }
                        cancelled = true;
                    }
                    left |= !"Cancelled".equals(Json.str(ticket, "status"));
                }
                if (!cancelled && left) {
                    throw new StandInServer.ApiError("Error", "Koltuk iptal edilmiş");
                }
                if (!left) {
                    order.addProperty("state", "Cancelled");
                }
                return null;
            }
        }
        throw new StandInServer.ApiError("Error", "Bilet bulunamadı");
    }

    /** The fixed-date national holidays of the data file (publicHolidays, month-day and name) in this year and the next. */
    private static JsonElement holidays(Call c) {
        JsonArray out = new JsonArray();
        int year = java.time.LocalDate.now().getYear();
        for (int y = year; y <= year + 1; y++) {
            for (JsonObject day : Json.objects(c.store.data, "publicHolidays")) {
                JsonObject holiday = new JsonObject();
                holiday.addProperty("Gun", y + "-" + Json.str(day, "day"));
                holiday.addProperty("Aciklama", Json.str(day, "name"));
                holiday.addProperty("ResmiMi", true); // all official; the calendar marks only these
                out.add(holiday);
            }
        }
        return out;
    }

    /** The bus, flight and ferry orders of the member (by member number) made between the two dates. */
    private static JsonElement tickets(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        String userNo = Json.str(body, "UyeNo");
        String start = Json.str(body, "BaslangicTarih");
        String end = Json.str(body, "BitisTarih");
        JsonArray out = new JsonArray();
        for (JsonObject order : c.store.orders.values()) {
            String email = Json.str(order, "email");
            String date = Json.firstStr(order, "createdAt", "departure");
            if (email == null || !("U-" + Integer.toHexString(email.hashCode())).equals(userNo)) {
                continue;
            }
            if (date != null && start != null && end != null && (date.compareTo(start) < 0 || date.substring(0, Math.min(date.length(), end.length())).compareTo(end) > 0)) {
                continue;
            }
            int type = java.util.Arrays.asList("bus", "flight", "ferry").indexOf(Json.str(order, "kind")) + 1;
            if (type == 0) {
                continue;
            }
            String fullName = Json.str(order, "fullName");
            // the fields of the app's TicketContainer
            JsonObject ticket = new JsonObject();
            ticket.addProperty("pnr", Json.str(order, "pnrCode"));
            ticket.addProperty("type", type);
            ticket.addProperty("createdAt", java.time.LocalDateTime.parse(date).toInstant(java.time.ZoneOffset.UTC).toEpochMilli());
            ticket.addProperty("surname", fullName == null ? null : fullName.substring(fullName.lastIndexOf(' ') + 1));
            ticket.addProperty("firmName", Json.str(order, "partnerName"));
            ticket.addProperty("fromPlace", Json.str(order, "origin"));
            ticket.addProperty("wherePlace", Json.str(order, "destination"));
            ticket.addProperty("departureTime", Json.str(order, "departure"));
            ticket.addProperty("cancelled", "Cancelled".equals(Json.str(order, "state")));
            out.add(ticket);
        }
        return out;
    }

    /** Single payment at each bank whose card numbers begin with the digits given (every bank for none). */
    private static JsonElement installments(Call c) {
        String bin = Json.str(c.body.getAsJsonObject(), "Bin");
        JsonArray out = new JsonArray();
        for (JsonObject bank : Json.objects(c.store.data, "banks")) {
            String bankBin = Json.str(bank, "bin");
            if (bin != null && !bin.isEmpty() && !(bin.startsWith(bankBin) || bankBin.startsWith(bin))) {
                continue;
            }
            JsonObject installment = new JsonObject();
            installment.addProperty("ID", 1);
            installment.addProperty("BankaID", Json.str(bank, "bankCode"));
            installment.addProperty("BankaAd", Json.str(bank, "bankName"));
            installment.addProperty("Aciklama", "Tek Çekim");
            installment.addProperty("TaksitSayi", 1);
            installment.addProperty("Oran", 0);
            installment.addProperty("BKMDefaultBin", bankBin);
            out.add(installment);
        }
        return out;
    }

    /** A coupon code that is not for hotels only and the total reaches: its title names the promo. */
    private static JsonElement promo(Call c) {
        JsonObject body = c.body.getAsJsonObject();
        String code = Json.str(body, "Kod");
        for (JsonObject coupon : Json.objects(c.store.data, "coupons")) {
            if (Json.str(coupon, "code").equalsIgnoreCase(code) && !Json.bool(coupon, "forHotels")
                    && Json.num(body, "Tutar", 0) >= Json.num(coupon, "minAmount", 0)) {
                return new com.google.gson.JsonPrimitive(Json.str(coupon, "title"));
            }
        }
        throw new StandInServer.ApiError("Error", "Geçersiz promosyon kodu");
    }

    /** The rules of a ticket type: the flight sales contract for flights (2, 3), the bus terms otherwise. */
    private static JsonElement terms(Call c) {
        JsonObject documents = Json.obj(c.store.data, "documents");
        int type = Json.integer(c.body.getAsJsonObject(), "Tip", 0);
        String text = Json.str(documents, type == 2 || type == 3 ? "flightSalesContract" : "busTermsOfUse");
        JsonObject term = new JsonObject();
        term.addProperty("seyahatTipKurallar", text);
        term.addProperty("pnrTipKurallar", text);
        return term;
    }
}
