/*
 * Gson model of three button flags whose JSON keys are PascalCase; each is boxed and stays null
 * when absent.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

public class CouponPopupParameter {
    @SerializedName("CampaignButtonFirst")
    public Boolean campaignButtonFirst;

    @SerializedName("CampaignButtonLast")
    public Boolean campaignButtonLast;
    @SerializedName("CampaignButtonMiddle")
    public Boolean campaignButtonMiddle;
}
