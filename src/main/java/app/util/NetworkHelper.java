/*
 * Checks network connectivity through an injected application Context, and turns an OkHttp request
 * body into a string by writing it into an okio Buffer.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.RequestBody;
import okio.Buffer;

public class NetworkHelper {

    public Context context;

    @Inject
    public NetworkHelper(@Named("application") Context context) {
        this.context = context;
    }

    /**
     * Returns false when there is no active network, and true while the active network is
     * connected or still connecting.
     */
    public boolean isOnline() {
        boolean connected = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        return connected;
    }
    /**
     * A null body gives an empty string. An IOException while writing returns a fixed fallback
     * text instead of propagating, so callers always get a string.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
