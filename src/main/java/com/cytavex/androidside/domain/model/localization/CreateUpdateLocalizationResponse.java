/*
 * Gson target for a localization entry read from JSON, which maps the dashed keys resource-type,
 * device-type and creation-time onto camel-case fields.
 */
package com.cytavex.androidside.domain.model.localization;

import com.google.gson.annotations.SerializedName;

public class CreateUpdateLocalizationResponse {

    public Integer id;

    @SerializedName("resource-type")
    public Boolean resourceType;


    public String language;

    @SerializedName("device-type")
    public Integer deviceType;


    public String context;

    public String value;

    @SerializedName("creation-time")
    public String creationTime;
    public Integer record;

}
