/*
 * Maps one segment object from JSON: String fields for IDs, codes, names, dates and time, plus a
 * nested IdoPrices under UcretSecenekler. That IdoPrices in turn holds IdoPrice entries, each with
 * its IdoPassengerPrices. Every value is kept as the raw String from the input, so Tarih,
 * VarisTarih and Vakit are not parsed into date types here. Next to the JSON data the object
 * carries seatNums, a map that never goes to or from JSON and is filled only through addSeatNum or
 * direct assignment. Unknown keys go to additionalProperties.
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
    "SegmentKod",
    "TasiyiciFirmaNo",
    "TasiyiciFirmaAd",
    "SeferNo",
    "FeribotTip",
    "NeredenKod",
    "NeredenAd",
    "NereyeKod",
    "NereyeAd",
    "Tarih",
    "VarisTarih",
    "Vakit",
    "UcretSecenekler"
})
public class IdoSegment implements Serializable{

    @JsonProperty("FeribotTip")
    private String feribotTip;
    // Named iD so that the accessors are getID and setID; the @JsonProperty annotations keep the
    // key as ID whatever name Jackson would derive from those methods.
    @JsonProperty("ID")
    private String iD;
    @JsonProperty("NeredenAd")
    private String neredenAd;
    @JsonProperty("NeredenKod")
    private String neredenKod;
    @JsonProperty("NereyeAd")
    private String nereyeAd;
    @JsonProperty("NereyeKod")
    private String nereyeKod;
    // Public and marked @JsonIgnore on both the field and the getter, so it stays out of JSON in
    // both directions. It is null until addSeatNum first runs, and because the field is public,
    // other code can also replace or clear it directly.
    @JsonIgnore
    public HashMap<Integer, String> seatNums;
    @JsonProperty("SeferNo")
    private String seferNo;
    @JsonProperty("SegmentKod")
    private String segmentKod;
    @JsonProperty("Tarih")
    private String tarih;
    @JsonProperty("TasiyiciFirmaAd")
    private String tasiyiciFirmaAd;
    @JsonProperty("TasiyiciFirmaNo")
    private String tasiyiciFirmaNo;
    @JsonProperty("UcretSecenekler")
    private IdoPrices ucretSecenekler;
    @JsonProperty("Vakit")
    private String vakit;
    @JsonProperty("VarisTarih")
    private String varisTarih;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Creates the map lazily on the first call, then stores seat under seatNo. A second call with
    // the same seatNo replaces the earlier seat, so addSeatNum(3, "A") then addSeatNum(3, "B")
    // leaves one entry, 3 -> B. The map is a HashMap, so iteration does not follow insertion
    // order.
    public void addSeatNum(int seatNo, String seat) {
        if (this.seatNums == null) {
            this.seatNums = new HashMap<>();
        }
        this.seatNums.put(seatNo, seat);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("FeribotTip")
    public String getFeribotTip() {
        return feribotTip;
    }

    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    @JsonProperty("NeredenAd")
    public String getNeredenAd() {
        return neredenAd;
    }

    @JsonProperty("NeredenKod")
    public String getNeredenKod() {
        return neredenKod;
    }

    @JsonProperty("NereyeAd")
    public String getNereyeAd() {
        return nereyeAd;
    }

    @JsonProperty("NereyeKod")
    public String getNereyeKod() {
        return nereyeKod;
    }

    // Returns the live map, or null when no seat was ever added, so callers must handle null
    // rather than an empty map.
    @JsonIgnore
    public HashMap<Integer, String> getSeatNums() { 
        return this.seatNums;
    }

    @JsonProperty("SeferNo")
    public String getSeferNo() {
        return seferNo;
    }

    @JsonProperty("SegmentKod")
    public String getSegmentKod() {
        return segmentKod;
    }

    @JsonProperty("Tarih")
    public String getTarih() {
        return tarih;
    }

    @JsonProperty("TasiyiciFirmaAd")
    public String getTasiyiciFirmaAd() {
        return tasiyiciFirmaAd;
    }

    @JsonProperty("TasiyiciFirmaNo")
    public String getTasiyiciFirmaNo() {
        return tasiyiciFirmaNo;
    }

    // Null when UcretSecenekler was missing. Reaching a passenger price takes
    // getUcretSecenekler().getPrices().get(i).getYolcuUcretler().getPrices(), and any step along
    // that chain can be null.
    @JsonProperty("UcretSecenekler")
    public IdoPrices getUcretSecenekler() {
        return ucretSecenekler;
    }

    @JsonProperty("Vakit")
    public String getVakit() {
        return vakit;
    }

    @JsonProperty("VarisTarih")
    public String getVarisTarih() {
        return varisTarih;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("FeribotTip")
    public void setFeribotTip(String feribotTip) {
        this.feribotTip = feribotTip;
    }

    @JsonProperty("ID")
    public void setID(String iD) {
        this.iD = iD;
    }

    @JsonProperty("NeredenAd")
    public void setNeredenAd(String neredenAd) {
        this.neredenAd = neredenAd;
    }

    @JsonProperty("NeredenKod")
    public void setNeredenKod(String neredenKod) {
        this.neredenKod = neredenKod;
    }

    @JsonProperty("NereyeAd")
    public void setNereyeAd(String nereyeAd) {
        this.nereyeAd = nereyeAd;
    }

    @JsonProperty("NereyeKod")
    public void setNereyeKod(String nereyeKod) {
        this.nereyeKod = nereyeKod;
    }

    @JsonProperty("SeferNo")
    public void setSeferNo(String seferNo) {
        this.seferNo = seferNo;
    }

    @JsonProperty("SegmentKod")
    public void setSegmentKod(String segmentKod) {
        this.segmentKod = segmentKod;
    }

    @JsonProperty("Tarih")
    public void setTarih(String tarih) {
        this.tarih = tarih;
    }

    @JsonProperty("TasiyiciFirmaAd")
    public void setTasiyiciFirmaAd(String tasiyiciFirmaAd) {
        this.tasiyiciFirmaAd = tasiyiciFirmaAd;
    }

    @JsonProperty("TasiyiciFirmaNo")
    public void setTasiyiciFirmaNo(String tasiyiciFirmaNo) {    
        this.tasiyiciFirmaNo = tasiyiciFirmaNo;
    }

    @JsonProperty("UcretSecenekler")
    public void setUcretSecenekler(IdoPrices ucretSecenekler) {
        this.ucretSecenekler = ucretSecenekler;
    }

    @JsonProperty("Vakit")
    public void setVakit(String vakit) {
        this.vakit = vakit;
    }

    @JsonProperty("VarisTarih")
    public void setVarisTarih(String varisTarih) {
        this.varisTarih = varisTarih;
    }

}
