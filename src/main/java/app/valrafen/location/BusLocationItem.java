/*
 * Holds one list row that is either a bus location or a header; each constructor sets one field
 * only.
 */
package app.valrafen.location;

import com.cytavex.androidside.domain.entity.BusLocation;

public class BusLocationItem {

    public BusLocation busLocation;
    public String header;

    public BusLocationItem(BusLocation busLocation) {
        this.busLocation = busLocation;
    }

    public BusLocationItem(String header) {
        this.header = header;
    }

}
