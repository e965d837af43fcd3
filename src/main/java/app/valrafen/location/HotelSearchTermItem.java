/*
 * Holds one list row that is either a hotel search term or a header; each constructor sets one
 * field.
 */
package app.valrafen.location;

import com.cytavex.androidside.domain.entity.hotel.SearchTerm;

public class HotelSearchTermItem {

    public SearchTerm searchTerm;
    public String header;

    public HotelSearchTermItem(SearchTerm searchTerm) {
        this.searchTerm = searchTerm;
    }

    public HotelSearchTermItem(String header) {
        this.header = header;
    }

}
