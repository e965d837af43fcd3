/*
 * Gson model of one selectable title: an id and a display name.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

public class AvailableTitle {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;

}
