/*
 * Maps one city record between JSON and a Java object with Jackson. Each declared field is tied to
 * a fixed JSON key by @JsonProperty on the field, its getter and its setter, so the Java member
 * name never decides the wire name. Reading JSON calls the matching setter for each known key and
 * setAdditionalProperty for any other key. Writing JSON emits the known keys in the
 * @JsonPropertyOrder sequence, then the collected extra keys. Every accessor reads or writes
 * exactly one field, so no call order is required.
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
 * Null String fields are left out when writing, but id is a primitive int and is always written: a
 * record read without "ID" keeps the default 0 and goes back out with "ID": 0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ID",
    "dc_Plaka_Kodu",
    "dc_Il_Adi",
    "dc_Telefon_Kodu",
    "dc_Valilik",
    "dc_Belediye",
    "dc_Ilce",
    "dc_Yuzolcumu",
    "dc_Hakkinda",
    "dc_Yemek_Baslik",
    "dc_Ne_Yenir__Nesi_Meshur_",
    "dc_Gezilecek_Yer_Baslik",
    "dc_Gezilecek_Yerler",
    "dc_Ne_Yapmali",
    "dc_Karayolu",
    "dc_Havayolu",
    "dc_Demiryolu",
    "dc_Denizyolu"
})
public class CityInfo implements Serializable{

    // The key name appears on the field, the getter and the setter, and all three must stay
    // identical so Jackson treats them as one property rather than several.
    @JsonProperty("ID")
    private int id;
    @JsonProperty("dc_Plaka_Kodu")
    private String dcPlakaKodu;

    @JsonProperty("dc_Il_Adi")
    private String dcIlAdi;
    @JsonProperty("dc_Telefon_Kodu")
    private String dcTelefonKodu;
    @JsonProperty("dc_Valilik")
    private String dcValilik;
    @JsonProperty("dc_Belediye")
    private String dcBelediye;
    @JsonProperty("dc_Ilce")
    private String dcIlce;
    @JsonProperty("dc_Yuzolcumu")
    private String dcYuzolcumu;
    @JsonProperty("dc_Hakkinda")
    private String dcHakkinda;
    @JsonProperty("dc_Yemek_Baslik")
    private String dcYemekBaslik;

    // The JSON key has a doubled underscore and a trailing underscore that the Java name lacks, so
    // only the annotation decides which key is read and written here.
    @JsonProperty("dc_Ne_Yenir__Nesi_Meshur_")
    private String dcNeYenirNesiMeshur;
    @JsonProperty("dc_Gezilecek_Yer_Baslik")
    private String dcGezilecekYerBaslik;
    @JsonProperty("dc_Gezilecek_Yerler")
    private String dcGezilecekYerler;
    @JsonProperty("dc_Ne_Yapmali")
    private String dcNeYapmali;
    @JsonProperty("dc_Karayolu")
    private String dcKarayolu;
    @JsonProperty("dc_Havayolu")
    private String dcHavayolu;
    @JsonProperty("dc_Demiryolu")
    private String dcDemiryolu;
    @JsonProperty("dc_Denizyolu")
    private String dcDenizyolu;
    // Holds every JSON key that matches no declared property, filled during reading by
    // setAdditionalProperty; @JsonIgnore stops the map itself from being written as a key of its
    // own. Since the class is Serializable, Java serialization also writes this map, which only
    // succeeds if every stored value is itself serializable.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the map object itself, not a copy, so a caller that changes it changes what this
    // object will write; Jackson writes each entry as a top-level key beside the declared ones.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("ID")
    public int getId() {
        return id;
    }

    // No range check is made, so zero or negative ids are stored exactly as given.
    @JsonProperty("ID")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("dc_Plaka_Kodu")
    public String getDcPlakaKodu() {
        return dcPlakaKodu;
    }

    // Setters store the value unchanged, with no trimming or validation; an empty string is kept
    // and, unlike null, is written back out.
    @JsonProperty("dc_Plaka_Kodu")
    public void setDcPlakaKodu(String dcPlakaKodu) {
        this.dcPlakaKodu = dcPlakaKodu;
    }

    @JsonProperty("dc_Il_Adi")
    public String getDcIlAdi() {
        return dcIlAdi;
    }

    @JsonProperty("dc_Il_Adi")
    public void setDcIlAdi(String dcIlAdi) {
        this.dcIlAdi = dcIlAdi;
    }

    @JsonProperty("dc_Telefon_Kodu")
    public String getDcTelefonKodu() {
        return dcTelefonKodu;
    }

    @JsonProperty("dc_Telefon_Kodu")
    public void setDcTelefonKodu(String dcTelefonKodu) {
        this.dcTelefonKodu = dcTelefonKodu;
    }

    @JsonProperty("dc_Valilik")
    public String getDcValilik() {
        return dcValilik;
    }

    @JsonProperty("dc_Valilik")
    public void setDcValilik(String dcValilik) {
        this.dcValilik = dcValilik;
    }

    @JsonProperty("dc_Belediye")
    public String getDcBelediye() {
        return dcBelediye;
    }

    @JsonProperty("dc_Belediye")
    public void setDcBelediye(String dcBelediye) {
        this.dcBelediye = dcBelediye;
    }

    @JsonProperty("dc_Ilce")
    public String getDcIlce() {
        return dcIlce;
    }

    @JsonProperty("dc_Ilce")
    public void setDcIlce(String dcIlce) {
        this.dcIlce = dcIlce;
    }

    @JsonProperty("dc_Yuzolcumu")
    public String getDcYuzolcumu() {
        return dcYuzolcumu;
    }

    @JsonProperty("dc_Yuzolcumu")
    public void setDcYuzolcumu(String dcYuzolcumu) {
        this.dcYuzolcumu = dcYuzolcumu;
    }

    @JsonProperty("dc_Hakkinda")
    public String getDcHakkinda() {
        return dcHakkinda;
    }

    @JsonProperty("dc_Hakkinda")
    public void setDcHakkinda(String dcHakkinda) {
        this.dcHakkinda = dcHakkinda;
    }

    @JsonProperty("dc_Yemek_Baslik")
    public String getDcYemekBaslik() {
        return dcYemekBaslik;
    }

    @JsonProperty("dc_Yemek_Baslik")
    public void setDcYemekBaslik(String dcYemekBaslik) {
        this.dcYemekBaslik = dcYemekBaslik;
    }

    @JsonProperty("dc_Ne_Yenir__Nesi_Meshur_")
    public String getDcNeYenirNesiMeshur() {
        return dcNeYenirNesiMeshur;
    }

    @JsonProperty("dc_Ne_Yenir__Nesi_Meshur_")
    public void setDcNeYenirNesiMeshur(String dcNeYenirNesiMeshur) {
        this.dcNeYenirNesiMeshur = dcNeYenirNesiMeshur;
    }

    @JsonProperty("dc_Gezilecek_Yer_Baslik")
    public String getDcGezilecekYerBaslik() {
        return dcGezilecekYerBaslik;
    }

    @JsonProperty("dc_Gezilecek_Yer_Baslik")
    public void setDcGezilecekYerBaslik(String dcGezilecekYerBaslik) {
        this.dcGezilecekYerBaslik = dcGezilecekYerBaslik;
    }

    @JsonProperty("dc_Gezilecek_Yerler")
    public String getDcGezilecekYerler() {
        return dcGezilecekYerler;
    }

    @JsonProperty("dc_Gezilecek_Yerler")
    public void setDcGezilecekYerler(String dcGezilecekYerler) {
        this.dcGezilecekYerler = dcGezilecekYerler;
    }

    @JsonProperty("dc_Ne_Yapmali")
    public String getDcNeYapmali() {
        return dcNeYapmali;
    }

    @JsonProperty("dc_Ne_Yapmali")
    public void setDcNeYapmali(String dcNeYapmali) {
        this.dcNeYapmali = dcNeYapmali;
    }

    @JsonProperty("dc_Karayolu")
    public String getDcKarayolu() {
        return dcKarayolu;
    }

    @JsonProperty("dc_Karayolu")
    public void setDcKarayolu(String dcKarayolu) {
        this.dcKarayolu = dcKarayolu;
    }

    @JsonProperty("dc_Havayolu")
    public String getDcHavayolu() {
        return dcHavayolu;
    }

    @JsonProperty("dc_Havayolu")
    public void setDcHavayolu(String dcHavayolu) {
        this.dcHavayolu = dcHavayolu;
    }

    @JsonProperty("dc_Demiryolu")
    public String getDcDemiryolu() {
        return dcDemiryolu;
    }

    @JsonProperty("dc_Demiryolu")
    public void setDcDemiryolu(String dcDemiryolu) {
        this.dcDemiryolu = dcDemiryolu;
    }

    @JsonProperty("dc_Denizyolu")
    public String getDcDenizyolu() {
        return dcDenizyolu;
    }

    @JsonProperty("dc_Denizyolu")
    public void setDcDenizyolu(String dcDenizyolu) {
        this.dcDenizyolu = dcDenizyolu;
    }

    // Jackson calls this once per unrecognised key; a repeated key overwrites the earlier value
    // through put, and because the map is a HashMap the extra keys are later written in hash
    // order, not input order.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
