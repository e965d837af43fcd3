/*
 * One room offer: board, price, cancellation policies, handicaps, night count, quota, room info,
 * supplier and payment options; as a ListItemType it always reports the offer row type.
 */
package com.cytavex.androidside.domain.model.hotel;

import com.cytavex.androidside.domain.entity.hotel.HotelPolicies;
import com.cytavex.androidside.domain.entity.hotel.HotelPriceModel;
import app.hotel.di.ListItemType;
import java.util.List;

public class HotelOffersResponseModel implements ListItemType {
    /** Offer rows are type 0 in the room offer lists, headers type 1. */
    public static final int TYPE_OFFER = 0;

    public HotelSearchAvabilityBoardItemResponseModel boardItem;
    public String campaignCouponCode;
    public List<HotelPolicies> cancellationPolicies;
    /**
     * Expiry is kept as text, not a parsed date.
     */
    public String expiresOn;
    public List<HotelOffersHandicap> handicaps;
    public String id;
    public boolean isMinimum;
    public boolean isRefundable;
    public boolean isSelectedByUser;
    public int night;
    public List<PaymentOptions> paymentOptions;
    public HotelPriceModel price;
    public int quota;
    public HotelOffersRoomInfo roomInfo;
    public RoomItem roomItem;
    public Supplier supplier;

    @Override
    public int getItemType() {
        // Every instance returns 0, so any list relying on getItemType renders it as an offer row.
        return TYPE_OFFER;
    }

    public static class RoomItem {
        public String id;
        public String name;
        public String originalName;
        public String displayName;
    }

    public static class Supplier {
        public String name;
    }
}
