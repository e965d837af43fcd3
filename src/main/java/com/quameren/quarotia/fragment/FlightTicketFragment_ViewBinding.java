package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.c_2;

public class FlightTicketFragment_ViewBinding implements Unbinder {
    public FlightTicketFragment_ViewBinding(FlightTicketFragment flightTicketFragment, View view) {
        flightTicketFragment.recyclerView = c_2.c(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        flightTicketFragment.noResultContainer = c_2.b(view, R.id.noResultContainer, "field 'noResultContainer'");
        flightTicketFragment.noResultUserContainer = c_2.b(view, R.id.noResultUserContainer, "field 'noResultUserContainer'");
        flightTicketFragment.noResultDate = c_2.c(view, R.id.noResultDate, "field 'noResultDate'", TextView.class);
    }

    /**
     * After unbind, the fragment's fields still point at these views.
     */
    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
