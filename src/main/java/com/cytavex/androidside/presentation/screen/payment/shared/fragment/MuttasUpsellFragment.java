/*
 * Shows an airport-transfer upsell on the flight payment screen and reports its extra price to the
 * host activity. initialize turns the session's passenger numbers into a request and observes the
 * view model's offer LiveData with handleUpsellOffers, which parses the matching offer's JSON rows
 * into the adapter and emits on the success signal. A subscription on that signal shows or hides
 * the section and installs the row and checkbox listeners, which sum row prices and push the total
 * through the price signal. onAttach must run before initialize, since it supplies the view model
 * and the three shared signals.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.entity.MuttasRepoValue;
import com.cytavex.androidside.domain.entity.MuttasRequestValue;
import com.cytavex.androidside.domain.entity.MuttasStops;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PassengerCount;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.model.UpsellOfferRequestData;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import app.payment.adapter.MuttasTravelAdapter;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

import com.google.gson.internal.Primitives;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MuttasUpsellFragment extends CytavexRegularFragment {

    @BindView(R.id.fragment_muttas_upsell_root_layout)
    public ConstraintLayout muttasUpsellRootLayout;
    @BindView(R.id.muttas_imageView)
    public CytavexImageView muttasImageView;
    @BindView(R.id.muttas_service_request_checkBox)
    public CytavexCheckBox muttasCheckBox;
    @BindView(R.id.muttas_routeLayout)
    public ConstraintLayout muttasRouteChooseLayout;
    @BindView(R.id.muttas_item_recyclerView)
    public CytavexRecyclerView muttasRecyclerView;
    @BindView(R.id.muttas_travel_error_validation_text)
    public CytavexTextView muttasErrorMessage;
    @BindView(R.id.muttas_service_text)
    public CytavexTextView serviceText;
    @BindView(R.id.airport_transfer_service_header)
    public CytavexTextView airportTransferServiceHeader;
    @BindView(R.id.muttas_service_request_text)
    public CytavexTextView muttasServiceRequestText;

    /**
     * Replaced by a new instance for each matching offer, so the row listener has to be set again
     * after every rebuild; the success subscription does that.
     */
    public MuttasTravelAdapter muttasAdapter;
    public FlightPurchaseViewModel flightPaymentViewModel;
    /**
     * One entry per traveller, expanded in initialize and recounted in handleUpsellOffers to get
     * each row's passenger number.
     */
    public List<Passenger> passengerList;
    public int passengerCount;
    public MuttasRepoValue muttasRepoValue;
    public UpsellOffer upsellOffer;
    public Double additionalPrice;
    public boolean isMuttasUpsellResponseExist;
    public List<UpsellOffer> upsellOffers = new ArrayList<>();
    public List<MuttasRepoValue> muttasRepoValues;
    /**
     * Price per adapter row, parallel to muttasRepoValues: handleUpsellOffers adds 0 for each
     * parsed row, and the row listener overwrites the entry at the row's position.
     */
    public List<Double> additionalPrices = new ArrayList<>();
    public UpsellOfferRequestData requestData;
    /**
     * These subjects belong to FlightPaymentActivity and are held only between onAttach and
     * onDetach.
     */
    public BehaviorSubject<Boolean> muttasUpsellVisibilitySignal;

    public BehaviorSubject<Double> muttasUpdateUpsellPriceSignal;
    public BehaviorSubject<Boolean> muttasUpsellResponseSuccessSignal;

    /**
     * Sum of additionalPrices, recomputed from scratch on each row change.
     */
    public double totalAdditionalPrice;
    public JSONArray muttasJsonArray;
    public MuttasStops muttasStops;
    public String name;
    public String description;
    public String code;
    public int  globalPosition = 0;
    public String payment;
    public String partnerCode;
    public String muttasParams;
    public boolean spinnerSelectCheck = false;
    public boolean quantitySpinnerCheck = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_muttas_upsell;
    }

    @Override
    public void initialize() {
        // This local shadows the code field; it carries the allocation code into the request,
        // while the field is later set to a fixed label in handleUpsellOffers.
        String code = ((FlightPaymentActivity) requireActivity()).allocateData.allocation.code;

        List<FlightJourneyPassenger> flightJourneyPassengers = session.flightJourneyPassengers;

        List<Passenger> passengers = new ArrayList<>();

        // Session entries Adult with value 2 and Child with value 1 give [Adult, Adult, Child]; a
        // value of 0 or less adds nothing.
        for (FlightJourneyPassenger x : flightJourneyPassengers) {
            for (int i = 0; i < x.value; i++) {
                passengers.add(new Passenger(x.type));
            }
        }

        this.passengerList = passengers;

        ArrayList<PassengerCount> passengerCounts = new ArrayList<>();
        int adultPassengerCount = 0;
        int childPassengerCount = 0;
        int studentPassengerCount = 0;
        int elderlyPassengerCount = 0;
        int veteranPassengerCount = 0;
        int handicappedPassengerCount = 0;

        // Matching ignores case; a type outside these six stays in passengerList but is counted
        // nowhere, so the request leaves it out.
        for (Passenger pass : passengers) {

            if (pass.type.equalsIgnoreCase("Adult")) {
                adultPassengerCount++;
            } else if (pass.type.equalsIgnoreCase("Child")) {
                childPassengerCount++;
            }else if (pass.type.equalsIgnoreCase("Student")) {
                studentPassengerCount++;
            }else if (pass.type.equalsIgnoreCase("Elderly")) {
                elderlyPassengerCount++;
            }else if (pass.type.equalsIgnoreCase("Veteran")) {
                veteranPassengerCount++;
            }else if (pass.type.equalsIgnoreCase("Handicapped")) {
                handicappedPassengerCount++;
            }
        }

        // Only types with at least one traveller are sent, in this fixed order; the example above
        // yields [Adult 2, Child 1].
        if (adultPassengerCount > 0) {
            passengerCounts.add(new PassengerCount("Adult", adultPassengerCount));
        }
        if (childPassengerCount > 0) {
            passengerCounts.add(new PassengerCount("Child", childPassengerCount));
        }
        if (studentPassengerCount > 0) {
            passengerCounts.add(new PassengerCount("Student", studentPassengerCount));
        }
        if (elderlyPassengerCount > 0) {
            passengerCounts.add(new PassengerCount("Elderly", elderlyPassengerCount));
        }
        if (veteranPassengerCount > 0) {
            passengerCounts.add(new PassengerCount("Veteran", veteranPassengerCount));
        }
        if (handicappedPassengerCount > 0) {
            passengerCounts.add(new PassengerCount("Handicapped", handicappedPassengerCount));
        }

        // The response arrives later on the main thread, and LiveData also hands an already set
        // value to an observer once it becomes active, so either way it reaches
        // handleUpsellOffers.
        requestData = new UpsellOfferRequestData("Flight", code, passengerCounts);
        requestUpsellOffers(requestData);

        // With the fragment as lifecycle owner, offers are delivered only while it is at least
        // started, and the observer is removed when it is destroyed.
        flightPaymentViewModel.muttasUpsellOffering.observe(this, this::handleUpsellOffers);

        // Observed on the main thread because the handler touches views; the subscription is kept
        // in the fragment's disposables.
        Disposable subscribe = muttasUpsellResponseSuccessSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isMuttasExist -> {
                    muttasUpsellVisibilitySignal.onNext(isMuttasExist);

                    // False follows an empty offer list: the box is unchecked and the whole
                    // section hidden.
                    if (!isMuttasExist) {
                        muttasCheckBox.setChecked(false);
                        muttasUpsellRootLayout.setVisibility(View.GONE);
                    } else {
                        muttasUpsellRootLayout.setVisibility(View.VISIBLE);

                        // Row price is unitPrice times ticketCount, e.g. "45.5" with 2 tickets
                        // gives 91.0; a unitPrice that is not numeric makes parseDouble throw
                        // NumberFormatException.
                        muttasAdapter.listener = (value, position) -> {
                            String unitPrice = value.unitPrice;
                            double muttasItemPrice = Double.parseDouble(unitPrice);
                            long ticketCount = value.ticketCount;
                            additionalPrice = muttasItemPrice * ticketCount;

                            //analytics
                            String stopLocation = value.stopLocation;
                            analyticsInterface.trackEventWithCategory("Flight Checkout", "Muttaş Flight Location Choice", stopLocation);
                            long count = value.ticketCount;
                            analyticsInterface.trackTimedEvent("Airport Transfer", " Muttaş Flight Ticket Quantity Changed", count);

                            // set replaces the entry at the row's position; if the list is
                            // shorter, set throws and add inserts the price at that position
                            // instead.
                            try {
                                additionalPrices.set(position, additionalPrice);
                            } catch (Exception e) {
                                additionalPrices.add(position, additionalPrice);
                            }

                            // Reset before summing so the total covers all rows, e.g. [0.0, 91.0,
                            // 30.0] gives 121.0.
                            totalAdditionalPrice = 0;
                            for (int i = 0; i < additionalPrices.size(); i++) {
                                double totalAdditionalPrices = additionalPrices.get(i);
                                totalAdditionalPrice = totalAdditionalPrice + totalAdditionalPrices;
                            }

                            // The total is sent only while the box is checked; a total of 1 or
                            // less, such as every row still at 0, shows the error text but is
                            // still sent.
                            if (muttasCheckBox.isChecked()) {
                                if (totalAdditionalPrice <= 1) {
                                    muttasErrorMessage.setVisibility(View.VISIBLE);
                                    muttasErrorMessage.setText(getString(R.string.muttas_error_text));
                                } else {
                                    muttasErrorMessage.setVisibility(View.GONE);
                                }
                                muttasUpdateUpsellPriceSignal.onNext(totalAdditionalPrice);
                            }
                            globalPosition = position;
                        };


                        // Checking sends the total of all row prices, or 0 before any row has been
                        // priced. Unchecking sends 0, hides the route and error views, and
                        // requests offers again, which rebuilds the rows and prices.
                        muttasCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            double extraPrice = 0;
                            if (isChecked) {
                                for (Double rowPrice : additionalPrices) {
                                    extraPrice = extraPrice + rowPrice;
                                }
                            }

                            muttasUpdateUpsellPriceSignal.onNext(extraPrice);

                            if (isChecked) {
                                muttasRouteChooseLayout.setVisibility(View.VISIBLE);

                                //analytics
                                analyticsInterface.trackEventWithCategory("Flight Checkout", "Airport Transfer", "Muttaş Selected");
                            } else {
                                muttasRouteChooseLayout.setVisibility(View.GONE);
                                muttasErrorMessage.setVisibility(View.GONE);

                                //analytics
                                analyticsInterface.trackEventWithCategory("Flight Checkout", "Airport Transfer", "Muttaş Deselected");

                                requestUpsellOffers(requestData);
                            }
                        });
                    }
                });
        disposables.add(subscribe);
    }


    /**
     * Fills the static texts from translation keys and loads the logo image into its view.
     */
    @Override
    public void loadData() {
        airportTransferServiceHeader.setText(TextFormatter.translate("muttas_airport_travel_service_header"));
        serviceText.setText(TextFormatter.translate("muttas_service_info_text"));
        muttasServiceRequestText.setText(TextFormatter.translate("muttas_airport_service_request_text"));
        ImageLoadHelper.loadImageAppContext(muttasImageView, "https://s3.eu-central-1.amazonaws.com/static.travelportal.example/images/other/muttas-logo.png");
    }

    /**
     * The cast requires FlightPaymentActivity as host; any other host throws ClassCastException
     * here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FlightPaymentActivity activity = (FlightPaymentActivity) context;
        flightPaymentViewModel = activity.viewModel;
        muttasUpsellVisibilitySignal = activity.muttasUpsellVisibilitySignal;
        muttasUpdateUpsellPriceSignal = activity.muttasUpdateUpsellPriceSignal;
        muttasUpsellResponseSuccessSignal = activity.muttasUpsellResponseSuccessSignal;
    }

    /**
     * After detach these references are null, so requestUpsellOffers and the listeners must not
     * run until the fragment is attached again.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        flightPaymentViewModel = null;
        muttasUpsellVisibilitySignal = null;
        muttasUpdateUpsellPriceSignal = null;
        muttasUpsellResponseSuccessSignal = null;
    }

    /**
     * The disposable is held in the view model's disposables, not the fragment's; offers are
     * written with setValue into muttasUpsellOffering, which reaches handleUpsellOffers through
     * the observer set in initialize, and errors go to the view model's handleError.
     */
    public void requestUpsellOffers(UpsellOfferRequestData requestData) {
        FlightPurchaseViewModel viewModel = this.flightPaymentViewModel;
        // Load on the io scheduler, deliver offers or the error on the main thread
        viewModel.disposables.add(viewModel.upsellOfferingUseCase.execute(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) viewModel.muttasUpsellOffering::setValue,
                        throwable -> viewModel.handleError(throwable)));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void handleUpsellOffers(List<UpsellOffer> upsellOffers) {
        presenterHandler.hide();

        // An empty list emits false; a non-empty list with no matching partner code emits nothing
        // and leaves the section as it was.
        if (!upsellOffers.isEmpty()) {
            for (UpsellOffer upsellOffer : upsellOffers) {
                // equals is case-sensitive and throws NullPointerException if an offer's
                // partnerCode is null.
                if (upsellOffer.partnerCode.equals("Muttas")) {

                    // The true value is handled by the success subscription on the main-thread
                    // scheduler, so its callback runs after this method returns and its row
                    // listener lands on the adapter created below.
                    isMuttasUpsellResponseExist = true;
                    muttasUpsellResponseSuccessSignal.onNext(true);
                    // Session requests and row prices are emptied so they are rebuilt in step with
                    // the new rows.
                    session.tempMuttasRequestForFlightPurchase.clear();

                    additionalPrices.clear();
                    muttasRepoValues = new ArrayList<>();
                    muttasAdapter = new MuttasTravelAdapter(getActivity());
                    muttasAdapter.items = muttasRepoValues;
                    muttasAdapter.notifyDataSetChanged();
                    muttasRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    muttasRecyclerView.setAdapter(muttasAdapter);

                    int adultPassengerCount = 0;
                    int childPassengerCount = 0;
                    int studentPassengerCount = 0;
                    int elderlyPassengerCount = 0;
                    int veteranPassengerCount = 0;
                    int handicappedPassengerCount = 0;

                    for (Passenger pass : passengerList) {

                        if (pass.type.equalsIgnoreCase("Adult")) {
                            adultPassengerCount++;
                        } else if (pass.type.equalsIgnoreCase("Child")) {
                            childPassengerCount++;
                        }else if (pass.type.equalsIgnoreCase("Student")) {
                            studentPassengerCount++;
                        }else if (pass.type.equalsIgnoreCase("Elderly")) {
                            elderlyPassengerCount++;
                        }else if (pass.type.equalsIgnoreCase("Veteran")) {
                            veteranPassengerCount++;
                        }else if (pass.type.equalsIgnoreCase("Handicapped")) {
                            handicappedPassengerCount++;
                        }
                    }
                    // Sum of the six known types, e.g. 3 for [Adult, Adult, Child], later copied
                    // onto every row.
                    passengerCount =adultPassengerCount+childPassengerCount+studentPassengerCount+elderlyPassengerCount+veteranPassengerCount+handicappedPassengerCount;
                    code = "Muttaş Bilet İsteği";
                    partnerCode = "Muttas";

                    // Appended without clearing, so this list keeps every matching offer handled
                    // during the fragment's life.
                    this.upsellOffers.add(upsellOffer);

                    // Each data value is a JSON array string; every element becomes one row, one
                    // session request entry and one 0 price, so the three lists keep the same
                    // length.
                    for (KeyValueModel<String> pair : upsellOffer.data) {
                        String request = pair.value;

                        try {
                            muttasJsonArray = new JSONArray(request);
                            for (int i = 0; i < muttasJsonArray.length(); i++) {
                                String itemObject = muttasJsonArray.getJSONObject(i).toString();

                                // gson maps the element's JSON object to MuttasRepoValue;
                                // Primitives.wrap returns a non-primitive class unchanged, so the
                                // next line is a plain cast.
                                Object ob = gson.fromJson(itemObject, (Type) MuttasRepoValue.class);
                                muttasRepoValue = (MuttasRepoValue) Primitives.wrap(MuttasRepoValue.class).cast(ob);

                                muttasRepoValues.add(muttasRepoValue);

                                // The index is the element's position within the current array and
                                // restarts at 0 for each data entry.
                                session.tempMuttasRequestForFlightPurchase.add(new MuttasRequestValue(i));
                                additionalPrices.add(Double.valueOf(0));

                                // Set after the add; the list holds the same object, so the row
                                // sees the count.
                                muttasRepoValue.muttasPassengerCount=passengerCount;
                            }
                        } catch (JSONException e) {
                            Log.e("muttasData", "Json oluşturma hata mesajı: " + e.getLocalizedMessage());
                        }
                    }
                    muttasAdapter.items = muttasRepoValues;
                    muttasAdapter.notifyDataSetChanged();

                    // Returning here ends the loop, so offers after this one are not processed.
                    if (!TextFormatter.isNullOrEmpty(upsellOffer.partnerCode) && TextFormatter.containsIgnoreCase(upsellOffer.partnerCode, "Muttas")) {
                        return;
                    }
                }
            }
        } else {
            isMuttasUpsellResponseExist = false;
            muttasUpsellResponseSuccessSignal.onNext(false);
        }
    }
}
