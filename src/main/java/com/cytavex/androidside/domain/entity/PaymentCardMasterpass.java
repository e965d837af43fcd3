package com.cytavex.androidside.domain.entity;

/**
 * A Masterpass card used to pay: phone, token, BIN, masked numbers and whether it is suggested.
 */
public class PaymentCardMasterpass {
    public String msisdn;
    public String token;
    public String bin;
    public String maskedCardNo;
    public String displayCardNo;
    public boolean isDefault;

    public PaymentCardMasterpass(String msisdn, String token, String bin, String maskedCardNo, String displayCardNo, boolean isDefault) {
        this.msisdn = msisdn;
        this.token = token;
        this.bin = bin;
        this.maskedCardNo = maskedCardNo;
        this.displayCardNo = displayCardNo;
        this.isDefault = isDefault;
    }
}
