/*
 * Lists countries as text rows through TextRowAdapter, each showing getUlke(); a tap passes the
 * Country to the listener from setOnCountryClickListener, and nothing happens while none is set.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;

import quarotia.com.shared.model.Country;

/** The countries of the country picker. */
public class CountryAdapter extends TextRowAdapter<Country> {

    public interface OnCountrySelectedListener {
        void onCountrySelected(Country country);
    }

    private OnCountrySelectedListener listener;

    public CountryAdapter(Context context) {
    }

    public void setOnCountryClickListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected String textOf(Country country) {
        return country.getUlke();
    }

    @Override
    protected void onItemClick(Country country, int position) {
        if (listener != null) {
            listener.onCountrySelected(country);
        }
    }
}
