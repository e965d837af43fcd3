package com.cytavex.androidside.domain.entity;

/**
 * The cross-sell banner of a journey list: hotels at the destination or rental cars. The list
 * shows a copy of it for each kind (type), at the places its show rule gives.
 */
public class ListBannerResponseModel {

    public enum Type {
        HOTEL_TYPE,
        CAR_TYPE
    }

    /**
     * Where the banner goes in the list: first after start - 1 rows, then every repeat rows.
     */
    public static class ShowRule {
        public int start;
        public int repeat;
        public boolean show;

        public int getStart() {
            return start;
        }

        public int getRepeat() {
            return repeat;
        }

        public boolean isShow() {
            return show;
        }
    }

    public HotelCrossSellBannerInfo hotelCrossSellBannerInfo;
    public ListBannerVehicleModel listBannerVehicleModel;
    public Type type;

    public ListBannerResponseModel copy(Type type) {
        ListBannerResponseModel copy = new ListBannerResponseModel();
        copy.hotelCrossSellBannerInfo = hotelCrossSellBannerInfo;
        copy.listBannerVehicleModel = listBannerVehicleModel;
        copy.type = type;
        return copy;
    }
}
