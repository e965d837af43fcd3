/*
 * Maps one JSON object to fields through Jackson. The two flags, Sonuc and Sonuc2, are held as
 * boolean, and every other declared key, including the five numbered Ebilet slots, is held as a
 * String. Every setter takes a String: the two flag setters turn that text into a boolean through
 * BoolParser, and the rest store it unchanged. Undeclared keys go to a side map that the
 * any-getter writes back at the top level of the output.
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
 * Both flags are primitive boolean, so NON_NULL never omits them, and they are written as false
 * even when the input lacked them. Only String fields left null disappear from the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Sonuc",
    "PNR",
    "RezervasyonOpsiyon",
    "Mesaj",
    "Ebilet1",
    "Ebilet2",
    "Ebilet3",
    "Ebilet4",
    "Ebilet5",
    "SeferInternetTarihSaat",
    "Sonuc2",
    "PNR2"
})
public class BusPaymentResult implements Serializable {

    // Written out as a JSON boolean by isSonuc but read in through the String setter. A serialized
    // result that is read back therefore goes from true to the text "true", and then through
    // BoolParser.
    @JsonProperty("Sonuc")
    private boolean sonuc;
    @JsonProperty("PNR")
    private String pnr;
    @JsonProperty("RezervasyonOpsiyon")
    private String rezervasyonOpsiyon;
    @JsonProperty("Mesaj")
    private String mesaj;
    // Five separate fields rather than a list, so at most five values are kept. A key such as
    // Ebilet6 is not declared and lands in additionalProperties.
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
    @JsonProperty("SeferInternetTarihSaat")
    private String seferInternetTarihSaat;
    @JsonProperty("Sonuc2")
    private boolean sonuc2;
    @JsonProperty("PNR2")
    private String pnr2;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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
     *     The pnr
     */
    @JsonProperty("PNR")
    public String getPnr() {
        return pnr;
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
     *     The mesaj
     */
    @JsonProperty("Mesaj")
    public String getMesaj() {
        return mesaj;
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
     *     The seferInternetTarihSaat
     */
    @JsonProperty("SeferInternetTarihSaat")
    public String getSeferInternetTarihSaat() {
        return seferInternetTarihSaat;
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
     * @return
     *     The pnr2
     */
    @JsonProperty("PNR2")
    public String getPnr2() {
        return pnr2;
    }

    /**
     * 
     * @param sonuc
     *     The Sonuc
     */
    @JsonProperty("Sonuc")
    public void setSonuc(String sonuc) {
        // The flag becomes whatever BoolParser returns for the text. The conversion happens once
        // here, so the original text is not kept. A JSON null reaches this call as a null String,
        // and the result then depends on how BoolParser handles null.
        this.sonuc = BoolParser.parseBoolean(sonuc);
    }

    /**
     * 
     * @param pnr
     *     The PNR
     */
    @JsonProperty("PNR")
    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    /**
     * 
     * @param rezervasyonOpsiyon
     *     The RezervasyonOpsiyon
     */
    @JsonProperty("RezervasyonOpsiyon")
    public void setRezervasyonOpsiyon(String rezervasyonOpsiyon) {
        this.rezervasyonOpsiyon = rezervasyonOpsiyon;
    }

    /**
     * 
     * @param mesaj
     *     The Mesaj
     */
    @JsonProperty("Mesaj")
    public void setMesaj(String mesaj) {
        this.mesaj = mesaj;
    }

    /**
     * 
     * @param ebilet1
     *     The Ebilet1
     */
    @JsonProperty("Ebilet1")
    public void setEbilet1(String ebilet1) {
        this.ebilet1 = ebilet1;
    }

    /**
     * 
     * @param ebilet2
     *     The Ebilet2
     */
    @JsonProperty("Ebilet2")
    public void setEbilet2(String ebilet2) {
        this.ebilet2 = ebilet2;
    }

    /**
     * 
     * @param ebilet3
     *     The Ebilet3
     */
    @JsonProperty("Ebilet3")
    public void setEbilet3(String ebilet3) {
        this.ebilet3 = ebilet3;
    }

    /**
     * 
     * @param ebilet4
     *     The Ebilet4
     */
    @JsonProperty("Ebilet4")
    public void setEbilet4(String ebilet4) {
        this.ebilet4 = ebilet4;
    }

    /**
     * 
     * @param ebilet5
     *     The Ebilet5
     */
    @JsonProperty("Ebilet5")
    public void setEbilet5(String ebilet5) {
        this.ebilet5 = ebilet5;
    }

    /**
     * 
     * @param seferInternetTarihSaat
     *     The SeferInternetTarihSaat
     */
    @JsonProperty("SeferInternetTarihSaat")
    public void setSeferInternetTarihSaat(String seferInternetTarihSaat) {
        this.seferInternetTarihSaat = seferInternetTarihSaat;
    }

    /**
     * 
     * @param sonuc2
     *     The Sonuc2
     */
    @JsonProperty("Sonuc2")
    public void setSonuc2(String sonuc2) {
        // Parsed the same way as Sonuc but independently of it. A missing Sonuc2 key never
        // triggers this call, so the field stays false.
        this.sonuc2 = BoolParser.parseBoolean(sonuc2);
    }

    /**
     * 
     * @param pnr2
     *     The PNR2
     */
    @JsonProperty("PNR2")
    public void setPnr2(String pnr2) {
        this.pnr2 = pnr2;
    }

    // Extra keys are written after the declared ones, at the top level. The returned map is the
    // live field, so caller edits change later output.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Each undeclared key is stored here during reading; a repeated name keeps only its last
        // value.
        this.additionalProperties.put(name, value);
    }

}
