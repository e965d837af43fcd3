/*
 * Shows a cancellation-insurance offer on the bus or flight payment screen and keeps one checkbox
 * in step with subjects owned by the host activity. onAttach copies the host's view model and
 * subjects into fields. loadData then fills the texts, totals the offer's prices, shows a price
 * for the bus passenger count, subscribes to the host signals and installs the checkbox listener.
 * Each checkbox change sends the selected total, or 0, to updateUpsellPriceSignal and logs
 * analytics; for bus hosts it also updates the insurance state and sorts session.busPassengers by
 * seat. Every subscription goes into the inherited disposables, and onDetach drops most host
 * references.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import io.reactivex.subjects.BehaviorSubject;
import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.TypeValueModel;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AppConstants;
import bus.payment.masterpass.InsuranceState;
import app.bus.purchase.BusPurchaseViewModel;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TravelInsuranceFragment extends CytavexRegularFragment {


    public static String UPSELL_PARTNER_CODE_HEPSTAR = "Hepstar";
    /**
     * These host-owned objects are copied in onAttach. A bus host fills all of them; a flight host
     * fills only the view model and the visibility, price and response subjects, so the rest stay
     * null for flights.
     */
    public BusPurchaseViewModel busPaymentViewModel;
    public FlightPurchaseViewModel flightPaymentViewModel;
    /**
     * This is the same list object as session.busPassengers, not a copy, so sorting it reorders
     * the session list.
     */
    public List<Passenger> sortedPassengers;
    public BehaviorSubject<Boolean> upsellVisibilitySignal;
    public TravelInsurancePolicyDetailDialogFragment dialogFragment;
    public BehaviorSubject<Double> updateUpsellPriceSignal;
    public BehaviorSubject<Boolean> upsellResponseSuccessSignal;
    public BehaviorSubject<Boolean> upsellCheckBoxSignal;
    public boolean isUpsellForBus;
    public InsuranceState insuranceManager;
    /**
     * Holds every passenger price plus the offer's additional price, built in loadData; it is null
     * until an offer has been loaded.
     */
    public Double insuranceTotalPrice;
    public String insuranceCode;
    public String insurancePartnerCode;
    /**
     * Taken from the first passenger price only; the shown price multiplies it by the bus
     * passenger count.
     */
    public Double insurancePricePerPerson;
    public boolean isUpsellResponseExist;
    public boolean symbolOnRight;
    public BehaviorSubject<Boolean> upsellCheckSignal;
    public BehaviorSubject<Boolean> upsellCheckBoxSecondSignal;
    public BehaviorSubject<Boolean> upsellHepstarResponseSuccessSignal;
    /**
     * Set from upsellCheckBoxSecondSignal; while it is true, a check is not echoed back on
     * upsellCheckBoxSignal.
     */
    public boolean paymentInsuranceValue;
    public UpsellOffer upsellOffer;

    @BindView(R.id.travel_insurance_title_textView)
    public CytavexTextView headerText;
    @BindView(R.id.travel_insurance_checkBox)
    public CytavexCheckBox insuranceCheckBox;
    @BindView(R.id.travel_insurance_cb_textView)
    public CytavexTextView insuranceCbTextView;
    @BindView(R.id.travel_insurance_detail_textView)
    public CytavexTextView insuranceDetailTextView;
    @BindView(R.id.travel_insurance_price_textView)
    public CytavexTextView priceTextView;
    @BindView(R.id.detailed_information_title_button)
    public CytavexTextView detailInfoText;


    @Override
    public void initialize() {
        // A positive total from an earlier load pre-checks the box; a null or 0 total leaves the
        // box as it is.
        if (insuranceTotalPrice != null && insuranceTotalPrice > 0D)
            insuranceCheckBox.setChecked(true);
        // A BehaviorSubject replays its latest value, so a hidden state that was already emitted
        // unchecks the box right after subscribing. Once loadData has installed the checked-change
        // listener, that uncheck also runs it.
        Disposable disposable = upsellVisibilitySignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isVisible -> {
                    if (!isVisible)
                        insuranceCheckBox.setChecked(false);
                });
        disposables.add(disposable);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_insurance;
    }

    @Override
    public void loadData() {
        symbolOnRight = session.activeLanguage.currenciesSymbolOnRight;
        headerText.setText(TextFormatter.translate("assurance_cancellation_title"));
        insuranceCbTextView.setText(TextFormatter.translate("i_want_cancellation_insurance_label"));
        detailInfoText.setText(TextFormatter.translate("detailed_information_label"));
        insuranceDetailTextView.setText(TextFormatter.translate("assurance_cancellation_content"));
        insuranceDetailTextView.setText(TextFormatter.translate("assurance_cancellation_content"));
        detailInfoText.setText(TextFormatter.translate("detailed_information_label"));
        insuranceCbTextView.setText(TextFormatter.translate("i_want_cancellation_insurance_label"));
        priceTextView.setText(TextFormatter.translate("price_cancellation_insurance_label"));
        // The box starts unchecked on every load; the signals subscribed below may check it again.
        insuranceCheckBox.setChecked(false);

        // Without an offer the texts stay generic, and only the 0 price below is emitted.
        if (upsellOffer != null) {
            // Reset before summing so that a repeated load does not add to an old total.
            insuranceTotalPrice = 0.0;
            dialogFragment = new TravelInsurancePolicyDetailDialogFragment();
            dialogFragment.isFullScreen = true;
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.UPSELL_OFFER_DATA, gson.toJson(upsellOffer.data));
            dialogFragment.setArguments(bundle);
            // passengerPrices must be non-empty, because get(0) throws on an empty list.
            insurancePricePerPerson = upsellOffer.passengerPrices.get(0).value;
            insuranceCode = upsellOffer.code;
            insurancePartnerCode = upsellOffer.partnerCode;
            // Example: passenger prices of 10, 10 and 12 with an additional price of 3 give a
            // total of 35.
            for (TypeValueModel<String, Double> price : upsellOffer.passengerPrices) {
                insuranceTotalPrice += price.value;
            }
            insuranceTotalPrice += upsellOffer.additionalPrice;

            // Example: 12.4 per person with 3 bus passengers gives 37.2; a null passenger list in
            // the session gives 0 and a count of 0.
            double insurancePriceValue = session.busPassengers != null ? insurancePricePerPerson * session.busPassengers.size() : 0;

            int passengerSize = session.busPassengers != null ? session.busPassengers.size() : 0;
            String price;
            // With the symbol on the right, the unrounded 37.2 is used. For SAR and JOD the value
            // is rounded to 37 and the symbol still goes after it. Every other currency is rounded
            // and put after the symbol.
            if (symbolOnRight) {
                price = CurrencyFormatter.formatMaybeRounded(insurancePriceValue, true) + " " + session.currencySymbol;
            } else if (session.currencyReferenceCode.equals("SAR") || session.currencyReferenceCode.equals("JOD")) {
                price = CurrencyFormatter.formatMaybeRounded(Math.round(insurancePriceValue), true) + " " + session.currencySymbol;
            } else {
                price = session.currencySymbol + " " + CurrencyFormatter.formatMaybeRounded(Math.round(insurancePriceValue), true);
            }

            // The translated template takes the price and then the passenger count. U+200E, the
            // left-to-right mark, keeps the count in left-to-right order inside right-to-left
            // text.
            priceTextView.setText(String.format(TextFormatter.translate("price_cancellation_insurance_label"), price, "\u200E" + passengerSize));

            session.busUpsellOffer = upsellOffer;
            // Reports a loaded offer to the host after storing it in session.busUpsellOffer.
            upsellResponseSuccessSignal.onNext(true);
        }
        // Emitted on every load, with or without an offer, so the host starts with no insurance
        // charge.
        updateUpsellPriceSignal.onNext(0.0);

        // Null for flight hosts, which never set this subject; its replayed latest value is
        // applied at once.
        if (upsellCheckSignal != null) {
            Disposable disposableCheck = upsellCheckSignal.observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> {
                insuranceCheckBox.setChecked(checked);
            });
            disposables.add(disposableCheck);
        }

        if (upsellCheckBoxSecondSignal != null) {
            // paymentInsuranceValue is set before setChecked so that the listener sees it. If it
            // is true, the listener does not echo the check to upsellCheckBoxSignal. If it is
            // false, the listener clears it again and forwards the uncheck.
            Disposable disposableSecond = upsellCheckBoxSecondSignal.observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> {
                paymentInsuranceValue = checked;
                if (checked)
                    insuranceCheckBox.setChecked(true);
                else
                    insuranceCheckBox.setChecked(false);
            });
            disposables.add(disposableSecond);
        }

        insuranceCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // An uncheck sends 0, and so does a check made before any offer has set the total.
            updateUpsellPriceSignal.onNext((isChecked && insuranceTotalPrice != null) ? insuranceTotalPrice : 0D);

            String event = isChecked ? "Insurance Box Checked" : "Insurance Box Unchecked";
            String screenName = isUpsellForBus ? "Bus Checkout" : "Flight Checkout";
            analyticsInterface.trackEventWithCategory(screenName, "Insurance", event);
            Bundle bundle = new Bundle();
            String label = isChecked ? "insurance_box_checked" : "insurance_box_unchecked";
            String name = isUpsellForBus ? "bus_checkout_insurance" : "flight_checkout_insurance";
            bundle.putString("label", label);
            analyticsInterface.trackEventWithBundle(name, bundle);

            // An uncheck always clears the flag, so the next user check is forwarded again.
            if (!isChecked){paymentInsuranceValue = false ;
    }

            // Flight hosts leave upsellCheckBoxSignal null, so nothing is forwarded for them.
            if (!paymentInsuranceValue && upsellCheckBoxSignal != null){
                upsellCheckBoxSignal.onNext(isChecked);
            }
                if (isChecked) {
                    // A flight check only emits the price; insuranceManager is used here only for
                    // bus hosts, where onAttach set it.
                    if (isUpsellForBus) {
                        insuranceManager.isInsuranceCheck.accept(true);
                        analyticsInterface.trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Selected");
                        sortedPassengers = session.busPassengers;
                        // Sorts the session's passenger list in place by seat.
                        Collections.sort(sortedPassengers, (o1, o2) -> o1.seat.compareTo(o2.seat));
                    }
                } else {
                    // insuranceManager is null for flight hosts, hence the check. The deselect
                    // event is logged under the bus category for both kinds of host.
                    if (insuranceManager != null) insuranceManager.isInsuranceCheck.accept(false);
                    analyticsInterface.trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Deselected");
                    // Repeats the 0 already sent at the top of the listener.
                    updateUpsellPriceSignal.onNext(0.0);
                }
        });



        // Re-sorts bus passengers by seat each time this session stream emits, so the list stays
        // in seat order after it changes.
        Disposable disposableGovId = session.listenBusPassengerGovIdHandler().subscribe(aBoolean -> {
            if (isUpsellForBus) {
                sortedPassengers = session.busPassengers;
                Collections.sort(sortedPassengers, (o1, o2) -> o1.seat.compareTo(o2.seat));
            }
        });
        disposables.add(disposableGovId);

        detailInfoText.setOnClickListener(v -> {
            // isVisible stops a dialog from being shown while the fragment is hidden or not
            // attached. The new dialog gets no arguments and is not full screen.
            if (isVisible()) {
                analyticsInterface.trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Policy Viewed");
                TravelInsurancePolicyDetailDialogFragment fragment = new TravelInsurancePolicyDetailDialogFragment();
                fragment.isFullScreen = false;
                fragment.show(getActivity().getSupportFragmentManager(), fragment.getTag());
            }
        });

        insuranceCbTextView.setOnClickListener(v -> {
            // Tapping the label toggles the box, which runs the same listener as tapping the box
            // itself.
            if (isVisible()) insuranceCheckBox.setChecked(!insuranceCheckBox.isChecked());
        });
    }

    public String getInsuranceKey() {
        // Both parts come from the offer in loadData; before an offer is loaded, string
        // concatenation gives "null:null".
        return insurancePartnerCode + ":" + insuranceCode;
    }

    public boolean isInsuranceChecked() {
        return insuranceCheckBox.isChecked();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than BusPaymentActivity is cast to FlightPaymentActivity, so a different
        // activity throws ClassCastException here.
        if (context instanceof BusPaymentActivity) {
            isUpsellForBus = true;
            BusPaymentActivity busPaymentActivity = (BusPaymentActivity) context;
            busPaymentViewModel = busPaymentActivity.viewModel;
            upsellVisibilitySignal = busPaymentActivity.upsellVisibilitySignal;
            updateUpsellPriceSignal = busPaymentActivity.updateUpsellPriceSignal;
            upsellResponseSuccessSignal = busPaymentActivity.upsellResponseSuccessSignal;
            upsellCheckBoxSignal = busPaymentActivity.upsellCheckBoxSignal;
            upsellCheckSignal = busPaymentActivity.upsellCheckSignal;
            upsellCheckBoxSecondSignal = busPaymentActivity.upsellCheckBoxSecondSignal;
            insuranceManager = busPaymentActivity.insuranceManager;
        } else {
            isUpsellForBus = false;
            FlightPaymentActivity flightPaymentActivity = (FlightPaymentActivity) context;
            flightPaymentViewModel = flightPaymentActivity.viewModel;
            upsellVisibilitySignal = flightPaymentActivity.upsellVisibilitySignal;
            updateUpsellPriceSignal = flightPaymentActivity.updateUpsellPriceSignal;
            upsellResponseSuccessSignal = flightPaymentActivity.upsellResponseSuccessSignal;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host's view models and subjects so that the fragment holds none of these
        // activity-owned objects after detach.
        busPaymentViewModel = null;
        flightPaymentViewModel = null;
        upsellVisibilitySignal = null;
        dialogFragment = null;
        updateUpsellPriceSignal = null;
        upsellResponseSuccessSignal = null;
        upsellCheckBoxSignal = null;
        insuranceManager = null;
    }

}
