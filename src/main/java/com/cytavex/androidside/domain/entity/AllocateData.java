package com.cytavex.androidside.domain.entity;

import java.util.List;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;

/**
 * Answer of flight/allocateflight and flight/getallocation: the allocation, the journey, the picked branded fares and the payment terms.
 */
public class AllocateData {
    public Allocation allocation;
    public FlightJourney journey;
    public FlightJourneyRequestData request;
    public List<KeyValueModelTwoType<String, BrandedFare>> selectedBrandedFares;
    public List<PaymentOption> availableTerminals;
    public AllocateDataPaymentOption paymentOption;
    public Boolean hasLoyaltyProgram;
    public boolean showInstallmentOptions;
}
