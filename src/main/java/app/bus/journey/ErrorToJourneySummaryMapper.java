package app.bus.journey;

import com.cytavex.androidside.domain.entity.FlightJourneySummary;

import i.a.t.g_2;

/** Maps any error to an empty journey summary. */
public final class ErrorToJourneySummaryMapper implements g_2 {
    public static final ErrorToJourneySummaryMapper INSTANCE = new ErrorToJourneySummaryMapper();

    @Override
    public final Object apply(Object error) {
        // The error is ignored. applyJourneyResults keeps this summary only when its journeyCount
        // is above zero.
        return new FlightJourneySummary();
    }

    private ErrorToJourneySummaryMapper() {
    }
}
