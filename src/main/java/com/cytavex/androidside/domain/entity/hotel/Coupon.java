/*
 * Gson model of a coupon on a booking; every field is a primitive, so absent keys read as zero,
 * not null.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("discount-amount")
    public double discountAmount;
    @SerializedName("amount")
    public double amount;
    @SerializedName("coupon-id")
    public int couponId;
    @SerializedName("refunded-amount")
    public double refundedAmount;
    @SerializedName("payment-type")
    public int paymentType;

}
