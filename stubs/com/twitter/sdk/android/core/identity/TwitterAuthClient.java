// Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter Kit, no longer
// served): the client that signs a Twitter account in; with no Twitter app on this device it holds
// no session.
package com.twitter.sdk.android.core.identity;

public class TwitterAuthClient {

    public TwitterAuthClient() {
    }
}
