/*
 * Part of the backend stand-in (see StandInServer): one incoming call, its JSON body, the payload
 * inside the CytavexRequestModel wrapper, and the user its login token names.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

public class Call {
    public final StandInServer server;
    public final Store store;
    public final JsonElement body;
    /** What the request model carries: its "data" member, else the whole body. */
    public final JsonElement payload;
    public final String baseUrl;
    private final HttpExchange exchange;

    Call(StandInServer server, HttpExchange exchange, String text, String baseUrl) {
        this.server = server;
        this.store = server.store;
        this.exchange = exchange;
        this.baseUrl = baseUrl;
        JsonElement parsed;
        try {
            parsed = text == null || text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            parsed = JsonNull.INSTANCE;
        }
        body = parsed;
        payload = body.isJsonObject() && body.getAsJsonObject().has("data") ? body.getAsJsonObject().get("data") : body;
    }

    /** The payload as an object (empty when it is none). */
    public JsonObject data() {
        return payload != null && payload.isJsonObject() ? payload.getAsJsonObject() : new JsonObject();
    }

    /** The payload as a plain value (a string, number or boolean sent as the model's data). */
    public String value() {
        return payload != null && payload.isJsonPrimitive() ? payload.getAsString() : null;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The login token: Authorization (Bearer) / Token / X-Token header, else the body's "token". */
    public String token() {
        for (String name : new String[]{"Authorization", "Token", "X-Token", "X-Auth-Token"}) {
            String value = header(name);
            if (value != null && !value.isBlank()) {
                return value.replaceFirst("(?i)^bearer\\s+", "").trim();
            }
        }
        if (body.isJsonObject()) {
            for (String name : new String[]{"token", "Token", "authToken"}) {
                String value = Json.str(body.getAsJsonObject(), name);
                if (value != null && !value.isBlank()) {
                    return value;
                }
            }
        }
        return null;
    }

    /** The user the token names, or null for a guest. */
    public JsonObject userOrNull() {
        return store.userByToken(token());
    }

    /** The user the token names; a call without a valid token is refused as LoginExpired. */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new StandInServer.ApiError("LoginExpired", "Oturumunuzun süresi doldu, lütfen yeniden giriş yapın.");
        }
        return user;
    }

    /** A list's owner: a call with no token is a guest's (null, whose lists are empty); an unknown token is refused as LoginExpired. */
    public JsonObject memberOrGuest() {
        return token() == null ? null : user();
    }

    /** The language the call asks in: the body's culture/language, else the Language (or Accept-Language) header, else the default. */
    public String language() {
        String lang = Json.firstStr(data(), "culture", "language", "languageCode", "lang");
        if (lang == null && body.isJsonObject()) {
            lang = Json.firstStr(body.getAsJsonObject(), "culture", "language", "languageCode");
        }
        if (lang == null) {
            lang = header("Language");
        }
        if (lang == null) {
            lang = header("Accept-Language");
        }
        return lang == null || lang.isBlank() ? store.defaultLanguage() : lang.split(",")[0].trim();
    }
}
