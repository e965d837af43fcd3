/*
 * Wraps the array found under the key YolcuUcret into an ArrayList of IdoPassengerPrice, one entry
 * per element, and keeps any other key in additionalProperties so it is written back out; IdoPrice
 * holds this wrapper under YolcuUcretler.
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
    "YolcuUcret"
})
public class IdoPassengerPrices  implements Serializable{

    // Carries no annotation of its own; the name YolcuUcret comes from the getter and setter, and
    // NON_NULL leaves the key out when the list is null.
    private ArrayList<IdoPassengerPrice> prices;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("YolcuUcret")
    public ArrayList<IdoPassengerPrice> getPrices() {
        return prices;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("YolcuUcret")
    public void setPrices(ArrayList<IdoPassengerPrice> prices) {
        this.prices = prices;
    }

}
