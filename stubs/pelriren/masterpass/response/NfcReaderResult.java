package pelriren.masterpass.response;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: a card read over NFC.
 */
public class NfcReaderResult {
    public pelriren.masterpass.attributes.MasterPassEditText cardNumber;
    public pelriren.masterpass.util.CardType cardType;
    public int expireMonth;
    public int expireYear;
    public String issuerIdentificationNumber;

    public pelriren.masterpass.attributes.MasterPassEditText getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(pelriren.masterpass.attributes.MasterPassEditText cardNumber) {
        this.cardNumber = cardNumber;
    }

    public pelriren.masterpass.util.CardType getCardType() {
        return cardType;
    }

    public void setCardType(pelriren.masterpass.util.CardType cardType) {
        this.cardType = cardType;
    }

    public int getExpireMonth() {
        return expireMonth;
    }

    public void setExpireMonth(int expireMonth) {
        this.expireMonth = expireMonth;
    }

    public int getExpireYear() {
        return expireYear;
    }

    public void setExpireYear(int expireYear) {
        this.expireYear = expireYear;
    }

    public String getIssuerIdentificationNumber() {
        return issuerIdentificationNumber;
    }

    public void setIssuerIdentificationNumber(String issuerIdentificationNumber) {
        this.issuerIdentificationNumber = issuerIdentificationNumber;
    }
}
