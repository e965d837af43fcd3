/*
 * Part of the backend stand-in (see StandInServer): the calls of the app's start and settings —
 * session, parameters, languages, currencies and rates, countries, localization texts, skeleton
 * speeds, banners, partners and the data-warehouse events.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StartRoutes {
    private StartRoutes() {
    }

    /** The app's VerticalTypes: a language's enabledVerticals is the sum of those it offers. */
    static final Map<String, Integer> VERTICAL_TYPES = Map.of("bus", 1, "flight", 2, "sea", 4, "hotel", 8, "rentcar", 16);

    static void register(StandInServer s) {
        s.route("client/getsession", StartRoutes::session);
        s.route("client/getparameters", c -> c.store.list("parameters"));
        s.route("language/GetActiveLanguages", StartRoutes::activeLanguages);
        s.route("language/GetLanguages", c -> languages(c, false));
        s.route("currency/GetActiveCurrencies", c -> currencies(c, true));
        s.route("currency/GetCurrencies", c -> currencies(c, false));
        s.route("client/getcurrencyexchangerates", StartRoutes::exchangeRates);
        s.route("location/getlocations", StartRoutes::locations);
        s.route("hotel/getskeletonparameters", StartRoutes::skeletonParameters);
        s.route("localization/getlocalizations", StartRoutes::localizations);
        s.route("datawarehouse/event", StartRoutes::record);
        s.route("datawarehouse/selectflightjourney", StartRoutes::record);
        s.route("datawarehouse/selectseat", StartRoutes::record);
        s.route("banner/selectedbanner", StartRoutes::record);
        s.route("banner/getsuitablebanners", StartRoutes::banners);
        s.route("banner/getListCrossSellBannerInfo", StartRoutes::crossSellBanners);
        s.route("partner/getpartners", c -> c.store.list("partners"));
        s.route("document/getloadinginformationimages", c -> c.store.list("loadingImages"));
        s.route("document/renderdocument", StartRoutes::renderDocument);
        s.route("utility/validateemail", StartRoutes::validateEmail);
    }

    /** A new session for the device that asks: its equipment id becomes the device id. */
    private static JsonElement session(Call c) {
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", UUID.randomUUID().toString());
        String device = Json.str(Json.obj(c.data(), "application"), "equipmentID");
        session.addProperty("deviceId", device != null ? device : UUID.randomUUID().toString());
        session.addProperty("ipCountry", Json.str(c.store.data, "ipCountry"));
        return session;
    }

    /** The languages with their enabledVerticals: the sum of the VerticalTypes each one offers. */
    private static JsonElement activeLanguages(Call c) {
        return languages(c, true);
    }

    private static JsonElement languages(Call c, boolean active) {
        JsonArray list = new JsonArray();
        String enabled = Json.str(Json.obj(c.store.parameterGroup("Verticals"), "parameters"), "EnabledVerticals");
        for (JsonObject lang : c.store.objects("languages")) {
            if (active && lang.has("active") && !Json.bool(lang, "active")) {
                continue;
            }
            JsonObject item = Json.without(lang, "verticals", "active");
            if (active) {
                String verticals = lang.has("verticals") ? Json.str(lang, "verticals") : enabled;
                int sum = 0;
                for (Map.Entry<String, Integer> type : VERTICAL_TYPES.entrySet()) {
                    if (verticals != null && List.of(verticals.toLowerCase(java.util.Locale.ROOT).split("[,; ]+")).contains(type.getKey())) {
                        sum += type.getValue();
                    }
                }
                item.addProperty("enabledVerticals", sum);
            }
            list.add(item);
        }
        return list;
    }

    private static JsonElement currencies(Call c, boolean active) {
        JsonArray list = new JsonArray();
        for (JsonObject currency : c.store.objects("currencies")) {
            if (active && currency.has("active") && !Json.bool(currency, "active")) {
                continue;
            }
            list.add(Json.without(currency, "tryRate", "active"));
        }
        return list;
    }

    /** Rates between each asked currency (all when none is named) and every currency, from their TRY values. */
    private static JsonElement exchangeRates(Call c) {
        List<String> asked = new ArrayList<>();
        for (JsonElement code : Json.arr(c.data(), "currencyCodes")) {
            asked.add(code.getAsString());
        }
        JsonArray rates = new JsonArray();
        List<JsonObject> currencies = c.store.objects("currencies");
        for (JsonObject from : currencies) {
            if (!asked.isEmpty() && !asked.contains(Json.str(from, "code"))) {
                continue;
            }
            for (JsonObject to : currencies) {
                JsonObject rate = new JsonObject();
                rate.addProperty("from", Json.str(from, "code"));
                rate.addProperty("to", Json.str(to, "code"));
                rate.addProperty("rate", Json.num(from, "tryRate", 1) / Json.num(to, "tryRate", 1));
                rate.addProperty("date", Json.firstStr(c.data(), "date"));
                rates.add(rate);
            }
        }
        return rates;
    }

    /** The places of the asked levels (types), e.g. "country". */
    private static JsonElement locations(Call c) {
        List<String> types = new ArrayList<>();
        for (JsonElement type : Json.arr(c.data(), "types")) {
            types.add(Json.fold(type.getAsString()));
        }
        JsonArray list = new JsonArray();
        for (JsonObject place : c.store.objects("locations")) {
            if (types.isEmpty() || types.contains(Json.fold(Json.str(place, "level")))) {
                list.add(place);
            }
        }
        return list;
    }

    private static JsonElement skeletonParameters(Call c) {
        String type = c.value() != null ? c.value() : "8";
        JsonElement list = Json.obj(c.store.data, "skeletonParameters").get(type);
        return list != null ? list : new JsonArray();
    }

    /** The texts of the asked language (else the default one), numbered in order. */
    private static JsonElement localizations(Call c) {
        JsonObject all = Json.obj(c.store.data, "localizations");
        String lang = c.language();
        JsonObject texts = all.has(lang) ? all.getAsJsonObject(lang) : all.has(lang.split("-")[0]) ? all.getAsJsonObject(lang.split("-")[0])
                : Json.obj(all, c.store.defaultLanguage());
        JsonArray list = new JsonArray();
        int id = 0;
        for (Map.Entry<String, JsonElement> text : texts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id++);
            item.addProperty("context", text.getKey());
            item.addProperty("value", text.getValue().getAsString());
            list.add(item);
        }
        return list;
    }

    /** Events, seat and banner selections: kept in the run's event log. */
    private static JsonElement record(Call c) {
        c.store.events.add(c.payload);
        return new JsonPrimitive(true);
    }

    private static JsonElement banners(Call c) {
        String type = Json.firstStr(c.data(), "type", "productType", "pageType", "vertical");
        JsonArray list = new JsonArray();
        for (JsonObject banner : c.store.objects("banners")) {
            // a banner that names a route shows on that route's list only
            boolean onRoute = true;
            for (String end : new String[]{"originId", "destinationId"}) {
                onRoute &= !banner.has(end) || Json.str(banner, end).equals(Json.str(c.data(), end));
            }
            if (onRoute && (type == null || !banner.has("type") || type.equalsIgnoreCase(Json.str(banner, "type")))) {
                list.add(banner);
            }
        }
        return list;
    }

    private static JsonElement crossSellBanners(Call c) {
        // No cross-sell campaign unless the data file names one.
        return Json.obj(c.store.data, "crossSellBanner");
    }

    private static JsonElement renderDocument(Call c) {
        String id = c.value();
        JsonObject doc = Json.obj(Json.obj(c.store.data, "documents"), id == null ? "" : id);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", Json.str(doc, "title"));
        answer.addProperty("value", Json.str(doc, "html"));
        return answer;
    }

    private static JsonElement validateEmail(Call c) {
        String email = c.value();
        boolean valid = email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
        JsonObject answer = new JsonObject();
        answer.addProperty("isMailValid", valid);
        answer.addProperty("mailSuggestion", (String) null);
        return answer;
    }
}
