/*
 * Shows domestic flights as text rows through TextRowAdapter: the first segment's firm and
 * departure time, the last segment's arrival time, a connection count when there is more than one
 * segment, and the fare of the searched class. A tap passes the flight and that same class number
 * to the listener.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;

import java.util.List;

import quarotia.com.shared.model.Flight;
import quarotia.com.shared.model.FlightSegment;

/**
 * The domestic flights of a search: airline, departure and arrival and the fare of the class
 * searched (2 business, else economy); a tap picks the flight in that class.
 */
public class DomesticFlightAdapter extends TextRowAdapter<Flight> {

    public interface DomesticClickListener {
        void onFlightClick(Flight flight, int transferOptionType);
    }

    private final int flightClass;
    private DomesticClickListener listener;

    public DomesticFlightAdapter(Context context, List<Flight> flights, int flightClass) {
        this.flightClass = flightClass;
        setFlights(flights);
    }

    public void setFlights(List<Flight> flights) {
        setItems(flights);
    }

    public void setOnFlightClickListener(DomesticClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String textOf(Flight flight) {
        List<FlightSegment> segments = flight.getSegments();
        FlightSegment first = segments.get(0);
        FlightSegment last = segments.get(segments.size() - 1);
        // Any class other than 2 shows the economy fare getFiyatE.
        double price = flightClass == 2 ? flight.getFiyatB() : flight.getFiyatE();
        // The connection count is segments minus one, e.g. three segments show "(2 aktarma)"; a
        // single-segment flight shows no count.
        return first.getFirmaAd() + "  " + time(first.getKalkisTarih()) + " - " + time(last.getVarisTarih())
                + (segments.size() > 1 ? "  (" + (segments.size() - 1) + " aktarma)" : "")
                + "  " + String.format("%.2f TL", price);
    }

    /** The hour of a server date-time ("2026-12-15T08:30:00" gives "08:30"). */
    static String time(String dateTime) {
        int t = dateTime == null ? -1 : dateTime.indexOf('T');
        // Takes the five characters after 'T'; a null gives "null", and a value with no 'T' or too
        // short after it comes back whole.
        return t >= 0 && dateTime.length() >= t + 6 ? dateTime.substring(t + 1, t + 6) : String.valueOf(dateTime);
    }

    @Override
    protected void onItemClick(Flight flight, int position) {
        if (listener != null) {
            listener.onFlightClick(flight, flightClass);
        }
    }
}
