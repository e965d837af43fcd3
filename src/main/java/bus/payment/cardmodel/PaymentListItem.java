/*
 * Holds one row of a payment option list: either a plain title or a Masterpass card with a
 * secondary title, plus a selection flag.
 */
package bus.payment.cardmodel;

import pelriren.masterpass.data.MasterPassCard;

public class PaymentListItem {

    public String title;
    
    public String secondaryTitle;
    
    public MasterPassCard masterPassCard;
    
    public boolean isSelected;
    
    public PaymentListItem(String title) {
        this.title = title;
    }
    
    public PaymentListItem(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }
    
    /**
     * Card rows leave title null; CreditCardOptionAdapter tells row kinds apart by which fields
     * are non-null.
     */
    public PaymentListItem(MasterPassCard card, String secondaryTitle) {

        this.secondaryTitle = secondaryTitle;
        this.masterPassCard = card;
    }

    public PaymentListItem(MasterPassCard card, String secondaryTitle, boolean isSelected) {

        this.secondaryTitle = secondaryTitle;
        this.masterPassCard = card;
        this.isSelected = isSelected;
    }
}
