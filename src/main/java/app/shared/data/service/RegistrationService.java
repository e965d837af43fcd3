/*
 * Sends member login, registration and password-reset requests and the city and check-in list
 * requests, one static method each. Each method builds a request from an operation name and named
 * fields, posts it, and passes the callback a BaseResponse made by the given converter. Three
 * callback interfaces share one method shape, and each request method takes a fixed one of them,
 * so callers must pass the matching type. Both social registration methods share socialRequest and
 * differ only in the callback type they take.
 */
package app.shared.data.service;

import static core.shared.base.api.ApiConfig.as;
import static core.shared.base.api.ApiConfig.listOf;
import static core.shared.base.api.ApiConfig.post;
import static core.shared.base.api.ApiConfig.request;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.CheckIn;
import quarotia.com.shared.model.CityInfo;
import quarotia.com.shared.model.UserInfo;

/**
 * The older program's member calls (login, register, password) and its city and check-in lists.
 */
public final class RegistrationService {

    /**
     * ResponseListener, ResponseCallback and RegistrationCallback have the same single method, so
     * one lambda fits any of them.
     */
    public interface ResponseListener {
        void onResponse(BaseResponse response);
    }

    public interface ResponseCallback {
        void onResponse(BaseResponse response);
    }

    public interface RegistrationCallback {
        void onResponse(BaseResponse response);
    }

    private RegistrationService() {
    }

    public static void login(RegistrationCallback callback, String email, String password) {
        post(request("UyeGiris", "Eposta", email, "Sifre", password), as(UserInfo.class), callback::onResponse);
    }

    /** Registers (or logs in) a member by a social account (type 1 Facebook, 2 Twitter). */
    public static void register(RegistrationCallback callback, String firstName, String lastName, String email,
                                int type, String socialId, String idfa, String oneSignalId) {
        // register with RegistrationCallback and registerSocial send the same body and map it to
        // UserInfo.
        post(socialRequest(firstName, lastName, email, type, socialId, idfa, oneSignalId), as(UserInfo.class),
                callback::onResponse);
    }

    public static void registerSocial(ResponseCallback callback, String firstName, String lastName, String email,
                                      int type, String socialId, String idfa, String oneSignalId) {
        post(socialRequest(firstName, lastName, email, type, socialId, idfa, oneSignalId), as(UserInfo.class),
                callback::onResponse);
    }

    private static com.fasterxml.jackson.databind.node.ObjectNode socialRequest(String firstName, String lastName,
            String email, int type, String socialId, String idfa, String oneSignalId) {
        // type goes out under "Tip" as a number.
        return request("SosyalUyeKayit", "Ad", firstName, "Soyad", lastName, "Eposta", email, "Tip", type,
                "SosyalID", socialId, "Idfa", idfa, "OneSignalID", oneSignalId);
    }

    /**
     * This register overload is told apart by its ResponseCallback and its seven parameters, with
     * the password at the fifth place where the social one has its int type.
     */
    public static void register(ResponseCallback callback, String firstName, String lastName, String email,
                                String password, String idfa, String oneSignalId) {
        post(request("UyeKayit", "Ad", firstName, "Soyad", lastName, "Eposta", email, "Sifre", password,
                "Idfa", idfa, "OneSignalID", oneSignalId), as(UserInfo.class), callback::onResponse);
    }

    public static void forgotPassword(ResponseListener listener, String email) {
        // A null converter leaves the response data unmapped; only the BaseResponse reaches the
        // listener.
        post(request("SifremiUnuttum", "Eposta", email), null, listener::onResponse);
    }

    public static void getCities(ResponseCallback callback) {
        // The request carries only its operation name; the data is mapped as a list of CityInfo.
        post(request("Sehirler"), listOf(CityInfo.class), callback::onResponse);
    }

    public static void fetchCheckIns(ResponseCallback callback) {
        // As with getCities, only the operation name is sent, and the data is mapped to a CheckIn
        // list.
        post(request("CheckInListesi"), listOf(CheckIn.class), callback::onResponse);
    }
}
