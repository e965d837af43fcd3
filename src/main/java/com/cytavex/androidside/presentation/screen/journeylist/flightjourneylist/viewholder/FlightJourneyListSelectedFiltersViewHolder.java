/*
 * Row view holder that sums up the filters selected on the flight journey list, next to a fixed
 * show-all label. bind picks one of three messages from the FlightListState: a generic text for
 * more than one filter name, a price range text when the first filter data carries a price limit,
 * or else a text naming the one selected filter.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.list.state.FlightListState;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;

import java.util.List;

public class FlightJourneyListSelectedFiltersViewHolder extends BindableViewHolder {

    @BindView(R.id.item_selected_filters_textView)
    public CytavexTextView selectedFiltersTextView;

    @BindView(R.id.item_selected_filters_show_all_textView)
    public CytavexTextView showAllTextView;

    public FlightJourneyListSelectedFiltersViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object item) {
        FlightListState state = (FlightListState) item;
        String infoText;
        List<String> selectedFilterNames = state.selectedFilterNames;

        // With one name or none, the price limit check below decides which text to use. With no
        // names and no price limit, get(0) throws IndexOutOfBoundsException, so that case needs at
        // least one name.
        if (selectedFilterNames.size() > 1) {
            infoText = TextFormatter.translate("flight_journey_list_selected_filters_info_text");
        } else {

            // Only the first entry of selectedFilterData is checked. Its priceLimit bounds are
            // floored before formatting, so 49.99 and 120.5 become 49.0 and 120.0.
            if (state.selectedFilterData != null && !state.selectedFilterData.isEmpty() && state.selectedFilterData.get(0).priceLimit != null) {
                infoText = String.format(TextFormatter.translate("flight_filter_only_min_max_price_selected_text"),
                        CurrencyFormatter.formatIntegerCurrency(Math.floor(state.selectedFilterData.get(0).priceLimit.first)),
                        CurrencyFormatter.formatIntegerCurrency(Math.floor(state.selectedFilterData.get(0).priceLimit.second)));
            } else {
                infoText = String.format(TextFormatter.translate("flight_journey_list_selected_filter_info_text"), selectedFilterNames.get(0));
            }
        }

        selectedFiltersTextView.setText(infoText);

        showAllTextView.setText(TextFormatter.translate("flight_journey_list_selected_filter_info_show_all_text"));
    }
}
