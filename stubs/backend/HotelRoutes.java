/*
 * Part of the backend stand-in (see StandInServer): hotels — search terms (cities and hotels),
 * availability for a place, dates and rooms of guests, a hotel's details, its room offers priced
 * for the nights and rooms asked (less the rooms sold in this run), comments and filters.
 * A search is kept by its id, so the offers asked later are worked out for the same guests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

final class HotelRoutes {
    private HotelRoutes() {
    }

    static void register(StandInServer s) {
        s.route("hotel/searchterm", HotelRoutes::searchTerms);
        s.route("hotel/searchavailability", HotelRoutes::availability);
        s.route("hotel/getsearchresultpopularfilters", c -> c.store.list("hotelPopularFilters"));
        s.route("hotel/getproductinfo", HotelRoutes::productInfo);
        s.route("hotel/getoffers", HotelRoutes::offers);
        s.route("Hotel/GetComments", HotelRoutes::comments);
    }

    static JsonObject hotel(Store store, String id) {
        for (JsonObject hotel : store.objects("hotels")) {
            if (String.valueOf(Json.str(hotel, "id")).equals(id)) {
                return hotel;
            }
        }
        throw new StandInServer.ApiError("Error", "Otel bulunamadı.");
    }

    static JsonObject city(Store store, String id) {
        for (JsonObject city : store.objects("hotelCities")) {
            if (String.valueOf(Json.str(city, "id")).equals(id)) {
                return city;
            }
        }
        return new JsonObject();
    }

    /**
     * Cities and hotels whose name holds the term (all cities when there is none). A hotel is type 0
     * (the app opens its detail), a city type 1 (a region); the list groups them: cities without a
     * term under popular terms (1), found ones under regions (3), hotels under hotels (4).
     */
    private static JsonElement searchTerms(Call c) {
        String term = Json.str(c.data(), "term");
        JsonArray terms = new JsonArray();
        for (JsonObject city : c.store.objects("hotelCities")) {
            if (term == null || Json.fold(Json.str(city, "name")).contains(Json.fold(term))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Json.str(city, "id"));
                item.addProperty("externalId", Json.str(city, "id"));
                item.addProperty("name", Json.str(city, "name"));
                item.addProperty("type", 1);
                item.addProperty("itemGroupType", term == null ? 1 : 3);
                item.addProperty("latitude", Json.num(city, "latitude", 0));
                item.addProperty("longitude", Json.num(city, "longitude", 0));
                terms.add(item);
            }
        }
        for (JsonObject hotel : c.store.objects("hotels")) {
            if (term != null && Json.fold(Json.str(hotel, "name")).contains(Json.fold(term))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Json.str(hotel, "id"));
                item.addProperty("externalId", Json.str(hotel, "id"));
                item.addProperty("name", Json.str(hotel, "name"));
                item.addProperty("type", 0);
                item.addProperty("itemGroupType", 4);
                item.addProperty("latitude", Json.num(hotel, "latitude", 0));
                item.addProperty("longitude", Json.num(hotel, "longitude", 0));
                terms.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("search-terms", terms);
        return answer;
    }

    static int nights(JsonObject req) {
        long nights = ChronoUnit.DAYS.between(JourneyRoutes.day(Json.str(req, "checkInDate")), JourneyRoutes.day(Json.str(req, "checkOutDate")));
        if (nights < 1) {
            throw new StandInServer.ApiError("Error", "Çıkış tarihi giriş tarihinden sonra olmalı.");
        }
        return (int) nights;
    }

    /** The most guests any one asked room must hold. */
    static int guestsPerRoom(JsonObject req) {
        int most = 1;
        for (JsonObject room : rooms(req)) {
            most = Math.max(most, Json.integer(room, "adult", 1) + Json.arr(room, "child").size());
        }
        return most;
    }

    static int roomCount(JsonObject req) {
        return Math.max(1, rooms(req).size());
    }

    /** The asked rooms: the app sends roomParams as one room {adult, child ages}, or a list of them. */
    static java.util.List<JsonObject> rooms(JsonObject req) {
        JsonElement rooms = req.get("roomParams");
        return rooms != null && rooms.isJsonObject() ? java.util.List.of(rooms.getAsJsonObject()) : Json.objects(req, "roomParams");
    }

    /** Rooms of a kind still free over the nights: its quota less those sold in this run for overlapping nights. */
    static int freeRooms(Store store, JsonObject hotel, JsonObject room, JsonObject req) {
        LocalDate in = JourneyRoutes.day(Json.str(req, "checkInDate"));
        LocalDate out = JourneyRoutes.day(Json.str(req, "checkOutDate"));
        int sold = 0;
        for (JsonObject order : store.orders.values()) {
            JsonObject booking = Json.obj(order, "hotelBooking");
            if (!"Cancelled".equals(Json.str(order, "state")) && !"Failed".equals(Json.str(order, "state"))
                    && String.valueOf(Json.str(hotel, "id")).equals(Json.str(booking, "hotelId"))
                    && String.valueOf(Json.str(room, "id")).equals(Json.str(booking, "roomId"))
                    && JourneyRoutes.day(Json.str(booking, "checkInDate")).isBefore(out)
                    && JourneyRoutes.day(Json.str(booking, "checkOutDate")).isAfter(in)) {
                sold += Json.integer(booking, "roomCount", 1);
            }
        }
        return Json.integer(room, "quota", 1) - sold;
    }

    /** The room offers of a hotel that hold the guests, priced for the nights and rooms. */
    static JsonArray roomOffers(Store store, JsonObject hotel, JsonObject req) {
        int nights = nights(req);
        int rooms = roomCount(req);
        int guests = guestsPerRoom(req);
        String currency = Json.str(hotel, "currency");
        JsonArray offers = new JsonArray();
        for (JsonObject room : Json.objects(hotel, "rooms")) {
            int free = freeRooms(store, hotel, room, req);
            if (Json.integer(room, "capacity", 2) < guests || free < rooms) {
                continue;
            }
            double amount = Json.num(room, "pricePerNight", 0) * nights * rooms;
            JsonObject price = new JsonObject();
            price.addProperty("amount", amount);
            price.addProperty("fakeAmount", Math.round(amount * 1.15));
            price.addProperty("discount", Math.round(amount * 0.15));
            price.addProperty("currency", currency);
            JsonObject board = new JsonObject();
            board.addProperty("id", String.valueOf(Json.integer(room, "boardCategoryId", 1)));
            board.addProperty("boardCategoryId", Json.integer(room, "boardCategoryId", 1));
            board.addProperty("boardCategoryName", Json.str(room, "boardCategoryName"));
            board.addProperty("name", Json.str(room, "boardCategoryName"));
            JsonObject roomItem = new JsonObject();
            roomItem.addProperty("id", Json.str(room, "id"));
            roomItem.addProperty("name", Json.str(room, "name"));
            roomItem.addProperty("displayName", Json.str(room, "name"));
            roomItem.addProperty("originalName", Json.str(room, "name"));
            JsonObject roomInfo = new JsonObject();
            roomInfo.addProperty("name", Json.str(room, "name"));
            roomInfo.addProperty("roomSize", Json.integer(room, "roomSize", 20));
            roomInfo.add("attributes", new JsonArray());
            roomInfo.add("attributesWithFacilities", new JsonArray());
            roomInfo.add("facilities", Json.arr(room, "facilities").deepCopy());
            roomInfo.add("mediaFiles", new JsonArray());
            // A refundable room is cancelled free until two days before check-in; any other costs the whole stay (the fee is the price's discount).
            JsonArray policies = new JsonArray();
            boolean refundable = Json.bool(room, "isRefundable");
            JsonObject policy = new JsonObject();
            policy.addProperty("dueDate", (refundable ? JourneyRoutes.day(Json.str(req, "checkInDate")).minusDays(2) : LocalDate.now()) + "T00:00:00");
            JsonObject fee = new JsonObject();
            fee.addProperty("amount", refundable ? 0.0 : amount);
            fee.addProperty("discount", refundable ? 0.0 : amount);
            fee.addProperty("fakeAmount", refundable ? 0.0 : amount);
            fee.addProperty("currency", currency);
            policy.add("price", fee);
            policies.add(policy);
            JsonObject offer = new JsonObject();
            // The offer id names the hotel, the room kind and the search it was priced for.
            String searchId = Json.str(req, "searchId");
            offer.addProperty("id", Json.str(hotel, "id") + "-" + Json.str(room, "id") + (searchId == null ? "" : "@" + searchId));
            offer.addProperty("name", Json.str(room, "name"));
            offer.addProperty("night", nights);
            offer.addProperty("quota", free);
            offer.addProperty("availability", free);
            offer.addProperty("isRefundable", Json.bool(room, "isRefundable"));
            offer.addProperty("isSelectedByUser", false);
            offer.addProperty("expiresOn", JourneyRoutes.day(Json.str(req, "checkInDate")) + "T00:00:00");
            offer.add("price", price);
            offer.add("boardItem", board);
            offer.add("roomItem", roomItem);
            JsonObject supplier = new JsonObject();
            supplier.addProperty("name", "Direct"); // the hotel sells its own rooms
            offer.add("supplier", supplier);
            offer.add("roomInfo", roomInfo);
            offer.add("cancellationPolicies", policies);
            offer.add("handicaps", new JsonArray());
            offer.add("banners", new JsonArray());
            offers.add(offer);
        }
        java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
        offers.forEach(o -> sorted.add(o.getAsJsonObject()));
        sorted.sort((a, b) -> Double.compare(Json.num(Json.obj(a, "price"), "amount", 0), Json.num(Json.obj(b, "price"), "amount", 0)));
        return Json.array(sorted);
    }

    /** Hotels of the searched city (or the searched hotel) with rooms for the guests, cheapest first. */
    private static JsonElement availability(Call c) {
        JsonObject req = c.data();
        JsonObject term = Json.obj(req, "searchTermItem");
        String termId = Json.firstStr(term, "hotelId", "id", "externalId");
        java.util.Set<String> hotelIds = new java.util.HashSet<>();
        for (JsonElement id : Json.arr(req, "hotelIds")) {
            hotelIds.add(id.getAsString());
        }
        // A place search names its cities by geoBasedParams' geoId.
        java.util.Set<String> cityIds = new java.util.HashSet<>();
        for (JsonObject geo : Json.objects(req, "geoBasedParams")) {
            cityIds.add(String.valueOf(Json.integer(geo, "geoId", 0)));
        }
        int nights = nights(req);
        String searchId = UUID.randomUUID().toString().substring(0, 8);
        req = req.deepCopy();
        req.addProperty("searchId", searchId);
        c.store.searches.put(searchId, req);
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        JsonArray unavailable = new JsonArray();
        for (JsonObject hotel : c.store.objects("hotels")) {
            String id = Json.str(hotel, "id");
            boolean asked = hotelIds.isEmpty() ? id.equals(termId) || String.valueOf(Json.str(hotel, "cityId")).equals(termId) || cityIds.contains(Json.str(hotel, "cityId")) : hotelIds.contains(id);
            if (!asked) {
                continue;
            }
            JsonArray offers = roomOffers(c.store, hotel, req);
            JsonObject item = hotelItem(c.store, hotel, req, offers, termId);
            if (offers.size() > 0) {
                found.add(item);
            } else {
                unavailable.add(item);
            }
        }
        found.sort((a, b) -> Double.compare(Json.num(Json.obj(a, "price"), "amount", 0), Json.num(Json.obj(b, "price"), "amount", 0)));
        for (int i = 0; i < found.size(); i++) {
            found.get(i).addProperty("rank", i + 1); // the order the search lists them in
        }
        for (int i = 0; i < unavailable.size(); i++) {
            unavailable.get(i).getAsJsonObject().addProperty("rank", found.size() + i + 1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("searchId", searchId);
        answer.addProperty("checkInDate", Json.str(req, "checkInDate"));
        answer.addProperty("checkOutDate", Json.str(req, "checkOutDate"));
        answer.addProperty("night", nights);
        answer.addProperty("culture", Json.str(req, "culture"));
        answer.addProperty("currency", Json.str(req, "currency"));
        answer.add("roomParams", Json.arr(req, "roomParams").deepCopy());
        answer.add("searchTermItem", term.deepCopy());
        answer.add("searchHotel", Json.array(found));
        answer.add("unavailableSearchHotel", unavailable);
        answer.add("hotelBadges", new JsonArray());
        answer.add("hotelFacilities", c.store.list("hotelFacilities"));
        answer.add("hotelThemes", c.store.list("hotelThemes"));
        answer.add("locationHighlights", new JsonArray());
        answer.addProperty("isRecommendation", false);
        answer.addProperty("completed", true);
        answer.addProperty("success", true);
        return answer;
    }

    /** A hotel as a search lists it, with its offers. */
    static JsonObject hotelItem(Store store, JsonObject hotel, JsonObject req, JsonArray offers, String termId) {
        String id = Json.str(hotel, "id");
        int nights = nights(req);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", Json.str(hotel, "name"));
        item.addProperty("address", Json.str(hotel, "address"));
        item.addProperty("stars", Json.integer(hotel, "stars", 0));
        item.addProperty("averageScore", Json.num(hotel, "averageScore", 0));
        item.addProperty("averageScoreText", Json.str(hotel, "averageScoreText"));
        item.addProperty("averageScoreColor", "#2E7D32");
        item.addProperty("commentCount", Json.integer(hotel, "commentCount", 0));
        item.addProperty("photoUrl", Json.str(hotel, "photoUrl"));
        item.add("facilityIds", Json.arr(hotel, "facilityIds").deepCopy());
        item.add("themeIds", Json.arr(hotel, "themeIds").deepCopy());
        item.add("badgeList", new JsonArray());
        item.add("banners", new JsonArray());
        item.add("paymentOptions", new JsonArray());
        item.add("geoBasedLocations", new JsonArray());
        JsonObject city = new JsonObject();
        city.addProperty("id", Json.str(hotel, "cityId"));
        city.addProperty("name", Json.str(city(store, Json.str(hotel, "cityId")), "name"));
        item.add("geoCity", city);
        JsonObject geo = new JsonObject();
        geo.addProperty("latitude", Json.num(hotel, "latitude", 0));
        geo.addProperty("longitude", Json.num(hotel, "longitude", 0));
        item.add("geoLocation", geo);
        item.addProperty("level", "Hotel");
        item.addProperty("night", nights);
        item.addProperty("checkInDate", Json.str(req, "checkInDate"));
        item.addProperty("checkOutDate", Json.str(req, "checkOutDate"));
        item.addProperty("isSearchHotel", id.equals(termId));
        item.addProperty("isDisableHotel", offers.size() == 0);
        item.addProperty("quota", offers.size());
        item.add("offers", offers);
        if (offers.size() > 0) {
            item.add("price", offers.get(0).getAsJsonObject().get("price").deepCopy());
        }
        return item;
    }

    private static JsonElement productInfo(Call c) {
        JsonObject hotel = hotel(c.store, Json.firstStr(c.data(), "product", "productId", "id"));
        JsonObject info = new JsonObject();
        info.addProperty("id", Json.str(hotel, "id"));
        info.addProperty("name", Json.str(hotel, "name"));
        info.addProperty("stars", Json.integer(hotel, "stars", 0));
        JsonObject address = new JsonObject();
        JsonArray lines = new JsonArray();
        lines.add(Json.str(hotel, "address"));
        address.add("addressLines", lines);
        address.addProperty("street", Json.str(hotel, "address"));
        info.add("address", address);
        JsonObject city = new JsonObject();
        city.addProperty("name", Json.str(city(c.store, Json.str(hotel, "cityId")), "name"));
        info.add("city", city);
        JsonObject type = new JsonObject();
        type.addProperty("id", 1);
        type.add("popularFacilities", new JsonArray());
        info.add("hotelType", type);
        JsonObject center = new JsonObject();
        center.addProperty("distanceKm", Json.num(hotel, "centerKm", 1));
        center.addProperty("isCityCenter", Json.num(hotel, "centerKm", 1) < 1);
        center.addProperty("isShowCityCenterDistanceInfo", true);
        info.add("nearestCityCenter", center);
        JsonObject season = new JsonObject();
        JsonArray media = new JsonArray();
        for (JsonElement photo : Json.arr(hotel, "photos")) {
            JsonObject file = new JsonObject();
            file.add("urlFull", photo);
            media.add(file);
        }
        season.add("mediaFiles", media);
        // the hotel's notes as its info texts, its facilities (data file hotelFacilities by id) as one category
        JsonArray texts = new JsonArray();
        for (JsonElement note : Json.arr(hotel, "facilityNotes")) {
            JsonObject presentation = new JsonObject();
            presentation.add("text", note);
            JsonArray presentations = new JsonArray();
            presentations.add(presentation);
            JsonObject text = new JsonObject();
            text.add("presentations", presentations);
            texts.add(text);
        }
        season.add("textCategories", texts);
        season.add("themes", new JsonArray());
        JsonArray facilities = new JsonArray();
        for (JsonObject facility : c.store.objects("hotelFacilities")) {
            if (Json.arr(hotel, "facilityIds").contains(facility.get("id"))) {
                facilities.add(facility);
            }
        }
        JsonArray categories = new JsonArray();
        if (facilities.size() > 0) {
            JsonObject category = new JsonObject();
            category.addProperty("name", Json.str(c.store.data, "hotelFacilityCategoryName"));
            category.add("facilities", facilities);
            categories.add(category);
        }
        season.add("hotelFacilityCategories", categories);
        JsonArray seasons = new JsonArray();
        seasons.add(season);
        info.add("seasons", seasons);
        info.add("themes", new JsonArray());
        info.add("geoBasedLocations", new JsonArray());
        info.addProperty("averageScore", Json.num(hotel, "averageScore", 0));
        info.addProperty("commentCount", Json.integer(hotel, "commentCount", 0));
        return info;
    }

    /** A hotel's room offers for the dates and guests of the search that found it. */
    private static JsonElement offers(Call c) {
        JsonObject req = c.data().deepCopy();
        JsonObject search = c.store.searches.get(Json.str(req, "searchId"));
        if (search != null) {
            for (String name : new String[]{"roomParams", "checkInDate", "checkOutDate"}) {
                if (!req.has(name) || req.get(name).isJsonNull()) {
                    req.add(name, search.get(name));
                }
            }
        }
        return roomOffers(c.store, hotel(c.store, Json.firstStr(req, "productId", "product", "id")), req);
    }

    private static JsonElement comments(Call c) {
        JsonObject hotel = hotel(c.store, Json.firstStr(c.data(), "productId", "hotelId", "product", "id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("averageScore", Json.num(hotel, "averageScore", 0));
        answer.addProperty("averageScoreText", Json.str(hotel, "averageScoreText"));
        answer.addProperty("averageScoreColor", "#2E7D32");
        answer.addProperty("count", Json.arr(hotel, "comments").size());
        answer.add("comments", Json.arr(hotel, "comments").deepCopy());
        answer.add("commentGroups", new JsonArray());
        return answer;
    }
}
