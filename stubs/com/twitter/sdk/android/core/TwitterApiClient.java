// Stand-in for com.twitter.sdk.android.core.TwitterApiClient (Twitter Kit, not served). Twitter's
// API can't be reached from here: each call fails as a request without network does.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

public class TwitterApiClient {

    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public AccountService getAccountService() {
        return (includeEntities, skipStatus, includeEmail) -> new FailedCall<>();
    }

    static final class FailedCall<T> implements Call<T> {
        private boolean executed;
        private boolean canceled;

        @Override public Response<T> execute() throws IOException {
            executed = true;
            throw new IOException("api.twitter.com is not reachable");
        }
        /**
         * Calls onFailure at once on the caller's thread, whereas Retrofit on Android delivers
         * callbacks on the main thread after the request runs in the background.
         */
        @Override public void enqueue(retrofit2.Callback<T> callback) {
            executed = true;
            callback.onFailure(this, new IOException("api.twitter.com is not reachable"));
        }
        @Override public boolean isExecuted() { return executed; }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }
        @Override public Call<T> clone() { return new FailedCall<>(); }
        @Override public Request request() { return new Request.Builder().url("https://api.twitter.com/").build(); }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }
}
