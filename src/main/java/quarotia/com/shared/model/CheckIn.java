/*
 * Maps one record, an int ID and four dc_ strings, from JSON through Jackson, keeping every string
 * exactly as read with no parsing or checks. Keys outside those five go into additionalProperties
 * through the any-setter and are written back at top level by the any-getter, so a read followed
 * by a write keeps them. It does not implement Serializable, so a non-null CheckIn held in a
 * non-transient field makes Java serialization of the holding object fail.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Null strings are skipped in the output; ID is an int, so it is always written, as 0 if the input
 * lacked it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ID",
    "dc_Firma_Ismi",
    "dc_URL",
    "dc_Firma_Logo",
    "dc_IOS_Listede_Olacakmi"
})
public class CheckIn {

    @JsonProperty("ID")
    private int iD;
    @JsonProperty("dc_Firma_Ismi")
    private String dcFirmaIsmi;
    // Stored as given; nothing here checks that the text is a well-formed URL.
    @JsonProperty("dc_URL")
    private String dcURL;
    @JsonProperty("dc_Firma_Logo")
    private String dcFirmaLogo;
    // Kept as raw text; unlike the setters that call BoolParser, this one does no boolean
    // conversion.
    @JsonProperty("dc_IOS_Listede_Olacakmi")
    private String dcIOSListedeOlacakmi;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The iD
     */
    @JsonProperty("ID")
    public int getID() {
        return iD;
    }

    /**
     * 
     * @param iD
     *     The ID
     */
    @JsonProperty("ID")
    public void setID(int iD) {
        this.iD = iD;
    }

    /**
     * 
     * @return
     *     The dcFirmaIsmi
     */
    @JsonProperty("dc_Firma_Ismi")
    public String getDcFirmaIsmi() {
        return dcFirmaIsmi;
    }

    /**
     * 
     * @param dcFirmaIsmi
     *     The dc_Firma_Ismi
     */
    @JsonProperty("dc_Firma_Ismi")
    public void setDcFirmaIsmi(String dcFirmaIsmi) {
        this.dcFirmaIsmi = dcFirmaIsmi;
    }

    /**
     * 
     * @return
     *     The dcURL
     */
    @JsonProperty("dc_URL")
    public String getDcURL() {
        return dcURL;
    }

    /**
     * 
     * @param dcURL
     *     The dc_URL
     */
    @JsonProperty("dc_URL")
    public void setDcURL(String dcURL) {
        this.dcURL = dcURL;
    }

    /**
     * 
     * @return
     *     The dcFirmaLogo
     */
    @JsonProperty("dc_Firma_Logo")
    public String getDcFirmaLogo() {
        return dcFirmaLogo;
    }

    /**
     * 
     * @param dcFirmaLogo
     *     The dc_Firma_Logo
     */
    @JsonProperty("dc_Firma_Logo")
    public void setDcFirmaLogo(String dcFirmaLogo) {
        this.dcFirmaLogo = dcFirmaLogo;
    }

    /**
     * 
     * @return
     *     The dcIOSListedeOlacakmi
     */
    @JsonProperty("dc_IOS_Listede_Olacakmi")
    public String getDcIOSListedeOlacakmi() {
        return dcIOSListedeOlacakmi;
    }

    /**
     * 
     * @param dcIOSListedeOlacakmi
     *     The dc_IOS_Listede_Olacakmi
     */
    @JsonProperty("dc_IOS_Listede_Olacakmi")
    public void setDcIOSListedeOlacakmi(String dcIOSListedeOlacakmi) {
        this.dcIOSListedeOlacakmi = dcIOSListedeOlacakmi;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy, so a caller's edits appear in the next
        // serialization.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // When a key arrives twice, only its last value is kept, as HashMap.put replaces the
        // earlier one.
        this.additionalProperties.put(name, value);
    }

}
