/*
 * Flattens one parkur into a list row for each segment and price pair, so a trip with three fare
 * classes takes three rows. setParkur builds that list and hands it to TextRowAdapter.setItems,
 * and textOf renders each pair as one line. A tap passes the pair's segment and price to the
 * listener set with setOnItemSelectedListener.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quarotia.com.shared.model.IdoParkur;
import quarotia.com.shared.model.IdoPrice;
import quarotia.com.shared.model.IdoSegment;

/**
 * The ferry trips of one leg (a parkur): a row per trip and fare class, with its time, ports,
 * class and price; a tap picks that trip in that class.
 */
public class IdoVoyageAdapter extends TextRowAdapter<IdoVoyageAdapter.Option> {

    public interface OnItemSelectedListener {
        void onItemSelected(IdoSegment segment, IdoPrice price);
    }

    /** A trip in one fare class. */
    public static class Option {
        public final IdoSegment segment;
        public final IdoPrice price;

        Option(IdoSegment segment, IdoPrice price) {
            this.segment = segment;
            this.price = price;
        }
    }

    private final int step;
    private OnItemSelectedListener listener;

    public IdoVoyageAdapter(Context context, int step) {
        this.step = step;
    }

    public void setParkur(IdoParkur parkur) {
        List<Option> options = new ArrayList<>();
        // A null parkur or a null segment list gives an empty list rather than an error.
        if (parkur != null && parkur.getSegments() != null) {
            for (IdoSegment segment : parkur.getSegments()) {
                // Segments with null fare options or null prices get no row at all.
                if (segment.getUcretSecenekler() == null || segment.getUcretSecenekler().getPrices() == null) {
                    continue;
                }
                for (IdoPrice price : segment.getUcretSecenekler().getPrices()) {
                    options.add(new Option(segment, price));
                }
            }
        }
        // setItems only replaces the list and makes no notify call, so the view redraws only when
        // the caller refreshes it.
        setItems(options);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected String textOf(Option option) {
        // The price is formatted with two decimals under the default locale, so 125.5 shows as
        // 125.50 TL, or 125,50 TL where the locale writes a decimal comma.
        return DomesticFlightAdapter.time(option.segment.getTarih()) + "  " + option.segment.getNeredenAd() + " - "
                + option.segment.getNereyeAd() + "  " + option.price.getSinifAd() + "  "
                + String.format("%.2f TL", option.price.getToplamUcret());
    }

    @Override
    protected void onItemClick(Option option, int position) {
        if (listener != null) {
            listener.onItemSelected(option.segment, option.price);
        }
    }
}
