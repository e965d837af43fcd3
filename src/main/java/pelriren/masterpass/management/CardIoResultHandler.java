package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.cardIO.MasterPassCardIOListener;

import app.cards.RequestMarker;

/**
 * Receives card scan results.
 *
 * <p>This handler puts the scanned card number into the card number
 * field and passes the other scan values to the
 * provided {@link MasterPassCardIOListener}.</p>
 */
public class CardIoResultHandler implements RequestMarker {
    /**
     * The scanned card number goes only into this field, never to the listener.
     */
    public final MasterPassManager session;
    public final MasterPassEditText cardNumberField;
    public final MasterPassCardIOListener cardIoListener;

    /**
     * Constructs a new {@code CardIoResultHandler}.
     *
     * @param session         the {@link MasterPassManager} session instance
     * @param cardNumberField the {@link MasterPassEditText} used for card number input
     * @param cardIoListener  the listener to notify on successful scan
     */
    public CardIoResultHandler(MasterPassManager session, MasterPassEditText cardNumberField, MasterPassCardIOListener cardIoListener) {
        this.session = session;
        this.cardNumberField = cardNumberField;
        this.cardIoListener = cardIoListener;
    }

    /**
     * Called when a card is scanned.
     *
     * <p>Sets the scanned card number into the provided {@link MasterPassEditText},
     * passes the other values to the {@link MasterPassCardIOListener}
     * and clears {@link MasterPassManager#service}.</p>
     *
     * @param cardNumber the scanned card number
     * @param cardholder the scanned cardholder value
     * @param expireDate the scanned expiry value
     */
    @Override
    public void onCardScanned(String cardNumber, String cardholder, String expireDate) {
        // The field is filled before the listener is told, so the listener can already read the
        // number from it. The static service is cleared last, after the listener returns.
        session.textHelper.setText(cardNumberField, cardNumber);
        cardIoListener.onSuccess(cardholder, expireDate);
        MasterPassManager.service = null;
    }
}
