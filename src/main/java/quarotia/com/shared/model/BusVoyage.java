/*
 * Holds one bus trip record that Jackson reads from and writes to JSON, binding each JSON key by
 * annotation to a private field and its getter/setter pair. Most values stay as the raw text
 * received. The two point IDs are parsed to Integer, and four flags are turned from text into
 * booleans inside their setters, while the getters hand back the stored results. Keys the class
 * does not declare are kept in a map and written out again, so they survive a round trip.
 * Alongside the wire data it carries fields marked @JsonIgnore, a lazily created sub-trip list and
 * a property list, and its with methods set fields on this same instance for chaining.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.common.util.parse.BoolParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL drops null members on output, so an unset String or a null KalkisNoktaID is left out of
 * the JSON. Primitive members are always written: a fresh object still emits BiletFiyati1 as 0.0,
 * HatSeferNo as 0 and every boolean flag as false. The order list fixes the sequence of the listed
 * keys, and any property not named in it is written after them.
 */
@com.fasterxml.jackson.annotation.JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
@com.fasterxml.jackson.annotation.JsonPropertyOrder({"ID", "Vakit", "FirmaNo", "FirmaAdi", "YerelSaat",
        "YerelInternetSaat", "Tarih", "GunBitimi", "Saat", "HatNo", "IlkKalkisYeri", "SonVarisYeri", "KalkisYeri",
        "VarisYeri", "KalkisNoktaID", "VarisNoktaID", "OtobusTipi", "OtobusKoltukYerlesimTipi", "OTipAciklamasi",
        "OtobusTelefonu", "OtobusPlaka", "SeyahatSuresi", "SeyahatSuresiGosterimTipi", "YaklasikSeyahatSuresi",
        "BiletFiyati1", "BiletFiyatiInternet", "Sinif_Farki", "MaxRzvZamani", "SeferTipi", "SeferTipiAciklamasi",
        "HatSeferNo", "O_Tip_Sinif", "SeferTakipNo", "ToplamSatisAdedi", "DolulukKuraliVar", "OTipOzellik",
        "NormalBiletFiyati", "DoluSeferMi", "Tesisler", "SeferBosKoltukSayisi", "KalkisTerminalAdiSaatleri",
        "MaximumRezerveTarihiSaati", "Guzergah", "KKZorunluMu", "SatisYonlendirilecekMi"})
public class BusVoyage implements Serializable {

    // In-memory state that starts false on every new or deserialized object and changes only
    // through setGroupExpanded.
    @JsonIgnore
    private boolean isGroupExpanded = false;

    // Same pattern as isGroupExpanded: it starts false and only setSeatsOpened changes it.
    @JsonIgnore
    private boolean isSeatsOpened = false;


    // Eğer grup durumunda ise alt seferleri bu listede tutuluyor.
    private ArrayList<BusVoyage> subList = null;
    // Property list for this trip, filled through addOzellik. It stays null until the first add,
    // and no setter exists to replace it.
    private ArrayList<BusProperty> ozellikler = null;

    // Creates the list on first use, so callers need no null check before adding. ArrayList
    // accepts duplicates and nulls, so both are appended as given.
    public void addOzellik(BusProperty busProperty) {
        if (this.ozellikler == null) {
            this.ozellikler = new ArrayList<>();
        }
        this.ozellikler.add(busProperty);

    }

    // Returns the internal list itself, or null if addOzellik was never called. Callers must
    // null-check, and any change they make to the returned list changes this object.
    public ArrayList<BusProperty> getOzellikler() {
        return ozellikler;
    }


    // Lazily creates the list in the same way as addOzellik. Entries keep insertion order, which
    // is the order getSubList hands back.
    public void addToSubList(BusVoyage busVoyage) {
        if (this.subList == null) {
            this.subList = new ArrayList<>();
        }
        this.subList.add(busVoyage);
    }

    // Null until addToSubList or setSubList supplies a list, so a null result means no sub-trips
    // are recorded. The live list is returned, not a copy.
    public ArrayList<BusVoyage> getSubList() {
        return this.subList;
    }

    // Stores the caller's reference, so later addToSubList calls append to that caller-owned list.
    // Passing null returns to the empty state, and the next addToSubList creates a fresh list.
    public void setSubList(ArrayList<BusVoyage> subList) {
        this.subList = subList;
    }


    public boolean isGroupExpanded() {
        return isGroupExpanded;
    }

    public void setGroupExpanded(boolean groupExpanded) {
        isGroupExpanded = groupExpanded;
    }


    public boolean isSeatsOpened() {
        return isSeatsOpened;
    }

    public void setSeatsOpened(boolean seatsOpened) {
        isSeatsOpened = seatsOpened;
    }


    // The annotations on the field and on both accessors keep this object out of JSON, so it is
    // neither written nor read. It stays null until setBusDetail is called.
    @JsonIgnore
    private BusVoyageDetail busDetail;


    @JsonIgnore
    public BusVoyageDetail getBusDetail() {
        return busDetail;
    }

    @JsonIgnore
    public void setBusDetail(BusVoyageDetail busDetail) {
        this.busDetail = busDetail;
    }

    // Each key name here must match the one on the getter and setter below and the one in the
    // class-level order list. When renaming a key, change all of these places together.
    @JsonProperty("ID")
    private String iD;
    @JsonProperty("Vakit")
    private String vakit;
    @JsonProperty("FirmaNo")
    private String firmaNo;
    @JsonProperty("FirmaAdi")
    private String firmaAdi;
    @JsonProperty("YerelSaat")
    private String yerelSaat;
    @JsonProperty("YerelInternetSaat")
    private String yerelInternetSaat;
    @JsonProperty("Tarih")
    private String tarih;
    @JsonProperty("GunBitimi")
    private String gunBitimi;
    @JsonProperty("Saat")
    private String saat;
    @JsonProperty("HatNo")
    private String hatNo;
    @JsonProperty("IlkKalkisYeri")
    private String ilkKalkisYeri;
    @JsonProperty("SonVarisYeri")
    private String sonVarisYeri;
    @JsonProperty("KalkisYeri")
    private String kalkisYeri;
    @JsonProperty("VarisYeri")
    private String varisYeri;
    // Stored as Integer so that a missing or empty input can stay null. Under NON_NULL a null
    // value is then left out of the output, unlike the primitive fields.
    @JsonProperty("KalkisNoktaID")
    private Integer kalkisNoktaID;
    @JsonProperty("VarisNoktaID")
    private Integer varisNoktaID;
    @JsonProperty("OtobusTipi")
    private String otobusTipi;
    @JsonProperty("OtobusKoltukYerlesimTipi")
    private String otobusKoltukYerlesimTipi;
    @JsonProperty("OTipAciklamasi")
    private String oTipAciklamasi;
    @JsonProperty("OtobusTelefonu")
    private String otobusTelefonu;
    @JsonProperty("OtobusPlaka")
    private String otobusPlaka;
    @com.fasterxml.jackson.annotation.JsonProperty("SeyahatSuresi")
    private String seyahatSuresi;
    @com.fasterxml.jackson.annotation.JsonProperty("SeyahatSuresiGosterimTipi")
    private String seyahatSuresiGosterimTipi;
    @JsonProperty("YaklasikSeyahatSuresi")
    private String yaklasikSeyahatSuresi;
    // Unlike the other prices, which stay as text, this one is a primitive double. An absent key
    // leaves it at 0.0, and that 0.0 is still written out.
    @JsonProperty("BiletFiyati1")
    private double biletFiyati1;
    @JsonProperty("BiletFiyatiInternet")
    private String biletFiyatiInternet;
    @JsonProperty("Sinif_Farki")
    private String sinifFarki;
    @JsonProperty("MaxRzvZamani")
    private String maxRzvZamani;
    @JsonProperty("SeferTipi")
    private String seferTipi;
    @JsonProperty("SeferTipiAciklamasi")
    private String seferTipiAciklamasi;
    // Primitive int, like biletFiyati1: an absent key leaves it at 0, and NON_NULL never drops
    // that 0 from the output.
    @com.fasterxml.jackson.annotation.JsonProperty("HatSeferNo")
    private int hatSeferNo;
    @com.fasterxml.jackson.annotation.JsonProperty("O_Tip_Sinif")
    private String oTipSinif;
    @JsonProperty("SeferTakipNo")
    private String seferTakipNo;
    @JsonProperty("ToplamSatisAdedi")
    private String toplamSatisAdedi;

    // Filled from text by setDolulukKuraliVar but written out through the boolean getter. An input
    // of "0" is therefore serialized back as false, and an input of "1" as true.
    @JsonProperty("DolulukKuraliVar")
    private boolean dolulukKuraliVar;
    @JsonProperty("OTipOzellik")
    private String oTipOzellik;
    @JsonProperty("NormalBiletFiyati")
    private String normalBiletFiyati;
    /**
     *Sefer dolmuş mu?
     */
    @JsonProperty("DoluSeferMi")
    private boolean doluSeferMi;
    @JsonProperty("Tesisler")
    private String tesisler;
    /**
     * Sefere ait kalan boş koltuk sayısı.
     */
    @JsonProperty("SeferBosKoltukSayisi")
    private String seferBosKoltukSayisi;
    @JsonProperty("KalkisTerminalAdiSaatleri")
    private String kalkisTerminalAdiSaatleri;
    @JsonProperty("MaximumRezerveTarihiSaati")
    private String maximumRezerveTarihiSaati;
    @JsonProperty("Guzergah")
    private String guzergah;
    // Like doluSeferMi and satisYonlendirilecekMi, this flag is set from text through BoolParser
    // and read back as a plain boolean.
    @JsonProperty("KKZorunluMu")
    private boolean kKZorunluMu;


    // Catch-all for JSON keys that match no declared property. The any-setter fills it during
    // reading and the any-getter writes its entries back out, so unknown keys survive a read-write
    // round trip. The values are plain Object, so Java serialization of this class also needs
    // every stored value to be Serializable.
    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("SatisYonlendirilecekMi")
    private boolean satisYonlendirilecekMi;


    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    @JsonProperty("ID")
    public void setID(String iD) {
        this.iD = iD;
    }

    @JsonProperty("Vakit")
    public String getVakit() {
        return vakit;
    }

    @JsonProperty("Vakit")
    public void setVakit(String vakit) {
        this.vakit = vakit;
    }

    @JsonProperty("FirmaNo")
    public String getFirmaNo() {
        return firmaNo;
    }

    @JsonProperty("FirmaNo")
    public void setFirmaNo(String firmaNo) {
        this.firmaNo = firmaNo;
    }

    @JsonProperty("FirmaAdi")
    public String getFirmaAdi() {
        return firmaAdi;
    }

    @JsonProperty("FirmaAdi")
    public void setFirmaAdi(String firmaAdi) {
        this.firmaAdi = firmaAdi;
    }

    @JsonProperty("YerelSaat")
    public String getYerelSaat() {
        return yerelSaat;
    }

    @JsonProperty("YerelSaat")
    public void setYerelSaat(String yerelSaat) {
        this.yerelSaat = yerelSaat;
    }

    @JsonProperty("YerelInternetSaat")
    public String getYerelInternetSaat() {
        return yerelInternetSaat;
    }

    @JsonProperty("YerelInternetSaat")
    public void setYerelInternetSaat(String yerelInternetSaat) {
        this.yerelInternetSaat = yerelInternetSaat;
    }

    /**
     * Kalkış tarihi
     */
    @JsonProperty("Tarih")
    public String getTarih() {
        return tarih;
    }

    /**
     * Kalkış tarihi
     */
    @JsonProperty("Tarih")
    public void setTarih(String tarih) {
        this.tarih = tarih;
    }

    @JsonProperty("GunBitimi")
    public String getGunBitimi() {
        return gunBitimi;
    }

    @JsonProperty("GunBitimi")
    public void setGunBitimi(String GunBitimi) {
        this.gunBitimi = GunBitimi;
    }


    /**
     * Kalkış saati
     */
    @JsonProperty("Saat")
    public String getSaat() {
        return saat;
    }

    /**
     * Kalkış saati
     */
    @JsonProperty("Saat")
    public void setSaat(String saat) {
        this.saat = saat;
    }


    @JsonProperty("HatNo")
    public String getHatNo() {
        return hatNo;
    }

    @JsonProperty("HatNo")
    public void setHatNo(String hatNo) {
        this.hatNo = hatNo;
    }

    @JsonProperty("IlkKalkisYeri")
    public String getIlkKalkisYeri() {
        return ilkKalkisYeri;
    }

    @JsonProperty("IlkKalkisYeri")
    public void setIlkKalkisYeri(String ilkKalkisYeri) {
        this.ilkKalkisYeri = ilkKalkisYeri;
    }

    @JsonProperty("SonVarisYeri")
    public String getSonVarisYeri() {
        return sonVarisYeri;
    }

    @JsonProperty("SonVarisYeri")
    public void setSonVarisYeri(String sonVarisYeri) {
        this.sonVarisYeri = sonVarisYeri;
    }

    /**
     * Kalkış yeri
     */
    @JsonProperty("KalkisYeri")
    public String getKalkisYeri() {
        return kalkisYeri;
    }

    /**
     * Kalkış yeri
     */
    @JsonProperty("KalkisYeri")
    public void setKalkisYeri(String kalkisYeri) {
        this.kalkisYeri = kalkisYeri;
    }

    /**
     * Varış yeri
     */
    @JsonProperty("VarisYeri")
    public String getVarisYeri() {
        return varisYeri;
    }

    /**
     * Varış yeri
     */
    @JsonProperty("VarisYeri")
    public void setVarisYeri(String varisYeri) {
        this.varisYeri = varisYeri;
    }

    /**
     * Kalkış yeri ID'si
     */
    @JsonProperty("KalkisNoktaID")
    public Integer getKalkisNoktaID() {
        // The value is written as a JSON number, or left out when null, even though the setter
        // takes text. For example, input "34" is written back as 34.
        return kalkisNoktaID;
    }

    /**
     * Kalkış yeri ID'si
     */
    @JsonProperty("KalkisNoktaID")
    public void setKalkisNoktaID(String kalkisNoktaID) {
        // Jackson reads this property through the String parameter and writes it back through the
        // Integer getter. Null or an empty string leaves the field null. parseInt throws
        // NumberFormatException on decimals such as "12.0" and on values outside the int range, and
        // that exception ends the whole deserialization. For example, "34" stores 34, while " 34" throws.
        this.kalkisNoktaID = (kalkisNoktaID == null || kalkisNoktaID.isEmpty()) ? null : Integer.parseInt(kalkisNoktaID);
    }

    /**
     * Varış yeri ID'si
     */
    @com.fasterxml.jackson.annotation.JsonProperty("VarisNoktaID")
    public Integer getVarisNoktaID() {
        // Mirrors getKalkisNoktaID: null when the input was null or empty, otherwise the parsed
        // int, written out as a number.
        return varisNoktaID;
    }

    /**
     * Varış yeri ID'si
     */
    @com.fasterxml.jackson.annotation.JsonProperty("VarisNoktaID")
    public void setVarisNoktaID(String varisNoktaID) {
        // Same parsing rule as setKalkisNoktaID: null or an empty string leaves the field null.
        this.varisNoktaID = (varisNoktaID == null || varisNoktaID.isEmpty()) ? null : Integer.parseInt(varisNoktaID);
    }

    @JsonProperty("OtobusTipi")
    public String getOtobusTipi() {
        return otobusTipi;
    }

    @JsonProperty("OtobusTipi")
    public void setOtobusTipi(String otobusTipi) {
        this.otobusTipi = otobusTipi;
    }

    @JsonProperty("OtobusKoltukYerlesimTipi")
    public String getOtobusKoltukYerlesimTipi() {
        return otobusKoltukYerlesimTipi;
    }

    @JsonProperty("OtobusKoltukYerlesimTipi")
    public void setOtobusKoltukYerlesimTipi(String otobusKoltukYerlesimTipi) {
        this.otobusKoltukYerlesimTipi = otobusKoltukYerlesimTipi;
    }

    @JsonProperty("OTipAciklamasi")
    public String getOTipAciklamasi() {
        return oTipAciklamasi;
    }

    @JsonProperty("OTipAciklamasi")
    public void setOTipAciklamasi(String oTipAciklamasi) {
        this.oTipAciklamasi = oTipAciklamasi;
    }

    @JsonProperty("OtobusTelefonu")
    public String getOtobusTelefonu() {
        return otobusTelefonu;
    }

    @JsonProperty("OtobusTelefonu")
    public void setOtobusTelefonu(String otobusTelefonu) {
        this.otobusTelefonu = otobusTelefonu;
    }

    @JsonProperty("OtobusPlaka")
    public String getOtobusPlaka() {
        return otobusPlaka;
    }

    @JsonProperty("OtobusPlaka")
    public void setOtobusPlaka(String otobusPlaka) {
        this.otobusPlaka = otobusPlaka;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("SeyahatSuresi")
    public String getSeyahatSuresi() {
        return seyahatSuresi;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("SeyahatSuresi")
    public void setSeyahatSuresi(String seyahatSuresi) {
        this.seyahatSuresi = seyahatSuresi;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("SeyahatSuresiGosterimTipi")
    public String getSeyahatSuresiGosterimTipi() {
        return seyahatSuresiGosterimTipi;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("SeyahatSuresiGosterimTipi")
    public void setSeyahatSuresiGosterimTipi(String seyahatSuresiGosterimTipi) {
        this.seyahatSuresiGosterimTipi = seyahatSuresiGosterimTipi;
    }

    @JsonProperty("YaklasikSeyahatSuresi")
    public String getYaklasikSeyahatSuresi() {
        return yaklasikSeyahatSuresi;
    }

    @JsonProperty("YaklasikSeyahatSuresi")
    public void setYaklasikSeyahatSuresi(String yaklasikSeyahatSuresi) {
        this.yaklasikSeyahatSuresi = yaklasikSeyahatSuresi;
    }

    @JsonProperty("BiletFiyati1")
    public double getBiletFiyati1() {
        return biletFiyati1;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("BiletFiyati1")
    public void setBiletFiyati1(double biletFiyati1) {
        this.biletFiyati1 = biletFiyati1;
    }

    @JsonProperty("BiletFiyatiInternet")
    public String getBiletFiyatiInternet() {
        return biletFiyatiInternet;
    }

    @JsonProperty("BiletFiyatiInternet")
    public void setBiletFiyatiInternet(String biletFiyatiInternet) {
        this.biletFiyatiInternet = biletFiyatiInternet;
    }

    @JsonProperty("Sinif_Farki")
    public String getSinifFarki() {
        return sinifFarki;
    }

    @JsonProperty("Sinif_Farki")
    public void setSinifFarki(String sinifFarki) {
        this.sinifFarki = sinifFarki;
    }

    @JsonProperty("MaxRzvZamani")
    public String getMaxRzvZamani() {
        return maxRzvZamani;
    }

    @JsonProperty("MaxRzvZamani")
    public void setMaxRzvZamani(String maxRzvZamani) {
        this.maxRzvZamani = maxRzvZamani;
    }

    @JsonProperty("SeferTipi")
    public String getSeferTipi() {
        return seferTipi;
    }

    @JsonProperty("SeferTipi")
    public void setSeferTipi(String seferTipi) {
        this.seferTipi = seferTipi;
    }

    @JsonProperty("SeferTipiAciklamasi")
    public String getSeferTipiAciklamasi() {
        return seferTipiAciklamasi;
    }

    @JsonProperty("SeferTipiAciklamasi")
    public void setSeferTipiAciklamasi(String seferTipiAciklamasi) {
        this.seferTipiAciklamasi = seferTipiAciklamasi;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("HatSeferNo")
    public int getHatSeferNo() {
        return hatSeferNo;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("HatSeferNo")
    public void setHatSeferNo(int hatSeferNo) {
        this.hatSeferNo = hatSeferNo;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("O_Tip_Sinif")
    public String getOTipSinif() {
        return oTipSinif;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("O_Tip_Sinif")
    public void setOTipSinif(String oTipSinif) {
        this.oTipSinif = oTipSinif;
    }

    @JsonProperty("SeferTakipNo")
    public String getSeferTakipNo() {
        return seferTakipNo;
    }

    @JsonProperty("SeferTakipNo")
    public void setSeferTakipNo(String seferTakipNo) {
        this.seferTakipNo = seferTakipNo;
    }

    @JsonProperty("ToplamSatisAdedi")
    public String getToplamSatisAdedi() {
        return toplamSatisAdedi;
    }

    @JsonProperty("ToplamSatisAdedi")
    public void setToplamSatisAdedi(String toplamSatisAdedi) {
        this.toplamSatisAdedi = toplamSatisAdedi;
    }

    @JsonProperty("DolulukKuraliVar")
    public boolean isDolulukKuraliVar() {
        return dolulukKuraliVar;
    }

    /**
     * "0" ve "false" dışındaki her değer true kabul edilir.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("DolulukKuraliVar")
    public void setDolulukKuraliVar(String dolulukKuraliVar) {
        // The literal is the receiver, so a null argument does not throw and, like "" or
        // "00", yields true. Only the exact texts "0" and "false" give false. For example, "1" → true,
        // "0" → false, "false" → false and " 0" → true.
        this.dolulukKuraliVar = !"0".equals(dolulukKuraliVar) && !"false".equals(dolulukKuraliVar);
    }

    @com.fasterxml.jackson.annotation.JsonProperty("OTipOzellik")
    public String getOTipOzellik() {
        return oTipOzellik;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("OTipOzellik")
    public void setOTipOzellik(String oTipOzellik) {
        this.oTipOzellik = oTipOzellik;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("NormalBiletFiyati")
    public String getNormalBiletFiyati() {
        return normalBiletFiyati;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("NormalBiletFiyati")
    public void setNormalBiletFiyati(String normalBiletFiyati) {
        this.normalBiletFiyati = normalBiletFiyati;
    }

    /**
     * Sefer dolmuş mu?
     */
    @com.fasterxml.jackson.annotation.JsonProperty("DoluSeferMi")
    public boolean isDoluSeferMi() {
        return doluSeferMi;
    }

    /**
     * Sefer dolmuş mu?
     */
    @com.fasterxml.jackson.annotation.JsonProperty("DoluSeferMi")
    public void setDoluSeferMi(String doluSeferMi) {
        // BoolParser.parseBoolean converts the text and only its boolean result is kept, so the
        // original string is lost once this runs. isDoluSeferMi returns that result.
        this.doluSeferMi = BoolParser.parseBoolean(doluSeferMi);
    }

    @com.fasterxml.jackson.annotation.JsonProperty("Tesisler")
    public String getTesisler() {
        return tesisler;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("Tesisler")
    public void setTesisler(String tesisler) {
        this.tesisler = tesisler;
    }

    /**
     * Sefere ait kalan boş koltuk sayısı.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("SeferBosKoltukSayisi")
    public String getSeferBosKoltukSayisi() {
        return seferBosKoltukSayisi;
    }

    /**
     * Sefere ait kalan boş koltuk sayısı.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("SeferBosKoltukSayisi")
    public void setSeferBosKoltukSayisi(String seferBosKoltukSayisi) {
        this.seferBosKoltukSayisi = seferBosKoltukSayisi;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("KalkisTerminalAdiSaatleri")
    public String getKalkisTerminalAdiSaatleri() {
        return kalkisTerminalAdiSaatleri;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("KalkisTerminalAdiSaatleri")
    public void setKalkisTerminalAdiSaatleri(String kalkisTerminalAdiSaatleri) {
        this.kalkisTerminalAdiSaatleri = kalkisTerminalAdiSaatleri;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("MaximumRezerveTarihiSaati")
    public String getMaximumRezerveTarihiSaati() {
        return maximumRezerveTarihiSaati;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("MaximumRezerveTarihiSaati")
    public void setMaximumRezerveTarihiSaati(String MaximumRezerveTarihiSaati) {
        this.maximumRezerveTarihiSaati = MaximumRezerveTarihiSaati;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("Guzergah")
    public String getGuzergah() {
        return guzergah;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("Guzergah")
    public void setGuzergah(String guzergah) {
        this.guzergah = guzergah;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("KKZorunluMu")
    public boolean isKKZorunluMu() {
        return kKZorunluMu;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("KKZorunluMu")
    public void setKKZorunluMu(String kKZorunluMu) {
        // Same conversion path as setDoluSeferMi. No with method exists for this field, so this
        // setter is the only place that changes it.
        this.kKZorunluMu = BoolParser.parseBoolean(kKZorunluMu);
    }

    // Returns the live map, not a copy. Entries callers add here are written as top-level JSON
    // keys alongside the declared ones.
    @com.fasterxml.jackson.annotation.JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each unrecognised key. HashMap.put keeps one entry per name, so
    // a repeated key, or a later withAdditionalProperty call with the same name, overwrites the
    // earlier value.
    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("SatisYonlendirilecekMi")
    public boolean isSatisYonlendirilecekMi() {
        return satisYonlendirilecekMi;
    }

    @JsonProperty("SatisYonlendirilecekMi")
    public void setSatisYonlendirilecekMi(String value) {
        // The only code that sets this flag. As with the other text flags, BoolParser decides
        // which strings count as true.
        this.satisYonlendirilecekMi = BoolParser.parseBoolean(value);
    }

    // Each with method assigns the raw value to the field of this same instance and returns it, so
    // chained calls build one object. For example, new BusVoyage().withID("7").withSaat("10:30")
    // sets two fields and returns the same reference. These methods skip the parsing that some
    // setters do.
    public BusVoyage withID(String iD) {
        this.iD = iD;
        return this;
    }

    public BusVoyage withVakit(String vakit) {
        this.vakit = vakit;
        return this;
    }

    public BusVoyage withFirmaNo(String firmaNo) {
        this.firmaNo = firmaNo;
        return this;
    }

    public BusVoyage withFirmaAdi(String firmaAdi) {
        this.firmaAdi = firmaAdi;
        return this;
    }

    public BusVoyage withYerelSaat(String yerelSaat) {
        this.yerelSaat = yerelSaat;
        return this;
    }

    public BusVoyage withYerelInternetSaat(String yerelInternetSaat) {
        this.yerelInternetSaat = yerelInternetSaat;
        return this;
    }


    public BusVoyage withGunBitimi(String gunBitimi) {
        this.gunBitimi = gunBitimi;
        return this;
    }

    public BusVoyage withSaat(String saat) {
        this.saat = saat;
        return this;
    }

    public BusVoyage withHatNo(String hatNo) {
        this.hatNo = hatNo;
        return this;
    }

    public BusVoyage withIlkKalkisYeri(String ilkKalkisYeri) {
        this.ilkKalkisYeri = ilkKalkisYeri;
        return this;
    }

    public BusVoyage withSonVarisYeri(String sonVarisYeri) {
        this.sonVarisYeri = sonVarisYeri;
        return this;
    }

    public BusVoyage withKalkisYeri(String kalkisYeri) {
        this.kalkisYeri = kalkisYeri;
        return this;
    }

    public BusVoyage withVarisYeri(String varisYeri) {
        this.varisYeri = varisYeri;
        return this;
    }


    public BusVoyage withOtobusTipi(String otobusTipi) {
        this.otobusTipi = otobusTipi;
        return this;
    }

    public BusVoyage withOtobusKoltukYerlesimTipi(String otobusKoltukYerlesimTipi) {
        this.otobusKoltukYerlesimTipi = otobusKoltukYerlesimTipi;
        return this;
    }

    public BusVoyage withOTipAciklamasi(String oTipAciklamasi) {
        this.oTipAciklamasi = oTipAciklamasi;
        return this;
    }

    public BusVoyage withOtobusTelefonu(String otobusTelefonu) {
        this.otobusTelefonu = otobusTelefonu;
        return this;
    }

    public BusVoyage withOtobusPlaka(String otobusPlaka) {
        this.otobusPlaka = otobusPlaka;
        return this;
    }

    public BusVoyage withBiletFiyati1(double biletFiyati1) {
        this.biletFiyati1 = biletFiyati1;
        return this;
    }

    public BusVoyage withBiletFiyatiInternet(String biletFiyatiInternet) {
        this.biletFiyatiInternet = biletFiyatiInternet;
        return this;
    }

    public BusVoyage withSinifFarki(String sinifFarki) {
        this.sinifFarki = sinifFarki;
        return this;
    }

    public BusVoyage withSeferTipiAciklamasi(String seferTipiAciklamasi) {
        this.seferTipiAciklamasi = seferTipiAciklamasi;
        return this;
    }

    public BusVoyage withSeferTakipNo(String seferTakipNo) {
        this.seferTakipNo = seferTakipNo;
        return this;
    }

    // Takes a boolean directly and bypasses the text rule in setDolulukKuraliVar.
    // withDolulukKuraliVar(false) stores false, which the string setter gives only for "0" or
    // "false".
    public BusVoyage withDolulukKuraliVar(boolean dolulukKuraliVar) {
        this.dolulukKuraliVar = dolulukKuraliVar;
        return this;
    }

    public BusVoyage withSeyahatSuresi(String seyahatSuresi) {
        this.seyahatSuresi = seyahatSuresi;
        return this;
    }

    public BusVoyage withToplamSatisAdedi(String toplamSatisAdedi) {
        this.toplamSatisAdedi = toplamSatisAdedi;
        return this;
    }

    public BusVoyage withTarih(String tarih) {
        this.tarih = tarih;
        return this;
    }

    // Writes into the same map the any-setter fills, so the entry is serialized as an extra
    // top-level key. An existing entry with the same name is replaced.
    public BusVoyage withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    public BusVoyage withNormalBiletFiyati(String normalBiletFiyati) {
        this.normalBiletFiyati = normalBiletFiyati;
        return this;
    }

    public BusVoyage withTesisler(String tesisler) {
        this.tesisler = tesisler;
        return this;
    }

    public BusVoyage withKalkisTerminalAdiSaatleri(String kalkisTerminalAdiSaatleri) {
        this.kalkisTerminalAdiSaatleri = kalkisTerminalAdiSaatleri;
        return this;
    }

    public BusVoyage withMaximumRezerveTarihiSaati(String MaximumRezerveTarihiSaati) {
        this.maximumRezerveTarihiSaati = MaximumRezerveTarihiSaati;
        return this;
    }

    public BusVoyage withSeferTipi(String seferTipi) {
        this.seferTipi = seferTipi;
        return this;
    }

    public BusVoyage withMaxRzvZamani(String maxRzvZamani) {
        this.maxRzvZamani = maxRzvZamani;
        return this;
    }

    public BusVoyage withHatSeferNo(int hatSeferNo) {
        this.hatSeferNo = hatSeferNo;
        return this;
    }

    public BusVoyage withOTipSinif(String oTipSinif) {
        this.oTipSinif = oTipSinif;
        return this;
    }

    public BusVoyage withGuzergah(String guzergah) {
        this.guzergah = guzergah;
        return this;
    }

    public BusVoyage withOTipOzellik(String oTipOzellik) {
        this.oTipOzellik = oTipOzellik;
        return this;
    }

    // Stores the seat count as text exactly as given; nothing here checks that it is numeric.
    public BusVoyage withSeferBosKoltukSayisi(String seferBosKoltukSayisi) {
        this.seferBosKoltukSayisi = seferBosKoltukSayisi;
        return this;
    }

}
