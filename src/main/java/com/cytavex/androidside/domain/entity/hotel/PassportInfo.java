/*
 * Gson model of passport data; number, issueCountryCode and givenName are Object, so each takes
 * the JSON's own type, and a number arrives as a Double.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

public class PassportInfo {

    @SerializedName("number")
    public Object number;
    @SerializedName("serial")
    public String serial;
    @SerializedName("expireDate")
    public String expireDate;
    @SerializedName("issueDate")
    public String issueDate;
    @SerializedName("citizenshipCountryCode")
    public String citizenshipCountryCode;
    @SerializedName("issueCountryCode")
    public Object issueCountryCode;
    @SerializedName("givenName")
    public Object givenName;

}
