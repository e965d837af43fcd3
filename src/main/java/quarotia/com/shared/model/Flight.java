/*
 * Holds one flight record that Jackson reads from and writes to JSON, with each annotated field
 * tied to a fixed JSON key. Any incoming key with no matching property is kept in
 * additionalProperties by the any-setter and written back out by the any-getter. The segment list
 * and the todaysOffer flag are left out of JSON, so code has to fill them through addSegment,
 * setSegments and setTodaysOffer. The is...Full methods work out availability from the three
 * prices, treating a price of exactly zero as a full class.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Flight implements Serializable {

    @JsonProperty("A")
    private String a;

    @JsonProperty("BagajB")
    private String bagajB;

    @JsonProperty("BagajE")
    private String bagajE;

    @JsonProperty("BagajP")
    private String bagajP;

    @JsonProperty("FirmaNo")
    private int firmaNo;

    @JsonProperty("FiyatB")
    private double fiyatB;

    @JsonProperty("FiyatE")
    private double fiyatE;

    @JsonProperty("FiyatP")
    private double fiyatP;

    @JsonProperty("ID")
    private String iD;

    /**
     * Null until addSegment or setSegments runs, so getSegments can return null, and a record
     * freshly read from JSON never has segments.
     */
    @JsonIgnore
    private ArrayList<FlightSegment> segments;

    @JsonProperty("ServisUcretB")
    private double servisUcretB;

    @JsonProperty("ServisUcretE")
    private double servisUcretE;

    @JsonProperty("ServisUcretP")
    private double servisUcretP;

    /**
     * Left out of JSON and defaults to false; only setTodaysOffer changes it.
     */
    @JsonIgnore
    private boolean todaysOffer;

    @JsonProperty("Vakit")
    private String vakit;

    /**
     * Collects every incoming key with no matching property; because the any-getter writes them
     * back, unknown keys survive a read-then-write round trip.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Creates the list on first use; if setSegments stored a list earlier, the segment is appended
     * to that same list object.
     */
    public void addSegment(FlightSegment segment){
        if(segments == null)
            segments = new ArrayList<>();
        segments.add(segment);
    }

    @JsonProperty("A")
    public String getA() {
        return a;
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes alter what gets serialized.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("BagajB")
    public String getBagajB() {
        return bagajB;
    }

    @JsonProperty("BagajE")
    public String getBagajE() {
        return bagajE;
    }

    @JsonProperty("BagajP")
    public String getBagajP() {
        return bagajP;
    }

    @JsonProperty("FirmaNo")
    public int getFirmaNo() {
        return firmaNo;
    }

    @JsonProperty("FiyatB")
    public double getFiyatB() {
        return fiyatB;
    }

    @JsonProperty("FiyatE")
    public double getFiyatE() {
        return fiyatE;
    }

    @JsonProperty("FiyatP")
    public double getFiyatP() {
        return fiyatP;
    }

    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    /**
     * Returns null when no segment was ever added or set.
     */
    public ArrayList<FlightSegment> getSegments() {
        return segments;
    }

    @JsonProperty("ServisUcretB")
    public double getServisUcretB() {
        return servisUcretB;
    }

    @JsonProperty("ServisUcretE")
    public double getServisUcretE() {
        return servisUcretE;
    }

    @JsonProperty("ServisUcretP")
    public double getServisUcretP() {
        return servisUcretP;
    }

    @JsonProperty("Vakit")
    public String getVakit() {
        return vakit;
    }

    /**
     * The JsonIgnore on these is-methods stops Jackson from writing them out as extra boolean
     * properties. The result is true only when FiyatB, FiyatE and FiyatP are all zero; a nonzero
     * FiyatP alone makes it false.
     */
    @JsonIgnore
    public boolean isAllClassesFull(){
        return isEconomyClassFull() && isBusinessClassFull();
    }

    /**
     * Uses an exact comparison with zero, so any nonzero amount, even a negative one, counts as
     * available.
     */
    @JsonIgnore
    public boolean isBusinessClassFull(){
        return getFiyatB() == 0;
    }

    /**
     * Both FiyatE and FiyatP must be exactly zero; with FiyatE 0 and FiyatP 120.5 the economy
     * class still counts as open.
     */
    @JsonIgnore
    public boolean isEconomyClassFull(){
        return getFiyatE() == 0 && getFiyatP() == 0;
    }

    @JsonIgnore
    public boolean isTodaysOffer() {
        return todaysOffer;
    }

    @JsonProperty("A")
    public void setA(String a) {
        this.a = a;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("BagajB")
    public void setBagajB(String bagajB) {
        this.bagajB = bagajB;
    }

    @JsonProperty("BagajE")
    public void setBagajE(String bagajE) {
        this.bagajE = bagajE;
    }

    @JsonProperty("BagajP")
    public void setBagajP(String bagajP) {
        this.bagajP = bagajP;
    }

    @JsonProperty("FirmaNo")
    public void setFirmaNo(int firmaNo) {
        this.firmaNo = firmaNo;
    }

    @JsonProperty("FiyatB")
    public void setFiyatB(double fiyatB) {
        this.fiyatB = fiyatB;
    }

    @JsonProperty("FiyatE")
    public void setFiyatE(double fiyatE) {
        this.fiyatE = fiyatE;
    }

    @JsonProperty("FiyatP")
    public void setFiyatP(double fiyatP) {
        this.fiyatP = fiyatP;
    }

    @JsonProperty("ID")
    public void setID(String iD) {
        this.iD = iD;
    }

    /**
     * Keeps the given reference, so later addSegment calls change the caller's list; passing null
     * returns the field to its lazily created state.
     */
    public void setSegments(ArrayList<FlightSegment> segments) {
        this.segments = segments;
    }

    @JsonProperty("ServisUcretB")
    public void setServisUcretB(double servisUcretB) {
        this.servisUcretB = servisUcretB;
    }

    @JsonProperty("ServisUcretE")
    public void setServisUcretE(double servisUcretE) {
        this.servisUcretE = servisUcretE;
    }

    @JsonProperty("ServisUcretP")
    public void setServisUcretP(double servisUcretP) {
        this.servisUcretP = servisUcretP;
    }

    @JsonIgnore
    public void setTodaysOffer(boolean todaysOffer) {
        this.todaysOffer = todaysOffer;
    }

    @JsonProperty("Vakit")
    public void setVakit(String vakit) {
        this.vakit = vakit;
    }

}
