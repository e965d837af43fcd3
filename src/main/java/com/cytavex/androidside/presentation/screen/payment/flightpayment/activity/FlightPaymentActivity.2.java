package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PassengerCount;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.model.UpsellOfferRequestData;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.analytics.JoinUtils;
import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import app.analytics.RangeListener;
import app.flight.payment.adapter.WarningMessagesAdapter;
import app.bus.purchase.PaymentViewModelFactory;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.LocaleContextWrapper;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;
import app.model.order.OrderDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Flight checkout screen. It adds the passenger form, loads upsell offers, sends the
 * begin-checkout analytics events and builds the clickable installment label.
 */
public class FlightPaymentActivity extends FlightPaymentAbstractActivity implements RangeListener {

    public WarningMessagesAdapter passengerInfoPresenter;
    public FlightPaymentPassengerInfoFragment passengerInfoFragment;

    @Inject
    public PaymentViewModelFactory paymentViewModelFactory;

    public boolean isCheckoutTracked;

    public UpsellOffer hepstarUpsellOffer;
    public UpsellOffer vipUpsellOffer;

    public i.a.y.a<Boolean> upsellVisibilitySignal;
    public i.a.y.a<Boolean> upsellResponseSuccessSignal;
    public i.a.y.a<Boolean> vipUpsellResponseSuccessSignal;


    public boolean awaitingMasterpassCheck;
    public Masterpass3DSecureDialog masterpass3DSecureDialog;
    public MasterpassOtpDialog masterpassOtpDialog;
    public String pendingValue;

    public FlightJourney flightJourney;

    public AllocateData allocateData;

    public BrandedFare outboundBrandedFare;
    public BrandedFare returnBrandedFare;

    public double installmentPrice;
    public double purchaseTotalPrice;


    /**
     * The fragment is configured before the transaction is committed, so it already has the flag
     * when its lifecycle starts.
     */
    public void addPassengerInfoFragment() {
        passengerInfoFragment = new FlightPaymentPassengerInfoFragment();
        // A null hasLoyaltyProgram counts as false.
        passengerInfoFragment.isForeignAllowed = allocateData.hasLoyaltyProgram == null ?
                false
                : allocateData.hasLoyaltyProgram.booleanValue();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction
                = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.passenger_info_layout,
                passengerInfoFragment, null);
        fragmentTransaction.commit();
    }


    /**
     * Builds an upsell request from the session's passenger counts and shows any travel insurance
     * or VIP support offer that comes back.
     */
    public final void loadUpsellOffers() {
        String allocationReferenceCode = allocateData.allocation.code;
        List<FlightJourneyPassenger> allocationFlightPassengers = session.flightJourneyPassengers;

        ArrayList<Passenger> passengerList = new ArrayList<>();

        // Each passenger entry is expanded into one Passenger per unit of its value. An entry with
        // value 0 or less adds none.
        for (FlightJourneyPassenger flightJourneyPassenger : allocationFlightPassengers) {
            for (int i = 0; i < flightJourneyPassenger.value; i++) {
                passengerList.add(new Passenger(flightJourneyPassenger.type));
            }
        }

        // Count the passengers of each type for the upsell request
        ArrayList<PassengerCount> passengerCounts = new ArrayList<>();
        int adultCount = 0;
        int infantCount = 0;
        int childCount = 0;
        int studentCount = 0;
        int elderlyCount = 0;
        int veteranCount = 0;
        int handicappedCount = 0;
        // Types are matched ignoring case and sent with fixed casing, so "adult" is counted as
        // "Adult". Types not in this list are dropped from the request.
        for (Passenger passenger : passengerList) {
            if (passenger.type.equalsIgnoreCase("Adult")) {
                adultCount++;
            } else if (passenger.type.equalsIgnoreCase("Infant")) {
                infantCount++;
            } else if (passenger.type.equalsIgnoreCase("Child")) {
                childCount++;
            } else if (passenger.type.equalsIgnoreCase("Student")) {
                studentCount++;
            } else if (passenger.type.equalsIgnoreCase("Elderly")) {
                elderlyCount++;
            } else if (passenger.type.equalsIgnoreCase("Veteran")) {
                veteranCount++;
            } else if (passenger.type.equalsIgnoreCase("Handicapped")) {
                handicappedCount++;
            }
        }
        // Only types with a count above zero are sent, always in this order. For example, 2 adults
        // and 1 child give [Adult 2, Child 1].
        if (adultCount > 0) {
            passengerCounts.add(new PassengerCount("Adult", adultCount));
        }
        if (infantCount > 0) {
            passengerCounts.add(new PassengerCount("Infant", infantCount));
        }
        if (childCount > 0) {
            passengerCounts.add(new PassengerCount("Child", childCount));
        }
        if (studentCount > 0) {
            passengerCounts.add(new PassengerCount("Student", studentCount));
        }
        if (elderlyCount > 0) {
            passengerCounts.add(new PassengerCount("Elderly", elderlyCount));
        }
        if (veteranCount > 0) {
            passengerCounts.add(new PassengerCount("Veteran", veteranCount));
        }
        if (handicappedCount > 0) {
            passengerCounts.add(new PassengerCount("Handicapped", handicappedCount));
        }

        UpsellOfferRequestData upsellOfferRequestData = new UpsellOfferRequestData("Flight", allocationReferenceCode, passengerCounts);
        FlightPurchaseViewModel flightPurchaseViewModel = viewModel;
        // The response is pushed into upsellOffering, which the observer below handles. Errors go
        // to handleError.
        flightPurchaseViewModel.disposables.c(flightPurchaseViewModel.upsellOfferingUseCase.execute(upsellOfferRequestData)
                .b(i.a.x.a.b_3)
                .a(i.a.q.b.a.a())
                .a(flightPurchaseViewModel.upsellOffering::b, throwable -> flightPurchaseViewModel.handleError(throwable)));

        // A null or empty list emits nothing on any signal, including upsellVisibilitySignal.
        viewModel.upsellOffering.a(this, upsellOfferingArrayList -> {
                    if (upsellOfferingArrayList != null && !upsellOfferingArrayList.isEmpty()) {
                        for (UpsellOffer upsellOffer : upsellOfferingArrayList) {
                            String partnerCode = upsellOffer.partnerCode;
                            if (TextFormatter.isNullOrEmpty(partnerCode)) {
                                continue;
                            } else {
                                // Partner codes are matched by substring, ignoring case. If
                                // several offers match the same partner, each is shown and
                                // signalled, but the field keeps the last one.
                                if (TextFormatter.containsIgnoreCase(partnerCode, "Hepstar")) {
                                    hepstarUpsellOffer = upsellOffer;
                                    showTravelInsurance(upsellOffer);
                                    upsellResponseSuccessSignal.a(true);
                                } else if (TextFormatter.containsIgnoreCase(partnerCode, "OBPrioritizedSupportUpsell")) {
                                    vipUpsellOffer = upsellOffer;
                                    showVipSupport(upsellOffer);
                                    vipUpsellResponseSuccessSignal.a(true);
                                }
                            }
                        }
                        // The offer fields are never cleared here, so an offer kept from an
                        // earlier emission still makes the section visible.
                        boolean hasPartner = (hepstarUpsellOffer != null || vipUpsellOffer != null);
                        upsellVisibilitySignal.a(hasPartner);
                    }
                }
        );
    }


    public void trackFunnelCheckout() {
        trackEventWithValue("Funnel", "flightCheckout-1");
        trackEvent("funnel_flight_checkout_1");
    }

    /**
     * Sends begin-checkout events to Firebase and Insider. flights[0] is the outbound leg and
     * flights[1], when present, is the return leg.
     */
    public final void trackBeginCheckout() {
        Bundle bundle = new Bundle();
        bundle.putString("quantity", String.valueOf(flightJourney.flights.size()));
        bundle.putString("currency", flightJourney.currency);
        bundle.putDouble("price", purchaseTotalPrice);
        bundle.putString("origin", String.valueOf(session.lastSearchedOriginFlightLocation.cityID));
        bundle.putString("destination", String.valueOf(session.lastSearchedDestinationFlightLocation.cityID));
        // Counts price entries on the journey, or on the first flight when the journey has none.
        // The count is parsed back to an int below.
        String numberOfPassenger = String.valueOf(flightJourney.passengerPrices != null && !flightJourney.passengerPrices.isEmpty() ? flightJourney.passengerPrices.size() : flightJourney.flights.get(0).passengerPrices.size());
        bundle.putString("number_of_passengers", numberOfPassenger);
        bundle.putString("start_date", DateHelper.convertDateFormat(flightJourney.flights.get(0).segments.get(0).arrival, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));

        if (flightJourney.flights.size() > 1) {
            bundle.putString("end_date", DateHelper.convertDateFormat(flightJourney.flights.get(1).segments.get(0).arrival, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
        }

        String flightNumber = "";

        // Segment codes are joined with "-" inside a flight and flights with ";", e.g. "A1-A2;B1".
        // No ";" is added while the string is still empty.
        for (int i = 0; i < flightJourney.flights.size(); i++) {
            if (!TextUtils.isEmpty(flightNumber)) {
                flightNumber += ";";
            }

            for (int j = 0; j < flightJourney.flights.get(i).segments.size(); j++) {
                if (j == 0) {
                    flightNumber += String.valueOf(flightJourney.flights.get(i).segments.get(j).code);
                } else {
                    flightNumber += "-" + String.valueOf(flightJourney.flights.get(i).segments.get(j).code);
                }
            }
        }

        bundle.putString("flight_number", flightNumber);
        String classType = "";
        String returnClassName = "";

        // A branded fare's brand name replaces the journey class type for its own direction.
        for (int i = 0; i < flightJourney.flights.size(); i++) {
            if (outboundBrandedFare != null && i == 0) {
                classType = outboundBrandedFare.brandName;
            } else if (returnBrandedFare != null && i == 1) {
                returnClassName = returnBrandedFare.brandName;
            } else {
                if (i == 0) {
                    classType = flightJourney.classType;
                } else {
                    returnClassName = flightJourney.classType;
                }

            }
        }
        // Gives "classType;returnClassName" for a round trip, otherwise just classType.
        bundle.putString("travel_class", !TextUtils.isEmpty(returnClassName) ? classType + ";" + returnClassName : classType);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "flight");
        trackEventWithBundle(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
        OrderDetails orderDetails = new OrderDetails();
        orderDetails.numberOfPassenger = Integer.valueOf(numberOfPassenger);
        orderDetails.arrivalCity = String.valueOf(session.lastSearchedDestinationFlightLocation.locationName);
        orderDetails.departureCity = String.valueOf(session.lastSearchedOriginFlightLocation.locationName);
        orderDetails.price = passengerTotalPrice + installmentPrice;
        orderDetails.travelClass = classType;
        orderDetails.returnClassName = returnClassName;
        orderDetails.isDomestic = isDomesticFlight();

        Flight flight = flightJourney.flights.get(0);
        orderDetails.departureFirm = DateFormatter.a(flight.segments.get(0).marketingAirline, session.airlines).name;
        orderDetails.departureDateTime = DateHelper.parseDate(flight.segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
        orderDetails.transferCount = String.valueOf(flight.segments.size() - 1);
        orderDetails.originAirportName = DateFormatter.b(flight.segments.get(0).route.origin.code, session.airports).name;
        orderDetails.destinationAirportName = DateFormatter.b(flight.segments.get(flight.segments.size() - 1).route.destination.code, session.airports).name;

        if (flightJourney.flights.size() > 1) {
            flight = flightJourney.flights.get(1);
            orderDetails.returnFirm = DateFormatter.a(flight.segments.get(flight.segments.size() - 1).marketingAirline, session.airlines).name;
            orderDetails.isOneWay = false;
            orderDetails.returnDateTime = DateHelper.parseDate(flight.segments.get(flight.segments.size() - 1).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
        } else {
            orderDetails.isOneWay = true;
        }


        InsiderEventTracker.trackOrder(AnalyticsEventType.FLIGHT_CHECKOUT_1, orderDetails);
        PassengerTypeCriteriaModel passengerTypeCriteriaModel = session.passengerTypeCriteria;
        int adult = passengerTypeCriteriaModel.getPassengerCount("Adult");
        int student = passengerTypeCriteriaModel.getPassengerCount("Student");
        int child = passengerTypeCriteriaModel.getPassengerCount("Child");
        int baby = passengerTypeCriteriaModel.getPassengerCount("Infant");
        int oldPassenger = passengerTypeCriteriaModel.getPassengerCount("Elderly");

        // This is double division, so zero passengers yields Infinity or NaN rather than an
        // exception. For example, 300 for 2 passengers gives 150.0.
        double cdPrice = orderDetails.price / orderDetails.numberOfPassenger;
        // Three parts joined by " - ": the raw per-passenger price, the converted price with 2
        // fraction digits, and the raw price again.
        String trCurrency = String.valueOf(cdPrice) + " - " + CurrencyFormatter.formatFractionDigits(CurrencyFormatter.convertRate(cdPrice), Locale.ENGLISH, 2) + " - " + String.valueOf(cdPrice);
        // The three currency parts line up with the three parts of trCurrency.
        String cdCurrency = "TRY - " + session.currencyReferenceCode + " - TRY";
        int allTraveller = adult + student + child + baby + oldPassenger;
        Bundle params = new Bundle();
        params.putString("product_name", JoinUtils.joinDistinct(orderDetails.departureCity, orderDetails.arrivalCity, "-"));
        params.putString("product_brand", JoinUtils.joinDistinct(orderDetails.departureFirm, orderDetails.returnFirm, "-"));
        params.putString("origin_location", orderDetails.originAirportName);
        params.putString("destination_location", orderDetails.destinationAirportName);
        params.putString("date_in", DateHelper.formatDate(orderDetails.departureDateTime, "yyyyMMdd"));
        params.putString("time_in", DateHelper.formatHourMinute(orderDetails.departureDateTime));
        params.putString("date_out", orderDetails.returnDateTime == null ? null : DateHelper.formatDate(orderDetails.returnDateTime, "yyyyMMdd"));
        params.putString("time_out", orderDetails.returnDateTime == null ? null : DateHelper.formatHourMinute(orderDetails.returnDateTime));
        params.putString("origin", orderDetails.departureCity);
        params.putString("destination", orderDetails.arrivalCity);
        params.putString("people_count", String.valueOf(orderDetails.numberOfPassenger));
        params.putString("cd_category_1", orderDetails.travelClass);
        // For a one-way trip the return class is sent as a single space.
        params.putString("cd_category_2", orderDetails.returnDateTime != null ? orderDetails.returnClassName : " ");
        params.putString("isDomestic", isDomesticFlight() ? "true" : "false");
        params.putString("direction_info", orderDetails.isOneWay ? "One Way" : "Two Way");
        params.putString("cd_price", trCurrency);
        params.putString("cd_currency", cdCurrency);
        params.putString("transfer_count", orderDetails.transferCount);
        params.putString("adult_count", String.valueOf(adult));
        params.putString("child_count", String.valueOf(child));
        params.putString("old_count", String.valueOf(oldPassenger));
        params.putString("student_count", String.valueOf(student));
        params.putString("baby_count", String.valueOf(baby));
        // Writing the same key again replaces the earlier people_count. The sum from the search
        // criteria is what gets sent.
        params.putString("people_count", String.valueOf(allTraveller));

        // With no return date, date_out and time_out are sent as a single space instead of null.
        if (TextUtils.isEmpty(params.getString("date_out"))) {
            params.putString("date_out", " ");
            params.putString("time_out", " ");
        }
        trackEventWithBundle("begin_checkout_flight", params);

    }

    @BindView(R.id.installment_options_info_imageView)
    public CytavexImageView installmentOptionsImageView;
    @BindView(R.id.installment_options_textView)
    public CytavexTextView installmentOptionsTextView;

    // Taksit görünümü
    public final void setupInstallmentOptions() {
        if (!allocateData.showInstallmentOptions) {
            installmentOptionsImageView.setVisibility(View.GONE);
            installmentOptionsTextView.setVisibility(View.GONE);
        } else {
            installmentOptionsImageView.setVisibility(View.VISIBLE);
            installmentOptionsTextView.setVisibility(View.VISIBLE);
        }

        String text = TextFormatter.translate("flight_payment_installment_options_label");
        // Taken on the raw string before the markers are removed. With two markers, e.g.
        // "span1Seespan1 options", this gives 8, and after removal the link text ends at 8 - 5 =
        // 3. This only holds when exactly one 5-character marker comes before it. If the label has
        // no marker, the end becomes negative and setSpan throws.
        int span1End = text.lastIndexOf("span1");
        // "span1" has no regex metacharacters, so replaceAll removes it literally.
        text = text.replaceAll("span1", "");
        // The span indexes refer to the text after HTML parsing, so markup before the link would
        // shift them.
        SpannableString spannableString1 = new SpannableString(Html.fromHtml(text));
        ClickableSpan installmentOptionsSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                FlightPaymentActivity.showInstallmentOptions(FlightPaymentActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn without an underline, in the dark gray text color.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(FlightPaymentActivity.this, R.color.text_color_dark_gray));
            }
        };
        // The clickable part has a fixed length for some languages, otherwise it ends before the "span1" marker
        if (LocaleContextWrapper.getSelectedLanguage(this).equals("fr"))
            spannableString1.setSpan(installmentOptionsSpan, 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else if (LocaleContextWrapper.getSelectedLanguage(this).equals("pl"))
            spannableString1.setSpan(installmentOptionsSpan, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else if (LocaleContextWrapper.getSelectedLanguage(this).equals("pt") || LocaleContextWrapper.getSelectedLanguage(this).equals("pt"))
            spannableString1.setSpan(installmentOptionsSpan, 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else
            spannableString1.setSpan(installmentOptionsSpan, 0, span1End - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        installmentOptionsTextView.setLinksClickable(true);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod.
        installmentOptionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        installmentOptionsTextView.setText(spannableString1, TextView.BufferType.SPANNABLE);
    }
}
