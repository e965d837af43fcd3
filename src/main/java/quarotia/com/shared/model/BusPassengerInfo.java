/*
 * Mutable, Serializable holder for one bus passenger's contact and identity details, filled either
 * through setters or through one of four constructors. idNo is always stored as a String; the long
 * overloads convert with decimal string concatenation. id starts at -1 unless a caller supplies
 * one.
 */
package quarotia.com.shared.model;

import java.io.Serializable;

public class BusPassengerInfo implements Serializable {
    private String mail;
    private String phone;
    private String name;
    private String surname;
    private String idNo;
    private String passportNo;
    private String hesCode;
    private String passportCountry;
    /**
     * -1 remains after the no-argument, two-argument and three-argument constructors; only setId
     * and the seven-argument constructor change it.
     */
    private int id = -1;
    /**
     * Defaults to false; the accessors are isForeignPassenger/setForeignPassenger, so bean tools
     * see the property as "foreignPassenger".
     */
    private boolean isForeignPassenger;

    public BusPassengerInfo() {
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

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public String getPassportCountry() {
        return passportCountry;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getSurname() {
        return surname;
    }

    public boolean isForeignPassenger() {
        return isForeignPassenger;
    }

    public void setForeignPassenger(boolean foreignPassenger) {
        isForeignPassenger = foreignPassenger;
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

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassportCountry(String passportCountry) {
        this.passportCountry = passportCountry;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * Converts through string concatenation, e.g. 12345678901L becomes "12345678901". A long
     * cannot carry leading zeros, so any are lost before this point.
     */
    public void setIdNo(long idNo) {
        this.idNo = idNo + "";
    }

    /**
     * Sets the identity and passport fields; mail, phone and hesCode stay null.
     */
    public BusPassengerInfo(String name,
                            String surname,
                            String idNo,
                            int id,
                            boolean isForeignPassenger,
                            String passportCountry,
                            String passportNo) {

        this.name = name;
        this.surname = surname;
        this.idNo = idNo;
        this.id = id;
        this.isForeignPassenger = isForeignPassenger;
        this.passportCountry = passportCountry;
        this.passportNo = passportNo;
    }


    /**
     * idNo is converted as in setIdNo(long); id stays -1 and every other field stays null or
     * false.
     */
    public BusPassengerInfo(String name,
                            String surname,
                            long idNo) {

        this.name = name;
        this.surname = surname;
        this.idNo = idNo + "";
    }

    /**
     * Only the names are set; idNo is null, id is -1 and isForeignPassenger is false.
     */
    public BusPassengerInfo(String name,
                            String surname) {

        this.name = name;
        this.surname = surname;
    }
}
