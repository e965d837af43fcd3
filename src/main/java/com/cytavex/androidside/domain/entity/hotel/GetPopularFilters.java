/*
 * Gson model of a named popular-filter group with a priority, an id and its list of hotel filters.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelFiltersModel;

import java.util.List;

public class GetPopularFilters {
    @SerializedName("name")
    public String name;
    @SerializedName("priority")
    public Integer priority;
    @SerializedName("popularFilterId")
    public Integer popularFilterId;
    @SerializedName("filters")
    public List<HotelFiltersModel> filters;

    public long count;
    public boolean isClicked;
}
