/*
 * Gson model of a hotel guest's identity and nationality, plus unannotated fields for an adult
 * count, child entries and passenger types.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.cytavex.androidside.domain.model.hotel.PassengerType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HotelPassenger {
    @SerializedName("id")
    public Integer id;
    @SerializedName("govId")
    public Long govId;
    @SerializedName("isLeader")
    public Boolean isLeader;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("type")
    public Integer type;
    /**
     * A boxed Boolean, so an absent gender is null, which is distinct from false.
     */
    @SerializedName("gender")
    public Boolean gender;
    @SerializedName("nationality")
    public String nationality;
    public int adult;
    public List<Integer> child = new ArrayList<>();
    public List<PassengerType> passengers = new ArrayList<>();
}
