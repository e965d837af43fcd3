/*
 * Plain holder for the seat-selection screen's data. The empty constructor leaves every field
 * null, so readers must handle fields that were never filled.
 */
package seatselection.model;

import com.cytavex.androidside.domain.entity.GaldaVikDetails;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.SunDirection;

import java.util.Calendar;
import java.util.List;

public class SeatSelectionState {
    public List<SunDirection> sunDirections;
    public Calendar lastSearchedGaldaVikDate;
    public GaldaVikDetails galdaVikDetails;
    public List<Passenger> selectedPassenger;
    public String selectedGaldaVikDeparture;

    public SeatSelectionState() {
    }
}
