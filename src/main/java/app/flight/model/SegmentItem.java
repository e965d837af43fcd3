/*
 * Row model for a flight itinerary list, filled by one of five constructors that each set a
 * different subset of fields. A transfer row carries only a duration text, a flight row carries
 * only a number and a departure date text, and a segment row carries the segment, the same-airline
 * flag and the per-passenger baggage list, optionally with a branded fare and its presentation.
 * Fields a constructor does not set stay null or false, so readers tell row kinds apart by which
 * fields are non-null.
 */
package app.flight.model;

import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.PassengerBaggage;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.entity.TypeValueModel;

import ticket.action.BrandedFarePresentation;

import java.util.List;

public class SegmentItem {

    public Segment segment;
    public boolean isSameAirline;
    /**
     * Each entry pairs a String key with a PassengerBaggage value through TypeValueModel.
     */
    public List<TypeValueModel<String, PassengerBaggage>> passengerBaggageList;
    public BrandedFare brandedFare;
    public BrandedFarePresentation brandedFarePresentation;
    public String transferDurationText;

    public String flightNumberText;
    public String flightDepartureDateText;

    public SegmentItem(String transferDurationText) {
        this.transferDurationText = transferDurationText;
    }

    public SegmentItem(Segment segment, boolean isSameAirline, List<TypeValueModel<String, PassengerBaggage>> passengerBaggageList, BrandedFare brandedFare) {
        this.segment = segment;
        this.isSameAirline = isSameAirline;
        this.passengerBaggageList = passengerBaggageList;
        this.brandedFare = brandedFare;
    }

    public SegmentItem(Segment segment, boolean isSameAirline, List<TypeValueModel<String, PassengerBaggage>> passengerBaggageList, BrandedFare brandedFare, BrandedFarePresentation brandedFarePresentation) {
        this.segment = segment;
        this.isSameAirline = isSameAirline;
        this.passengerBaggageList = passengerBaggageList;
        this.brandedFare = brandedFare;
        this.brandedFarePresentation = brandedFarePresentation;
    }

    public SegmentItem(Segment segment, boolean isSameAirline, List<TypeValueModel<String, PassengerBaggage>> passengerBaggageList) {
        this.segment = segment;
        this.isSameAirline = isSameAirline;
        this.passengerBaggageList = passengerBaggageList;
    }

    public SegmentItem(String flightNumberText, String flightDepartureDateText) {
        this.flightNumberText = flightNumberText;
        this.flightDepartureDateText = flightDepartureDateText;
    }
}
