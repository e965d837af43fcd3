/*
 * Holds one flight offer that Jackson exchanges as JSON, with passenger counts and
 * per-passenger-type prices tied to fixed keys. The class-level NON_NULL rule drops null values,
 * such as an unset OpsiyonTarihi or Saglayici, from output, while the numeric fields always
 * appear. The listed keys are written first, in the given order. Unknown keys go into
 * additionalProperties through the any-setter and come back out through the any-getter. The two
 * segment lists and todaysOffer are left out of JSON and built by code, which is why copyFlight,
 * being a JSON round trip, does not carry them over.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ID",
        "FirmaNo",
        "VFiyat",
        "NFiyat",
        "YetiskinSayi",
        "CocukSayi",
        "BebekSayi",
        "YetiskinVFiyat",
        "CocukVFiyat",
        "BebekVFiyat",
        "YetiskinNFiyat",
        "CocukNFiyat",
        "BebekNFiyat",
        "ServisUcreti",
        "OpsiyonTarihi",
        "Saglayici"
})
public class FlightAbroad implements Serializable {

    @JsonProperty("BebekNFiyat")
    private double bebekNFiyat;

    @JsonProperty("BebekSayi")
    private int bebekSayi;

    @JsonProperty("BebekVFiyat")
    private double bebekVFiyat;

    @JsonProperty("CocukNFiyat")
    private double cocukNFiyat;

    @JsonProperty("CocukSayi")
    private int cocukSayi;

    @JsonProperty("CocukVFiyat")
    private double cocukVFiyat;

    // Null until addDonusSegment or setDonusSegments runs; because it is left out of JSON, parsed
    // records and copies start without it.
    @JsonIgnore
    private ArrayList<FlightAbroadSegment> donusSegments;

    @JsonProperty("FirmaNo")
    private int firmaNo;

    // Same lifecycle as donusSegments: null until added or set, and absent after a JSON read or
    // copyFlight.
    @JsonIgnore
    private ArrayList<FlightAbroadSegment> gidisSegments;

    @JsonProperty("ID")
    private int iD;

    @JsonProperty("NFiyat")
    private double nFiyat;

    @JsonProperty("OpsiyonTarihi")
    private String opsiyonTarihi;

    @JsonProperty("Saglayici")
    private String saglayici;

    @JsonProperty("ServisUcreti")
    private double servisUcreti;

    // Left out of JSON in both directions, so a copy always starts with false.
    @JsonIgnore
    private boolean todaysOffer;

    @JsonProperty("VFiyat")
    private double vFiyat;

    @JsonProperty("YetiskinNFiyat")
    private double yetiskinNFiyat;

    @JsonProperty("YetiskinSayi")
    private int yetiskinSayi;

    @JsonProperty("YetiskinVFiyat")
    private double yetiskinVFiyat;

    // setAdditionalProperties replaces this map instead of refilling it; copyFlight relies on that
    // to give each copy a map of its own.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Copies by writing flight to a JSON string and reading it back, so only JSON-visible state
    // travels: the copy has null gidisSegments and donusSegments and a false todaysOffer, whatever
    // the source holds. flight must not be null. On IOException the method prints the stack trace
    // and returns null, so callers must check the result.
    public static FlightAbroad copyFlight(FlightAbroad flight){
        try {
            ObjectMapper mapper = new ObjectMapper();
            // The write carries the extra keys out through the any-getter, and the read puts them
            // into the copy's map through the any-setter before that map is replaced. The
            // replacement copies entries only, so a mutable value object stays shared between
            // source and copy.
            FlightAbroad flightCopy = mapper.readValue(mapper.writeValueAsString(flight), FlightAbroad.class);
            // Replaces the map that the any-setter filled during the read with a new map holding
            // the original's entries. The copy has its own map, so a put through either one does
            // not show in the other.
            flightCopy.setAdditionalProperties(new HashMap<String, Object>(flight.getAdditionalProperties()));
            return flightCopy;
        }catch (IOException ex){
            // The failure is reported only on standard error, then control falls through to the
            // null return.
            ex.printStackTrace();
        }
        return null;
    }

    // Creates the list on first use; otherwise appends to whatever list setDonusSegments stored,
    // which may be the caller's own object.
    public void addDonusSegment(FlightAbroadSegment segment){
        if(donusSegments == null)
            donusSegments = new ArrayList<>();
        donusSegments.add(segment);
    }

    // Creates the list on first use, like addDonusSegment, and shares any list given to
    // setGidisSegments.
    public void addGidisSegment(FlightAbroadSegment segment){
        if(gidisSegments == null)
            gidisSegments = new ArrayList<>();
        gidisSegments.add(segment);
    }

    // Returns the live map, so a caller's changes alter both serialization and what copyFlight
    // copies.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("BebekNFiyat")
    public double getBebekNFiyat() {
        return bebekNFiyat;
    }

    @JsonProperty("BebekSayi")
    public int getBebekSayi() {
        return bebekSayi;
    }

    @JsonProperty("BebekVFiyat")
    public double getBebekVFiyat() {
        return bebekVFiyat;
    }

    @JsonProperty("CocukNFiyat")
    public double getCocukNFiyat() {
        return cocukNFiyat;
    }

    @JsonProperty("CocukSayi")
    public int getCocukSayi() {
        return cocukSayi;
    }

    @JsonProperty("CocukVFiyat")
    public double getCocukVFiyat() {
        return cocukVFiyat;
    }

    // Returns null when nothing was added or set, including on any copyFlight result.
    public ArrayList<FlightAbroadSegment> getDonusSegments() {
        return donusSegments;
    }

    @JsonProperty("FirmaNo")
    public int getFirmaNo() {
        return firmaNo;
    }

    public ArrayList<FlightAbroadSegment> getGidisSegments() {
        return gidisSegments;
    }

    @JsonProperty("ID")
    public int getID() {
        return iD;
    }

    @JsonProperty("NFiyat")
    public double getNFiyat() {
        return nFiyat;
    }

    @JsonProperty("OpsiyonTarihi")
    public String getOpsiyonTarihi() {
        return opsiyonTarihi;
    }

    @JsonProperty("Saglayici")
    public String getSaglayici() {
        return saglayici;
    }

    @JsonProperty("ServisUcreti")
    public double getServisUcreti() {
        return servisUcreti;
    }

    @JsonProperty("VFiyat")
    public double getVFiyat() {
        return vFiyat;
    }

    @JsonProperty("YetiskinNFiyat")
    public double getYetiskinNFiyat() {
        return yetiskinNFiyat;
    }

    @JsonProperty("YetiskinSayi")
    public int getYetiskinSayi() {
        return yetiskinSayi;
    }

    @JsonProperty("YetiskinVFiyat")
    public double getYetiskinVFiyat() {
        return yetiskinVFiyat;
    }

    @JsonIgnore
    public boolean isTodaysOffer() {
        return todaysOffer;
    }

    // Stores the given map itself; passing null makes the next setAdditionalProperty call,
    // including one Jackson makes during a read, throw NullPointerException.
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("BebekNFiyat")
    public void setBebekNFiyat(double bebekNFiyat) {
        this.bebekNFiyat = bebekNFiyat;
    }

    @JsonProperty("BebekSayi")
    public void setBebekSayi(int bebekSayi) {
        this.bebekSayi = bebekSayi;
    }

    @JsonProperty("BebekVFiyat")
    public void setBebekVFiyat(double bebekVFiyat) {
        this.bebekVFiyat = bebekVFiyat;
    }

    @JsonProperty("CocukNFiyat")
    public void setCocukNFiyat(double cocukNFiyat) {
        this.cocukNFiyat = cocukNFiyat;
    }

    @JsonProperty("CocukSayi")
    public void setCocukSayi(int cocukSayi) {
        this.cocukSayi = cocukSayi;
    }

    @JsonProperty("CocukVFiyat")
    public void setCocukVFiyat(double cocukVFiyat) {
        this.cocukVFiyat = cocukVFiyat;
    }

    // Keeps the caller's list by reference, so later addDonusSegment calls modify it.
    public void setDonusSegments(ArrayList<FlightAbroadSegment> donusSegments) {
        this.donusSegments = donusSegments;
    }

    @JsonProperty("FirmaNo")
    public void setFirmaNo(int firmaNo) {
        this.firmaNo = firmaNo;
    }

    public void setGidisSegments(ArrayList<FlightAbroadSegment> gidisSegments) {
        this.gidisSegments = gidisSegments;
    }

    @JsonProperty("ID")
    public void setID(int iD) {
        this.iD = iD;
    }

    @JsonProperty("NFiyat")
    public void setNFiyat(double nFiyat) {
        this.nFiyat = nFiyat;
    }

    @JsonProperty("OpsiyonTarihi")
    public void setOpsiyonTarihi(String opsiyonTarihi) {
        this.opsiyonTarihi = opsiyonTarihi;
    }

    @JsonProperty("Saglayici")
    public void setSaglayici(String saglayici) {
        this.saglayici = saglayici;
    }

    @JsonProperty("ServisUcreti")
    public void setServisUcreti(double servisUcreti) {
        this.servisUcreti = servisUcreti;
    }

    // With JsonIgnore on both accessors, the flag never appears in input or output.
    @JsonIgnore
    public void setTodaysOffer(boolean todaysOffer) {
        this.todaysOffer = todaysOffer;
    }

    @JsonProperty("VFiyat")
    public void setVFiyat(double vFiyat) {
        this.vFiyat = vFiyat;
    }

    @JsonProperty("YetiskinNFiyat")
    public void setYetiskinNFiyat(double yetiskinNFiyat) {
        this.yetiskinNFiyat = yetiskinNFiyat;
    }

    @JsonProperty("YetiskinSayi")
    public void setYetiskinSayi(int yetiskinSayi) {
        this.yetiskinSayi = yetiskinSayi;
    }

    @JsonProperty("YetiskinVFiyat")
    public void setYetiskinVFiyat(double yetiskinVFiyat) {
        this.yetiskinVFiyat = yetiskinVFiyat;
    }

}
