/*
 * Reads contactless cards over NFC. startNfcDispatch turns on reader mode and foreground dispatch
 * for IsoDep tags on an activity, and onTagDiscovered handles each tag. A tag without IsoDep is
 * reported as internal error E017. Otherwise the tag is connected, and a TagReaderSession tries
 * PPSE first, then each CardApplet AID in declared order, and its card data goes to the listener.
 * The listener is cast to ServiceCallbackHandler for every outcome, and any exception is reported
 * as onCardReadFail.
 */
package app.cards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import pelriren.masterpass.management.CardReaderManager.ServiceCallbackHandler;
import pelriren.masterpass.util.InternalErrorCodes;

public class NfcTagReader implements NfcAdapter.ReaderCallback, NfcCallbacks {
    public static final IntentFilter[] TECH_FILTERS = {
            new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
    };
    public static final String[][] TECH_LISTS = {{IsoDep.class.getName()}};

    public Marker listener;

    public IsoDep isoDep;

    public void startNfcDispatch(Activity activity) {
        if (activity != null) {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
            // Reader mode polls only NFC-A and NFC-B, skips the NDEF check and silences platform
            // sounds; it is skipped for a destroyed activity or a device without NFC.
            if (nfcAdapter != null && !activity.isDestroyed()) {
                nfcAdapter.enableReaderMode(activity, this,
                        NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
                                | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS,
                        null);
            }
            // Foreground dispatch is set up whether or not reader mode was enabled; any failure
            // here is only printed.
            try {
                PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
                nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
                if (nfcAdapter != null && !activity.isDestroyed()) {
                    nfcAdapter.enableForegroundDispatch(activity, pendingIntent, TECH_FILTERS, TECH_LISTS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onTagDiscovered(Tag tag) {
        try {
            String[] tagTechList = tag.getTechList();
            boolean isIsoDep = false;
            // getTechList yields technology class names, matched case-insensitively against the
            // IsoDep class name.
            for (String tech : tagTechList) {
                if (tech.equalsIgnoreCase(IsoDep.class.getName())) {
                    isIsoDep = true;
                    break;
                }
            }
            if (!isIsoDep) {
                ServiceCallbackHandler sch = (ServiceCallbackHandler) listener;
                pelriren.masterpass.response.InternalError e = new pelriren.masterpass.response.InternalError();
                InternalErrorCodes errorCode = InternalErrorCodes.E017;
                e.setErrorCode(errorCode.getName());
                e.setErrorDesc(errorCode.getValue());
                sch.outer.client.onInternalError(e);
                return;
            }
            isoDep = IsoDep.get(tag);
            if (isoDep != null) {
                isoDep.connect();
                // 15000 ms is the transceive timeout for every command the session sends.
                isoDep.setTimeout(15000);
                TagReaderSession session = new TagReaderSession(this);
                boolean isReadSuccess = session.tryPpse();
                if (!isReadSuccess) {
                    // Fall back to selecting the known application ids one by one
                    outer:
                    for (CardApplet applet : CardApplet.values()) {
                        for (byte[] aid : applet.aids) {
                            isReadSuccess = session.trySelect(aid, applet.mode);
                            // The labeled break stops both loops at the first AID that selects
                            // successfully.
                            if (isReadSuccess) break outer;
                        }
                    }
                }
                // cardData is passed on whether or not PPSE or any AID read succeeded.
                CardData cardData = session.cardData;
                ServiceCallbackHandler sch = (ServiceCallbackHandler) listener;
                sch.onCardDataRead(cardData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ServiceCallbackHandler sch = (ServiceCallbackHandler) listener;
            sch.outer.client.onCardReadFail();
        } finally {
            // Closing in finally releases the connection after success, the E017 return or an
            // exception; close errors are ignored.
            if (isoDep != null) {
                try {
                    isoDep.close();
                } catch (Exception ignored) {
                }
            }
        }
    }


}
