/*
 * Binds a JSON object with twenty-two named keys using Jackson: twenty-one String fields plus one
 * boolean. A side map catches every other key and writes it back flat. @JsonPropertyOrder sets an
 * output order that differs from the field order below, and NON_NULL drops each String left null.
 * The only derived value is isInvoice, which tests the four FaturaSirket fields with Android's
 * TextUtils and is kept out of the JSON.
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
import java.util.Map;

@JsonPropertyOrder({
        "ID",
        "PNR",
        "PnrTip",
        "TakipNo",
        "Ad",
        "Soyad",
        "Tel",
        "Email",
        "TCKimlikNo",
        "OpsiyonTarih",
        "HatirlaticiNot",
        "FirmaAciklama",
        "SMSGonderimSayi",
        "FaturalansinMi",
        "FaturaSirketUnvan",
        "FaturaSirketVergiDaire",
        "FaturaSirketVergiNo",
        "FaturaSirketAdres",
        "OfflineMi",
        "UyeID",
        "CM_EFaturaBireyselMi",
        "FirmaNo"
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PNRInfo implements Serializable {

    // This field and the next three are the only inputs to isInvoice. Setting any one of them to
    // null or "" makes isInvoice return false.
    @JsonProperty("FaturaSirketAdres")
    private String faturaSirketAdres;
    @JsonProperty("FaturaSirketUnvan")
    private String faturaSirketUnvan;
    @JsonProperty("FaturaSirketVergiDaire")
    private String faturaSirketVergiDaire;
    @JsonProperty("FaturaSirketVergiNo")
    private String faturaSirketVergiNo;
    @JsonProperty("Ad")
    private String ad;
    // The only primitive field: an absent key reads as false, and "CM_EFaturaBireyselMi": false is
    // always written. The field cmeFaturaBireyselMi and the accessors isCMEFaturaBireyselMi and
    // setCMEFaturaBireyselMi are spelled differently from the key, so the annotations on all three
    // are what keep them one property.
    @JsonProperty("CM_EFaturaBireyselMi")
    private boolean cmeFaturaBireyselMi;
    @JsonProperty("Email")
    private String email;
    // Held as a String rather than a boolean, so no parsing or check of its content happens here.
    // The same holds for OfflineMi and SMSGonderimSayi.
    @JsonProperty("FaturalansinMi")
    private String faturalansinMi;
    @JsonProperty("FirmaAciklama")
    private String firmaAciklama;
    @JsonProperty("FirmaNo")
    private String firmaNo;
    @JsonProperty("HatirlaticiNot")
    private String hatirlaticiNot;
    // A String here, unlike the int ID in Installment, so text such as "007" keeps its leading
    // zeros through a read and write.
    @JsonProperty("ID")
    private String id;
    @JsonProperty("OfflineMi")
    private String offlineMi;
    // Kept as an unparsed String; no format is checked when it is set or read.
    @JsonProperty("OpsiyonTarih")
    private String opsiyonTarih;
    @JsonProperty("PNR")
    private String pnr;
    @JsonProperty("PnrTip")
    private String pnrTip;
    // Even though the name ends in Sayi like the int TaksitSayi in Installment, this is text. "3"
    // stays "3" and nothing in the class turns it into a number.
    @JsonProperty("SMSGonderimSayi")
    private String smsGonderimSayi;
    @JsonProperty("Soyad")
    private String soyad;
    @JsonProperty("TCKimlikNo")
    private String tcKimlikNo;
    @JsonProperty("TakipNo")
    private String takipNo;
    @JsonProperty("Tel")
    private String tel;
    @JsonProperty("UyeID")
    private String uyeID;
    // Collects every key not named in the list above. @JsonIgnore keeps the map itself from being
    // written as a nested object; its entries go out through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The ad
     */
    @JsonProperty("Ad")
    public String getAd() {
        return ad;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so entries a caller adds are emitted as top-level keys next to the
        // twenty-two named ones.
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The email
     */
    @JsonProperty("Email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("FaturaSirketAdres")
    public String getFaturaSirketAdres() {
        return faturaSirketAdres;
    }

    @JsonProperty("FaturaSirketUnvan")
    public String getFaturaSirketUnvan() {
        return faturaSirketUnvan;
    }

    @JsonProperty("FaturaSirketVergiDaire")
    public String getFaturaSirketVergiDaire() {
        return faturaSirketVergiDaire;
    }

    @JsonProperty("FaturaSirketVergiNo")
    public String getFaturaSirketVergiNo() {
        return faturaSirketVergiNo;
    }

    /**
     * 
     * @return
     *     The faturalansinMi
     */
    @JsonProperty("FaturalansinMi")
    public String getFaturalansinMi() {
        return faturalansinMi;
    }

    /**
     * 
     * @return
     *     The firmaAciklama
     */
    @JsonProperty("FirmaAciklama")
    public String getFirmaAciklama() {
        return firmaAciklama;
    }

    /**
     * 
     * @return
     *     The firmaNo
     */
    @JsonProperty("FirmaNo")
    public String getFirmaNo() {
        return firmaNo;
    }

    /**
     * 
     * @return
     *     The hatirlaticiNot
     */
    @JsonProperty("HatirlaticiNot")
    public String getHatirlaticiNot() {
        return hatirlaticiNot;
    }

    /**
     * 
     * @return
     *     The id
     */
    @JsonProperty("ID")
    public String getID() {
        return id;
    }

    /**
     * 
     * @return
     *     The offlineMi
     */
    @JsonProperty("OfflineMi")
    public String getOfflineMi() {
        return offlineMi;
    }

    /**
     * 
     * @return
     *     The opsiyonTarih
     */
    @JsonProperty("OpsiyonTarih")
    public String getOpsiyonTarih() {
        return opsiyonTarih;
    }

    /**
     * 
     * @return
     *     The pNR
     */
    @JsonProperty("PNR")
    public String getPNR() {
        return pnr;
    }

    /**
     * 
     * @return
     *     The pnrTip
     */
    @JsonProperty("PnrTip")
    public String getPnrTip() {
        return pnrTip;
    }

    /**
     * 
     * @return
     *     The sMSGonderimSayi
     */
    @JsonProperty("SMSGonderimSayi")
    public String getSMSGonderimSayi() {
        return smsGonderimSayi;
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
        return tcKimlikNo;
    }

    /**
     * 
     * @return
     *     The takipNo
     */
    @JsonProperty("TakipNo")
    public String getTakipNo() {
        return takipNo;
    }

    /**
     * 
     * @return
     *     The tel
     */
    @JsonProperty("Tel")
    public String getTel() {
        return tel;
    }

    /**
     * 
     * @return
     *     The uyeID
     */
    @JsonProperty("UyeID")
    public String getUyeID() {
        return uyeID;
    }

    @JsonProperty("CM_EFaturaBireyselMi")
    public boolean isCMEFaturaBireyselMi() {
        return cmeFaturaBireyselMi;
    }

    // True when all company invoice fields are filled in
    @JsonIgnore
    public boolean isInvoice() {
        // TextUtils.isEmpty is true only for null or a zero-length string, so a field holding " "
        // counts as filled. With all four set to " " the result is true, while any one null gives
        // false. The && chain stops at the first empty field. @JsonIgnore keeps this is-getter
        // from adding an "invoice" key to the output.
        return !TextUtils.isEmpty(faturaSirketUnvan) // firmaUnvani
                && !TextUtils.isEmpty(faturaSirketVergiNo) // vergiNumarasi
                && !TextUtils.isEmpty(faturaSirketVergiDaire) // vergiDairesi
                && !TextUtils.isEmpty(faturaSirketAdres);
    }

    /**
     * 
     * @param ad
     *     The ad
     */
    @JsonProperty("Ad")
    public void setAd(String ad) {
        this.ad = ad;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown key overwrites the earlier entry for that name.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("CM_EFaturaBireyselMi")
    public void setCMEFaturaBireyselMi(boolean cmeFaturaBireyselMi) {
        // Stores the flag as given; since it is primitive there is no way to unset it back to
        // absent.
        this.cmeFaturaBireyselMi = cmeFaturaBireyselMi;
    }

    /**
     * 
     * @param email
     *     The Email
     */
    @JsonProperty("Email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("FaturaSirketAdres")
    public void setFaturaSirketAdres(String faturaSirketAdres) {
        // No trimming or check is done, so the stored text is exactly what isInvoice later tests.
        this.faturaSirketAdres = faturaSirketAdres;
    }

    @JsonProperty("FaturaSirketUnvan")
    public void setFaturaSirketUnvan(String faturaSirketUnvan) {
        this.faturaSirketUnvan = faturaSirketUnvan;
    }

    @JsonProperty("FaturaSirketVergiDaire")
    public void setFaturaSirketVergiDaire(String faturaSirketVergiDaire) {
        this.faturaSirketVergiDaire = faturaSirketVergiDaire;
    }

    @JsonProperty("FaturaSirketVergiNo")
    public void setFaturaSirketVergiNo(String faturaSirketVergiNo) {
        this.faturaSirketVergiNo = faturaSirketVergiNo;
    }

    /**
     * 
     * @param faturalansinMi
     *     The faturalansinMi
     */
    @JsonProperty("FaturalansinMi")
    public void setFaturalansinMi(String faturalansinMi) {
        this.faturalansinMi = faturalansinMi;
    }

    /**
     * 
     * @param firmaAciklama
     *     The FirmaAciklama
     */
    @JsonProperty("FirmaAciklama")
    public void setFirmaAciklama(String firmaAciklama) {
        this.firmaAciklama = firmaAciklama;
    }

    /**
     * 
     * @param firmaNo
     *     The FirmaNo
     */
    @JsonProperty("FirmaNo")
    public void setFirmaNo(String firmaNo) {
        this.firmaNo = firmaNo;
    }

    /**
     * 
     * @param hatirlaticiNot
     *     The HatirlaticiNot
     */
    @JsonProperty("HatirlaticiNot")
    public void setHatirlaticiNot(String hatirlaticiNot) {
        this.hatirlaticiNot = hatirlaticiNot;
    }

    /**
     * 
     * @param id
     *     The ID
     */
    @JsonProperty("ID")
    public void setID(String id) {
        // Stored as given; nothing here checks it against the PNR or TakipNo values.
        this.id = id;
    }

    /**
     * 
     * @param offlineMi
     *     The OfflineMi
     */
    @JsonProperty("OfflineMi")
    public void setOfflineMi(String offlineMi) {
        this.offlineMi = offlineMi;
    }

    /**
     * 
     * @param opsiyonTarih
     *     The OpsiyonTarih
     */
    @JsonProperty("OpsiyonTarih")
    public void setOpsiyonTarih(String opsiyonTarih) {
        this.opsiyonTarih = opsiyonTarih;
    }

    /**
     * 
     * @param pNR
     *     The PNR
     */
    @JsonProperty("PNR")
    public void setPNR(String pNR) {
        // The parameter pNR is stored into the field pnr, which is read back by getPNR and bound
        // to the key "PNR".
        this.pnr = pNR;
    }

    /**
     * 
     * @param pnrTip
     *     The PnrTip
     */
    @JsonProperty("PnrTip")
    public void setPnrTip(String pnrTip) {
        this.pnrTip = pnrTip;
    }

    /**
     * 
     * @param sMSGonderimSayi
     *     The SMSGonderimSayi
     */
    @JsonProperty("SMSGonderimSayi")
    public void setSMSGonderimSayi(String sMSGonderimSayi) {
        this.smsGonderimSayi = sMSGonderimSayi;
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
        // Stored as given, with no length or digit check.
        this.tcKimlikNo = tCKimlikNo;
    }

    /**
     * 
     * @param takipNo
     *     The TakipNo
     */
    @JsonProperty("TakipNo")
    public void setTakipNo(String takipNo) {
        this.takipNo = takipNo;
    }

    /**
     * 
     * @param tel
     *     The Tel
     */
    @JsonProperty("Tel")
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * 
     * @param uyeID
     *     The UyeID
     */
    @JsonProperty("UyeID")
    public void setUyeID(String uyeID) {
        // UyeID is also a String key in MobilCihaz, so values from the two classes can be compared
        // as strings without conversion.
        this.uyeID = uyeID;
    }

}
