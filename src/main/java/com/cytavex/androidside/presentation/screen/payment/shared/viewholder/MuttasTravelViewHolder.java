/*
 * Fills one row where a stop and a ticket count are picked for a trip linked to a searched flight,
 * and turns those picks into a request value kept in the session. bind copies the row's repo value
 * into public fields, sets the direction label, and wires two spinners: one over the row's stops
 * with a placeholder first, one over counts from zero to the passenger count. Each spinner's
 * listener is handed this holder, so the public fields act as state shared with them.
 * saveRequestValue fills the request that bind created, stores it at the row's adapter position in
 * the session and tells the optional request listener.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.viewholder;

import android.view.View;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.MuttasRepoValue;
import com.cytavex.androidside.domain.entity.MuttasRequestValue;
import com.cytavex.androidside.domain.entity.MuttasStops;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.payment.adapter.IntegerSpinnerAdapter;
import app.payment.adapter.MuttasStopsSpinnerAdapter;
import app.payment.adapter.MuttasTravelAdapter;
import app.payment.travel.listeners.ServiceJourneySpinnerListener;
import app.payment.travel.listeners.StopSpinnerListener;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class MuttasTravelViewHolder extends BindableViewHolder {

    public CytavexActivity activity;
    public CytavexSession session;

    @BindView(R.id.muttas_first_origin_to_destination_textView)
    public CytavexTextView originDestinationTextView;
    @BindView(R.id.first_destination_to_origin_spinner)
    public Spinner serviceJourneySpinner;
    @BindView(R.id.first_travel_count_label)
    public CytavexTextView countLayout;
    @BindView(R.id.muttas_first_ticket_count_spinner)
    public Spinner ticketCountSpinner;
    @BindView(R.id.muttas_first_ticket_price_label)
    public CytavexTextView ticketPriceLabel;
    @BindView(R.id.muttas_first_ticket_price)
    public CytavexTextView ticketPrice;
    @BindView(R.id.muttas_direction_text)
    public CytavexTextView muttasDirectionText;

    public int selectedIndex = 0;
    /**
     * Set from the request's starting count on each bind, then copied back into the request by
     * saveRequestValue.
     */
    public int ticketCount;
    public double unitPriceAmount = 0;
    public double totalPrice = 0;

    public String originAirportCode, destinationAirportCode;
    public String stopIataCode, airportIataCode, airportName, partnerAirportCode;
    public String departureTime;
    /**
     * Not assigned in this class; saveRequestValue copies whatever value it holds at that moment
     * into the request, as it does for stopLocation.
     */
    public String unitPrice;
    public String lastStopLocation = null;
    public String stopLocation = null;

    public boolean towardsAirport;
    public boolean forReturnFlight;

    /**
     * Replaced by a new request on every bind, so it is null until the first bind and a rebind
     * starts from a fresh object.
     */
    public MuttasRequestValue requestValue;
    public MuttasStopsSpinnerAdapter stopsAdapter;
    public IntegerSpinnerAdapter ticketCountAdapter;
    public List<MuttasStops> stops = new ArrayList<>();
    public List<MuttasRepoValue> repoValues = new ArrayList<>();

    public MuttasTravelAdapter.OnMuttasRequestListener onMuttasRequestData;
    public boolean validationControl = false;
    public boolean quantityValidationControl = true;


    /**
     * The item view's context must be an CytavexActivity, or these casts throw ClassCastException.
     */
    public MuttasTravelViewHolder(View itemView) {
        super(itemView);
        activity = (CytavexActivity) itemView.getContext();
        Gson m_gson = ((CytavexActivity) itemView.getContext()).gson;
        session = ((CytavexActivity) itemView.getContext()).session;

        // Fills the @BindView fields from itemView; bind writes to those views, so they must be
        // set before any bind call.
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bind(Object data) {
        int i;

        MuttasRepoValue repoValue = (MuttasRepoValue) data;
        // repoValues and stops start empty on each bind, so they hold only the values of the
        // data just bound.
        repoValues = new ArrayList<>();
        stops = new ArrayList<>();
        repoValues.add(repoValue);

        // add request data
        requestValue = new MuttasRequestValue(1);

        muttasDirectionText.setText(TextFormatter.translate("muttas_direction_origin_text"));
        countLayout.setText(TextFormatter.translate("muttas_ticket_count_label"));
        ticketPriceLabel.setText(TextFormatter.translate("muttas_ticket_price_label"));
        countLayout.setText(TextFormatter.translate("muttas_ticket_count_label"));
        ticketPriceLabel.setText(TextFormatter.translate("muttas_ticket_price_label"));
        countLayout.setText(TextFormatter.translate("muttas_ticket_count_label"));
        ticketPriceLabel.setText(TextFormatter.translate("muttas_ticket_price_label"));
        countLayout.setText(TextFormatter.translate("muttas_ticket_count_label"));
        ticketPriceLabel.setText(TextFormatter.translate("muttas_ticket_price_label"));

        // repoValues holds only the value just bound, so this loop runs once. The origin and
        // destination codes come from the session's last searched flight locations, which must be
        // set before bind.
        for (i = 0; i < repoValues.size(); i++) {
            stops.addAll(repoValues.get(i).stops);
            stopIataCode = repoValues.get(i).airportIataCode;
            originAirportCode = session.lastSearchedOriginFlightLocation.airportCode;
            destinationAirportCode = session.lastSearchedDestinationFlightLocation.airportCode;

            // When the row is not for a return flight, the stop's airport code is matched against
            // the searched origin, otherwise against the searched destination; a match picks the
            // toward-airport text and a mismatch the toward-city text. Example: not a return
            // flight and the stop code equals the origin code, so the toward-airport wording is
            // filled with the airport name.
            if (!repoValue.isForReturnFlight) {
                if (!stopIataCode.equals(originAirportCode)) {
                    originDestinationTextView.setText(String.format(TextFormatter.translate("muttas_toward_city_text"), repoValues.get(i).airportName));
                } else {
                    originDestinationTextView.setText(String.format(TextFormatter.translate("muttas_toward_airport_text"), repoValues.get(i).airportName));
                }
            } else {
                if (!stopIataCode.equals(destinationAirportCode)) {
                    originDestinationTextView.setText(String.format(TextFormatter.translate("muttas_toward_city_text"), repoValues.get(i).airportName));
                } else {
                    originDestinationTextView.setText(String.format(TextFormatter.translate("muttas_toward_airport_text"), repoValues.get(i).airportName));
                }
            }

            airportName = repoValues.get(i).airportName;
            airportIataCode = repoValues.get(i).airportIataCode;
            partnerAirportCode = repoValues.get(i).partnerAirportCode;
            towardsAirport = repoValues.get(i).isTowardsAirport;
            forReturnFlight = repoValues.get(i).isForReturnFlight;
            // Takes the count the new request starts with, before any spinner choice.
            ticketCount = requestValue.ticketCount;
            departureTime = repoValues.get(i).departureTime;
        }

        int maximumTicket = repoValue.muttasPassengerCount;

        // stopList is the same list object as stops, so the placeholder added below also lands at
        // the front of stops.
        List<MuttasStops> stopList = stops;
        int totalCount = maximumTicket;
        // The labeled blocks only scope their locals; nothing breaks to the label.
        className:
        {
            List<String> stopLocationName = new ArrayList<>();
            // placeholder entry shown first in the stop spinner
            MuttasStops blank = new MuttasStops();

            // Same match as the direction text: a stop code that differs from the compared airport
            // gives the landing wording, an equal one gives the boarding wording; the placeholder
            // then gets empty codes and a zero price.
            if (!repoValue.isForReturnFlight) {
                if (!stopIataCode.equals(originAirportCode)) {
                    blank.location = formatPointOfDestination(activity.getString(R.string.muttas_point_of_landing));
                } else {
                    blank.location = formatPointOfDestination(activity.getString(R.string.muttas_point_of_boarding));
                }
            } else {
                if (!stopIataCode.equals(destinationAirportCode)) {
                    blank.location = formatPointOfDestination(activity.getString(R.string.muttas_point_of_landing));
                } else {
                    blank.location = formatPointOfDestination(activity.getString(R.string.muttas_point_of_boarding));
                }
            }

            blank.partnerCode = "";
            blank.unitPrice = 0.0;
            blank.journeyCode = "";

            stopList.add(0, blank);
            for (int z = 0; z < stopList.size(); z++) {
                stopLocationName.add(stopList.get(z).location);
            }

            stopsAdapter = new MuttasStopsSpinnerAdapter(itemView.getContext(), R.layout.item_muttas_spinner, stopList);
            stopsAdapter.setDropDownViewResource(R.layout.item_muttas_spinner_open);
            serviceJourneySpinner.setAdapter(stopsAdapter);

            // The listener gets the list with the placeholder at index 0, so its positions line up
            // with the spinner's; totalCount is the passenger count.
            StopSpinnerListener stopSpinnerListener = new StopSpinnerListener(this, repoValue, totalCount, stopList);
            serviceJourneySpinner.setOnItemSelectedListener(stopSpinnerListener);
        }

        className:
        {
            // This local list hides the ticketCount field inside the block.
            List<Integer> ticketCount = new ArrayList<>();

            // Entries run from 0 to maximumTicket inclusive: a passenger count of 3 gives 0, 1, 2
            // and 3, so four choices, and each value equals its position.
            for (int y = 0; y <= maximumTicket; y++) {
                ticketCount.add(y);
            }

            ticketCountAdapter = new IntegerSpinnerAdapter(itemView.getContext(), R.layout.item_muttas_spinner, ticketCount);
            ticketCountAdapter.setDropDownViewResource(R.layout.item_muttas_spinner_open);

            ticketCountSpinner.setAdapter(ticketCountAdapter);

            ServiceJourneySpinnerListener passengerCountListener = new ServiceJourneySpinnerListener(this, repoValue, ticketCount);
            ticketCountSpinner.setOnItemSelectedListener(passengerCountListener);
        }
    }

    /**
     * Copies the holder's fields into requestValue, writes it into the session list at this row's
     * adapter position and then notifies the request listener when one is set. requestValue is
     * created in bind, so this must run after bind.
     */
    public void saveRequestValue() {
        requestValue.airportName = airportName;
        requestValue.iataCode = airportIataCode;
        requestValue.airportCode = partnerAirportCode;
        requestValue.isTowardsAirport = towardsAirport;
        requestValue.isForReturnFlight = forReturnFlight;
        requestValue.departureTime = departureTime;
        requestValue.ticketCount = ticketCount;
        requestValue.unitPrice = unitPrice;
        requestValue.stopLocation = stopLocation;
        requestValue.validationControl = validationControl;
        requestValue.quantityValidationControl = quantityValidationControl;

        // set throws when the position is not yet in the list, and the catch then inserts at that
        // position instead. Example: with a list of size 2, saving row 2 fails on set and adds at
        // index 2; add only accepts an index up to the list size, so rows must be saved with no
        // gap past the end.
        try {
            this.session.tempMuttasRequestForFlightPurchase.set(this.getAdapterPosition(), this.requestValue);
        } catch (Exception e) {
            this.session.tempMuttasRequestForFlightPurchase.add(this.getAdapterPosition(), this.requestValue);
        }

        if (this.onMuttasRequestData != null) {
            this.onMuttasRequestData.onRequest(this.requestValue, this.getAdapterPosition());
        }
    }

    /**
     * Puts the given point wording into the translated destination pattern; bind uses it for the
     * stop spinner's placeholder text.
     */
    public final String formatPointOfDestination(String pointType) {
        return String.format(TextFormatter.translate("muttas_point_of_destination"), pointType);
    }
}
