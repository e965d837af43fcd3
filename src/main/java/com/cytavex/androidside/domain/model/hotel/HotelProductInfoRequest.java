/*
 * Product info request: culture, a product string, and int owner provider and product type.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelProductInfoRequest {
    public String culture;
    public int ownerProvider;
    public String product;
    public int productType;
}
