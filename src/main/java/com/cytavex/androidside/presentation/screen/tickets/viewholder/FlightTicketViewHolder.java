/*
 * Renders one purchased flight ticket as a RecyclerView list item. bind casts its model to
 * FlightTicketViewModel and splits the ticket's passenger branded fares into an outbound and a
 * return fare. buildFlightItems turns each flight of the journey into rows for the outbound and
 * return journey adapters, and a separate adapter lists the passengers. bind then checks the first
 * departure time and the ticket states to decide whether share, download, change and cancel
 * actions are shown, and sends each of those actions to the FlightTicketListener. The two
 * branded-fare fields are read when the detail dialog is clicked, so the dialog shows the fares
 * stored by the latest bind.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.FlightTicket;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.entity.PassengerBrandedFare;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.tickets.common.FlightBrandedFareDetailDialog;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import flight.brandedfare.text.BrandedFareFormatter;
import ticket.action.BrandedFarePresentation;
import ticket.action.FlightTicketListener;
import ticket.action.TicketConstants;
import app.tickets.adapter.FlightTicketJourneyAdapter;
import app.tickets.adapter.FlightTicketPassengerAdapter;
import ticket.model.FlightPassengerViewModel;
import ticket.model.FlightSegmentViewModel;
import ticket.model.FlightTicketViewModel;
import ticket.model.TicketDetailItem;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Defines the layout for a flight ticket item.
 */

public class FlightTicketViewHolder extends BindableViewHolder {

    // region Views

    @BindView(R.id.item_root_layout)
    public ConstraintLayout rootLayout;
    @BindView(R.id.item_flight_ticket_outbound_recyclerView)
    public CytavexRecyclerView outboundRecyclerView;
    @BindView(R.id.item_flight_ticket_return_layout)
    public ConstraintLayout returnLayout;
    @BindView(R.id.item_flight_ticket_return_recyclerView)
    public CytavexRecyclerView returnRecyclerView;
    @BindView(R.id.item_flight_ticket_passengers_recyclerView)
    public CytavexRecyclerView passengerRecyclerView;
    @BindView(R.id.item_flight_ticket_passenger_detail_layout)
    public LinearLayout passengerDetailLayout;
    @BindView(R.id.black_layout)
    public View blackLayout;
    @BindView(R.id.item_flight_ticket_bottom_layout)
    public ConstraintLayout bottomLayout;
    @BindView(R.id.item_flight_ticket_share_layout)
    public FrameLayout ticketShareLayout;
    @BindView(R.id.item_flight_ticket_download_layout)
    public FrameLayout ticketDownloadLayout;
    @BindView(R.id.item_flight_ticket_change_layout)
    public LinearLayout ticketChangeLayout;
    @BindView(R.id.item_flight_ticket_cancel_layout)
    public LinearLayout ticketCancelLayout;
    @BindView(R.id.item_flight_ticket_header_textView)
    public CytavexTextView ticketHeaderTextView;
    @BindView(R.id.flight_ticket_branded_fare_detail_layout)
    public ConstraintLayout brandedFareDetailLayout;
    @BindView(R.id.flight_ticket_branded_fare_textView)
    public CytavexTextView brandedFareDetailTextView;
    @BindView(R.id.passenger_and_price_info_textview)
    public CytavexTextView passengerAndPriceInfoTextView;
    @BindView(R.id.change_label_textview)
    public CytavexTextView changeLabelTextView;
    @BindView(R.id.ticket_cancel_label_textview)
    public CytavexTextView ticketCancelLabelTextView;
    // endregion

    // region Variables
    public CytavexActivity activity;

    /**
     * Must be assigned before bind: bind copies it into the passenger adapter at that moment. The
     * click lambdas here read it only when tapped, and each one skips the call while it is null.
     */
    public FlightTicketListener actionListener;
    public FlightTicketJourneyAdapter outboundAdapter;
    public FlightTicketJourneyAdapter returnAdapter;
    /**
     * Both fields are reset and refilled on every bind, so a recycled holder never keeps the
     * previous ticket's fares.
     */
    public PassengerBrandedFare outboundBrandedFare;
    public PassengerBrandedFare returnBrandedFare;

    // endregion

    public FlightTicketViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The holder must be inflated with an CytavexActivity context; any other context makes this
        // cast throw when the holder is created.
        activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object model) {
        // The cast throws ClassCastException for any other model type, so the adapter must only
        // hand this holder FlightTicketViewModel items.
        final FlightTicketViewModel flightTicketViewModel = (FlightTicketViewModel) model;

        // The listener reads outboundBrandedFare and returnBrandedFare when the text is tapped,
        // not when bind runs. The text is GONE whenever there is no outbound fare, so the
        // BrandedFare built from outboundBrandedFare only happens once that fare exists. The
        // return section, with its own title row, is added only when a return fare was found.
        brandedFareDetailTextView.setOnClickListener(v -> {
            FlightBrandedFareDetailDialog dialog = new FlightBrandedFareDetailDialog(activity);
            ArrayList<TicketDetailItem> fares = new ArrayList<>();
            fares.add(new TicketDetailItem(TextFormatter.translate("journey_list_item_outbound_label"), null));

            // The outbound title row built above takes a null second argument. It sits in the same
            // list as the formatter's detail rows, so the dialog shows a labelled block for each
            // direction.
            fares.addAll(BrandedFareFormatter.buildFareDetailItems(activity, new BrandedFare(outboundBrandedFare)));
            if (returnBrandedFare != null) {
                fares.add(new TicketDetailItem(TextFormatter.translate("journey_list_item_return_label"), null));
                fares.addAll(BrandedFareFormatter.buildFareDetailItems(activity, new BrandedFare(returnBrandedFare)));
            }
            dialog.fares = fares;
            dialog.title = TextFormatter.translate("flight_tickets_branded_fare_detail_label");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });

        // All three adapters are created again on each bind and replace the old ones, so no rows
        // from a previously bound ticket carry over.
        outboundAdapter = new FlightTicketJourneyAdapter(activity);
        outboundRecyclerView.setAdapter(outboundAdapter);

        returnAdapter = new FlightTicketJourneyAdapter(activity);
        returnRecyclerView.setAdapter(returnAdapter);

        // The passenger adapter gets its items and the holder's current actionListener before it
        // is attached. A listener assigned to this holder after bind never reaches this adapter.
        FlightTicketPassengerAdapter passengerAdapter = new FlightTicketPassengerAdapter(activity);
        passengerAdapter.items = flightTicketViewModel.flightTicketPassengerViewModels;
        passengerAdapter.notifyDataSetChanged();
        passengerAdapter.actionListener = actionListener;
        passengerRecyclerView.setAdapter(passengerAdapter);
        passengerAdapter.pnrActionListener = this::copyPnr;

        FlightTicket flightTicket = flightTicketViewModel.flightTicket;
        FlightJourney journey = flightTicket.journey;

        // region Branded fare
        List<PassengerBrandedFare> passengerBrandedFares = flightTicket.passengerBrandedFares;
        // Cleared first so that a ticket without fares does not show the fares of whatever ticket
        // this holder displayed before.
        outboundBrandedFare = null;
        returnBrandedFare = null;
        passengerAndPriceInfoTextView.setText(TextFormatter.translate("tickets_flight_passenger_detail_new_label"));

        // Branded Fare Texts
        brandedFareDetailTextView.setText(TextFormatter.translate("flight_tickets_branded_fare_detail_label"));
        changeLabelTextView.setText(TextFormatter.translate("tickets_change_label"));
        ticketCancelLabelTextView.setText(TextFormatter.translate("tickets_cancel_label"));

        // If several fares share a direction, the last one in the list wins. For example,
        // [outbound A, return B, outbound C] leaves outbound C and return B.
        if (passengerBrandedFares != null && !passengerBrandedFares.isEmpty()) {
            for (int i = 0; i < passengerBrandedFares.size(); i++) {
                PassengerBrandedFare fare = passengerBrandedFares.get(i);
                if (fare.isReturn) {
                    returnBrandedFare = fare;
                } else {
                    outboundBrandedFare = fare;
                }
            }
        }

        // The detail link depends only on an outbound fare. A ticket with just a return fare hides
        // the link.
        if (outboundBrandedFare == null) {
            brandedFareDetailTextView.setVisibility(View.GONE);
        } else {
            brandedFareDetailTextView.setVisibility(View.VISIBLE);
        }

        // endregion

        // region Flights
        // Outbound field
        outboundAdapter.items = buildFlightItems(journey.flights.get(0), false, journey.flights.size() > 1, flightTicket.tickets, flightTicket.airlines, flightTicket.airports, outboundBrandedFare);
        outboundAdapter.notifyDataSetChanged();
        // flights.get(0) assumes the journey has at least one flight. A second flight, if present,
        // is treated as the return leg, and any flights after that are not shown.
        outboundAdapter.ticketListPNRActionListener = this::copyPnr;

        // Return Field
        if (journey.flights.size() > 1) {
            // multiFlight is always true inside this branch, so the return rows get the "return"
            // direction label.
            returnLayout.setVisibility(View.VISIBLE);

            returnAdapter.items = buildFlightItems(journey.flights.get(1), true, journey.flights.size() > 1, flightTicket.tickets, flightTicket.airlines, flightTicket.airports, returnBrandedFare);

            returnAdapter.notifyDataSetChanged();
            returnAdapter.ticketListPNRActionListener = this::copyPnr;
        } else {
            returnLayout.setVisibility(View.GONE);
        }
        // endregion

        // region Airports
        for (FlightPassengerViewModel passengerViewModel : flightTicketViewModel.flightTicketPassengerViewModels) {
            // Each passenger's purchased ticket is pointed at the ticket's airports list, so
            // passenger-level views can resolve airport codes. This changes those shared models in
            // place.
            if (passengerViewModel.purchasedFlightTicket != null)
                passengerViewModel.purchasedFlightTicket.airports = flightTicketViewModel.flightTicket.airports;
        }
        // endregion

        passengerDetailLayout.setOnClickListener(v -> {
            if (actionListener != null)
                actionListener.onFlightTicketAction(TicketConstants.ACTION_JOURNEY_DETAIL, flightTicketViewModel.flightTicket, null, null);
        });

        // region Whether it is past
        // Whether it is past
        String departureTime = journey.flights.get(0).segments.get(0).route.departure;
        // The cut-off is the departure of the first segment of the first flight. Once that time
        // has passed, or areAllTicketsCancelled returns true, the action bar is hidden and the
        // dark overlay is shown.
        if (System.currentTimeMillis() > DateHelper.parseDate(departureTime, "yyyy-MM-dd'T'HH:mm:ss").getTime() || areAllTicketsCancelled(flightTicketViewModel.flightTicket.tickets)) {
            bottomLayout.setVisibility(View.GONE);
            blackLayout.setVisibility(View.VISIBLE);

            // Listeners are cleared as well as hidden. Otherwise a recycled holder would keep the
            // previous ticket's handlers with their old order code.
            ticketShareLayout.setOnClickListener(null);
            ticketDownloadLayout.setOnClickListener(null);
            ticketChangeLayout.setOnClickListener(null);
            ticketCancelLayout.setOnClickListener(null);

        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            blackLayout.setVisibility(View.GONE);

            // Share and download send only the order code. Change, cancel and journey detail send
            // the whole FlightTicket.
            ticketShareLayout.setOnClickListener(v -> {
                if (actionListener != null)
                    actionListener.onFlightTicketAction(TicketConstants.ACTION_SHARE_TICKET, null, flightTicketViewModel.flightTicket.orderCode, null);
            });

            ticketDownloadLayout.setOnClickListener(v -> {
                if (actionListener != null)
                    actionListener.onFlightTicketAction(TicketConstants.ACTION_DOWNLOAD_TICKET, null, flightTicketViewModel.flightTicket.orderCode, null);
            });

            ticketChangeLayout.setOnClickListener(v -> {
                if (actionListener != null)
                    actionListener.onFlightTicketAction(TicketConstants.ACTION_CHANGE_TICKET, flightTicketViewModel.flightTicket, null, null);
            });

            ticketCancelLayout.setOnClickListener(v -> {
                if (actionListener != null)
                    actionListener.onFlightTicketAction(TicketConstants.ACTION_CANCEL_TICKET, flightTicketViewModel.flightTicket, null, null);
            });
        }
        // endregion

        // region Whether there is a ticket header
        if (TextFormatter.isNullOrEmpty(flightTicketViewModel.title)) {
            // A null or empty title hides the header completely, rather than leaving an empty text
            // view in the layout.
            ticketHeaderTextView.setVisibility(View.GONE);
        } else {
            ticketHeaderTextView.setVisibility(View.VISIBLE);
            ticketHeaderTextView.setText(flightTicketViewModel.title);
        }
        // endregion

        String consumerIdStr = ((CytavexActivity) itemView.getContext()).session.
                getParameters(AppConstants.TENANT).parameters.get(AppConstants.CONSUMER_ID);

        // The branded-fare block is shown when the ticket has no consumerId, when the session has
        // no consumer id, or when the two differ. It is hidden only when they match. A non-empty
        // session value must be numeric, because Integer.valueOf throws NumberFormatException on
        // anything else.
        if (flightTicketViewModel.flightTicket.consumerId == null || TextUtils.isEmpty(consumerIdStr) ||
                !flightTicketViewModel.flightTicket.consumerId.equals(Integer.valueOf(consumerIdStr))) {
            brandedFareDetailLayout.setVisibility(View.VISIBLE);
        } else {
            brandedFareDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the rows for one flight. A header row comes first, then one row per segment, with a
     * transfer-duration row in front of every segment after the first. Two segments give [header,
     * segment 1, transfer, segment 2].
     */
    public List<FlightSegmentViewModel> buildFlightItems(final Flight flight,
                                                         final boolean isReturn,
                                                         final boolean multiFlight,
                                                         final List<PurchasedFlightTicket> purchasedTickets,
                                                         final List<KeyValueModelTwoType<String, Airline>> airlines,
                                                         List<KeyValueModelTwoType<String, Airport>> airports,
                                                         PassengerBrandedFare brandedFare) {
        List<FlightSegmentViewModel> flightSegmentViewModels = new ArrayList<>();

        String prevAirline = null;

        // Tells each segment row whether its marketing airline matches the previous segment's
        // airline. The first segment is always false.
        boolean sameAirline = false;
        for (int i = 0; i < flight.segments.size(); i++) {

            Segment segment = flight.segments.get(i);
            // If the departure cannot be parsed, the header falls back to the raw departure string
            // instead of the formatted date.
            if (i == 0) {
                Date departure = DateHelper.parseDate(segment.route.departure, "yyyy-MM-dd'T'HH:mm:ss");
                String date = departure == null ? segment.route.departure : DateHelper.formatDate(departure, "dd MMMM yyyy EEEE");
                // With more than one flight, the label is "return" or "outbound" depending on
                // isReturn. With a single flight, the only-outbound label is used whatever
                // isReturn says.
                String direction = multiFlight ? isReturn ?
                        TextFormatter.translate("journey_list_item_return_label") : TextFormatter.translate("journey_list_item_outbound_label") :
                        TextFormatter.translate("journey_list_item_only_outbound_label");

                String header = String.format("%s - %s", direction, date);
                String additionalInfo = null;
                // Status text goes only on the outbound header. The cancelled label takes priority
                // over the travelled label, and the travelled label needs a parsed departure that
                // is already in the past.
                if (!isReturn) {
                    // If any ticket is cancelled or refunded.
                    if (areAllTicketsCancelled(purchasedTickets)) {
                        additionalInfo = TextFormatter.translate("tickets_journey_cancelled_label");
                    } else {
                        if (departure != null && System.currentTimeMillis() > departure.getTime()) {
                            additionalInfo = TextFormatter.translate("tickets_bus_journey_travelled_label");
                        }
                    }
                }

                FlightSegmentViewModel flightSegmentViewModel = new FlightSegmentViewModel(null, header, additionalInfo);
                flightSegmentViewModels.add(flightSegmentViewModel);
            }

            // If the segment is second or more than second segment, transfer time info displayed.
            if (i > 0) {
                // The layover runs from the previous segment's arrival to this segment's
                // departure. Both strings are expected to parse with this pattern, because getTime
                // is called on the results directly.
                Date firstDeparture = DateHelper.parseDate(segment.route.departure, "yyyy-MM-dd'T'HH:mm:ss");
                Date lastArrival = DateHelper.parseDate(flight.segments.get(i - 1).arrival, "yyyy-MM-dd'T'HH:mm:ss");
                long diff = firstDeparture.getTime() - lastArrival.getTime();

                StringBuilder timeStringBuilder = new StringBuilder();

                // Each unit is a whole total derived from the last by integer division, so
                // remainders are dropped. For 93,900,000 ms this gives 93,900 s, 1,565 min, 26 h
                // and 1 day.
                long diffSeconds = diff / 1000L;
                long diffMinutes = diffSeconds / 60L;

                long diffHours = diffMinutes / 60L;
                long diffInDays = diffHours / 24L;

                if (diffInDays != 0) {
                    timeStringBuilder.append(diffInDays)
                            .append(TextFormatter.translate("day_symbol"))
                            .append(" ");
                }

                // The hours are reduced to the part left over after whole days: 26 − 24 = 2 gives
                // "2h". For exactly one day, 24 − 24 = 0, so no hour part is added.
                if (diffHours != 0) {
                    if (diffInDays != 0)
                        diffHours = diffHours - (diffInDays * 24);

                    if (diffHours != 0)
                        timeStringBuilder.append(diffHours)
                                .append(TextFormatter.translate("hour_symbol"))
                                .append(" ");
                }

                // The minutes are reduced by the whole days and hours already shown: 1,565 − (1 ×
                // 24 + 2) × 60 = 5, so the string reads "1d 2h 5m" using the translated unit
                // symbols.
                if (diffMinutes != 0) {
                    if (diffHours != 0 || diffInDays != 0)
                        diffMinutes = diffMinutes - ((diffInDays * 24 + diffHours) * 60);

                    if (diffMinutes != 0)
                        timeStringBuilder.append(diffMinutes)
                                .append(TextFormatter.translate("minute_symbol"));
                }

                // A layover under one minute leaves this string empty, so the row starts with a
                // space before the label.
                String timeString = timeStringBuilder.toString();

                String info =
                        String.format("%s %s", timeString, TextFormatter.translate("flight_payment_flight_transfer_duration_label"));
                FlightSegmentViewModel flightSegmentViewModel = new FlightSegmentViewModel(info);
                flightSegmentViewModels.add(flightSegmentViewModel);
            }

            if (prevAirline == null) {
                sameAirline = false;
            } else {
                sameAirline = prevAirline.equals(segment.marketingAirline);
            }

            prevAirline = segment.marketingAirline;

            // With a branded fare, a single-segment flight gets NAME_AND_DETAIL on its row. A
            // multi-segment flight gets DETAIL only on its last segment, and the earlier segments
            // use the constructor without a presentation argument.
            if (brandedFare != null) {
                if (flight.segments.size() == 1) {
                    FlightSegmentViewModel flightSegmentViewModel = new FlightSegmentViewModel(segment, sameAirline, flight.passengerBaggages,
                            airlines, airports, brandedFare, BrandedFarePresentation.NAME_AND_DETAIL);
                    flightSegmentViewModels.add(flightSegmentViewModel);
                } else {
                    if(i == (flight.segments.size() - 1)){
                        FlightSegmentViewModel flightSegmentViewModel = new FlightSegmentViewModel(segment, sameAirline, flight.passengerBaggages,
                                airlines, airports, brandedFare, BrandedFarePresentation.DETAIL);
                        flightSegmentViewModels.add(flightSegmentViewModel);
                    } else {
                        FlightSegmentViewModel flightSegmentViewModel = new FlightSegmentViewModel(segment, sameAirline, flight.passengerBaggages,
                                airlines, airports, brandedFare);
                        flightSegmentViewModels.add(flightSegmentViewModel);
                    }
                }
            } else {
                // Without a branded fare, each segment uses the basic constructor with no fare
                // information.
                FlightSegmentViewModel flightSegmentViewModel = new FlightSegmentViewModel(segment, sameAirline, flight.passengerBaggages, airlines, airports);
                flightSegmentViewModels.add(flightSegmentViewModel);
            }
        }

        return flightSegmentViewModels;
    }

    /**
     * Returns true as soon as any one ticket is refunded, refund-pending, refund-failed or
     * cancelled. Tickets in other states do not stop the loop. An empty list returns false.
     */
    public boolean areAllTicketsCancelled(List<PurchasedFlightTicket> tickets) {
        for (PurchasedFlightTicket ticket : tickets) {
            String seatState = ticket.state;
            if (TicketConstants.TICKET_STATE_REFUNDED.equals(seatState) ||
                    TicketConstants.TICKET_STATE_REFUND_PENDING.equals(seatState) ||
                    TicketConstants.TICKET_STATE_REFUND_FAILED.equals(seatState) ||
                    TicketConstants.TICKET_STATE_CANCELLED.equals(seatState)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives PNR text from the passenger and journey adapters. If the text contains the
     * translated PNR label, every occurrence of the label followed by a colon is removed. Any
     * space after the colon stays, so for a label L, "L:X1" copies "X1" but "L: X1" copies " X1".
     */
    public void copyPnr(String pnr) {
        String pnrLabel = TextFormatter.translate("payment_result_ticket_pnr_label");
        if (pnr.contains(pnrLabel)) {
            pnr = pnr.replace(String.format("%s:", pnrLabel), "");
        }

        // The translated label is passed together with the cleaned PNR when copying to the
        // clipboard.
        DisplayHelper.copyToClipboard(activity, pnr, pnrLabel);
    }
}
