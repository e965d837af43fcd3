/*
 * Holds a hotel's detail text, themes and facility categories. Every field starts as an empty
 * string or empty list, so readers see no null unless a field is reassigned.
 */
package app.hotel.ui.model;

import com.cytavex.androidside.domain.model.hotel.HotelFacilityCategories;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoThemesResponseModel;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailInfo {
    public String detailTextForHotel = "";
    public List<HotelProductInfoThemesResponseModel> themesData = new ArrayList<>();
    public List<HotelFacilityCategories> hotelFacilityCategories = new ArrayList<>();
}
