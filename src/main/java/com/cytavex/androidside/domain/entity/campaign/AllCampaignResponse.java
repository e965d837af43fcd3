/*
 * Holds one campaign record as Gson reads it, each field mapped by @SerializedName to a hyphenated
 * JSON key.
 */
package com.cytavex.androidside.domain.entity.campaign;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCampaignResponse {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("summary")
    public String summary;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * Boxed, so it stays null when the key is absent and must be checked before unboxing; isHidden
     * below works the same way.
     */
    @Expose
    @SerializedName("is-active")
    public Boolean isActive;
    @Expose
    @SerializedName("creation-time")
    public String creationTime;
    @Expose
    @SerializedName("seo-name")
    public String seoName;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("partner-id")
    public Integer partnerId;
    @Expose
    @SerializedName("activation-time")
    public String activationTime;
    @Expose
    @SerializedName("deactivation-time")
    public String deactivationTime;
    @Expose
    @SerializedName("is-hidden")
    public Boolean isHidden;
    /**
     * A primitive, so a missing key leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("status")
    public int status;
    public boolean isEmpty;
}
