// Stand-in for com.twitter.sdk.android.core.TwitterSession (Twitter Kit, not served): a signed-in
// Twitter account. None can be made here, as no Twitter account is reachable.
package com.twitter.sdk.android.core;

public class TwitterSession {
    public final long userId;
    public final String userName;

    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
