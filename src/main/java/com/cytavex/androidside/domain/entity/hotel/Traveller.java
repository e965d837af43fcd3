/*
 * Gson model of a traveller in a reservation detail: names, birth date and range, contact details
 * with split phone parts, passport and nationality, identity number and titles.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Traveller {
    @SerializedName("travellerId")
    public String travellerId;
    @SerializedName("title")
    public String title;
    /**
     * type, gender, status, orderNumber and passengerType are primitive longs, so each reads as 0
     * when missing.
     */
    @SerializedName("type")
    public long type;
    @SerializedName("gender")
    public long gender;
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
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    /**
     * The phone country code and national number arrive under separate hyphenated keys, next to
     * the full phone string.
     */
    @SerializedName("phone-country-code")
    public String phoneCountryCode;
    @SerializedName("phone-national-number")
    public String phoneNationalNumber;
    @SerializedName("status")
    public long status;
    @SerializedName("orderNumber")
    public long orderNumber;
    @SerializedName("HESCode")
    public String hesCode;
    @SerializedName("passportInfo")
    public PassportInfo passportInfo;
    @SerializedName("nationality")
    public Nationality nationality;
    @SerializedName("isLeader")
    public Boolean isLeader;
    @SerializedName("passengerType")
    public long passengerType;
    @SerializedName("identityNumber")
    public String identityNumber;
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

    public long tempType;
    public String travellerAge;

}
