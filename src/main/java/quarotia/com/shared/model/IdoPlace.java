/*
 * Maps a JSON object with the keys Kod and Ad onto two String fields, written in that order, and
 * keeps any other key in additionalProperties so it survives a read and write; either field is
 * omitted from output when null.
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
    "Kod",
    "Ad"
})
public class IdoPlace implements Serializable{
    @JsonProperty("Ad")
    private String ad;
    @JsonProperty("Kod")
    private String kod;
    // Only setAdditionalProperty adds to it, and getAdditionalProperties returns this same map, so
    // changes a caller makes to the returned map show in the next serialization.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("Ad")
    public String getAd() {
        return ad;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("Kod")
    public String getKod() {
        return kod;
    }

    @JsonProperty("Ad")
    public void setAd(String ad) {
        this.ad = ad;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("Kod")
    public void setKod(String kod) {
        this.kod = kod;
    }

}
