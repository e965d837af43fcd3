/*
 * Shows the user's bus ticket orders in a list and sends each row action (share, download, route
 * info, save passenger, cancel, open, change) to the view model, a dialog, the browser or the
 * support chat. onSetup creates the view model and the adapter with its action listener, then asks
 * for tickets. initContent attaches the adapter and registers the observers whose callbacks show
 * results as alerts, and it reloads the list after a cancel or open succeeds. Several fields carry
 * state from a request to its later result: selectedTicket and refundAmount for single-ticket
 * cancels, pendingTickets and cancellationCondition for whole-order cancels, and selectedTickets
 * for the cancel error dialog. Most user actions also send an analytics event.
 */
package com.cytavex.androidside.presentation.screen.tickets.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusFeature;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.domain.entity.CancelBusTicket;
import com.cytavex.androidside.domain.entity.JourneyStop;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.model.distribution.CancelBusOrderRequest;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionRequest;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CancelTicketDialog;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.fragment.SeatSelectionDetailInfoBottomSheetFragment;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.zaltebex.ZalteBexFragment;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketChangeDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketNonRefundableChangeDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketVoucherCancelDialog;
import com.cytavex.androidside.presentation.screen.tickets.activity.TicketsActivity;
import com.cytavex.androidside.presentation.screen.tickets.common.BusOrderCancelDialog;
import com.cytavex.androidside.presentation.screen.tickets.common.BusTicketCancelDialog;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.zopim.android.sdk.api.ZopimChat;

import app.base.common.outline.Outline;

import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import seatselection.constants.SeatSelectionConstants;
import ticket.action.TicketActionListener;
import ticket.action.TicketConstants;
import app.tickets.adapter.BusTicketAdapter;
import app.tickets.viewmodel.TicketViewModelFactory;
import app.tickets.viewmodel.TicketsViewModel;
import app.util.ChatLauncher;
import app.util.CurrencyFormatter;
import app.util.ShareIntentFactory;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

/**
 * session, analyticsInterface, presenterHandler, showAlert, observeViewModel and toJson are not
 * declared in this class, so they come from CytavexFragment.
 */
public class BusTicketsFragment extends CytavexFragment {


    /**
     * Must be injected before onSetup runs, because onSetup passes it straight to
     * ViewModelProviders.
     */
    @Inject
    public TicketViewModelFactory viewModelFactory;
    /**
     * Null until onSetup assigns it, which is why loadTickets checks it before use.
     */
    public TicketsViewModel ticketsViewModel;

    /**
     * Built in onSetup. showTickets replaces its items list, and the tordeLin observer walks that
     * list to flag saved passengers.
     */
    public BusTicketAdapter ticketsAdapter;
    /**
     * Made visible in initContent and hidden only by showTickets, so the loader stays up until the
     * first ticket list arrives.
     */
    @BindView(R.id.bus_tickets_loading_layout)
    public FrameLayout customLoadingLayout;
    @BindView(R.id.bus_tickets_recyclerView)
    public CytavexRecyclerView ticketsRecyclerView;
    /**
     * Nothing in this class assigns it. handleTicketAction uses it to build and show the PNR
     * search screen, so the host must set it before a PNR click arrives.
     */
    public HomeTicketsFragment homeTicketsFragment;

    /**
     * Holds the tickets passed to the most recent handleTicketAction call. The
     * cancelledTicketsError observer hands them to CancelTicketDialog; the voucher dialog path
     * never sets it.
     */
    public List<BusTicket> selectedTickets;

    /**
     * Holds the tickets of the order whose cancellation conditions arrived last. The
     * cancelBusOrder observer reads the currency of the first ticket.
     */
    public List<BusTicket> pendingTickets;



    /**
     * Names the layout that holds the loading overlay and the recycler view bound above.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bus_tickets;
    }

    /**
     * initContent dereferences ticketsViewModel and ticketsAdapter, so it relies on this method
     * having run first. The method ends by requesting the ticket list.
     */
    @Override
    public void onSetup() {

        // Scoping the provider to this fragment returns the same TicketsViewModel instance for as
        // long as the fragment's view model store lives, so observers and requests share one
        // instance.
        ticketsViewModel = ViewModelProviders.of(this, viewModelFactory).get(TicketsViewModel.class);
        observeViewModel(ticketsViewModel);

        // The adapter reports every row action through the listener set below. Its five callbacks
        // turn those actions into dialogs, view model requests or calls to handleTicketAction.
        ticketsAdapter = new BusTicketAdapter(getContext());
        ticketsAdapter.ticketListActionListener = new TicketActionListener() {
            // Handles order-level actions. Example: an order in "EUR" with hasDynamicCancellation
            // and at least one ticket takes the first branch, so a cancel fetches conditions
            // first. A "BGN" order whose first ticket is not order-cancellable goes to
            // handleTicketAction with its order code.
            @Override
            public void onTicketAction(int actionType, String planRouteCode, BusTicketOrderResponse busTicketOrderResponse, Passenger passenger, List<BusTicket> tickets) {
                // The order must be present with at least one ticket, and then either have
                // dynamic cancellation with a currency other than BGN or have its first ticket
                // order-cancellable. Orders without tickets take the else branch.
                if (busTicketOrderResponse != null && busTicketOrderResponse.tickets != null && !busTicketOrderResponse.tickets.isEmpty() && (busTicketOrderResponse.hasDynamicCancellation && !busTicketOrderResponse.currency.equals("BGN") || busTicketOrderResponse.tickets.get(0).isOrderCancellable)) {
                    // Built from the order's partner id, order code and the first ticket's email.
                    // Only the cancel branch sends it, but it is created before the action type is
                    // checked.
                    CancellationConditionRequest cancellationConditionRequest = new CancellationConditionRequest();
                    cancellationConditionRequest.partnerId = busTicketOrderResponse.partner.id;
                    cancellationConditionRequest.orderCode = busTicketOrderResponse.orderCode;
                    cancellationConditionRequest.email = busTicketOrderResponse.tickets.get(0).email;
                    // Share and download are handled here the same way handleTicketAction handles
                    // them, using the order code of this order.
                    if (actionType == TicketConstants.ACTION_SHARE_TICKET) {
                        trackShareClicked();
                        shareTicket(busTicketOrderResponse.orderCode);
                    } else if (actionType == TicketConstants.ACTION_DOWNLOAD_TICKET) {
                        trackDownloadClicked();
                        BusTicketsFragment.this.downloadTicket(busTicketOrderResponse.orderCode);
                    } else {
                        // This observer is bound to the fragment's lifecycle. Observers from
                        // earlier runs of this branch are removed before a new one is registered.
                        ticketsViewModel.cancellationConditions.removeObservers(BusTicketsFragment.this);
                        ticketsViewModel.requestCancellationConditions(cancellationConditionRequest);
                        // Each emitted condition opens a new BusOrderCancelDialog. Confirming it
                        // passes the dialog's request to requestCancelOrder, and the
                        // cancelBusOrder observer receives the result.
                        ticketsViewModel.cancellationConditions.observe(BusTicketsFragment.this, cancellationCondition -> {
                            // Both values are stored so the cancelBusOrder observer can choose the
                            // currency format and the refund total after the asynchronous cancel
                            // returns.
                            pendingTickets = tickets;
                            BusTicketsFragment.this.cancellationCondition = cancellationCondition;
                            BusOrderCancelDialog cancelDialog = new BusOrderCancelDialog(requireContext());
                            cancelDialog.order = busTicketOrderResponse;
                            cancelDialog.cancellationResponse = cancellationCondition;
                            cancelDialog.cancelListener = cancelOrderRequest -> {
                                requestCancelOrder(cancelOrderRequest);
                            };
                            cancelDialog.show();
                        });
                    }
                } else {
                    // With no order, only actionType is forwarded. Among handleTicketAction's
                    // branches, the PNR click and ask-for-ticket actions read nothing else.
                    if(busTicketOrderResponse == null){
                        handleTicketAction(actionType, null, null, null, null);
                    } else {
                        // planRouteCode and passenger are passed through for the route-info and
                        // save-passenger branches, and tickets for the change and cancel branches.
                        handleTicketAction(actionType, planRouteCode, busTicketOrderResponse.orderCode, passenger, tickets);
                    }
                }
            }

            // Forwards only the action and passenger, so selectedTickets becomes null and the
            // save-passenger branch gets the passenger it needs.
            @Override
            public void onPassengerTicketAction(int actionType, String planRouteCode, BusTicketOrderResponse busTicketOrderResponse, Passenger passenger, List<BusTicket> tickets) {
                handleTicketAction(actionType, null, null, passenger, null);
            }

            // Shows the voucher dialog when any of four flags is set. Otherwise it shows the info
            // dialog only when cancel is unavailable, infoText is non-empty and there is no
            // insurance. Example: all four flags false, infoText "x", no insurance shows the info
            // dialog; with insurance true nothing is shown.
            @Override
            public void changeTicket(BusTicketOrderResponse response, BusTicket busTicket) {
                if ((busTicket.cancelTicketAvailable || busTicket.hasCancellationInsurance || busTicket.openTicketAvailable || busTicket.isOrderCancellable)) {
                    BusTicketVoucherCancelDialog voucherCancelDialog = new BusTicketVoucherCancelDialog(getContext());
                    voucherCancelDialog.listener = new BusTicketVoucherCancelDialog.VoucherCancelListener() {
                        @Override
                        public void onOpenRequested(BusTicket openRequestBusTicket) {
                            // An open request is a one-element list built from the ticket's
                            // contact details, the order's partner id, the passenger id and the
                            // PNR.
                            ArrayList<CancelBusTicket> selectedSeatForOpen = new ArrayList<>();
                            CancelBusTicket openTicket = new CancelBusTicket();
                            openTicket.email = openRequestBusTicket.email;
                            openTicket.phoneNumber = openRequestBusTicket.phone;
                            openTicket.partnerId = response.partner.id;
                            openTicket.passengerId = openRequestBusTicket.id;
                            openTicket.pnr = openRequestBusTicket.pnrCode;
                            selectedSeatForOpen.add(openTicket);
                            // The openedTickets observer reloads the list when this succeeds. On
                            // error, openedTicketsError only hides the progress indicator.
                            ticketsViewModel.openBusTickets(selectedSeatForOpen);
                            analyticsInterface.trackEventWithCategory("My Tickets", "Bus Tickets", "Clicked on Open Ticket from CancelOrOpen Pop-up");
                            // The membership event is sent only when upsell, insurance and open
                            // availability are all true, in addition to the general open event
                            // above.
                            if(openRequestBusTicket.hasUpsell && openRequestBusTicket.hasCancellationInsurance && openRequestBusTicket.openTicketAvailable) {
                                analyticsInterface.trackEventWithCategory("Membership", "My Bus Tickets", "Clicked on Cancel Ticket without Insurance from CancelOrOpen Pop-up");
                            }
                        }

                        @Override
                        public void onCancelRequested(BusTicket cancelRequestBusTicket) {
                            // Assigned before the branch so that the cancelledTickets observer
                            // formats the refund in this ticket's currency.
                            selectedTicket = cancelRequestBusTicket;
                            // Order codes containing "BAEXT" go to the support chat through
                            // openTicketChangeWebView, and no cancel request is sent for them.
                            if (response.orderCode.contains("BAEXT")) {
                                openTicketChangeWebView(response, cancelRequestBusTicket);
                            } else {
                                CancelBusTicket cancelTicket = new CancelBusTicket();
                                cancelTicket.email = cancelRequestBusTicket.email;
                                cancelTicket.phoneNumber = cancelRequestBusTicket.phone;
                                cancelTicket.partnerId = response.partner.id;
                                cancelTicket.passengerId = cancelRequestBusTicket.id;
                                cancelTicket.pnr = cancelRequestBusTicket.pnrCode;
                                // The cancelledTickets message reads the refundAmount stored by
                                // the cancel request that was made last.
                                refundAmount = cancelRequestBusTicket.refundableAmount;
                                // The result arrives at the cancelledTickets observer, or at
                                // cancelledTicketsError if the call fails.
                                ticketsViewModel.cancelBusTicket(cancelTicket);
                                // The analytics label depends on whether the pop-up offered an
                                // open option, that is, on whether openTicketAvailable is set.
                                if (cancelRequestBusTicket.openTicketAvailable) {
                                    analyticsInterface.trackEventWithCategory("My Tickets", "Bus Tickets", "Clicked on Cancel Ticket from CancelOrOpen Pop-up");
                                } else {
                                    Bundle cancelBundle = Outline.buildEventBundle(analyticsInterface, "My Tickets", "Bus Tickets", "Clicked on Cancel Ticket from Cancel Pop-up");
                                    cancelBundle.putString("label", "clicked_on_cancel_from_cancel_pop_up");
                                    analyticsInterface.trackEventWithBundle("my_tickets_bus_tickets", cancelBundle);
                                }
                                if(cancelRequestBusTicket.hasUpsell && cancelRequestBusTicket.hasCancellationInsurance && cancelRequestBusTicket.cancelTicketAvailable) {
                                    analyticsInterface.trackEventWithCategory("Membership", "My Bus Tickets", "Clicked on Cancel Ticket without Insurance from CancelOrOpen Pop-up");
                                }
                            }
                        }
                    };
                    // getActivity returns null when the fragment is detached, and the dialog
                    // receives whatever value is current.
                    FragmentActivity activity = getActivity();
                    voucherCancelDialog.response = response;
                    voucherCancelDialog.busTicket = busTicket;
                    voucherCancelDialog.activity = activity;
                    // With both set to false, neither a back press nor a touch outside the dialog
                    // dismisses it.
                    voucherCancelDialog.setCancelable(false);
                    voucherCancelDialog.setCanceledOnTouchOutside(false);
                    voucherCancelDialog.show();
                    // The generic cancel click is tracked every time the voucher dialog opens. The
                    // membership label below is added only for upsell tickets that have insurance.
                    trackCancelClicked();
                    if(busTicket.hasUpsell && busTicket.hasCancellationInsurance) {
                        if(busTicket.cancelTicketAvailable) {
                            analyticsInterface.trackEventWithCategory("Membership", "My Bus Tickets", "Clicked on Cancel Ticket without Insurance");
                        } else {
                            analyticsInterface.trackEventWithCategory("Membership", "My Bus Tickets", " Clicked on Cancel Ticket for Cancellation Insurance");
                        }
                    }
                } else {
                    if (!busTicket.cancelTicketAvailable && !busTicket.infoText.isEmpty() && !busTicket.hasCancellationInsurance) {
                        BusTicketNonRefundableChangeDialog nonRefundable = new BusTicketNonRefundableChangeDialog(getContext());
                        nonRefundable.setCancelable(false);
                        nonRefundable.setMessage(busTicket.infoText);
                        nonRefundable.setCanceledOnTouchOutside(false);
                        nonRefundable.show();
                    }
                }
            }

            // Shows BusTicketChangeDialog with isOpenFromOpenTicketButton set. Only its
            // onOpenTicket callback sends a request, because onCancelTicket has an empty body.
            @Override
            public void cancelTicket(BusTicketOrderResponse response, BusTicket busTicket) {
                BusTicketChangeDialog busTicketChangeDialog = new BusTicketChangeDialog(getContext());
                busTicketChangeDialog.setTicketData(getActivity(), response, busTicket);
                busTicketChangeDialog.listener = new BusTicketChangeDialog.BusTicketChangeListener() {
                    @Override
                    public void onCancelTicket(BusTicket cancelBusTicket) {

                    }

                    @Override
                    public void onOpenTicket(BusTicket openBusTicket) {
                        ArrayList<CancelBusTicket> selectedSeatForOpen = new ArrayList<>();
                        CancelBusTicket openTicket = new CancelBusTicket();
                        openTicket.email = openBusTicket.email;
                        openTicket.phoneNumber = openBusTicket.phone;
                        openTicket.partnerId = response.partner.id;
                        openTicket.passengerId = openBusTicket.id;
                        openTicket.pnr = openBusTicket.pnrCode;
                        selectedSeatForOpen.add(openTicket);
                        ticketsViewModel.openBusTickets(selectedSeatForOpen);
                        // Upsell tickets are tracked under the membership category, and all others
                        // under My Tickets.
                        if(!openBusTicket.hasUpsell) {
                            analyticsInterface.trackEventWithCategory("My Tickets", "Bus Tickets", "Clicked on Open Ticket from OpenTicket Pop-up");
                        } else {
                            analyticsInterface.trackEventWithCategory("Membership", "My Bus Tickets", "Clicked on Cancel Ticket without Insurance from CancelOrOpen Pop-up");
                        }
                    }
                };
                // Always true here, so the dialog is always told it was opened from the
                // open-ticket button.
                boolean isOpenTicket = true;
                busTicketChangeDialog.setCancelable(false);
                busTicketChangeDialog.setCanceledOnTouchOutside(false);
                busTicketChangeDialog.isOpenFromOpenTicketButton = isOpenTicket;
                busTicketChangeDialog.show();
                // The open click is tracked only for tickets without upsell.
                if(!busTicket.hasUpsell) {
                    analyticsInterface.trackEventWithCategory("My Tickets", "Bus Tickets", "Clicked on Open Ticket");
                }
            }

            // Three cases: change unavailable with an info text shows the info dialog; change
            // available shows the change dialog; anything else returns with no event. Example:
            // changeTicketAvailable false and infoText empty reaches the early return.
            @Override
            public void downloadTicket(BusTicketOrderResponse response, BusTicket busTicket) {
                if (!busTicket.changeTicketAvailable && !busTicket.infoText.isEmpty()) {
                    BusTicketNonRefundableChangeDialog nonRefundable = new BusTicketNonRefundableChangeDialog(getContext());
                    nonRefundable.setCancelable(false);
                    nonRefundable.setMessage(busTicket.infoText);
                    nonRefundable.setCanceledOnTouchOutside(false);
                    nonRefundable.show();
                } else if (busTicket.changeTicketAvailable) {
                    BusTicketChangeDialog busTicketChangeDialog = new BusTicketChangeDialog(getContext());
                    busTicketChangeDialog.setTicketData(getActivity(), response, busTicket);
                    busTicketChangeDialog.listener = new BusTicketChangeDialog.BusTicketChangeListener() {
                        @Override
                        public void onCancelTicket(BusTicket busTicket) {
                            // A change request is sent to the support chat, not to the view model.
                            openTicketChangeWebView(response, busTicket);
                            if(busTicket.openTicketAvailable && busTicket.hasUpsell) {
                                analyticsInterface.trackEventWithCategory("Membership", "My Bus Tickets", "Clicked on Cancel Ticket without Insurance from CancelOrOpen Pop-up");
                            } else {
                                analyticsInterface.trackEventWithCategory("My Tickets", "Bus Tickets", "Clicked on Change Ticket from Change Pop-up");
                            }
                        }

                        @Override
                        public void onOpenTicket(BusTicket busTicket) {
                            // Builds the same one-element open request as the other open
                            // callbacks. The result reaches the openedTickets observer.
                            ArrayList<CancelBusTicket> selectedSeatForOpen = new ArrayList<>();
                            CancelBusTicket openTicket = new CancelBusTicket();
                            openTicket.email = busTicket.email;
                            openTicket.phoneNumber = busTicket.phone;
                            openTicket.partnerId = response.partner.id;
                            openTicket.passengerId = busTicket.id;
                            openTicket.pnr = busTicket.pnrCode;
                            selectedSeatForOpen.add(openTicket);
                            ticketsViewModel.openBusTickets(selectedSeatForOpen);
                            analyticsInterface.trackEventWithCategory("My Tickets", "Bus Tickets", "Clicked on Open Ticket from Change Pop-up");
                        }
                    };
                    busTicketChangeDialog.setCancelable(false);
                    busTicketChangeDialog.setCanceledOnTouchOutside(false);
                    busTicketChangeDialog.show();
                } else {
                    // Returning here keeps the "Clicked on Change" event from being sent when no
                    // dialog was shown.
                    return;
                }
                    // Reached after either dialog branch, so the change click is tracked for the
                    // info dialog and for the change dialog.
                    Bundle downloadButtonBundle =
                            Outline.buildEventBundle(analyticsInterface, "My Tickets", "Bus Tickets"
                                    , "Clicked on Change");
                    downloadButtonBundle.putString("label", "clicked_on_change");
                    analyticsInterface.trackEventWithBundle("my_tickets_bus_tickets", downloadButtonBundle);
            }
        };
        loadTickets();
    }

    /**
     * Starts at 0.0. The voucher cancel and the BusTicketCancelDialog listener overwrite it, and
     * the cancelledTickets observer reads it when the result arrives.
     */
    public Double refundAmount = 0.0;

    /**
     * Attaches the adapter, shows the loader and registers every observer. Each observer is tied
     * to this fragment's lifecycle, so its callbacks run only while the fragment is active.
     */
    @Override
    public void initContent() {



        ticketsRecyclerView.setAdapter(ticketsAdapter);

        customLoadingLayout.setVisibility(View.VISIBLE);

        // Every emission replaces the adapter's list through showTickets.
        ticketsViewModel.busTickets.observe(this, this::showTickets);

        // Marks tickets whose passenger name matches an already saved passenger
        ticketsViewModel.tordeLin.observe(this, passengers -> {
            // Compares each ticket with each saved passenger and stops at the first match for that
            // ticket. The flag is only ever set to true here, never cleared.
            for (BusTicketOrderResponse ticketOrderResponse : ticketsAdapter.items) {
                // Orders without tickets are skipped, including the blank placeholder that
                // showTickets adds for an empty list.
                if (ticketOrderResponse.tickets == null) continue;
                for (BusTicket busTicket : ticketOrderResponse.tickets) {
                    for (Passenger passenger : passengers) {
                        boolean isSame = (busTicket.fullName.toLowerCase(new Locale("tr", "TR"))).equals(((passenger.firstName + " " + passenger.lastName).toLowerCase(new Locale("tr", "TR")).trim())) &&
                                Outline.upperCaseEquals(busTicket.fullName, new Locale("tr", "TR"), (passenger.firstName + " " + passenger.lastName).toUpperCase(new Locale("tr", "TR")).trim());
                        if (isSame) {
                            busTicket.isPassengerAlreadySaved = true;
                            break;
                        }
                    }
                }
            }
            // The adapter is refreshed once, after all flags are set, so the rows show the saved
            // state.
            ticketsAdapter.notifyDataSetChanged();
        });

        // Route-info results requested in handleTicketAction open the bottom sheet in
        // showJourneyDetails.
        ticketsViewModel.galdaVik.observe(this, this::showJourneyDetails);

        // A null result means creating the passenger failed. It picks the error message and alert
        // type, but the title stays the same.
        ticketsViewModel.createdPassenger.observe(this, createdPassenger -> {
            String message = createdPassenger == null ? TextFormatter.translate("saved_passengers_create_error_message") : TextFormatter.translate("saved_passengers_create_success_message");
            AlertType alertType = createdPassenger == null ? AlertType.ERROR : AlertType.SUCCESS;
            String title = TextFormatter.translate("saved_passengers_create_title");
            showAlert(message, alertType, ErrorOrigin.CLIENT, title);
            // Reloading on success lets the tordeLin observer mark tickets for the new
            // passenger.
            if(createdPassenger != null) {
                ticketsViewModel.loadTordeLin();
            }
        });

        ticketsViewModel.cancelledTickets.observe(this, response -> {
            String message = "";
            // Picks the formatter by currency: RON in lei, BGN with its currency code, EUR as
            // euro, all others (or no selected ticket) with formatCurrency.
            if (selectedTicket != null && selectedTicket.currency.equals("RON")) {
                message = String.format(TextFormatter.translate("tickets_cancel_success_message"), CurrencyFormatter.formatWithLei(refundAmount));
            }else if(selectedTicket != null && selectedTicket.currency.equals("BGN")) {
                message = String.format(TextFormatter.translate("tickets_cancel_success_message"), CurrencyFormatter.formatWithCurrencyCode(refundAmount, selectedTicket.currency));
            }else if (selectedTicket != null && selectedTicket.currency.equals("EUR")) {
                message = String.format(TextFormatter.translate("tickets_cancel_success_message"),CurrencyFormatter.formatEuro(refundAmount));
            }else {
                message = String.format(TextFormatter.translate("tickets_cancel_success_message"), CurrencyFormatter.formatCurrency(refundAmount.doubleValue()));
            }
            // Only the exact status "Success" counts as success; any other value shows the message
            // as an error alert.
            boolean isSuccess = response.status.equals("Success");
            AlertType alertType = isSuccess ? AlertType.SUCCESS : AlertType.ERROR;
            String title = TextFormatter.translate("tickets_cancel_title");
            showAlert(message, alertType, ErrorOrigin.SERVICE, title);
            if (isSuccess) {
                // After a success the list is reloaded. After a failure the progress indicator is
                // hidden and the failure is tracked.
                ticketsViewModel.loadBusTickets("");
                trackCancelSucceeded();
            }else{
                presenterHandler.hide();
                trackCancelFailed();
            }
        });

        // Any result from the open request triggers a reload; its content is not inspected.
        ticketsViewModel.openedTickets.observe(this, response -> {
            ticketsViewModel.loadBusTickets("");

        });

        // Shows CancelTicketDialog with selectedTickets and the error. Choosing a ticket in it
        // opens the support chat with a message built from that ticket, or with a fixed subject
        // when the ticket is null.
        ticketsViewModel.cancelledTicketsError.observe(this, throwable -> {
            List<BusTicket> tickets = selectedTickets;
            presenterHandler.hide();
            CancelTicketDialog cancelDialog = new CancelTicketDialog(getContext());
            cancelDialog.cancelledTickets = tickets;
            cancelDialog.throwable = throwable;
            cancelDialog.cancelListener = busTicket -> {
                String userName = null;
                String userEmail = null;
                // Name and email are filled only when logged in. The chat variant is chosen by
                // whether session.user is set, so a user object without login opens the chat with
                // null name and email.
                if (session.isLogin) {
                    User user = session.user;
                    userName = user.fullName;
                    userEmail = user.email;
                }

                if (session.user != null) {

                    if(busTicket != null) {
                        String ticketMessage = ChatLauncher.buildTicketMessage(busTicket);
                        ChatLauncher.openChat((CytavexActivity) getActivity(), userName, userEmail, ticketMessage, ticketMessage, "android-otobusbiletiiptalwebview");
                    } else {
                        ChatLauncher.openChat((CytavexActivity) getActivity(), userName, userEmail, "Bilet \u0130ptal \u0130\u015flemi", "Bilet \u0130ptal \u0130\u015flemi", "android-otobusbiletiiptalwebview");
                    }
                } else {
                    // Without a user, the phone variant of the chat opens with no contact details.
                    ChatLauncher.openChatWithPhone((CytavexActivity) getActivity(), null, null, null, null, "android-otobusbiletiiptalwebview");
                }
                ZopimChat.trackEvent(TextFormatter.translate("chat_track_event_bus_tickets_page"));
            };
            cancelDialog.show();
            trackCancelFailed();
        });

        // Only hides the progress indicator; no alert is shown for a failed open.
        ticketsViewModel.openedTicketsError.observe(this, throwable -> {
            presenterHandler.hide();
        });

        // A positive refund total is formatted by the first pending ticket's currency. A total of
        // zero or less always uses the euro format. Example: refundTotal 0 on a RON order gives a
        // euro-formatted amount.
        ticketsViewModel.cancelBusOrder.observe(this, response -> {
            String message = "";
            if (cancellationCondition.refundTotal > 0) {
                if (pendingTickets.get(0).currency.equals("RON")) {
                    message = String.format(TextFormatter.translate("tickets_cancel_success_message"), CurrencyFormatter.formatWithLei(cancellationCondition.refundTotal));
                } else if(pendingTickets.get(0).currency.equals("BGN")) {
                    message = String.format(TextFormatter.translate("tickets_cancel_success_message"), CurrencyFormatter.formatWithCurrencyCode(cancellationCondition.refundTotal, pendingTickets.get(0).currency));
                } else if (pendingTickets.get(0).currency.equals("EUR")) {
                    message = String.format(TextFormatter.translate("tickets_cancel_success_message"),CurrencyFormatter.formatEuro(cancellationCondition.refundTotal));
                } else {
                    message = String.format(TextFormatter.translate("tickets_cancel_success_message"), CurrencyFormatter.formatCurrency(cancellationCondition.refundTotal.doubleValue()));
                }
            } else {
                message = String.format(TextFormatter.translate("tickets_cancel_success_message"), CurrencyFormatter.formatEuro(cancellationCondition.refundTotal));
            }
            // A null status counts as failure, unlike in cancelledTickets, which compares the
            // status directly.
            boolean isSuccess = response.status != null ? response.status.equals("Success") : false;
            AlertType alertType = isSuccess ? AlertType.SUCCESS : AlertType.ERROR;
            String title = TextFormatter.translate("tickets_cancel_title");
            showAlert(message, alertType, ErrorOrigin.SERVICE, title);
            if (isSuccess) {
                ticketsViewModel.loadBusTickets("");
                trackCancelSucceeded();
            }else{
                presenterHandler.hide();
                trackCancelFailed();
            }
        });

        // When the host is TicketsActivity, tickets are requested again here, after the observers
        // are registered, in addition to the request in onSetup.
        if(getActivity() instanceof TicketsActivity) {
            loadTickets();
        }

    }

    /**
     * Each track helper below sends one bundle under the event name my_tickets_bus_tickets, with
     * the same category pair and its own action and label.
     */
    public void trackCancelClicked() {
        Bundle cancelBundle =
                Outline.buildEventBundle(analyticsInterface, "My Tickets", "Bus Tickets"
                        , "Clicked on Cancel");
        cancelBundle.putString("label", "clicked_on_cancel");
        analyticsInterface.trackEventWithBundle("my_tickets_bus_tickets", cancelBundle);
    }

    public void trackCancelFailed() {
        Bundle cancelBundle =
                Outline.buildEventBundle(analyticsInterface, "My Tickets", "Bus Tickets"
                        , "Failed to Cancelled");
        cancelBundle.putString("label", "failed_to_cancelled");
        analyticsInterface.trackEventWithBundle("my_tickets_bus_tickets", cancelBundle);
    }

    public void trackCancelSucceeded() {
        Bundle cancelBundle =
                Outline.buildEventBundle(analyticsInterface, "My Tickets", "Bus Tickets"
                        , "Successfully Cancelled");
        cancelBundle.putString("label", "successfully_cancelled");
        analyticsInterface.trackEventWithBundle("my_tickets_bus_tickets", cancelBundle);
    }

    public void trackDownloadClicked() {
        Bundle downloadButtonBundle =
                Outline.buildEventBundle(analyticsInterface, "My Tickets", "Bus Tickets"
                        , "Clicked on Download");
        downloadButtonBundle.putString("label", "clicked_on_download");
        analyticsInterface.trackEventWithBundle("my_tickets_bus_tickets", downloadButtonBundle);
    }

    public void trackShareClicked() {
        Bundle shareButtonBundle =
                Outline.buildEventBundle(analyticsInterface, "My Tickets", "Bus Tickets"
                        , "Clicked on Share");
        shareButtonBundle.putString("label", "clicked_on_share");
        analyticsInterface.trackEventWithBundle("my_tickets_bus_tickets", shareButtonBundle);
    }

    /**
     * The null check lets this be called before onSetup has created the view model.
     */
    public void loadTickets() {
        if(ticketsViewModel != null) {
            ticketsViewModel.loadBusTickets("");
        }
    }

    /**
     * Builds the print link through the Outline helpers, with orderCode in place of {orderCode},
     * and opens it with ACTION_VIEW in whichever app handles the URI.
     */
    public void downloadTicket(String orderCode) {
        StringBuilder linkBuilder = new StringBuilder();
        Outline.appendReplaced("partnerbrand", "mainbrand", linkBuilder);
        String downloadTicketWebLink = Outline.appendReplacedToString("print/{orderCode}", "{orderCode}", orderCode, linkBuilder);

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadTicketWebLink));
        startActivity(browserIntent);
    }

    /**
     * Builds the same print link as downloadTicket and passes it to ShareIntentFactory with the
     * app name and the share label.
     */
    public void shareTicket(String orderCode) {
        StringBuilder linkBuilder = new StringBuilder();
        Outline.appendReplaced("partnerbrand", "mainbrand", linkBuilder);
        String downloadTicketWebLink = Outline.appendReplacedToString("print/{orderCode}", "{orderCode}", orderCode, linkBuilder);
        Intent shareIntent = ShareIntentFactory.createShareIntent(TextFormatter.translate("app_name"), downloadTicketWebLink,
                TextFormatter.translate("payment_result_share_ticket_label"));
        startActivity(shareIntent);
    }

    /**
     * Both branches assign the list and hide the loading layout, so an empty result also clears
     * the loader. An empty list gets one blank entry, which the adapter shows as the no-ticket row.
     */
    public void showTickets(List<BusTicketOrderResponse> busTickets ) {
        // The empty list passed in is changed in place by adding the placeholder order.
        if (busTickets.isEmpty()) {
            busTickets.add(new BusTicketOrderResponse());
            ticketsAdapter.items = busTickets;
            ticketsAdapter.notifyDataSetChanged();
            ticketsAdapter.notifyDataSetChanged();
            customLoadingLayout.setVisibility(View.GONE);
        } else {
            ticketsAdapter.items = busTickets;
            ticketsAdapter.notifyDataSetChanged();
            customLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Assigned when a cancel is requested from the voucher dialog or the plain cancel dialog, and
     * read for its currency when the cancel result arrives.
     */
    public BusTicket selectedTicket;
    /**
     * The result arrives at the cancelBusOrder observer, which reads pendingTickets and
     * cancellationCondition stored when the dialog was opened.
     */
    public void requestCancelOrder(CancelBusOrderRequest cancelOrderRequest){
        ticketsViewModel.cancelBusOrder(cancelOrderRequest);
    }

    /**
     * Set when cancellation conditions arrive for an order, and read by the cancelBusOrder
     * observer for the refund total.
     */
    public CancellationConditionResponse cancellationCondition;

    /**
     * Checks actionType against each constant in turn. Route info, share, save passenger, change
     * and cancel return once handled. PNR click, download and ask-for-ticket fall through to the
     * later checks. selectedTickets is overwritten first on every call.
     */
    public void handleTicketAction(int actionType,String planRouteCode, String orderCode, Passenger passenger, List<BusTicket> tickets) {
        selectedTickets = tickets;
        if (actionType == TicketConstants.ACTION_PNR_CLICK) {
            ZalteBexFragment fragment = ZalteBexFragment.newInstance(homeTicketsFragment);

            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.TOOLBAR_TITLE, TextFormatter.translate("search_tickets_with_pnr_title"));
            fragment.setArguments(bundle);

            // Both the PNR screen and the session position reset go through homeTicketsFragment
            // and session, so they must be available when this action arrives.
            homeTicketsFragment.showFragmentFromRight(fragment);
            session.ticketPosition = 0;
            analyticsInterface.trackEventWithCategory("My Tickets", "Bus Tickets", "Clicked on Search PNR Button");
        }
        if (actionType == TicketConstants.ACTION_JOURNEY_DETAIL) {
            // The response reaches the galdaVik observer, which opens showJourneyDetails.
            ticketsViewModel.loadGaldaVik(planRouteCode);
            Bundle infoButtonClickBundle =
                    Outline.buildEventBundle(analyticsInterface, "My Tickets", "Bus Tickets"
                            , "Clicked on Route Info");
            infoButtonClickBundle.putString("label", "clicked_on_route_info");
            analyticsInterface.trackEventWithBundle("my_tickets_bus_tickets", infoButtonClickBundle);
            return;
        }
        if(actionType == TicketConstants.ACTION_SHARE_TICKET) {
            trackShareClicked();
            shareTicket(orderCode);
            return;
        }
        // This branch has no return, so the checks below still run after the link opens.
        if(actionType == TicketConstants.ACTION_DOWNLOAD_TICKET) {
            trackDownloadClicked();
            downloadTicket(orderCode);
        }

        if (actionType == TicketConstants.ACTION_SAVE_PASSENGER) {
            ticketsViewModel.createPassenger(passenger);
            return;
        }

        if (actionType == TicketConstants.ACTION_CHANGE_TICKET){
            // Only the first ticket is used. With a null order, openTicketChangeWebView builds its
            // chat message with buildTicketMessage.
            if(tickets != null) {
                openTicketChangeWebView(null, tickets.get(0));
            }
            return;
        }

        if(actionType == TicketConstants.ACTION_CANCEL_TICKET){
            BusTicketCancelDialog cancelDialog = new BusTicketCancelDialog(getContext());
            cancelDialog.tickets = tickets;
            // Finds the ticket whose id and PNR both match the request; if several match, the last
            // one wins. With no match, selectedTicket stays null and refundAmount stays 0.0, so
            // the success message uses formatCurrency with 0.0.
            cancelDialog.cancelListener = cancelBusTicket -> {
                selectedTicket = null;
                refundAmount = 0.0;
                if (tickets != null) {
                    for (BusTicket ticket : tickets) {
                        if (Objects.equals(ticket.id, cancelBusTicket.passengerId) && Objects.equals(ticket.pnrCode, cancelBusTicket.pnr)) {
                            selectedTicket = ticket;
                            refundAmount = ticket.refundableAmount;
                        }
                    }
                }
                // The request is sent even when no ticket matched. Its result reaches the
                // cancelledTickets or cancelledTicketsError observer.
                ticketsViewModel.cancelBusTicket(cancelBusTicket);
                trackCancelClicked();
            };
            cancelDialog.show();
            return;
        }

        // Switches the journey type to 0 only when the host is MainActivity; any other host does
        // nothing.
        if(actionType == TicketConstants.ACTION_ASK_FOR_TICKET) {
            FragmentActivity activity = getActivity();
            if(activity instanceof MainActivity) {
                ((MainActivity) activity).selectJourneyType(0);
            }
        }
    }


    /**
     * Opens the support chat, not a web view. A transferred ticket gets a fixed subject; any other
     * ticket gets a message built from the ticket. Every call tracks the home-page chat event, and
     * transferred tickets also track the bus-tickets-page event.
     */
    public void openTicketChangeWebView(BusTicketOrderResponse busOrder, BusTicket type) {
        String galdaVikCategoryLabel = "";
        // busOrder only decides which ChatLauncher message builder runs; none of its fields are
        // read.
        if(busOrder != null) {

            galdaVikCategoryLabel = ChatLauncher.buildOrderTicketMessage(type);
        } else {
            galdaVikCategoryLabel = ChatLauncher.buildTicketMessage(type);
        }

        if(type.hasTransferred) {
            String userName = null;
            String userEmail = null;
            if (session.isLogin) {
                User user = session.user;
                userName = user.fullName;
                userEmail = user.email;

            }

            // As in the cancel error dialog, the chat variant depends on session.user, while name
            // and email depend on isLogin.
            if (session.user != null) {

                ChatLauncher.openChat((CytavexActivity) getActivity(), userName, userEmail, "Bilet A\u00e7\u0131\u011fa Alma \u0130\u015flemi", "", "android-otobusbiletidegistrilmisbiletwebview");
            } else {
                ChatLauncher.openChatWithPhone((CytavexActivity) getActivity(), null, null, null, "Bilet A\u00e7\u0131\u011fa Alma \u0130\u015flemi", "android-otobusbiletidegistrilmisbiletwebview");
            }
            ZopimChat.trackEvent(TextFormatter.translate("chat_track_event_bus_tickets_page"));
        } else {
            // For a non-transferred ticket, the phone variant is used in both cases. The user's
            // name, phone and email are passed only when a user is set.
            if (session.user != null) {
                User user = session.user;
                ChatLauncher.openChatWithPhone((CytavexActivity) getActivity(), user.fullName, user.phone, user.email, galdaVikCategoryLabel, "android-otobusbiletidegisimwebview");
            } else {
                ChatLauncher.openChatWithPhone((CytavexActivity) getActivity(), null, null, null, galdaVikCategoryLabel, "android-otobusbiletidegisimwebview");
            }
        }
        ZopimChat.trackEvent(TextFormatter.translate("chat_track_event_home_page"));
    }


    /**
     * Converts the stops and features to JSON arrays with toJson and passes them to the bottom
     * sheet with the features flag set to false.
     */
    public void showJourneyDetails(GaldaVik galdaVik) {
        List<JourneyStop> stops = galdaVik.journey.stops;
        List<BusFeature> features = galdaVik.features;

        SeatSelectionDetailInfoBottomSheetFragment bottomSheetFragment = new SeatSelectionDetailInfoBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_STOPS, toJson(stops.toArray(new JourneyStop[0])));
        bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_FEATURES, toJson(features.toArray(new BusFeature[0])));
        bundle.putBoolean(SeatSelectionConstants.BUNDLE_KEY_IS_BUS_FEATURES, false);
        bottomSheetFragment.setArguments(bundle);
        // Using the child fragment manager ties the bottom sheet to this fragment, not to the
        // activity.
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
    }
}
