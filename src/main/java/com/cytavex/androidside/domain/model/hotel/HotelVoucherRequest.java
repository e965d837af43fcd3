/*
 * Plain request holder of activity id, transaction code, coupon code, email and phone strings.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelVoucherRequest {
    public String activityId;
    public String beginTransactionCode;
    public String couponCode;
    public String email;
    public String phone;
}
