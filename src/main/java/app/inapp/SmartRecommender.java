/*
 * Builds recommendation request URLs from cached endpoint templates and fetches recommendations in
 * the background. On first use, buildEndpointUrl fills the endpoints SparseArray through
 * storeEndpoints from Insider's cached JSON. It then picks the template for a recommendation id
 * and substitutes the language, currency, category, product and bracketed category-key
 * placeholders. fetchSmartRecommendation builds that URL on a pool thread, logs a view, sends the
 * request, and passes the callback a JSONObject that is empty when there is no URL or no response,
 * unless an exception is thrown first. Reads and refills of endpoints take the SmartRecommender
 * class lock.
 */
package app.inapp;

import android.content.Context;
import android.util.SparseArray;

import com.useinsider.insider.Insider;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.push.util.PushUtils;
import org.json.JSONObject;

public class SmartRecommender {

    /**
     * Templates keyed by recommendation id. storeEndpoints (static synchronized) and the lookup
     * block in buildEndpointUrl both hold the class lock.
     */
    public static SparseArray<String> endpoints = new SparseArray<>();


    public static String buildEndpointUrl(int recommendationId, String language, String currency,
                                          ProductInfo productInfo) {
        // A missing cache, an unknown id or any exception yields an empty string, which
        // fetchSmartRecommendation treats as "send no request".
        String url = "";
        try {
            String recommendationEndpoints;
            boolean recommendationCacheEnabled;
            try {
                recommendationEndpoints = Insider.Instance.getSmartRecommendationEndpointsFromCache();
                // A null cache value throws here and is caught, which disables the lookup; an
                // empty string disables it as well.
                recommendationCacheEnabled = recommendationEndpoints.length() > 0;
            } catch (Exception e) {
                Insider.Instance.putException(e);
                recommendationCacheEnabled = false;
            }

            if (recommendationCacheEnabled) {
                synchronized (SmartRecommender.class) {
                    // endpoints is filled only while it is empty, so the JSON is parsed once and
                    // later calls only look up; a fresh cache read is used for the fill.
                    if (endpoints.size() == 0) {
                        try {
                            recommendationEndpoints = Insider.Instance.getSmartRecommendationEndpointsFromCache();
                            if (recommendationEndpoints != null) {
                                storeEndpoints(new JSONObject(recommendationEndpoints));
                            }
                        } catch (Exception e) {
                            Insider.Instance.putException(e);
                        }
                    }
                    // Unknown ids map to "", and every replacement below leaves an empty string
                    // empty.
                    url = endpoints.get(recommendationId, "");
                }
                url = url.replace("{language}", URLEncoder.encode(language, "utf-8"));
                if (productInfo != null) {
                    // The bracketed category keys are expanded before {category} is replaced,
                    // because the pattern contains the literal {category}; swapping the order
                    // would stop it from matching.
                    url = replaceCategoryPlaceholders(url, (String[]) productInfo.summary.get("ta"));
                    // When a product is given, its own currency is used and the currency argument
                    // is ignored.
                    url = url.replace("{currency}", URLEncoder.encode(productInfo.getCurrency(), "utf-8"))
                            .replace("{category}", URLEncoder.encode(SdkUtils.buildCategoryString((String[]) productInfo.summary.get("ta")), "utf-8"))
                            .replace("{productID}", URLEncoder.encode(productInfo.getProductId(), "utf-8"));
                } else {
                    // Without a product, any {category} and {productID} placeholders stay in the
                    // URL unchanged.
                    url = url.replace("{currency}", URLEncoder.encode(currency, "utf-8"));
                }
            }
        } catch (Exception e) {
            // A failed URLEncoder call or a null language, currency or product field drops the
            // whole URL.
            Insider.Instance.putException(e);
            url = "";
        }
        return url;
    }

    public static String replaceCategoryPlaceholders(String input, String[] taxonomy) {
        try {
            //This pattern is for search dynamic category keys from string.
            //Each match is repeated once per taxonomy entry, with '{category}' replaced and the copies joined by '*'.
            String categoryPattern = "\\[category\\]\\[.{1,3}\\]\\[\\{category\\}\\]";
            Pattern p = Pattern.compile(categoryPattern);
            Matcher m = p.matcher(input);
            while (m.find()) {
                StringBuilder result = new StringBuilder();
                String dynamicCategory = m.group();
                // Example: the match [category][0][{category}] with taxonomy {A, B} becomes
                // [category][0][A]*[category][0][B]. That text is then URL-encoded, and URLEncoder
                // leaves '*' as is. An empty taxonomy replaces the match with "".
                for (int i = 0; i < taxonomy.length; i++) {
                    result.append(dynamicCategory.replace("{category}", taxonomy[i]));
                    if (i != taxonomy.length - 1) {
                        result.append("*");
                    }
                }
                // String.replace substitutes every copy of the match at once. The matcher still
                // scans the original string, so later duplicate matches find nothing left to
                // replace.
                input = input.replace(dynamicCategory, URLEncoder.encode(result.toString(), "utf-8"));
            }

        } catch (Exception e) {
            // On failure, whatever has been substituted so far is returned; a null taxonomy throws
            // at the first match and leaves the input unchanged.
            Insider.Instance.putException(e);
        }
        return input;
    }

    public static void fetchSmartRecommendation(final Context context, final int recommendationId,
                                                final String language, final String currency, final ProductInfo productInfo,
                                                final RecommendationTracker tracker, final RecommendationCallback callback) {
        // A new pool is created on every call; shutdown below still lets the single queued task
        // run, after which the pool's threads end.
        ExecutorService executorService = Executors.newFixedThreadPool(5);
        executorService.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject result = new JSONObject();
                    String url = buildEndpointUrl(recommendationId, language, currency, productInfo);
                    String logDetail = "{ 'recommendationID': '" + recommendationId + "'," + " 'url': '" + url + "' }";
                    PushUtils.logEvent(EventType2.getSmartRecommendationRequestURL,
                            4, new Object[]{url});
                    InsiderLogger.logInfo("smart_recommender", "Get smart recommender triggered.", logDetail, "RecommendationEngine-getSmartRecommendation");
                    // An empty URL skips both the view log and the request; the callback still
                    // receives the empty result.
                    if (url.length() > 0) {
                        try {
                            // The view log is sent before the request, and its failure is caught
                            // so the fetch still goes ahead.
                            tracker.sendRecommendationLog(recommendationId, "view", null, url);
                        } catch (Exception e) {
                            Insider.Instance.putException(e);
                        }
                        String response = SdkUtils.sendRequest(url,
                                null, context, false, RequestType.RECOMMENDATION);
                        String logMsg;
                        if (response != null && response.length() > 0) {
                            // A response that is not valid JSON throws into the outer catch, so
                            // the callback is not called.
                            result = new JSONObject(response);
                            logMsg = "Recommendations received.";
                        } else {
                            logMsg = "Recommendations data is empty.";
                        }
                        InsiderLogger.logInfo("smart_recommender", logMsg, logDetail, "RecommendationEngine-getSmartRecommendation");
                    }
                    // The callback runs on the pool thread, not on the caller's thread.
                    callback.onResult(result);
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
            }
        });
        // Returns at once without waiting for the task.
        executorService.shutdown();
    }

    /**
     * Replaces the whole map, and each key must be a decimal integer string. A non-numeric key
     * throws after clear(), leaving only the entries stored before it.
     */
    public static synchronized void storeEndpoints(JSONObject data) {
        try {
            Iterator it = data.keys();
            endpoints.clear();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Example: {"12": template} stores that template under id 12.
                endpoints.put(Integer.valueOf(key).intValue(), data.getString(key));
            }
            InsiderLogger.logInfo("smart_recommender", "Recommender urls received.", data, "RecommendationEngine-storeEndpoints");
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Receives the parsed response, or an empty JSONObject when there was no URL or the response
     * was null or empty.
     */
    public interface RecommendationCallback {
        void onResult(JSONObject result);
    }
}
