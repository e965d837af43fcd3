/*
 * A user's profile: name, email, the phone number and its parts, birthday, gender, nationality,
 * identity document numbers, loyalty number and a preferences value.
 */
package com.cytavex.androidside.domain.entity;

public class User {
    public int id;
    public String fullName;
    public String email;
    public String phone;
    public String phoneCountryCode;
    public String phoneRegionCode;
    public String phoneNationalNumber;
    public String birthday;
    /**
     * Boxed, so gender can be null as well as true or false.
     */
    public Boolean gender;
    public String nationality;
    public String govId;
    public String passportNo;
    public String hesCode;
    public String loyaltyNumber;
    public long preferences;

    public User() {
    }

    /**
     * Copies every profile field of the given user except id, which stays 0 in the copy. The
     * String and Boolean values are shared, but both types are immutable, so later edits to one
     * User's fields never change the other. Passing null throws a NullPointerException.
     */
    public User(User user) {
        this.fullName = user.fullName;
        this.email = user.email;
        this.phone = user.phone;
        this.phoneCountryCode = user.phoneCountryCode;
        this.phoneRegionCode = user.phoneRegionCode;
        this.phoneNationalNumber = user.phoneNationalNumber;
        this.birthday = user.birthday;
        this.gender = user.gender;
        this.nationality = user.nationality;
        this.govId = user.govId;
        this.passportNo = user.passportNo;
        this.hesCode = user.hesCode;
        this.loyaltyNumber = user.loyaltyNumber;
        this.preferences = user.preferences;
    }
}
