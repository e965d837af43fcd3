/*
 * Callback that hands a received string-keyed map of objects to its implementer.
 */
package app.analytics;

import java.util.Map;

public interface MapCallback {

    void onDataReceived(Map<String, Object> map);
}
