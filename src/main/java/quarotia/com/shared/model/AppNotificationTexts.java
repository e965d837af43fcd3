/*
 * Holds one record of notification strings as a Jackson-mapped bean. It has fifty String
 * properties, each bound to a capitalised JSON key, and a map that catches any key not declared
 * here. When JSON is read, Jackson fills fields through the annotated setters and sends unknown
 * keys to setAdditionalProperty. When JSON is written, it reads the getters in the order fixed by
 * the class annotation, skips null values, and also writes the caught extra entries at the top
 * level. No method checks or transforms a value, so the object carries exactly what was read or
 * set.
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
 * NON_NULL drops every property whose value is null when writing, so an unset field yields no key
 * rather than a null entry; an empty string is not null and is still written as "". The order list
 * that follows fixes the output sequence of the named keys: after only setId("7") and
 * setSeferSayfaUcakTextAndroid("x"), the output is {"Id":"7","SeferSayfaUcakTextAndroid":"x"},
 * with Id first. The list names Id plus the same forty-nine grouped keys the fields declare, so a
 * new property needs an entry there as well as on its field and accessors.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Id",
    "SeferSayfaOtobusTitleAndroid",
    "SeferSayfaOtobusTextAndroid",
    "SeferSayfaOtobusAcilacakSayfa",
    "SeferSayfaOtobusKampanyaKodu",
    "SeferSayfaOtobusKampanyaLink",
    "SeferSayfaUcakTitleAndroid",
    "SeferSayfaUcakTextAndroid",
    "SeferSayfaUcakAcilacakSayfa",
    "SeferSayfaUcakKampanyaKodu",
    "SeferSayfaUcakKampanyaLink",
    "SeferSayfaFeribotTitleAndroid",
    "SeferSayfaFeribotTextAndroid",
    "SeferSayfaFeribotAcilacakSayfa",
    "SeferSayfaFeribotKampanyaKodu",
    "SeferSayfaFeribotKampanyaLink",
    "OdemeSayfaOtobusTitleAndroid",
    "OdemeSayfaOtobusTextAndroid",
    "OdemeSayfaOtobusAcilacakSayfa",
    "OdemeSayfaOtobusKampanyaKodu",
    "OdemeSayfaOtobusKampanyaLink",
    "OdemeSayfaUcakTitleAndroid",
    "OdemeSayfaUcakTextAndroid",
    "OdemeSayfaUcakAcilacakSayfa",
    "OdemeSayfaUcakKampanyaKodu",
    "OdemeSayfaUcakKampanyaLink",
    "OdemeSayfaFeribotTitleAndroid",
    "OdemeSayfaFeribotTextAndroid",
    "OdemeSayfaFeribotAcilacakSayfa",
    "OdemeSayfaFeribotKampanyaKodu",
    "OdemeSayfaFeribotKampanyaLink",
    "BiletSatisOtobusTitleAndroid",
    "BiletSatisOtobusTextAndroid",
    "BiletSatisOtobusAcilacakSayfa",
    "BiletSatisOtobusKampanyaKodu",
    "BiletSatisOtobusKampanyaLink",
    "BiletSatisUcakYiciTitleAndroid",
    "BiletSatisUcakYiciTextAndroid",
    "BiletSatisUcakYiciAcilacakSayfa",
    "BiletSatisUcakYiciKampanyaKodu",
    "BiletSatisUcakYiciKampanyaLink",
    "BiletSatisUcakYdisiTitleAndroid",
    "BiletSatisUcakYdisiTextAndroid",
    "BiletSatisUcakYdisiAcilacakSayfa",
    "BiletSatisUcakYdisiKampanyaKodu",
    "BiletSatisUcakYdisiKampanyaLink",
    "BiletSatisFeribotTitleAndroid",
    "BiletSatisFeribotTextAndroid",
    "BiletSatisFeribotAcilacakSayfa",
    "BiletSatisFeribotKampanyaKodu"
})
public class AppNotificationTexts  implements Serializable {

    // Id is matched against the incoming key exactly as spelled, so with Jackson's default
    // case-sensitive matching a key "id" would not reach this field and would land in
    // additionalProperties instead. The same annotation value sits on the field, the getter and
    // the setter, and all three must change together on a rename so that Jackson keeps treating
    // them as one property.
    @JsonProperty("Id")
    private String id;
    // First of the five keys in the SeferSayfaOtobus group. The groups repeat the suffix pattern
    // TitleAndroid, TextAndroid, AcilacakSayfa, KampanyaKodu, KampanyaLink, each stored as a plain
    // String with no default, so a field stays null until a setter or the JSON supplies it.
    @JsonProperty("SeferSayfaOtobusTitleAndroid")
    private String seferSayfaOtobusTitleAndroid;
    @JsonProperty("SeferSayfaOtobusTextAndroid")
    private String seferSayfaOtobusTextAndroid;
    @JsonProperty("SeferSayfaOtobusAcilacakSayfa")
    private String seferSayfaOtobusAcilacakSayfa;
    @JsonProperty("SeferSayfaOtobusKampanyaKodu")
    private String seferSayfaOtobusKampanyaKodu;
    @JsonProperty("SeferSayfaOtobusKampanyaLink")
    private String seferSayfaOtobusKampanyaLink;
    // SeferSayfaUcak keys start here and mirror the Otobus block above one for one. Code that
    // picks a group by transport has to choose among these parallel fields itself, as the class
    // offers no lookup by prefix or suffix.
    @JsonProperty("SeferSayfaUcakTitleAndroid")
    private String seferSayfaUcakTitleAndroid;
    @JsonProperty("SeferSayfaUcakTextAndroid")
    private String seferSayfaUcakTextAndroid;
    @JsonProperty("SeferSayfaUcakAcilacakSayfa")
    private String seferSayfaUcakAcilacakSayfa;
    @JsonProperty("SeferSayfaUcakKampanyaKodu")
    private String seferSayfaUcakKampanyaKodu;
    @JsonProperty("SeferSayfaUcakKampanyaLink")
    private String seferSayfaUcakKampanyaLink;
    // The SeferSayfaFeribot block closes the Sefer set: the three Sefer blocks together hold
    // fifteen fields, declared in the same sequence as their keys in the order list.
    @JsonProperty("SeferSayfaFeribotTitleAndroid")
    private String seferSayfaFeribotTitleAndroid;
    @JsonProperty("SeferSayfaFeribotTextAndroid")
    private String seferSayfaFeribotTextAndroid;
    @JsonProperty("SeferSayfaFeribotAcilacakSayfa")
    private String seferSayfaFeribotAcilacakSayfa;
    @JsonProperty("SeferSayfaFeribotKampanyaKodu")
    private String seferSayfaFeribotKampanyaKodu;
    @JsonProperty("SeferSayfaFeribotKampanyaLink")
    private String seferSayfaFeribotKampanyaLink;
    // Odeme keys repeat the three transport blocks of the Sefer set (Otobus, Ucak, Feribot), five
    // keys each. A key name is prefix plus transport plus suffix; for example OdemeSayfa + Ucak +
    // KampanyaKodu gives OdemeSayfaUcakKampanyaKodu.
    @JsonProperty("OdemeSayfaOtobusTitleAndroid")
    private String odemeSayfaOtobusTitleAndroid;
    @JsonProperty("OdemeSayfaOtobusTextAndroid")
    private String odemeSayfaOtobusTextAndroid;
    @JsonProperty("OdemeSayfaOtobusAcilacakSayfa")
    private String odemeSayfaOtobusAcilacakSayfa;
    @JsonProperty("OdemeSayfaOtobusKampanyaKodu")
    private String odemeSayfaOtobusKampanyaKodu;
    @JsonProperty("OdemeSayfaOtobusKampanyaLink")
    private String odemeSayfaOtobusKampanyaLink;
    // OdemeSayfaUcak keys. The only thing tying a field to its group is the shared prefix in its
    // name and key, since the class holds no nested objects, so the JSON is one flat object with
    // all groups side by side.
    @JsonProperty("OdemeSayfaUcakTitleAndroid")
    private String odemeSayfaUcakTitleAndroid;
    @JsonProperty("OdemeSayfaUcakTextAndroid")
    private String odemeSayfaUcakTextAndroid;
    @JsonProperty("OdemeSayfaUcakAcilacakSayfa")
    private String odemeSayfaUcakAcilacakSayfa;
    @JsonProperty("OdemeSayfaUcakKampanyaKodu")
    private String odemeSayfaUcakKampanyaKodu;
    @JsonProperty("OdemeSayfaUcakKampanyaLink")
    private String odemeSayfaUcakKampanyaLink;
    // OdemeSayfaFeribot keys close the Odeme set, which brings the Sefer and Odeme fields to
    // thirty in total.
    @JsonProperty("OdemeSayfaFeribotTitleAndroid")
    private String odemeSayfaFeribotTitleAndroid;
    @JsonProperty("OdemeSayfaFeribotTextAndroid")
    private String odemeSayfaFeribotTextAndroid;
    @JsonProperty("OdemeSayfaFeribotAcilacakSayfa")
    private String odemeSayfaFeribotAcilacakSayfa;
    @JsonProperty("OdemeSayfaFeribotKampanyaKodu")
    private String odemeSayfaFeribotKampanyaKodu;
    @JsonProperty("OdemeSayfaFeribotKampanyaLink")
    private String odemeSayfaFeribotKampanyaLink;
    // BiletSatis differs from the two earlier sets in two ways. Its keys carry no Sayfa part. Its
    // Ucak entries split into two blocks, UcakYici and UcakYdisi, which gives four transport
    // blocks instead of three.
    @JsonProperty("BiletSatisOtobusTitleAndroid")
    private String biletSatisOtobusTitleAndroid;
    @JsonProperty("BiletSatisOtobusTextAndroid")
    private String biletSatisOtobusTextAndroid;
    @JsonProperty("BiletSatisOtobusAcilacakSayfa")
    private String biletSatisOtobusAcilacakSayfa;
    @JsonProperty("BiletSatisOtobusKampanyaKodu")
    private String biletSatisOtobusKampanyaKodu;
    @JsonProperty("BiletSatisOtobusKampanyaLink")
    private String biletSatisOtobusKampanyaLink;
    // UcakYici block with the usual five suffixes. Its fields are separate from the UcakYdisi ones
    // below, so filling one block leaves the other null.
    @JsonProperty("BiletSatisUcakYiciTitleAndroid")
    private String biletSatisUcakYiciTitleAndroid;
    @JsonProperty("BiletSatisUcakYiciTextAndroid")
    private String biletSatisUcakYiciTextAndroid;
    @JsonProperty("BiletSatisUcakYiciAcilacakSayfa")
    private String biletSatisUcakYiciAcilacakSayfa;
    @JsonProperty("BiletSatisUcakYiciKampanyaKodu")
    private String biletSatisUcakYiciKampanyaKodu;
    @JsonProperty("BiletSatisUcakYiciKampanyaLink")
    private String biletSatisUcakYiciKampanyaLink;
    // UcakYdisi block, again five keys with the same suffixes as the UcakYici block above.
    @JsonProperty("BiletSatisUcakYdisiTitleAndroid")
    private String biletSatisUcakYdisiTitleAndroid;
    @JsonProperty("BiletSatisUcakYdisiTextAndroid")
    private String biletSatisUcakYdisiTextAndroid;
    @JsonProperty("BiletSatisUcakYdisiAcilacakSayfa")
    private String biletSatisUcakYdisiAcilacakSayfa;
    @JsonProperty("BiletSatisUcakYdisiKampanyaKodu")
    private String biletSatisUcakYdisiKampanyaKodu;
    @JsonProperty("BiletSatisUcakYdisiKampanyaLink")
    private String biletSatisUcakYdisiKampanyaLink;
    // The BiletSatisFeribot block holds four keys, ending at KampanyaKodu, both here and in the
    // order list. An incoming BiletSatisFeribotKampanyaLink key therefore has no field, so it is
    // kept in additionalProperties and written back out from there.
    @JsonProperty("BiletSatisFeribotTitleAndroid")
    private String biletSatisFeribotTitleAndroid;
    @JsonProperty("BiletSatisFeribotTextAndroid")
    private String biletSatisFeribotTextAndroid;
    @JsonProperty("BiletSatisFeribotAcilacakSayfa")
    private String biletSatisFeribotAcilacakSayfa;
    @JsonProperty("BiletSatisFeribotKampanyaKodu")
    private String biletSatisFeribotKampanyaKodu;
    // Catch-all for keys that match no declared property. JsonIgnore keeps the map itself from
    // being read or written as a property called additionalProperties, so its entries appear only
    // through the any-getter and any-setter below. It is created with the object and no method
    // replaces it, so it starts empty rather than null. Being a HashMap, it writes extra keys in
    // hash order, not input order.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the stored value unchanged. It is null until setId runs or JSON containing an Id key
    // is read, and under NON_NULL a null here means no Id key in the output.
    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    // Accepts any String, including null or empty, without checking it. A later call overwrites
    // the earlier value, and with default parser settings a second Id key in the same JSON does
    // too, because Jackson calls this setter once per key occurrence.
    @JsonProperty("Id")
    public void setId(String id) {
        this.id = id;
    }

    // Every getter in the class is a plain field read, so call order does not matter and reading
    // never changes state. The JsonProperty on the getter is what names the output key when
    // writing.
    @JsonProperty("SeferSayfaOtobusTitleAndroid")
    public String getSeferSayfaOtobusTitleAndroid() {
        return seferSayfaOtobusTitleAndroid;
    }

    // Like every setter here, this assigns the argument directly. Passing null removes the key
    // from later output because of the class-level NON_NULL rule.
    @JsonProperty("SeferSayfaOtobusTitleAndroid")
    public void setSeferSayfaOtobusTitleAndroid(String seferSayfaOtobusTitleAndroid) {
        this.seferSayfaOtobusTitleAndroid = seferSayfaOtobusTitleAndroid;
    }

    @JsonProperty("SeferSayfaOtobusTextAndroid")
    public String getSeferSayfaOtobusTextAndroid() {
        return seferSayfaOtobusTextAndroid;
    }

    @JsonProperty("SeferSayfaOtobusTextAndroid")
    public void setSeferSayfaOtobusTextAndroid(String seferSayfaOtobusTextAndroid) {
        this.seferSayfaOtobusTextAndroid = seferSayfaOtobusTextAndroid;
    }

    @JsonProperty("SeferSayfaOtobusAcilacakSayfa")
    public String getSeferSayfaOtobusAcilacakSayfa() {
        return seferSayfaOtobusAcilacakSayfa;
    }

    @JsonProperty("SeferSayfaOtobusAcilacakSayfa")
    public void setSeferSayfaOtobusAcilacakSayfa(String seferSayfaOtobusAcilacakSayfa) {
        this.seferSayfaOtobusAcilacakSayfa = seferSayfaOtobusAcilacakSayfa;
    }

    @JsonProperty("SeferSayfaOtobusKampanyaKodu")
    public String getSeferSayfaOtobusKampanyaKodu() {
        return seferSayfaOtobusKampanyaKodu;
    }

    @JsonProperty("SeferSayfaOtobusKampanyaKodu")
    public void setSeferSayfaOtobusKampanyaKodu(String seferSayfaOtobusKampanyaKodu) {
        this.seferSayfaOtobusKampanyaKodu = seferSayfaOtobusKampanyaKodu;
    }

    @JsonProperty("SeferSayfaOtobusKampanyaLink")
    public String getSeferSayfaOtobusKampanyaLink() {
        return seferSayfaOtobusKampanyaLink;
    }

    @JsonProperty("SeferSayfaOtobusKampanyaLink")
    public void setSeferSayfaOtobusKampanyaLink(String seferSayfaOtobusKampanyaLink) {
        this.seferSayfaOtobusKampanyaLink = seferSayfaOtobusKampanyaLink;
    }

    // SeferSayfaUcak accessors start here with the same read and assign pairs. Each pair touches
    // only its own field, so setting one group member leaves the others as they were.
    @JsonProperty("SeferSayfaUcakTitleAndroid")
    public String getSeferSayfaUcakTitleAndroid() {
        return seferSayfaUcakTitleAndroid;
    }

    @JsonProperty("SeferSayfaUcakTitleAndroid")
    public void setSeferSayfaUcakTitleAndroid(String seferSayfaUcakTitleAndroid) {
        this.seferSayfaUcakTitleAndroid = seferSayfaUcakTitleAndroid;
    }

    @JsonProperty("SeferSayfaUcakTextAndroid")
    public String getSeferSayfaUcakTextAndroid() {
        return seferSayfaUcakTextAndroid;
    }

    @JsonProperty("SeferSayfaUcakTextAndroid")
    public void setSeferSayfaUcakTextAndroid(String seferSayfaUcakTextAndroid) {
        this.seferSayfaUcakTextAndroid = seferSayfaUcakTextAndroid;
    }

    @JsonProperty("SeferSayfaUcakAcilacakSayfa")
    public String getSeferSayfaUcakAcilacakSayfa() {
        return seferSayfaUcakAcilacakSayfa;
    }

    @JsonProperty("SeferSayfaUcakAcilacakSayfa")
    public void setSeferSayfaUcakAcilacakSayfa(String seferSayfaUcakAcilacakSayfa) {
        this.seferSayfaUcakAcilacakSayfa = seferSayfaUcakAcilacakSayfa;
    }

    @JsonProperty("SeferSayfaUcakKampanyaKodu")
    public String getSeferSayfaUcakKampanyaKodu() {
        return seferSayfaUcakKampanyaKodu;
    }

    @JsonProperty("SeferSayfaUcakKampanyaKodu")
    public void setSeferSayfaUcakKampanyaKodu(String seferSayfaUcakKampanyaKodu) {
        this.seferSayfaUcakKampanyaKodu = seferSayfaUcakKampanyaKodu;
    }

    @JsonProperty("SeferSayfaUcakKampanyaLink")
    public String getSeferSayfaUcakKampanyaLink() {
        return seferSayfaUcakKampanyaLink;
    }

    @JsonProperty("SeferSayfaUcakKampanyaLink")
    public void setSeferSayfaUcakKampanyaLink(String seferSayfaUcakKampanyaLink) {
        this.seferSayfaUcakKampanyaLink = seferSayfaUcakKampanyaLink;
    }

    // SeferSayfaFeribot accessors. Jackson fills fields one setter call at a time as keys arrive,
    // so an object read from partial JSON has only the keys present in that JSON set and the rest
    // null.
    @JsonProperty("SeferSayfaFeribotTitleAndroid")
    public String getSeferSayfaFeribotTitleAndroid() {
        return seferSayfaFeribotTitleAndroid;
    }

    @JsonProperty("SeferSayfaFeribotTitleAndroid")
    public void setSeferSayfaFeribotTitleAndroid(String seferSayfaFeribotTitleAndroid) {
        this.seferSayfaFeribotTitleAndroid = seferSayfaFeribotTitleAndroid;
    }

    @JsonProperty("SeferSayfaFeribotTextAndroid")
    public String getSeferSayfaFeribotTextAndroid() {
        return seferSayfaFeribotTextAndroid;
    }

    @JsonProperty("SeferSayfaFeribotTextAndroid")
    public void setSeferSayfaFeribotTextAndroid(String seferSayfaFeribotTextAndroid) {
        this.seferSayfaFeribotTextAndroid = seferSayfaFeribotTextAndroid;
    }

    @JsonProperty("SeferSayfaFeribotAcilacakSayfa")
    public String getSeferSayfaFeribotAcilacakSayfa() {
        return seferSayfaFeribotAcilacakSayfa;
    }

    @JsonProperty("SeferSayfaFeribotAcilacakSayfa")
    public void setSeferSayfaFeribotAcilacakSayfa(String seferSayfaFeribotAcilacakSayfa) {
        this.seferSayfaFeribotAcilacakSayfa = seferSayfaFeribotAcilacakSayfa;
    }

    @JsonProperty("SeferSayfaFeribotKampanyaKodu")
    public String getSeferSayfaFeribotKampanyaKodu() {
        return seferSayfaFeribotKampanyaKodu;
    }

    @JsonProperty("SeferSayfaFeribotKampanyaKodu")
    public void setSeferSayfaFeribotKampanyaKodu(String seferSayfaFeribotKampanyaKodu) {
        this.seferSayfaFeribotKampanyaKodu = seferSayfaFeribotKampanyaKodu;
    }

    @JsonProperty("SeferSayfaFeribotKampanyaLink")
    public String getSeferSayfaFeribotKampanyaLink() {
        return seferSayfaFeribotKampanyaLink;
    }

    @JsonProperty("SeferSayfaFeribotKampanyaLink")
    public void setSeferSayfaFeribotKampanyaLink(String seferSayfaFeribotKampanyaLink) {
        this.seferSayfaFeribotKampanyaLink = seferSayfaFeribotKampanyaLink;
    }

    // Odeme accessors start here. The explicit annotation, not the method name, decides the JSON
    // key, so renaming a method without touching its annotation leaves the wire name unchanged.
    @JsonProperty("OdemeSayfaOtobusTitleAndroid")
    public String getOdemeSayfaOtobusTitleAndroid() {
        return odemeSayfaOtobusTitleAndroid;
    }

    @JsonProperty("OdemeSayfaOtobusTitleAndroid")
    public void setOdemeSayfaOtobusTitleAndroid(String odemeSayfaOtobusTitleAndroid) {
        this.odemeSayfaOtobusTitleAndroid = odemeSayfaOtobusTitleAndroid;
    }

    @JsonProperty("OdemeSayfaOtobusTextAndroid")
    public String getOdemeSayfaOtobusTextAndroid() {
        return odemeSayfaOtobusTextAndroid;
    }

    @JsonProperty("OdemeSayfaOtobusTextAndroid")
    public void setOdemeSayfaOtobusTextAndroid(String odemeSayfaOtobusTextAndroid) {
        this.odemeSayfaOtobusTextAndroid = odemeSayfaOtobusTextAndroid;
    }

    @JsonProperty("OdemeSayfaOtobusAcilacakSayfa")
    public String getOdemeSayfaOtobusAcilacakSayfa() {
        return odemeSayfaOtobusAcilacakSayfa;
    }

    @JsonProperty("OdemeSayfaOtobusAcilacakSayfa")
    public void setOdemeSayfaOtobusAcilacakSayfa(String odemeSayfaOtobusAcilacakSayfa) {
        this.odemeSayfaOtobusAcilacakSayfa = odemeSayfaOtobusAcilacakSayfa;
    }

    @JsonProperty("OdemeSayfaOtobusKampanyaKodu")
    public String getOdemeSayfaOtobusKampanyaKodu() {
        return odemeSayfaOtobusKampanyaKodu;
    }

    @JsonProperty("OdemeSayfaOtobusKampanyaKodu")
    public void setOdemeSayfaOtobusKampanyaKodu(String odemeSayfaOtobusKampanyaKodu) {
        this.odemeSayfaOtobusKampanyaKodu = odemeSayfaOtobusKampanyaKodu;
    }

    @JsonProperty("OdemeSayfaOtobusKampanyaLink")
    public String getOdemeSayfaOtobusKampanyaLink() {
        return odemeSayfaOtobusKampanyaLink;
    }

    @JsonProperty("OdemeSayfaOtobusKampanyaLink")
    public void setOdemeSayfaOtobusKampanyaLink(String odemeSayfaOtobusKampanyaLink) {
        this.odemeSayfaOtobusKampanyaLink = odemeSayfaOtobusKampanyaLink;
    }

    // OdemeSayfaUcak accessors. No getter falls back to another group, so an unset Ucak value
    // returns null here even when the Otobus block for the same page is filled.
    @JsonProperty("OdemeSayfaUcakTitleAndroid")
    public String getOdemeSayfaUcakTitleAndroid() {
        return odemeSayfaUcakTitleAndroid;
    }

    @JsonProperty("OdemeSayfaUcakTitleAndroid")
    public void setOdemeSayfaUcakTitleAndroid(String odemeSayfaUcakTitleAndroid) {
        this.odemeSayfaUcakTitleAndroid = odemeSayfaUcakTitleAndroid;
    }

    @JsonProperty("OdemeSayfaUcakTextAndroid")
    public String getOdemeSayfaUcakTextAndroid() {
        return odemeSayfaUcakTextAndroid;
    }

    @JsonProperty("OdemeSayfaUcakTextAndroid")
    public void setOdemeSayfaUcakTextAndroid(String odemeSayfaUcakTextAndroid) {
        this.odemeSayfaUcakTextAndroid = odemeSayfaUcakTextAndroid;
    }

    @JsonProperty("OdemeSayfaUcakAcilacakSayfa")
    public String getOdemeSayfaUcakAcilacakSayfa() {
        return odemeSayfaUcakAcilacakSayfa;
    }

    @JsonProperty("OdemeSayfaUcakAcilacakSayfa")
    public void setOdemeSayfaUcakAcilacakSayfa(String odemeSayfaUcakAcilacakSayfa) {
        this.odemeSayfaUcakAcilacakSayfa = odemeSayfaUcakAcilacakSayfa;
    }

    @JsonProperty("OdemeSayfaUcakKampanyaKodu")
    public String getOdemeSayfaUcakKampanyaKodu() {
        return odemeSayfaUcakKampanyaKodu;
    }

    @JsonProperty("OdemeSayfaUcakKampanyaKodu")
    public void setOdemeSayfaUcakKampanyaKodu(String odemeSayfaUcakKampanyaKodu) {
        this.odemeSayfaUcakKampanyaKodu = odemeSayfaUcakKampanyaKodu;
    }

    @JsonProperty("OdemeSayfaUcakKampanyaLink")
    public String getOdemeSayfaUcakKampanyaLink() {
        return odemeSayfaUcakKampanyaLink;
    }

    @JsonProperty("OdemeSayfaUcakKampanyaLink")
    public void setOdemeSayfaUcakKampanyaLink(String odemeSayfaUcakKampanyaLink) {
        this.odemeSayfaUcakKampanyaLink = odemeSayfaUcakKampanyaLink;
    }

    // OdemeSayfaFeribot accessors. The class neither trims nor checks the strings it stores, so a
    // value read back is identical to the one written, including any whitespace or an empty
    // string.
    @JsonProperty("OdemeSayfaFeribotTitleAndroid")
    public String getOdemeSayfaFeribotTitleAndroid() {
        return odemeSayfaFeribotTitleAndroid;
    }

    @JsonProperty("OdemeSayfaFeribotTitleAndroid")
    public void setOdemeSayfaFeribotTitleAndroid(String odemeSayfaFeribotTitleAndroid) {
        this.odemeSayfaFeribotTitleAndroid = odemeSayfaFeribotTitleAndroid;
    }

    @JsonProperty("OdemeSayfaFeribotTextAndroid")
    public String getOdemeSayfaFeribotTextAndroid() {
        return odemeSayfaFeribotTextAndroid;
    }

    @JsonProperty("OdemeSayfaFeribotTextAndroid")
    public void setOdemeSayfaFeribotTextAndroid(String odemeSayfaFeribotTextAndroid) {
        this.odemeSayfaFeribotTextAndroid = odemeSayfaFeribotTextAndroid;
    }

    @JsonProperty("OdemeSayfaFeribotAcilacakSayfa")
    public String getOdemeSayfaFeribotAcilacakSayfa() {
        return odemeSayfaFeribotAcilacakSayfa;
    }

    @JsonProperty("OdemeSayfaFeribotAcilacakSayfa")
    public void setOdemeSayfaFeribotAcilacakSayfa(String odemeSayfaFeribotAcilacakSayfa) {
        this.odemeSayfaFeribotAcilacakSayfa = odemeSayfaFeribotAcilacakSayfa;
    }

    @JsonProperty("OdemeSayfaFeribotKampanyaKodu")
    public String getOdemeSayfaFeribotKampanyaKodu() {
        return odemeSayfaFeribotKampanyaKodu;
    }

    @JsonProperty("OdemeSayfaFeribotKampanyaKodu")
    public void setOdemeSayfaFeribotKampanyaKodu(String odemeSayfaFeribotKampanyaKodu) {
        this.odemeSayfaFeribotKampanyaKodu = odemeSayfaFeribotKampanyaKodu;
    }

    @JsonProperty("OdemeSayfaFeribotKampanyaLink")
    public String getOdemeSayfaFeribotKampanyaLink() {
        return odemeSayfaFeribotKampanyaLink;
    }

    @JsonProperty("OdemeSayfaFeribotKampanyaLink")
    public void setOdemeSayfaFeribotKampanyaLink(String odemeSayfaFeribotKampanyaLink) {
        this.odemeSayfaFeribotKampanyaLink = odemeSayfaFeribotKampanyaLink;
    }

    // BiletSatis accessors begin. Their keys have no Sayfa part, so code that builds key names
    // from a prefix has to use BiletSatis here rather than a BiletSatisSayfa form.
    @JsonProperty("BiletSatisOtobusTitleAndroid")
    public String getBiletSatisOtobusTitleAndroid() {
        return biletSatisOtobusTitleAndroid;
    }

    @JsonProperty("BiletSatisOtobusTitleAndroid")
    public void setBiletSatisOtobusTitleAndroid(String biletSatisOtobusTitleAndroid) {
        this.biletSatisOtobusTitleAndroid = biletSatisOtobusTitleAndroid;
    }

    @JsonProperty("BiletSatisOtobusTextAndroid")
    public String getBiletSatisOtobusTextAndroid() {
        return biletSatisOtobusTextAndroid;
    }

    @JsonProperty("BiletSatisOtobusTextAndroid")
    public void setBiletSatisOtobusTextAndroid(String biletSatisOtobusTextAndroid) {
        this.biletSatisOtobusTextAndroid = biletSatisOtobusTextAndroid;
    }

    @JsonProperty("BiletSatisOtobusAcilacakSayfa")
    public String getBiletSatisOtobusAcilacakSayfa() {
        return biletSatisOtobusAcilacakSayfa;
    }

    @JsonProperty("BiletSatisOtobusAcilacakSayfa")
    public void setBiletSatisOtobusAcilacakSayfa(String biletSatisOtobusAcilacakSayfa) {
        this.biletSatisOtobusAcilacakSayfa = biletSatisOtobusAcilacakSayfa;
    }

    @JsonProperty("BiletSatisOtobusKampanyaKodu")
    public String getBiletSatisOtobusKampanyaKodu() {
        return biletSatisOtobusKampanyaKodu;
    }

    @JsonProperty("BiletSatisOtobusKampanyaKodu")
    public void setBiletSatisOtobusKampanyaKodu(String biletSatisOtobusKampanyaKodu) {
        this.biletSatisOtobusKampanyaKodu = biletSatisOtobusKampanyaKodu;
    }

    @JsonProperty("BiletSatisOtobusKampanyaLink")
    public String getBiletSatisOtobusKampanyaLink() {
        return biletSatisOtobusKampanyaLink;
    }

    @JsonProperty("BiletSatisOtobusKampanyaLink")
    public void setBiletSatisOtobusKampanyaLink(String biletSatisOtobusKampanyaLink) {
        this.biletSatisOtobusKampanyaLink = biletSatisOtobusKampanyaLink;
    }

    // UcakYici accessors. They read and write only the Yici fields, which keeps them apart from
    // the UcakYdisi pairs that follow.
    @JsonProperty("BiletSatisUcakYiciTitleAndroid")
    public String getBiletSatisUcakYiciTitleAndroid() {
        return biletSatisUcakYiciTitleAndroid;
    }

    @JsonProperty("BiletSatisUcakYiciTitleAndroid")
    public void setBiletSatisUcakYiciTitleAndroid(String biletSatisUcakYiciTitleAndroid) {
        this.biletSatisUcakYiciTitleAndroid = biletSatisUcakYiciTitleAndroid;
    }

    @JsonProperty("BiletSatisUcakYiciTextAndroid")
    public String getBiletSatisUcakYiciTextAndroid() {
        return biletSatisUcakYiciTextAndroid;
    }

    @JsonProperty("BiletSatisUcakYiciTextAndroid")
    public void setBiletSatisUcakYiciTextAndroid(String biletSatisUcakYiciTextAndroid) {
        this.biletSatisUcakYiciTextAndroid = biletSatisUcakYiciTextAndroid;
    }

    @JsonProperty("BiletSatisUcakYiciAcilacakSayfa")
    public String getBiletSatisUcakYiciAcilacakSayfa() {
        return biletSatisUcakYiciAcilacakSayfa;
    }

    @JsonProperty("BiletSatisUcakYiciAcilacakSayfa")
    public void setBiletSatisUcakYiciAcilacakSayfa(String biletSatisUcakYiciAcilacakSayfa) {
        this.biletSatisUcakYiciAcilacakSayfa = biletSatisUcakYiciAcilacakSayfa;
    }

    @JsonProperty("BiletSatisUcakYiciKampanyaKodu")
    public String getBiletSatisUcakYiciKampanyaKodu() {
        return biletSatisUcakYiciKampanyaKodu;
    }

    @JsonProperty("BiletSatisUcakYiciKampanyaKodu")
    public void setBiletSatisUcakYiciKampanyaKodu(String biletSatisUcakYiciKampanyaKodu) {
        this.biletSatisUcakYiciKampanyaKodu = biletSatisUcakYiciKampanyaKodu;
    }

    @JsonProperty("BiletSatisUcakYiciKampanyaLink")
    public String getBiletSatisUcakYiciKampanyaLink() {
        return biletSatisUcakYiciKampanyaLink;
    }

    @JsonProperty("BiletSatisUcakYiciKampanyaLink")
    public void setBiletSatisUcakYiciKampanyaLink(String biletSatisUcakYiciKampanyaLink) {
        this.biletSatisUcakYiciKampanyaLink = biletSatisUcakYiciKampanyaLink;
    }

    // UcakYdisi accessors, the second of the two Ucak blocks under BiletSatis, with the same five
    // suffixes.
    @JsonProperty("BiletSatisUcakYdisiTitleAndroid")
    public String getBiletSatisUcakYdisiTitleAndroid() {
        return biletSatisUcakYdisiTitleAndroid;
    }

    @JsonProperty("BiletSatisUcakYdisiTitleAndroid")
    public void setBiletSatisUcakYdisiTitleAndroid(String biletSatisUcakYdisiTitleAndroid) {
        this.biletSatisUcakYdisiTitleAndroid = biletSatisUcakYdisiTitleAndroid;
    }

    @JsonProperty("BiletSatisUcakYdisiTextAndroid")
    public String getBiletSatisUcakYdisiTextAndroid() {
        return biletSatisUcakYdisiTextAndroid;
    }

    @JsonProperty("BiletSatisUcakYdisiTextAndroid")
    public void setBiletSatisUcakYdisiTextAndroid(String biletSatisUcakYdisiTextAndroid) {
        this.biletSatisUcakYdisiTextAndroid = biletSatisUcakYdisiTextAndroid;
    }

    @JsonProperty("BiletSatisUcakYdisiAcilacakSayfa")
    public String getBiletSatisUcakYdisiAcilacakSayfa() {
        return biletSatisUcakYdisiAcilacakSayfa;
    }

    @JsonProperty("BiletSatisUcakYdisiAcilacakSayfa")
    public void setBiletSatisUcakYdisiAcilacakSayfa(String biletSatisUcakYdisiAcilacakSayfa) {
        this.biletSatisUcakYdisiAcilacakSayfa = biletSatisUcakYdisiAcilacakSayfa;
    }

    @JsonProperty("BiletSatisUcakYdisiKampanyaKodu")
    public String getBiletSatisUcakYdisiKampanyaKodu() {
        return biletSatisUcakYdisiKampanyaKodu;
    }

    @JsonProperty("BiletSatisUcakYdisiKampanyaKodu")
    public void setBiletSatisUcakYdisiKampanyaKodu(String biletSatisUcakYdisiKampanyaKodu) {
        this.biletSatisUcakYdisiKampanyaKodu = biletSatisUcakYdisiKampanyaKodu;
    }

    @JsonProperty("BiletSatisUcakYdisiKampanyaLink")
    public String getBiletSatisUcakYdisiKampanyaLink() {
        return biletSatisUcakYdisiKampanyaLink;
    }

    @JsonProperty("BiletSatisUcakYdisiKampanyaLink")
    public void setBiletSatisUcakYdisiKampanyaLink(String biletSatisUcakYdisiKampanyaLink) {
        this.biletSatisUcakYdisiKampanyaLink = biletSatisUcakYdisiKampanyaLink;
    }

    // BiletSatisFeribot accessors: four pairs, matching the four fields of this block.
    @JsonProperty("BiletSatisFeribotTitleAndroid")
    public String getBiletSatisFeribotTitleAndroid() {
        return biletSatisFeribotTitleAndroid;
    }

    @JsonProperty("BiletSatisFeribotTitleAndroid")
    public void setBiletSatisFeribotTitleAndroid(String biletSatisFeribotTitleAndroid) {
        this.biletSatisFeribotTitleAndroid = biletSatisFeribotTitleAndroid;
    }

    @JsonProperty("BiletSatisFeribotTextAndroid")
    public String getBiletSatisFeribotTextAndroid() {
        return biletSatisFeribotTextAndroid;
    }

    @JsonProperty("BiletSatisFeribotTextAndroid")
    public void setBiletSatisFeribotTextAndroid(String biletSatisFeribotTextAndroid) {
        this.biletSatisFeribotTextAndroid = biletSatisFeribotTextAndroid;
    }

    @JsonProperty("BiletSatisFeribotAcilacakSayfa")
    public String getBiletSatisFeribotAcilacakSayfa() {
        return biletSatisFeribotAcilacakSayfa;
    }

    @JsonProperty("BiletSatisFeribotAcilacakSayfa")
    public void setBiletSatisFeribotAcilacakSayfa(String biletSatisFeribotAcilacakSayfa) {
        this.biletSatisFeribotAcilacakSayfa = biletSatisFeribotAcilacakSayfa;
    }

    // Last declared getter. No accessor exists for a BiletSatisFeribotKampanyaLink key, so such a
    // value can only be reached through getAdditionalProperties().
    @JsonProperty("BiletSatisFeribotKampanyaKodu")
    public String getBiletSatisFeribotKampanyaKodu() {
        return biletSatisFeribotKampanyaKodu;
    }

    @JsonProperty("BiletSatisFeribotKampanyaKodu")
    public void setBiletSatisFeribotKampanyaKodu(String biletSatisFeribotKampanyaKodu) {
        this.biletSatisFeribotKampanyaKodu = biletSatisFeribotKampanyaKodu;
    }

    // Returns the live map, not a copy, so entries a caller puts into it are written on the next
    // serialisation, and removals show up the same way. JsonAnyGetter makes Jackson write each
    // entry as a top-level key beside the declared properties. For example, a stored entry "Extra"
    // mapped to 3 comes out as "Extra":3 in the same object rather than nested.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each incoming key that matches no declared property, passing the
    // value it has already parsed, such as a String, a number, a Boolean, a List or a Map. A
    // repeated name replaces the earlier value because HashMap.put overwrites. A null value is
    // stored as an entry holding null rather than ignored.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
