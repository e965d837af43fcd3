/*
 * Holds one search record as flat JSON with string values, read and written through Jackson. Each
 * listed key is tied to a private field by @JsonProperty on the field and on both its accessors.
 * Any key outside that list goes into a map, so it survives a read followed by a write. Null
 * fields are left out of the output, and the listed keys are written in the declared order. No
 * setter checks its input: each stores what it is given, null included.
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
 * With NON_NULL, a field that was never set, or was set to null, is omitted entirely rather than
 * written as a JSON null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "@Nereden",
    "@Nereye",
    "@Arac",
    "@Zaman",
    "@ZamanTarihi",
    "Bulunamayan",
    "@IlkAranan",
    "@NeredenID",
    "@NereyeID",
    "@AracID",
    "@ZamanID",
    "@KaraNereden",
    "@KaraNereye",
    "@HavaNereden",
    "@HavaNereye",
    "@DenizNereden",
    "@DenizNereye"
})
public class SearchResult {

    // Field, getter and setter all carry the same explicit name, so Jackson merges them into one
    // property. The getX0040 accessor names never reach the JSON.
    @JsonProperty("@Nereden")
    private String nereden;
    @JsonProperty("@Nereye")
    private String nereye;
    @JsonProperty("@Arac")
    private String arac;
    @JsonProperty("@Zaman")
    private String zaman;
    @JsonProperty("@ZamanTarihi")
    private String zamanTarihi;
    // Unlike every other key, this one has no '@' prefix. Incoming JSON must use exactly
    // "Bulunamayan" to land in this field.
    @JsonProperty("Bulunamayan")
    private String bulunamayan;
    @JsonProperty("@IlkAranan")
    private String ilkAranan;
    @JsonProperty("@NeredenID")
    private String neredenID;
    @JsonProperty("@NereyeID")
    private String nereyeID;
    @JsonProperty("@AracID")
    private String aracID;
    @JsonProperty("@ZamanID")
    private String zamanID;
    @JsonProperty("@KaraNereden")
    private String karaNereden;
    @JsonProperty("@KaraNereye")
    private String karaNereye;
    @JsonProperty("@HavaNereden")
    private String havaNereden;
    @JsonProperty("@HavaNereye")
    private String havaNereye;
    @JsonProperty("@DenizNereden")
    private String denizNereden;
    @JsonProperty("@DenizNereye")
    private String denizNereye;
    
    // Marked ignored so the map is not written as a nested "additionalProperties" object. Its
    // entries are instead flattened into the top level by the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();
    
    // Returns the live map rather than a copy, so changes a caller makes here show up in the next
    // serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // The explicit name is what links this getter to the field. Without it, Jackson would expose
    // the value under a name derived from the method.
    @JsonProperty("@Nereden")
    public String getX0040Nereden() {
        return nereden;
    }

    @JsonProperty("@Nereye")
    public String getX0040Nereye() {
        return nereye;
    }

    @JsonProperty("@Arac")
    public String getX0040Arac() {
        return arac;
    }

    @JsonProperty("@Zaman")
    public String getX0040Zaman() {
        return zaman;
    }

    @JsonProperty("@ZamanTarihi")
    public String getX0040ZamanTarihi() {
        return zamanTarihi;
    }

    @JsonProperty("Bulunamayan")
    public String getBulunamayan() {
        return bulunamayan;
    }

    @JsonProperty("@IlkAranan")
    public String getX0040IlkAranan() {
        return ilkAranan;
    }

    @JsonProperty("@NeredenID")
    public String getX0040NeredenID() {
        return neredenID;
    }

    @JsonProperty("@NereyeID")
    public String getX0040NereyeID() {
        return nereyeID;
    }

    @JsonProperty("@AracID")
    public String getX0040AracID() {
        return aracID;
    }

    @JsonProperty("@ZamanID")
    public String getX0040ZamanID() {
        return zamanID;
    }

    @JsonProperty("@KaraNereden")
    public String getX0040KaraNereden() {
        return karaNereden;
    }

    @JsonProperty("@KaraNereye")
    public String getX0040KaraNereye() {
        return karaNereye;
    }

    @JsonProperty("@HavaNereden")
    public String getX0040HavaNereden() {
        return havaNereden;
    }

    @JsonProperty("@HavaNereye")
    public String getX0040HavaNereye() {
        return havaNereye;
    }

    @JsonProperty("@DenizNereden")
    public String getX0040DenizNereden() {
        return denizNereden;
    }

    @JsonProperty("@DenizNereye")
    public String getX0040DenizNereye() {
        return denizNereye;
    }
    
    // Jackson calls this for each incoming key that matches no declared property, instead of
    // failing on it. A repeated key overwrites the earlier value, so the last one wins.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
    

    @JsonProperty("@Nereden")
    public void setX0040Nereden(String nereden) {
        this.nereden = nereden;
    }

    @JsonProperty("@Nereye")
    public void setX0040Nereye(String nereye) {
        this.nereye = nereye;
    }

    @JsonProperty("@Arac")
    public void setX0040Arac(String arac) {
        this.arac = arac;
    }

    @JsonProperty("@Zaman")
    public void setX0040Zaman(String zaman) {
        this.zaman = zaman;
    }

    @JsonProperty("@ZamanTarihi")
    public void setX0040ZamanTarihi(String zamanTarihi) {
        this.zamanTarihi = zamanTarihi;
    }

    @JsonProperty("Bulunamayan")
    public void setBulunamayan(String bulunamayan) {
        this.bulunamayan = bulunamayan;
    }

    @JsonProperty("@IlkAranan")
    public void setX0040IlkAranan(String ilkAranan) {
        this.ilkAranan = ilkAranan;
    }

    @JsonProperty("@NeredenID")
    public void setX0040NeredenID(String neredenID) {
        this.neredenID = neredenID;
    }

    @JsonProperty("@NereyeID")
    public void setX0040NereyeID(String nereyeID) {
        this.nereyeID = nereyeID;
    }

    @JsonProperty("@AracID")
    public void setX0040AracID(String aracID) {
        this.aracID = aracID;
    }

    @JsonProperty("@ZamanID")
    public void setX0040ZamanID(String zamanID) {
        this.zamanID = zamanID;
    }

    @JsonProperty("@KaraNereden")
    public void setX0040KaraNereden(String karaNereden) {
        this.karaNereden = karaNereden;
    }

    @JsonProperty("@KaraNereye")
    public void setX0040KaraNereye(String karaNereye) {
        this.karaNereye = karaNereye;
    }

    @JsonProperty("@HavaNereden")
    public void setX0040HavaNereden(String havaNereden) {
        this.havaNereden = havaNereden;
    }

    @JsonProperty("@HavaNereye")
    public void setX0040HavaNereye(String havaNereye) {
        this.havaNereye = havaNereye;
    }

    @JsonProperty("@DenizNereden")
    public void setX0040DenizNereden(String denizNereden) {
        this.denizNereden = denizNereden;
    }

    // Like every setter here, it stores the argument unchanged. Passing null removes the key from
    // the next serialized output.
    @JsonProperty("@DenizNereye")
    public void setX0040DenizNereye(String denizNereye) {
        this.denizNereye = denizNereye;
    }
    
}
