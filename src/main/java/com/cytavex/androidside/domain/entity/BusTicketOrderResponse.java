/*
 * Holds one bus order as plain public fields: route, departure, price and currency, used coupon,
 * partner and the order's tickets. consumerId and price are boxed, so they may be null and need a
 * check before unboxing.
 */
package com.cytavex.androidside.domain.entity;

public class BusTicketOrderResponse {
    public String orderCode;
    public String origin;
    public String destination;
    public String departure;
    public VoucherModel usedCoupon;
    public String title;
    public long journeyId;
    public Integer consumerId;
    public String currency;
    public Double price;
    public String infoText;
    public String brandedFareName;
    public boolean isOrderCancellable;
    public boolean hasDynamicCancellation;
    public com.cytavex.androidside.domain.entity.campaign.Partner partner;
    public java.util.List<BusTicket> tickets;
}
