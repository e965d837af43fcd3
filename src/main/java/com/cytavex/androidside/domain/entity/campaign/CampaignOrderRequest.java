/*
 * Gson model pairing a partner id and an order id under hyphenated keys; both are boxed, so unset
 * ones stay null.
 */
package com.cytavex.androidside.domain.entity.campaign;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampaignOrderRequest {
    @Expose
    @SerializedName("partner-id")
    public Integer partnerId;
    @Expose
    @SerializedName("order-id")
    public Integer orderId;
}
