package app.cards;

/**
 * Told the card that the camera scanned.
 */
public interface RequestMarker
{
    void onCardScanned(String cardNumber, String cardholder, String expireDate);
}
