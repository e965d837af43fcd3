package app.inapp;

import org.json.JSONObject;

/**
 * Receives the social proof answer for a product page.
 */
public interface ProofCallback {
    void onSocialProof(JSONObject data);
}
