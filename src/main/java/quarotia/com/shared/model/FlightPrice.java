/*
 * Holds one fare breakdown that Jackson reads from JSON and writes back to JSON. It has a block of
 * figures for each passenger category, a block of totals, and a set of flags and limits. Each
 * category has five values named by its prefix plus YolcuSayisi (an int count), NetFiyat, Vergi,
 * ServisUcret and MinServisUcret (doubles), and the Toplam block has six of its own.
 * Deserialization runs through the annotated setters, which take every flag as text and convert it
 * with BoolParser, while serialization reads the getters and writes the flags as JSON booleans.
 * JSON keys with no declared property go into a map and are written back out, and the campaign,
 * luggage and payment-rule members are set only by code.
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
 * NON_NULL can only drop null values, and every declared JSON property here is a primitive, so
 * each one is written even when it holds 0 or false. The order list fixes the sequence of these
 * JSON names in the output. Entries from the any-getter map come after the declared properties.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"ToplamYolcuSayisi","ToplamBiletFiyati","ToplamNetBiletFiyati","ToplamVergi","ToplamServisUcret","ToplamMinServisUcret","YetiskinYolcuSayisi","YetiskinNetFiyat","YetiskinVergi","YetiskinServisUcret","YetiskinMinServisUcret","CocukYolcuSayisi","CocukNetFiyat","CocukVergi","CocukServisUcret","CocukMinServisUcret","BebekYolcuSayisi","BebekNetFiyat","BebekVergi","BebekServisUcret","BebekMinServisUcret","YasliYolcuSayisi","YasliNetFiyat","YasliVergi","YasliServisUcret","YasliMinServisUcret","OgrenciYolcuSayisi","OgrenciNetFiyat","OgrenciVergi","OgrenciServisUcret","OgrenciMinServisUcret","OzurluYolcuSayisi","OzurluNetFiyat","OzurluVergi","OzurluServisUcret","OzurluMinServisUcret","AskerYolcuSayisi","AskerNetFiyat","AskerVergi","AskerServisUcret","AskerMinServisUcret","GencYolcuSayisi","GencNetFiyat","GencVergi","GencServisUcret","GencMinServisUcret","OgretmenYolcuSayisi","OgretmenNetFiyat","OgretmenVergi","OgretmenServisUcret","OgretmenMinServisUcret","BasinYolcuSayisi","BasinNetFiyat","BasinVergi","BasinServisUcret","BasinMinServisUcret","GaziYolcuSayisi","GaziNetFiyat","GaziVergi","GaziServisUcret","GaziMinServisUcret","AracSurucuYolcuSayisi","AracSurucuNetFiyat","AracSurucuVergi","AracSurucuServisUcret","AracSurucuMinServisUcret","EkCocukYolcuSayisi","EkCocukNetFiyat","EkCocukVergi","EkCocukServisUcret","EkCocukMinServisUcret","IndirimliYolcuSayisi","IndirimliNetFiyat","IndirimliVergi","IndirimliServisUcret","IndirimliMinServisUcret","Odeme3DSecureAktifMi","Odeme3DSecureZorunluMu","PaypalUstLimit","YolcuDogumTarihiZorunluMu","YolcuPasaportNoZorunluMu","BAServisUcret","KAServisUcret","RezervasyonAktifMi","HESKoduZorunluMu"})
public class FlightPrice implements Serializable{

		// The JsonProperty name on the field is the same as on its getter and setter, so Jackson
		// joins all three into one property. Renaming only one of them would produce a second,
		// separate JSON key. If the key is absent from the input, the field keeps its default of
		// 0, so a missing figure looks the same as an explicit zero.
		@JsonProperty("AracSurucuMinServisUcret")
		private double aracSurucuMinServisUcret;
		@JsonProperty("AracSurucuNetFiyat")
		private double aracSurucuNetFiyat;
		@JsonProperty("AracSurucuServisUcret")
		private double aracSurucuServisUcret;
		@JsonProperty("AracSurucuVergi")
		private double aracSurucuVergi;
		@JsonProperty("AracSurucuYolcuSayisi")
		private int aracSurucuYolcuSayisi;
		@JsonProperty("AskerMinServisUcret")
		private double askerMinServisUcret;
		@JsonProperty("AskerNetFiyat")
		private double askerNetFiyat;
		@JsonProperty("AskerServisUcret")
		private double askerServisUcret;
		@JsonProperty("AskerVergi")
		private double askerVergi;
		@JsonProperty("AskerYolcuSayisi")
		private int askerYolcuSayisi;
	
	// The explicit name is what binds the key BAServisUcret. The name Jackson would derive from
	// getBAServisUcret differs in case, so removing the annotations would change the key that is
	// read and written. The value stands alone, outside the per-category groups, and nothing in
	// this class adds it into any total.
	@JsonProperty("BAServisUcret")
		private double bAServisUcret;
		@JsonProperty("BasinMinServisUcret")
		private double basinMinServisUcret;
		@JsonProperty("BasinNetFiyat")
		private double basinNetFiyat;
		@JsonProperty("BasinServisUcret")
		private double basinServisUcret;
		@JsonProperty("BasinVergi")
		private double basinVergi;
		@JsonProperty("BasinYolcuSayisi")
		private int basinYolcuSayisi;
		@JsonProperty("BebekMinServisUcret")
		private double bebekMinServisUcret;
		@JsonProperty("BebekNetFiyat")
		private double bebekNetFiyat;
		@JsonProperty("BebekServisUcret")
		private double bebekServisUcret;
		@JsonProperty("BebekVergi")
		private double bebekVergi;
		@JsonProperty("BebekYolcuSayisi")
		private int bebekYolcuSayisi;
		@JsonProperty("CocukMinServisUcret")
		private double cocukMinServisUcret;
		@JsonProperty("CocukNetFiyat")
		private double cocukNetFiyat;
		@JsonProperty("CocukServisUcret")
		private double cocukServisUcret;
		@JsonProperty("CocukVergi")
		private double cocukVergi;
		@JsonProperty("CocukYolcuSayisi")
		private int cocukYolcuSayisi;
		@JsonProperty("EkCocukMinServisUcret")
		private double ekCocukMinServisUcret;
		@JsonProperty("EkCocukNetFiyat")
		private double ekCocukNetFiyat;
		@JsonProperty("EkCocukServisUcret")
		private double ekCocukServisUcret;
		@JsonProperty("EkCocukVergi")
		private double ekCocukVergi;
		@JsonProperty("EkCocukYolcuSayisi")
		private int ekCocukYolcuSayisi;
		@JsonProperty("GaziMinServisUcret")
		private double gaziMinServisUcret;
		@JsonProperty("GaziNetFiyat")
		private double gaziNetFiyat;
		@JsonProperty("GaziServisUcret")
		private double gaziServisUcret;
		@JsonProperty("GaziVergi")
		private double gaziVergi;
		@JsonProperty("GaziYolcuSayisi")
		private int gaziYolcuSayisi;
		@JsonProperty("GencMinServisUcret")
		private double gencMinServisUcret;
		@JsonProperty("GencNetFiyat")
		private double gencNetFiyat;
		@JsonProperty("GencServisUcret")
		private double gencServisUcret;
		@JsonProperty("GencVergi")
		private double gencVergi;
		@JsonProperty("GencYolcuSayisi")
		private int gencYolcuSayisi;
		// The field name starts with a capital letter and does not match the JSON key's capitals,
		// so only the shared annotation links it to isHesKoduZorunluMu and setHesKoduZorunluMu.
		// Its setter accepts text, not a boolean.
		@JsonProperty("HESKoduZorunluMu")
		private boolean HesKoduZorunluMu;
		@JsonProperty("IndirimliMinServisUcret")
		private double indirimliMinServisUcret;
		@JsonProperty("IndirimliNetFiyat")
		private double indirimliNetFiyat;
		@JsonProperty("IndirimliServisUcret")
		private double indirimliServisUcret;
		@JsonProperty("IndirimliVergi")
		private double indirimliVergi;
		@JsonProperty("IndirimliYolcuSayisi")
		private int indirimliYolcuSayisi;
		// Like bAServisUcret, this value is stored and returned exactly as received, and nothing
		// here combines it with the Toplam fields.
		@JsonProperty("KAServisUcret")
		private double kAServisUcret;

         @JsonProperty("Odeme3DSecureAktifMi")
		private boolean odeme3DSecureAktifMi;
		@JsonProperty("Odeme3DSecureZorunluMu")
		private boolean odeme3DSecureZorunluMu;
		@JsonProperty("OgrenciMinServisUcret")
		private double ogrenciMinServisUcret;
		@JsonProperty("OgrenciNetFiyat")
		private double ogrenciNetFiyat;
		@JsonProperty("OgrenciServisUcret")
		private double ogrenciServisUcret;
		@JsonProperty("OgrenciVergi")
		private double ogrenciVergi;
		@JsonProperty("OgrenciYolcuSayisi")
		private int ogrenciYolcuSayisi;
		@JsonProperty("OgretmenMinServisUcret")
		private double ogretmenMinServisUcret;
		@JsonProperty("OgretmenNetFiyat")
		private double ogretmenNetFiyat;
		@JsonProperty("OgretmenServisUcret")
		private double ogretmenServisUcret;
		@JsonProperty("OgretmenVergi")
		private double ogretmenVergi;
		@JsonProperty("OgretmenYolcuSayisi")
		private int ogretmenYolcuSayisi;
		@JsonProperty("OzurluMinServisUcret")
		private double ozurluMinServisUcret;
		@JsonProperty("OzurluNetFiyat")
		private double ozurluNetFiyat;
		@JsonProperty("OzurluServisUcret")
		private double ozurluServisUcret;
		@JsonProperty("OzurluVergi")
		private double ozurluVergi;
		@JsonProperty("OzurluYolcuSayisi")
		private int ozurluYolcuSayisi;
		// A whole number. Under Jackson's default coercion, a fractional JSON value such as
		// 1500.75 would be truncated to 1500 on the way in.
		@JsonProperty("PaypalUstLimit")
		private int paypalUstLimit;
		// Capitalized like HesKoduZorunluMu, and bound to its accessors in the same way, through
		// the shared JsonProperty name.
		@JsonProperty("RezervasyonAktifMi")
		private boolean RezervasyonAktifMi;
		// The Toplam values are stored independently of the category blocks, and nothing here
		// checks that they match. For example, two YetiskinYolcuSayisi at a YetiskinNetFiyat of
		// 500 and one child at 250 give a ToplamNetBiletFiyati of 1250 only if the sender put 1250
		// there.
		@JsonProperty("ToplamBiletFiyati")
		private double toplamBiletFiyati;
		@JsonProperty("ToplamMinServisUcret")
		private double toplamMinServisUcret;
		@JsonProperty("ToplamNetBiletFiyati")
		private double toplamNetBiletFiyati;
		@JsonProperty("ToplamServisUcret")
		private double toplamServisUcret;
		@JsonProperty("ToplamVergi")
		private double toplamVergi;
		@JsonProperty("ToplamYolcuSayisi")
		private int toplamYolcuSayisi;
		@JsonProperty("YasliMinServisUcret")
		private double yasliMinServisUcret;
		@JsonProperty("YasliNetFiyat")
		private double yasliNetFiyat;
		@JsonProperty("YasliServisUcret")
		private double yasliServisUcret;
		@JsonProperty("YasliVergi")
		private double yasliVergi;
		@JsonProperty("YasliYolcuSayisi")
		private int yasliYolcuSayisi;
		@JsonProperty("YetiskinMinServisUcret")
		private double yetiskinMinServisUcret;
		@JsonProperty("YetiskinNetFiyat")
		private double yetiskinNetFiyat;
		@JsonProperty("YetiskinServisUcret")
		private double yetiskinServisUcret;
		@JsonProperty("YetiskinVergi")
		private double yetiskinVergi;
		@JsonProperty("YetiskinYolcuSayisi")
		private int yetiskinYolcuSayisi;
		// Both flags stay false when the JSON omits them, because only the String setters below
		// ever change them.
		@JsonProperty("YolcuDogumTarihiZorunluMu")
		private boolean yolcuDogumTarihiZorunluMu;
		@JsonProperty("YolcuPasaportNoZorunluMu")
		private boolean yolcuPasaportNoZorunluMu;
		// JsonIgnore keeps the map from being written as a property called additionalProperties.
		// It is reached only through the any-getter and any-setter pair. It is created here so the
		// any-setter never meets a null map.
		@JsonIgnore
		private Map<String, Object> additionalProperties = new HashMap<String, Object>();

		
	// Ignored by Jackson on the field, which also hides the unannotated getter and setter. This
	// list is never read from or written to JSON; it starts empty (no campaigns) until code sets it.
	@JsonIgnore
	private ArrayList<Promo> kampanyalar = new ArrayList<>();
	
	// Unlike the campaign list, this has no initializer, so it stays null until setBagajBilgileri
	// is called. The field-level JsonIgnore also hides its unannotated getter and setter from
	// Jackson.
	@JsonIgnore
	private ArrayList<LuggageInf> bagajBilgileri;
		// Also null until setOdemeKurallari runs, and kept out of JSON in both directions by the
		// ignore on the field.
		@JsonIgnore
		private PaymentRules odemeKurallari;
        // Jackson calls the getters during serialization. Each one returns the stored double
        // unchanged, without rounding, so any binary fraction error from the input is carried into
        // the output.
        @JsonProperty("AracSurucuMinServisUcret")
		public double getAracSurucuMinServisUcret() {
			return aracSurucuMinServisUcret;
		}
	
        @JsonProperty("AracSurucuNetFiyat")
		public double getAracSurucuNetFiyat() {
			return aracSurucuNetFiyat;
		}
	
        @JsonProperty("AracSurucuServisUcret")
		public double getAracSurucuServisUcret() {
			return aracSurucuServisUcret;
		}
	
        @JsonProperty("AracSurucuVergi")
		public double getAracSurucuVergi() {
			return aracSurucuVergi;
		}
	
        @JsonProperty("AracSurucuYolcuSayisi")
		public int getAracSurucuYolcuSayisi() {
			return aracSurucuYolcuSayisi;
		}
	
        @JsonProperty("AskerMinServisUcret")
		public double getAskerMinServisUcret() {
			return askerMinServisUcret;
		}
	
        @JsonProperty("AskerNetFiyat")
		public double getAskerNetFiyat() {
			return askerNetFiyat;
		}
	
        @JsonProperty("AskerServisUcret")
		public double getAskerServisUcret() {
			return askerServisUcret;
		}
	
        @JsonProperty("AskerVergi")
		public double getAskerVergi() {
			return askerVergi;
		}
	
        @JsonProperty("AskerYolcuSayisi")
		public int getAskerYolcuSayisi() {
			return askerYolcuSayisi;
		}
	
        @JsonProperty("BAServisUcret")
		public double getBAServisUcret() {
			return bAServisUcret;
		}


	
	// Returns the list object itself, not a copy, so adding or removing elements through the
	// result changes this instance. It returns null if setKampanyalar was given null.
	public ArrayList<Promo> getKampanyalar() {
		return kampanyalar;
	}
	
	
	// Can return null. No list exists until a caller supplies one, so callers must check before
	// iterating.
	public ArrayList<LuggageInf> getBagajBilgileri() {
		return bagajBilgileri;
	}
	
	// Can return null for the same reason as the luggage list. The reference is returned as it is.
	public PaymentRules getOdemeKurallari() {
		return odemeKurallari;
	}

        @JsonProperty("BasinMinServisUcret")
		public double getBasinMinServisUcret() {
			return basinMinServisUcret;
		}
	
        @JsonProperty("BasinNetFiyat")
		public double getBasinNetFiyat() {
			return basinNetFiyat;
		}
	
        @JsonProperty("BasinServisUcret")
		public double getBasinServisUcret() {
			return basinServisUcret;
		}
	
        @JsonProperty("BasinVergi")
		public double getBasinVergi() {
			return basinVergi;
		}
	
        @JsonProperty("BasinYolcuSayisi")
		public int getBasinYolcuSayisi() {
			return basinYolcuSayisi;
		}
	
        @JsonProperty("BebekMinServisUcret")
		public double getBebekMinServisUcret() {
			return bebekMinServisUcret;
		}
	
        @JsonProperty("BebekNetFiyat")
		public double getBebekNetFiyat() {
			return bebekNetFiyat;
		}
	
        @JsonProperty("BebekServisUcret")
		public double getBebekServisUcret() {
			return bebekServisUcret;
		}
	
        @JsonProperty("BebekVergi")
		public double getBebekVergi() {
			return bebekVergi;
		}
	
        @JsonProperty("BebekYolcuSayisi")
		public int getBebekYolcuSayisi() {
			return bebekYolcuSayisi;
		}
	
        @JsonProperty("CocukMinServisUcret")
		public double getCocukMinServisUcret() {
			return cocukMinServisUcret;
		}
	
        @JsonProperty("CocukNetFiyat")
		public double getCocukNetFiyat() {
			return cocukNetFiyat;
		}
	
        @JsonProperty("CocukServisUcret")
		public double getCocukServisUcret() {
			return cocukServisUcret;
		}
	
        @JsonProperty("CocukVergi")
		public double getCocukVergi() {
			return cocukVergi;
		}
	
        @JsonProperty("CocukYolcuSayisi")
		public int getCocukYolcuSayisi() {
			return cocukYolcuSayisi;
		}
	
        @JsonProperty("EkCocukMinServisUcret")
		public double getEkCocukMinServisUcret() {
			return ekCocukMinServisUcret;
		}
	
        @JsonProperty("EkCocukNetFiyat")
		public double getEkCocukNetFiyat() {
			return ekCocukNetFiyat;
		}
	
        @JsonProperty("EkCocukServisUcret")
		public double getEkCocukServisUcret() {
			return ekCocukServisUcret;
		}
	
        @JsonProperty("EkCocukVergi")
		public double getEkCocukVergi() {
			return ekCocukVergi;
		}
	
        @JsonProperty("EkCocukYolcuSayisi")
		public int getEkCocukYolcuSayisi() {
			return ekCocukYolcuSayisi;
		}
	
        @JsonProperty("GaziMinServisUcret")
		public double getGaziMinServisUcret() {
			return gaziMinServisUcret;
		}
	
        @JsonProperty("GaziNetFiyat")
		public double getGaziNetFiyat() {
			return gaziNetFiyat;
		}
	
        @JsonProperty("GaziServisUcret")
		public double getGaziServisUcret() {
			return gaziServisUcret;
		}
	
        @JsonProperty("GaziVergi")
		public double getGaziVergi() {
			return gaziVergi;
		}
	
        @JsonProperty("GaziYolcuSayisi")
		public int getGaziYolcuSayisi() {
			return gaziYolcuSayisi;
		}
	
        @JsonProperty("GencMinServisUcret")
		public double getGencMinServisUcret() {
			return gencMinServisUcret;
		}
	
        @JsonProperty("GencNetFiyat")
		public double getGencNetFiyat() {
			return gencNetFiyat;
		}
	
        @JsonProperty("GencServisUcret")
		public double getGencServisUcret() {
			return gencServisUcret;
		}
	
        @JsonProperty("GencVergi")
		public double getGencVergi() {
			return gencVergi;
		}
	
        @JsonProperty("GencYolcuSayisi")
		public int getGencYolcuSayisi() {
			return gencYolcuSayisi;
		}
	
        @JsonProperty("IndirimliMinServisUcret")
		public double getIndirimliMinServisUcret() {
			return indirimliMinServisUcret;
		}
	
        @JsonProperty("IndirimliNetFiyat")
		public double getIndirimliNetFiyat() {
			return indirimliNetFiyat;
		}
	
        @JsonProperty("IndirimliServisUcret")
		public double getIndirimliServisUcret() {
			return indirimliServisUcret;
		}
	
        @JsonProperty("IndirimliVergi")
		public double getIndirimliVergi() {
			return indirimliVergi;
		}
	
        @JsonProperty("IndirimliYolcuSayisi")
		public int getIndirimliYolcuSayisi() {
			return indirimliYolcuSayisi;
		}
	
        @JsonProperty("KAServisUcret")
		public double getKAServisUcret() {
			return kAServisUcret;
		}
	

	
        @JsonProperty("OgrenciMinServisUcret")
		public double getOgrenciMinServisUcret() {
			return ogrenciMinServisUcret;
		}
	
        @JsonProperty("OgrenciNetFiyat")
		public double getOgrenciNetFiyat() {
			return ogrenciNetFiyat;
		}
	
        @JsonProperty("OgrenciServisUcret")
		public double getOgrenciServisUcret() {
			return ogrenciServisUcret;
		}
	
        @JsonProperty("OgrenciVergi")
		public double getOgrenciVergi() {
			return ogrenciVergi;
		}
	
        @JsonProperty("OgrenciYolcuSayisi")
		public int getOgrenciYolcuSayisi() {
			return ogrenciYolcuSayisi;
		}
	
        @JsonProperty("OgretmenMinServisUcret")
		public double getOgretmenMinServisUcret() {
			return ogretmenMinServisUcret;
		}
	
        @JsonProperty("OgretmenNetFiyat")
		public double getOgretmenNetFiyat() {
			return ogretmenNetFiyat;
		}
	
        @JsonProperty("OgretmenServisUcret")
		public double getOgretmenServisUcret() {
			return ogretmenServisUcret;
		}
	
        @JsonProperty("OgretmenVergi")
		public double getOgretmenVergi() {
			return ogretmenVergi;
		}
	
        @JsonProperty("OgretmenYolcuSayisi")
		public int getOgretmenYolcuSayisi() {
			return ogretmenYolcuSayisi;
		}
	
        @JsonProperty("OzurluMinServisUcret")
		public double getOzurluMinServisUcret() {
			return ozurluMinServisUcret;
		}
	
        @JsonProperty("OzurluNetFiyat")
		public double getOzurluNetFiyat() {
			return ozurluNetFiyat;
		}
	
        @JsonProperty("OzurluServisUcret")
		public double getOzurluServisUcret() {
			return ozurluServisUcret;
		}
	
        @JsonProperty("OzurluVergi")
		public double getOzurluVergi() {
			return ozurluVergi;
		}
	
        @JsonProperty("OzurluYolcuSayisi")
		public int getOzurluYolcuSayisi() {
			return ozurluYolcuSayisi;
		}
	
        @JsonProperty("PaypalUstLimit")
		public int getPaypalUstLimit() {
			return paypalUstLimit;
		}
	
	
        // Returned as stored. It is not computed from the net price, tax and service fee fields,
        // so it can differ from their sum.
        @JsonProperty("ToplamBiletFiyati")
		public double getToplamBiletFiyati() {
			return toplamBiletFiyati;
		}
	
        @JsonProperty("ToplamMinServisUcret")
		public double getToplamMinServisUcret() {
			return toplamMinServisUcret;
		}
	
        @JsonProperty("ToplamNetBiletFiyati")
		public double getToplamNetBiletFiyati() {
			return toplamNetBiletFiyati;
		}
		
		// Computed on every call from the two current fields, so it reflects any setter call made
		// before it, with no caching. For example, 1200.50 + 180.25 returns 1380.75, and neither
		// ToplamServisUcret nor ToplamMinServisUcret is included. Without JsonIgnore, Jackson
		// would treat the get prefix as a property and write an extra key. Because these are
		// doubles, sums such as 0.1 + 0.2 come out as 0.30000000000000004.
		@JsonIgnore
		public double getToplamNetPlusVergi(){
			return toplamNetBiletFiyati + toplamVergi;
		}
        @JsonProperty("ToplamServisUcret")
		public double getToplamServisUcret() {
			return toplamServisUcret;
		}
	
        @JsonProperty("ToplamVergi")
		public double getToplamVergi() {
			return toplamVergi;
		}
	
        // Independent of the per-category counts. A sender can give a total that does not equal
        // the sum of the YolcuSayisi fields, and it is kept as given.
        @JsonProperty("ToplamYolcuSayisi")
		public int getToplamYolcuSayisi() {
			return toplamYolcuSayisi;
		}
	
        @JsonProperty("YasliMinServisUcret")
		public double getYasliMinServisUcret() {
			return yasliMinServisUcret;
		}
	
        @JsonProperty("YasliNetFiyat")
		public double getYasliNetFiyat() {
			return yasliNetFiyat;
		}
	
        @JsonProperty("YasliServisUcret")
		public double getYasliServisUcret() {
			return yasliServisUcret;
		}
	
        @JsonProperty("YasliVergi")
		public double getYasliVergi() {
			return yasliVergi;
		}
	
        @JsonProperty("YasliYolcuSayisi")
		public int getYasliYolcuSayisi() {
			return yasliYolcuSayisi;
		}
	
        @JsonProperty("YetiskinMinServisUcret")
		public double getYetiskinMinServisUcret() {
			return yetiskinMinServisUcret;
		}
	
        @JsonProperty("YetiskinNetFiyat")
		public double getYetiskinNetFiyat() {
			return yetiskinNetFiyat;
		}
	
        @JsonProperty("YetiskinServisUcret")
		public double getYetiskinServisUcret() {
			return yetiskinServisUcret;
		}
	
        @JsonProperty("YetiskinVergi")
		public double getYetiskinVergi() {
			return yetiskinVergi;
		}
	
        @JsonProperty("YetiskinYolcuSayisi")
		public int getYetiskinYolcuSayisi() {
			return yetiskinYolcuSayisi;
		}
	
	
        // Boolean getters use the is prefix and are written as JSON true or false, while the
        // matching setters accept text. Jackson hands a JSON boolean token to a String setter as
        // its text, so output written here can still be read back in.
        @JsonProperty("HESKoduZorunluMu")
	public boolean isHesKoduZorunluMu() {
		return HesKoduZorunluMu;
	}

        @JsonProperty("Odeme3DSecureAktifMi")
	public boolean isOdeme3DSecureAktifMi() {
		return odeme3DSecureAktifMi;
	}

        @JsonProperty("Odeme3DSecureZorunluMu")
	public boolean isOdeme3DSecureZorunluMu() {
		return odeme3DSecureZorunluMu;
	}
	
	
        @JsonProperty("RezervasyonAktifMi")
	public boolean isRezervasyonAktifMi() {
		return RezervasyonAktifMi;
	}
	
        @JsonProperty("YolcuDogumTarihiZorunluMu")
	public boolean isYolcuDogumTarihiZorunluMu() {
		return yolcuDogumTarihiZorunluMu;
	}
	
        @JsonProperty("YolcuPasaportNoZorunluMu")
	public boolean isYolcuPasaportNoZorunluMu() {
		return yolcuPasaportNoZorunluMu;
	}
	// Jackson calls each setter for its matching key. The value is stored as given, with no range
	// check, so negative amounts or counts are kept.
	@JsonProperty("AracSurucuMinServisUcret")
	public void setAracSurucuMinServisUcret(double aracSurucuMinServisUcret) {
		this.aracSurucuMinServisUcret = aracSurucuMinServisUcret;
	}
	
	@JsonProperty("AracSurucuNetFiyat")
	public void setAracSurucuNetFiyat(double aracSurucuNetFiyat) {
		this.aracSurucuNetFiyat = aracSurucuNetFiyat;
	}
	
	@JsonProperty("AracSurucuServisUcret")
	public void setAracSurucuServisUcret(double aracSurucuServisUcret) {
		this.aracSurucuServisUcret = aracSurucuServisUcret;
	}
	
	@JsonProperty("AracSurucuVergi")
	public void setAracSurucuVergi(double aracSurucuVergi) {
		this.aracSurucuVergi = aracSurucuVergi;
	}
	
	@JsonProperty("AracSurucuYolcuSayisi")
	public void setAracSurucuYolcuSayisi(int aracSurucuYolcuSayisi) {
		this.aracSurucuYolcuSayisi = aracSurucuYolcuSayisi;
	}
	
	@JsonProperty("AskerMinServisUcret")
	public void setAskerMinServisUcret(double askerMinServisUcret) {
		this.askerMinServisUcret = askerMinServisUcret;
	}
	
	@JsonProperty("AskerNetFiyat")
	public void setAskerNetFiyat(double askerNetFiyat) {
		this.askerNetFiyat = askerNetFiyat;
	}
	
	@JsonProperty("AskerServisUcret")
	public void setAskerServisUcret(double askerServisUcret) {
		this.askerServisUcret = askerServisUcret;
	}
	
	@JsonProperty("AskerVergi")
	public void setAskerVergi(double askerVergi) {
		this.askerVergi = askerVergi;
	}
	
	@JsonProperty("AskerYolcuSayisi")
	public void setAskerYolcuSayisi(int askerYolcuSayisi) {
		this.askerYolcuSayisi = askerYolcuSayisi;
	}
	// Stored without any link to KAServisUcret or the totals. Setting it changes only this one
	// value.
	@JsonProperty("BAServisUcret")
	public void setBAServisUcret(double bAServisUcret) {
		this.bAServisUcret = bAServisUcret;
	}
	
	// Keeps the caller's list reference, so later changes to that list show up here. Passing null
	// replaces the initial empty list, and getKampanyalar then returns null.
	public void setKampanyalar(ArrayList<Promo> kampanyalar) {
		this.kampanyalar = kampanyalar;
	}

	// Keeps the caller's reference. Passing null returns the field to the state it has before any
	// call.
	public void setBagajBilgileri(ArrayList<LuggageInf> bagajBilgileri) {
		this.bagajBilgileri = bagajBilgileri;
	}
	
	// Replaces any earlier rules object. Jackson never calls this, because the field-level ignore
	// covers it.
	public void setOdemeKurallari(PaymentRules odemeKurallari) {
		this.odemeKurallari = odemeKurallari;
	}

	@JsonProperty("BasinMinServisUcret")
	public void setBasinMinServisUcret(double basinMinServisUcret) {
		this.basinMinServisUcret = basinMinServisUcret;
	}
	
	@JsonProperty("BasinNetFiyat")
	public void setBasinNetFiyat(double basinNetFiyat) {
		this.basinNetFiyat = basinNetFiyat;
	}
	
	@JsonProperty("BasinServisUcret")
	public void setBasinServisUcret(double basinServisUcret) {
		this.basinServisUcret = basinServisUcret;
	}
	
	@JsonProperty("BasinVergi")
	public void setBasinVergi(double basinVergi) {
		this.basinVergi = basinVergi;
	}
	
	@JsonProperty("BasinYolcuSayisi")
	public void setBasinYolcuSayisi(int basinYolcuSayisi) {
		this.basinYolcuSayisi = basinYolcuSayisi;
	}
	
	@JsonProperty("BebekMinServisUcret")
	public void setBebekMinServisUcret(double bebekMinServisUcret) {
		this.bebekMinServisUcret = bebekMinServisUcret;
	}
	
	@JsonProperty("BebekNetFiyat")
	public void setBebekNetFiyat(double bebekNetFiyat) {
		this.bebekNetFiyat = bebekNetFiyat;
	}
	
	@JsonProperty("BebekServisUcret")
	public void setBebekServisUcret(double bebekServisUcret) {
		this.bebekServisUcret = bebekServisUcret;
	}
	
	@JsonProperty("BebekVergi")
	public void setBebekVergi(double bebekVergi) {
		this.bebekVergi = bebekVergi;
	}
	
	@JsonProperty("BebekYolcuSayisi")
	public void setBebekYolcuSayisi(int bebekYolcuSayisi) {
		this.bebekYolcuSayisi = bebekYolcuSayisi;
	}
	
	@JsonProperty("CocukMinServisUcret")
	public void setCocukMinServisUcret(double cocukMinServisUcret) {
		this.cocukMinServisUcret = cocukMinServisUcret;
	}
	
	@JsonProperty("CocukNetFiyat")
	public void setCocukNetFiyat(double cocukNetFiyat) {
		this.cocukNetFiyat = cocukNetFiyat;
	}
	
	@JsonProperty("CocukServisUcret")
	public void setCocukServisUcret(double cocukServisUcret) {
		this.cocukServisUcret = cocukServisUcret;
	}
	
	@JsonProperty("CocukVergi")
	public void setCocukVergi(double cocukVergi) {
		this.cocukVergi = cocukVergi;
	}
	
	@JsonProperty("CocukYolcuSayisi")
	public void setCocukYolcuSayisi(int cocukYolcuSayisi) {
		this.cocukYolcuSayisi = cocukYolcuSayisi;
	}
	
	@JsonProperty("EkCocukMinServisUcret")
	public void setEkCocukMinServisUcret(double ekCocukMinServisUcret) {
		this.ekCocukMinServisUcret = ekCocukMinServisUcret;
	}
	
	@JsonProperty("EkCocukNetFiyat")
	public void setEkCocukNetFiyat(double ekCocukNetFiyat) {
		this.ekCocukNetFiyat = ekCocukNetFiyat;
	}
	
	@JsonProperty("EkCocukServisUcret")
	public void setEkCocukServisUcret(double ekCocukServisUcret) {
		this.ekCocukServisUcret = ekCocukServisUcret;
	}
	
	@JsonProperty("EkCocukVergi")
	public void setEkCocukVergi(double ekCocukVergi) {
		this.ekCocukVergi = ekCocukVergi;
	}
	
	@JsonProperty("EkCocukYolcuSayisi")
	public void setEkCocukYolcuSayisi(int ekCocukYolcuSayisi) {
		this.ekCocukYolcuSayisi = ekCocukYolcuSayisi;
	}
	
	@JsonProperty("GaziMinServisUcret")
	public void setGaziMinServisUcret(double gaziMinServisUcret) {
		this.gaziMinServisUcret = gaziMinServisUcret;
	}
	
	@JsonProperty("GaziNetFiyat")
	public void setGaziNetFiyat(double gaziNetFiyat) {
		this.gaziNetFiyat = gaziNetFiyat;
	}
	
	@JsonProperty("GaziServisUcret")
	public void setGaziServisUcret(double gaziServisUcret) {
		this.gaziServisUcret = gaziServisUcret;
	}
	
	@JsonProperty("GaziVergi")
	public void setGaziVergi(double gaziVergi) {
		this.gaziVergi = gaziVergi;
	}
	
	@JsonProperty("GaziYolcuSayisi")
	public void setGaziYolcuSayisi(int gaziYolcuSayisi) {
		this.gaziYolcuSayisi = gaziYolcuSayisi;
	}
	
	@JsonProperty("GencMinServisUcret")
	public void setGencMinServisUcret(double gencMinServisUcret) {
		this.gencMinServisUcret = gencMinServisUcret;
	}
	
	@JsonProperty("GencNetFiyat")
	public void setGencNetFiyat(double gencNetFiyat) {
		this.gencNetFiyat = gencNetFiyat;
	}
	
	@JsonProperty("GencServisUcret")
	public void setGencServisUcret(double gencServisUcret) {
		this.gencServisUcret = gencServisUcret;
	}
	
	@JsonProperty("GencVergi")
	public void setGencVergi(double gencVergi) {
		this.gencVergi = gencVergi;
	}
	
	@JsonProperty("GencYolcuSayisi")
	public void setGencYolcuSayisi(int gencYolcuSayisi) {
		this.gencYolcuSayisi = gencYolcuSayisi;
	}


	@JsonProperty("IndirimliMinServisUcret")
	public void setIndirimliMinServisUcret(double indirimliMinServisUcret) {
		this.indirimliMinServisUcret = indirimliMinServisUcret;
	}
	// Takes a String rather than a boolean, so direct callers must pass text. The stored flag is
	// whatever BoolParser.parseBoolean returns for that text, including for null or an unfamiliar
	// word.
	@JsonProperty("HESKoduZorunluMu")
	public void setHesKoduZorunluMu(String value) {
		HesKoduZorunluMu =  BoolParser.parseBoolean(value);
	}

	@JsonProperty("IndirimliNetFiyat")
	public void setIndirimliNetFiyat(double indirimliNetFiyat) {
		this.indirimliNetFiyat = indirimliNetFiyat;
	}
	
	@JsonProperty("IndirimliServisUcret")
	public void setIndirimliServisUcret(double indirimliServisUcret) {
		this.indirimliServisUcret = indirimliServisUcret;
	}
	
	@JsonProperty("IndirimliVergi")
	public void setIndirimliVergi(double indirimliVergi) {
		this.indirimliVergi = indirimliVergi;
	}
	
	@JsonProperty("IndirimliYolcuSayisi")
	public void setIndirimliYolcuSayisi(int indirimliYolcuSayisi) {
		this.indirimliYolcuSayisi = indirimliYolcuSayisi;
	}
	
	@JsonProperty("KAServisUcret")
	public void setKAServisUcret(double kAServisUcret) {
		this.kAServisUcret = kAServisUcret;
	}
	

	// Parsed the same way as the other flags. Its result does not depend on
	// Odeme3DSecureZorunluMu.
	@JsonProperty("Odeme3DSecureAktifMi")
	public void setOdeme3DSecureAktifMi(String value) {
		odeme3DSecureAktifMi =  BoolParser.parseBoolean(value);
	}
	
	// Stored independently. Nothing here makes a true value force odeme3DSecureAktifMi to true, so
	// the two can disagree.
	@JsonProperty("Odeme3DSecureZorunluMu")
	public void setOdeme3DSecureZorunluMu(String value) {
		odeme3DSecureZorunluMu = BoolParser.parseBoolean(value);
	}
	@JsonProperty("OgrenciMinServisUcret")
	public void setOgrenciMinServisUcret(double ogrenciMinServisUcret) {
		this.ogrenciMinServisUcret = ogrenciMinServisUcret;
	}
	
	@JsonProperty("OgrenciNetFiyat")
	public void setOgrenciNetFiyat(double ogrenciNetFiyat) {
		this.ogrenciNetFiyat = ogrenciNetFiyat;
	}
	
	@JsonProperty("OgrenciServisUcret")
	public void setOgrenciServisUcret(double ogrenciServisUcret) {
		this.ogrenciServisUcret = ogrenciServisUcret;
	}
	
	@JsonProperty("OgrenciVergi")
	public void setOgrenciVergi(double ogrenciVergi) {
		this.ogrenciVergi = ogrenciVergi;
	}
	
	@JsonProperty("OgrenciYolcuSayisi")
	public void setOgrenciYolcuSayisi(int ogrenciYolcuSayisi) {
		this.ogrenciYolcuSayisi = ogrenciYolcuSayisi;
	}
	
	@JsonProperty("OgretmenMinServisUcret")
	public void setOgretmenMinServisUcret(double ogretmenMinServisUcret) {
		this.ogretmenMinServisUcret = ogretmenMinServisUcret;
	}
	
	@JsonProperty("OgretmenNetFiyat")
	public void setOgretmenNetFiyat(double ogretmenNetFiyat) {
		this.ogretmenNetFiyat = ogretmenNetFiyat;
	}
	
	@JsonProperty("OgretmenServisUcret")
	public void setOgretmenServisUcret(double ogretmenServisUcret) {
		this.ogretmenServisUcret = ogretmenServisUcret;
	}
	
	@JsonProperty("OgretmenVergi")
	public void setOgretmenVergi(double ogretmenVergi) {
		this.ogretmenVergi = ogretmenVergi;
	}
	
	@JsonProperty("OgretmenYolcuSayisi")
	public void setOgretmenYolcuSayisi(int ogretmenYolcuSayisi) {
		this.ogretmenYolcuSayisi = ogretmenYolcuSayisi;
	}
	
	@JsonProperty("OzurluMinServisUcret")
	public void setOzurluMinServisUcret(double ozurluMinServisUcret) {
		this.ozurluMinServisUcret = ozurluMinServisUcret;
	}
	
	@JsonProperty("OzurluNetFiyat")
	public void setOzurluNetFiyat(double ozurluNetFiyat) {
		this.ozurluNetFiyat = ozurluNetFiyat;
	}
	
	@JsonProperty("OzurluServisUcret")
	public void setOzurluServisUcret(double ozurluServisUcret) {
		this.ozurluServisUcret = ozurluServisUcret;
	}
		
	@JsonProperty("OzurluVergi")
	public void setOzurluVergi(double ozurluVergi) {
		this.ozurluVergi = ozurluVergi;
	}
	
	@JsonProperty("OzurluYolcuSayisi")
	public void setOzurluYolcuSayisi(int ozurluYolcuSayisi) {
		this.ozurluYolcuSayisi = ozurluYolcuSayisi;
	}
	
	@JsonProperty("PaypalUstLimit")
	public void setPaypalUstLimit(int paypalUstLimit) {
		this.paypalUstLimit = paypalUstLimit;
	}
	
	
	// Assigns the capitalized field through the same BoolParser conversion used for every flag.
	@JsonProperty("RezervasyonAktifMi")
	public void setRezervasyonAktifMi(String value) {
		RezervasyonAktifMi =  BoolParser.parseBoolean(value);
	}
	
	// Replaces the stored total only. Nothing is recomputed from, or checked against, the other
	// fields.
	@JsonProperty("ToplamBiletFiyati")
	public void setToplamBiletFiyati(double toplamBiletFiyati) {
		this.toplamBiletFiyati = toplamBiletFiyati;
	}
	
	@JsonProperty("ToplamMinServisUcret")
	public void setToplamMinServisUcret(double toplamMinServisUcret) {
		this.toplamMinServisUcret = toplamMinServisUcret;
	}
	
	// Because getToplamNetPlusVergi reads this field on every call, the new value shows in that
	// sum at once.
	@JsonProperty("ToplamNetBiletFiyati")
	public void setToplamNetBiletFiyati(double toplamNetBiletFiyati) {
		this.toplamNetBiletFiyati = toplamNetBiletFiyati;
	}
	
	@JsonProperty("ToplamServisUcret")
	public void setToplamServisUcret(double toplamServisUcret) {
		this.toplamServisUcret = toplamServisUcret;
	}
	

	
	// Also read by getToplamNetPlusVergi, so changing it changes that derived value immediately.
	@JsonProperty("ToplamVergi")
	public void setToplamVergi(double toplamVergi) {
		this.toplamVergi = toplamVergi;
	}
	
	// Not checked against the category counts, so any int, including 0 or a negative value, is
	// accepted.
	@JsonProperty("ToplamYolcuSayisi")
	public void setToplamYolcuSayisi(int toplamYolcuSayisi) {
		this.toplamYolcuSayisi = toplamYolcuSayisi;
	}
	
	@JsonProperty("YasliMinServisUcret")
	public void setYasliMinServisUcret(double yasliMinServisUcret) {
		this.yasliMinServisUcret = yasliMinServisUcret;
	}
	
	@JsonProperty("YasliNetFiyat")
	public void setYasliNetFiyat(double yasliNetFiyat) {
		this.yasliNetFiyat = yasliNetFiyat;
	}
	
	@JsonProperty("YasliServisUcret")
	public void setYasliServisUcret(double yasliServisUcret) {
		this.yasliServisUcret = yasliServisUcret;
	}
	
	@JsonProperty("YasliVergi")
	public void setYasliVergi(double yasliVergi) {
		this.yasliVergi = yasliVergi;
	}
	
	@JsonProperty("YasliYolcuSayisi")
	public void setYasliYolcuSayisi(int yasliYolcuSayisi) {
		this.yasliYolcuSayisi = yasliYolcuSayisi;
	}
	
	@JsonProperty("YetiskinMinServisUcret")
	public void setYetiskinMinServisUcret(double yetiskinMinServisUcret) {
		this.yetiskinMinServisUcret = yetiskinMinServisUcret;
	}
	
	@JsonProperty("YetiskinNetFiyat")
	public void setYetiskinNetFiyat(double yetiskinNetFiyat) {
		this.yetiskinNetFiyat = yetiskinNetFiyat;
	}
	
	@JsonProperty("YetiskinServisUcret")
	public void setYetiskinServisUcret(double yetiskinServisUcret) {
		this.yetiskinServisUcret = yetiskinServisUcret;
	}
	
	@JsonProperty("YetiskinVergi")
	public void setYetiskinVergi(double yetiskinVergi) {
		this.yetiskinVergi = yetiskinVergi;
	}
	
	@JsonProperty("YetiskinYolcuSayisi")
	public void setYetiskinYolcuSayisi(int yetiskinYolcuSayisi) {
		this.yetiskinYolcuSayisi = yetiskinYolcuSayisi;
	}
	
	// The flag remains false until this runs with text that BoolParser accepts as true.
	@JsonProperty("YolcuDogumTarihiZorunluMu")
	public void setYolcuDogumTarihiZorunluMu(String value) {
		yolcuDogumTarihiZorunluMu = BoolParser.parseBoolean(value);
	}
	
	// Converted by the same parser as the other flags, and independent of
	// yolcuDogumTarihiZorunluMu.
	@JsonProperty("YolcuPasaportNoZorunluMu")
	public void setYolcuPasaportNoZorunluMu(String value) {
		yolcuPasaportNoZorunluMu = BoolParser.parseBoolean(value);
	}

	// Returns the live map, not a copy. Entries put into it by callers are written as top-level
	// keys next to the declared ones on the next serialization.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// Jackson calls this once for each JSON key that has no declared property, passing the value
	// it built, such as a Map, List, String, Number, Boolean or null. If a key appears twice,
	// HashMap.put keeps the later value.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
	
	
}
