/*
 * Fills one row of the route alerts list from a RouteAlertResponse. The constructor binds the
 * annotated views, and bind writes the translated header and cancel labels, origin and
 * destination, departure date and time, and minimum seat count. Taps on the cancel layout report
 * the row's current adapter position to alertCancelDialogListener, which is assigned from outside.
 */
package com.cytavex.androidside.presentation.screen.alerts.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.RouteAlertResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.di.alerts.adapter.RouteAlertsAdapter;
import app.ui.base.BindableViewHolder;
import app.util.DateHelper;
import app.util.TextFormatter;

public class RouteAlertsViewHolder extends BindableViewHolder {
    @BindView(R.id.item_alerts_route_header_textView)
    public CytavexTextView itemsAlertsRouteHeaderTextView;
    @BindView(R.id.item_alerts_route_constraintLayout)
    public ConstraintLayout itemAlertsRouteConstraintLayout;
    @BindView(R.id.item_origin_to_destination_alert_textView)
    public CytavexTextView itemOriginDestinationTextView;
    @BindView(R.id.item_alert_date_textView)
    public CytavexTextView itemAlertDateTextView;
    @BindView(R.id.item_alert_clock_textView)
    public CytavexTextView itemAlertClockTextView;
    @BindView(R.id.item_alert_person_count_textView)
    public CytavexTextView itemAlertPersonCountTextView;
    @BindView(R.id.buttonCancel)
    public LinearLayout itemRouteCancelButton;
    @BindView(R.id.item_seat_cancel_alert_button)
    public CytavexTextView cancelAlertButtonTextView;

    /**
     * Assigned from outside; when it is null, the cancel layout ignores taps.
     */
    public RouteAlertsAdapter.RouteAlertListener alertCancelDialogListener;

    public RouteAlertsViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // The cast still requires a CytavexActivity context and throws ClassCastException
        // otherwise, though the result is kept only in this local.
        CytavexActivity activity = ((CytavexActivity) itemView.getContext());
    }

    @Override
    public void bind(Object data) {
        RouteAlertResponse model = (RouteAlertResponse) data;
        itemsAlertsRouteHeaderTextView.setText(TextFormatter.translate("alerts_incoming_lists_header_label"));
        cancelAlertButtonTextView.setText(TextFormatter.translate("alerts_cancel_button_text"));
        itemOriginDestinationTextView.setText(String.format("", model.originLocationName, model.destinationLocationName));
        // Unlike the journey row, this date text also carries the time: day, full month name, year
        // and weekday, then hours and minutes after a dash.
        itemAlertDateTextView.setText(DateHelper.convertDateFormat(model.departureTime, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy EEEE - HH:mm"));
        itemAlertClockTextView.setText(DateHelper.convertDateFormat(model.departureTime, "yyyy-MM-dd'T'HH:mm:ss", ""));
        itemAlertPersonCountTextView.setText(String.valueOf(model.minimumSeatCount));

        // Set again on each bind so a recycled holder reports only its current row; the position
        // is read at tap time.
        itemRouteCancelButton.setOnClickListener(view -> {
            if (alertCancelDialogListener != null) {
                alertCancelDialogListener.onAlertAction(getAdapterPosition());
            }
        });
    }
}
