/*
 * Binds a three-key JSON record with Jackson: the annotated keys are read through the setters and
 * written in ID, Ulke, Kod order, with null strings omitted. Any other key is kept in
 * additionalProperties and written back along with them.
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
    "ID",
    "Ulke",
    "Kod"
})
public class Country implements Serializable{

    // The accessors are getID and setID, but the annotations alone fix the JSON key as "ID"; being
    // an int, it reads as 0 when absent and is still written.
    @JsonProperty("ID")
    private int iD;
    @JsonProperty("Ulke")
    private String ulke;
    @JsonProperty("Kod")
    private String kod;
    // The getter hands out this live map, so entries added by callers are written with the record.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("ID")
    public int getID() {
        return iD;
    }

    @JsonProperty("ID")
    public void setID(int iD) {
        this.iD = iD;
    }

    @JsonProperty("Ulke")
    public String getUlke() {
        return ulke;
    }

    @JsonProperty("Ulke")
    public void setUlke(String ulke) {
        this.ulke = ulke;
    }

    @JsonProperty("Kod")
    public String getKod() {
        return kod;
    }

    @JsonProperty("Kod")
    public void setKod(String kod) {
        this.kod = kod;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
