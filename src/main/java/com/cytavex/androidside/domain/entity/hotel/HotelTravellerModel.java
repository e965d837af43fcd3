/*
 * Gson model of a traveller on a hotel booking: names, birth date and its range, identity and
 * passport data, nationality, status and selectable titles.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelTravellerModel {
    @SerializedName("travellerId")
    public String travellerId;
    @SerializedName("isLeader")
    public Boolean isLeader;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public Integer type;
    /**
     * gender is an Integer here, while HotelPassenger reads its gender key as a Boolean.
     */
    @SerializedName("gender")
    public Integer gender;
    @SerializedName("name")
    public String name;
    @SerializedName("surname")
    public String surname;
    @SerializedName("birthDate")
    public String birthDate;
    @SerializedName("birthDateFrom")
    public String birthDateFrom;
    @SerializedName("birthDateTo")
    public String birthDateTo;
    @SerializedName("identityNumber")
    public String identityNumber;
    /**
     * email, phone and HESCode are typed as Object, so Gson fills each with a string, a Double, a
     * map, a list or null, following the JSON.
     */
    @SerializedName("email")
    public Object email;
    @SerializedName("phone")
    public Object phone;
    @SerializedName("status")
    public Integer status;
    @SerializedName("orderNumber")
    public Integer orderNumber;
    @SerializedName("HESCode")
    public Object hESCode;
    @SerializedName("passportInfo")
    public PassportInfo passportInfo;
    @SerializedName("nationality")
    public Nationality nationality;
    @SerializedName("passengerType")
    public Integer passengerType;
    /**
     * documents, insertFields and availableTitles stay null, not empty, when their keys are
     * absent.
     */
    @SerializedName("documents")
    public List<Object> documents = null;
    @SerializedName("insertFields")
    public List<Object> insertFields = null;
    @SerializedName("availableTitles")
    public List<AvailableTitle> availableTitles = null;

}
