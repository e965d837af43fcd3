package app.analytics;

import android.text.TextUtils;

import com.cytavex.androidside.domain.entity.Banner;
import com.cytavex.androidside.domain.entity.BannerResponse;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.domain.model.hotel.HotelFacilities;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityGeoBasedLocations;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityThemes;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.useinsider.insider.Insider;

import app.model.order.OrderDetails;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;

import app.inapp.o_2;
import app.inapp.u;

import java.util.Date;
import java.util.List;

public final class InsiderEventTracker
{
    //region Properties
    public static String partnerName = "your-partner-name";
    public static String senderID = "";
    //endregion

    //region Enums
    public enum LocationLevel
    {
        //region Enum Values
        country(2),
        region(3),
        city(4),
        location(5);
        //endregion

        //region Constructor(s)
        LocationLevel(int value)
        {
            this.value = value;
        }
        //endregion

        //region Members
        public final int value;
        //endregion
    }
    //endregion

    // Analytics toplanmalı mı?
    public static void trackFunnel(String status, String eventName)
    {
        if (status.equals("Funnel"))
        {
            boolean canTrack = false;
            for (AnalyticsEventType eventType : AnalyticsEventType.values())
            {
                if (eventType.eventName.equals(eventName))
                {
                    canTrack = true;
                    break;
                }
            }

            if (!canTrack) return;

            if (AnalyticsEventType.PURCHASE.eventName.equals(eventName))
                trackPurchase(new String[]{});

            if (AnalyticsEventType.FLIGHT_PURCHASE.eventName.equals(eventName))
                trackPurchase(new String[]{});
        }
    }

    public static void trackHotelSorting(String sortingValue)
    {
        o_2 event = Insider.Instance.tagEvent(
            AnalyticsEventType.HOTEL_APPLY_SORTING.eventName.toLowerCase().replace("-", ""));

        event.a(AnalyticsEventType.HOTEL_SORTING.eventName, sortingValue);
        event.a();
    }

    public static void trackOrder(AnalyticsEventType eventType, OrderDetails orderDetails)
    {
        o_2 event = Insider.Instance.tagEvent(
            eventType.eventName.toLowerCase().replace("-", ""));

        if (!TextFormatter.isNullOrEmpty(orderDetails.departureCity))
            event.a("departure_city", orderDetails.departureCity);

        if (!TextFormatter.isNullOrEmpty(orderDetails.arrivalCity))
            event.a("arrival_city", orderDetails.arrivalCity);

        if (!TextFormatter.isNullOrEmpty(orderDetails.firm))
            event.a("firm", orderDetails.firm);

        if (!TextFormatter.isNullOrEmpty(orderDetails.departureFirm))
            event.a("departure_firm", orderDetails.departureFirm);

        if (!TextFormatter.isNullOrEmpty(orderDetails.returnFirm))
            event.a("return_firm", orderDetails.returnFirm);

        if (!TextFormatter.isNullOrEmpty(orderDetails.travelClass))
            event.a("travel_class", orderDetails.travelClass);

        if (!TextFormatter.isNullOrEmpty(orderDetails.posStatus))
            event.a("pos_status", orderDetails.posStatus);

        if (!TextFormatter.isNullOrEmpty(orderDetails.orderStatus))
            event.a("order_status", orderDetails.orderStatus);

        if (!TextFormatter.isNullOrEmpty(orderDetails.orderCode))
            event.a("order_code", orderDetails.orderCode);

        if (orderDetails.numberOfPassenger != null)
            event.a("number_of_passengers", orderDetails.numberOfPassenger.intValue());

        if (orderDetails.price != null)
            event.a("price", orderDetails.price.intValue());

        if (orderDetails.departureDateTime != null)
        {
            event.a("departure_datetime", orderDetails.departureDateTime);
            if (!eventType.eventName.contains("list"))
                event.a("departure_time", DateHelper.formatDate(orderDetails.departureDateTime, ""));
            event.a("departure_date", DateHelper.formatDate(orderDetails.departureDateTime, "dd.MM.yyyy"));
        }

        if (orderDetails.returnDateTime != null)
        {
            event.a("return_datetime", orderDetails.returnDateTime);
            if (!eventType.eventName.contains("list"))
                event.a("return_time", DateHelper.formatDate(orderDetails.returnDateTime, ""));
            event.a("return_date", DateHelper.formatDate(orderDetails.returnDateTime, "dd.MM.yyyy"));
        }

        if (orderDetails.insuranceBought != null)
            event.a("insurance_bought", orderDetails.insuranceBought.booleanValue());

        if (orderDetails.insuranceAdded != null)
            event.a("insurance_added", orderDetails.insuranceAdded.booleanValue());

        event.a("is_oneway", orderDetails.isOneWay);

        event.a("is_domestic", orderDetails.isDomestic);

        event.a();
    }

    public static void trackEventWithProperty(String property, String eventName, String value)
    {
        o_2 event = Insider.Instance.tagEvent(eventName.toLowerCase().replace("-", ""));

        event.a(property, value);

        event.a();
    }

    public static void trackGaldaVik(GaldaVik journey, AnalyticsEventType eventType, List<Passenger> passengers)
    {
        String departureDate = DateHelper.convertDateFormat(journey.journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy");
        String departureTime = DateHelper.convertIsoToTime(journey.journey.departure);
        Date departureDateTime = eventType == AnalyticsEventType.VIEW_JOURNEYS
            ? DateHelper.parseDate(departureDate, "dd.MM.yyyy")
            : DateHelper.parseDate(journey.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");

        o_2 event = Insider.Instance.tagEvent(
            eventType.eventName.toLowerCase().replace("-", ""));

        event.a("departure_city", journey.originLocation);
        event.a("arrival_city", journey.destinationLocation);
        event.a("departure_date", departureDate);
        event.a("departure_datetime", departureDateTime);

        int price = 0;
        if (passengers != null && !passengers.isEmpty())
        {
            for (Passenger item : passengers)
                price += item.price;
        }

        // Cases follow the ordinals of AnalyticsEventType.
        switch (eventType.ordinal())
        {
            case 1:
                event.a("travel_class", journey.busType);
                event.a("firm", journey.partnerName);
                event.a("departure_time", departureTime);
                break;

            case 2:
                event.a("travel_class", passengers.get(0).type);
                event.a("firm", journey.partnerName);
                event.a("departure_time", departureTime);
                event.a("gender", passengers.get(0).gender.booleanValue());
                event.a("price", (double) price);
                break;

            case 3:
                event.a("travel_class", journey.busType);
                event.a("firm", journey.partnerName);
                event.a("departure_time", departureTime);
                event.a("number_of_passengers", passengers.size());
                event.a("price", journey.journey.internetPrice.doubleValue());
                break;

            case 4:
            case 5:
                event.a("travel_class", journey.busType);
                event.a("firm", journey.partnerName);
                event.a("departure_time", departureTime);
                event.a("number_of_passengers", passengers.size());
                event.a("price", (double) (int) Math.round(journey.journey.internetPrice.doubleValue()));
                event.a("order_code", journey.orderCode);
                event.a(eventType == AnalyticsEventType.CHECKOUT_2
                    ? "insurance_added"
                    : "insurance_bought", journey.isUpsellActive);
                break;

            case 6:
                event.a("travel_class", journey.busType);
                event.a("firm", journey.partnerName);
                event.a("departure_time", departureTime);
                event.a("number_of_passengers", passengers.size());
                event.a("price", (double) (int) Math.round(journey.journey.internetPrice.doubleValue()));
                event.a("order_code", journey.orderCode);
                event.a("order_status", TextUtils.isEmpty(journey.orderStatus) ? "" : journey.orderStatus);
                event.a("pos_status", TextUtils.isEmpty(journey.posStatus) ? "" : journey.posStatus);
                break;
        }

        event.a();
    }

    public static void trackPurchase(String[] cartItems)
    {
        String id = String.valueOf(System.currentTimeMillis());
        String imageUrl = "";
        double price = 1;

        u productInfo = Insider.Instance.createNewProduct(id, "", cartItems, imageUrl, price, "");

        Insider.Instance.itemPurchased(id, productInfo);
    }

    public static void trackHotelFilter(String filterName)
    {
        o_2 event = Insider.Instance.tagEvent(
            AnalyticsEventType.HOTEL_APPLY_FILTER.eventName.toLowerCase().replace("-", ""));

        event.a(AnalyticsEventType.HOTEL_FILTER.eventName, filterName);

        event.a();
    }

    public static void trackHotelEvent(
        HotelSearchHotelResponseModel hotelInfo,
        AnalyticsEventType eventType,
        String devicetype_2,
        boolean isSubscriber, String subscriberId,
        PassengerTypeCriteriaModel criteriaModel,
        List<HotelFacilities> selectedFacilities,
        Date checkInDate, Date checkOutDate, int selectedDay, String currencyCode,
        List<HotelSearchAvabilityThemes> themes, VoucherModel voucherModel,
        HotelOffersResponseModel selectedHotelInfo)
    {
        // region Event
        o_2 event = Insider.Instance.tagEvent(
            eventType.eventName.toLowerCase().replace("-", ""));

        event.a("pagetype_2", devicetype_2);

        if (eventType == AnalyticsEventType.HOTEL_PURCHASE)
        {
            if (voucherModel != null)
            {
                event.a("coupon_used_2", 1);
                event.a("coupon_amount_2", voucherModel.discountAmount.doubleValue());
                event.a("coupon_type_2", voucherModel.paymentType);
            }
            else
                event.a("coupon_used_2", 0);

            if (selectedHotelInfo.price != null)
                event.a("price_2", selectedHotelInfo.price.amount.doubleValue() / selectedHotelInfo.night);

            if (selectedHotelInfo.price != null)
                event.a("total_value_2", selectedHotelInfo.price.amount.doubleValue());

            if (selectedHotelInfo.roomItem != null)
                event.a("room_type_2", selectedHotelInfo.roomItem.name);
        }
        else if (eventType == AnalyticsEventType.HOTEL_SELECTROOM)
        {
            if (selectedHotelInfo.price != null)
                event.a("price_2", selectedHotelInfo.price.amount.doubleValue() / selectedHotelInfo.night);

            if (selectedHotelInfo.price != null)
                event.a("total_value_2", selectedHotelInfo.price.amount.doubleValue());

            if (selectedHotelInfo.roomItem != null)
                event.a("room_type_2", selectedHotelInfo.roomItem.name);
        }
        else if (eventType == AnalyticsEventType.HOTEL_SELECTHOTEL)
        {
            if (hotelInfo.offers != null && hotelInfo.offers.size() > 0)
                event.a("price_2", CurrencyFormatter.splitAmount(hotelInfo.offers.get(0).price.amount.doubleValue(), hotelInfo.offers.get(0).night));

            if (hotelInfo.offers != null && hotelInfo.offers.size() > 0)
                event.a("total_value_2", hotelInfo.offers.get(0).price.amount.doubleValue());

            if (hotelInfo.offers != null)
                hotelInfo.offers.size();
        }

        if (isSubscriber)
        {
            event.a("usertype_2", "subscriber");
            event.a("user_id_2", subscriberId);
        }
        else
            event.a("usertype_2", "visitor");

        event.a("devicetype_2", "mobile");

        HotelSearchAvabilityGeoBasedLocations searchAvabilityGeoBasedLocations =
            findLocationByLevel(hotelInfo.geoBasedLocations, LocationLevel.country.value);

        if (searchAvabilityGeoBasedLocations != null)
        {
            event.a("country_name_2", searchAvabilityGeoBasedLocations.name);
            event.a("country_id_2", searchAvabilityGeoBasedLocations.id.intValue());
        }

        searchAvabilityGeoBasedLocations =
            findLocationByLevel(hotelInfo.geoBasedLocations, LocationLevel.region.value);

        if (searchAvabilityGeoBasedLocations != null)
        {
            event.a("region_name_2", searchAvabilityGeoBasedLocations.name);
            event.a("region_id_2", searchAvabilityGeoBasedLocations.id.intValue());
        }

        searchAvabilityGeoBasedLocations =
            findLocationByLevel(hotelInfo.geoBasedLocations, LocationLevel.city.value);

        if (searchAvabilityGeoBasedLocations != null)
        {
            event.a("city_name_2", searchAvabilityGeoBasedLocations.name);
            event.a("city_id_2", searchAvabilityGeoBasedLocations.id.intValue());
        }

        searchAvabilityGeoBasedLocations =
            findLocationByLevel(hotelInfo.geoBasedLocations, LocationLevel.location.value);

        if (searchAvabilityGeoBasedLocations != null)
        {
            event.a("location_name_2", searchAvabilityGeoBasedLocations.name);
            event.a("location_id_2", searchAvabilityGeoBasedLocations.id.intValue());
        }

        event.a("number_of_adults_2", criteriaModel.getPassengerCount("Adult"));
        event.a("number_of_children_2", criteriaModel.getPassengerCount("Child"));
        event.a("number_of_room_2", 1);

        if (hotelInfo.checkInDate != null)
            event.a("date_in_2", DateHelper.convertDateFormat(hotelInfo.checkInDate, "yyyy-MM-dd", "dd.MM.yyyy"));
        else
            event.a("date_in_2", DateHelper.formatDate(checkInDate, "dd.MM.yyyy"));

        if (hotelInfo.checkOutDate != null)
            event.a("date_out_2", DateHelper.convertDateFormat(hotelInfo.checkOutDate, "yyyy-MM-dd", "dd.MM.yyyy"));
        else
            event.a("date_out_2", DateHelper.formatDate(checkOutDate, "dd.MM.yyyy"));

        event.a("", selectedDay);

        Date hotelRecenctDate = DateHelper.parseDate(hotelInfo.checkInDate, "yyyy-MM-dd");
        if (hotelRecenctDate != null)
            event.a("hotel_recencydaycount_2", DateHelper.daysBetween(new Date(), hotelRecenctDate));

        if (!TextFormatter.isNullOrEmpty(hotelInfo.name))
            event.a("hotel_name_2", hotelInfo.name);

        if (!TextFormatter.isNullOrEmpty(hotelInfo.id))
            event.a("hotel_id_2", hotelInfo.id);

        String hotelThemeByIdResult = "";

        if (hotelInfo.themeIds != null && !hotelInfo.themeIds.isEmpty())
        {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hotelInfo.themeIds.size(); i++)
            {
                sb.append(hotelInfo.themeIds.get(i));
                if (i != hotelInfo.themeIds.size() - 1)
                    sb.append(",");
            }
            hotelThemeByIdResult = sb.toString();
        }

        if (!TextFormatter.isNullOrEmpty(hotelThemeByIdResult))
            event.a("hotel_theme_id_2", hotelThemeByIdResult);

        String hotelThemeResult = "";

        if (hotelInfo.themeIds != null && !hotelInfo.themeIds.isEmpty() && themes != null && !themes.isEmpty())
        {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < hotelInfo.themeIds.size(); i++)
            {
                for (int j = 0; j < themes.size(); j++)
                {
                    if (hotelInfo.themeIds.get(i).intValue() == themes.get(j).id)
                    {
                        sb.append(themes.get(j).name);
                        break;
                    }
                }

                if (i != hotelInfo.themeIds.size() - 1)
                    sb.append(",");
            }

            hotelThemeResult = sb.toString();
        }

        if (!TextFormatter.isNullOrEmpty(hotelThemeResult))
            event.a("hotel_theme_2", hotelThemeResult);

        if (hotelInfo.averageScore != null)
            event.a("score_2", hotelInfo.averageScore.doubleValue());

        String selectedFacilitiesResult = "";
        if (selectedFacilities != null && !selectedFacilities.isEmpty())
        {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < selectedFacilities.size(); i++)
            {
                sb.append(selectedFacilities.get(i).name);

                if (i != selectedFacilities.size() - 1)
                    sb.append(",");
            }

            selectedFacilitiesResult = sb.toString();
        }

        if (!TextFormatter.isNullOrEmpty(selectedFacilitiesResult))
            event.a("facilities_2", selectedFacilitiesResult);

        event.a("currency_code_2", currencyCode);
        event.a();
        // endregion
    }

    public static void trackBannerClick(String product, String bannerGroup, String bannerName, String bannerType)
    {
        o_2 event = Insider.Instance.tagEvent(
            AnalyticsEventType.LISTING_BANNER_CLICKED.eventName);
        event.a("product", product);
        event.a("banner_group", bannerGroup);
        event.a("banner_detail_name", bannerName);
        event.a("banner_type", bannerType);
        event.a();
    }

    public static void trackBannerShown(List<BannerResponse> banners, String product)
    {
        for (BannerResponse item : banners)
        {
            if (!item.banners.isEmpty())
            {
                for (Banner banner : item.banners)
                {
                    String bannerGroupName = item.name;
                    String bannerName = banner.name;
                    Integer bannerCtaType = banner.ctaType;

                    o_2 event = Insider.Instance.tagEvent(
                        AnalyticsEventType.LISTING_BANNER_SHOWN.eventName);

                    event.a("product", product);
                    event.a("banner_group", bannerGroupName);
                    event.a("banner_detail_name", bannerName);
                    event.a("banner_type", bannerCtaType.intValue() == 3 ? "PopUp" : "Filter");

                    event.a();
                }
            }
        }
    }

    public static HotelSearchAvabilityGeoBasedLocations findLocationByLevel(
        List<HotelSearchAvabilityGeoBasedLocations> locations, int level)
    {
        if (locations == null || locations.isEmpty())
            return null;

        for (HotelSearchAvabilityGeoBasedLocations location : locations)
        {
            if (location.level == level)
                return location;
        }

        return null;
    }
}
