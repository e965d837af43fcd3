package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.c_2;

public class BusTicketFragment_ViewBinding implements Unbinder {
    public BusTicketFragment_ViewBinding(BusTicketFragment busTicketFragment, View view) {
        busTicketFragment.recyclerView = c_2.c(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        busTicketFragment.noResultContainer = c_2.b(view, R.id.noResultContainer, "field 'noResultContainer'");
        busTicketFragment.noResultUserContainer = c_2.b(view, R.id.noResultUserContainer, "field 'noResultUserContainer'");
        busTicketFragment.noResultDate = c_2.c(view, R.id.noResultDate, "field 'noResultDate'", TextView.class);
    }

    /**
     * After unbind, the fragment's fields still point at these views.
     */
    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
