package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.ExtraBaggageModel;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.model.FlightPurchaseResponse;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.custom.ExtraBaggageLayout;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PriorityVipSupportFragment;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.useinsider.insider.Insider;

import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import app.analytics.JoinUtils;
import app.analytics.RangeListener;
import app.bus.purchase.PaymentViewModelFactory;
import app.common.AppConstants;
import app.model.order.OrderDetails;
import app.util.CurrencyFormatter;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.ScrollHelper;
import app.util.TextFormatter;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FlightPaymentActivity extends FlightPaymentAbstractActivity implements RangeListener {

    @BindView(R.id.flight_journey_voucher_code_text)
    public CytavexEditText flightJourneyVoucherCodeText;
    @BindView(R.id.currency_warning_textView)
    public CytavexTextView currencyWarningTextView;
    @BindView(R.id.payment_options_layout)
    public FrameLayout paymentOptionsLayout;
    @BindView(R.id.passenger_info_layout)
    public FrameLayout passengerInfoLayout;
    @BindView(R.id.contact_info_root_layout)
    public MaterialCardView contactInfoLayout;
    @BindView(R.id.purchase_price_textView)
    public CytavexTextView purchasePriceTextView;
    @BindView(R.id.root_scrollView)
    public NestedScrollView rootScrollView;
    @BindView(R.id.travel_insurance_layout)
    public FrameLayout travelInsuranceLayout;
    @BindView(R.id.muttas_travel_layout)
    public FrameLayout muttasTravelLayout;
    @BindView(R.id.vip_support_layout)
    public FrameLayout vipSupportLayout;
    @BindView(R.id.extraBaggageLayout)
    public ExtraBaggageLayout extraBaggageLayout;
    public PriorityVipSupportFragment priorityVipSupportFragment;
    @Inject
    public PaymentViewModelFactory viewModelFactory7;
    // region Class Variables
    public double installmentPrice;
    public double purchaseTotalPrice;
    public FlightJourney flightJourney;
    public BrandedFare outboundBrandedFare;
    public BrandedFare returnBrandedFare;
    public String purchasePriceText;
    public boolean checkoutPaymentInformation;
    public String currencyCode;
    public double ticketDraftFinalPrice;
    public double upsellPrice;
    public double muttasUpsellPrice;
    public double vipSupportPrice;

    public FlightPaymentOptionsFragment paymentOptionsFragment;
    // endregion

    //region Methods

    public void refreshPurchasePrice(boolean isInit) {
        // Base amount only. It decides whether the extras below are added at all.
        purchaseTotalPrice = ticketDraftFinalPrice + installmentPrice;

        List<ExtraBaggageModel> list = this.extraBaggageLayout.getDataList();
        // Each model adds its outbound and return checked-baggage and cabin-baggage prices. A null
        // or empty list leaves this at 0.
        double extraBaggagePrice=0.0;
        if (list != null && !list.isEmpty()) {
            for (ExtraBaggageModel model : list) {
                extraBaggagePrice= (extraBaggagePrice+ model.selectedBaggagePrice + model.selectedReturnBaggagePrice + model.selectedCabinBaggagePrice + model.selectedReturnCabinBaggagePrice);
            }
        }
        if (purchaseTotalPrice > 0) {
            // Upsells, insurance, VIP support and baggage are added only when the draft price plus
            // installment is above zero. With draft 0 and installment 0 the total stays 0 even if
            // baggage is picked, and the zero branch below then disables payment. Example: 100 + 5
            // + 20 upsell + 10 muttas + 15 VIP + 30 baggage = 180.
            purchaseTotalPrice = ticketDraftFinalPrice + upsellPrice + installmentPrice + muttasUpsellPrice + vipSupportPrice+extraBaggagePrice;

        }
        purchasePriceText = CurrencyFormatter.formatCurrency(purchaseTotalPrice);

        //for currency warning
        if (!checkoutPaymentInformation) {
            currencyWarningTextView.setVisibility(View.GONE);
        } else {
            // The warning applies only when paying in TRY for a journey priced in another
            // currency. currencyCode and flightJourney.currency must be non-null here whenever
            // checkoutPaymentInformation is true.
            if (currencyCode.equals("TRY") && !flightJourney.currency.equals("TRY")) {
                currencyWarningTextView.setVisibility(View.VISIBLE);
                switch (flightJourney.currency) {
                    case "EUR":

                        // The second amount is draft + upsell + installment in the journey
                        // currency. It leaves out muttas, VIP and baggage, so it can be lower than
                        // purchasePriceText.
                        currencyWarningTextView.setText(String.format(TextFormatter.translate("payment_currency_pos_warning_text"), purchasePriceText, CurrencyFormatter.formatPrice(ticketDraftFinalPrice + upsellPrice + installmentPrice, "EUR", 2)));
                        break;
                    case "RON":
                        // RON is passed to the formatter as the "lei" label, not as an ISO code.
                        currencyWarningTextView.setText(String.format(TextFormatter.translate("payment_currency_pos_warning_text"), purchasePriceText, CurrencyFormatter.formatPrice(ticketDraftFinalPrice + upsellPrice + installmentPrice, "lei", 2)));

                        break;
                    case "TRY":
                    case "TL":
                        currencyWarningTextView.setText(String.format(TextFormatter.translate("payment_currency_pos_warning_text"), purchasePriceText, CurrencyFormatter.formatPrice(ticketDraftFinalPrice + upsellPrice + installmentPrice, "TL", 2)));

                        break;
                    default:

                        break;
                }

            } else {
                currencyWarningTextView.setVisibility(View.GONE);
            }
        }
        purchasePriceTextView.setText(purchasePriceText);

        // Exact zero check on a double. Only a total that stayed exactly 0 above disables payment
        // options and hides the add-on sections.
        if (purchaseTotalPrice == 0) {
            paymentOptionsLayout.setClickable(false);
            paymentOptionsLayout.setFocusable(false);
            // The fragment's disabled overlay is changed only on the first call, so
            // paymentOptionsFragment must already exist when isInit is true.
            if (isInit) paymentOptionsFragment.setDisabledVisibility(View.VISIBLE);
            travelInsuranceLayout.setVisibility(View.GONE);
            vipSupportLayout.setVisibility(View.GONE);
            // muttasTravelLayout is hidden for a zero total and never shown again in the non-zero
            // branch.
            muttasTravelLayout.setVisibility(View.GONE);
        } else {
            paymentOptionsLayout.setClickable(true);
            paymentOptionsLayout.setFocusable(true);
            if (isInit) paymentOptionsFragment.setDisabledVisibility(View.GONE);

            // With a Masterpass card selected, insurance and VIP support stay hidden even for a
            // non-zero total.
            if (session.selectedMasterpassCard != null) {
                travelInsuranceLayout.setVisibility(View.GONE);
                vipSupportLayout.setVisibility(View.GONE);
            } else {
                travelInsuranceLayout.setVisibility(View.VISIBLE);
                vipSupportLayout.setVisibility(View.VISIBLE);
            }
            // The voucher field is made visible here but never hidden in this method.
            flightJourneyVoucherCodeText.setVisibility(View.VISIBLE);

        }
    }

    public final void showWebViewDialog(String textOrLink, boolean isURL) {
        WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();

        Bundle args = new Bundle();
        // isURL picks the argument key, so the same string is read either as a URL or as raw page
        // source.
        args.putString(isURL ? AppConstants.WEB_VIEW_URL : AppConstants.WEB_VIEW_SOURCE, textOrLink);
        webViewDialogFragment.isFullScreen = true;
        webViewDialogFragment.setArguments(args);

        webViewDialogFragment.show(getSupportFragmentManager(), webViewDialogFragment.getTag());
    }

    // Scrolls to the first invalid section; returns true when contact and passenger info are valid
    public static boolean scrollToInvalidSection(FlightPaymentActivity activity) {
        // Leaves 30dp above the invalid section so its top edge is not flush with the screen.
        int offset = DisplayHelper.dpToPx(activity, 30f); // offset for 30dp

        // Contact info is checked first. Passengers are validated only when contact info passes,
        // so at most one scroll happens per call.
        if (!activity.validateContactInfo()) {
            ScrollHelper.nestedScrollTo(activity.rootScrollView, 0, (int) activity.contactInfoLayout.getY() - offset, true);
            return false;
        } else if (!activity.validatePassengers()) {
            ScrollHelper.nestedScrollTo(activity.rootScrollView, 0, (int) activity.passengerInfoLayout.getY() - offset, true);
            return false;
        }

        return true;
    }

    public void sendPurchaseAnalytics(FlightJourney flightJourney, FlightPurchaseResponse flightPurchaseResponse, AnalyticsEventType purchase) {
        OrderDetails orderDetails = new OrderDetails();
        orderDetails.numberOfPassenger = collectPassengers().size();
        orderDetails.arrivalCity = String.valueOf(session.lastSearchedDestinationFlightLocation.locationName);
        orderDetails.departureCity = String.valueOf(session.lastSearchedOriginFlightLocation.locationName);
        // Uses passengerTotalPrice plus installment only, without upsells or baggage.
        orderDetails.price = passengerTotalPrice + installmentPrice;

        String travelClass = "", returnClass = "";
        // Index 0 is the outbound flight and index 1 the return. A branded fare's name overrides
        // flightJourney.classType for its leg. Any index past 1 also writes returnClass.
        for (int i = 0; i < flightJourney.flights.size(); i++) {
            if (outboundBrandedFare != null && i == 0) travelClass = outboundBrandedFare.brandName;
            else if (returnBrandedFare != null && i == 1)
                returnClass = returnBrandedFare.brandName;
            else {
                if (i == 0) travelClass = flightJourney.classType;
                else returnClass = flightJourney.classType;
            }
        }

        TextUtils.isEmpty(returnClass);
        orderDetails.returnClassName = returnClass;

        orderDetails.travelClass = travelClass;
        orderDetails.posStatus = flightPurchaseResponse.popStatus;
        orderDetails.orderCode = flightPurchaseResponse.orderCode;
        orderDetails.orderStatus = flightPurchaseResponse.orderStatus;

        // Needs at least one flight with at least one segment, or get(0) throws.
        Flight departureFlight = flightJourney.flights.get(0);
        orderDetails.departureFirm = DateFormatter.findAirline(
                departureFlight.segments.get(0).marketingAirline, session.airlines).name;
        orderDetails.departureDateTime = DateHelper.parseDate(
                departureFlight.segments.get(0).route.departure,
                "yyyy-MM-dd'T'HH:mm:ss");

        // More than one flight is treated as a round trip. Return airline and date come from the
        // first segment of the second flight.
        if (flightJourney.flights.size() > 1) { // roundtrip
            Flight returnFlight = flightJourney.flights.get(1);
            orderDetails.returnFirm = DateFormatter.findAirline(
                    returnFlight.segments.get(0).marketingAirline, session.airlines).name;
            orderDetails.isOneWay = false;
            orderDetails.returnDateTime = DateHelper.parseDate(
                    returnFlight.segments.get(0).route.departure,
                    "yyyy-MM-dd'T'HH:mm:ss");
        } else { // one-way
            orderDetails.isOneWay = true;
        }

        orderDetails.isDomestic = isDomesticFlight();
        orderDetails.insuranceBought = isMuttasUpsellSelected();
        // general tracker
        InsiderEventTracker.trackOrder(purchase, orderDetails);
        if (purchase == AnalyticsEventType.FLIGHT_PURCHASE) {
            // User attributes are set only for FLIGHT_PURCHASE. Other event types only go through
            // trackOrder.
            Insider.Instance.getCurrentUser().a("last_flight_bought_departure", session.lastSearchedOriginFlightLocation.locationName);
            Insider.Instance.getCurrentUser().a("last_flight_bought_arrival", session.lastSearchedDestinationFlightLocation.locationName);
            Insider.Instance.getCurrentUser().a("last_flight_bought_isoneway", orderDetails.isOneWay);
            Insider.Instance.getCurrentUser().a("last_flight_bought_isdomestic", orderDetails.isDomestic);
            Insider.Instance.getCurrentUser().a("last_flight_bought_firm_departure", orderDetails.departureFirm);
            Insider.Instance.getCurrentUser().a("last_flight_bought_date_departure", orderDetails.departureDateTime);
            // Return attributes are written only when a return date was parsed, so one-way orders
            // never set them.
            if (orderDetails.returnDateTime != null) {
                Insider.Instance.getCurrentUser().a("last_flight_bought_date_return", orderDetails.returnDateTime);
                Insider.Instance.getCurrentUser().a("last_flight_bought_firm_return", orderDetails.returnFirm);
            }
        }
    }

    /**
     * Builds OrderDetails the same way as sendPurchaseAnalytics, plus airport names and transfer
     * count. It then emits either a GA4 "purchase_flight" bundle or an Insider order with an
     * "add_payment_info_flight" bundle. type must be non-null because equals is called on it.
     */
    public void trackFlightPaymentEvent(FlightJourney flightJourney, AnalyticsEventType type) {
        OrderDetails orderDetails = new OrderDetails();
        orderDetails.numberOfPassenger = collectPassengers().size();
        orderDetails.arrivalCity = String.valueOf(session.lastSearchedDestinationFlightLocation.locationName);
        orderDetails.departureCity = String.valueOf(session.lastSearchedOriginFlightLocation.locationName);
        orderDetails.price = passengerTotalPrice + installmentPrice;

        String travelClass = "", returnClass = "";
        for (int i = 0; i < flightJourney.flights.size(); i++) {
            if (outboundBrandedFare != null && i == 0) travelClass = outboundBrandedFare.brandName;
            else if (returnBrandedFare != null && i == 1)
                returnClass = returnBrandedFare.brandName;
            else {
                if (i == 0) travelClass = flightJourney.classType;
                else returnClass = flightJourney.classType;
            }
        }

        TextUtils.isEmpty(returnClass);
        orderDetails.returnClassName = returnClass;

        orderDetails.travelClass = travelClass;

        Flight departureFlight = flightJourney.flights.get(0);
        orderDetails.departureFirm = DateFormatter.findAirline(
                departureFlight.segments.get(0).marketingAirline, session.airlines).name;
        orderDetails.departureDateTime = DateHelper.parseDate(
                departureFlight.segments.get(0).route.departure,
                "yyyy-MM-dd'T'HH:mm:ss");


        // Origin airport comes from the first outbound segment and destination from the last, so
        // connections are skipped.
        orderDetails.originAirportName = DateFormatter.findAirport(departureFlight.segments.get(0).route.origin.code, session.airports).name;
        orderDetails.destinationAirportName = DateFormatter.findAirport(departureFlight.segments.get(departureFlight.segments.size() - 1).route.destination.code, session.airports).name;
        // Segments minus one. Example: 3 segments gives "2".
        orderDetails.transferCount = String.valueOf(departureFlight.segments.size()-1);

        if (flightJourney.flights.size() > 1) { // roundtrip
            Flight returnFlight = flightJourney.flights.get(1);
            // Unlike sendPurchaseAnalytics, the return airline and date here come from the last
            // segment of the return flight.
            orderDetails.returnFirm = DateFormatter.findAirline(
                    returnFlight.segments.get(returnFlight.segments.size() - 1).marketingAirline, session.airlines).name;
            orderDetails.isOneWay = false;
            orderDetails.returnDateTime = DateHelper.parseDate(
                    returnFlight.segments.get(returnFlight.segments.size() - 1).route.departure,
                    "yyyy-MM-dd'T'HH:mm:ss");
        } else { // one-way
            orderDetails.isOneWay = true;
        }

        orderDetails.isDomestic = isDomesticFlight();
        orderDetails.insuranceAdded = isMuttasUpsellSelected();
        // general tracker
        if (type.equals(AnalyticsEventType.FLIGHT_GA4)) {
            // No installment option selected counts as a single payment.
            int installmentCount = getInstallmentOption() != null ? getInstallmentOption().installmentCount : 1;

            PassengerTypeCriteriaModel passengerTypeCriteriaModel = session.passengerTypeCriteria;
            int adultCount = passengerTypeCriteriaModel.getPassengerCount("Adult");
            int studentCount = passengerTypeCriteriaModel.getPassengerCount("Student");
            int childCount = passengerTypeCriteriaModel.getPassengerCount("Child");
            int babyCount = passengerTypeCriteriaModel.getPassengerCount("Infant");
            int oldCount = passengerTypeCriteriaModel.getPassengerCount("Elderly");
            // Format is "price - converted price with 2 decimals - price". Example: price 250.0
            // gives "250.0 - <converted> - 250.0".
            String costValue = orderDetails.price + " - " + CurrencyFormatter.formatFractionDigits(CurrencyFormatter.convertRate(Double.valueOf(orderDetails.price)).doubleValue(), Locale.ENGLISH, 2) + " - " + orderDetails.price;
            int totalPassenger = adultCount + studentCount + childCount + babyCount + oldCount;
            // Example: "TRY - <reference code> - TRY", matching the three parts of cd_value.
            String cdCurrency = "TRY" + " - " + session.currencyReferenceCode + " - " + "TRY";
            String productName = JoinUtils.joinDistinct(orderDetails.departureCity, orderDetails.arrivalCity, "-");
            String productBarnd = JoinUtils.joinDistinct(orderDetails.departureFirm, orderDetails.returnFirm, "-");
            String originLocation = orderDetails.originAirportName;
            String destinationLocation = orderDetails.destinationAirportName;
            String dateIn = DateHelper.formatDate(orderDetails.departureDateTime, "yyyyMMdd");
            String timeIn = DateHelper.formatHourMinute(orderDetails.departureDateTime);
            // Both stay null for one-way trips and are replaced with " " below.
            String dateOut = orderDetails.returnDateTime == null ? null : DateHelper.formatDate(orderDetails.returnDateTime, "yyyyMMdd");
            String timeOut = orderDetails.returnDateTime == null ? null : DateHelper.formatHourMinute(orderDetails.returnDateTime);
            String origin = orderDetails.departureCity;
            String destination = orderDetails.arrivalCity;
            String peopleCount = String.valueOf(orderDetails.numberOfPassenger);
            String category1 = orderDetails.travelClass;
            // A single space stands in for the return class when there is no return date.
            String category2 = orderDetails.returnDateTime != null ? orderDetails.returnClassName : " ";
            String isDomestic = isDomesticFlight() ? "true" : "false";
            String direction = orderDetails.isOneWay ? "One Way" : "Two Way";
            String installment = String.valueOf(installmentCount);
            String transferCount = orderDetails.transferCount;
            String adultCountStr = String.valueOf(adultCount);
            String childCountStr = String.valueOf(childCount);
            String oldCountStr = String.valueOf(oldCount);
            String studentCountStr = String.valueOf(studentCount);
            String babyCountStr = String.valueOf(babyCount);
            String totalPassengerStr = String.valueOf(totalPassenger);
            // One-way events send " " instead of null for the return date and time.
            if(TextUtils.isEmpty(dateOut)){
                dateOut = " ";
                timeOut = " ";
            }
            Bundle bundle = new Bundle();
            bundle.putString("product_name", productName);
            bundle.putString("product_brand", productBarnd);
            bundle.putString("origin_location", originLocation);
            bundle.putString("destination_location", destinationLocation);
            bundle.putString("date_in", dateIn);
            bundle.putString("time_in", timeIn);
            bundle.putString("date_out", dateOut);
            bundle.putString("time_out", timeOut);
            bundle.putString("origin", origin);
            bundle.putString("destination", destination);
            bundle.putString("people_count", peopleCount);
            bundle.putString("cd_category_1", category1);
            bundle.putString("cd_category_2", category2);
            bundle.putString("isDomestic", isDomestic);
            bundle.putString("direction_info", direction);
            bundle.putString("installment_count", installment);
            bundle.putString("cd_value", costValue);
            bundle.putString("cd_currency", cdCurrency);
            bundle.putString("transfer_count", transferCount);
            bundle.putString("adult_count", adultCountStr);
            bundle.putString("child_count", childCountStr);
            bundle.putString("old_count", oldCountStr);
            bundle.putString("student_count", studentCountStr);
            bundle.putString("baby_count", babyCountStr);
            // A second put on "people_count" replaces the value from collectPassengers(). The key
            // ends up holding the sum of the five criteria counts.
            bundle.putString("people_count", totalPassengerStr);
            trackEventWithBundle("purchase_flight", bundle);
        } else {
            InsiderEventTracker.trackOrder(type, orderDetails);
            // Same bundle as the GA4 branch, built after the Insider order is tracked.
            int installmentCount = getInstallmentOption() != null ? getInstallmentOption().installmentCount : 1;
            PassengerTypeCriteriaModel passengerTypeCriteriaModel = session.passengerTypeCriteria;
            int adultCount = passengerTypeCriteriaModel.getPassengerCount("Adult");
            int studentCount = passengerTypeCriteriaModel.getPassengerCount("Student");
            int childCount = passengerTypeCriteriaModel.getPassengerCount("Child");
            int babyCount = passengerTypeCriteriaModel.getPassengerCount("Infant");
            int oldCount = passengerTypeCriteriaModel.getPassengerCount("Elderly");
            String costValue = orderDetails.price + " - " + CurrencyFormatter.formatFractionDigits(CurrencyFormatter.convertRate(Double.valueOf(orderDetails.price)).doubleValue(), Locale.ENGLISH, 2) + " - " + orderDetails.price;
            int totalPassenger = adultCount + studentCount + childCount + babyCount + oldCount;
            String cdCurrency = "TRY" + " - " + session.currencyReferenceCode + " - " + "TRY";
            String productName = JoinUtils.joinDistinct(orderDetails.departureCity, orderDetails.arrivalCity, "-");
            String productBarnd = JoinUtils.joinDistinct(orderDetails.departureFirm, orderDetails.returnFirm, "-");
            String originLocation = orderDetails.originAirportName;
            String destinationLocation = orderDetails.destinationAirportName;
            String dateIn = DateHelper.formatDate(orderDetails.departureDateTime, "yyyyMMdd");
            String timeIn = DateHelper.formatHourMinute(orderDetails.departureDateTime);
            String dateOut = orderDetails.returnDateTime == null ? null : DateHelper.formatDate(orderDetails.returnDateTime, "yyyyMMdd");
            String timeOut = orderDetails.returnDateTime == null ? null : DateHelper.formatHourMinute(orderDetails.returnDateTime);
            String origin = orderDetails.departureCity;
            String destination = orderDetails.arrivalCity;
            String peopleCount = String.valueOf(orderDetails.numberOfPassenger);
            String category1 = orderDetails.travelClass;
            String category2 = orderDetails.returnDateTime != null ? orderDetails.returnClassName : " ";
            String isDomestic = isDomesticFlight() ? "true" : "false";
            String direction = orderDetails.isOneWay ? "One Way" : "Two Way";
            String installment = String.valueOf(installmentCount);
            String transferCount = orderDetails.transferCount;
            String adultCountStr = String.valueOf(adultCount);
            String childCountStr = String.valueOf(childCount);
            String oldCountStr = String.valueOf(oldCount);
            String studentCountStr = String.valueOf(studentCount);
            String babyCountStr = String.valueOf(babyCount);
            String totalPassengerStr = String.valueOf(totalPassenger);
            if(TextUtils.isEmpty(dateOut)){
                dateOut = " ";
                timeOut = " ";
            }
            Bundle bundle = new Bundle();
            bundle.putString("product_name", productName);
            bundle.putString("product_brand", productBarnd);
            bundle.putString("origin_location", originLocation);
            bundle.putString("destination_location", destinationLocation);
            bundle.putString("date_in", dateIn);
            bundle.putString("time_in", timeIn);
            bundle.putString("date_out", dateOut);
            bundle.putString("time_out", timeOut);
            bundle.putString("origin", origin);
            bundle.putString("destination", destination);
            bundle.putString("people_count", peopleCount);
            bundle.putString("cd_category_1", category1);
            bundle.putString("cd_category_2", category2);
            bundle.putString("isDomestic", isDomestic);
            bundle.putString("direction_info", direction);
            bundle.putString("installment_count", installment);
            bundle.putString("cd_value", costValue);
            bundle.putString("cd_currency", cdCurrency);
            bundle.putString("transfer_count", transferCount);
            bundle.putString("adult_count", adultCountStr);
            bundle.putString("child_count", childCountStr);
            bundle.putString("old_count", oldCountStr);
            bundle.putString("student_count", studentCountStr);
            bundle.putString("baby_count", babyCountStr);
            // Overwrites the earlier "people_count" with the criteria-based total, as in the GA4
            // branch.
            bundle.putString("people_count", totalPassengerStr);
            trackEventWithBundle("add_payment_info_flight", bundle);
        }

    }


    // endregion
}
