package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * An extra offered at checkout (travel insurance, priority VIP support, airport transfer): its
 * partner and code, the texts of its details (data), and its price per passenger plus an
 * additional price.
 */
public class UpsellOffer {
    public String partnerCode;
    public String code;
    public List<KeyValueModel<String>> data;
    public List<TypeValueModel<String, Double>> passengerPrices;
    public Double additionalPrice;
}
