/*
 * Gson model of a payment order: ids, installment count, price and currency, codes and creation
 * time.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

public class OrderModel {
    /**
     * The ids and counts are primitive longs, so each reads as 0 when missing.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("terminalId")
    public long terminalId;
    @SerializedName("installmentCount")
    public long installmentCount;
    @SerializedName("price")
    public double price;
    @SerializedName("currency")
    public String currency;
    @SerializedName("buyerId")
    public long buyerId;
    /**
     * consumerId, supportOrder, refundedAmount, posTxCode and posStatusCode are Object, so a JSON
     * number arrives in them as a Double.
     */
    @SerializedName("consumerId")
    public Object consumerId;
    @SerializedName("supportOrder")
    public Object supportOrder;
    @SerializedName("sessionId")
    public long sessionId;
    @SerializedName("refundedAmount")
    public Object refundedAmount;
    @SerializedName("code")
    public String code;
    @SerializedName("posTxCode")
    public Object posTxCode;
    @SerializedName("posStatusCode")
    public Object posStatusCode;
    @SerializedName("creationTime")
    public String creationTime;

}
