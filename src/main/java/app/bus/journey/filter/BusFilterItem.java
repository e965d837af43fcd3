/*
 * Holds one selectable bus journey filter entry. Every constructor sets the key, the filter type
 * and the title, then fills just one category-specific field, and leaves the rest at Java defaults
 * (null, 0 or false).
 */
package app.bus.journey.filter;

import android.util.Pair;

import java.util.Date;

public class BusFilterItem {

    public String filterKey;
    public int filterType;
    public String title;
    public String shortTitle;
    /**
     * No constructor sets this flag, so every new item starts unselected until other code assigns
     * it.
     */
    public boolean isSelected;
    public Pair<Date, Date> timeZone;
    public int orderType;
    public long busFeatureId;
    public long partnerId;
    public String busType;
    public boolean hasDynamicPricing;
    public String originLocationId;
    public String destinationLocationId;

    public BusFilterItem(String key, int filterType, String title, String busType) {
        this.filterKey = key;
        this.filterType = filterType;
        this.title = title;
        this.busType = busType;
    }

    public BusFilterItem(String key, int filterType, String title, boolean hasDynamicPricing) {
        this.filterKey = key;
        this.filterType = filterType;
        this.title = title;
        this.hasDynamicPricing = hasDynamicPricing;
    }

    public BusFilterItem(String key, int filterType, String title, String shortTitle, Pair<Date, Date> timeZone) {
        this.filterKey = key;
        this.filterType = filterType;
        this.title = title;
        this.shortTitle = shortTitle;
        this.timeZone = timeZone;
    }


    /**
     * An int fourth argument resolves to this overload, while a long fourth argument picks the
     * partnerId constructor, because Java prefers the exact primitive match.
     */
    public BusFilterItem(String key, int filterType, String title, int orderType) {
        this.filterKey = key;
        this.filterType = filterType;
        this.title = title;
        this.orderType = orderType;
    }

    /**
     * The feature id comes before the title here, which keeps this signature distinct from the
     * partnerId one that takes its long last.
     */
    public BusFilterItem(String key, int filterType, long selectedBusFeatureId, String title) {
        this.filterKey = key;
        this.filterType = filterType;
        this.title = title;
        this.busFeatureId = selectedBusFeatureId;
    }

    public BusFilterItem(String key, int filterType, String title, long partnerId) {
        this.filterKey = key;
        this.filterType = filterType;
        this.title = title;
        this.partnerId = partnerId;
    }

    public BusFilterItem(String key, int filterType, String title, boolean isOrigin, String locationId) {
        this.filterKey = key;
        this.filterType = filterType;
        this.title = title;

        // Only one of the two location fields is filled and the other stays null, so readers must
        // check which side the item describes.
        if (isOrigin) {
            originLocationId = locationId;
        } else {
            destinationLocationId = locationId;
        }

    }

}
