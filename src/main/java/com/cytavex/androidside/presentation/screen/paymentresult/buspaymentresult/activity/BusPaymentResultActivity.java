/*
 * Shows the screen that follows a completed bus ticket purchase. It reads the purchased tickets
 * and order code from the launching intent and the selected journey, voucher and passengers from
 * the shared session, then fills the route, date, ticket list, price and voucher views. When the
 * order included travel insurance or the VIP support upsell, it asks UpsellPassengerViewModel for
 * the upsell result of the order, retries once on a failed result, and shows success or error text
 * for each upsell. Saving a ticket's passenger also goes through that view model: the tordeLin
 * list marks tickets whose passenger is already saved, and createPassenger results update the rows
 * and show an alert. Setup also sends a series of purchase analytics events and writes
 * internetPrice, orderCode and isUpsellActive onto the session's selected journey.
 */
package com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import app.common.text.PriceTextHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PurchasedBusTicket;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.domain.model.PurchaseUpsellResponseData;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherNonRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherRefundableDialog;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexBottomNavigationView;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import app.analytics.JoinUtils;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.payment.di.constants.PaymentConstants;
import payment.result.bus.adapter.BusPurchasedTicketAdapter;
import payment.result.bus.click.BusPassengerSaveClickListener;
import payment.result.bus.item.BusPurchasedTicketItem;
import upsell.viewmodel.UpsellPassengerViewModel;
import upsell.viewmodel.UpsellPassengerViewModelFactory;
import app.presentation.viewmodel.UserViewModel;
import app.presentation.viewmodel.UserViewModelFactory;
import app.util.CurrencyFormatter;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.LocaleHelper;
import app.util.TextFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements DateSelectedListener so a return date picked in the bottom sheet comes back through
 * onDateSelected. Most state sits in public fields that observeSession sets once and that the
 * observers and helper methods below then read.
 */
public class BusPaymentResultActivity extends CytavexActivity implements CytavexDatePickerBottomSheet.DateSelectedListener {

    @BindView(R.id.root_scrollView)
    public ScrollView mainContainerBusPayment;

    @BindView(R.id.bus_journey_origin_textView)
    public CytavexTextView originTextView;

    @BindView(R.id.bus_journey_destination_textView)
    public CytavexTextView destinationTextView;

    @BindView(R.id.bus_journey_date_textView)
    public CytavexTextView dateTextView;

    @BindView(R.id.partner_imageView)
    public CytavexImageView partnerImageView;

    @BindView(R.id.tickets_recyclerView)
    public CytavexRecyclerView ticketsRecyclerView;

    @BindView(R.id.main_navigationView)
    public CytavexBottomNavigationView bottomNavigationView;

    @BindView(R.id.buy_return_ticket_now)
    public CytavexTextView buyReturnTicketNowTextView;

    @BindView(R.id.bus_journey_next_day_info_layout)
    public LinearLayout nextDayInfoLayout;

    @BindView(R.id.bus_journey_next_day_info_textView)
    public CytavexTextView nextDayInfoTextView;

    @BindView(R.id.item_ticket_voucher_coupon)
    public CytavexTextView voucherDiscountAmount;

    @BindView(R.id.item_ticket_total_price)
    public CytavexTextView purchaseTotalPrice;

    @BindView(R.id.item_ticket_voucher_discounted_price)
    public CytavexTextView purchaseDiscountedPrice;

    @BindView(R.id.item_voucher_description_text)
    public CytavexTextView voucherDescription;

    @BindView(R.id.item_voucher_description_container)
    public RelativeLayout voucherDescriptionContainer;

    @BindView(R.id.item_voucher_description_info_image)
    public CytavexImageView voucherDescriptionImg;

    @BindView(R.id.item_voucher_coupon_type)
    public CytavexTextView voucherCouponType;

    @BindView(R.id.item_divider_2)
    public View divider2;

    @BindView(R.id.coupon_container)
    public LinearLayout couponContainer;

    @BindView(R.id.loading_bus_payment_result)
    public ContentLoadingProgressBar loadingProgressBar;

    @BindView(R.id.return_ticket_title_textView)
    public CytavexTextView returnTicketTitleTextView;

    @BindView(R.id.return_ticket_detail_textView)
    public CytavexTextView returnTicketDetailTextView;

    @BindView(R.id.payment_result_share_ticket_label_textview)
    public CytavexTextView shareTicketLabelTextView;

    @BindView(R.id.payment_result_download_ticket_label_textview)
    public CytavexTextView paymentResultDownloadTicketLabelTextView;

    @BindView(R.id.item_seat_cancel_alert_button_textview)
    public CytavexTextView itemSeatCancelAlertButtonTextView;

    @BindView(R.id.vip_support_upsell_header_label)
    public CytavexTextView vipSupportUpsellHeader;

    @BindView(R.id.buy_return_ticket_header_textView)
    public CytavexTextView buyReturnTicketHeaderTextView;

    @BindView(R.id.bus_travel_insurance_status_header_textView)
    public CytavexTextView travelInsuranceStatusHeaderTextView;

    @BindView(R.id.total_amount_textview)
    public CytavexTextView totalAmountTextView;

    @BindView(R.id.amount_you_pay_textview)
    public CytavexTextView amountYouPayTextView;

    @BindView(R.id.bus_payment_result_route_detail_label_textview)
    public CytavexTextView routeDetailLabelTextView;

    @BindView(R.id.bus_travel_insurance_cardView)
    public MaterialCardView travelInsuranceStatusCardView;

    @BindView(R.id.vip_support_upsell_cardView)
    public MaterialCardView vipSupportUpsellCardView;

    @BindView(R.id.travel_insurance_status_textView)
    public CytavexTextView travelInsuranceStatusTextView;

    @BindView(R.id.annoucement_container)
    public LinearLayout annoucementContainer;

    @BindView(R.id.textview_announcement_description)
    public CytavexTextView textviewAnnouncementDescription;

    @BindView(R.id.textview_announcement_url)
    public CytavexTextView textviewAnnouncementUrl;

    @BindView(R.id.vip_support_status_text)
    public CytavexTextView vipSupportTextView;

    @BindView(R.id.result_status_textView)
    public CytavexTextView resultStatusTextView;

    /**
     * Created in observeSession. Its items list is the one that markTordeLin and both passenger
     * observers change before they call notifyDataSetChanged.
     */
    public BusPurchasedTicketAdapter ticketAdapter;

    @BindView(R.id.download_ticket_layout)
    public ConstraintLayout download;

    @BindView(R.id.share_ticket_layout)
    public ConstraintLayout share;

    @BindView(R.id.ticket_share_container)
    public ConstraintLayout shareTicketCard;

    /**
     * Parsed from the intent and wrapped with Arrays.asList, so the list has a fixed size: sorting
     * it in place works, but adding or removing elements does not. Later code reads element 0, so
     * the intent must carry at least one ticket.
     */
    public List<PurchasedBusTicket> purchasedTickets;
    public String orderCode;
    /**
     * The latest saved-passenger list from the tordeLin LiveData. It stays null until that
     * LiveData first emits.
     */
    public List<Passenger> passengers;
    /**
     * Only closeReturnTicketPopup writes this flag, and it sets it to false.
     */
    public boolean isReturnTicketPopupShown;
    /**
     * Read from the intent. It decides whether upsell results are awaited and is copied to
     * isUpsellActive on the journey for the purchase tracking.
     */
    public boolean isTravelInsuranceIncluded;
    public boolean isVipSupportUpsell;
    public CytavexDatePickerBottomSheet datePickerSheet;

    @Inject
    public UpsellPassengerViewModelFactory upsellViewModelFactory;

    @Inject
    public UserViewModelFactory membershipViewModelFactory;

    /**
     * Holds the passenger a guest asked to save. It is set only after the guest logs in, and the
     * tordeLin observer then checks it against the saved list.
     */
    public Passenger savedPassenger;

    public UpsellPassengerViewModel upsellViewModel;
    public UserViewModel membershipViewModel;
    /**
     * One counter serves both upsell kinds. After a single retry of either kind, every later
     * failed result, of either kind, shows its error text at once.
     */
    public int upsellRetryCount = 0;

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    /**
     * Overridden with an empty body and no super call, so the system back action does nothing
     * here. The screen is left only through the bottom navigation or the return-date flow.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_payment_result;
    }



    /**
     * Builds the whole screen in one pass. Both view models must exist before any observer is
     * attached, and the intent extras are read before the views that depend on them are filled.
     */
    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        upsellViewModel = ViewModelProviders.of(this, upsellViewModelFactory).get(UpsellPassengerViewModel.class);
        membershipViewModel = ViewModelProviders.of(this, membershipViewModelFactory).get(UserViewModel.class);
        // Only the upsell view model is passed to observeViewState. The membership view model's
        // response is observed directly further down.
        observeViewState(upsellViewModel);

        // The extra holds a JSON array of tickets. fromJson maps it to an array, which then
        // becomes purchasedTickets.
        PurchasedBusTicket[] tickets = fromJson(getIntent().getStringExtra(AppConstants.PURCHASED_BUS_TICKETS), PurchasedBusTicket[].class);
        purchasedTickets = Arrays.asList(tickets);
        // galdaVik is the very object held in session.selectedGaldaVik, so the later writes to its
        // journey price, orderCode and isUpsellActive change session state.
        GaldaVik galdaVik = this.session.selectedGaldaVik;
        orderCode = getIntent().getStringExtra(AppConstants.ORDER_CODE);
        isTravelInsuranceIncluded = getIntent().getBooleanExtra(AppConstants.IS_TRAVEL_INSURANCE_INCLUDED,false);
        // The intent key is the same literal as the partner code the upsell observer matches for
        // VIP support.
        isVipSupportUpsell = getIntent().getBooleanExtra("OBPrioritizedSupportUpsell",false);

        // Every static label is filled at run time through TextFormatter.translate by key.
        shareTicketLabelTextView.setText(TextFormatter.translate("payment_result_share_ticket_label"));
        paymentResultDownloadTicketLabelTextView.setText(TextFormatter.translate("payment_result_download_ticket_label"));
        itemSeatCancelAlertButtonTextView.setText(TextFormatter.translate("item_seat_cancel_alert_button_text"));
        returnTicketTitleTextView.setText(TextFormatter.translate("payment_result_buy_return_ticket_title"));
        returnTicketDetailTextView.setText(TextFormatter.translate("bus_payment_result_buy_return_ticket_detail_text"));
        buyReturnTicketNowTextView.setText(TextFormatter.translate("payment_result_buy_return_ticket_buy_now_label"));
        buyReturnTicketHeaderTextView.setText(TextFormatter.translate("payment_result_buy_return_ticket_header"));
        travelInsuranceStatusHeaderTextView.setText(TextFormatter.translate("payment_result_travel_insurance_header"));
        vipSupportUpsellHeader.setText(TextFormatter.translate("vip_support_upsell_header_text"));
        totalAmountTextView.setText(TextFormatter.translate("total_amount"));
        voucherCouponType.setText(TextFormatter.translate("item_voucher_coupon_type_text"));
        amountYouPayTextView.setText(TextFormatter.translate("amount_you_pay"));
        routeDetailLabelTextView.setText(TextFormatter.translate("bus_payment_result_route_detail_label"));
        resultStatusTextView.setText(TextFormatter.translate("payment_result_status_success_text"));
        // All upsell views start hidden. The observers reveal only the section that a result
        // arrives for.
        travelInsuranceStatusCardView.setVisibility(View.GONE);
        travelInsuranceStatusHeaderTextView.setVisibility(View.GONE);
        vipSupportTextView.setVisibility(View.GONE);
        vipSupportUpsellCardView.setVisibility(View.GONE);
        vipSupportUpsellHeader.setVisibility(View.GONE);
        // With neither upsell in the order nothing is awaited, so the spinner is hidden at once.
        // Otherwise it keeps spinning until a success, a final failure or a request error hides
        // it.
        if(!isTravelInsuranceIncluded && !isVipSupportUpsell){
            loadingProgressBar.hide();
            travelInsuranceStatusHeaderTextView.setVisibility(View.GONE);
            travelInsuranceStatusCardView.setVisibility(View.GONE);
            travelInsuranceStatusTextView.setVisibility(View.GONE);
            vipSupportUpsellHeader.setVisibility(View.GONE);
            vipSupportUpsellCardView.setVisibility(View.GONE);
            vipSupportTextView.setVisibility(View.GONE);
        } else {

            // Each emission is a list of results, one per upsell. Entries whose partner code
            // matches none of the three handled codes are skipped, and a null partnerCode would
            // throw on equals.
            upsellViewModel.upsellPurchase.observe(this, upsellResponseDataList -> {

                for(PurchaseUpsellResponseData responseData: upsellResponseDataList){
                    // Both codes are handled as the insurance upsell and share the insurance views
                    // and tracking.
                    if(responseData.key.partnerCode.equals("Hepstar")
                            || responseData.key.partnerCode.equals("OBBusRefundGuaranteeUpsell")){


                        travelInsuranceStatusHeaderTextView.setVisibility(View.VISIBLE);
                        travelInsuranceStatusCardView.setVisibility(View.VISIBLE);
                        travelInsuranceStatusTextView.setVisibility(View.VISIBLE);

                        if(responseData.value.success){
                            loadingProgressBar.hide();
                            // The translated text is a format template with one slot. The slot is
                            // filled with the first ticket's passenger email, and the result is
                            // rendered as HTML.
                            travelInsuranceStatusTextView.setText(Html.fromHtml(String.format(TextFormatter.translate("payment_result_travel_insurance_status_success_text")
                                    , purchasedTickets.get(0).passenger.email)));
                            trackEventWithCategory("Payment Success - Bus", "Cancellation Insurance", "Cancellation Insurance PurchaseSuccess");
                            logHepstarStatus(responseData.value.state);
                            trackEventWithCategory("Bus Checkout","Insurance"
                                    ,"Insurance Purchase Succeeded");
                            Bundle bundle = new Bundle();
                            bundle.putString("label", "insurance_purchase_succeeded");
                            trackEventWithBundle("bus_checkout_insurance", bundle);
                        } else {
                            // a failed result is queried once more before the error is shown
                            if (upsellRetryCount < 1) {
                                // Trace: the first failure sees a count of 0, schedules a new
                                // query five seconds later and raises the count to 1. If that
                                // result fails too, the else branch shows the error text.
                                startUpsellPolling();
                                upsellRetryCount++;
                            } else {
                                loadingProgressBar.hide();
                                travelInsuranceStatusTextView.setText(TextFormatter.translate("payment_result_travel_insurance_status_error_text"));
                                trackEventWithCategory("Payment Success - Bus", "Cancellation Insurance", "Cancellation Insurance PurchaseError");
                                travelInsuranceStatusTextView.setText(TextFormatter.translate("payment_result_travel_insurance_status_error_text"));
                                // On this path a fixed status is logged instead of a state taken
                                // from the response.
                                logHepstarStatus("97");
                                logInsurancePurchaseFailed();
                            }
                        }

                    }else if(responseData.key.partnerCode.equals("OBPrioritizedSupportUpsell")){

                        vipSupportUpsellCardView.setVisibility(View.VISIBLE);
                        vipSupportUpsellHeader.setVisibility(View.VISIBLE);
                        vipSupportTextView.setVisibility(View.VISIBLE);
                        // Uses the same retry rule as the insurance branch and the same shared
                        // counter.
                        if(responseData.value.success){
                            loadingProgressBar.hide();
                            vipSupportTextView.setText(Html.fromHtml(String.format(TextFormatter.translate("vip_support_upsell_payment_result_success_text")
                                    , purchasedTickets.get(0).passenger.email)));
                            logVipSupportStatus(true);
                        }else {
                            if (upsellRetryCount < 1) {
                                startUpsellPolling();
                                upsellRetryCount++;
                            }else {
                                loadingProgressBar.hide();
                                vipSupportTextView.setText(TextFormatter.translate("vip_support_upsell_payment_result_error_text"));
                                logVipSupportStatus(false);
                            }
                        }

                    }


                }

            });

            // A failed request, as opposed to a failed result, shows error text in both the
            // insurance section and the VIP section, whatever the order contained. It also logs
            // all three failure events.
            upsellViewModel.upsellPurchaseError.observe(this,throwable -> {
                loadingProgressBar.hide();
                travelInsuranceStatusHeaderTextView.setVisibility(View.VISIBLE);
                travelInsuranceStatusCardView.setVisibility(View.VISIBLE);
                travelInsuranceStatusTextView.setVisibility(View.VISIBLE);
                trackEventWithCategory("Payment Success - Bus", "Cancellation Insurance", "Cancellation Insurance PurchaseError");
                travelInsuranceStatusTextView.setText(TextFormatter.translate("payment_result_travel_insurance_status_error_text"));
                vipSupportUpsellCardView.setVisibility(View.VISIBLE);
                vipSupportUpsellHeader.setVisibility(View.VISIBLE);
                vipSupportTextView.setVisibility(View.VISIBLE);
                vipSupportTextView.setText(TextFormatter.translate("vip_support_upsell_payment_result_error_text"));
                logHepstarStatus("97");
                logVipSupportStatus(false);
                logInsurancePurchaseFailed();
            });


            // The first query also waits for the five-second timer before it runs.
            startUpsellPolling();
        }


        if (session.busPassengers != null && !session.busPassengers.isEmpty()) {
            session.busPassengers.size();
        }

        GaldaVik selectedGaldaVik = session.selectedGaldaVik;


        if (selectedGaldaVik != null && selectedGaldaVik.journey != null) {
            if (selectedGaldaVik.journey.arrival != null) {
                try {
                    Date endDate = DateHelper.parseDateTime(selectedGaldaVik.journey.arrival, "yyyy-MM-dd'T'HH:mm:ss");
                    Calendar endCalendar = Calendar.getInstance(LocaleHelper.getLocale());
                    endCalendar.setTime(endDate);
                    DateHelper.formatIsoDateTime(endCalendar);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }
        }

        try {
            Date startDate = DateHelper.parseDateTime(session.selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");
            Calendar startCalendar = Calendar.getInstance(LocaleHelper.getLocale());
            startCalendar.setTime(startDate);
            DateHelper.formatIsoDateTime(startCalendar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The images parameter group holds a logo URL template. Its {id} placeholder is replaced
        // with the journey's partnerId: a template ending in /{id}.png and a partnerId of 42 give
        // /42.png.
        String partnerLogoUrl = session.getParameters(app.config.AppConstants.IMAGES).parameters.get(app.config.AppConstants.PARTNER_SMALL);
        Glide.with(partnerImageView).load(partnerLogoUrl.replace("{id}", String.valueOf(galdaVik.partnerId))).fitCenter().into(partnerImageView);

        originTextView.setText(galdaVik.journey.origin);
        destinationTextView.setText(galdaVik.journey.destination);
        // The departure string is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss. The label shows
        // the long date, a line break, then the hour and minute.
        Date originDate = DateHelper.parseDate(galdaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");
        String formattedDate = DateHelper.formatDate(originDate, "dd MMMM yyyy EEEE");
        String formattedTime = DateHelper.formatHourMinute(originDate);
        dateTextView.setText(String.format("%s\n%s", formattedDate, formattedTime));
        Date date = DateHelper.parseDate(galdaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");
        // When DateHelper.isNightTime reports the departure as night, the row shows the text from
        // DateFormatter.formatNextDayText. Otherwise the row is removed from the layout.
        if (DateHelper.isNightTime(date)) {
            nextDayInfoLayout.setVisibility(View.VISIBLE);
            nextDayInfoTextView.setText(DateFormatter.formatNextDayText(date, this, true));
        } else {
            nextDayInfoLayout.setVisibility(View.GONE);
        }



        ticketAdapter = new BusPurchasedTicketAdapter(this);
        // Tapping a PNR in a ticket row calls copyPnr with that PNR.
        ticketAdapter.pnrActionListener = this::copyPnr;
        // Only the first ticket's seat is checked, so the sort relies on every ticket having a
        // seat whenever the first one does. The list is sorted in place, so the adapter receives
        // its rows in seat order.
        if(purchasedTickets.get(0).passenger.seat!=null){
            Collections.sort(purchasedTickets, (o1, o2) -> {
                return o1.passenger.seat.compareTo(o2.passenger.seat);
            });
        }

        // Each ticket gets one row item. The adapter keeps this list, and markTordeLin later
        // changes the items in place.
        ArrayList<BusPurchasedTicketItem> ticketItems = new ArrayList<>();
        for (PurchasedBusTicket ticket : purchasedTickets) {
            ticketItems.add(new BusPurchasedTicketItem(ticket));
        }
        ticketAdapter.items = ticketItems;
        ticketAdapter.notifyDataSetChanged();
        if (session.selectedGaldaVik.journey.currency.equals("RON")){
            purchaseTotalPrice.setText(CurrencyFormatter.formatWithLei(getTotalPrice()));
        } else if (session.selectedGaldaVik.journey.currency.equals("BGN")){
            purchaseTotalPrice.setText(CurrencyFormatter.formatWithCurrencyCode(getTotalPrice(),session.selectedGaldaVik.journey.currency));
        }else if (session.selectedGaldaVik.journey.currency.equals("EUR")){
            purchaseTotalPrice.setText(CurrencyFormatter.formatEuro(getTotalPrice()));
        } else {
            purchaseTotalPrice.setText(CurrencyFormatter.formatCurrency(getTotalPrice()));
        }



        // The success event is sent when the save is tapped, before the outcome is known. A guest
        // must log in first. The passenger is then kept in savedPassenger and created by the
        // tordeLin observer, only if not already saved.
        ticketAdapter.savePassengerListener = passenger -> {
            trackEventWithCategory("Payment Success - Bus", "Membership", "Store Passenger Succeeded");
            Bundle bundle = new Bundle();
            bundle.putString("label", "store_passenger_succeeded");
            trackEventWithBundle("payment_success_bus_membership", bundle);
            if (!session.isLogin) {
                LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
                loginDialogFragment.isFullScreen = true;
                // The passenger is stored only once the login succeeds. Reloading tordeLin then
                // lets its observer decide whether the passenger still needs to be created.
                loginDialogFragment.loginListener = () -> {
                    savedPassenger = passenger;
                    upsellViewModel.loadTordeLin();
                    session.updateTickets(true);
                };
                loginDialogFragment.show(getSupportFragmentManager(), loginDialogFragment.getTag());
            } else {
                // A logged-in user saves at once. The ticket's single name field is split by
                // getNamePart, with true giving the first name and false the last name.
                Passenger passengers = new Passenger();
                passengers.firstName = DateFormatter.getNamePart(passenger.name, true);
                passengers.lastName = DateFormatter.getNamePart(passenger.name, false);
                passengers.govId = passenger.govId;
                passengers.passportNo = passenger.passportNo;
                passengers.nationality = passenger.nationality;
                passengers.gender = passenger.gender;

                upsellViewModel.createPassenger(passengers);
            }
        };

        ticketsRecyclerView.setAdapter(ticketAdapter);
        ticketsRecyclerView.setNestedScrollingEnabled(true);
        ticketsRecyclerView.setHasFixedSize(true);

        // Making the first item non-checkable keeps it from showing as selected on this screen. A
        // tapped item is made checkable first so that it can show as chosen.
        bottomNavigationView.getMenu().getItem(0).setCheckable(false);

        bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
            menuItem.setCheckable(true);

            // After a 300 ms delay, the chosen item id is stored in session.navItemId and two
            // session click flags are cleared. MainActivity is then started with
            // FLAG_ACTIVITY_CLEAR_TOP and this screen finishes.
            bottomNavigationView.postDelayed(() -> {
                session.navItemId = menuItem.getItemId();
                Intent intent = new Intent(BusPaymentResultActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                session.isLoginClick = false;
                session.isClickedSettings = false;
                startActivity(intent);
                finish();
            }, 300);

            return true;
        });

        // Runs on each emission of the saved-passenger list. The first emission follows
        // loadTordeLin, called either at the end of setup for a logged-in user or from the login
        // listener for a guest.
        upsellViewModel.tordeLin.observe(this, tordeLin -> {
            this.passengers = tordeLin;
            // Nothing can be matched without tickets. An empty saved list still lets a passenger
            // kept from the login flow be created.
            if (passengers == null || ticketAdapter.items == null || ticketAdapter.items.isEmpty()) {
                return;
            }
            // Flags the tickets whose passenger is already saved, so the adapter can show them
            // that way.
            markTordeLin(ticketAdapter.items, this.passengers);
            ticketAdapter.notifyDataSetChanged();


            // Uses the same name match as markTordeLin. savedPassenger is never cleared, so every
            // later emission of the list repeats this check.
            if (savedPassenger != null) {
                String name = savedPassenger.name;
                boolean shouldAddPassenger = true;
                for (Passenger passenger : passengers) {
                    Locale locale = new Locale("tr", "TR");
                    String passengerName = passenger.firstName + " " + passenger.lastName;
                    if (passengerName.toLowerCase(locale).trim().equals(name.toLowerCase(locale))
                            && name.toUpperCase(locale).equals(passengerName.toUpperCase(locale).trim())) {
                        shouldAddPassenger = false;
                        break;
                    }
                }
                if (shouldAddPassenger) {
                    // Built the same way as in the logged-in save path, and hesCode is copied as
                    // well.
                    Passenger passengers = new Passenger();
                    passengers.firstName = DateFormatter.getNamePart(savedPassenger.name, true);
                    passengers.lastName = DateFormatter.getNamePart(savedPassenger.name, false);
                    passengers.govId = savedPassenger.govId;
                    passengers.passportNo = savedPassenger.passportNo;
                    passengers.nationality = savedPassenger.nationality;
                    passengers.gender = savedPassenger.gender;
                    passengers.hesCode = savedPassenger.hesCode;

                    upsellViewModel.createPassenger(passengers);
                }
            }

        });



        // A voucher in the session switches the price block to show the original, discount and
        // discounted amounts, with the original amount struck through.
        VoucherModel voucherResponse = session.voucherResponse;
        if (voucherResponse != null) {
            couponContainer.setVisibility(View.VISIBLE);

            // A refundable voucher is shown as an open-ticket coupon. Its description row and
            // divider are hidden, and tapping the info image opens VoucherRefundableDialog.
            if (voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
                if (session.selectedGaldaVik.journey.currency.equals("RON")){
                    voucherDiscountAmount.setText(CurrencyFormatter.formatWithLei(voucherResponse.discountAmount));
                    purchaseTotalPrice.setText(CurrencyFormatter.formatWithLei(voucherResponse.originalPrice));
                    purchaseDiscountedPrice.setText(CurrencyFormatter.formatWithLei(voucherResponse.discountedPrice));
                } else if (session.selectedGaldaVik.journey.currency.equals("BGN")){
                    voucherDiscountAmount.setText(CurrencyFormatter.formatWithCurrencyCode(voucherResponse.discountAmount,session.selectedGaldaVik.journey.currency));
                    purchaseTotalPrice.setText(CurrencyFormatter.formatWithCurrencyCode(voucherResponse.originalPrice,session.selectedGaldaVik.journey.currency));
                    purchaseDiscountedPrice.setText(CurrencyFormatter.formatWithCurrencyCode(voucherResponse.discountedPrice,session.selectedGaldaVik.journey.currency));
                } else if (session.selectedGaldaVik.journey.currency.equals("EUR")){
                    voucherDiscountAmount.setText(CurrencyFormatter.formatEuro(voucherResponse.discountAmount));
                    purchaseTotalPrice.setText(CurrencyFormatter.formatEuro(voucherResponse.originalPrice));
                    purchaseDiscountedPrice.setText(CurrencyFormatter.formatEuro(voucherResponse.discountedPrice));
                } else {
                    PriceTextHelper.setPrice(voucherResponse.discountAmount, voucherDiscountAmount);
                    PriceTextHelper.setPrice(voucherResponse.originalPrice, purchaseTotalPrice);
                    PriceTextHelper.setPrice(voucherResponse.discountedPrice, purchaseDiscountedPrice);
                }




                purchaseTotalPrice.setPaintFlags(purchaseTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                voucherDescriptionContainer.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);

                voucherCouponType.setText(TextFormatter.translate("voucher_coupon_type_open_ticket"));
                // longValue truncates the discount to a whole number for the event value, so a
                // discount of 12.75 is sent as 12. A null discount would throw here.
                trackCategorizedTimedEvent("PaymentSuccessBus", "Voucher",
                        "Open Ticket", session.voucherResponse.discountAmount.longValue());
                voucherDescriptionImg.setOnClickListener(v -> {
                    VoucherRefundableDialog voucherRefundableDialog = new VoucherRefundableDialog(this);
                    voucherRefundableDialog.setCancelable(false);
                    voucherRefundableDialog.setCanceledOnTouchOutside(false);
                    voucherRefundableDialog.show();
                });

            } else {
                if (session.selectedGaldaVik.journey.currency.equals("RON")){
                    voucherDiscountAmount.setText(CurrencyFormatter.formatWithLei(voucherResponse.discountAmount));
                    purchaseTotalPrice.setText(CurrencyFormatter.formatWithLei(voucherResponse.originalPrice));
                    purchaseDiscountedPrice.setText(CurrencyFormatter.formatWithLei(voucherResponse.discountedPrice));
                } else if (session.selectedGaldaVik.journey.currency.equals("BGN")){
                    voucherDiscountAmount.setText(CurrencyFormatter.formatWithCurrencyCode(voucherResponse.discountAmount,session.selectedGaldaVik.journey.currency));
                    purchaseTotalPrice.setText(CurrencyFormatter.formatWithCurrencyCode(voucherResponse.originalPrice,session.selectedGaldaVik.journey.currency));
                    purchaseDiscountedPrice.setText(CurrencyFormatter.formatWithCurrencyCode(voucherResponse.discountedPrice,session.selectedGaldaVik.journey.currency));
                } else if (session.selectedGaldaVik.journey.currency.equals("EUR")){
                    voucherDiscountAmount.setText(CurrencyFormatter.formatEuro(voucherResponse.discountAmount));
                    purchaseTotalPrice.setText(CurrencyFormatter.formatEuro(voucherResponse.originalPrice));
                    purchaseDiscountedPrice.setText(CurrencyFormatter.formatEuro(voucherResponse.discountedPrice));
                } else {
                    PriceTextHelper.setPrice(voucherResponse.discountAmount, voucherDiscountAmount);
                    PriceTextHelper.setPrice(voucherResponse.originalPrice, purchaseTotalPrice);
                    PriceTextHelper.setPrice(voucherResponse.discountedPrice, purchaseDiscountedPrice);
                }

                purchaseTotalPrice.setPaintFlags(purchaseTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                voucherDescription.setText(voucherResponse.successText);
                // discountAmount is a boxed number and must be non-null for this comparison. A
                // zero amount marks a gift coupon. Only the strike-through is then cleared on the
                // total.
                if (voucherResponse.discountAmount == 0) {
                    // The voucher's header text becomes the event's action label.
                    trackEventWithCategory("PaymentSuccessBus", "Voucher", session.voucherResponse.headerText);
                    voucherCouponType.setText(TextFormatter.translate("voucher_coupon_type_gift"));
                    // ANDing with the inverted flag clears only the strike-through bit and leaves
                    // every other paint flag as it was.
                    purchaseTotalPrice.setPaintFlags(purchaseTotalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    voucherDescriptionImg.setVisibility(View.GONE);

                    // For a gift coupon, the discount slot shows the header text instead of an
                    // amount.
                    voucherDiscountAmount.setText(voucherResponse.headerText);
                    voucherDescription.setText(voucherResponse.successText);
                } else {
                    // Sends the same truncated discount value as the open-ticket event, but with
                    // the voucher header as the action label.
                    trackCategorizedTimedEvent("PaymentSuccessBus", "Voucher",
                            session.voucherResponse.headerText, session.voucherResponse.discountAmount.longValue());
                    voucherCouponType.setText(TextFormatter.translate("voucher_coupon_type_discount"));
                    // For a discount coupon, tapping the info image opens
                    // VoucherNonRefundableDialog.
                    voucherDescriptionImg.setOnClickListener(v -> {
                        VoucherNonRefundableDialog voucherNonRefundableDialog = new VoucherNonRefundableDialog(this);
                        voucherNonRefundableDialog.setCancelable(false);
                        voucherNonRefundableDialog.setCanceledOnTouchOutside(false);
                        voucherNonRefundableDialog.show();
                    });
                }

            }
        }

        // A null created passenger is treated as a failed save: an error alert and the failure
        // event follow. Otherwise a success alert is shown, only the new passenger is matched
        // against the tickets, and the success events are sent a second time.
        upsellViewModel.createdPassenger.observe(this, createdPassenger -> {
            String message = TextFormatter.translate(createdPassenger == null ? "saved_passengers_create_error_message" : "saved_passengers_create_success_message");
            AlertType alertType = createdPassenger == null ? AlertType.ERROR : AlertType.SUCCESS;
            String title = TextFormatter.translate("saved_passengers_create_title");
            showAlert(message, alertType, ErrorOrigin.CLIENT, title);

            if (createdPassenger != null) {
                markTordeLin(ticketAdapter.items, Arrays.asList(createdPassenger));
                ticketAdapter.notifyDataSetChanged();
                trackEventWithCategory("Payment Success - Bus", "Membership", "Store Passenger Succeeded");
                Bundle bundle = new Bundle();
                bundle.putString("label", "store_passenger_succeeded");
                trackEventWithBundle("payment_success_bus_membership", bundle);
            } else {
                logStorePassengerFailed();
            }
        });

        // A thrown error only logs the failure event; no alert is shown for it.
        upsellViewModel.createdPassengerError.observe(this, throwable -> logStorePassengerFailed());



        // Guests skip this. For them, loadTordeLin and updateTickets run from the login
        // listener after they log in.
        if (session.isLogin) {
            // The saved-passenger list is loaded and the session tickets refreshed only for users
            // who are already logged in.
            upsellViewModel.loadTordeLin();
            session.updateTickets(true);
        }
        setScreenName("Bus Payment Result");
        // The share and download areas are always made visible on this screen.
        shareTicketCard.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
        download.setVisibility(View.VISIBLE);
        // The funnel_purchase event reports TRY as its currency whatever the journey currency,
        // with getTotalPrice as the value.
        trackEventWithValue("Funnel", "purchase");
        Bundle funnelPurchaseBundle = new Bundle();
        funnelPurchaseBundle.putDouble("value", getTotalPrice());
        funnelPurchaseBundle.putString("currency", "TRY");
        trackEventWithBundle("funnel_purchase", funnelPurchaseBundle);


        // galdaVik is the session's selected journey object, so this overwrites internetPrice on
        // shared session state. The new total sums passenger.price, not finalPrice. Each price is
        // unboxed, so a null price throws here.
        galdaVik.journey.internetPrice = 0.0;

        // Trace: two tickets with prices 100.0 and 50.0 set internetPrice to 150.0, even if their
        // finalPrice values differ.
        for (PurchasedBusTicket item : purchasedTickets) {
            galdaVik.journey.internetPrice += item.passenger.price;
        }

        // isUpsellActive reflects only the insurance flag from the intent, not the VIP support
        // flag.
        galdaVik.isUpsellActive = isTravelInsuranceIncluded;
        galdaVik.orderCode = orderCode;

        // Sends the updated journey together with the session passengers as a purchase event.
        InsiderEventTracker.trackGaldaVik(galdaVik, AnalyticsEventType.PURCHASE, session.busPassengers);




        // In this purchase event, value comes from getTotalPrice, which prefers each finalPrice.
        // The item price is the passenger.price sum just stored in internetPrice, so the two can
        // differ when final prices are set.
        Bundle bundle = new Bundle();
        bundle.putString("transaction_id", orderCode);
        bundle.putString("currency", galdaVik.journey.currency);
        bundle.putDouble("value", getTotalPrice());

        Bundle itemBundle = new Bundle();
        itemBundle.putString("item_name", JoinUtils.joinDistinct(galdaVik.originLocation, galdaVik.destinationLocation, "-"));
        itemBundle.putString("item_category", "Otob\u00fcs");
        itemBundle.putDouble("price", galdaVik.journey.internetPrice);

        Bundle[] bundleArray = new Bundle[]{itemBundle};
        bundle.putParcelableArray("items", bundleArray);

        trackEventWithBundle("purchase", bundle);

        Bundle newBundle = new Bundle();
        // When the journey currency differs from session.currencyReferenceCode, finalPrice is
        // converted with convertToCurrency. Otherwise it is used as it is.
        double amountTRY;
        if (!session.selectedGaldaVik.journey.currency.equals(session.currencyReferenceCode)){
            amountTRY = CurrencyFormatter.convertToCurrency(session.finalPrice,session.selectedGaldaVik.journey.currency);
        }else{
            amountTRY= session.finalPrice;
        }
        double amountIYS;
        // Unless the journey currency is TRY, amountTRY is converted again using the reference
        // code. For TRY journeys, session.finalPrice is used directly.
        if (!session.selectedGaldaVik.journey.currency.equals("TRY")){
            amountIYS = CurrencyFormatter.convertToCurrency(amountTRY,session.currencyReferenceCode);
        } else {
            amountIYS =session.finalPrice;
        }

        String product= JoinUtils.joinDistinct(session.selectedGaldaVik.originLocation, session.selectedGaldaVik.destinationLocation," - ");
        String productBrand = galdaVik.partnerName;
        String originLocation = galdaVik.journey.origin;
        String destinationLocation = galdaVik.journey.destination;
        String departureTime=DateHelper.convertDateFormat(galdaVik.journey.departure,"yyyy-MM-dd'T'HH:mm:ss","yyyyMMdd");
        String departureDate= DateHelper.convertIsoToTime(galdaVik.journey.departure);
        String origin= galdaVik.originLocation;
        String destination = galdaVik.destinationLocation;
        // Falls back to busTypeName when busType is null or empty.
        String categoryOne = TextFormatter.isNullOrEmpty(galdaVik.busType) ? galdaVik.busTypeName : galdaVik.busType;
        // categoryTwo holds the passenger count and is sent as people_count. categoryTwoBus holds
        // selectedSeatsForEvents and is sent as cd_category_2.
        String categoryTwo = String.valueOf(session.busPassengers.size());
        String peopleCount = TextFormatter.getPassengerGenderRatio(session.busPassengers);
        // cd_value combines the session final price and both derived amounts through
        // formatThreeValues. cd_currency joins the journey currency and the reference currency
        // through joinWithDash.
        String value=TextFormatter.formatThreeValues(session.finalPrice,amountTRY,amountIYS);
        String currency = TextFormatter.joinWithDash(session.selectedGaldaVik.journey.currency, session.currencyReferenceCode);
        String categoryTwoBus = session.selectedSeatsForEvents;
        newBundle.putString("transaction_id",orderCode);
        newBundle.putString("product_name",product);
        newBundle.putString("product_brand",productBrand);
        newBundle.putString("origin_location",originLocation);
        newBundle.putString("destination_location",destinationLocation);
        newBundle.putString("date_in",departureTime);
        newBundle.putString("time_in",departureDate);
        newBundle.putString("origin",origin);
        newBundle.putString("destination",destination);
        newBundle.putString("cd_category_1",categoryOne);
        newBundle.putString("cd_category_2",categoryTwoBus);
        newBundle.putString("people_count",categoryTwo);
        newBundle.putString("gender",peopleCount);
        newBundle.putString("cd_value",value);
        newBundle.putString("cd_currency",currency);


        trackEventWithBundle("purchase_bus",newBundle);

        // One catch covers this whole block. A null last-searched location, or any other
        // exception, skips the remaining analytics here but does not stop setup.
        try{
            String departureDay = DateHelper.convertDateFormat(selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
            // The product id joins partner, origin, destination and departure day with hyphens.
            // The name leaves out the day, the category keeps only origin and destination, and the
            // quantity is the ticket count.
            Product products = new Product()
                    .setId(selectedGaldaVik.partnerName + "-" + selectedGaldaVik.originLocation + "-" + selectedGaldaVik.destinationLocation + "-" + departureDay)
                    .setName(selectedGaldaVik.partnerName + "-" + selectedGaldaVik.originLocation + "-" + selectedGaldaVik.destinationLocation)
                    .setCategory(selectedGaldaVik.originLocation + "-" + selectedGaldaVik.destinationLocation)
                    .setBrand(selectedGaldaVik.partnerName)
                    .setPrice(getTotalPrice())
                    .setQuantity(purchasedTickets.size());

            ProductAction productAction = new ProductAction("purchase")
                    .setTransactionId(orderCode)
                    .setTransactionAffiliation("Android-App")
                    .setTransactionRevenue(getTotalPrice());
            HitBuilders.HitBuilder builder = new HitBuilders.ScreenViewBuilder();
            builder.addProduct(products);
            builder.setProductAction(productAction);

            // This second purchase event uses a fixed quantity of "1" and currency "TRY". Origin
            // and destination are sent as the ids of the last searched bus locations, not as
            // names.
            Bundle fbPurchaseSingleOtogarBundle = new Bundle();
            fbPurchaseSingleOtogarBundle.putString("quantity", "1");
            fbPurchaseSingleOtogarBundle.putString("currency", "TRY");
            fbPurchaseSingleOtogarBundle.putString("location", galdaVik.journey.origin);
            fbPurchaseSingleOtogarBundle.putString("start_date", departureDay);
            fbPurchaseSingleOtogarBundle.putString("origin", String.valueOf(session.lastSearchedOriginBusLocation.id));
            fbPurchaseSingleOtogarBundle.putString("destination", String.valueOf(session.lastSearchedDestinationBusLocation.id));
            fbPurchaseSingleOtogarBundle.putString("transaction_id", orderCode);
            fbPurchaseSingleOtogarBundle.putString("number_of_passengers", String.valueOf(session.busPassengers.size()));
            fbPurchaseSingleOtogarBundle.putDouble("value", getTotalPrice());


            trackEventWithBundle("purchase", fbPurchaseSingleOtogarBundle);

        }catch (Exception ex){
            ex.printStackTrace();
        }


        // Asks whether the first ticket's email belongs to a registered user. The answer arrives
        // through isUserResponse, whose observer is attached right after.
        membershipViewModel.isUser(purchasedTickets.get(0).passenger.email);

        // A true answer in a logged-in session logs a logged-in user, and a true answer otherwise
        // logs a registered user. A false answer sends nothing, and a null answer would throw when
        // unboxed.
        membershipViewModel.isUserResponse.observe(this, aBoolean -> {
            if(aBoolean && session.isLogin){
                trackEventWithCategory("Payment Success - Bus", "Membership", "Loggedin User Detected ");
                Bundle bundle1 = new Bundle();
                bundle1.putString("label", "loggedin_user_detected");
                trackEventWithBundle("payment_success_bus_membership", bundle1);
            }else if (aBoolean){
                trackEventWithCategory("Payment Success - Bus", "Membership", "Registered User Detected ");
                Bundle bundle1 = new Bundle();
                bundle1.putString("label", "registered_user_detected");
                trackEventWithBundle("payment_success_bus_membership", bundle1);
            }
        });

        // Announcement settings come from the bus announcement parameter group. Any exception
        // here, such as a null show flag, is logged and leaves the announcement views as the
        // layout set them.
        try {
            String showAnnouncements = session.getParameters(app.config.AppConstants.ANNOUNCEMENT_BUS).parameters
                    .get(app.config.AppConstants.SHOW_ANNNOUNCEMENT);
            String announcementText = session.getParameters(app.config.AppConstants.ANNOUNCEMENT_BUS).parameters
                    .get(app.config.AppConstants.ANNOUNCEMENT_TEXT);
            String announcementUrl = session.getParameters(app.config.AppConstants.ANNOUNCEMENT_BUS).parameters
                    .get(app.config.AppConstants.ANNOUNCEMENT_URL);
            String announcementUrlText = session.getParameters(app.config.AppConstants.ANNOUNCEMENT_BUS).parameters
                    .get(app.config.AppConstants.ANNOUNCEMENT_URL_TEXT);
            // The container is shown only when the flag is exactly "1". Any other value, such as
            // "0" or "true", hides it.
            boolean isAnnouncementShow = showAnnouncements.equals("1") ? true : false;
            annoucementContainer.setVisibility(isAnnouncementShow ? View.VISIBLE : View.GONE);
            textviewAnnouncementDescription.setText(announcementText);
            textviewAnnouncementUrl.setText(announcementUrlText);
            textviewAnnouncementUrl.setPaintFlags(textviewAnnouncementUrl.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
            // Tapping the underlined link text hands the announcement URL to
            // BusPassengerSaveClickListener.
            textviewAnnouncementUrl.setOnClickListener(new BusPassengerSaveClickListener(this,
                    announcementUrl));
        } catch (Exception ex) {
            Log.e("announcementUISettings",ex.getLocalizedMessage());
        }
    }

    /**
     * Resets the popup flag and logs the close under the return-ticket category in both trackers.
     */
    public void closeReturnTicketPopup() {
        isReturnTicketPopupShown = false;
        trackEventWithCategory("Payment Success - Bus", "Return Ticket",
                "Closed pop-up");
        Bundle bundle = new Bundle();
        bundle.putString("label", "closed_pop_up");
        trackEventWithBundle("payment_success_bus_return_ticket", bundle);
    }

    /**
     * Sums one price per ticket: finalPrice when present, otherwise price, otherwise 0. Tickets
     * with finalPrice 120.0, with a null finalPrice and price 80.0, and with both null give 120 +
     * 80 + 0 = 200. Each call walks the list again.
     */
    public final double getTotalPrice() {
        double total = 0;

        for (PurchasedBusTicket purchasedTicket : purchasedTickets) {
            Double finalPrice = purchasedTicket.passenger.finalPrice;

            if (finalPrice == null) {
                finalPrice = purchasedTicket.passenger.price == null ? 0 : purchasedTicket.passenger.price;
            }

            total += finalPrice;
        }

        return total;
    }

    /**
     * Logs the VIP support outcome under one category, using the success or the error action
     * label.
     */
    public final void logVipSupportStatus(boolean success) {
        if (success) {
            trackEventWithCategory("Payment Success - Bus", "VIP Support Insurance",
                    "VIP Support Insurance PurchaseSuccess");
        } else {
            trackEventWithCategory("Payment Success - Bus", "VIP Support Insurance",
                    "VIP Support Insurance PurchaseError");
        }
    }



    /**
     * Sends the insurance failure to both the category tracker and the bundle tracker under the
     * checkout insurance event.
     */
    public final void logInsurancePurchaseFailed(){
        trackEventWithCategory("Bus Checkout","Insurance","Insurance Purchase Failed");
        Bundle bundle = new Bundle();
        bundle.putString("label","insurance_purchase_failed");
        trackEventWithBundle("bus_checkout_insurance",bundle);
    }

    /**
     * Called both when the created passenger is null and when the create call fails with an error.
     */
    public final void logStorePassengerFailed() {
        trackEventWithCategory("Payment Success - Bus", "Membership", "Store Passenger Failed");
        Bundle bundle = new Bundle();
        bundle.putString("label", "store_passenger_failed");
        trackEventWithBundle("payment_success_bus_membership", bundle);
    }

    /**
     * Passing 0 for both animations turns off the transition when this screen goes to the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);

    }

    /**
     * Each call creates and starts its own timer, so calls made close together each send a
     * separate query.
     */
    public void startUpsellPolling() {
        // waits five seconds, then asks once more for the upsell purchase result of the order
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                // do nothing
            }

            public void onFinish() {
                // The query runs on the io scheduler and its result arrives on the main thread,
                // which LiveData.setValue requires. The subscription is added to the view model's
                // disposables, so it ends with them.
                upsellViewModel.disposables.add(
                        upsellViewModel.purchaseUpsellForOrderUseCase.buildUseCaseSingle(orderCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> upsellViewModel.upsellPurchase.setValue((java.util.List) response), error -> upsellViewModel.handleUpsellError((Throwable) error))
                );

            }
        }.start();
    }

    /**
     * Sends the given status both as the action of a category event and as the label of a bundle
     * event. Callers pass the response state on success and a fixed code on failure.
     */
    public final void logHepstarStatus(String status) {
        trackEventWithCategory("Payment Success - Bus", "Hepstar", status);
        Bundle bundle = new Bundle();
        bundle.putString("label", status);
        trackEventWithBundle("payment_success_bus_hepstar", bundle);
    }

    /**
     * Hands the PNR to the clipboard helper together with the translated PNR label.
     */
    public void copyPnr(String pnr) {
        DisplayHelper.copyToClipboard(this, pnr, TextFormatter.translate("payment_result_ticket_pnr_label"));
    }


    /**
     * Prepares a return search: origin and destination are swapped in the session, so a last
     * search from A to B becomes B to A. The picked date is stored as a clone, so the session does
     * not share the picker's Calendar instance.
     */
    @Override
    public void onDateSelected(Calendar calendar, String s) {
        BusLocation temp = session.lastSearchedOriginBusLocation;
        session.lastSearchedOriginBusLocation = session.lastSearchedDestinationBusLocation;
        session.lastSearchedDestinationBusLocation = temp;

        session.lastSearchedGaldaVikDate = (Calendar) calendar.clone();
        trackEventWithCategory("Payment Success - Bus", "Return Ticket",
                "Selected a Date");

        Bundle bundle = new Bundle();
        bundle.putString("label", "selected_a_date");
        trackEventWithBundle("payment_success_bus_return_ticket", bundle);
        // After one second, RalriBexActivity opens with session.isReturn set and the click flags
        // cleared, and this screen finishes.
        CountDownTimer mCountDownTimer = new CountDownTimer(1000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent intent = new Intent(BusPaymentResultActivity.this, RalriBexActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                session.isReturn = true;
                session.isLoginClick = false;
                session.isClickedSettings = false;

                startActivity(intent);
                finish();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * The content goes under WEB_VIEW_URL when isWebViewTypeUrl is true and under WEB_VIEW_SOURCE
     * otherwise. The dialog is shown full screen through the given activity's fragment manager.
     */
    public static void openWebViewDialog(BusPaymentResultActivity activity,
                                   String webViewSource,
                                   boolean isWebViewTypeUrl) {
        WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(isWebViewTypeUrl
                        ? AppConstants.WEB_VIEW_URL : AppConstants.WEB_VIEW_SOURCE,
                webViewSource);
        webViewDialogFragment.isFullScreen = true;
        webViewDialogFragment.setArguments(bundle);
        webViewDialogFragment.show(activity.getSupportFragmentManager(),
                webViewDialogFragment.getTag());
    }

    public void markTordeLin(List<BusPurchasedTicketItem> items,
                                    List<Passenger> passengers) {
        for (BusPurchasedTicketItem item : items) {
            item.size = items.size();
            for (Passenger passenger : passengers) {
                String passengerName = item.busTicket.passenger.name;
                Locale locale = new Locale("tr", "TR");
                String fullName = passenger.firstName + " " + passenger.lastName;

                if (fullName.toLowerCase(locale).trim().equals(passengerName.toLowerCase(locale))
                        && passengerName.toUpperCase(locale).equals(fullName.toUpperCase(locale).trim())) {
                    item.isPassengerAlreadySaved = true;
                    break;
                }
            }
        }

    }

}
