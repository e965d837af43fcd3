/*
 * Holds one point record that Jackson binds to and from JSON. Each field is tied to a fixed JSON
 * key by @JsonProperty and is written in the order @JsonPropertyOrder gives. Incoming keys that no
 * field claims are collected by the any-setter into additionalProperties and written back at top
 * level by the any-getter, so a read followed by a write keeps them. similarity and jaroWinklerAd
 * are kept out of JSON and only hold values that callers set in memory. No field is transient, so
 * Java serialization writes all of them, including the JSON-ignored ones.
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
 * NON_NULL only drops null String fields such as Bolge or Koordinat from the output; the int,
 * boolean and double fields are primitives, so they are always written, as 0 or false when the
 * JSON never supplied them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ID",
    "SeyahatSehirID",
    "Bolge",
    "Ad",
    "Aciklama",
    "SeoAd",
    "AramaAnahtarlari",
    "MerkezMi",
    "Koordinat",
    "BagliOlduguNoktaID",
    "OncelikDeger"
})
public class BusPoint implements Serializable {

    // Bound to the upper-case key ID; a record without that key leaves the field at 0.
    @JsonProperty("ID")
    private int iD;
    @JsonProperty("SeyahatSehirID")
    private int seyahatSehirID;
    @JsonProperty("Bolge")
    private String bolge;
    @JsonProperty("Ad")
    private String ad;
    @JsonProperty("Aciklama")
    private String aciklama;
    @JsonProperty("SeoAd")
    private String seoAd;
    @JsonProperty("AramaAnahtarlari")
    private String aramaAnahtarlari;
    // Stored as a boolean even though its setter takes text; see setMerkezMi.
    @JsonProperty("MerkezMi")
    private boolean merkezMi;
    @JsonProperty("Koordinat")
    private String koordinat;
    @JsonProperty("BagliOlduguNoktaID")
    private int bagliOlduguNoktaID;
    @JsonProperty("OncelikDeger")
    private int oncelikDeger;
    
    // Ignored by JSON in both directions; it starts at 0.0 and changes only through setSimilarity.
    @JsonIgnore
    private double similarity;
    // Ignored by JSON; it stays null until setJaroWinklerAd is called. Nothing here derives it
    // from ad or keeps the two in step.
    @JsonIgnore
    private String jaroWinklerAd;
    // Receives every incoming key that no @JsonProperty claims. Because it is a HashMap, the order
    // in which these extras come out is not fixed.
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
     *     The seyahatSehirID
     */
    @JsonProperty("SeyahatSehirID")
    public int getSeyahatSehirID() {
        return seyahatSehirID;
    }

    /**
     * 
     * @param seyahatSehirID
     *     The SeyahatSehirID
     */
    @JsonProperty("SeyahatSehirID")
    public void setSeyahatSehirID(int seyahatSehirID) {
        this.seyahatSehirID = seyahatSehirID;
    }

    /**
     * 
     * @return
     *     The bolge
     */
    @JsonProperty("Bolge")
    public String getBolge() {
        return bolge;
    }

    /**
     * 
     * @param bolge
     *     The Bolge
     */
    @JsonProperty("Bolge")
    public void setBolge(String bolge) {
        this.bolge = bolge;
    }

    /**
     * 
     * @return
     *     The ad
     */
    @JsonProperty("Ad")
    public String getAd() {
        return ad;
    }

    /**
     * 
     * @param ad
     *     The Ad
     */
    @JsonProperty("Ad")
    public void setAd(String ad) {
        this.ad = ad;
    }

    /**
     * 
     * @return
     *     The aciklama
     */
    @JsonProperty("Aciklama")
    public String getAciklama() {
        return aciklama;
    }

    /**
     * 
     * @param aciklama
     *     The Aciklama
     */
    @JsonProperty("Aciklama")
    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    /**
     * 
     * @return
     *     The seoAd
     */
    @JsonProperty("SeoAd")
    public String getSeoAd() {
        return seoAd;
    }

    /**
     * 
     * @param seoAd
     *     The SeoAd
     */
    @JsonProperty("SeoAd")
    public void setSeoAd(String seoAd) {
        this.seoAd = seoAd;
    }

    /**
     * 
     * @return
     *     The aramaAnahtarlari
     */
    @JsonProperty("AramaAnahtarlari")
    public String getAramaAnahtarlari() {
        return aramaAnahtarlari;
    }

    /**
     * 
     * @param aramaAnahtarlari
     *     The AramaAnahtarlari
     */
    @JsonProperty("AramaAnahtarlari")
    public void setAramaAnahtarlari(String aramaAnahtarlari) {
        this.aramaAnahtarlari = aramaAnahtarlari;
    }

    /**
     * 
     * @return
     *     The merkezMi
     */
    @JsonProperty("MerkezMi")
    public boolean isMerkezMi() {
        return merkezMi;
    }

    /**
     * 
     * @param merkezMi
     *     The MerkezMi
     */
    @JsonProperty("MerkezMi")
    public void setMerkezMi(String merkezMi) {
        // The raw MerkezMi text is turned into the stored boolean by BoolParser.parseBoolean,
        // while isMerkezMi writes a JSON boolean. The value is read as text and written as a
        // boolean, so its form can differ after a read followed by a write.
        this.merkezMi = BoolParser.parseBoolean(merkezMi);
    }

    /**
     * 
     * @return
     *     The koordinat
     */
    @JsonProperty("Koordinat")
    public String getKoordinat() {
        return koordinat;
    }

    /**
     * 
     * @param koordinat
     *     The Koordinat
     */
    @JsonProperty("Koordinat")
    public void setKoordinat(String koordinat) {
        this.koordinat = koordinat;
    }

    /**
     * 
     * @return
     *     The bagliOlduguNoktaID
     */
    @JsonProperty("BagliOlduguNoktaID")
    public int getBagliOlduguNoktaID() {
        return bagliOlduguNoktaID;
    }

    /**
     * 
     * @param bagliOlduguNoktaID
     *     The BagliOlduguNoktaID
     */
    @JsonProperty("BagliOlduguNoktaID")
    public void setBagliOlduguNoktaID(int bagliOlduguNoktaID) {
        this.bagliOlduguNoktaID = bagliOlduguNoktaID;
    }

    /**
     * 
     * @return
     *     The oncelikDeger
     */
    @JsonProperty("OncelikDeger")
    public int getOncelikDeger() {
        return oncelikDeger;
    }

    /**
     * 
     * @param oncelikDeger
     *     The OncelikDeger
     */
    @JsonProperty("OncelikDeger")
    public void setOncelikDeger(int oncelikDeger) {
        this.oncelikDeger = oncelikDeger;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so any change a caller makes here appears in the next
        // serialization.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this once per unclaimed key; a repeated key overwrites the earlier value,
        // as HashMap.put does.
        this.additionalProperties.put(name, value);
    }

	@JsonIgnore
	public String getJaroWinklerAd() {
		return jaroWinklerAd;
	}

	@JsonIgnore
	public void setJaroWinklerAd(String jaroWinklerAd) {
		this.jaroWinklerAd = jaroWinklerAd;
	}

	@JsonIgnore
	public double getSimilarity() {
		return similarity;
	}

	@JsonIgnore
	public void setSimilarity(double similarity) {
		// No range is enforced; any double the caller passes is stored as is.
		this.similarity = similarity;
	}

}
