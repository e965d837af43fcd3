/*
 * Offer inside a search result: int availability, board, check-in date, nights, refund flag,
 * handicaps, cancellation policies, expiry and id; its price uses the search price model, not
 * HotelPriceModel.
 */
package com.cytavex.androidside.domain.model.hotel;

import com.cytavex.androidside.domain.entity.hotel.HotelPolicies;
import java.util.List;

public class HotelSearchAvabilityOffersResponseModel {
    public int availability;
    public HotelSearchAvabilityBoardItemResponseModel boardItem;
    public String checkInDate;
    public List<HotelOffersHandicap> handicaps;
    public boolean isRefundable;
    public int night;
    public HotelSearchAvabilityPriceResponseModel price;
    public List<HotelPolicies> cancellationPolicies;
    public String expiresOn;
    public String id;
}
