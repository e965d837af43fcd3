/*
 * Callback interface that hands a single String result to its caller.
 */
package app.inapp;

public interface StringCallback {
    void onResult(String result);
}
