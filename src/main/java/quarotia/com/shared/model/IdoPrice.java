/*
 * Maps one element of the UcretSecenek array. The class, price, seat and cabin codes are Strings,
 * KoltukAdet is an int, ToplamUcret is a double, and a nested IdoPassengerPrices is read from
 * YolcuUcretler. Jackson goes through the annotated setters when reading and the annotated getters
 * when writing, in the order the annotation lists, and keeps unknown keys in additionalProperties.
 * IdoPrices holds a list of these, and IdoTicketWrapper keeps two of them as fromPrice and
 * returnPrice.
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
    "SinifAd",
    "SinifKod",
    "FiyatKod",
    "AracFiyatKod",
    "KoltukSinifKod",
    "KabinSinifKod",
    "KoltukAdet",
    "ToplamUcret",
    "YolcuUcretler"
})
public class IdoPrice implements Serializable{

    @JsonProperty("AracFiyatKod")
    private String aracFiyatKod;
    @JsonProperty("FiyatKod")
    private String fiyatKod;
    @JsonProperty("KabinSinifKod")
    private String kabinSinifKod;
    // A primitive, so a missing KoltukAdet key leaves 0 and NON_NULL still writes it; a reader of
    // the output cannot tell a sent 0 from no value.
    @JsonProperty("KoltukAdet")
    private int koltukAdet;
    @JsonProperty("KoltukSinifKod")
    private String koltukSinifKod;
    @JsonProperty("SinifAd")
    private String sinifAd;
    @JsonProperty("SinifKod")
    private String sinifKod;
    // Stored as given; nothing here checks it against the NetFiyat and ServisUcret values in
    // yolcuUcretler, so the total and the per-passenger figures come independently from the input.
    @JsonProperty("ToplamUcret")
    private double toplamUcret;
    // A nested object, not an array: the YolcuUcretler value must itself be an object whose
    // YolcuUcret key holds the passenger list, so the path to one entry is
    // YolcuUcretler.YolcuUcret[i].
    @JsonProperty("YolcuUcretler")
    private IdoPassengerPrices yolcuUcretler;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("AracFiyatKod")
    public String getAracFiyatKod() {
        return aracFiyatKod;
    }

    @JsonProperty("FiyatKod")
    public String getFiyatKod() {
        return fiyatKod;
    }

    @JsonProperty("KabinSinifKod")
    public String getKabinSinifKod() {
        return kabinSinifKod;
    }

    @JsonProperty("KoltukAdet")
    public int getKoltukAdet() {
        return koltukAdet;
    }

    @JsonProperty("KoltukSinifKod")
    public String getKoltukSinifKod() {
        return koltukSinifKod;
    }

    @JsonProperty("SinifAd")
    public String getSinifAd() {
        return sinifAd;
    }

    @JsonProperty("SinifKod")
    public String getSinifKod() {
        return sinifKod;
    }

    @JsonProperty("ToplamUcret")
    public double getToplamUcret() {
        return toplamUcret;
    }

    // Returns the held reference, which is null when YolcuUcretler was absent, so callers must
    // check it before calling getPrices on it.
    @JsonProperty("YolcuUcretler")
    public IdoPassengerPrices getYolcuUcretler() {
        return yolcuUcretler;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("AracFiyatKod")
    public void setAracFiyatKod(String aracFiyatKod) {
        this.aracFiyatKod = aracFiyatKod;
    }

    @JsonProperty("FiyatKod")
    public void setFiyatKod(String fiyatKod) {
        this.fiyatKod = fiyatKod;
    }

    @JsonProperty("KabinSinifKod")
    public void setKabinSinifKod(String kabinSinifKod) {
        this.kabinSinifKod = kabinSinifKod;
    }

    @JsonProperty("KoltukAdet")
    public void setKoltukAdet(int koltukAdet) {
        this.koltukAdet = koltukAdet;
    }

    @JsonProperty("KoltukSinifKod")
    public void setKoltukSinifKod(String koltukSinifKod) {
        this.koltukSinifKod = koltukSinifKod;
    }

    @JsonProperty("SinifAd")
    public void setSinifAd(String sinifAd) {
        this.sinifAd = sinifAd;
    }

    @JsonProperty("SinifKod")
    public void setSinifKod(String sinifKod) {
        this.sinifKod = sinifKod;
    }

    @JsonProperty("ToplamUcret")
    public void setToplamUcret(double toplamUcret) {
        this.toplamUcret = toplamUcret;
    }

    @JsonProperty("YolcuUcretler")
    public void setYolcuUcretler(IdoPassengerPrices yolcuUcretler) {
        this.yolcuUcretler = yolcuUcretler;
    }

}
