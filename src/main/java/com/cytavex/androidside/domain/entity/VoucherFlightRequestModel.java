/*
 * Ties a coupon code to a flight allocation, along with the buyer's email and phone.
 */
package com.cytavex.androidside.domain.entity;

/**
 * Request of payment/ApplyCouponToFlightTicketCouponDraft.
 */
public class VoucherFlightRequestModel {
    public String allocationCode;
    public String couponCode;
    public String email;
    public String phone;
}
