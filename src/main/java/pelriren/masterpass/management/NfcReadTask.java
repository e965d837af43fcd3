/*
 * Reads a payment card over NFC and reports its number, card type, expiry and first six digits to
 * the listener. run checks that an NFC adapter exists and then that it is enabled, reporting E015
 * or E016 and stopping if either check fails. Otherwise it puts a new NfcTagReader in the shared
 * session.config, starts dispatch on the activity and attaches a Marker whose onCardRead callback
 * builds the NfcReaderResult. Once the listener has the result, reader mode is switched off on the
 * activity. An exception thrown during this setup is reported as E000.
 */
package pelriren.masterpass.management;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;

import app.cards.CardApplet;
import app.cards.CardData;
import app.cards.Marker;
import app.cards.NfcTagReader;

import pelriren.masterpass.attributes.FieldType;
import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.nfc.MasterPassNfcReaderListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.NfcReaderResult;
import pelriren.masterpass.util.CardType;
import pelriren.masterpass.util.InternalErrorCodes;

import java.text.SimpleDateFormat;

/**
 * Task that reads payment card
 * information using NFC.
 *
 * <p>This task checks for NFC availability
 * and state, starts NFC reading,
 * and emits the parsed card data to the listener.</p>
 */
public class NfcReadTask implements Runnable {
    public final MasterPassManager session;
    public final MasterPassNfcReaderListener nfcListener;
    public final Activity activity;
    public final MasterPassEditText cardNumberField;

    /**
     * Constructs a new {@code NfcReadTask} with the given session, listener, activity, and card number field.
     *
     * @param session         the {@link MasterPassManager} session instance
     * @param nfcListener     the {@link MasterPassNfcReaderListener} to receive callbacks
     * @param activity        the current {@link Activity} needed for NFC reading
     * @param cardNumberField the {@link MasterPassEditText} to fill with card number (optional)
     */
    public NfcReadTask(MasterPassManager session, MasterPassNfcReaderListener nfcListener, Activity activity,
                       MasterPassEditText cardNumberField) {
        this.session = session;
        this.nfcListener = nfcListener;
        this.activity = activity;
        this.cardNumberField = cardNumberField;
    }

    /**
     * Validates NFC availability and enabled state, and begins reading tags.
     */
    @Override
    public void run() {
        try {
            boolean nfcAvailable;
            try {
                // A null default adapter and an UnsupportedOperationException both count as no NFC
                // hardware, so the caller gets E015 in either case.
                nfcAvailable = NfcAdapter.getDefaultAdapter(session.context) != null;
            } catch (UnsupportedOperationException e) {
                nfcAvailable = false;
            }
            if (!nfcAvailable) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E015.getName());
                error.setErrorDesc(InternalErrorCodes.E015.getValue());
                nfcListener.onInternalError(error);
                return;
            }

            boolean isNfcEnabled = false;
            try {
                // The adapter is looked up again here. The earlier check guarantees it is
                // non-null, and an UnsupportedOperationException leaves the flag false, so the
                // caller gets E016.
                isNfcEnabled = NfcAdapter.getDefaultAdapter(session.context).isEnabled();
            } catch (UnsupportedOperationException e) {
                // NFC not supported; treated as disabled
            }
            if (!isNfcEnabled) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E016.getName());
                error.setErrorDesc(InternalErrorCodes.E016.getValue());
                nfcListener.onInternalError(error);
                return;
            }

            // Each run replaces any earlier reader in session.config, so a later read's callback
            // goes only to the marker set below.
            session.config = new NfcTagReader();
            session.config.startNfcDispatch(activity);
            session.config.marker = new Marker() {
                @Override
                public void onCardRead(CardData cardData) {
                    final String cardNumber = cardData.cardNumber;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                    // The year and month come from readDate through two formats. For example, a
                    // date in March 2027 gives "2027", parsed as 2027, and "03", parsed as 3.
                    int cardExpireYear = Integer.parseInt(sdf.format(cardData.readDate));

                    sdf = new SimpleDateFormat("MM");
                    int cardExpireMonth = Integer.parseInt(sdf.format(cardData.readDate));

                    NfcReaderResult response;
                    if (cardNumberField != null) {

                        // The text is set inside runOnUiThread, so setText runs on the activity's
                        // UI thread even though this callback comes from the reader.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                session.textHelper.setText(cardNumberField, cardNumber);
                            }
                        });

                        response = new NfcReaderResult();
                        response.setCardNumber(cardNumberField);
                        // Only the MasterCard, Visa and American Express applets set a card type.
                        // For any other applet the type is left unset.
                        if (cardData.applet == CardApplet.MASTER_CARD)
                            response.setCardType(CardType.MASTERCARD);
                        else if (cardData.applet == CardApplet.VISA)
                            response.setCardType(CardType.VISA);
                        else if (cardData.applet == CardApplet.AMERICAN_EXPRESS)
                            response.setCardType(CardType.AMEX);
                    } else {
                        // With no field supplied, a field of type CARDNUMBER is built on
                        // session.context so the result still carries the number the same way.
                        final MasterPassEditText text = new MasterPassEditText(session.context);
                        text.setType(FieldType.CARDNUMBER);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                session.textHelper.setText(text, cardNumber);
                            }
                        });

                        response = new NfcReaderResult();
                        response.setCardNumber(text);
                        if (cardData.applet == CardApplet.MASTER_CARD)
                            response.setCardType(CardType.MASTERCARD);
                        else if (cardData.applet == CardApplet.VISA)
                            response.setCardType(CardType.VISA);
                        else if (cardData.applet == CardApplet.AMERICAN_EXPRESS)
                            response.setCardType(CardType.AMEX);
                    }
                    response.setExpireMonth(cardExpireMonth);
                    response.setExpireYear(cardExpireYear);
                    // The issuer number is the first six characters of the raw card number, e.g.
                    // "5400001234567890" gives "540000". A number shorter than six characters
                    // makes substring throw.
                    response.setIssuerIdentificationNumber(cardData.cardNumber.substring(0, 6));
                    nfcListener.onCardReadSuccess(response);
                    // stop NFC reading once a card has been read
                    if (activity != null) {
                        // The adapter is looked up from the activity. Reader mode is turned off
                        // only when that adapter exists and the activity is not destroyed, so one
                        // read ends the session.
                        NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(activity);
                        if (defaultAdapter != null && !activity.isDestroyed()) {
                            defaultAdapter.disableReaderMode(activity);
                        }
                    }
                }
            };
        } catch (Exception e) {
            InternalError error = new InternalError();
            // Every exception that reaches this handler maps to E000, whether it comes from the
            // adapter lookups or from starting dispatch.
            InternalErrorCodes errorCode = InternalErrorCodes.E000;
            error.setErrorCode(errorCode.getName());
            error.setErrorDesc(errorCode.getValue());
            nfcListener.onInternalError(error);
            e.printStackTrace();
        }
    }
}
