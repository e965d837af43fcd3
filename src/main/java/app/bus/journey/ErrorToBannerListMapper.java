/*
 * apply discards its argument, whatever its type, and builds a new ListBannerResponseModel on
 * every call. The private constructor leaves INSTANCE as the only object, which suffices because
 * the mapper keeps no state.
 */
package app.bus.journey;

import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import io.reactivex.functions.Function;


/** Maps any error to an empty banner response. */
public final class ErrorToBannerListMapper implements Function {
    public static final ErrorToBannerListMapper INSTANCE = new ErrorToBannerListMapper();

    @Override
    public final Object apply(Object error) {
        return new ListBannerResponseModel();
    }

    private ErrorToBannerListMapper() {
    }
}
