/*
 * Shows a flight-journey summary row: a translated header and "examine" label, the first origin
 * and destination names, a formatted duration, and a journey count placed into a translated
 * template. ButterKnife fills the views in the constructor. bind then reads every value from the
 * FlightJourneySummary carried on the JourneyListItem.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.FlightJourneySummary;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.text.format.TextFormatHelper;
import app.ui.base.BindableViewHolder;
import app.journey.model.JourneyListItem;
import app.util.DateFormatter;
import app.util.TextFormatter;

public class RalriBexSummaryViewHolder extends BindableViewHolder {

    public CytavexActivity activity;

    @BindView(R.id.item_journey_title_textView)
    public CytavexTextView titleText;

    @BindView(R.id.item_journey_origin_textView)
    public CytavexTextView journeyOriginTextView;

    @BindView(R.id.item_journey_destination_textView)
    public CytavexTextView journeyDestinationTextView;

    @BindView(R.id.item_go_into_textView)
    public CytavexTextView goIntoTitleText;

    @BindView(R.id.item_duration_textView)
    public CytavexTextView journeyDurationText;

    @BindView(R.id.item_journey_count_textView)
    public CytavexTextView journeyCountText;

    public RalriBexSummaryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Casts the view's context, so inflating this row with a context that is not a
        // CytavexActivity throws ClassCastException at construction.
        activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object object) {
        JourneyListItem item = (JourneyListItem) object;
        FlightJourneySummary journeySummary = item.journeySummary;

        titleText.setText(TextFormatter.translate("journey_list_flight_summary_header"));
        goIntoTitleText.setText(TextFormatter.translate("journey_list_detail_examine_label"));

        // get(0) assumes origins and destinations each hold at least one entry; an empty list
        // throws IndexOutOfBoundsException, and entries after the first are never shown.
        journeyOriginTextView.setText(journeySummary.origins.get(0).name);
        journeyDestinationTextView.setText(journeySummary.destinations.get(0).name);

        // The raw duration string goes straight to DateFormatter.formatDuration; no parsing or
        // null check happens here.
        String durationString = journeySummary.durations.value;
        journeyDurationText.setText(DateFormatter.formatDuration(durationString));

        // The count is passed as the only element of the argument array that fills the translated
        // template.
        TextFormatHelper.setFormattedText(TextFormatter.translate("journey_count_label"), new Object[]{journeySummary.journeyCount}, journeyCountText);
    }
}
