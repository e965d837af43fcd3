/*
 * Binds one JSON object with six known keys to typed fields through Jackson, and keeps any other
 * keys so they can be written back out. On reading, each known key goes to its annotated setter
 * and each unknown key goes to setAdditionalProperty. On writing, the known keys come out in the
 * declared order, followed by the collected extras at the same level.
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
 * NON_NULL leaves out Kur, PoliceNo or Tarih only while they are null; the two int fields and the
 * double can never be null, so they are always written, as 0 or 0.0 when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Id",
    "PoliceNo",
    "Tarih",
    "ToplamUcret",
    "Kur",
    "DurumId"
})
public class PNRInsurance {

    @JsonProperty("DurumId")
    private int durumId;
    @JsonProperty("Id")
    private int id;
    @JsonProperty("Kur")
    private String kur;
    @JsonProperty("PoliceNo")
    private String policeNo;
    @JsonProperty("Tarih")
    private String tarih;
    @JsonProperty("ToplamUcret")
    private double toplamUcret;
    // Excluded as a property of its own so the extras are not nested under an additionalProperties
    // key; Jackson reaches the map only through the any-getter and any-setter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("DurumId")
    public int getDurumId() {
        return durumId;
    }

    @JsonProperty("Id")
    public int getId() {
        return id;
    }

    @JsonProperty("Kur")
    public String getKur() {
        return kur;
    }

    @JsonProperty("PoliceNo")
    public String getPoliceNo() {
        return policeNo;
    }

    @JsonProperty("Tarih")
    public String getTarih() {
        return tarih;
    }

    @JsonProperty("ToplamUcret")
    public double getToplamUcret() {
        return toplamUcret;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("DurumId")
    public void setDurumId(int durumId) {
        this.durumId = durumId;
    }

    @JsonProperty("Id")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("Kur")
    public void setKur(String kur) {
        this.kur = kur;
    }

    @JsonProperty("PoliceNo")
    public void setPoliceNo(String policeNo) {
        this.policeNo = policeNo;
    }

    @JsonProperty("Tarih")
    public void setTarih(String tarih) {
        this.tarih = tarih;
    }

    @JsonProperty("ToplamUcret")
    public void setToplamUcret(double toplamUcret) {
        this.toplamUcret = toplamUcret;
    }
}
