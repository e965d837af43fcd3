/*
 * Gson model of a campaign coupon code with its validity flag and valid-until date, kept as
 * received.
 */
package com.cytavex.androidside.domain.entity.campaign;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampaignCode {
    @Expose
    @SerializedName("coupon-valid-date")
    public String couponValidDate;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("is-valid")
    public Boolean isValid;
}
