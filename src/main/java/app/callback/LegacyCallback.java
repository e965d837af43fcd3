/*
 * Deprecated interface whose implementers receive notifyReady and notifyDone calls.
 */
package app.callback;

@Deprecated
public interface LegacyCallback {
    void notifyReady();
    void notifyDone();
}
