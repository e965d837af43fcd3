package pelriren.masterpass.nfc;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.NfcReaderResult;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: told a card read over NFC.
 */
public interface MasterPassNfcReaderListener {
    void onCardReadSuccess(NfcReaderResult result);

    void onInternalError(InternalError error);
}
