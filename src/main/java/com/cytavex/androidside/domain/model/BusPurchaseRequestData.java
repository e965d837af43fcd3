package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.BusPurchasePassenger;
import com.cytavex.androidside.domain.entity.BusPurchasePayment;
import java.util.List;

/** Body of bus/purchase: passengers, payment, coupon, upsells and the 3-D Secure return addresses. */
public class BusPurchaseRequestData {
    public String successUri;
    public String failUri;
    public List<BusPurchasePassenger> passengers;
    public String couponCode;
    public BusPurchasePayment payment;
    public List<String> upsellProducts;
    public Long terminalId;
    public int installmentCount;
    public boolean applyModifiers;
    public boolean canUseContactInformation;
}
