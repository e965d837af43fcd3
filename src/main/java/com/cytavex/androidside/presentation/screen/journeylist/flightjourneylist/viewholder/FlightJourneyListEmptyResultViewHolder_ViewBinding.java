/*
 * Connects FlightJourneyListEmptyResultViewHolder to its single error text view by resource id,
 * and clears that field on unbind. The target field also acts as a guard: unbind sets it to null
 * first, so a second call throws instead of clearing twice.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightJourneyListEmptyResultViewHolder_ViewBinding implements Unbinder {
    public FlightJourneyListEmptyResultViewHolder target;

    public FlightJourneyListEmptyResultViewHolder_ViewBinding(FlightJourneyListEmptyResultViewHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or if the view is not a CytavexTextView.
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.item_empty_stations_error_textView, "field 'errorTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        FlightJourneyListEmptyResultViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorTextView = null;
    }
}
