/*
 * Binds a three-key JSON object ("ToplamUcret", "Kur", "Sonuc") with Jackson and keeps any other
 * key in a side map. Known keys pass through the annotated setters and everything else through
 * setAdditionalProperty. On output the getters and the map entries are merged into one flat object
 * in the listed order.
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

@JsonPropertyOrder({
        "ToplamUcret",
        "Kur",
        "Sonuc"
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Insurance implements Serializable {

    // Held as a double, so a missing key gives 0.0. That 0.0 is still written, since NON_NULL
    // skips no primitive.
    @JsonProperty("ToplamUcret")
    private double toplamUcret;
    @JsonProperty("Kur")
    private String kur;
    // A primitive boolean, so an absent key reads as false and cannot be told apart from a sent
    // false. The getter is named isSonuc and is bound to "Sonuc" only through its annotation.
    @JsonProperty("Sonuc")
    private boolean sonuc;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so entries put here by a caller appear in the output as top-level
        // keys.
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The kur
     */
    @JsonProperty("Kur")
    public String getKur() {
        return kur;
    }

    /**
     * 
     * @return
     *     The toplamUcret
     */
    @JsonProperty("ToplamUcret")
    public double getToplamUcret() {
        return toplamUcret;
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

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param kur
     *     The Kur
     */
    @JsonProperty("Kur")
    public void setKur(String kur) {
        this.kur = kur;
    }

    /**
     * 
     * @param sonuc
     *     The Sonuc
     */
    @JsonProperty("Sonuc")
    public void setSonuc(boolean sonuc) {
        this.sonuc = sonuc;
    }

    /**
     * 
     * @param toplamUcret
     *     The ToplamUcret
     */
    @JsonProperty("ToplamUcret")
    public void setToplamUcret(double toplamUcret) {
        this.toplamUcret = toplamUcret;
    }

}
