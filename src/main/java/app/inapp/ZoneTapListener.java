/*
 * The callback that both zone listeners use to report taps.
 */
package app.inapp;

public interface ZoneTapListener {
    void onZoneTap(int winWidth, int posRight, String description);
}
