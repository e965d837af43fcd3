/*
 * One rental car of the banner, kept as public fields. Each field except isEmpty has a getter that
 * returns it unchanged, and only locationName also has a setter.
 */
package com.cytavex.androidside.domain.entity;

/**
 * One rental car of the cross-sell banner; an empty item (isEmpty) stands for the title cell.
 */
public class ListBannerVehicleItemModel {
    public String vehicleName;
    public String fuelType;
    public String transmissionType;
    public String vehicleImageUrl;
    public double price;
    public String locationName;
    /**
     * isEmpty has no getter, so a reader uses the field directly to tell the title cell from a
     * car.
     */
    public boolean isEmpty;

    public String getVehicleName() {
        return vehicleName;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public String getVehicleImageUrl() {
        return vehicleImageUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
