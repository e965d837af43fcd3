/*
 * Bundles an outbound flight, a return flight, their two int class values, the passenger details,
 * the price and the payment result into one Serializable object. There are two ways to build it.
 * The no-arg constructor leaves every reference null and both ints at 0, so fields are filled one
 * by one through the setters. The full constructor sets all seven fields in one step.
 */
package quarotia.com.shared.model;

import java.io.Serializable;

public class FlightDomesticTicketWrapper implements Serializable {
    private Flight fromFlight;

    /**
     * Stays null unless set, through the full constructor or setReturnFlight. Readers must allow
     * for that.
     */
    private Flight returnFlight;

    private FlightPassengerInfoWrapper passengerInfoWrapper;

    private FlightPrice flightPrice;

    /**
     * An int paired with fromFlight, as returnClass is with returnFlight. It is 0 when never set,
     * and nothing here checks its range or its match to the flight.
     */
    private int fromClass;

    private int returnClass;

    private FlightPaymentResult paymentResult;

    public FlightDomesticTicketWrapper() {
    }

    public FlightPrice getFlightPrice() {
        return flightPrice;
    }

    public int getFromClass() {
        return fromClass;
    }

    public Flight getFromFlight() {
        return fromFlight;
    }

    public FlightPassengerInfoWrapper getPassengerInfoWrapper() {
        return passengerInfoWrapper;
    }

    public FlightPaymentResult getPaymentResult() {
        return paymentResult;
    }

    public int getReturnClass() {
        return returnClass;
    }

    public Flight getReturnFlight() {
        return returnFlight;
    }

    public void setFlightPrice(FlightPrice flightPrice) {
        this.flightPrice = flightPrice;
    }

    public void setFromClass(int fromClass) {
        this.fromClass = fromClass;
    }

    public void setFromFlight(Flight fromFlight) {
        this.fromFlight = fromFlight;
    }

    public void setPassengerInfoWrapper(FlightPassengerInfoWrapper passengerInfoWrapper) {
        this.passengerInfoWrapper = passengerInfoWrapper;
    }

    public void setPaymentResult(FlightPaymentResult paymentResult) {
        this.paymentResult = paymentResult;
    }

    public void setReturnClass(int returnClass) {
        this.returnClass = returnClass;
    }

    public void setReturnFlight(Flight returnFlight) {
        this.returnFlight = returnFlight;
    }

    /**
     * Assigns all seven values as given, with no copying or validation. Null flights and any int
     * values are accepted.
     */
    public FlightDomesticTicketWrapper(Flight fromFlight, Flight returnFlight, FlightPassengerInfoWrapper passengerInfoWrapper, FlightPrice flightPrice, int fromClass, int returnClass, FlightPaymentResult paymentResult) {
        this.fromFlight = fromFlight;
        this.returnFlight = returnFlight;
        this.passengerInfoWrapper = passengerInfoWrapper;
        this.flightPrice = flightPrice;
        this.fromClass = fromClass;
        this.returnClass = returnClass;
        this.paymentResult = paymentResult;
    }
}
