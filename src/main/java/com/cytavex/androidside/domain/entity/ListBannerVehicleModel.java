/*
 * Holds the car rental banner: a campaign flag, the show rule, the cars and three link texts. The
 * getters return the fields unchanged, so a null vehicles list or show rule reaches callers as
 * null.
 */
package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * Rental cars offered at the destination of the searched journey, with the link to their search.
 */
public class ListBannerVehicleModel {
    public boolean carRentCampaignActive;
    public ListBannerResponseModel.ShowRule showRule;
    public List<ListBannerVehicleItemModel> vehicles;
    public String baseLink;
    public String searchLink;
    public String utmBanner;

    public boolean isCarRentCampaignActive() {
        return carRentCampaignActive;
    }

    public ListBannerResponseModel.ShowRule getShowRule() {
        return showRule;
    }

    public List<ListBannerVehicleItemModel> getVehicles() {
        return vehicles;
    }

    public String getBaseLink() {
        return baseLink;
    }

    public String getSearchLink() {
        return searchLink;
    }

    public String getUtmBanner() {
        return utmBanner;
    }
}
