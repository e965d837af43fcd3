/*
 * Part of the backend stand-in (see StandInServer): membership — login (the stored password is
 * checked), third-party login, register, forgot/change password, the user's details, saved
 * passengers, billing details and terminal contacts, and leaving the membership.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class MemberRoutes {
    private MemberRoutes() {
    }

    static void register(StandInServer s) {
        s.route("membership/login", MemberRoutes::login);
        s.route("membership/thirdparty", MemberRoutes::loginThirdParty);
        s.route("membership/register", MemberRoutes::register);
        s.route("membership/forgotpassword", c -> new JsonPrimitive(c.value() != null && c.store.users.containsKey(c.value().trim().toLowerCase(java.util.Locale.ROOT))));
        s.route("membership/isuser", c -> new JsonPrimitive(c.value() != null && c.store.users.containsKey(c.value().trim().toLowerCase(java.util.Locale.ROOT))));
        s.route("membership/changepassword", MemberRoutes::changePassword);
        s.route("membership/getuser", c -> publicUser(c.user()));
        s.route("membership/updateuser", MemberRoutes::updateUser);
        s.route("membership/cancelmembership", MemberRoutes::cancelMembership);
        s.route("membership/createorupdatepassengerinformation", c -> save(c, "passengers"));
        s.route("membership/getpassengerinformation", c -> Json.arr(c.memberOrGuest(), "passengers").deepCopy());
        s.route("membership/deletepassengerinformation", c -> delete(c, "passengers"));
        s.route("membership/createorupdatebillinginformation", c -> save(c, "billingInformation"));
        s.route("membership/getbillinginformation", c -> Json.arr(c.memberOrGuest(), "billingInformation").deepCopy());
        s.route("membership/deletebillinginformation", c -> delete(c, "billingInformation"));
        s.route("payment/getterminalusercontacts", c -> Json.arr(c.memberOrGuest(), "terminalContacts").deepCopy());
        s.route("payment/registerterminalusercontact", c -> {
            save(c, "terminalContacts");
            return new JsonPrimitive(true);
        });
        s.route("payment/clearterminalusercontact", c -> delete(c, "terminalContacts"));
    }

    /** The user as the app sees it: without the password and the lists kept beside it. */
    static JsonObject publicUser(JsonObject user) {
        return Json.without(user, "password", "passengers", "billingInformation", "terminalContacts");
    }

    static String email(JsonObject request) {
        String email = Json.firstStr(request, "email", "emailAddress", "userName", "username", "contactKey");
        if (email == null) {
            email = JourneyRoutes.like(request, "mail", "user");
        }
        return email == null ? null : email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    static String password(JsonObject request) {
        String password = Json.firstStr(request, "password", "pass");
        return password != null ? password : JourneyRoutes.like(request, "password");
    }

    static JsonObject loginAnswer(Store store, JsonObject user) {
        String token = store.issueToken(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("data", token);
        answer.addProperty("token", token);
        answer.add("user", publicUser(user));
        return answer;
    }

    private static JsonElement login(Call c) {
        JsonObject user = c.store.users.get(String.valueOf(email(c.data())));
        if (user == null || !String.valueOf(Json.str(user, "password")).equals(password(c.data()))) {
            throw new StandInServer.ApiError("Error", "E-posta adresi ya da şifre hatalı.");
        }
        return loginAnswer(c.store, user);
    }

    /** A Facebook/Google login: the account of that e-mail, made on first use. */
    private static JsonElement loginThirdParty(Call c) {
        String email = email(c.data());
        String token = Json.firstStr(c.data(), "token", "accessToken", "idToken");
        if (email == null || token == null || token.isEmpty()) {
            throw new StandInServer.ApiError("Error", "Giriş yapılamadı.");
        }
        JsonObject user = c.store.users.get(email);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("email", email);
            user.addProperty("preferences", 0);
            c.store.users.put(email, user);
        }
        return loginAnswer(c.store, user);
    }

    private static JsonElement register(Call c) {
        String email = email(c.data());
        String password = password(c.data());
        if (email == null || !email.contains("@") || password == null || password.length() < 6) {
            throw new StandInServer.ApiError("Error", "E-posta adresi ya da şifre geçersiz.");
        }
        if (c.store.users.containsKey(email)) {
            throw new StandInServer.ApiError("Error", "Bu e-posta adresiyle bir üyelik zaten var.");
        }
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", password);
        boolean permission = Json.bool(c.data(), "smsAndMailPermission") || Json.bool(c.data(), "permission");
        user.addProperty("preferences", permission ? 3 : 0);
        c.store.users.put(email, user);
        return new JsonPrimitive(true);
    }

    private static JsonElement changePassword(Call c) {
        JsonObject user = c.user();
        String oldPassword = Json.firstStr(c.data(), "oldPassword", "currentPassword");
        String newPassword = Json.firstStr(c.data(), "newPassword");
        if (oldPassword == null || newPassword == null) {
            // Named otherwise: the first member is the old one, the second the new one.
            java.util.List<String> values = new java.util.ArrayList<>();
            for (Map.Entry<String, JsonElement> e : c.data().entrySet()) {
                values.add(e.getValue().getAsString());
            }
            oldPassword = values.size() > 0 ? values.get(0) : null;
            newPassword = values.size() > 1 ? values.get(1) : null;
        }
        if (!String.valueOf(Json.str(user, "password")).equals(oldPassword)) {
            throw new StandInServer.ApiError("Error", "Mevcut şifre hatalı.");
        }
        if (newPassword == null || newPassword.length() < 6) {
            throw new StandInServer.ApiError("Error", "Yeni şifre en az 6 karakter olmalı.");
        }
        user.addProperty("password", newPassword);
        return new JsonPrimitive(true);
    }

    private static JsonElement updateUser(Call c) {
        JsonObject user = c.user();
        for (Map.Entry<String, JsonElement> e : c.data().entrySet()) {
            if (!e.getKey().equals("email") && !e.getKey().equals("password")) {
                user.add(e.getKey(), e.getValue());
            }
        }
        return publicUser(user);
    }

    private static JsonElement cancelMembership(Call c) {
        JsonObject user = c.user();
        String email = Json.str(user, "email");
        // The app sends no address (CancelMembershipDialog passes null): the token names the user.
        if (c.value() != null && !c.value().trim().equalsIgnoreCase(email)) {
            return new JsonPrimitive(false);
        }
        c.store.users.remove(email.toLowerCase(java.util.Locale.ROOT));
        c.store.tokens.values().removeIf(email::equalsIgnoreCase);
        return new JsonPrimitive(true);
    }

    /** Adds the sent item to the user's list (a new id), or replaces the item with its id. */
    private static JsonElement save(Call c, String listName) {
        JsonObject user = c.user();
        JsonObject item = c.data().deepCopy();
        JsonArray list = Json.arr(user, listName);
        user.add(listName, list);
        long id = Json.integer(item, "id", 0);
        if (id > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (Json.integer(list.get(i).getAsJsonObject(), "id", -1) == id) {
                    list.set(i, item);
                    return item;
                }
            }
        }
        item.addProperty("id", c.store.next());
        list.add(item);
        return item;
    }

    private static JsonElement delete(Call c, String listName) {
        JsonArray list = Json.arr(c.user(), listName);
        String id = c.value() != null ? c.value() : Json.str(c.data(), "id");
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(Json.integer(list.get(i).getAsJsonObject(), "id", -1)).equals(id)) {
                list.remove(i);
                return new JsonPrimitive(true);
            }
        }
        return new JsonPrimitive(false);
    }
}
