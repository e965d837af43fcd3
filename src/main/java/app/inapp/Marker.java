/*
 * Single-method callback that is handed an overlay View.
 */
package app.inapp;

public interface Marker {
    void onViewReady(android.view.View overlay);
}
