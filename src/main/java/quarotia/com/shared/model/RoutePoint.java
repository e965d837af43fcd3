/*
 * Jackson model with two int properties and four String properties, copied as received with no
 * parsing or validation. Keys with no declared property are gathered in additionalProperties and
 * written back on output. Output order follows @JsonPropertyOrder rather than the field order.
 * Unlike PaymentType and ReturnTicket, it does not implement Serializable.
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
 * NON_NULL leaves out a null String property, but the two ints are primitives and are always
 * written, as 0 when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"VarisYeri", "SiraNo", "KalkisTarihSaat", "VarisTarihSaat", "KaraNoktaID", "KaraNoktaAd"})
public class RoutePoint {

    // Kept exactly as the String received. No parsing or format check happens here, and the same
    // holds for VarisTarihSaat.
    @JsonProperty("KalkisTarihSaat")
    private String kalkisTarihSaat;
    @JsonProperty("KaraNoktaAd")
    private String karaNoktaAd;
    @JsonProperty("KaraNoktaID")
    private int karaNoktaID;
    // Ignored as a field so it is not written as a nested object; the any-getter flattens its
    // entries into the output instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    @JsonProperty("SiraNo")
    private int siraNo;
    @JsonProperty("VarisTarihSaat")
    private String varisTarihSaat;
    @JsonProperty("VarisYeri")
    private String varisYeri;

    /**
     *
     * @return
     * The kalkisTarihSaat
     */
    @JsonProperty("KalkisTarihSaat")
    public String getKalkisTarihSaat() {
        return kalkisTarihSaat;
    }

    /**
     *
     * @return
     * The karaNoktaAd
     */
    @JsonProperty("KaraNoktaAd")
    public String getKaraNoktaAd() {
        return karaNoktaAd;
    }

    /**
     *
     * @return
     * The karaNoktaID
     */
    @JsonProperty("KaraNoktaID")
    public int getKaraNoktaID() {
        return karaNoktaID;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so entries a caller adds are serialized too.
        return this.additionalProperties;
    }

    /**
     *
     * @return
     * The siraNo
     */
    @JsonProperty("SiraNo")
    public int getSiraNo() {
        return siraNo;
    }

    /**
     *
     * @return
     * The varisTarihSaat
     */
    @JsonProperty("VarisTarihSaat")
    public String getVarisTarihSaat() {
        return varisTarihSaat;
    }

    /**
     *
     * @return
     * The varisYeri
     */
    @JsonProperty("VarisYeri")
    public String getVarisYeri() {
        return varisYeri;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A key repeated in the input keeps only its last value.
        this.additionalProperties.put(name, value);
    }

    /**
     *
     * @param kalkisTarihSaat
     * The KalkisTarihSaat
     */
    @JsonProperty("KalkisTarihSaat")
    public void setKalkisTarihSaat(String kalkisTarihSaat) {
        this.kalkisTarihSaat = kalkisTarihSaat;
    }

    /**
     *
     * @param karaNoktaAd
     * The KaraNoktaAd
     */
    @JsonProperty("KaraNoktaAd")
    public void setKaraNoktaAd(String karaNoktaAd) {
        this.karaNoktaAd = karaNoktaAd;
    }

    /**
     *
     * @param karaNoktaID
     * The KaraNoktaID
     */
    @JsonProperty("KaraNoktaID")
    public void setKaraNoktaID(int karaNoktaID) {
        // Jackson converts the JSON value to int before this call; if the key is missing, the
        // setter is never called and the field stays 0.
        this.karaNoktaID = karaNoktaID;
    }

    /**
     *
     * @param siraNo
     * The SiraNo
     */
    @JsonProperty("SiraNo")
    public void setSiraNo(int siraNo) {
        this.siraNo = siraNo;
    }

    /**
     *
     * @param varisTarihSaat
     * The VarisTarihSaat
     */
    @JsonProperty("VarisTarihSaat")
    public void setVarisTarihSaat(String varisTarihSaat) {
        this.varisTarihSaat = varisTarihSaat;
    }

    /**
     *
     * @param varisYeri
     * The VarisYeri
     */
    @JsonProperty("VarisYeri")
    public void setVarisYeri(String varisYeri) {
        this.varisYeri = varisYeri;
    }
}
