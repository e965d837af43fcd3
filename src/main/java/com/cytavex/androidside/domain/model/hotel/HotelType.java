/*
 * Plain data holder that pairs an integer id with a list of popular facilities.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelType {
    public int id;
    public List<HotelPopularFacilities> popularFacilities;
}
