/*
 * Named facility category with an icon and its popular facilities.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelFacilityCategories {
    public List<HotelPopularFacilities> facilities;
    public String icon;
    public String name;
}
