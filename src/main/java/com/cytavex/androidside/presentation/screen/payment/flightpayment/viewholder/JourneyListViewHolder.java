/*
 * Renders one flight segment card on the payment screen from a SegmentItem. bind resolves the
 * segment's airlines and airports against the lists in the hosting activity's session. It then
 * picks one of two airline layouts by isSameAirline, and fills in the airport codes with times,
 * the duration, the class, a baggage summary and, for night departures, a next-day warning. In the
 * branded fare branches that build detail text, and in NAME, it also writes the segment's
 * departure into the item's fare object.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.PassengerBaggage;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.entity.TypeValueModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.ImageLoadHelper;
import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import app.flight.baggage.BaggageUnit;
import app.flight.model.SegmentItem;
import flight.brandedfare.text.BrandedFareFormatter;
import ticket.action.BrandedFarePresentation;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JourneyListViewHolder extends BindableViewHolder {

    @BindView(R.id.item_airline_imageView)
    public CytavexImageView airlineImageView;

    @BindView(R.id.item_airline_name_textView)
    public CytavexTextView airlineNameTextView;

    @BindView(R.id.item_airline_code_textView)
    public CytavexTextView airlineCodeTextView;

    @BindView(R.id.item_origin_airport_code_and_time_textView)
    public CytavexTextView originAirportCodeAndTimeTextView;

    @BindView(R.id.item_origin_airport_name_textView)
    public CytavexTextView originAirportNameTextView;

    @BindView(R.id.item_destination_airport_code_and_time_textView)
    public CytavexTextView destinationAirportCodeAndTimeTextView;

    @BindView(R.id.item_destination_airport_name_textView)
    public CytavexTextView destinationAirportNameTextView;

    @BindView(R.id.item_duration_textView)
    public CytavexTextView durationTextView;

    @BindView(R.id.item_baggage_detail_textView)
    public CytavexTextView baggageDetailTextView;

    @BindView(R.id.item_class_detail_textView)
    public CytavexTextView classDetailTextView;

    @BindView(R.id.selected_journey_package_name_textView)
    public CytavexTextView packageNameTextView;

    @BindView(R.id.item_package_detail_textView)
    public CytavexTextView packageDetailTextView;

    @BindView(R.id.item_next_day_warning_imageView)
    public CytavexImageView nextDayWarningImageView;

    @BindView(R.id.item_next_day_warning_textView)
    public CytavexTextView nextDayWarningTextView;

    @BindView(R.id.marketing_airline_title_textView)
    public CytavexTextView marketingAirlineTitleTextView;

    /**
     * Holds the view's context cast to CytavexActivity. bind reads the session's image parameters,
     * airlines and airports from it and passes it to the fare and date formatters.
     */
    public CytavexActivity activity;

    public JourneyListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The context must be an CytavexActivity, because bindData reads session data from it. Any
        // other context throws here.
        activity = (CytavexActivity) view.getContext();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void bind(Object data) {
        // segment is dereferenced without a null check, so every SegmentItem reaching this holder
        // must carry one.
        SegmentItem segmentItem = (SegmentItem) data;
        Segment segment = segmentItem.segment;

        // The same image URL template serves the logo in both airline branches.
        String imageUrl = activity.session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.PARTNER_SMALL);

        // Both airline results are dereferenced below without a null check, so both codes must
        // resolve in session.airlines; the airports, by contrast, may be missing.
        Airline marketingAirline = DateFormatter.findAirline(segment.marketingAirline, activity.session.airlines);
        Airline operatingAirline = DateFormatter.findAirline(segment.operatingAirline, activity.session.airlines);
        Airport originAirport = DateFormatter.findAirport(segment.route.origin.code, activity.session.airports);
        Airport destinationAirport = DateFormatter.findAirport(segment.route.destination.code, activity.session.airports);

        // Departure time comes from the route, while arrival comes from the segment itself; both
        // are turned into time strings.
        String originDate = DateHelper.convertIsoToTime(segment.route.departure);
        String destinationDate = DateHelper.convertIsoToTime(segment.arrival);

        // Same-airline layout: the operating airline's logo and name plus the flight code, e.g.
        // code "123" shows as "- 123"; the marketing title and package name are hidden.
        if (segmentItem.isSameAirline) {
            airlineImageView.setVisibility(View.VISIBLE);
            airlineNameTextView.setVisibility(View.VISIBLE);
            marketingAirlineTitleTextView.setVisibility(View.GONE);
            packageNameTextView.setVisibility(View.GONE);
            // Cleared because a recycled holder may still show fare details from the other branch.
            packageDetailTextView.setText("");

            airlineCodeTextView.setVisibility(View.VISIBLE);
            // the image url template carries an "{id}" placeholder for the airline id
            ImageLoadHelper.loadImage(operatingAirline.id, imageUrl, "{id}", airlineImageView);
            airlineNameTextView.setText(operatingAirline.name);

            airlineCodeTextView.setText(new StringBuilder("- ").append(segment.code).toString());
        } else {
            // When the marketing and operating codes differ, a note names the operating code, e.g.
            // "XY" gives "Bu sefer XY tarafından gerçekleştiriliyor".
            if (!marketingAirline.code.equals(operatingAirline.code)) {
                String marketingAirlineTitle = new StringBuilder("Bu sefer ").append(operatingAirline.code).append(" tarafından gerçekleştiriliyor").toString();
                marketingAirlineTitleTextView.setText(marketingAirlineTitle);
                marketingAirlineTitleTextView.setVisibility(View.VISIBLE);
            } else {
                marketingAirlineTitleTextView.setVisibility(View.GONE);
            }

            airlineImageView.setVisibility(View.VISIBLE);
            airlineNameTextView.setVisibility(View.VISIBLE);
            // In this layout the flight code is hidden, and the marketing airline supplies the
            // logo and name.
            airlineCodeTextView.setVisibility(View.GONE);

            ImageLoadHelper.loadImage(marketingAirline.id, imageUrl, "{id}", airlineImageView);
            String airlineNameLabel = marketingAirline.name;
            airlineNameTextView.setText(airlineNameLabel);

            // Shown by default; the fare cases below hide it where no name is wanted.
            packageNameTextView.setVisibility(View.VISIBLE);
            packageDetailTextView.setText("");

            // NAME shows only the package name, NAME_AND_DETAIL shows the name and the formatted
            // detail, and DETAIL shows only the detail. Any other value, or a null fare, hides the
            // name and keeps the detail cleared above.
            if (segmentItem.brandedFare != null) {
                if (segmentItem.brandedFarePresentation == BrandedFarePresentation.NAME) {
                    // Writes into the item's fare object, so the departure stays set on it after
                    // this bind.
                    segmentItem.brandedFare.departureDate = segment.route.departure;
                    // Name and fare code, e.g. brand "Eco" with code "EF" reads "Eco (EF)".
                    packageNameTextView.setText(String.format("%s (%s)", segmentItem.brandedFare.brandName, segmentItem.brandedFare.brandedFareCode));

                    String fareColor = segmentItem.brandedFare.backgroundColor;
                    if (fareColor != null) {
                        // parseColor throws IllegalArgumentException for a string it cannot parse;
                        // a null color leaves the current background as it is.
                        packageNameTextView.setBackgroundColor(Color.parseColor(fareColor));
                    }

                    packageNameTextView.setVisibility(View.VISIBLE);
                } else if (segmentItem.brandedFarePresentation == BrandedFarePresentation.NAME_AND_DETAIL) {
                    packageNameTextView.setText(String.format("%s (%s)", segmentItem.brandedFare.brandName, segmentItem.brandedFare.brandedFareCode));
                    String fareColor = segmentItem.brandedFare.backgroundColor;
                    if (fareColor != null) {
                        packageNameTextView.setBackgroundColor(Color.parseColor(fareColor));
                    }

                    packageNameTextView.setVisibility(View.VISIBLE);
                    // The departure is stored on the fare before buildFareDetailText receives it.
                    segmentItem.brandedFare.departureDate = segment.route.departure;
                    SpannableString detail = BrandedFareFormatter.buildFareDetailText(activity, segmentItem.brandedFare, true);
                    packageDetailTextView.setText(detail);
                } else if (segmentItem.brandedFarePresentation == BrandedFarePresentation.DETAIL) {
                    packageNameTextView.setVisibility(View.GONE);
                    segmentItem.brandedFare.departureDate = segment.route.departure;
                    SpannableString detail = BrandedFareFormatter.buildFareDetailText(activity, segmentItem.brandedFare, true);
                    packageDetailTextView.setText(detail);
                } else {
                    packageNameTextView.setVisibility(View.GONE);
                }
            } else {
                packageNameTextView.setVisibility(View.GONE);
            }
        }

        // A missing airport blanks both lines instead of failing.
        if (originAirport == null) {
            originAirportCodeAndTimeTextView.setText("");
            originAirportNameTextView.setText("");
        } else {
            // IATA code and time string separated by a space, e.g. "IST 10:30".
            originAirportCodeAndTimeTextView.setText(String.format("%s %s", originAirport.iataCode, originDate));
            // Removes every occurrence of the translated replacement text from the airport name;
            // names without it are shown unchanged.
            String originAirportName = originAirport.name.contains(TextFormatter.translate("journey_list_airport_replacement_text")) ? originAirport.name.replace(TextFormatter.translate("journey_list_airport_replacement_text"), "") : originAirport.name;
            originAirportNameTextView.setText(originAirportName);
        }

        if (destinationAirport == null) {
            destinationAirportCodeAndTimeTextView.setText("");
            destinationAirportNameTextView.setText("");
        } else {
            destinationAirportCodeAndTimeTextView.setText(String.format("%s %s", destinationAirport.iataCode, destinationDate));
            String destinationAirportName = destinationAirport.name.contains(TextFormatter.translate("journey_list_airport_replacement_text")) ? destinationAirport.name.replace(TextFormatter.translate("journey_list_airport_replacement_text"), "") : destinationAirport.name;
            destinationAirportNameTextView.setText(destinationAirportName);
        }

        durationTextView.setText(DateFormatter.formatDuration(segment.duration));

        String baggageUnit = "";
        double totalAmount = 0;

        List<TypeValueModel<String, PassengerBaggage>> baggageDescriptions = new ArrayList<>();

        // Without a branded fare, the per-passenger baggage list is summed and must be non-null,
        // since the loop below would throw on null. With a fare, its totalBaggage is wrapped as
        // the single entry.
        if (segmentItem.brandedFare == null) {
            baggageDescriptions = segmentItem.passengerBaggageList;
        } else {
            baggageDescriptions.add(new TypeValueModel(null, segmentItem.brandedFare.totalBaggage));
        }

        // Amounts add up across entries, while the unit is overwritten each time, so the last
        // entry's unit labels the sum; e.g. 20 and 15 give 35. An empty list leaves the unit ""
        // and the total 0, which ends in the carry-on text.
        for (TypeValueModel<String, PassengerBaggage> baggage : baggageDescriptions) {
            PassengerBaggage description = baggage.value;
            totalAmount = totalAmount + description.amount;
            baggageUnit = description.unit;
        }

        String baggageText;

        // A weight total is rounded and shown with no space before the unit, e.g. 34.6 gives "35"
        // plus the kg label. Otherwise a rounded count above 0 reads e.g. "2 " plus the piece
        // label, while 0.4 rounds to 0 and shows the carry-on text.
        if (baggageUnit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT)) {
            baggageText = String.format("%d%s", Math.round(totalAmount), TextFormatter.translate("kg_label"));
        } else {
            if (Math.round(totalAmount) > 0) {
                baggageText = String.format("%d %s", Math.round(totalAmount), TextFormatter.translate("piece_label"));
            } else {
                baggageText = TextFormatter.translate("carry_on_baggage");
            }
        }

        // Each line is prefixed with its translated label and a space.
        baggageDetailTextView.setText(String.format("%s %s", TextFormatter.translate("flight_payment_flight_total_baggage_label"), baggageText));
        classDetailTextView.setText(String.format("%s %s", TextFormatter.translate("flight_payment_flight_class_type_label"), segment.classCode));

        // The departure is parsed with a pattern that has seconds and no zone; isNightTime decides
        // whether the next-day warning image and text appear.
        Date date = DateHelper.parseDate(segment.route.departure, "yyyy-MM-dd'T'HH:mm:ss");
        if (DateHelper.isNightTime(date)) {
            nextDayWarningImageView.setVisibility(View.VISIBLE);
            nextDayWarningTextView.setVisibility(View.VISIBLE);
            nextDayWarningTextView.setText(DateFormatter.formatNextDayText(date, activity,false));
        } else {
            nextDayWarningImageView.setVisibility(View.GONE);
            nextDayWarningTextView.setVisibility(View.GONE);
        }
    }
}
