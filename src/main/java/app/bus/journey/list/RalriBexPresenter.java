/*
 * Builds the ordered row list for the bus journey results screen and publishes it through a
 * BehaviorSubject, so a subscriber that attaches late still receives the latest list. Callers set
 * the public fields (journeys, flags, summary, selected filters, banner model) and then call
 * buildPresenterList. That method picks one of three layouts: an empty-filter view, an
 * empty-stations view with an alternate route, or the journey list interleaved with filter,
 * next-day, flight summary and hotel banner rows. getNextDayHeader and isDepartureBeforeSearch
 * both read the last searched date from the activity session.
 */
package app.bus.journey.list;

import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.FlightJourneySummary;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import app.journey.model.JourneyListItem;
import app.bus.journey.sort.GaldaVikDateComparator;
import app.config.AppConstants;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.LocaleHelper;
import app.util.TextFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import io.reactivex.subjects.BehaviorSubject;

public class RalriBexPresenter {

    public List<GaldaVik> busJourneys;
    public CytavexActivity activity;
    public boolean isEmptyFilter;
    public boolean isEmptyStations;
    public List<JourneyListItem> presenterList;
    public BehaviorSubject<List<JourneyListItem>> presenterListUpdateSubject;
    public List<AlternateBusRoute> alternateBusRoutes;
    public FlightJourneySummary journeySummary;
    public List<String> selectedFilterNames;
    /**
     * When true, buildPresenterList sorts busJourneys in place by departure, then price, then
     * rank, which reorders the list the caller supplied.
     */
    public boolean isFirstInit;
    public boolean isAlertRoute;
    public ListBannerResponseModel listBannerResponseModel;

    public RalriBexPresenter(CytavexActivity activity) {
        this.activity = activity;
        presenterListUpdateSubject = BehaviorSubject.create();
    }

    /**
     * Parses the departure with the pattern yyyy-MM-dd'T'HH:mm:ss and passes it, with the
     * session's last searched date, to DateHelper.isTomorrow; the result decides where the
     * one-time next-day header goes.
     */
    public boolean isDepartureBeforeSearch(String departureDate) {
        return DateHelper.isTomorrow(activity.session.lastSearchedGaldaVikDate.getTime(), DateHelper.parseDate(departureDate, "yyyy-MM-dd'T'HH:mm:ss"));
    }

    public final void buildPresenterList() {
        // A fresh list is built on every call, and each branch below emits it exactly once, so
        // this method never appends to a list it has already emitted.
        presenterList = new ArrayList<>();
        if (isFirstInit) {
            Collections.sort(busJourneys, new GaldaVikDateComparator());
        }

        // Empty-filter layout: a flag row, the flight summary only when present, and the hotel
        // banner when the campaign is active and its show rule says to show.
        if (isEmptyFilter) {
            presenterList.add(new JourneyListItem(true, false, false));
            if (journeySummary != null) {
                presenterList.add(new JourneyListItem(journeySummary));
            }
            boolean isBanner = listBannerResponseModel != null && listBannerResponseModel.hotelCrossSellBannerInfo != null
                    && listBannerResponseModel.hotelCrossSellBannerInfo.isHotelCampaignActive()
                    && listBannerResponseModel.hotelCrossSellBannerInfo.getShowRule() != null
                    && listBannerResponseModel.hotelCrossSellBannerInfo.getShowRule().isShow();
            if (isBanner) {
                presenterList.add(new JourneyListItem(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
            }
            presenterListUpdateSubject.onNext(presenterList);
        } else {

            boolean isBanner = listBannerResponseModel != null && listBannerResponseModel.hotelCrossSellBannerInfo != null
                    && listBannerResponseModel.hotelCrossSellBannerInfo.isHotelCampaignActive()
                    && listBannerResponseModel.hotelCrossSellBannerInfo.getShowRule() != null
                    && listBannerResponseModel.hotelCrossSellBannerInfo.getShowRule().isShow();

            // Empty-stations layout: two flag rows, at most the first alternate route, then the
            // summary row, which is added even when journeySummary is null.
            if (isEmptyStations) {
                presenterList.add(new JourneyListItem(false, false, true));
                presenterList.add(new JourneyListItem(false, true, false));

                if (alternateBusRoutes != null && !alternateBusRoutes.isEmpty()) {
                    presenterList.add(new JourneyListItem(alternateBusRoutes.get(0)));
                }
                presenterList.add(new JourneyListItem(journeySummary));
                if (isBanner) {
                    presenterList.add(new JourneyListItem(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                }
                presenterListUpdateSubject.onNext(presenterList);

            } else {
                // showRule is read only when isBanner is true, and every placement check below
                // tests isBanner first, so the null default is never dereferenced.
                ListBannerResponseModel.ShowRule showRule = null;
                if (isBanner) {
                    showRule = listBannerResponseModel.hotelCrossSellBannerInfo.getShowRule();
                }

                if (journeySummary == null) {
                    boolean isSummaryAdded = false;
                    boolean isNextDayAdded = false;
                    int count = 0;
                    int bannerCounter = 0;
                    for (GaldaVik journey : busJourneys) {
                        // The selected-filter row is placed once, before the first journey, and
                        // only if there is at least one journey.
                        if (!isSummaryAdded && selectedFilterNames != null && !selectedFilterNames.isEmpty()) {
                            presenterList.add(new JourneyListItem(selectedFilterNames));
                            isSummaryAdded = true;
                        }

                        if (!isNextDayAdded && isDepartureBeforeSearch(journey.journey.departure)) {
                            presenterList.add(new JourneyListItem(getNextDayHeader()));
                            isNextDayAdded = true;
                        }

                        presenterList.add(new JourneyListItem(journey));
                        // count holds journey rows only. With start 3 and repeat 4, banners follow
                        // journeys 2, 5 and 8, which puts them at rows 3, 7 and 11 when there are
                        // no header rows.
                        count++;

                        // bannerCounter counts the hotel banners inserted so far
                        if (isBanner && count == showRule.getStart() - 1) {
                            presenterList.add(new JourneyListItem(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                            bannerCounter++;
                        } else if (isBanner && bannerCounter > 0 && count == showRule.getStart() + (showRule.getRepeat() * bannerCounter) - 1 - bannerCounter) {
                            // Later banners subtract bannerCounter because each banner already
                            // takes a row, which leaves repeat - 1 journeys between consecutive
                            // banners.
                            presenterList.add(new JourneyListItem(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                            bannerCounter++;
                        }
                    }
                    // With fewer than start - 1 journeys, including none, the loop placed no
                    // banner, so one is appended after the last row.
                    if (isBanner && count < showRule.getStart() - 1) {
                        presenterList.add(new JourneyListItem(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                    }


                } else {
                    boolean isSummaryAdded = false;
                    boolean isNextDayAdded = false;
                    int flightSummaryCounter = 0;
                    int count = 0;
                    int bannerCounter = 0;
                    for (GaldaVik journey : busJourneys) {
                        if (!isSummaryAdded && selectedFilterNames != null && !selectedFilterNames.isEmpty()) {
                            presenterList.add(new JourneyListItem(selectedFilterNames));
                            isSummaryAdded = true;
                        }

                        // The counter advances for both journeys and summaries. With repeat 5 and
                        // start 2, the summary appears before journeys 3, 7, 11 and so on. Both
                        // values are read from session parameters on every iteration and must be
                        // integer strings, with repeat non-zero, or Integer.valueOf or the modulo
                        // throws.
                        if (flightSummaryCounter % Integer.valueOf(activity.session.getParameters(AppConstants.BUS_JOURNEYS).parameters.get(AppConstants.FLIGHT_SUMMARY_REPEAT)) == Integer.valueOf(activity.session.getParameters(AppConstants.BUS_JOURNEYS).parameters.get(AppConstants.FLIGHT_SUMMARY_START))) {
                            presenterList.add(new JourneyListItem(journeySummary));
                            flightSummaryCounter++;
                        } else {
                            // On an iteration that adds a summary, this check is skipped, so the
                            // header then goes before a later qualifying journey, if there is one.
                            if (!isNextDayAdded && isDepartureBeforeSearch(journey.journey.departure)) {
                                presenterList.add(new JourneyListItem(getNextDayHeader()));
                                isNextDayAdded = true;
                            }

                        }
                        presenterList.add(new JourneyListItem(journey));
                        count++;
                        flightSummaryCounter++;

                        // bannerCounter counts the hotel banners inserted so far
                        if (isBanner && count == showRule.getStart() - 1) {
                            presenterList.add(new JourneyListItem(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                            bannerCounter++;
                        } else if (isBanner && bannerCounter > 0 && count == showRule.getStart() + (showRule.getRepeat() * bannerCounter) - 1 - bannerCounter) {
                            presenterList.add(new JourneyListItem(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                            bannerCounter++;
                        }
                    }
                    if (isBanner && count < showRule.getStart() - 1) {
                        presenterList.add(new JourneyListItem(listBannerResponseModel.copy(ListBannerResponseModel.Type.HOTEL_TYPE)));
                    }
                }
                presenterListUpdateSubject.onNext(presenterList);
            }


        }
    }

    /**
     * Fills the translated template's two format arguments with the weekday names of the last
     * searched date and of the following day, each passed through DateFormatter.formatDayName with
     * a different flag.
     */
    public String getNextDayHeader() {
        String nextDayString = TextFormatter.translate("journey_list_next_day_header");
        Calendar startFormatter = Calendar.getInstance();
        startFormatter.setTime(activity.session.lastSearchedGaldaVikDate.getTime());
        Date inputDate = startFormatter.getTime();
        DateFormat formatter = new SimpleDateFormat("EEEE", LocaleHelper.getLocale());
        String departureWeekName = formatter.format(inputDate);
        departureWeekName = DateFormatter.formatDayName(departureWeekName, true);
        // Calendar.add rolls over month and year boundaries, so the last day of a month yields the
        // weekday of the first day of the next.
        startFormatter.add(Calendar.DATE, 1);
        inputDate = startFormatter.getTime();
        formatter = new SimpleDateFormat("EEEE", LocaleHelper.getLocale());
        String arrivalWeekName = formatter.format(inputDate);
        arrivalWeekName = DateFormatter.formatDayName(arrivalWeekName, false);

        return String.format(nextDayString, departureWeekName, arrivalWeekName);
    }

}
