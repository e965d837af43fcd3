/*
 * Carries five card values as plain Strings, set either through the no-argument constructor and
 * setters or all at once through the five-argument constructor. Nothing checks format, length or
 * range, so a value such as month "13" or an empty number is stored as given.
 */
package quarotia.com.shared.model;

import java.io.Serializable;

public class CreditCard implements Serializable{
    private String cardNo;
    private String cardOwner;
    private String cardCCV;
    private String cardMonth;
    private String cardYear;

    public CreditCard() {
    }

    public String getCardCCV() {
        return cardCCV;
    }

    public String getCardMonth() {
        return cardMonth;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public String getCardYear() {
        return cardYear;
    }

    public void setCardCCV(String cardCCV) {
        this.cardCCV = cardCCV;
    }

    public void setCardMonth(String cardMonth) {
        this.cardMonth = cardMonth;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardOwner(String cardOwner) {
        this.cardOwner = cardOwner;
    }

    public void setCardYear(String cardYear) {
        this.cardYear = cardYear;
    }

    /**
     * Arguments follow field order: number, owner, CCV, month, year.
     */
    public CreditCard(String cardNo, String cardOwner, String cardCCV, String cardMonth, String cardYear) {
        this.cardNo = cardNo;
        this.cardOwner = cardOwner;
        this.cardCCV = cardCCV;
        this.cardMonth = cardMonth;
        this.cardYear = cardYear;
    }

}
