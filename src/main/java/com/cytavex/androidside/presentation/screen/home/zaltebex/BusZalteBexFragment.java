/*
 * Looks up one bus order from a PNR plus a phone number or e-mail address, then shows it and
 * drives the actions on its tickets. searchTicket sends the request and hands the answer to
 * viewModel.publishBusTicket, and the busTicket observer then runs showTicket. showTicket fills
 * the header, prices and passenger list and keeps the order in busTicketOrderResponse. The share
 * and download rows and the passenger buttons read that kept order, so they need a search that has
 * succeeded. Answers to cancel and open requests raise an alert and then run searchTicket again
 * with the inputs still in the fields, so onSetup's view model must exist before initContent
 * subscribes to it.
 */
package com.cytavex.androidside.presentation.screen.home.zaltebex;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.domain.model.OrderRequestData;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsStaticActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.quameren.quarotia.R;

import app.base.common.outline.Outline;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.shared.response.error.ResponseErrors;
import app.tickets.adapter.BusTicketPassengerAdapter;
import app.tickets.viewmodel.TicketViewModelFactory;
import app.tickets.viewmodel.TicketsViewModel;
import app.util.ChatLauncher;
import app.util.CurrencyFormatter;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;
import app.zaltebex.bus.BusPnrTicketActionListener;
import app.zaltebex.bus.CancellationRulesSpan;
import app.zaltebex.bus.OpenTicketRulesSpan;
import butterknife.BindView;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The bus page of the PNR search (ZalteBexFragment): finds an order by its PNR and the buyer's
 * phone or e-mail, shows it with its passengers, and opens, changes or cancels its tickets through
 * BusPnrTicketActionListener.
 */
public class BusZalteBexFragment extends CytavexFragment {

    /**
     * View fields of fragment_bus_pnr_search; initContent and showTicket write to them without
     * null checks, so they must point at views before either runs.
     */
    public CytavexTextView searchPartnerName;
    public CytavexInputLayout searchPnrNumber;
    public CytavexInputLayout searchPhoneOrPnr;
    public ConstraintLayout rootLayout;
    public CytavexImageView partnerImageView;
    public CytavexTextView warningTextView;
    public CytavexTextView journeyRouteTextView;
    public CytavexTextView journeyDateTextView;
    public LinearLayout nextDayInfoLayout;
    public CytavexTextView nextDayInfoTextView;
    public CytavexRecyclerView passengersRecyclerView;
    public LinearLayout journeyRouteDetailLayout;
    public ConstraintLayout bottomLayout;
    public CytavexTextView buyingFromTextView;
    public ConstraintLayout ticketShareLayout;
    public ConstraintLayout ticketDownloadLayout;
    public ConstraintLayout ticketCancelLayout;
    public CytavexTextView ticketHeaderTextView;
    public CytavexTextView openTicketRules;
    public CytavexTextView cancellationRulesDetail;
    public CytavexTextView onlineCheckinDescription;
    public LinearLayout couponContainer;
    public CytavexTextView purchaseTotalPrice;
    public CytavexTextView voucherDiscountAmount;
    public CytavexTextView voucherCouponType;
    public CytavexTextView purchaseDiscountedPrice;
    public RelativeLayout voucherDescriptionContainer;
    public CytavexTextView voucherDescription;
    public CytavexImageView voucherDescriptionImg;
    public View diviver2;
    public View blackLayout;
    public CytavexTextView notCancellableInfoText;
    public CytavexTextView fromWhereLabelTextView;
    public CytavexButton searchButton;
    public CytavexTextView zalteBexTitleDescriptionTextView;
    public CytavexTextView shareTicketLabelTextView;
    public CytavexTextView paymentResultDownloadTicketLabelTextView;
    public CytavexTextView itemSeatCancelAlertButtonTextView;
    public CytavexTextView totalPriceTitleTextView;
    public CytavexTextView ticketAmountPayTextView;
    public CytavexTextView journeyRouteDetailTextView;
    public CytavexTextView cancellationTitleTextView;
    public CytavexTextView openTitleTextView;
    public CytavexTextView changeTitleTextView;
    public CytavexTextView couldNotFindPnrTextView;

    /**
     * Must be injected before onSetup, which builds the view model from it.
     */
    @Inject
    public TicketViewModelFactory viewModelFactory;
    /**
     * Created in onSetup; every observer in initContent and the request in searchTicket go through
     * it.
     */
    public TicketsViewModel viewModel;

    /** The order found by the last search; the ticket actions read it. */
    public BusTicketOrderResponse busTicketOrderResponse;
    /**
     * Built in initContent; showTicket swaps its voucher and items on every order shown.
     */
    public BusTicketPassengerAdapter passengerAdapter;
    /** Set before a cancel request, read for the message when its answer arrives. */
    public Double refundAmount = 0.0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bus_pnr_search;
    }

    @Override
    public void onSetup() {
        // ViewModelProviders.of(this, …) scopes the view model to this fragment, so the same
        // instance comes back while the fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TicketsViewModel.class);
        observeViewModel(viewModel);
    }

    @Override
    public void initContent() {
        // Labels are set from translation keys here rather than taken from the layout.
        zalteBexTitleDescriptionTextView.setText(TextFormatter.translate("ticket_pnr_searc_checking_phone_label"));
        fromWhereLabelTextView.setText(TextFormatter.translate("bus_pnr_search_from_where_label"));
        searchPnrNumber.setHintText(TextFormatter.translate("pnr_number"));
        searchPhoneOrPnr.setHintText(TextFormatter.translate("pnr_search_phone_or_email"));
        searchButton.setText(TextFormatter.translate("search_tickets_with_pnr_button"));
        couldNotFindPnrTextView.setText(TextFormatter.translate("could_not_find_pnr"));
        shareTicketLabelTextView.setText(TextFormatter.translate("payment_result_share_ticket_label"));
        paymentResultDownloadTicketLabelTextView.setText(TextFormatter.translate("payment_result_download_ticket_label"));
        itemSeatCancelAlertButtonTextView.setText(TextFormatter.translate("tickets_cancel_title"));
        totalPriceTitleTextView.setText(TextFormatter.translate("total_price"));
        cancellationTitleTextView.setText(TextFormatter.translate("cancellation_rules_title"));
        openTitleTextView.setText(TextFormatter.translate("open_ticket_rules_title"));
        changeTitleTextView.setText(TextFormatter.translate("change_ticket_rules_title"));

        // The span covers the whole translated text, from 0 to its length, so a tap anywhere in it
        // reaches CancellationRulesSpan, which gets this fragment.
        SpannableString cancellationRules = new SpannableString(TextFormatter.translate("cancellation_rules_detail"));
        cancellationRules.setSpan(new CancellationRulesSpan(this), 0, cancellationRules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancellationRulesDetail.setText(cancellationRules);
        // A TextView only passes taps to clickable spans when it has LinkMovementMethod; without
        // this line the rules text would not react.
        cancellationRulesDetail.setMovementMethod(LinkMovementMethod.getInstance());
        // Open-ticket rules are wired the same way as the cancellation rules, with the span over
        // the whole text.
        SpannableString openRules = new SpannableString(TextFormatter.translate("open_ticket_rules_detail"));
        openRules.setSpan(new OpenTicketRulesSpan(this), 0, openRules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        openTicketRules.setText(openRules);
        openTicketRules.setMovementMethod(LinkMovementMethod.getInstance());

        // Nothing is shown until a search finds an order.
        rootLayout.setVisibility(View.GONE);

        // Row buttons get this fragment through the listener, so they can read the shown order and
        // start cancel or open requests.
        passengerAdapter = new BusTicketPassengerAdapter(getContext());
        passengerAdapter.onButtonClickListener = new BusPnrTicketActionListener(this);
        passengersRecyclerView.setAdapter(passengerAdapter);

        // Runs on every order the view model publishes, so each repeat search replaces the page.
        viewModel.busTicket.observe(this, this::showTicket);

        // A cancelled or opened ticket is searched again, so the page shows its new state.
        viewModel.cancelledTickets.observe(this, response -> {
            // Only a status of exactly "Success" counts; null or any other value shows the error
            // message. On success, refundAmount is formatted into the message, so it must already
            // hold this cancellation's amount.
            boolean isSuccess = "Success".equals(response.status);
            showAlert(isSuccess ? String.format(TextFormatter.translate("tickets_cancel_success_message"), CurrencyFormatter.formatCurrency(refundAmount))
                            : TextFormatter.translate("tickets_cancel_error_message"),
                    isSuccess ? AlertType.SUCCESS : AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("tickets_cancel_title"));
            searchTicket();
        });
        // A failed cancel request is only passed to handleError; the order is not searched again.
        viewModel.cancelledTicketsError.observe(this, error -> viewModel.handleError(error));
        // Any answer that reaches this observer counts as success; the answer's content is not
        // read.
        viewModel.openedTickets.observe(this, response -> {
            showAlert(TextFormatter.translate("tickets_open_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("tickets_open_title"));
            searchTicket();
        });
        // A failed open request goes to handleError without a new search.
        viewModel.openedTicketsError.observe(this, error -> viewModel.handleError(error));

        // Sends printLink() as plain text through the system chooser, titled with the share label.
        ticketShareLayout.setOnClickListener(view -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, printLink()), TextFormatter.translate("payment_result_share_ticket_label"))));
        // Hands printLink() to any app that handles ACTION_VIEW for that URI.
        ticketDownloadLayout.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(printLink()))));
    }

    /** The order's print page, as the tickets list opens it. */
    public String printLink() {
        // The link is built up in linkBuilder through Outline. The order's orderCode replaces the
        // {orderCode} placeholder, so busTicketOrderResponse must be set by showTicket first.
        StringBuilder linkBuilder = new StringBuilder();
        Outline.appendReplaced("partnerbrand", "mainbrand", linkBuilder);
        return Outline.appendReplacedToString("print/{orderCode}", "{orderCode}", busTicketOrderResponse.orderCode, linkBuilder);
    }

    /**
     * Asks the server for the order of the given PNR. Digits only are taken as a phone number,
     * anything else as an e-mail address.
     */
    public void searchTicket() {
        // A fresh request is built each time from the current field contents. This is also how the
        // cancel and open observers refresh the page.
        OrderRequestData data = new OrderRequestData();
        data.pnr = searchPnrNumber.getInputString();
        String phoneOrEmail = searchPhoneOrPnr.getInputString();
        if (!TextUtils.isEmpty(phoneOrEmail) && TextUtils.isDigitsOnly(phoneOrEmail)) {
            // If formatPhone returns something that is not a plain number within long range,
            // Long.parseLong throws NumberFormatException.
            data.phoneNo = Long.parseLong(DateFormatter.formatPhone(phoneOrEmail));
        } else {
            data.email = phoneOrEmail;
        }
        // The API service is reached through the view model's order use case and its repository
        // chain.
        api.response.mappers.BusResponseMapper journeyApiService = viewModel.busOrderUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        // When networkUtils reports no connection, ResponseErrors.offlineResponse() takes the
        // place of the network call.
        Flowable<BusTicketOrderResponse> request = journeyApiService.networkUtils.isOnline()
                ? journeyApiService.apiService.getBusOrder(new com.cytavex.androidside.domain.model.CytavexRequestModel<>(data)).flatMap(api.response.mappers.BusResponseMapper::mapBusTicketOrder)
                : ResponseErrors.offlineResponse();
        // The request runs on the io scheduler and its results arrive on the main thread. The
        // disposable is kept in the view model's disposables, and loading is shown once it
        // subscribes. On success publishBusTicket hands the order on to showTicket through
        // busTicket.
        viewModel.disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> viewModel.showLoading())
                .subscribe(order -> viewModel.publishBusTicket(order), error -> viewModel.handleError(error)));
        // This event is sent on every call, including the automatic searches after a cancel or
        // open answer.
        analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Search Button");
    }

    public void showTicket(BusTicketOrderResponse order) {
        // Stored first, so the share, download and row actions use this order from now on.
        busTicketOrderResponse = order;
        rootLayout.setVisibility(View.VISIBLE);
        ticketHeaderTextView.setText(order.title);
        journeyRouteTextView.setText(order.origin + " - " + order.destination);
        // The departure must match "yyyy-MM-dd'T'HH:mm:ss" to be parsed, and it is shown as "dd
        // MMMM yyyy, HH:mm".
        journeyDateTextView.setText(DateHelper.formatDate(DateHelper.parseDate(order.departure, "yyyy-MM-dd'T'HH:mm:ss"), "dd MMMM yyyy, HH:mm"));
        // The next-day note is hidden for every order shown here.
        nextDayInfoLayout.setVisibility(View.GONE);
        // A missing partner leaves both partner texts empty instead of failing.
        searchPartnerName.setText(order.partner == null ? "" : order.partner.name);
        buyingFromTextView.setText(order.partner == null ? "" : order.partner.name);
        // A null price is shown as a formatted 0.
        purchaseTotalPrice.setText(CurrencyFormatter.formatCurrency(order.price == null ? 0 : order.price));
        // The coupon block appears only when the order used a coupon; the not-cancellable note
        // appears only when isOrderCancellable is false.
        couponContainer.setVisibility(order.usedCoupon == null ? View.GONE : View.VISIBLE);
        notCancellableInfoText.setVisibility(order.isOrderCancellable ? View.GONE : View.VISIBLE);
        notCancellableInfoText.setText(order.infoText);

        passengerAdapter.voucherModel = order.usedCoupon;
        // Null tickets become an empty list, so the adapter shows no rows rather than holding
        // null.
        passengerAdapter.items = order.tickets == null ? new ArrayList<>() : order.tickets;
        passengerAdapter.notifyDataSetChanged();
    }

    /** The partner name and the "from where" row both open the search with the PNR field. */
    public void clickFromWhere() {
        // Moves focus to the PNR input's edit text; nothing else changes.
        searchPnrNumber.editText.requestFocus();
    }

    /**
     * Only sends the analytics event; the cancellation itself is started elsewhere.
     */
    public void trackCancelClicked() {
        analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Cancel Ticket");
    }

    /** Opens support chat about the ticket, with the member's contact details when logged in. */
    public void openSupportChat(BusTicketOrderResponse order, BusTicket ticket, String subject, String chatTag) {
        // A logged-in member's name, phone and e-mail are handed to the chat; otherwise all three
        // are null. In both cases the message is the subject, a space, and
        // ChatLauncher.buildTicketMessage(ticket).
        if (session.user != null) {
            // getActivity() is cast to CytavexActivity, so the host activity must be one or a
            // ClassCastException follows.
            ChatLauncher.startChat((CytavexActivity) getActivity(), session.user.fullName, session.user.phone, session.user.email, subject + " " + ChatLauncher.buildTicketMessage(ticket), chatTag);
        } else {
            ChatLauncher.startChat((CytavexActivity) getActivity(), null, null, null, subject + " " + ChatLauncher.buildTicketMessage(ticket), chatTag);
        }
    }

    /** Opens the page in AboutUsStaticActivity; with the help title when asked. */
    public static void showWebView(BusZalteBexFragment fragment, String url, boolean withTitle) {
        // The method is static and takes the fragment, so callers holding only a fragment
        // reference can open the page.
        Intent intent = new Intent(fragment.getActivity(), AboutUsStaticActivity.class);
        intent.putExtra(AppConstants.WEB_VIEW_URL, url);
        // Without withTitle no title extra is put, and the activity gets only the URL.
        if (withTitle) {
            intent.putExtra(AppConstants.WEB_VIEW_TITLE, TextFormatter.translate("account_help_label"));
        }
        fragment.startActivity(intent);
    }
}
