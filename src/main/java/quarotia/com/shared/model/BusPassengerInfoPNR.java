/*
 * Holds one passenger record as JSON-mapped data for Jackson. Each declared key of the incoming
 * object goes to one private field through an @JsonProperty-annotated setter, and the matching
 * getter writes it back under the same key. No method does more than read or write its own field,
 * so nothing checks, converts or links values: text values stay as received, amounts are double
 * and AktifDurum is int. Keys not declared here are collected by the any-setter into a side map
 * and written back out by the any-getter, so an object that is read and then written keeps them.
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

/**
 * NON_NULL drops null-valued references from the output. The double and int fields can never be
 * null, so they are always written, as 0.0 or 0 when no value was ever set. The order list fixes
 * the sequence of declared keys in the written JSON; it affects output only, not which keys are
 * accepted on input.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "PNR",
        "ID",
        "PNRID",
        "Ad",
        "Soyad",
        "TCKimlikNo",
        "Cinsiyet",
        "Tip",
        "Fiyat",
        "ServisUcret",
        "Vergi",
        "EBiletNo",
        "YakitHarc",
        "AlanVergi",
        "ThyCipVarMi",
        "KoltukNo",
        "BinisYer",
        "BinisServis",
        "InisServis",
        "IslemTipi",
        "IslemTarihi",
        "Acente",
        "Kullanici",
        "AcenteID",
        "KullaniciID",
        "CM_AcenteID",
        "CM_KullaniciID",
        "Durum1",
        "Durum2",
        "Durum3",
        "Durum1Tarih",
        "Durum2Tarih",
        "Durum3Tarih",
        "AktifDurum"
})
public class BusPassengerInfoPNR implements Serializable {

    // The field, the getter and the setter all carry an annotation naming the same key. Without
    // them Jackson would derive names from the members, for example "pnr" from getPNR and "pNR"
    // from the field. The upper-case key in the JSON would then match neither and would land in
    // additionalProperties instead.
    @JsonProperty("PNR")
    private String pNR;
    @JsonProperty("ID")
    private String iD;
    @JsonProperty("PNRID")
    private String pNRID;
    @JsonProperty("Ad")
    private String ad;
    @JsonProperty("Soyad")
    private String soyad;
    // Kept as a String, so leading zeros or non-digit characters in the incoming value survive
    // unchanged; a JSON number sent here is stored as its text.
    @JsonProperty("TCKimlikNo")
    private String tCKimlikNo;
    @JsonProperty("Cinsiyet")
    private String cinsiyet;
    @JsonProperty("Tip")
    private String tip;
    // Amounts are primitive double. A JSON number or numeric string is coerced into the field by
    // default, and a missing key leaves 0.0. A JSON null also becomes 0.0 unless the mapper is set
    // to fail on nulls for primitives. As a result, 0.0 cannot be told apart from an absent value.
    @JsonProperty("Fiyat")
    private double fiyat;
    @JsonProperty("ServisUcret")
    private double servisUcret;
    @JsonProperty("Vergi")
    private double vergi;
    @JsonProperty("EBiletNo")
    private String eBiletNo;
    @JsonProperty("YakitHarc")
    private double yakitHarc;
    @JsonProperty("AlanVergi")
    private double alanVergi;
    @JsonProperty("ThyCipVarMi")
    private String thyCipVarMi;
    @JsonProperty("KoltukNo")
    private String koltukNo;
    // Declared as Object, so Jackson fills it with whatever shape the JSON holds: a LinkedHashMap
    // for an object, an ArrayList for an array, a String, Integer, Double or Boolean for a scalar,
    // or null. Callers must check the runtime type before casting, and the same holds for
    // BinisServis and InisServis. Because the class is Serializable, a value set here by hand must
    // itself be serializable, or writing the record with ObjectOutputStream throws
    // NotSerializableException.
    @JsonProperty("BinisYer")
    private Object binisYer;
    @JsonProperty("BinisServis")
    private Object binisServis;
    @JsonProperty("InisServis")
    private Object inisServis;
    @JsonProperty("IslemTipi")
    private String islemTipi;
    // This date and the Durum*Tarih fields are stored as the raw text received. No format is
    // checked or parsed here, so comparing or sorting them depends on the text format the source
    // sends.
    @JsonProperty("IslemTarihi")
    private String islemTarihi;
    @JsonProperty("Acente")
    private String acente;
    @JsonProperty("Kullanici")
    private String kullanici;
    @JsonProperty("AcenteID")
    private String acenteID;
    @JsonProperty("KullaniciID")
    private String kullaniciID;
    @JsonProperty("CM_AcenteID")
    private String cMAcenteID;
    @JsonProperty("CM_KullaniciID")
    private String cMKullaniciID;
    @JsonProperty("Durum1")
    private String durum1;
    @JsonProperty("Durum2")
    private String durum2;
    @JsonProperty("Durum3")
    private String durum3;
    @JsonProperty("Durum1Tarih")
    private String durum1Tarih;
    @JsonProperty("Durum2Tarih")
    private String durum2Tarih;
    @JsonProperty("Durum3Tarih")
    private String durum3Tarih;
    // Primitive int like the amounts: absent or null input yields 0, so 0 cannot be told apart
    // from a missing AktifDurum key. A fractional JSON number is truncated to an int under
    // Jackson's default coercion.
    @JsonProperty("AktifDurum")
    private int aktifDurum;
    // Catch-all for keys not declared above. @JsonIgnore keeps the map from being written as a
    // nested "additionalProperties" key, so its entries reach the JSON only through the
    // any-getter. It is created eagerly so setAdditionalProperty never meets a null map. Being a
    // HashMap, it keeps no insertion order, so extra keys are written in no fixed order.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The pNR
     */
    @JsonProperty("PNR")
    public String getPNR() {
        return pNR;
    }

    /**
     * 
     * @return
     *     The iD
     */
    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    /**
     * 
     * @return
     *     The pNRID
     */
    @JsonProperty("PNRID")
    public String getPNRID() {
        return pNRID;
    }

    /**
     * 
     * @return
     *     The ad
     */
    @JsonProperty("Ad")
    public String getAd() {
        return ad;
    }

    /**
     * 
     * @return
     *     The soyad
     */
    @JsonProperty("Soyad")
    public String getSoyad() {
        return soyad;
    }

    /**
     * 
     * @return
     *     The tCKimlikNo
     */
    @JsonProperty("TCKimlikNo")
    public String getTCKimlikNo() {
        return tCKimlikNo;
    }

    /**
     * 
     * @return
     *     The cinsiyet
     */
    @JsonProperty("Cinsiyet")
    public String getCinsiyet() {
        return cinsiyet;
    }

    /**
     * 
     * @return
     *     The tip
     */
    @JsonProperty("Tip")
    public String getTip() {
        return tip;
    }

    /**
     * 
     * @return
     *     The fiyat
     */
    @JsonProperty("Fiyat")
    public double getFiyat() {
        return fiyat;
    }

    /**
     * 
     * @return
     *     The servisUcret
     */
    @JsonProperty("ServisUcret")
    public double getServisUcret() {
        return servisUcret;
    }

    /**
     * 
     * @return
     *     The vergi
     */
    @JsonProperty("Vergi")
    public double getVergi() {
        return vergi;
    }

    /**
     * 
     * @return
     *     The eBiletNo
     */
    @JsonProperty("EBiletNo")
    public String getEBiletNo() {
        return eBiletNo;
    }

    /**
     * 
     * @return
     *     The yakitHarc
     */
    @JsonProperty("YakitHarc")
    public double getYakitHarc() {
        return yakitHarc;
    }

    /**
     * 
     * @return
     *     The alanVergi
     */
    @JsonProperty("AlanVergi")
    public double getAlanVergi() {
        return alanVergi;
    }

    /**
     * 
     * @return
     *     The thyCipVarMi
     */
    @JsonProperty("ThyCipVarMi")
    public String getThyCipVarMi() {
        return thyCipVarMi;
    }

    /**
     * 
     * @return
     *     The koltukNo
     */
    @JsonProperty("KoltukNo")
    public String getKoltukNo() {
        return koltukNo;
    }

    /**
     * 
     * @return
     *     The binisYer
     */
    @JsonProperty("BinisYer")
    public Object getBinisYer() {
        // Returns the stored reference as is. A map or list built by Jackson is shared with the
        // caller, so changes made through it alter this record.
        return binisYer;
    }

    /**
     * 
     * @return
     *     The binisServis
     */
    @JsonProperty("BinisServis")
    public Object getBinisServis() {
        return binisServis;
    }

    /**
     * 
     * @return
     *     The inisServis
     */
    @JsonProperty("InisServis")
    public Object getInisServis() {
        return inisServis;
    }

    /**
     * 
     * @return
     *     The islemTipi
     */
    @JsonProperty("IslemTipi")
    public String getIslemTipi() {
        return islemTipi;
    }

    /**
     * 
     * @return
     *     The islemTarihi
     */
    @JsonProperty("IslemTarihi")
    public String getIslemTarihi() {
        return islemTarihi;
    }

    /**
     * 
     * @return
     *     The acente
     */
    @JsonProperty("Acente")
    public String getAcente() {
        return acente;
    }

    /**
     * 
     * @return
     *     The kullanici
     */
    @JsonProperty("Kullanici")
    public String getKullanici() {
        return kullanici;
    }

    /**
     * 
     * @return
     *     The acenteID
     */
    @JsonProperty("AcenteID")
    public String getAcenteID() {
        return acenteID;
    }

    /**
     * 
     * @return
     *     The kullaniciID
     */
    @JsonProperty("KullaniciID")
    public String getKullaniciID() {
        return kullaniciID;
    }

    /**
     * 
     * @return
     *     The cMAcenteID
     */
    @JsonProperty("CM_AcenteID")
    public String getCMAcenteID() {
        return cMAcenteID;
    }

    /**
     * 
     * @return
     *     The cMKullaniciID
     */
    @JsonProperty("CM_KullaniciID")
    public String getCMKullaniciID() {
        return cMKullaniciID;
    }

    /**
     * 
     * @return
     *     The durum1
     */
    @JsonProperty("Durum1")
    public String getDurum1() {
        return durum1;
    }

    /**
     * 
     * @return
     *     The durum2
     */
    @JsonProperty("Durum2")
    public String getDurum2() {
        return durum2;
    }

    /**
     * 
     * @return
     *     The durum3
     */
    @JsonProperty("Durum3")
    public String getDurum3() {
        return durum3;
    }

    /**
     * 
     * @return
     *     The durum1Tarih
     */
    @JsonProperty("Durum1Tarih")
    public String getDurum1Tarih() {
        return durum1Tarih;
    }

    /**
     * 
     * @return
     *     The durum2Tarih
     */
    @JsonProperty("Durum2Tarih")
    public String getDurum2Tarih() {
        return durum2Tarih;
    }

    /**
     * 
     * @return
     *     The durum3Tarih
     */
    @JsonProperty("Durum3Tarih")
    public String getDurum3Tarih() {
        return durum3Tarih;
    }

    /**
     * 
     * @return
     *     The aktifDurum
     */
    @JsonProperty("AktifDurum")
    public int getAktifDurum() {
        return aktifDurum;
    }

    /**
     * 
     * @param pNR
     *     The PNR
     */
    @JsonProperty("PNR")
    public void setPNR(String pNR) {
        // Jackson calls this for the "PNR" key during reading. The value is stored without
        // trimming or validation, and a JSON null stores null, which NON_NULL then leaves out on
        // writing.
        this.pNR = pNR;
    }

    /**
     * 
     * @param iD
     *     The ID
     */
    @JsonProperty("ID")
    public void setID(String iD) {
        this.iD = iD;
    }

    /**
     * 
     * @param pNRID
     *     The PNRID
     */
    @JsonProperty("PNRID")
    public void setPNRID(String pNRID) {
        this.pNRID = pNRID;
    }

    /**
     * 
     * @param ad
     *     The Ad
     */
    @JsonProperty("Ad")
    public void setAd(String ad) {
        this.ad = ad;
    }

    /**
     * 
     * @param soyad
     *     The Soyad
     */
    @JsonProperty("Soyad")
    public void setSoyad(String soyad) {
        this.soyad = soyad;
    }

    /**
     * 
     * @param tCKimlikNo
     *     The TCKimlikNo
     */
    @JsonProperty("TCKimlikNo")
    public void setTCKimlikNo(String tCKimlikNo) {
        this.tCKimlikNo = tCKimlikNo;
    }

    /**
     * 
     * @param cinsiyet
     *     The Cinsiyet
     */
    @JsonProperty("Cinsiyet")
    public void setCinsiyet(String cinsiyet) {
        this.cinsiyet = cinsiyet;
    }

    /**
     * 
     * @param tip
     *     The Tip
     */
    @JsonProperty("Tip")
    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * 
     * @param fiyat
     *     The Fiyat
     */
    @JsonProperty("Fiyat")
    public void setFiyat(double fiyat) {
        // Plain assignment with no range check, so negative values are stored exactly as given.
        this.fiyat = fiyat;
    }

    /**
     * 
     * @param servisUcret
     *     The ServisUcret
     */
    @JsonProperty("ServisUcret")
    public void setServisUcret(double servisUcret) {
        this.servisUcret = servisUcret;
    }

    /**
     * 
     * @param vergi
     *     The Vergi
     */
    @JsonProperty("Vergi")
    public void setVergi(double vergi) {
        this.vergi = vergi;
    }

    /**
     * 
     * @param eBiletNo
     *     The EBiletNo
     */
    @JsonProperty("EBiletNo")
    public void setEBiletNo(String eBiletNo) {
        this.eBiletNo = eBiletNo;
    }

    /**
     * 
     * @param yakitHarc
     *     The YakitHarc
     */
    @JsonProperty("YakitHarc")
    public void setYakitHarc(double yakitHarc) {
        this.yakitHarc = yakitHarc;
    }

    /**
     * 
     * @param alanVergi
     *     The AlanVergi
     */
    @JsonProperty("AlanVergi")
    public void setAlanVergi(double alanVergi) {
        this.alanVergi = alanVergi;
    }

    /**
     * 
     * @param thyCipVarMi
     *     The ThyCipVarMi
     */
    @JsonProperty("ThyCipVarMi")
    public void setThyCipVarMi(String thyCipVarMi) {
        this.thyCipVarMi = thyCipVarMi;
    }

    /**
     * 
     * @param koltukNo
     *     The KoltukNo
     */
    @JsonProperty("KoltukNo")
    public void setKoltukNo(String koltukNo) {
        this.koltukNo = koltukNo;
    }

    /**
     * 
     * @param binisYer
     *     The BinisYer
     */
    @JsonProperty("BinisYer")
    public void setBinisYer(Object binisYer) {
        // Any object is accepted. The value set here decides the runtime type that getBinisYer
        // returns later, and the JSON writer serializes it by its actual class.
        this.binisYer = binisYer;
    }

    /**
     * 
     * @param binisServis
     *     The BinisServis
     */
    @JsonProperty("BinisServis")
    public void setBinisServis(Object binisServis) {
        this.binisServis = binisServis;
    }

    /**
     * 
     * @param inisServis
     *     The InisServis
     */
    @JsonProperty("InisServis")
    public void setInisServis(Object inisServis) {
        this.inisServis = inisServis;
    }

    /**
     * 
     * @param islemTipi
     *     The IslemTipi
     */
    @JsonProperty("IslemTipi")
    public void setIslemTipi(String islemTipi) {
        this.islemTipi = islemTipi;
    }

    /**
     * 
     * @param islemTarihi
     *     The IslemTarihi
     */
    @JsonProperty("IslemTarihi")
    public void setIslemTarihi(String islemTarihi) {
        this.islemTarihi = islemTarihi;
    }

    /**
     * 
     * @param acente
     *     The Acente
     */
    @JsonProperty("Acente")
    public void setAcente(String acente) {
        this.acente = acente;
    }

    /**
     * 
     * @param kullanici
     *     The Kullanici
     */
    @JsonProperty("Kullanici")
    public void setKullanici(String kullanici) {
        this.kullanici = kullanici;
    }

    /**
     * 
     * @param acenteID
     *     The AcenteID
     */
    @JsonProperty("AcenteID")
    public void setAcenteID(String acenteID) {
        this.acenteID = acenteID;
    }

    /**
     * 
     * @param kullaniciID
     *     The KullaniciID
     */
    @JsonProperty("KullaniciID")
    public void setKullaniciID(String kullaniciID) {
        this.kullaniciID = kullaniciID;
    }

    /**
     * 
     * @param cMAcenteID
     *     The CM_AcenteID
     */
    @JsonProperty("CM_AcenteID")
    public void setCMAcenteID(String cMAcenteID) {
        this.cMAcenteID = cMAcenteID;
    }

    /**
     * 
     * @param cMKullaniciID
     *     The CM_KullaniciID
     */
    @JsonProperty("CM_KullaniciID")
    public void setCMKullaniciID(String cMKullaniciID) {
        this.cMKullaniciID = cMKullaniciID;
    }

    /**
     * 
     * @param durum1
     *     The Durum1
     */
    @JsonProperty("Durum1")
    public void setDurum1(String durum1) {
        this.durum1 = durum1;
    }

    /**
     * 
     * @param durum2
     *     The Durum2
     */
    @JsonProperty("Durum2")
    public void setDurum2(String durum2) {
        this.durum2 = durum2;
    }

    /**
     * 
     * @param durum3
     *     The Durum3
     */
    @JsonProperty("Durum3")
    public void setDurum3(String durum3) {
        this.durum3 = durum3;
    }

    /**
     * 
     * @param durum1Tarih
     *     The Durum1Tarih
     */
    @JsonProperty("Durum1Tarih")
    public void setDurum1Tarih(String durum1Tarih) {
        this.durum1Tarih = durum1Tarih;
    }

    /**
     * 
     * @param durum2Tarih
     *     The Durum2Tarih
     */
    @JsonProperty("Durum2Tarih")
    public void setDurum2Tarih(String durum2Tarih) {
        this.durum2Tarih = durum2Tarih;
    }

    /**
     * 
     * @param durum3Tarih
     *     The Durum3Tarih
     */
    @JsonProperty("Durum3Tarih")
    public void setDurum3Tarih(String durum3Tarih) {
        this.durum3Tarih = durum3Tarih;
    }

    /**
     * 
     * @param aktifDurum
     *     The AktifDurum
     */
    @JsonProperty("AktifDurum")
    public void setAktifDurum(int aktifDurum) {
        // Because the parameter is int, Jackson must coerce the JSON value to an integer before
        // this runs. Text that is not a number makes reading fail with an exception and never
        // reaches this setter.
        this.aktifDurum = aktifDurum;
    }

    // On writing, Jackson emits each entry of this map as a top-level key of the same object,
    // after the declared properties. Unknown keys read in are therefore written back alongside the
    // known ones.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so entries a caller adds or removes change what the
        // next serialization writes.
        return this.additionalProperties;
    }

    // During reading, Jackson sends every key that has no declared property here instead of
    // failing on it, so new keys from the source do not break deserialization.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value, so the last occurrence wins; null values
        // are kept as null entries.
        this.additionalProperties.put(name, value);
    }

}
