/*
 * Part of the backend stand-in (see StandInServer): the older program's server (quarotia.com.shared.io.IApiService).
 * Every call is a POST to JsonIslet with a JSON body {"Islem": operation, ...}; the operation picks
 * the answer, worked out from the request and data.json, in the usual {status, data, message} wrapper.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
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
        OPERATIONS.put("Sehirler", OldRoutes::cities);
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

    /** The airports, one per airport code, with their city and country. */
    private static JsonElement airports(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject airport : Json.objects(c.store.data, "airports")) {
            JsonArray codes = Json.arr(airport, "airportCodes");
            for (JsonElement code : codes) {
                JsonObject a = new JsonObject();
                a.addProperty("HavaAlanKod", code.getAsString());
                a.addProperty("HavaAlanAd", Json.str(airport, "locationName"));
                a.addProperty("SehirKod", Json.str(airport, "code"));
                a.addProperty("SehirAd", Json.str(airport, "shortName"));
                a.addProperty("UlkeKod", "TR");
                a.addProperty("UlkeAd", "Türkiye");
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

    /** The cities among the locations. */
    private static JsonElement cities(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject location : Json.objects(c.store.data, "locations")) {
            if ("city".equals(Json.str(location, "level"))) {
                JsonObject city = new JsonObject();
                city.addProperty("ID", Json.integer(location, "id", 0));
                city.addProperty("dc_Il_Adi", Json.str(location, "name"));
                out.add(city);
            }
        }
        return out;
    }
}
