/*
 * Finds the four views of FlightTicketFragment by id in the given root view and assigns them to
 * its fields. A lookup fails when its id is absent, and the string passed with it names the field
 * in that error. The RecyclerView and TextView lookups also check that the view has the expected
 * type.
 */
package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.Utils;

public class FlightTicketFragment_ViewBinding implements Unbinder {
    public FlightTicketFragment_ViewBinding(FlightTicketFragment flightTicketFragment, View view) {
        flightTicketFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        flightTicketFragment.noResultContainer = Utils.findRequiredView(view, R.id.noResultContainer, "field 'noResultContainer'");
        flightTicketFragment.noResultUserContainer = Utils.findRequiredView(view, R.id.noResultUserContainer, "field 'noResultUserContainer'");
        flightTicketFragment.noResultDate = Utils.findRequiredViewAsType(view, R.id.noResultDate, "field 'noResultDate'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
