/*
 * Row that summarises the active journey filters. One text either names the single chosen filter
 * or says that several are chosen; the other shows a translated show-all label.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.journey.model.JourneyListItem;
import app.util.TextFormatter;

import java.util.List;

public class RalriBexSelectedFiltersViewHolder extends BindableViewHolder {

    @BindView(R.id.item_selected_filters_textView)
    public CytavexTextView selectedFiltersTextView;
    @BindView(R.id.item_selected_filters_show_all_textView)
    public CytavexTextView showAllTextView;

    public RalriBexSelectedFiltersViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        // data must be a JourneyListItem, otherwise the cast throws.
        JourneyListItem item = (JourneyListItem) data;

        // The list must be non-null, since size() is called on it first.
        List<String> selectedFilterNames = item.selectedFilterNames;
        String titleText;

        // The "indirimli" check applies only to a single-name list, so the dynamic text shows
        // "indirimli" itself; longer lists use the summary text. An
        // empty list throws at get(0).
        if (selectedFilterNames.size() == 1 && selectedFilterNames.contains("indirimli")) {
            titleText = String.format(TextFormatter.translate("bus_journey_list_selected_filter_dynamic_text"), selectedFilterNames.get(0));
        } else if (selectedFilterNames.size() > 1) {
            // Two or more names share one fixed summary text, with no names inserted.
            titleText = TextFormatter.translate("bus_journey_list_selected_filters_info_text");
        } else {
            // Reached for one name other than "indirimli": for example ["wifi"] fills the info
            // template with "wifi".
            titleText = String.format(TextFormatter.translate("bus_journey_list_selected_filter_info_text"), selectedFilterNames.get(0));
        }

        selectedFiltersTextView.setText(titleText);
        // Set on every bind, whatever the number of filters.
        showAllTextView.setText(TextFormatter.translate("bus_journey_list_selected_filter_info_show_all_text"));
    }
}
