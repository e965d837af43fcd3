/*
 * Holds one country entry bound to JSON with Jackson, read through its setters and written in the
 * @JsonPropertyOrder sequence with null strings omitted. Getters and setters are grouped
 * alphabetically rather than per property, so the annotations, not member order, decide the JSON
 * layout. Keys the class does not declare pass through additionalProperties and are written back
 * after the declared ones.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ID",
    "Kod",
    "Ad",
    "AdEn",
    "OtobusSeyahatUyari",
    "OtobusSeyahatUyariEn",
    "AramaAnahtarlari"
})
public class CountryWithWarning implements Serializable{

    @JsonProperty("ID")
    private int id;
    @JsonProperty("Kod")
    private String kod;
    // These fields begin with a capital letter to match their JSON keys; the explicit
    // @JsonProperty names stop Jackson from deriving lower-cased names such as "ad" from the
    // getters.
    @JsonProperty("Ad")
    private String Ad;
    @JsonProperty("AdEn")
    private String AdEn;
    @JsonProperty("OtobusSeyahatUyari")
    private String OtobusSeyahatUyari;
    @JsonProperty("OtobusSeyahatUyariEn")
    private String OtobusSeyahatUyariEn;
    // Stored as one String exactly as received; no splitting or parsing is done here.
    @JsonProperty("AramaAnahtarlari")
    private String AramaAnahtarlari;
    // Receives every undeclared key through setAdditionalProperty; a repeated key keeps only its
    // last value.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("Ad")
    public String getAd() {
        return Ad;
    }

    @JsonProperty("AdEn")
    public String getAdEn() {
        return AdEn;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("AramaAnahtarlari")
    public String getAramaAnahtarlari() {
        return AramaAnahtarlari;
    }

    // ID is a primitive, so a record without it reports 0 and still writes "ID": 0 despite
    // NON_NULL.
    @JsonProperty("ID")
    public int getId() {
        return id;
    }

    @JsonProperty("Kod")
    public String getKod() {
        return kod;
    }

    @JsonProperty("OtobusSeyahatUyari")
    public String getOtobusSeyahatUyari() {
        return OtobusSeyahatUyari;
    }

    @JsonProperty("OtobusSeyahatUyariEn")
    public String getOtobusSeyahatUyariEn() {
        return OtobusSeyahatUyariEn;
    }

    @JsonProperty("Ad")
    public void setAd(String Ad) {
        this.Ad = Ad;
    }

    @JsonProperty("AdEn")
    public void setAdEn(String AdEn) {
        this.AdEn = AdEn;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("AramaAnahtarlari")
    public void setAramaAnahtarlari(String AramaAnahtarlari) {
        this.AramaAnahtarlari = AramaAnahtarlari;
    }

    @JsonProperty("ID")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("Kod")
    public void setKod(String kod) {
        this.kod = kod;
    }

    @JsonProperty("OtobusSeyahatUyari")
    public void setOtobusSeyahatUyari(String OtobusSeyahatUyari) {
        this.OtobusSeyahatUyari = OtobusSeyahatUyari;
    }

    @JsonProperty("OtobusSeyahatUyariEn")
    public void setOtobusSeyahatUyariEn(String OtobusSeyahatUyariEn) {
        this.OtobusSeyahatUyariEn = OtobusSeyahatUyariEn;
    }

}
