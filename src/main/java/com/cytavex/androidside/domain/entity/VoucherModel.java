/*
 * The voucher result: payment type, discount amount, coupon code, the original and discounted
 * prices, and three texts to show.
 */
package com.cytavex.androidside.domain.entity;

public class VoucherModel {
    public String paymentType;
    public Double discountAmount;
    public String couponCode;
    public Double discountedPrice;
    public Double originalPrice;
    public String detailText;
    public String successText;
    public String headerText;
}
