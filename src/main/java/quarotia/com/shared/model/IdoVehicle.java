/*
 * Binds a JSON object with the keys "Kod", "Ad" and "YolcuKapasite" to typed fields with Jackson,
 * and keeps every other key in a side map. On reading, Jackson sends each known key through its
 * annotated setter and each unknown key through setAdditionalProperty. On writing, it emits the
 * annotated getters and the map entries together as one flat object, in the order that
 * @JsonPropertyOrder sets.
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
        "Kod",
        "Ad",
        "YolcuKapasite"
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IdoVehicle implements Serializable {

    @JsonProperty("Ad")
    private String ad;
    @JsonProperty("Kod")
    private String kod;
    // This is a primitive int, so a missing key leaves 0. Because NON_NULL can never skip a
    // primitive, that 0 is written back out.
    @JsonProperty("YolcuKapasite")
    private int yolcuKapasite;
    // The any-setter fills this map. @JsonIgnore stops the map itself from appearing as a nested
    // "additionalProperties" key; its entries are emitted only through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The ad
     */
    @JsonProperty("Ad")
    public String getAd() {
        return ad;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so any entry a caller puts here is written out as a top-level key.
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The kod
     */
    @JsonProperty("Kod")
    public String getKod() {
        return kod;
    }

    /**
     * 
     * @return
     *     The yolcuKapasite
     */
    @JsonProperty("YolcuKapasite")
    public int getYolcuKapasite() {
        return yolcuKapasite;
    }

    /**
     * 
     * @param ad
     *     The ad
     */
    @JsonProperty("Ad")
    public void setAd(String ad) {
        this.ad = ad;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // If an unknown key appears twice, put keeps only the later value.
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param kod
     *     The kod
     */
    @JsonProperty("Kod")
    public void setKod(String kod) {
        this.kod = kod;
    }

    /**
     * 
     * @param yolcuKapasite
     *     The yolcuKapasite
     */
    @JsonProperty("YolcuKapasite")
    public void setYolcuKapasite(int yolcuKapasite) {
        this.yolcuKapasite = yolcuKapasite;
    }

}
