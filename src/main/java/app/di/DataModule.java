/*
 * Provides the app-wide Gson, the OkHttpClient that every API call goes through, and the
 * Retrofit-built CytavexApi, all as singletons. The client's first interceptor adds the session
 * headers and applies per-call timeouts. The second watches each response for an expired login and
 * clears the session token. CytavexApi uses this client and Gson, and its methods can return
 * RxJava 2 types.
 */
package app.di;

import android.content.Context;

import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.model.CytavexResponseModel;
import com.google.gson.Gson;
import com.quameren.quarotia.R;

import app.di.network.CytavexApi;
import app.storage.StorageModule;
import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Data layer: storage and the server API. The server's base URL is the string resource
 * api_base_url (res/values/config.xml).
 */
@Module(includes = StorageModule.class)
public class DataModule {

    /** Header of CytavexApi calls that need a longer timeout, e.g. "CUSTOM_TIMEOUT:120000" (milliseconds). */
    public static final String CUSTOM_TIMEOUT = "CUSTOM_TIMEOUT";

    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(CytavexSession session) {
        // Defaults are 30 s to connect and 60 s to read. Application interceptors run in the order
        // added, so the second one sees the response to a request that already carries the
        // headers.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    // The session the server opened (client/getsession) goes with every later call.
                    if (session.sessionID != null) builder.header("SessionId", session.sessionID);
                    // Each optional value is sent only when set, so no Token header goes out
                    // before a login.
                    if (session.deviceID != null) builder.header("DeviceId", session.deviceID);
                    if (session.token != null) builder.header("Token", session.token);
                    builder.header("Language", session.selectedAppLanguage);
                    String timeout = request.header(CUSTOM_TIMEOUT);
                    if (timeout == null) {
                        return chain.proceed(builder.build());
                    }
                    // Example: a header value of 120000 gives a 120 s read and write timeout for
                    // this call only. A value that isn't a whole number throws
                    // NumberFormatException.
                    int millis = Integer.parseInt(timeout.trim());
                    // The marker header is removed so the server never receives it.
                    return chain.withReadTimeout(millis, TimeUnit.MILLISECONDS)
                            .withWriteTimeout(millis, TimeUnit.MILLISECONDS)
                            .proceed(builder.removeHeader(CUSTOM_TIMEOUT).build());
                })
                // A login the server no longer knows ends the session: CytavexSession then signals the
                // logged-out state, and CytavexActivity shows TokenAlertDialog.
                .addInterceptor(chain -> {
                    okhttp3.Response response = chain.proceed(chain.request());
                    // peekBody copies the body without consuming it, so Retrofit can still read
                    // the same response afterwards.
                    String body = response.peekBody(Long.MAX_VALUE).string();
                    // Only bodies that look like JSON objects are parsed; any other body passes
                    // through untouched.
                    if (body.startsWith("{") && "LoginExpired".equals(new Gson().fromJson(body, CytavexResponseModel.class).status)) {
                        session.updateToken(null);
                    }
                    return response;
                })
                .build();
    }

    @Provides
    @Singleton
    public CytavexApi provideCytavexApi(@Named("application") Context context, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(CytavexApi.class);
    }
}
