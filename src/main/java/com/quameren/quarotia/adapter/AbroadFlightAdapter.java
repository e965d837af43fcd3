/*
 * Shows international flights as text rows through TextRowAdapter, each built from the outbound
 * segments: the first segment's airline and departure, the last segment's arrival and the fare. A
 * tap hands the flight to the listener, if one is set.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;

import java.util.List;

import quarotia.com.shared.model.FlightAbroad;
import quarotia.com.shared.model.FlightAbroadSegment;

/** The international flights of a search: airline, outbound departure and arrival, and the fare. */
public class AbroadFlightAdapter extends TextRowAdapter<FlightAbroad> {

    public interface AbroadClickListener {
        void onFlightClick(FlightAbroad flight);
    }

    private AbroadClickListener listener;

    public AbroadFlightAdapter(Context context, List<FlightAbroad> flights) {
        setFlights(flights);
    }

    public void setFlights(List<FlightAbroad> flights) {
        setItems(flights);
    }

    public void setOnFlightClickListener(AbroadClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String textOf(FlightAbroad flight) {
        List<FlightAbroadSegment> segments = flight.getGidisSegments();
        // At least one outbound segment is required; with a single segment, first and last are the
        // same segment.
        FlightAbroadSegment first = segments.get(0);
        FlightAbroadSegment last = segments.get(segments.size() - 1);
        // The fare is formatted in the default locale, e.g. 1234.5 gives "1234.50 TL", or "1234,50
        // TL" where the comma is the decimal mark.
        return first.getHavaYolu() + "  " + DomesticFlightAdapter.time(first.getKalkisTarih()) + " - "
                + DomesticFlightAdapter.time(last.getVarisTarih()) + "  " + String.format("%.2f TL", flight.getVFiyat());
    }

    @Override
    protected void onItemClick(FlightAbroad flight, int position) {
        if (listener != null) {
            listener.onFlightClick(flight);
        }
    }
}
