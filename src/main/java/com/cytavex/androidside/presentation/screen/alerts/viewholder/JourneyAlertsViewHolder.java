/*
 * Fills one row of the journey (seat) alerts list. The constructor binds the annotated views from
 * the row layout and keeps the hosting activity, whose session supplies the image-URL parameters.
 * bind then writes translated labels, the partner image, the route, the date and time, and the
 * minimum seat count from a JourneyAlertsResponse. Pressing the cancel layout reports the row's
 * adapter position to dialogListener, which callers assign from outside.
 */
package com.cytavex.androidside.presentation.screen.alerts.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.JourneyAlertsResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.di.alerts.adapter.JourneyAlertsAdapter;
import app.ui.base.BindableViewHolder;
import app.util.DateHelper;
import app.util.TextFormatter;
import app.util.ImageLoadHelper;

public class JourneyAlertsViewHolder extends BindableViewHolder {
    @BindView(R.id.item_alerts_seat_header_textView)
    public CytavexTextView itemAlertsSeatHeaderTextView;
    @BindView(R.id.item_alerts_seat_constraintLayout)
    public ConstraintLayout alertsSeatConstraintLayout;
    @BindView(R.id.item_seat_alert_membership_imageView)
    public CytavexImageView itemMembershipImageView;
    @BindView(R.id.item_seat_alert_origin_to_destination_alert_textView)
    public CytavexTextView itemOriginDestinationTextView;
    @BindView(R.id.item_seat_journey_alert_date_textView)
    public CytavexTextView itemAlertDateTextView;
    @BindView(R.id.item_seat_alert_clock_textView)
    public CytavexTextView itemAlertClockTextView;
    @BindView(R.id.item_seat_alert_person_count_textView)
    public CytavexTextView itemAlertCountTextView;
    @BindView(R.id.item_seat_cancel_alert_button)
    public CytavexTextView itemSeatCancelAlertButton;
    @BindView(R.id.buttonCancel)
    public LinearLayout itemAlertSeatCancelButton;

    public CytavexActivity activity;

    /**
     * Set from outside; while it is null, a tap on the cancel layout does nothing.
     */
    public JourneyAlertsAdapter.JourneyAlertListener dialogListener;

    public JourneyAlertsViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // Requires the row to be inflated with a CytavexActivity context; any other context makes
        // this cast throw ClassCastException.
        activity = ((CytavexActivity) itemView.getContext());
    }

    @Override
    public void bind(Object data) {
        // Data other than a JourneyAlertsResponse throws ClassCastException here; a null model
        // passes the cast and fails at the first field read.
        JourneyAlertsResponse model = (JourneyAlertsResponse) data;
        itemAlertsSeatHeaderTextView.setText(TextFormatter.translate("alerts_incoming_lists_header_label"));
        itemSeatCancelAlertButton.setText(TextFormatter.translate("alerts_cancel_button_text"));

        String partnerImageUrl = activity.session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.PARTNER_SMALL);

        ImageLoadHelper.loadImageAuto(itemMembershipImageView, partnerImageUrl.replace("", String.valueOf(model.partnerId)));

        itemOriginDestinationTextView.setText(String.format("", model.originStationName, model.destinationStationName));
        // Parses the departure time as year-month-day, a literal T, then hours, minutes and
        // seconds. It rewrites that as a two-digit day, the full month name, a four-digit year and
        // the full weekday name.
        itemAlertDateTextView.setText(DateHelper.convertDateFormat(model.departureTime, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy EEEE"));
        itemAlertClockTextView.setText(DateHelper.convertDateFormat(model.departureTime, "yyyy-MM-dd'T'HH:mm:ss", ""));
        itemAlertCountTextView.setText(String.valueOf(model.minimumSeatCount));

        // Each bind sets a new listener that replaces the previous one, so a recycled holder never
        // fires for the item it showed before.
        itemAlertSeatCancelButton.setOnClickListener(view -> {
            if (dialogListener != null) {
                // The position is read at tap time, not at bind time, so it follows moves in the
                // list; it can be RecyclerView.NO_POSITION while the item is being removed.
                dialogListener.onAlertAction(getAdapterPosition());
            }
        });
    }
}
