/*
 * Holds one passenger's details, mostly as plain fields, with setBirthDate the single place that
 * parses input. That method checks a DDMMYYYY digit string, splits it into day, month and year
 * ints, and stores a reordered YYYY-MM-DD copy in birthDate, with birthDateValid recording whether
 * the parse succeeded. The separate day, month, year and valid setters write those fields
 * directly, so they can leave birthDate out of step with them.
 */
package quarotia.com.shared.model;

import android.text.TextUtils;

import java.io.Serializable;

public class IdoPassengerInfo implements Serializable {

    private int id;
    private String name;
    private String surname;
    private String idNo;
    private String idomiralNo;
    private String plate;
    private String mail;
    private String phone;
    /**
     * isRent starts false and nationality starts as "TC" unless a setter replaces them.
     */
    private boolean isRent = false;
    private String nationality = "TC";
    /**
     * Filled by setBirthDate on success or by their own setters; a failed setBirthDate leaves
     * their previous values in place.
     */
    private int birthDay;
    private int birthMonth;
    private int birthYear;
    private boolean birthDateValid = false;
    private String birthDate;
    private int gender;
    private int passengerType;
    private String passengerTitle;
    private double servicePrice;
    private String yolcuKod;
    /**
     * parentID and dbID start at -1 rather than Java's default 0, so a 0 set later stays distinct
     * from never set.
     */
    private int parentID = -1;
    private int dbID = -1;

    public IdoPassengerInfo() {
    }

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

    public int getDbID() {
        return dbID;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdomiralNo() {
        return idomiralNo;
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public int getParentID() {
        return parentID;
    }

    public String getPassengerTitle() {
        return passengerTitle;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlate() {
        return plate;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public String getSurname() {
        return surname;
    }

    public String getYolcuKod() {
        return yolcuKod;
    }

    public boolean isBirthDateValid() {
        return birthDateValid;
    }

    public boolean isRent() {
        return isRent;
    }

    public void setBirthDate(String value) {
        // The && order matters. The null test comes first. The digit and length tests then guard
        // the substring and parseInt calls against StringIndexOutOfBoundsException and
        // NumberFormatException. Only after that are the day (first two digits, at most 31) and
        // month (next two, at most 12) checked. Digits past the eighth are ignored.
        if (value != null && TextUtils.isDigitsOnly(value) && value.length() >= 8 && Integer.parseInt(value.substring(0, 2)) <= 31 && Integer.parseInt(value.substring(2, 4)) <= 12) {
            this.birthDay = Integer.parseInt(value.substring(0, 2));
            this.birthMonth = Integer.parseInt(value.substring(2, 4));
            this.birthYear = Integer.parseInt(value.substring(4, 8));
            birthDateValid = true;
            // Reorders to year-month-day using the original zero-padded text, e.g. 15031990 gives
            // day 15, month 3, year 1990 and birthDate 1990-03-15.
            this.birthDate = value.substring(4, 8) + "-" + value.substring(2, 4) + "-" + value.substring(0, 2);
        } else {
            // On rejection, e.g. 32011990 or 1503199, only the flag and birthDate are reset;
            // birthDay, birthMonth and birthYear keep whatever they held.
            birthDateValid = false;
            birthDate = null;
        }
    }

    public void setBirthDateValid(boolean birthDateValid) {
        this.birthDateValid = birthDateValid;
    }

    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public void setDbID(int dbID) {
        this.dbID = dbID;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdomiralNo(String idomiralNo) {
        this.idomiralNo = idomiralNo;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public void setPassengerTitle(String passengerTitle) {
        this.passengerTitle = passengerTitle;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setRent(boolean isRent) {
        this.isRent = isRent;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setYolcuKod(String yolcuKod) {
        this.yolcuKod = yolcuKod;
    }

    /**
     * Sets only id, passengerType and passengerTitle; other fields keep their defaults, so
     * birthDateValid is false until setBirthDate or setBirthDateValid runs.
     */
    public IdoPassengerInfo(int id, int passengerType, String passengerTitle) {
        this.id = id;
        this.passengerType = passengerType;
        this.passengerTitle = passengerTitle;
    }
}
