package com.cytavex.androidside.domain.entity;

/**
 * Answer of a coupon code: "Success" with the voucher applied (result), or the reason it was
 * refused (message).
 */
public class VoucherResponse {
    public String status;
    public String message;
    public VoucherModel result;
}
