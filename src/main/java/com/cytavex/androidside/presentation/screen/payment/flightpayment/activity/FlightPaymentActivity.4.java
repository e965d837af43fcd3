package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.PurchaseResult;
import pelriren.masterpass.results.RegisterCardResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;
import pelriren.masterpass.results.ValidateTransactionResult;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.material.card.MaterialCardView;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.AllocatePassenger;
import com.cytavex.androidside.domain.entity.Allocation;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.EmailValidation;
import com.cytavex.androidside.domain.entity.ExtraBaggageItemModel;
import com.cytavex.androidside.domain.entity.ExtraBaggageModel;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.PurchasePaymentCard;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.domain.model.ActiveCurrencyRequest;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.CardBankIcaMobileRequest;
import com.cytavex.androidside.domain.model.CardBankIcaMobileResponse;
import com.cytavex.androidside.domain.model.FlightBrandedFare;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.custom.ExtraBaggageLayout;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.MuttasUpsellFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.screen.tickets.common.FlightBrandedFareDetailDialog;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.zopim.android.sdk.api.ZopimChat;

import app.analytics.AnalyticsEventType;
import app.analytics.FieldValidator;
import app.analytics.KeyboardHeightProvider;
import app.analytics.RangeListener;
import app.bus.purchase.PaymentViewModelFactory;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.common.IntentExtras;
import app.config.AppConstants;
import app.main.core.data.network.ApiService;
import app.error.AlertMessage;
import app.flight.payment.adapter.ExtraBaggageAdapter;
import app.flight.payment.adapter.JourneyListAdapter;
import app.flight.payment.adapter.JourneyPricingAdapter;
import app.flight.payment.adapter.WarningMessagesAdapter;
import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.ValidationLimits;
import app.phonecode.adapter.PhoneCodeAdapter;
import app.phonecode.model.PhoneCode;
import app.util.ChatLauncher;
import app.util.DateFormatter;
import app.util.DisplayHelper;
import app.util.MasterPassHelper;
import app.util.ScrollHelper;
import app.util.TextFormatter;
import bus.payment.masterpass.MasterpassState;
import flight.brandedfare.text.BrandedFareFormatter;
import flight.payment.listeners.FlightErrorObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightPaymentActivity extends FlightPaymentAbstractActivity implements RangeListener {
    public MuttasUpsellFragment muttasUpsellFragment;
    public BrandedFare outboundBrandedFare;
    public BrandedFare returnBrandedFare;
    @Inject
    public PaymentViewModelFactory viewModelFactory7;
    public PhoneCodeAdapter flightPaymentData;
    public ArrayList<PhoneCode> passengerList;
    public String dialCode;
    public String countryCode;
    public WarningMessagesAdapter passengerInfoPresenter;
    public boolean awaitingMasterpassCheck;
    public boolean isPurchaseInProgress;
    public MasterpassOtpDialog masterpassOtpDialog;
    public Masterpass3DSecureDialog masterpass3DSecureDialog;
    public String masterpassRefNo;
    public String initialCurrencyReference;
    public String currencyReference;
    public boolean checkoutPaymentInformation;
    @BindView(R.id.add_billing_address_textView)
    public CytavexTextView addBillingAddressTextView;
    public AllocateData allocateData;
    public FlightJourneyRequestData allocatedFlightRequestData;
    @BindView(R.id.bill_info_header_textView)
    public CytavexTextView billInfoHeaderTextView;
    @BindView(R.id.billing_to_firm_textView)
    public CytavexTextView billingFirmTextView;
    public i.a.y.a<Boolean> checkForUpsellSignal;
    @BindView(R.id.connect_to_support_fab)
    public DraggableFloatingActionButton connectToSupportButton;
    @BindView(R.id.contact_info_header_textView)
    public CytavexTextView contactInfoHeaderTextView;
    @BindView(R.id.contact_info_root_layout)
    public MaterialCardView contactInfoLayout;
    @BindView(R.id.contact_phone_title)
    public CytavexTextView contactPhoneTitle;
    @BindView(R.id.divider_second)
    public View dividerSecond;
    @BindView(R.id.edit_billing_address_textView)
    public CytavexTextView editBillingAddressTextView;
    @BindView(R.id.extraBaggageLayout)
    public ExtraBaggageLayout extraBaggageLayout;
    @BindView(R.id.flight_journey_voucher_code_button)
    public CytavexTextView flightJourneyVoucherAddButton;
    @BindView(R.id.flight_journey_voucher_code_delete_button)
    public CytavexTextView flightJourneyVoucherCodeDeleteButton;
    @BindView(R.id.flight_journey_voucher_code_text)
    public CytavexEditText flightJourneyVoucherCodeText;
    @BindView(R.id.flight_journey_voucher_code_delete_text)
    public CytavexTextView flightJourneyVoucherDeleteText;
    @BindView(R.id.flight_journey_voucher_login_button)
    public CytavexTextView flightJourneyVoucherLoginButton;
    @BindView(R.id.flight_journey_voucher_login_text)
    public CytavexTextView flightJourneyVoucherLoginText;
    @BindView(R.id.flight_journey_voucher_title)
    public CytavexTextView flightJourneyVoucherTitle;
    public double installmentPrice;
    public boolean isAllowedSmsAndMailPermission;
    public i.a.y.a<Boolean> isLoginSignal;
    @BindView(R.id.journey_pricing_recyclerView)
    public CytavexRecyclerView journeyPricingRecyclerView;
    public KeyboardHeightProvider keyboardHeightProvider;
    @BindView(R.id.contact_info_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;
    @BindView(R.id.mail_suggestion_gmail_textView)
    public CytavexTextView mailSuggestionGmailTextView;
    @BindView(R.id.mail_suggestion_hotmail_textView)
    public CytavexTextView mailSuggestionHotmailTextView;
    @BindView(R.id.mail_suggestion_layout)
    public ConstraintLayout mailSuggestionLayout;
    @BindView(R.id.mail_suggestion_windowslive_textView)
    public CytavexTextView mailSuggestionWindowsLiveTextView;
    public i.a.y.a<Boolean> masterPassCheckBoxSignal;
    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;
    @BindView(R.id.masterpass_container)
    public LinearLayout masterpassContainer;
    public MasterpassState masterpassManager;
    @BindView(R.id.message_counter)
    public CytavexTextView messageCounter;
    @BindView(R.id.muttas_info_price)
    public CytavexTextView muttasInfoPrice;
    @BindView(R.id.muttas_pricing_info_text)
    public CytavexTextView muttasPriceInfoTextView;
    public int muttasTicketCount;
    public i.a.y.a<Double> muttasUpdateUpsellPriceSignal;

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        masterpassManager = new MasterpassState();

        masterPassCheckBoxSignal = new i.a.y.a<>();

        allocateData = fromJson(getIntent().getStringExtra(IntentExtras.ALLOCATE_FLIGHT), AllocateData.class);

        session.flightAllocateData = allocateData;

        allocatedFlightRequestData = allocateData.request;

        flightJourney = allocateData.journey;

        for (int i = 0; i < allocateData.allocation.passengers.size(); i++) {
            allocateData.allocation.passengers.get(i).indexName = "" + (i + 1);
        }

        ExtraBaggageLayout baggageLayout = this.extraBaggageLayout;
        TextView baggageSubTitleTextView = (TextView) baggageLayout.findViewById(R.id.textViewSubTitle);
        Allocation allocation = allocateData.allocation;
        List<List<ExtraBaggageItemModel>> flightBaggages = allocation.flightBaggages;
        List<List<ExtraBaggageItemModel>> flightCabinBaggages = allocation.flightCabinBaggages;
        List<AllocatePassenger> allocatedPassengers = allocation.passengers;
        if (flightBaggages != null && !flightBaggages.isEmpty() && flightBaggages.get(0) != null
                && !flightBaggages.get(0).isEmpty() && allocatedPassengers != null && !allocatedPassengers.isEmpty()) {
            baggageLayout.setVisibility(View.VISIBLE);
            List<Flight> flights = allocateData.journey.flights;
            String outboundImageUrl = session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.PARTNER_SMALL);
            String returnImageUrl = session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.PARTNER_SMALL);
            if (flights != null && !flights.isEmpty()) {
                if (flights.get(0).segments != null && !flights.get(0).segments.isEmpty()) {
                    Airline airline = DateFormatter.findAirline(flights.get(0).segments.get(0).marketingAirline, session.airlines);
                    if (outboundImageUrl != null && airline != null) {
                        outboundImageUrl = outboundImageUrl.replace("", String.valueOf(airline.id));
                    }
                }
                if (flights.size() > 1 && flights.get(1).segments != null && !flights.get(1).segments.isEmpty()) {
                    Airline airline = DateFormatter.findAirline(flights.get(1).segments.get(0).marketingAirline, session.airlines);
                    if (returnImageUrl != null && airline != null) {
                        returnImageUrl = returnImageUrl.replace("", String.valueOf(airline.id));
                    }
                }
            }

            // baggage options grouped by passenger reference
            HashMap<String, List<ExtraBaggageItemModel>> outboundBaggageOptions = new HashMap<>();
            HashMap<String, List<ExtraBaggageItemModel>> returnBaggageOptions = new HashMap<>();
            boolean hasReturnBaggage = false;
            for (List<ExtraBaggageItemModel> baggageItems : flightBaggages) {
                for (ExtraBaggageItemModel baggageItem : baggageItems) {
                    String[] passengerRefs = baggageItem.getPassengerRefs().split("\\|");
                    if (baggageItem.isReturn()) {
                        for (String passengerRef : passengerRefs) {
                            List<ExtraBaggageItemModel> options = returnBaggageOptions.get(passengerRef);
                            if (options == null) {
                                options = new ArrayList<>();
                            }
                            options.add(baggageItem);
                            returnBaggageOptions.put(passengerRef, options);
                        }
                        hasReturnBaggage = true;
                    } else {
                        for (String passengerRef : passengerRefs) {
                            List<ExtraBaggageItemModel> options = outboundBaggageOptions.get(passengerRef);
                            if (options == null) {
                                options = new ArrayList<>();
                            }
                            options.add(baggageItem);
                            outboundBaggageOptions.put(passengerRef, options);
                        }
                    }
                }
            }

            HashMap<String, ExtraBaggageItemModel> outboundCabinBaggages = new HashMap<>();
            HashMap<String, ExtraBaggageItemModel> returnCabinBaggages = new HashMap<>();
            if (flightCabinBaggages != null) {
                for (List<ExtraBaggageItemModel> cabinItems : flightCabinBaggages) {
                    for (ExtraBaggageItemModel cabinItem : cabinItems) {
                        for (String passengerRef : cabinItem.getPassengerRefs().split("\\|")) {
                            if (cabinItem.isReturn()) {
                                returnCabinBaggages.put(passengerRef, cabinItem);
                            } else {
                                outboundCabinBaggages.put(passengerRef, cabinItem);
                            }
                        }
                    }
                }
            }

            ArrayList<ExtraBaggageModel> baggageModels = new ArrayList<>();
            HashMap<Object, Integer> passengerTypeOrders = new HashMap<>();
            boolean noFreeBaggage = true;
            boolean noCabinBaggage = true;
            boolean noReturnCabinBaggage = true;
            boolean noFreeReturnBaggage = true;
            for (AllocatePassenger passenger : allocatedPassengers) {
                List<ExtraBaggageItemModel> outboundOptions = outboundBaggageOptions.get(passenger.indexName);
                List<ExtraBaggageItemModel> returnOptions = returnBaggageOptions.get(passenger.indexName);
                if (outboundOptions != null || returnOptions != null) {
                    ExtraBaggageModel baggageModel = new ExtraBaggageModel();
                    baggageModel.type = passenger.type;
                    baggageModel.baggage = passenger.baggage;
                    baggageModel.returnBaggage = passenger.returnBaggage;
                    baggageModel.baggageOptions = outboundOptions;
                    baggageModel.returnBaggageOptions = returnOptions;
                    baggageModel.cabinBaggage = outboundCabinBaggages.get(passenger.indexName);
                    baggageModel.returnCabinBaggage = returnCabinBaggages.get(passenger.indexName);
                    baggageModel.imageUrl = outboundImageUrl;
                    Integer typeOrder = passengerTypeOrders.get(passenger.type);
                    if (typeOrder == null) {
                        typeOrder = 0;
                    }
                    Integer nextTypeOrder = Integer.valueOf(typeOrder.intValue() + 1);
                    passengerTypeOrders.put(passenger.type, nextTypeOrder);
                    baggageModel.order = nextTypeOrder;
                    baggageModel.originLocationName = session.lastSearchedOriginFlightLocation.locationName;
                    baggageModel.destinationLocationName = session.lastSearchedDestinationFlightLocation.locationName;
                    baggageModel.returnImageUrl = returnImageUrl;
                    baggageModels.add(baggageModel);
                    if (passenger.baggage.getAmount() == 0.0 && noFreeBaggage) {
                        noFreeBaggage = false;
                    }
                    if (noFreeReturnBaggage && passenger.returnBaggage.getAmount() == 0.0) {
                        noFreeReturnBaggage = false;
                    }
                    if (noCabinBaggage && baggageModel.cabinBaggage != null) {
                        noCabinBaggage = false;
                    }
                    if (noReturnCabinBaggage && baggageModel.returnCabinBaggage != null) {
                        noReturnCabinBaggage = false;
                    }
                }
            }

            // subtitle depends on whether free check-in and cabin baggage are already included
            if (!noFreeBaggage && !noCabinBaggage && (!hasReturnBaggage || !noReturnCabinBaggage && !noFreeReturnBaggage)) {
                baggageSubTitleTextView.setText(TextFormatter.translate("extra_baggage_no_baggage_sub_title"));
            } else if (!noFreeBaggage && noCabinBaggage && (!hasReturnBaggage || noFreeReturnBaggage || !noReturnCabinBaggage)) {
                baggageSubTitleTextView.setText(TextFormatter.translate("extra_baggage_check_in_baggage_sub_title"));
            } else {
                baggageSubTitleTextView.setText(TextFormatter.translate("extra_baggage_sub_title"));
            }
            baggageLayout.mRecyclerView.setLayoutManager(new LinearLayoutManager(baggageLayout.getContext()));
            ExtraBaggageAdapter baggageAdapter = baggageLayout.mBaggageAdapter = new ExtraBaggageAdapter(baggageModels);
            baggageLayout.mRecyclerView.setAdapter(baggageAdapter);
            baggageLayout.mBaggageAdapter.mOnItemChangedListener = () -> baggageLayout.onBaggageChanged();
        } else {
            baggageLayout.setVisibility(View.GONE);
        }

        String activeCurrencyAndroid = AppConstants.ACTIVE_CURRENCY_ANDROID;

        extraBaggageLayout.setOnItemChangedListener(() -> refreshPurchasePrice(false));

        String[] flightId = allocateData.journey.id.split(";");

        // route id of the first journey
        ApiService apiService = viewModel.flightRouteIdUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        i.a.d_2<Integer> routeIdSource = apiService.networkUtils.isConnected()
            ? apiService.apiService.getFlightRouteId(new CytavexRequestModel<>(flightId[0])).b(ApiService::toFlightRouteId)
            : i.a.d_2.a(new IOException());
        viewModel.disposables.c(routeIdSource
            .b(Schedulers.b_3)
            .a(AndroidSchedulers.mainThread())
            .a(routeIdValue -> viewModel.onFlightRouteIdLoaded(routeIdValue),
                error -> viewModel.onFlightRouteIdError(error)));

        securityInfoTextView.setText(TextFormatter.translate("payment_comodo_info_text"));

        billingFirmTextView.setText(TextFormatter.translate("flight_payment_billing_to_firm_label"));
        addBillingAddressTextView.setText(TextFormatter.translate("add_new_label"));
        editBillingAddressTextView.setText(TextFormatter.translate("edit_label"));
        billInfoHeaderTextView.setText(TextFormatter.translate("flight_payment_bill_info_header"));
        contactPhoneTitle.setText(TextFormatter.translate("phone_label"));
        titlePhoneCode.setText(
            TextFormatter.translate("turkey_phone_code")
        );
        contactInfoHeaderTextView.setText(TextFormatter.translate("payment_contact_info_header"));

        if (phoneUtil == null) {
            phoneUtil = PhoneNumberUtil.getInstance(getApplicationContext());
        }

        if (allocateData.selectedBrandedFares != null) {
            for (int i = 0; i < flightJourney.flights.size(); i++) {
                Flight flight = flightJourney.flights.get(i);
                ArrayList<FlightBrandedFare> listBrandedFairs = new ArrayList<>();
                String flightBrandedFare = "";

                if (AppConstants.FLIGHT_THY_TITLE.contains(flight.segments.get(0).providerAirlineCode)) {
                    flightBrandedFare = (String) session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_THY_TITLE);
                } else if (AppConstants.FLIGHT_PEGASUS_TITLE.contains(flight.segments.get(0).providerAirlineCode)) {
                    flightBrandedFare = (String) session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_PEGASUS_TITLE);
                } else if (AppConstants.FLIGHT_SUN_EXPRESS_TITLE.contains(flight.segments.get(0).providerAirlineCode)) {
                    flightBrandedFare = (String) session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_SUN_EXPRESS_TITLE);
                } else {
                    flightBrandedFare = (String) session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_THY_TITLE);
                }

                try {
                    JSONArray arrayBrandedFair = new JSONArray(flightBrandedFare);
                    for (int index = 0; index < arrayBrandedFair.length(); index++) {
                        JSONObject itemBrandedFair = arrayBrandedFair.getJSONObject(index);
                        listBrandedFairs.add(fromJson(itemBrandedFair.toString(), FlightBrandedFare.class));
                    }
                } catch (JSONException error) {
                    Log.e("onActivityCreated: ", "Error");
                }

                for (KeyValueModelTwoType selectedBrandedFare : allocateData.selectedBrandedFares) {
                    if (selectedBrandedFare.key.equals(flight.purchaseCode)) {
                        if (i == 0) {
                            outboundBrandedFare = (BrandedFare) selectedBrandedFare.value;
                            outboundBrandedFare.index = (outboundBrandedFare.index >= 0 ? outboundBrandedFare.index : 0);
                            outboundBrandedFare.backgroundColor = listBrandedFairs.get(outboundBrandedFare.index).Background;
                        } else {
                            returnBrandedFare = (BrandedFare) selectedBrandedFare.value;
                            returnBrandedFare.index = (returnBrandedFare.index >= 0 ? returnBrandedFare.index : 0);
                            returnBrandedFare.backgroundColor = listBrandedFairs.get(returnBrandedFare.index).Background;
                        }
                    }
                }
            }
        }

        Integer zopimButtonDelay = Integer.valueOf((String) session.getParameters(AppConstants.ZOPIM).parameters.get(AppConstants.ZOPIM_BUTTON_FLIGT_DELAY_INT));
        if (zopimButtonDelay != null && zopimButtonDelay > 0) {
            new CountDownTimer(zopimButtonDelay * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    connectToSupportButton.setVisibility(View.VISIBLE);
                    session.listenMessagesCount().b(count -> {
                        try {
                            runOnUiThread(() -> {
                                if (count != null && count > 0) {
                                    messageCounter.setVisibility(View.VISIBLE);
                                    messageCounter.setText(count.toString());
                                } else {
                                    messageCounter.setVisibility(View.GONE);
                                }
                            });
                        } catch (Exception error) {
                            Log.e("onFinish: ", error.toString());
                        }
                    });
                }
            }.start();
        }

        if (zopimButtonDelay == 0) {
            connectToSupportButton.setVisibility(View.GONE);
        } else {
            connectToSupportButton.setVisibility(View.VISIBLE);
        }

        if (flightJourney == null) {
            onBackPressed();
            finish();
            return;
        }

        if (flightJourney.flights == null) {
            onBackPressed();
            finish();
            return;
        }

        primaryPaymentHandler = new JourneyListAdapter(this);
        Disposable disposableJourneyListItemPrimary = i.a.i_2.b(
            buildJourneyItems(
                flightJourney.flights.get(0),
                false,
                flightJourney.flights.size() > 1,
                outboundBrandedFare
            )
        )
            .b(Schedulers.b_3)
            .a(AndroidSchedulers.mainThread())
            .b(objects -> {
                primaryPaymentHandler.items = objects;
                primaryPaymentHandler.notifyDataSetChanged();
            });
        super.disposables.c(disposableJourneyListItemPrimary);
        outboundJourneyRecyclerView.setNestedScrollingEnabled(true);
        outboundJourneyRecyclerView.setAdapter(primaryPaymentHandler);

        if (flightJourney.flights.size() > 1) {
            returnJourneyDetailLayout.setVisibility(View.VISIBLE);
            secondaryPaymentHandler = new JourneyListAdapter(this);
            Disposable disposableJourneyListItemSecondary = i.a.i_2.b(
                buildJourneyItems(
                    flightJourney.flights.get(1),
                    true,
                    flightJourney.flights.size() > 1,
                    returnBrandedFare
                )
            )
                .b(Schedulers.b_3)
                .a(AndroidSchedulers.mainThread())
                .b(objects -> {
                    secondaryPaymentHandler.items = objects;
                    secondaryPaymentHandler.notifyDataSetChanged();
                });
            super.disposables.c(disposableJourneyListItemSecondary);
            returnJourneyRecyclerView.setNestedScrollingEnabled(true);
            returnJourneyRecyclerView.setAdapter(secondaryPaymentHandler);
        }

        if (haveJourneysPromotion) {
            warningMessageLayout.setVisibility(View.VISIBLE);
            promotionWarningTextView.setVisibility(View.VISIBLE);
        }

        if (outboundBrandedFare == null) {
            outboundJourneyBrandedFareDetailLayout.setVisibility(View.GONE);
        } else {
            outboundJourneyBrandedFareDetailTextView.setText(String.format(TextFormatter.translate("flight_payment_branded_fare_detail_label"), outboundBrandedFare.brandName));
            outboundJourneyBrandedFareDetailLayout.setVisibility(View.VISIBLE);
            outboundJourneyBrandedFareDetailLayout.setOnClickListener(
                view -> {
                    FlightBrandedFareDetailDialog flightBrandedFareDetailDialog = new FlightBrandedFareDetailDialog(this);
                    flightBrandedFareDetailDialog.items = BrandedFareFormatter.buildFareDetailItems(this, outboundBrandedFare);
                    flightBrandedFareDetailDialog.title = String.format(TextFormatter.translate("flight_payment_branded_fare_detail_label"), outboundBrandedFare.brandName);
                    flightBrandedFareDetailDialog.setCancelable(false);
                    flightBrandedFareDetailDialog.setCanceledOnTouchOutside(false);
                    flightBrandedFareDetailDialog.show();
                }
            );
        }

        if (returnBrandedFare == null) {
            returnJourneyBrandedFareDetailLayout.setVisibility(View.GONE);
        } else {
            returnJourneyBrandedFareDetailTextView.setText(String.format(TextFormatter.translate("flight_payment_branded_fare_detail_label"), returnBrandedFare.brandName));
            returnJourneyBrandedFareDetailLayout.setVisibility(View.VISIBLE);
            returnJourneyBrandedFareDetailLayout.setOnClickListener(
                view -> {
                    FlightBrandedFareDetailDialog flightBrandedFareDetailDialog = new FlightBrandedFareDetailDialog(this);
                    flightBrandedFareDetailDialog.items = BrandedFareFormatter.buildFareDetailItems(this, returnBrandedFare);
                    flightBrandedFareDetailDialog.title = String.format(TextFormatter.translate("flight_payment_branded_fare_detail_label"), returnBrandedFare.brandName);
                    flightBrandedFareDetailDialog.setCancelable(false);
                    flightBrandedFareDetailDialog.setCanceledOnTouchOutside(false);
                    flightBrandedFareDetailDialog.show();
                }
            );
        }

        passengerAdapter = new JourneyPricingAdapter(this);
        journeyPricingRecyclerView.setNestedScrollingEnabled(false);
        journeyPricingRecyclerView.setAdapter(passengerAdapter);

        for (int i = 0; i < allocateData.allocation.warningMessages.size(); i++) {
            if (allocateData.allocation.warningMessages.get(i).message != null && !allocateData.allocation.warningMessages.get(i).message.isEmpty()) {
                showWarnings(allocateData.allocation.warningMessages);
            } else {
                paymentWarningRecyclerView.setVisibility(View.GONE);
            }
        }

        viewModel.allocatedFlight.a(this,
            allocatedData -> {
                allocateData = allocatedData;

                updatePassengers(allocatedData.allocation.passengers);

                VoucherModel voucherModel = session.voucherResponse;
                if (voucherModel != null) {
                    applyVoucher(voucherModel);
                }

                List<PaymentOption> paymentOptions = allocatedData.availableTerminals;
                paymentOptionsFragment.paymentOptions = paymentOptions;
                if (paymentOptions != null && !paymentOptions.isEmpty()) {
                    paymentOptionsFragment.populatePaymentOptions();
                }
            }
        );

        viewModel.flightRouteId.a(this,
            value -> routeId = value
        );

        paymentOptionsFragment = new FlightPaymentOptionsFragment();
        paymentOptionsFragment.paymentOptions = allocateData.availableTerminals;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.payment_options_layout, paymentOptionsFragment, null);
        transaction.commit();

        Spinner spinnerPhoneCode = this.spinnerPhoneCode;

        passengerList = new ArrayList<>();

        try {
            JSONArray phoneCodeAdapter = new JSONArray(DateFormatter.getPhoneCodes(this.getApplicationContext()));

            for (int index = 0; index < phoneCodeAdapter.length(); index++) {
                JSONObject phoneCodeObj = phoneCodeAdapter.getJSONObject(index);
                PhoneCode phone = new PhoneCode(phoneCodeObj.getString("Value"), phoneCodeObj.getString("Text"),
                    phoneCodeObj.getString("Code"), phoneCodeObj.getBoolean("Selected"));
                passengerList.add(phone);
            }

            flightPaymentData = new PhoneCodeAdapter(this, passengerList);

            spinnerPhoneCode.setAdapter(flightPaymentData);

        } catch (JSONException error) {
            error.printStackTrace();
        }

        prefillContactInfo();

        mailInputLayout.setValidator(new EmailValidator(InputErrors.getEmailErrors(this)));
        phoneInputLayout.setValidatorKeys(
            countryCode,
            dialCode,
            new FieldValidator(
                ValidationLimits.VALID_PHONE_MIN_LENGTH, null,
                InputErrors.getPhoneErrors(this)
            )
        );
        observeContactInputs();
        checkUpsellOffers();

        flightJourneyVoucherCodeText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        Disposable disposableIsPaymentPageUpdated = session.listenPaymentPageUpdated().b(Schedulers.b_3).a(AndroidSchedulers.mainThread()).a(
            isPaymentPageUpdated -> {

                if (isPaymentPageUpdated && session.user == null) {
                    session.voucherResponse = null;

                    showStoredPassengers(new ArrayList<>());

                    session.isRefreshed = false;
                }
            },
            Throwable::printStackTrace
        );
        super.disposables.c(disposableIsPaymentPageUpdated);

        currencyReference = initialCurrencyReference = session.currencyReferenceCode;

        ActiveCurrencyRequest activeCurrencyRequest = new ActiveCurrencyRequest(activeCurrencyAndroid);

        currencyViewModel.getActiveCurrencies(activeCurrencyRequest);

        currencyViewModel.activeCurrencyList.a(this, activeCurrencyResponses -> {
            for (ActiveCurrencyResponse activeCurrencyResponse : activeCurrencyResponses) {
                if (currencyReference.equals(activeCurrencyResponse.code)) {
                    checkoutPaymentInformation = activeCurrencyResponse.checkoutOaymentInformation;
                }
            }
        });

        viewModel.emailValidation.a(this,
            (EmailValidation emailValidation) -> {
                if (!emailValidation.isMailValid) {
                    String suggestion = emailValidation.mailSuggestion;

                    Spanned message = Html.fromHtml(String.format(
                        TextFormatter.translate("payment_mail_did_you_mean_message"),
                        suggestion,
                        mailInputLayout.getInputString()
                    ));

                    String title = TextFormatter.translate("payment_mail_did_you_mean_title");
                    String button1 = TextFormatter.translate("");
                    String button2 = TextFormatter.translate("yes");

                    Disposable disposableSuggestion = showActionAlert(
                            message,
                            AlertType.PLAIN,
                            ErrorOrigin.SERVICE,
                            title,
                            button1,
                            button2
                        )
                            .b(choice -> {
                                if (choice == 0) {
                                    mailInputLayout.setText(suggestion);
                                }
                            });
                    super.disposables.c(disposableSuggestion);
                }
            }
        );

        viewModel.purchase.a(this,
            response -> {
                purchaseOrderCode = response.orderCode;

                if (response.success) {
                    if (response.completed) {
                        onPurchaseSuccess(response, allocateData);
                    }

                    // terminal answered with payment options
                    boolean isPurchased = response.request != null &&
                        response.request.terminalMethod != null &&
                        !TextFormatter.isNullOrEmpty(response.request.terminalMethod.method) &&
                        response.request.terminalMethod.method.equals("OPTIONS");
                    if (isPurchased) {
                        long terminalId = response.terminalId;
                        // 12 is the Masterpass terminal, 59 needs no further action here
                        if (terminalId == 12L) {
                            purchaseOrderCode = response.request.orderCode;
                            String strAmount = null;

                            for (KeyValueModel item : response.request.terminalData) {
                                if (item.key.equals("amount")) {
                                    strAmount = (String) item.value;
                                }
                            }

                            if (TextFormatter.isNullOrEmpty(strAmount)) {
                                return;
                            }

                            int amount = Integer.parseInt(strAmount);

                            this.lastStep = purchaseStep;

                            InstallmentOption installment = getInstallmentOption();

                            CardBankIcaMobileResponse cardBankIca = viewModel.cardBanIcaLiveData.a();

                            if (installment != null && installment.installmentCount > 1 && cardBankIca != null
                                && !TextFormatter.isNullOrEmpty(cardBankIca.bankIca)) {
                                masterpassViewModel.purchaseWithInstallment(
                                    session.selectedMasterpassCard.getName(),
                                    amount,
                                    purchaseOrderCode,
                                    installment.installmentCount,
                                    cardBankIca.bankIca
                                );
                            } else {
                                masterpassViewModel.purchase(
                                    session.selectedMasterpassCard.getName(),
                                    amount,
                                    purchaseOrderCode
                                );
                            }
                        } else if (terminalId != 59L) {
                            showAlert(
                                TextFormatter.translate("bus_payment_unsupported_payment_method"),
                                AlertType.ERROR,
                                ErrorOrigin.SERVICE,
                                TextFormatter.translate("payment_purchase_error_title")
                            );
                        }
                    }
                    // redirect to the payment page
                    else {
                        String flightPaymentRedirectUrl = (String) this.session.getParameters(AppConstants.FLIGHT_PAYMENT).parameters.get(AppConstants.PAYMENT_REDIRECT_URL_PATTERN);

                        flightPaymentRedirectUrl = flightPaymentRedirectUrl.replace(
                            "https://www.tickets.example/",
                            "https://www.tickets.example/"
                        );

                        flightPaymentRedirectUrl = flightPaymentRedirectUrl.replace(
                            "{orderCode}",
                            purchaseOrderCode
                        );

                        flightPaymentRedirectUrl = new StringBuilder()
                            .append(flightPaymentRedirectUrl)
                            .append("?allocationCode=")
                            .append(allocateData.allocation.code).toString();

                        FlightPayment3DSecureFragment flightPayment3DSecureFragment = new FlightPayment3DSecureFragment();
                        flightPayment3DSecureFragment.session = session;
                        flightPayment3DSecureFragment.paymentUrl = flightPaymentRedirectUrl;
                        flightPayment3DSecureFragment.show(getSupportFragmentManager(), flightPayment3DSecureFragment.getTag());
                    }
                } else {
                    handlePurchaseFailure(response);
                }
            }
        );

        Disposable disposableMailSuggestion = mailInputLayout.validityState
                .b(Schedulers.b_3)
                .a(AndroidSchedulers.mainThread())
                .b(
                    isMailInputValid -> {
                        if (isMailInputValid) {
                            viewModel.disposables.c(viewModel.validateEmailUseCase.validate(mailInputLayout.getInputString())
                                .b(Schedulers.b_3)
                                .a(AndroidSchedulers.mainThread())
                                .a(viewModel.emailValidation::b, error -> viewModel.onEmailValidationError(error)));
                            if (areContactDetailsValid()) {
                                checkUpsellOffers();
                            }
                        }
                    }
                );
        super.disposables.c(disposableMailSuggestion);

        Disposable disposablePhoneNumber = phoneInputLayout.validityState
                .b(Schedulers.b_3)
                .a(AndroidSchedulers.mainThread())
                .b(
                    isPhoneInputValid -> {
                        if (isPhoneInputValid) {
                            if (areContactDetailsValid()) {
                                checkUpsellOffers();
                            }
                            if (masterpassManager.isMasterpassExist.b() != null && masterpassManager.isMasterpassExist.b()) {
                                if (session.visibleMasterpassCard == null) {
                                    session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), dialCode);

                                    masterPassCheckBoxSignal.a(true);

                                    masterpassViewModel.checkMasterpass(session.masterpassMsisdn);
                                }
                            }
                        }

                        updatePassengers(allocateData.allocation.passengers);
                    }
                );
        super.disposables.c(disposablePhoneNumber);

        if (!session.isLogin) {
            updatePassengers(allocateData.allocation.passengers);
        }

        Disposable disposableJourneyListItemSList = i.a.i_2.b(buildPassengerItems(allocateData.allocation.passengers))
                .b(Schedulers.b_3)
                .a(AndroidSchedulers.mainThread())
                .b(objects -> {
                    passengerAdapter.items = objects;
                    passengerAdapter.notifyDataSetChanged();
                });
        super.disposables.c(disposableJourneyListItemSList);

        muttasUpsellFragment = new MuttasUpsellFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction muttasTransaction = fm.beginTransaction();
        muttasTransaction.replace(R.id.muttas_travel_layout, muttasUpsellFragment, null);
        muttasTransaction.commit();

        Disposable subscribe = phoneInputLayout
                .getInputEditText()
                .textChangesSignal
                .a(AndroidSchedulers.mainThread())
                .b(v -> {
                    if (TextFormatter.isNullOrEmpty(v)) {
                        session.masterpassMsisdn = null;
                    }
                });

        super.disposables.c(subscribe);
        checkForUpsellSignal = i.a.y.a.b();

        Disposable disposableCheckForUpsellSignal = checkForUpsellSignal
                .b(Schedulers.b_3)
                .a(AndroidSchedulers.mainThread())
                .b(
                    aBoolean -> {
                        if (areContactDetailsValid()) {
                            checkUpsellOffers();
                        }
                    }
                );
        super.disposables.c(disposableCheckForUpsellSignal);

        upsellVisibilitySignal = i.a.y.a.b();

        Disposable disposableUpsellVisibilitySignal = upsellVisibilitySignal
                .a(AndroidSchedulers.mainThread())
                .b(visible -> {

                    boolean checkUpsellVisibility =
                        travelInsuranceFragment != null && travelInsuranceFragment.isUpsellResponseExist &&
                            !passengerInfoFragment.hasTravelInsuranceRestriction() && !paymentOptionsFragment.getSelectedPaymentOptionId().equals(String.valueOf(12));
                    if (checkUpsellVisibility) {
                        travelInsuranceLayout.setVisibility(View.VISIBLE);
                        refreshPurchasePrice(false);
                    }
                });
        addDisposable(disposableUpsellVisibilitySignal);

        isLoginSignal = i.a.y.a.b();

        Disposable disposableIsLoginSignal = isLoginSignal
                .a(AndroidSchedulers.mainThread())
                .b(valid -> {
                    if (valid) {
                        prefillContactInfo();
                    }
                });
        addDisposable(disposableIsLoginSignal);

        isLoginSignal = i.a.y.a.b();

        Disposable disposableIsLoginSuccessPrimitive = isLoginSignal
                .a(AndroidSchedulers.mainThread())
                .b(valid -> {
                    if (valid) {
                        prefillContactInfo();
                    }
                });
        addDisposable(disposableIsLoginSuccessPrimitive);

        updateUpsellPriceSignal = i.a.y.a.b();
        Disposable disposableUpdateUpsellPriceSignal = updateUpsellPriceSignal
                .b(Schedulers.b_3)
                .a(AndroidSchedulers.mainThread())
                .b(price -> {
                    upsellPrice = price;
                    refreshPurchasePrice(false);
                });
        addDisposable(disposableUpdateUpsellPriceSignal);

        vipSupportVisibilitySignal = i.a.y.a.b();
        Disposable disposableVipSupportVisibilitySignal = vipSupportVisibilitySignal
                .a(AndroidSchedulers.mainThread())
                .b(visible -> {
                    if (isVipSupportAvailable()) {
                        vipSupportLayout.setVisibility(View.VISIBLE);
                    }
                });
        addDisposable(disposableVipSupportVisibilitySignal);

        updateVipUpsellPriceSignal = i.a.y.a.b();
        Disposable disposableVipUpdateUpsellPriceSignal = updateVipUpsellPriceSignal
                .a(AndroidSchedulers.mainThread())
                .b(price -> {
                    vipSupportPrice = price;
                    refreshPurchasePrice(false);
                });
        addDisposable(disposableVipUpdateUpsellPriceSignal);

        vipUpsellResponseSuccessSignal = i.a.y.a.b();
        Disposable disposableVipUpsellResponseSuccessSignal = vipUpsellResponseSuccessSignal
                .a(AndroidSchedulers.mainThread())
                .b(visible -> {
                    if (isVipSupportAvailable()) {
                        vipSupportLayout.setVisibility(View.VISIBLE);
                        refreshPurchasePrice(false);
                    } else {
                        vipSupportLayout.setVisibility(View.GONE);
                    }
                });
        addDisposable(disposableVipUpsellResponseSuccessSignal);

        updateInstallmentPriceSignal = i.a.y.a.b();

        Disposable disposableUpdateInstallmentPriceSignal = updateInstallmentPriceSignal
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .b(
                    price -> {
                        installmentPrice = price;
                        refreshPurchasePrice(false);
                    }
                );
        addDisposable(disposableUpdateInstallmentPriceSignal);

        updateTicketDraftFinalPriceSignal = i.a.y.a.b();

        Disposable disposableUpdateTicketDraftFinalPriceSignal = updateTicketDraftFinalPriceSignal
                .a(AndroidSchedulers.mainThread())
                .b(
                    price -> {
                        ticketDraftFinalPrice = price;
                        refreshPurchasePrice(false);
                    }
                );
        addDisposable(disposableUpdateTicketDraftFinalPriceSignal);

        upsellResponseSuccessSignal = i.a.y.a.b();
        Disposable disposableUpsellResponseSuccessSignal = upsellResponseSuccessSignal
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .b(
                    visible -> {
                        if (!passengerInfoFragment.hasTravelInsuranceRestriction()) {
                            travelInsuranceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                        } else {
                            travelInsuranceLayout.setVisibility(View.GONE);
                        }
                    }
                );
        addDisposable(disposableUpsellResponseSuccessSignal);

        muttasUpsellResponseSuccessSignal = i.a.y.a.b();

        muttasUpsellVisibilitySignal = i.a.y.a.b();

        Disposable disposableUpsellVisibilityMuttasSignal = muttasUpsellVisibilitySignal
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .b(
                    visible -> {
                        if (muttasUpsellFragment != null && muttasUpsellFragment.isMuttasUpsellResponseExist) {
                            muttasTravelLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                            trackEventWithCategory("Flight Checkout", "Airport Transfer", "Muttaş Shown");
                        } else {
                            muttasTravelLayout.setVisibility(View.GONE);
                        }

                    }
                );
        addDisposable(disposableUpsellVisibilityMuttasSignal);

        muttasUpdateUpsellPriceSignal = i.a.y.a.b();
        Disposable disposableMuttasUpdateUpsellPriceSignal = muttasUpdateUpsellPriceSignal
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .b(
                    price -> {
                        muttasUpsellPrice = price;
                        if (price > 0) {
                            muttasPriceInfoTextView.setVisibility(View.VISIBLE);
                            muttasInfoPrice.setVisibility(View.VISIBLE);
                            dividerSecond.setVisibility(View.VISIBLE);
                            muttasInfoPrice.setText(String.valueOf(price));
                        } else if (price == 0) {
                            muttasPriceInfoTextView.setVisibility(View.GONE);
                            muttasInfoPrice.setVisibility(View.GONE);
                            dividerSecond.setVisibility(View.GONE);
                        }

                        // For display of the ticket count
                        int adultCount = 0;
                        for (int i = 0; i < session.tempMuttasRequestForFlightPurchase.size(); i++) {
                            adultCount += session.tempMuttasRequestForFlightPurchase.get(i).ticketCount;
                        }
                        muttasTicketCount = adultCount;
                        muttasPriceInfoTextView.setText(String.format(TextFormatter.translate("muttas_pricing_info_text"), String.valueOf(adultCount)));
                        updatePassengers(allocateData.allocation.passengers);
                        refreshPurchasePrice(false);

                        // Set VoucherUI after changes
                        VoucherModel voucherModel = session.voucherResponse;
                        if (voucherModel != null) {
                            applyVoucher(voucherModel);
                        }

                    }
                );
        addDisposable(disposableMuttasUpdateUpsellPriceSignal);

        masterpassContainer.setVisibility(View.GONE);

        Disposable disposableMasterPassCheckBoxSignal = masterPassCheckBoxSignal
                .a(AndroidSchedulers.mainThread())
                .b(visible -> masterpassContainer.setVisibility(visible ? View.VISIBLE : View.GONE));
        addDisposable(disposableMasterPassCheckBoxSignal);

        Disposable disposableMasterpassManager = masterpassManager.linkMasterpassToAccount
                .b(userLogon -> {
                    Boolean isFirstLink = masterpassViewModel.needUpdateUser.a();
                    session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), dialCode);

                    if (isFirstLink != null && isFirstLink) {
                        masterpassViewModel.updateUser();
                    } else {
                        masterpassViewModel.linkAccount();
                    }
                });
        addDisposable(disposableMasterpassManager);

        Disposable disposableMasterpassState = masterpassManager.deleteCard
                .b(cartNo -> masterpassViewModel.deleteCard(cartNo));
        addDisposable(disposableMasterpassState);

        Disposable disposableMasterpassCard = masterpassManager.registerNewCard
                .b(request -> masterpassViewModel.registerCard(request, false));
        addDisposable(disposableMasterpassCard);

        Disposable disposableMasterpassAccount = masterpassManager.accountLinked
                .b(token -> {
                    if (session.isLogin) {
                        masterpassViewModel.saveTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                    }
                });
        addDisposable(disposableMasterpassAccount);

        Disposable disposableMasterpassCardAction = masterpassManager.lastCardRemoved
                .b(token -> {
                    masterPassCheckBoxSignal.a(true);

                    session.selectedMasterpassCard = null;

                    paymentOptionsFragment = new FlightPaymentOptionsFragment();

                    FragmentTransaction optionsTransaction = getSupportFragmentManager().beginTransaction();
                    optionsTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    getSupportFragmentManager().popBackStack();

                    optionsTransaction.replace(R.id.payment_options_layout, paymentOptionsFragment, null);
                    optionsTransaction.addToBackStack(null);
                    optionsTransaction.commit();

                    if (session.isLogin) {
                        masterpassViewModel.deleteTerminalUserContact(12);
                    }

                    masterpassManager.savedCards.accept(new ArrayList<>());
                    upsellVisibilitySignal.a(true);
                    masterpassManager.askForLinkMasterpassToAccount.accept(false);
                    viewModel.allocateFlight(getAllocatedFlightRequestData());
                });
        addDisposable(disposableMasterpassCardAction);

        Disposable disposableMasterpassCheck = masterpassManager.checkMasterpass
                .b(number -> {
                    if (session.visibleMasterpassCard == null) {
                        awaitingMasterpassCheck = true;
                        session.masterpassMsisdn = DateFormatter.toMsisdn(number);
                        masterpassViewModel.checkMasterpass(session.masterpassMsisdn);
                    }
                });
        addDisposable(disposableMasterpassCheck);

        Disposable disposableMasterpassSatet = masterpassManager.getSavedCards
                .b(token -> masterpassViewModel.getCards(true));
        addDisposable(disposableMasterpassSatet);

        setupTermsText();
        setupSmsAndMailPermissionText();
        setupMasterpassTexts();
        setupInstallmentOptions();

        termsAndConditionsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> termsAndConditionsCheckBox.setSelected(false));

        smsAndMailPermissionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> this.isAllowedSmsAndMailPermission = isChecked);

        viewModel.getErrorLiveData().a(this, new FlightErrorObserver(this));

        purchaseButtonLayout.setOnClickListener(v -> {

            if (blocker.tryClick(3000)) {
                return;
            }

            hideKeyboard();

            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }

            int offset = DisplayHelper.dpToPx(this, 30.0F);

            boolean isContactInfoValid = validateContactInfo();
            boolean isPassengerInfoValid;
            boolean isLinkedFocused = false;

            if (!isContactInfoValid) {
                ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) contactInfoLayout.getY() - offset, true);
            } else {
                isPassengerInfoValid = validatePassengers();

                if (!isPassengerInfoValid) {
                    ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - offset, true);
                } else if (!passengerInfoFragment.isPassengerFormValid()) {
                    ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - offset, true);
                } else if (!passengerInfoFragment.isPassengerExtraInfoValid()) {
                    ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - offset, true);
                } else {
                    boolean agreementMissing = false;
                    if (isTravelInsuranceSelected()) {
                        getAgreementTexts();
                        if (getAgreementTexts().isEmpty()) {
                            ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) travelInsuranceLayout.getY() - offset, true);
                            agreementMissing = true;
                        }
                    }
                    if (!agreementMissing && isVipSupportSelected()) {
                        getAgreementTexts();
                        if (getAgreementTexts().isEmpty()) {
                            ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) vipSupportLayout.getY() - offset, true);
                            agreementMissing = true;
                        }
                    }

                    if (!agreementMissing) {
                        // a selected transfer needs a price above 1.0 to be valid
                        MuttasUpsellFragment fragment = muttasUpsellFragment;
                        boolean muttasUpsellResult;
                        if (fragment.muttasCheckBox.isChecked()) {
                            if (fragment.totalAdditionalPrice <= 1.0) {
                                fragment.muttasErrorMessage.setVisibility(View.VISIBLE);
                                fragment.muttasErrorMessage.setText(fragment.getString(R.string.muttas_error_text));
                                muttasUpsellResult = false;
                            } else {
                                fragment.muttasErrorMessage.setVisibility(View.GONE);
                                muttasUpsellResult = true;
                            }
                        } else {
                            fragment.muttasErrorMessage.setVisibility(View.GONE);
                            muttasUpsellResult = true;
                        }

                        if (!muttasUpsellResult) {
                            ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) muttasTravelLayout.getY() - offset, true);
                        } else if (!validateCardInput()) {
                            ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) paymentOptionsLayout.getY() - offset, true);
                        } else if (!termsAndConditionsCheckBox.isChecked()) {
                            termsAndConditionsCheckBox.setSelected(true);
                            termsAndConditionsCheckBox.requestFocus();

                            showAlert(
                                TextFormatter.translate("flight_payment_terms_and_conditions_error_message"),
                                AlertType.WARNING,
                                ErrorOrigin.CLIENT,
                                TextFormatter.translate("flight_payment_terms_and_conditions_error_title")
                            );
                        } else {
                            isLinkedFocused = true;
                        }
                    }
                }
            }

            if (isLinkedFocused) {
                PaymentOption paymentOption = getSelectedPaymentOption();
                InstallmentOption installmentOption = getInstallmentOption();

                if (!masterpassAddCardCheckBox.isChecked() && masterpassManager.isMasterpassExist.b() != null && masterpassManager.isMasterpassExist.b() && session.selectedMasterpassCard == null) {
                    MasterpassRegisterCardRequest request = createMasterpassRequest();
                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setChecked(false);
                    request.termsAndConditions = checkBox;
                    masterpassViewModel.registerCard(request, true);
                } else {
                    if (paymentOption.id == 12 && installmentOption != null && installmentOption.installmentCount > 1) {
                        CardBankIcaMobileRequest request = new CardBankIcaMobileRequest();
                        request.binNumber = session.selectedMasterpassCard.getMaskedPan().substring(0, 6);
                        request.installmentCount = installmentOption.installmentCount;

                        viewModel.disposables.c(viewModel.paymentApiService.getCardBankIca(request)
                            .b(Schedulers.b_3)
                            .a(AndroidSchedulers.mainThread())
                            .b(disposable -> {
                                viewModel.onCardBankIcaRequested(disposable);
                            })
                            .a(cardBankIca -> viewModel.onCardBankIcaLoaded(cardBankIca),
                                error -> viewModel.onCardBankIcaError(error)));
                    } else {
                        viewModel.purchaseFlight(buildPurchaseRequest(getPaymentCard()));
                        trackEventWithValue("Funnel", "flightCheckout-2");
                        trackEvent("funnel_flight_checkout_2");
                        trackEvent("add_payment_info");

                        if (billingInformation != null) {
                            trackEventWithCategory("Flight Checkout", "Invoice", "Wanted to get invoice");

                            Bundle bundle = new Bundle();
                            bundle.putString("label", "wanted_to_get_invoice");
                            trackEventWithBundle("flight_checkout_invoice", bundle);
                        }

                        if (billingInformation != null && (!isNewBillingAddressAdded || selectedBillingAddressIndex != 0)) {
                            trackEventWithCategory("Flight Checkout", "Invoice", "Selected stored invoice");

                            Bundle bundle = new Bundle();
                            bundle.putString("label", "selected_stored_invoice");
                            trackEventWithBundle("flight_checkout_invoice", bundle);
                        }

                        trackEventWithCategory("Flight Checkout", "Airport Transfer", "Muttaş Purchased");
                    }

                    if (isVipSupportSelected()) {
                        trackEventWithCategory("Flight Checkout", "VIP Support Insurance", "VIP Support Insurance Purchased");
                    }

                    trackFlightPaymentEvent(flightJourney, AnalyticsEventType.FLIGHT_CHECKOUT_2);
                }
            }

        });

        mailInputLayout.setInputFocusChangeListener((View v, boolean hasFocus) -> mailSuggestionLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE));

        keyboardHeightProvider = new KeyboardHeightProvider(this);
        rootView.post(
            () -> {
                keyboardHeightProvider.start();
            }
        );

        upsellResponseSuccessSignal = i.a.y.a.b();
        Disposable disposableUpsellResponseRefreshSignal = upsellResponseSuccessSignal
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .b(
                    visible -> {
                        if (!passengerInfoFragment.hasTravelInsuranceRestriction()) {
                            travelInsuranceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                            refreshPurchasePrice(false);
                        } else {
                            travelInsuranceLayout.setVisibility(View.GONE);
                        }
                    }
                );
        addDisposable(disposableUpsellResponseRefreshSignal);

        paymentOptionSelectionSignal = i.a.y.a.b();
        Disposable disposablePaymentOptionSelectionSignal = paymentOptionSelectionSignal
                .a(AndroidSchedulers.mainThread())
                .b(Option -> {
                    if (Option.type.equals("Card")) {
                        purchaseButtonLayout.setVisibility(View.VISIBLE);
                        upsellVisibilitySignal.a(true);
                    } else if (Option.type.equals("ThirdParty") && Option.id == 12) {
                        purchaseButtonLayout.setVisibility(View.VISIBLE);
                        upsellVisibilitySignal.a(false);
                        setupVoucher();
                    }
                });
        addDisposable(disposablePaymentOptionSelectionSignal);

        setupVoucher();

        masterpassViewModel.getAccountLinkState().a(this,
            linkMasterpassAccount -> {
                if (linkMasterpassAccount && !session.isLinkedMasterpas) {
                    masterpassManager.askForLinkMasterpassToAccount.accept(true);
                    session.isLinkedMasterpas = false;
                } else {
                    masterpassManager.linkMasterpassToAccount.accept(true);
                }
            }
        );

        masterpassViewModel.getTokenNullError().a(this,
            tokenNullable -> {
                masterpassManager.tokenNullException.accept(true);
                masterPassCheckBoxSignal.a(false);
                masterpassAddCardCheckBox.setChecked(false);
            }
        );

        masterpassViewModel.getCardNullError().a(this,
            cardNullable -> {
                masterpassAddCardCheckBox.setChecked(false);
            }
        );

        masterpassViewModel.getOtpErrorState().a(this,
            masterpassOtpError -> {
                if (masterpassViewModel.masterpassOtpError.a()) {
                    showAlert(
                        TextFormatter.translate("bus_payment_masterpass_otp_error"),
                        AlertType.WARNING,
                        ErrorOrigin.CLIENT,
                        TextFormatter.translate("generic_error_title")
                    );
                }
            }
        );

        masterpassViewModel.getAuthenticationResponse().a(this,
            masterpassAuthenticationModel -> {
                ServiceResult serviceResult = masterpassAuthenticationModel.serviceResult;
                if (serviceResult == null) {
                    showMasterpassError(masterpassAuthenticationModel);
                } else {
                    String responseCode = serviceResult.getResponseCode();

                    if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        masterpassViewModel.start3DSecure(create3DSecureRequest(), this);
                    } else {
                        String message = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)
                            ? getString(R.string.masterpass_bank_otp_message)
                            : getString(R.string.masterpass_otp_message);

                        lastStep = authenticationStep;

                        showMasterpassOtpDialog(message, masterpassAuthenticationModel.serviceResult.getRefNo(), false);
                    }
                }
            }
        );

        masterpassViewModel.getResendOtpResponse().a(this,
            masterpassAuthenticationModel -> {
                if (masterpassAuthenticationModel.resendOtpResult == null) {
                    showMasterpassError(masterpassAuthenticationModel);
                }
            }
        );

        masterpassViewModel.getValidateTransactionResponse().a(this,
            masterpassAuthenticationModel -> {
                ValidateTransactionResult transaction = masterpassAuthenticationModel.validateTransactionResult;
                ServiceResult serviceResult = masterpassAuthenticationModel.serviceResult;
                if (transaction == null) {
                    if (serviceResult == null) {
                        if (lastStep == registerCardStep) {
                            MasterPassHelper.trackAddCardOtpFailed(this);
                        }

                        showMasterpassError(masterpassAuthenticationModel);
                    } else {
                        if (masterpassOtpDialog != null) {
                            masterpassOtpDialog.dismiss();
                        }

                        if (masterpass3DSecureDialog != null) {
                            masterpass3DSecureDialog.dismiss();
                        }

                        String responseCode = masterpassAuthenticationModel.serviceResult.getResponseCode();

                        if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                            masterpassViewModel.start3DSecure(create3DSecureRequest(), this);
                        } else {
                            String message = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)
                                ? getString(R.string.masterpass_bank_otp_message)
                                : getString(R.string.masterpass_otp_message);

                            if (lastStep == purchaseStep) {
                                message = String.format(TextFormatter.translate("masterpass_purchase_otp_message"));
                            }

                            showMasterpassOtpDialog(message, masterpassAuthenticationModel.serviceResult.getRefNo(), true);
                        }
                    }
                } else {
                    String title;

                    if (masterpassOtpDialog != null) {
                        masterpassOtpDialog.dismiss();
                    }

                    if (masterpass3DSecureDialog != null) {
                        masterpass3DSecureDialog.dismiss();
                    }

                    if (lastStep == purchaseStep) {
                        showThreeDSecure(transaction.getToken(), masterpassRefNo);
                    } else {
                        if (lastStep == linkAccountStep) {
                            title = TextFormatter.translate("masterpass_link_sucess_message");
                            masterpassManager.accountLinked.accept(true);
                        } else {
                            if (masterpassManager.savedCards.b() != null && !masterpassManager.savedCards.b().isEmpty()) {
                                masterpassManager.cardRegistered.accept(true);
                            } else {
                                masterpassManager.accountCreated.accept(true);
                                MasterPassHelper.trackAccountCreated(this);

                                if (session.isLogin) {
                                    masterpassViewModel.saveTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                                }
                            }

                            title = TextFormatter.translate("masterpass_card_register_succeed");
                            paymentOptionsFragment.masterpassSuggestionCardView.setVisibility(View.GONE);

                            MasterPassHelper.trackOtpSuccessful(this);
                        }

                        if (lastStep == authenticationStep && session.isLogin) {
                            masterpassViewModel.saveTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                        }

                        showAlert(title, AlertType.SUCCESS, ErrorOrigin.CLIENT);

                        masterpassViewModel.getCards(true);
                    }
                }
            }
        );

        masterpassViewModel.getValidateTransaction3DResponse().a(this,
            masterpassAuthenticationModel -> {
                ValidateTransaction3DResult validateTransaction3DResult = masterpassAuthenticationModel.validateTransaction3DResult;
                ServiceResult serviceResult = masterpassAuthenticationModel.serviceResult;

                if (validateTransaction3DResult == null) {
                    if (serviceResult == null) {
                        showMasterpassError(masterpassAuthenticationModel);
                        MasterPassHelper.trackPayWithMasterPassFailed(this);
                    } else {
                        if (masterpassOtpDialog != null) {
                            masterpassOtpDialog.dismiss();
                        }

                        if (masterpass3DSecureDialog != null) {
                            masterpass3DSecureDialog.dismiss();
                        }

                        String responseCode = masterpassAuthenticationModel.serviceResult.getResponseCode();
                        if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                            masterpassViewModel.start3DSecure(create3DSecureRequest(), this);
                        } else {
                            String message = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)
                                ? getString(R.string.masterpass_bank_otp_message)
                                : getString(R.string.masterpass_otp_message);

                            if (lastStep == purchaseStep) {
                                message = String.format(TextFormatter.translate("masterpass_purchase_otp_message"));
                            }

                            showMasterpassOtpDialog(message, masterpassAuthenticationModel.serviceResult.getRefNo(), true);
                        }
                    }
                } else {
                    String title;

                    if (masterpassOtpDialog != null) {
                        masterpassOtpDialog.dismiss();
                    }

                    if (masterpass3DSecureDialog != null) {
                        masterpass3DSecureDialog.dismiss();
                    }

                    if (lastStep == purchaseStep) {
                        if (TextUtils.isEmpty(masterpassRefNo) && !TextUtils.isEmpty(session.refno)) {
                            masterpassRefNo = session.refno;
                        }

                        pollPurchaseStatus();
                    } else {
                        if (lastStep == linkAccountStep) {
                            title = TextFormatter.translate("masterpass_link_sucess_message");
                            masterpassManager.accountLinked.accept(true);
                        } else {
                            title = TextFormatter.translate("masterpass_card_register_succeed");
                            masterpassManager.cardRegistered.accept(true);
                        }

                        showAlert(title, AlertType.SUCCESS, ErrorOrigin.CLIENT);

                        masterpassViewModel.getCards(true);
                    }
                }
            }
        );

        masterpassViewModel.getCheckMasterpassResponse().a(this,
            checkMasterPassResponse -> {
                if (awaitingMasterpassCheck) {
                    awaitingMasterpassCheck = false;
                    masterpassManager.masterpassCheckResult.accept(checkMasterPassResponse);
                } else {
                    if (TextUtils.isEmpty(session.masterpassMsisdn) && !phoneInputLayout.getInputString().isEmpty()) {
                        session.masterpassMsisdn = DateFormatter.toMsisdn(phoneInputLayout.getInputString());
                    }

                    int action = MasterPassHelper.determineCardAction(checkMasterPassResponse.checkMasterPassResult.getAccountStatus());

                    if (action == MasterPassHelper.CardAction.ASK_FOR_LINK_ACCOUNT) {
                        String msisdn = session.masterpassMsisdn;
                        if (session.isLogin && msisdn.equals(session.user.phone)) {
                            session.masterpassMsisdn = null;
                            masterpassViewModel.deleteTerminalUserContact(12);
                            masterpassViewModel.resetAccount();
                        }

                        masterpassManager.askForLinkMasterpassToAccount.accept(true);

                        MasterPassHelper.trackPhoneUserWithoutPreAddedCards(this);
                    } else if (action == MasterPassHelper.CardAction.GET_CARD_LIST) {
                        masterpassViewModel.getCards(true);
                        MasterPassHelper.trackPhoneUserWithPreAddedCards(this);
                        masterpassManager.askForLinkMasterpassToAccount.accept(false);
                    } else {
                        masterpassManager.askForLinkMasterpassToAccount.accept(false);
                    }
                }
            }
        );

        masterpassViewModel.getDeleteCardResponse().a(this,
            deleteCardResult -> {
                boolean isError = deleteCardResult.serviceError != null || deleteCardResult.internalError != null;
                if (isError) {
                    showAlert(
                        TextFormatter.translate("masterpass_card_remove_failed"),
                        AlertType.ERROR,
                        ErrorOrigin.CLIENT,
                        TextFormatter.translate("masterpass_card_remove_title")
                    );
                } else {
                    MasterPassHelper.trackRemoveCardConfirmed(this);
                    showAlert(
                        TextFormatter.translate("masterpass_card_remove_succeed"),
                        AlertType.SUCCESS,
                        ErrorOrigin.CLIENT,
                        TextFormatter.translate("masterpass_card_remove_title")
                    );

                    if (masterpassManager.savedCards.b().size() > 1) {
                        masterpassViewModel.getCards(true);
                    } else {
                        masterpassManager.lastCardRemoved.accept(true);
                    }
                }
            }
        );

        masterpassViewModel.getRegisterCardResponse().a(this,
            masterpassRegisterCardResponse -> {
                RegisterCardResult registerCardResult = masterpassRegisterCardResponse.registerCardResult;
                ServiceResult serviceResult = masterpassRegisterCardResponse.serviceResult;
                if (masterpassManager.isMasterpassExist.b() && !masterpassAddCardCheckBox.isChecked()) {
                    PurchasePaymentCard masterpassCard = new PurchasePaymentCard();
                    masterpassCard.type = "Card";
                    masterpassCard.number = masterpassRegisterCardResponse.registerCardResult.getCard().getCardNumber();
                    masterpassCard.expiration = masterpassRegisterCardResponse.registerCardResult.getCard().getExpiryMonth() + "/" + masterpassRegisterCardResponse.registerCardResult.getCard().getExpiryYear();
                    masterpassCard.securityCode = masterpassRegisterCardResponse.registerCardResult.getCard().getCvv();
                    viewModel.purchaseFlight(buildPurchaseRequest(masterpassCard));
                } else {
                    if (registerCardResult == null) {
                        if (serviceResult == null) {
                            ServiceError serviceError = masterpassRegisterCardResponse.serviceError;
                            if (serviceError != null && serviceError.getResponseCode().equals(MasterPassHelper.ServiceCode.CARD_NAME_EXIST)) {
                                MasterpassRegisterCardRequest request = masterpassManager.registerNewCard.b();
                                request.cardName = new StringBuilder().append(request.cardName).append("").toString();
                                masterpassViewModel.registerCard(request, false);
                            } else {
                                showAlert(
                                    TextFormatter.translate("masterpass_card_register_failed"),
                                    AlertType.ERROR,
                                    ErrorOrigin.CLIENT,
                                    TextFormatter.translate("masterpass_card_register_title")
                                );
                            }
                        } else {
                            String message = masterpassRegisterCardResponse.serviceResult.getResponseCode().equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)
                                ? getString(R.string.masterpass_bank_otp_message)
                                : getString(R.string.masterpass_otp_message);

                            lastStep = registerCardStep;
                            showMasterpassOtpDialog(message, masterpassRegisterCardResponse.serviceResult.getRefNo(), false);
                        }
                    } else {
                        showAlert(
                            TextFormatter.translate("masterpass_card_register_succeed"),
                            AlertType.SUCCESS,
                            ErrorOrigin.CLIENT,
                            TextFormatter.translate("masterpass_card_register_title")
                        );
                        masterpassViewModel.getCards(true);
                    }
                }
            }
        );

        masterpassViewModel.getCardsResponse().a(this,
            masterpassGetCardsResponse -> {
                boolean isError = masterpassGetCardsResponse.serviceError != null || masterpassGetCardsResponse.internalError != null;

                if (!isError) {
                    MasterPassHelper.trackMasterPassConnected(this, masterpassGetCardsResponse.getCardsResult.getCards().size());
                    masterpassManager.savedCards.accept(masterpassGetCardsResponse.getCardsResult.getCards());

                    Boolean connected = masterpassManager.linkMasterpassToAccount.b();
                    if (connected != null && connected) {
                        MasterPassHelper.trackCardsListedAfterLink(this);
                    }

                    if (lastStep == registerCardStep) {
                        MasterPassHelper.trackCardAddedAfterOtp(this);
                    }
                }
            }
        );

        masterpassViewModel.getLinkAccountResponse().a(this,
            masterpassAuthenticationModel -> {
                ServiceResult serviceResult = masterpassAuthenticationModel.serviceResult;
                if (serviceResult == null) {
                    showMasterpassError(masterpassAuthenticationModel);
                } else {
                    String message = serviceResult.getResponseCode().equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)
                        ? getString(R.string.masterpass_bank_otp_message)
                        : getString(R.string.masterpass_otp_message);

                    lastStep = linkAccountStep;

                    showMasterpassOtpDialog(message, masterpassAuthenticationModel.serviceResult.getRefNo(), false);
                }
            }
        );

        masterpassViewModel.getPurchaseResponse().a(this,
            masterpassAuthenticationModel -> {
                PurchaseResult purchaseResult = masterpassAuthenticationModel.purchaseResult;
                ServiceResult serviceResult = masterpassAuthenticationModel.serviceResult;
                if (purchaseResult == null) {
                    if (serviceResult == null) {
                        showMasterpassError(masterpassAuthenticationModel);
                        MasterPassHelper.trackPayWithMasterPassFailed(this);
                    } else {
                        String responseCode = serviceResult.getResponseCode();
                        if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                            session.refno = serviceResult.getRefNo();
                            masterpassViewModel.start3DSecure(create3DSecureRequest(), this);
                        } else {
                            String message = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)
                                ? getString(R.string.masterpass_bank_otp_message)
                                : getString(R.string.masterpass_otp_message);

                            if (lastStep == purchaseStep) {
                                message = String.format(TextFormatter.translate("masterpass_purchase_otp_message"));
                            }

                            masterpassRefNo = masterpassAuthenticationModel.serviceResult.getRefNo();
                            showMasterpassOtpDialog(message, masterpassRefNo, true);
                        }
                    }
                } else {
                    masterpassRefNo = purchaseResult.getRefNo();
                    showThreeDSecure(purchaseResult.getToken(), masterpassRefNo);
                }
            }
        );

        outboundJourneyBrandedFareDetailTextView.setText(TextFormatter.translate("flight_payment_result_branded_fare_detail_label"));
        returnJourneyBrandedFareDetailTextView.setText(TextFormatter.translate("flight_payment_result_branded_fare_detail_label"));
        promotionWarningTextView.setText(TextFormatter.translate("flight_payment_promotion_warning_label"));
        purchaseLabelTextView.setText(TextFormatter.translate("payment_purchase_safe_pay_label"));
        messageCounter.setText(TextFormatter.translate("flight_payment_message_counter_text"));
        mailSuggestionGmailTextView.setText(TextFormatter.translate("input_mail_suggestion_gmail"));
        mailSuggestionHotmailTextView.setText(TextFormatter.translate("input_mail_suggestion_hotmail"));
        mailSuggestionWindowsLiveTextView.setText(TextFormatter.translate("input_mail_suggestion_windowslive"));
        totalPriceLabelTextView.setText(TextFormatter.translate("flight_payment_total_price_label"));

        flightJourneyVoucherTitle.setText(TextFormatter.translate("voucher_coupon_code_label"));

        priceDescriptionTextFlightJourneyVoucher.setText(TextFormatter.translate("voucher_description_text_label"));

        flightJourneyVoucherLoginText.setText(TextFormatter.translate("voucher_login_text_label"));

        flightJourneyVoucherLoginButton.setText(TextFormatter.translate("login_button_label"));

        flightJourneyVoucherAddButton.setText(TextFormatter.translate("general_add_new"));

        flightJourneyVoucherDeleteText.setText(TextFormatter.translate("voucher_code_remove_label"));

        flightJourneyVoucherCodeDeleteButton.setText(TextFormatter.translate("voucher_remove_code"));

        pricingInfoHeaderTextView.setText(TextFormatter.translate("flight_payment_pricing_info_header"));

        connectToSupportButton.setCustomClickListener(v -> {
            Flight firstFlight = flightJourney.flights.get(0);
            Flight lastFlight = flightJourney.flights.get(flightJourney.flights.size() - 1);
            Segment lastSegment = lastFlight.segments.get(lastFlight.segments.size() - 1);
            String route = firstFlight.segments.get(0).route.origin.code + "->" + lastSegment.route.destination.code;
            session.notes = String.format(
                TextFormatter.translate("chat_custom_note_flight_journey"),
                firstFlight.segments.get(0).marketingAirline,
                route
            );

            User user = session.user;

            if (user != null) {
                ChatLauncher.startChat(this, user.fullName, user.phone, user.email, null, "android-ucakbiletiodemewebview");
            } else {
                ChatLauncher.startChat(this, null, null, null, null, "android-ucakbiletiodemewebview");
            }

            ZopimChat.trackEvent(TextFormatter.translate("chat_track_event_home_page"));
        });

        if (isDomesticFlight()) {
            session.setShowFlightHesCode(true);
        } else {
            session.setShowFlightHesCode(false);
        }

        trackBeginCheckout();
        trackFunnelCheckout();

        setScreenName("Flight Payment");
        Adjust.trackEvent(new AdjustEvent(""));

        loadUpsellOffers();

        masterpassAddCardCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (blocker.tryClick()) {
                return;
            }

            masterpassManager.isMasterpassChecked.accept(isChecked);
            if (isChecked && validateCardInput()) {
                session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), dialCode);
                masterpassManager.setMsisdn.accept(session.masterpassMsisdn);
                masterpassManager.registerNewCard.accept(createMasterpassRequest());
            } else {
                masterpassAddCardCheckBox.setChecked(false);
            }
        });

        viewModel.getCardBankIcaError().a(this, error -> {
            AlertMessage alertMessage = errorMessageFactory.create(this, error);
            Disposable disposableShowAlertErrorCardBankIca = showActionAlert(
                alertMessage.message,
                alertMessage.messageType,
                alertMessage.alertType,
                alertMessage.title,
                alertMessage.basicButton,
                alertMessage.actionButton
            )
                    .b(
                        res -> {
                        }
                    );
            super.disposables.c(disposableShowAlertErrorCardBankIca);
        });

        viewModel.getCardBanIcaLiveData().a(this, response -> {
            viewModel.purchaseFlight(buildPurchaseRequest(getPaymentCard()));
        });
    }

}
