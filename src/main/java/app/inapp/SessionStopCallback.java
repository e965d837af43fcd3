package app.inapp;

/**
 * Called once a session's stop data has been posted.
 */
public interface SessionStopCallback {
    void onStop();
}
