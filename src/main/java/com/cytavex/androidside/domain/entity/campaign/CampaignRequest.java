/*
 * Gson model carrying a single email, written under the key user-email.
 */
package com.cytavex.androidside.domain.entity.campaign;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampaignRequest {
    @Expose
    @SerializedName("user-email")
    public String email;
}
