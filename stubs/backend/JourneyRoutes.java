/*
 * Part of the backend stand-in (see StandInServer): places (bus stations, airports, ports), bus
 * journeys on a date with their seat plans, and flight journeys on a date.
 * A bus journey's id is its trip number * 100000000 + yyyyMMdd, so a later call (seats, purchase)
 * finds the trip and the date again.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

final class JourneyRoutes {
    private JourneyRoutes() {
    }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    static void register(StandInServer s) {
        s.route("location/getbuslocations", JourneyRoutes::busLocations);
        s.route("location/getflightlocations", c -> airports(c, Json.firstStr(c.data(), "key", "term")));
        s.route("location/getallflightlocations", c -> airports(c, null));
        s.route("location/GetSeaLocations", JourneyRoutes::ports);
        s.route("location/getsundirections", JourneyRoutes::sunDirections);
        s.route("journey/getbusjourneys", JourneyRoutes::busJourneys);
        s.route("journey/getbusjourney", c -> busJourney(c.store, Long.parseLong(String.valueOf(c.value()))));
        s.route("journey/getbusjourneydetails", JourneyRoutes::busJourneyDetails);
        s.route("journey/getjourneysummaries", JourneyRoutes::busSummaries);
        s.route("journey/getalternateroutes", JourneyRoutes::alternateRoutes);
        s.route("flight/getjourneysummary", JourneyRoutes::flightSummary);
        s.route("flight/getjourneys", JourneyRoutes::flightJourneys);
        s.route("flight/getFlightRouteIdFromProviderCode", JourneyRoutes::flightRouteId);
    }

    // ---------------------------------------------------------------- places

    private static JsonElement busLocations(Call c) {
        String term = c.value();
        JsonArray list = new JsonArray();
        for (JsonObject station : c.store.objects("busStations")) {
            if (term == null || Json.fold(Json.str(station, "name")).contains(Json.fold(term))) {
                list.add(station);
            }
        }
        return list;
    }

    private static JsonElement airports(Call c, String term) {
        JsonArray list = new JsonArray();
        for (JsonObject airport : c.store.objects("airports")) {
            String text = Json.fold(Json.str(airport, "longName") + " " + Json.str(airport, "shortName") + " " + Json.str(airport, "code"));
            if (term == null || text.contains(Json.fold(term))) {
                list.add(airport);
            }
        }
        return list;
    }

    private static JsonElement ports(Call c) {
        // the app sends the typed text as the query's key ({"query":{"key":...}})
        JsonObject query = c.data().has("query") && c.data().get("query").isJsonObject() ? c.data().getAsJsonObject("query") : c.data();
        String term = Json.firstStr(query, "key", "term");
        JsonArray list = new JsonArray();
        for (JsonObject port : c.store.objects("ports")) {
            String text = Json.fold(Json.str(port, "locationName") + " " + Json.str(port, "longName"));
            if (term == null || text.contains(Json.fold(term))) {
                list.add(port);
            }
        }
        return list;
    }

    /**
     * For each departure hour of the searched day and the next (0..47), the side of the bus the sun
     * is on halfway through the trip: from the heading between the two stations and the sun's
     * bearing by the hour (east at 06, south at 12, west at 18; none at night).
     */
    private static JsonElement sunDirections(Call c) {
        JsonObject req = c.data();
        JsonObject origin = station(c.store, Json.str(req, "originId"));
        JsonObject destination = station(c.store, Json.str(req, "destinationId"));
        JsonArray list = new JsonArray();
        if (origin == null || destination == null) {
            return list;
        }
        double lat1 = Math.toRadians(Json.num(origin, "latitude", 0));
        double lat2 = Math.toRadians(Json.num(destination, "latitude", 0));
        double dLon = Math.toRadians(Json.num(destination, "longitude", 0) - Json.num(origin, "longitude", 0));
        double heading = (Math.toDegrees(Math.atan2(Math.sin(dLon) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon))) + 360) % 360;
        String duration = Json.str(req, "duration");
        double hours = 0;
        if (duration != null && duration.matches("\\d+:\\d+(:\\d+)?")) {
            String[] hm = duration.split(":");
            hours = Integer.parseInt(hm[0]) + Integer.parseInt(hm[1]) / 60.0;
        } else if (duration != null && duration.matches("\\d+(\\.\\d+)?")) {
            hours = Double.parseDouble(duration) / 60.0;
        }
        for (int hour = 0; hour < 48; hour++) {
            double middle = (hour + hours / 2) % 24;
            JsonObject item = new JsonObject();
            if (middle < 6 || middle > 18) {
                item.addProperty("direction", "None");
            } else {
                double sun = 90 + (middle - 6) * 15;
                double relative = (sun - heading + 360) % 360;
                item.addProperty("direction", relative > 0 && relative < 180 ? "Right" : "Left");
            }
            list.add(item);
        }
        return list;
    }

    // ---------------------------------------------------------------- bus

    /** The first member whose name holds one of the fragments (the request models name them in several ways). */
    static String like(JsonObject o, String... fragments) {
        for (String fragment : fragments) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().toLowerCase(java.util.Locale.ROOT).contains(fragment) && e.getValue().isJsonPrimitive()) {
                    return e.getValue().getAsString();
                }
            }
        }
        return null;
    }

    static LocalDate day(String text) {
        if (text == null || text.length() < 10) {
            return LocalDate.now();
        }
        if (text.matches("\\d{2}[./]\\d{2}[./]\\d{4}.*")) {
            return LocalDate.of(Integer.parseInt(text.substring(6, 10)), Integer.parseInt(text.substring(3, 5)), Integer.parseInt(text.substring(0, 2)));
        }
        return LocalDate.parse(text.substring(0, 10));
    }

    static JsonObject station(Store store, String id) {
        for (JsonObject station : store.objects("busStations")) {
            if (String.valueOf(Json.str(station, "id")).equals(id)) {
                return station;
            }
        }
        return null;
    }

    static JsonObject trip(Store store, long journeyId) {
        long number = journeyId / 100000000L;
        for (JsonObject trip : store.objects("busTrips")) {
            if (Json.integer(trip, "id", -1) == number) {
                return trip;
            }
        }
        throw new StandInServer.ApiError("Error", "Sefer bulunamadı.");
    }

    static LocalDate journeyDay(long journeyId) {
        return LocalDate.parse(String.valueOf(journeyId % 100000000L), DAY);
    }

    static boolean runsOn(JsonObject trip, LocalDate day) {
        JsonArray days = Json.arr(trip, "weekDays");
        if (days.size() == 0) {
            return true;
        }
        for (JsonElement d : days) {
            if (d.getAsInt() == day.getDayOfWeek().getValue()) {
                return true;
            }
        }
        return false;
    }

    /** Bus journeys of the trips between the asked stations that run on the asked date, by departure. */
    private static JsonElement busJourneys(Call c) {
        JsonObject req = c.data();
        String origin = Json.firstStr(req, "originId", "origin", "originLocationId");
        if (origin == null) {
            origin = like(req, "origin", "from");
        }
        String destination = Json.firstStr(req, "destinationId", "destination", "destinationLocationId");
        if (destination == null) {
            destination = like(req, "destination", "to");
        }
        LocalDate date = day(Json.firstStr(req, "departureDate", "date", "departure") != null
                ? Json.firstStr(req, "departureDate", "date", "departure") : like(req, "date"));
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject trip : c.store.objects("busTrips")) {
            if (String.valueOf(Json.str(trip, "originId")).equals(origin) && String.valueOf(Json.str(trip, "destinationId")).equals(destination)
                    && runsOn(trip, date)) {
                found.add(busJourney(c.store, Json.integer(trip, "id", 0) * 100000000L + Long.parseLong(date.format(DAY))));
            }
        }
        found.sort((a, b) -> Json.str(Json.obj(a, "journey"), "departure").compareTo(Json.str(Json.obj(b, "journey"), "departure")));
        return Json.array(found);
    }

    /** Seat number -> gender ("M"/"F") of the seats taken on the journey: the data file's and those sold in this run. */
    static Map<Integer, String> takenSeats(Store store, long journeyId) {
        Map<Integer, String> taken = new HashMap<>();
        JsonObject trip = trip(store, journeyId);
        for (Map.Entry<String, JsonElement> e : Json.obj(trip, "takenSeats").entrySet()) {
            taken.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
        }
        for (JsonObject order : store.orders.values()) {
            for (JsonObject ticket : Json.objects(order, "tickets")) {
                if (String.valueOf(journeyId).equals(Json.str(ticket, "journeyId")) && !"Cancelled".equals(Json.str(ticket, "status"))
                        && !"Failed".equals(Json.str(order, "state"))) {
                    taken.put(Json.integer(ticket, "seatNumber", 0), Json.bool(ticket, "gender") ? "F" : "M");
                }
            }
        }
        return taken;
    }

    static int seatCount(JsonObject trip) {
        return Json.integer(trip, "rows", 10) * (Json.bool(trip, "twoPlusTwo") ? 4 : 3);
    }

    static JsonObject busJourney(Store store, long journeyId) {
        JsonObject trip = trip(store, journeyId);
        LocalDate date = journeyDay(journeyId);
        LocalDateTime departure = LocalDateTime.of(date, LocalTime.parse(Json.str(trip, "time")));
        int minutes = Json.integer(trip, "durationMinutes", 60);
        JsonObject origin = station(store, Json.str(trip, "originId"));
        JsonObject destination = station(store, Json.str(trip, "destinationId"));

        JsonObject journey = new JsonObject();
        journey.addProperty("origin", Json.str(origin, "name"));
        journey.addProperty("destination", Json.str(destination, "name"));
        journey.addProperty("departure", departure.format(ISO));
        journey.addProperty("arrival", departure.plusMinutes(minutes).format(ISO));
        journey.addProperty("duration", String.format("%02d:%02d:00", minutes / 60, minutes % 60));
        journey.addProperty("internetPrice", Json.num(trip, "price", 0));
        journey.addProperty("originalPrice", Json.num(trip, "originalPrice", Json.num(trip, "price", 0)));
        journey.addProperty("currency", Json.str(trip, "currency"));
        journey.addProperty("description", Json.str(trip, "description"));
        journey.addProperty("isSegmented", false);
        JsonArray stops = new JsonArray();
        JsonArray stopIds = Json.arr(trip, "stops");
        int minute = 0;
        for (int i = 0; i < stopIds.size(); i++) {
            JsonObject stop = new JsonObject();
            JsonObject place = station(store, stopIds.get(i).getAsString());
            stop.addProperty("name", Json.str(place, "name"));
            stop.addProperty("station", Json.str(place, "station"));
            minute = i == stopIds.size() - 1 ? minutes : minutes * i / Math.max(1, stopIds.size() - 1);
            stop.addProperty("time", departure.plusMinutes(minute).format(ISO));
            stop.addProperty("isOrigin", i == 0);
            stop.addProperty("isDestination", i == stopIds.size() - 1);
            stop.addProperty("isPromoted", false);
            stops.add(stop);
        }
        journey.add("stops", stops);
        JsonObject policy = new JsonObject();
        policy.addProperty("govId", Json.bool(trip, "govIdRequired"));
        policy.addProperty("maxSeats", Json.integer(trip, "maxSeats", 4));
        journey.add("policy", policy);

        JsonObject galdaVik = new JsonObject();
        galdaVik.addProperty("id", journeyId);
        galdaVik.addProperty("partnerId", Json.integer(trip, "partnerId", 0));
        galdaVik.addProperty("partnerName", Json.str(trip, "partnerName"));
        galdaVik.addProperty("busType", Json.str(trip, "busType"));
        galdaVik.addProperty("busTypeName", Json.str(trip, "busTypeName"));
        galdaVik.addProperty("originLocation", Json.str(origin, "name"));
        galdaVik.addProperty("destinationLocation", Json.str(destination, "name"));
        galdaVik.addProperty("originLocationId", Json.integer(origin, "id", 0));
        galdaVik.addProperty("destinationLocationId", Json.integer(destination, "id", 0));
        boolean past = departure.isBefore(LocalDateTime.now());
        galdaVik.addProperty("availableSeats", past ? 0 : seatCount(trip) - takenSeats(store, journeyId).size());
        galdaVik.addProperty("hasSeatSelectionDetail", true);
        galdaVik.addProperty("hasGenderSelection", true);
        galdaVik.addProperty("disableSalesWithoutGovId", Json.bool(trip, "govIdRequired"));
        galdaVik.addProperty("hasDynamicPricing", Json.num(trip, "originalPrice", Json.num(trip, "price", 0)) != Json.num(trip, "price", 0));
        galdaVik.addProperty("isUpsellActive", false);
        galdaVik.addProperty("disableSingleSeatSelection", false);
        galdaVik.addProperty("displayCouponCode", true);
        galdaVik.addProperty("hasBusShuttle", false);
        galdaVik.addProperty("cancellationOffset", Json.integer(trip, "cancellationOffset", 60));
        galdaVik.addProperty("changeOffset", Json.integer(trip, "cancellationOffset", 60));
        galdaVik.addProperty("openOffset", Json.integer(trip, "cancellationOffset", 60));
        galdaVik.addProperty("rank", Json.integer(trip, "rank", 0));
        galdaVik.add("features", Json.arr(trip, "features").deepCopy());
        galdaVik.add("brandedFaresForDetail", new JsonArray());
        galdaVik.add("journey", journey);
        return galdaVik;
    }

    /**
     * The seat plan: rows of five cells, 2+1 (seat, empty, aisle, two seats) or 2+2 (two seats, aisle,
     * two seats), each seat free, free for one gender beside a taken seat, or taken by a man/woman.
     */
    private static JsonElement busJourneyDetails(Call c) {
        String id = c.value() != null ? c.value() : like(c.data(), "id");
        if (id == null) {
            throw new StandInServer.ApiError("Error", "Sefer bulunamadı.");
        }
        long journeyId = Long.parseLong(id);
        JsonObject trip = trip(c.store, journeyId);
        Map<Integer, String> taken = takenSeats(c.store, journeyId);
        boolean twoPlusTwo = Json.bool(trip, "twoPlusTwo");
        JsonArray cells = new JsonArray();
        int seat = 0;
        int cellId = 0;
        for (int row = 1; row <= Json.integer(trip, "rows", 10); row++) {
            for (int col = 1; col <= 5; col++) {
                JsonObject cell = new JsonObject();
                cell.addProperty("id", ++cellId);
                cell.addProperty("row", row);
                cell.addProperty("col", col);
                cell.addProperty("floor", 1);
                boolean aisle = col == 3 || col == 2 && !twoPlusTwo;
                if (aisle) {
                    cell.addProperty("type", "None");
                    cell.addProperty("available", false);
                } else {
                    seat++;
                    String gender = taken.get(seat);
                    cell.addProperty("seat", seat);
                    cell.addProperty("code", String.valueOf(seat));
                    // a free seat beside a taken one is for the neighbour's gender only
                    String beside = taken.get(col == 1 && twoPlusTwo || col == 4 ? seat + 1 : col == 2 || col == 5 ? seat - 1 : 0);
                    cell.addProperty("type", gender == null ? (beside == null ? "Available" : "Available" + beside) : "F".equals(gender) ? "TakenF" : "TakenM");
                    cell.addProperty("available", gender == null);
                    cell.addProperty("pricing", 1);
                }
                cells.add(cell);
            }
        }
        JsonObject prices = new JsonObject();
        prices.addProperty("adult", Json.num(trip, "price", 0));
        JsonObject pricing = new JsonObject();
        pricing.addProperty("id", 1);
        pricing.add("prices", prices);
        JsonArray pricings = new JsonArray();
        pricings.add(pricing);
        JsonObject layout = new JsonObject();
        layout.add("cells", cells);
        layout.add("pricings", pricings);
        layout.addProperty("remainingDiscountedSeatCount", 0);
        JsonObject details = new JsonObject();
        details.addProperty("hasSeatSelection", true);
        details.add("brandedFares", new JsonArray());
        details.add("layout", layout);
        return details;
    }

    // ---------------------------------------------------------------- flights

    static JsonObject airport(Store store, String idOrCode) {
        for (JsonObject airport : store.objects("airports")) {
            if (idOrCode != null && (idOrCode.equals(Json.str(airport, "id")) || idOrCode.equalsIgnoreCase(Json.str(airport, "code"))
                    || idOrCode.equals(Json.str(airport, "locationID")))) {
                return airport;
            }
        }
        return null;
    }

    /** The city of an airport, as the flight summary names it. */
    private static JsonObject city(JsonObject airport) {
        JsonObject place = new JsonObject();
        place.addProperty("locationId", Json.integer(airport, "locationID", 0));
        place.addProperty("name", Json.str(airport, "locationName"));
        return place;
    }

    /** An airport's own name: its long name after the city ("Ankara-Ankara Esenboğa Havalimanı"). */
    static String airportName(JsonObject airport) {
        return Json.str(airport, "longName").substring(Json.str(airport, "longName").indexOf('-') + 1);
    }

    /** The airport codes a searched place stands for: the airport itself, or all airports of a city. */
    static java.util.Set<String> codes(Store store, String id, String location) {
        java.util.Set<String> codes = new java.util.HashSet<>();
        JsonObject place = airport(store, id != null ? id : location);
        if (place == null && location != null) {
            place = airport(store, location);
        }
        if (place == null) {
            return codes;
        }
        for (JsonElement code : Json.arr(place, "airportCodes")) {
            codes.add(code.getAsString());
        }
        if (codes.isEmpty()) {
            codes.add(Json.str(place, "code"));
        }
        return codes;
    }

    static double passengerFactor(String type) {
        switch (String.valueOf(type).toLowerCase(java.util.Locale.ROOT)) {
            case "child":
                return 0.75;
            case "infant":
            case "baby":
                return 0.1;
            case "student":
            case "senior":
                return 0.9;
            default:
                return 1;
        }
    }

    /** One leg on a day between the asked places, priced for the asked passengers. */
    private static JsonArray flightsOn(Store store, java.util.Set<String> from, java.util.Set<String> to, LocalDate date, JsonArray passengers) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject flight : store.objects("flights")) {
            if (!from.contains(Json.str(flight, "origin")) || !to.contains(Json.str(flight, "destination")) || !runsOn(flight, date)) {
                continue;
            }
            JsonObject journey = flightJourney(store, flight, date, passengers.deepCopy());
            if (seatsLeft(journey) >= travellers(passengers)) {
                found.add(journey);
            }
        }
        found.sort((a, b) -> Double.compare(Json.num(Json.obj(a, "price"), "net", 0), Json.num(Json.obj(b, "price"), "net", 0)));
        return Json.array(found);
    }

    static JsonObject price(double net) {
        JsonObject price = new JsonObject();
        price.addProperty("base", Math.round(net * 0.8 * 100) / 100.0);
        price.addProperty("tax", Math.round(net * 0.2 * 100) / 100.0);
        price.addProperty("fee", 0.0);
        price.addProperty("net", net);
        return price;
    }

    static JsonObject typeValue(String type, JsonElement value) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.add("value", value);
        return item;
    }

    static JsonObject code(String code) {
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        return item;
    }

    /** A flight on a day as a journey: one leg of one segment, priced for the passengers (each type at its share of the fare). */
    static JsonObject flightJourney(Store store, JsonObject flight, LocalDate date, JsonArray passengers) {
        LocalDateTime departure = LocalDateTime.of(date, LocalTime.parse(Json.str(flight, "time")));
        int minutes = Json.integer(flight, "durationMinutes", 60);
        double fare = Json.num(flight, "price", 0);
        String id = Json.str(flight, "id") + "-" + date.format(DAY);
        int free = Json.integer(flight, "seats", 9) - soldFlightSeats(store, id);
        double total = 0;
        JsonArray passengerPrices = new JsonArray();
        JsonArray baggages = new JsonArray();
        if (passengers.size() == 0) {
            JsonObject adult = new JsonObject();
            adult.addProperty("type", "Adult");
            adult.addProperty("value", 1);
            passengers.add(adult);
        }
        for (JsonElement p : passengers) {
            JsonObject passenger = p.getAsJsonObject();
            int count = Json.integer(passenger, "value", 0);
            if (count <= 0) {
                continue;
            }
            double unit = Math.round(fare * passengerFactor(Json.str(passenger, "type")) * 100) / 100.0;
            total += unit * count;
            passengerPrices.add(typeValue(Json.str(passenger, "type"), price(unit)));
            JsonObject baggage = new JsonObject();
            baggage.addProperty("unit", "kg");
            baggage.addProperty("amount", Json.num(flight, "baggage", 0));
            baggages.add(typeValue(Json.str(passenger, "type"), baggage));
        }
        JsonObject route = new JsonObject();
        route.addProperty("departure", departure.format(ISO));
        route.add("origin", code(Json.str(flight, "origin")));
        route.add("destination", code(Json.str(flight, "destination")));
        JsonObject segment = new JsonObject();
        segment.addProperty("code", Json.str(flight, "flightNo"));
        segment.add("route", route);
        segment.addProperty("arrival", departure.plusMinutes(minutes).format(ISO));
        segment.addProperty("marketingAirline", Json.str(flight, "airline"));
        segment.addProperty("operatingAirline", Json.str(flight, "airline"));
        segment.addProperty("providerAirlineCode", Json.str(flight, "airline"));
        segment.addProperty("classCode", Json.str(flight, "classCode"));
        segment.addProperty("duration", String.format("%02d:%02d:00", minutes / 60, minutes % 60));
        segment.addProperty("availableSeats", Math.max(0, free));
        segment.addProperty("promo", false);
        JsonArray segments = new JsonArray();
        segments.add(segment);
        JsonObject leg = new JsonObject();
        leg.addProperty("id", id);
        leg.addProperty("duration", String.format("%02d:%02d:00", minutes / 60, minutes % 60));
        leg.add("segments", segments);
        leg.addProperty("purchaseCode", id);
        leg.add("brandedFares", brandedFares(flight, passengerPrices, total));
        leg.add("passengerPrices", passengerPrices);
        leg.add("passengerBaggages", baggages);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject journey = new JsonObject();
        journey.addProperty("id", id);
        journey.addProperty("provider", Json.str(flight, "airline"));
        journey.addProperty("classType", Json.str(flight, "classType"));
        journey.addProperty("currency", Json.str(flight, "currency"));
        journey.add("price", price(total));
        journey.add("passengerPrices", passengerPrices.deepCopy());
        journey.add("flights", legs);
        return journey;
    }

    /** The flight's fare packages (data file "brandedFares": code, name, index, factor of the price, baggage kg), priced for the passengers. */
    static JsonArray brandedFares(JsonObject flight, JsonArray passengerPrices, double total) {
        JsonArray fares = new JsonArray();
        for (JsonObject brand : Json.objects(flight, "brandedFares")) {
            double factor = Json.num(brand, "factor", 1);
            JsonArray prices = new JsonArray();
            for (JsonElement p : passengerPrices) {
                double unit = Json.num(Json.obj(p.getAsJsonObject(), "value"), "net", 0);
                prices.add(typeValue(Json.str(p.getAsJsonObject(), "type"), price(Math.round(unit * factor * 100) / 100.0)));
            }
            JsonObject baggage = new JsonObject();
            baggage.addProperty("unit", "kg");
            baggage.addProperty("amount", Json.num(brand, "baggage", Json.num(flight, "baggage", 0)));
            JsonObject fare = new JsonObject();
            fare.addProperty("brandName", Json.str(brand, "name"));
            fare.addProperty("brandedFareCode", Json.str(brand, "code"));
            fare.addProperty("index", Json.integer(brand, "index", 0));
            fare.add("totalPrice", price(Math.round(total * factor * 100) / 100.0));
            fare.add("passengerPrices", prices);
            fare.add("totalBaggage", baggage);
            fare.add("personalBaggage", new JsonArray());
            fare.add("policies", new JsonArray());
            fares.add(fare);
        }
        return fares;
    }

    /** The price factor of the fare package the request chose for the journey (brandedFares: [{key: journey id, value: fare code}]), else 1. */
    static double fareFactor(JsonObject flight, JsonObject request, String journeyId) {
        for (JsonObject chosen : Json.objects(request, "brandedFares")) {
            if (journeyId.equals(Json.str(chosen, "key"))) {
                for (JsonObject brand : Json.objects(flight, "brandedFares")) {
                    if (Json.str(brand, "code").equals(Json.str(chosen, "value"))) {
                        return Json.num(brand, "factor", 1);
                    }
                }
            }
        }
        return 1;
    }

    static int seatsLeft(JsonObject journey) {
        return Json.arr(journey, "flights").get(0).getAsJsonObject().getAsJsonArray("segments").get(0).getAsJsonObject().get("availableSeats").getAsInt();
    }

    /** Passengers who take a seat (infants sit on a lap). */
    static int travellers(JsonArray passengers) {
        int count = 0;
        for (JsonElement p : passengers) {
            String type = String.valueOf(Json.str(p.getAsJsonObject(), "type")).toLowerCase(java.util.Locale.ROOT);
            count += type.equals("infant") || type.equals("baby") ? 0 : Json.integer(p.getAsJsonObject(), "value", 0);
        }
        return Math.max(1, count);
    }

    static int soldFlightSeats(Store store, String journeyId) {
        int sold = 0;
        for (JsonObject order : store.orders.values()) {
            for (JsonObject ticket : Json.objects(order, "tickets")) {
                if (journeyId.equals(Json.str(ticket, "journeyId")) && !"Cancelled".equals(Json.str(ticket, "status"))
                        && !"Failed".equals(Json.str(order, "state"))) {
                    sold++;
                }
            }
        }
        return sold;
    }

    /** Outbound flights on the departure date and, for a return search, return flights on the return date. */
    private static JsonElement flightJourneys(Call c) {
        JsonObject req = c.data();
        java.util.Set<String> from = codes(c.store, Json.str(req, "originId"), Json.str(req, "originLocation"));
        java.util.Set<String> to = codes(c.store, Json.str(req, "destinationId"), Json.str(req, "destinationLocation"));
        JsonArray passengers = Json.arr(req, "passengers");
        JsonObject answer = new JsonObject();
        answer.add("outboundJourneys", flightsOn(c.store, from, to, day(Json.str(req, "departureDate")), passengers));
        String back = Json.str(req, "returnDate");
        answer.add("returnJourneys", back == null ? null : flightsOn(c.store, to, from, day(back), passengers));
        answer.add("request", req);
        JsonArray airlines = new JsonArray();
        for (JsonObject airline : c.store.objects("airlines")) {
            JsonObject item = new JsonObject();
            item.addProperty("key", Json.str(airline, "code"));
            item.add("value", airline);
            airlines.add(item);
        }
        answer.add("airlines", airlines);
        JsonArray airports = new JsonArray();
        for (JsonObject airport : c.store.objects("airports")) {
            if (Json.arr(airport, "airportCodes").size() > 0) {
                continue;
            }
            JsonObject value = new JsonObject();
            value.addProperty("id", Json.integer(airport, "id", 0));
            value.addProperty("iataCode", Json.str(airport, "code"));
            value.addProperty("name", airportName(airport));
            JsonObject location = new JsonObject();
            location.addProperty("id", Json.integer(airport, "locationID", 0));
            location.addProperty("name", Json.str(airport, "shortName"));
            value.add("location", location);
            JsonObject item = new JsonObject();
            item.addProperty("key", Json.str(airport, "code"));
            item.add("value", value);
            airports.add(item);
        }
        answer.add("airports", airports);
        return answer;
    }

    /** A route's number: the place (1-based) of the first flight of the data file between the journey's airports. */
    private static JsonElement flightRouteId(Call c) {
        String id = String.valueOf(c.value());
        java.util.List<JsonObject> flights = c.store.objects("flights");
        for (JsonObject flight : flights) {
            if (id.startsWith(Json.str(flight, "id") + "-")) {
                for (int i = 0; i < flights.size(); i++) {
                    if (Json.str(flights.get(i), "origin").equals(Json.str(flight, "origin"))
                            && Json.str(flights.get(i), "destination").equals(Json.str(flight, "destination"))) {
                        return new com.google.gson.JsonPrimitive(i + 1);
                    }
                }
            }
        }
        throw new StandInServer.ApiError("Error", "Uçuş bulunamadı.");
    }

    /** The bus routes between the cities of the flight search's airports on its day (the app's AlternateBusRoute). */
    private static JsonElement busSummaries(Call c) {
        JsonObject req = c.data();
        JsonObject from = airport(c.store, Json.str(req, "originId"));
        JsonObject to = airport(c.store, Json.str(req, "destinationId"));
        return routes(c.store, day(Json.str(req, "departureDate")), trip -> from != null && to != null
                && Json.fold(Json.str(station(c.store, Json.str(trip, "originId")), "name")).equals(Json.fold(Json.str(from, "shortName")))
                && Json.fold(Json.str(station(c.store, Json.str(trip, "destinationId")), "name")).equals(Json.fold(Json.str(to, "shortName"))));
    }

    /** Other routes whose trips of the day pass the searched places in that order (a stop on the way, not the route's own ends). */
    private static JsonElement alternateRoutes(Call c) {
        JsonObject req = c.data();
        String origin = Json.str(req, "originId");
        String destination = Json.str(req, "destinationId");
        return routes(c.store, day(Json.str(req, "departureDate")), trip -> {
            java.util.List<String> stops = new java.util.ArrayList<>();
            Json.arr(trip, "stops").forEach(stop -> stops.add(stop.getAsString()));
            boolean own = origin.equals(Json.str(trip, "originId")) && destination.equals(Json.str(trip, "destinationId"));
            return !own && stops.indexOf(origin) >= 0 && stops.indexOf(origin) < stops.lastIndexOf(destination);
        });
    }

    /** The trips of the day that pass the test, one route an origin and destination: its trips' count, shortest and longest time, lowest price and lowest price before discount. */
    private static JsonArray routes(Store store, LocalDate date, java.util.function.Predicate<JsonObject> test) {
        Map<String, JsonObject> routes = new java.util.LinkedHashMap<>();
        for (JsonObject trip : store.objects("busTrips")) {
            if (!runsOn(trip, date) || !test.test(trip)) {
                continue;
            }
            JsonObject route = routes.computeIfAbsent(Json.str(trip, "originId") + "-" + Json.str(trip, "destinationId"), key -> {
                JsonObject item = new JsonObject();
                for (String end : new String[]{"origin", "destination"}) {
                    JsonObject place = new JsonObject();
                    place.addProperty("locationId", Json.integer(trip, end + "Id", 0));
                    place.addProperty("name", Json.str(station(store, Json.str(trip, end + "Id")), "name"));
                    JsonArray places = new JsonArray();
                    places.add(place);
                    item.add(end + "s", places);
                }
                item.addProperty("journeyCount", 0);
                return item;
            });
            int minutes = Json.integer(trip, "durationMinutes", 60);
            String duration = String.format("%02d:%02d:00", minutes / 60, minutes % 60);
            double price = Json.num(trip, "price", 0);
            double original = Json.num(trip, "originalPrice", price);
            boolean first = Json.integer(route, "journeyCount", 0) == 0;
            JsonObject durations = Json.obj(route, "durations");
            JsonObject prices = Json.obj(route, "prices");
            durations.addProperty("key", first || duration.compareTo(Json.str(durations, "key")) < 0 ? duration : Json.str(durations, "key"));
            durations.addProperty("value", first || duration.compareTo(Json.str(durations, "value")) > 0 ? duration : Json.str(durations, "value"));
            prices.addProperty("key", first ? price : Math.min(price, Json.num(prices, "key", price)));
            prices.addProperty("value", first ? original : Math.min(original, Json.num(prices, "value", original)));
            route.add("durations", durations);
            route.add("prices", prices);
            route.addProperty("journeyCount", Json.integer(route, "journeyCount", 0) + 1);
        }
        return Json.array(routes.values());
    }

    /**
     * How many flights link the bus search's cities on that day, and from what price: the cities
     * and airports of the first, its shortest and longest flight time.
     */
    private static JsonElement flightSummary(Call c) {
        JsonObject req = c.data();
        JsonObject origin = station(c.store, like(req, "origin"));
        JsonObject destination = station(c.store, like(req, "destination"));
        LocalDate date = day(like(req, "date"));
        JsonObject summary = new JsonObject();
        JsonObject durations = new JsonObject();
        int count = 0;
        double min = 0;
        for (JsonObject flight : c.store.objects("flights")) {
            JsonObject from = airport(c.store, Json.str(flight, "origin"));
            JsonObject to = airport(c.store, Json.str(flight, "destination"));
            if (origin != null && destination != null && from != null && to != null && runsOn(flight, date)
                    && Json.fold(Json.str(from, "shortName")).equals(Json.fold(Json.str(origin, "name")))
                    && Json.fold(Json.str(to, "shortName")).equals(Json.fold(Json.str(destination, "name")))) {
                if (count == 0) {
                    summary.add("origins", Json.array(java.util.List.of(city(from))));
                    summary.add("destinations", Json.array(java.util.List.of(city(to))));
                    summary.add("originLocation", from);
                    summary.add("destinationLocation", to);
                }
                int minutes = Json.integer(flight, "durationMinutes", 60);
                String duration = String.format("%02d:%02d:00", minutes / 60, minutes % 60);
                durations.addProperty("key", count == 0 || duration.compareTo(Json.str(durations, "key")) < 0 ? duration : Json.str(durations, "key"));
                durations.addProperty("value", count == 0 || duration.compareTo(Json.str(durations, "value")) > 0 ? duration : Json.str(durations, "value"));
                count++;
                min = min == 0 ? Json.num(flight, "price", 0) : Math.min(min, Json.num(flight, "price", 0));
            }
        }
        summary.addProperty("journeyCount", count);
        summary.addProperty("minPrice", min);
        summary.add("durations", durations);
        return summary;
    }
}
