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
    public Boolean canSelectSeat;
    public Boolean canUseBusinessLounge;
    public MealInfo mealInfo;
    public MileInfo mileInfo;
    public OnlineCheckIn brandedFareOnlineCheckIn;
    public PassengerBaggage totalBaggage;
    public PassengerBaggage totalCabinBaggage;
    public List<TypeValueModel<String, PassengerBaggage>> personalBaggage;
    public List<BrandedFarePolicy> policies;
    public List<TypeValueModel<String, FlightPassengerPrice>> passengerPrices;
    public FlightPassengerPrice totalPrice;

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
