/*
 * Gson model of a reservation detail: status, expiry, travellers, stay dates, hotel id, amounts
 * and the various reservation, booking and transaction numbers.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReservationDetailResponseModel {
    @SerializedName("status")
    public String status;
    @SerializedName("expiresOn")
    public String expiresOn;
    /**
     * Left null, not empty, when the travellers key is absent.
     */
    @SerializedName("travellers")
    public List<Traveller> travellers = null;
    @SerializedName("checkInDate")
    public String checkInDate;
    @SerializedName("checkOutDate")
    public String checkOutDate;
    /**
     * hotelId, totalAmount and reservationStatus are primitives, so missing keys read as 0.
     */
    @SerializedName("hotelId")
    public long hotelId;
    @SerializedName("agencyReservationNumber")
    public Object agencyReservationNumber;
    @SerializedName("reservationNumber")
    public String reservationNumber;
    @SerializedName("totalAmount")
    public double totalAmount;
    @SerializedName("bookingNumber")
    public String bookingNumber;
    @SerializedName("board")
    public String board;
    /**
     * terminalId is a String here, while OrderModel holds it as a long.
     */
    @SerializedName("terminalId")
    public String terminalId;
    @SerializedName("transactionId")
    public String transactionId;
    @SerializedName("orderCode")
    public Object orderCode;
    @SerializedName("encryptedReservationNumber")
    public String encryptedReservationNumber;
    @SerializedName("reservationStatus")
    public long reservationStatus;
    @SerializedName("room")
    public String room;

}
