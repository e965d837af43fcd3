/*
 * Holds a payment result that Jackson reads from and writes to JSON, with each capitalized JSON
 * name mapped onto a camel-case field through @JsonProperty. Text fields pass through unchanged.
 * The two flags Sonuc and Sonuc2 are read as text and turned into booleans by BoolParser, but
 * their getters write them back as JSON booleans. Properties the class does not declare are caught
 * by the any-setter into a map and written back out by the any-getter, so they survive a round
 * trip. Null text fields are left out of the output, and the listed names are written first, in
 * the given order.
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
 * NON_NULL drops only null values: the String fields vanish from output when unset, but the
 * primitive booleans are always written, as false if never set. The order list fixes the sequence
 * Sonuc, PNR, Ebilet1 to Ebilet7, RezervasyonOpsiyon, Sonuc2, PNR2.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "Sonuc",
        "PNR",
        "Ebilet1",
        "Ebilet2",
        "Ebilet3",
        "Ebilet4",
        "Ebilet5",
        "Ebilet6",
        "Ebilet7",
        "RezervasyonOpsiyon",
        "Sonuc2",
        "PNR2"
})
public class FlightPaymentResult implements Serializable {

    // Seven numbered text slots, each bound to its own JSON name; nothing in the class links them
    // or checks how many are filled.
    @JsonProperty("Ebilet1")
    private String ebilet1;
    @JsonProperty("Ebilet2")
    private String ebilet2;
    @JsonProperty("Ebilet3")
    private String ebilet3;
    @JsonProperty("Ebilet4")
    private String ebilet4;
    @JsonProperty("Ebilet5")
    private String ebilet5;
    @JsonProperty("Ebilet6")
    private String ebilet6;
    @JsonProperty("Ebilet7")
    private String ebilet7;
    @JsonProperty("PNR")
    private String pnr;
    @JsonProperty("PNR2")
    private String pnr2;
    @JsonProperty("RezervasyonOpsiyon")
    private String rezervasyonOpsiyon;
    // Primitive, so an absent Sonuc leaves false rather than null, and the output can't tell an
    // absent flag from a false one.
    @JsonProperty("Sonuc")
    private boolean sonuc;
    @JsonProperty("Sonuc2")
    private boolean sonuc2;
    // Not a property itself; it is filled only through setAdditionalProperty and emitted flat
    // through getAdditionalProperties, so extra keys sit beside the declared ones rather than
    // under a nested name.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public FlightPaymentResult() {
    }

    /**
     * 
     * @return
     *     The additionalProperties
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so changes made by a caller alter what is serialized
        // next.
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The ebilet1
     */
    @JsonProperty("Ebilet1")
    public String getEbilet1() {
        return ebilet1;
    }

    /**
     * 
     * @return
     *     The ebilet2
     */
    @JsonProperty("Ebilet2")
    public String getEbilet2() {
        return ebilet2;
    }

    /**
     * 
     * @return
     *     The ebilet3
     */
    @JsonProperty("Ebilet3")
    public String getEbilet3() {
        return ebilet3;
    }

    /**
     * 
     * @return
     *     The ebilet4
     */
    @JsonProperty("Ebilet4")
    public String getEbilet4() {
        return ebilet4;
    }

    /**
     * 
     * @return
     *     The ebilet5
     */
    @JsonProperty("Ebilet5")
    public String getEbilet5() {
        return ebilet5;
    }

    /**
     * 
     * @return
     *     The ebilet6
     */
    @JsonProperty("Ebilet6")
    public String getEbilet6() {
        return ebilet6;
    }

    /**
     * 
     * @return
     *     The ebilet7
     */
    @JsonProperty("Ebilet7")
    public String getEbilet7() {
        return ebilet7;
    }

    /**
     * 
     * @return
     *     The pnr
     */
    @JsonProperty("PNR")
    public String getPnr() {
        return pnr;
    }

    /**
     * 
     * @return
     *     The pnr2
     */
    @JsonProperty("PNR2")
    public String getPnr2() {
        return pnr2;
    }

    /**
     * 
     * @return
     *     The rezervasyonOpsiyon
     */
    @JsonProperty("RezervasyonOpsiyon")
    public String getRezervasyonOpsiyon() {
        return rezervasyonOpsiyon;
    }

    /**
     * 
     * @return
     *     The sonuc
     */
    @JsonProperty("Sonuc")
    public boolean isSonuc() {
        return sonuc;
    }

    /**
     * 
     * @return
     *     The sonuc2
     */
    @JsonProperty("Sonuc2")
    public boolean isSonuc2() {
        return sonuc2;
    }

    /**
     * 
     * @param name
     *     The property name
     * @param value
     *     The property value
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces the earlier value, so only the last occurrence of an unknown
        // key is kept.
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param ebilet1
     *     The ebilet1
     */
    @JsonProperty("Ebilet1")
    public void setEbilet1(String ebilet1) {
        this.ebilet1 = ebilet1;
    }

    /**
     * 
     * @param ebilet2
     *     The ebilet2
     */
    @JsonProperty("Ebilet2")
    public void setEbilet2(String ebilet2) {
        this.ebilet2 = ebilet2;
    }

    /**
     * 
     * @param ebilet3
     *     The ebilet3
     */
    @JsonProperty("Ebilet3")
    public void setEbilet3(String ebilet3) {
        this.ebilet3 = ebilet3;
    }

    /**
     * 
     * @param ebilet4
     *     The ebilet4
     */
    @JsonProperty("Ebilet4")
    public void setEbilet4(String ebilet4) {
        this.ebilet4 = ebilet4;
    }

    /**
     * 
     * @param ebilet5
     *     The ebilet5
     */
    @JsonProperty("Ebilet5")
    public void setEbilet5(String ebilet5) {
        this.ebilet5 = ebilet5;
    }

    /**
     * 
     * @param ebilet6
     *     The ebilet6
     */
    @JsonProperty("Ebilet6")
    public void setEbilet6(String ebilet6) {
        this.ebilet6 = ebilet6;
    }

    /**
     * 
     * @param ebilet7
     *     The ebilet7
     */
    @JsonProperty("Ebilet7")
    public void setEbilet7(String ebilet7) {
        this.ebilet7 = ebilet7;
    }

    /**
     * 
     * @param pnr
     *     The pnr
     */
    @JsonProperty("PNR")
    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    /**
     * 
     * @param pnr2
     *     The pnr2
     */
    @JsonProperty("PNR2")
    public void setPnr2(String pnr2) {
        this.pnr2 = pnr2;
    }

    /**
     * 
     * @param rezervasyonOpsiyon
     *     The rezervasyonOpsiyon
     */
    @JsonProperty("RezervasyonOpsiyon")
    public void setRezervasyonOpsiyon(String rezervasyonOpsiyon) {
        this.rezervasyonOpsiyon = rezervasyonOpsiyon;
    }

    /**
     * 
     * @param value
     *     The sonuc, as text
     */
    @JsonProperty("Sonuc")
    public void setSonuc( String value ) {
        // Takes the value as text so that BoolParser decides how the incoming string maps to true
        // or false; the getter still returns a boolean, so the property is read as text but
        // written as a JSON boolean.
        this.sonuc = BoolParser.parseBoolean(value);
    }

    /**
     * 
     * @param value
     *     The sonuc2, as text
     */
    @JsonProperty("Sonuc2")
    public void setSonuc2( String value ) {
        // Same text-to-boolean path as setSonuc, stored in its own field.
        this.sonuc2 = BoolParser.parseBoolean(value);
    }

}
