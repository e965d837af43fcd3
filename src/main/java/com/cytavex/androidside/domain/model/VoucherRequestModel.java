/*
 * Coupon request sending the code with the journey id as a string, branded fare code, contact
 * email, phone and passengers.
 */
package com.cytavex.androidside.domain.model;

import java.util.List;

import com.cytavex.androidside.domain.entity.Passenger;

public class VoucherRequestModel {
    public String couponCode;
    public String journeyId;
    public String brandedFareCode;
    public String email;
    public String phone;
    public List<Passenger> passengers;
}
