/*
 * Binds one JSON object with nine known keys to typed fields, where amounts and the flag arrive as
 * strings and are converted as they are set. On reading, each amount is parsed in its String
 * setter, the flag goes through BoolParser, and unrecognised keys are collected in a map. On
 * writing, the stored double and boolean values come out in the declared key order, followed by
 * the extras.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import app.common.util.parse.BoolParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Only Ad, EBiletNo and Soyad can be null and so be left out; the five doubles and the flag are
 * always written, as 0.0 or false when their key never arrived.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "EBiletNo",
    "Ad",
    "Soyad",
    "Tutar",
    "Komisyon",
    "FirmaCeza",
    "KomisyonCezaliMi",
    "ToplamCeza",
    "OlusanAcikPara"
})
public class PassengerPenalty {

    @JsonProperty("Ad")
    private String ad;
    @JsonProperty("EBiletNo")
    private String eBiletNo;
    @JsonProperty("FirmaCeza")
    private double firmaCeza;
    @JsonProperty("Komisyon")
    private double komisyon;
    @JsonProperty("KomisyonCezaliMi")
    private boolean komisyonCezaliMi;
    @JsonProperty("OlusanAcikPara")
    private double olusanAcikPara;
    @JsonProperty("Soyad")
    private String soyad;
    @JsonProperty("ToplamCeza")
    private double toplamCeza;
    @JsonProperty("Tutar")
    private double tutar;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("Ad")
    public String getAd() {
        return ad;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("EBiletNo")
    public String getEBiletNo() {
        return eBiletNo;
    }

    @JsonProperty("FirmaCeza")
    public double getFirmaCeza() {
        return firmaCeza;
    }

    @JsonProperty("Komisyon")
    public double getKomisyon() {
        return komisyon;
    }

    @JsonProperty("OlusanAcikPara")
    public double getOlusanAcikPara() {
        return olusanAcikPara;
    }

    @JsonProperty("Soyad")
    public String getSoyad() {
        return soyad;
    }

    @JsonProperty("ToplamCeza")
    public double getToplamCeza() {
        return toplamCeza;
    }

    @JsonProperty("Tutar")
    public double getTutar() {
        return tutar;
    }

    @JsonProperty("KomisyonCezaliMi")
    public boolean isKomisyonCezaliMi() {
        return komisyonCezaliMi;
    }

    @JsonProperty("Ad")
    public void setAd(String ad) {
        this.ad = ad;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("EBiletNo")
    public void setEBiletNo(String eBiletNo) {
        this.eBiletNo = eBiletNo;
    }

    // Amounts arrive with a decimal comma.
    @JsonProperty("FirmaCeza")
    public void setFirmaCeza(String firmaCeza) {
        // The comma becomes a dot before parsing, so "12,50" is stored as 12.5, and "12.50" parses
        // the same way. A null string throws NullPointerException, and text that is not a number
        // throws NumberFormatException, which propagates out of the read.
        this.firmaCeza = Double.parseDouble(firmaCeza.replace(',', '.'));
    }

    @JsonProperty("Komisyon")
    public void setKomisyon(String komisyon) {
        this.komisyon = Double.parseDouble(komisyon.replace(',', '.'));
    }

    @JsonProperty("KomisyonCezaliMi")
    public void setKomisyonCezaliMi(String komisyonCezaliMi) {
        // Conversion of the flag text is left entirely to BoolParser; this class adds no handling
        // of its own for null or unrecognised values.
        this.komisyonCezaliMi = BoolParser.parseBoolean(komisyonCezaliMi);
    }

    @JsonProperty("OlusanAcikPara")
    public void setOlusanAcikPara(String olusanAcikPara) {
        this.olusanAcikPara = Double.parseDouble(olusanAcikPara.replace(',', '.'));
    }

    @JsonProperty("Soyad")
    public void setSoyad(String soyad) {
        this.soyad = soyad;
    }

    @JsonProperty("ToplamCeza")
    public void setToplamCeza(String toplamCeza) {
        this.toplamCeza = Double.parseDouble(toplamCeza.replace(',', '.'));
    }

    @JsonProperty("Tutar")
    public void setTutar(String tutar) {
        // Every amount setter repeats the same replace-then-parse step, so the text must hold at
        // most one decimal separator and no grouping separators: 1.234,56 becomes 1.234.56, which
        // parseDouble rejects.
        this.tutar = Double.parseDouble(tutar.replace(',', '.'));
    }

}
