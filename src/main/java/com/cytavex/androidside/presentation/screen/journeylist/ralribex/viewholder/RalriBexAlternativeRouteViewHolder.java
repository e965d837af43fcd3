/*
 * Binds one alternate bus route row in a journey list: the first origin and destination names, the
 * formatted duration and a translated journey count label. Each bind also passes the route to
 * busAlternateRouteListener when one is set.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.ralribex.adapter.RalriBexAdapter;
import app.journey.model.JourneyListItem;
import app.util.DateFormatter;
import app.util.TextFormatter;

public class RalriBexAlternativeRouteViewHolder extends BindableViewHolder {

    /**
     * Assigned from outside after construction; while it is null, bind only fills the views.
     */
    public RalriBexAdapter.BusAlternateRouteListener busAlternateRouteListener;

    public CytavexActivity activity;

    @BindView(R.id.item_origin_textView)
    public CytavexTextView originTextView;
    @BindView(R.id.item_destination_textView)
    public CytavexTextView destinationTextView;
    @BindView(R.id.item_journey_count_textView)
    public CytavexTextView journeyCountTextView;
    @BindView(R.id.item_duration_textView)
    public CytavexTextView durationTextView;
    @BindView(R.id.item_go_into_textView)
    public CytavexTextView itemGoText;

    public RalriBexAlternativeRouteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The context must be an CytavexActivity, otherwise the cast throws.
        activity = ((CytavexActivity) itemView.getContext());
    }

    @Override
    public void bind(Object data) {
        // data must be a JourneyListItem whose alternateBusRoute is set, otherwise bind throws.
        JourneyListItem item = (JourneyListItem) data;
        AlternateBusRoute alternateBusRoute = item.alternateBusRoute;

        itemGoText.setText(TextFormatter.translate("journey_list_detail_examine_label"));

        // Only the first origin is shown, and an empty list throws at get(0); the same holds for
        // destinations below.
        originTextView.setText(alternateBusRoute.origins.get(0).name);

        destinationTextView.setText(alternateBusRoute.destinations.get(0).name);

        KeyValueModel<String> durations = alternateBusRoute.durations;
        // The duration is set only when the value is non-empty. Otherwise the view is cleared.
        if (durations != null && !TextUtils.isEmpty(durations.value)) {
            durationTextView.setText(DateFormatter.formatDuration(alternateBusRoute.durations.value));
        } else {
            durationTextView.setText("");
        }

        // journeyCount is turned into a String before formatting, so the translated template needs
        // a %s slot; the HTML it yields is shown as styled text.
        Spanned spanned = Html.fromHtml(String.format(TextFormatter.translate("journey_count_label"), String.valueOf(alternateBusRoute.journeyCount)));
        journeyCountTextView.setText(spanned);

        // Invoked on every bind, including when a recycled holder is bound again.
        if (busAlternateRouteListener != null){
            busAlternateRouteListener.onAlternateRouteClick(alternateBusRoute);
        }
    }
}
