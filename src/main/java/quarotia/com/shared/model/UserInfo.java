/*
 * Maps a JSON user record to and from Java through Jackson. Each known key is bound by
 * @JsonProperty on its field and accessors. Any key with no matching property goes into a side map
 * and is written back out on serialization. Three flags are read from JSON as Strings and turned
 * into Booleans by BoolParser, while their getters expose Boolean.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import app.common.util.parse.BoolParser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL drops every null-valued property on write, so a key missing from the input, which
 * leaves its field null, is also missing from the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)

@JsonPropertyOrder({
        "ID",
        "UyeNo",
        "Ad",
        "Soyad",
        "Eposta",
        "CepTel",
        "Cinsiyet",
        "DogumTarih",
        "TcKimlikNo",
        "PasaportNo",
        "PasaportGecerlilikTarihi",
        "PasaportUlkeKod",
        "ThyMilesSmilesNo",
        "IdoMiralNo",
        "ParaBirim",
        "Dil",
        "SeferGorunumTercih",
        "AktifMi",
        "SilindiMi",
        "AcenteID",
        "KullaniciID",
        "CepTelDogrulandiMi"
})
public class UserInfo implements Serializable {

    @JsonProperty("AcenteID")
    private Integer acenteID;
    @JsonProperty("Ad")
    private String ad;
    // Only setAktifMi writes this field, so it stays null when the key never appears in the input.
    @JsonProperty("AktifMi")
    private Boolean aktifMi;
    // Typed Object, so Jackson binds whatever JSON type arrives: text becomes a String, numbers
    // become Integer, Long or Double, objects become a Map and arrays become a List. Callers must
    // check the runtime type before using it.
    @JsonProperty("CepTel")
    private Object cepTel;
    @JsonProperty("CepTelDogrulandiMi")
    private Boolean cepTelDogrulandiMi;
    @JsonProperty("Cinsiyet")
    private String cinsiyet;
    @JsonProperty("Dil")
    private String dil;
    @JsonProperty("DogumTarih")
    private String dogumTarih;
    @JsonProperty("Eposta")
    private String eposta;
    // The field is named iD, so its accessors are getID and setID. Only the explicit "ID"
    // annotation fixes the key, because Jackson's default naming would derive a different one from
    // getID.
    @JsonProperty("ID")
    private String iD;
    @JsonProperty("IdoMiralNo")
    private Object idoMiralNo;
    @JsonProperty("KullaniciID")
    private Integer kullaniciID;
    @JsonProperty("ParaBirim")
    private String paraBirim;
    @JsonProperty("PasaportGecerlilikTarihi")
    private String pasaportGecerlilikTarihi;
    // Kept as Object like CepTel, so the value is written back out with the JSON type it was read
    // with.
    @JsonProperty("PasaportNo")
    private Object pasaportNo;
    @JsonProperty("PasaportUlkeKod")
    private Object pasaportUlkeKod;
    @JsonProperty("SeferGorunumTercih")
    private String seferGorunumTercih;
    @JsonProperty("SilindiMi")
    private Boolean silindiMi;
    @JsonProperty("Soyad")
    private String soyad;
    @JsonProperty("TcKimlikNo")
    private Object tcKimlikNo;
    @JsonProperty("ThyMilesSmilesNo")
    private Object thyMilesSmilesNo;
    @JsonProperty("UyeNo")
    private String uyeNo;
    // @JsonIgnore stops the map from being written as its own "additionalProperties" key; its
    // entries are emitted through the @JsonAnyGetter instead. It is created eagerly so
    // setAdditionalProperty never meets a null map.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("AcenteID")
    public Integer getAcenteID() {
        return acenteID;
    }

    @JsonProperty("Ad")
    public String getAd() {
        return ad;
    }

    // Returns the live map, not a copy, so a caller's changes show up in this object and in its
    // next serialization, where each entry becomes a top-level key.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("CepTel")
    public Object getCepTel() {
        return cepTel;
    }

    @JsonProperty("Cinsiyet")
    public String getCinsiyet() {
        return cinsiyet;
    }

    @JsonProperty("Dil")
    public String getDil() {
        return dil;
    }

    @JsonProperty("DogumTarih")
    public String getDogumTarih() {
        return dogumTarih;
    }

    @JsonProperty("Eposta")
    public String getEposta() {
        return eposta;
    }

    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    @JsonProperty("IdoMiralNo")
    public Object getIdoMiralNo() {
        return idoMiralNo;
    }

    @JsonProperty("KullaniciID")
    public Integer getKullaniciID() {
        return kullaniciID;
    }

    @JsonProperty("ParaBirim")
    public String getParaBirim() {
        return paraBirim;
    }

    @JsonProperty("PasaportGecerlilikTarihi")
    public String getPasaportGecerlilikTarihi() {
        return pasaportGecerlilikTarihi;
    }

    @JsonProperty("PasaportNo")
    public Object getPasaportNo() {
        return pasaportNo;
    }

    @JsonProperty("PasaportUlkeKod")
    public Object getPasaportUlkeKod() {
        return pasaportUlkeKod;
    }

    @JsonProperty("SeferGorunumTercih")
    public String getSeferGorunumTercih() {
        return seferGorunumTercih;
    }

    @JsonProperty("Soyad")
    public String getSoyad() {
        return soyad;
    }

    @JsonProperty("TcKimlikNo")
    public Object getTcKimlikNo() {
        return tcKimlikNo;
    }

    @JsonProperty("ThyMilesSmilesNo")
    public Object getThyMilesSmilesNo() {
        return thyMilesSmilesNo;
    }

    @JsonProperty("UyeNo")
    public String getUyeNo() {
        return uyeNo;
    }

    // Returns Boolean, so serialization writes a JSON boolean, or omits the key when the value is
    // null, even though setAktifMi reads the value as a String.
    @JsonProperty("AktifMi")
    public Boolean isAktifMi() {
        return aktifMi;
    }

    @JsonProperty("CepTelDogrulandiMi")
    public Boolean isCepTelDogrulandiMi() {
        return cepTelDogrulandiMi;
    }

    @JsonProperty("SilindiMi")
    public Boolean isSilindiMi() {
        return silindiMi;
    }

    @JsonProperty("AcenteID")
    public void setAcenteID(Integer acenteID) {
        this.acenteID = acenteID;
    }

    @JsonProperty("Ad")
    public void setAd(String ad) {
        this.ad = ad;
    }

    // Jackson calls this for each incoming key that has no @JsonProperty match. A repeated key
    // overwrites the earlier value through HashMap.put. For example, {"Ad":"x","Extra":1} sets ad
    // to "x" and stores "Extra" mapped to 1.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Takes a String rather than a Boolean, so Jackson passes a JSON scalar such as true or "1" as
    // text, and BoolParser.parseBoolean turns that text into the stored Boolean.
    @JsonProperty("AktifMi")
    public void setAktifMi(String aktifMi) {
        this.aktifMi = BoolParser.parseBoolean(aktifMi);
    }

    @JsonProperty("CepTel")
    public void setCepTel(Object cepTel) {
        this.cepTel = cepTel;
    }

    // Uses the same String-to-Boolean conversion as setAktifMi.
    @JsonProperty("CepTelDogrulandiMi")
    public void setCepTelDogrulandiMi(String cepTelDogrulandiMi) {
        this.cepTelDogrulandiMi = BoolParser.parseBoolean(cepTelDogrulandiMi);
    }

    @JsonProperty("Cinsiyet")
    public void setCinsiyet(String cinsiyet) {
        this.cinsiyet = cinsiyet;
    }

    @JsonProperty("Dil")
    public void setDil(String dil) {
        this.dil = dil;
    }

    @JsonProperty("DogumTarih")
    public void setDogumTarih(String dogumTarih) {
        this.dogumTarih = dogumTarih;
    }

    @JsonProperty("Eposta")
    public void setEposta(String eposta) {
        this.eposta = eposta;
    }

    @JsonProperty("ID")
    public void setID(String iD) {
        this.iD = iD;
    }

    @JsonProperty("IdoMiralNo")
    public void setIdoMiralNo(Object idoMiralNo) {
        this.idoMiralNo = idoMiralNo;
    }

    @JsonProperty("KullaniciID")
    public void setKullaniciID(Integer kullaniciID) {
        this.kullaniciID = kullaniciID;
    }

    @JsonProperty("ParaBirim")
    public void setParaBirim(String paraBirim) {
        this.paraBirim = paraBirim;
    }

    @JsonProperty("PasaportGecerlilikTarihi")
    public void setPasaportGecerlilikTarihi(String pasaportGecerlilikTarihi) {
        this.pasaportGecerlilikTarihi = pasaportGecerlilikTarihi;
    }

    @JsonProperty("PasaportNo")
    public void setPasaportNo(Object pasaportNo) {
        this.pasaportNo = pasaportNo;
    }

    @JsonProperty("PasaportUlkeKod")
    public void setPasaportUlkeKod(Object pasaportUlkeKod) {
        this.pasaportUlkeKod = pasaportUlkeKod;
    }

    @JsonProperty("SeferGorunumTercih")
    public void setSeferGorunumTercih(String seferGorunumTercih) {
        this.seferGorunumTercih = seferGorunumTercih;
    }

    // Uses the same String-to-Boolean conversion as setAktifMi; isSilindiMi returns the parsed
    // Boolean.
    @JsonProperty("SilindiMi")
    public void setSilindiMi(String silindiMi) {
        this.silindiMi = BoolParser.parseBoolean(silindiMi);
    }

    @JsonProperty("Soyad")
    public void setSoyad(String soyad) {
        this.soyad = soyad;
    }

    @JsonProperty("TcKimlikNo")
    public void setTcKimlikNo(Object tcKimlikNo) {
        this.tcKimlikNo = tcKimlikNo;
    }

    @JsonProperty("ThyMilesSmilesNo")
    public void setThyMilesSmilesNo(Object thyMilesSmilesNo) {
        this.thyMilesSmilesNo = thyMilesSmilesNo;
    }

    @JsonProperty("UyeNo")
    public void setUyeNo(String uyeNo) {
        this.uyeNo = uyeNo;
    }

}
