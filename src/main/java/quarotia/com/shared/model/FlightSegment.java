/*
 * Describes one flight segment as Jackson maps it, binding each capitalized JSON name to a field
 * through @JsonProperty on the field, getter and setter alike. Most values, including the Tarih
 * fields, are kept as raw strings with no parsing or checks. Five values are ints, and one flag,
 * YemekUcretliMi, is read as text and converted by BoolParser. Unknown JSON properties flow into
 * an any-setter map and back out through the any-getter, so they survive a read and write. Unlike
 * FlightPaymentResult, the class sets no inclusion rule or property order of its own.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.common.util.parse.BoolParser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable, so every field, including the extra-properties HashMap, is part of its Java
 * serialized form; any values placed in that map must themselves be serializable for that to
 * succeed.
 */
public class FlightSegment implements Serializable {

    /**
     * Firma and FirmaAd are independent strings; setting one never fills or checks the other.
     */
    @JsonProperty("Firma")
    private String firma;
    @JsonProperty("FirmaAd")
    private String firmaAd;
    /**
     * The Java field is iD to pair with getID and setID, while the JSON name stays ID. All three
     * carry the same annotation, so the key is fixed regardless of how the accessor name would
     * otherwise be turned into a property name.
     */
    @JsonProperty("ID")
    private String iD;
    /**
     * Kalkis and Varis are set independently of their Havaalan and Sehir counterparts, so the
     * three values for one end may disagree if the source sends mismatched data.
     */
    @JsonProperty("Kalkis")
    private String kalkis;
    @JsonProperty("KalkisHavaalan")
    private String kalkisHavaalan;
    @JsonProperty("KalkisSehir")
    private String kalkisSehir;
    /**
     * Kept as a string exactly as received; no format is enforced, so comparing or sorting these
     * values is purely textual.
     */
    @JsonProperty("KalkisTarih")
    private String kalkisTarih;
    /**
     * KoltukB, KoltukE and KoltukP are ints, so a missing property leaves 0, which looks the same
     * as a real zero. The SinifB, SinifE and SinifP strings beside them are set separately.
     */
    @JsonProperty("KoltukB")
    private int koltukB;
    @JsonProperty("KoltukE")
    private int koltukE;
    /**
     * KoltukMesafe is a string even though the neighbouring Koltuk fields are ints, so its text is
     * not checked as a number.
     */
    @JsonProperty("KoltukMesafe")
    private String koltukMesafe;
    @JsonProperty("KoltukP")
    private int koltukP;
    /**
     * SecenekID and SegmentID2 are ints while ID is a string; an absent value reads as 0.
     */
    @JsonProperty("SecenekID")
    private int secenekID;
    @JsonProperty("SeferKod")
    private String seferKod;
    @JsonProperty("SeferNo")
    private String seferNo;
    @JsonProperty("SegmentID2")
    private int segmentID2;
    @JsonProperty("SinifB")
    private String sinifB;
    @JsonProperty("SinifE")
    private String sinifE;
    @JsonProperty("SinifP")
    private String sinifP;
    @JsonProperty("UcakTip")
    private String ucakTip;
    @JsonProperty("Varis")
    private String varis;
    @JsonProperty("VarisHavaalan")
    private String varisHavaalan;
    @JsonProperty("VarisSehir")
    private String varisSehir;
    @JsonProperty("VarisTarih")
    private String varisTarih;
    /**
     * Primitive flag: false both when the JSON says so and when the property is absent.
     */
    @JsonProperty("YemekUcretliMi")
    private boolean yemekUcretliMi;
    /**
     * Not a property itself; setAdditionalProperty fills it and getAdditionalProperties exposes it
     * for writing, so extra keys come out at the top level next to the declared ones.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public FlightSegment() {
    }

    /**
     *
     * @return
     * The additionalProperties
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // The live map is returned, so callers that modify it change later output.
        return this.additionalProperties;
    }

    /**
     *
     * @return
     * The firma
     */
    @JsonProperty("Firma")
    public String getFirma() {
        return firma;
    }

    /**
     *
     * @return
     * The firmaAd
     */
    @JsonProperty("FirmaAd")
    public String getFirmaAd() {
        return firmaAd;
    }

    /**
     *
     * @return
     * The iD
     */
    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    /**
     *
     * @return
     * The kalkis
     */
    @JsonProperty("Kalkis")
    public String getKalkis() {
        return kalkis;
    }

    /**
     *
     * @return
     * The kalkisHavaalan
     */
    @JsonProperty("KalkisHavaalan")
    public String getKalkisHavaalan() {
        return kalkisHavaalan;
    }

    /**
     *
     * @return
     * The kalkisSehir
     */
    @JsonProperty("KalkisSehir")
    public String getKalkisSehir() {
        return kalkisSehir;
    }

    /**
     *
     * @return
     * The kalkisTarih
     */
    @JsonProperty("KalkisTarih")
    public String getKalkisTarih() {
        return kalkisTarih;
    }

    /**
     *
     * @return
     * The koltukB
     */
    @JsonProperty("KoltukB")
    public int getKoltukB() {
        // Returns 0 if KoltukB never arrived.
        return koltukB;
    }

    /**
     *
     * @return
     * The koltukE
     */
    @JsonProperty("KoltukE")
    public int getKoltukE() {
        return koltukE;
    }

    /**
     *
     * @return
     * The koltukMesafe
     */
    @JsonProperty("KoltukMesafe")
    public String getKoltukMesafe() {
        return koltukMesafe;
    }

    /**
     *
     * @return
     * The koltukP
     */
    @JsonProperty("KoltukP")
    public int getKoltukP() {
        return koltukP;
    }

    /**
     *
     * @return
     * The secenekID
     */
    @JsonProperty("SecenekID")
    public int getSecenekID() {
        return secenekID;
    }

    /**
     *
     * @return
     * The seferKod
     */
    @JsonProperty("SeferKod")
    public String getSeferKod() {
        return seferKod;
    }

    /**
     *
     * @return
     * The seferNo
     */
    @JsonProperty("SeferNo")
    public String getSeferNo() {
        return seferNo;
    }

    /**
     *
     * @return
     * The segmentID2
     */
    @JsonProperty("SegmentID2")
    public int getSegmentID2() {
        return segmentID2;
    }

    /**
     *
     * @return
     * The sinifB
     */
    @JsonProperty("SinifB")
    public String getSinifB() {
        return sinifB;
    }

    /**
     *
     * @return
     * The sinifE
     */
    @JsonProperty("SinifE")
    public String getSinifE() {
        return sinifE;
    }

    /**
     *
     * @return
     * The sinifP
     */
    @JsonProperty("SinifP")
    public String getSinifP() {
        return sinifP;
    }

    /**
     *
     * @return
     * The ucakTip
     */
    @JsonProperty("UcakTip")
    public String getUcakTip() {
        return ucakTip;
    }

    /**
     *
     * @return
     * The varis
     */
    @JsonProperty("Varis")
    public String getVaris() {
        return varis;
    }

    /**
     *
     * @return
     * The varisHavaalan
     */
    @JsonProperty("VarisHavaalan")
    public String getVarisHavaalan() {
        return varisHavaalan;
    }

    /**
     *
     * @return
     * The varisSehir
     */
    @JsonProperty("VarisSehir")
    public String getVarisSehir() {
        return varisSehir;
    }

    /**
     *
     * @return
     * The varisTarih
     */
    @JsonProperty("VarisTarih")
    public String getVarisTarih() {
        return varisTarih;
    }

    /**
     *
     * @return
     * The yemekUcretliMi
     */
    @JsonProperty("YemekUcretliMi")
    public boolean isYemekUcretliMi() {
        // The only is-getter here; it writes a JSON boolean even though the matching setter takes
        // text.
        return yemekUcretliMi;
    }

    /**
     *
     * @param name
     * The property name
     * @param value
     * The property value
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called for each unrecognized JSON key; a repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    /**
     *
     * @param firma
     * The Firma
     */
    @JsonProperty("Firma")
    public void setFirma(String firma) {
        this.firma = firma;
    }

    /**
     *
     * @param firmaAd
     * The FirmaAd
     */
    @JsonProperty("FirmaAd")
    public void setFirmaAd(String firmaAd) {
        this.firmaAd = firmaAd;
    }

    /**
     *
     * @param iD
     * The ID
     */
    @JsonProperty("ID")
    public void setID(String iD) {
        this.iD = iD;
    }

    /**
     *
     * @param kalkis
     * The Kalkis
     */
    @JsonProperty("Kalkis")
    public void setKalkis(String kalkis) {
        this.kalkis = kalkis;
    }

    /**
     *
     * @param kalkisHavaalan
     * The KalkisHavaalan
     */
    @JsonProperty("KalkisHavaalan")
    public void setKalkisHavaalan(String kalkisHavaalan) {
        this.kalkisHavaalan = kalkisHavaalan;
    }

    /**
     *
     * @param kalkisSehir
     * The KalkisSehir
     */
    @JsonProperty("KalkisSehir")
    public void setKalkisSehir(String kalkisSehir) {
        this.kalkisSehir = kalkisSehir;
    }

    /**
     *
     * @param kalkisTarih
     * The KalkisTarih
     */
    @JsonProperty("KalkisTarih")
    public void setKalkisTarih(String kalkisTarih) {
        this.kalkisTarih = kalkisTarih;
    }

    /**
     *
     * @param koltukB
     * The KoltukB
     */
    @JsonProperty("KoltukB")
    public void setKoltukB(int koltukB) {
        // Ints are taken as given: negative or large values are accepted without range checks.
        this.koltukB = koltukB;
    }

    /**
     *
     * @param koltukE
     * The KoltukE
     */
    @JsonProperty("KoltukE")
    public void setKoltukE(int koltukE) {
        this.koltukE = koltukE;
    }

    /**
     *
     * @param koltukMesafe
     * The KoltukMesafe
     */
    @JsonProperty("KoltukMesafe")
    public void setKoltukMesafe(String koltukMesafe) {
        this.koltukMesafe = koltukMesafe;
    }

    /**
     *
     * @param koltukP
     * The KoltukP
     */
    @JsonProperty("KoltukP")
    public void setKoltukP(int koltukP) {
        this.koltukP = koltukP;
    }

    /**
     *
     * @param secenekID
     * The SecenekID
     */
    @JsonProperty("SecenekID")
    public void setSecenekID(int secenekID) {
        this.secenekID = secenekID;
    }

    /**
     *
     * @param seferKod
     * The SeferKod
     */
    @JsonProperty("SeferKod")
    public void setSeferKod(String seferKod) {
        this.seferKod = seferKod;
    }

    /**
     *
     * @param seferNo
     * The SeferNo
     */
    @JsonProperty("SeferNo")
    public void setSeferNo(String seferNo) {
        this.seferNo = seferNo;
    }

    /**
     *
     * @param segmentID2
     * The SegmentID2
     */
    @JsonProperty("SegmentID2")
    public void setSegmentID2(int segmentID2) {
        this.segmentID2 = segmentID2;
    }

    /**
     *
     * @param sinifB
     * The SinifB
     */
    @JsonProperty("SinifB")
    public void setSinifB(String sinifB) {
        this.sinifB = sinifB;
    }

    /**
     *
     * @param sinifE
     * The SinifE
     */
    @JsonProperty("SinifE")
    public void setSinifE(String sinifE) {
        this.sinifE = sinifE;
    }

    /**
     *
     * @param sinifP
     * The SinifP
     */
    @JsonProperty("SinifP")
    public void setSinifP(String sinifP) {
        this.sinifP = sinifP;
    }

    /**
     *
     * @param ucakTip
     * The UcakTip
     */
    @JsonProperty("UcakTip")
    public void setUcakTip(String ucakTip) {
        this.ucakTip = ucakTip;
    }

    /**
     *
     * @param varis
     * The Varis
     */
    @JsonProperty("Varis")
    public void setVaris(String varis) {
        this.varis = varis;
    }

    /**
     *
     * @param varisHavaalan
     * The VarisHavaalan
     */
    @JsonProperty("VarisHavaalan")
    public void setVarisHavaalan(String varisHavaalan) {
        this.varisHavaalan = varisHavaalan;
    }

    /**
     *
     * @param varisSehir
     * The VarisSehir
     */
    @JsonProperty("VarisSehir")
    public void setVarisSehir(String varisSehir) {
        this.varisSehir = varisSehir;
    }

    /**
     *
     * @param varisTarih
     * The VarisTarih
     */
    @JsonProperty("VarisTarih")
    public void setVarisTarih(String varisTarih) {
        // No ordering between KalkisTarih and VarisTarih is enforced here; each string is stored
        // verbatim.
        this.varisTarih = varisTarih;
    }

    /**
     *
     * @param value
     * The YemekUcretliMi, as text
     */
    @JsonProperty("YemekUcretliMi")
    public void setYemekUcretliMi( String value ) {
        // Receives the value as text and stores whatever BoolParser.parseBoolean returns; because
        // the getter is typed boolean, a later write emits a JSON boolean rather than the original
        // text.
        this.yemekUcretliMi = BoolParser.parseBoolean(value);
    }

}
