/*
 * Carries one piece of flight list content in public fields: a journey, a banner response,
 * alternate bus routes, or the empty-filter and empty-result flags. Each constructor sets only its
 * own fields and leaves the rest null or false. The no-argument constructor sets nothing. No
 * constructor sets selectedFilterNames, selectedFilterData or isExpanded.
 */
package app.flight.list.state;

import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;

import app.flight.list.filter.FlightFilterItem;

import java.util.List;

public class FlightListState {
    public FlightJourney flightJourney;
    public ListBannerResponseModel listBannerResponseModel;
    public List<AlternateBusRoute> alternateBusRoutes;
    public List<String> selectedFilterNames;
    public List<FlightFilterItem> selectedFilterData;
    public boolean isEmptyFilter;
    public boolean isEmptyResult;
    public boolean isExpanded;

    public FlightListState(FlightJourney flightJourney) {
        this.flightJourney = flightJourney;
    }
    /**
     * The two flags are independent, so both may be true or both false.
     */
    public FlightListState(boolean isEmptyFilter, boolean isEmptyResult) {
        this.isEmptyFilter = isEmptyFilter;
        this.isEmptyResult = isEmptyResult;
    }
    public FlightListState(List<AlternateBusRoute> alternateBusRoutes) {
        this.alternateBusRoutes = alternateBusRoutes;
    }
    public FlightListState(ListBannerResponseModel listBannerResponseModel) {
        this.listBannerResponseModel = listBannerResponseModel;
    }
    public FlightListState() {
    }
}
