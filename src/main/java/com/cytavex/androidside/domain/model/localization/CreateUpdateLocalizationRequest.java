/*
 * Gson payload for creating or updating one localization entry, holding a boolean type, a
 * language, a device type sent under the JSON key device-type, a context, a value and an optional
 * id.
 */
package com.cytavex.androidside.domain.model.localization;

import com.google.gson.annotations.SerializedName;

public class CreateUpdateLocalizationRequest {


    public Integer id;

    public Boolean type;


    public String language;

    @SerializedName("device-type")
    public Integer deviceType;


    public String context;

    public String value;

    public CreateUpdateLocalizationRequest(Integer id, Boolean type, String language, Integer deviceType, String context, String value) {
        this.id = id;
        this.type = type;
        this.language = language;
        this.deviceType = deviceType;
        this.context = context;
        this.value = value;
    }

    /**
     * Leaves id null and sets the other five fields as given.
     */
    public CreateUpdateLocalizationRequest(Boolean type, String language, Integer deviceType, String context, String value) {
        this.type = type;
        this.language = language;
        this.deviceType = deviceType;
        this.context = context;
        this.value = value;
    }

    public CreateUpdateLocalizationRequest() {
    }
}
