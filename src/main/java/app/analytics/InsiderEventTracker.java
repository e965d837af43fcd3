/*
 * Builds analytics events on the Insider SDK's shared instance from booking, order, hotel and
 * banner data, then sends them. Most methods follow one path: they derive the event name from an
 * AnalyticsEventType by lowercasing it and removing hyphens, tag a CustomEvent with that name,
 * attach typed attributes only when their source values are present, and call send once.
 * trackFunnel gates purchase tracking on the event name, and trackHotelEvent uses
 * findLocationByLevel with LocationLevel values to pick geographic attributes. No instance state
 * is kept, and every method is static.
 */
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

import app.inapp.CustomEvent;
import app.inapp.ProductInfo;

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
            // value is compared with each location's level in findLocationByLevel, so country
            // matches level 2, region 3, city 4 and location 5.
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
        // Only the exact, case-sensitive status "Funnel" is handled, and status must not be null
        // because equals is called on it.
        if (status.equals("Funnel"))
        {
            boolean canTrack = false;
            // The name must match some AnalyticsEventType's eventName exactly before any tracking
            // happens; unknown names return at the next check.
            for (AnalyticsEventType eventType : AnalyticsEventType.values())
            {
                if (eventType.eventName.equals(eventName))
                {
                    canTrack = true;
                    break;
                }
            }

            if (!canTrack) return;

            // Both the plain and the flight purchase names end in the same trackPurchase call with
            // an empty cart.
            if (AnalyticsEventType.PURCHASE.eventName.equals(eventName))
                trackPurchase(new String[]{});

            if (AnalyticsEventType.FLIGHT_PURCHASE.eventName.equals(eventName))
                trackPurchase(new String[]{});
        }
    }

    public static void trackHotelSorting(String sortingValue)
    {
        // The event name is normalised, so a name like "Hotel-Apply-Sorting" would become
        // "hotelapplysorting", while the chosen value is stored under HOTEL_SORTING's eventName
        // used as the attribute key.
        CustomEvent event = Insider.Instance.tagEvent(
            AnalyticsEventType.HOTEL_APPLY_SORTING.eventName.toLowerCase().replace("-", ""));

        event.addString(AnalyticsEventType.HOTEL_SORTING.eventName, sortingValue);
        event.send();
    }

    public static void trackOrder(AnalyticsEventType eventType, OrderDetails orderDetails)
    {
        // orderDetails must be non-null; each string field is added only when it passes the
        // TextFormatter.isNullOrEmpty check, and each boxed field only when non-null, so absent
        // data leaves its attribute out.
        CustomEvent event = Insider.Instance.tagEvent(
            eventType.eventName.toLowerCase().replace("-", ""));

        if (!TextFormatter.isNullOrEmpty(orderDetails.departureCity))
            event.addString("departure_city", orderDetails.departureCity);

        if (!TextFormatter.isNullOrEmpty(orderDetails.arrivalCity))
            event.addString("arrival_city", orderDetails.arrivalCity);

        if (!TextFormatter.isNullOrEmpty(orderDetails.firm))
            event.addString("firm", orderDetails.firm);

        if (!TextFormatter.isNullOrEmpty(orderDetails.departureFirm))
            event.addString("departure_firm", orderDetails.departureFirm);

        if (!TextFormatter.isNullOrEmpty(orderDetails.returnFirm))
            event.addString("return_firm", orderDetails.returnFirm);

        if (!TextFormatter.isNullOrEmpty(orderDetails.travelClass))
            event.addString("travel_class", orderDetails.travelClass);

        if (!TextFormatter.isNullOrEmpty(orderDetails.posStatus))
            event.addString("pos_status", orderDetails.posStatus);

        if (!TextFormatter.isNullOrEmpty(orderDetails.orderStatus))
            event.addString("order_status", orderDetails.orderStatus);

        if (!TextFormatter.isNullOrEmpty(orderDetails.orderCode))
            event.addString("order_code", orderDetails.orderCode);

        if (orderDetails.numberOfPassenger != null)
            event.addInt("number_of_passengers", orderDetails.numberOfPassenger.intValue());

        // Any fractional part is dropped by intValue, e.g. a price of 149.99 is sent as 149.
        if (orderDetails.price != null)
            event.addInt("price", orderDetails.price.intValue());

        if (orderDetails.departureDateTime != null)
        {
            event.addDate("departure_datetime", orderDetails.departureDateTime);
            // The check runs on the raw eventName, not the lowercased one, and is case-sensitive:
            // names containing "list" get the date and full datetime but no separate time string.
            if (!eventType.eventName.contains("list"))
                event.addString("departure_time", DateHelper.formatDate(orderDetails.departureDateTime, ""));
            event.addString("departure_date", DateHelper.formatDate(orderDetails.departureDateTime, "dd.MM.yyyy"));
        }

        if (orderDetails.returnDateTime != null)
        {
            // Return dates mirror the departure block, including the same "list" exclusion for the
            // time string.
            event.addDate("return_datetime", orderDetails.returnDateTime);
            if (!eventType.eventName.contains("list"))
                event.addString("return_time", DateHelper.formatDate(orderDetails.returnDateTime, ""));
            event.addString("return_date", DateHelper.formatDate(orderDetails.returnDateTime, "dd.MM.yyyy"));
        }

        if (orderDetails.insuranceBought != null)
            event.addBoolean("insurance_bought", orderDetails.insuranceBought.booleanValue());

        if (orderDetails.insuranceAdded != null)
            event.addBoolean("insurance_added", orderDetails.insuranceAdded.booleanValue());

        // These two booleans are always sent, unlike the optional fields above.
        event.addBoolean("is_oneway", orderDetails.isOneWay);

        event.addBoolean("is_domestic", orderDetails.isDomestic);

        event.send();
    }

    public static void trackEventWithProperty(String property, String eventName, String value)
    {
        // Here the caller supplies both the raw event name and the single attribute key; the name
        // is normalised by lowercasing and removing hyphens.
        CustomEvent event = Insider.Instance.tagEvent(eventName.toLowerCase().replace("-", ""));

        event.addString(property, value);

        event.send();
    }

    public static void trackGaldaVik(GaldaVik journey, AnalyticsEventType eventType, List<Passenger> passengers)
    {
        // journey.journey.departure is expected in yyyy-MM-dd'T'HH:mm:ss form; it is reformatted
        // to dd.MM.yyyy for the date attribute and separately reduced to a time string.
        String departureDate = DateHelper.convertDateFormat(journey.journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy");
        String departureTime = DateHelper.convertIsoToTime(journey.journey.departure);
        // For VIEW_JOURNEYS the datetime attribute is parsed back from the date-only string, so it
        // carries no time of day; other types keep the full departure timestamp.
        Date departureDateTime = eventType == AnalyticsEventType.VIEW_JOURNEYS
            ? DateHelper.parseDate(departureDate, "dd.MM.yyyy")
            : DateHelper.parseDate(journey.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");

        CustomEvent event = Insider.Instance.tagEvent(
            eventType.eventName.toLowerCase().replace("-", ""));

        event.addString("departure_city", journey.originLocation);
        event.addString("arrival_city", journey.destinationLocation);
        event.addString("departure_date", departureDate);
        event.addDate("departure_datetime", departureDateTime);

        // Sums every passenger's price, e.g. two passengers at 100 and 150 give 250; only case 2
        // sends this sum, and a null or empty list leaves it 0.
        int price = 0;
        if (passengers != null && !passengers.isEmpty())
        {
            for (Passenger item : passengers)
                price += item.price;
        }

        // Cases follow the ordinals of AnalyticsEventType.
        switch (eventType.ordinal())
        {
            // Ordinals without a case, such as 0, send only the four common attributes above.
            case 1:
                event.addString("travel_class", journey.busType);
                event.addString("firm", journey.partnerName);
                event.addString("departure_time", departureTime);
                break;

            // passengers must hold at least one entry here, since the first passenger's type and
            // gender are read; that gender Boolean must also be non-null.
            case 2:
                event.addString("travel_class", passengers.get(0).type);
                event.addString("firm", journey.partnerName);
                event.addString("departure_time", departureTime);
                event.addBoolean("gender", passengers.get(0).gender.booleanValue());
                event.addDouble("price", price);
                break;

            case 3:
                event.addString("travel_class", journey.busType);
                event.addString("firm", journey.partnerName);
                event.addString("departure_time", departureTime);
                // From this case on, passengers must be non-null for size(), and the price is the
                // journey's internet price rather than the passenger sum.
                event.addInt("number_of_passengers", passengers.size());
                event.addDouble("price", journey.journey.internetPrice.doubleValue());
                break;

            case 4:
            case 5:
                event.addString("travel_class", journey.busType);
                event.addString("firm", journey.partnerName);
                event.addString("departure_time", departureTime);
                event.addInt("number_of_passengers", passengers.size());
                // The price is rounded to a whole number before being sent as a double, e.g. 12.5
                // becomes 13.0.
                event.addDouble("price", (int) Math.round(journey.journey.internetPrice.doubleValue()));
                event.addString("order_code", journey.orderCode);
                // The same upsell flag is reported as insurance_added for CHECKOUT_2 and as
                // insurance_bought for the other ordinal sharing this case.
                event.addBoolean(eventType == AnalyticsEventType.CHECKOUT_2
                    ? "insurance_added"
                    : "insurance_bought", journey.isUpsellActive);
                break;

            case 6:
                event.addString("travel_class", journey.busType);
                event.addString("firm", journey.partnerName);
                event.addString("departure_time", departureTime);
                event.addInt("number_of_passengers", passengers.size());
                event.addDouble("price", (int) Math.round(journey.journey.internetPrice.doubleValue()));
                event.addString("order_code", journey.orderCode);
                // Null or empty statuses are sent as empty strings instead of being left out.
                event.addString("order_status", TextUtils.isEmpty(journey.orderStatus) ? "" : journey.orderStatus);
                event.addString("pos_status", TextUtils.isEmpty(journey.posStatus) ? "" : journey.posStatus);
                break;
        }

        event.send();
    }

    public static void trackPurchase(String[] cartItems)
    {
        // The current time in milliseconds serves as the product id, so calls within the same
        // millisecond share an id.
        String id = String.valueOf(System.currentTimeMillis());
        String imageUrl = "";
        double price = 1;

        // The product is created and then reported as purchased under the same id.
        ProductInfo productInfo = Insider.Instance.createNewProduct(id, "", cartItems, imageUrl, price, "");

        Insider.Instance.itemPurchased(id, productInfo);
    }

    public static void trackHotelFilter(String filterName)
    {
        // Same pattern as trackHotelSorting: the normalised HOTEL_APPLY_FILTER name, with the
        // filter stored under HOTEL_FILTER's eventName as key.
        CustomEvent event = Insider.Instance.tagEvent(
            AnalyticsEventType.HOTEL_APPLY_FILTER.eventName.toLowerCase().replace("-", ""));

        event.addString(AnalyticsEventType.HOTEL_FILTER.eventName, filterName);

        event.send();
    }

    public static void trackHotelEvent(
        HotelSearchHotelResponseModel hotelInfo,
        AnalyticsEventType eventType,
        String pageType,
        boolean isSubscriber, String subscriberId,
        PassengerTypeCriteriaModel criteriaModel,
        List<HotelFacilities> selectedFacilities,
        Date checkInDate, Date checkOutDate, int selectedDay, String currencyCode,
        List<HotelSearchAvabilityThemes> themes, VoucherModel voucherModel,
        HotelOffersResponseModel selectedHotelInfo)
    {
        // region Event
        CustomEvent event = Insider.Instance.tagEvent(
            eventType.eventName.toLowerCase().replace("-", ""));

        event.addString("pagetype_2", pageType);

        // Only purchase, room selection and hotel selection add price data; other types go
        // straight to the shared attributes below.
        if (eventType == AnalyticsEventType.HOTEL_PURCHASE)
        {
            // A voucher sets coupon_used_2 to 1 and adds its discount and payment type, and its
            // discountAmount must be non-null; without a voucher only coupon_used_2 = 0 is sent.
            if (voucherModel != null)
            {
                event.addInt("coupon_used_2", 1);
                event.addDouble("coupon_amount_2", voucherModel.discountAmount.doubleValue());
                event.addString("coupon_type_2", voucherModel.paymentType);
            }
            else
                event.addInt("coupon_used_2", 0);

            // selectedHotelInfo must be non-null here; price_2 is the per-night amount, e.g. a
            // total of 900 over 3 nights gives 300, while total_value_2 keeps 900.
            if (selectedHotelInfo.price != null)
                event.addDouble("price_2", selectedHotelInfo.price.amount.doubleValue() / selectedHotelInfo.night);

            if (selectedHotelInfo.price != null)
                event.addDouble("total_value_2", selectedHotelInfo.price.amount.doubleValue());

            if (selectedHotelInfo.roomItem != null)
                event.addString("room_type_2", selectedHotelInfo.roomItem.name);
        }
        else if (eventType == AnalyticsEventType.HOTEL_SELECTROOM)
        {
            // Room selection sends the same per-night price, total and room type as a purchase,
            // but no coupon data.
            if (selectedHotelInfo.price != null)
                event.addDouble("price_2", selectedHotelInfo.price.amount.doubleValue() / selectedHotelInfo.night);

            if (selectedHotelInfo.price != null)
                event.addDouble("total_value_2", selectedHotelInfo.price.amount.doubleValue());

            if (selectedHotelInfo.roomItem != null)
                event.addString("room_type_2", selectedHotelInfo.roomItem.name);
        }
        else if (eventType == AnalyticsEventType.HOTEL_SELECTHOTEL)
        {
            // Hotel selection takes its prices from the first offer in hotelInfo.offers, splitting
            // that offer's amount by its nights through CurrencyFormatter.splitAmount.
            if (hotelInfo.offers != null && hotelInfo.offers.size() > 0)
                event.addDouble("price_2", CurrencyFormatter.splitAmount(hotelInfo.offers.get(0).price.amount.doubleValue(), hotelInfo.offers.get(0).night));

            if (hotelInfo.offers != null && hotelInfo.offers.size() > 0)
                event.addDouble("total_value_2", hotelInfo.offers.get(0).price.amount.doubleValue());

            if (hotelInfo.offers != null)
                hotelInfo.offers.size();
        }

        // Only subscribers get a user id attribute; visitors are marked by usertype_2 alone.
        if (isSubscriber)
        {
            event.addString("usertype_2", "subscriber");
            event.addString("user_id_2", subscriberId);
        }
        else
            event.addString("usertype_2", "visitor");

        event.addString("devicetype_2", "mobile");

        // hotelInfo must be non-null; each of the four levels is looked up separately, and a level
        // with no matching location leaves out its name and id pair.
        HotelSearchAvabilityGeoBasedLocations searchAvabilityGeoBasedLocations =
            findLocationByLevel(hotelInfo.geoBasedLocations, LocationLevel.country.value);

        if (searchAvabilityGeoBasedLocations != null)
        {
            event.addString("country_name_2", searchAvabilityGeoBasedLocations.name);
            event.addInt("country_id_2", searchAvabilityGeoBasedLocations.id.intValue());
        }

        searchAvabilityGeoBasedLocations =
            findLocationByLevel(hotelInfo.geoBasedLocations, LocationLevel.region.value);

        if (searchAvabilityGeoBasedLocations != null)
        {
            event.addString("region_name_2", searchAvabilityGeoBasedLocations.name);
            event.addInt("region_id_2", searchAvabilityGeoBasedLocations.id.intValue());
        }

        searchAvabilityGeoBasedLocations =
            findLocationByLevel(hotelInfo.geoBasedLocations, LocationLevel.city.value);

        if (searchAvabilityGeoBasedLocations != null)
        {
            event.addString("city_name_2", searchAvabilityGeoBasedLocations.name);
            event.addInt("city_id_2", searchAvabilityGeoBasedLocations.id.intValue());
        }

        searchAvabilityGeoBasedLocations =
            findLocationByLevel(hotelInfo.geoBasedLocations, LocationLevel.location.value);

        if (searchAvabilityGeoBasedLocations != null)
        {
            event.addString("location_name_2", searchAvabilityGeoBasedLocations.name);
            event.addInt("location_id_2", searchAvabilityGeoBasedLocations.id.intValue());
        }

        // Adult and child counts come from the criteria model, while the room count is always 1.
        event.addInt("number_of_adults_2", criteriaModel.getPassengerCount("Adult"));
        event.addInt("number_of_children_2", criteriaModel.getPassengerCount("Child"));
        event.addInt("number_of_room_2", 1);

        // Dates prefer the hotel's own yyyy-MM-dd strings, converted to dd.MM.yyyy, and fall back
        // to the passed check-in and check-out Dates when those strings are null.
        if (hotelInfo.checkInDate != null)
            event.addString("date_in_2", DateHelper.convertDateFormat(hotelInfo.checkInDate, "yyyy-MM-dd", "dd.MM.yyyy"));
        else
            event.addString("date_in_2", DateHelper.formatDate(checkInDate, "dd.MM.yyyy"));

        if (hotelInfo.checkOutDate != null)
            event.addString("date_out_2", DateHelper.convertDateFormat(hotelInfo.checkOutDate, "yyyy-MM-dd", "dd.MM.yyyy"));
        else
            event.addString("date_out_2", DateHelper.formatDate(checkOutDate, "dd.MM.yyyy"));

        event.addInt("", selectedDay);

        // Recency is the day count between now and the hotel's check-in date; it is sent only when
        // parsing yields a date.
        Date hotelRecenctDate = DateHelper.parseDate(hotelInfo.checkInDate, "yyyy-MM-dd");
        if (hotelRecenctDate != null)
            event.addInt("hotel_recencydaycount_2", DateHelper.daysBetween(new Date(), hotelRecenctDate));

        if (!TextFormatter.isNullOrEmpty(hotelInfo.name))
            event.addString("hotel_name_2", hotelInfo.name);

        if (!TextFormatter.isNullOrEmpty(hotelInfo.id))
            event.addString("hotel_id_2", hotelInfo.id);

        String hotelThemeByIdResult = "";

        // Theme ids are joined with commas in list order, e.g. ids 4 and 9 become "4,9".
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
            event.addString("hotel_theme_id_2", hotelThemeByIdResult);

        String hotelThemeResult = "";

        // Each id is replaced by the name of the first theme with that id. An id with no match
        // adds nothing but keeps its comma, so ids 4 and 9 with only 9 known give a string that
        // starts with a comma.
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
            event.addString("hotel_theme_2", hotelThemeResult);

        if (hotelInfo.averageScore != null)
            event.addDouble("score_2", hotelInfo.averageScore.doubleValue());

        String selectedFacilitiesResult = "";
        // Facility names are joined with commas in selection order and sent only when the result
        // is non-empty.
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
            event.addString("facilities_2", selectedFacilitiesResult);

        // The currency code is added without any presence check.
        event.addString("currency_code_2", currencyCode);
        event.send();
        // endregion
    }

    public static void trackBannerClick(String product, String bannerGroup, String bannerName, String bannerType)
    {
        // Banner events use the eventName exactly as defined, without the lowercasing and hyphen
        // removal applied elsewhere.
        CustomEvent event = Insider.Instance.tagEvent(
            AnalyticsEventType.LISTING_BANNER_CLICKED.eventName);
        event.addString("product", product);
        event.addString("banner_group", bannerGroup);
        event.addString("banner_detail_name", bannerName);
        event.addString("banner_type", bannerType);
        event.send();
    }

    public static void trackBannerShown(List<BannerResponse> banners, String product)
    {
        // banners must be non-null, and so must each item's banners list; one shown event is sent
        // per banner, not per group.
        for (BannerResponse item : banners)
        {
            if (!item.banners.isEmpty())
            {
                for (Banner banner : item.banners)
                {
                    String bannerGroupName = item.name;
                    String bannerName = banner.name;
                    Integer bannerCtaType = banner.ctaType;

                    CustomEvent event = Insider.Instance.tagEvent(
                        AnalyticsEventType.LISTING_BANNER_SHOWN.eventName);

                    event.addString("product", product);
                    event.addString("banner_group", bannerGroupName);
                    event.addString("banner_detail_name", bannerName);
                    // ctaType 3 maps to "PopUp" and any other value to "Filter"; a null ctaType
                    // cannot be unboxed here.
                    event.addString("banner_type", bannerCtaType.intValue() == 3 ? "PopUp" : "Filter");

                    event.send();
                }
            }
        }
    }

    public static HotelSearchAvabilityGeoBasedLocations findLocationByLevel(
        List<HotelSearchAvabilityGeoBasedLocations> locations, int level)
    {
        // Returns the first location whose level equals the requested one, or null for a null or
        // empty list or when nothing matches.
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
