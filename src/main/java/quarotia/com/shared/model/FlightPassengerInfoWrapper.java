/*
 * Groups the passenger list with contact and invoice data for a whole booking: a mail, two phone
 * strings, a flag for using miles numbers, and firm and tax fields with an invoice flag. The
 * five-argument constructor covers the list, the contacts and the miles flag. The firm, tax and
 * invoice fields must be filled through their setters, and they stay null or false otherwise. The
 * no-arg constructor leaves everything unset, including the list.
 */
package quarotia.com.shared.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightPassengerInfoWrapper implements Serializable {
    /**
     * Null after the no-arg constructor until setPassengerInfos is called. Callers must set it
     * before iterating.
     */
    private ArrayList<FlightPassengerInfo> passengerInfos;

    private String mail;

    private String telefon;

    private String sabitTelefon;

    private boolean useMilesNo;

    private String firmName;

    private String firmAddress;

    private String taxCenter;

    private String taxNo;

    /**
     * False unless setInvoice is called. Nothing here requires the firm or tax fields to be filled
     * when it is true.
     */
    private boolean invoice;

    public FlightPassengerInfoWrapper() {
    }

    public String getFirmAddress() {
        return firmAddress;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getMail() {
        return mail;
    }

    /**
     * Returns the list itself, not a copy. Adding or removing passengers through it changes this
     * wrapper's contents.
     */
    public ArrayList<FlightPassengerInfo> getPassengerInfos() {
        return passengerInfos;
    }

    public String getSabitTelefon() {
        return sabitTelefon;
    }

    public String getTaxCenter() {
        return taxCenter;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getTelefon() {
        return telefon;
    }

    public boolean isInvoice() {
        return invoice;
    }

    public boolean isUseMilesNo() {
        return useMilesNo;
    }

    public void setFirmAddress(String firmAddress) {
        this.firmAddress = firmAddress;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPassengerInfos(ArrayList<FlightPassengerInfo> passengerInfos) {
        this.passengerInfos = passengerInfos;
    }

    public void setSabitTelefon(String sabitTelefon) {
        this.sabitTelefon = sabitTelefon;
    }

    public void setTaxCenter(String taxCenter) {
        this.taxCenter = taxCenter;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public void setUseMilesNo(boolean useMilesNo) {
        this.useMilesNo = useMilesNo;
    }

    /**
     * Keeps the passed list by reference. Later changes made through the caller's list show up
     * here. The invoice-related fields are left unset.
     */
    public FlightPassengerInfoWrapper(ArrayList<FlightPassengerInfo> passengerInfos, String mail, String telefon, String sabitTelefon, boolean useMilesNo) {
        this.passengerInfos = passengerInfos;
        this.mail = mail;
        this.telefon = telefon;
        this.sabitTelefon = sabitTelefon;
        this.useMilesNo = useMilesNo;
    }
}
