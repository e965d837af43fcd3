/*
 * Accepts social-proof data only when it has a bodyText containing none of three rejected markers.
 * The accepted text goes to the InappManager, then an ins_social_proof event is sent and a log
 * entry is written. Null data, a missing key or a rejected body is ignored without any error.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import org.json.JSONObject;

public class SocialProofValidator implements ProofCallback {
    public final InappManager productPage;

    public SocialProofValidator(InappManager productPage) {
        this.productPage = productPage;
    }

    @Override
    public void onSocialProof(JSONObject data) {
        boolean isValid = true;
        try {
            isValid = data != null && data.has("bodyText");
            if (isValid) {
                String body = data.getString("bodyText");
                // This is a case-sensitive substring test, so a body such as "DailyViewers" is
                // rejected as well.
                if (body.contains("DailyView") || body.contains("InstantView") || body.contains("DailyPurchase")) {
                    isValid = false;
                }
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        try {
            // Nothing is stored, sent or logged for rejected data.
            if (!isValid) return;

            productPage.setSocialProofBody(data.getString("bodyText"));
            Insider.Instance.tagEvent("ins_social_proof").send();
            InsiderLogger.logInfo("inapp", "Socialproof is valid.", "{}", "PageVisit-visitProductDetailPage");
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
    }
}
