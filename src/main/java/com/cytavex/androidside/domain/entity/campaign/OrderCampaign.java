/*
 * Gson model of one order linked to a campaign, with the order's type, state, creation time and
 * nested coupon code.
 */
package com.cytavex.androidside.domain.entity.campaign;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderCampaign {
    @Expose
    @SerializedName("order-id")
    public Integer orderId;
    @Expose
    @SerializedName("order-type")
    public String orderType;
    @Expose
    @SerializedName("campaign-code")
    public CampaignCode campaignCode;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("creation-time")
    public String creationTime;
    /**
     * Has no Gson annotations, so it is left out when Gson keeps only exposed fields.
     */
    public boolean isPassed;

}
