/*
 * Draws one flight segment of a ticket: the airline, the origin and destination airports with
 * their times, the duration, a night-time next-day warning, and optional branded fare package
 * views. bind takes a FlightSegmentViewModel and resolves the segment's airline and airports
 * against the lists carried on the model. The hosting CytavexActivity supplies the session image
 * parameters and serves as the context for colours and text formatting. The optional views have
 * their visibility set on every bind, so a recycled holder does not keep the previous segment's
 * state.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.PassengerBrandedFare;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.ImageLoadHelper;
import app.util.TextFormatter;
import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import flight.brandedfare.text.BrandedFareFormatter;
import ticket.action.BrandedFarePresentation;
import ticket.model.FlightSegmentViewModel;
import app.util.DateFormatter;
import app.util.DateHelper;

import java.util.Date;

public class FlightTicketJourneyViewHolder extends BindableViewHolder {

    @BindView(R.id.item_airline_imageView)
    public CytavexImageView airlineImageView;

    @BindView(R.id.item_airline_name_textView)
    public CytavexTextView airlineNameTextView;

    @BindView(R.id.item_origin_airport_code_and_time_textView)
    public CytavexTextView originAirportCodeAndTimeTextView;

    @BindView(R.id.item_destination_airport_code_and_time_textView)
    public CytavexTextView destinationAirportCodeAndTimeTextView;

    @BindView(R.id.item_origin_airport_name_textView)
    public CytavexTextView originAirportNameTextView;

    @BindView(R.id.item_destination_airport_name_textView)
    public CytavexTextView destinationAirportNameTextView;

    @BindView(R.id.item_duration_textView)
    public CytavexTextView durationTextView;

    @BindView(R.id.item_next_day_warning_imageView)
    public CytavexImageView nextDayWarningImageView;

    @BindView(R.id.item_next_day_warning_textView)
    public CytavexTextView nextDayWarningTextView;

    @BindView(R.id.selected_journey_package_name_textView)
    public CytavexTextView packageNameTextView;

    @BindView(R.id.item_package_detail_textView)
    public CytavexTextView packageDetailTextView;

    /**
     * Taken from the item view's context in the constructor; the cast throws ClassCastException
     * unless the item was inflated with a CytavexActivity context.
     */
    public CytavexActivity activity;

    public FlightTicketJourneyViewHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = ((CytavexActivity) itemView.getContext());
    }

    /**
     * RestrictedApi is suppressed for the setSupportBackgroundTintList calls further down.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void bind(Object data) {

        FlightSegmentViewModel model = (FlightSegmentViewModel)data;
        Segment segment = model.segment;

        // The partner image URL is read from the session's IMAGES parameters on each bind and
        // passed, with the airline id, to ImageLoadHelper.
        String partnerImageUrl = activity.session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.PARTNER_SMALL);

        // The airline and airports are looked up by code in the lists carried on the model; a null
        // result is handled below by hiding or blanking the related views.
        Airline airline = DateFormatter.findAirline(segment.marketingAirline, model.airlines);
        Airport originAirport = DateFormatter.findAirport(segment.route.origin.code, model.airports);
        Airport destinationAirport = DateFormatter.findAirport(segment.route.destination.code, model.airports);

        // Departure time comes from route.departure but arrival time from segment.arrival.
        String departureTimeText = DateHelper.convertIsoToTime(segment.route.departure);
        String arrivalTimeText  = DateHelper.convertIsoToTime(segment.arrival);

        // Order matters here. isSameAirline is checked first, so the airline block is removed
        // (GONE) even when the airline is known. Only a missing airline on a segment not flagged
        // as the same airline leaves it INVISIBLE, keeping its space in the row.
        if(model.isSameAirline){
            airlineImageView.setVisibility(View.GONE);
            airlineNameTextView.setVisibility(View.GONE);
        }
        else if (airline==null) {
            airlineImageView.setVisibility(View.INVISIBLE);
            airlineNameTextView.setVisibility(View.INVISIBLE);
        }
        else{
            airlineImageView.setVisibility(View.VISIBLE);
            airlineNameTextView.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(airline.id, partnerImageUrl, "", airlineImageView);
            airlineNameTextView.setText(airline.name);
        }

        // A missing airport clears both texts instead of leaving the previous item's values on a
        // recycled view.
        if (originAirport==null) {
            originAirportCodeAndTimeTextView.setText("");
            originAirportNameTextView.setText("");
        }
        else {
            originAirportCodeAndTimeTextView.setText(String.format("",
                    originAirport.iataCode, departureTimeText));

            // If the airport name contains the translated journey_list_airport_replacement_text,
            // every occurrence of that text is removed; otherwise the name is shown unchanged. The
            // name must be non-null for contains to be called.
            originAirportNameTextView.setText(originAirport.name.contains(TextFormatter.translate("journey_list_airport_replacement_text")) ? originAirport.name.replace(TextFormatter.translate("journey_list_airport_replacement_text"), "") : originAirport.name);
        }

        if (destinationAirport==null) {
            destinationAirportCodeAndTimeTextView.setText("");
            destinationAirportNameTextView.setText("");
        }
        else {
            destinationAirportCodeAndTimeTextView.setText(String.format("",
                    destinationAirport.iataCode, arrivalTimeText));

            // Applies the same stripping of the translated replacement text as for the origin
            // name.
            destinationAirportNameTextView.setText(destinationAirport.name.contains(TextFormatter.translate("journey_list_airport_replacement_text")) ? destinationAirport.name.replace(TextFormatter.translate("journey_list_airport_replacement_text"), "") : destinationAirport.name);
        }

        // The duration text is rebuilt from segment.duration on every bind.
        durationTextView.setText(DateFormatter.formatDuration(segment.duration));

        // Only the departure decides the warning. route.departure is parsed with the pattern
        // yyyy-MM-dd'T'HH:mm:ss, so it must have that form, and DateHelper.isNightTime on the
        // result shows or hides the icon and text together.
        Date date = DateHelper.parseDate(segment.route.departure, "yyyy-MM-dd'T'HH:mm:ss");

        if(DateHelper.isNightTime(date)){
            nextDayWarningImageView.setVisibility(View.VISIBLE);
            nextDayWarningTextView.setVisibility(View.VISIBLE);
            nextDayWarningTextView.setText(DateFormatter.formatNextDayText(date, activity, false));
        }
        else{
            nextDayWarningImageView.setVisibility(View.GONE);
            nextDayWarningTextView.setVisibility(View.GONE);
        }

        // Which package views appear depends on brandedFarePresentation. NAME shows only the
        // tinted name; NAME_AND_DETAIL shows both the name and the detail; DETAIL shows only the
        // detail; any other value, or a null fare, hides both.
        if (model.brandedFare != null) {
            if (model.brandedFarePresentation == BrandedFarePresentation.NAME) {

                // Writes the segment's departure into the brandedFare object held by the model, so
                // the change stays on the model after bind.
                model.brandedFare.departureDate = segment.route.departure;
                packageNameTextView.setText(String.format("", model.brandedFare.brandName, model.brandedFare.brandedFareCode));
                // The tint colour is chosen from the fare's index by
                // BrandedFareFormatter.getBrandedFareColor and resolved against the activity.
                packageNameTextView.setSupportBackgroundTintList(ContextCompat.getColorStateList(activity, BrandedFareFormatter.getBrandedFareColor(model.brandedFare.index)));
                packageNameTextView.setVisibility(View.VISIBLE);
                packageDetailTextView.setVisibility(View.GONE);
            }
            else if (model.brandedFarePresentation == BrandedFarePresentation.NAME_AND_DETAIL) {

                packageNameTextView.setText(String.format("", model.brandedFare.brandName, model.brandedFare.brandedFareCode));
                packageNameTextView.setSupportBackgroundTintList(ContextCompat.getColorStateList(activity, BrandedFareFormatter.getBrandedFareColor(model.brandedFare.index)));
                packageNameTextView.setVisibility(View.VISIBLE);
                // departureDate is set before the fare is handed to buildFareDetailText, so the
                // formatter sees this segment's departure.
                model.brandedFare.departureDate = segment.route.departure;
                // The formatter receives a new BrandedFare constructed from model.brandedFare, not
                // the model's own object.
                SpannableString description = BrandedFareFormatter.buildFareDetailText(activity, new BrandedFare(model.brandedFare), true);
                packageDetailTextView.setText(description);
                packageDetailTextView.setVisibility(View.VISIBLE);
            }
            else if (model.brandedFarePresentation == BrandedFarePresentation.DETAIL) {

                // The detail-only case hides the name view, which may still be visible from a
                // previously bound item.
                packageNameTextView.setVisibility(View.GONE);
                model.brandedFare.departureDate = segment.route.departure;
                SpannableString description = BrandedFareFormatter.buildFareDetailText(activity, new BrandedFare(model.brandedFare), true);
                packageDetailTextView.setText(description);
                packageDetailTextView.setVisibility(View.VISIBLE);
            }
            else {

                packageNameTextView.setVisibility(View.GONE);
                packageDetailTextView.setVisibility(View.GONE);
            }
        }
        else {

            packageNameTextView.setVisibility(View.GONE);
            packageDetailTextView.setVisibility(View.GONE);
        }
    }
}
