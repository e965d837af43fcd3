/*
 * Lists ferry places in two runs behind one adapter: items from setPlaces, via TextRowAdapter,
 * come first and otherPlaces follow. itemAt and getItemCount are both overridden so that positions
 * run across both lists. Each row shows getAd, and a tap hands the IdoPlace to the
 * OnPlaceClickListener.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quarotia.com.shared.model.IdoPlace;

/** The ports of the ferry place picker: the ports first, then the other places (when any). */
public class PlaceAdapter extends TextRowAdapter<IdoPlace> {

    public interface OnPlaceClickListener {
        void onPlaceClick(IdoPlace place);
    }

    private List<IdoPlace> otherPlaces = new ArrayList<>();
    private OnPlaceClickListener listener;

    public PlaceAdapter(Context context, List<IdoPlace> places, List<IdoPlace> otherPlaces) {
        setPlaces(places);
        setOtherPlaces(otherPlaces);
    }

    public void setPlaces(List<IdoPlace> places) {
        setItems(places);
    }

    public void setOtherPlaces(List<IdoPlace> otherPlaces) {
        // A null list becomes empty, so getItemCount can add its size without a check.
        this.otherPlaces = otherPlaces == null ? new ArrayList<IdoPlace>() : otherPlaces;
    }

    public void setOnPlaceClickListener(OnPlaceClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected IdoPlace itemAt(int position) {
        // Positions past the first list are shifted back by its size: with 4 items and 3 other
        // places, position 5 reads otherPlaces.get(1).
        return position < items.size() ? items.get(position) : otherPlaces.get(position - items.size());
    }

    @Override
    public int getItemCount() {
        return items.size() + otherPlaces.size();
    }

    @Override
    protected String textOf(IdoPlace place) {
        return place.getAd();
    }

    @Override
    protected void onItemClick(IdoPlace place, int position) {
        if (listener != null) {
            listener.onPlaceClick(place);
        }
    }
}
