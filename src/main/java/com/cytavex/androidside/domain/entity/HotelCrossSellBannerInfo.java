/*
 * Holds the hotel cross-sell data: whether the campaign is active, the show rule that places the
 * banner in the list, the hotels, the location ids and name, and the adult and night counts. Each
 * getter returns its public field unchanged, so nothing here copies the lists or replaces a null.
 */
package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * Hotels offered at the destination of the searched journey.
 */
public class HotelCrossSellBannerInfo {
    public boolean hotelCampaignActive;
    public ListBannerResponseModel.ShowRule showRule;
    public List<ListBannerHotelItemModel> hotels;
    public List<Integer> locationIds;
    public String locationName;
    public int adultCount;
    public int nightCount;

    public boolean isHotelCampaignActive() {
        return hotelCampaignActive;
    }

    public ListBannerResponseModel.ShowRule getShowRule() {
        return showRule;
    }

    public List<ListBannerHotelItemModel> getHotels() {
        return hotels;
    }

    public List<Integer> getLocationIds() {
        return locationIds;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public int getNightCount() {
        return nightCount;
    }
}
