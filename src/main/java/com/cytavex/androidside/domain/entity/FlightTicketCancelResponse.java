/*
 * A cancel answer with a status text and a success flag.
 */
package com.cytavex.androidside.domain.entity;

import com.google.gson.annotations.SerializedName;

public class FlightTicketCancelResponse {
    public String status;
    /**
     * Gson reads the JSON key isSuccess into this field.
     */
    @SerializedName("isSuccess")
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
