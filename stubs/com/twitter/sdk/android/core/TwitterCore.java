// Stand-in for com.twitter.sdk.android.core.TwitterCore (Twitter Kit, not served).
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static final TwitterCore instance = new TwitterCore();

    public static TwitterCore getInstance() {
        return instance;
    }

    /**
     * Makes a new client on each call, whereas Twitter Kit keeps one client per session and
     * returns it again.
     */
    public TwitterApiClient getApiClient(TwitterSession session) {
        return new TwitterApiClient(session);
    }
}
