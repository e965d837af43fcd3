package app.shared.response.error;

import com.cytavex.androidside.data.exception.ApiErrorException;
import com.cytavex.androidside.data.exception.NetworkConnectionException;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import io.reactivex.Flowable;

/**
 * Results of a server call that carries no data: nothing, the server's error, or no connection.
 */
public class ResponseErrors {

    public static <T> Flowable<T> emptyResponse() {
        return Flowable.empty();
    }

    public static <T> Flowable<T> errorResponse(CytavexResponseModel response) {
        return Flowable.error(new ApiErrorException(response));
    }

    public static <T> Flowable<T> offlineResponse() {
        return Flowable.error(new NetworkConnectionException());
    }
}
