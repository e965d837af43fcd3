/*
 * Gson model holding a list of search terms; the list starts empty, so an absent key leaves it
 * empty.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HotelSearchTermResponse {
    @SerializedName("search-terms")
    public List<SearchTerm> searchTerms = new ArrayList<>();

}
