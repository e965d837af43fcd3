/*
 * Holds one list row that is either a ferry location or a header text; each constructor sets one
 * field.
 */
package app.valrafen.location;

import com.cytavex.androidside.domain.entity.FerryLocation;

public class FerryLocationItem {

    public FerryLocation ferryLocation;
    public String header;

    public FerryLocationItem(FerryLocation ferryLocation) {
        this.ferryLocation = ferryLocation;
    }

    public FerryLocationItem(String header) {
        this.header = header;
    }

}
