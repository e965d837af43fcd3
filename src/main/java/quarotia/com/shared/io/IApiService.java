/*
 * Declares Retrofit calls that each return an unparsed ResponseBody. jsonIslet posts a JSON string
 * to a path relative to the base URL, while every other method takes its whole target URL at call
 * time.
 */
package quarotia.com.shared.io;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface IApiService {
    @Headers("Content-Type: application/json")
    @POST("JsonIslet")
    Call<ResponseBody> jsonIslet(@Body String json);

    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseBody> jsonWithURL(@Url String url, @Body String json);

    @GET
    Call<ResponseBody> checkInData(@Url String url);

    @GET
    Call<ResponseBody> cityData(@Url String url);

    @GET
    Call<ResponseBody> holidayData(@Url String url);
}
