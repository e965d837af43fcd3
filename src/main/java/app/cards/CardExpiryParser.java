/*
 * Pulls a card number and a read date out of track-2 data inside a byte buffer and stores them on
 * a CardData. PushUtils finds the TLV value and turns it into hex text. expiryPattern then splits
 * that text into the number, a four-digit expiry and an optional three-digit service code. The
 * method returns false when no tag is found, the text does not match, or the expiry does not
 * parse.
 */
package app.cards;

import android.util.Log;

import pelriren.masterpass.util.MasterPassInfo;

import app.push.util.PushUtils;
import app.util.TextFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CardExpiryParser {
    /**
     * Needs an uppercase D between 1 to 19 digits and exactly four expiry digits, e.g.
     * "1234567890123456D2512101F" gives groups "1234567890123456", "2512", "101" and "F".
     */
    public static final Pattern expiryPattern = Pattern.compile("([0-9]{1,19})D([0-9]{4})([0-9]{3})?(.*)");

    public static boolean parseExpiry(CardData cardData, byte[] pcsFile) {
        byte[] tlvValue = PushUtils.findTlvValue(pcsFile,
                new CardTag[] {CardTags.TRACK2_TAG, CardTags.TRACK2_ALT_TAG});
        if (tlvValue == null) return false;

        String track2 = PushUtils.bytesToHexCompact(tlvValue);

        Matcher matcher = expiryPattern.matcher(track2);
        // find() lets the match begin anywhere in the hex text, not only at its first character.
        if (!matcher.find()) return false;
        cardData.cardNumber = matcher.group(1);
        SimpleDateFormat expiryFormat = new SimpleDateFormat("yyMM", Locale.getDefault());
        try {
            // cardNumber is already set at this point, so a false return from the catch below
            // still leaves it filled.
            cardData.readDate = n.a.a.a.j.a.a(expiryFormat.parse(matcher.group(2)), 2);
        } catch (ParseException ex) {
            Log.e(MasterPassInfo.TAG,
                    TextFormatter.newBuilder("Unparsable expire card date : {} - ").append(ex.getMessage()).toString());
            return false;
        }
        String serviceCode = matcher.group(3);
        if (serviceCode != null && serviceCode.length() == 3) {
            // Each service code digit is read as a 4-bit value; the decoded values are not used further
            BitReader bitReader = new BitReader(PushUtils.hexStringToBytes(
                    n.a.a.a.e_2.b(serviceCode, 4, "0")
            ));

            CardNetwork network = PushUtils.enumFromValue(bitReader.readBits(4), CardNetwork.class);
            ProcessingMode pmode = PushUtils.enumFromValue(bitReader.readBits(4), ProcessingMode.class);
            CardRestrictionType restType = PushUtils.enumFromValue(bitReader.readBits(4), CardRestrictionType.class);
        }
        return true;
    }
}
