/*
 * A Jackson data-binding model for one flat JSON object whose keys are held mostly as text, with
 * four held as untyped Object and one as int. During deserialization each listed key goes through
 * its annotated setter, and every other key goes through setAdditionalProperty into one shared
 * map. During serialization the annotated getters are read in the declared order, null values are
 * skipped, and the map's entries are appended at the top level through getAdditionalProperties.
 * The with* methods set the same fields and return the same instance, so an object can be built
 * fluently before it is written. No value is checked or converted beyond what Jackson's own
 * binding does.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ID",
    "Vakit",
    "FirmaNo",
    "FirmaAdi",
    "YerelSaat",
    "YerelInternetSaat",
    "Tarih",
    "GunBitimi",
    "Saat",
    "HatNo",
    "IlkKalkisYeri",
    "SonVarisYeri",
    "KalkisYeri",
    "VarisYeri",
    "OtobusTipi",
    "OtobusKoltukYerlesimTipi",
    "OTipAciklamasi",
    "OtobusTelefonu",
    "OtobusPlaka",
    "SeyahatSuresi",
    "BiletFiyati1",
    "BiletFiyatiInternet",
    "Sinif_Farki",
    "MaxRzvZamani",
    "SeferTipi",
    "SeferTipiAciklamasi",
    "HatSeferNo",
    "O_Tip_Sinif",
    "SeferTakipNo",
    "ToplamSatisAdedi",
    "DolulukKuraliVar",
    "OTipOzellik",
    "NormalBiletFiyati",
    "DoluSeferMi",
    "Tesisler",
    "SeferBosKoltukSayisi",
    "KalkisTerminalAdiSaatleri",
    "MaximumRezerveTarihiSaati",
    "Guzergah",
    "KKZorunluMu"
})
public class Test {

    // The same name appears on the field, the getter and the setter so that all three bind to one
    // logical property; when renaming a key, change all three together. Jackson accepts a JSON
    // number or boolean for a String property and stores its text, so a price sent as 125.5
    // arrives here as "125.5".
    @JsonProperty("BiletFiyati1")
    private String biletFiyati1;
    @JsonProperty("BiletFiyatiInternet")
    private String biletFiyatiInternet;
    @JsonProperty("DoluSeferMi")
    private String doluSeferMi;
    @JsonProperty("DolulukKuraliVar")
    private String dolulukKuraliVar;
    @JsonProperty("FirmaAdi")
    private String firmaAdi;
    @JsonProperty("FirmaNo")
    private String firmaNo;
    @JsonProperty("GunBitimi")
    private String gunBitimi;
    @JsonProperty("Guzergah")
    private String guzergah;
    @JsonProperty("HatNo")
    private String hatNo;
    // This is the only primitive property. If the key is absent, the value stays 0. Under
    // Jackson's default settings a JSON null also yields 0, so a key that was never sent cannot be
    // told apart from an explicit 0.
    @JsonProperty("HatSeferNo")
    private int hatSeferNo;
    @JsonProperty("ID")
    private String iD;
    @JsonProperty("IlkKalkisYeri")
    private String ilkKalkisYeri;
    @JsonProperty("KKZorunluMu")
    private String kKZorunluMu;
    // An Object-typed property takes whatever JSON shape arrives through Jackson's untyped
    // binding: an object becomes a LinkedHashMap, an array an ArrayList, text a String, and a
    // number an Integer, Long, BigInteger or Double. Callers must test the runtime type before
    // casting, and serialization writes the value back according to that runtime type.
    @JsonProperty("KalkisTerminalAdiSaatleri")
    private Object kalkisTerminalAdiSaatleri;
    @JsonProperty("KalkisYeri")
    private String kalkisYeri;
    @JsonProperty("MaxRzvZamani")
    private String maxRzvZamani;
    @JsonProperty("MaximumRezerveTarihiSaati")
    private String maximumRezerveTarihiSaati;
    @JsonProperty("NormalBiletFiyati")
    private String normalBiletFiyati;
    // Untyped like kalkisTerminalAdiSaatleri, so its Java class depends on the JSON shape that
    // arrived.
    @JsonProperty("OTipAciklamasi")
    private Object oTipAciklamasi;
    @JsonProperty("OTipOzellik")
    private String oTipOzellik;
    @JsonProperty("O_Tip_Sinif")
    private String oTipSinif;
    @JsonProperty("OtobusKoltukYerlesimTipi")
    private String otobusKoltukYerlesimTipi;
    @JsonProperty("OtobusPlaka")
    private String otobusPlaka;
    @JsonProperty("OtobusTelefonu")
    private String otobusTelefonu;
    @JsonProperty("OtobusTipi")
    private String otobusTipi;
    @JsonProperty("Saat")
    private String saat;
    @JsonProperty("SeferBosKoltukSayisi")
    private String seferBosKoltukSayisi;
    @JsonProperty("SeferTakipNo")
    private String seferTakipNo;
    // Untyped as well. A number in the input arrives as a boxed numeric type, not as a String,
    // unlike the String-typed properties.
    @JsonProperty("SeferTipi")
    private Object seferTipi;
    @JsonProperty("SeferTipiAciklamasi")
    private String seferTipiAciklamasi;
    @JsonProperty("SeyahatSuresi")
    private String seyahatSuresi;
    @JsonProperty("Sinif_Farki")
    private String sinifFarki;
    @JsonProperty("SonVarisYeri")
    private String sonVarisYeri;
    @JsonProperty("Tarih")
    private String tarih;
    // Untyped. A JSON array here becomes a List of maps or scalars, not a typed collection.
    @JsonProperty("Tesisler")
    private Object tesisler;
    @JsonProperty("ToplamSatisAdedi")
    private String toplamSatisAdedi;
    @JsonProperty("Vakit")
    private String vakit;
    @JsonProperty("VarisYeri")
    private String varisYeri;
    @JsonProperty("YerelInternetSaat")
    private String yerelInternetSaat;
    @JsonProperty("YerelSaat")
    private String yerelSaat;
    // @JsonIgnore stops the map itself from being written as a nested property named after the
    // field, so its entries are flattened through the any-getter instead. The map is created with
    // the object, so the any-setter and withAdditionalProperty never find it null. Because it is a
    // HashMap, the extra keys are written in no fixed order, not in the order they were read.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the live map, not a copy, so entries a caller adds or removes show up in the next
    // serialization. Jackson writes each entry as a top-level key after all the ordered
    // properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("BiletFiyati1")
    public String getBiletFiyati1() {
        return biletFiyati1;
    }

    @JsonProperty("BiletFiyatiInternet")
    public String getBiletFiyatiInternet() {
        return biletFiyatiInternet;
    }

    @JsonProperty("DoluSeferMi")
    public String getDoluSeferMi() {
        return doluSeferMi;
    }

    @JsonProperty("DolulukKuraliVar")
    public String getDolulukKuraliVar() {
        return dolulukKuraliVar;
    }

    @JsonProperty("FirmaAdi")
    public String getFirmaAdi() {
        return firmaAdi;
    }

    @JsonProperty("FirmaNo")
    public String getFirmaNo() {
        return firmaNo;
    }

    @JsonProperty("GunBitimi")
    public String getGunBitimi() {
        return gunBitimi;
    }

    @JsonProperty("Guzergah")
    public String getGuzergah() {
        return guzergah;
    }

    @JsonProperty("HatNo")
    public String getHatNo() {
        return hatNo;
    }

    // Returns 0 when the property was absent or null in the input, as explained at the field.
    @JsonProperty("HatSeferNo")
    public int getHatSeferNo() {
        return hatSeferNo;
    }

    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    @JsonProperty("IlkKalkisYeri")
    public String getIlkKalkisYeri() {
        return ilkKalkisYeri;
    }

    @JsonProperty("KKZorunluMu")
    public String getKKZorunluMu() {
        return kKZorunluMu;
    }

    // Returns the stored reference itself. If it is a Map or List from untyped binding, changes
    // made through it alter this object's state.
    @JsonProperty("KalkisTerminalAdiSaatleri")
    public Object getKalkisTerminalAdiSaatleri() {
        return kalkisTerminalAdiSaatleri;
    }

    @JsonProperty("KalkisYeri")
    public String getKalkisYeri() {
        return kalkisYeri;
    }

    @JsonProperty("MaxRzvZamani")
    public String getMaxRzvZamani() {
        return maxRzvZamani;
    }

    @JsonProperty("MaximumRezerveTarihiSaati")
    public String getMaximumRezerveTarihiSaati() {
        return maximumRezerveTarihiSaati;
    }

    @JsonProperty("NormalBiletFiyati")
    public String getNormalBiletFiyati() {
        return normalBiletFiyati;
    }

    @JsonProperty("OTipAciklamasi")
    public Object getOTipAciklamasi() {
        return oTipAciklamasi;
    }

    @JsonProperty("OTipOzellik")
    public String getOTipOzellik() {
        return oTipOzellik;
    }

    @JsonProperty("O_Tip_Sinif")
    public String getOTipSinif() {
        return oTipSinif;
    }

    @JsonProperty("OtobusKoltukYerlesimTipi")
    public String getOtobusKoltukYerlesimTipi() {
        return otobusKoltukYerlesimTipi;
    }

    @JsonProperty("OtobusPlaka")
    public String getOtobusPlaka() {
        return otobusPlaka;
    }

    @JsonProperty("OtobusTelefonu")
    public String getOtobusTelefonu() {
        return otobusTelefonu;
    }

    @JsonProperty("OtobusTipi")
    public String getOtobusTipi() {
        return otobusTipi;
    }

    @JsonProperty("Saat")
    public String getSaat() {
        return saat;
    }

    @JsonProperty("SeferBosKoltukSayisi")
    public String getSeferBosKoltukSayisi() {
        return seferBosKoltukSayisi;
    }

    @JsonProperty("SeferTakipNo")
    public String getSeferTakipNo() {
        return seferTakipNo;
    }

    // The result's class varies with the input, as for the other Object-typed getters, so compare
    // with instanceof rather than casting blindly.
    @JsonProperty("SeferTipi")
    public Object getSeferTipi() {
        return seferTipi;
    }

    @JsonProperty("SeferTipiAciklamasi")
    public String getSeferTipiAciklamasi() {
        return seferTipiAciklamasi;
    }

    @JsonProperty("SeyahatSuresi")
    public String getSeyahatSuresi() {
        return seyahatSuresi;
    }

    @JsonProperty("Sinif_Farki")
    public String getSinifFarki() {
        return sinifFarki;
    }

    @JsonProperty("SonVarisYeri")
    public String getSonVarisYeri() {
        return sonVarisYeri;
    }

    @JsonProperty("Tarih")
    public String getTarih() {
        return tarih;
    }

    @JsonProperty("Tesisler")
    public Object getTesisler() {
        return tesisler;
    }

    @JsonProperty("ToplamSatisAdedi")
    public String getToplamSatisAdedi() {
        return toplamSatisAdedi;
    }

    @JsonProperty("Vakit")
    public String getVakit() {
        return vakit;
    }

    @JsonProperty("VarisYeri")
    public String getVarisYeri() {
        return varisYeri;
    }

    @JsonProperty("YerelInternetSaat")
    public String getYerelInternetSaat() {
        return yerelInternetSaat;
    }

    @JsonProperty("YerelSaat")
    public String getYerelSaat() {
        return yerelSaat;
    }

    // Jackson calls this for each input key that matches no @JsonProperty name, so unknown keys
    // are kept rather than rejected. Tracing {"ID":"7","Extra":1}: "ID" goes to setID, "Extra"
    // lands here as Integer 1, and serializing gives {"ID":"7","HatSeferNo":0,"Extra":1}. A key
    // that repeats in the input is put twice, and the later value replaces the earlier one.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // The setters are what Jackson uses during deserialization. Each one stores its argument as
    // given, with no validation; a null is accepted and simply left out of the output later.
    @JsonProperty("BiletFiyati1")
    public void setBiletFiyati1(String biletFiyati1) {
        this.biletFiyati1 = biletFiyati1;
    }

    @JsonProperty("BiletFiyatiInternet")
    public void setBiletFiyatiInternet(String biletFiyatiInternet) {
        this.biletFiyatiInternet = biletFiyatiInternet;
    }

    @JsonProperty("DoluSeferMi")
    public void setDoluSeferMi(String doluSeferMi) {
        this.doluSeferMi = doluSeferMi;
    }

    @JsonProperty("DolulukKuraliVar")
    public void setDolulukKuraliVar(String dolulukKuraliVar) {
        this.dolulukKuraliVar = dolulukKuraliVar;
    }

    @JsonProperty("FirmaAdi")
    public void setFirmaAdi(String firmaAdi) {
        this.firmaAdi = firmaAdi;
    }

    @JsonProperty("FirmaNo")
    public void setFirmaNo(String firmaNo) {
        this.firmaNo = firmaNo;
    }

    @JsonProperty("GunBitimi")
    public void setGunBitimi(String gunBitimi) {
        this.gunBitimi = gunBitimi;
    }

    @JsonProperty("Guzergah")
    public void setGuzergah(String guzergah) {
        this.guzergah = guzergah;
    }

    @JsonProperty("HatNo")
    public void setHatNo(String hatNo) {
        this.hatNo = hatNo;
    }

    // Takes a primitive, so no null can be stored; see the field for how absent and null input
    // both end up as 0.
    @JsonProperty("HatSeferNo")
    public void setHatSeferNo(int hatSeferNo) {
        this.hatSeferNo = hatSeferNo;
    }

    @JsonProperty("ID")
    public void setID(String iD) {
        this.iD = iD;
    }

    @JsonProperty("IlkKalkisYeri")
    public void setIlkKalkisYeri(String ilkKalkisYeri) {
        this.ilkKalkisYeri = ilkKalkisYeri;
    }

    @JsonProperty("KKZorunluMu")
    public void setKKZorunluMu(String kKZorunluMu) {
        this.kKZorunluMu = kKZorunluMu;
    }

    // Stores the untyped value as is. Anything Jackson can serialize may be put here, and it will
    // be written back by its runtime type.
    @JsonProperty("KalkisTerminalAdiSaatleri")
    public void setKalkisTerminalAdiSaatleri(Object kalkisTerminalAdiSaatleri) {
        this.kalkisTerminalAdiSaatleri = kalkisTerminalAdiSaatleri;
    }

    @JsonProperty("KalkisYeri")
    public void setKalkisYeri(String kalkisYeri) {
        this.kalkisYeri = kalkisYeri;
    }

    @JsonProperty("MaxRzvZamani")
    public void setMaxRzvZamani(String maxRzvZamani) {
        this.maxRzvZamani = maxRzvZamani;
    }

    @JsonProperty("MaximumRezerveTarihiSaati")
    public void setMaximumRezerveTarihiSaati(String maximumRezerveTarihiSaati) {
        this.maximumRezerveTarihiSaati = maximumRezerveTarihiSaati;
    }

    @JsonProperty("NormalBiletFiyati")
    public void setNormalBiletFiyati(String normalBiletFiyati) {
        this.normalBiletFiyati = normalBiletFiyati;
    }

    @JsonProperty("OTipAciklamasi")
    public void setOTipAciklamasi(Object oTipAciklamasi) {
        this.oTipAciklamasi = oTipAciklamasi;
    }

    @JsonProperty("OTipOzellik")
    public void setOTipOzellik(String oTipOzellik) {
        this.oTipOzellik = oTipOzellik;
    }

    @JsonProperty("O_Tip_Sinif")
    public void setOTipSinif(String oTipSinif) {
        this.oTipSinif = oTipSinif;
    }

    @JsonProperty("OtobusKoltukYerlesimTipi")
    public void setOtobusKoltukYerlesimTipi(String otobusKoltukYerlesimTipi) {
        this.otobusKoltukYerlesimTipi = otobusKoltukYerlesimTipi;
    }

    @JsonProperty("OtobusPlaka")
    public void setOtobusPlaka(String otobusPlaka) {
        this.otobusPlaka = otobusPlaka;
    }

    @JsonProperty("OtobusTelefonu")
    public void setOtobusTelefonu(String otobusTelefonu) {
        this.otobusTelefonu = otobusTelefonu;
    }

    @JsonProperty("OtobusTipi")
    public void setOtobusTipi(String otobusTipi) {
        this.otobusTipi = otobusTipi;
    }

    @JsonProperty("Saat")
    public void setSaat(String saat) {
        this.saat = saat;
    }

    @JsonProperty("SeferBosKoltukSayisi")
    public void setSeferBosKoltukSayisi(String seferBosKoltukSayisi) {
        this.seferBosKoltukSayisi = seferBosKoltukSayisi;
    }

    @JsonProperty("SeferTakipNo")
    public void setSeferTakipNo(String seferTakipNo) {
        this.seferTakipNo = seferTakipNo;
    }

    // Accepts any Object. A value Jackson cannot serialize will make writing this object fail
    // later, not here.
    @JsonProperty("SeferTipi")
    public void setSeferTipi(Object seferTipi) {
        this.seferTipi = seferTipi;
    }

    @JsonProperty("SeferTipiAciklamasi")
    public void setSeferTipiAciklamasi(String seferTipiAciklamasi) {
        this.seferTipiAciklamasi = seferTipiAciklamasi;
    }

    @JsonProperty("SeyahatSuresi")
    public void setSeyahatSuresi(String seyahatSuresi) {
        this.seyahatSuresi = seyahatSuresi;
    }

    @JsonProperty("Sinif_Farki")
    public void setSinifFarki(String sinifFarki) {
        this.sinifFarki = sinifFarki;
    }

    @JsonProperty("SonVarisYeri")
    public void setSonVarisYeri(String sonVarisYeri) {
        this.sonVarisYeri = sonVarisYeri;
    }

    @JsonProperty("Tarih")
    public void setTarih(String tarih) {
        this.tarih = tarih;
    }

    @JsonProperty("Tesisler")
    public void setTesisler(Object tesisler) {
        this.tesisler = tesisler;
    }

    @JsonProperty("ToplamSatisAdedi")
    public void setToplamSatisAdedi(String toplamSatisAdedi) {
        this.toplamSatisAdedi = toplamSatisAdedi;
    }

    @JsonProperty("Vakit")
    public void setVakit(String vakit) {
        this.vakit = vakit;
    }

    @JsonProperty("VarisYeri")
    public void setVarisYeri(String varisYeri) {
        this.varisYeri = varisYeri;
    }

    @JsonProperty("YerelInternetSaat")
    public void setYerelInternetSaat(String yerelInternetSaat) {
        this.yerelInternetSaat = yerelInternetSaat;
    }

    @JsonProperty("YerelSaat")
    public void setYerelSaat(String yerelSaat) {
        this.yerelSaat = yerelSaat;
    }

    // Puts into the same map the any-setter fills and returns this for chaining. A name equal to a
    // declared key such as "ID" is not routed to that field; it is stored as a map entry and
    // written as a separate top-level key.
    public Test withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    // Each with* method sets the field on this instance, not on a copy, and returns this, so new
    // Test().withID("7").withHatNo("3") builds one object. Their names have neither the get nor
    // the set prefix and carry no @JsonProperty, so Jackson does not use them for binding.
    public Test withBiletFiyati1(String biletFiyati1) {
        this.biletFiyati1 = biletFiyati1;
        return this;
    }

    public Test withBiletFiyatiInternet(String biletFiyatiInternet) {
        this.biletFiyatiInternet = biletFiyatiInternet;
        return this;
    }

    public Test withDoluSeferMi(String doluSeferMi) {
        this.doluSeferMi = doluSeferMi;
        return this;
    }

    public Test withDolulukKuraliVar(String dolulukKuraliVar) {
        this.dolulukKuraliVar = dolulukKuraliVar;
        return this;
    }

    public Test withFirmaAdi(String firmaAdi) {
        this.firmaAdi = firmaAdi;
        return this;
    }

    public Test withFirmaNo(String firmaNo) {
        this.firmaNo = firmaNo;
        return this;
    }

    public Test withGunBitimi(String gunBitimi) {
        this.gunBitimi = gunBitimi;
        return this;
    }

    public Test withGuzergah(String guzergah) {
        this.guzergah = guzergah;
        return this;
    }

    public Test withHatNo(String hatNo) {
        this.hatNo = hatNo;
        return this;
    }

    // Same as setHatSeferNo but chainable; passing 0 is indistinguishable in the output from never
    // calling it.
    public Test withHatSeferNo(int hatSeferNo) {
        this.hatSeferNo = hatSeferNo;
        return this;
    }

    public Test withID(String iD) {
        this.iD = iD;
        return this;
    }

    public Test withIlkKalkisYeri(String ilkKalkisYeri) {
        this.ilkKalkisYeri = ilkKalkisYeri;
        return this;
    }

    public Test withKKZorunluMu(String kKZorunluMu) {
        this.kKZorunluMu = kKZorunluMu;
        return this;
    }

    // Stores any Object, as the matching setter does; the reference is kept, not copied.
    public Test withKalkisTerminalAdiSaatleri(Object kalkisTerminalAdiSaatleri) {
        this.kalkisTerminalAdiSaatleri = kalkisTerminalAdiSaatleri;
        return this;
    }

    public Test withKalkisYeri(String kalkisYeri) {
        this.kalkisYeri = kalkisYeri;
        return this;
    }

    public Test withMaxRzvZamani(String maxRzvZamani) {
        this.maxRzvZamani = maxRzvZamani;
        return this;
    }

    public Test withMaximumRezerveTarihiSaati(String maximumRezerveTarihiSaati) {
        this.maximumRezerveTarihiSaati = maximumRezerveTarihiSaati;
        return this;
    }

    public Test withNormalBiletFiyati(String normalBiletFiyati) {
        this.normalBiletFiyati = normalBiletFiyati;
        return this;
    }

    public Test withOTipAciklamasi(Object oTipAciklamasi) {
        this.oTipAciklamasi = oTipAciklamasi;
        return this;
    }

    public Test withOTipOzellik(String oTipOzellik) {
        this.oTipOzellik = oTipOzellik;
        return this;
    }

    public Test withOTipSinif(String oTipSinif) {
        this.oTipSinif = oTipSinif;
        return this;
    }

    public Test withOtobusKoltukYerlesimTipi(String otobusKoltukYerlesimTipi) {
        this.otobusKoltukYerlesimTipi = otobusKoltukYerlesimTipi;
        return this;
    }

    public Test withOtobusPlaka(String otobusPlaka) {
        this.otobusPlaka = otobusPlaka;
        return this;
    }

    public Test withOtobusTelefonu(String otobusTelefonu) {
        this.otobusTelefonu = otobusTelefonu;
        return this;
    }

    public Test withOtobusTipi(String otobusTipi) {
        this.otobusTipi = otobusTipi;
        return this;
    }

    public Test withSaat(String saat) {
        this.saat = saat;
        return this;
    }

    public Test withSeferBosKoltukSayisi(String seferBosKoltukSayisi) {
        this.seferBosKoltukSayisi = seferBosKoltukSayisi;
        return this;
    }

    public Test withSeferTakipNo(String seferTakipNo) {
        this.seferTakipNo = seferTakipNo;
        return this;
    }

    // Untyped like the other Object properties, so a later getSeferTipi returns exactly this
    // reference.
    public Test withSeferTipi(Object seferTipi) {
        this.seferTipi = seferTipi;
        return this;
    }

    public Test withSeferTipiAciklamasi(String seferTipiAciklamasi) {
        this.seferTipiAciklamasi = seferTipiAciklamasi;
        return this;
    }

    public Test withSeyahatSuresi(String seyahatSuresi) {
        this.seyahatSuresi = seyahatSuresi;
        return this;
    }

    public Test withSinifFarki(String sinifFarki) {
        this.sinifFarki = sinifFarki;
        return this;
    }

    public Test withSonVarisYeri(String sonVarisYeri) {
        this.sonVarisYeri = sonVarisYeri;
        return this;
    }

    public Test withTarih(String tarih) {
        this.tarih = tarih;
        return this;
    }

    // Keeps the given reference. A Map or List passed here and changed afterwards changes what
    // this object serializes.
    public Test withTesisler(Object tesisler) {
        this.tesisler = tesisler;
        return this;
    }

    public Test withToplamSatisAdedi(String toplamSatisAdedi) {
        this.toplamSatisAdedi = toplamSatisAdedi;
        return this;
    }

    public Test withVakit(String vakit) {
        this.vakit = vakit;
        return this;
    }

    public Test withVarisYeri(String varisYeri) {
        this.varisYeri = varisYeri;
        return this;
    }

    public Test withYerelInternetSaat(String yerelInternetSaat) {
        this.yerelInternetSaat = yerelInternetSaat;
        return this;
    }

    // The last fluent setter. Together with the others it can set every declared property, and
    // withAdditionalProperty covers undeclared keys.
    public Test withYerelSaat(String yerelSaat) {
        this.yerelSaat = yerelSaat;
        return this;
    }

}
