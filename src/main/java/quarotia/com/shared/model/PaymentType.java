/*
 * Holds a set of payment-method switches plus one upper limit, read from and written to JSON with
 * Jackson. On input, each switch arrives through a String setter that converts it with BoolParser.
 * The limit arrives through DoubleParser into a boxed Double. On output, the booleans are written
 * through their is-getters in the order fixed by @JsonPropertyOrder, which differs from the field
 * order. The any-setter keeps input keys that have no declared property in additionalProperties,
 * and the any-getter writes them back, so a read-then-write round trip preserves them.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import app.common.util.parse.BoolParser;
import app.common.util.parse.DoubleParser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL only drops nulls. The nine switches are primitive booleans, so they are always written,
 * false included, and an unset switch appears as false rather than being left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Odeme3DSecureAktifMi",
    "Odeme3DSecureZorunluMu",
    "AcikParaliOdemeAktifMi",
    "OnOdemeAktifMi",
    "ParakodOdemeAktifMi",
    "BkmOdemeAktifMi",
    "PaypalOdemeAktifMi",
    "PaypalUstLimit",
    "HopiAktifMi",
    "MasterpassAktifMi"
})
public class PaymentType implements Serializable{

        // Every switch field stays false until its setter runs, so a key missing from the input
        // reads as false.
        @JsonProperty("AcikParaliOdemeAktifMi")
        private boolean acikParaliOdemeAktifMi;
        @JsonProperty("BkmOdemeAktifMi")
        private boolean bkmOdemeAktifMi;
        @JsonProperty("HopiAktifMi")
        private boolean hopiAktifMi;
        @JsonProperty("MasterpassAktifMi")
        private boolean masterpassAktifMi;
        @JsonProperty("Odeme3DSecureAktifMi")
        private boolean odeme3DSecureAktifMi;
        @JsonProperty("Odeme3DSecureZorunluMu")
        private boolean odeme3DSecureZorunluMu;
        @JsonProperty("OnOdemeAktifMi")
        private boolean onOdemeAktifMi;
        @JsonProperty("ParakodOdemeAktifMi")
        private boolean parakodOdemeAktifMi;
        @JsonProperty("PaypalOdemeAktifMi")
        private boolean paypalOdemeAktifMi;
        // Boxed, unlike the switches, so the limit can stay null when the key is absent from the
        // input. It holds whatever DoubleParser returned.
        @JsonProperty("PaypalUstLimit")
        private Double paypalUstLimit;
        // Catch-all for input keys with no declared property. It is ignored as a field so it is
        // not written as a nested object; its entries are flattened into the output by the
        // any-getter instead.
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        // Returns the live map, not a copy, so entries a caller adds or removes change what is
        // serialized next.
        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
        }

        /**
         *
         * @return
         *     The paypalUstLimit
         */
        // Left out of JSON output; the boxed field is written instead, so NON_NULL omits an unset limit.
        @JsonIgnore
        public double getPaypalUstLimit() {
                // Unboxes the stored Double, so a non-null limit is a precondition. If the field
                // is still null, for instance because setPaypalUstLimit never ran, this line
                // throws NullPointerException.
                return paypalUstLimit;
        }

        /**
         * 
         * @return
         *     The acikParaliOdemeAktifMi
         */
        @JsonProperty("AcikParaliOdemeAktifMi")
        public boolean isAcikParaliOdemeAktifMi() {
        return acikParaliOdemeAktifMi;
        }

        /**
         * 
         * @return
         *     The bkmOdemeAktifMi
         */
        @JsonProperty("BkmOdemeAktifMi")
        public boolean isBkmOdemeAktifMi() {
        return bkmOdemeAktifMi;
        }

        /**
         * 
         * @return
         *     The hopiAktifMi
         */
        @JsonProperty("HopiAktifMi")
        public boolean isHopiAktifMi() {
        return hopiAktifMi;
        }

        /**
         * 
         * @return
         *     The masterpassAktifMi
         */
        @JsonProperty("MasterpassAktifMi")
        public boolean isMasterpassAktifMi() {
        return masterpassAktifMi;
        }

        /**
         * 
         * @return
         *     The odeme3DSecureAktifMi
         */
        @JsonProperty("Odeme3DSecureAktifMi")
        public boolean isOdeme3DSecureAktifMi() {
        // Odeme3DSecureAktifMi and Odeme3DSecureZorunluMu are parsed and stored independently;
        // nothing in this class ties one to the other.
        return odeme3DSecureAktifMi;
        }

        /**
         * 
         * @return
         *     The odeme3DSecureZorunluMu
         */
        @JsonProperty("Odeme3DSecureZorunluMu")
        public boolean isOdeme3DSecureZorunluMu() {
        return odeme3DSecureZorunluMu;
        }

        /**
         * 
         * @return
         *     The onOdemeAktifMi
         */
        @JsonProperty("OnOdemeAktifMi")
        public boolean isOnOdemeAktifMi() {
        return onOdemeAktifMi;
        }

        /**
         * 
         * @return
         *     The parakodOdemeAktifMi
         */
        @JsonProperty("ParakodOdemeAktifMi")
        public boolean isParakodOdemeAktifMi() {
        return parakodOdemeAktifMi;
        }

        /**
         * 
         * @return
         *     The paypalOdemeAktifMi
         */
        @JsonProperty("PaypalOdemeAktifMi")
        public boolean isPaypalOdemeAktifMi() {
                // The PayPal limit is a separate property, and this flag is never checked against
                // it here.
                return paypalOdemeAktifMi;
        }

        /**
         * @param acikParaliOdemeAktifMi
         *     The AcikParaliOdemeAktifMi
         */
        @JsonProperty("AcikParaliOdemeAktifMi")
                public void setAcikParaliOdemeAktifMi(String acikParaliOdemeAktifMi) {
                // The setter takes a String rather than a boolean, so Jackson passes the JSON
                // value as text and BoolParser decides the stored result. Each switch setter below
                // follows the same pattern.
                this.acikParaliOdemeAktifMi = BoolParser.parseBoolean(acikParaliOdemeAktifMi);
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
                // The map keeps one entry per name, so a repeated unknown key overwrites the
                // earlier value.
                this.additionalProperties.put(name, value);
        }

        /**
         * 
         * @param bkmOdemeAktifMi
         *     The BkmOdemeAktifMi
         */
        @JsonProperty("BkmOdemeAktifMi")
                public void setBkmOdemeAktifMi(String bkmOdemeAktifMi) {
                this.bkmOdemeAktifMi = BoolParser.parseBoolean(bkmOdemeAktifMi);
        }

        /**
         * 
         * @param hopiAktifMi
         *     The HopiAktifMi
         */
        @JsonProperty("HopiAktifMi")
                public void setHopiAktifMi(String hopiAktifMi) {
                this.hopiAktifMi = BoolParser.parseBoolean(hopiAktifMi);
        }

        /**
         * 
         * @param masterpassAktifMi
         *     The MasterpassAktifMi
         */
        @JsonProperty("MasterpassAktifMi")
                public void setMasterpassAktifMi(String masterpassAktifMi) {
                this.masterpassAktifMi = BoolParser.parseBoolean(masterpassAktifMi);
        }

        /**
         * 
         * @param odeme3DSecureAktifMi
         *     The Odeme3DSecureAktifMi
         */
        @JsonProperty("Odeme3DSecureAktifMi")
                public void setOdeme3DSecureAktifMi(String odeme3DSecureAktifMi) {
                this.odeme3DSecureAktifMi = BoolParser.parseBoolean(odeme3DSecureAktifMi);
        }

        /**
         * 
         * @param odeme3DSecureZorunluMu
         *     The Odeme3DSecureZorunluMu
         */
        @JsonProperty("Odeme3DSecureZorunluMu")
                public void setOdeme3DSecureZorunluMu(String odeme3DSecureZorunluMu) {
                this.odeme3DSecureZorunluMu = BoolParser.parseBoolean(odeme3DSecureZorunluMu);
        }

        /**
         * 
         * @param onOdemeAktifMi
         *     The OnOdemeAktifMi
         */
        @JsonProperty("OnOdemeAktifMi")
                public void setOnOdemeAktifMi(String onOdemeAktifMi) {
                this.onOdemeAktifMi = BoolParser.parseBoolean(onOdemeAktifMi);
        }

        /**
         * 
         * @param parakodOdemeAktifMi
         *     The ParakodOdemeAktifMi
         */
        @JsonProperty("ParakodOdemeAktifMi")
                public void setParakodOdemeAktifMi(String parakodOdemeAktifMi) {
                this.parakodOdemeAktifMi = BoolParser.parseBoolean(parakodOdemeAktifMi);
        }
        /**
         *
         * @param paypalOdemeAktifMi
         *     The PaypalOdemeAktifMi
         */
        @JsonProperty("PaypalOdemeAktifMi")
                public void setPaypalOdemeAktifMi(String paypalOdemeAktifMi) {
                this.paypalOdemeAktifMi = BoolParser.parseBoolean(paypalOdemeAktifMi);
        }
        /**
         *
         * @param paypalUstLimit
         *     The PaypalUstLimit
         */
        @JsonProperty("PaypalUstLimit")
                public void setPaypalUstLimit(String paypalUstLimit) {
                // The limit goes through DoubleParser instead of BoolParser. Its result lands in
                // the boxed field that getPaypalUstLimit later unboxes.
                this.paypalUstLimit = DoubleParser.parse(paypalUstLimit);
        }

}
