/*
 * Turns caller-set journeys, filter selection, banner data and alternate bus routes into the
 * ordered row list for the journey screen, then publishes it through a BehaviorSubject. The caller
 * fills the public fields and then calls buildPresenterList. That method picks one of three
 * layouts: an empty-filter result, an empty-stations result, or the journey list. The journey list
 * can carry a filter header, car and hotel banners at their show-rule positions, and, when
 * alternate routes exist, a summary row repeated at positions read from session parameters. Each
 * build starts a fresh list and emits it once.
 */
package app.journeylist.presenter;

import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import app.config.AppConstants;
import app.flight.list.filter.FlightFilterItem;
import app.flight.list.state.FlightListState;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.subjects.BehaviorSubject;

public class JourneyListBuilder {

    /**
     * Replaced with a new list on every build, so a list already emitted is not changed by later
     * builds.
     */
    public List<FlightListState> presenterList;
    public List<FlightJourney> flightJourneys;
    /**
     * Only when this is non-empty does a header row carrying these names and selectedFilterData go
     * in before the first journey.
     */
    public List<String> selectedFilterNames;
    /**
     * Checked before isEmptyStations, so if both are true the empty-filter layout wins.
     */
    public boolean isEmptyFilter;
    public boolean isEmptyStations;
    public List<FlightFilterItem> selectedFilterData;
    public ListBannerResponseModel listBannerResponseModel;
    public CytavexActivity activity;
    /**
     * A non-empty list selects the loop that interleaves summary rows; null or empty selects the
     * plain loop.
     */
    public List<AlternateBusRoute> alternateBusRoutes;
    /**
     * Created once in the constructor, so subscribers survive rebuilds. As a BehaviorSubject it
     * replays the last emitted list to late subscribers.
     */
    public BehaviorSubject<List<FlightListState>> presenterListUpdateSubject;

    public JourneyListBuilder(CytavexActivity activity) {
        this.activity = activity;
        presenterListUpdateSubject = BehaviorSubject.create();
    }

    /**
     * Parses the summary repeat interval from the FLIGHT_JOURNEYS session parameters. It is
     * re-read on every call, and the summary loop calls it up to twice per journey.
     */
    public int getSummaryRepeat() {
        return Integer.valueOf(activity.session.getParameters(AppConstants.FLIGHT_JOURNEYS).parameters
                .get(AppConstants.BUS_SUMMARY_REPEAT));
    }

    /**
     * The public fields must be set first. The non-empty branches iterate flightJourneys, so it
     * must be non-null there.
     */
    public final void buildPresenterList() {

        presenterList = new ArrayList<>();
        boolean hasHotelToShow = false;
        boolean hasCarToShow = false;
        // Empty-filter layout: a status row, then the summary if routes exist, then car and hotel
        // banners when their campaigns are active and their rules say to show. No journeys are
        // added.
        if (isEmptyFilter) {
            presenterList.add(new FlightListState(true, false));
            if (alternateBusRoutes != null && !alternateBusRoutes.isEmpty()) {
                presenterList.add(new FlightListState(alternateBusRoutes));
            }
            if (listBannerResponseModel != null
                    && listBannerResponseModel.listBannerVehicleModel != null
                    && listBannerResponseModel.listBannerVehicleModel.isCarRentCampaignActive()
                    && listBannerResponseModel.listBannerVehicleModel.getShowRule() != null
                    && listBannerResponseModel.listBannerVehicleModel.getShowRule().isShow()) {
                hasCarToShow = true;
            }
            if (hasCarToShow) {
                presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.CAR_TYPE)));
            }
            if (listBannerResponseModel != null && listBannerResponseModel.hotelCrossSellBannerInfo != null
                    && listBannerResponseModel.hotelCrossSellBannerInfo.isHotelCampaignActive()
                    && listBannerResponseModel.hotelCrossSellBannerInfo.getShowRule() != null
                    && listBannerResponseModel.hotelCrossSellBannerInfo.getShowRule().isShow()) {
                hasHotelToShow = true;
            }
            if (hasHotelToShow) {
                presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
            }

            presenterListUpdateSubject.onNext(presenterList);

            return;
        }

        // Empty-stations layout: a status row built with the second flag set instead of the first,
        // plus the optional summary, but no banners.
        if (isEmptyStations) {
            presenterList.add(new FlightListState(false, true));
            if (alternateBusRoutes != null && !alternateBusRoutes.isEmpty()) {
                presenterList.add(new FlightListState(alternateBusRoutes));
            }

            presenterListUpdateSubject.onNext(presenterList);

            return;
        }

        // Each banner needs a non-null model, an active campaign and a show rule that says to
        // show. The same rule then drives positioning below.
        if (listBannerResponseModel != null && listBannerResponseModel.hotelCrossSellBannerInfo != null
                && listBannerResponseModel.hotelCrossSellBannerInfo.isHotelCampaignActive()
                && listBannerResponseModel.hotelCrossSellBannerInfo.getShowRule() != null
                && listBannerResponseModel.hotelCrossSellBannerInfo.getShowRule().isShow()) {
            hasHotelToShow = true;
        }

        if (listBannerResponseModel != null
                && listBannerResponseModel.listBannerVehicleModel != null
                && listBannerResponseModel.listBannerVehicleModel.isCarRentCampaignActive()
                && listBannerResponseModel.listBannerVehicleModel.getShowRule() != null
                && listBannerResponseModel.listBannerVehicleModel.getShowRule().isShow()) {
            hasCarToShow = true;
        }

        // itemIndexCount counts journeys plus summary rows and drives the summary cycle.
        // flightJourneyCount counts journeys only and drives banner placement. The car and hotel
        // counters record how many of each banner were placed.
        int itemIndexCount = 0;
        int flightJourneyCount = 0;
        int carIndexCount = 0;
        int hotelIndexCount = 0;

        ListBannerResponseModel.ShowRule carShowRule = null;
        if (hasCarToShow) {
            carShowRule = listBannerResponseModel.listBannerVehicleModel.getShowRule();
        }

        ListBannerResponseModel.ShowRule hotelShowRule = null;
        if (hasHotelToShow) {
            hotelShowRule = listBannerResponseModel.hotelCrossSellBannerInfo.getShowRule();
        }

        // Keeps the filter header to at most one row, just before the first journey; with no
        // journeys it is never added.
        boolean isFilterAdded = false;

        if (alternateBusRoutes != null && !alternateBusRoutes.isEmpty()) {
            for (FlightJourney flightJourney : flightJourneys) {

                if (!isFilterAdded) {
                    if (selectedFilterNames != null && !selectedFilterNames.isEmpty()) {
                        FlightListState flightJourneyFilterListPresenter = new FlightListState();
                        flightJourneyFilterListPresenter.selectedFilterNames = selectedFilterNames;
                        flightJourneyFilterListPresenter.selectedFilterData = selectedFilterData;

                        presenterList.add(flightJourneyFilterListPresenter);

                        isFilterAdded = true;
                    }
                }

                int index = 0;

                // With a repeat of 5 the index cycles 0 to 4. A repeat of 0 leaves the raw count,
                // so the summary can match only once.
                if (getSummaryRepeat() != 0) {
                    index = itemIndexCount % getSummaryRepeat();
                } else {
                    index = itemIndexCount;
                }

                // The alternate bus routes summary goes in at the configured position of each repeat cycle
                if (index == Integer.valueOf(activity.session.getParameters(AppConstants.FLIGHT_JOURNEYS).parameters
                        .get(AppConstants.BUS_SUMMARY_START)).intValue()) {
                    // Example with repeat 5 and start 2: summaries land at item positions 2, 7 and
                    // 12, counting journeys and summaries from 0. Counting the summary itself
                    // keeps the cycle length equal to the repeat.
                    presenterList.add(new FlightListState(alternateBusRoutes));
                    itemIndexCount++;
                }

                presenterList.add(new FlightListState(flightJourney));
                itemIndexCount++;
                flightJourneyCount++;

                // The first car banner comes after start-1 journeys, then another each time the
                // count reaches start + repeat*k - 1 - k. With start 3 and repeat 4, banners
                // follow journeys 2, 5 and 8, which puts them at positions 3, 7 and 11 when each
                // banner counts in the run.
                if (hasCarToShow) {
                    if (flightJourneyCount == carShowRule.getStart() - 1) {
                        presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.CAR_TYPE)));
                        carIndexCount++;
                    } else if (carIndexCount > 0 && flightJourneyCount == carShowRule.getStart() + (carShowRule.getRepeat() * carIndexCount) - 1 - carIndexCount) {
                        presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.CAR_TYPE)));
                        carIndexCount++;
                    }
                }
                // Hotel banners use the same arithmetic with their own rule and counter. They go
                // after the car banner when both fall on the same journey.
                if (hasHotelToShow) {
                    if (flightJourneyCount == hotelShowRule.getStart() - 1) {
                        presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                        hotelIndexCount++;
                    } else if (hotelIndexCount > 0 && flightJourneyCount == hotelShowRule.getStart() + (hotelShowRule.getRepeat() * hotelIndexCount) - 1 - hotelIndexCount) {
                        presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                        hotelIndexCount++;
                    }
                }

                // Appends a summary once the journeys and summaries placed so far add up to the
                // journey total, but only for lists shorter than BUS_SUMMARY_REPEAT_INDEX. When no
                // summary was placed earlier, this lands after the last journey.
                if (itemIndexCount == flightJourneys.size() && flightJourneys.size() < AppConstants.BUS_SUMMARY_REPEAT_INDEX) {
                    presenterList.add(new FlightListState(alternateBusRoutes));
                }
            }
            // If the list ended before the first banner position, the banner still appears once at
            // the end. For example, start 5 with 2 journeys appends it after both.
            if (hasCarToShow && flightJourneyCount < carShowRule.getStart() - 1) {
                presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.CAR_TYPE)));
            }
            if (hasHotelToShow && flightJourneyCount < hotelShowRule.getStart() - 1) {
                presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
            }

            presenterListUpdateSubject.onNext(presenterList);
        } else {
            // Plain loop without summary rows: the same filter header and banner placement as
            // above, driven by flightJourneyCount alone.
            for (FlightJourney flightJourney : flightJourneys) {

                if (!isFilterAdded) {
                    if (selectedFilterNames != null && !selectedFilterNames.isEmpty()) {
                        FlightListState flightJourneyFilterListPresenter = new FlightListState();
                        flightJourneyFilterListPresenter.selectedFilterNames = selectedFilterNames;
                        flightJourneyFilterListPresenter.selectedFilterData = selectedFilterData;

                        presenterList.add(flightJourneyFilterListPresenter);

                        isFilterAdded = true;
                    }
                }

                presenterList.add(new FlightListState(flightJourney));
                flightJourneyCount++;

                if (hasCarToShow) {
                    if (flightJourneyCount == carShowRule.getStart() - 1) {
                        presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.CAR_TYPE)));
                        carIndexCount++;
                    } else if (carIndexCount > 0 && flightJourneyCount == carShowRule.getStart() + (carShowRule.getRepeat() * carIndexCount) - 1 - carIndexCount) {
                        presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.CAR_TYPE)));
                        carIndexCount++;
                    }
                }
                if (hasHotelToShow) {
                    if (flightJourneyCount == hotelShowRule.getStart() - 1) {
                        presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                        hotelIndexCount++;
                    } else if (hotelIndexCount > 0 && flightJourneyCount == hotelShowRule.getStart() + (hotelShowRule.getRepeat() * hotelIndexCount) - 1 - hotelIndexCount) {
                        presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                        hotelIndexCount++;
                    }
                }
            }

            // Same end-of-list fallback as in the summary branch, for lists shorter than the first
            // banner position.
            if (hasCarToShow && flightJourneyCount < carShowRule.getStart() - 1) {
                presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.CAR_TYPE)));
            }
            if (hasHotelToShow && flightJourneyCount < hotelShowRule.getStart() - 1) {
                presenterList.add(new FlightListState(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
            }

            presenterListUpdateSubject.onNext(presenterList);
        }
    }
}
