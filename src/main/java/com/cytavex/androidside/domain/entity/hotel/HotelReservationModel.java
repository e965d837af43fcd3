/*
 * Gson model of a full hotel reservation that extends CytavexModel and nests the order,
 * reservation, hotel, policies, state history and coupon.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;
import com.cytavex.androidside.domain.entity.CytavexModel;
import com.cytavex.androidside.domain.entity.StateHistory;

import java.util.List;

public class HotelReservationModel extends CytavexModel {
    @SerializedName("order")
    public OrderModel order;
    @SerializedName("reservation")
    public ReservationModel reservation;
    @SerializedName("bookingId")
    public String bookingId;
    @SerializedName("checkInTime")
    public String checkInTime;
    @SerializedName("checkOutTime")
    public String checkOutTime;
    @SerializedName("providerCode")
    public String providerCode;
    /**
     * A primitive int, so a missing providerId reads as 0.
     */
    @SerializedName("providerId")
    public int providerId;
    /**
     * The key is capitalized as StateHistories, and JSON keys match case-sensitively, so a
     * lowercase stateHistories key would not fill this field.
     */
    @SerializedName("StateHistories")
    public List<StateHistory> stateHistories;
    @SerializedName("policies")
    public List<HotelPolicies> policies;
    @SerializedName("coupon")
    public Coupon coupon;
    /**
     * Typed as Object, so its runtime shape follows whatever the incoming JSON holds.
     */
    @SerializedName("generated-coupons")
    public Object generatedCoupons;
    @SerializedName("price")
    public Double price;
    @SerializedName("shortAddress")
    public String shortAddress;
    @SerializedName("pos-status")
    public Integer posStatus;
    @SerializedName("pos-message")
    public String posMessage;
    @SerializedName("hotel")
    public HotelModel hotel;
    @SerializedName("isPast")
    public boolean isPast;
    @SerializedName("refundableInfo")
    public Integer refundableInfo;
    public String title;
}
