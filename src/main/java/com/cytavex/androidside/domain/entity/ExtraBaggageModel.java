/*
 * Holds one passenger's extra baggage choice for the outbound leg and, in the return fields, for
 * the return leg: the options on offer, the cabin baggage item, and the amounts and prices
 * selected. Each selected value is a double that stays zero until something sets it, and the
 * option lists stay null until filled.
 */
package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * The extra baggage choice of one passenger on the checkout page.
 */
public class ExtraBaggageModel {
    public String type;
    public int order;
    public String imageUrl;
    public String returnImageUrl;
    public String originLocationName;
    public String destinationLocationName;
    public PassengerBaggage baggage;
    public PassengerBaggage returnBaggage;
    public List<ExtraBaggageItemModel> baggageOptions;
    public List<ExtraBaggageItemModel> returnBaggageOptions;
    public ExtraBaggageItemModel cabinBaggage;
    public ExtraBaggageItemModel returnCabinBaggage;
    public boolean hasDepartureCabinBaggage;
    public boolean hasReturnCabinBaggage;
    public double selectedBaggageAmount;
    public double selectedBaggagePrice;
    public double selectedReturnBaggageAmount;
    public double selectedReturnBaggagePrice;
    public double selectedCabinBaggagePrice;
    public double selectedReturnCabinBaggagePrice;
}
