package core.shared.base.api;

import quarotia.com.shared.model.AppVersion;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.MobilCihaz;

/**
 * The older program's notification and version calls.
 */
public final class NotificationApi {

    public interface NotificationCallback {
        void onResponse(BaseResponse baseResponse);
    }

    private NotificationApi() {
    }

    /** The app versions the server supports (AndroidGuncelVersiyon, AndroidMinVersiyon). */
    public static void fetchAppVersion(final NotificationCallback callback) {
        ApiConfig.post(ApiConfig.request("UygulamaVersiyon"),
                data -> ApiConfig.MAPPER.treeToValue(data, AppVersion.class), callback::onResponse);
    }

    /** Marks the notification the app was opened from as read. */
    public static void updateNotification(final NotificationCallback callback, String notificationServiceID) {
        ApiConfig.post(ApiConfig.request("BildirimGuncelle").put("BildirimID", notificationServiceID),
                null, callback::onResponse);
    }

    /** Registers the signed-in member's device for notifications; the answer is the device record (MobilCihaz). */
    public static void register(final NotificationCallback callback, String userId, Object idfaId, Object onesignalId) {
        ApiConfig.post(ApiConfig.request("MobilCihazKayit").put("UyeID", userId).put("IdfaID", (String) idfaId)
                        .put("OneSignalID", (String) onesignalId),
                data -> ApiConfig.MAPPER.treeToValue(data, MobilCihaz.class), callback::onResponse);
    }

    /** Registers a notification for the user's device (segment, type, texts); the answer's data is its id. */
    public static void send(final NotificationCallback callback, String userId, String onesignalId, int segmentId,
                            String type, String title, String text) {
        ApiConfig.post(ApiConfig.request("BildirimGonder").put("UyeID", userId).put("OneSignalID", onesignalId)
                        .put("SegmentID", segmentId).put("Tur", type).put("Baslik", title).put("Icerik", text),
                data -> data.asText(), callback::onResponse);
    }
}
