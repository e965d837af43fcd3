/*
 * Jackson-mapped, Serializable airport record that holds country, city and airport fields, mostly
 * in a default form plus an En variant. The four *Locale getters pick the En value when the device
 * language does not start with "tr" and that value is non-empty; otherwise they fall back to the
 * default field. JSON keys that match no declared property are kept in a map through the
 * any-setter. The any-getter writes them back as top-level keys, so unknown data survives a
 * read/write round trip.
 */
package quarotia.com.shared.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * NON_NULL drops null fields when writing, so an unset field is absent from the output rather than
 * written as null; the order list fixes the key sequence in the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "UlkeKod",
        "UlkeAd",
        "UlkeAdEn",
        "SehirKod",
        "SehirAd",
        "SehirAdEn",
        "SehirOncelikDeger",
        "HavaAlanKod",
        "HavaAlanAd",
        "HavaAlanAdEn",
        "HavaAlanOncelikDeger",
        "HavaAlanBolge",
        "HavaAlanBolgeEn",
        "HavaAlanAramaAnahtarlari"
})
public class Airport implements Serializable {

    @JsonProperty("UlkeKod")
    private String ulkeKod;
    @JsonProperty("UlkeAd")
    private String ulkeAd;
    @JsonProperty("UlkeAdEn")
    private String ulkeAdEn;
    @JsonProperty("SehirKod")
    private String sehirKod;
    @JsonProperty("SehirAd")
    private String sehirAd;
    @JsonProperty("SehirAdEn")
    private String sehirAdEn;
    // Kept as a String; this class never converts it to a number.
    @JsonProperty("SehirOncelikDeger")
    private String sehirOncelikDeger;
    @JsonProperty("HavaAlanKod")
    private String havaAlanKod;
    @JsonProperty("HavaAlanAd")
    private String havaAlanAd;
    @JsonProperty("HavaAlanAdEn")
    private String havaAlanAdEn;
    @JsonProperty("HavaAlanOncelikDeger")
    private String havaAlanOncelikDeger;
    @JsonProperty("HavaAlanBolge")
    private String havaAlanBolge;
    @JsonProperty("HavaAlanBolgeEn")
    private String havaAlanBolgeEn;
    @JsonProperty("HavaAlanAramaAnahtarlari")
    private String havaAlanAramaAnahtarlari;
    // Holds every JSON key with no matching property. JsonIgnore keeps the map itself from
    // becoming a property, and the any-getter spreads its entries flat into the object's output.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("HavaAlanAd")
    public String getHavaAlanAd() {
        return havaAlanAd;
    }

    @JsonProperty("HavaAlanAdEn")
    public String getHavaAlanAdEn() {
        return havaAlanAdEn;
    }

    // The default Locale is read on each call, so a change to it affects the next call. With
    // language "en" and HavaAlanAdEn "X", the result is "X". If HavaAlanAdEn is null or ""
    // (TextUtils.isEmpty covers both), or the language is "tr", HavaAlanAd is returned, and that
    // may itself be null.
    public String getHavaAlanAdLocale() {
        if (!Locale.getDefault().getLanguage().startsWith("tr") && !TextUtils.isEmpty(getHavaAlanAdEn()))
            return getHavaAlanAdEn();

        return getHavaAlanAd();
    }

    @JsonProperty("HavaAlanAramaAnahtarlari")
    public String getHavaAlanAramaAnahtarlari() {
        return havaAlanAramaAnahtarlari;
    }

    @JsonProperty("HavaAlanBolge")
    public String getHavaAlanBolge() {
        return havaAlanBolge;
    }

    @JsonProperty("HavaAlanBolgeEn")
    public String getHavaAlanBolgeEn() {
        return havaAlanBolgeEn;
    }

    // Same rule as getHavaAlanAdLocale, applied to the region pair: the En value only for a
    // non-"tr" language when it is non-empty.
    public String getHavaAlanBolgeLocale() {
        if (!Locale.getDefault().getLanguage().startsWith("tr") && !TextUtils.isEmpty(getHavaAlanBolgeEn()))
            return getHavaAlanBolgeEn();

        return getHavaAlanBolge();
    }

    @JsonProperty("HavaAlanKod")
    public String getHavaAlanKod() {
        return havaAlanKod;
    }

    @JsonProperty("HavaAlanOncelikDeger")
    public String getHavaAlanOncelikDeger() {
        return havaAlanOncelikDeger;
    }

    @JsonProperty("SehirAd")
    public String getSehirAd() {
        return sehirAd;
    }

    @JsonProperty("SehirAdEn")
    public String getSehirAdEn() {
        return sehirAdEn;
    }

    // Same language test for the city name; an empty SehirAdEn falls back to SehirAd even when the
    // device is not Turkish.
    public String getSehirAdLocale() {
        if (!Locale.getDefault().getLanguage().startsWith("tr") && !TextUtils.isEmpty(getSehirAdEn()))
            return getSehirAdEn();

        return getSehirAd();
    }

    @JsonProperty("SehirKod")
    public String getSehirKod() {
        return sehirKod;
    }

    @JsonProperty("SehirOncelikDeger")
    public String getSehirOncelikDeger() {
        return sehirOncelikDeger;
    }

    @JsonProperty("UlkeAd")
    public String getUlkeAd() {
        return ulkeAd;
    }

    @JsonProperty("UlkeAdEn")
    public String getUlkeAdEn() {
        return ulkeAdEn;
    }

    // Same language test for the country name pair.
    public String getUlkeAdLocale() {
        if (!Locale.getDefault().getLanguage().startsWith("tr") && !TextUtils.isEmpty(getUlkeAdEn()))
            return getUlkeAdEn();
        return getUlkeAd();
    }

    @JsonProperty("UlkeKod")
    public String getUlkeKod() {
        return ulkeKod;
    }

    // Stores the given map itself, so later changes by the caller show up here. Passing null makes
    // any later setAdditionalProperty call throw NullPointerException.
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    // Jackson calls this once for each unrecognised key. A repeated key overwrites the earlier
    // value because the map is a HashMap.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("HavaAlanAd")
    public void setHavaAlanAd(String havaAlanAd) {
        this.havaAlanAd = havaAlanAd;
    }

    @JsonProperty("HavaAlanAdEn")
    public void setHavaAlanAdEn(String havaAlanAdEn) {
        this.havaAlanAdEn = havaAlanAdEn;
    }

    @JsonProperty("HavaAlanAramaAnahtarlari")
    public void setHavaAlanAramaAnahtarlari(String havaAlanAramaAnahtarlari) {
        this.havaAlanAramaAnahtarlari = havaAlanAramaAnahtarlari;
    }

    @JsonProperty("HavaAlanBolge")
    public void setHavaAlanBolge(String havaAlanBolge) {
        this.havaAlanBolge = havaAlanBolge;
    }

    @JsonProperty("HavaAlanBolgeEn")
    public void setHavaAlanBolgeEn(String havaAlanBolgeEn) {
        this.havaAlanBolgeEn = havaAlanBolgeEn;
    }

    @JsonProperty("HavaAlanKod")
    public void setHavaAlanKod(String havaAlanKod) {
        this.havaAlanKod = havaAlanKod;
    }

    @JsonProperty("HavaAlanOncelikDeger")
    public void setHavaAlanOncelikDeger(String havaAlanOncelikDeger) {
        this.havaAlanOncelikDeger = havaAlanOncelikDeger;
    }

    @JsonProperty("SehirAd")
    public void setSehirAd(String sehirAd) {
        this.sehirAd = sehirAd;
    }

    @JsonProperty("SehirAdEn")
    public void setSehirAdEn(String sehirAdEn) {
        this.sehirAdEn = sehirAdEn;
    }

    @JsonProperty("SehirKod")
    public void setSehirKod(String sehirKod) {
        this.sehirKod = sehirKod;
    }

    @JsonProperty("SehirOncelikDeger")
    public void setSehirOncelikDeger(String sehirOncelikDeger) {
        this.sehirOncelikDeger = sehirOncelikDeger;
    }

    @JsonProperty("UlkeAd")
    public void setUlkeAd(String ulkeAd) {
        this.ulkeAd = ulkeAd;
    }

    @JsonProperty("UlkeAdEn")
    public void setUlkeAdEn(String ulkeAdEn) {
        this.ulkeAdEn = ulkeAdEn;
    }

    @JsonProperty("UlkeKod")
    public void setUlkeKod(String ulkeKod) {
        this.ulkeKod = ulkeKod;
    }

}
