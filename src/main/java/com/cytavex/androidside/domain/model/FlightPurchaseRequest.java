/*
 * Everything a flight purchase sends: the allocation code, passengers, billing details, payment
 * with installment count and terminal, coupon, a contact consent flag, success and fail return
 * addresses, and upsell products with their parameters.
 */
package com.cytavex.androidside.domain.model;

import java.util.List;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.FlightPurchasePayment;

/**
 * Request of flight/purchase.
 */
public class FlightPurchaseRequest {
    public String allocationCode;
    public List<Passenger> passengers;
    public BillingInformation billingInformation;
    public FlightPurchasePayment payment;
    public int installmentCount;
    public long terminalId;
    public String couponCode;
    public boolean canUseContactInformation;
    public String successUri;
    public String failUri;
    public List<String> upsellProducts;
    public MuttasUpsellParam upsellParams;
}
