/*
 * Connects FlightJourneyListSummaryViewHolder to its summary text view by resource id, stores the
 * view in the holder's public field, and clears it on unbind.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightJourneyListSummaryViewHolder_ViewBinding implements Unbinder {
    public FlightJourneyListSummaryViewHolder target;

    public FlightJourneyListSummaryViewHolder_ViewBinding(FlightJourneyListSummaryViewHolder target, View source) {
        this.target = target;

        target.summaryInfoTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_journey_summary_info_textView, "field 'summaryInfoTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        FlightJourneyListSummaryViewHolder target = this.target;
        // The target field is nulled before the view field, so any later unbind finds null here
        // and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.summaryInfoTextView = null;
    }
}
