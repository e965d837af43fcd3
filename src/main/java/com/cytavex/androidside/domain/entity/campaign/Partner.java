/*
 * Gson model of a campaign partner's profile: identity, display texts, logo, contact details and
 * address.
 */
package com.cytavex.androidside.domain.entity.campaign;

import android.text.SpannableString;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Partner {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("creation-time")
    public String creationTime;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("trade-name")
    public String tradeName;
    @Expose
    @SerializedName("logo")
    public String logo;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("url")
    public String url;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a string, a Double for
     * any number, a map, a list, a Boolean or null.
     */
    @Expose
    @SerializedName("phone")
    public Object phone;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("address")
    public String address;
    /**
     * Android styled text with no Gson annotations, so an exposed-only Gson skips it.
     */
    public SpannableString desc;

}
