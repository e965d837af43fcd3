/*
 * Holds one voyage-type record that Jackson binds, made of two strings and three prices. The price
 * setters take text and parse it with Double.parseDouble, while the getters return doubles, so
 * prices are read as strings and written as JSON numbers. Unknown keys are kept in
 * additionalProperties and written back at top level by the any-getter.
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

/**
 * NON_NULL only affects the two strings; the three doubles are always written, as 0.0 when they
 * were absent.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "SeyahatTipi",
    "SeyahatAdi",
    "BiletFiyati",
    "BiletFiyatSinifFarki",
    "BiletTekKoltukFarki"
})
public class BusVoyageType implements Serializable {

	@JsonProperty("SeyahatTipi")
    private String seyahatTipi;
    @JsonProperty("SeyahatAdi")
    private String seyahatAdi;
    @JsonProperty("BiletFiyati")
    private double biletFiyati;
    @JsonProperty("BiletFiyatSinifFarki")
    private double biletFiyatSinifFarki;
    @JsonProperty("BiletTekKoltukFarki")
    private double biletTekKoltukFarki;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The seyahatTipi
     */
    @JsonProperty("SeyahatTipi")
    public String getSeyahatTipi() {
        return seyahatTipi;
    }

    /**
     * 
     * @param seyahatTipi
     *     The SeyahatTipi
     */
    @JsonProperty("SeyahatTipi")
    public void setSeyahatTipi(String seyahatTipi) {
        this.seyahatTipi = seyahatTipi;
    }

    /**
     * 
     * @return
     *     The seyahatAdi
     */
    @JsonProperty("SeyahatAdi")
    public String getSeyahatAdi() {
        return seyahatAdi;
    }

    /**
     * 
     * @param seyahatAdi
     *     The SeyahatAdi
     */
    @JsonProperty("SeyahatAdi")
    public void setSeyahatAdi(String seyahatAdi) {
        this.seyahatAdi = seyahatAdi;
    }

    /**
     * 
     * @return
     *     The biletFiyati
     */
    @JsonProperty("BiletFiyati")
    public double getBiletFiyati() {
        return biletFiyati;
    }

    /**
     * 
     * @param biletFiyati
     *     The BiletFiyati
     */
    @JsonProperty("BiletFiyati")
    public void setBiletFiyati(String biletFiyati) {
        // Double.parseDouble accepts a dot as the decimal separator, so "45.50" stores 45.5. The
        // input "45,50" or an empty string throws NumberFormatException, and null throws
        // NullPointerException; either makes the Jackson read of the record fail.
        this.biletFiyati = Double.parseDouble(biletFiyati);
    }

    /**
     * 
     * @return
     *     The biletFiyatSinifFarki
     */
    @JsonProperty("BiletFiyatSinifFarki")
    public double getBiletFiyatSinifFarki() {
        return biletFiyatSinifFarki;
    }

    /**
     * 
     * @param biletFiyatSinifFarki
     *     The BiletFiyatSinifFarki
     */
    @JsonProperty("BiletFiyatSinifFarki")
    public void setBiletFiyatSinifFarki(String biletFiyatSinifFarki) {
        // Parsed the same way as setBiletFiyati. A missing key never calls this setter and leaves
        // 0.0, whereas an explicit JSON null reaches parseDouble and fails.
        this.biletFiyatSinifFarki = Double.parseDouble(biletFiyatSinifFarki);
    }

    /**
     * 
     * @return
     *     The biletTekKoltukFarki
     */
    @JsonProperty("BiletTekKoltukFarki")
    public double getBiletTekKoltukFarki() {
        return biletTekKoltukFarki;
    }

    /**
     * 
     * @param biletTekKoltukFarki
     *     The BiletTekKoltukFarki
     */
    @JsonProperty("BiletTekKoltukFarki")
    public void setBiletTekKoltukFarki(String biletTekKoltukFarki) {
        // Double.parseDouble trims leading and trailing whitespace first, so " 10 " stores 10.0.
        this.biletTekKoltukFarki = Double.parseDouble(biletTekKoltukFarki);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so edits made through it show up in the next write.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
