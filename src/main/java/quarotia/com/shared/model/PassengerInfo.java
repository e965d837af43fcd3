/*
 * Holds one person's identity, contact and company billing details as plain mutable strings, plus
 * two int fields and a flag, with no JSON bindings or validation. A new instance starts empty
 * apart from nationality and the rent flag. The copy constructor builds an independent duplicate
 * of another instance, field by field.
 */
package quarotia.com.shared.model;

public class PassengerInfo {
    /**
     * Both default to 0, and the setters accept any int; nothing in the class restricts the values
     * gender may take.
     */
    private int gender, id;
    private String name, surname;
    private String idNo, idomiralNo, milesNo, birthDate, plate, mail, phone, landPhone, passportNo, passportValidity;
    private String firmName, firmAddress, taxNo, taxCenter;
    /**
     * Defaults to "TC", so a caller that never sets nationality still gets a value; setNationality
     * can replace it with anything, including null.
     */
    private String nationality = "TC";
    /**
     * Starts false and is read through isRent rather than a get-style getter.
     */
    private boolean isRent = false;

    /**
     * Leaves every String field except nationality null.
     */
    public PassengerInfo() {
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getFirmAddress() {
        return firmAddress;
    }

    public String getFirmName() {
        return firmName;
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

    public String getPassportNo() {
        return passportNo;
    }

    public String getPassportValidity() {
        return passportValidity;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlate() {
        return plate;
    }

    public String getSurname() {
        return surname;
    }

    public String getTaxCenter() {
        return taxCenter;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public boolean isRent() {
        return isRent;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFirmAddress(String firmAddress) {
        this.firmAddress = firmAddress;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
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

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setPassportValidity(String passportValidity) {
        this.passportValidity = passportValidity;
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

    public void setSurname(String surname) {
        this.surname = surname;
    }


    public void setTaxCenter(String taxCenter) {
        this.taxCenter = taxCenter;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    /**
     * Copies all twenty fields, each a primitive or an immutable String, so later setter calls on
     * either object leave the other unchanged. A new field must be added here as well, or copies
     * will carry its default instead of the source value. Passing null throws NullPointerException
     * at the first getter call.
     */
    public PassengerInfo(PassengerInfo p){
        this.gender = p.getGender();
        this.id = p.getId();
        this.name = p.getName();
        this.surname = p.getSurname();
        this.idNo = p.getIdNo();
        this.idomiralNo = p.getIdomiralNo();
        this.milesNo = p.getMilesNo();
        this.birthDate = p.getBirthDate();
        // Copied as is, so a source whose nationality was set to null yields a copy with null
        // rather than the "TC" default.
        this.nationality = p.getNationality();
        this.plate = p.getPlate();
        this.isRent = p.isRent();
        this.mail = p.getMail();
        this.phone = p.getPhone();
        this.landPhone = p.getLandPhone();
        this.passportNo = p.getPassportNo();
        this.passportValidity = p.getPassportValidity();
        this.firmName = p.getFirmName();
        this.firmAddress = p.getFirmAddress();
        this.taxNo = p.getTaxNo();
        this.taxCenter = p.getTaxCenter();
        
    }
}
