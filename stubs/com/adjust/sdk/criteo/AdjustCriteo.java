// Stand-in for com.adjust.sdk.criteo.AdjustCriteo (Adjust's Criteo plugin): adds Criteo's partner
// parameters to Adjust events.
package com.adjust.sdk.criteo;

import android.net.Uri;

import com.adjust.sdk.AdjustEvent;

public class AdjustCriteo {

    private static String partnerId;

    private AdjustCriteo() {}

    public static void injectPartnerIdIntoCriteoEvents(String id) {
        partnerId = id;
    }

    public static void injectCustomEventIntoEvent(AdjustEvent event, String customData) {
        event.addPartnerParameter("criteo_custom_event", customData);
        injectPartnerId(event);
    }

    public static void injectDeeplinkIntoEvent(AdjustEvent event, Uri url) {
        if (url != null) event.addPartnerParameter("criteo_deeplink", url.toString());
        injectPartnerId(event);
    }

    private static void injectPartnerId(AdjustEvent event) {
        if (partnerId != null) event.addPartnerParameter("criteo_p", partnerId);
    }
}
