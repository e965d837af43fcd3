/*
 * Builds default byte values for EMV terminal data fields, choosing each value by the field's tag.
 * Each branch produces a candidate value. The final step copies that value into a fresh array of
 * exactly field.length bytes, so callers can rely on the length whatever the branch returned.
 */
package app.cards;

import app.push.util.PushUtils;
import app.text.StringPadding;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class FieldValueGenerator
{
    /**
     * Shared by every call that fills the unpredictable-number field.
     */
    public static final SecureRandom random = new SecureRandom();

    public static byte[] generate(TagAndLength field) {
        byte[] fieldBytes;
        byte[] fieldValue;
        // Tags are compared with ==, so only the EmvTags constants themselves match; an equal but
        // separate EmvTag object falls through to the zero-filled default.
        EmvTag fieldStatus = field.tag;

        if (fieldStatus == EmvTags.TERMINAL_TRANSACTION_QUALIFIERS) {

            fieldBytes = new byte[4];
            // Four zero bytes, with bits 5 and 3 of the first byte set through PushUtils.setBit.
            fieldBytes[0] = PushUtils.setBit(fieldBytes[0], 5, true);
            fieldBytes[0] = PushUtils.setBit(fieldBytes[0],  3, true);

            fieldValue = Arrays.copyOf(fieldBytes, fieldBytes.length);

        } else if (fieldStatus == EmvTags.TERMINAL_COUNTRY_CODE) {

            String zero = String.valueOf(250);

            // Two hex characters make one byte, so for a 2-byte field the decimal text is padded
            // to 4 characters before conversion.
            int padToLength = field.length * 2;

            String paddedCurrencyCode = StringPadding.pad(zero, padToLength, "0");
            fieldBytes = PushUtils.hexStringToBytes(paddedCurrencyCode);

            fieldValue = fieldBytes;

        } else if (fieldStatus == EmvTags.TRANSACTION_CURRENCY_CODE) {

            // Currency code...
            String curCode = CurrencyCode.EUR.numericCode+"";

            // Transaction currency
            String zero = String.valueOf(curCode); // Transaction Currency Code

            // The EUR numeric code is used as decimal text and is padded and converted the same
            // way as the country code.
            int padToLength = field.length * 2;

            String paddedCurrencyCode = StringPadding.pad(zero, padToLength, "0");
            fieldBytes = PushUtils.hexStringToBytes(paddedCurrencyCode);

            fieldValue = fieldBytes;

        } else if (fieldStatus == EmvTags.TRANSACTION_DATE) {

            String pattern = "yyMMdd";

            SimpleDateFormat formatter;
            formatter = new SimpleDateFormat(pattern, Locale.US);

            // Uses the current date in the default time zone; yyMMdd gives six characters, which
            // the hex conversion turns into three bytes.
            Date date = new Date();
            String dateStr = formatter.format(date);
            fieldBytes = PushUtils.hexStringToBytes(dateStr);

            fieldValue = fieldBytes;

        } else if (fieldStatus == EmvTags.TRANSACTION_TYPE) {

            fieldBytes = new byte[1];

            fieldValue = fieldBytes;

        } else if (fieldStatus == EmvTags.TERMINAL_VERIFICATION_RESULTS) {

            fieldBytes = PushUtils.hexStringToBytes("00");

            fieldValue = fieldBytes;

        } else if (fieldStatus == EmvTags.TERMINAL_TYPE) {

            fieldValue = new byte[] {0x22};

        } else if (fieldStatus == EmvTags.TERMINAL_CAPABILITIES) {

            fieldValue = new byte[] {(byte)0xE0, (byte) 0xA0, 0x00};

        } else if (fieldStatus == EmvTags.ADDITIONAL_TERMINAL_CAPABILITIES) {

            fieldValue = new byte[]{(byte)0x8E, 0x00, (byte)0xB0, (byte)0x50, 0x05};

        } else if (fieldStatus == EmvTags.TERMINAL_IDENTIFICATION) {

            fieldBytes = PushUtils.hexStringToBytes("7345123215904501");

            fieldValue = fieldBytes;

        } else if (fieldStatus == EmvTags.UNPREDICTABLE_NUMBER) {

            // Fills field.length fresh random bytes on each call, so the value differs between
            // calls.
            fieldBytes = new byte[field.length];
            random.nextBytes(fieldBytes);

            fieldValue = fieldBytes;

        } else {
            // Unknown tags give no value, which leaves the result below all zeros.
            fieldValue = null;
        }

        // Result is always the field's declared length: truncated or zero-filled
        fieldBytes = new byte[field.length];
        if (fieldValue != null) {
            // Example: TERMINAL_CAPABILITIES yields three bytes; a field length of 2 keeps E0 A0,
            // and a length of 5 gives E0 A0 00 00 00.
            System.arraycopy(fieldValue, 0, fieldBytes, 0, Math.min(fieldValue.length, fieldBytes.length));
        }

        return fieldBytes;
    }

}
