/*
 * Single-method callback taking no arguments, used to signal that some work has finished.
 */
package app.inapp;

public interface CompletionListener {
    public void onDone();
}
