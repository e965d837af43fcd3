/*
 * Part of the backend stand-in (see StandInServer): payment and what follows it — payment and
 * installment options, contracts, coupons, bus/flight/hotel purchases (a card sale waits for the
 * stand-in's 3-D Secure page, see ThreeDSecurePage), purchase status, the user's tickets and
 * reservations, cancelling and opening tickets, alerts and campaigns.
 * An order: {orderCode, kind bus|flight|hotel, state Pending3D|Completed|Failed|BookingCancelled,
 * ownerEmail, email, phone, price, currency, tickets[...], ...}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.Random;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StandInServer s) {
        s.route("payment/getpaymentoptions", c -> {
            // the trip's own options (its data may offer Masterpass, ThirdParty 12) after the common ones
            JsonArray options = c.store.list("paymentOptions");
            options.addAll(Json.arr(JourneyRoutes.trip(c.store, Long.parseLong(c.value())), "paymentOptions").deepCopy());
            return options;
        });
        s.route("hotel/getpaymentoptions", c -> c.store.list("hotelPaymentOptions"));
        s.route("payment/getpaymentcardinstallmentoptions", OrderRoutes::installments);
        s.route("flight/getflightinstallmentoptions", OrderRoutes::installments);
        s.route("hotel/gethotelinstallmentoptions", OrderRoutes::installments);
        s.route("payment/getCardBankIcaMobile", OrderRoutes::cardBank);
        s.route("payment/generatepaymenttoken", c -> {
            JsonObject token = new JsonObject();
            // the token names the phone it was issued for, as the wallet service's stand-in (stubs/wallet) reads it
            token.addProperty("token", java.util.UUID.randomUUID() + "." + Json.str(Json.obj(c.data(), "userData"), "msisdn"));
            return token;
        });
        s.route("payment/distancesalescontract", c -> contract(c, "distanceSalesContract"));
        s.route("payment/preinformationform", c -> contract(c, "preInformationForm"));
        s.route("payment/PaymentBusTermsOfUseText", c -> contract(c, "busTermsOfUse"));
        s.route("flight/salescontract", c -> contract(c, "flightSalesContract"));
        s.route("hotel/salescontract", c -> contract(c, "hotelSalesContract"));
        s.route("payment/getupsellofferings", OrderRoutes::upsellOffers);
        // the extras bought with the order (kept by the sale), each with its outcome
        s.route("payment/purchaseupsellsfororder", c -> Json.arr(c.store.orders.get(c.value()), "upsells").deepCopy());
        s.route("payment/ApplyCouponToBusTicketCouponDraft", OrderRoutes::coupon);
        s.route("payment/ApplyCouponToFlightTicketCouponDraft", OrderRoutes::coupon);
        s.route("hotel/applycoupontohotelreservationcoupondraft", OrderRoutes::coupon);
        s.route("hotel/validcouponforhotel", OrderRoutes::validHotelCoupon);
        s.route("payment/validatepassengerdrafts", OrderRoutes::validatePassengers);

        s.route("payment/purchase", OrderRoutes::purchaseBus);
        s.route("payment/purchasestatus", OrderRoutes::purchaseStatus);
        s.route("membership/getbusorders", c -> Json.array(c.store.ordersOf(c.memberOrGuest(), "bus").stream().map(OrderRoutes::busOrder).toList()));
        s.route("payment/getbusorder", c -> busOrder(findOrder(c)));
        s.route("membership/associateorderwithuser", OrderRoutes::associate);
        s.route("payment/cancelbusticket", OrderRoutes::cancelBusTicket);
        s.route("payment/CancelBusOrder", OrderRoutes::cancelBusOrder);
        s.route("payment/GetBusOrderCancellationConditions", OrderRoutes::cancellationConditions);
        s.route("payment/openbustickets", OrderRoutes::openBusTickets);

        s.route("flight/allocateflight", OrderRoutes::allocate);
        // by the allocation's code, or by the code of the order bought from it (the 3-D Secure page asks so)
        s.route("flight/getallocation", c -> allocation(c.store, c.store.orders.containsKey(c.value()) ? Json.str(c.store.orders.get(c.value()), "allocationCode") : c.value()));
        s.route("flight/purchase", OrderRoutes::purchaseFlight);
        s.route("flight/purchasestatus", OrderRoutes::purchaseStatus);
        s.route("membership/getflighttickets", c -> Json.array(c.store.ordersOf(c.memberOrGuest(), "flight").stream().map(o -> withAirports(c.store, flightTicket(c.store, o))).toList()));
        s.route("payment/getflightticketpurchase", c -> withAirports(c.store, flightTicket(c.store, findOrder(c))));
        s.route("flight/getFlightTicketRefundAmount", OrderRoutes::flightRefundAmount);
        s.route("flight/cancelFlightTicket", OrderRoutes::cancelFlightTicket);

        s.route("hotel/begintransanction", OrderRoutes::beginHotelTransaction);
        s.route("hotel/getcurrentofferforcheckout", OrderRoutes::currentHotelOffer);
        s.route("hotel/savecheckoutactivity", OrderRoutes::saveCheckoutActivity);
        s.route("hotel/purchase", OrderRoutes::purchaseHotel);
        s.route("hotel/purchasestatus", OrderRoutes::purchaseStatus);
        s.route("Hotel/GetHotelReservationsWithDetailByUser", c -> Json.array(c.store.ordersOf(c.memberOrGuest(), "hotel").stream().map(o -> hotelReservation(c.store, o)).toList()));
        s.route("hotel/getbookingdetail", c -> hotelReservation(c.store, findOrder(c)));
        s.route("hotel/searchhotelreservationdetail", c -> hotelReservation(c.store, findOrder(c)));

        s.route("alerts/createbusalert", OrderRoutes::createAlert);
        s.route("alerts/routealertsbysubscriberid", c -> alerts(c, false));
        s.route("alerts/journeyalertsbysubscriberid", c -> alerts(c, true));
        s.route("alerts/deletejourneyalert", OrderRoutes::deleteAlert);

        s.route("campaign/getusercampaigns", OrderRoutes::userCampaigns);
        s.route("campaign/getordercampaigncode", OrderRoutes::orderCampaignCode);
        s.route("document/getallcampaigns", OrderRoutes::allCampaigns);
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(JourneyRoutes.ISO);
    }

    static String pnr(Random random) {
        String letters = "ABCDEFGHJKLMNPRSTUVYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    private static final Random RANDOM = new Random();

    // ---------------------------------------------------------------- payment helpers

    /** The data file's installment plan (installmentPlan: terminal, rate a month, counts with their titles) for the amount asked. */
    private static JsonElement installments(Call c) {
        String text = Json.firstStr(c.data(), "amount", "price", "totalPrice", "totalAmount");
        double amount = text != null ? Double.parseDouble(text) : Json.num(c.data(), JourneyRoutes.like(c.data(), "amount", "price"), 0);
        JsonObject plan = Json.obj(c.store.data, "installmentPlan");
        JsonArray options = new JsonArray();
        for (JsonObject step : Json.objects(plan, "options")) {
            int count = Json.integer(step, "count", 1);
            double total = Math.round(amount * (1 + Json.num(plan, "monthlyRate", 0) * (count - 1)) * 100) / 100.0;
            JsonObject option = new JsonObject();
            option.addProperty("terminalId", Json.integer(plan, "terminalId", 0));
            option.addProperty("installmentCount", count);
            option.addProperty("installmentAmount", Math.round(total / count * 100) / 100.0);
            option.addProperty("totalAmount", total);
            option.addProperty("secondaryTitle", Json.str(step, "title"));
            options.add(option);
        }
        return options;
    }

    /** The bank of a card by its first digits (the data file's banks). */
    private static JsonElement cardBank(Call c) {
        String bin = JourneyRoutes.like(c.data(), "bin", "card", "number");
        for (JsonObject bank : c.store.objects("banks")) {
            if (bin != null && bin.startsWith(Json.str(bank, "bin"))) {
                return bank;
            }
        }
        return new JsonObject();
    }

    /** A contract text with the passengers' names filled in. */
    private static JsonElement contract(Call c, String name) {
        StringBuilder names = new StringBuilder();
        for (JsonObject passenger : passengersOf(c.payload)) {
            names.append(names.length() == 0 ? "" : ", ").append(fullName(passenger));
        }
        String text = Json.str(Json.obj(c.store.data, "documents"), name);
        return new JsonPrimitive(String.valueOf(text).replace("{passengers}", names).replace("{date}", LocalDate.now().toString()));
    }

    /** A coupon of the data file takes its discount off the price sent. */
    private static JsonElement coupon(Call c) {
        String code = Json.firstStr(c.data(), "couponCode", "code", "voucherCode");
        if (code == null) {
            code = JourneyRoutes.like(c.data(), "coupon", "code");
        }
        for (JsonObject coupon : c.store.objects("coupons")) {
            if (String.valueOf(code).equalsIgnoreCase(Json.str(coupon, "code"))) {
                // The price it comes off: the one sent, else the held flight's or the hotel checkout's.
                String priceText = JourneyRoutes.like(c.data(), "price", "amount", "total");
                double price = priceText == null ? 0 : Double.parseDouble(priceText);
                JsonObject allocation = c.store.allocations.get(Json.str(c.data(), "allocationCode"));
                JsonObject tx = c.store.transactions.get(Json.str(c.data(), "beginTransactionCode"));
                if (priceText == null && allocation != null) {
                    price = Json.num(Json.obj(Json.obj(allocation, "journey"), "price"), "net", 0);
                    allocation.addProperty("couponCode", Json.str(coupon, "code"));
                } else if (priceText == null && tx != null) {
                    price = Json.num(Json.obj(checkoutOffer(c.store, c.data()), "price"), "amount", 0);
                    tx.addProperty("couponCode", Json.str(coupon, "code"));
                } else if (priceText == null && Json.str(c.data(), "journeyId") != null) {
                    // the trip's price a passenger sent (each at its own price where it has one), else one seat
                    double unit = Json.num(JourneyRoutes.trip(c.store, Long.parseLong(Json.str(c.data(), "journeyId"))), "price", 0);
                    java.util.List<JsonObject> seats = Json.objects(c.data(), "passengers");
                    price = seats.isEmpty() ? unit : 0;
                    for (JsonObject p : seats) {
                        price += Json.num(p, "price", 0) > 0 ? Json.num(p, "price", 0) : unit;
                    }
                }
                double discount = Json.num(coupon, "discount", 0);
                JsonObject answer = new JsonObject();
                answer.addProperty("couponCode", Json.str(coupon, "code"));
                answer.addProperty("discountAmount", discount);
                answer.addProperty("discountedPrice", Math.max(0, price - discount));
                answer.addProperty("originalPrice", price);
                answer.addProperty("headerText", Json.str(coupon, "title"));
                answer.addProperty("detailText", Json.str(coupon, "description"));
                answer.addProperty("successText", Json.str(coupon, "title"));
                answer.addProperty("paymentType", "CytavexRefundable");
                JsonObject voucher = new JsonObject();
                voucher.addProperty("status", "Success");
                voucher.add("result", answer);
                return voucher;
            }
        }
        throw new StandInServer.ApiError("Error", "Kupon kodu geçersiz.");
    }

    /** The coupon a hotel stay can use: the first hotel coupon whose least amount the stay reaches (none: no data). */
    private static JsonElement validHotelCoupon(Call c) {
        int amount = Json.integer(c.data(), "minAmount", 0);
        for (JsonObject coupon : c.store.objects("coupons")) {
            if (Json.bool(coupon, "forHotels") && amount >= Json.integer(coupon, "minAmount", 0)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("code", Json.str(coupon, "code"));
                answer.addProperty("value", Json.num(coupon, "discount", 0));
                // where the hotel detail shows the coupon's banner (CampaignButtonFirst / Middle / Last)
                answer.add("parameter", Json.obj(coupon, "banners"));
                return answer;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- passengers and cards

    /** The passengers a request carries (a list itself, or a member "passengers"); each one flattened. */
    static java.util.List<JsonObject> passengersOf(JsonElement payload) {
        JsonArray list = payload != null && payload.isJsonArray() ? payload.getAsJsonArray()
                : payload != null && payload.isJsonObject() ? Json.arr(payload.getAsJsonObject(), "passengers") : new JsonArray();
        java.util.List<JsonObject> passengers = new java.util.ArrayList<>();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject p = e.getAsJsonObject().deepCopy();
            // A purchase passenger may hold the passenger itself under "passenger".
            for (String inner : new String[]{"passenger", "busPassenger", "data"}) {
                if (p.has(inner) && p.get(inner).isJsonObject()) {
                    JsonObject in = p.getAsJsonObject(inner);
                    p.remove(inner);
                    for (Map.Entry<String, JsonElement> m : in.entrySet()) {
                        if (!p.has(m.getKey())) {
                            p.add(m.getKey(), m.getValue());
                        }
                    }
                }
            }
            passengers.add(p);
        }
        return passengers;
    }

    static String fullName(JsonObject p) {
        String full = Json.firstStr(p, "fullName", "name");
        if (full != null) {
            return full;
        }
        String first = Json.firstStr(p, "firstName", "name");
        String last = Json.firstStr(p, "lastName", "surname");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    /** The card number a payment carries (the first long run of digits in it), or null. */
    static String cardNumber(JsonElement payment) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"(\\d{15,19})\"").matcher(String.valueOf(payment));
        return m.find() ? m.group(1) : null;
    }

    /** What a payment asks: "3d" for a card (it waits for the bank page), "direct" otherwise; a declined card is refused. */
    static String paymentWay(Store store, JsonObject request, double total) {
        JsonElement payment = request.has("payment") ? request.get("payment") : request.has("hotelPaymentModel") ? request.get("hotelPaymentModel") : request;
        String card = cardNumber(payment);
        if (card != null) {
            for (JsonElement declined : Json.arr(store.data, "declinedCards")) {
                if (card.equals(declined.getAsString())) {
                    throw new StandInServer.ApiError("Error", "Kart bankası tarafından reddedildi.");
                }
            }
        }
        return total == 0 || card == null && (String.valueOf(payment).contains("ThirdParty") || String.valueOf(payment).contains("PayLater")) ? "direct" : "3d";
    }

    /** The total less the discount of the named coupon (if it is one of the data file's). */
    static double lessCoupon(Store store, String couponCode, double total) {
        for (JsonObject coupon : store.objects("coupons")) {
            if (couponCode != null && couponCode.equalsIgnoreCase(Json.str(coupon, "code"))) {
                return Math.max(0, total - Json.num(coupon, "discount", 0));
            }
        }
        return total;
    }

    /**
     * The extras a sale asks for (upsellProducts, "partnerCode:code" of the data file's upsellOffers),
     * kept with the order as their purchase outcome; their price: a price a passenger by type (the
     * whole rounded, as the checkout shows it) plus the additional price, else the offer's "price".
     */
    static double upsells(Store store, JsonObject request, java.util.List<JsonObject> passengers, JsonObject order) {
        double sum = 0;
        JsonArray bought = new JsonArray();
        for (JsonElement product : Json.arr(request, "upsellProducts")) {
            for (JsonObject offer : store.objects("upsellOffers")) {
                if (!product.getAsString().equals(Json.str(offer, "partnerCode") + ":" + Json.str(offer, "code"))) {
                    continue;
                }
                JsonObject prices = Json.obj(offer, "prices");
                double price = Json.num(offer, "additionalPrice", 0);
                for (JsonObject p : prices.size() > 0 ? passengers : java.util.List.<JsonObject>of()) {
                    price += Json.num(prices, String.valueOf(Json.firstStr(p, "type")), Json.num(prices, "Adult", 0));
                }
                for (JsonObject item : Json.objects(offer, "data")) {
                    price += "price".equals(Json.str(item, "key")) ? Double.parseDouble(Json.str(item, "value")) : 0;
                }
                sum += prices.size() > 0 ? Math.round(price) : price;
                JsonObject outcome = new JsonObject();
                outcome.addProperty("success", true);
                outcome.addProperty("state", "Purchased");
                JsonObject item = new JsonObject();
                item.add("key", Json.without(offer, "productTypes", "prices"));
                item.add("value", outcome);
                bought.add(item);
            }
        }
        order.add("upsells", bought);
        return sum;
    }

    /** What the sale keeps of the payment: the installment count, the terminal and the billing details sent. */
    static void keepSaleDetails(JsonObject request, JsonObject order) {
        for (String name : new String[]{"installmentCount", "terminalId", "billingInformation"}) {
            if (request.has(name)) {
                order.add(name, request.get(name).deepCopy());
            }
        }
    }

    /** The purchase answer: done at once, or waiting for the 3-D Secure page. */
    static JsonObject purchaseAnswer(JsonObject order) {
        JsonObject answer = statusOf(order);
        JsonObject request = new JsonObject();
        request.addProperty("orderCode", Json.str(order, "orderCode"));
        JsonObject method = new JsonObject();
        method.addProperty("method", "POST");
        request.add("terminalMethod", method);
        request.add("terminalData", new JsonArray());
        answer.add("request", request);
        answer.addProperty("terminalId", 1);
        return answer;
    }

    static JsonObject statusOf(JsonObject order) {
        String state = Json.str(order, "state");
        JsonObject answer = new JsonObject();
        answer.addProperty("orderCode", Json.str(order, "orderCode"));
        answer.addProperty("success", !"Failed".equals(state));
        answer.addProperty("completed", !"Pending3D".equals(state));
        answer.addProperty("orderStatus", state);
        answer.addProperty("status", state);
        answer.addProperty("posStatus", "Failed".equals(state) ? 2 : 1);
        answer.addProperty("message", "Failed".equals(state) ? "Ödeme onaylanmadı." : null);
        answer.addProperty("userMessage", "Failed".equals(state) ? "Ödeme onaylanmadı." : null);
        answer.add("tickets", Json.arr(order, "tickets").deepCopy());
        return answer;
    }

    static JsonObject newOrder(Call c, String kind, JsonObject request) {
        JsonObject order = new JsonObject();
        order.addProperty("orderCode", "CY" + c.store.next());
        order.addProperty("kind", kind);
        order.addProperty("pnrCode", pnr(RANDOM));
        order.addProperty("createdAt", now());
        JsonObject user = c.userOrNull();
        String email = Json.firstStr(request, "email", "contactEmail");
        if (email == null) {
            email = JourneyRoutes.like(request, "mail");
        }
        String phone = JourneyRoutes.like(request, "phone");
        java.util.List<JsonObject> passengers = passengersOf(request);
        if (email == null && !passengers.isEmpty()) {
            email = Json.str(passengers.get(0), "email");
            phone = phone != null ? phone : Json.str(passengers.get(0), "phone");
        }
        order.addProperty("email", email);
        order.addProperty("phone", phone);
        order.addProperty("ownerEmail", user != null ? Json.str(user, "email") : email);
        order.addProperty("fullName", passengers.isEmpty() ? null : fullName(passengers.get(0)));
        return order;
    }

    // ---------------------------------------------------------------- bus

    /** Sells the chosen seats of the journey: one ticket a passenger; a seat sold already is refused. */
    private static JsonElement purchaseBus(Call c) {
        JsonObject request = c.data();
        java.util.List<JsonObject> passengers = passengersOf(request);
        if (passengers.isEmpty()) {
            throw new StandInServer.ApiError("Error", "Yolcu bilgisi yok.");
        }
        String journeyText = Json.firstStr(passengers.get(0), "journeyId", "busJourneyId", "galdaVikId");
        if (journeyText == null) {
            journeyText = Json.firstStr(request, "journeyId", "id");
        }
        long journeyId = Long.parseLong(journeyText);
        JsonObject galdaVik = JourneyRoutes.busJourney(c.store, journeyId);
        Map<Integer, String> taken = JourneyRoutes.takenSeats(c.store, journeyId);
        JsonObject journey = galdaVik.getAsJsonObject("journey");
        double unit = Json.num(journey, "internetPrice", 0);
        JsonObject order = newOrder(c, "bus", request);
        JsonArray tickets = new JsonArray();
        double total = 0;
        for (JsonObject p : passengers) {
            int seat = Json.integer(p, "seatNumber", Json.integer(p, "seat", 0));
            if (seat <= 0 || taken.containsKey(seat) || seat > JourneyRoutes.seatCount(JourneyRoutes.trip(c.store, journeyId))) {
                throw new StandInServer.ApiError("Error", "Koltuk " + seat + " satılamaz, lütfen başka koltuk seçin.");
            }
            taken.put(seat, "x");
            double price = p.has("price") && Json.num(p, "price", 0) > 0 ? Json.num(p, "price", 0) : unit;
            total += price;
            JsonObject ticket = new JsonObject();
            ticket.addProperty("id", c.store.next());
            ticket.addProperty("pnrCode", Json.str(order, "pnrCode"));
            ticket.addProperty("orderCode", Json.str(order, "orderCode"));
            ticket.addProperty("journeyId", String.valueOf(journeyId));
            ticket.addProperty("seatNumber", seat);
            ticket.addProperty("gender", Json.bool(p, "gender"));
            ticket.addProperty("fullName", fullName(p));
            ticket.addProperty("govId", Json.str(p, "govId"));
            ticket.addProperty("passportNo", Json.str(p, "passportNo"));
            ticket.addProperty("nationality", Json.str(p, "nationality"));
            ticket.addProperty("price", price);
            ticket.addProperty("currency", Json.str(journey, "currency"));
            ticket.addProperty("status", "Purchased");
            ticket.addProperty("state", "Purchased");
            // the passenger as the app sent it, which the payment result lists
            ticket.add("passenger", p);
            tickets.add(ticket);
        }
        total = lessCoupon(c.store, Json.str(request, "couponCode"), total) + upsells(c.store, request, passengers, order);
        keepSaleDetails(request, order);
        order.addProperty("journeyId", String.valueOf(journeyId));
        order.addProperty("origin", Json.str(journey, "origin"));
        order.addProperty("destination", Json.str(journey, "destination"));
        order.addProperty("departure", Json.str(journey, "departure"));
        order.addProperty("partnerId", Json.integer(galdaVik, "partnerId", 0));
        order.addProperty("partnerName", Json.str(galdaVik, "partnerName"));
        order.addProperty("price", total);
        order.addProperty("currency", Json.str(journey, "currency"));
        order.add("tickets", tickets);
        order.addProperty("state", "direct".equals(paymentWay(c.store, request, total)) ? "Completed" : "Pending3D");
        c.store.orders.put(Json.str(order, "orderCode"), order);
        JsonObject answer = purchaseAnswer(order);
        if (Json.integer(Json.obj(request, "payment"), "thirdPartyId", 0) == 12) {
            // Masterpass: the app charges the saved card through the wallet for the amount (in kuruş), then opens the order's 3-D Secure page
            JsonObject options = answer.getAsJsonObject("request");
            options.getAsJsonObject("terminalMethod").addProperty("method", "OPTIONS");
            JsonObject amount = new JsonObject();
            amount.addProperty("key", "amount");
            amount.addProperty("value", String.valueOf(Math.round(total * 100)));
            options.getAsJsonArray("terminalData").add(amount);
            answer.addProperty("terminalId", 12);
        }
        return answer;
    }

    private static JsonElement purchaseStatus(Call c) {
        JsonObject order = c.store.orders.get(c.value());
        if (order == null) {
            throw new StandInServer.ApiError("Error", "Sipariş bulunamadı.");
        }
        return statusOf(order);
    }

    /** An order by its code (sent plainly, or as orderCode/pnr with the e-mail or phone it was bought with). */
    static JsonObject findOrder(Call c) {
        String code = c.value() != null ? c.value() : Json.firstStr(c.data(), "orderCode", "pnrCode", "pnr", "code", "bookingId", "bkgNumber", "reservationCode");
        if (code == null) {
            code = JourneyRoutes.like(c.data(), "order", "pnr", "code");
        }
        String contact = JourneyRoutes.like(c.data(), "mail", "phone", "contact");
        for (JsonObject order : c.store.orders.values()) {
            if (code != null && (code.equalsIgnoreCase(Json.str(order, "orderCode")) || code.equalsIgnoreCase(Json.str(order, "pnrCode")))) {
                if (contact == null || contact.equalsIgnoreCase(Json.str(order, "email")) || contact.equals(Json.str(order, "phone"))) {
                    return order;
                }
            }
        }
        throw new StandInServer.ApiError("Error", "Bu bilgilerle bir bilet bulunamadı.");
    }

    /** Whether the journey still leaves later than its cancel offset (minutes). */
    static boolean cancellable(JsonObject order) {
        String departure = Json.str(order, "departure");
        return departure != null && "Completed".equals(Json.str(order, "state"))
                && LocalDateTime.parse(departure, JourneyRoutes.ISO).minusMinutes(60).isAfter(LocalDateTime.now());
    }

    static JsonObject busOrder(JsonObject order) {
        JsonObject answer = new JsonObject();
        boolean cancelled = "BookingCancelled".equals(Json.str(order, "state"));
        for (String name : new String[]{"orderCode", "pnrCode", "journeyId", "origin", "destination", "departure", "email", "phone", "fullName",
                "currency", "partnerId", "usedCoupon"}) {
            answer.add(name, order.get(name));
        }
        answer.addProperty("price", Json.num(order, "price", 0));
        answer.addProperty("state", cancelled ? "BookingCancelled" : "Completed".equals(Json.str(order, "state")) ? "Purchased" : "Booked");
        answer.addProperty("status", Json.str(order, "state"));
        answer.addProperty("isCancelled", cancelled);
        answer.addProperty("isOpened", false);
        answer.addProperty("isTransferred", false);
        answer.addProperty("isOrderCancellable", cancellable(order));
        answer.addProperty("hasDynamicCancellation", false);
        answer.addProperty("title", Json.str(order, "origin") + " - " + Json.str(order, "destination"));
        JsonObject partner = new JsonObject();
        partner.addProperty("id", Json.integer(order, "partnerId", 0));
        partner.addProperty("name", Json.str(order, "partnerName"));
        answer.add("partner", partner);
        JsonArray tickets = new JsonArray();
        for (JsonObject t : Json.objects(order, "tickets")) {
            JsonObject ticket = t.deepCopy();
            boolean open = cancellable(order) && "Purchased".equals(Json.str(t, "status"));
            // the trip sold allows a change (ticketChange) unless it was paid with a non-refundable voucher (the text tells why)
            JsonObject coupon = Json.obj(order, "usedCoupon");
            boolean nonRefundable = String.valueOf(Json.str(coupon, "paymentType")).endsWith("NonRefundable");
            ticket.addProperty("isCancelled", "Cancelled".equals(Json.str(t, "status")));
            ticket.addProperty("isOpened", "Opened".equals(Json.str(t, "status")));
            ticket.addProperty("cancelTicketAvailable", open);
            ticket.addProperty("changeTicketAvailable", open && Json.bool(order, "ticketChange") && !nonRefundable);
            ticket.addProperty("openTicketAvailable", open);
            ticket.addProperty("isOrderCancellable", open);
            ticket.addProperty("refundableAmount", open ? Json.num(t, "price", 0) : 0);
            ticket.addProperty("email", Json.str(order, "email"));
            ticket.addProperty("phone", Json.str(order, "phone"));
            ticket.addProperty("hasUpsell", false);
            ticket.addProperty("hasCancellationInsurance", false);
            ticket.addProperty("infoText", nonRefundable && Json.bool(order, "ticketChange")
                    ? "Bu bilet indirim kuponu (" + Json.str(coupon, "couponCode") + ") ile alındığından değiştirilemez." : "");
            // no loyalty points on the ticket; a null loyalty makes the list show the order as a points row
            ticket.addProperty("loyalty", Json.str(t, "loyalty") != null ? Json.str(t, "loyalty") : "");
            tickets.add(ticket);
        }
        answer.add("tickets", tickets);
        return answer;
    }

    private static JsonElement associate(Call c) {
        JsonObject user = c.user();
        String code = JourneyRoutes.like(c.data(), "ticket", "order", "pnr", "info");
        String contact = JourneyRoutes.like(c.data(), "mail", "phone");
        for (JsonObject order : c.store.orders.values()) {
            if (code != null && code.contains(String.valueOf(Json.str(order, "pnrCode")))
                    && (contact == null || contact.equalsIgnoreCase(Json.str(order, "email")) || contact.equals(Json.str(order, "phone")))) {
                order.addProperty("ownerEmail", Json.str(user, "email"));
                return new JsonPrimitive(true);
            }
        }
        return new JsonPrimitive(false);
    }

    /** The tickets a cancel/open request names: by ticket id, else by pnr (the whole order). */
    static java.util.List<JsonObject> namedTickets(Call c, JsonElement request) {
        java.util.List<JsonObject> named = new java.util.ArrayList<>();
        java.util.List<JsonObject> asks = new java.util.ArrayList<>();
        if (request.isJsonArray()) {
            request.getAsJsonArray().forEach(e -> asks.add(e.getAsJsonObject()));
        } else if (request.isJsonObject()) {
            asks.add(request.getAsJsonObject());
        }
        for (JsonObject ask : asks) {
            String id = Json.firstStr(ask, "passengerId", "ticketId", "id");
            String pnr = Json.firstStr(ask, "pnr", "pnrCode", "orderCode");
            for (JsonObject order : c.store.orders.values()) {
                for (JsonObject ticket : Json.objects(order, "tickets")) {
                    boolean byId = id != null && id.equals(Json.str(ticket, "id"));
                    boolean byPnr = id == null && pnr != null && (pnr.equalsIgnoreCase(Json.str(order, "pnrCode")) || pnr.equalsIgnoreCase(Json.str(order, "orderCode")));
                    if (byId || byPnr) {
                        named.add(ticket);
                    }
                }
            }
        }
        if (named.isEmpty()) {
            throw new StandInServer.ApiError("Error", "Bilet bulunamadı.");
        }
        return named;
    }

    static JsonObject orderOf(Store store, JsonObject ticket) {
        return store.orders.get(Json.str(ticket, "orderCode"));
    }

    /** Sets the tickets' state; an order whose tickets are all cancelled is cancelled. */
    static double changeTickets(Store store, java.util.List<JsonObject> tickets, String status) {
        double refund = 0;
        for (JsonObject ticket : tickets) {
            JsonObject order = orderOf(store, ticket);
            if (!"Purchased".equals(Json.str(ticket, "status")) || order == null || !cancellable(order) && !"flight".equals(Json.str(order, "kind"))) {
                throw new StandInServer.ApiError("Error", "Bu bilet artık iptal edilemez.");
            }
            ticket.addProperty("status", status);
            ticket.addProperty("state", status);
            refund += Json.num(ticket, "price", 0);
            boolean all = true;
            for (JsonObject t : Json.objects(order, "tickets")) {
                all &= "Cancelled".equals(Json.str(t, "status"));
            }
            if (all) {
                order.addProperty("state", "BookingCancelled");
            }
        }
        return refund;
    }

    private static JsonElement cancelBusTicket(Call c) {
        double refund = changeTickets(c.store, namedTickets(c, c.payload), "Cancelled");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Success");
        answer.addProperty("refundTotal", refund);
        answer.addProperty("message", "Biletiniz iptal edildi.");
        answer.addProperty("userMessage", "Biletiniz iptal edildi.");
        answer.addProperty("showCloseButton", true);
        answer.addProperty("showLiveChatButton", false);
        return answer;
    }

    private static JsonElement openBusTickets(Call c) {
        changeTickets(c.store, namedTickets(c, c.payload), "Opened");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Success");
        answer.addProperty("message", "Biletiniz açığa alındı.");
        answer.addProperty("userMessage", "Biletiniz açığa alındı.");
        answer.addProperty("showCloseButton", true);
        answer.addProperty("showLiveChatButton", false);
        return answer;
    }

    private static JsonElement cancelBusOrder(Call c) {
        JsonObject order = findOrder(c);
        java.util.List<JsonObject> open = new java.util.ArrayList<>();
        for (JsonObject ticket : Json.objects(order, "tickets")) {
            if ("Purchased".equals(Json.str(ticket, "status"))) {
                open.add(ticket);
            }
        }
        double refund = changeTickets(c.store, open, "Cancelled");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Success");
        answer.addProperty("isSuccess", true);
        answer.addProperty("refundTotal", refund);
        answer.addProperty("message", "Siparişiniz iptal edildi.");
        return answer;
    }

    private static JsonElement cancellationConditions(Call c) {
        JsonObject order = findOrder(c);
        double refund = 0;
        for (JsonObject ticket : Json.objects(order, "tickets")) {
            if ("Purchased".equals(Json.str(ticket, "status"))) {
                refund += Json.num(ticket, "price", 0);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isCancelAllowed", cancellable(order));
        answer.addProperty("refundTotal", cancellable(order) ? refund : 0);
        answer.addProperty("penalty", 0.0);
        answer.addProperty("currency", Json.str(order, "currency"));
        answer.addProperty("message", cancellable(order) ? "Tam iade yapılır." : "Bu sipariş iptal edilemez.");
        return answer;
    }

    private static JsonElement validatePassengers(Call c) {
        JsonObject req = c.data();
        String journey = Json.firstStr(req, "journeyId", "id");
        if (journey == null) {
            return new JsonPrimitive(true);
        }
        Map<Integer, String> taken = JourneyRoutes.takenSeats(c.store, Long.parseLong(journey));
        for (JsonObject p : passengersOf(req)) {
            if (taken.containsKey(Json.integer(p, "seatNumber", Json.integer(p, "seat", 0)))) {
                throw new StandInServer.ApiError("Error", "Seçtiğiniz koltuk satılmış, lütfen başka koltuk seçin.");
            }
        }
        return new JsonPrimitive(true);
    }

    // ---------------------------------------------------------------- flight

    /** Holds the chosen flight(s) (selectedJourneyIds) for the passengers: an allocation code, one priced place a passenger. */
    private static JsonElement allocate(Call c) {
        JsonObject req = c.data().deepCopy();
        java.util.List<JsonObject> legs = flightsNamed(c.store, req);
        if (legs.isEmpty()) {
            throw new StandInServer.ApiError("Error", "Seçilen uçuş bulunamadı.");
        }
        JsonArray askedPassengers = Json.arr(req, "passengers");
        JsonObject journey = JourneyRoutes.flightJourney(c.store, flightOf(c.store, legs.get(0)), dayOf(legs.get(0)), askedPassengers.deepCopy());
        double net = Json.num(Json.obj(journey, "price"), "net", 0);
        for (JsonObject leg : legs.subList(1, legs.size())) {
            JsonObject more = JourneyRoutes.flightJourney(c.store, flightOf(c.store, leg), dayOf(leg), askedPassengers.deepCopy());
            journey.getAsJsonArray("flights").addAll(more.getAsJsonArray("flights"));
            net += Json.num(Json.obj(more, "price"), "net", 0);
        }
        for (JsonObject leg : legs) {
            if (JourneyRoutes.seatsLeft(leg) < JourneyRoutes.travellers(askedPassengers)) {
                throw new StandInServer.ApiError("Error", "Uçuşta yeterli yer kalmadı.");
            }
        }
        journey.add("price", JourneyRoutes.price(net));
        JsonArray places = new JsonArray();
        for (JsonElement e : askedPassengers) {
            JsonObject asked = e.getAsJsonObject();
            for (int i = 1; i <= Json.integer(asked, "value", 0); i++) {
                JsonObject place = new JsonObject();
                place.addProperty("type", Json.str(asked, "type"));
                place.addProperty("indexName", Json.str(asked, "type") + " " + i);
                double unit = 0;
                for (JsonObject leg : legs) {
                    unit += Math.round(Json.num(leg, "fare", 0) * JourneyRoutes.passengerFactor(Json.str(asked, "type"))
                            * JourneyRoutes.fareFactor(flightOf(c.store, leg), req, Json.str(leg, "id")) * 100) / 100.0;
                }
                place.add("price", JourneyRoutes.price(unit));
                JsonObject baggage = new JsonObject();
                baggage.addProperty("unit", "kg");
                baggage.addProperty("amount", Json.num(flightOf(c.store, legs.get(0)), "baggage", 0));
                place.add("baggage", baggage);
                places.add(place);
            }
        }
        String code = "AL" + c.store.next();
        JsonObject allocation = new JsonObject();
        allocation.addProperty("code", code);
        allocation.add("passengers", places);
        allocation.add("flightBaggages", new JsonArray());
        allocation.add("flightCabinBaggages", new JsonArray());
        allocation.addProperty("isPassportInfoRequired", false);
        allocation.add("warningMessages", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.add("allocation", allocation);
        answer.add("journey", journey);
        answer.add("request", req);
        JsonArray chosenFares = new JsonArray();
        for (JsonElement leg : journey.getAsJsonArray("flights")) {
            for (JsonElement fare : Json.arr(leg.getAsJsonObject(), "brandedFares")) {
                for (JsonObject chosen : Json.objects(req, "brandedFares")) {
                    if (Json.str(leg.getAsJsonObject(), "id").equals(Json.str(chosen, "key"))
                            && Json.str(fare.getAsJsonObject(), "brandedFareCode").equals(Json.str(chosen, "value"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("key", Json.str(leg.getAsJsonObject(), "purchaseCode"));
                        item.add("value", fare);
                        chosenFares.add(item);
                    }
                }
            }
        }
        answer.add("selectedBrandedFares", chosenFares);
        JsonArray terminals = c.store.list("paymentOptions");
        // the first flight's own options (its data may offer Masterpass, ThirdParty 12) after the common ones
        terminals.addAll(Json.arr(flightOf(c.store, legs.get(0)), "paymentOptions").deepCopy());
        answer.add("availableTerminals", terminals);
        answer.add("paymentOption", new JsonObject());
        answer.addProperty("hasLoyaltyProgram", false);
        answer.addProperty("showInstallmentOptions", true);
        c.store.allocations.put(code, answer);
        return answer;
    }

    static JsonObject flightOf(Store store, JsonObject leg) {
        String id = Json.str(leg, "id");
        for (JsonObject flight : store.objects("flights")) {
            if (id.startsWith(Json.str(flight, "id") + "-")) {
                return flight;
            }
        }
        throw new StandInServer.ApiError("Error", "Uçuş bulunamadı.");
    }

    static LocalDate dayOf(JsonObject leg) {
        String id = Json.str(leg, "id");
        return LocalDate.parse(id.substring(id.lastIndexOf('-') + 1), JourneyRoutes.DAY);
    }

    private static JsonElement allocation(Store store, String code) {
        JsonObject allocation = store.allocations.get(code);
        if (allocation == null) {
            throw new StandInServer.ApiError("Error", "Rezervasyon süresi doldu.");
        }
        return allocation;
    }

    /** The flight journeys a purchase names (by id "F1-yyyyMMdd"). */
    static java.util.List<JsonObject> flightsNamed(Store store, JsonObject req) {
        java.util.List<JsonObject> legs = new java.util.ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([A-Za-z0-9]+)-(\\d{8})\"").matcher(req.toString());
        while (m.find()) {
            for (JsonObject flight : store.objects("flights")) {
                if (m.group(1).equals(Json.str(flight, "id"))) {
                    JsonObject leg = JourneyRoutes.flightJourney(store, flight, LocalDate.parse(m.group(2), JourneyRoutes.DAY), new JsonArray());
                    leg.addProperty("fare", Json.num(flight, "price", 0));
                    if (legs.stream().noneMatch(l -> Json.str(l, "id").equals(Json.str(leg, "id")))) {
                        legs.add(leg);
                    }
                }
            }
        }
        return legs;
    }

    private static JsonElement purchaseFlight(Call c) {
        JsonObject request = c.data();
        JsonObject allocated = c.store.allocations.get(Json.firstStr(request, "allocationCode", "allocateCode"));
        if (allocated == null) {
            throw new StandInServer.ApiError("Error", "Rezervasyon süresi doldu, lütfen uçuşu yeniden seçin.");
        }
        JsonObject named = Json.obj(allocated, "request");
        java.util.List<JsonObject> legs = flightsNamed(c.store, named);
        if (legs.isEmpty()) {
            legs = flightsNamed(c.store, request);
        }
        java.util.List<JsonObject> passengers = passengersOf(request);
        if (legs.isEmpty() || passengers.isEmpty()) {
            throw new StandInServer.ApiError("Error", "Uçuş ya da yolcu bilgisi eksik.");
        }
        JsonObject order = newOrder(c, "flight", request);
        order.addProperty("allocationCode", Json.firstStr(request, "allocationCode", "allocateCode"));
        JsonArray tickets = new JsonArray();
        double total = 0;
        for (JsonObject leg : legs) {
            if (JourneyRoutes.seatsLeft(leg) < passengers.size()) {
                throw new StandInServer.ApiError("Error", "Uçuşta yeterli yer kalmadı.");
            }
            JsonObject segment = Json.arr(leg, "flights").get(0).getAsJsonObject().getAsJsonArray("segments").get(0).getAsJsonObject();
            double fare = Json.num(leg, "fare", 0) * JourneyRoutes.fareFactor(flightOf(c.store, leg), named, Json.str(leg, "id"));
            for (JsonObject p : passengers) {
                double price = Math.round(fare * JourneyRoutes.passengerFactor(Json.str(p, "type")) * 100) / 100.0;
                total += price;
                JsonObject ticket = new JsonObject();
                ticket.addProperty("id", c.store.next());
                ticket.addProperty("orderCode", Json.str(order, "orderCode"));
                ticket.addProperty("pnrCode", Json.str(order, "pnrCode"));
                ticket.addProperty("journeyId", Json.str(leg, "id"));
                ticket.addProperty("ticketNumber", "235" + (1000000000L + c.store.next()));
                ticket.addProperty("fullName", fullName(p));
                ticket.addProperty("firstName", Json.str(p, "firstName"));
                ticket.addProperty("lastName", Json.str(p, "lastName"));
                ticket.addProperty("type", Json.str(p, "type"));
                ticket.addProperty("flightCode", Json.str(segment, "code"));
                ticket.add("route", segment.get("route").deepCopy());
                for (String name : new String[]{"arrival", "duration", "marketingAirline"}) {
                    ticket.add(name, segment.get(name));
                }
                ticket.addProperty("price", price);
                ticket.addProperty("status", "Purchased");
                // as the app's PurchasedFlightTicket reads it: the passenger, PNR, e-ticket number and state
                JsonObject traveller = p.deepCopy();
                if (!traveller.has("email")) {
                    traveller.add("email", order.get("email"));
                }
                ticket.add("passenger", traveller);
                ticket.addProperty("pnr", Json.str(order, "pnrCode"));
                ticket.addProperty("eticket", Json.str(ticket, "ticketNumber"));
                ticket.addProperty("state", "Purchased");
                tickets.add(ticket);
            }
        }
        JsonObject firstRoute = Json.obj(tickets.get(0).getAsJsonObject(), "route");
        order.addProperty("origin", Json.str(Json.obj(firstRoute, "origin"), "code"));
        order.addProperty("destination", Json.str(Json.obj(firstRoute, "destination"), "code"));
        order.addProperty("departure", Json.str(firstRoute, "departure"));
        String flightCoupon = Json.firstStr(request, "couponCode");
        total = lessCoupon(c.store, flightCoupon != null ? flightCoupon : Json.str(allocated, "couponCode"), total) + upsells(c.store, request, passengers, order);
        keepSaleDetails(request, order);
        order.addProperty("price", total);
        order.addProperty("currency", Json.str(legs.get(0), "currency"));
        order.add("tickets", tickets);
        order.addProperty("state", "direct".equals(paymentWay(c.store, request, total)) ? "Completed" : "Pending3D");
        c.store.orders.put(Json.str(order, "orderCode"), order);
        return purchaseAnswer(order);
    }

    static JsonObject flightTicket(Store store, JsonObject order) {
        JsonObject answer = new JsonObject();
        for (String name : new String[]{"orderCode", "pnrCode", "origin", "destination", "departure", "email", "phone", "fullName", "currency"}) {
            answer.add(name, order.get(name));
        }
        answer.addProperty("price", Json.num(order, "price", Json.num(order, "totalPrice", 0)));
        answer.addProperty("state", "BookingCancelled".equals(Json.str(order, "state")) ? "BookingCancelled"
                : "Completed".equals(Json.str(order, "state")) ? "Purchased" : "Booked");
        answer.addProperty("isCancelled", "BookingCancelled".equals(Json.str(order, "state")));
        answer.addProperty("isPast", Json.str(order, "departure") != null && LocalDateTime.parse(Json.str(order, "departure"), JourneyRoutes.ISO).isBefore(LocalDateTime.now()));
        JsonArray prices = new JsonArray();
        for (JsonObject ticket : Json.objects(order, "tickets")) {
            prices.add(Json.num(ticket, "price", 0));
        }
        answer.add("tickets", Json.arr(order, "tickets").deepCopy());
        answer.add("prices", prices);
        inAppShape(store, order, answer);
        return answer;
    }

    /** The ticket's airports as the app names them (code -> airport with its city), from the data file. */
    static JsonObject withAirports(Store store, JsonObject answer) {
        JsonArray airports = new JsonArray();
        for (JsonObject airport : store.objects("airports")) {
            if (Json.arr(airport, "airportCodes").size() == 0) {
                JsonObject value = new JsonObject();
                value.addProperty("iataCode", Json.str(airport, "code"));
                value.addProperty("name", JourneyRoutes.airportName(airport));
                JsonObject location = new JsonObject();
                location.addProperty("name", Json.str(airport, "shortName"));
                value.add("location", location);
                JsonObject item = new JsonObject();
                item.addProperty("key", Json.str(airport, "code"));
                item.add("value", value);
                airports.add(item);
            }
        }
        answer.add("airports", airports);
        return answer;
    }

    /**
     * The app's FlightTicket: the journey with a flight a leg (its segment's route), one ticket a
     * passenger with the outbound and return flights, and one price object a passenger.
     */
    static void inAppShape(Store store, JsonObject order, JsonObject answer) {
        java.util.Map<String, JsonObject> flights = new java.util.LinkedHashMap<>();
        java.util.Map<String, java.util.List<JsonObject>> byPassenger = new java.util.LinkedHashMap<>();
        for (JsonObject t : legTickets(store, order)) {
            flights.computeIfAbsent(Json.str(t, "journeyId"), id -> {
                JsonObject flight = new JsonObject();
                flight.addProperty("id", id);
                JsonObject segment = new JsonObject();
                segment.add("route", t.get("route"));
                segment.add("code", t.get("flightCode"));
                for (String name : new String[]{"arrival", "duration", "marketingAirline"}) {
                    segment.add(name, t.get(name));
                }
                JsonArray segments = new JsonArray();
                segments.add(segment);
                flight.add("segments", segments);
                flight.add("passengerBaggages", new JsonArray());
                return flight;
            });
            byPassenger.computeIfAbsent(Json.str(t, "fullName"), n -> new java.util.ArrayList<>()).add(t);
        }
        java.util.List<JsonObject> legs = new java.util.ArrayList<>(flights.values());
        JsonObject journey = new JsonObject();
        journey.addProperty("id", legs.isEmpty() ? null : Json.str(legs.get(0), "id"));
        // the selling provider: the order's, else the airline of its first flight
        journey.addProperty("provider", order.has("provider") ? Json.str(order, "provider")
                : legs.isEmpty() ? "" : String.valueOf(Json.str(Json.objects(legs.get(0), "segments").get(0), "marketingAirline")));
        journey.add("currency", order.get("currency"));
        JsonArray journeyFlights = new JsonArray();
        legs.forEach(journeyFlights::add);
        journey.add("flights", journeyFlights);
        JsonArray tickets = new JsonArray();
        JsonArray prices = new JsonArray();
        for (java.util.List<JsonObject> own : byPassenger.values()) {
            JsonObject first = own.get(0);
            JsonObject ticket = new JsonObject();
            ticket.add("passenger", first.get("passenger"));
            ticket.add("flight", flights.get(Json.str(first, "journeyId")));
            if (own.size() > 1) {
                ticket.add("returnFlight", flights.get(Json.str(own.get(1), "journeyId")));
            }
            ticket.add("pnr", first.get("pnr"));
            ticket.add("eticket", first.get("eticket"));
            ticket.add("state", first.get("state"));
            tickets.add(ticket);
            double total = 0;
            for (JsonObject t : own) {
                total += Json.num(t, "price", 0);
            }
            JsonObject price = new JsonObject();
            price.addProperty("base", total);
            price.addProperty("tax", 0);
            price.addProperty("fee", 0);
            price.addProperty("net", total);
            prices.add(price);
        }
        JsonObject journeyPrice = new JsonObject();
        journeyPrice.addProperty("net", Json.num(order, "price", Json.num(order, "totalPrice", 0)));
        journey.add("price", journeyPrice);
        answer.add("journey", journey);
        answer.add("tickets", tickets);
        answer.add("prices", prices);
        answer.addProperty("finalPrice", Json.num(order, "price", Json.num(order, "totalPrice", 0)));
    }

    /**
     * The order's tickets, each on its flight: an order stored with legs (a data file order, or one
     * sold by the older program) has one ticket a passenger for all legs; it stands for one a leg,
     * with the leg's flight on its day as the searches give it.
     */
    static java.util.List<JsonObject> legTickets(Store store, JsonObject order) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject t : Json.objects(order, "tickets")) {
            if (t.has("route") || !order.has("legs")) {
                list.add(t);
                continue;
            }
            for (JsonObject leg : Json.objects(order, "legs")) {
                for (JsonObject flight : store.objects("flights")) {
                    if (Json.str(flight, "id").equals(Json.str(leg, "id"))) {
                        JsonObject journey = JourneyRoutes.flightJourney(store, flight, LocalDate.parse(Json.str(leg, "date")), new JsonArray());
                        JsonObject segment = Json.objects(Json.objects(journey, "flights").get(0), "segments").get(0);
                        JsonObject ticket = t.deepCopy();
                        ticket.addProperty("price", Json.num(t, "price", 0) / Json.objects(order, "legs").size());
                        if (!ticket.has("passenger")) {
                            String name = String.valueOf(Json.str(t, "fullName")).trim();
                            JsonObject passenger = new JsonObject();
                            passenger.addProperty("firstName", name.contains(" ") ? name.substring(0, name.lastIndexOf(' ')) : name);
                            passenger.addProperty("lastName", name.contains(" ") ? name.substring(name.lastIndexOf(' ') + 1) : "");
                            passenger.add("email", order.get("email"));
                            ticket.add("passenger", passenger);
                        }
                        ticket.add("journeyId", journey.get("id"));
                        ticket.add("route", segment.get("route"));
                        ticket.add("flightCode", segment.get("code"));
                        for (String name : new String[]{"arrival", "duration", "marketingAirline"}) {
                            ticket.add(name, segment.get(name));
                        }
                        list.add(ticket);
                    }
                }
            }
        }
        return list;
    }

    private static JsonElement flightRefundAmount(Call c) {
        JsonObject order = findOrder(c);
        double refund = 0;
        for (JsonObject ticket : Json.objects(order, "tickets")) {
            if ("Purchased".equals(Json.str(ticket, "status"))) {
                refund += Math.round(Json.num(ticket, "price", 0) * 0.75 * 100) / 100.0;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("refundAmount", refund);
        answer.addProperty("amount", refund);
        answer.addProperty("currency", Json.str(order, "currency"));
        // the app's FlightTicketRefundAmountResponse: the totals and the passengers refunded
        double paid = 0;
        JsonArray refunded = new JsonArray();
        for (JsonObject ticket : Json.objects(order, "tickets")) {
            if ("Purchased".equals(Json.str(ticket, "status"))) {
                paid += Json.num(ticket, "price", 0);
                if (ticket.has("passenger") && !refunded.contains(ticket.get("passenger"))) {
                    refunded.add(ticket.get("passenger"));
                }
            }
        }
        answer.addProperty("priceTotal", paid);
        answer.addProperty("refundTotal", refund);
        answer.addProperty("penaltyTotal", Math.round((paid - refund) * 100) / 100.0);
        answer.add("passengers", refunded);
        return answer;
    }

    private static JsonElement cancelFlightTicket(Call c) {
        JsonObject order = findOrder(c);
        java.util.List<JsonObject> open = new java.util.ArrayList<>();
        for (JsonObject ticket : Json.objects(order, "tickets")) {
            if ("Purchased".equals(Json.str(ticket, "status"))) {
                open.add(ticket);
            }
        }
        double refund = Math.round(changeTickets(c.store, open, "Cancelled") * 0.75 * 100) / 100.0;
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "CancellationSuccess");
        answer.addProperty("isSuccess", true);
        answer.addProperty("refundAmount", refund);
        answer.addProperty("message", "Biletiniz iptal edildi.");
        return answer;
    }

    // ---------------------------------------------------------------- hotel

    /** Starts a checkout for a hotel offer of a search: a transaction code and the payment options. */
    private static JsonElement beginHotelTransaction(Call c) {
        JsonObject req = c.data().deepCopy();
        String code = "HT" + c.store.next();
        c.store.transactions.put(code, req);
        JsonObject answer = new JsonObject();
        answer.addProperty("beginTransactionCode", code);
        answer.add("paymentOptions", c.store.list("paymentOptions"));
        answer.add("travellers", new JsonArray());
        answer.addProperty("ForcePayAtHotelMobile", false);
        // As the app reads it: the guests to name (an adult, or a child of the asked age, per place) under "response".
        JsonObject offer = checkoutOffer(c.store, req);
        JsonArray travellers = new JsonArray();
        for (JsonObject room : HotelRoutes.rooms(Json.obj(offer, "searchRequest"))) {
            for (int i = 0; i < Json.integer(room, "adult", 1); i++) {
                JsonObject adult = new JsonObject();
                adult.addProperty("type", 1);
                adult.addProperty("title", "1");
                adult.addProperty("passengerType", 1);
                adult.addProperty("isLeader", travellers.size() == 0);
                travellers.add(adult);
            }
            for (JsonElement age : Json.arr(room, "child")) {
                JsonObject child = new JsonObject();
                child.addProperty("type", 2);
                child.addProperty("title", "2");
                child.addProperty("passengerType", 2);
                child.addProperty("birthDateFrom", java.time.LocalDate.now().minusYears(age.getAsInt() + 1).plusDays(1) + "T00:00:00");
                child.addProperty("birthDateTo", java.time.LocalDate.now().minusYears(age.getAsInt()) + "T00:00:00");
                travellers.add(child);
            }
        }
        JsonObject response = new JsonObject();
        response.add("travellers", travellers);
        // the hotel's own times and notes, from the data file
        JsonObject hotel = HotelRoutes.hotel(c.store, Json.str(offer, "hotelId"));
        response.add("checkInTime", hotel.get("checkInTime"));
        response.add("checkOutTime", hotel.get("checkOutTime"));
        response.add("handicaps", new JsonArray());
        // the booked service (the offer's room) with the hotel's notes, one a line (none: null)
        JsonArray services = new JsonArray();
        JsonObject service = new JsonObject();
        java.util.List<String> notes = new java.util.ArrayList<>();
        Json.arr(hotel, "facilityNotes").forEach(note -> notes.add(note.getAsString()));
        service.addProperty("facilityNotes", notes.isEmpty() ? null : String.join("\r\n", notes));
        services.add(service);
        response.add("services", services);
        JsonObject tax = new JsonObject();
        tax.addProperty("isIncluded", Json.bool(hotel, "accommodationTaxIncluded"));
        JsonObject taxInformation = new JsonObject();
        taxInformation.add("accommodationTaxInformation", tax);
        response.add("taxInformation", taxInformation);
        answer.add("response", response);
        JsonObject config = new JsonObject();
        config.addProperty("ForcePayAtHotelMobile", false);
        answer.add("hotelPaymentConfig", config);
        answer.addProperty("displayCouponCodeInput", true);
        JsonArray hotelPaymentOptions = new JsonArray();
        JsonObject card = new JsonObject();
        card.addProperty("paymentType", 1);
        hotelPaymentOptions.add(card);
        answer.add("hotelPaymentOptions", hotelPaymentOptions);
        return answer;
    }

    /** Keeps the chosen offer of a checkout; its record id names it in the later steps. */
    private static JsonElement saveCheckoutActivity(Call c) {
        String recordId = "R" + c.store.next();
        c.store.activities.put(recordId, c.data().deepCopy());
        return new JsonPrimitive(recordId);
    }

    /** What a checkout step names: the request, its transaction and the activity it was saved as. */
    static JsonObject checkoutContext(Store store, JsonObject req) {
        JsonObject ctx = new JsonObject();
        JsonObject tx = store.transactions.get(Json.str(req, "beginTransactionCode"));
        for (JsonObject part : new JsonObject[]{req, tx}) {
            if (part == null) {
                continue;
            }
            JsonObject saved = store.activities.get(Json.firstStr(part, "recordId", "orderCode", "activityId"));
            for (JsonObject source : new JsonObject[]{saved, part}) {
                if (source != null) {
                    for (Map.Entry<String, JsonElement> e : source.entrySet()) {
                        if (!e.getValue().isJsonNull()) {
                            ctx.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
        }
        return ctx;
    }

    /** The offer (hotel, room kind, dates, guests) a checkout is about, priced again now. */
    static JsonObject checkoutOffer(Store store, JsonObject req) {
        JsonObject ctx = checkoutContext(store, req);
        String offerId = Json.firstStr(ctx, "offerId", "searchOfferId");
        if (offerId == null || !offerId.contains("-")) {
            throw new StandInServer.ApiError("Error", "Oda seçimi bulunamadı.");
        }
        String searchId = offerId.contains("@") ? offerId.substring(offerId.indexOf('@') + 1) : Json.str(ctx, "searchId");
        String hotelId = offerId.substring(0, offerId.indexOf('-'));
        JsonObject asked = store.searches.containsKey(searchId) ? store.searches.get(searchId).deepCopy() : new JsonObject();
        JsonObject searchRequest = Json.obj(ctx, "searchHotelRequest");
        for (String[] names : new String[][]{{"checkInDate", "checkinDate"}, {"checkOutDate", "checkoutDate"}}) {
            String value = Json.firstStr(searchRequest, names[0]);
            value = value != null ? value : Json.firstStr(ctx, names[0], names[1]);
            if (value != null) {
                asked.addProperty(names[0], value);
            }
        }
        if (searchRequest.has("roomParams")) {
            asked.add("roomParams", searchRequest.get("roomParams"));
        }
        JsonObject hotel = HotelRoutes.hotel(store, hotelId);
        for (JsonElement offer : HotelRoutes.roomOffers(store, hotel, asked)) {
            String id = Json.str(offer.getAsJsonObject(), "id");
            if (id.split("@")[0].equals(offerId.split("@")[0])) {
                JsonObject found = offer.getAsJsonObject();
                found.addProperty("hotelId", hotelId);
                found.addProperty("checkInDate", Json.str(asked, "checkInDate"));
                found.addProperty("checkOutDate", Json.str(asked, "checkOutDate"));
                found.addProperty("roomCount", HotelRoutes.roomCount(asked));
                found.add("searchRequest", asked);
                return found;
            }
        }
        throw new StandInServer.ApiError("Error", "Seçtiğiniz oda artık müsait değil.");
    }

    /** The hotel and the offer of the checkout, as the checkout page shows them. */
    private static JsonElement currentHotelOffer(Call c) {
        JsonObject offer = checkoutOffer(c.store, c.data());
        JsonObject asked = offer.getAsJsonObject("searchRequest");
        offer.remove("searchRequest");
        JsonArray offers = new JsonArray();
        offers.add(offer.deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("hotel", HotelRoutes.hotelItem(c.store, HotelRoutes.hotel(c.store, Json.str(offer, "hotelId")), asked, offers, null));
        answer.add("offer", offer);
        return answer;
    }

    private static JsonElement purchaseHotel(Call c) {
        JsonObject request = c.data();
        JsonObject offer = checkoutOffer(c.store, request);
        JsonObject asked = offer.remove("searchRequest").getAsJsonObject();
        JsonObject order = newOrder(c, "hotel", request);
        // the guests named at the checkout (hotelPaymentModel.travellers), the first the leader, whose e-mail and phone the order keeps
        java.util.List<JsonObject> travellers = Json.objects(Json.obj(request, "hotelPaymentModel"), "travellers");
        JsonArray guests = new JsonArray();
        for (JsonObject traveller : travellers) {
            JsonObject named = new JsonObject();
            named.addProperty("isLeader", guests.isEmpty());
            named.addProperty("firstName", Json.str(traveller, "name"));
            named.addProperty("lastName", Json.str(traveller, "surname"));
            guests.add(named);
        }
        if (Json.str(order, "email") == null && !travellers.isEmpty()) {
            order.addProperty("email", Json.str(travellers.get(0), "email"));
            order.addProperty("phone", Json.str(travellers.get(0), "phone"));
            order.addProperty("ownerEmail", c.userOrNull() != null ? Json.str(c.userOrNull(), "email") : Json.str(order, "email"));
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("hotelId", Json.str(offer, "hotelId"));
        booking.addProperty("roomId", Json.str(Json.obj(offer, "roomItem"), "id"));
        booking.addProperty("roomName", Json.str(offer, "name"));
        booking.addProperty("checkInDate", JourneyRoutes.day(Json.str(offer, "checkInDate")) + "T00:00:00");
        booking.addProperty("checkOutDate", JourneyRoutes.day(Json.str(offer, "checkOutDate")) + "T00:00:00");
        booking.addProperty("roomCount", Json.integer(offer, "roomCount", 1));
        booking.addProperty("night", Json.integer(offer, "night", 1));
        // the guests asked in the search, as the reservation counts them
        int adults = 0, children = 0;
        for (JsonObject room : HotelRoutes.rooms(asked)) {
            adults += Json.integer(room, "adult", 1);
            children += Json.arr(room, "child").size();
        }
        booking.addProperty("adults", adults);
        booking.addProperty("children", children);
        booking.add("policies", Json.arr(offer, "cancellationPolicies").deepCopy());
        booking.add("guests", guests);
        order.add("hotelBooking", booking);
        double total = Json.num(Json.obj(offer, "price"), "amount", 0);
        total = lessCoupon(c.store, Json.firstStr(checkoutContext(c.store, request), "couponCode"), total);
        order.addProperty("price", total);
        order.addProperty("currency", Json.str(Json.obj(offer, "price"), "currency"));
        order.addProperty("departure", JourneyRoutes.day(Json.str(offer, "checkInDate")) + "T14:00:00");
        order.add("tickets", new JsonArray());
        order.addProperty("state", "direct".equals(paymentWay(c.store, request, total)) ? "Completed" : "Pending3D");
        c.store.orders.put(Json.str(order, "orderCode"), order);
        return purchaseAnswer(order);
    }

    static JsonObject hotelReservation(Store store, JsonObject order) {
        JsonObject booking = Json.obj(order, "hotelBooking");
        JsonObject hotel = HotelRoutes.hotel(store, Json.str(booking, "hotelId"));
        JsonObject answer = new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("orderCode", Json.str(order, "orderCode"));
        o.addProperty("email", Json.str(order, "email"));
        o.addProperty("phone", Json.str(order, "phone"));
        o.addProperty("state", Json.str(order, "state"));
        o.addProperty("code", Json.str(order, "orderCode"));
        answer.add("order", o);
        JsonObject reservation = new JsonObject();
        reservation.addProperty("checkInDate", Json.str(booking, "checkInDate"));
        reservation.addProperty("checkOutDate", Json.str(booking, "checkOutDate"));
        reservation.addProperty("roomName", Json.str(booking, "roomName"));
        reservation.addProperty("roomCount", Json.integer(booking, "roomCount", 1));
        reservation.addProperty("Night", Json.integer(booking, "night", 1));
        // the app's reservation states: Booked, BookingCancelled
        reservation.addProperty("state", "Completed".equals(Json.str(order, "state")) ? "Booked" : Json.str(order, "state"));
        reservation.addProperty("bkgNumber", Json.str(order, "pnrCode"));
        reservation.addProperty("hotelName", Json.str(hotel, "name"));
        reservation.addProperty("originalRoomName", Json.str(booking, "roomName"));
        reservation.addProperty("price", Json.num(order, "price", 0));
        reservation.addProperty("email", Json.str(order, "email"));
        // the app reads the phone as a number: its digits
        String phone = String.valueOf(Json.str(order, "phone")).replaceAll("\\D", "");
        if (!phone.isEmpty()) {
            reservation.addProperty("phone", Long.parseLong(phone));
        }
        reservation.addProperty("paymentType", "CreditCard");
        reservation.addProperty("checkInTime", Json.str(hotel, "checkInTime"));
        reservation.addProperty("checkOutTime", Json.str(hotel, "checkOutTime"));
        JsonObject room = new JsonObject();
        for (JsonObject r : Json.objects(hotel, "rooms")) {
            room = r.get("id").getAsString().equals(Json.str(booking, "roomId")) ? r : room;
        }
        reservation.addProperty("boardName", Json.str(room, "boardCategoryName"));
        reservation.addProperty("roomSize", Json.integer(room, "roomSize", 0));
        // the guests booked, else the buyer as the leader
        JsonArray guests = Json.arr(booking, "guests");
        if (guests.isEmpty()) {
            JsonObject leader = new JsonObject();
            leader.addProperty("isLeader", true);
            leader.addProperty("firstName", Json.firstStr(order, "fullName", "email"));
            leader.addProperty("lastName", "");
            guests.add(leader);
        }
        reservation.add("guests", guests);
        reservation.addProperty("AdultCount", Json.integer(booking, "adults", guests.size()));
        reservation.addProperty("ChildCount", Json.integer(booking, "children", 0));
        answer.add("reservation", reservation);
        answer.addProperty("bookingId", Json.str(order, "pnrCode"));
        answer.addProperty("checkInTime", "14:00");
        answer.addProperty("checkOutTime", "12:00");
        answer.addProperty("price", Json.num(order, "price", 0));
        answer.addProperty("shortAddress", Json.str(hotel, "address"));
        answer.addProperty("isPast", JourneyRoutes.day(Json.str(booking, "checkOutDate")).isBefore(LocalDate.now()));
        JsonObject h = new JsonObject();
        h.addProperty("id", Json.integer(hotel, "id", 0));
        h.addProperty("name", Json.str(hotel, "name"));
        h.addProperty("star", Json.integer(hotel, "stars", 0));
        h.addProperty("showCasePhoto", Json.str(hotel, "photoUrl"));
        h.addProperty("latitude", Json.num(hotel, "latitude", 0));
        h.addProperty("longitude", Json.num(hotel, "longitude", 0));
        JsonObject address = new JsonObject();
        address.addProperty("address", Json.str(hotel, "address"));
        JsonArray addresses = new JsonArray();
        addresses.add(address);
        h.add("address", addresses);
        answer.add("hotel", h);
        answer.add("StateHistories", new JsonArray());
        // the policies of the offer booked; else a refundable room is cancelled free until the day
        // before check-in, and others have no policy
        if (booking.has("policies")) {
            answer.add("policies", booking.get("policies"));
        } else if (Json.bool(room, "isRefundable")) {
            JsonObject policy = new JsonObject();
            policy.addProperty("dueDate", JourneyRoutes.day(Json.str(booking, "checkInDate")).minusDays(1) + "T00:00:00");
            JsonArray policies = new JsonArray();
            policies.add(policy);
            answer.add("policies", policies);
        }
        return answer;
    }

    // ---------------------------------------------------------------- alerts

    /** A seat alert for a route (or one journey) over days, to the subscriber's e-mail. */
    private static JsonElement createAlert(Call c) {
        JsonObject req = c.data();
        JsonObject alert = new JsonObject();
        alert.addProperty("id", (int) c.store.next());
        JsonObject option = Json.obj(req, "alertOption");
        String email = Json.str(option, "email");
        if (email == null && c.userOrNull() != null) {
            email = Json.str(c.userOrNull(), "email");
        }
        if (email == null) {
            throw new StandInServer.ApiError("Error", "Alarm için e-posta adresi gerekli.");
        }
        alert.addProperty("subscriberId", email.toLowerCase(java.util.Locale.ROOT));
        alert.addProperty("phone", Json.str(option, "phone"));
        JsonObject origin = JourneyRoutes.station(c.store, Json.str(req, "originLocationId"));
        JsonObject destination = JourneyRoutes.station(c.store, Json.str(req, "destinationLocationId"));
        String journeyId = Json.str(req, "journeyId");
        if (journeyId != null && !journeyId.equals("0")) {
            JsonObject galdaVik = JourneyRoutes.busJourney(c.store, Long.parseLong(journeyId));
            alert.addProperty("journeyId", journeyId);
            alert.addProperty("partnerId", Json.integer(galdaVik, "partnerId", 0));
            alert.addProperty("departureTime", Json.str(Json.obj(galdaVik, "journey"), "departure"));
            origin = origin != null ? origin : JourneyRoutes.station(c.store, Json.str(galdaVik, "originLocationId"));
            destination = destination != null ? destination : JourneyRoutes.station(c.store, Json.str(galdaVik, "destinationLocationId"));
        } else {
            alert.addProperty("departureTime", Json.str(Json.obj(req, "period"), "fromDate"));
        }
        alert.addProperty("originName", Json.str(origin, "name"));
        alert.addProperty("destinationName", Json.str(destination, "name"));
        alert.addProperty("minimumSeatCount", Json.integer(req, "numberOfSeats", 1));
        alert.addProperty("active", true);
        c.store.alerts.add(alert);
        return new JsonPrimitive(true);
    }

    /** The subscriber's live alerts: route alerts, or journey alerts. */
    private static JsonElement alerts(Call c, boolean journeys) {
        // The subscriber sent, else (an empty one) the logged-in user.
        String subscriber = c.value() != null && !c.value().isBlank() ? c.value().toLowerCase(java.util.Locale.ROOT)
                : c.userOrNull() != null ? Json.str(c.userOrNull(), "email").toLowerCase(java.util.Locale.ROOT) : null;
        JsonArray list = new JsonArray();
        for (JsonObject alert : c.store.alerts) {
            if (!Json.bool(alert, "active") || !String.valueOf(subscriber).equals(Json.str(alert, "subscriberId"))
                    || alert.has("journeyId") != journeys) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.integer(alert, "id", 0));
            item.addProperty("departureTime", Json.str(alert, "departureTime"));
            item.addProperty("minimumSeatCount", Json.integer(alert, "minimumSeatCount", 1));
            item.addProperty(journeys ? "originStationName" : "originLocationName", Json.str(alert, "originName"));
            item.addProperty(journeys ? "destinationStationName" : "destinationLocationName", Json.str(alert, "destinationName"));
            if (journeys) {
                item.addProperty("partnerId", Json.integer(alert, "partnerId", 0));
            }
            list.add(item);
        }
        return list;
    }

    private static JsonElement deleteAlert(Call c) {
        for (JsonObject alert : c.store.alerts) {
            if (Json.bool(alert, "active") && String.valueOf(Json.integer(alert, "id", -1)).equals(c.value())) {
                alert.addProperty("active", false);
                return new JsonPrimitive(true);
            }
        }
        return new JsonPrimitive(false);
    }

    // ---------------------------------------------------------------- campaigns

    /** The partner campaigns of the user: each with the user's completed orders with that partner and their coupon codes. */
    private static JsonElement userCampaigns(Call c) {
        String email = Json.firstStr(c.data(), "email");
        JsonObject user = email != null ? c.store.users.get(email.toLowerCase(java.util.Locale.ROOT)) : c.user();
        JsonArray campaigns = new JsonArray();
        for (JsonObject campaign : c.store.objects("campaigns")) {
            JsonArray orderCampaigns = new JsonArray();
            for (JsonObject order : c.store.ordersOf(user, "bus")) {
                if (Json.integer(order, "partnerId", -1) == Json.integer(Json.obj(campaign, "partner"), "id", -2) && "Completed".equals(Json.str(order, "state"))) {
                    JsonObject oc = new JsonObject();
                    oc.addProperty("order-id", Integer.parseInt(Json.str(order, "orderCode").substring(2)));
                    oc.addProperty("order-type", "Bus");
                    oc.addProperty("state", "Active");
                    oc.addProperty("creation-time", Json.str(order, "createdAt"));
                    JsonObject code = new JsonObject();
                    code.addProperty("code", Json.str(campaign, "codePrefix") + Json.str(order, "pnrCode"));
                    code.addProperty("coupon-valid-date", Json.str(campaign, "deactivation-time"));
                    code.addProperty("is-valid", true);
                    oc.add("campaign-code", code);
                    orderCampaigns.add(oc);
                }
            }
            JsonObject item = Json.without(campaign, "codePrefix");
            item.add("order-campaigns", orderCampaigns);
            campaigns.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("user-id", user == null ? 0 : Math.abs(Json.str(user, "email").hashCode() % 100000));
        answer.add("campaigns", campaigns);
        return answer;
    }

    private static JsonElement orderCampaignCode(Call c) {
        int partner = Json.integer(c.data(), "partner-id", -1);
        String orderCode = "CY" + Json.str(c.data(), "order-id");
        JsonObject order = c.store.orders.get(orderCode);
        for (JsonObject campaign : c.store.objects("campaigns")) {
            if (order != null && Json.integer(Json.obj(campaign, "partner"), "id", -2) == partner) {
                return new JsonPrimitive(Json.str(campaign, "codePrefix") + Json.str(order, "pnrCode"));
            }
        }
        throw new StandInServer.ApiError("Error", "Bu sipariş için kampanya kodu yok.");
    }

    /** The campaigns shown to all: those active today. */
    private static JsonElement allCampaigns(Call c) {
        JsonArray list = new JsonArray();
        String today = now();
        for (JsonObject campaign : c.store.objects("allCampaigns")) {
            String from = Json.str(campaign, "activation-time");
            String to = Json.str(campaign, "deactivation-time");
            if (Json.bool(campaign, "is-active") && (from == null || from.compareTo(today) <= 0) && (to == null || to.compareTo(today) >= 0)) {
                list.add(campaign);
            }
        }
        return list;
    }

    /**
     * The extras offered for the request's product ("Bus", "Flight"): each offer of the data file
     * that lists the product, priced per passenger of the request's counts (one price a passenger,
     * at its type's price, else the adult one).
     */
    private static JsonElement upsellOffers(Call c) {
        String product = Json.str(c.data(), "productType");
        JsonArray offers = new JsonArray();
        for (JsonObject stored : c.store.objects("upsellOffers")) {
            if (!Json.arr(stored, "productTypes").contains(new JsonPrimitive(String.valueOf(product)))) {
                continue;
            }
            JsonObject offer = Json.without(stored, "productTypes", "prices");
            JsonObject prices = Json.obj(stored, "prices");
            JsonArray passengerPrices = new JsonArray();
            for (JsonObject count : Json.objects(c.data(), "passengerCounts")) {
                String type = Json.str(count, "type");
                for (int i = 0; i < Json.integer(count, "count", 0) && !prices.entrySet().isEmpty(); i++) {
                    JsonObject price = new JsonObject();
                    price.addProperty("type", type);
                    price.addProperty("value", Json.num(prices, type, Json.num(prices, "Adult", 0)));
                    passengerPrices.add(price);
                }
            }
            offer.add("passengerPrices", passengerPrices);
            offers.add(offer);
        }
        return offers;
    }
}
