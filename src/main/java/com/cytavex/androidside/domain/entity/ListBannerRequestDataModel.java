package com.cytavex.androidside.domain.entity;

/**
 * What the cross-sell banner of a journey list is asked for: hotel and vehicle offers at the destination for the travel dates.
 */
public class ListBannerRequestDataModel {
    public boolean isHotelCrossSell;
    public boolean isVehicleCrossSell;
    public long locationId;
    public String checkInDate;
    public String checkOutDate;
    public HomeRoute homeRoute;
    public int passengerCount;

    public ListBannerRequestDataModel(boolean isHotelCrossSell, boolean isVehicleCrossSell, long locationId, String checkInDate,
                                      String checkOutDate, HomeRoute homeRoute, int passengerCount) {
        this.isHotelCrossSell = isHotelCrossSell;
        this.isVehicleCrossSell = isVehicleCrossSell;
        this.locationId = locationId;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.homeRoute = homeRoute;
        this.passengerCount = passengerCount;
    }

    /**
     * The journey list the banner is shown in.
     */
    public enum HomeRoute {
        BUS, FLIGHT
    }
}
