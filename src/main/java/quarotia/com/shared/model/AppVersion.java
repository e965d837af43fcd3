/*
 * Jackson holder for two Android version strings taken from JSON. Keys it does not declare are
 * collected in a map through the any-setter and written back out through the any-getter.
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

public class AppVersion {

    /**
     * The inclusion and ordering annotations sit on this field, not on the class.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("AndroidGuncelVersiyon")
    @JsonPropertyOrder({
            "AndroidGuncelVersiyon",
            "AndroidMinVersiyon"
    })
    private String androidGuncelVersiyon;
    /**
     * Kept as raw text; nothing in this class parses or compares versions.
     */
    @JsonProperty("AndroidMinVersiyon")
    private String androidMinVersiyon;
    /**
     * Collects undeclared JSON keys; JsonIgnore keeps the map from being treated as a property
     * itself.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("AndroidGuncelVersiyon")
    public String getAndroidGuncelVersiyon() {
        return androidGuncelVersiyon;
    }

    @JsonProperty("AndroidMinVersiyon")
    public String getAndroidMinVersiyon() {
        return androidMinVersiyon;
    }

    /**
     * Called for each unknown key while reading; a duplicate key keeps only the last value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("AndroidGuncelVersiyon")
    public void setAndroidGuncelVersiyon(String androidGuncelVersiyon) {
        this.androidGuncelVersiyon = androidGuncelVersiyon;
    }

    @JsonProperty("AndroidMinVersiyon")
    public void setAndroidMinVersiyon(String androidMinVersiyon) {
        this.androidMinVersiyon = androidMinVersiyon;
    }

}
