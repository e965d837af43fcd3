/*
 * Holds one seat read from JSON by Jackson, together with runtime state that is kept out of JSON:
 * an ImageView for the seat and komsuKoltukNo. Unknown keys collect in additionalProperties
 * through the any-setter and are written back by the any-getter. clone builds a new BusSeat from
 * the JSON-mapped scalars and komsuKoltukNo, so the copy shares neither the view nor the extras
 * map with the original.
 */
package quarotia.com.shared.model;

import android.widget.ImageView;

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
    "KoltukStr",
    "KoltukNo",
    "Durum",
    "DurumYan",
    "KoltukFiyatiInternet"
})
public class BusSeat implements Serializable {

    @JsonProperty("KoltukStr")
    private String koltukStr;
    @JsonProperty("KoltukNo")
    private int koltukNo;
    // transient makes Java serialization skip the Android view, and @JsonIgnore makes Jackson skip
    // it too. After either kind of deserialization the field is null until setSeatView is called
    // again.
    @JsonIgnore
    private transient ImageView seatView;
    @JsonProperty("Durum")
    private int durum;
    @JsonProperty("DurumYan")
    private int durumYan;
    @JsonProperty("KoltukFiyatiInternet")
    private double koltukFiyatiInternet;
    // Ignored by JSON; it is 0 until code calls setKomsuKoltukNo.
    @JsonIgnore
    private int komsuKoltukNo;
    
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The koltukStr
     */
    @JsonProperty("KoltukStr")
    public String getKoltukStr() {
        return koltukStr;
    }

    /**
     * 
     * @param koltukStr
     *     The KoltukStr
     */
    @JsonProperty("KoltukStr")
    public void setKoltukStr(String koltukStr) {
        this.koltukStr = koltukStr;
    }

    /**
     * 
     * @return
     *     The koltukNo
     */
    @JsonProperty("KoltukNo")
    public int getKoltukNo() {
        return koltukNo;
    }

    /**
     * 
     * @param koltukNo
     *     The KoltukNo
     */
    @JsonProperty("KoltukNo")
    public void setKoltukNo(int koltukNo) {
        this.koltukNo = koltukNo;
    }

    /**
     * 
     * @return
     *     The durum
     */
    @JsonProperty("Durum")
    public int getDurum() {
        return durum;
    }

    /**
     * 
     * @param durum
     *     The Durum
     */
    @JsonProperty("Durum")
    public void setDurum(int durum) {
        this.durum = durum;
    }

    /**
     * 
     * @return
     *     The durumYan
     */
    @JsonProperty("DurumYan")
    public int getDurumYan() {
        return durumYan;
    }

    /**
     * 
     * @param durumYan
     *     The DurumYan
     */
    @JsonProperty("DurumYan")
    public void setDurumYan(int durumYan) {
        this.durumYan = durumYan;
    }

    /**
     * 
     * @return
     *     The koltukFiyatiInternet
     */
    @JsonProperty("KoltukFiyatiInternet")
    public double getKoltukFiyatiInternet() {
        return koltukFiyatiInternet;
    }

    /**
     * 
     * @param koltukFiyatiInternet
     *     The KoltukFiyatiInternet
     */
    @JsonProperty("KoltukFiyatiInternet")
    public void setKoltukFiyatiInternet(double koltukFiyatiInternet) {
        this.koltukFiyatiInternet = koltukFiyatiInternet;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
		// Replaces the map by reference rather than copying it. The any-setter then writes into
		// the caller's map, so that map must be non-null and mutable, or later puts fail.
		this.additionalProperties = additionalProperties;
	}

	@JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

	public ImageView getSeatView() {
		return seatView;
	}

	public void setSeatView(ImageView seatView) {
		this.seatView = seatView;
	}

	public int getKomsuKoltukNo() {
		return komsuKoltukNo;
	}

	public void setKomsuKoltukNo(int komsuKoltukNo) {
		this.komsuKoltukNo = komsuKoltukNo;
	}

	@Override
	public BusSeat clone() {
		// The copy starts with its own new, empty additionalProperties map and a null seatView;
		// only the six scalar fields set below are carried over.
		BusSeat b = new BusSeat();
		b.setDurum(this.durum);
		b.setDurumYan(this.durumYan);
		b.setKoltukFiyatiInternet(this.getKoltukFiyatiInternet());
		b.setKoltukNo(this.koltukNo);
		b.setKoltukStr(this.koltukStr);
		b.setKomsuKoltukNo(this.komsuKoltukNo);
		return b;
	}
}
