/*
 * Holds one flight segment as Jackson reads and writes it, binding each declared JSON key to a
 * field through matching @JsonProperty names on the field, its getter and its setter. Keys in the
 * payload that match no declared property are not dropped: the any-setter collects them into
 * additionalProperties, and the any-getter writes them back out as top-level keys. Reading and
 * then writing an object therefore round-trips unknown keys. No value is parsed or checked; dates
 * and durations stay as the strings received.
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
 * NON_NULL leaves out String fields that are null on write. The int and boolean fields are
 * primitives, so they are always written, as 0 or false when never set. The order list fixes the
 * order of the declared keys in the output; the extra keys from the any-getter are not part of it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ID",
        "SecenekID",
        "UcusID",
        "Aktarma",
        "SeferNo",
        "SeferKod",
        "HavaYolu",
        "HavaYoluKod",
        "KalkisKod",
        "KalkisUlkeID",
        "KalkisUlke",
        "KalkisSehir",
        "KalkisHavaAlani",
        "VarisKod",
        "VarisUlkeID",
        "VarisUlke",
        "VarisSehir",
        "VarisHavaAlani",
        "UcusSuresi",
        "ToplamSeyahatSuresi",
        "KalkisTarih",
        "VarisTarih",
        "Vakit",
        "Sinif",
        "SinifTip",
        "KuralAnahtar",
        "UcakTip",
        "KoltukMesafe"
})
public class FlightAbroadSegment implements Serializable {

    // Each key name appears three times, on the field, the getter and the setter, and Jackson
    // merges them into one property. When renaming a key, change all three together.
    @JsonProperty("ID")
    private int iD;
    @JsonProperty("SecenekID")
    private int secenekID;
    @JsonProperty("UcusID")
    private int ucusID;
    @JsonProperty("Aktarma")
    private boolean aktarma;
    @JsonProperty("SeferNo")
    private String seferNo;
    @JsonProperty("SeferKod")
    private String seferKod;
    @JsonProperty("HavaYolu")
    private String havaYolu;
    @JsonProperty("HavaYoluKod")
    private String havaYoluKod;
    @JsonProperty("KalkisKod")
    private String kalkisKod;
    // Primitive int: a missing key leaves 0, and with Jackson's default settings a JSON null for a
    // primitive also becomes 0. A stored 0 therefore cannot be told apart from an absent value.
    @JsonProperty("KalkisUlkeID")
    private int kalkisUlkeID;
    @JsonProperty("KalkisUlke")
    private String kalkisUlke;
    @JsonProperty("KalkisSehir")
    private String kalkisSehir;
    @JsonProperty("KalkisHavaAlani")
    private String kalkisHavaAlani;
    @JsonProperty("VarisKod")
    private String varisKod;
    @JsonProperty("VarisUlkeID")
    private int varisUlkeID;
    @JsonProperty("VarisUlke")
    private String varisUlke;
    @JsonProperty("VarisSehir")
    private String varisSehir;
    @JsonProperty("VarisHavaAlani")
    private String varisHavaAlani;
    // Durations are kept as the raw text received. Nothing here converts them to numbers, so any
    // format passes through unchanged.
    @JsonProperty("UcusSuresi")
    private String ucusSuresi;
    @JsonProperty("ToplamSeyahatSuresi")
    private String toplamSeyahatSuresi;
    // Kept as a raw String with no format check. Comparing or sorting dates needs parsing outside
    // this class.
    @JsonProperty("KalkisTarih")
    private String kalkisTarih;
    @JsonProperty("VarisTarih")
    private String varisTarih;
    @JsonProperty("Vakit")
    private String vakit;
    @JsonProperty("Sinif")
    private String sinif;
    @JsonProperty("SinifTip")
    private String sinifTip;
    @JsonProperty("KuralAnahtar")
    private String kuralAnahtar;
    @JsonProperty("UcakTip")
    private String ucakTip;
    @JsonProperty("KoltukMesafe")
    private String koltukMesafe;
    // JsonIgnore stops the map from being written as one nested object named after the field. Its
    // entries are written flat by the any-getter instead. The map starts empty and no method here
    // replaces it, so it is never null.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the live map, not a copy. Callers who add or remove entries change what the next
    // serialization writes.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("HavaYolu")
    public String getHavaYolu() {
        return havaYolu;
    }

    @JsonProperty("HavaYoluKod")
    public String getHavaYoluKod() {
        return havaYoluKod;
    }

    // Without the explicit name, Jackson would derive the key "id" from the getter name getID. The
    // annotation keeps the key as "ID", the same as on the field.
    @JsonProperty("ID")
    public int getID() {
        return iD;
    }

    @JsonProperty("KalkisHavaAlani")
    public String getKalkisHavaAlani() {
        return kalkisHavaAlani;
    }

    @JsonProperty("KalkisKod")
    public String getKalkisKod() {
        return kalkisKod;
    }

    @JsonProperty("KalkisSehir")
    public String getKalkisSehir() {
        return kalkisSehir;
    }

    @JsonProperty("KalkisTarih")
    public String getKalkisTarih() {
        return kalkisTarih;
    }

    @JsonProperty("KalkisUlke")
    public String getKalkisUlke() {
        return kalkisUlke;
    }

    @JsonProperty("KalkisUlkeID")
    public int getKalkisUlkeID() {
        return kalkisUlkeID;
    }

    @JsonProperty("KoltukMesafe")
    public String getKoltukMesafe() {
        return koltukMesafe;
    }

    @JsonProperty("KuralAnahtar")
    public String getKuralAnahtar() {
        return kuralAnahtar;
    }

    @JsonProperty("SecenekID")
    public int getSecenekID() {
        return secenekID;
    }

    @JsonProperty("SeferKod")
    public String getSeferKod() {
        return seferKod;
    }

    @JsonProperty("SeferNo")
    public String getSeferNo() {
        return seferNo;
    }

    @JsonProperty("Sinif")
    public String getSinif() {
        return sinif;
    }

    @JsonProperty("SinifTip")
    public String getSinifTip() {
        return sinifTip;
    }

    @JsonProperty("ToplamSeyahatSuresi")
    public String getToplamSeyahatSuresi() {
        return toplamSeyahatSuresi;
    }

    @JsonProperty("UcakTip")
    public String getUcakTip() {
        return ucakTip;
    }

    @JsonProperty("UcusID")
    public int getUcusID() {
        return ucusID;
    }

    @JsonProperty("UcusSuresi")
    public String getUcusSuresi() {
        return ucusSuresi;
    }

    @JsonProperty("Vakit")
    public String getVakit() {
        return vakit;
    }

    @JsonProperty("VarisHavaAlani")
    public String getVarisHavaAlani() {
        return varisHavaAlani;
    }

    @JsonProperty("VarisKod")
    public String getVarisKod() {
        return varisKod;
    }

    @JsonProperty("VarisSehir")
    public String getVarisSehir() {
        return varisSehir;
    }

    @JsonProperty("VarisTarih")
    public String getVarisTarih() {
        return varisTarih;
    }

    @JsonProperty("VarisUlke")
    public String getVarisUlke() {
        return varisUlke;
    }

    @JsonProperty("VarisUlkeID")
    public int getVarisUlkeID() {
        return varisUlkeID;
    }

    // A boolean getter with an is-prefix. The annotation pins the key to "Aktarma" instead of a
    // name derived from the method.
    @JsonProperty("Aktarma")
    public boolean isAktarma() {
        return aktarma;
    }

    // Jackson calls this once for each incoming key that matches no declared property. For
    // example, a key "X" with value 5 stores X→5. A repeated key overwrites the earlier value.
    // Because the map is a HashMap, these extras are written back in no fixed order.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("Aktarma")
    public void setAktarma(boolean aktarma) {
        this.aktarma = aktarma;
    }

    @JsonProperty("HavaYolu")
    public void setHavaYolu(String havaYolu) {
        this.havaYolu = havaYolu;
    }

    @JsonProperty("HavaYoluKod")
    public void setHavaYoluKod(String havaYoluKod) {
        this.havaYoluKod = havaYoluKod;
    }

    @JsonProperty("ID")
    public void setID(int iD) {
        this.iD = iD;
    }

    @JsonProperty("KalkisHavaAlani")
    public void setKalkisHavaAlani(String kalkisHavaAlani) {
        this.kalkisHavaAlani = kalkisHavaAlani;
    }

    @JsonProperty("KalkisKod")
    public void setKalkisKod(String kalkisKod) {
        this.kalkisKod = kalkisKod;
    }

    @JsonProperty("KalkisSehir")
    public void setKalkisSehir(String kalkisSehir) {
        this.kalkisSehir = kalkisSehir;
    }

    @JsonProperty("KalkisTarih")
    public void setKalkisTarih(String kalkisTarih) {
        this.kalkisTarih = kalkisTarih;
    }

    @JsonProperty("KalkisUlke")
    public void setKalkisUlke(String kalkisUlke) {
        this.kalkisUlke = kalkisUlke;
    }

    @JsonProperty("KalkisUlkeID")
    public void setKalkisUlkeID(int kalkisUlkeID) {
        this.kalkisUlkeID = kalkisUlkeID;
    }

    @JsonProperty("KoltukMesafe")
    public void setKoltukMesafe(String koltukMesafe) {
        this.koltukMesafe = koltukMesafe;
    }

    @JsonProperty("KuralAnahtar")
    public void setKuralAnahtar(String kuralAnahtar) {
        this.kuralAnahtar = kuralAnahtar;
    }

    @JsonProperty("SecenekID")
    public void setSecenekID(int secenekID) {
        this.secenekID = secenekID;
    }

    @JsonProperty("SeferKod")
    public void setSeferKod(String seferKod) {
        this.seferKod = seferKod;
    }

    @JsonProperty("SeferNo")
    public void setSeferNo(String seferNo) {
        this.seferNo = seferNo;
    }

    @JsonProperty("Sinif")
    public void setSinif(String sinif) {
        this.sinif = sinif;
    }

    @JsonProperty("SinifTip")
    public void setSinifTip(String sinifTip) {
        this.sinifTip = sinifTip;
    }

    @JsonProperty("ToplamSeyahatSuresi")
    public void setToplamSeyahatSuresi(String toplamSeyahatSuresi) {
        this.toplamSeyahatSuresi = toplamSeyahatSuresi;
    }

    @JsonProperty("UcakTip")
    public void setUcakTip(String ucakTip) {
        this.ucakTip = ucakTip;
    }

    @JsonProperty("UcusID")
    public void setUcusID(int ucusID) {
        this.ucusID = ucusID;
    }

    @JsonProperty("UcusSuresi")
    public void setUcusSuresi(String ucusSuresi) {
        this.ucusSuresi = ucusSuresi;
    }

    @JsonProperty("Vakit")
    public void setVakit(String vakit) {
        this.vakit = vakit;
    }

    @JsonProperty("VarisHavaAlani")
    public void setVarisHavaAlani(String varisHavaAlani) {
        this.varisHavaAlani = varisHavaAlani;
    }

    @JsonProperty("VarisKod")
    public void setVarisKod(String varisKod) {
        this.varisKod = varisKod;
    }

    @JsonProperty("VarisSehir")
    public void setVarisSehir(String varisSehir) {
        this.varisSehir = varisSehir;
    }

    @JsonProperty("VarisTarih")
    public void setVarisTarih(String varisTarih) {
        this.varisTarih = varisTarih;
    }

    @JsonProperty("VarisUlke")
    public void setVarisUlke(String varisUlke) {
        this.varisUlke = varisUlke;
    }

    @JsonProperty("VarisUlkeID")
    public void setVarisUlkeID(int varisUlkeID) {
        this.varisUlkeID = varisUlkeID;
    }

}
