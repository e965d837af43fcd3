package com.cytavex.androidside.domain.entity;

/**
 * Which banners a journey list asks for: route, product type (1 bus, 2 flight) and date.
 */
public class GetBannersRequestDataModel {
    public String originId;
    public String destinationId;
    public int productType;
    public String date;

    public GetBannersRequestDataModel(String originId, String destinationId, int productType, String date) {
        this.originId = originId;
        this.destinationId = destinationId;
        this.productType = productType;
        this.date = date;
    }
}
