/*
 * Holds one passenger's booking details, mostly as plain getter and setter pairs. The exception is
 * setBirthDate, which validates a digit string, splits it into day, month and year, and keeps a
 * year-month-day form plus a validity flag. Several fields start with defaults: id -1, the
 * passenger flag true, nationality "TC" and birthDateValid false. The no-arg constructor and the
 * type/title constructor both keep these defaults.
 */
package quarotia.com.shared.model;

import android.text.TextUtils;

import java.io.Serializable;

public class FlightPassengerInfo implements Serializable {
    /**
     * Starts at -1, not 0. Only setId changes it.
     */
    private int id = -1;

    private String birthDate;

    private int birthDay;

    private int birthMonth;

    private int birthYear;

    private String phone;

    private String landPhone;

    /**
     * Defaults to true and is independent of nationality. Setting one never updates the other, so
     * callers must keep them consistent.
     */
    private boolean isTurkishPassenger = true;

    private String name;

    private String surname;

    /**
     * The default is "TC". setNationality replaces it as given, with no check.
     */
    private String nationality = "TC";

    private int passengerType;

    private String passengerTitle;

    private String mail;

    private String passportNo;

    private String passportValidity;

    private String idNo;

    private int gender;

    private String milesNo;

    private String titleString;

    /**
     * Stays false until setBirthDate accepts an input. setBirthDateValid can also set it directly,
     * without any date check.
     */
    private boolean birthDateValid = false;

    private String hesCode;

    public FlightPassengerInfo() {
    }

    /**
     * Returns the year-month-day text built by setBirthDate, not the string that was passed in. It
     * returns null after a rejected input.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public int getBirthDay() {
        return birthDay;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public int getGender() {
        return gender;
    }

    public String getHesCode() {
        return hesCode;
    }

    public int getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getLandPhone() {
        return landPhone;
    }

    public String getMail() {
        return mail;
    }

    public String getMilesNo() {
        return milesNo;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPassengerTitle() {
        return passengerTitle;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getPassportValidity() {
        return passportValidity;
    }

    public String getPhone() {
        return phone;
    }

    public String getSurname() {
        return surname;
    }

    public String getTitleString() {
        return titleString;
    }

    public boolean isBirthDateValid() {
        return birthDateValid;
    }

    public boolean isTurkishPassenger() {
        return isTurkishPassenger;
    }

    /**
     * Expects day, month and year as digits, in that order, in the first eight characters. The
     * checks run left to right and stop at the first failure. The null check comes first.
     * isDigitsOnly comes before parseInt, so parsing cannot throw on letters. The length check
     * comes before the substring calls, so they cannot go out of range. The day must parse to at
     * most 31 and the month to at most 12. Characters after the eighth are ignored, so
     * "0503199012" gives the same result as "05031990".
     */
    public void setBirthDate(String birthDate) {
        if (birthDate != null && TextUtils.isDigitsOnly(birthDate) &&
                birthDate.length() >= 8 && Integer.parseInt(birthDate.substring(0, 2)) <= 31
                && Integer.parseInt(birthDate.substring(2, 4)) <= 12) {
            // For example, "05031990" gives birthDay 5, birthMonth 3 and birthYear 1990. Leading
            // zeros are dropped by parseInt.
            this.birthDay = Integer.parseInt(birthDate.substring(0, 2));
            this.birthMonth = Integer.parseInt(birthDate.substring(2, 4));
            this.birthYear = Integer.parseInt(birthDate.substring(4, 8));
            birthDateValid = true;
            // The same example is stored as "1990-03-05", built from the original substrings, so
            // leading zeros are kept.
            this.birthDate = birthDate.substring(4, 8) + "-" + birthDate.substring(2, 4) + "-" + birthDate.substring(0, 2);
        } else {
            // For example, "32011990" fails the day check, and so do null and "". The int parts
            // are not reset, so birthDay, birthMonth and birthYear keep whatever they held before.
            birthDateValid = false;
            this.birthDate = null;
        }
    }

    public void setBirthDateValid(boolean birthDateValid) {
        this.birthDateValid = birthDateValid;
    }

    /**
     * The direct setters for day, month and year change only their own field. They update neither
     * birthDate nor birthDateValid.
     */
    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHesCode(String hesCode) {
        this.hesCode = hesCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setLandPhone(String landPhone) {
        this.landPhone = landPhone;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMilesNo(String milesNo) {
        this.milesNo = milesNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPassengerTitle(String passengerTitle) {
        this.passengerTitle = passengerTitle;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setPassportValidity(String passportValidity) {
        this.passportValidity = passportValidity;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public void setTurkishPassenger(boolean turkishPassenger) {
        isTurkishPassenger = turkishPassenger;
    }

    /**
     * Sets only the type and title. Every other field keeps its initializer default, so
     * birthDateValid is still false and id is still -1.
     */
    public FlightPassengerInfo(int passengerType, String passengerTitle) {
        this.passengerType = passengerType;
        this.passengerTitle = passengerTitle;
    }
}
