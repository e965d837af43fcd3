/*
 * Holds one card read: number, applet and read time. Equality and hash use only cardNumber, so an
 * instance with a null number is not equal even to itself.
 */
package app.cards;

import java.util.Date;

public class CardData extends SerializableModel {
    public static final long serialVersionUID = 736740432469989941L;

    public String cardNumber;
    public CardApplet applet;
    public Date readDate;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CardData)
            if (cardNumber != null)
                return cardNumber.equals(((CardData) obj).cardNumber);

        return false;
    }

    @Override
    public int hashCode() {
        return cardNumber != null ? cardNumber.hashCode() : 0;
    }
}
