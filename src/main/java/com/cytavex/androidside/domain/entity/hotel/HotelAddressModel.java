/*
 * Gson model of one hotel address: its own id, the owning hotel's id, and the address, street and
 * postal code text.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

public class HotelAddressModel {
    @SerializedName("id")
    public Long id;
    @SerializedName("hotelId")
    public Long hotelId;
    @SerializedName("address")
    public String address;
    @SerializedName("street")
    public String street;
    @SerializedName("zipCode")
    public String zipCode;

}
