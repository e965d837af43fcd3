/*
 * Connects FlightJourneyListEmptyFilterViewHolder to its layout. The constructor finds both text
 * views by resource id and stores them in the holder's public fields, and unbind clears those
 * fields again. Each instance serves one holder and can be unbound only once.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightJourneyListEmptyFilterViewHolder_ViewBinding implements Unbinder {
    public FlightJourneyListEmptyFilterViewHolder target;

    public FlightJourneyListEmptyFilterViewHolder_ViewBinding(FlightJourneyListEmptyFilterViewHolder target, View source) {
        this.target = target;

        // A missing view, or a view of another type, makes this lookup throw, and the field name
        // appears in the message.
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.item_empty_filter_error_textView, "field 'errorTextView'", CytavexTextView.class);
        target.showJourneysTextView = Utils.findRequiredViewAsType(source, R.id.item_empty_filter_show_journeys_textView, "field 'showJourneysTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        FlightJourneyListEmptyFilterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorTextView = null;
        target.showJourneysTextView = null;
    }
}
