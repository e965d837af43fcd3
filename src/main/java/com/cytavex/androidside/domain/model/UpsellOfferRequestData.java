package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.PassengerCount;
import com.cytavex.androidside.domain.entity.PassengerSeat;

import java.util.List;

/**
 * Asks for the extras offered with a checkout: the product ("Bus", "Flight"), the journey or
 * allocation it is for, the passengers by type and, for bus, their seats and prices.
 */
public class UpsellOfferRequestData {
    public String productType;
    public String referenceCode;
    public List<PassengerCount> passengerCounts;
    public String campaignCode;
    public List<PassengerSeat> passengerSeats;

    public UpsellOfferRequestData(String productType, String referenceCode, List<PassengerCount> passengerCounts) {
        this.productType = productType;
        this.referenceCode = referenceCode;
        this.passengerCounts = passengerCounts;
    }

    public UpsellOfferRequestData(String productType, String referenceCode, List<PassengerCount> passengerCounts, String campaignCode, List<PassengerSeat> passengerSeats) {
        this(productType, referenceCode, passengerCounts);
        this.campaignCode = campaignCode;
        this.passengerSeats = passengerSeats;
    }
}
