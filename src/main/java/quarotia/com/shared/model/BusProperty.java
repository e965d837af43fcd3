/*
 * Holds one feature entry that Jackson reads from JSON, mapping the four O_Tip_Ozellik keys onto
 * an int and three strings and writing them back in the declared order. There is no any-setter, so
 * keys outside these four are not kept; the mapper's own unknown-property setting decides how they
 * are handled.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * Null strings are left out of the output; ozellikIndex is an int, so it is always written, as 0
 * when it was never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "O_Tip_Ozellik",
    "O_Tip_Ozellik_Aciklama",
    "O_Tip_Ozellik_Detay",
    "O_Tip_Ozellik_Icon"
})
public class BusProperty implements Serializable {

    // The annotation fixes the JSON key, so renaming the Java field or its accessors leaves the
    // wire name O_Tip_Ozellik unchanged.
    @JsonProperty("O_Tip_Ozellik")
    private int ozellikIndex;
    @JsonProperty("O_Tip_Ozellik_Aciklama")
    private String aciklama;
    @JsonProperty("O_Tip_Ozellik_Detay")
    private String detay;
    // Held as plain text; nothing here checks or loads it.
    @JsonProperty("O_Tip_Ozellik_Icon")
    private String icon;

    /**
     * 
     * @return
     *     The ozellikIndex
     */
    @JsonProperty("O_Tip_Ozellik")
    public int getOzellikIndex() {
        return ozellikIndex;
    }

    /**
     * 
     * @param ozellikIndex
     *     The O_Tip_Ozellik
     */
    @JsonProperty("O_Tip_Ozellik")
    public void setOzellikIndex(int ozellikIndex) {
        this.ozellikIndex = ozellikIndex;
    }

    /**
     * 
     * @return
     *     The aciklama
     */
    @JsonProperty("O_Tip_Ozellik_Aciklama")
    public String getAciklama() {
        return aciklama;
    }

    /**
     * 
     * @param aciklama
     *     The O_Tip_Ozellik_Aciklama
     */
    @JsonProperty("O_Tip_Ozellik_Aciklama")
    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    /**
     * 
     * @return
     *     The detay
     */
    @JsonProperty("O_Tip_Ozellik_Detay")
    public String getDetay() {
        return detay;
    }

    /**
     * 
     * @param detay
     *     The O_Tip_Ozellik_Detay
     */
    @JsonProperty("O_Tip_Ozellik_Detay")
    public void setDetay(String detay) {
        this.detay = detay;
    }

    /**
     * 
     * @return
     *     The icon
     */
    @JsonProperty("O_Tip_Ozellik_Icon")
    public String getIcon() {
        return icon;
    }

    /**
     * 
     * @param icon
     *     The O_Tip_Ozellik_Icon
     */
    @JsonProperty("O_Tip_Ozellik_Icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

}
