/*
 * Drives the shared billing-address and price-summary parts of a flight payment screen.
 * observeSession gets the purchase, Masterpass and currency view models, then wires the
 * firm-billing checkbox, the address list adapter and the add and edit links. Each of these opens
 * the billing info fragment and rebuilds billingAddressItems from its result, keeping
 * selectedBillingAddressIndex, the items' isSelected flags and billingInformation in step.
 * buildPassengerItems and buildJourneyItems turn passenger and segment data into list rows, and
 * they leave passengerTotalPrice and haveJourneysPromotion set as side results that callers read
 * afterwards.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AllocatePassenger;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentBillingInfoFragment;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AppConstants;
import app.analytics.MapCallback;
import app.flight.payment.adapter.BillingAddressAdapter;
import app.flight.model.BillingInfoItem;
import app.flight.model.PassengerPriceItem;
import app.flight.model.SegmentItem;
import ticket.action.BrandedFarePresentation;
import app.viewmodel.currency.CurrencyViewModel;
import app.viewmodel.currency.CurrencyViewModelFactory;
import app.masterpass.viewmodel.MasterpassViewModel;
import app.masterpass.viewmodel.MasterpassViewModelFactory;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import flight.purchase.viewmodel.FlightPurchaseViewModelFactory;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Abstract, so concrete payment screens extend it and inherit the billing wiring in observeSession
 * and the row builders.
 */
public abstract class FlightPaymentAbstractActivity extends CytavexActivity {

    // region BIND, INJECT VARIABLES
    @BindView(R.id.billing_to_firm_checkBox)
    public CytavexCheckBox billingToFirmCheckBox;
    @BindView(R.id.billing_to_firm_textView)
    public CytavexTextView billingToFirmTextView;
    @BindView(R.id.journey_billing_address_layout)
    public ConstraintLayout billingAddressLayout;
    @BindView(R.id.journey_billing_address_recyclerView)
    public CytavexRecyclerView billingAddressRecyclerView;
    @BindView(R.id.add_billing_address_textView)
    public CytavexTextView addBillingAddressTextView;
    @BindView(R.id.edit_billing_address_textView)
    public CytavexTextView editBillingAddressTextView;
    @BindView(R.id.bill_info_second_divider)
    public View billInfoSecondDivider;
    @BindView(R.id.outbound_journey_branded_fare_detail_layout)
    public MaterialCardView outboundJourneyBrandedFareDetailLayout;
    @BindView(R.id.return_journey_branded_fare_detail_layout)
    public MaterialCardView returnJourneyBrandedFareDetailLayout;

    /**
     * The three injected factories are passed to ViewModelProviders in observeSession, so they
     * must be injected before that method runs.
     */
    @Inject
    public FlightPurchaseViewModelFactory flightPurchaseViewModelFactory;
    @Inject
    public MasterpassViewModelFactory masterpassViewModelFactory;
    @Inject
    public CurrencyViewModelFactory currencyViewModelFactory;
    // endregion

    public FlightPurchaseViewModel viewModel;
    public MasterpassViewModel masterpassViewModel;
    public CurrencyViewModel currencyViewModel;

    /**
     * Rows shown by billingAddressAdapter; once built, the last row is always the no-address
     * entry, which carries no billing information.
     */
    public List<BillingInfoItem> billingAddressItems;
    public BillingAddressAdapter billingAddressAdapter;
    /**
     * Billing details of the currently selected row; null when the no-address row is selected,
     * which also hides the edit link and second divider.
     */
    public BillingInformation billingInformation;

    /**
     * Set only when the add link's fragment returns a result; nothing here resets it.
     */
    public boolean isNewBillingAddressAdded;

    /**
     * -1 until a list is built; the checkbox, add and logged-in paths all set it to 0 because the
     * new or first entry goes to the front.
     */
    public int selectedBillingAddressIndex = -1;

    /**
     * Written only by buildPassengerItems, so it holds the total from the most recent call.
     */
    public double passengerTotalPrice;

    /**
     * Reset at the start of each buildJourneyItems call, so after building outbound and then
     * return journeys it reflects only the return flight.
     */
    public boolean haveJourneysPromotion;

    //region OVERRIDE METHODS
    @Override
    public void observeSession(Bundle savedInstanceState) {
        // The base class runs first so that session is ready before the isLogin check further
        // down.
        super.observeSession(savedInstanceState);

        // Providers scoped to this activity return the same view model instances after a
        // configuration change instead of creating new ones.
        viewModel = ViewModelProviders.of(this, flightPurchaseViewModelFactory).get(FlightPurchaseViewModel.class);
        observeViewState(viewModel);

        masterpassViewModel = ViewModelProviders.of(this, masterpassViewModelFactory).get(MasterpassViewModel.class);
        observeViewState(masterpassViewModel);

        currencyViewModel = ViewModelProviders.of(this, currencyViewModelFactory).get(CurrencyViewModel.class);
        observeViewState(currencyViewModel);

        // Only checking the box does anything; unchecking, including the programmatic uncheck
        // after a cancel, falls through with no effect.
        billingToFirmCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                // A null bundle opens the fragment empty, for entering a new address.
                showBillingInfoFragment(null, resultData -> {
                    // A null result means the fragment was dismissed without saving, so the box is
                    // reverted to unchecked.
                    if (resultData == null) {
                        billingToFirmCheckBox.setChecked(false);
                        return;
                    }

                    billingInformation = (BillingInformation) resultData.get(AppConstants.BILLING_INFORMATION);

                    // Builds a two-row list: the entered address, pre-selected, then the
                    // no-address entry; index 0 matches the selected row.
                    billingAddressItems = new ArrayList<>();
                    billingAddressItems.add(new BillingInfoItem(billingInformation, true));
                    billingAddressItems.add(new BillingInfoItem(TextFormatter.translate("flight_payment_billing_no_address_label")));

                    selectedBillingAddressIndex = 0;
                    billingAddressAdapter.items = billingAddressItems;
                    billingAddressAdapter.notifyDataSetChanged();

                    // Once a list exists the checkbox and its label are hidden for good and the
                    // address list takes their place.
                    billingToFirmCheckBox.setVisibility(View.GONE);
                    billingToFirmTextView.setVisibility(View.GONE);
                    billingAddressLayout.setVisibility(View.VISIBLE);

                    if (billingInformation == null) {
                        billInfoSecondDivider.setVisibility(View.GONE);
                        editBillingAddressTextView.setVisibility(View.GONE);
                    } else {
                        billInfoSecondDivider.setVisibility(View.VISIBLE);
                        editBillingAddressTextView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // Tapping the label toggles the box, which runs the checked-change listener above.
        billingToFirmTextView.setOnClickListener(view -> billingToFirmCheckBox.setChecked(!billingToFirmCheckBox.isChecked()));

        billingAddressAdapter = new BillingAddressAdapter(this);
        // The old row's flag is cleared before selectedBillingAddressIndex is overwritten; doing
        // it in the other order would leave two rows marked selected.
        billingAddressAdapter.billingAddressSelectionListener = selectedIndex -> {
            ((BillingInfoItem) billingAddressAdapter.getItem(selectedBillingAddressIndex)).isSelected = false;
            selectedBillingAddressIndex = selectedIndex;
            // Picking the no-address row yields null here, which takes the hide branch below.
            billingInformation = billingAddressAdapter.items.get(selectedIndex).billingInformation;
            billingAddressAdapter.notifyDataSetChanged();

            if (billingInformation == null) {
                billInfoSecondDivider.setVisibility(View.GONE);
                editBillingAddressTextView.setVisibility(View.GONE);
            } else {
                billInfoSecondDivider.setVisibility(View.VISIBLE);
                editBillingAddressTextView.setVisibility(View.VISIBLE);
            }
        };

        billingAddressRecyclerView.setAdapter(billingAddressAdapter);

        addBillingAddressTextView.setOnClickListener(view -> showBillingInfoFragment(null, resultData -> {

            // Cancelling leaves the list and selection unchanged.
            if (resultData == null) return;

            billingInformation = (BillingInformation) resultData.get(AppConstants.BILLING_INFORMATION);
            // Unflag the current row, then insert the new address at the front; this shifts every
            // other row down by one, so the selection moves to index 0.
            billingAddressItems.get(selectedBillingAddressIndex).isSelected = false;
            billingAddressItems.add(0, new BillingInfoItem(billingInformation, true));
            selectedBillingAddressIndex = 0;
            billingAddressAdapter.items = billingAddressItems;
            billingAddressAdapter.notifyDataSetChanged();
            isNewBillingAddressAdded = true;

            if (billingInformation == null) {
                billInfoSecondDivider.setVisibility(View.GONE);
                editBillingAddressTextView.setVisibility(View.GONE);
            } else {
                billInfoSecondDivider.setVisibility(View.VISIBLE);
                editBillingAddressTextView.setVisibility(View.VISIBLE);
            }
        }));

        // Sends the selected address as JSON under the same key the fragment returns it under, so
        // the form opens pre-filled.
        editBillingAddressTextView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.BILLING_INFORMATION, toJson(billingInformation));
            showBillingInfoFragment(bundle, resultData -> {
                if (resultData == null) return;

                billingInformation = (BillingInformation) resultData.get(AppConstants.BILLING_INFORMATION);
                // Remove-then-add at the same index replaces the row in place, keeping its
                // position and the selection; e.g. editing row 1 of three leaves the new row at 1.
                billingAddressItems.remove(selectedBillingAddressIndex);
                billingAddressItems.add(selectedBillingAddressIndex, new BillingInfoItem(billingInformation, true));
                billingAddressAdapter.items = billingAddressItems;
                billingAddressAdapter.notifyDataSetChanged();

                if (billingInformation == null) {
                    billInfoSecondDivider.setVisibility(View.GONE);
                    editBillingAddressTextView.setVisibility(View.GONE);
                } else {
                    billInfoSecondDivider.setVisibility(View.VISIBLE);
                    editBillingAddressTextView.setVisibility(View.VISIBLE);
                }
            });
        });

        // Saved addresses are only requested for a logged-in session; guests rely on the checkbox
        // flow.
        if (session.isLogin) {
            // The observer is registered before fetchBillingInformation so the response is
            // delivered to it; a null or empty list leaves the checkbox UI in place.
            viewModel.billingInformationResponse.observe(this, billingInformationList -> {
                if (billingInformationList == null || billingInformationList.isEmpty()) return;

                billingAddressItems = new ArrayList<>();
                for (int i = 0; i < billingInformationList.size(); i++) {
                    // The first saved address becomes both the pre-selected row and the current
                    // billingInformation, matching selectedBillingAddressIndex 0.
                    if (i == 0) {
                        billingInformation = billingInformationList.get(i);
                    }
                    billingAddressItems.add(new BillingInfoItem(billingInformationList.get(i), i == 0));
                }
                billingAddressItems.add(new BillingInfoItem(TextFormatter.translate("flight_payment_billing_no_address_label")));

                selectedBillingAddressIndex = 0;
                billingAddressAdapter.items = billingAddressItems;
                billingAddressAdapter.notifyDataSetChanged();

                billingToFirmCheckBox.setVisibility(View.GONE);
                billingToFirmTextView.setVisibility(View.GONE);
                billingAddressLayout.setVisibility(View.VISIBLE);
            });

            viewModel.fetchBillingInformation();
        }
    }
    // endregion

    // region PUBLIC METHODS

    public List<PassengerPriceItem> buildPassengerItems(List<AllocatePassenger> allocatePassengers) {

        // Reset so repeated calls do not add to a previous total.
        passengerTotalPrice = 0.0;

        List<PassengerPriceItem> items = new ArrayList<>();

        // A flag-only item always leads the list, so an empty passenger list returns just this
        // item and a total of 0.
        items.add(new PassengerPriceItem(true));

        double adultBase = 0;
        double adultTax = 0;
        double adultFee = 0;

        double studentBase = 0;
        double studentTax = 0;
        double studentFee = 0;

        double childBase = 0;
        double childTax = 0;
        double childFee = 0;

        double infantBase = 0;
        double infantTax = 0;
        double infantFee = 0;

        double elderlyBase = 0;
        double elderlyTax = 0;
        double elderlyFee = 0;

        double unknownBase = 0;
        double unknownTax = 0;
        double unknownFee = 0;

        int adultCount = 0;
        int studentCount = 0;
        int childCount = 0;
        int infantCount = 0;
        int elderlyCount = 0;
        int unknownCount = 0;

        // Groups by an exact, case-sensitive match on type; any other value, such as "adult",
        // lands in the unknown group.
        for (AllocatePassenger passenger : allocatePassengers) {
            if (passenger.type.equals("Adult")) {
                adultCount++;
                adultBase += passenger.price.base;
                adultTax += passenger.price.tax;
                adultFee += passenger.price.fee;
            } else if (passenger.type.equals("Student")) {
                studentCount++;
                studentBase += passenger.price.base;
                studentTax += passenger.price.tax;
                studentFee += passenger.price.fee;
            } else if (passenger.type.equals("Child")) {
                childCount++;
                childBase += passenger.price.base;
                childTax += passenger.price.tax;
                childFee += passenger.price.fee;
            } else if (passenger.type.equals("Infant")) {
                infantCount++;
                infantBase += passenger.price.base;
                infantTax += passenger.price.tax;
                infantFee += passenger.price.fee;
            } else if (passenger.type.equals("Elderly")) {
                elderlyCount++;
                elderlyBase += passenger.price.base;
                elderlyTax += passenger.price.tax;
                elderlyFee += passenger.price.fee;
            } else {
                unknownCount++;
                unknownBase += passenger.price.base;
                unknownTax += passenger.price.tax;
                unknownFee += passenger.price.fee;
            }
        }

        // Rows come out in a fixed order (adult, student, child, infant, elderly, unknown), and
        // groups with no passengers get no row. E.g. two adults each priced base 100, tax 20, fee
        // 5 give one row "2 <adult label>" with 200, 40 and 10, and add 250 to
        // passengerTotalPrice.
        if (adultCount > 0) {
            items.add(new PassengerPriceItem(String.format("%d %s", adultCount, TextFormatter.translate("passenger_adult")), CurrencyFormatter.formatCurrency(adultBase), CurrencyFormatter.formatCurrency(adultTax), CurrencyFormatter.formatCurrency(adultFee)));
            passengerTotalPrice += (adultBase + adultTax + adultFee);
        }
        
        if (studentCount > 0) {
            items.add(new PassengerPriceItem(String.format("%d %s", studentCount, TextFormatter.translate("passenger_student")), CurrencyFormatter.formatCurrency(studentBase), CurrencyFormatter.formatCurrency(studentTax), CurrencyFormatter.formatCurrency(studentFee)));
            passengerTotalPrice += (studentBase + studentTax + studentFee);
        }
        
        if (childCount > 0) {
            items.add(new PassengerPriceItem(String.format("%d %s", childCount, TextFormatter.translate("passenger_child")), CurrencyFormatter.formatCurrency(childBase), CurrencyFormatter.formatCurrency(childTax), CurrencyFormatter.formatCurrency(childFee)));
            passengerTotalPrice += (childBase + childTax + childFee);
        }
        
        if (infantCount > 0) {
            items.add(new PassengerPriceItem(String.format("%d %s", infantCount, TextFormatter.translate("passenger_infant")), CurrencyFormatter.formatCurrency(infantBase), CurrencyFormatter.formatCurrency(infantTax), CurrencyFormatter.formatCurrency(infantFee)));
            passengerTotalPrice += (infantBase + infantTax + infantFee);
        }
        
        if (elderlyCount > 0) {
            items.add(new PassengerPriceItem(String.format("%d %s", elderlyCount, TextFormatter.translate("passenger_elderly")), CurrencyFormatter.formatCurrency(elderlyBase), CurrencyFormatter.formatCurrency(elderlyTax), CurrencyFormatter.formatCurrency(elderlyFee)));
            passengerTotalPrice += (elderlyBase + elderlyTax + elderlyFee);
        }

        if (unknownCount > 0) {
            items.add(new PassengerPriceItem(String.format("%d %s", unknownCount, TextFormatter.translate("passenger_unknown")), CurrencyFormatter.formatCurrency(unknownBase), CurrencyFormatter.formatCurrency(unknownTax), CurrencyFormatter.formatCurrency(unknownFee)));
            passengerTotalPrice += (unknownBase + unknownTax + unknownFee);
        }

        return items;
    }

    /**
     * Callers treat a null map in the callback as a cancel and read the result under
     * AppConstants.BILLING_INFORMATION; a fresh fragment is built on every call.
     */
    public void showBillingInfoFragment(Bundle bundle, MapCallback mapCallback) {
        FlightPaymentBillingInfoFragment fragment = new FlightPaymentBillingInfoFragment();
        fragment.isFullScreen = true;
        fragment.setArguments(bundle);
        fragment.resultDataListener = mapCallback;
        // Drop any result left over from a previous run
        Map<String, Object> resultData = fragment.resultData;
        if (resultData != null) {
            resultData.clear();
            fragment.resultData = null;
        }
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    public List<SegmentItem> buildJourneyItems(Flight flightData, boolean isReturn, boolean isRoundTrip, BrandedFare brandedFare) {
        // Reset before the loop so one promo segment anywhere in this flight sets it to true.
        haveJourneysPromotion = false;

        List<SegmentItem> items = new ArrayList<>();
        // Marketing airline of the previous segment; null on the first pass, so the first segment
        // is never marked as the same airline.
        String lastAirline = null;
        for (int i = 0; i < flightData.segments.size(); i++) {

            Segment segment = flightData.segments.get(i);
            if (segment.promo) haveJourneysPromotion = true;

            // The first segment is preceded by a heading row: return or outbound label for a round
            // trip, the outbound-only label otherwise, followed by the segment code and the
            // departure date.
            if (i == 0) {
                String flightLabel = String.format("%s (%s)", TextFormatter.translate(isRoundTrip ? isReturn ? "journey_list_item_return_label" : "journey_list_item_outbound_label" : "journey_list_item_only_outbound_label"), segment.code);
                String flightDateLabel = DateHelper.formatDate(DateHelper.parseDate(segment.route.departure, "yyyy-MM-dd'T'HH:mm:ss"), "dd MMMM EEEE");
                items.add(new SegmentItem(flightLabel, flightDateLabel));
            }

            // Each later segment is preceded by a transfer row measuring from the previous
            // segment's arrival field to this segment's route departure.
            if (i > 0) {
                Date firstDate = DateHelper.parseDate(segment.route.departure, "yyyy-MM-dd'T'HH:mm:ss");
                Date secondDate = DateHelper.parseDate(flightData.segments.get(i - 1).arrival, "yyyy-MM-dd'T'HH:mm:ss");

                long timeDifferenceMilliseconds = firstDate.getTime() - secondDate.getTime();

                StringBuilder timeDiff = new StringBuilder();
                // Each unit is a truncated total, not a remainder. E.g. 1 day 2 h 30 min gives
                // 95400 s, 1590 min, 26 h and 1 day, which prints as 1, 2 and 30 with the
                // translated day, hour and minute symbols.
                long diffSeconds = timeDifferenceMilliseconds / 1000;
                long diffMinutes = diffSeconds / 60;
                long diffHours = diffMinutes / 60;
                long diffDays = diffHours / 24;

                if (diffDays != 0) {
                    timeDiff.append(String.format("%s%s", diffDays, TextFormatter.translate("day_symbol")));
                    timeDiff.append(" ");
                }

                if (diffHours != 0) {

                    // Remove whole days from the hour count; a gap of exactly 24 h 45 min drops to
                    // 0 hours here, so no hour part is printed.
                    if (diffDays != 0) {
                        diffHours = diffHours - (diffDays * 24);
                    }

                    if (diffHours != 0) {
                        timeDiff.append(String.format("%s%s", diffHours, TextFormatter.translate("hour_symbol")));
                        timeDiff.append(" ");
                    }
                }

                if (diffMinutes != 0) {

                    // Keep only the minutes left after whole hours; 1590 % 60 = 30.
                    diffMinutes = diffMinutes % 60;

                    if (diffMinutes != 0) {
                        timeDiff.append(String.format("%s%s", diffMinutes, TextFormatter.translate("minute_symbol")));
                    }
                }

                String diffLabel = timeDiff.toString();
                String text = TextFormatter.translate("flight_payment_flight_transfer_duration_label");
                items.add(new SegmentItem(String.format("%s %s", diffLabel, text)));
            }

            boolean isSameAirline = lastAirline != null && lastAirline.equals(segment.marketingAirline);
            lastAirline = segment.marketingAirline;

            // With a branded fare, a one-segment flight shows name and detail, the last of several
            // segments shows the detail only, and earlier segments get no presentation mode.
            if (brandedFare != null) {
                if (flightData.segments.size() == 1) {
                    items.add(new SegmentItem(segment, isSameAirline, flightData.passengerBaggages, brandedFare, BrandedFarePresentation.NAME_AND_DETAIL));
                } else if (i == flightData.segments.size() - 1) {
                    items.add(new SegmentItem(segment, isSameAirline, flightData.passengerBaggages, brandedFare, BrandedFarePresentation.DETAIL));
                } else {
                    items.add(new SegmentItem(segment, isSameAirline, flightData.passengerBaggages, brandedFare));
                }
            } else {
                items.add(new SegmentItem(segment, isSameAirline, flightData.passengerBaggages));
            }
        }

        return items;
    }
    // endregion
}
