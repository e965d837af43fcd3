/*
 * Binds a five-key JSON object with Jackson and keeps every value as text. Every field is a
 * String, so NON_NULL leaves out each one still null and writes only those that were set. There is
 * no any-setter or any-getter, so keys outside these five are not stored on the object. Whether
 * such keys raise an error is decided by the ObjectMapper's settings.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * Output follows this list, not the field order below. For example, "CihazId" is written before
 * "UyeID" whatever order they were set in.
 */
@JsonPropertyOrder({
        "CihazId",
        "UyeID",
        "DeviceID",
        "BildirimID",
        "MobilPlatformID"
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MobilCihaz implements Serializable {
    // "CihazId" ends in a lower-case d, unlike the other ID keys. Jackson matches keys
    // case-sensitively unless the mapper is set otherwise, so a "CihazID" key would not bind here.
    @JsonProperty("CihazId")
    private String cihazId;
    @JsonProperty("UyeID")
    private String uyeID;
    @JsonProperty("DeviceID")
    private String deviceID;
    @JsonProperty("BildirimID")
    private String bildirimID;
    // Kept as a String like the rest, so the class does no conversion or range check on this
    // value.
    @JsonProperty("MobilPlatformID")
    private String mobilPlatformID;

    /**
     * 
     * @return
     *     The bildirimID
     */
    @JsonProperty("BildirimID")
    public String getBildirimID() {
        return bildirimID;
    }

    /**
     * 
     * @return
     *     The cihazId
     */
    @JsonProperty("CihazId")
    public String getCihazId() {
        return cihazId;
    }

    /**
     * 
     * @return
     *     The deviceID
     */
    @JsonProperty("DeviceID")
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * 
     * @return
     *     The mobilPlatformID
     */
    @JsonProperty("MobilPlatformID")
    public String getMobilPlatformID() {
        return mobilPlatformID;
    }

    /**
     * 
     * @return
     *     The uyeID
     */
    @JsonProperty("UyeID")
    public String getUyeID() {
        return uyeID;
    }

    /**
     * 
     * @param bildirimID
     *     The bildirimID
     */
    @JsonProperty("BildirimID")
    public void setBildirimID(String bildirimID) {
        // Each setter stores its argument as given; passing null makes that key disappear from the
        // next serialized output.
        this.bildirimID = bildirimID;
    }

    /**
     * 
     * @param cihazId
     *     The cihazId
     */
    @JsonProperty("CihazId")
    public void setCihazId(String cihazId) {
        this.cihazId = cihazId;
    }

    /**
     * 
     * @param deviceID
     *     The DeviceID
     */
    @JsonProperty("DeviceID")
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * 
     * @param mobilPlatformID
     *     The MobilPlatformID
     */
    @JsonProperty("MobilPlatformID")
    public void setMobilPlatformID(String mobilPlatformID) {
        this.mobilPlatformID = mobilPlatformID;
    }

    /**
     * 
     * @param uyeID
     *     The UyeID
     */
    @JsonProperty("UyeID")
    public void setUyeID(String uyeID) {
        this.uyeID = uyeID;
    }

}
