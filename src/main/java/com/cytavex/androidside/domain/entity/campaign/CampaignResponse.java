/*
 * Gson model of a user's campaigns; the list starts empty and becomes null only if the JSON sends
 * an explicit null.
 */
package com.cytavex.androidside.domain.entity.campaign;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CampaignResponse {
    @Expose
    @SerializedName("user-id")
    public Integer userId;
    @Expose
    @SerializedName("campaigns")
    public List<Campaign> campaigns = new ArrayList<>();
}
