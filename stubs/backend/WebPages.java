/*
 * Part of the backend stand-in (see StandInServer): the web pages the older program opens in its
 * web views, made from the data file.
 * GET  /shop                the routes on sale: each bus route with its firms and lowest price.
 * GET  /kampanyalar         the running campaigns (allCampaigns still active): name, summary, content.
 * GET  /checkin/{airline}   the airline's online check-in form (PNR and surname);
 * POST /checkin/{airline}   checks the PNR in: a sold flight order of that airline whose passenger
 *                           has the surname, else the reason it can't.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class WebPages {
    private WebPages() {
    }

    static boolean handles(String key) {
        return key.equals("shop") || key.equals("kampanyalar") || key.startsWith("checkin/");
    }

    static void handle(StandInServer server, HttpExchange exchange, String key, String body) throws IOException {
        StringBuilder page = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        synchronized (server.store) {
            if (key.equals("shop")) {
                shop(server.store, page);
            } else if (key.equals("kampanyalar")) {
                campaigns(server.store, page);
            } else if (!checkIn(server.store, key.substring("checkin/".length()), body, page)) {
                StandInServer.send(exchange, 404, "text/html; charset=utf-8", "<html><body>Havayolu bulunamadı</body></html>");
                return;
            }
        }
        StandInServer.send(exchange, 200, "text/html; charset=utf-8", page.append("</body></html>").toString());
    }

    private static void shop(Store store, StringBuilder page) {
        page.append("<h2>Biletler</h2><ul>");
        Map<String, JsonObject> routes = new java.util.LinkedHashMap<>();
        for (JsonObject trip : store.objects("busTrips")) {
            String name = Json.str(JourneyRoutes.station(store, Json.str(trip, "originId")), "name") + " - "
                    + Json.str(JourneyRoutes.station(store, Json.str(trip, "destinationId")), "name");
            JsonObject route = routes.computeIfAbsent(name, n -> new JsonObject());
            double price = Json.num(trip, "price", 0);
            if (!route.has("price") || price < Json.num(route, "price", 0)) {
                route.addProperty("price", price);
                route.addProperty("currency", Json.str(trip, "currency"));
            }
            String firms = Json.str(route, "firms");
            if (firms == null || !firms.contains(Json.str(trip, "partnerName"))) {
                route.addProperty("firms", firms == null ? Json.str(trip, "partnerName") : firms + ", " + Json.str(trip, "partnerName"));
            }
        }
        for (Map.Entry<String, JsonObject> route : routes.entrySet()) {
            page.append("<li class=\"route\"><b>").append(route.getKey()).append("</b> ").append(Json.str(route.getValue(), "firms"))
                    .append(": ").append(Json.num(route.getValue(), "price", 0)).append(' ').append(Json.str(route.getValue(), "currency")).append("</li>");
        }
        page.append("</ul>");
    }

    private static void campaigns(Store store, StringBuilder page) {
        page.append("<h2>Kampanyalar</h2>");
        String now = OrderRoutes.now();
        for (JsonObject campaign : store.objects("allCampaigns")) {
            if (Json.bool(campaign, "is-active") && !Json.bool(campaign, "is-hidden") && now.compareTo(String.valueOf(Json.str(campaign, "deactivation-time"))) < 0) {
                page.append("<div class=\"campaign\"><h3>").append(Json.str(campaign, "name")).append("</h3><p>")
                        .append(Json.str(campaign, "summary")).append("</p>").append(String.valueOf(Json.str(campaign, "content"))).append("</div>");
            }
        }
    }

    private static boolean checkIn(Store store, String code, String body, StringBuilder page) {
        JsonObject airline = null;
        for (JsonObject item : store.objects("airlines")) {
            if (code.equalsIgnoreCase(Json.str(item, "code"))) {
                airline = item;
            }
        }
        if (airline == null) {
            return false;
        }
        page.append("<h2>").append(Json.str(airline, "name")).append(" online check-in</h2>");
        Map<String, String> form = StandInServer.query(body);
        String pnr = form.get("pnr");
        String surname = form.get("surname");
        if (pnr != null) {
            String result = "Bu PNR ve soyadıyla bir bilet bulunamadı.";
            for (JsonObject order : store.orders.values()) {
                if ("flight".equals(Json.str(order, "kind")) && "Completed".equals(Json.str(order, "state")) && pnr.trim().equalsIgnoreCase(Json.str(order, "pnrCode"))) {
                    for (JsonObject ticket : OrderRoutes.legTickets(store, order)) {
                        String last = Json.str(Json.obj(ticket, "passenger"), "lastName");
                        if (code.equalsIgnoreCase(Json.str(ticket, "marketingAirline")) && surname != null && Json.fold(surname).equals(Json.fold(last))) {
                            result = "Check-in tamamlandı: " + Json.str(ticket, "fullName") + ", " + Json.str(ticket, "flightCode") + " "
                                    + Json.str(Json.obj(ticket, "route"), "departure");
                        }
                    }
                }
            }
            page.append("<p id=\"result\">").append(result).append("</p>");
        }
        page.append("<form method=\"post\"><input name=\"pnr\" placeholder=\"PNR\"><input name=\"surname\" placeholder=\"Soyad\">")
                .append("<button type=\"submit\">Check-in</button></form>");
        return true;
    }
}
