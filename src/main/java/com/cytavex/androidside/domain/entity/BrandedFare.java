/*
 * Holds one branded fare of a flight as plain public fields, with three small nested holders for
 * meal, mile and online check-in data. The copy constructor gives a second fare that starts with
 * the same field values.
 */
package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * A branded fare of a flight: what the fare includes, its policies and its price.
 */
public class BrandedFare {
    public String brandName;
    public String brandedFareCode;
    public String departureDate;
    public String backgroundColor;
    public int index;
    public boolean airportCheckIn;
    public boolean isEntertainment;
    public boolean xLegSeat;
    /**
     * These two are boxed Booleans, unlike the primitive flags above, so they can be null and need
     * a null check before unboxing.
     */
    public Boolean canSelectSeat;
    public Boolean canUseBusinessLounge;
    public MealInfo mealInfo;
    public MileInfo mileInfo;
    public OnlineCheckIn brandedFareOnlineCheckIn;
    public PassengerBaggage totalBaggage;
    public PassengerBaggage totalCabinBaggage;
    /**
     * Each entry pairs a String type with its baggage; passengerPrices below has the same shape,
     * holding prices.
     */
    public List<TypeValueModel<String, PassengerBaggage>> personalBaggage;
    public List<BrandedFarePolicy> policies;
    public List<TypeValueModel<String, FlightPassengerPrice>> passengerPrices;
    public FlightPassengerPrice totalPrice;

    /**
     * Leaves every field at its default: null for objects and lists, 0 for index, false for the
     * flags.
     */
    public BrandedFare() {
    }

    /** A copy of the fare's own fields, e.g. of a fare a passenger bought. */
    public BrandedFare(BrandedFare fare) {
        // Each assignment copies a reference, so the nested info objects and the three lists stay
        // shared with the source fare. For example, adding to copy.policies also changes
        // fare.policies. A null fare throws NullPointerException here.
        brandName = fare.brandName;
        brandedFareCode = fare.brandedFareCode;
        departureDate = fare.departureDate;
        backgroundColor = fare.backgroundColor;
        index = fare.index;
        airportCheckIn = fare.airportCheckIn;
        isEntertainment = fare.isEntertainment;
        xLegSeat = fare.xLegSeat;
        canSelectSeat = fare.canSelectSeat;
        canUseBusinessLounge = fare.canUseBusinessLounge;
        mealInfo = fare.mealInfo;
        mileInfo = fare.mileInfo;
        brandedFareOnlineCheckIn = fare.brandedFareOnlineCheckIn;
        totalBaggage = fare.totalBaggage;
        totalCabinBaggage = fare.totalCabinBaggage;
        personalBaggage = fare.personalBaggage;
        policies = fare.policies;
        passengerPrices = fare.passengerPrices;
        totalPrice = fare.totalPrice;
    }

    public static class MealInfo {
        public String mealName;
    }

    public static class MileInfo {
        public Boolean hasMile;
        public Double amount;
    }

    public static class OnlineCheckIn {
        public boolean hasOnlineCheckIn;
        public boolean isDescription;
    }
}
