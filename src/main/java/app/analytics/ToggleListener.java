/*
 * Callback reporting a two-state change: true for on, false for off.
 */
package app.analytics;

public interface ToggleListener {
    void onToggled(boolean on);
}
