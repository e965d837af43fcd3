/*
 * Gson model of one hotel reservation: identifiers, dates and times, guest and night counts, room
 * and board names, tax, payment options, guests, state history and policies.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;
import com.cytavex.androidside.domain.entity.StateHistory;

import java.util.List;

public class ReservationModel {
    @SerializedName("id")
    public String id;
    @SerializedName("agencyReservationNumber")
    public Object agencyReservationNumber;
    @SerializedName("bkgNumber")
    public String bkgNumber;
    @SerializedName("checkInDate")
    public String checkInDate;
    @SerializedName("checkOutDate")
    public String checkOutDate;
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("price")
    public double price;
    @SerializedName("currency")
    public Object currency;
    @SerializedName("roomSize")
    public String roomSize;
    @SerializedName("rezNumber")
    public String rezNumber;
    @SerializedName("providerCode")
    public Object providerCode;
    @SerializedName("providerId")
    public long providerId;
    @SerializedName("terminalId")
    public Object terminalId;
    @SerializedName("state")
    public String state;
    /**
     * AdultCount, ChildCount and Night use capitalized keys that match case-sensitively, and
     * missing values read as 0.
     */
    @SerializedName("AdultCount")
    public int adultCount;
    @SerializedName("ChildCount")
    public int childCount;
    @SerializedName("Night")
    public int night;
    @SerializedName("hotelName")
    public String hotelName;
    @SerializedName("boardName")
    public String boardName;
    @SerializedName("totalGuest")
    public int totalGuest;
    @SerializedName("roomName")
    public String roomName;
    @SerializedName("paymentType")
    public String paymentType;
    @SerializedName("checkInTime")
    public String checkInTime;
    @SerializedName("checkOutTime")
    public String checkOutTime;
    /**
     * A whole-number percent; Gson rejects a fractional value here with a parse error.
     */
    @SerializedName("accommodationTaxPercent")
    public int accommodationTaxPercent;
    /**
     * The JSON key accommodationTaxIncluded fills this differently named, boxed field, which stays
     * null when absent.
     */
    @SerializedName("accommodationTaxIncluded")
    public Boolean isAccommodationTaxIncluded;
    @SerializedName("email")
    public String email;
    @SerializedName("guests")
    public List<HotelPassenger> guests = null;
    /**
     * The key is lowercase stateHistories, unlike the StateHistories key in HotelReservationModel.
     */
    @SerializedName("stateHistories")
    public List<StateHistory> stateHistories = null;
    @SerializedName("policies")
    public List<HotelPolicies> policies;
    /**
     * Held as a long, so leading zeros are not kept and the JSON value must be a whole number.
     */
    @SerializedName("phone")
    public long phone;
    @SerializedName("pos-status")
    public Integer posStatus;
    @SerializedName("pos-message")
    public String posMessage;
    @SerializedName("hasAnyCouponCodeUsage")
    public Boolean hasAnyCouponCodeUsage;
    /**
     * The key bookingPaymentOptions fills hotelPaymentBookingOptions as integers, while
     * paymentOptions fills hotelPaymentOptions as strings.
     */
    @SerializedName("bookingPaymentOptions")
    public List<Integer> hotelPaymentBookingOptions;
    @SerializedName("paymentOptions")
    public List<String> hotelPaymentOptions;
    @SerializedName("device-type")
    public String deviceType;
    @SerializedName("originalRoomName")
    public String originalRoomName;
    @SerializedName("displayRoomName")
    public String displayRoomName;
    /**
     * Boxed, so it is null when the key is absent.
     */
    @SerializedName("installmentDelta")
    public Double installmentDelta;
    @SerializedName("creationTime")
    public String creationTime;

}
