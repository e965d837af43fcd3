/*
 * Gson model of one campaign: its provider code, state flags, partner and the list of orders tied
 * to it.
 */
package com.cytavex.androidside.domain.entity.campaign;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Campaign {
    @Expose
    @SerializedName("provider-code")
    public String providerCode;
    @Expose
    @SerializedName("order-campaigns")
    public List<OrderCampaign> orderCampaigns = null;
    @Expose
    @SerializedName("is-active")
    public Boolean isActive;
    @Expose
    @SerializedName("deactivation-time")
    public String deactivationTime;
    @Expose
    @SerializedName("action-required")
    public Boolean actionRequired;

    @SerializedName("priority")
    public int priority = Integer.MAX_VALUE;

    @Expose
    @SerializedName("partner")
    public Partner partner;
    /**
     * isEmpty, isPassed and isShowed carry no Gson annotations, so an exposed-only Gson neither
     * reads nor writes them.
     */
    public boolean isEmpty;
    public boolean isPassed;
    public boolean isShowed;
}
