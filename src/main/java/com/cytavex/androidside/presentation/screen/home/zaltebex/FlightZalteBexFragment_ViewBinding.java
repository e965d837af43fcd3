/*
 * Finds every view the flight ticket search screen uses in the inflated source view, stores each
 * one in a field of the fragment, and attaches debounced click listeners to the search button and
 * the could-not-find-PNR text. The search listener builds an order request from the two input
 * fields, runs it through the ticket service reached via the view model on the IO scheduler, and
 * hands the ticket or error back to the view model on the main thread. The other listener calls
 * ChatLauncher.launch and records an analytics event. unbind() undoes this: it nulls the
 * fragment's view fields, detaches both listeners and then calls the parent's unbind.
 */
package com.cytavex.androidside.presentation.screen.home.zaltebex;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.FlightTicket;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.OrderRequestData;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.shared.response.error.ResponseErrors;
import api.response.mappers.CancelTicketResponseMapper;
import app.tickets.viewmodel.TicketsViewModel;
import app.util.DateFormatter;
import app.util.ChatLauncher;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Binds the views of FlightZalteBexFragment and wires its two click handlers. Each instance binds
 * one fragment; unbind() must run at most once.
 */
public class FlightZalteBexFragment_ViewBinding extends CytavexFragment_ViewBinding {
    /**
     * Non-null from construction until unbind(), which clears it first and uses the null to detect
     * a second call.
     */
    public FlightZalteBexFragment target;
    /**
     * Keeps the raw search button view so unbind() can remove its listener; the fragment's
     * searchButton field holds the same object cast to CytavexButton.
     */
    public View searchButtonView;
    /**
     * Same role as searchButtonView, for the could-not-find-PNR text view.
     */
    public View couldNotFindPnrView;

    /**
     * super(target, source) binds the parent's views first. Each findRequiredViewAsType call looks
     * up an id in source and casts it to the given class; a missing id or a wrong type fails here,
     * and the quoted string names the field in that error.
     */
    public FlightZalteBexFragment_ViewBinding(final FlightZalteBexFragment target, View source) {
        super(target, source);
        this.target = target;
        target.searchPnrNumber = Utils.findRequiredViewAsType(source, R.id.ticket_search_pnr_number, "field 'searchPnrNumber'", CytavexInputLayout.class);
        target.searchPhoneOrPnr = Utils.findRequiredViewAsType(source, R.id.ticket_search_phone_or_email, "field 'searchPhoneOrPnr'", CytavexInputLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ticket_container, "field 'rootLayout'", ConstraintLayout.class);
        target.outboundRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_outbound_recyclerView, "field 'outboundRecyclerView'", CytavexRecyclerView.class);
        target.returnLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_return_layout, "field 'returnLayout'", ConstraintLayout.class);
        target.returnRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_return_recyclerView, "field 'returnRecyclerView'", CytavexRecyclerView.class);
        target.passengerRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_passengers_recyclerView, "field 'passengerRecyclerView'", CytavexRecyclerView.class);
        target.passengerDetailLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_passenger_detail_layout, "field 'passengerDetailLayout'", LinearLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_bottom_layout, "field 'bottomLayout'", ConstraintLayout.class);
        target.ticketShareLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_share_layout, "field 'ticketShareLayout'", FrameLayout.class);
        target.ticketDownloadLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_download_layout, "field 'ticketDownloadLayout'", FrameLayout.class);
        target.shareCardView = Utils.findRequiredViewAsType(source, R.id.share_card_view, "field 'shareCardView'", MaterialCardView.class);
        target.ticketChangeLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_change_layout, "field 'ticketChangeLayout'", LinearLayout.class);
        target.ticketCancelLayout = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_cancel_layout, "field 'ticketCancelLayout'", LinearLayout.class);
        target.ticketHeaderTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_header_textView, "field 'ticketHeaderTextView'", CytavexTextView.class);
        target.brandedFareDetailLayout = Utils.findRequiredViewAsType(source, R.id.flight_ticket_branded_fare_detail_layout, "field 'brandedFareDetailLayout'", ConstraintLayout.class);
        target.brandedFareDetailTextView = Utils.findRequiredViewAsType(source, R.id.flight_ticket_branded_fare_textView, "field 'brandedFareDetailTextView'", CytavexTextView.class);
        target.cancellationTitle = Utils.findRequiredViewAsType(source, R.id.cancellation_title_textview, "field 'cancellationTitle'", CytavexTextView.class);
        target.cancellationDetail = Utils.findRequiredViewAsType(source, R.id.cancellation_rules_detail_textview, "field 'cancellationDetail'", CytavexTextView.class);
        target.onlineCheckinTitle = Utils.findRequiredViewAsType(source, R.id.change_title_textview, "field 'onlineCheckinTitle'", CytavexTextView.class);
        target.onlineCheckinDescription = Utils.findRequiredViewAsType(source, R.id.change_rules_detail_textview, "field 'onlineCheckinDescription'", CytavexTextView.class);
        target.openTicketRules = Utils.findRequiredViewAsType(source, R.id.open_rules_detail_textview, "field 'openTicketRules'", CytavexTextView.class);
        target.openTicketRulesTitle = Utils.findRequiredViewAsType(source, R.id.open_title_textview, "field 'openTicketRulesTitle'", CytavexTextView.class);
        // These two are bound without a cast, so any view type with these ids fits the plain View
        // fields.
        target.openTicketDivider = Utils.findRequiredView(source, R.id.divider2, "field 'openTicketDivider'");
        target.blackLayout = Utils.findRequiredView(source, R.id.black_layout, "field 'blackLayout'");
        // The button is looked up once as a View so the same object fills the typed field and
        // receives the listener; the description names both field and method, so a lookup error
        // mentions both.
        View view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClickSearch'");
        target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", CytavexButton.class);
        this.searchButtonView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable has run on the main thread, so a fast double tap starts one request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                OrderRequestData data = new OrderRequestData();
                data.pnr = target.searchPnrNumber.getInputString();
                String inputString = target.searchPhoneOrPnr.getInputString();
                // Digits-only input is taken as a phone number, anything else as an e-mail address
                if (!TextUtils.isEmpty(inputString) && TextUtils.isDigitsOnly(inputString)) {
                    data.phoneNo = Long.parseLong(DateFormatter.formatPhone(target.searchPhoneOrPnr.getInputString()));
                } else {
                    data.email = target.searchPhoneOrPnr.getInputString();
                }
                // The view model and its disposables are read inside doClick, so the request uses
                // whatever viewModel the fragment holds at click time, not at bind time.
                TicketsViewModel viewModel = target.viewModel;
                CompositeDisposable disposables = viewModel.disposables;
                // The service is reached through the view model's use case, repository and data
                // store factory; it holds both the network check and the API client used just
                // below.
                CancelTicketResponseMapper ticketsApiService = viewModel.flightTicketPurchaseUseCase.ticketsDataRepository.ticketsDataStoreFactory.apiTicketsDataStore.ticketsApiService;
                // Offline, no API call is made. ResponseErrors.offlineResponse() takes the request's
                // place in the same chain, so its outcome reaches the same subscribe callbacks.
                Flowable<FlightTicket> request = ticketsApiService.networkUtils.isOnline()
                        ? ticketsApiService.apiService.getFlightTicketPurchase(new CytavexRequestModel<>(data)).flatMap(CancelTicketResponseMapper::mapFlightTicketResponse)
                        : ResponseErrors.offlineResponse();
                // subscribeOn puts the work on the IO scheduler; observeOn below moves its results
                // to the main thread, so the view model callbacks run where views may be touched.
                Flowable<FlightTicket> scheduledRequest = request.subscribeOn(Schedulers.io());
                // The subscription is added to the view model's CompositeDisposable, so disposing
                // those disposables cancels a pending request. doOnSubscribe calls showLoading
                // when the subscription starts, before any result. A ticket goes to
                // publishFlightTicket and any error goes to handleError; there is no completion
                // callback.
                disposables.add(scheduledRequest.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
                    viewModel.showLoading();
                }).subscribe((Consumer<FlightTicket>) ticket -> viewModel.publishFlightTicket(ticket),
                        throwable -> viewModel.handleError(throwable)));
            }
        });
        // These four text views are plain lookups with no listener; they are read from the same
        // source as the fields above.
        target.zalteBexTitleDescription = Utils.findRequiredViewAsType(source, R.id.pnr_search_title_description, "field 'zalteBexTitleDescription'", CytavexTextView.class);
        target.passengerAndPriceInfoTextView = Utils.findRequiredViewAsType(source, R.id.passenger_and_price_info_textview, "field 'passengerAndPriceInfoTextView'", CytavexTextView.class);
        target.changeLabelTextView = Utils.findRequiredViewAsType(source, R.id.change_label_textview, "field 'changeLabelTextView'", CytavexTextView.class);
        target.ticketCancelLabelTextView = Utils.findRequiredViewAsType(source, R.id.ticket_cancel_label_textview, "field 'ticketCancelLabelTextView'", CytavexTextView.class);
        // The local view variable is reused for the second clickable view; like the search button,
        // its raw View is kept in a field for unbind().
        view = Utils.findRequiredView(source, R.id.couldnot_find_pnr_textview, "field 'couldNotFindPnrTextView' and method 'onClickCouldNotFindPnr'");
        target.couldNotFindPnrTextView = Utils.castView(view, R.id.couldnot_find_pnr_textview, "field 'couldNotFindPnrTextView'", CytavexTextView.class);
        this.couldNotFindPnrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The four nulls and the trailing key string are passed to WebPageNavigator.open
                // unchanged. The fragment's activity is cast to CytavexActivity.
                ChatLauncher.launch((CytavexActivity) target.getActivity(), null, null, null, null,
                        "android-ucakbiletipnrsearchwebview");
                // The event is tracked with fixed category, action and label strings, and only
                // after launch returns without throwing.
                target.analyticsInterface.trackEventWithCategory("Flight PNR Search", "Cancel or Change Ticket",
                        "Clicked on Find PNR button");
            }
        });
    }

    /**
     * Order matters: target is cleared first so a repeated call throws, then the fragment's fields
     * are nulled so it holds no views once its view is gone, then both listeners are removed
     * through the saved views, and the parent's bindings are released last.
     */
    @Override
    public void unbind() {
        FlightZalteBexFragment target = this.target;
        // A second unbind() finds target already null and throws instead of nulling fields twice
        // or touching listeners that are already removed.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // These assignments mirror the lookups in the constructor; a view added there needs a
        // matching null here.
        target.searchPnrNumber = null;
        target.searchPhoneOrPnr = null;
        target.rootLayout = null;
        target.outboundRecyclerView = null;
        target.returnLayout = null;
        target.returnRecyclerView = null;
        target.passengerRecyclerView = null;
        target.passengerDetailLayout = null;
        target.bottomLayout = null;
        target.ticketShareLayout = null;
        target.ticketDownloadLayout = null;
        target.shareCardView = null;
        target.ticketChangeLayout = null;
        target.ticketCancelLayout = null;
        target.ticketHeaderTextView = null;
        target.brandedFareDetailLayout = null;
        target.brandedFareDetailTextView = null;
        target.cancellationTitle = null;
        target.cancellationDetail = null;
        target.onlineCheckinTitle = null;
        target.onlineCheckinDescription = null;
        target.openTicketRules = null;
        target.openTicketRulesTitle = null;
        target.openTicketDivider = null;
        target.blackLayout = null;
        target.searchButton = null;
        target.zalteBexTitleDescription = null;
        target.passengerAndPriceInfoTextView = null;
        target.changeLabelTextView = null;
        target.ticketCancelLabelTextView = null;
        target.couldNotFindPnrTextView = null;
        // Each anonymous listener captures target, so removing it stops the button view from
        // keeping the fragment reachable.
        this.searchButtonView.setOnClickListener(null);
        this.searchButtonView = null;
        this.couldNotFindPnrView.setOnClickListener(null);
        this.couldNotFindPnrView = null;
        // The parent's unbind runs after this class's own cleanup, so the parent's views are still
        // bound during the steps above.
        super.unbind();
    }
}
