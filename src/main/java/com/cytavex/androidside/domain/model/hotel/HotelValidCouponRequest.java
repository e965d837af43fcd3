/*
 * Mutable request body made of stay dates, a hotel id, a minimum amount, a page string and a
 * nested passenger count of adults plus a child list.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelValidCouponRequest {
    public String checkInDate;
    public String checkOutDate;
    public Integer hotelId;
    public int minAmount;
    public String page;
    /**
     * Created with the request so callers can set adult and child directly; child itself starts
     * null.
     */
    public Passengers passengers = new Passengers();

    public static class Passengers {
        public int adult;
        public List<Integer> child;
    }
}
