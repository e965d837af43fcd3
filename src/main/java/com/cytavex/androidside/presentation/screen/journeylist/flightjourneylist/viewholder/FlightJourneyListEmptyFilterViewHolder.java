/*
 * Row view holder for a list that a filter has left empty. It shows an error label and a
 * show-all-journeys label, and both texts come from fixed translation keys, so the bound item
 * never changes what appears.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.list.state.FlightListState;
import app.util.TextFormatter;

public class FlightJourneyListEmptyFilterViewHolder extends BindableViewHolder {

    @BindView(R.id.item_empty_filter_error_textView)
    public CytavexTextView errorTextView;

    @BindView(R.id.item_empty_filter_show_journeys_textView)
    public CytavexTextView showJourneysTextView;

    public FlightJourneyListEmptyFilterViewHolder(final View view) {
        super(view);
        // Binding has to happen here in the constructor, because bind writes to both text view
        // fields and they stay null until this runs.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(final Object item) {
        final FlightListState state = (FlightListState) item;

        this.errorTextView.setText(TextFormatter.translate("journey_list_filter_error_label"));
        this.showJourneysTextView.setText(TextFormatter.translate("journey_list_filter_error_all_journeys_label"));
    }
}
