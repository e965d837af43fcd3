/*
 * Renders each PlaceWithHour as a single TextRowAdapter row and passes taps on to the
 * OnPlaceClickListener.
 */
package com.quameren.quarotia.adapter;

import quarotia.com.shared.model.PlaceWithHour;

/** The pick-up / boarding places of a trip, each with its hour. */
public class PlaceWithHourAdapter extends TextRowAdapter<PlaceWithHour> {

    public interface OnPlaceClickListener {
        void onPlaceClick(PlaceWithHour place);
    }

    private OnPlaceClickListener listener;

    public void setOnPlaceClickListener(OnPlaceClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String textOf(PlaceWithHour place) {
        // Without an hour only the name shows; otherwise the row reads the hour, two spaces, then
        // the name.
        return place.getHour() == null ? place.getName() : place.getHour() + "  " + place.getName();
    }

    @Override
    protected void onItemClick(PlaceWithHour place, int position) {
        if (listener != null) {
            listener.onPlaceClick(place);
        }
    }
}
