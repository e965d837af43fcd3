/*
 * apply discards its argument, whatever its type, and builds a new FlightJourneySummary on every
 * call. The private constructor leaves INSTANCE as the only object, which suffices because the
 * mapper keeps no state.
 */
package app.bus.journey;

import com.cytavex.androidside.domain.entity.FlightJourneySummary;
import io.reactivex.functions.Function;


/** Maps any error to an empty journey summary. */
public final class ErrorToJourneySummaryMapper implements Function {
    public static final ErrorToJourneySummaryMapper INSTANCE = new ErrorToJourneySummaryMapper();

    @Override
    public final Object apply(Object error) {
        return new FlightJourneySummary();
    }

    private ErrorToJourneySummaryMapper() {
    }
}
