/*
 * Jackson model with six double properties and one String property, each bound to its JSON key
 * through matching @JsonProperty getters and setters. Output follows @JsonPropertyOrder rather
 * than the field order. Keys with no declared property are kept in additionalProperties and
 * written back on serialization, so they survive a round trip.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The six doubles are primitives, so NON_NULL never drops them. A key absent from the input stays
 * 0.0 and is still written as 0.0; only a null TakipNo is left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Tahsilat", "HarcananTutar", "AcikTutar", "KazanilanPuan", "HarcananPuan", "NetPuan", "TakipNo"})
public class ReturnTicket implements Serializable{

    @JsonProperty("AcikTutar")
    private double acikTutar;
    // Ignored as a field so the map is not written as its own nested object;
    // getAdditionalProperties flattens its entries into the surrounding object instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    @JsonProperty("HarcananPuan")
    private double harcananPuan;
    @JsonProperty("HarcananTutar")
    private double harcananTutar;
    @JsonProperty("KazanilanPuan")
    private double kazanilanPuan;
    @JsonProperty("NetPuan")
    private double netPuan;
    @JsonProperty("Tahsilat")
    private double tahsilat;
    // The only reference-typed declared property, so it is the only one that can be null and be
    // omitted from output.
    @JsonProperty("TakipNo")
    private String takipNo;

    /**
     *
     * @return
     * The acikTutar
     */
    @JsonProperty("AcikTutar")
    public double getAcikTutar() {
        return acikTutar;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Hands back the live map rather than a copy, so caller edits change the next
        // serialization.
        return this.additionalProperties;
    }

    /**
     *
     * @return
     * The harcananPuan
     */
    @JsonProperty("HarcananPuan")
    public double getHarcananPuan() {
        return harcananPuan;
    }

    /**
     *
     * @return
     * The harcananTutar
     */
    @JsonProperty("HarcananTutar")
    public double getHarcananTutar() {
        return harcananTutar;
    }

    /**
     *
     * @return
     * The kazanilanPuan
     */
    @JsonProperty("KazanilanPuan")
    public double getKazanilanPuan() {
        return kazanilanPuan;
    }

    /**
     *
     * @return
     * The netPuan
     */
    @JsonProperty("NetPuan")
    public double getNetPuan() {
        return netPuan;
    }

    /**
     *
     * @return
     * The tahsilat
     */
    @JsonProperty("Tahsilat")
    public double getTahsilat() {
        return tahsilat;
    }

    /**
     *
     * @return
     * The takipNo
     */
    @JsonProperty("TakipNo")
    public String getTakipNo() {
        return takipNo;
    }

    /**
     *
     * @param acikTutar
     * The AcikTutar
     */
    @JsonProperty("AcikTutar")
    public void setAcikTutar(double acikTutar) {
        this.acikTutar = acikTutar;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // The map keeps one entry per name, so a key seen twice ends up with the later value.
        this.additionalProperties.put(name, value);
    }

    /**
     *
     * @param harcananPuan
     * The HarcananPuan
     */
    @JsonProperty("HarcananPuan")
    public void setHarcananPuan(double harcananPuan) {
        this.harcananPuan = harcananPuan;
    }

    /**
     *
     * @param harcananTutar
     * The HarcananTutar
     */
    @JsonProperty("HarcananTutar")
    public void setHarcananTutar(double harcananTutar) {
        this.harcananTutar = harcananTutar;
    }

    /**
     *
     * @param kazanilanPuan
     * The KazanilanPuan
     */
    @JsonProperty("KazanilanPuan")
    public void setKazanilanPuan(double kazanilanPuan) {
        this.kazanilanPuan = kazanilanPuan;
    }

    /**
     *
     * @param netPuan
     * The NetPuan
     */
    @JsonProperty("NetPuan")
    public void setNetPuan(double netPuan) {
        this.netPuan = netPuan;
    }

    /**
     *
     * @param tahsilat
     * The Tahsilat
     */
    @JsonProperty("Tahsilat")
    public void setTahsilat(double tahsilat) {
        this.tahsilat = tahsilat;
    }

    /**
     *
     * @param takipNo
     * The TakipNo
     */
    @JsonProperty("TakipNo")
    public void setTakipNo(String takipNo) {
        this.takipNo = takipNo;
    }
}
