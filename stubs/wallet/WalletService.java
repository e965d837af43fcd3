/*
 * Stand-in for the Masterpass wallet service, which can't be had: it answers the paths the wallet
 * SDK's tasks post to (under /masterpass/ of the backend stand-in, see StandInServer.start), in the
 * reply layout the SDK's request classes parse: Data.Body.Response.Result.TransactionBody on
 * success, Data.Body.Fault.Detail.ServiceFaultDetail otherwise (with a Token while a one-time code
 * is awaited). A call's account is the phone number its merchant token (from the backend
 * stand-in's generatepaymenttoken) was issued for. Its store: accounts by phone number, their cards, and the calls waiting for their
 * one-time code by the token it handed out. Values the SDK encrypts with its embedded public key
 * (card number, CVC, the one-time code) can't be read here: they are kept as sent, so a card's
 * digits are listed as unknown (zeros) and any code is taken for the awaited call.
 */
package wallet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WalletService implements HttpHandler {

    /** A wallet account: its cards (as listed) and whether it is linked to this merchant. */
    static final class Account {
        final JsonArray cards = new JsonArray();
        final JsonArray sales = new JsonArray();
        boolean linked;
    }

    /** A call waiting for its one-time code. */
    static final class Pending {
        String msisdn;
        String kind;
        JsonObject request;
        JsonObject card;
    }

    /**
     * Accounts and their cards live only in this in-memory map and are lost when the process
     * stops, whereas the real wallet service keeps them.
     */
    private final Map<String, Account> accounts = new HashMap<>();
    /**
     * Waiting calls stay in this map until validateTransaction removes them, with no time limit,
     * whereas a one-time code from the real wallet service expires.
     */
    private final Map<String, Pending> pending = new HashMap<>();
    private int nextRefNo = 1000;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/masterpass/", "");
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply;
        synchronized (this) {
            reply = answer(path, request);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonObject answer(String path, JsonObject request) {
        // the phone number the merchant's token was issued for (the backend stand-in writes it after the last dot)
        String token = str(request, "token");
        String msisdn = token.substring(token.lastIndexOf('.') + 1);
        Account account = accounts.get(msisdn);
        switch (path) {
            case "checkMasterPassEndUser": {
                JsonObject body = success();
                body.addProperty("AccountStatus", account == null || account.cards.size() == 0 ? "0000000000"
                        : account.linked ? "0111000000" : "0110000000");
                return reply(body, new JsonObject());
            }
            case "listCards": {
                if (account == null) {
                    return fault("1051", "User not found");
                }
                JsonObject body = success();
                JsonObject items = new JsonObject();
                items.add("ListItem", account.cards);
                body.add("ListItems", items);
                return reply(body, new JsonObject());
            }
            case "linkCardToClient":
            case "updateUser":
                return account == null ? fault("1051", "User not found") : awaitCode(msisdn, path, request, null);
            case "register": {
                String name = decode(str(request, "accountAliasName"));
                if (account != null && card(account, name) != null) {
                    return fault("5425", "Card name exists");
                }
                JsonObject card = new JsonObject();
                card.addProperty("Name", name);
                card.addProperty("Value1", "000000******0000");
                card.addProperty("UniqueId", UUID.randomUUID().toString());
                card.addProperty("BankIca", "");
                card.addProperty("CardStatus", "0000000000");
                card.addProperty("ExpiryDate", str(request, "expiryDate"));
                card.addProperty("CardHolderName", str(request, "cardHolderName"));
                card.addProperty("EncryptedPan", str(request, "rtaPan"));
                return awaitCode(msisdn, path, request, card);
            }
            case "validateTransaction": {
                Pending call = pending.remove(str(request, "validationRefNo"));
                if (call == null) {
                    return fault("1419", "Invalid token");
                }
                JsonObject body = success();
                body.addProperty("Token", UUID.randomUUID().toString());
                Account owner = accounts.computeIfAbsent(call.msisdn, m -> new Account());
                if (call.card != null) {
                    owner.cards.add(call.card);
                    body.addProperty("CardUniqueId", str(call.card, "UniqueId"));
                } else if (call.kind.equals("updateUser") && "MSISDN".equals(str(call.request, "valueType"))) {
                    accounts.put(str(call.request, "theNewValue"), accounts.remove(call.msisdn));
                }
                owner.linked = true;
                return reply(body, new JsonObject());
            }
            // No code is sent here: resendOtp only hands back the same token with a fresh RefNo,
            // whereas the real wallet service sends a new one-time code to the phone.
            case "resendOtp": {
                Pending call = pending.get(str(request, "token"));
                if (call == null) {
                    return fault("1419", "Invalid token");
                }
                JsonObject detail = pendingDetail(str(request, "token"));
                return reply(new JsonObject(), detail);
            }
            // Nothing is charged here: the sale is only added to the account's sales list, whereas
            // the real wallet service takes the payment from the card.
            case "remotePurchaseOther": {
                JsonObject card = account == null ? null : card(account, decode(str(request, "listAccountName")));
                if (card == null) {
                    return fault("1072", "Card not found");
                }
                long amount = Long.parseLong(str(request, "amount"));
                if (amount <= 0 || str(request, "orderNo").isEmpty()) {
                    return fault("1301", "Invalid amount or order number");
                }
                JsonObject sale = new JsonObject();
                sale.addProperty("OrderNo", str(request, "orderNo"));
                sale.addProperty("Amount", amount);
                sale.addProperty("Card", str(card, "Name"));
                account.sales.add(sale);
                JsonObject body = success();
                body.addProperty("Token", UUID.randomUUID().toString());
                return reply(body, new JsonObject());
            }
            case "deleteCard": {
                JsonObject card = account == null ? null : card(account, str(request, "accountAliasName"));
                if (card == null) {
                    return fault("1072", "Card not found");
                }
                account.cards.remove(card);
                return reply(success(), new JsonObject());
            }
            default:
                return fault("9999", "Unknown call " + path);
        }
    }

    /** Holds the call until its one-time code comes (validateTransaction with the token handed out here). */
    private JsonObject awaitCode(String msisdn, String kind, JsonObject request, JsonObject card) {
        Pending call = new Pending();
        call.msisdn = msisdn;
        call.kind = kind;
        call.request = request;
        call.card = card;
        String token = UUID.randomUUID().toString();
        pending.put(token, call);
        return reply(new JsonObject(), pendingDetail(token));
    }

    private JsonObject pendingDetail(String token) {
        JsonObject detail = new JsonObject();
        detail.addProperty("RefNo", String.valueOf(nextRefNo++));
        detail.addProperty("Token", token);
        detail.addProperty("ResponseCode", "5008");
        detail.addProperty("ResponseDesc", "A one-time code was sent to the phone");
        return detail;
    }

    private static JsonObject card(Account account, String name) {
        for (int i = 0; i < account.cards.size(); i++) {
            if (str(account.cards.get(i).getAsJsonObject(), "Name").equals(name)) {
                return account.cards.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("RefNo", String.valueOf(nextRefNo++));
        return body;
    }

    private static JsonObject fault(String code, String description) {
        JsonObject detail = new JsonObject();
        detail.addProperty("RefNo", "");
        detail.addProperty("ResponseCode", code);
        detail.addProperty("ResponseDesc", description);
        return reply(new JsonObject(), detail);
    }

    private static JsonObject reply(JsonObject transactionBody, JsonObject serviceFaultDetail) {
        JsonObject result = new JsonObject();
        result.add("TransactionBody", transactionBody);
        JsonObject response = new JsonObject();
        response.add("Result", result);
        JsonObject detail = new JsonObject();
        detail.add("ServiceFaultDetail", serviceFaultDetail);
        JsonObject fault = new JsonObject();
        fault.add("Detail", detail);
        JsonObject body = new JsonObject();
        body.add("Response", response);
        body.add("Fault", fault);
        JsonObject data = new JsonObject();
        data.add("Body", body);
        JsonObject reply = new JsonObject();
        reply.add("Data", data);
        return reply;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
