/*
 * Groups four text values about a firm for passing around or Java serialization, set one by one
 * after the no-argument constructor or together through the four-argument one. No value is
 * checked.
 */
package quarotia.com.shared.model;

import java.io.Serializable;

public class FirmInfo implements Serializable{
    private String firmName;
    private String taxNo;
    private String taxCenter;
    private String firmAddress;

    public FirmInfo() {
    }

    public String getFirmAddress() {
        return firmAddress;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getTaxCenter() {
        return taxCenter;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setFirmAddress(String firmAddress) {
        this.firmAddress = firmAddress;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setTaxCenter(String taxCenter) {
        this.taxCenter = taxCenter;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    /**
     * Parameter order is firmName, firmAddress, taxNo, taxCenter, which differs from field order;
     * callers must follow this signature, since swapping two String arguments still compiles.
     */
    public FirmInfo(String firmName, String firmAddress ,String taxNo, String taxCenter) {
        this.firmName = firmName;
        this.taxNo = taxNo;
        this.taxCenter = taxCenter;
        this.firmAddress = firmAddress;
    }
    
    
    
}
