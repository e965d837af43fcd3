/*
 * Looks up the four views of BusTicketFragment by id in the given root view and stores them in its
 * fields. Each lookup fails when its id is absent, and the string passed with it names the field
 * in that error. The RecyclerView and TextView lookups also check the view's type.
 */
package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.Utils;

public class BusTicketFragment_ViewBinding implements Unbinder {
    public BusTicketFragment_ViewBinding(BusTicketFragment busTicketFragment, View view) {
        busTicketFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        busTicketFragment.noResultContainer = Utils.findRequiredView(view, R.id.noResultContainer, "field 'noResultContainer'");
        busTicketFragment.noResultUserContainer = Utils.findRequiredView(view, R.id.noResultUserContainer, "field 'noResultUserContainer'");
        busTicketFragment.noResultDate = Utils.findRequiredViewAsType(view, R.id.noResultDate, "field 'noResultDate'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
