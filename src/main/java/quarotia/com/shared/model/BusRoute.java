/*
 * Maps a three-key route record to fields through Jackson, converting the VAris text to a boolean
 * as it is read. It does not implement Serializable and has no any-setter for unknown keys.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import app.common.util.parse.BoolParser;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "P_Varis",
    "Ara_Nokta",
    "VAris"
})
public class BusRoute {

    @JsonProperty("P_Varis")
    private int pVaris;
    @JsonProperty("Ara_Nokta")
    private String araNokta;
    // The JSON key is spelled VAris with a capital A, and both reading and writing use exactly
    // that spelling.
    @JsonProperty("VAris")
    private boolean varis;

    /**
     * 
     * @return
     *     The pVaris
     */
    @JsonProperty("P_Varis")
    public int getpVaris() {
        return pVaris;
    }

    /**
     * 
     * @param pVaris
     *     The P_Varis
     */
    @JsonProperty("P_Varis")
    public void setpVaris(int pVaris) {
        this.pVaris = pVaris;
    }

    /**
     * 
     * @return
     *     The araNokta
     */
    @JsonProperty("Ara_Nokta")
    public String getAraNokta() {
        return araNokta;
    }

    /**
     * 
     * @param araNokta
     *     The Ara_Nokta
     */
    @JsonProperty("Ara_Nokta")
    public void setAraNokta(String araNokta) {
        this.araNokta = araNokta;
    }

    /**
     * 
     * @return
     *     The varis
     */
    @JsonProperty("VAris")
    public boolean isVaris() {
        return varis;
    }

    /**
     * 
     * @param varis
     *     The VAris
     */
    @JsonProperty("VAris")
    public void setVaris(String varis) {
        // The input arrives as text and BoolParser.parseBoolean reduces it to a boolean; isVaris
        // then writes a JSON boolean, so the written form can differ from what was read.
        this.varis = BoolParser.parseBoolean(varis);
    }

}
