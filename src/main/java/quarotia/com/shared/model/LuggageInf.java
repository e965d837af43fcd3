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
 * Output key order comes from this list, not from field declaration order.
 */
@JsonPropertyOrder({
        "YolcuTip",
        "SegmentNereden",
        "SegmentNereye",
        "BagajMiktar",
        "BagajBirim"
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LuggageInf implements Serializable {

    // Boxed Integer, so it stays null until set and is then left out under NON_NULL.
    @JsonProperty("YolcuTip")
    private Integer yolcuTip;
    @JsonProperty("SegmentNereden")
    private String segmentNereden;
    @JsonProperty("SegmentNereye")
    private String segmentNereye;
    @JsonProperty("BagajMiktar")
    private String bagajMiktar;
    @JsonProperty("BagajBirim")
    private String bagajBirim;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Live map; entries added here are flattened into the top-level JSON on output.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The bagajBirim
     */
    @JsonProperty("BagajBirim")
    public String getBagajBirim() {
        return bagajBirim;
    }

    /**
     * 
     * @return
     *     The bagajMiktar
     */
    @JsonProperty("BagajMiktar")
    public String getBagajMiktar() {
        return bagajMiktar;
    }

    /**
     * 
     * @return
     *     The segmentNereden
     */
    @JsonProperty("SegmentNereden")
    public String getSegmentNereden() {
        return segmentNereden;
    }

    /**
     * 
     * @return
     *     The segmentNereye
     */
    @JsonProperty("SegmentNereye")
    public String getSegmentNereye() {
        return segmentNereye;
    }

    /**
     * 
     * @return
     *     The yolcuTip
     */
    @JsonProperty("YolcuTip")
    public Integer getYolcuTip() {
        return yolcuTip;
    }

    // Collects keys with no declared property so they don't fail parsing; a repeated key keeps the
    // last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param bagajBirim
     *     The bagajBirim
     */
    @JsonProperty("BagajBirim")
    public void setBagajBirim(String bagajBirim) {
        this.bagajBirim = bagajBirim;
    }

    /**
     * 
     * @param bagajMiktar
     *     The bagajMiktar
     */
    @JsonProperty("BagajMiktar")
    public void setBagajMiktar(String bagajMiktar) {
        this.bagajMiktar = bagajMiktar;
    }

    /**
     * 
     * @param segmentNereden
     *     The segmentNereden
     */
    @JsonProperty("SegmentNereden")
    public void setSegmentNereden(String segmentNereden) {
        this.segmentNereden = segmentNereden;
    }

    /**
     * 
     * @param segmentNereye
     *     The segmentNereye
     */
    @JsonProperty("SegmentNereye")
    public void setSegmentNereye(String segmentNereye) {
        this.segmentNereye = segmentNereye;
    }

    /**
     * 
     * @param yolcuTip
     *     The yolcuTip
     */
    @JsonProperty("YolcuTip")
    public void setYolcuTip(String yolcuTip) {
        // Parses the text into an Integer; null or "" leaves it null. Non-numeric input such as "A"
        // throws NumberFormatException, which aborts deserialization of the whole object. Text comes
        // in but getYolcuTip writes a number, e.g. "1" in, 1 out.
        this.yolcuTip = (yolcuTip == null || yolcuTip.isEmpty()) ? null : Integer.parseInt(yolcuTip);
    }


}
