/*
 * Maps a JSON object with PNR into pnr and Sonuc into sonuc. Every other key goes to
 * additionalProperties because no field is declared for it; that includes the Ebilet1 to Ebilet7
 * and RezervasyonOpsiyon names listed in the property order. IdoTicketWrapper stores one of these.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import app.common.util.parse.BoolParser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Sonuc",
    "PNR",
    "Ebilet1",
    "Ebilet2",
    "Ebilet3",
    "Ebilet4",
    "Ebilet5",
    "Ebilet6",
    "Ebilet7",
    "RezervasyonOpsiyon"
})
public class IdoPaymentResult implements Serializable{

    @JsonProperty("PNR")
    private String pnr;
    @JsonProperty("Sonuc")
    private boolean sonuc;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("PNR")
    public String getPnr() {
        return pnr;
    }

    @JsonProperty("Sonuc")
    public boolean isSonuc() {
        return sonuc;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("PNR")
    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    // Takes a String rather than a boolean and stores whatever BoolParser.parseBoolean makes of
    // it, so the incoming Sonuc value is handled as text; isSonuc still writes it back as a JSON
    // boolean.
    @JsonProperty("Sonuc")
    public void setSonuc(String val) {
        sonuc = BoolParser.parseBoolean(val);
    }

}
