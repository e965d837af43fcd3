/*
 * Display model for one item of a flight ticket view. An item can be a flight segment, a transfer
 * duration line, or a line with a PNR, a date and a state. Each constructor fills only its own
 * group of fields and leaves the others null or false, so code that reads an instance must check
 * which group is set. The three segment constructors differ only in whether they also store the
 * branded fare and its presentation mode.
 */
package ticket.model;

import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.entity.PassengerBaggage;
import com.cytavex.androidside.domain.entity.PassengerBrandedFare;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.entity.TypeValueModel;

import ticket.action.BrandedFarePresentation;

import java.util.List;

public class FlightSegmentViewModel {

    //region fields
    public Segment segment;
    /**
     * It is stored as passed; the class never computes it.
     */
    public boolean isSameAirline;
    public List<TypeValueModel<String, PassengerBaggage>> passengerBaggageList;
    public String transferDurationText;

    public PassengerBrandedFare brandedFare;
    /**
     * It is null when built by the first two constructors, even if brandedFare is set, so readers
     * must handle a missing mode.
     */
    public BrandedFarePresentation brandedFarePresentation;

    /**
     * Only the three-string constructor sets it; it is null for segment and transfer items.
     */
    public String pnrText;
    public String flightDepartureDateText;
    public String stateText;

    /**
     * The airline and airport lists are kept as the references given, so they are shared with the
     * caller.
     */
    public List<KeyValueModelTwoType<String, Airline>> airlines;
    public List<KeyValueModelTwoType<String, Airport>> airports;
    //endregion

    //region constructors
    public FlightSegmentViewModel(Segment segment, boolean isSameAirline,
                                  List<TypeValueModel<String, PassengerBaggage>> passengerBaggageList,
                                  List<KeyValueModelTwoType<String, Airline>> airlines,
                                  List<KeyValueModelTwoType<String, Airport>> airports) {
        this.segment = segment;
        this.isSameAirline = isSameAirline;
        this.passengerBaggageList = passengerBaggageList;
        this.airlines = airlines;
        this.airports = airports;
    }

    public FlightSegmentViewModel(Segment segment, boolean isSameAirline,
                                  List<TypeValueModel<String, PassengerBaggage>> passengerBaggageList
            , List<KeyValueModelTwoType<String, Airline>> airlines,
                                  List<KeyValueModelTwoType<String, Airport>> airports,
                                  PassengerBrandedFare brandedFare) {
        this.segment = segment;
        this.isSameAirline = isSameAirline;
        this.passengerBaggageList = passengerBaggageList;
        this.airlines = airlines;
        this.airports = airports;
        this.brandedFare = brandedFare;
    }

    public FlightSegmentViewModel(Segment segment, boolean isSameAirline,
                                  List<TypeValueModel<String, PassengerBaggage>> passengerBaggageList,
                                  List<KeyValueModelTwoType<String, Airline>> airlines,
                                  List<KeyValueModelTwoType<String, Airport>> airports,
                                  PassengerBrandedFare brandedFare,
                                  BrandedFarePresentation brandedFarePresentation) {
        this.segment = segment;
        this.isSameAirline = isSameAirline;
        this.passengerBaggageList = passengerBaggageList;
        this.airlines = airlines;
        this.airports = airports;
        this.brandedFare = brandedFare;
        this.brandedFarePresentation = brandedFarePresentation;
    }


    /**
     * It leaves segment, the lists and every other field null, and isSameAirline false.
     */
    public FlightSegmentViewModel(String transferStr) {
        this.transferDurationText = transferStr;
    }
    //endregion

    //region constructors
    public FlightSegmentViewModel(String pnrText, String flightDepartureDateText, String stateText) {
        this.pnrText = pnrText;
        this.flightDepartureDateText = flightDepartureDateText;
        this.stateText = stateText;
    }
    //endregion
}
