/*
 * Holds one list row that is either a rent car location or a header text; each constructor sets
 * one field.
 */
package app.valrafen.location;

import com.cytavex.androidside.domain.entity.RentCarLocation;

public class RentCarLocationItem {

    public RentCarLocation rentCarLocation;
    public String header;

    public RentCarLocationItem(RentCarLocation rentCarLocation) {
        this.rentCarLocation = rentCarLocation;
    }

    public RentCarLocationItem(String header) {
        this.header = header;
    }

}
