package com.cytavex.androidside.domain.entity;

import java.util.ArrayList;
import java.util.List;

/** A bus journey as the search returns it. */
public class GaldaVik {
    public long id;
    public Journey journey;
    public long partnerId;
    public String partnerName;
    public String busType;
    public String busTypeName;
    public Integer availableSeats;
    public Integer rank;
    public String originLocation;
    public String destinationLocation;
    public int openOffset;
    public int changeOffset;
    public int cancellationOffset;
    public boolean hasGenderSelection;
    public boolean hasSeatSelectionDetail;
    public boolean disableSingleSeatSelection;
    public boolean displayCouponCode;
    public boolean hasBusShuttle;
    public boolean hasDynamicPricing;
    // Passenger data the partner requires for this journey.
    public boolean disableSalesWithoutGovId;
    public boolean disableSalesWithoutDateOfBirth;
    public boolean allowSalesForeignPassenger;
    public boolean isDisableSalesWithoutHesCode;
    public List<BusFeature> features = new ArrayList<>();
    public List<GaldaVikBrandedFares> brandedFaresForDetail = new ArrayList<>();

    // Filled in by the checkout when the journey is bought.
    public boolean isUpsellActive;
    public String orderCode;
    public String orderStatus;
    public String posStatus;
}
