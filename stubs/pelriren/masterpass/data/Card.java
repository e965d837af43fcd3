/*
 * Holds one card's number, CVV, holder name and expiry month and year, each set and read as given.
 */
package pelriren.masterpass.data;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: a card as given at registration.
 */
public class Card {
    public String cardholderName;
    public int expiryMonth;
    public int expiryYear;

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(int expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(int expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String cardNumber;
    public String cvv;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCvv() {
        return cvv;
    }
}
