/*
 * Lets a user look up a flight booking by PNR and shows it with its outbound and return segments,
 * passengers, branded fares and ticket actions. onSetup gets the TicketsViewModel and observes the
 * ticket LiveData. Each non-null ticket rebuilds the three adapters, works out which branded fare
 * belongs to which direction, and enables or disables the share, download, change and cancel
 * actions. initContent localises the static texts and observes saved-passenger data to mark
 * passengers already saved. handleAction routes every user action. Cancelling is asynchronous: a
 * refund quote comes first, then showCancelWarning asks for confirmation and watches the cancel
 * result.
 */
package com.cytavex.androidside.presentation.screen.home.zaltebex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.FlightTicket;
import com.cytavex.androidside.domain.entity.FlightTicketCancelRequest;
import com.cytavex.androidside.domain.entity.FlightTicketRefundAmountRequest;
import com.cytavex.androidside.domain.entity.FlightTicketRefundAmountResponse;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PassengerBaggage;
import com.cytavex.androidside.domain.entity.PassengerBrandedFare;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.Route;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.entity.TypeValueModel;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CancelTicketDialog;
import com.cytavex.androidside.presentation.fragment.FlightCancelTicketSuccessDialog;
import com.cytavex.androidside.presentation.fragment.FlightTicketCancelWarningDialog;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.tickets.common.FlightBrandedFareDetailDialog;
import com.cytavex.androidside.presentation.screen.tickets.common.FlightTicketPassengerInfoDialog;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.zopim.android.sdk.api.ZopimChat;

import app.common.AlertType;
import app.common.ErrorOrigin;
import flight.brandedfare.text.BrandedFareFormatter;
import ticket.action.BrandedFarePresentation;
import ticket.action.TicketConstants;
import app.tickets.adapter.FlightTicketJourneyAdapter;
import app.tickets.adapter.FlightTicketPassengerAdapter;
import ticket.model.FlightPassengerViewModel;
import ticket.model.FlightSegmentViewModel;
import ticket.model.FlightTicketViewModel;
import ticket.model.PurchasedTicketPriceModel;
import ticket.model.TicketDetailItem;
import app.tickets.viewmodel.TicketViewModelFactory;
import app.tickets.viewmodel.TicketsViewModel;
import app.util.ChatLauncher;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.ShareIntentFactory;
import app.util.TextFormatter;
import app.base.common.outline.Outline;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Holds the current ticket, the split branded fares and the used voucher as fields, so that click
 * handlers, observers and dialogs created later all read the same state.
 */
public class FlightZalteBexFragment extends CytavexFragment {

    /**
     * Injected before onSetup runs, because onSetup passes it to ViewModelProviders to build
     * viewModel.
     */
    @Inject
    public TicketViewModelFactory viewModelFactory;

    /**
     * Hidden in initContent and made visible only once the ticket observer receives a non-null
     * ticket.
     */
    @BindView(R.id.ticket_container)
    @SuppressLint("NonConstantResourceId")
    public ConstraintLayout rootLayout;

    @BindView(R.id.search_button)
    public CytavexButton searchButton;

    @BindView(R.id.ticket_search_pnr_number)
    @SuppressLint("NonConstantResourceId")
    public CytavexInputLayout searchPnrNumber;

    @BindView(R.id.ticket_search_phone_or_email)
    @SuppressLint("NonConstantResourceId")
    public CytavexInputLayout searchPhoneOrPnr;

    @BindView(R.id.item_flight_ticket_header_textView)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView ticketHeaderTextView;

    @BindView(R.id.couldnot_find_pnr_textview)
    public CytavexTextView couldNotFindPnrTextView;

    @BindView(R.id.item_flight_ticket_outbound_recyclerView)
    @SuppressLint("NonConstantResourceId")
    public CytavexRecyclerView outboundRecyclerView;

    @BindView(R.id.item_flight_ticket_return_recyclerView)
    @SuppressLint("NonConstantResourceId")
    public CytavexRecyclerView returnRecyclerView;

    @BindView(R.id.item_flight_ticket_passengers_recyclerView)
    @SuppressLint("NonConstantResourceId")
    public CytavexRecyclerView passengerRecyclerView;

    @BindView(R.id.item_flight_ticket_bottom_layout)
    @SuppressLint("NonConstantResourceId")
    public ConstraintLayout bottomLayout;

    /**
     * Shown in place of bottomLayout when the ticket actions are disabled: departure has passed, a
     * ticket is inactive, or a cancellation has just succeeded.
     */
    @BindView(R.id.black_layout)
    @SuppressLint("NonConstantResourceId")
    public View blackLayout;

    @BindView(R.id.item_flight_ticket_return_layout)
    @SuppressLint("NonConstantResourceId")
    public ConstraintLayout returnLayout;

    @BindView(R.id.item_flight_ticket_passenger_detail_layout)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout passengerDetailLayout;

    @BindView(R.id.flight_ticket_branded_fare_detail_layout)
    @SuppressLint("NonConstantResourceId")
    public ConstraintLayout brandedFareDetailLayout;

    @BindView(R.id.flight_ticket_branded_fare_textView)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView brandedFareDetailTextView;

    @BindView(R.id.share_card_view)
    public MaterialCardView shareCardView;

    @BindView(R.id.item_flight_ticket_download_layout)
    @SuppressLint("NonConstantResourceId")
    public FrameLayout ticketDownloadLayout;

    @BindView(R.id.item_flight_ticket_share_layout)
    @SuppressLint("NonConstantResourceId")
    public FrameLayout ticketShareLayout;

    @BindView(R.id.item_flight_ticket_change_layout)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout ticketChangeLayout;

    @BindView(R.id.item_flight_ticket_cancel_layout)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout ticketCancelLayout;

    @BindView(R.id.ticket_cancel_label_textview)
    public CytavexTextView ticketCancelLabelTextView;

    @BindView(R.id.change_label_textview)
    public CytavexTextView changeLabelTextView;

    @BindView(R.id.cancellation_title_textview)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView cancellationTitle;

    @BindView(R.id.change_title_textview)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView onlineCheckinTitle;

    @BindView(R.id.cancellation_rules_detail_textview)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView cancellationDetail;

    @BindView(R.id.change_rules_detail_textview)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView onlineCheckinDescription;

    @BindView(R.id.passenger_and_price_info_textview)
    public CytavexTextView passengerAndPriceInfoTextView;

    @BindView(R.id.open_title_textview)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView openTicketRulesTitle;

    @BindView(R.id.open_rules_detail_textview)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView openTicketRules;

    @BindView(R.id.pnr_search_title_description)
    public CytavexTextView zalteBexTitleDescription;

    /**
     * Hidden in initContent together with the open-ticket rules title and text; nothing in this
     * fragment makes them visible again.
     */
    @BindView(R.id.divider2)
    @SuppressLint("NonConstantResourceId")
    public View openTicketDivider;

    /**
     * Assigned in onSetup, and initContent observes its LiveData, so initContent relies on onSetup
     * having run first.
     */
    public TicketsViewModel viewModel;
    /**
     * All three adapters are replaced with new instances on every ticket emission, so their
     * listeners are attached again after each emission.
     */
    public FlightTicketJourneyAdapter outboundAdapter;
    public FlightTicketJourneyAdapter returnAdapter;
    public FlightTicketPassengerAdapter passengerAdapter;

    /**
     * Latest non-null or null value from flightTicketViewModel; the tordeLin observer and the
     * voucher lookup read it, not a captured copy.
     */
    public FlightTicketViewModel ticketState;
    /**
     * Reset to null on each ticket emission and then filled from passengerBrandedFares. The
     * outbound fare decides whether the branded-fare detail row is visible.
     */
    public PassengerBrandedFare outboundBrandedFare;
    public PassengerBrandedFare returnBrandedFare;
    /**
     * Coupon used for the booking, passed to the passenger-info dialog and the cancel-warning
     * dialog.
     */
    public VoucherModel voucher;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_flight_pnr_search;
    }

    @Override
    public void onSetup() {
        // The view model is scoped to this fragment, so it survives configuration changes and
        // keeps its LiveData values.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TicketsViewModel.class);
        observeViewModel(viewModel);
        viewModel.flightTicketViewModel.observe(this, flightTicketViewModel -> {
            ticketState = flightTicketViewModel;
            // Saved passengers are loaded only for a logged-in session. Loading them here, after
            // ticketState is set, guarantees the tordeLin observer has passenger view models to
            // compare against.
            if (session.isLogin && flightTicketViewModel != null) {
                viewModel.loadTordeLin();
            }
            if (flightTicketViewModel != null) {
                rootLayout.setVisibility(View.VISIBLE);

                outboundAdapter = new FlightTicketJourneyAdapter(getContext());
                outboundRecyclerView.setAdapter(outboundAdapter);

                returnAdapter = new FlightTicketJourneyAdapter(getContext());
                returnRecyclerView.setAdapter(returnAdapter);

                passengerAdapter = new FlightTicketPassengerAdapter(getContext());
                passengerRecyclerView.setAdapter(passengerAdapter);

                // Both the passenger adapter and the journey adapters forward PNR taps to copyPnr.
                passengerAdapter.pnrActionListener = this::copyPnr;
                // The click handler reads outboundBrandedFare and returnBrandedFare when the row
                // is tapped, not when the listener is set. The row is shown only when the outbound
                // fare is non-null, so it wraps a non-null fare. The return section is added only
                // when a return fare exists.
                brandedFareDetailLayout.setOnClickListener(view -> {
                    FlightBrandedFareDetailDialog dialog = new FlightBrandedFareDetailDialog(requireContext());
                    ArrayList<TicketDetailItem> fares = new ArrayList<>();

                    fares.add(new TicketDetailItem(TextFormatter.translate("journey_list_item_outbound_label"), null));
                    fares.addAll(BrandedFareFormatter.buildFareDetailItems(getContext(), new BrandedFare(outboundBrandedFare)));

                    if (returnBrandedFare != null) {
                        fares.add(new TicketDetailItem(TextFormatter.translate("journey_list_item_return_label"), null));
                        fares.addAll(BrandedFareFormatter.buildFareDetailItems(getContext(), new BrandedFare(returnBrandedFare)));
                    }

                    dialog.fares = fares;
                    dialog.title = TextFormatter.translate("flight_tickets_branded_fare_detail_label");
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    analyticsInterface.trackEventWithCategory("Flight PNR Search", "Cancel or Change Ticket",
                            "Clicked on Package Details button");
                });

                final FlightJourney journey = flightTicketViewModel.flightTicket.journey;
                final List<PassengerBrandedFare> passengerBrandedFares = flightTicketViewModel.flightTicket.passengerBrandedFares;

                outboundBrandedFare = null;
                returnBrandedFare = null;

                // When several entries share a direction, the last one in the list wins for that
                // direction. A list with only return entries leaves outboundBrandedFare null,
                // which hides the detail row.
                if (passengerBrandedFares != null && !passengerBrandedFares.isEmpty()) {
                    for (final PassengerBrandedFare passengerBrandedFare : passengerBrandedFares) {
                        if (passengerBrandedFare.isReturn) {
                            returnBrandedFare = passengerBrandedFare;
                        } else {
                            outboundBrandedFare = passengerBrandedFare;
                        }
                    }
                }

                if (outboundBrandedFare == null) {
                    brandedFareDetailLayout.setVisibility(View.GONE);
                } else {
                    brandedFareDetailLayout.setVisibility(View.VISIBLE);
                }

                // The journey must contain at least one flight. The third argument is true when a
                // second flight exists, and it selects the "outbound" or "return" header labels
                // instead of the single-direction label.
                outboundAdapter.items = createJourneyItems(journey.flights.get(0), false, journey.flights.size() > 1,
                        flightTicketViewModel.flightTicket.tickets, flightTicketViewModel.flightTicket.airlines,
                        flightTicketViewModel.flightTicket.airports, outboundBrandedFare);
                outboundAdapter.notifyDataSetChanged();
                outboundAdapter.ticketListPNRActionListener = this::copyPnr;

                // The second flight, when present, is treated as the return leg. Any flights after
                // index 1 are not shown.
                if (journey.flights.size() > 1) {
                    returnLayout.setVisibility(View.VISIBLE);
                    returnAdapter.items = createJourneyItems(journey.flights.get(1), true, journey.flights.size() > 1,
                            flightTicketViewModel.flightTicket.tickets, flightTicketViewModel.flightTicket.airlines,
                            flightTicketViewModel.flightTicket.airports, returnBrandedFare);
                    returnAdapter.notifyDataSetChanged();
                    returnAdapter.ticketListPNRActionListener = this::copyPnr;
                } else {
                    returnLayout.setVisibility(View.GONE);
                }


                // Each passenger's purchased ticket is pointed at the outbound flight, and at the
                // return flight when one exists, so the passenger adapter can show them.
                for (FlightPassengerViewModel flightTicketPassengerViewModel : flightTicketViewModel.flightTicketPassengerViewModels) {
                    flightTicketPassengerViewModel.purchasedFlightTicket.flight = journey.flights.get(0);
                }

                if (journey.flights.size() > 1) {
                    for (FlightPassengerViewModel flightTicketPassengerViewModel : flightTicketViewModel.flightTicketPassengerViewModels) {
                        flightTicketPassengerViewModel.purchasedFlightTicket.returnFlight = journey.flights.get(1);
                    }
                }

                passengerAdapter.items = flightTicketViewModel.flightTicketPassengerViewModels;
                passengerAdapter.notifyDataSetChanged();
                // The detail dialog is built from the flightTicket captured by this emission, not
                // from ticketState at tap time.
                passengerDetailLayout.setOnClickListener(view -> handleAction(TicketConstants.ACTION_JOURNEY_DETAIL,
                        flightTicketViewModel.flightTicket, null, null));

                // The departure of the first outbound segment decides whether the booking can
                // still be changed. An unparseable timestamp makes requireNonNull throw here.
                String segmentDate = journey.flights.get(0).segments.get(0).route.departure;

                Date date = DateHelper.parseDate(segmentDate, "yyyy-MM-dd'T'HH:mm:ss");

                // Actions are disabled once departure time has passed, or when any ticket is
                // refunded, refund pending, refund failed or cancelled.
                if (System.currentTimeMillis() > Objects.requireNonNull(date).getTime() || hasInactiveTickets(flightTicketViewModel.flightTicket.tickets)) {
                    bottomLayout.setVisibility(View.GONE);
                    blackLayout.setVisibility(View.VISIBLE);

                    ticketChangeLayout.setOnClickListener(null);
                    ticketCancelLayout.setOnClickListener(null);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    blackLayout.setVisibility(View.GONE);

                    ticketShareLayout.setOnClickListener(view -> handleAction(TicketConstants.ACTION_SHARE_TICKET,
                            null, flightTicketViewModel.flightTicket.orderCode, null));
                    ticketDownloadLayout.setOnClickListener(view -> handleAction(TicketConstants.ACTION_DOWNLOAD_TICKET,
                            null, flightTicketViewModel.flightTicket.orderCode, null));
                    ticketChangeLayout.setOnClickListener(view -> handleAction(TicketConstants.ACTION_CHANGE_TICKET,
                            flightTicketViewModel.flightTicket, null, null));
                    ticketCancelLayout.setOnClickListener(view -> handleAction(TicketConstants.ACTION_CANCEL_TICKET,
                            flightTicketViewModel.flightTicket, null, null));
                }

                // Bookings whose provider string contains this marker lose the share card and its
                // listeners, whatever the branch above set. journey.provider must be non-null for
                // the contains call.
                if (journey.provider.contains("QuaroTiaExternal")) {
                    ticketShareLayout.setOnClickListener(null);
                    ticketDownloadLayout.setOnClickListener(null);
                    shareCardView.setVisibility(View.GONE);
                } else {
                    shareCardView.setVisibility(View.VISIBLE);
                }

                if (TextFormatter.isNullOrEmpty(flightTicketViewModel.title)) {
                    ticketHeaderTextView.setVisibility(View.GONE);
                } else {
                    ticketHeaderTextView.setVisibility(View.VISIBLE);
                    ticketHeaderTextView.setText(flightTicketViewModel.title);
                }

                // ticketState is the same object as flightTicketViewModel at this point, so this
                // reads the coupon of the ticket just received.
                voucher = ticketState.flightTicket.usedCoupon;
                passengerAdapter.actionListener = this::handleAction;
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initContent() {
        rootLayout.setVisibility(View.GONE);
        // Sixteen dp is converted to pixels for the current screen density and applied as equal
        // padding on all four sides of both inputs.
        int padding = DisplayHelper.dpToPx(requireContext(), 16.0F);
        searchPnrNumber.getInputEditText().setPadding(padding, padding, padding, padding);
        // AllCaps upper-cases PNR input as it is typed.
        searchPnrNumber.getInputEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        searchPnrNumber.getInputEditText().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_pnr_edit_text));
        searchPhoneOrPnr.getInputEditText().setPadding(padding, padding, padding, padding);
        searchPhoneOrPnr.getInputEditText().setBackground(getContext().getDrawable(R.drawable.background_pnr_edit_text));
        searchPhoneOrPnr.getInputEditText().setTextAppearance(getContext(), R.style.CytavexTextAppearancForPNR);
        searchPnrNumber.getInputEditText().setTextAppearance(getContext(), R.style.CytavexTextAppearancForPNR);
        searchButton.setText(TextFormatter.translate("query_ticket"));
        zalteBexTitleDescription.setText(TextFormatter.getLocalizedText("ticket_pnr_searc_checking_phone_label", true));
        brandedFareDetailTextView.setText(TextFormatter.translate("flight_tickets_branded_fare_detail_label"));
        changeLabelTextView.setText(TextFormatter.translate("tickets_change_label"));
        ticketCancelLabelTextView.setText(TextFormatter.translate("tickets_cancel_label"));

        cancellationTitle.setText(TextFormatter.translate("ticket_flight_change_cancel_title_label"));
        onlineCheckinTitle.setText(TextFormatter.translate("ticket_flight_online_check_in_title_label"));

        // cancellationDetail and onlineCheckinDescription are set again further down. The later
        // calls win, so the cancellation text ends up HTML-parsed and the check-in text plain.
        cancellationDetail.setText(TextFormatter.translate("ticket_change_cancel_rules_label"));
        onlineCheckinDescription.setText(TextFormatter.getLocalizedText("ticket_online_check_in_label", true));

        passengerAndPriceInfoTextView.setText(TextFormatter.translate("tickets_flight_passenger_detail_new_label"));

        cancellationTitle.setText(TextFormatter.translate("ticket_flight_change_cancel_title_label"));
        cancellationDetail.setText(Html.fromHtml(TextFormatter.translate("ticket_change_cancel_rules_label")));
        openTicketRulesTitle.setText(TextFormatter.translate("ticket_open_rules_title_label"));
        openTicketRules.setText(TextFormatter.translate("ticket_open_rules_detail_label"));

        onlineCheckinTitle.setText(TextFormatter.translate("ticket_flight_online_check_in_title_label"));
        onlineCheckinDescription.setText(TextFormatter.translate("ticket_online_check_in_label"));
        couldNotFindPnrTextView.setText(TextFormatter.translate("ticket_couldnot_find_pnr_label"));
        openTicketRules.setVisibility(View.GONE);
        openTicketRulesTitle.setVisibility(View.GONE);
        openTicketDivider.setVisibility(View.GONE);

        // For each passenger, the loop stops at the first saved passenger with a matching name and
        // sets the flag true. A mismatch sets it false, which a later match can still overturn
        // before the break. An empty saved list leaves every flag unchanged.
        viewModel.tordeLin.observe(this, tordeLin -> {
            // This relies on ticketState already being set. loadTordeLin is only triggered
            // from the ticket observer, after ticketState has been assigned.
            for (FlightPassengerViewModel viewModel : ticketState.flightTicketPassengerViewModels) {
                for (Passenger savedPassenger : tordeLin) {
                    // Names are compared after trimming, in both lower and upper case under the
                    // Turkish locale, whose dotted and dotless i rules differ from the default.
                    // First and last names must both agree in both cases.
                    boolean isPassengersNamesSame =
                            viewModel.purchasedFlightTicket.passenger.firstName.toLowerCase(new Locale("tr", "TR")).trim().equals(savedPassenger.firstName.toLowerCase(new Locale("tr", "TR")).trim())
                                    && viewModel.purchasedFlightTicket.passenger.firstName.toUpperCase(new Locale("tr", "TR")).trim().equals(savedPassenger.firstName.toUpperCase(new Locale("tr", "TR")).trim())
                                    && viewModel.purchasedFlightTicket.passenger.lastName.toLowerCase(new Locale("tr", "TR")).trim().equals(savedPassenger.lastName.toLowerCase(new Locale("tr", "TR")).trim())
                                    && viewModel.purchasedFlightTicket.passenger.lastName.toUpperCase(new Locale("tr", "TR")).trim().equals(savedPassenger.lastName.toUpperCase(new Locale("tr", "TR")).trim());

                    if (isPassengersNamesSame) {
                        viewModel.isPassengerAlreadySaved = true;
                        break;
                    } else {
                        viewModel.isPassengerAlreadySaved = false;
                    }
                }
            }

            // One full refresh after all flags are updated, so the adapter redraws each passenger
            // once.
            passengerAdapter.notifyDataSetChanged();
        });

        // A null result means creation failed. A success reloads the saved passengers, which
        // re-runs the matching above so the new passenger is marked saved.
        viewModel.createdPassenger.observe(this, passenger -> {
            String message;
            AlertType type;
            if (passenger == null) {
                message = TextFormatter.translate("saved_passengers_create_error_message");
                type = AlertType.ERROR;
            } else {
                message = TextFormatter.translate("saved_passengers_create_success_message");
                type = AlertType.SUCCESS;
            }

            showAlert(message, type, ErrorOrigin.CLIENT, TextFormatter.translate("saved_passengers_create_title"));

            if (passenger != null) {
                viewModel.loadTordeLin();
            }
        });

    }

    /**
     * The label is translated once and used both for stripping and as the clipboard label. For
     * example, with label L, "L:ABC123" becomes "ABC123". The strip needs "L:" with the colon; a
     * text that contains L without the colon is copied unchanged.
     */
    public void copyPnr(String pnr) {
        String pnrLabelTxt = TextFormatter.translate("payment_result_ticket_pnr_label");
        if (pnr.contains(pnrLabelTxt)) {
            pnr = pnr.replace(String.format("%s:", pnrLabelTxt), "");
        }
        DisplayHelper.copyToClipboard(getContext(), pnr, pnrLabelTxt);
    }

    /**
     * The analytics event label is passed to the bundle builder. The "label" key is then set to
     * clicked_on_cancel afterwards, replacing any value the builder put under that key.
     */
    public void trackCancelClick(String label) {
        Bundle params = Outline.buildEventBundle(analyticsInterface, "Flight PNR Search", "Cancel or Change Ticket", label);
        params.putString("label", "clicked_on_cancel");
        analyticsInterface.trackEventWithBundle("my_tickets_flight_tickets", params);
    }

    /**
     * Name and email are filled only for a logged-in session. A present user starts a chat
     * prefilled with the message. Otherwise an anonymous chat starts with no name, email or
     * message.
     */
    public void openSysaVia(String message) {
        String name = null;
        String email = null;

        if (session.isLogin) {
            name = session.user.fullName;
            email = session.user.email;
        }

        if (session.user != null) {
            ChatLauncher.startChat((CytavexActivity) getActivity(), name, email, message, message, "android-ucakbiletiiptalwebview");
        } else {
            ChatLauncher.startAnonymousChat((CytavexActivity) getActivity(), null, null, null, null, "android-ucakbiletiiptalwebview");
        }
        ZopimChat.trackEvent(TextFormatter.translate("chat_track_event_flight_tickets_page"));
    }

    /**
     * The refund response may be null, which is the error path from handleAction and leads to the
     * non-cancellable dialog. The PNR is taken from the first ticket, so tickets must be
     * non-empty.
     */
    public void showCancelWarning(FlightTicket ticket, FlightTicketRefundAmountResponse refunAmountResponse) {
        DecimalFormat df = new DecimalFormat("#,###");
        df.setRoundingMode(RoundingMode.HALF_UP);
        String pnr = ticket.tickets.get(0).pnr;
        ArrayList<String> routes = new ArrayList<>();
        // Builds one HTML block per flight from that flight's first segment: origin and
        // destination labels, departure date, then every passenger's bold name on its own line.
        for (Flight flight : ticket.journey.flights) {
            Route segmentRoute = flight.segments.get(0).route;
            StringBuilder builder = new StringBuilder();
            String origin = getAirportLabel(ticket.airports, segmentRoute.origin.code);
            String destination = getAirportLabel(ticket.airports, segmentRoute.destination.code);

            String date = DateHelper.convertDateFormat(segmentRoute.departure, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy EEEE HH:mm");

            builder.append(origin);
            builder.append(" - ");
            builder.append(destination);
            builder.append("<br/>");
            builder.append(date);
            builder.append("<br/>");
            for (PurchasedFlightTicket ticketPassenger : ticket.tickets) {
                String fullname = ticketPassenger.passenger.firstName + " " + ticketPassenger.passenger.lastName;
                builder.append("<b>");
                builder.append(fullname);
                builder.append("</b><br/>");
            }

            // Removes the trailing five-character "<br/>" left after the last passenger name. For
            // example, "...<b>A B</b><br/>" becomes "...<b>A B</b>".
            builder.delete(builder.length() - 5, builder.length());
            routes.add(builder.toString());
        }

        String warningText;
        boolean isCancellable = true;
        // A quote is usable only when the response is non-null and lists at least one passenger.
        // The single-ticket message is used only for one ticket on one flight; anything larger
        // gets the multiple-ticket text. Without a usable quote the user gets redirect text and
        // isCancellable is false.
        if (refunAmountResponse != null && !refunAmountResponse.passengers.isEmpty()) {
            if (ticket.tickets.size() <= 1 && routes.size() <= 1) {
                // The language flag chooses the order in which the price, penalty and refund
                // amounts are passed to the format string, matching the placeholder order in each
                // language's text.
                if (session.selectedAppLanguage.equals("tr-TR")) {
                    warningText = cancellableTicketMessage(refunAmountResponse, true);
                } else {
                    warningText = cancellableTicketMessage(refunAmountResponse, false);
                }
            } else {
                if (session.selectedAppLanguage.equals("tr-TR")) {
                    warningText = multipleTicketMessage(refunAmountResponse, true);
                } else {
                    warningText = multipleTicketMessage(refunAmountResponse, false);
                }
            }
        } else {
            warningText = TextFormatter.translate("redirect_for_cancel_ticket_information");
            isCancellable = false;
        }

        // The sixth argument is true when there is more than one ticket or more than one flight,
        // the same condition that selects the multiple-ticket message.
        FlightTicketCancelWarningDialog dialog = new FlightTicketCancelWarningDialog(requireContext(), routes, warningText, ticket.tickets,
                ticket.tickets.size() != 1 || ticket.journey.flights.size() != 1, isCancellable, voucher);
        dialog.listener = (dialogRoutes, dialogState) -> {

            // The redirect state opens live chat with a message built from the ticket. Any other
            // state submits cancellation with the quoted refundTotal and the first ticket's PNR,
            // so that branch reads the refund response.
            if (dialogState == FlightTicketCancelWarningDialog.DialogState.REDIRECT_LIVE_SUPPORT) {
                String text = ChatLauncher.buildTicketMessage((CytavexActivity) getActivity(), ticket, true);
                openSysaVia(text);

                trackCancelClick("Clicked on Live Chat for NonCancellable Ticket");
            } else {
                viewModel.cancelFlightTicket(new FlightTicketCancelRequest(pnr, refunAmountResponse.refundTotal));
                trackCancelClick("Clicked on Cancel Ticket for Cancellable Ticket");
            }
        };
        dialog.show();

        // Earlier observers are removed first, so repeated cancel attempts do not pile up
        // observers that each show a dialog for a stale ticket and response.
        viewModel.flightTicketCancelResponseCytavexLiveDataHolder.removeObservers(this);
        viewModel.flightTicketCancelResponseCytavexLiveDataHolder.observe(this, flightTicketCancelResponse -> {
            // On success the refund total is shown, each ticket's state is set to cancelled in
            // memory, and the action bar is replaced by blackLayout without reloading. A null or
            // unsuccessful response offers live chat instead.
            if (flightTicketCancelResponse != null && flightTicketCancelResponse.isSuccess()) {
                String journeyInfo = TextFormatter.translate("flight_ticket_cancellation_success_title");
                String description = String.format(TextFormatter.translate("flight_ticket_success_description"),
                        CurrencyFormatter.formatCurrency(refunAmountResponse.refundTotal));
                FlightCancelTicketSuccessDialog cancelTicketSuccessDialog = new FlightCancelTicketSuccessDialog(requireContext());
                cancelTicketSuccessDialog.journeyInformationLabel = journeyInfo;
                cancelTicketSuccessDialog.redirectionDescriptionLabel = description;
                cancelTicketSuccessDialog.show();
                for (PurchasedFlightTicket ticketPassenger : ticket.tickets) {
                    ticketPassenger.state = TicketConstants.TICKET_STATE_CANCELLED;
                }
                bottomLayout.setVisibility(View.GONE);
                blackLayout.setVisibility(View.VISIBLE);
            } else {
                CancelTicketDialog cancelTicketDialog = new CancelTicketDialog(getContext());
                cancelTicketDialog.cancelListener = (cancelledTicket) -> {
                    String text = ChatLauncher.buildTicketMessage((CytavexActivity) getActivity(), ticket, false);
                    openSysaVia(text);
                };
                cancelTicketDialog.show();
            }
        });
    }

    /**
     * Formats the single-ticket cancellation text. The flag only swaps the first two arguments:
     * true passes price, penalty and refund; false passes penalty, price and refund.
     */
    public final String cancellableTicketMessage(FlightTicketRefundAmountResponse refundAmountResponse, boolean cancelForTurkish) {
        String warningText;
        if (cancelForTurkish) {
            warningText = String.format(TextFormatter.getLocalizedText("flight_cancellable_ticket_detail_message", true),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.priceTotal),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.penaltyTotal),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.refundTotal));
        } else {
            warningText = String.format(TextFormatter.getLocalizedText("flight_cancellable_ticket_detail_message", true),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.penaltyTotal),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.priceTotal),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.refundTotal));
        }
        return warningText;
    }

    /**
     * Central dispatcher for ticket actions. Journey detail returns early. Share and download form
     * one if-chain, and save, change, cancel and ask form another. Callers pass only the arguments
     * their action needs, with the others null.
     */
    public void handleAction(int action, FlightTicket ticketToHandle, String orderCode, Passenger passenger) {


        if (action == TicketConstants.ACTION_JOURNEY_DETAIL) {
            ArrayList<PurchasedTicketPriceModel> passengerTickets = new ArrayList<>();

            // One price model is built per ticket, and prices.get(i) assumes prices is
            // index-aligned with tickets. Each ticket's flight field is overwritten with a new
            // Flight built here.
            for (int i = 0; i < ticketToHandle.tickets.size(); i++) {
                Flight flight = new Flight();
                ArrayList baggages = new ArrayList<>();
                final List<PassengerBrandedFare> passengerBrandedFares = ticketToHandle.passengerBrandedFares;

                // With branded fares, every passenger gets one baggage entry per fare and only the
                // first flight's segments. Without them, baggages and segments are collected from
                // all flights. For example, one outbound and one return fare gives two baggage
                // entries per passenger.
                if (passengerBrandedFares != null && !passengerBrandedFares.isEmpty()) {
                    for (int j = 0; j < ticketToHandle.passengerBrandedFares.size(); j++) {
                        PassengerBrandedFare boundBrandedFare = ticketToHandle.passengerBrandedFares.get(j);
                        baggages.add(new TypeValueModel(null,
                                new PassengerBaggage(BrandedFareFormatter.getBaggageUnit(boundBrandedFare.baggageUnit), boundBrandedFare.baggageAmount)));
                    }
                    flight.segments.addAll(ticketToHandle.journey.flights.get(0).segments);
                } else {
                    for (int j = 0; j < ticketToHandle.journey.flights.size(); j++) {
                        baggages.addAll(ticketToHandle.journey.flights.get(j).passengerBaggages);
                        flight.segments.addAll(ticketToHandle.journey.flights.get(j).segments);
                    }
                }

                ticketToHandle.tickets.get(i).flight = flight;

                passengerTickets.add(new PurchasedTicketPriceModel(ticketToHandle.tickets.get(i), baggages, ticketToHandle.prices.get(i)));
            }

            FlightTicketPassengerInfoDialog dialog = new FlightTicketPassengerInfoDialog(getContext());

            VoucherModel voucher = this.voucher;
            // The dialog total comes from the booking's finalPrice, not from summing the
            // per-ticket prices.
            double passengersTotalPrice = ticketToHandle.finalPrice;
            dialog.passengerTickets = passengerTickets;
            dialog.voucher = voucher;
            dialog.passengersTotalPrice = passengersTotalPrice;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            analyticsInterface.trackEventWithCategory("Flight PNR Search", "Cancel or Change Ticket",
                    "Clicked on Passanger/Price Details button");
            return;
        }

        // Share and download build the same print URL for the order code. Share hands it to a
        // chooser intent, and download opens it with ACTION_VIEW.
        if (action == TicketConstants.ACTION_SHARE_TICKET) {
            StringBuilder builder = new StringBuilder();
            Outline.appendReplaced("partnerbrand", "mainbrand", builder);
            String resultUrl = Outline.appendReplacedToString("flightprint/{orderCode}", "{orderCode}", orderCode, builder);
            Intent shareIntent = ShareIntentFactory.createShareIntent(TextFormatter.translate("app_name"), resultUrl, TextFormatter.translate("payment_result_share_ticket_label"));
            startActivity(shareIntent);

            Bundle params = Outline.buildEventBundle(analyticsInterface, "Flight PNR Search", "Cancel or Change Ticket",
                    "Clicked on Share button");
            params.putString("label", "clicked_on_share");
            analyticsInterface.trackEventWithBundle("my_tickets_flight_tickets", params);
        } else if (action == TicketConstants.ACTION_DOWNLOAD_TICKET) {
            StringBuilder builder = new StringBuilder();
            Outline.appendReplaced("partnerbrand", "mainbrand", builder);
            String resultUrl = Outline.appendReplacedToString("flightprint/{orderCode}", "{orderCode}", orderCode, builder);
            Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(resultUrl));
            startActivity(downloadIntent);
            Bundle params = Outline.buildEventBundle(analyticsInterface, "Flight PNR Search", "Cancel or Change Ticket",
                    "Clicked on Download button");
            params.putString("label", "clicked_on_download");
            analyticsInterface.trackEventWithBundle("my_tickets_flight_tickets", params);
        }

        // Saving a passenger only asks the view model. The result arrives through the
        // createdPassenger observer set up in initContent.
        if (action == TicketConstants.ACTION_SAVE_PASSENGER) {
            viewModel.createPassenger(passenger);
        } else if (action == TicketConstants.ACTION_CHANGE_TICKET) {
            // Same chat flow as openSysaVia, but with a change-specific message and tag. A
            // non-null user gets a prefilled chat, and an anonymous chat gets no message.
            String name = null;
            String email = null;
            if (session.isLogin) {
                name = session.user.fullName;
                email = session.user.email;
            }
            String text = ChatLauncher.buildTicketMessage((CytavexActivity) getActivity(), ticketToHandle, false);

            if (session.user != null) {
                ChatLauncher.startChat((CytavexActivity) getActivity(), name, email, text, text, "android-ucakbiletidegisimwebview");
            } else {
                ChatLauncher.startAnonymousChat((CytavexActivity) getActivity(), null, null, null, null, "android-ucakbiletidegisimwebview");
            }
            ZopimChat.trackEvent(TextFormatter.translate("chat_track_event_flight_tickets_page"));

            Bundle params = Outline.buildEventBundle(analyticsInterface, "Flight PNR Search", "Cancel or Change Ticket",
                    "Clicked on Change Ticket");
            params.putString("label", "clicked_on_change");
            analyticsInterface.trackEventWithBundle("my_tickets_flight_tickets", params);

        } else if (action == TicketConstants.ACTION_CANCEL_TICKET) {
            // Observers are replaced before the request is sent, so only this call's
            // ticketToHandle receives the quote. The error observer passes null, which leads
            // showCancelWarning into its non-cancellable path.
            viewModel.flightTicketRefundAmountResponse.removeObservers(this);
            viewModel.flightTicketRefundAmountResponseError.removeObservers(this);
            viewModel.flightTicketRefundAmountResponse.observe(this,
                    flightTicketRefundAmountResponse -> {
                        showCancelWarning(ticketToHandle, flightTicketRefundAmountResponse);
                    });

            viewModel.flightTicketRefundAmountResponseError.observe(this,
                    flightTicketRefundAmountError -> {
                        showCancelWarning(ticketToHandle, null);
                    });
            // The refund quote is requested for the first ticket's PNR. The result comes back only
            // through the observers registered just above.
            viewModel.requestFlightRefundAmount(new FlightTicketRefundAmountRequest(ticketToHandle.tickets.get(0).pnr));

        } else if (action == TicketConstants.ACTION_ASK_FOR_TICKET) {
            // Switching journey type only happens when the host activity is MainActivity;
            // otherwise the action does nothing.
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).selectJourneyType(1);
            }
        }

    }

    /**
     * Same argument order rule as cancellableTicketMessage, but uses the multiple-ticket text key.
     */
    public final String multipleTicketMessage(FlightTicketRefundAmountResponse refundAmountResponse, boolean cancelForTurkish) {
        String warningText;
        if (cancelForTurkish) {
            warningText = String.format(TextFormatter.getLocalizedText("flight_cancellable_multiple_ticket_detail_message", true),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.priceTotal),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.penaltyTotal),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.refundTotal));
        } else {
            warningText = String.format(TextFormatter.getLocalizedText("flight_cancellable_multiple_ticket_detail_message", true),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.penaltyTotal),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.priceTotal),
                    CurrencyFormatter.formatCurrency(refundAmountResponse.refundTotal));
        }
        return warningText;
    }

    /**
     * Linear search by airport code. A match returns the location name followed by the code in
     * parentheses, for example "Name (ABC)". No match returns an empty string, leaving that side
     * of the route blank.
     */
    public String getAirportLabel(List<KeyValueModelTwoType<String, Airport>> airports, String segmentAirportCode) {
        for (KeyValueModelTwoType<String, Airport> flightAirport : airports) {
            if (flightAirport.key.equals(segmentAirportCode)) {
                return flightAirport.value.location.name + " (" + segmentAirportCode + ")";
            }
        }

        return "";
    }

    /**
     * Produces the flat list the journey adapter shows. It starts with a header, and then for each
     * segment adds a transfer-time row before every segment except the first, followed by the
     * segment row. For example, three segments produce header, seg0, transfer, seg1, transfer,
     * seg2, six items in all.
     */
    public List<FlightSegmentViewModel> createJourneyItems(Flight flight, boolean isReturnFlight, boolean hasTransfer,
                                                           List<PurchasedFlightTicket> tickets, List<KeyValueModelTwoType<String, Airline>> airlines,
                                                           List<KeyValueModelTwoType<String, Airport>> airports, PassengerBrandedFare brandedFare) {

        List<FlightSegmentViewModel> items = new ArrayList<>();

        // Marketing airline of the previous segment
        String beforeSegmentTitle = null;


        for (int i = 0; i < flight.segments.size(); i++) {
            Segment segment = flight.segments.get(i);
            if (i == 0) {
                // If the departure does not parse, the raw departure string is shown in the header
                // instead of a formatted date.
                Date date = DateHelper.parseDate(segment.route.departure, "yyyy-MM-dd'T'HH:mm:ss");
                String formattedDate = date == null ? segment.route.departure : DateHelper.formatDate(date, "dd MMMM yyyy EEEE");
                String headerText = String.format("%s - %s",
                        TextFormatter.translate(hasTransfer ? (isReturnFlight ? "journey_list_item_return_label" : "journey_list_item_outbound_label")
                                : "journey_list_item_only_outbound_label") ,formattedDate);
                String headerLabelText = null;
                // The status label appears only on the outbound header. Inactive tickets take
                // precedence over the travelled label, and a null date never counts as travelled.
                if(isReturnFlight == false) {
                    if (hasInactiveTickets(tickets)) {
                        headerLabelText = TextFormatter.translate("tickets_journey_cancelled_label");
                    } else if (date != null && System.currentTimeMillis() > date.getTime()) {
                        headerLabelText = TextFormatter.translate("tickets_bus_journey_travelled_label");
                    }
                }
                items.add(new FlightSegmentViewModel(null, headerText, headerLabelText));
            }

            if (i > 0) {
                // Layover time runs from the previous segment's arrival to this segment's
                // departure. Both timestamps must parse, since their times are subtracted
                // directly.
                Date date1 = DateHelper.parseDate(segment.route.departure, "yyyy-MM-dd'T'HH:mm:ss");
                Date date2 = DateHelper.parseDate(flight.segments.get(i - 1).arrival, "yyyy-MM-dd'T'HH:mm:ss");

                long difference = date1.getTime() - date2.getTime();
                StringBuilder builder = new StringBuilder();
                long differenceSeconds = difference / 1000;
                long differenceMinutes = differenceSeconds / 60;
                long differenceHours = differenceMinutes / 60;
                long differenceDays = differenceHours / 24;

                // Each unit is reduced by the larger units before being printed, and zero parts
                // are skipped. For example, 93,900 s gives 1 day, 26 hours and 1,565 minutes,
                // which prints as 1 day, 2 hours and 5 minutes. Exactly 24 hours prints only "1"
                // plus the day symbol.
                if (differenceDays != 0) {
                    builder.append(differenceDays)
                            .append(TextFormatter.translate("day_symbol"))
                            .append(" ");
                }
                if (differenceHours != 0) {
                    if (differenceDays != 0) {
                        differenceHours -= differenceDays * 24;
                    }
                    if (differenceHours != 0) {
                        builder.append(differenceHours)
                                .append(TextFormatter.translate("hour_symbol"))
                                .append(" ");
                    }
                }
                if (differenceMinutes != 0) {
                    if (differenceHours != 0 || differenceDays != 0) {
                        differenceMinutes -= (differenceDays * 24 + differenceHours) * 60;
                    }
                    if (differenceMinutes != 0) {
                        builder.append(differenceMinutes).append(TextFormatter.translate("minute_symbol"));
                    }
                }
                String transferDurationText = String.format("%s %s", builder.toString(), TextFormatter.translate("flight_payment_flight_transfer_duration_label"));
                items.add(new FlightSegmentViewModel(transferDurationText));

            }

            // A segment is continuous when its marketing airline equals the previous segment's, so
            // the adapter can show consecutive same-airline legs as one block. The first segment
            // is never continuous.
            boolean isContinuous = false;

            if (beforeSegmentTitle != null) {
                isContinuous = beforeSegmentTitle.equals(segment.marketingAirline);
            }

            beforeSegmentTitle = segment.marketingAirline;

            // Only the fare-carrying variants show branded-fare text. A single segment gets name
            // and detail, the last of several gets the detail, and earlier segments carry the fare
            // without that presentation.
            if (brandedFare == null) {
                items.add(new FlightSegmentViewModel(segment, isContinuous, flight.passengerBaggages, airlines, airports));
            } else {
                if (flight.segments.size() == 1) {
                    items.add(new FlightSegmentViewModel(segment, isContinuous, flight.passengerBaggages, airlines, airports, brandedFare,
                            BrandedFarePresentation.NAME_AND_DETAIL));
                } else if (i == flight.segments.size() - 1) {
                    items.add(new FlightSegmentViewModel(segment, isContinuous, flight.passengerBaggages, airlines, airports, brandedFare,
                            BrandedFarePresentation.DETAIL));
                } else {
                    items.add(new FlightSegmentViewModel(segment, isContinuous, flight.passengerBaggages, airlines, airports, brandedFare));
                }
            }
        }

        return items;
    }

    /**
     * Returns true at the first ticket whose state is refunded, refund pending, refund failed or
     * cancelled. An empty list returns false, and a null state never matches because the constant
     * is the receiver of equals.
     */
    public boolean hasInactiveTickets(List<PurchasedFlightTicket> tickets) {
        for (PurchasedFlightTicket flightTicket : tickets) {
            String state = flightTicket.state;
            if (TicketConstants.TICKET_STATE_REFUNDED.equals(state)
                    || TicketConstants.TICKET_STATE_REFUND_PENDING.equals(state)
                    || TicketConstants.TICKET_STATE_REFUND_FAILED.equals(state)
                    || TicketConstants.TICKET_STATE_CANCELLED.equals(state)) {
                return true;
            }
        }

        return false;
    }

}
