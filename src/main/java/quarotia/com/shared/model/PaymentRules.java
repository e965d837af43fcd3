/*
 * Binds one JSON object of ten on/off settings to boolean fields; each value arrives as a string
 * and is converted through BoolParser as it is set. The class is Serializable, so an instance can
 * also go through Java serialization. Unrecognised keys are kept in a map and written back out
 * alongside the known ones.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import app.common.util.parse.BoolParser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Every known field is a primitive boolean, so NON_NULL never drops any of them: all ten keys are
 * always written, as false when never received. The listed order fixes the output key order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Odeme3DSecureAktifMi",
    "Odeme3DSecureZorunluMu",
    "AcikParaliOdemeAktifMi",
    "OnOdemeAktifMi",
    "ParakodOdemeAktifMi",
    "BkmOdemeAktifMi",
    "PaypalOdemeAktifMi",
    "PaypalUstLimit",
    "HopiAktifMi",
    "MasterpassAktifMi"
})
public class PaymentRules implements Serializable{

    @JsonProperty("AcikParaliOdemeAktifMi")
    private boolean acikParaliOdemeAktifMi;
    @JsonProperty("BkmOdemeAktifMi")
    private boolean bkmOdemeAktifMi;
    @JsonProperty("HopiAktifMi")
    private boolean hopiAktifMi;
    @JsonProperty("MasterpassAktifMi")
    private boolean masterpassAktifMi;
    @JsonProperty("Odeme3DSecureAktifMi")
    private boolean odeme3DSecureAktifMi;
    @JsonProperty("Odeme3DSecureZorunluMu")
    private boolean odeme3DSecureZorunluMu;
    @JsonProperty("OnOdemeAktifMi")
    private boolean onOdemeAktifMi;
    @JsonProperty("ParakodOdemeAktifMi")
    private boolean parakodOdemeAktifMi;
    @JsonProperty("PaypalOdemeAktifMi")
    private boolean paypalOdemeAktifMi;
    // Held as a boolean and parsed like the other flags, so only a true or false value is kept
    // from this key.
    @JsonProperty("PaypalUstLimit")
    private boolean paypalUstLimit;
    // Unknown keys land here through setAdditionalProperty. A repeated key overwrites the earlier
    // value, and HashMap keeps no insertion order, so the extras are written back in no fixed
    // order.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the live map, so changes a caller makes to it show up when this object is serialized
    // later.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("AcikParaliOdemeAktifMi")
    public boolean isAcikParaliOdemeAktifMi() {
        return acikParaliOdemeAktifMi;
    }

    @JsonProperty("BkmOdemeAktifMi")
    public boolean isBkmOdemeAktifMi() {
        return bkmOdemeAktifMi;
    }

    @JsonProperty("HopiAktifMi")
    public boolean isHopiAktifMi() {
        return hopiAktifMi;
    }

    @JsonProperty("MasterpassAktifMi")
    public boolean isMasterpassAktifMi() {
        return masterpassAktifMi;
    }

    @JsonProperty("Odeme3DSecureAktifMi")
    public boolean isOdeme3DSecureAktifMi() {
        return odeme3DSecureAktifMi;
    }

    @JsonProperty("Odeme3DSecureZorunluMu")
    public boolean isOdeme3DSecureZorunluMu() {
        return odeme3DSecureZorunluMu;
    }

    @JsonProperty("OnOdemeAktifMi")
    public boolean isOnOdemeAktifMi() {
        return onOdemeAktifMi;
    }

    @JsonProperty("ParakodOdemeAktifMi")
    public boolean isParakodOdemeAktifMi() {
        return parakodOdemeAktifMi;
    }

    @JsonProperty("PaypalOdemeAktifMi")
    public boolean isPaypalOdemeAktifMi() {
        return paypalOdemeAktifMi;
    }

    @JsonProperty("PaypalUstLimit")
    public boolean isPaypalUstLimit() {
        return paypalUstLimit;
    }

    // Setters take String while getters return boolean: the incoming text is converted once on
    // arrival and only the parsed result is kept, so the original text cannot be recovered.
    @JsonProperty("AcikParaliOdemeAktifMi")
    public void setAcikParaliOdemeAktifMi(String acikParaliOdemeAktifMi) {
        this.acikParaliOdemeAktifMi = BoolParser.parseBoolean(acikParaliOdemeAktifMi);
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("BkmOdemeAktifMi")
    public void setBkmOdemeAktifMi(String bkmOdemeAktifMi) {
        this.bkmOdemeAktifMi = BoolParser.parseBoolean(bkmOdemeAktifMi);
    }

    @JsonProperty("HopiAktifMi")
    public void setHopiAktifMi(String hopiAktifMi) {
        this.hopiAktifMi = BoolParser.parseBoolean(hopiAktifMi);
    }

    @JsonProperty("MasterpassAktifMi")
    public void setMasterpassAktifMi(String masterpassAktifMi) {
        this.masterpassAktifMi = BoolParser.parseBoolean(masterpassAktifMi);
    }

    @JsonProperty("Odeme3DSecureAktifMi")
    public void setOdeme3DSecureAktifMi(String odeme3DSecureAktifMi) {
        // The two Odeme3DSecure flags are parsed separately; nothing in this class ties one to the
        // other.
        this.odeme3DSecureAktifMi = BoolParser.parseBoolean(odeme3DSecureAktifMi);
    }

    @JsonProperty("Odeme3DSecureZorunluMu")
    public void setOdeme3DSecureZorunluMu(String odeme3DSecureZorunluMu) {
        this.odeme3DSecureZorunluMu = BoolParser.parseBoolean(odeme3DSecureZorunluMu);
    }

    @JsonProperty("OnOdemeAktifMi")
    public void setOnOdemeAktifMi(String onOdemeAktifMi) {
        this.onOdemeAktifMi = BoolParser.parseBoolean(onOdemeAktifMi);
    }

    @JsonProperty("ParakodOdemeAktifMi")
    public void setParakodOdemeAktifMi(String parakodOdemeAktifMi) {
        this.parakodOdemeAktifMi = BoolParser.parseBoolean(parakodOdemeAktifMi);
    }

    @JsonProperty("PaypalOdemeAktifMi")
    public void setPaypalOdemeAktifMi(String paypalOdemeAktifMi) {
        this.paypalOdemeAktifMi = BoolParser.parseBoolean(paypalOdemeAktifMi);
    }

    @JsonProperty("PaypalUstLimit")
    public void setPaypalUstLimit(String paypalUstLimit) {
        // A key missing from the input never calls its setter and leaves the field false, so a
        // false value alone does not show whether the key arrived.
        this.paypalUstLimit = BoolParser.parseBoolean(paypalUstLimit);
    }

}
