/*
 * Holds one bus voyage's detail record as Jackson reads it from JSON and writes it back, with the
 * Java fields bound to the capitalised wire keys through annotations. Many flags arrive as text
 * and become booleans in their setters. Two integer flags become booleans only in their getters,
 * so for those keys the type read differs from the type written. Keys that match no property are
 * kept in a map and written back out, so unknown input survives a read followed by a write.
 * Promotions and voyage types stay out of JSON and only reach the object through their setters.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Null fields are left out when writing. That touches only the boxed Double and Boolean fields,
 * the Strings and the lists. The primitive boolean and int fields are always written, as false or
 * 0 when never set. The listed order fixes the key order on output, and properties not in the
 * list, such as the seat and property lists, come after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)

@JsonPropertyOrder({
        "YerelTarihSaat",
        "InternetTarihSaat",
        "KalkisAdi",
        "VarisAdi",
        "HatNo",
        "FiyatDegistirebilir",
        "BiletFiyati1",
        "BiletFiyati2",
        "BiletFiyati3",
        "BiletFiyatiInternet",
        "BiletFiyatiSinifFarki",
        "BiletTekKoltukFarki",
        "BiletFiyatiMisafir",
        "MisafirBiletSatar",
        "OzurluIndirmliBiletSatar",
        "KontenjanliBiletSatar",
        "RezervasyonAktifMi",
        "SatisAktifMi",
        "MaximumRezerveTarihiSaati",
        "OtobusTip",
        "OtobusKoltukYerlesimTipi",
        "OtobusTipSinif",
        "OtobusTipIkinciKatSira",
        "OtobusTelefonu",
        "OtobusPlaka",
        "OtobusKaptanAdi",
        "OtobusHostesAdi",
        "Okalkti",
        "OtobusSeferMesaji",
        "OtobusSubeMesaji",
        "PeronNo",
        "KalkisTerminalAdi",
        "KalkisTerminalAdiSaatleri",
        "GeceAciklamasi",
        "MaximumBosBayanYaniSayisi",
        "SubeBiletPort",
        "YolcuUyePuanToplam",
        "YolcuUyePuanCarpan",
        "DolulukOraniIndirimiYapildi",
        "OTipOzellik",
        "YonuTersKoltuklar",
        "SubeSatistaTcKimlikNoYazmakZorunlu",
        "SatilabilirKoltukSayi",
        "SeyahatSuresi",
        "SeferTipiAciklamasi",
        "OTipAciklamasi",
        "FirmaEnUygunFiyatAktifMi",
        "OtobusMesaj",
        "Tesisler",
        "Odeme3DSecureAktifMi",
        "Odeme3DSecureZorunluMu",
        "PaypalUstLimit",
        "MaximumBosBayYaniSayisi",
        "PasaportNoIleIslemYapilirMi",
        "FarkliFiyattaKoltuklarSecilebilirMi",
        "OtobusHesKoduZorunluMu"
})
public class BusVoyageDetail implements Serializable
{

    // Flag value that the two int-backed getters compare against; any other number, including 2 or
    // -1, reads as false.
    private final static int VALUE_TRUE = 1;

    // Prices are boxed, so a missing key leaves null, which is omitted on output and must be
    // checked before unboxing. They are stored exactly as given, with no rounding.
    @JsonProperty("BiletFiyati1")
    private Double biletFiyati1;
    @JsonProperty("BiletFiyati2")
    private Double biletFiyati2;
    @JsonProperty("BiletFiyati3")
    private Double biletFiyati3;
    @JsonProperty("BiletFiyatiInternet")
    private Double biletFiyatiInternet;
    @JsonProperty("BiletFiyatiMisafir")
    private Double biletFiyatiMisafir;
    @JsonProperty("BiletFiyatiSinifFarki")
    private Double biletFiyatiSinifFarki;
    @JsonProperty("BiletTekKoltukFarki")
    private Double biletTekKoltukFarki;

    // Primitive flags default to false when their key is absent. Their setters take the wire value
    // as text, so a JSON true or 1 arrives as "true" or "1".
    @JsonProperty("DolulukOraniIndirimiYapildi")
    private boolean dolulukOraniIndirimiYapildi;
    @JsonProperty("FarkliFiyattaKoltuklarSecilebilirMi")
    private boolean farkliFiyattaKoltuklarSecilebilirMi;
    @JsonProperty("FirmaEnUygunFiyatAktifMi")
    private boolean firmaEnUygunFiyatAktifMi;

    @JsonProperty("FiyatDegistirebilir")
    private boolean fiyatDegistirebilir;

    // Text fields are kept exactly as received; nothing in this class parses or checks their
    // format.
    @JsonProperty("GeceAciklamasi")
    private String geceAciklamasi;
    @JsonProperty("HatNo")
    private String hatNo;
    // Both date-time values stay as raw text, so any comparison or arithmetic on them needs
    // parsing elsewhere.
    @JsonProperty("InternetTarihSaat")
    private String internetTarihSaat;
    @JsonProperty("KalkisAdi")
    private String kalkisAdi;
    @JsonProperty("KalkisTerminalAdi")
    private String kalkisTerminalAdi;
    @JsonProperty("KalkisTerminalAdiSaatleri")
    private String kalkisTerminalAdiSaatleri;

    // Starts as an empty list, so getKampanyalar returns non-null until setKampanyalar is given
    // null. The annotation keeps it out of both reading and writing JSON.
    @JsonIgnore
    private ArrayList<Promo> kampanyalar = new ArrayList<>();
    // Has no annotation, so Jackson binds it through getKoltuklar and setKoltuklar under its
    // default name, the lowercase key "koltuklar", not a capitalised key like its neighbours. A
    // null list is left out on output.
    private ArrayList<BusSeat> koltuklar;

    // For these boxed flags, null means the key was never set, since their setters always store
    // true or false. Unboxing a null one throws NullPointerException.
    @JsonProperty("KontenjanliBiletSatar")
    private Boolean kontenjanliBiletSatar;

    @JsonProperty("MaximumBosBayYaniSayisi")
    private String maximumBosBayYaniSayisi;
    // Unlike the String kept just above it, this count is an int, so an absent key leaves 0.
    @JsonProperty("MaximumBosBayanYaniSayisi")
    private int maximumBosBayanYaniSayisi;
    @JsonProperty("MaximumRezerveTarihiSaati")
    private String maximumRezerveTarihiSaati;
    @JsonProperty("MisafirBiletSatar")
    private Boolean misafirBiletSatar;

    @JsonProperty("OTipAciklamasi")
    private String oTipAciklamasi;
    @JsonProperty("OTipOzellik")
    private String oTipOzellik;

    @JsonProperty("Odeme3DSecureAktifMi")
    private boolean odeme3DSecureAktifMi;
    @JsonProperty("Odeme3DSecureZorunluMu")
    private boolean odeme3DSecureZorunluMu;

    // Unannotated, so it maps under the default key "odemeKurallari" and is omitted on output
    // while null.
    private PaymentType odemeKurallari;

    @JsonProperty("Okalkti")
    private boolean okalkti;
    @JsonProperty("OtobusHesKoduZorunluMu")
    private boolean otobusHesKoduZorunluMu;
    @JsonProperty("OtobusHostesAdi")
    private String otobusHostesAdi;
    @JsonProperty("OtobusKaptanAdi")
    private String otobusKaptanAdi;
    @JsonProperty("OtobusKoltukYerlesimTipi")
    private String otobusKoltukYerlesimTipi;
    @JsonProperty("OtobusMesaj")
    private String otobusMesaj;
    @JsonProperty("OtobusPlaka")
    private String otobusPlaka;
    @JsonProperty("OtobusSeferMesaji")
    private String otobusSeferMesaji;
    @JsonProperty("OtobusSubeMesaji")
    private String otobusSubeMesaji;
    @JsonProperty("OtobusTelefonu")
    private String otobusTelefonu;
    @JsonProperty("OtobusTip")
    private String otobusTip;
    @JsonProperty("OtobusTipIkinciKatSira")
    private String otobusTipIkinciKatSira;
    @JsonProperty("OtobusTipSinif")
    private String otobusTipSinif;

    // Null until set, so no "ozellikler" key is written unless a list was assigned.
    private ArrayList<BusProperty> ozellikler = null;

    @JsonProperty("OzurluIndirmliBiletSatar")
    private Boolean ozurluIndirmliBiletSatar;

    // Stored as the raw number and exposed only as a boolean through
    // isPasaportNoIleIslemYapilirMi. An absent key leaves 0, which reads as false.
    @JsonProperty("PasaportNoIleIslemYapilirMi")
    private int pasaportNoIleIslemYapilirMi;

    // Kept as text, so comparing it with an amount needs a parse first.
    @JsonProperty("PaypalUstLimit")
    private String paypalUstLimit;

    @JsonProperty("RezervasyonAktifMi")
    private Boolean rezervasyonAktifMi;

    // Filled only by the String setter below, which parses the text; an absent key leaves 0.
    @JsonProperty("SatilabilirKoltukSayi")
    private int satilabilirKoltukSayi;

    @JsonProperty("SatisAktifMi")
    private Boolean satisAktifMi;

    @JsonProperty("SeferTipiAciklamasi")
    private String seferTipiAciklamasi;
    @JsonProperty("SeyahatSuresi")
    private String seyahatSuresi;
    // Because the field carries @JsonIgnore, Jackson drops the whole property, so neither the
    // getter nor either setter takes part in reading or writing JSON.
    @JsonIgnore
    private ArrayList<BusVoyageType> seyahatTipi;

    @JsonProperty("SubeBiletPort")
    private String subeBiletPort;

    // Same scheme as the passport flag: a raw int goes in, and the getter gives a boolean that is
    // true only for 1.
    @JsonProperty("SubeSatistaTcKimlikNoYazmakZorunlu")
    private int subeSatistaTcKimlikNoYazmakZorunlu;

    @JsonProperty("Tesisler")
    private String tesisler;
    @JsonProperty("VarisAdi")
    private String varisAdi;
    @JsonProperty("YerelTarihSaat")
    private String yerelTarihSaat;
    @JsonProperty("YolcuUyePuanCarpan")
    private String yolcuUyePuanCarpan;
    @JsonProperty("YolcuUyePuanToplam")
    private String yolcuUyePuanToplam;
    @JsonProperty("YonuTersKoltuklar")
    private String yonuTersKoltuklar;

    // Catches every key the mapping above does not recognise, so unknown keys do not fail reading.
    // A repeated key keeps the last value.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the live map, not a copy, so changes a caller makes show up in the next write. Its
    // entries are written as top-level keys beside the named ones.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("BiletFiyati1")
    public Double getBiletFiyati1() {
        return biletFiyati1;
    }

    @JsonProperty("BiletFiyati2")
    public Double getBiletFiyati2() {
        return biletFiyati2;
    }

    @JsonProperty("BiletFiyati3")
    public Double getBiletFiyati3() {
        return biletFiyati3;
    }

    @JsonProperty("BiletFiyatiInternet")
    public Double getBiletFiyatiInternet() {
        return biletFiyatiInternet;
    }

    @JsonProperty("BiletFiyatiMisafir")
    public Double getBiletFiyatiMisafir() {
        return biletFiyatiMisafir;
    }

    @JsonProperty("BiletFiyatiSinifFarki")
    public Double getBiletFiyatiSinifFarki() {
        return biletFiyatiSinifFarki;
    }

    @JsonProperty("BiletTekKoltukFarki")
    public Double getBiletTekKoltukFarki() {
        return biletTekKoltukFarki;
    }

    @JsonProperty("GeceAciklamasi")
    public String getGeceAciklamasi() {
        return geceAciklamasi;
    }

    @JsonProperty("HatNo")
    public String getHatNo() {
        return hatNo;
    }

    @JsonProperty("InternetTarihSaat")
    public String getInternetTarihSaat() {
        return internetTarihSaat;
    }

    @JsonProperty("KalkisAdi")
    public String getKalkisAdi() {
        return kalkisAdi;
    }

    @JsonProperty("KalkisTerminalAdi")
    public String getKalkisTerminalAdi() {
        return kalkisTerminalAdi;
    }

    @JsonProperty("KalkisTerminalAdiSaatleri")
    public String getKalkisTerminalAdiSaatleri() {
        return kalkisTerminalAdiSaatleri;
    }

    // Returns the stored list itself, so adding to it changes this object's promotions.
    @JsonIgnore
    public ArrayList<Promo> getKampanyalar(){
        return kampanyalar;
    }

    public ArrayList<BusSeat> getKoltuklar()
    {
        return koltuklar;
    }

    // Returns null when the key was absent; otherwise it returns the result of the "true"/"1" test
    // in the setter.
    @JsonProperty("KontenjanliBiletSatar")
    public Boolean getKontenjanliBiletSatar() {
        return kontenjanliBiletSatar;
    }

    @JsonProperty("MaximumBosBayYaniSayisi")
    public String getMaximumBosBayYaniSayisi() {
        return maximumBosBayYaniSayisi;
    }

    @JsonProperty("MaximumBosBayanYaniSayisi")
    public int getMaximumBosBayanYaniSayisi() {
        return maximumBosBayanYaniSayisi;
    }

    @JsonProperty("MaximumRezerveTarihiSaati")
    public String getMaximumRezerveTarihiSaati() {
        return maximumRezerveTarihiSaati;
    }

    @JsonProperty("MisafirBiletSatar")
    public Boolean getMisafirBiletSatar() {
        return misafirBiletSatar;
    }

    @JsonProperty("OTipAciklamasi")
    public String getOTipAciklamasi() {
        return oTipAciklamasi;
    }

    @JsonProperty("OTipOzellik")
    public String getOTipOzellik() {
        return oTipOzellik;
    }

    public PaymentType getOdemeKurallari() {
        return odemeKurallari;
    }

    // Named get rather than is, but the annotation keeps the key "Okalkti" either way. Output is
    // always true or false because the field is primitive.
    @JsonProperty("Okalkti")
    public boolean getOkalkti() {
        return okalkti;
    }
    @JsonProperty("OtobusHostesAdi")
    public String getOtobusHostesAdi() {
        return otobusHostesAdi;
    }
    @JsonProperty("OtobusKaptanAdi")
    public String getOtobusKaptanAdi() {
        return otobusKaptanAdi;
    }
    @JsonProperty("OtobusKoltukYerlesimTipi")
    public String getOtobusKoltukYerlesimTipi() {
        return otobusKoltukYerlesimTipi;
    }

    @JsonProperty("OtobusMesaj")
    public String getOtobusMesaj() {
        return otobusMesaj;
    }
    @JsonProperty("OtobusPlaka")
    public String getOtobusPlaka() {
        return otobusPlaka;
    }
    @JsonProperty("OtobusSeferMesaji")
    public String getOtobusSeferMesaji() {
        return otobusSeferMesaji;
    }
    @JsonProperty("OtobusSubeMesaji")
    public String getOtobusSubeMesaji() {
        return otobusSubeMesaji;
    }
    @JsonProperty("OtobusTelefonu")
    public String getOtobusTelefonu() {
        return otobusTelefonu;
    }

    @JsonProperty("OtobusTip")
    public String getOtobusTip() {
        return otobusTip;
    }
    @JsonProperty("OtobusTipIkinciKatSira")
    public String getOtobusTipIkinciKatSira() {
        return otobusTipIkinciKatSira;
    }

    @JsonProperty("OtobusTipSinif")
    public String getOtobusTipSinif() {
        return otobusTipSinif;
    }

    // Returns null if no list was ever set, since the field starts as null.
    public ArrayList<BusProperty> getOzellikler()
    {
        return ozellikler;
    }

    @JsonProperty("OzurluIndirmliBiletSatar")
    public Boolean getOzurluIndirmliBiletSatar() {
        return ozurluIndirmliBiletSatar;
    }

    @JsonProperty("PaypalUstLimit")
    public String getPaypalUstLimit() {
        return paypalUstLimit;
    }

    @JsonProperty("RezervasyonAktifMi")
    public Boolean getRezervasyonAktifMi() {
        return rezervasyonAktifMi;
    }

    // Returns the parsed count, which is 0 when the text was null or empty or the key was missing.
    @JsonProperty("SatilabilirKoltukSayi")
    public int getSatilabilirKoltukSayi() {
        return satilabilirKoltukSayi;
    }

    @JsonProperty("SatisAktifMi")
    public Boolean getSatisAktifMi() {
        return satisAktifMi;
    }

    @JsonProperty("SeferTipiAciklamasi")
    public String getSeferTipiAciklamasi() {
        return seferTipiAciklamasi;
    }
    @JsonProperty("SeyahatSuresi")
    public String getSeyahatSuresi() {
        return seyahatSuresi;
    }

    // May return null, or the list stored by either setter; the one-argument setter replaces any
    // earlier list.
    public ArrayList<BusVoyageType> getSeyahatTipi(){
        return seyahatTipi;
    }

    @JsonProperty("SubeBiletPort")
    public String getSubeBiletPort() {
        return subeBiletPort;
    }

    @JsonProperty("Tesisler")
    public String getTesisler() {
        return tesisler;
    }
    @JsonProperty("VarisAdi")
    public String getVarisAdi() {
        return varisAdi;
    }

    @JsonProperty("YerelTarihSaat")
    public String getYerelTarihSaat() {
        return yerelTarihSaat;
    }

    @JsonProperty("YolcuUyePuanCarpan")
    public String getYolcuUyePuanCarpan() {
        return yolcuUyePuanCarpan;
    }

    @JsonProperty("YolcuUyePuanToplam")
    public String getYolcuUyePuanToplam() {
        return yolcuUyePuanToplam;
    }

    @JsonProperty("YonuTersKoltuklar")
    public String getYonuTersKoltuklar() {
        return yonuTersKoltuklar;
    }

    // Output from the primitive flag getters is always true or false, so a key absent on input is
    // written back as false.
    @JsonProperty("DolulukOraniIndirimiYapildi")
    public boolean isDolulukOraniIndirimiYapildi() {
        return dolulukOraniIndirimiYapildi;
    }

    @JsonProperty("FarkliFiyattaKoltuklarSecilebilirMi")
    public boolean isFarkliFiyattaKoltuklarSecilebilirMi() {
        return farkliFiyattaKoltuklarSecilebilirMi;
    }

    @JsonProperty("FirmaEnUygunFiyatAktifMi")
    public boolean isFirmaEnUygunFiyatAktifMi() {
        return firmaEnUygunFiyatAktifMi;
    }

    @JsonProperty("FiyatDegistirebilir")
    public boolean isFiyatDegistirebilir() {
        return fiyatDegistirebilir;
    }

    // Unannotated, but the field's @JsonProperty names the property, so this getter writes the key
    // "Odeme3DSecureAktifMi".
    public boolean isOdeme3DSecureAktifMi() {
        return odeme3DSecureAktifMi;
    }

    public boolean isOdeme3DSecureZorunluMu() {
        return odeme3DSecureZorunluMu;
    }

    @JsonProperty("OtobusHesKoduZorunluMu")
    public boolean isOtobusHesKoduZorunluMu() {
        return otobusHesKoduZorunluMu;
    }

    // Written as a boolean under this key while the setter reads an int. For example, a stored 1
    // is written as true and a stored 2 as false.
    @JsonProperty("PasaportNoIleIslemYapilirMi")
    public boolean isPasaportNoIleIslemYapilirMi() {
        return pasaportNoIleIslemYapilirMi == VALUE_TRUE;
    }

    // Same rule as the passport getter: only a stored 1 gives true, and input without the key
    // leaves 0, which is written as false.
    @JsonProperty("SubeSatistaTcKimlikNoYazmakZorunlu")
    public boolean isSubeSatistaTcKimlikNoYazmakZorunlu() {
        return subeSatistaTcKimlikNoYazmakZorunlu == VALUE_TRUE;
    }

    // Jackson calls this for each unrecognised key while reading. The value is whatever Jackson
    // built for it, such as a String, a number, a Map or a List.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Price setters store the value as given, including null from a JSON null, which then drops
    // the key from output.
    @JsonProperty("BiletFiyati1")
    public void setBiletFiyati1(Double biletFiyati1) {
        this.biletFiyati1 = biletFiyati1;
    }

    @JsonProperty("BiletFiyati2")
    public void setBiletFiyati2(Double biletFiyati2) {
        this.biletFiyati2 = biletFiyati2;
    }

    @JsonProperty("BiletFiyati3")
    public void setBiletFiyati3(Double biletFiyati3) {
        this.biletFiyati3 = biletFiyati3;
    }

    @JsonProperty("BiletFiyatiInternet")
    public void setBiletFiyatiInternet(Double biletFiyatiInternet) {
        this.biletFiyatiInternet = biletFiyatiInternet;
    }

    @JsonProperty("BiletFiyatiMisafir")
    public void setBiletFiyatiMisafir(Double biletFiyatiMisafir) {
        this.biletFiyatiMisafir = biletFiyatiMisafir;
    }

    @JsonProperty("BiletFiyatiSinifFarki")
    public void setBiletFiyatiSinifFarki(Double biletFiyatiSinifFarki) {
        this.biletFiyatiSinifFarki = biletFiyatiSinifFarki;
    }

    @JsonProperty("BiletTekKoltukFarki")
    public void setBiletTekKoltukFarki(Double biletTekKoltukFarki) {
        this.biletTekKoltukFarki = biletTekKoltukFarki;
    }

    // Shared rule for the text flag setters. Jackson hands JSON scalars over as text, so true
    // becomes "true" and the number 1 becomes "1", and both set the flag; false, 0 or any other
    // value clears it.
    @JsonProperty("DolulukOraniIndirimiYapildi")
    public void setDolulukOraniIndirimiYapildi(String dolulukOraniIndirimiYapildi) {
        // The match is case-sensitive. "True", "yes" and "01" all give false, and so does a JSON
        // null.
        this.dolulukOraniIndirimiYapildi = "true".equals(dolulukOraniIndirimiYapildi) || "1".equals(dolulukOraniIndirimiYapildi);
    }

    // Same "true"/"1" rule: for example "1" gives true and "2" gives false.
    @JsonProperty("FarkliFiyattaKoltuklarSecilebilirMi")
    public void setFarkliFiyattaKoltuklarSecilebilirMi(String farkliFiyattaKoltuklarSecilebilirMi) {
        this.farkliFiyattaKoltuklarSecilebilirMi = "true".equals(farkliFiyattaKoltuklarSecilebilirMi) || "1".equals(farkliFiyattaKoltuklarSecilebilirMi);
    }

    @JsonProperty("FirmaEnUygunFiyatAktifMi")
    public void setFirmaEnUygunFiyatAktifMi(String firmaEnUygunFiyatAktifMi) {
        this.firmaEnUygunFiyatAktifMi = "true".equals(firmaEnUygunFiyatAktifMi) || "1".equals(firmaEnUygunFiyatAktifMi);
    }

    // Same rule. A JSON null stores false instead of keeping an earlier value.
    @JsonProperty("FiyatDegistirebilir")
    public void setFiyatDegistirebilir(String fiyatDegistirebilir){
        this.fiyatDegistirebilir = "true".equals(fiyatDegistirebilir) || "1".equals(fiyatDegistirebilir);
    }

    @JsonProperty("GeceAciklamasi")
    public void setGeceAciklamasi(String geceAciklamasi) {
        this.geceAciklamasi = geceAciklamasi;
    }

    @JsonProperty("HatNo")
    public void setHatNo(String hatNo) {
        this.hatNo = hatNo;
    }

    @JsonProperty("InternetTarihSaat")
    public void setInternetTarihSaat(String internetTarihSaat) {
        this.internetTarihSaat = internetTarihSaat;
    }

    @JsonProperty("KalkisAdi")
    public void setKalkisAdi(String kalkisAdi) {
        this.kalkisAdi = kalkisAdi;
    }

    @JsonProperty("KalkisTerminalAdi")
    public void setKalkisTerminalAdi(String kalkisTerminalAdi) {
        this.kalkisTerminalAdi = kalkisTerminalAdi;
    }

    @JsonProperty("KalkisTerminalAdiSaatleri")
    public void setKalkisTerminalAdiSaatleri(String kalkisTerminalAdiSaatleri) {
        this.kalkisTerminalAdiSaatleri = kalkisTerminalAdiSaatleri;
    }

    // Reachable only from Java because Jackson ignores this property. Passing null makes
    // getKampanyalar return null.
    @JsonIgnore
    public void setKampanyalar(ArrayList<Promo> kampanyalar) {
        this.kampanyalar = kampanyalar;
    }

    public void setKoltuklar(ArrayList<BusSeat> koltuklar) {
        this.koltuklar = koltuklar;
    }

    // Stores a non-null Boolean even for a JSON null, so once this has run the getter never
    // returns null.
    @JsonProperty("KontenjanliBiletSatar")
    public void setKontenjanliBiletSatar(String kontenjanliBiletSatar) {
        this.kontenjanliBiletSatar = "true".equals(kontenjanliBiletSatar) || "1".equals(kontenjanliBiletSatar);
    }

    @JsonProperty("MaximumBosBayYaniSayisi")
    public void setMaximumBosBayYaniSayisi(String maximumBosBayYaniSayisi) {
        this.maximumBosBayYaniSayisi = maximumBosBayYaniSayisi;
    }

    // Takes an int, unlike most setters here, which take text and convert it.
    @JsonProperty("MaximumBosBayanYaniSayisi")
    public void setMaximumBosBayanYaniSayisi(int maximumBosBayanYaniSayisi) {
        this.maximumBosBayanYaniSayisi = maximumBosBayanYaniSayisi;
    }

    @JsonProperty("MaximumRezerveTarihiSaati")
    public void setMaximumRezerveTarihiSaati(String maximumRezerveTarihiSaati) {
        this.maximumRezerveTarihiSaati = maximumRezerveTarihiSaati;
    }

    @JsonProperty("MisafirBiletSatar")
    public void setMisafirBiletSatar(String misafirBiletSatar) {
        this.misafirBiletSatar = "true".equals(misafirBiletSatar) || "1".equals(misafirBiletSatar);
    }

    @JsonProperty("OTipAciklamasi")
    public void setOTipAciklamasi(String oTipAciklamasi) {
        this.oTipAciklamasi = oTipAciklamasi;
    }

    @JsonProperty("OTipOzellik")
    public void setOTipOzellik(String oTipOzellik) {
        this.oTipOzellik = oTipOzellik;
    }

    // Works the other way round from the other flags: only the exact text "0" gives false, so
    // null, "", "false" and "1" all give true. A JSON number 0 arrives as "0" and gives false.
    @JsonProperty("Odeme3DSecureAktifMi")
    public void setOdeme3DSecureAktifMi(String odeme3DSecureAktifMi) {
        this.odeme3DSecureAktifMi = !"0".equals(odeme3DSecureAktifMi);
    }

    // Same rule as the setter above: a JSON 0 or "0" gives false, and a JSON false arrives as
    // "false" and so gives true.
    @JsonProperty("Odeme3DSecureZorunluMu")
    public void setOdeme3DSecureZorunluMu(String odeme3DSecureZorunluMu) {
        this.odeme3DSecureZorunluMu = !"0".equals(odeme3DSecureZorunluMu);
    }


    // Stores the reference as given; Jackson sets it under the default key "odemeKurallari".
    public void setOdemeKurallari(PaymentType odemeKurallari) {this.odemeKurallari = odemeKurallari;}

    @JsonProperty("Okalkti")
    public void setOkalkti(String okalkti) {
        // Accepts only "1" or "true", and a JSON null gives false. This is stricter than the 3D
        // Secure setters.
        this.okalkti = "1".equals(okalkti) || "true".equals(okalkti);
    }

    // Conversion is handed to BoolParser instead of the inline "true"/"1" test, so BoolParser
    // decides which texts count as true.
    @JsonProperty("OtobusHesKoduZorunluMu")
    public void setOtobusHesKoduZorunluMu(String otobusHesKoduZorunluMu) {
        this.otobusHesKoduZorunluMu = BoolParser.parseBoolean(otobusHesKoduZorunluMu);
    }

    @JsonProperty("OtobusHostesAdi")
    public void setOtobusHostesAdi(String otobusHostesAdi) {
        this.otobusHostesAdi = otobusHostesAdi;
    }

    @JsonProperty("OtobusKaptanAdi")
    public void setOtobusKaptanAdi(String otobusKaptanAdi) {
        this.otobusKaptanAdi = otobusKaptanAdi;
    }

    @JsonProperty("OtobusKoltukYerlesimTipi")
    public void setOtobusKoltukYerlesimTipi(String otobusKoltukYerlesimTipi) {
        this.otobusKoltukYerlesimTipi = otobusKoltukYerlesimTipi;
    }

    @JsonProperty("OtobusMesaj")
    public void setOtobusMesaj(String otobusMesaj) {
        this.otobusMesaj = otobusMesaj;
    }

    @JsonProperty("OtobusPlaka")
    public void setOtobusPlaka(String otobusPlaka) {
        this.otobusPlaka = otobusPlaka;
    }

    @JsonProperty("OtobusSeferMesaji")
    public void setOtobusSeferMesaji(String otobusSeferMesaji) {
        this.otobusSeferMesaji = otobusSeferMesaji;
    }

    @JsonProperty("OtobusSubeMesaji")
    public void setOtobusSubeMesaji(String otobusSubeMesaji) {
        this.otobusSubeMesaji = otobusSubeMesaji;
    }

    @JsonProperty("OtobusTelefonu")
    public void setOtobusTelefonu(String otobusTelefonu) {
        this.otobusTelefonu = otobusTelefonu;
    }

    @JsonProperty("OtobusTip")
    public void setOtobusTip(String otobusTip) {
        this.otobusTip = otobusTip;
    }

    @JsonProperty("OtobusTipIkinciKatSira")
    public void setOtobusTipIkinciKatSira(String otobusTipIkinciKatSira) {
        this.otobusTipIkinciKatSira = otobusTipIkinciKatSira;
    }

    @JsonProperty("OtobusTipSinif")
    public void setOtobusTipSinif(String otobusTipSinif) {
        this.otobusTipSinif = otobusTipSinif;
    }

    public void setOzellikler(ArrayList<BusProperty> ozellikler)
    {
        this.ozellikler = ozellikler;
    }

    @JsonProperty("OzurluIndirmliBiletSatar")
    public void setOzurluIndirmliBiletSatar(String ozurluIndirmliBiletSatar) {
        this.ozurluIndirmliBiletSatar = "true".equals(ozurluIndirmliBiletSatar) || "1".equals(ozurluIndirmliBiletSatar);
    }

    // Stored raw; only the getter turns it into a boolean.
    @JsonProperty("PasaportNoIleIslemYapilirMi")
    public void setPasaportNoIleIslemYapilirMi(int pasaportNoIleIslemYapilirMi) {
        this.pasaportNoIleIslemYapilirMi = pasaportNoIleIslemYapilirMi;
    }

    @JsonProperty("PaypalUstLimit")
    public void setPaypalUstLimit(String paypalUstLimit) {
        this.paypalUstLimit = paypalUstLimit;
    }

    @JsonProperty("RezervasyonAktifMi")
    public void setRezervasyonAktifMi(String rezervasyonAktifMi) {
        this.rezervasyonAktifMi = "true".equals(rezervasyonAktifMi) || "1".equals(rezervasyonAktifMi);
    }

    // Integer.parseInt accepts a sign, so "-2" stores -2 and "+7" stores 7. "2147483648" overflows
    // an int and throws.
    @JsonProperty("SatilabilirKoltukSayi")
    public void setSatilabilirKoltukSayi(String  satilabilirKoltukSayi) {
        // The text must be a plain base-10 int; null or "" gives 0. " 5" or "5.0" throws
        // NumberFormatException and fails the parse. If the key is absent, the field stays 0.
        this.satilabilirKoltukSayi = (satilabilirKoltukSayi == null || satilabilirKoltukSayi.isEmpty()) ? 0 : Integer.parseInt(satilabilirKoltukSayi);
    }

    // Same "true"/"1" rule. A JSON null stores false, so after this runs a null from the wire
    // looks the same as an explicit false.
    @JsonProperty("SatisAktifMi")
    public void setSatisAktifMi(String satisAktifMi) {
        this.satisAktifMi = "true".equals(satisAktifMi) || "1".equals(satisAktifMi);
    }

    @JsonProperty("SeferTipiAciklamasi")
    public void setSeferTipiAciklamasi(String seferTipiAciklamasi) {
        this.seferTipiAciklamasi = seferTipiAciklamasi;
    }

    @JsonProperty("SeyahatSuresi")
    public void setSeyahatSuresi(String SeyahatSuresi) {
        this.seyahatSuresi = SeyahatSuresi;
    }

    // Stores the given list itself, replacing any list built by the single-value overload.
    public void setSeyahatTipi(ArrayList<BusVoyageType> seyahatTipi){
        this.seyahatTipi = seyahatTipi;
    }

    @JsonProperty("SubeBiletPort")
    public void setSubeBiletPort(String subeBiletPort) {
        this.subeBiletPort = subeBiletPort;
    }

    // Takes the raw int; the getter reads it as true only when it is 1.
    @JsonProperty("SubeSatistaTcKimlikNoYazmakZorunlu")
    public void setSubeSatistaTcKimlikNoYazmakZorunlu(int subeSatistaTcKimlikNoYazmakZorunlu) {
        this.subeSatistaTcKimlikNoYazmakZorunlu = subeSatistaTcKimlikNoYazmakZorunlu;
    }

    @JsonProperty("Tesisler")
    public void setTesisler(String Tesisler) {
        this.tesisler = Tesisler;
    }

    @JsonProperty("VarisAdi")
    public void setVarisAdi(String varisAdi) {
        this.varisAdi = varisAdi;
    }

    @JsonProperty("YerelTarihSaat")
    public void setYerelTarihSaat(String yerelTarihSaat) {
        this.yerelTarihSaat = yerelTarihSaat;
    }

    @JsonProperty("YolcuUyePuanCarpan")
    public void setYolcuUyePuanCarpan(String yolcuUyePuanCarpan) {
        this.yolcuUyePuanCarpan = yolcuUyePuanCarpan;
    }

    @JsonProperty("YolcuUyePuanToplam")
    public void setYolcuUyePuanToplam(String yolcuUyePuanToplam) {
        this.yolcuUyePuanToplam = yolcuUyePuanToplam;
    }

    @JsonProperty("YonuTersKoltuklar")
    public void setYonuTersKoltuklar(String yonuTersKoltuklar) {
        this.yonuTersKoltuklar = yonuTersKoltuklar;
    }

    // Builds a fresh one-element list, so an earlier list handed in by other code is left
    // untouched. A null argument gives a list holding one null.
    public void setSeyahatTipi(BusVoyageType type){
        this.seyahatTipi = new ArrayList<>();
        seyahatTipi.add(type);
    }
}
