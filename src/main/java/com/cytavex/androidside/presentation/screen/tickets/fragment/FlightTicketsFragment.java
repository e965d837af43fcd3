/*
 * Shows the user's purchased flight tickets in a recycler view and turns each row action into
 * navigation, sharing, passenger saving, live chat or cancellation. Tickets are loaded by zipping
 * the flight ticket stream with the saved passenger list, then published through TicketsViewModel,
 * whose live data feeds showTickets. Every row action first stores its ticket in flightTicket,
 * which the later refund and cancel callbacks read. Cancelling takes two steps: the refund amount
 * is requested, then showRefundDialog or the refund error observer builds the warning dialog,
 * sends the cancel request and observes its response.
 */
package com.cytavex.androidside.presentation.screen.tickets.fragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.Flight;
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
import com.cytavex.androidside.domain.entity.TypeValueModel;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CancelTicketDialog;
import com.cytavex.androidside.presentation.fragment.FlightCancelTicketSuccessDialog;
import com.cytavex.androidside.presentation.fragment.FlightTicketCancelWarningDialog;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.zaltebex.ZalteBexFragment;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;
import com.cytavex.androidside.presentation.screen.tickets.activity.TicketsActivity;
import com.cytavex.androidside.presentation.screen.tickets.common.FlightTicketPassengerInfoDialog;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.zopim.android.sdk.api.ZopimChat;

import api.response.mappers.CancelTicketResponseMapper;
import app.base.common.outline.Outline;
import app.shared.response.error.ResponseErrors;
import io.reactivex.disposables.CompositeDisposable;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import flight.brandedfare.text.BrandedFareFormatter;
import ticket.action.TicketConstants;
import app.tickets.adapter.FlightTicketAdapter;
import ticket.model.FlightPassengerViewModel;
import ticket.model.FlightTicketViewModel;
import ticket.model.PurchasedTicketPriceModel;
import app.tickets.viewmodel.TicketViewModelFactory;
import app.tickets.viewmodel.TicketsViewModel;
import app.util.ChatLauncher;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.ShareIntentFactory;
import app.util.TextFormatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FlightTicketsFragment extends CytavexFragment {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.flight_tickets_recyclerView)
    public CytavexRecyclerView ticketsRecyclerView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.flight_tickets_loading_layout)
    public FrameLayout customLoadingLayout;

    /**
     * Must be injected before onSetup runs, because onSetup builds viewModel from it.
     */
    @Inject
    public TicketViewModelFactory viewModelFactory;
    /**
     * Stays null until onSetup, and loadTickets does nothing while it is null.
     */
    public TicketsViewModel viewModel;
    public FlightTicketAdapter adapter;
    /**
     * Holds the ticket of the most recent row action; the refund and cancel handlers in
     * initContent and showRefundDialog read it, so they rely on an earlier action having set it.
     */
    public FlightTicket flightTicket;
    /**
     * Only read in this class, by the PNR search action, so whoever creates this fragment has to
     * set it before that action can run.
     */
    public HomeTicketsFragment homeTicketsFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_flight_tickets;
    }

    @Override
    public void onSetup() {
        // The provider scopes the view model to this fragment, so it outlives configuration
        // changes and keeps its live data and disposables.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TicketsViewModel.class);
        observeViewModel(viewModel);

        adapter = new FlightTicketAdapter(getContext());
        // Every row callback from the adapter is routed through handleTicketAction.
        adapter.ticketListActionListener = this::handleTicketAction;

        loadTickets();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initContent() {
        ticketsRecyclerView.setAdapter(adapter);
        // The loading layout stays visible until showTickets hides it.
        customLoadingLayout.setVisibility(View.VISIBLE);

        // Each published list replaces the adapter's items entirely.
        viewModel.flightTicketViewModels.observe(this, this::showTickets);

        // When the saved passenger list arrives, each passenger row of each displayed ticket gets
        // a saved flag. A match sets the flag to true and stops scanning the saved list. A miss
        // sets it to false and moves on, so the final value is true exactly when some saved
        // passenger matches. With an empty saved list the flag keeps its previous value.
        viewModel.tordeLin.observe(this, passengers -> {
            for (FlightTicketViewModel flightTicketViewModels : adapter.items){
                for (FlightPassengerViewModel flightTicketPassengerViewModels : flightTicketViewModels.flightTicketPassengerViewModels){
                    for(Passenger savedPassenger : passengers){
                        // First and last names must both match, and each is compared through the
                        // Outline helpers in lower and upper case under Turkish locale rules,
                        // against the saved names trimmed after case conversion.
                        boolean isMatched = Outline.lowerCaseEquals(flightTicketPassengerViewModels.purchasedFlightTicket.passenger.firstName,new Locale("tr", "TR"),savedPassenger.firstName.toLowerCase(new Locale("tr", "TR")).trim())
                                && Outline.upperCaseEquals(flightTicketPassengerViewModels.purchasedFlightTicket.passenger.firstName,new Locale("tr", "TR"),savedPassenger.firstName.toUpperCase(new Locale("tr", "TR")).trim())
                                && Outline.lowerCaseEquals(flightTicketPassengerViewModels.purchasedFlightTicket.passenger.lastName,new Locale("tr", "TR"),savedPassenger.lastName.toLowerCase(new Locale("tr", "TR")).trim())
                                && Outline.upperCaseEquals(flightTicketPassengerViewModels.purchasedFlightTicket.passenger.lastName,new Locale("tr", "TR"),savedPassenger.lastName.toUpperCase(new Locale("tr", "TR")).trim());
                        if(isMatched){
                            flightTicketPassengerViewModels.isPassengerAlreadySaved = true;
                            break;
                        }
                        else{
                            flightTicketPassengerViewModels.isPassengerAlreadySaved = false;
                        }
                    }
                }

            }
            // The whole list is refreshed because any row's flag may have changed.
            adapter.notifyDataSetChanged();
        });

        // A null passenger means creation failed; the same title is used for the success and the
        // error alert.
        viewModel.createdPassenger.observe(this, passenger -> {
            String alertMessage = passenger != null ? TextFormatter.translate("saved_passengers_create_success_message")
                    : TextFormatter.translate("saved_passengers_create_error_message");
            AlertType alertType = passenger != null ? AlertType.SUCCESS : AlertType.ERROR;
            String alertTitle = TextFormatter.translate("saved_passengers_create_title");

            showAlert(alertMessage, alertType, ErrorOrigin.CLIENT, alertTitle);
            if(passenger != null){
                // The saved list is reloaded only on success, so the tordeLin observer
                // above recomputes the flags.
                viewModel.loadTordeLin();
            }
        });

        // Hosted in TicketsActivity, the tickets are loaded a second time here, in addition to the
        // load in onSetup.
        if (getActivity() instanceof TicketsActivity){
            loadTickets();
        }
        // A successful refund amount lookup drives the cancellation dialog with refund details.
        viewModel.flightTicketRefundAmountResponse.observe(this, flightTicketRefundAmountResponse -> showRefundDialog(flightTicketRefundAmountResponse));
        // When the refund amount request fails, the same warning dialog is built as in
        // showRefundDialog. Here the description is always the redirect text, no detail is shown,
        // and the cancel request carries a refund of zero.
        viewModel.flightTicketRefundAmountResponseError.observe(this, throwable -> {
            final List<PurchasedFlightTicket> purchasedFlightTicket = flightTicket.tickets;
            DecimalFormat df = new DecimalFormat("#,###");
            df.setRoundingMode(RoundingMode.HALF_UP);
            //Append journey text
            ArrayList<String> flightTexts = new ArrayList<>();
            presenterHandler.hide();
            StringBuilder stringBuilder;
            // One text block is built per flight: origin and destination labels, the reformatted
            // departure time and every passenger name in bold, separated by <br/> tags.
            for (Flight flight : flightTicket.journey.flights) {
                stringBuilder = new StringBuilder();
                // Only the first segment's route is used, so for a connecting flight the origin
                // and destination are those of the first leg.
                Route flightRoute = flight.segments.get(0).route;
                String origin = getAirportLabel(flightTicket.airports, flightRoute.origin.code);
                String destination = getAirportLabel(flightTicket.airports, flightRoute.destination.code);
                // The departure value is parsed with the first pattern and rewritten with the long
                // pattern that includes the day name.
                String departureTime = DateHelper.convertDateFormat(flightRoute.departure, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy EEEE HH:mm");
                stringBuilder.append(origin).append(" - ").append(destination).append("<br/>").append(departureTime).append("<br/>");
                for (PurchasedFlightTicket passengerInfo : purchasedFlightTicket) {
                    String passengerName = passengerInfo.passenger.firstName + " " + passengerInfo.passenger.lastName;
                    stringBuilder.append("<b>").append(passengerName).append("</b><br/>");
                }
                // Drops the last five characters, the trailing "<br/>" after the final name; with
                // no passengers it drops the one after the departure time instead.
                stringBuilder.delete(stringBuilder.length()-5,stringBuilder.length());
                flightTexts.add(stringBuilder.toString());
            }
            final String description = TextFormatter.translate("redirect_for_cancel_ticket_information");
            // The boolean is true when there is more than one passenger or more than one flight;
            // one passenger on a two-flight journey gives true.
            FlightTicketCancelWarningDialog flightTicketCancelWarningDialog = new FlightTicketCancelWarningDialog(requireContext(), flightTexts, description, purchasedFlightTicket, purchasedFlightTicket.size() != 1 || flightTicket.journey.flights.size() != 1, false,flightTicket.usedCoupon);
            flightTicketCancelWarningDialog.listener = (flightCancelDialog, state) -> {
                // The live support choice opens chat; any other state sends the cancel request for
                // the first ticket's PNR.
                if (state == FlightTicketCancelWarningDialog.DialogState.REDIRECT_LIVE_SUPPORT) {
                    final String liveChatUrl = ChatLauncher.buildTicketChatUrl((CytavexActivity) getActivity(), flightTicket, true);
                    openLiveChat(liveChatUrl);
                    trackCancelClick("Clicked on Live Chat for NonCancellable Ticket");
                } else {
                    // No refund amount is known when the refund amount request failed
                    final double refundPrice = 0;
                    viewModel.cancelFlightTicket(new FlightTicketCancelRequest(purchasedFlightTicket.get(0).pnr, refundPrice ));
                    trackCancelClick("Clicked on Cancel Ticket for Cancellable Ticket");
                }
            };
            flightTicketCancelWarningDialog.show();
            // Earlier observers are removed first, so only this dialog's handler reacts to the
            // cancel response; otherwise handlers from earlier cancel attempts would also run.
            viewModel.flightTicketCancelResponseCytavexLiveDataHolder.removeObservers(this);
            viewModel.flightTicketCancelResponseCytavexLiveDataHolder.observe(this, flightTicketCancelResponseCytavexResponse -> {
                // A null response counts as a failure.
                boolean isSuccess = flightTicketCancelResponseCytavexResponse != null && flightTicketCancelResponseCytavexResponse.isSuccess();
                if (isSuccess) {
                    final String journeyInformationLabel = TextFormatter.translate("flight_ticket_cancellation_success_title");
                    // The success text is formatted with a zero refund, matching the zero sent in
                    // the request.
                    final String redirectionDescriptionLabel = String.format(TextFormatter.translate("flight_ticket_success_description"), CurrencyFormatter.formatCurrency(0));
                    FlightCancelTicketSuccessDialog dialog = new FlightCancelTicketSuccessDialog(requireContext());
                    dialog.journeyInformationLabel = journeyInformationLabel;
                    dialog.redirectionDescriptionLabel = redirectionDescriptionLabel;
                    dialog.show();
                    // The tickets are marked cancelled in place, so the list shows the new state
                    // without reloading.
                    for (PurchasedFlightTicket ticket:
                            purchasedFlightTicket) {
                        //Replacing ACTIVE -> status with cancelled status value
                        ticket.state = TicketConstants.TICKET_STATE_CANCELLED;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the user is offered live chat through the cancel dialog's
                    // listener.
                    CancelTicketDialog cancelTicketDialog = new CancelTicketDialog(requireContext());
                    cancelTicketDialog.cancelListener = cancelledTicket -> {
                        final String liveChatUrl = ChatLauncher.buildTicketChatUrl((CytavexActivity) getActivity(), flightTicket, false);
                        openLiveChat(liveChatUrl);
                    };
                    cancelTicketDialog.show();
                }
            });
        });
    }

    /**
     * Builds and subscribes the ticket loading stream; its result reaches showTickets through
     * publishFlightTickets and the flightTicketViewModels observer.
     */
    public void loadTickets(){
        TicketsViewModel ticketsViewModel = viewModel;
        if(ticketsViewModel != null){
            CompositeDisposable disposables = ticketsViewModel.disposables;
            // The API service is reached through the use case, repository and data store factory
            // of the view model.
            CancelTicketResponseMapper ticketsApiService = ticketsViewModel.flightTicketsUseCase.ticketsDataRepository.ticketsDataStoreFactory.apiTicketsDataStore.ticketsApiService;
            // Flight tickets (from the API when connected) are combined with the saved passengers
            Flowable ticketsWithPassengers = Flowable.zip((ticketsApiService.networkUtils.isOnline()
                    ? ticketsApiService.apiService.getFlightTickets(new CytavexRequestModel<>(null)).flatMap(CancelTicketResponseMapper::mapListResponseData)
                    : ResponseErrors.offlineResponse()).flatMap(tickets -> {
                // The raw ticket list is turned into ticket view models before the zip.
                return ticketsViewModel.buildFlightTicketViewModels((List) tickets);
            }), ticketsViewModel.getTordeLinUseCase.getPassengerList(),
                    (tickets, passengers) -> ticketsViewModel.markTordeLin((List) tickets, (List) passengers));
            // Network and database work runs on the io scheduler, and the results are delivered on
            // the main thread.
            Flowable subscribedStream = ticketsWithPassengers.subscribeOn(Schedulers.io());
            disposables.add(subscribedStream.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> {
                // Loading is shown as soon as the stream is subscribed.
                ticketsViewModel.showLoading();
            }).subscribe((Consumer<List>) result -> ticketsViewModel.publishFlightTickets(result),
                    error -> ticketsViewModel.handleError((Throwable) error)));
        }
    }
    /**
     * Builds the cancellation warning from a refund amount response, using the same journey texts
     * as the error path. When the response is null or lists no passengers, it falls back to the
     * redirect description with no detail.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void showRefundDialog(FlightTicketRefundAmountResponse flightTicketRefundAmountResponse){
        final List<PurchasedFlightTicket> purchasedFlightTicket = flightTicket.tickets;
        DecimalFormat df = new DecimalFormat("#,###");
        df.setRoundingMode(RoundingMode.HALF_UP);
        //Append journey text
        String description;
        boolean hasDetail = true;
        ArrayList<String> flightTexts = new ArrayList<>();
        StringBuilder stringBuilder;
        presenterHandler.hide();
        for (Flight flight : flightTicket.journey.flights) {
            stringBuilder = new StringBuilder();
            Route flightRoute = flight.segments.get(0).route;
            String origin = getAirportLabel(flightTicket.airports, flightRoute.origin.code);
            String destination = getAirportLabel(flightTicket.airports, flightRoute.destination.code);
            String departureTime = DateHelper.convertDateFormat(flightRoute.departure, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy EEEE HH:mm");
            stringBuilder.append(origin).append(" - ").append(destination).append("<br/>").append(departureTime).append("<br/>");
            for (PurchasedFlightTicket passengerInfo : purchasedFlightTicket) {
                String passengerName = passengerInfo.passenger.firstName + " " + passengerInfo.passenger.lastName;
                stringBuilder.append("<b>").append(passengerName).append("</b><br/>");
            }
            stringBuilder.delete(stringBuilder.length()-5,stringBuilder.length());
            flightTexts.add(stringBuilder.toString());
        }
        if(flightTicketRefundAmountResponse == null || flightTicketRefundAmountResponse.passengers.isEmpty()) {
            description = TextFormatter.translate("redirect_for_cancel_ticket_information");
            hasDetail = false;
        } else {
            // One passenger on one flight uses the single detail message; anything else uses the
            // multiple message. The app language "tr-TR" picks the argument order.
            description = purchasedFlightTicket.size() <= 1 && flightTexts.size() <= 1 ?
                    session.selectedAppLanguage.equals("tr-TR") ?
                            buildCancellableDetailMessage(flightTicketRefundAmountResponse, true) : buildCancellableDetailMessage(flightTicketRefundAmountResponse,false)
                    : session.selectedAppLanguage.equals("tr-TR") ? buildCancellableMultipleDetailMessage(flightTicketRefundAmountResponse, true) :
                            buildCancellableMultipleDetailMessage(flightTicketRefundAmountResponse, false);
        }

        FlightTicketCancelWarningDialog flightTicketCancelWarningDialog = new FlightTicketCancelWarningDialog(requireContext(), flightTexts, description, purchasedFlightTicket, purchasedFlightTicket.size() != 1 || flightTicket.journey.flights.size() != 1, hasDetail,flightTicket.usedCoupon);
        flightTicketCancelWarningDialog.listener = (flightCancelDialog, state) -> {
            if (state == FlightTicketCancelWarningDialog.DialogState.REDIRECT_LIVE_SUPPORT) {
                final String liveChatUrl = ChatLauncher.buildTicketChatUrl((CytavexActivity) getActivity(), flightTicket, true);
                openLiveChat(liveChatUrl);
                trackCancelClick("Clicked on Live Chat for NonCancellable Ticket");
            } else {
                // The refund sent is the response's refund total, or zero when the response is
                // null.
                final double refundPrice = flightTicketRefundAmountResponse != null ? flightTicketRefundAmountResponse.refundTotal : 0;
                viewModel.cancelFlightTicket(new FlightTicketCancelRequest(purchasedFlightTicket.get(0).pnr, refundPrice ));
                trackCancelClick("Clicked on Cancel Ticket for Cancellable Ticket");
            }
        };
        flightTicketCancelWarningDialog.show();
        viewModel.flightTicketCancelResponseCytavexLiveDataHolder.removeObservers(this);
        viewModel.flightTicketCancelResponseCytavexLiveDataHolder.observe(this, flightTicketCancelResponseCytavexResponse -> {
            boolean isSuccess = flightTicketCancelResponseCytavexResponse != null && flightTicketCancelResponseCytavexResponse.isSuccess();
            if (isSuccess) {
                final String journeyInformationLabel = TextFormatter.translate("flight_ticket_cancellation_success_title");
                // The success text shows the same refund total that was sent with the cancel
                // request.
                final String redirectionDescriptionLabel = String.format(TextFormatter.translate("flight_ticket_success_description"), CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse != null ? flightTicketRefundAmountResponse.refundTotal : 0));
                FlightCancelTicketSuccessDialog dialog = new FlightCancelTicketSuccessDialog(requireContext());
                dialog.journeyInformationLabel = journeyInformationLabel;
                dialog.redirectionDescriptionLabel = redirectionDescriptionLabel;
                dialog.show();
                for (PurchasedFlightTicket ticket:
                        purchasedFlightTicket) {
                    //Replacing ACTIVE -> status with cancelled status value
                    ticket.state = TicketConstants.TICKET_STATE_CANCELLED;
                }
                adapter.notifyDataSetChanged();
            } else {
                CancelTicketDialog cancelTicketDialog = new CancelTicketDialog(requireContext());
                cancelTicketDialog.cancelListener = cancelledTicket -> {
                    final String liveChatUrl = ChatLauncher.buildTicketChatUrl((CytavexActivity) getActivity(), flightTicket, false);
                    openLiveChat(liveChatUrl);
                };
                cancelTicketDialog.show();
            }
        });
    }

    /**
     * Formats the single-ticket template with three currency amounts. isLocalized true passes
     * price, penalty, refund; false swaps the first two to penalty, price, refund. The response
     * must not be null; showRefundDialog only calls this with a non-null response.
     */
    public final String  buildCancellableDetailMessage(FlightTicketRefundAmountResponse flightTicketRefundAmountResponse, boolean isLocalized) {
        if(isLocalized) {
            return String.format(TextFormatter.getLocalizedText("flight_cancellable_ticket_detail_message", true),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.priceTotal),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.penaltyTotal),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.refundTotal));
        }
        else{
            return String.format(TextFormatter.getLocalizedText("flight_cancellable_ticket_detail_message", true),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.penaltyTotal),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.priceTotal),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.refundTotal));
        }
    }

    /**
     * Same formatting as buildCancellableDetailMessage, but with the multiple-ticket template and
     * the same argument orders per flag.
     */
    public final String buildCancellableMultipleDetailMessage(FlightTicketRefundAmountResponse flightTicketRefundAmountResponse, boolean isLocalized) {
        if(isLocalized){
            return String.format(TextFormatter.getLocalizedText("flight_cancellable_multiple_ticket_detail_message", true),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.priceTotal),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.penaltyTotal),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.refundTotal));
        }
        else
        {
            return String.format(TextFormatter.getLocalizedText("flight_cancellable_multiple_ticket_detail_message", true),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.penaltyTotal),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.priceTotal),
                    CurrencyFormatter.formatCurrency(flightTicketRefundAmountResponse.refundTotal));

        }
    }

    /**
     * Mutates the given list. An empty list gets one default FlightTicketViewModel, so the adapter
     * always receives at least one item. Each passenger's purchased ticket is then given the
     * journey's first flight as flight and, when there are two or more flights, the second as
     * returnFlight. A three-flight journey attaches only the first two.
     */
    public void showTickets(List<FlightTicketViewModel> flightTicketViewModels) {
        if (flightTicketViewModels.isEmpty()) {
            flightTicketViewModels.add(new FlightTicketViewModel());
        }
        for (FlightTicketViewModel flightTicketViewModel : flightTicketViewModels) {
            // Ticket models without a passenger list are skipped.
            if (flightTicketViewModel.flightTicketPassengerViewModels != null) {
                for (FlightPassengerViewModel passengerViewModel : flightTicketViewModel.flightTicketPassengerViewModels) {
                    passengerViewModel.purchasedFlightTicket.flight = flightTicketViewModel.flightTicket.journey.flights.get(0);
                    if (flightTicketViewModel.flightTicket.journey.flights.size() > 1) {
                        passengerViewModel.purchasedFlightTicket.returnFlight = flightTicketViewModel.flightTicket.journey.flights.get(1);
                    }
                }
            }
        }

        adapter.items = flightTicketViewModels;
        adapter.notifyDataSetChanged();
        // Hides the loading layout shown in initContent.
        customLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Dispatches a row action by its TicketConstants value. The ticket is stored first, because
     * the cancel flow's callbacks read flightTicket later.
     */
    public void handleTicketAction(int action, FlightTicket flightTicket, String orderCode, Passenger passenger) {
        this.flightTicket = flightTicket;
        if (action == TicketConstants.ACTION_PNR_CLICK) {
            // The PNR search screen is shown from the right inside homeTicketsFragment, with a
            // translated toolbar title passed as an argument.
            ZalteBexFragment zalteBexFragment = ZalteBexFragment.newInstance(homeTicketsFragment);
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.TOOLBAR_TITLE, TextFormatter.translate("search_tickets_with_pnr_title"));
            zalteBexFragment.setArguments(bundle);
            session.ticketPosition = 1;
            homeTicketsFragment.showFragmentFromRight(zalteBexFragment);
            analyticsInterface.trackEventWithCategory("My Tickets", "Flight Tickets", "Clicked on Search PNR Button");
        } else if (action == TicketConstants.ACTION_JOURNEY_DETAIL) {
            // Builds one price model per purchased ticket, pairing ticket i with prices entry i,
            // so prices must be at least as long as tickets.
            ArrayList<PurchasedTicketPriceModel> purchasedTicketPriceModels = new ArrayList<>();
            Flight flight = new Flight();
            for(int ticketCount = 0 ; ticketCount < flightTicket.tickets.size(); ticketCount ++ ){
                ArrayList<TypeValueModel<String, PassengerBaggage>> baggageArrayList = new ArrayList<>();
                // Branded fares take priority. Each fare adds one baggage entry with its formatted
                // unit and amount, so two fares give every ticket two entries. Without fares,
                // every flight's passenger baggages are appended instead.
                if (flightTicket.passengerBrandedFares != null && !flightTicket.passengerBrandedFares.isEmpty()) {
                    for (int i = 0; i < flightTicket.passengerBrandedFares.size(); i++) {
                        PassengerBrandedFare passengerBrandedFare = flightTicket.passengerBrandedFares.get(i);
                        String unit = BrandedFareFormatter.getBaggageUnit(passengerBrandedFare.baggageUnit);
                        TypeValueModel passengerBaggageTypeValueModel = new TypeValueModel(null, new PassengerBaggage(unit, passengerBrandedFare.baggageAmount));
                        baggageArrayList.add(passengerBaggageTypeValueModel);
                    }
                } else {
                    for (int i = 0; i < flightTicket.journey.flights.size(); i++) {
                        baggageArrayList.addAll(flightTicket.journey.flights.get(i).passengerBaggages);
                        flight.segments.addAll(flightTicket.journey.flights.get(i).segments);
                    }
                }
                flight.segments.addAll(flightTicket.journey.flights.get(0).segments);
                purchasedTicketPriceModels.add(new PurchasedTicketPriceModel(flightTicket.tickets.get(ticketCount),baggageArrayList,flightTicket.prices.get(ticketCount)));
            }
            FlightTicketPassengerInfoDialog flightTicketPassengerInfoDialog = new FlightTicketPassengerInfoDialog(requireContext());
            VoucherModel usedVoucher = flightTicket.usedCoupon;
            double paidPrice = flightTicket.finalPrice;
            flightTicketPassengerInfoDialog.passengerTickets = purchasedTicketPriceModels;
            flightTicketPassengerInfoDialog.voucher = usedVoucher;
            flightTicketPassengerInfoDialog.passengersTotalPrice = paidPrice;
            // The dialog can then be closed only through its own controls, not with back or an
            // outside touch.
            flightTicketPassengerInfoDialog.setCancelable(false);
            flightTicketPassengerInfoDialog.setCanceledOnTouchOutside(false);
            flightTicketPassengerInfoDialog.show();
        } else if (action == TicketConstants.ACTION_SHARE_TICKET) {
            // The print URL is built from a base produced by Outline, with the order code
            // substituted for "{orderCode}".
            StringBuilder baseUrl = new StringBuilder();
            Outline.appendReplaced("partnerapp","hostapp", baseUrl);
            String printUrl = Outline.appendReplacedToString("flightprint/{orderCode}","{orderCode}",orderCode, baseUrl);
            // The share text uses the translated app name and share label around the print URL.
            Intent shareIntent = ShareIntentFactory.createShareIntent(TextFormatter.translate("app_name"), printUrl, TextFormatter.translate("payment_result_share_ticket_label"));
            startActivity(shareIntent);
            Bundle bundle = Outline.buildEventBundle(analyticsInterface, "My Tickets", "Flight Tickets", "Clicked on Share");
            bundle.putString("label", "clicked_on_share");
            analyticsInterface.trackEventWithBundle("my_tickets_flight_tickets", bundle);
        } else if (action == TicketConstants.ACTION_DOWNLOAD_TICKET) {
            StringBuilder baseUrl = new StringBuilder();
            Outline.appendReplaced("partnerapp","hostapp", baseUrl);
            String printUrl = Outline.appendReplacedToString("flightprint/{orderCode}","{orderCode}",orderCode, baseUrl);
            // Download opens the same print URL with a view intent.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(printUrl));
            startActivity(intent);
            Bundle bundle = Outline.buildEventBundle(analyticsInterface, "My Tickets", "Flight Tickets", "Clicked on Download");
            bundle.putString("label", "clicked_on_download");
            analyticsInterface.trackEventWithBundle("my_tickets_flight_tickets", bundle);
        } else if (action == TicketConstants.ACTION_SAVE_PASSENGER){
            // The result arrives through the createdPassenger observer in initContent.
            viewModel.createPassenger(passenger);
        } else if (action == TicketConstants.ACTION_CHANGE_TICKET) {
            // Name and email are filled only for a logged-in session.
            String username = null;
            String email = null;
            if (session.isLogin) {
                username = session.user.fullName;
                email = session.user.email;
            }
            final String bookingCode = ChatLauncher.buildTicketChatUrl((CytavexActivity) getActivity(), flightTicket, false);
            // The branch checks session.user, not isLogin, so a user object without a login still
            // takes the named path with null name and email.
            if (session.user != null) {
                ChatLauncher.launchChatWithUser((CytavexActivity) getActivity(), username, email, bookingCode, bookingCode, "android-ucakbiletidegisimwebview");
            } else {
                ChatLauncher.launchChatAnonymous((CytavexActivity) getActivity(), null, null, null, null, "android-ucakbiletidegisimwebview");
            }
            ZopimChat.trackEvent(TextFormatter.translate("chat_track_event_flight_tickets_page"));
            Bundle bundle = Outline.buildEventBundle(analyticsInterface, "My Tickets", "Flight Tickets", "Clicked on Change");
            bundle.putString("label", "clicked_on_change");
            analyticsInterface.trackEventWithBundle("my_tickets_flight_tickets", bundle);
        }
        else if(action == TicketConstants.ACTION_CANCEL_TICKET) {
            // The refund amount response or error then drives the dialogs set up in initContent,
            // using the first ticket's PNR.
            trackCancelClick("Clicked on Cancel Ticket");
            viewModel.requestFlightRefundAmount(new FlightTicketRefundAmountRequest(flightTicket.tickets.get(0).pnr));

        } else if (action == TicketConstants.ACTION_ASK_FOR_TICKET){
            FragmentActivity currentActivity = getActivity();
            // Switches the journey type only when the host is MainActivity; otherwise the action
            // does nothing.
            if (currentActivity instanceof MainActivity) {
                ((MainActivity) currentActivity).selectJourneyType(1);
            }
        }
    }

    /**
     * Every cancel-related event shares the label "clicked_on_cancel"; adobeLabel is what tells
     * them apart.
     */
    public void trackCancelClick(String adobeLabel) {
        final Bundle bundle = Outline.buildEventBundle(analyticsInterface, "My Tickets", "Flight Tickets", adobeLabel);
        bundle.putString("label", "clicked_on_cancel");
        analyticsInterface.trackEventWithBundle("my_tickets_flight_tickets", bundle);
    }

    /**
     * The given URL is passed as both booking arguments of the named chat. Name and email are
     * filled only when logged in, and anonymous chat is used when session.user is null.
     */
    public void openLiveChat(String bookingCode) {
        String username = null;
        String email = null;
        if (session.isLogin) {
            username = session.user.fullName;
            email = session.user.email;
        }
        if (session.user != null) {
            ChatLauncher.launchChatWithUser((CytavexActivity) getActivity(), username, email, bookingCode, bookingCode, "android-ucakbiletiiptalwebview");
        } else {
            ChatLauncher.launchChatAnonymous((CytavexActivity) getActivity(), null, null, null, null, "android-ucakbiletiiptalwebview");
        }
        ZopimChat.trackEvent(TextFormatter.translate("chat_track_event_flight_tickets_page"));
    }

    /**
     * Linear search by airport code returning the location name and the code in parentheses, so
     * code "ABC" with name "Alpha" gives "Alpha (ABC)". An unknown code gives an empty string.
     */
    public String getAirportLabel(List<KeyValueModelTwoType<String, Airport>> airports, String airportCode) {
        for (KeyValueModelTwoType<String, Airport> keyValueModelTwoType : airports) {
            if (keyValueModelTwoType.key.equals(airportCode)) {
                return keyValueModelTwoType.value.location.name + " (" + airportCode + ")";
            }
        }

        return "";
    }
}
