/*
 * Part of the backend stand-in (see StandInServer): the bank's 3-D Secure page for a card sale.
 * GET  /3dsecure/{orderCode}          the page: the order's amount and Approve / Decline buttons.
 * POST /3dsecure/{orderCode}/confirm  (or GET with ?approve=true|false) settles the order —
 *      Completed (its tickets now count) or Failed — and redirects to the Payment group's
 *      SuccessUrl / FailUrl, the addresses the app's payment screens watch for before they ask
 *      purchasestatus.
 * GET  /payment/result/...            the plain result page the redirect lands on.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class ThreeDSecurePage {
    private ThreeDSecurePage() {
    }

    static void handle(StandInServer server, HttpExchange exchange, String path, String body, String base) throws IOException {
        String[] parts = path.split("/");
        if (parts[0].equalsIgnoreCase("payment")) {
            StandInServer.send(exchange, 200, "text/html; charset=utf-8",
                    "<html><body><h1>" + (path.contains("success") ? "Ödeme tamamlandı" : "Ödeme yapılamadı") + "</h1></body></html>");
            return;
        }
        String orderCode = parts.length > 1 ? parts[1] : "";
        JsonObject order;
        synchronized (server.store) {
            order = server.store.orders.get(orderCode);
        }
        if (order == null) {
            StandInServer.send(exchange, 404, "text/html; charset=utf-8", "<html><body>Sipariş bulunamadı</body></html>");
            return;
        }
        if (parts.length > 2 && parts[2].equalsIgnoreCase("confirm")) {
            Map<String, String> form = StandInServer.query(body);
            form.putAll(StandInServer.query(exchange.getRequestURI().getRawQuery()));
            boolean approve = "true".equalsIgnoreCase(form.getOrDefault("approve", "false"));
            synchronized (server.store) {
                if ("Pending3D".equals(Json.str(order, "state"))) {
                    order.addProperty("state", approve ? "Completed" : "Failed");
                }
            }
            JsonObject payment = Json.obj(server.store.parameterGroup(groupOf(order)), "parameters");
            String target = (approve ? Json.str(payment, "SuccessUrl") : Json.str(payment, "FailUrl")).replace("{base}", base)
                    + "?orderCode=" + orderCode;
            exchange.getResponseHeaders().set("Location", target);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        String action = "/3dsecure/" + orderCode + "/confirm";
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h2>3-D Secure</h2><p>Sipariş " + orderCode + ": " + Json.num(order, "price", 0) + " " + Json.str(order, "currency") + "</p>"
                + "<form method=\"post\" action=\"" + action + "\"><input type=\"hidden\" name=\"approve\" value=\"true\">"
                + "<button id=\"approve\" type=\"submit\">Onayla</button></form>"
                + "<form method=\"post\" action=\"" + action + "\"><input type=\"hidden\" name=\"approve\" value=\"false\">"
                + "<button id=\"decline\" type=\"submit\">Reddet</button></form></body></html>";
        StandInServer.send(exchange, 200, "text/html; charset=utf-8", page);
    }

    /** The parameter group whose addresses the order's payment screen reads. */
    static String groupOf(JsonObject order) {
        switch (String.valueOf(Json.str(order, "kind"))) {
            case "flight":
                return "FlightPayment";
            case "hotel":
                return "HotelPayment";
            default:
                return "Payment";
        }
    }
}
