/*
 * Shows one quick filter label with the item's short title, or the full title when the short title
 * is null or empty. The item's selection is mirrored in the view's selected state.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.list.filter.FlightFilterItem;
import app.util.TextFormatter;

public class FlightJourneyQuickFilterViewHolder extends BindableViewHolder {

    @BindView(R.id.item_filter_textView)
    public CytavexTextView filterTextView;
    public FlightJourneyQuickFilterViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    @Override
    public void bind(Object model) {

        // The model must be a FlightFilterItem, otherwise the cast throws.
        FlightFilterItem filterItem = (FlightFilterItem) model;
        /* fall back to the full title when there is no short title */
        filterTextView.setText(TextFormatter.isNullOrEmpty(filterItem.shortTitle) ? filterItem.title : filterItem.shortTitle);
        // Setting the view's selected state lets selector drawables or colours show the choice;
        // this holder does no click handling.
        filterTextView.setSelected(filterItem.isSelected);
    }
}
