/*
 * Binds one filter row: the item title goes into the text view and the switch shows whether the
 * item is selected. A switch change tells the adapter's listener the row's adapter position, and a
 * tap on the row toggles the switch, so both paths reach the same callback. listener must be set
 * before the user interacts, because the callback uses it directly.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexSwitchView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.journeylist.filter.adapter.FlightJourneyFilterAdapter;
import app.flight.list.filter.FlightFilterItem;

public class FlightJourneyFilterViewHolder extends BindableViewHolder {

    @BindView(R.id.filter_name_textView)
    public CytavexTextView nameTextView;

    @BindView(R.id.filter_switchView)
    public CytavexSwitchView filterSwitchView;

    /* Adapter selection event */
    public FlightJourneyFilterAdapter.OnFilterSelectListener listener;

    public FlightJourneyFilterViewHolder(View v) {
        super(v);
        // Fills nameTextView and filterSwitchView from the row view before any bind call.
        ButterKnife.bind(this, v);
    }

    @Override
    public void bind(Object model) {
        // The model must be a FlightFilterItem, otherwise the cast throws.
        FlightFilterItem itemModel = (FlightFilterItem) model;

       /* detach the listener so that setChecked below does not fire it */
        filterSwitchView.setOnCheckedChangeListener(null);

        nameTextView.setText(itemModel.title);
        // The listener is detached at this point, so a recycled row shows the model's state
        // without reporting a change. The new checked value is ignored later; the adapter gets
        // only the position.
        filterSwitchView.setChecked(itemModel.isSelected);

        /* notify the adapter with this row's position */
        filterSwitchView.setOnCheckedChangeListener((compoundButton, b) -> listener.onFilterSelected(getAdapterPosition()));

        /* a click on the row toggles the switch */
        itemView.setOnClickListener(view -> filterSwitchView.toggle());
    }
}
