package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.BusPassengersForTerms;
import java.util.ArrayList;
import java.util.List;

/** Asks for a legal text (documentType) for the given passengers and payment type. */
public class BusTermsOfUseRequest {
    public String documentType;
    public String paymentTypeName;
    public List<BusPassengersForTerms> busPassengers = new ArrayList<>();
}
