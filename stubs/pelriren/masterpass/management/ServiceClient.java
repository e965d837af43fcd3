package pelriren.masterpass.management;

import android.content.Context;

import com.google.gson.Gson;
import com.masterpass.A;
import com.quameren.quarotia.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import app.cards.HttpPostRequest;
import app.cards.HttpRequester;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: its HTTP client to
 * the wallet service. It posts each request as JSON, built by the SDK's own HttpPostRequest and
 * HttpRequester, to the wallet service at the setting masterpass_service_url (the stand-in in
 * stubs/wallet, on this machine) and hands back the reply body.
 */
public class ServiceClient {

    public final Context context;

    public ServiceClient(Context context) {
        this.context = context;
    }

    public String send(Object request, String path) throws IOException, A {
        HttpPostRequest post = new HttpPostRequest();
        post.uri = context.getString(R.string.masterpass_service_url) + path;
        post.data = new Gson().toJson(request);
        HttpRequester requester = new HttpRequester();
        requester.url = post.uri;
        requester.payload = post.data;
        HttpURLConnection connection = requester.openConnection(requester.getUrl());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(requester.payload.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() >= 400) {
            throw new A(connection.getResponseCode(), requester.readErrorBody(connection));
        }
        return new String(requester.readAll(connection.getInputStream()), StandardCharsets.UTF_8);
    }

    /** The expiry as the service takes it: two-digit month, then two-digit year. */
    public String formatExpiry(int month, int year) {
        return String.format(java.util.Locale.US, "%02d%02d", month, year % 100);
    }

    /** Whether the merchant's wallet licence includes the feature; none without an account. */
    public boolean checkFeature(String feature) {
        return false;
    }
}
