/*
 * Single-method callback invoked with no arguments when something is dismissed.
 */
package app.analytics;

public interface DismissListener {

    void onDismiss();
}
