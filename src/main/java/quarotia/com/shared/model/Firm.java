/*
 * Maps a firm record between JSON and Java with Jackson; each JSON key is fixed by @JsonProperty
 * on the field and both accessors, and output follows the listed order with null strings omitted.
 * Unlike the other annotated models here, it does not implement Serializable. Unknown keys are
 * kept in additionalProperties and written back along with the declared ones.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Firma_No and the three counts are ints, so they are always written even when absent from input:
 * a record with only "Firmaadi" comes back with Firma_No, Sat_Koltuk_Adet, Rez_Koltuk_Adet and
 * FirmaOtobusteMaxAyniUyeKartliIslemSayisi all 0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Firma_No",
    "Firmaadi",
    "FirmaLogo",
    "BosSubeKodu",
    "BosKullaniciKodu",
    "Bilet_Seri_No_Takip",
    "Bilet_Seri_No",
    "WebAdresi",
    "Telefon",
    "Sat_Koltuk_Adet",
    "Rez_Koltuk_Adet",
    "FirmaNoStr",
    "FirmaOtobusteMaxAyniUyeKartliIslemSayisi"
})
public class Firm {

    // Firma_No and FirmaNoStr are separate fields; nothing keeps them in agreement, so setting one
    // leaves the other unchanged.
    @JsonProperty("Firma_No")
    private int firmaNo;
    @JsonProperty("Firmaadi")
    private String firmaadi;
    @JsonProperty("FirmaLogo")
    private String firmaLogo;
    @JsonProperty("BosSubeKodu")
    private String bosSubeKodu;
    @JsonProperty("BosKullaniciKodu")
    private String bosKullaniciKodu;
    @JsonProperty("Bilet_Seri_No_Takip")
    private String biletSeriNoTakip;
    @JsonProperty("Bilet_Seri_No")
    private String biletSeriNo;
    @JsonProperty("WebAdresi")
    private String webAdresi;
    @JsonProperty("Telefon")
    private String telefon;
    // The counts have no bounds check: negative values are stored as read, and a JSON number too
    // large for an int makes reading fail instead of wrapping.
    @JsonProperty("Sat_Koltuk_Adet")
    private int satKoltukAdet;
    @JsonProperty("Rez_Koltuk_Adet")
    private int rezKoltukAdet;
    @JsonProperty("FirmaNoStr")
    private String firmaNoStr;
    @JsonProperty("FirmaOtobusteMaxAyniUyeKartliIslemSayisi")
    private int firmaOtobusteMaxAyniUyeKartliIslemSayisi;
    // Filled by setAdditionalProperty for every undeclared key and emitted by
    // getAdditionalProperties, so unknown keys survive a read-then-write cycle.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the live map, not a copy; caller changes affect what this object writes.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("Bilet_Seri_No")
    public String getBiletSeriNo() {
        return biletSeriNo;
    }

    @JsonProperty("Bilet_Seri_No_Takip")
    public String getBiletSeriNoTakip() {
        return biletSeriNoTakip;
    }

    @JsonProperty("BosKullaniciKodu")
    public String getBosKullaniciKodu() {
        return bosKullaniciKodu;
    }

    @JsonProperty("BosSubeKodu")
    public String getBosSubeKodu() {
        return bosSubeKodu;
    }

    @JsonProperty("FirmaLogo")
    public String getFirmaLogo() {
        return firmaLogo;
    }

    @JsonProperty("Firma_No")
    public int getFirmaNo() {
        return firmaNo;
    }

    @JsonProperty("FirmaNoStr")
    public String getFirmaNoStr() {
        return firmaNoStr;
    }

    @JsonProperty("FirmaOtobusteMaxAyniUyeKartliIslemSayisi")
    public int getFirmaOtobusteMaxAyniUyeKartliIslemSayisi() {
        return firmaOtobusteMaxAyniUyeKartliIslemSayisi;
    }

    @JsonProperty("Firmaadi")
    public String getFirmaadi() {
        return firmaadi;
    }

    @JsonProperty("Rez_Koltuk_Adet")
    public int getRezKoltukAdet() {
        return rezKoltukAdet;
    }

    @JsonProperty("Sat_Koltuk_Adet")
    public int getSatKoltukAdet() {
        return satKoltukAdet;
    }

    @JsonProperty("Telefon")
    public String getTelefon() {
        return telefon;
    }

    @JsonProperty("WebAdresi")
    public String getWebAdresi() {
        return webAdresi;
    }

    // A repeated key overwrites the earlier value, and as a HashMap the map writes extra keys in
    // hash order rather than input order.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("Bilet_Seri_No")
    public void setBiletSeriNo(String biletSeriNo) {
        this.biletSeriNo = biletSeriNo;
    }

    @JsonProperty("Bilet_Seri_No_Takip")
    public void setBiletSeriNoTakip(String biletSeriNoTakip) {
        this.biletSeriNoTakip = biletSeriNoTakip;
    }

    @JsonProperty("BosKullaniciKodu")
    public void setBosKullaniciKodu(String bosKullaniciKodu) {
        this.bosKullaniciKodu = bosKullaniciKodu;
    }

    @JsonProperty("BosSubeKodu")
    public void setBosSubeKodu(String bosSubeKodu) {
        this.bosSubeKodu = bosSubeKodu;
    }

    @JsonProperty("FirmaLogo")
    public void setFirmaLogo(String firmaLogo) {
        this.firmaLogo = firmaLogo;
    }

    @JsonProperty("Firma_No")
    public void setFirmaNo(int firmaNo) {
        this.firmaNo = firmaNo;
    }

    @JsonProperty("FirmaNoStr")
    public void setFirmaNoStr(String firmaNoStr) {
        this.firmaNoStr = firmaNoStr;
    }

    @JsonProperty("FirmaOtobusteMaxAyniUyeKartliIslemSayisi")
    public void setFirmaOtobusteMaxAyniUyeKartliIslemSayisi(int firmaOtobusteMaxAyniUyeKartliIslemSayisi) {
        this.firmaOtobusteMaxAyniUyeKartliIslemSayisi = firmaOtobusteMaxAyniUyeKartliIslemSayisi;
    }

    @JsonProperty("Firmaadi")
    public void setFirmaadi(String firmaadi) {
        this.firmaadi = firmaadi;
    }

    @JsonProperty("Rez_Koltuk_Adet")
    public void setRezKoltukAdet(int rezKoltukAdet) {
        this.rezKoltukAdet = rezKoltukAdet;
    }

    @JsonProperty("Sat_Koltuk_Adet")
    public void setSatKoltukAdet(int satKoltukAdet) {
        this.satKoltukAdet = satKoltukAdet;
    }

    @JsonProperty("Telefon")
    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    @JsonProperty("WebAdresi")
    public void setWebAdresi(String webAdresi) {
        this.webAdresi = webAdresi;
    }

}
