/*
 * Begin-transaction reply: the beginTransactionCode, payment choices, and a nested Response with
 * travellers, check-in and check-out times, handicaps, service notes and tax information.
 */
package com.cytavex.androidside.domain.model.hotel;

import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.hotel.Traveller;
import java.util.List;

public class HotelBeginTransanctionResponse {
    public String beginTransactionCode;
    public List<PaymentOption> paymentOptions;
    public Response response;
    public HotelPaymentConfig hotelPaymentConfig;

    public boolean displayCouponCodeInput;
    /**
     * A second payment list, typed with this package's PaymentOptions, separate from
     * paymentOptions above, which uses the entity PaymentOption.
     */
    public List<PaymentOptions> hotelPaymentOptions;

    public static class Response {
        public List<Traveller> travellers;
        public String checkInTime;
        public String checkOutTime;
        public List<HotelOffersHandicap> handicaps;
        public List<Service> services;
        public TaxInformation taxInformation;
    }

    public static class Service {
        public String facilityNotes;
    }

    public static class TaxInformation {
        public AccommodationTaxInformation accommodationTaxInformation;
    }

    public static class HotelPaymentConfig {
        public boolean ForcePayAtHotelMobile;
    }
}
