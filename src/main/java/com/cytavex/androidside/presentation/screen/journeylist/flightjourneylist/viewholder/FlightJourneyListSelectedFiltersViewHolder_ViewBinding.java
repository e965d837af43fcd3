/*
 * Connects FlightJourneyListSelectedFiltersViewHolder to its layout by finding the summary text
 * view and the show-all text view by resource id and writing them into the holder's public fields.
 * unbind detaches the target and then nulls both fields, and a second unbind throws
 * IllegalStateException.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightJourneyListSelectedFiltersViewHolder_ViewBinding implements Unbinder {
    public FlightJourneyListSelectedFiltersViewHolder target;

    public FlightJourneyListSelectedFiltersViewHolder_ViewBinding(FlightJourneyListSelectedFiltersViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent or is not a CytavexTextView, so a binding that
        // succeeds never leaves a field null.
        target.selectedFiltersTextView = Utils.findRequiredViewAsType(source, R.id.item_selected_filters_textView, "field 'selectedFiltersTextView'", CytavexTextView.class);
        target.showAllTextView = Utils.findRequiredViewAsType(source, R.id.item_selected_filters_show_all_textView, "field 'showAllTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        FlightJourneyListSelectedFiltersViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectedFiltersTextView = null;
        target.showAllTextView = null;
    }
}
