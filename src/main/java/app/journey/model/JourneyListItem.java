/*
 * Mutable row model for a journey list. Each constructor fills only the field or flags for one
 * kind of row, leaving every other field null or false. Kinds include a GaldaVik, a summary, a
 * nextDayText string, a banner, an alternate route, selected filter names, or the empty/alert
 * flags. The remaining public fields, such as isExpanded, updatePrice, selectedPassengers and seat
 * selection state, are set after construction.
 */
package app.journey.model;

import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.FlightJourneySummary;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.domain.entity.Passenger;

import java.util.List;

import seatselection.model.SeatSelectionState;

public class JourneyListItem {

    public JourneyListItem(GaldaVik galdaVik) {
        this.galdaVik = galdaVik;
    }

    public JourneyListItem(FlightJourneySummary journeySummary) {
        this.journeySummary = journeySummary;
    }

    public JourneyListItem(String nextDayText) {
        this.nextDayText = nextDayText;
    }

    /**
     * Sets all three flags at once; for example, (true, false, false) marks an empty-filter row
     * only.
     */
    public JourneyListItem(boolean isEmptyFilter, boolean isEmptyStation, boolean isAlertItem) {
        this.isEmptyFilter = isEmptyFilter;
        this.isEmptyStation = isEmptyStation;
        this.isAlertItem = isAlertItem;
    }

    /**
     * Leaves every field at its default, so the row matches none of the other kinds.
     */
    public JourneyListItem() {

    }

    public JourneyListItem(ListBannerResponseModel listBannerResponseModel) {
        this.listBannerResponseModel = listBannerResponseModel;
    }

    public JourneyListItem(AlternateBusRoute alternateBusRoute) {
        this.alternateBusRoute = alternateBusRoute;
    }

    /**
     * With several single-reference constructors, a bare null argument does not compile; it must
     * be cast to pick one.
     */
    public JourneyListItem(List<String> selectedFilters) {
        this.selectedFilterNames = selectedFilters;
    }

    public GaldaVik galdaVik;
    public FlightJourneySummary journeySummary;
    public AlternateBusRoute alternateBusRoute;
    public String nextDayText;
    public boolean isEmptyFilter;
    public boolean isEmptyStation;
    public boolean warningTextMessage;
    public boolean isAlertItem;
    public boolean isExpanded;
    public Double updatePrice;
    public List<Passenger> selectedPassengers;
    public SeatSelectionState seatSelectionLayoutViewModel;
    public List<String> selectedFilterNames;
    public ListBannerResponseModel listBannerResponseModel;
}
