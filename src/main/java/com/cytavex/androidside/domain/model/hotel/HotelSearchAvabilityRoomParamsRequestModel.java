/*
 * Room parameters: an adult count and a child list that starts empty rather than null.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;
import java.util.ArrayList;

public class HotelSearchAvabilityRoomParamsRequestModel {
    public int adult;
    public List<Integer> child = new ArrayList<>();
}
