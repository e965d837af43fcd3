/*
 * Stand-in for the app's own backend server (the API of app.di.network.CytavexApi, which can't be
 * had here). A small HTTP server on the JDK's com.sun.net.httpserver that answers the calls the
 * app's jobs make, working out each answer from the request and the data file data.json beside
 * this class (stations, airports, ports, car places, trips with seats, flights, hotels with rooms,
 * users, tickets, alerts, campaigns, parameters, languages, currencies, localization texts).
 * Users, tickets, orders, passengers and alerts live in memory for the server's run.
 *
 * Every call is a POST of a JSON body (CytavexRequestModel {data: ...} or a plain request) and is
 * answered with the wrapper CytavexResponseModel {status, data, userMessage}. The caller's login
 * token is read from the Authorization/Token header or a "token" field of the body.
 * Start: StandInServer.start(8088) in-process, or `java backend.StandInServer [port] [data.json]`.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One endpoint: works out the data part of the answer from the call. */
    public interface Route {
        JsonElement answer(Call call);
    }

    /** A refused call: answered with the given status and message instead of "Success". */
    public static class ApiError extends RuntimeException {
        public final String status;

        public ApiError(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final int DEFAULT_PORT = 8088;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private StandInServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        StartRoutes.register(this);
        JourneyRoutes.register(this);
        HotelRoutes.register(this);
        MemberRoutes.register(this);
        OrderRoutes.register(this);
        OldRoutes.register(this);
    }

    /** Starts the server on 127.0.0.1:port with the data file found beside this class. */
    public static StandInServer start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts the server on 127.0.0.1:port with the given data file (null: the default one). */
    public static StandInServer start(int port, Path dataFile) throws IOException {
        Store store = new Store(readData(dataFile));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer standIn = new StandInServer(http, store);
        http.createContext("/", standIn::handle);
        // the Masterpass wallet service's stand-in (stubs/wallet), with a store of its own for this server
        http.createContext("/masterpass/", new wallet.WalletService());
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = args.length > 1 ? Paths.get(args[1]) : null;
        StandInServer standIn = start(port, data);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + standIn.port() + "/");
    }

    void route(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    /** The data file: the given path, else -Dstandin.data, else the class path, else stubs/backend/data.json. */
    static JsonObject readData(Path dataFile) throws IOException {
        if (dataFile == null && System.getProperty("standin.data") != null) {
            dataFile = Paths.get(System.getProperty("standin.data"));
        }
        if (dataFile == null) {
            try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
                if (in != null) {
                    return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
            dataFile = Paths.get("stubs", "backend", "data.json");
            if (!Files.exists(dataFile)) {
                dataFile = Paths.get("..", "stubs", "backend", "data.json");
            }
        }
        return JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            String key = path.toLowerCase(Locale.ROOT);
            String body = readBody(exchange.getRequestBody());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (key.startsWith("3dsecure/") || key.startsWith("payment/result/")) {
                ThreeDSecurePage.handle(this, exchange, path, body, base);
                return;
            }
            if (WebPages.handles(key)) {
                WebPages.handle(this, exchange, key, body);
                return;
            }
            if (key.endsWith("getalllocations")) {
                // The car-rental places: a plain list, not wrapped.
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                send(exchange, 200, "application/json", GSON.toJson(store.rentCarLocations(query.get("isPickup"), query.getOrDefault("searchText", query.get("term")))));
                return;
            }
            if (key.startsWith("api/")) {
                key = key.substring(4);
            }
            Route route = routes.get(key);
            if (route == null) {
                send(exchange, 404, "application/json", GSON.toJson(wrap("NotFound", JsonNull.INSTANCE, "No such call: " + path)));
                return;
            }
            Call call = new Call(this, exchange, body, base);
            JsonObject answer;
            try {
                JsonElement data;
                synchronized (store) {
                    data = route.answer(call);
                }
                answer = wrap("Success", data == null ? JsonNull.INSTANCE : data, null);
            } catch (ApiError e) {
                answer = wrap(e.status, JsonNull.INSTANCE, e.getMessage());
            } catch (RuntimeException e) {
                // A request the stand-in can't read (a missing or malformed member) is refused.
                answer = wrap("Error", JsonNull.INSTANCE, "Geçersiz istek (" + e + ")");
            }
            // Addresses in the data file name this server as {base}.
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).replace("{base}", base));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", GSON.toJson(wrap("Unknown", JsonNull.INSTANCE, String.valueOf(e))));
        }
    }

    static JsonObject wrap(String status, JsonElement data, String message) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("status", status);
        wrapper.add("data", data);
        wrapper.addProperty("userMessage", message);
        wrapper.addProperty("message", message);
        return wrapper;
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
