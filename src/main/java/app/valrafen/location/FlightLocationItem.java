/*
 * Holds one list row that is either a flight location or a header text; each constructor sets one
 * field.
 */
package app.valrafen.location;

import com.cytavex.androidside.domain.entity.FlightLocation;

public class FlightLocationItem {

    public FlightLocation flightLocation;
    public String header;

    public FlightLocationItem(FlightLocation flightLocation) {
        this.flightLocation = flightLocation;
    }

    public FlightLocationItem(String header) {
        this.header = header;
    }

}
