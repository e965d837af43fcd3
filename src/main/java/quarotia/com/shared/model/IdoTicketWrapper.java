/*
 * Gathers into one Serializable holder a map of counts keyed by String, two IdoSegment objects
 * (fromSegment and returnSegment) with an IdoPrice for each, an IdoPassengerInfoWrapper and an
 * IdoPaymentResult. It does no work of its own: callers set fields one at a time or all at once
 * through the seven-argument constructor, and IdoTicketContainer stores it next to a pnr.
 */
package quarotia.com.shared.model;

import java.io.Serializable;
import java.util.HashMap;

public class IdoTicketWrapper implements Serializable{

    private HashMap<String, Integer> passengerCounts;
    private IdoSegment fromSegment;
    private IdoSegment returnSegment;
    private IdoPrice fromPrice;
    private IdoPrice returnPrice;
    private IdoPassengerInfoWrapper passengerInfoWrapper;
    private IdoPaymentResult paymentResult;

    /**
     * Leaves every field null, so each getter returns null until its setter runs.
     */
    public IdoTicketWrapper() {
    }

    public IdoPrice getFromPrice() {
        return fromPrice;
    }

    public IdoSegment getFromSegment() {
        return fromSegment;
    }

    public HashMap<String, Integer> getPassengerCounts() {
        return passengerCounts;
    }

    public IdoPassengerInfoWrapper getPassengerInfoWrapper() {
        return passengerInfoWrapper;
    }

    public IdoPaymentResult getPaymentResult() {
        return paymentResult;
    }

    public IdoPrice getReturnPrice() {
        return returnPrice;
    }

    public IdoSegment getReturnSegment() {
        return returnSegment;
    }

    public void setFromPrice(IdoPrice fromPrice) {
        this.fromPrice = fromPrice;
    }

    public void setFromSegment(IdoSegment fromSegment) {
        this.fromSegment = fromSegment;
    }

    public void setPassengerCounts(HashMap<String, Integer> passengerCounts) {
        this.passengerCounts = passengerCounts;
    }

    public void setPassengerInfoWrapper(IdoPassengerInfoWrapper passengerInfoWrapper) {
        this.passengerInfoWrapper = passengerInfoWrapper;
    }

    public void setPaymentResult(IdoPaymentResult paymentResult) {
        this.paymentResult = paymentResult;
    }

    public void setReturnPrice(IdoPrice returnPrice) {
        this.returnPrice = returnPrice;
    }

    public void setReturnSegment(IdoSegment returnSegment) {
        this.returnSegment = returnSegment;
    }

    /**
     * Stores each argument as the same reference, so later changes to the passed map, segments or
     * prices show through this wrapper. Arguments come in the order the fields are declared, and
     * none is checked for null.
     */
    public IdoTicketWrapper(HashMap<String, Integer> passengerCounts, IdoSegment fromSegment, IdoSegment returnSegment, IdoPrice fromPrice, IdoPrice returnPrice, IdoPassengerInfoWrapper passengerInfoWrapper, IdoPaymentResult paymentResult) {
        this.passengerCounts = passengerCounts;
        this.fromSegment = fromSegment;
        this.returnSegment = returnSegment;
        this.fromPrice = fromPrice;
        this.returnPrice = returnPrice;
        this.passengerInfoWrapper = passengerInfoWrapper;
        this.paymentResult = paymentResult;
    }
}
