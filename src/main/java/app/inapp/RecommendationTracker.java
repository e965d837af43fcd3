/*
 * Remembers which recommendation ids were clicked for each product id and reports recommendation
 * actions two ways: as a log map handed to Insider.putRecommendationLog and as a
 * "mobile_recommendation_log" tag event. trackClick updates the map, then reports a "click".
 * getRecommendationIds and isRecommended query the same map by product id.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RecommendationTracker {

    /**
     * Product id mapped to the set of recommendation ids clicked for it.
     */
    public ConcurrentHashMap<String, Set<Integer>> recommendationIdsByProduct = new ConcurrentHashMap<>();

    public void trackClick(int recommendationId, ProductInfo productInfo) {
        try {
            String productId = productInfo.getProductId();

            // Reuses an existing set, so clicks from ids 5 then 7 on one product give {5, 7}; a
            // repeated id collapses.
            Set<Integer> recommendationIds = getRecommendationIds(productInfo);
            if (recommendationIds == null) recommendationIds = new HashSet<>();
            recommendationIds.add(recommendationId);

            recommendationIdsByProduct.put(productId, recommendationIds);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        // A separate try block, so the click is still reported even if updating the map failed.
        try {
            sendRecommendationLog(recommendationId, "click", productInfo, null);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public final void sendRecommendationLog(int recommendationId, String action, ProductInfo productInfo, String requestUrl) {
        try {
            ConcurrentHashMap<String, Object> recommendationLog = new ConcurrentHashMap<>();
            recommendationLog.put("recommendation_id", recommendationId);
            recommendationLog.put("action", action);
            // ConcurrentHashMap rejects null values, so a null field here throws and nothing is
            // reported; only groupcode is checked for null first.
            if (productInfo != null) {
                recommendationLog.put("product", productInfo.summary);
                recommendationLog.put("product_id", productInfo.getProductId());
                recommendationLog.put("name", productInfo.getName());
                recommendationLog.put("price", productInfo.getPrice());
                recommendationLog.put("taxonomy", Arrays.toString((String[]) productInfo.summary.get("ta")));
                recommendationLog.put("currency", productInfo.getCurrency());
                recommendationLog.put("image_url", productInfo.getImageUrl());
                if (productInfo.getGroupCode() != null) {
                    recommendationLog.put("groupcode", productInfo.getGroupCode());
                }
            }

            // The tag event is sent before the log map is queued.
            sendTagEvent(recommendationId, action, productInfo, requestUrl);
            Insider.Instance.putRecommendationLog(recommendationLog);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public final void sendTagEvent(int recommendationId, String action, ProductInfo productInfo, String requestUrl) {
        try {
            ConcurrentHashMap<String, Object> recommendationLog = new ConcurrentHashMap<>();
            recommendationLog.put("recommendation_id", recommendationId);
            recommendationLog.put("action", action);

            CustomEvent tagEvent = Insider.Instance.tagEvent("mobile_recommendation_log");
            tagEvent.addParameters(recommendationLog);

            if (productInfo != null) {
                // Adds the raw product summary to the tag event's parameters after the id and
                // action.
                tagEvent.addParameters(productInfo.summary);
            }

            if (requestUrl != null) {
                tagEvent.addString("request_url", requestUrl);
            }

            tagEvent.send();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public final Set<Integer> getRecommendationIds(ProductInfo productInfo) {
        try {
            return recommendationIdsByProduct.get(productInfo.getProductId());
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        // Null both when the product has no entry and when the lookup fails.
        return null;
    }

    public final boolean isRecommended(ProductInfo productInfo) {
        try {
            return recommendationIdsByProduct.containsKey(productInfo.getProductId());
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return false;
    }
}
