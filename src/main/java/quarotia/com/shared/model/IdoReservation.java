/*
 * Holds a pnrNo, a pnrKod and a PaymentRules object together as a plain Serializable value with no
 * JSON annotations.
 */
package quarotia.com.shared.model;

import java.io.Serializable;

public class IdoReservation implements Serializable{
    private String pnrNo;
    private String pnrKod;
    private PaymentRules paymentRules;

    /**
     * The only constructor needs all three values and stores them as passed, with no null check;
     * the setters can replace each one later.
     */
    public IdoReservation(String pnrNo, String pnrKod, PaymentRules paymentRules) {
        this.pnrNo = pnrNo;
        this.pnrKod = pnrKod;
        this.paymentRules = paymentRules;
    }

    public PaymentRules getPaymentRules() {
        return paymentRules;
    }

    public String getPnrKod() {
        return pnrKod;
    }

    public String getPnrNo() {
        return pnrNo;
    }

    public void setPaymentRules(PaymentRules paymentRules) {
        this.paymentRules = paymentRules;
    }

    public void setPnrKod(String pnrKod) {
        this.pnrKod = pnrKod;
    }

    public void setPnrNo(String pnrNo) {
        this.pnrNo = pnrNo;
    }
}
