/*
 * Wraps the UcretSecenek array into an ArrayList of IdoPrice, one per element in input order, and
 * keeps any other key in additionalProperties; IdoSegment holds this object under UcretSecenekler.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "UcretSecenek"
})
public class IdoPrices implements Serializable{

    private ArrayList<IdoPrice> prices;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Returns the list itself, not a copy, so edits by a caller change what is serialized; it is
    // null if the key was absent, and then NON_NULL leaves it out.
    @JsonProperty("UcretSecenek")
    public ArrayList<IdoPrice> getPrices() {
        return prices;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("UcretSecenek")
    public void setPrices(ArrayList<IdoPrice> prices) {
        this.prices = prices;
    }

}
