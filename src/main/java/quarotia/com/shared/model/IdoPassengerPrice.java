/*
 * Holds one JSON object with the keys YolcuTip, YolcuTipKod, YolcuSayi, NetFiyat and ServisUcret,
 * which Jackson maps through the annotated getters and setters. Any other key it meets goes into
 * additionalProperties, so that key is written back out on serialization. The list in
 * IdoPassengerPrices is made of these objects. NON_NULL drops only the two String fields when they
 * are null; the double and int fields are primitives and are always written, as 0 or 0.0 when
 * never set.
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
    "YolcuTip",
    "YolcuTipKod",
    "YolcuSayi",
    "NetFiyat",
    "ServisUcret"
})
public class IdoPassengerPrice implements Serializable{

    @JsonProperty("NetFiyat")
    private double netFiyat;
    @JsonProperty("ServisUcret")
    private double servisUcret;
    @JsonProperty("YolcuSayi")
    private int yolcuSayi;
    @JsonProperty("YolcuTip")
    private String yolcuTip;
    @JsonProperty("YolcuTipKod")
    private String yolcuTipKod;
    // Filled by setAdditionalProperty for every key not listed in the property order. @JsonIgnore
    // keeps the map itself from being written as a key, while @JsonAnyGetter flattens its entries
    // into the same JSON object. The getter returns this live map, so changes a caller makes to it
    // are serialized.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("NetFiyat")
    public double getNetFiyat() {
        return netFiyat;
    }

    @JsonProperty("ServisUcret")
    public double getServisUcret() {
        return servisUcret;
    }

    @JsonProperty("YolcuSayi")
    public int getYolcuSayi() {
        return yolcuSayi;
    }

    @JsonProperty("YolcuTip")
    public String getYolcuTip() {
        return yolcuTip;
    }

    @JsonProperty("YolcuTipKod")
    public String getYolcuTipKod() {
        return yolcuTipKod;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("NetFiyat")
    public void setNetFiyat(double netFiyat) {
        this.netFiyat = netFiyat;
    }

    @JsonProperty("ServisUcret")
    public void setServisUcret(double servisUcret) {
        this.servisUcret = servisUcret;
    }

    @JsonProperty("YolcuSayi")
    public void setYolcuSayi(int yolcuSayi) {
        this.yolcuSayi = yolcuSayi;
    }

    @JsonProperty("YolcuTip")
    public void setYolcuTip(String yolcuTip) {
        this.yolcuTip = yolcuTip;
    }

    @JsonProperty("YolcuTipKod")
    public void setYolcuTipKod(String yolcuTipKod) {
        this.yolcuTipKod = yolcuTipKod;
    }

}
