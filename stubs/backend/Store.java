/*
 * Part of the backend stand-in (see StandInServer): the data file and the state of the run —
 * users and their tokens, orders with their tickets, passengers, billing details and alerts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    public final JsonObject data;
    /** Users by e-mail (with their password), tokens to e-mails. */
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Orders (bus, flight, hotel) by order code; each holds its tickets and state. */
    final Map<String, JsonObject> orders = new HashMap<>();
    final List<JsonObject> alerts = new ArrayList<>();
    final List<JsonElement> events = new ArrayList<>();

    /** The analytics events and banner selections received so far (datawarehouse/*, banner/selectedbanner). */
    public synchronized List<JsonElement> events() {
        return new ArrayList<>(events);
    }
    /** Checkout steps of the run: hotel searches, held flights, hotel transactions and saved checkout activities, by their codes. */
    final Map<String, JsonObject> searches = new HashMap<>();
    final Map<String, JsonObject> allocations = new HashMap<>();
    final Map<String, JsonObject> transactions = new HashMap<>();
    final Map<String, JsonObject> activities = new HashMap<>();
    private long nextNumber = 1000;

    Store(JsonObject data) {
        this.data = data;
        for (JsonObject user : Json.objects(data, "users")) {
            users.put(user.get("email").getAsString().toLowerCase(java.util.Locale.ROOT), user.deepCopy());
        }
        for (JsonObject order : Json.objects(data, "orders")) {
            orders.put(Json.str(order, "orderCode"), order.deepCopy());
        }
        for (JsonObject alert : Json.objects(data, "alerts")) {
            alerts.add(alert.deepCopy());
        }
    }

    synchronized long next() {
        return nextNumber++;
    }

    String defaultLanguage() {
        String lang = Json.str(data, "defaultLanguage");
        return lang != null ? lang : "tr-TR";
    }

    List<JsonObject> objects(String name) {
        return Json.objects(data, name);
    }

    JsonArray list(String name) {
        return Json.arr(data, name).deepCopy();
    }

    JsonObject parameterGroup(String name) {
        for (JsonObject group : objects("parameters")) {
            if (name.equals(Json.str(group, "name"))) {
                return group;
            }
        }
        return new JsonObject();
    }

    JsonObject userByToken(String token) {
        String email = token == null ? null : tokens.get(token);
        return email == null ? null : users.get(email);
    }

    /** A new token for the user. */
    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Json.str(user, "email").toLowerCase(java.util.Locale.ROOT));
        return token;
    }

    /** Car-rental places: pick-up or drop-off ones, whose name holds the term. */
    JsonArray rentCarLocations(String isPickup, String term) {
        JsonArray list = new JsonArray();
        for (JsonObject place : objects("carPlaces")) {
            boolean pickup = !place.has("isPickup") || Json.bool(place, "isPickup");
            boolean dropoff = !place.has("isDropoff") || Json.bool(place, "isDropoff");
            if ("true".equalsIgnoreCase(isPickup) && !pickup || "false".equalsIgnoreCase(isPickup) && !dropoff) {
                continue;
            }
            if (term != null && !Json.fold(Json.str(place, "locationName")).contains(Json.fold(term))) {
                continue;
            }
            list.add(Json.without(place, "isPickup", "isDropoff"));
        }
        return list;
    }

    /** The paid (or since cancelled) orders of a kind ("bus", "flight", "hotel") that belong to the user (by e-mail), in the order the tickets list shows them. */
    List<JsonObject> ordersOf(JsonObject user, String kind) {
        List<JsonObject> list = new ArrayList<>();
        String email = Json.str(user, "email");
        for (JsonObject order : orders.values()) {
            String state = Json.str(order, "state");
            boolean settled = "Completed".equals(state) || "BookingCancelled".equals(state);
            if (settled && kind.equals(Json.str(order, "kind")) && email != null && email.equalsIgnoreCase(Json.str(order, "ownerEmail"))) {
                list.add(order);
            }
        }
        // Coming journeys first, the nearest at the top; then past ones, the latest first.
        String now = java.time.LocalDateTime.now().withNano(0).format(JourneyRoutes.ISO);
        list.sort((a, b) -> {
            String da = String.valueOf(Json.str(a, "departure"));
            String db = String.valueOf(Json.str(b, "departure"));
            boolean pastA = da.compareTo(now) < 0;
            boolean pastB = db.compareTo(now) < 0;
            if (pastA != pastB) {
                return pastA ? 1 : -1;
            }
            return pastA ? db.compareTo(da) : da.compareTo(db);
        });
        return list;
    }
}
