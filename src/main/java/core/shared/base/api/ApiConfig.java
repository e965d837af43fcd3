package core.shared.base.api;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quameren.quarotia.R;

import java.io.IOException;

import okhttp3.ResponseBody;
import quarotia.com.shared.io.IApiService;
import quarotia.com.shared.model.BaseResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The older program's server access: one {@link IApiService} on the base-URL setting
 * (string resource api_base_url), and the JsonIslet call every service goes through. A request is
 * a JSON object {"Islem": operation, ...parameters}; the answer is {status, data, message}, read
 * into a {@link BaseResponse} whose data is the answer's data mapped onto the caller's model.
 */
public final class ApiConfig {

    /** The authorization the payment pages are posted with. */
    public static String authJson = "{}";

    /** The authorization the sale redirect page is posted with (set from the service settings; none here). */
    public static String authorizationXml = "";

    public static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(com.fasterxml.jackson.databind.SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private static IApiService service;

    /** Reads a mapped answer's data. */
    public interface Reader {
        Object read(JsonNode data) throws IOException;
    }

    /** Hands on the answer of a call. */
    public interface Listener {
        void onResponse(BaseResponse response);
    }

    private ApiConfig() {
    }

    public static synchronized void init(Context context) {
        service = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                // answers reach the screens on the main thread, as Retrofit hands them on Android
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build()
                .create(IApiService.class);
    }

    public static IApiService service() {
        return service;
    }

    public static ObjectNode request(String operation) {
        ObjectNode node = MAPPER.createObjectNode();
        node.put("Islem", operation);
        return node;
    }

    /** Reads the data as one type. */
    public static Reader as(final Class<?> type) {
        return data -> MAPPER.treeToValue(data, type);
    }

    /** Reads the data as a list of one type. */
    public static Reader listOf(final Class<?> type) {
        return data -> MAPPER.convertValue(data,
                MAPPER.getTypeFactory().constructCollectionType(java.util.ArrayList.class, type));
    }

    /** A request of the operation with the given parameters (name, value, ...); models go as JSON trees. */
    public static ObjectNode request(String operation, Object... params) {
        ObjectNode node = request(operation);
        for (int i = 0; i + 1 < params.length; i += 2) {
            node.set((String) params[i], MAPPER.valueToTree(params[i + 1]));
        }
        return node;
    }

    /** Posts the request to JsonIslet and hands the answer, with its data read by reader, to listener. */
    public static void post(ObjectNode request, final Reader reader, final Listener listener) {
        post(request.toString(), reader, listener);
    }

    /** Posts the request already written as JSON text. */
    public static void post(String request, final Reader reader, final Listener listener) {
        service.jsonIslet(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                listener.onResponse(read(response, reader));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onResponse(new BaseResponse(false, 1, t.getMessage(), null));
            }
        });
    }

    static BaseResponse read(Response<ResponseBody> response, Reader reader) {
        try {
            if (!response.isSuccessful() || response.body() == null) {
                return new BaseResponse(false, 1, "HTTP " + response.code(), null);
            }
            JsonNode answer = MAPPER.readTree(response.body().string());
            String status = answer.path("status").asText();
            String message = answer.path("message").isNull() ? null : answer.path("message").asText();
            if (!"Success".equals(status)) {
                return new BaseResponse(false, "Session".equals(status) ? 2 : 1, message, null);
            }
            JsonNode data = answer.path("data");
            return new BaseResponse(true, 0, message, reader == null || data.isNull() ? null : reader.read(data));
        } catch (IOException | IllegalArgumentException e) {
            return new BaseResponse(false, 1, e.getMessage(), null);
        }
    }
}
