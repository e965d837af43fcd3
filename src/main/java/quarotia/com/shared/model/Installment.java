/*
 * Maps one JSON object with nine named keys to typed fields, collects unknown keys in a side map,
 * and writes them back flat. Each field, getter and setter carries the same @JsonProperty key, so
 * the key text, not the Java name, decides the binding. @JsonPropertyOrder fixes the output order,
 * and NON_NULL drops only the String fields left null.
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

@JsonPropertyOrder({
        "BankaID",
        "BankaAd",
        "ID",
        "Aciklama",
        "TaksitSayi",
        "Oran",
        "BKMDefaultBin",
        "BinGrupID",
        "ArtiTaksitSayi"
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Installment {

    // BankaID, ID, TaksitSayi, Oran and ArtiTaksitSayi are primitives. They read as 0 or 0.0 when
    // their key is absent and are always written, since NON_NULL cannot skip a primitive; an
    // absent key therefore looks the same as a sent 0.
    @JsonProperty("BankaID")
    private int bankaID;
    @JsonProperty("BankaAd")
    private String bankaAd;
    // The key is "ID" while the accessors are getID and setID. The matching annotations keep the
    // field and both accessors on that one key.
    @JsonProperty("ID")
    private int id;
    @JsonProperty("Aciklama")
    private String aciklama;
    @JsonProperty("TaksitSayi")
    private int taksitSayi;
    // Held as a double, so a JSON value such as 1.25 keeps its fraction, and an integer such as 3
    // comes back as 3.0.
    @JsonProperty("Oran")
    private double oran;
    // The field is spelled bkmDefaultBin while the accessors use BKMDefaultBin. The shared
    // annotation ties all three to the key "BKMDefaultBin" so they stay one property.
    @JsonProperty("BKMDefaultBin")
    private String bkmDefaultBin;
    // Unlike BankaID and ID, this one is held as a String, so a value keeps its exact text through
    // a read and write.
    @JsonProperty("BinGrupID")
    private String binGrupID;
    @JsonProperty("ArtiTaksitSayi")
    private int artiTaksitSayi;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The bankaID
     */
    @JsonProperty("BankaID")
    public int getBankaID() {
        return bankaID;
    }

    /**
     * 
     * @return
     *     The bankaAd
     */
    @JsonProperty("BankaAd")
    public String getBankaAd() {
        return bankaAd;
    }

    /**
     * 
     * @return
     *     The id
     */
    @JsonProperty("ID")
    public int getID() {
        return id;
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
     * @return
     *     The taksitSayi
     */
    @JsonProperty("TaksitSayi")
    public int getTaksitSayi() {
        return taksitSayi;
    }

    /**
     * 
     * @return
     *     The oran
     */
    @JsonProperty("Oran")
    public double getOran() {
        return oran;
    }

    /**
     * 
     * @return
     *     The bKMDefaultBin
     */
    @JsonProperty("BKMDefaultBin")
    public String getBKMDefaultBin() {
        return bkmDefaultBin;
    }

    /**
     * 
     * @return
     *     The binGrupID
     */
    @JsonProperty("BinGrupID")
    public String getBinGrupID() {
        return binGrupID;
    }

    /**
     * 
     * @return
     *     The artiTaksitSayi
     */
    @JsonProperty("ArtiTaksitSayi")
    public int getArtiTaksitSayi() {
        return artiTaksitSayi;
    }

    /**
     * 
     * @param bankaID
     *     The bankaID
     */
    @JsonProperty("BankaID")
    public void setBankaID(int bankaID) {
        this.bankaID = bankaID;
    }

    /**
     * 
     * @param bankaAd
     *     The bankaAd
     */
    @JsonProperty("BankaAd")
    public void setBankaAd(String bankaAd) {
        this.bankaAd = bankaAd;
    }

    /**
     * 
     * @param id
     *     The ID
     */
    @JsonProperty("ID")
    public void setID(int id) {
        this.id = id;
    }

    /**
     * 
     * @param aciklama
     *     The aciklama
     */
    @JsonProperty("Aciklama")
    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    /**
     * 
     * @param taksitSayi
     *     The taksitSayi
     */
    @JsonProperty("TaksitSayi")
    public void setTaksitSayi(int taksitSayi) {
        this.taksitSayi = taksitSayi;
    }

    /**
     * 
     * @param oran
     *     The oran
     */
    @JsonProperty("Oran")
    public void setOran(double oran) {
        this.oran = oran;
    }

    /**
     * 
     * @param bKMDefaultBin
     *     The BKMDefaultBin
     */
    @JsonProperty("BKMDefaultBin")
    public void setBKMDefaultBin(String bKMDefaultBin) {
        this.bkmDefaultBin = bKMDefaultBin;
    }

    /**
     * 
     * @param binGrupID
     *     The binGrupID
     */
    @JsonProperty("BinGrupID")
    public void setBinGrupID(String binGrupID) {
        this.binGrupID = binGrupID;
    }

    /**
     * 
     * @param artiTaksitSayi
     *     The artiTaksitSayi
     */
    @JsonProperty("ArtiTaksitSayi")
    public void setArtiTaksitSayi(int artiTaksitSayi) {
        this.artiTaksitSayi = artiTaksitSayi;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map. Entries added by callers are written as top-level keys next to the
        // nine named ones.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // If an unknown key repeats in the input, the later value replaces the earlier one in the
        // map.
        this.additionalProperties.put(name, value);
    }

}
