/*
 * Maps a route entry to and from JSON through Jackson: two code strings, a Tarih string, and a
 * list of IdoSegment objects under the JSON name Segment. Unknown properties go into an any-setter
 * map and come back out through the any-getter. Null values are dropped from output, and the four
 * declared names are written first, in the listed order.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL omits a null list but still writes an empty one as [], so a fresh object outputs
 * Segment as an empty array, while one given null omits the key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "NeredenKod",
        "NereyeKod",
        "Tarih",
        "Segment"
})
public class IdoParkur implements Serializable {

    @JsonProperty("NeredenKod")
    private String neredenKod;
    @JsonProperty("NereyeKod")
    private String nereyeKod;
    @JsonProperty("Tarih")
    private String tarih;
    // Starts as an empty list so getSegments is non-null on a new object; the Java name is plural
    // while the JSON key is the singular Segment.
    @JsonProperty("Segment")
    private ArrayList< IdoSegment> segments = new ArrayList<>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    public IdoParkur() {
    }

    /**
     *
     * @return
     * The additionalProperties
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     *
     * @return
     * The NeredenKod
     */
    @JsonProperty("NeredenKod")
    public String getNeredenKod() {
        return neredenKod;
    }

    /**
     *
     * @return
     * The NereyeKod
     */
    @JsonProperty("NereyeKod")
    public String getNereyeKod() {
        return nereyeKod;
    }

    /**
     *
     * @return
     * The Segment
     */
    @JsonProperty("Segment")
    public ArrayList< IdoSegment> getSegments() {
        // Returns the list itself, so adding to it changes this object.
        return segments;
    }

    /**
     *
     * @return
     * The Tarih
     */
    @JsonProperty("Tarih")
    public String getTarih() {
        return tarih;
    }

    /**
     *
     * @param name
     * The property name
     * @param value
     * The property value
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Repeated unknown keys overwrite earlier values.
        this.additionalProperties.put(name, value);
    }

    /**
     *
     * @param NeredenKod
     * The NeredenKod
     */
    @JsonProperty("NeredenKod")
    public void setNeredenKod(String NeredenKod) {
        this.neredenKod = NeredenKod;
    }

    /**
     *
     * @param NereyeKod
     * The NereyeKod
     */
    @JsonProperty("NereyeKod")
    public void setNereyeKod(String NereyeKod) {
        this.nereyeKod = NereyeKod;
    }

    /**
     *
     * @param Segment
     * The Segment
     */
    @JsonProperty("Segment")
    public void setSegments( ArrayList< IdoSegment> Segment) {
        // Replaces the list reference rather than copying into it; passing null makes getSegments
        // return null.
        this.segments = Segment;
    }

    /**
     *
     * @param Tarih
     * The Tarih
     */
    @JsonProperty("Tarih")
    public void setTarih(String Tarih) {
        this.tarih = Tarih;
    }


}
