/*
 * Shows the result screen after a flight purchase, built from the allocation data, the purchase
 * response and the passenger list passed in the starting Intent. observeSession reads these
 * extras, fills the journey and ticket lists through buildJourneyItems and the ticket adapter, and
 * registers LiveData observers for upsell purchases, saved passengers and the account check before
 * starting the requests that feed them. updatePriceDetails sums base, tax, fee, baggage and cabin
 * prices and the optional muttas amount into the total, which a voucher from the session then
 * replaces with its own prices. Fields such as tordeLin, pendingPassenger, upsellRetryCount and
 * isMuttasIncluded carry state between the observers, and many steps also send analytics events.
 */
package com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.activity;

import static app.util.TextFormatter.translate;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.AllocatePassenger;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.domain.model.FlightPurchaseResponse;
import com.cytavex.androidside.domain.model.PurchaseUpsellResponseData;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;
import com.cytavex.androidside.presentation.screen.payment.shared.common.FlightVoucherNonRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.TravelInsuranceFragment;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;
import com.cytavex.androidside.presentation.screen.tickets.common.FlightBrandedFareDetailDialog;
import com.cytavex.androidside.presentation.widget.CytavexBottomNavigationView;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import app.common.AppConstants;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.flight.model.SegmentItem;
import app.flight.payment.adapter.BaggagePriceAdapter;
import app.flight.payment.adapter.JourneyListAdapter;
import app.payment.upsell.PassengerUpsellViewModel;
import app.payment.upsell.PassengerUpsellViewModelFactory;
import app.presentation.viewmodel.UserViewModel;
import app.presentation.viewmodel.UserViewModelFactory;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.CurrencyFormatter;
import flight.brandedfare.text.BrandedFareFormatter;
import payment.result.flight.adapter.FlightPurchasedTicketAdapter;
import payment.result.flight.click.FlightPassengerSaveClickListener;
import payment.result.flight.item.FlightPurchasedTicketItem;
import ticket.action.BrandedFarePresentation;
import app.payment.di.constants.PaymentConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements the date picker listener so that picking a date starts a return-flight search from
 * this screen. Back presses are ignored, so the bottom navigation and that search are the ways to
 * leave the screen shown here.
 */
public class FlightPaymentResultActivity extends CytavexActivity implements CytavexDatePickerBottomSheet.DateSelectedListener {
    @BindView(R.id.flight_travel_insurance_status_cardView)
    public MaterialCardView travelInsuranceStatusLayout;
    @BindView(R.id.result_status_textView)
    public CytavexTextView resultStatusTextView;
    @BindView(R.id.outbound_journey_recyclerView)
    public CytavexRecyclerView outboundJourneyRecyclerView;
    @BindView(R.id.return_journey_recyclerView)
    public CytavexRecyclerView returnJourneyRecyclerView;
    @BindView(R.id.return_journey_detail_layout)
    public MaterialCardView returnJourneyDetailLayout;
    @BindView(R.id.purchased_flight_tickets_recyclerView)
    public CytavexRecyclerView ticketsRecyclerView;
    @BindView(R.id.total_price_textView)
    public CytavexTextView passengersTotalPriceTextView;
    @BindView(R.id.payable_price_textView)
    public CytavexTextView payablePriceTextView;

    @BindView(R.id.payment_result_download_ticket_label_textview)
    public CytavexTextView paymentResultDownloadTicketLabelTextView;
    @BindView(R.id.payment_result_share_ticket_label_textview)
    public CytavexTextView shareTicketLabelTextView;
    @BindView(R.id.vip_support_upsell_cardView)
    public MaterialCardView vipSupportUpsellCardView;

    @BindView(R.id.return_journey_branded_fare_detail_layout)
    public MaterialCardView returnJourneyBrandedFareDetailLayout;
    @BindView(R.id.return_journey_branded_fare_detail_textView)
    public CytavexTextView returnJourneyBrandedFareDetailTextView;
    @BindView(R.id.outbound_journey_branded_fare_detail_layout)
    public MaterialCardView outboundJourneyBrandedFareDetailLayout;
    @BindView(R.id.outbound_journey_branded_fare_detail_textView)
    public CytavexTextView outboundJourneyBrandedFareDetailTextView;
    @BindView(R.id.promotion_warning_textView)
    public CytavexTextView promotionWarningTextView;
    @BindView(R.id.muttas_payment_result_layout)
    public ConstraintLayout muttasPaymentLayout;
    @BindView(R.id.muttas_payment_result_info_price)
    public CytavexTextView muttasPaymentResultInfoPrice;
    @BindView(R.id.muttas_pricing_payment_result_info_text)
    public CytavexTextView muttasPaymentResultInfoText;
    @BindView(R.id.annoucement_container)
    public LinearLayout annoucementContainer;
    @BindView(R.id.textview_announcement_description)
    public CytavexTextView textviewAnnouncementDescription;
    @BindView(R.id.textview_announcement_url)
    public CytavexTextView textviewAnnouncementUrl;
    @BindView(R.id.flight_travel_muttas_status_cardView)
    public MaterialCardView muttasStatusLayout;
    @BindView(R.id.travel_muttas_status_textView)
    public CytavexTextView muttasStatusTextView;
    @BindView(R.id.insurance_status_header_textView)
    public CytavexTextView travelInsuranceStatusHeaderTextView;
    @BindView(R.id.travel_insurance_status_textView)
    public CytavexTextView travelInsuranceStatusTextView;
    /**
     * Hidden only for a refundable voucher, together with the coupon description.
     */
    @BindView(R.id.divider_third_result)
    public View secondDividerVoucherView;


    @Inject
    public PassengerUpsellViewModelFactory viewModelFactory;
    @Inject
    public UserViewModelFactory muttasViewModelFactory;

    @BindView(R.id.muttas_status_header_textView)
    public CytavexTextView muttasStatusHeaderTextView;
    @BindView(R.id.vip_support_upsell_header_label)
    public CytavexTextView vipSupportHeaderLabel;
    @BindView(R.id.vip_support_status_text)
    public CytavexTextView vipSupportTextView;
    @BindView(R.id.muttas_status_title_textView)
    public CytavexTextView muttasStatusTitleTextView;

    @BindView(R.id.recyclerViewBaggagePrices)
    public CytavexRecyclerView recyclerViewBaggagePrices;
    @BindView(R.id.textViewExtraBaggagePrice)
    public CytavexTextView textViewExtraBaggagePrice;
    @BindView(R.id.textViewTicketPrice)
    public CytavexTextView textViewTicketPrice;
    @BindView(R.id.textViewTaxes)
    public CytavexTextView textViewTaxes;
    @BindView(R.id.textViewFeePrice)
    public CytavexTextView textViewFeePrice;

    @BindView(R.id.pricing_info_root_layout)
    public MaterialCardView paymentResultInfoCardView;
    @BindView(R.id.pricing_info_header_textView)
    public CytavexTextView pricingInfoHeaderTextView;
    @BindView(R.id.textViewTicketPriceLabel)
    public CytavexTextView textViewTicketPriceLabel;
    @BindView(R.id.textViewTaxesLabel)
    public CytavexTextView textViewTaxesLabel;
    @BindView(R.id.textViewFeeLabel)
    public CytavexTextView textViewFeeLabel;
    @BindView(R.id.textViewPassengerTypes)
    public CytavexTextView textViewPassengerTypes;
    @BindView(R.id.textViewExtraCabinLabel)
    public CytavexTextView textViewExtraCabinLabel;
    @BindView(R.id.textViewExtraCabinPrice)
    public CytavexTextView textViewExtraCabinPrice;
    @BindView(R.id.textViewExtraCabinInfo)
    public CytavexTextView textViewExtraCabinInfo;

    @BindView(R.id.return_ticket_detail_textView)
    public CytavexTextView returnTicketDetailTextView;
    @BindView(R.id.buy_flight_return_ticket_layout)
    public ConstraintLayout returnTicketLayout;
    @BindView(R.id.return_ticket_title_textView)
    public CytavexTextView returnTicketTitleTextView;
    @BindView(R.id.buy_return_ticket_header_textView)
    public CytavexTextView returnTicketHeaderTextView;
    @BindView(R.id.main_navigationView)
    public CytavexBottomNavigationView bottomNavigationView;
    @BindView(R.id.buy_return_ticket_now)
    public CytavexTextView buyReturnTicketNow;
    @BindView(R.id.voucher_coupon_container)
    public ConstraintLayout couponContainer;
    @BindView(R.id.voucher_coupon_title_textView)
    public CytavexTextView couponTitleTextView;
    @BindView(R.id.voucher_coupon_textView)
    public CytavexTextView couponPriceDescTextView;
    @BindView(R.id.description_voucher_coupon_textView)
    public CytavexTextView descriptionCouponTextView;
    @BindView(R.id.payable_price_title_textView)
    public CytavexTextView payablePriceTitleTextView;
    @BindView(R.id.total_price_label_textView)
    public CytavexTextView passengersTotalPriceTitleTextView;
    @BindView(R.id.item_seat_cancel_alert_button_textview)
    public CytavexTextView itemSeatCancelAlertButtonTextView;
    @BindView(R.id.item_voucher_description_info_image)
    public CytavexImageView voucherDescriptionImg;

    /**
     * Both are created in observeSession; viewModel serves the upsell results, tordeLin loading
     * and passenger creation, while muttasViewModel only answers whether the first ticket's email
     * belongs to an account.
     */
    public PassengerUpsellViewModel viewModel;
    public UserViewModel muttasViewModel;

    /**
     * Its items are also read by the tordeLin and createdPassenger observers, which re-mark them
     * through markTordeLin and refresh the list.
     */
    public FlightPurchasedTicketAdapter ticketsAdapter;
    public JourneyListAdapter outboundAdapter;
    public JourneyListAdapter returnAdapter;

    /**
     * Taken from allocateData. Index 0 of flights is treated as outbound and index 1, when
     * present, as return; the setup reads flights.get(0) and its first segment without checks, so
     * at least one flight with one segment is required.
     */
    public FlightJourney journey;
    public FlightPurchaseResponse flightPurchaseResponse;
    public List<PurchasedFlightTicket> tickets;
    /**
     * Last known list of saved Passenger entries: replaced by each tordeLin emission and extended
     * with each created passenger. Null until the first emission, which the createdPassenger
     * observer allows for.
     */
    public List<Passenger> tordeLin;
    /**
     * Set by updatePriceDetails from the allocated passenger prices; ticketPriceTotal is also the
     * value sent with the funnel event.
     */
    public double ticketPriceTotal;
    public double taxTotal;
    public double feeTotal;

    /**
     * Cleared by onReturnTicketPopupClosed, which also logs that the popup was closed.
     */
    public boolean isReturnTicketPopupOpen;
    /**
     * Raw string extra. It is parsed as a double only for a refundable voucher, where it becomes
     * the payable price, so it must then be numeric.
     */
    public String paidTicketsPrice;
    /**
     * Starts from the Intent flag and is set to false when the muttas purchase returns the cancel
     * state or fails; the non-refundable voucher adds muttasTotalPrice only while it is true.
     */
    public boolean isMuttasIncluded;
    public AllocateData allocateData;
    /**
     * Written by buildJourneyItems; true when any segment of the built journeys has promo set,
     * which shows the promotion warning.
     */
    public boolean hasPromotion;

    /**
     * Matched in observeSession from the selected fares by purchase code; null when no key
     * matched, which hides the fare detail card and uses the journey class type for analytics.
     */
    public BrandedFare outboundBrandedFare;
    public BrandedFare returnBrandedFare;
    /**
     * Null unless muttas is included. When set, updatePriceDetails adds it to the total and the
     * non-refundable voucher adds it to the payable price.
     */
    public Double muttasTotalPrice;
    public String muttasUpsellCount;
    /**
     * Source of the checked-baggage amounts and prices summed in updatePriceDetails; cabin baggage
     * comes from the purchase response tickets instead.
     */
    public List<Passenger> passengerList;

    /**
     * Passenger whose save was requested before logging in; the tordeLin observer creates it once
     * a saved list arrives and no entry with the same name exists.
     */
    public Passenger pendingPassenger;
    /**
     * Used for both upsell result requests and as the transaction id of the purchase analytics
     * event.
     */
    public String orderCode;

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_flight;
    }

    /**
     * Runs the whole screen setup from the Intent extras. The order matters: fares are matched
     * before the journey lists are built, observers are registered before their requests start,
     * and updatePriceDetails runs before the voucher block so the voucher can overwrite the total.
     */
    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        // View model
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PassengerUpsellViewModel.class);
        muttasViewModel = ViewModelProviders.of(this, muttasViewModelFactory).get(UserViewModel.class);
        observeViewState(viewModel);

        // fromJson turns the two JSON string extras into objects, and journey, tickets and
        // orderCode are read straight from them, so both extras must be present and parse.
        paidTicketsPrice = getIntent().getStringExtra("paidTicketsPrice");
        allocateData = fromJson(getIntent().getStringExtra(AppConstants.ALLOCATE_FLIGHT), AllocateData.class);
        flightPurchaseResponse = fromJson(getIntent().getStringExtra(AppConstants.FLIGHT_PURCHASE_RESPONSE), FlightPurchaseResponse.class);
        passengerList = getIntent().getParcelableArrayListExtra(AppConstants.PASSENGER_LIST);
        boolean isTravelInsuranceIncluded = getIntent().getBooleanExtra(AppConstants.IS_TRAVEL_INSURANCE_INCLUDED, false);
        // The VIP support flag uses the same partner code string that the upsell response routing
        // below compares against.
        boolean isVipSupportIncluded = getIntent().getBooleanExtra("OBPrioritizedSupportUpsell", false);
        journey = allocateData.journey;
        tickets = flightPurchaseResponse.tickets;
        orderCode = flightPurchaseResponse.orderCode;

        // UI
        outboundJourneyBrandedFareDetailTextView.setText(translate("flight_payment_result_branded_fare_detail_label"));
        returnJourneyBrandedFareDetailTextView.setText(translate("flight_payment_result_branded_fare_detail_label"));

        promotionWarningTextView.setText(translate("flight_payment_promotion_warning_label"));
        shareTicketLabelTextView.setText(translate("payment_result_share_ticket_label"));
        paymentResultDownloadTicketLabelTextView.setText(translate("payment_result_download_ticket_label"));
        itemSeatCancelAlertButtonTextView.setText(translate("item_seat_cancel_alert_button_text"));
        muttasStatusTitleTextView.setText(translate("muttas_status_title"));
        muttasStatusHeaderTextView.setText(translate("muttas_travel_result_header"));
        vipSupportHeaderLabel.setText(translate("vip_support_upsell_header_text"));
        returnTicketTitleTextView.setText(translate("payment_result_buy_return_ticket_title"));
        returnTicketDetailTextView.setText(translate("bus_payment_result_buy_return_ticket_detail_text"));
        buyReturnTicketNow.setText(translate("payment_result_buy_return_ticket_buy_now_label"));
        returnTicketHeaderTextView.setText(translate("payment_result_buy_return_ticket_header"));
        passengersTotalPriceTitleTextView.setText(translate("total_amount"));
        pricingInfoHeaderTextView.setText(translate("flight_payment_pricing_info_header"));
        travelInsuranceStatusTextView.setText(translate("payment_result_travel_insurance_status_error_text"));
        travelInsuranceStatusHeaderTextView.setText(translate("payment_result_travel_insurance_header"));

        resultStatusTextView.setText(translate("payment_result_status_success_text"));


        // Fare keys are matched against each flight's purchase code. The fare found for index 0 is
        // the outbound one, and any later index is treated as the return. Every key must be a
        // non-null String, or equals throws. A flight with no matching key keeps a
        // null fare, and its detail layout is hidden below.
        if (allocateData.selectedBrandedFares != null) {
            for (int i = 0; i < journey.flights.size(); i++) {
                Flight flight = journey.flights.get(i);
                // All keys are checked for every flight, so if several keys match one flight the
                // last match wins.
                for (KeyValueModelTwoType<String, BrandedFare> keyValueModelTwoType : allocateData.selectedBrandedFares) {
                    String key = keyValueModelTwoType.key;
                    if (key.equals(flight.purchaseCode)) {
                        if (i == 0)
                            outboundBrandedFare = keyValueModelTwoType.value;
                        else
                            returnBrandedFare = keyValueModelTwoType.value;
                    }
                }
            }
        }

        // With neither upsell bought, the insurance and VIP support cards stay hidden and no
        // upsell result request is sent.
        if (!isTravelInsuranceIncluded && !isVipSupportIncluded) {
            travelInsuranceStatusLayout.setVisibility(View.GONE);
            travelInsuranceStatusHeaderTextView.setVisibility(View.GONE);
            travelInsuranceStatusTextView.setVisibility(View.GONE);
            vipSupportHeaderLabel.setVisibility(View.GONE);
            vipSupportUpsellCardView.setVisibility(View.GONE);
            vipSupportTextView.setVisibility(View.GONE);
        } else {
            // Purchase response
            viewModel.upsellPurchase.observe(this, purchaseUpsellResponseData -> {
                // Each response entry is routed by partner code: the insurance partner code
                // constant, compared after lower-casing, fills the insurance card, and the VIP
                // support code, compared in any case, fills the VIP card. Entries with other codes
                // change nothing.
                for (PurchaseUpsellResponseData item : purchaseUpsellResponseData) {
                    if (item.key.partnerCode.toLowerCase().equals(TravelInsuranceFragment.UPSELL_PARTNER_CODE_HEPSTAR)) {
                        travelInsuranceStatusLayout.setVisibility(View.VISIBLE);
                        travelInsuranceStatusHeaderTextView.setVisibility(View.VISIBLE);
                        travelInsuranceStatusTextView.setVisibility(View.VISIBLE);
                        if (item.value.success) {
                            // The success text is a format string filled with the first ticket's
                            // passenger email; Html.fromHtml renders its markup, and an empty
                            // tickets list would throw here.
                            travelInsuranceStatusTextView.setText(Html.fromHtml(String.format(translate("payment_result_travel_insurance_status_success_text"), tickets.get(0).passenger.email)));
                            trackEventWithCategory("Flight Checkout", "Insurance", "Insurance Purchase Succeeded");
                            Bundle successBundle = new Bundle();
                            successBundle.putString("label", "insurance_purchase_succeeded");
                            trackEventWithBundle("flight_checkout_insurance", successBundle);
                        } else {
                            // Handle error
                            if (upsellRetryCount < 1) {
                                retryUpsellPurchase();
                                upsellRetryCount++;
                            } else {
                                travelInsuranceStatusTextView.setText(translate("payment_result_travel_insurance_status_error_text"));
                                logInsurancePurchaseFailed();
                            }
                        }
                        // The state is logged for every insurance entry, success or failure,
                        // including a failure that only schedules the retry.
                        String state = item.value.state;
                        trackEventWithCategory("Payment Success - Flight", "Hepstar", state);
                        Bundle eventBundle1 = new Bundle();
                        eventBundle1.putString("label", state);
                        trackEventWithBundle(
                                "payment_success_flight_hepstar", eventBundle1
                        );
                    } else {
                        if (item.key.partnerCode.equalsIgnoreCase("OBPrioritizedSupportUpsell")) {
                            vipSupportUpsellCardView.setVisibility(View.VISIBLE);
                            vipSupportTextView.setVisibility(View.VISIBLE);
                            vipSupportHeaderLabel.setVisibility(View.VISIBLE);
                            if (item.value.success) {
                                vipSupportTextView.setText(Html.fromHtml(String.format(translate("vip_support_upsell_payment_result_success_text"), tickets.get(0).passenger.email)));
                                logVipSupportResult(true);
                            } else {
                                // Handle error
                                if (upsellRetryCount < 1) {
                                    retryUpsellPurchase();
                                    upsellRetryCount++;
                                } else {
                                    vipSupportTextView.setText(translate("vip_support_upsell_payment_result_error_text"));
                                    logVipSupportResult(false);
                                }
                            }
                        }
                    }
                }
            });
            // A request error shows both cards as failed at once, whichever upsells were bought,
            // logs both failures and makes no retry.
            viewModel.upsellPurchaseError.observe(this, throwable -> {
                travelInsuranceStatusLayout.setVisibility(View.VISIBLE);
                travelInsuranceStatusHeaderTextView.setVisibility(View.VISIBLE);
                travelInsuranceStatusTextView.setVisibility(View.VISIBLE);
                travelInsuranceStatusTextView.setText(translate("payment_result_travel_insurance_status_error_text"));
                vipSupportHeaderLabel.setVisibility(View.VISIBLE);
                vipSupportUpsellCardView.setVisibility(View.VISIBLE);
                vipSupportTextView.setVisibility(View.VISIBLE);
                vipSupportTextView.setText(translate("vip_support_upsell_payment_result_error_text"));
                logVipSupportResult(false);
                trackEventWithCategory("Payment Success - Flight", "Hepstar", "97");
                Bundle eventBundle = new Bundle();
                eventBundle.putString("label", "97");
                trackEventWithBundle(
                        "payment_success_flight_hepstar", eventBundle
                );
                logInsurancePurchaseFailed();
            });
            // The first request also goes through the five-second delay of retryUpsellPurchase;
            // the observers above are registered by the time its result is set.
            retryUpsellPurchase();
        }

        // Outbound journey list
        outboundAdapter = new JourneyListAdapter(FlightPaymentResultActivity.this);
        // Building the outbound items first resets hasPromotion; the return call below only adds
        // to it, so the warning check after both calls sees segments of either journey.
        outboundAdapter.items = buildJourneyItems(journey.flights.get(0), false, outboundBrandedFare);
        outboundAdapter.notifyDataSetChanged();
        outboundJourneyRecyclerView.setNestedScrollingEnabled(true);
        outboundJourneyRecyclerView.setAdapter(outboundAdapter);

        // Return journey list (if it exists)
        if (journey.flights.size() > 1) {
            // Only flights index 1 gets a return card; with one flight this card and its adapter
            // are never set up.
            returnJourneyDetailLayout.setVisibility(View.VISIBLE);
            returnAdapter = new JourneyListAdapter(FlightPaymentResultActivity.this);
            returnAdapter.items = buildJourneyItems(journey.flights.get(1), true, returnBrandedFare);
            returnAdapter.notifyDataSetChanged();
            returnJourneyRecyclerView.setNestedScrollingEnabled(true);
            returnJourneyRecyclerView.setAdapter(returnAdapter);
        }

        // Show promotion warning if a segment of either journey has a promotion
        if (hasPromotion) {
            promotionWarningTextView.setVisibility(View.VISIBLE);
        }

        if (outboundBrandedFare == null)
            outboundJourneyBrandedFareDetailLayout.setVisibility(View.GONE);
        else {
            // The label is a format string filled with the matched fare's brand name.
            outboundJourneyBrandedFareDetailTextView.setText(String.format(translate("flight_payment_branded_fare_detail_label"), this.outboundBrandedFare.brandName));
            outboundJourneyBrandedFareDetailLayout.setVisibility(View.VISIBLE);
            // The dialog is built anew on each click from the fare's detail items and cannot be
            // dismissed by back or a touch outside, so it must close itself.
            outboundJourneyBrandedFareDetailLayout.setOnClickListener(v -> {
                FlightBrandedFareDetailDialog fragment = new FlightBrandedFareDetailDialog(FlightPaymentResultActivity.this);
                fragment.fares = BrandedFareFormatter.buildFareDetailItems(this, outboundBrandedFare);
                fragment.setCancelable(false);
                fragment.setCanceledOnTouchOutside(false);
                fragment.show();
            });
        }

        if (returnBrandedFare == null)
            returnJourneyBrandedFareDetailLayout.setVisibility(View.GONE);
        else {
            returnJourneyBrandedFareDetailTextView.setText(String.format(translate("flight_payment_branded_fare_detail_label"), this.returnBrandedFare.brandName));
            returnJourneyBrandedFareDetailLayout.setVisibility(View.VISIBLE);
            returnJourneyBrandedFareDetailLayout.setOnClickListener(v -> {
                FlightBrandedFareDetailDialog fragment = new FlightBrandedFareDetailDialog(FlightPaymentResultActivity.this);
                fragment.fares = BrandedFareFormatter.buildFareDetailItems(this, returnBrandedFare);
                fragment.setCancelable(false);
                fragment.setCanceledOnTouchOutside(false);
                fragment.show();
            });
        }

        // Purchased tickets
        for (PurchasedFlightTicket ticket : tickets) {
            // Every ticket gets the outbound flight and, on a round trip, the return flight before
            // the adapter items are built, so each item sees both flights.
            if (!journey.flights.isEmpty())
                ticket.flight = journey.flights.get(0);
            if (journey.flights.size() > 1)
                ticket.returnFlight = journey.flights.get(1);
        }

        ticketsAdapter = new FlightPurchasedTicketAdapter(FlightPaymentResultActivity.this);
        ticketsRecyclerView.setNestedScrollingEnabled(false);
        ticketsRecyclerView.setAdapter(ticketsAdapter);

        // A PNR action on a ticket row copies that PNR to the clipboard through copyPnr.
        ticketsAdapter.pnrActionListener = FlightPaymentResultActivity.this::copyPnr;
        List<FlightPurchasedTicketItem> ticketItems = new ArrayList<>();
        for (PurchasedFlightTicket ticket : tickets) {
            ticketItems.add(new FlightPurchasedTicketItem(ticket));
        }
        ticketsAdapter.items = ticketItems;
        ticketsAdapter.notifyDataSetChanged();

        // Storing a passenger needs a login. A logged-in user's passenger is copied and created at
        // once. Otherwise the passenger is remembered after login and the saved list is reloaded.
        // The tordeLin observer then creates it unless an entry with the same name exists.
        ticketsAdapter.savePassengerListener = passenger -> {
            trackEventWithCategory("Payment Success - Flight", "Membership", "Clicked Store Passenger");
            Bundle eventBundle = new Bundle();
            eventBundle.putString("label", "clicked_store_passenger");
            trackEventWithBundle("payment_success_flight_membership", eventBundle);
            // Login check
            if (session.isLogin) {
                // Only identity fields are copied into a new Passenger; the ticket passenger's
                // dateOfBirth goes into birthday.
                Passenger passengerItem = new Passenger();
                passengerItem.firstName = passenger.firstName;
                passengerItem.lastName = passenger.lastName;
                passengerItem.govId = passenger.govId;
                passengerItem.passportNo = passenger.passportNo;
                passengerItem.nationality = passenger.nationality;
                passengerItem.gender = passenger.gender;
                passengerItem.birthday = passenger.dateOfBirth;

                viewModel.createPassenger(passengerItem);
            } else {
                LoginDialogFragment fragment = new LoginDialogFragment();
                fragment.isFullScreen = true;
                fragment.loginListener = () -> {
                    this.pendingPassenger = passenger;
                    this.viewModel.loadTordeLin();
                    session.updateTickets(true);
                };
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }
        };

        // All four values come from the same flight announcement parameter set. The container is
        // shown only when the show flag equals "1", and a tap on the underlined link text goes to
        // FlightPassengerSaveClickListener with the announcement URL.
        String showAnnouncement = session.getParameters(app.config.AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(app.config.AppConstants.SHOW_ANNNOUNCEMENT);
        String announcementText = session.getParameters(app.config.AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(app.config.AppConstants.ANNOUNCEMENT_TEXT);
        String announcementUrl = session.getParameters(app.config.AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(app.config.AppConstants.ANNOUNCEMENT_URL);
        String announcementUrlText = session.getParameters(app.config.AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(app.config.AppConstants.ANNOUNCEMENT_URL_TEXT);
        annoucementContainer.setVisibility(showAnnouncement.equals("1") ? View.VISIBLE : View.GONE);
        textviewAnnouncementDescription.setText(announcementText);
        textviewAnnouncementUrl.setText(announcementUrlText);
        this.textviewAnnouncementUrl.setPaintFlags(this.textviewAnnouncementUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.textviewAnnouncementUrl.setOnClickListener(new FlightPassengerSaveClickListener(this, announcementUrl));

        // Bottom navigation returns to the main screen
        bottomNavigationView.getMenu().getItem(0).setCheckable(false);
        bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
            menuItem.setCheckable(true);

            // After 300 ms the tapped item id is stored in session.navItemId, the login and
            // settings click flags are cleared, MainActivity is started with CLEAR_TOP and this
            // screen finishes.
            bottomNavigationView.postDelayed(() -> {
                session.navItemId = menuItem.getItemId();
                Intent intent = new Intent(FlightPaymentResultActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                session.isLoginClick = false;
                session.isClickedSettings = false;
                startActivity(intent);
                finish();
            }, 300L);

            return true;
        });

        // Return layout
        if (journey.flights.size() == 1) {
            // The buy-return-ticket offer appears only for a one-way journey with exactly one
            // flight.
            returnTicketLayout.setVisibility(View.VISIBLE);
            returnTicketHeaderTextView.setVisibility(View.VISIBLE);
        }

        // Every emission replaces the stored list; a null emission is stored but changes nothing
        // on screen. Marking and the pending check run only when there are ticket items.
        viewModel.tordeLin.observe(this, tordeLin -> {
            this.tordeLin = tordeLin;
            if (tordeLin != null) {
                if (ticketsAdapter.items != null && !ticketsAdapter.items.isEmpty()) {
                    markTordeLin(ticketsAdapter.items, this.tordeLin);
                    ticketsAdapter.notifyDataSetChanged();
                    if (pendingPassenger != null) {
                        String firstName = pendingPassenger.firstName;
                        String lastName = pendingPassenger.lastName;
                        boolean isPassengerExist = false;
                        for (Passenger savedPassenger : this.tordeLin) {
                            Locale locale = new Locale("tr", "TR");
                            // Same name rule as markTordeLin, so a passenger shown as saved
                            // there is not created a second time here.
                            if (firstName.toLowerCase(locale).trim().equals(savedPassenger.firstName.toLowerCase(locale).trim())
                                    && firstName.toUpperCase(locale).trim().equals(savedPassenger.firstName.toUpperCase(locale).trim())
                                    && lastName.toLowerCase(locale).trim().equals(savedPassenger.lastName.toLowerCase(locale).trim())
                                    && lastName.toUpperCase(locale).trim().equals(savedPassenger.lastName.toUpperCase(locale).trim())) {
                                isPassengerExist = true;
                                break;
                            }
                        }
                        // The create result comes back through the createdPassenger observer,
                        // which shows the alert and updates the saved list.
                        if (!isPassengerExist) {
                            Passenger passengerItem = new Passenger();
                            passengerItem.firstName = pendingPassenger.firstName;
                            passengerItem.lastName = pendingPassenger.lastName;
                            passengerItem.govId = pendingPassenger.govId;
                            passengerItem.passportNo = pendingPassenger.passportNo;
                            passengerItem.nationality = pendingPassenger.nationality;
                            passengerItem.gender = pendingPassenger.gender;
                            passengerItem.birthday = pendingPassenger.dateOfBirth;

                            viewModel.createPassenger(passengerItem);
                        }
                    }
                }
            }
        });

        viewModel.createdPassenger.observe(this, createdPassenger -> {
            // A null created passenger counts as failure: an error alert is shown and the failure
            // logged.
            String msg = createdPassenger == null ? translate("saved_passengers_create_error_message") : translate("saved_passengers_create_success_message");
            AlertType alertType = createdPassenger == null ? AlertType.ERROR : AlertType.SUCCESS;
            showAlert(msg, alertType, ErrorOrigin.CLIENT, translate("saved_passengers_create_title"));
            if (createdPassenger != null) {
                // On success the passenger is appended to a new copy of tordeLin, so the list from
                // the view model is not changed in place, and the tickets are re-marked so the
                // matching ticket shows as saved.
                List<Passenger> savedPassengers = new ArrayList<>();
                if (this.tordeLin != null)
                    savedPassengers.addAll(this.tordeLin);
                savedPassengers.add(createdPassenger);
                this.tordeLin = savedPassengers;
                markTordeLin(ticketsAdapter.items, this.tordeLin);
                ticketsAdapter.notifyDataSetChanged();
                trackEventWithCategory("Payment Success - Flight", "Membership", "Store Passenger Succeeded");
                Bundle eventBundle = new Bundle();
                eventBundle.putString("label", "store_passenger_succeeded");
                trackEventWithBundle(
                        "payment_success_flight_membership",
                        eventBundle
                );
            } else {
                logStorePassengerFailed();
            }
        });

        // Errors from the create call are only logged; no alert is shown for them here.
        viewModel.createdPassengerError.observe(this, throwable -> logStorePassengerFailed());

        // For a logged-in user the saved list is loaded at once so already saved passengers show
        // as such; a guest loads it only after logging in through the save flow.
        if (session.isLogin) {
            viewModel.loadTordeLin();
            session.updateTickets(true);
        }

        setScreenName("Flight Payment Result");

        // Any exception while building the purchase analytics event is printed and dropped, so the
        // rest of the screen still sets up.
        try {
            Segment firstSegment = journey.flights.get(0).segments.get(0);
            // Origin comes from the first segment and destination from the last segment of the
            // outbound flight, so a multi-leg outbound is reported by its two ends.
            Segment lastSegment = journey.flights.get(0).segments.get(journey.flights.get(0).segments.size() - 1);

            Airline airline = DateFormatter.findAirline(firstSegment.marketingAirline, session.airlines);

            // Look up the origin and destination airports by their codes
            Airport originAirport = DateFormatter.findAirport(firstSegment.route.origin.code, session.airports);
            Airport destinationAirport = DateFormatter.findAirport(lastSegment.route.destination.code, session.airports);
            String originAirportName = originAirport.name;
            String destinationAirportName = destinationAirport.name;
            // Keeps only the date part of the departure timestamp, which is reused for the product
            // id and the start_date field.
            String startDate = DateHelper.convertDateFormat(firstSegment.route.departure, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");

            Product product = new Product();
            // Id, name and category join airline name and airport names with hyphens; the quantity
            // is the number of tickets, not flights.
            product.setId(airline.name + "-" + originAirportName + "-" + destinationAirportName + "-" + startDate);
            product.setName(airline.name + "-" + originAirportName + "-" + destinationAirportName);
            product.setCategory(originAirportName + "-" + destinationAirportName);
            product.setBrand(airline.name);
            product.setPrice(this.ticketPriceTotal);
            product.setQuantity(this.tickets.size());
            ProductAction productAction = new ProductAction("purchase");
            productAction.setTransactionId(orderCode);
            productAction.setTransactionAffiliation("Android-App");
            productAction.setTransactionRevenue(this.ticketPriceTotal);
            HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
            hitBuilder.addProduct(product);
            hitBuilder.setProductAction(productAction);

            Bundle purchaseBundle = new Bundle();
            // Here quantity is the number of flights, unlike the product quantity above.
            purchaseBundle.putString("quantity", String.valueOf(journey.flights.size()));
            purchaseBundle.putString("currency", journey.currency);
            purchaseBundle.putString("location", originAirport.name);
            purchaseBundle.putString("start_date", startDate);
            purchaseBundle.putString("origin", String.valueOf(session.lastSearchedOriginFlightLocation.cityID));
            purchaseBundle.putString("destination", String.valueOf(session.lastSearchedDestinationFlightLocation.cityID));
            purchaseBundle.putString("transaction_id", orderCode);
            if (journey.flights.size() > 1) {
                // The end date comes from the arrival of the return flight's first segment.
                purchaseBundle.putString("end_date", DateHelper.convertDateFormat(journey.flights.get(1).segments.get(0).arrival, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
            }
            // Collect travel classes based on branded fares
            String returnTravelClass = "";
            String outboundTravelClass = "";
            // Each flight takes its matched fare's brand name, or the journey's class type when no
            // fare matched. Example: outbound fare "Flex" with a return flight and no return fare
            // gives "Flex;" plus the class type; a one-way gives only the outbound value.
            for (int i = 0; i < journey.flights.size(); i++) {
                if (outboundBrandedFare != null && i == 0) {
                    outboundTravelClass = outboundBrandedFare.brandName;
                } else if (returnBrandedFare != null && i == 1) {
                    returnTravelClass = returnBrandedFare.brandName;
                } else if (i == 0) {
                    outboundTravelClass = journey.classType;
                } else {
                    returnTravelClass = journey.classType;
                }
            }
            String travelClasses = !TextUtils.isEmpty(returnTravelClass) ? outboundTravelClass + ";" + returnTravelClass : outboundTravelClass;

            purchaseBundle.putDouble("value", ticketPriceTotal);
            purchaseBundle.putString("travel_class", travelClasses);

            // Counts journey-level passenger prices when present and non-empty, otherwise the
            // first flight's passenger prices.
            purchaseBundle.putString("number_of_passengers", String.valueOf((journey.passengerPrices != null && !journey.passengerPrices.isEmpty() ? journey.passengerPrices : journey.flights.get(0).passengerPrices).size()));

            trackEventWithBundle("purchase", purchaseBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first ticket's email is checked for an account. A match is logged as a logged-in or
        // registered user depending on session.isLogin; no match logs nothing.
        muttasViewModel.isUser(flightPurchaseResponse.tickets.get(0).passenger.email);
        muttasViewModel.isUserResponse.observe(this, isUser -> {
            if (isUser && session.isLogin) {
                trackEventWithCategory("Payment Success - Flight", "Membership", "Loggedin User Detected ");
                Bundle eventBundle7 = new Bundle();
                eventBundle7.putString("label", "loggedin_user_detected");
                trackEventWithBundle("payment_success_Flight_membership", eventBundle7);
            } else if (isUser) {
                trackEventWithCategory("Payment Success - Flight", "Membership", "Registered User Detected ");
                Bundle eventBundle7 = new Bundle();
                eventBundle7.putString("label", "registered_user_detected");
                trackEventWithBundle("payment_success_flight_membership", eventBundle7);
            }
        });

        isMuttasIncluded = getIntent().getBooleanExtra(AppConstants.IS_TRAVEL_MUTTAS_INCLUDED, false);
        if (isMuttasIncluded) {
            String passengerEmail = getIntent().getStringExtra(AppConstants.PASSENGER_EMAIL);
            muttasUpsellCount = getIntent().getStringExtra(AppConstants.MUTTAS_TOTAL_UPSELL_COUNT);
            // Double.valueOf parses the price extra, so it must be a numeric string whenever
            // muttas is included; the count stays a string and only fills the format text.
            muttasTotalPrice = Double.valueOf(getIntent().getStringExtra(AppConstants.MUTTAS_TOTAL_PRICE));
            muttasStatusLayout.setVisibility(View.VISIBLE);
            muttasStatusHeaderTextView.setVisibility(View.VISIBLE);

            viewModel.muttasPurchase.observe(this, purchaseUpsellResponseData -> {
                // Only the first response entry is read. A state equal to MUTTAS_CANCEL_STATUS
                // counts as failure and clears isMuttasIncluded; any other state shows the price,
                // the count text and the status message.
                if (!purchaseUpsellResponseData.get(0).value.state.equals(MUTTAS_CANCEL_STATUS)) {
                    String upsellCount = muttasUpsellCount;
                    Double totalMuttasPrice = muttasTotalPrice;
                    muttasPaymentResultInfoText.setVisibility(View.VISIBLE);
                    muttasPaymentResultInfoPrice.setVisibility(View.VISIBLE);
                    muttasPaymentResultInfoPrice.setText(CurrencyFormatter.formatCurrency(totalMuttasPrice));
                    muttasPaymentResultInfoText.setText(String.format(translate("muttas_pricing_info_text"), upsellCount));
                    muttasStatusTitleTextView.setText(getString(R.string.muttas_status_title));
                    muttasPaymentResultInfoText.setVisibility(View.VISIBLE);
                    // The status message names the logged-in account email, or the passenger email
                    // from the Intent for a guest.
                    if (session.isLogin) {
                        muttasStatusTextView.setText(app.util.TextFormatter.buildFlightStatusMessage(FlightPaymentResultActivity.this, session, session.user.email));
                    } else {
                        muttasStatusTextView.setText(app.util.TextFormatter.buildFlightStatusMessage(FlightPaymentResultActivity.this, session, passengerEmail));
                    }
                    trackEventWithCategory("Payment Success - Flight", "Airport Transfer", "Muttaş Purchase Success");
                } else {
                    muttasStatusTitleTextView.setText(getString(R.string.muttas_status_header_error));
                    muttasStatusTextView.setText(getString(R.string.muttas_status_payment_error));
                    trackEventWithCategory("Payment Success - Flight", "Airport Transfer", "Muttaş Purchase Error");
                    isMuttasIncluded = false;
                }
            });
            viewModel.muttasPurchaseError.observe(this, throwable -> {
                this.isMuttasIncluded = false;
                muttasStatusTitleTextView.setText(FlightPaymentResultActivity.this.getString(R.string.muttas_status_header_error));
                muttasStatusTextView.setText(FlightPaymentResultActivity.this.getString(R.string.muttas_status_payment_error));
                trackEventWithCategory("Payment Success - Flight", "Airport Transfer", "Muttaş Purchase Error");
            });
            // The Muttaş purchase is requested once for the same order code, with no delay and no
            // retry. Errors are passed to handleMuttasPurchaseError.
            viewModel.disposables.add(viewModel.purchaseUpsellForOrderUseCase.execute(orderCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<List>) viewModel.muttasPurchase::setValue, throwable -> viewModel.handleMuttasPurchaseError(throwable)));
        } else {
            // Without muttas the status card, its header and the muttas pricing row are all
            // hidden.
            muttasStatusLayout.setVisibility(View.GONE);
            muttasStatusHeaderTextView.setVisibility(View.GONE);
            muttasPaymentLayout.setVisibility(View.GONE);
        }
        // Calculate total price (includes Muttaş if added)
        updatePriceDetails();

        // The voucher block runs after updatePriceDetails, so the voucher's original price
        // replaces the computed total text and is struck through.
        VoucherModel voucherResponse = session.voucherResponse;

        passengersTotalPriceTitleTextView.setText(translate("flight_payment_total_price_label"));

        if (voucherResponse != null) {
            couponContainer.setVisibility(View.VISIBLE);

            // A refundable voucher shows the discount, the struck original price and the paid
            // amount from the paidTicketsPrice extra; its description and divider are hidden and
            // the info icon opens the refundable voucher dialog.
            if (voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
                couponPriceDescTextView.setText(CurrencyFormatter.formatCurrency(voucherResponse.discountAmount));
                passengersTotalPriceTextView.setText(CurrencyFormatter.formatCurrency(voucherResponse.originalPrice));
                passengersTotalPriceTextView.setPaintFlags(passengersTotalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                payablePriceTextView.setText(CurrencyFormatter.formatCurrency(Double.parseDouble(paidTicketsPrice)));
                descriptionCouponTextView.setVisibility(View.GONE);
                secondDividerVoucherView.setVisibility(View.GONE);
                couponTitleTextView.setText(translate("voucher_coupon_type_open_ticket"));

                voucherDescriptionImg.setOnClickListener(v -> {
                    VoucherRefundableDialog dialog = new VoucherRefundableDialog(FlightPaymentResultActivity.this);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                });
            } else {
                couponPriceDescTextView.setText(CurrencyFormatter.formatCurrency(voucherResponse.discountAmount));
                passengersTotalPriceTextView.setText(CurrencyFormatter.formatCurrency(voucherResponse.originalPrice));
                passengersTotalPriceTextView.setPaintFlags(passengersTotalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Payable is the voucher's discounted price plus the muttas price while
                // isMuttasIncluded is true. The muttas observers that may clear the flag run later
                // on the main thread, so the Intent flag decides here. Example: discountedPrice
                // 900 and muttasTotalPrice 150 show 1050.
                double discountedPrice = voucherResponse.discountedPrice;
                if (isMuttasIncluded)
                    discountedPrice += muttasTotalPrice.doubleValue();
                payablePriceTextView.setText(CurrencyFormatter.formatCurrency(discountedPrice));
                descriptionCouponTextView.setText(voucherResponse.successText);

                // A zero discount is shown as a gift voucher. Only the strike-through is removed,
                // and the header text takes the place of the amount.
                if (voucherResponse.discountAmount.doubleValue() == 0.0) {
                    couponTitleTextView.setText(translate("voucher_coupon_type_gift"));
                    passengersTotalPriceTextView.setPaintFlags(passengersTotalPriceTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    couponPriceDescTextView.setText(voucherResponse.headerText);
                    descriptionCouponTextView.setText(voucherResponse.successText);
                    voucherDescriptionImg.setVisibility(View.GONE);

                } else {
                    // A non-zero discount keeps the strike-through and gets the discount labels;
                    // its info icon opens the non-refundable voucher dialog.
                    couponTitleTextView.setText(translate("voucher_coupon_type_discount"));
                    payablePriceTitleTextView.setText(translate("amount_you_pay"));
                    passengersTotalPriceTitleTextView.setText(translate("flight_payment_total_price_label"));

                    voucherDescriptionImg.setOnClickListener(v -> {
                        FlightVoucherNonRefundableDialog dialog = new FlightVoucherNonRefundableDialog(FlightPaymentResultActivity.this);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    });
                }
            }
        }
    }

    /**
     * Fills the pricing card and sets ticketPriceTotal, taxTotal and feeTotal. The total is each
     * allocated passenger's base, tax and fee, plus checked baggage and cabin prices, plus
     * muttasTotalPrice when non-null. It ends by sending the funnel event.
     */
    public void updatePriceDetails() {
        paymentResultInfoCardView.setVisibility(View.VISIBLE);
        textViewTicketPriceLabel.setText(translate("flight_result_total_ticket_price"));
        textViewTaxesLabel.setText(translate("flight_result_taxes"));
        textViewFeeLabel.setText(translate("flight_result_fee_price"));

        // --- Passenger types ---
        HashMap<String, Integer> passengerTypeMap = new HashMap<>();
        // Counts allocated passengers per type string. Keys come out in HashMap order, so the text
        // order may differ from the allocation order. Example: two "Adult" and one "Child" give
        // "(2 " plus the adult label, ", 1 " plus the child label and ")", in either order.
        for (AllocatePassenger passenger : allocateData.allocation.passengers) {
            Integer passengerCount = passengerTypeMap.get(passenger.type) == null ? 1 : passengerTypeMap.get(passenger.type) + 1;
            passengerTypeMap.put(passenger.type, passengerCount);
        }

        StringBuilder passengers = new StringBuilder("(");
        // ilk is true only before the first entry, so the separator goes between entries and never
        // before the first one.
        boolean ilk = true;
        for (String key : passengerTypeMap.keySet()) {
            if (!ilk)
                passengers.append(", ");

            passengers.append(passengerTypeMap.get(key).intValue());
            passengers.append(" ");
            if (Objects.equals(key, "Adult"))
                passengers.append(translate("passenger_adult"));
            else if (Objects.equals(key, "Child"))
                passengers.append(translate("passenger_child"));
            else if (Objects.equals(key, "Elderly"))
                passengers.append(translate("passenger_elderly"));
            else if (Objects.equals(key, "Infant"))
                passengers.append(translate("passenger_infant"));
            else if (Objects.equals(key, "Student"))
                passengers.append(translate("passenger_student"));
            else
                passengers.append(translate("passenger_unknown"));
            
            ilk = false;
        }
        passengers.append(")");
        textViewPassengerTypes.setText(passengers.toString());

        // --- Ticket price, tax, fee breakdown ---
        ticketPriceTotal = 0.00;
        taxTotal = 0.00;
        feeTotal = 0.00;

        // The totals are reset just above so a second call does not add onto the previous result.
        // Example: one passenger with base 100, tax 20 and fee 5 gives 100, 20 and 5, and
        // pricesTotal 125.
        for (AllocatePassenger passenger : allocateData.allocation.passengers) {
            ticketPriceTotal += passenger.price.base;
            taxTotal += passenger.price.tax;
            feeTotal += passenger.price.fee;
        }

        textViewTicketPrice.setText(CurrencyFormatter.formatCurrency(ticketPriceTotal));
        textViewTaxes.setText(CurrencyFormatter.formatCurrency(taxTotal));
        textViewFeePrice.setText(CurrencyFormatter.formatCurrency(feeTotal));

        double pricesTotal = ticketPriceTotal + taxTotal + feeTotal;

        // --- Baggage info ---
        HashMap<Double, Integer> outboundBaggages = new HashMap<>();
        // Checked baggage is grouped per direction by weight: one map counts passengers per
        // weight, the other keeps the price per weight, where the last passenger seen for a weight
        // sets it. Cabin baggage is grouped per direction by its dimension text.
        HashMap<Double, Integer> inboundBaggages = new HashMap<>();
        HashMap<Double, Double> outboundBaggagePrices = new HashMap<>();
        HashMap<Double, Double> inboundBaggagePrices = new HashMap<>();
        HashMap<String, Integer> outboundCabins = new HashMap<>();
        HashMap<String, Integer> inboundCabins = new HashMap<>();

        boolean isExistBaggagePrices = false;
        boolean isExistCabin = false;
        double baggagePriceTotal = 0.0, cabinPriceTotal = 0.0;

        if (passengerList != null && !passengerList.isEmpty()) {
            for (Passenger passenger : passengerList) {
                // Only a positive amount counts as extra baggage; such a passenger adds their own
                // price to the total and one to the count for that weight.
                if (passenger.departureBaggageAmount > 0.0) {
                    int outboundBaggageCount = outboundBaggages.get(passenger.departureBaggageAmount) == null ? 0 : outboundBaggages.get(passenger.departureBaggageAmount);
                    outboundBaggages.put(passenger.departureBaggageAmount, ++outboundBaggageCount);
                    baggagePriceTotal += passenger.departureBaggagePrice;
                    outboundBaggagePrices.put(passenger.departureBaggageAmount, passenger.departureBaggagePrice);
                    isExistBaggagePrices = true;
                }
                if (passenger.returnBaggageAmount > 0.0) {
                    int inboundBaggageCount = inboundBaggages.get(passenger.returnBaggageAmount) == null ? 0 : inboundBaggages.get(passenger.returnBaggageAmount);
                    inboundBaggages.put(passenger.returnBaggageAmount, ++inboundBaggageCount);
                    baggagePriceTotal += passenger.returnBaggagePrice;
                    inboundBaggagePrices.put(passenger.returnBaggageAmount, passenger.returnBaggagePrice);
                    isExistBaggagePrices = true;
                }
            }
        }

        List<PurchasedFlightTicket> purchasedTickets = flightPurchaseResponse.tickets;
        if (purchasedTickets != null) {
            // Cabin prices are added to both baggagePriceTotal, which feeds the total, and
            // cabinPriceTotal, which the extra-cabin row shows, so the total counts each cabin
            // price once.
            for (PurchasedFlightTicket ticket : purchasedTickets) {
                if (ticket.passenger.departureCabinBaggage != null && ticket.passenger.departureCabinBaggage.baggage != null) {
                    String dimension = ticket.passenger.departureCabinBaggage.baggage.dimension;
                    int outboundCabinCount = outboundCabins.get(dimension) == null ? 0 : outboundCabins.get(dimension);
                    baggagePriceTotal += ticket.passenger.departureCabinBaggage.price;
                    cabinPriceTotal += ticket.passenger.departureCabinBaggage.price;
                    outboundCabins.put(ticket.passenger.departureCabinBaggage.baggage.dimension, ++outboundCabinCount);
                    isExistCabin = true;
                }
                if (ticket.passenger.returnCabinBaggage != null && ticket.passenger.returnCabinBaggage.baggage != null) {
                    String dimension = ticket.passenger.returnCabinBaggage.baggage.dimension;
                    int inboundCabinCount = inboundCabins.get(dimension) == null ? 0 : inboundCabins.get(dimension);
                    baggagePriceTotal += ticket.passenger.returnCabinBaggage.price;
                    cabinPriceTotal += ticket.passenger.returnCabinBaggage.price;
                    inboundCabins.put(ticket.passenger.returnCabinBaggage.baggage.dimension, ++inboundCabinCount);
                    isExistCabin = true;
                }
            }
        }

        // Both direction labels come from the outbound flight, the return one being the same codes
        // reversed. Example: outbound from A via B to C gives "A-C" and "C-A".
        List<Segment> segmentList = this.journey.flights.get(0).segments;
        String outboundDirection = segmentList.get(0).route.origin.code + "-" + segmentList.get(segmentList.size() - 1).route.destination.code;
        String returnDirection = segmentList.get(segmentList.size() - 1).route.destination.code + "-" + segmentList.get(0).route.origin.code;

        // --- Extra baggage UI ---
        if (isExistBaggagePrices) {
            // Each row shows direction, passenger count and weight, priced as the stored
            // per-weight price times the count. Example: two outbound passengers with 20.0 kg at
            // 50 each give "(A-C / 2x20.0" plus the kg label and ")", priced 100.
            List<Pair<String, String>> baggageItems = new ArrayList<>();
            textViewExtraBaggagePrice.setText(translate("flight_result_extra_baggage_price"));
            textViewExtraBaggagePrice.setVisibility(View.VISIBLE);
            recyclerViewBaggagePrices.setVisibility(View.VISIBLE);
            for (Double key : outboundBaggages.keySet()) {
                int value = outboundBaggages.get(key);
                String amount = String.valueOf(key);
                baggageItems.add(new Pair<>("(" + outboundDirection + " / " + value + "x" + amount + " " + translate("kg_label") + ")", CurrencyFormatter.formatCurrency(outboundBaggagePrices.get(key) * value)));
            }
            for (Double key : inboundBaggages.keySet()) {
                int value = inboundBaggages.get(key);
                String amount = String.valueOf(key);
                baggageItems.add(new Pair<>("(" + returnDirection + " / " + value + "x" + amount + " " + translate("kg_label") + ")", CurrencyFormatter.formatCurrency(inboundBaggagePrices.get(key) * value)));
            }
            BaggagePriceAdapter listAdapter = new BaggagePriceAdapter(this, baggageItems);
            recyclerViewBaggagePrices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerViewBaggagePrices.setAdapter(listAdapter);
        } else {
            textViewExtraBaggagePrice.setVisibility(View.GONE);
            recyclerViewBaggagePrices.setVisibility(View.GONE);
        }

        // --- Extra cabin UI ---
        if (isExistCabin) {
            textViewExtraCabinLabel.setText(translate("extra_cabin_label"));
            textViewExtraCabinPrice.setText(CurrencyFormatter.formatCurrency(cabinPriceTotal));
            // One line per dimension and direction; addedAny puts a line break before every line
            // but the first. Example: two outbound cabins of one dimension give "(A-C / 2" plus
            // the piece label, the dimension and ")".
            StringBuilder sb = new StringBuilder();
            boolean addedAny = false;
            for (String dimension : outboundCabins.keySet()) {
                if (addedAny) sb.append("\n");
                sb.append("(").append(outboundDirection).append(" ").append("/ ");
                sb.append(String.format("%d %s %s", outboundCabins.get(dimension), translate("piece_label"), dimension));
                sb.append(")");
                addedAny = true;
            }
            for (String dimension : inboundCabins.keySet()) {
                if (addedAny) sb.append("\n");
                sb.append("(").append(returnDirection).append(" ").append("/ ");
                sb.append(String.format("%d %s %s", inboundCabins.get(dimension), translate("piece_label"), dimension));
                sb.append(")");
                addedAny = true;
            }
            textViewExtraCabinInfo.setText(sb.toString());
        } else {
            textViewExtraCabinLabel.setVisibility(View.GONE);
            textViewExtraCabinPrice.setVisibility(View.GONE);
            textViewExtraCabinInfo.setVisibility(View.GONE);
        }

        // --- Total price naming/logic ---
        double totalPrice = pricesTotal + baggagePriceTotal;
        boolean muttas = muttasTotalPrice != null;
        if (muttas) {
            totalPrice += muttasTotalPrice.doubleValue();
        }
        passengersTotalPriceTextView.setText(CurrencyFormatter.formatCurrency(totalPrice));

        // flightPurchase funnel event logging
        trackEventWithValue("Funnel", "flightPurchase");
        Bundle funnelBundle = new Bundle();
        funnelBundle.putDouble("value", ticketPriceTotal);
        funnelBundle.putString("currency", "TRY");
        trackEventWithBundle("funnel_flightPurchase", funnelBundle);
    }

    public void onReturnTicketPopupClosed() {
        isReturnTicketPopupOpen = false;
        trackEventWithCategory("Payment Success - Flight", "Return Ticket", "Closed pop-up");
        Bundle eventBundle2 = new Bundle();
        eventBundle2.putString("label", "closed_pop_up");
        trackEventWithBundle("payment_success_flight_return_ticket", eventBundle2);
    }

    /**
     * Called when the single upsell retry is used up for insurance and when the upsell request
     * itself errors.
     */
    public final void logInsurancePurchaseFailed() {
        trackEventWithCategory("Flight Checkout", "Insurance", "Insurance Purchase Failed");
        Bundle eventBundle5 = new Bundle();
        eventBundle5.putString("label", "insurance_purchase_failed");
        trackEventWithBundle("flight_checkout_insurance", eventBundle5);
    }

    /**
     * Called both for a null create result and for a create error.
     */
    public final void logStorePassengerFailed() {
        trackEventWithCategory("Payment Success - Flight", "Membership", "Store Passenger Failed");
        Bundle eventBundle2 = new Bundle();
        eventBundle2.putString("label", "store_passenger_failed");
        trackEventWithBundle("payment_success_flight_membership", eventBundle2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_payment_result;
    }

    /**
     * Left empty and without calling super, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() { }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when this screen is left.
        overridePendingTransition(0, 0);
    }

    /**
     * One counter for both upsell kinds; it only grows, so once any failure has triggered a retry,
     * later failures show the error text.
     */
    public int upsellRetryCount = 0;

    // Requests the upsell purchase result for the order after five seconds
    public void retryUpsellPurchase() {
        // The one-second ticks do nothing; only onFinish matters. The result goes to
        // upsellPurchase and errors to handleUpsellPurchaseError, and the subscription is kept in
        // the view model's disposables.
        CountDownTimer countDownTimer = new CountDownTimer(5000L, 1000L) {
            public void onTick(long millisUntilFinished) { }

            public void onFinish() {
                PassengerUpsellViewModel upsellViewModel = FlightPaymentResultActivity.this.viewModel;
                upsellViewModel.disposables.add(upsellViewModel.purchaseUpsellForOrderUseCase.execute(FlightPaymentResultActivity.this.orderCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<List>) upsellViewModel.upsellPurchase::setValue, throwable -> upsellViewModel.handleUpsellPurchaseError(throwable)));
            }
        };
        countDownTimer.start();
    }

    public void copyPnr(String pnrNo) {
        // The translated PNR label is passed along with the number for the clipboard entry.
        DisplayHelper.copyToClipboard(FlightPaymentResultActivity.this, pnrNo, translate("payment_result_ticket_pnr_label"));
    }

    public static void openWebViewDialog(FlightPaymentResultActivity activity, String source, boolean isUrl) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        Bundle arguments = new Bundle();
        // isUrl picks whether source is passed under the URL key or under the source key; the
        // dialog shows full screen.
        arguments.putString(isUrl ? AppConstants.WEB_VIEW_URL : AppConstants.WEB_VIEW_SOURCE, source);
        fragment.isFullScreen = true;
        fragment.setArguments(arguments);
        fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void onDateSelected(Calendar calendar, String selectedDate) {
        FlightLocation origin = session.lastSearchedOriginFlightLocation;
        session.lastSearchedOriginFlightLocation = session.lastSearchedDestinationFlightLocation;
        session.lastSearchedDestinationFlightLocation = origin;

        // The calendar is cloned so later changes to the picker's calendar do not change the
        // stored departure date.
        session.lastSearchedFlightJourneyDepartureDate = (Calendar) calendar.clone();
        session.lastSearchedFlightJourneyArrivalDate = null;

        trackEventWithCategory("Payment Success - Flight", "Return Ticket", "Selected a Date");
        Bundle eventBundle3 = new Bundle();
        eventBundle3.putString("label", "selected_a_date");
        trackEventWithBundle("payment_success_flight_return_ticket", eventBundle3);

        CountDownTimer countDownTimer = new CountDownTimer(1000L, 1000L) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent intent = new Intent(FlightPaymentResultActivity.this, FlightJourneyListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                session.isReturn = true;
                startActivity(intent);
                finish();
            }
        };
        countDownTimer.start();

    }

    /**
     * Turns one flight into list rows: a header row before the first segment with the direction
     * label, that segment's code and its departure day, a transfer row before every later segment,
     * and one row per segment. Example: a two-segment flight gives header, segment, transfer,
     * segment.
     */
    public List<SegmentItem> buildJourneyItems(Flight flight, boolean isReturn, BrandedFare brandedFare) {
        // Reset only when the outbound journey is built, which happens first. After both journeys
        // are built, the flag is set if any segment of either journey has a promotion.
        if (!isReturn) hasPromotion = false;
        List<SegmentItem> items = new ArrayList<>();
        int segmentCount = flight.segments.size();
        String previousAirline = null;
        for (int j = 0; j < segmentCount; j++) {
            Segment segment = flight.segments.get(j);
            if (segment.promo) hasPromotion = true;
            if (j == 0) {
                String segmentTypeStr = translate(isReturn ? "journey_list_item_return_label" : "journey_list_item_outbound_label");
                segmentTypeStr = String.format("%s (%s)", segmentTypeStr, segment.code);
                String flightDateStr = DateHelper.formatDate(DateHelper.parseDate(segment.route.departure, "yyyy-MM-dd'T'HH:mm:ss"), "dd MMMM EEEE");
                items.add(new SegmentItem(segmentTypeStr, flightDateStr));
            }
            if (j > 0) {
                // The gap is the next departure minus the previous arrival, split into days, hours
                // and minutes with zero parts left out. Example: 1565 minutes gives diffHours 26
                // and diffDays 1, so hours become 26 - 24 = 2 and minutes 1565 % 60 = 5, shown as
                // 1 day, 2 hours and 5 minutes with the translated symbols.
                Segment previousSegment = flight.segments.get(j - 1);
                Date currentDepartureDate = DateHelper.parseDate(segment.route.departure, "yyyy-MM-dd'T'HH:mm:ss");
                Date previousArrivalDate = DateHelper.parseDate(previousSegment.arrival, "yyyy-MM-dd'T'HH:mm:ss");
                long difference = currentDepartureDate.getTime() - previousArrivalDate.getTime();
                StringBuilder durationStr = new StringBuilder();
                long diffMinutes = difference / 1000L / 60L;
                long diffHours = diffMinutes / 60L;
                long diffDays = diffHours / 24L;

                if (diffDays != 0) {
                    durationStr.append(diffDays).append(translate("day_symbol")).append(" ");
                }
                if (diffHours != 0) {
                    diffHours = diffDays != 0 ? diffHours - (diffDays * 24) : diffHours;
                    if (diffHours != 0) {
                        durationStr.append(diffHours).append(translate("hour_symbol")).append(" ");
                    }
                }
                if (diffMinutes != 0) {
                    diffMinutes = diffMinutes % 60L;
                    if (diffMinutes != 0) {
                        durationStr.append(diffMinutes).append(translate("minute_symbol"));
                    }
                }
                
                String transferDuration = String.format("%s %s", durationStr.toString(), translate("flight_payment_flight_transfer_duration_label"));
                items.add(new SegmentItem(transferDuration));
            }
            // True only when the segment has the same marketing airline as the one before, so the
            // first segment is always false.
            boolean showSmallAirline = previousAirline != null && previousAirline.equals(segment.marketingAirline);
            previousAirline = segment.marketingAirline;
            // With a fare, a single-segment flight shows the fare name and detail, the last of
            // several segments shows the detail, and earlier segments get only the fare.
            if (brandedFare != null) {
                if (flight.segments.size() == 1)
                    items.add(new SegmentItem(segment, showSmallAirline, flight.passengerBaggages, brandedFare, BrandedFarePresentation.NAME_AND_DETAIL));
                else if (j == flight.segments.size() - 1)
                    items.add(new SegmentItem(segment, showSmallAirline, flight.passengerBaggages, brandedFare, BrandedFarePresentation.DETAIL));
                else
                    items.add(new SegmentItem(segment, showSmallAirline, flight.passengerBaggages, brandedFare));
            } else {
                items.add(new SegmentItem(segment, showSmallAirline, flight.passengerBaggages));
            }
        }
        return items;
    }
    /**
     * For each ticket, saved passengers are scanned; the first entry with the same first and last
     * name sets isPassengerAlreadySaved and stops the scan, while every non-matching entry before
     * it sets false. With an empty saved list the flag keeps its previous value. Names are trimmed
     * and cased in the Turkish locale, so case differences do not matter, and null names would
     * throw.
     */
    public void markTordeLin(List<FlightPurchasedTicketItem> ticketItems, List<Passenger> tordeLin) {
        for (FlightPurchasedTicketItem ticket : ticketItems) {
            for (Passenger saved : tordeLin) {
                Passenger ticketPassenger = ticket.purchasedFlightTicket.passenger;
                String firstName = ticketPassenger.firstName;
                String lastName = ticketPassenger.lastName;
                Locale locale = new Locale("tr", "TR");
                if (firstName.toLowerCase(locale).trim().equals(saved.firstName.toLowerCase(locale).trim())
                        && firstName.toUpperCase(locale).trim().equals(saved.firstName.toUpperCase(locale).trim())
                        && lastName.toLowerCase(locale).trim().equals(saved.lastName.toLowerCase(locale).trim())
                        && lastName.toUpperCase(locale).trim().equals(saved.lastName.toUpperCase(locale).trim())) {
                    ticket.isPassengerAlreadySaved = true;
                    break;
                }
                ticket.isPassengerAlreadySaved = false;
            }
        }
    }
    /**
     * The response state that the muttas observer treats as failure instead of a successful
     * purchase.
     */
    public static final String MUTTAS_CANCEL_STATUS = "CancellationSuccess";
    
    // Helper method for VIP Support tracking
    public final void logVipSupportResult(boolean isSuccess) {
        // Only a category event is sent here; unlike the insurance logs there is no matching
        // bundle event.
        if (isSuccess) trackEventWithCategory("Payment Success Flight", "VIP Support Insurance", "VIP Support Insurance PurchaseSuccess");
        else trackEventWithCategory("Payment Success Flight", "VIP Support Insurance", "VIP Support Insurance PurchaseError");
    }
}
