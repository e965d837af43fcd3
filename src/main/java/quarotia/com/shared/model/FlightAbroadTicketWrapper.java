/*
 * Groups the four pieces of one abroad booking into a single Serializable object: the flight, the
 * passenger details, the price and the payment result. The constructor sets all four at once, and
 * each setter replaces one of them afterwards.
 */
package quarotia.com.shared.model;

import java.io.Serializable;

public class FlightAbroadTicketWrapper implements Serializable {
    private FlightAbroad flightAbroad;

    private FlightPassengerInfoWrapper passengerInfoWrapper;

    private FlightPrice price;

    /**
     * The payment outcome is carried next to the booking data. Nothing here links it to the price.
     */
    private FlightPaymentResult paymentResult;

    /**
     * Stores the four references as passed, without copies or null checks, so later changes to
     * those objects show through the getters.
     */
    public FlightAbroadTicketWrapper(FlightAbroad flightAbroad, FlightPassengerInfoWrapper passengerInfoWrapper, FlightPrice price, FlightPaymentResult paymentResult) {
        this.flightAbroad = flightAbroad;
        this.passengerInfoWrapper = passengerInfoWrapper;
        this.price = price;
        this.paymentResult = paymentResult;
    }

    public FlightAbroad getFlightAbroad() {
        return flightAbroad;
    }

    public FlightPassengerInfoWrapper getPassengerInfoWrapper() {
        return passengerInfoWrapper;
    }

    public FlightPaymentResult getPaymentResult() {
        return paymentResult;
    }

    public FlightPrice getPrice() {
        return price;
    }

    public void setFlightAbroad(FlightAbroad flightAbroad) {
        this.flightAbroad = flightAbroad;
    }

    public void setPassengerInfoWrapper(FlightPassengerInfoWrapper passengerInfoWrapper) {
        this.passengerInfoWrapper = passengerInfoWrapper;
    }

    public void setPaymentResult(FlightPaymentResult paymentResult) {
        this.paymentResult = paymentResult;
    }

    public void setPrice(FlightPrice price) {
        this.price = price;
    }
}
