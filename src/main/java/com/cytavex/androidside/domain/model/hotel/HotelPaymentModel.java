/*
 * Hotel payment body: billing data, travellers, offer and beginTransactionCode, the payment
 * itself, installment count, coupon, reservation note, success and fail URIs, and whether contact
 * information may be reused.
 */
package com.cytavex.androidside.domain.model.hotel;

import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.hotel.Traveller;
import java.util.List;

public class HotelPaymentModel {
    public BillingInformation billingInformation;
    public boolean canUseContactInformation;
    public String couponCode;
    public String failUri;
    public String successUri;
    public int installmentCount;
    public String offerId;
    public HotelPayment payment;
    public String reservationNote;
    public List<Traveller> travellers;
    public String beginTransactionCode;
}
