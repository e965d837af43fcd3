package com.cytavex.androidside.presentation.screen.payment.buspayment.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikBrandedFares;
import com.cytavex.androidside.domain.entity.GaldaVikFeatures;
import com.cytavex.androidside.domain.entity.EmailValidation;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.PurchasePaymentCard;
import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.model.ActiveCurrencyRequest;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardRequest;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardResponse;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientRequest;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientResponse;
import com.cytavex.androidside.domain.model.MasterpassPurchaseRequest;
import com.cytavex.androidside.domain.model.MasterpassPurchaseResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserRequest;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentBkmFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentNetopiaFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.zopim.android.sdk.api.ZopimChat;

import d.p.u;
import app.main.core.data.parameter.ParameterKeys;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.TabPagerAdapter;
import app.analytics.AnalyticsEventType;
import app.analytics.FieldValidator;
import app.analytics.InsiderEventTracker;
import app.analytics.KeyboardHeightProvider;
import app.analytics.RangeListener;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.error.AlertMessage;
import app.payment.ui.listener.BusPaymentCountdownTimer;
import app.payment.ui.listener.BusPaymentStringObserver;
import app.payment.ui.listener.BusPaymentVoucherTextWatcher;
import bus.payment.options.PaymentOptionAdapter;
import bus.payment.masterpass.InsuranceState;
import bus.payment.masterpass.MasterpassState;
import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.ValidationLimits;
import app.phonecode.adapter.PhoneCodeAdapter;
import app.phonecode.model.PhoneCode;
import app.viewmodel.currency.CurrencyViewModel;
import app.viewmodel.currency.CurrencyViewModelFactory;
import app.presentation.viewmodel.UserViewModel;
import app.presentation.viewmodel.UserViewModelFactory;
import app.bus.purchase.BusPurchaseViewModel;
import app.bus.purchase.PaymentViewModelFactory;
import app.util.ChatLauncher;
import app.util.CurrencyFormatter;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.LocaleHelper;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bus checkout screen. It shows the journey summary, contact fields, voucher, insurance and VIP
 * upsells, payment options and the masterpass card flows, and routes purchases to card, masterpass
 * or third-party terminals.
 */
public class BusPaymentActivity extends CytavexActivity implements RangeListener {
    public boolean isAutoBuy;
    public PhoneCodeAdapter masterpassSpanModel;
    public ArrayList<PhoneCode> phoneCodes;
    public String phoneCountryCode;
    public String selectedPhoneCode;
    public String contactMail;
    public boolean isInstallmentEnabled;
    public String currencyCode;
    public String currencyReferenceCode;
    public boolean hasCheckoutPaymentInformation;
    public boolean isTravelInsuranceChecked;
    public boolean currencySymbolSuffixed;
    @BindView(R.id.bus_journey_bus_shuttle)
    public LinearLayout galdaVikBusShuttle;
    @BindView(R.id.bus_journey_bus_shuttle_textView)
    public CytavexTextView galdaVikBusShuttleTextView;
    @BindView(R.id.bus_journey_cancellation_ofset_textview)
    public CytavexTextView galdaVikCancellationOfsetTextview;
    @BindView(R.id.bus_journey_change_ofset_textview)
    public CytavexTextView galdaVikChangenOfsetTextview;
    @BindView(R.id.bus_journey_info_two_seat)
    public LinearLayout galdaVikInfoTwoSeat;
    @BindView(R.id.bus_journey_open_offset_conditions_textview)
    public CytavexTextView galdaVikOpenOffsetTextView;
    @BindView(R.id.bus_journey_two_seat_textView)
    public CytavexTextView galdaVikTwoSeatTextView;
    public i.a.y.a<Boolean> checkForUpsellSignal;
    @BindView(R.id.connect_to_support_fab)
    public DraggableFloatingActionButton connectToSupportButton;
    @BindView(R.id.contact_info_header_textView)
    public CytavexTextView contactInfoHeaderTextView;
    @BindView(R.id.contact_phone_title)
    public CytavexTextView contactPhoneTitle;
    public CurrencyViewModel currencyViewModel;
    @Inject
    public PaymentViewModelFactory paymentInteractor;
    @Inject
    public UserViewModelFactory membershipViewModelFactory;
    @Inject
    public CurrencyViewModelFactory currencyManager;
    public double installmentPrice;
    public InsuranceState insuranceManager;
    public boolean isAllowedSmsAndMailPermission;
    public i.a.y.a<Boolean> isLoginSignal;
    public boolean isUpsellResponseSuccess;
    public boolean isComingFromRalriBex;
    @BindView(R.id.bus_journey_date_textView)
    public CytavexTextView journeyDateTextView;
    @BindView(R.id.bus_journey_destination_textView)
    public CytavexTextView journeyDestinationTextView;
    @BindView(R.id.bus_journey_origin_textView)
    public CytavexTextView journeyOriginTextView;
    @BindView(R.id.bus_journey_partner_imageView)
    public CytavexImageView journeyPartnerImageView;
    @BindView(R.id.bus_journey_passenger_count_textView)
    public CytavexTextView journeyPassengerCountTextView;
    @BindView(R.id.bus_journey_passenger_seat_info_textView)
    public CytavexTextView journeyPassengerSeatInfoTextView;
    @BindView(R.id.bus_journey_price_textView)
    public CytavexTextView journeyPriceTextView;
    @BindView(R.id.bus_journey_time_textView)
    public CytavexTextView journeyTimeTextView;
    @BindView(R.id.bus_journey_total_price_textView)
    public CytavexTextView journeyTotalPriceTextView;
    @BindView(R.id.bus_journey_voucher_code_button)
    public CytavexTextView journeyVoucherAddButton;
    @BindView(R.id.bus_payment_voucher_container)
    public LinearLayout journeyVoucherContainer;
    @BindView(R.id.bus_journey_voucher_code_delete_button)
    public CytavexTextView journeyVoucherDeleteBtn;
    @BindView(R.id.bus_journey_voucher_code_delete_text)
    public CytavexTextView journeyVoucherDeleteText;
    @BindView(R.id.bus_journey_voucher_login_button)
    public CytavexTextView journeyVoucherLogin;
    @BindView(R.id.bus_journey_voucher_price_description_textView)
    public CytavexTextView journeyVoucherPriceDescription;
    @BindView(R.id.bus_journey_voucher_code_text)
    public CytavexEditText journeyVoucherTextInput;
    @BindView(R.id.bus_journey_voucher_title)
    public CytavexTextView journeyVoucherTitle;
    @BindView(R.id.bus_journey_warning_layout)
    public LinearLayout journeyWarningLayout;
    @BindView(R.id.bus_journey_warning_textView)
    public CytavexTextView journeyWarningTextView;
    public KeyboardHeightProvider keyboardHeightProvider;
    public BusPaymentOptionsFragment paymentOptionsFragment;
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
    public MasterpassState masterpassManager;

    /**
     * Builds the whole screen. View models come first because every observer below reads them, and
     * the session must already hold selectedGaldaVik and busPassengers.
     */
    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);
        viewModel = u.a(this, paymentInteractor).a(BusPurchaseViewModel.class);
        membershipViewModel = u.a(this, membershipViewModelFactory).a(UserViewModel.class);
        currencyViewModel = u.a(this, currencyManager).a(CurrencyViewModel.class);
        observeViewState(viewModel);
        observeViewState(currencyViewModel);
        isComingFromRalriBex = getIntent().getBooleanExtra(AppConstants.IS_COMING_FROM_BUS_JOURNEY_LIST, false);
        GaldaVik selectedGaldaVik = session.selectedGaldaVik;
        List<Passenger> busPassengers = session.busPassengers;
        String partnerSmallImageKey = session.getParameters(ParameterKeys.IMAGES).parameters.get(ParameterKeys.PARTNER_SMALL);
        // The partner image URL comes from a template with an {id} placeholder. For partnerId 42,
        // "{id}" is replaced by "42".
        String partnerSmallImage = partnerSmallImageKey.replace("{id}", String.valueOf(selectedGaldaVik.partnerId));
        Glide.with(journeyPartnerImageView)
                .load(partnerSmallImage)
                .fitCenter()
                .into(journeyPartnerImageView);
        journeyTimeTextView.setText(DateHelper.formatTime(selectedGaldaVik.journey.departure));
        // departure must match "yyyy-MM-dd'T'HH:mm:ss". The same pattern is parsed again below for
        // the warning period.
        journeyDateTextView.setText(DateHelper.format(
                DateHelper.parse(selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss"),
                "dd MMMM EEE"));
        journeyOriginTextView.setText(selectedGaldaVik.journey.origin);
        journeyDestinationTextView.setText(selectedGaldaVik.journey.destination);

        // Without branded fares there is no separate EUR case: non-RON, non-BGN currencies go
        // through formatPrice. With branded fares, EUR uses formatEuro and the rest use
        // formatAmount.
        if(session.selectedGaldaVik.brandedFaresForDetail.isEmpty()){
            if(session.selectedGaldaVik.journey.currency.equals("RON")){
                journeyPriceTextView.setText(CurrencyFormatter.formatRon(getHighestPassengerPrice()));
            }else if(session.selectedGaldaVik.journey.currency.equals("BGN")){
                journeyPriceTextView.setText(CurrencyFormatter.formatWithCurrency(getHighestPassengerPrice(),session.selectedGaldaVik.journey.currency));
            }else {
                journeyPriceTextView.setText(CurrencyFormatter.formatPrice(getHighestPassengerPrice(),true));
            }
        }else{
            if(selectedGaldaVik.journey.currency.equals("RON")){
                journeyPriceTextView.setText(CurrencyFormatter.formatRon(getHighestPassengerPrice()));
            }else if(selectedGaldaVik.journey.currency.equals("BGN")){
                journeyPriceTextView.setText(CurrencyFormatter.formatWithCurrency(getHighestPassengerPrice(),session.selectedGaldaVik.journey.currency));
            }else if(selectedGaldaVik.journey.currency.equals("EUR")){
                journeyPriceTextView.setText(CurrencyFormatter.formatEuro(getHighestPassengerPrice()));
            }else {
                journeyPriceTextView.setText(CurrencyFormatter.formatAmount(getHighestPassengerPrice()));
            }
        }

        // Count followed by the localized word, for example "2 " plus the text for "passenger".
        journeyPassengerCountTextView.setText(String.format(LocaleHelper.getLocale(), "%d %s",
                busPassengers.size(), TextFormatter.localize("passenger")));
        StringBuilder journeyPassengerSeatInfo = new StringBuilder();
        journeyPassengerSeatInfo.append("(");
        journeyPassengerSeatInfo.append(TextFormatter.localize("bus_payment_journey_seat_info_seat_number_label"));
        journeyPassengerSeatInfo.append(" ");
        for (final Passenger passenger : busPassengers) {
            // insurancePrice here is the sum of all passenger prices. For example, 150 + 150 gives
            // 300. It is shown as the total and later sent as internetPrice for CHECKOUT_1.
            insurancePrice += passenger.price;
            journeyPassengerSeatInfo.append(passenger.seat);
            // The comma goes after every seat except the last. For seats 3 and 14 the text reads
            // "(<label> 3, 14)".
            if (busPassengers.indexOf(passenger) < busPassengers.size() - 1) {
                journeyPassengerSeatInfo.append(", ");
            }
            // Visibility is set on every pass, so the last passenger's seat decides whether the
            // seat line is shown.
            if(passenger.seat != null){
                journeyPassengerSeatInfoTextView.setVisibility(View.VISIBLE);
            }else{
                journeyPassengerSeatInfoTextView.setVisibility(View.GONE);
            }
        }
        journeyPassengerSeatInfo.append(")");
        journeyPassengerSeatInfoTextView.setText(journeyPassengerSeatInfo);
        if(session.selectedGaldaVik.brandedFaresForDetail.isEmpty()){
            if(session.selectedGaldaVik.journey.currency.equals("BGN")){
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatWithCurrency(insurancePrice,session.selectedGaldaVik.journey.currency));
            }else if(!session.selectedGaldaVik.journey.currency.equals("RON")){
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatAmount(insurancePrice));
            }else {
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatRon(insurancePrice));
            }
        }else {
            if (selectedGaldaVik.journey.currency.equals("RON")) {
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatRon(insurancePrice));
            } else if (session.selectedGaldaVik.journey.currency.equals("BGN")){
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatWithCurrency(insurancePrice,session.selectedGaldaVik.journey.currency));
            }else if(selectedGaldaVik.journey.currency.equals("EUR")){
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatEuro(insurancePrice));
            } else {
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatAmount(insurancePrice));
            }
        }

        Date departureDate = DateHelper.parse(selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");
        if (DateHelper.isWithinWarningPeriod(departureDate)) {
            journeyWarningLayout.setVisibility(View.VISIBLE);
            journeyWarningTextView.setText(DateFormatter.getDepartureWarning(departureDate, this, true));
        }else{
            journeyWarningLayout.setVisibility(View.GONE);
        }
        // The two-seat notice is shown only when at least two sorted seats are consecutive. For
        // seats 14, 3 and 15, sorting gives 3, 14, 15, and 14 + 1 = 15 matches. A single passenger
        // never triggers it.
        if(selectedGaldaVik.disableSingleSeatSelection){
            boolean isAdjacentSeat = false;
            final List<Integer> sortedSeatsList = new ArrayList<>();
            for (final Passenger passenger : busPassengers) {
                sortedSeatsList.add(passenger.seat);
            }
            Collections.sort(sortedSeatsList);
            for (int i = 0; i < sortedSeatsList.size() - 1; i++) {
                if (sortedSeatsList.get(i) + 1 == sortedSeatsList.get(i + 1)) {
                    isAdjacentSeat = true;
                    break;
                }
            }
            if(isAdjacentSeat){
                galdaVikInfoTwoSeat.setVisibility(View.VISIBLE);
            }
        }
        if(selectedGaldaVik.brandedFaresForDetail.isEmpty()){
            Spanned info = Html.fromHtml("<b>" + TextFormatter.localize("bus_payment_ticket_transactions_text") + ":</b>");
            String infoRest = "";

            // Each flag says whether that operation is still within its offset from departure.
            // Only the combination of the three flags and which offsets are equal chooses the
            // message text.
            boolean openOffsetCondition = isWithinTimeLimit(selectedGaldaVik.journey.departure, selectedGaldaVik.openOffset);
            boolean cancellationOffsetCondition = isWithinTimeLimit(selectedGaldaVik.journey.departure, selectedGaldaVik.cancellationOffset);
            boolean changeOffsetCondition = isWithinTimeLimit(selectedGaldaVik.journey.departure, selectedGaldaVik.changeOffset);

            // The all-equal case must come before the pairwise-equal cases, because each of those
            // would also match when all three offsets are equal.
            if (openOffsetCondition && changeOffsetCondition && cancellationOffsetCondition
                    && (selectedGaldaVik.openOffset == selectedGaldaVik.changeOffset)
                    && (selectedGaldaVik.openOffset == selectedGaldaVik.cancellationOffset)) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_common_text"), selectedGaldaVik.changeOffset);
            } else if (openOffsetCondition && changeOffsetCondition && cancellationOffsetCondition && (selectedGaldaVik.openOffset == selectedGaldaVik.changeOffset)) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_open_and_change_common_cancel_diff"),
                        selectedGaldaVik.openOffset, selectedGaldaVik.cancellationOffset);
            } else if (openOffsetCondition && changeOffsetCondition && cancellationOffsetCondition && (selectedGaldaVik.openOffset == selectedGaldaVik.cancellationOffset)) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_change_different"),
                        selectedGaldaVik.cancellationOffset, selectedGaldaVik.changeOffset);
            } else if (openOffsetCondition && changeOffsetCondition && cancellationOffsetCondition && (selectedGaldaVik.cancellationOffset == selectedGaldaVik.changeOffset)) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_cancel_and_change_common_open_diff"),selectedGaldaVik.cancellationOffset, selectedGaldaVik.openOffset);
            } else if (openOffsetCondition && changeOffsetCondition && cancellationOffsetCondition) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_all_different"),
                        selectedGaldaVik.openOffset, selectedGaldaVik.changeOffset, selectedGaldaVik.cancellationOffset);
            } else if (openOffsetCondition && !changeOffsetCondition && !cancellationOffsetCondition) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_just_open"),
                        selectedGaldaVik.openOffset);
            } else if (!openOffsetCondition && !changeOffsetCondition && cancellationOffsetCondition) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_just_cancel"),
                        selectedGaldaVik.cancellationOffset);
            } else if (!openOffsetCondition && changeOffsetCondition && !cancellationOffsetCondition) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_just_change"),
                        selectedGaldaVik.changeOffset);
            } else if (cancellationOffsetCondition && !openOffsetCondition && cancellationOffsetCondition) {
                if (selectedGaldaVik.changeOffset == selectedGaldaVik.cancellationOffset) {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_change_and_cancel"),
                            selectedGaldaVik.cancellationOffset);
                } else {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_change_and_cancel_different"),
                            selectedGaldaVik.cancellationOffset, selectedGaldaVik.changeOffset);
                }
            } else if (openOffsetCondition && !cancellationOffsetCondition && changeOffsetCondition) {
                if (selectedGaldaVik.openOffset == selectedGaldaVik.changeOffset) {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_change_and_open"),
                            selectedGaldaVik.openOffset);
                } else {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_change_and_open_different"),
                            selectedGaldaVik.openOffset, selectedGaldaVik.changeOffset);
                }
            } else if (openOffsetCondition && cancellationOffsetCondition && !changeOffsetCondition) {
                if (selectedGaldaVik.openOffset == selectedGaldaVik.cancellationOffset) {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_open_and_cancel"),
                            selectedGaldaVik.cancellationOffset);
                } else {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.localize("bus_payment_ticket_transactions_open_and_cancel_different"),
                            selectedGaldaVik.openOffset, selectedGaldaVik.cancellationOffset);
                }
            } else {
                // Reached when no open, change or cancel combination above matches, including when
                // all three are outside their limits.
                infoRest = infoRest + " ";
                infoRest += TextFormatter.localize("bus_payment_ticket_transactions_no_change");
            }
            galdaVikCancellationOfsetTextview.setText(TextUtils.concat(info, infoRest));
        }else{
            // Each branded-fare feature writes its own text view. If several fares carry the same
            // feature, the later one overwrites the text.
            for(GaldaVikBrandedFares fares : session.selectedGaldaVik.brandedFaresForDetail){
                for(GaldaVikFeatures feature : fares.features){
                    switch (feature.name){
                        case "AMEN":
                            galdaVikChangenOfsetTextview.setText(Html.fromHtml(getResources().getString(R.string.dist_change_message_content, feature.description)));
                            break;
                        case "REFU":
                        case "TransevrenOBUSSTD":
                        case "PREF":
                            // Refund text is shown only for refundable, allowed features. A null
                            // description falls back to the generic seamless-cancellation wording.
                            if(feature.isRefund && feature.allowed){
                                Spanned infoRest =
                                        feature.description != null
                                                ?
                                                Html.fromHtml(getResources().getString(R.string.dist_cancellation_message_content,feature.description))
                                                : Html.fromHtml(String.format(TextFormatter.localize("branded_fare_cancel_label"),
                                                TextFormatter.localize("branded_fare_seamless_cancellation_label")));
                                galdaVikCancellationOfsetTextview.setText(infoRest);
                            }
                            break;
                        case "NREF":
                            openOffsetLayout.setVisibility(View.VISIBLE);
                            galdaVikOpenOffsetTextView.setText(TextFormatter.localize("hotel_detail_is_not_refundable_text"));
                            break;
                    }
                }
            }
        }
        if (selectedGaldaVik.hasBusShuttle) {
            galdaVikBusShuttle.setVisibility(View.VISIBLE);
        }
        // Both state holders are created and seeded with false before fetchPaymentData and the
        // subscriptions below. The payment-option and register-card observers read
        // isMasterpassExist.
        masterpassManager = new MasterpassState();
        masterpassManager.isMasterpassExist.accept(false);
        insuranceManager = new InsuranceState();
        insuranceManager.isInsuranceCheck.accept(false);
        securityInfoTextView.setText(TextFormatter.localize("payment_comodo_info_text"));
        galdaVikTwoSeatTextView.setText(TextFormatter.localize("seat_layout_disable_selection_label"));
        galdaVikBusShuttleTextView.setText(TextFormatter.localize("bus_journey_bus_shuttle_label"));
        journeyVoucherTitle.setText(TextFormatter.localize("voucher_coupon_code_label"));
        journeyVoucherPriceDescription.setText(TextFormatter.localize("voucher_description_text_label"));
        voucherLoginTextView.setText(TextFormatter.localize("voucher_login_text_label"));
        journeyVoucherLogin.setText(TextFormatter.localize("login_button_label"));
        journeyVoucherAddButton.setText(TextFormatter.localize("general_add_new"));
        journeyVoucherDeleteText.setText(TextFormatter.localize("voucher_code_remove_label"));
        journeyVoucherDeleteBtn.setText(TextFormatter.localize("voucher_remove_code"));
        selectedSeatsTotalPriceLabelTextView.setText(TextFormatter.localize("seat_selection_selected_seats_total_price_label"));
        contactPhoneTitle.setText(TextFormatter.localize("phone_label"));
        purchseBkmLabelTextView.setText(TextFormatter.localize("payment_purchase_with_bkm_label"));
        purchaseLabelTextView.setText(TextFormatter.localize("payment_purchase_safe_pay_label"));
        mailSuggestionGmailTextView.setText(TextFormatter.localize("input_mail_suggestion_gmail"));
        mailSuggestionHotmailTextView.setText(TextFormatter.localize("input_mail_suggestion_hotmail"));
        mailSuggestionWindowsLiveTextView.setText(TextFormatter.localize("input_mail_suggestion_windowslive"));
        titlePhoneCode.setText(TextFormatter.localize("turkey_phone_code"));
        contactInfoHeaderTextView.setText(TextFormatter.localize("payment_contact_info_header"));
        currencyCode = session.selectedGaldaVik.journey.currency;
        currencyReferenceCode = session.currencyReferenceCode;
        currencySymbolSuffixed = session.activeCurrencyOptional.a().symbolOnRight;
        fetchPaymentData();
        if (phoneUtil == null) {
            phoneUtil = PhoneNumberUtil.getInstance(getApplicationContext());
        }
        showPassengerInfoFragment();
        viewModel.disposables.c(viewModel.galdaVikUseCase.execute(String.valueOf(session.selectedGaldaVik.id))
                .b(i.a.x.a.b_3)
                .a(i.a.q.b.a.a())
                .a((i.a.t.d_2<GaldaVik>) loadedJourney -> viewModel.onGaldaVikLoaded(loadedJourney),
                        throwable -> viewModel.onGaldaVikError((Throwable) throwable)));
        viewModel.galdaVik.a(this, galdaVik -> {
            // The reloaded journey replaces the session object. The branded fares captured before
            // the swap are copied back, because the rest of this screen reads
            // brandedFaresForDetail from session.selectedGaldaVik.
            List<GaldaVikBrandedFares> brandedFaresForDetail = session.selectedGaldaVik.brandedFaresForDetail;
            session.selectedGaldaVik = galdaVik;
            session.selectedGaldaVik.brandedFaresForDetail = brandedFaresForDetail;
            String voucherStatus = session.getParameters(ParameterKeys.VOUCHER).parameters.get(ParameterKeys.DISPLAY_VOUCHER_BUS);
            // The voucher entry is shown only when the DISPLAY_VOUCHER_BUS parameter is exactly
            // "1" and the reloaded journey has displayCouponCode set. An empty or missing
            // parameter hides it.
            if (!TextUtils.isEmpty(voucherStatus) && voucherStatus.equals("1") && galdaVik.displayCouponCode) {
                journeyVoucherContainer.setVisibility(View.VISIBLE);
            } else {
                journeyVoucherContainer.setVisibility(View.GONE);
            }
        });
        // Every entry needs Value, Text, Code and Selected. If any entry fails to parse, the
        // remaining entries are skipped and the spinner gets no adapter at all.
        Spinner spinner = spinnerPhoneCode;
        phoneCodes = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(DateFormatter.loadPhoneCodes(getApplicationContext()));
            for (int i = 0; i < jsonarray.length(); i++) {

                JSONObject jsonobject = jsonarray.getJSONObject(i);

                String value = jsonobject.getString("Value");
                String text = jsonobject.getString("Text");
                String code = jsonobject.getString("Code");
                Boolean selected = jsonobject.getBoolean("Selected");
                phoneCodes.add(new PhoneCode(value, text, code, selected));

            }

            masterpassSpanModel = new PhoneCodeAdapter(BusPaymentActivity.this, phoneCodes);
            spinner.setAdapter(masterpassSpanModel);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs before phoneInputLayout.setup, so whatever is in selectedPhoneCode and
        // phoneCountryCode at this point is what setup receives.
        prefillUserData();
        mailInputLayout.setValidator(new EmailValidator(InputErrors.emailError(this)));
        phoneInputLayout.setup(selectedPhoneCode, phoneCountryCode, new FieldValidator(
                ValidationLimits.VALID_PHONE_MIN_LENGTH, ValidationLimits.VALID_PHONE_LENGTH,
                InputErrors.phoneError(this)));
        // ZOPIM_BUTTON_BUS_DELAY_INT is in seconds. A value of 30 runs a 30000 ms countdown
        // ticking every 1000 ms. Zero or less hides the support button.
        Integer delay = Integer.valueOf(session.getParameters(ParameterKeys.ZOPIM).parameters.get(ParameterKeys.ZOPIM_BUTTON_BUS_DELAY_INT));
        if (delay != null && delay > 0) {
            new BusPaymentCountdownTimer(this, delay * 1000, 1000L).start();
        } else {
            connectToSupportButton.setVisibility(View.GONE);
        }
        paymentOptionsFragment = new BusPaymentOptionsFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.payment_options_layout, paymentOptionsFragment, null).commit();
        requestUpsellOffers();
        ActiveCurrencyRequest request = new ActiveCurrencyRequest(ParameterKeys.ACTIVE_CURRENCY_ANDROID);
        currencyViewModel.loadActiveCurrencies(request);
        // hasCheckoutPaymentInformation changes only for the currency whose code equals
        // currencyReferenceCode. If none matches, it keeps its previous value.
        currencyViewModel.activeCurrencyList.a(this, activeCurrencyResponses -> {
            for (final ActiveCurrencyResponse activeCurrencyResponse : activeCurrencyResponses) {
                if (currencyReferenceCode.equals(activeCurrencyResponse.code)) {
                    hasCheckoutPaymentInformation = activeCurrencyResponse.checkoutOaymentInformation;
                }
            }
        });
        i.a.r.b setMsisdnDisposable = masterpassManager.setMsisdn.b(msisdn -> {
            viewModel.requestSetMsisdn(msisdn);
        });
        disposables.c(setMsisdnDisposable);
        // The link flow first stores the msisdn built from the phone input and country code. It
        // then either updates the user or links the card, depending on the last needUpdateUser
        // value. A null value counts as "no update needed".
        i.a.r.b linkMasterpass = masterpassManager.linkMasterpassToAccount.b(isAccountLinked -> {
            Boolean isNeedToUserUpdate = viewModel.needUpdateUser.a();
            session.masterpassMsisdn =
                    DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), phoneCountryCode);

            if (isNeedToUserUpdate != null && isNeedToUserUpdate) {
                viewModel.disposables.c(viewModel.masterpassUpdateUserUseCase.execute(new MasterpassUpdateUserRequest())
                        .b(i.a.x.a.b_3)
                        .a(i.a.q.b.a.a())
                        .a((i.a.t.d_2<MasterpassUpdateUserResponse>) viewModel.getUpdateUserStatus::b,
                                throwable -> viewModel.onMasterpassError((Throwable) throwable)));
            } else {
                viewModel.disposables.c(viewModel.masterpassLinkCardToClientUseCase.execute(new MasterpassLinkCardToClientRequest())
                        .b(i.a.x.a.b_3)
                        .a(i.a.q.b.a.a())
                        .a((i.a.t.d_2<MasterpassLinkCardToClientResponse>) response -> viewModel.onLinkCardToClientResponse(response),
                                throwable -> viewModel.onMasterpassError((Throwable) throwable)));
            }
        });
        disposables.c(linkMasterpass);
        i.a.r.b deleteCard = masterpassManager.deleteCard.b(msisdn -> {
            viewModel.disposables.c(viewModel.masterpassDeleteCardUseCase.execute(new MasterpassDeleteCardRequest(msisdn))
                    .b(i.a.x.a.b_3)
                    .a(i.a.q.b.a.a())
                    .a((i.a.t.d_2<MasterpassDeleteCardResponse>) response -> viewModel.onDeleteCardResponse(response),
                            throwable -> viewModel.onMasterpassError((Throwable) throwable)));
        });
        disposables.c(deleteCard);
        i.a.r.b registerNewCard = masterpassManager.registerNewCard.b(cardRegister -> {
            viewModel.requestRegisterCard(cardRegister, false);
        });
        disposables.c(registerNewCard);
        // Despite the variable name, this subscribes to accountLinked. Each emission registers the
        // terminal contact, but only for logged-in users.
        i.a.r.b cardRegistered = masterpassManager.accountLinked.b(isCardRegistered -> {
            if (session.isLogin) {
                viewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
            }
        });
        disposables.c(cardRegistered);
        // Full reset after the last saved card is removed. The checkbox container is shown again,
        // the selection is cleared, and the options fragment is replaced by a fresh one (the old
        // back stack entry is popped first). The stored contact is cleared for logged-in users,
        // saved cards are emptied, and payment data is fetched again.
        i.a.r.b lastSavedCardRemoved = masterpassManager.lastCardRemoved.b(isCardRemoved -> {
            masterPassCheckBoxSignal.a(true);
            session.selectedMasterpassCard = null;
            paymentOptionsFragment = new BusPaymentOptionsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            getSupportFragmentManager().popBackStack();
            transaction.add(R.id.payment_options_layout, paymentOptionsFragment, null).addToBackStack(null).commit();
            if (session.isLogin) {
                viewModel.clearTerminalUserContact(12);
            }
            masterpassManager.savedCards.accept(new ArrayList<>());
            upsellVisibilitySignal.a(true);
            masterpassManager.askForLinkMasterpassToAccount.accept(false);
            fetchPaymentData();
        });
        disposables.c(lastSavedCardRemoved);
        // Runs only when no masterpass card is visible. Setting isSeatSelectionEnabled before
        // requestSetMsisdn makes sure the matching checkMasterpassStatus result is routed back to
        // masterpassManager and not handled as a normal check.
        i.a.r.b checkMasterpass = masterpassManager.checkMasterpass.b(checkMasterpassMsisdn -> {
            if (session.visibleMasterpassCard == null) {
                isSeatSelectionEnabled = true;
                session.masterpassMsisdn = DateFormatter.normalizeMsisdn(checkMasterpassMsisdn);
                viewModel.requestSetMsisdn(session.masterpassMsisdn);
            }
        });
        disposables.c(checkMasterpass);
        i.a.r.b getSavedCards = masterpassManager.getSavedCards.b(isSavedCardsLoad -> {
            viewModel.loadSavedCards(true);
        });
        disposables.c(getSavedCards);
        // An account that needs a user update and is not yet linked prompts the user to link. In
        // every other case the link flow starts at once through linkMasterpassToAccount.
        viewModel.needUpdateUser.a(this, needUpdateUser -> {
            if (needUpdateUser && !session.isLinkedMasterpas) {
                masterpassManager.askForLinkMasterpassToAccount.accept(true);
                session.isLinkedMasterpas = false;
            } else {
                masterpassManager.linkMasterpassToAccount.accept(true);
            }
        });
        viewModel.tokenNullException.a(this, throwable -> {
            masterpassManager.tokenNullException.accept(true);
            masterPassCheckBoxSignal.a(false);
            masterpassAddCardCheckBox.setChecked(false);
        });
        viewModel.hasMasterpassError.a(this, errorMessage -> {
            masterpassAddCardCheckBox.setChecked(false);
        });
        // The current value is read again, so only a true value raises the OTP warning.
        viewModel.masterpassOtpError.a(this, isError -> {
            if (viewModel.masterpassOtpError.a()) {
                showAlert(TextFormatter.localize("bus_payment_masterpass_otp_error"),
                        AlertType.WARNING, ErrorOrigin.CLIENT,
                        TextFormatter.localize("generic_error_title"));
            }
        });
        // Same response-code handling as the other masterpass results: NEED_3D_SECURE_VALIDATION
        // opens the 3D dialog, and any other code opens an OTP prompt. NEED_BANK_VALIDATION picks
        // the bank OTP text. stateError marks this as the user-update flow.
        viewModel.getUpdateUserStatus.a(this, result -> {
            if (result.serviceResult == null) {
                showMasterpassError(result);
            } else {
                String validationCode = result.serviceResult.getResponseCode();
                if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                    Masterpass3DSecureDialog dialog = showMasterpass3DDialog();
                    viewModel.validateTransaction3D(dialog,this);
                } else {
                    @StringRes int message;
                    if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                        message = R.string.masterpass_bank_otp_message;
                    } else {
                        message = R.string.masterpass_otp_message;
                    }
                    noSelection = stateError;
                    showAlert(getString(message),
                            result.serviceResult.getRefNo(), false);
                }
            }
        });
        viewModel.masterpassResendOtpStatus.a(this, result -> {
            if (result.resendOtpResult == null) {
                showMasterpassError(result);
            }
        });
        // Result of OTP validation. With no validateTransactionResult, a serviceResult means
        // another step is needed: either a 3D dialog or a new OTP prompt. Without one it is a hard
        // error. With a result, the branch follows noSelection: a purchase continues to
        // show3DSecure, a link reports success, and anything else counts as card registration.
        viewModel.masterpassValidateTransactionStatus.a(this, result -> {
            if (result.validateTransactionResult == null) {
                if (result.serviceResult == null) {
                    if (noSelection == defaultPassengerType)
                        MasterPassHelper.trackAddCardOtpFailed(this);
                    showMasterpassError(result);
                } else {
                    if (masterpassOtpDialog != null) masterpassOtpDialog.dismiss();
                    if (masterpass3DSecureDialog != null) masterpass3DSecureDialog.dismiss();
                    String validationCode = result.serviceResult.getResponseCode();
                    if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        Masterpass3DSecureDialog dialog = showMasterpass3DDialog();
                        viewModel.validateTransaction3D(dialog,this);
                    } else {
                        @StringRes int message;
                        if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                            message = R.string.masterpass_bank_otp_message;
                        } else {
                            message = R.string.masterpass_otp_message;
                        }


                        showAlert(noSelection == passengerInfoStep ? String.format(TextFormatter.localize("masterpass_purchase_otp_message")) : getString(message),
                                result.serviceResult.getRefNo(), true);

                    }
                }
            } else {
                if (masterpassOtpDialog != null) masterpassOtpDialog.dismiss();
                if (masterpass3DSecureDialog != null) masterpass3DSecureDialog.dismiss();
                if (noSelection == passengerInfoStep) {
                    show3DSecure(result.validateTransactionResult.getToken(), bookingReference);
                } else {
                    String message;
                    if (noSelection == pendingCount) {
                        message = TextFormatter.localize("masterpass_link_sucess_message");
                        masterpassManager.accountLinked.accept(true);
                    } else {
                        // An empty or absent saved-card list means this registration created the
                        // account. A non-empty list means a card was added to an existing account.
                        // Only the first case also registers the terminal contact for logged-in
                        // users.
                        if (masterpassManager.savedCards.b() == null || masterpassManager.savedCards.b().isEmpty()) {
                            masterpassManager.accountCreated.accept(true);
                            MasterPassHelper.trackAccountCreated(this);
                            if (session.isLogin) {
                                viewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                            }
                        } else {
                            masterpassManager.cardRegistered.accept(true);
                        }
                        message = TextFormatter.localize("masterpass_card_register_succeed");
                        paymentOptionsFragment.masterpassSuggestionCardView.setVisibility(View.GONE);
                        MasterPassHelper.trackCardRegistered(this);
                    }
                    // Only the user-update flow (stateError) registers the contact here. The
                    // account-created branch above does its own registration.
                    if (noSelection == stateError && session.isLogin) {
                        viewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                    }
                    showAlert(message, AlertType.SUCCESS, ErrorOrigin.CLIENT);
                    viewModel.loadSavedCards(true);
                }
            }
        });
        // 3D validation mirrors OTP validation. A passenger-info purchase continues with
        // isPassengerFormValid, a link reports success, and anything else reports card
        // registration.
        viewModel.masterpassValidate3DTransactionStatus.a(this, result -> {
            if (result.validateTransaction3DResult == null) {
                if (result.serviceResult == null) {
                    showMasterpassError(result);
                    MasterPassHelper.trackPurchaseFailed(this);
                } else {
                    if (masterpassOtpDialog != null) masterpassOtpDialog.dismiss();
                    if (masterpass3DSecureDialog != null) masterpass3DSecureDialog.dismiss();
                    String validationCode = result.serviceResult.getResponseCode();
                    if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        Masterpass3DSecureDialog dialog = showMasterpass3DDialog();
                        viewModel.validateTransaction3D(dialog,this);

                    } else {

                        @StringRes int message;
                        if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                            message = R.string.masterpass_bank_otp_message;
                        } else {
                            message = R.string.masterpass_otp_message;
                        }

                        showAlert(noSelection == passengerInfoStep ? String.format(TextFormatter.localize("masterpass_purchase_otp_message")) : getString(message),
                                result.serviceResult.getRefNo(), true);

                    }
                }
            } else {
                if (masterpassOtpDialog != null) masterpassOtpDialog.dismiss();
                if (masterpass3DSecureDialog != null) masterpass3DSecureDialog.dismiss();
                if (noSelection == passengerInfoStep) {

                    // Falls back to the refno saved when the purchase first asked for 3D
                    // validation. This only happens if bookingReference was never set in this
                    // flow.
                    if (TextUtils.isEmpty(bookingReference) && !TextUtils.isEmpty(session.refno)) {
                        bookingReference = session.refno;
                    }
                    isPassengerFormValid();
                } else {
                    String message;
                    if (noSelection == pendingCount) {
                        message = TextFormatter.localize("masterpass_link_sucess_message");
                        masterpassManager.accountLinked.accept(true);
                    } else {
                        message = TextFormatter.localize("masterpass_card_register_succeed");
                        masterpassManager.cardRegistered.accept(true);
                    }
                    showAlert(message, AlertType.SUCCESS, ErrorOrigin.CLIENT);
                    viewModel.loadSavedCards(true);
                }
            }
        });
        // isSeatSelectionEnabled is a one-shot flag set by the checkMasterpass subscriber. While
        // it is set, the next check result goes to masterpassManager.masterpassCheckResult and the
        // flag is cleared. Otherwise the result drives the account-link or card-list flow below.
        viewModel.checkMasterpassStatus.a(this, result -> {
            if (isSeatSelectionEnabled) {
                isSeatSelectionEnabled = false;
                masterpassManager.masterpassCheckResult.accept(result);
            } else {
                // If the session has no msisdn yet (for example after the phone field was
                // cleared), it is rebuilt from the current phone input before the account status
                // is used.
                if (TextUtils.isEmpty(session.masterpassMsisdn)
                        && !phoneInputLayout.getInputString().isEmpty()) {
                    session.masterpassMsisdn = DateFormatter.normalizeMsisdn(phoneInputLayout.getInputString());
                }
                int checkResult = MasterPassHelper.getCardAction(result.checkMasterPassResult.getAccountStatus());
                if (checkResult == MasterPassHelper.CardAction.ASK_FOR_LINK_ACCOUNT) {
                    onPhoneChanged(session.masterpassMsisdn);
                    masterpassManager.askForLinkMasterpassToAccount.accept(true);
                    MasterPassHelper.trackLinkAccountAsked(this);
                } else if (checkResult == MasterPassHelper.CardAction.GET_CARD_LIST) {
                    // When the announcement is visible, the saved cards are loaded with false
                    // instead of true.
                    viewModel.loadSavedCards(!isAnnouncementVisible);
                    MasterPassHelper.trackCardListLoaded(this);
                    masterpassManager.askForLinkMasterpassToAccount.accept(false);
                } else {
                    onPhoneChanged(session.masterpassMsisdn);
                    masterpassManager.askForLinkMasterpassToAccount.accept(false);
                }
            }
        });
        viewModel.masterpassDeleteCardStatus.a(this, result -> {
            boolean error = result.serviceError != null || result.internalError != null;
            if (error) {
                showAlert(TextFormatter.localize("masterpass_card_remove_failed"),
                        AlertType.ERROR, ErrorOrigin.CLIENT,
                        TextFormatter.localize("masterpass_card_remove_title"));
            } else {
                MasterPassHelper.trackCardRemoved(this);
                showAlert(TextFormatter.localize("masterpass_card_remove_succeed"),
                        AlertType.SUCCESS, ErrorOrigin.CLIENT,
                        TextFormatter.localize("masterpass_card_remove_title"));
                // savedCards still holds the list from before the delete. A size above 1 means
                // cards remain and the list is reloaded. A size of exactly 1 means the removed
                // card was the last one, so the full reset in lastCardRemoved runs.
                if (masterpassManager.savedCards.b().size() > 1) {
                    viewModel.loadSavedCards(true);
                } else {
                    masterpassManager.lastCardRemoved.accept(true);
                }
            }
        });
        viewModel.masterpassRegisterCardStatus.a(this, result -> {
            // When masterpass exists and the add-card box is unchecked, the registered card is
            // used directly for the purchase. Its expiry is month and year joined by "/".
            if (masterpassManager.isMasterpassExist.b().booleanValue() && !masterpassAddCardCheckBox.isChecked()) {
                PurchasePaymentCard paymentCard = new PurchasePaymentCard();
                paymentCard.type = "Card";
                paymentCard.number = result.registerCardResult.getCard().getCardNumber();
                paymentCard.expiration = result.registerCardResult.getCard().getExpiryMonth() + "/" + result.registerCardResult.getCard().getExpiryYear();
                paymentCard.securityCode =
                        result.registerCardResult.getCard().getCvv();
                viewModel.requestPurchase(buildPurchaseRequest(paymentCard));
            } else if (result.registerCardResult == null) {
                if (result.serviceResult == null) {
                    // A card-name clash is retried under a new name. The request stored in
                    // registerNewCard gets "(1)" appended in place, so "Work" becomes "Work(1)",
                    // and a second clash gives "Work(1)(1)".
                    if (result.serviceError != null && result.serviceError.getResponseCode().equals(MasterPassHelper.ServiceCode.CARD_NAME_EXIST)) {
                        MasterpassRegisterCardRequest request1 = masterpassManager.registerNewCard.b();
                        request1.cardName += "(1)";
                        viewModel.requestRegisterCard(request1, false);
                    } else {
                        showAlert(TextFormatter.localize("masterpass_card_register_failed"),
                                AlertType.ERROR, ErrorOrigin.CLIENT,
                                TextFormatter.localize("masterpass_card_register_title"));
                    }
                } else {
                    @StringRes int message;
                    if (result.serviceResult.getResponseCode()
                            .equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                        message = R.string.masterpass_bank_otp_message;
                    } else {
                        message = R.string.masterpass_otp_message;
                    }
                    // noSelection records which flow opened the OTP prompt. defaultPassengerType
                    // marks card registration, pendingCount marks account linking, stateError
                    // marks user update, and passengerInfoStep marks purchase. The validate
                    // handlers below branch on this value, so each flow must set it before its
                    // alert.
                    noSelection = defaultPassengerType;
                    showAlert(getString(message),
                            result.serviceResult.getRefNo(), false);
                }
            } else {
                showAlert(TextFormatter.localize("masterpass_card_register_succeed"),
                        AlertType.SUCCESS, ErrorOrigin.CLIENT,
                        TextFormatter.localize("masterpass_card_register_title"));
                viewModel.loadSavedCards(true);
            }
        });
        // On success the saved cards are published. A pending link request is reported as account
        // linked, and the card-registration flow is reported as a card added.
        viewModel.masterpassSavedCards.a(this, result -> {
            boolean error = result.serviceError != null || result.internalError != null;
            if (!error) {
                MasterPassHelper.trackSavedCards(this, result.getCardsResult.getCards().size());
                masterpassManager.savedCards.accept(result.getCardsResult.getCards());
                Boolean linkAccountRequest = masterpassManager.linkMasterpassToAccount.b();
                if (linkAccountRequest != null && linkAccountRequest) {
                    MasterPassHelper.trackAccountLinked(this);
                }
                if (noSelection == defaultPassengerType) {
                    MasterPassHelper.trackCardAdded(BusPaymentActivity.this);
                }
            }
        });
        // A successful link response always moves to an OTP prompt. pendingCount marks the link
        // flow for the validation handlers.
        viewModel.masterpassLinkCardStatus.a(this, result -> {
            if (result.serviceResult == null) {
                showMasterpassError(result);
            } else {
                @StringRes int message;
                if (result.serviceResult.getResponseCode()
                        .equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                    message = R.string.masterpass_bank_otp_message;
                } else {
                    message = R.string.masterpass_otp_message;
                }
                noSelection = pendingCount;
                showAlert(getString(message),
                        result.serviceResult.getRefNo(), false);
            }
        });
        // With a purchaseResult the refNo becomes bookingReference and 3D secure opens at once.
        // Otherwise the response code decides between a 3D dialog and an OTP prompt.
        viewModel.masterpassPurchaseStatus.a(this, result -> {

            if (result.purchaseResult == null) {
                if (result.serviceResult == null) {
                    showMasterpassError(result);
                    MasterPassHelper.trackPurchaseFailed(this);
                } else {
                    String validationCode = result.serviceResult.getResponseCode();
                    if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        // refno is kept in session because the 3D validation handler falls back to
                        // it when bookingReference is still empty.
                        session.refno = result.serviceResult.getRefNo();
                        Masterpass3DSecureDialog dialog = showMasterpass3DDialog();
                        viewModel.validateTransaction3D(dialog,this);
                    } else {
                        @StringRes int message;
                        if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                            message = R.string.masterpass_bank_otp_message;
                        } else {
                            message = R.string.masterpass_otp_message;
                        }


                        showAlert(noSelection == passengerInfoStep ? String.format(TextFormatter.localize("masterpass_purchase_otp_message")) : getString(message),
                                bookingReference = result.serviceResult.getRefNo(), true);
                    }
                }
            } else {
                bookingReference = result.purchaseResult.getRefNo();
                show3DSecure(result.purchaseResult.getToken(), bookingReference);
            }
        });
        viewModel.purchaseStatusError.a(this, msg -> {
            trackEvent("MasterpassCompletePurchaseError", msg, purchaseOrderCode, null);
        });
        viewModel.masterPassPurchaseStatusError.a(this, msg -> {
            trackEvent("MasterpassIntError", msg, purchaseOrderCode, null);
        });

        // Three passes over the same options. The first builds the adapter list, the second builds
        // the pager pages, and the third switches masterpass state for the first ThirdParty option
        // with id 12 or 59.
        viewModel.paymentOptions.a(this, paymentOptions -> {
            if (paymentOptions != null) {
                if (!paymentOptions.isEmpty()) {
                    BusPaymentOptionsFragment optionsFragment = paymentOptionsFragment;
                    optionsFragment.paymentOptionsRecyclerView.setVisibility(View.VISIBLE);
                    PaymentOptionAdapter optionAdapter = optionsFragment.paymentOptionAdapter;
                    // Card options collapse into one generic card entry; only the known third-party options are listed
                    ArrayList<PaymentOption> listedOptions = new ArrayList<>();
                    // A "Card" option is always replaced by a bare PaymentOption("Card"), so the
                    // adapter never shows the card option's own fields.
                    for (PaymentOption option : paymentOptions) {
                        if (option.type.equals("Card")) {
                            listedOptions.add(new PaymentOption("Card"));
                            continue;
                        }
                        if (option.type.equals("ThirdParty") && option.id == 59 || option.id == 4) {
                            listedOptions.add(option);
                        }
                    }
                    optionAdapter.options = listedOptions;
                    optionAdapter.notifyDataSetChanged();
                    optionAdapter.isSelectable = true;
                    optionAdapter.selectedPosition = 0;
                    optionAdapter.onItemClickListener = (BaseRecyclerAdapter.OnItemClickListener<PaymentOption>)
                            (option, position) -> optionsFragment.onPaymentOptionSelected(option, position);
                    // Every "Card" option adds the shared cardPaymentFragment. ThirdParty id 4
                    // adds a BKM page and id 59 adds a Netopia page. Other ThirdParty ids add no
                    // page.
                    for (PaymentOption option : paymentOptions) {
                        String type = option.type;
                        int id = option.id;
                        if (type.equals("Card")) {
                            optionsFragment.fragments.add(optionsFragment.cardPaymentFragment);
                            continue;
                        }
                        if (type.equals("ThirdParty")) {
                            if (id == 4) {
                                optionsFragment.fragments.add(new BusPaymentBkmFragment());
                            }
                            if (id == 59) {
                                optionsFragment.fragments.add(new BusPaymentNetopiaFragment());
                            }
                            continue;
                        }
                        type.equals("Loyalty");
                    }
                    TabPagerAdapter pagerAdapter = optionsFragment.pagerAdapter;
                    pagerAdapter.items = optionsFragment.fragments;
                    pagerAdapter.refresh();
                    // The offscreen limit equals the page count, so the pager keeps every page
                    // alive instead of recreating pages when the user swipes.
                    optionsFragment.paymentOptionsViewPager.setOffscreenPageLimit(optionsFragment.fragments.size());

                    // Only the first ThirdParty option with id 12 or 59 takes effect, because both
                    // branches return. Id 12 enables masterpass and starts phone observation. Id
                    // 59 disables masterpass, hides the checkbox container and swaps in the
                    // Netopia logo.
                    for (PaymentOption paymentOption : paymentOptions) {
                        if (paymentOption.type.equals("ThirdParty")) {
                            if (paymentOption.id == 12) {
                                masterpassManager.isMasterpassExist.accept(true);
                                observePhoneInput();
                                return;
                            } else if (paymentOption.id == 59) {
                                purchaseImageView.setImageResource(R.drawable.neetopia_logo);
                                masterpassManager.isMasterpassExist.accept(false);
                                masterPassCheckBoxSignal.a(false);
                                return;
                            }
                        }
                    }

                }
            }

        });

        viewModel.emailValidation.a(this, emailValidation -> {
            if (!emailValidation.isMailValid) {
                final String mailSuggestion = emailValidation.mailSuggestion;
                Spanned mailDidYouMeanMessage = Html.fromHtml(String.format(TextFormatter.localize("payment_mail_did_you_mean_message"),
                        mailSuggestion, mailInputLayout.getInputString()));
                i.a.r.b disposable = showAlert(mailDidYouMeanMessage, AlertType.PLAIN,
                        ErrorOrigin.SERVICE,
                        TextFormatter.localize("payment_mail_did_you_mean_title"),
                        TextFormatter.localize("no"), TextFormatter.localize("yes"))
                        .a(i.a.q.b.a.a())
                        .b(buttonNumber -> {
                            // buttonNumber 0 replaces the typed mail with the suggestion. Any
                            // other button keeps the input.
                            if (buttonNumber == 0) {
                                mailInputLayout.setText(mailSuggestion);
                            }
                        });
                disposables.c(disposable);
            }
        });

        viewModel.purchase.a(this, purchaseResponseData -> {
            purchaseOrderCode = purchaseResponseData.orderCode;
            session.purchaseResponseData = purchaseResponseData;
            trackEvent("Funnel", "checkout-2");
            trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Purchased");
            logEvent("funnel_checkout_2");
            logEvent("add_payment_info");
            GaldaVik purchasedJourney = session.selectedGaldaVik;
            purchasedJourney.journey.internetPrice = purchaseTotalPrice;
            purchasedJourney.orderCode = purchaseOrderCode;
            purchasedJourney.isUpsellActive = isTravelInsuranceValid() || isVipSupportVisible();
            InsiderEventTracker.trackJourney(purchasedJourney, AnalyticsEventType.CHECKOUT_2, session.busPassengers);
            if (purchaseResponseData.success) {
                if (purchaseResponseData.completed) {
                    onPurchaseSuccess(purchaseResponseData);
                } else {

                    boolean isOptionServiceCodeValid =
                            purchaseResponseData.request != null
                                    && purchaseResponseData.request.terminalMethod != null
                                    && !TextFormatter.isNullOrEmpty(purchaseResponseData.request.terminalMethod.method)
                                    && purchaseResponseData.request.terminalMethod.method.equals("OPTIONS");
                    // Only a request whose terminalMethod.method is exactly "OPTIONS" goes through
                    // terminal handling. Every other pending purchase opens
                    // BusPayment3DSecureFragment.
                    if (isOptionServiceCodeValid) {

                        // Terminal 12 continues through the masterpass purchase. Terminal 59 falls
                        // through with no action here. Any other terminal gets the
                        // unsupported-method alert.
                        if (purchaseResponseData.terminalId == 12L) {

                            purchaseOrderCode =
                                    purchaseResponseData.request.orderCode;
                            String amount = null;

                            // Scans every terminalData entry; if "amount" appears more than once,
                            // the last one wins. Without an "amount" entry no purchase request is
                            // sent.
                            for (KeyValueModel keyValueModel : purchaseResponseData.request.terminalData) {
                                if (keyValueModel.key.equals("amount")) {
                                    amount = (String) keyValueModel.value;
                                }
                            }

                            if (!TextFormatter.isNullOrEmpty(amount)) {
                                // The amount string must be a plain integer. For example, "15000"
                                // becomes 15000, and that value is passed unchanged to
                                // MasterpassPurchaseRequest.
                                int price = Integer.parseInt(amount);
                                // Marks the flow as a purchase before the masterpass call. The OTP
                                // and 3D handlers then continue to show3DSecure or
                                // isPassengerFormValid instead of treating the result as a card
                                // registration.
                                noSelection = passengerInfoStep;

                                // The masterpass purchase uses the selected card's name, the
                                // integer amount and the order code from the request.
                                viewModel.disposables.c(viewModel.masterpassPurchaseUseCase.execute(new MasterpassPurchaseRequest(session.selectedMasterpassCard.getName(), price, purchaseOrderCode))
                                        .b(i.a.x.a.b_3)
                                        .a(i.a.q.b.a.a())
                                        .a((i.a.t.d_2<MasterpassPurchaseResponse>) response -> viewModel.onMasterpassPurchaseResponse(response),
                                                throwable -> viewModel.onMasterpassPurchaseError((Throwable) throwable)));
                            }
                        } else if (purchaseResponseData.terminalId != 59L) {
                            showAlert(TextFormatter.localize("bus_payment_unsupported_payment_method"),
                                    AlertType.ERROR, ErrorOrigin.SERVICE,
                                    TextFormatter.localize("payment_purchase_error_title"));

                        }
                    } else {
                        BusPayment3DSecureFragment fragment =
                                new BusPayment3DSecureFragment();
                        fragment.session = session;
                        fragment.show(getSupportFragmentManager(), fragment.getTag());
                    }
                }
            } else {
                onPurchaseFailed(purchaseResponseData, true);
            }
        });
        i.a.r.b emailMatchesPatternDisposable =
                mailInputLayout.patternMatchSignal
                        .a(i.a.q.b.a.a())
                        .b(isEmailMatchesPattern -> {
                            // A mail matching the pattern is validated remotely. If the whole form
                            // is valid, upsell offers are requested again.
                            if (isEmailMatchesPattern) {
                                viewModel.disposables.c(viewModel.validateEmailUseCase.execute(mailInputLayout.getInputString())
                                        .b(i.a.x.a.b_3)
                                        .a(i.a.q.b.a.a())
                                        .a((i.a.t.d_2<EmailValidation>) viewModel.emailValidation::b,
                                                throwable -> viewModel.onEmailValidationError((Throwable) throwable)));
                                if (isFormValid()) {
                                    requestUpsellOffers();
                                }
                            }
                        });
        disposables.c(emailMatchesPatternDisposable);
        i.a.r.b phoneChanges =
                phoneInputLayout.getInputEditText().textChangesSignal
                        .a(i.a.q.b.a.a())
                        .b(phone -> {
                            // Clearing the phone field drops the stored msisdn, so the next
                            // masterpass check must rebuild it from the input.
                            if (TextFormatter.isNullOrEmpty(phone)) {
                                session.masterpassMsisdn = null;
                            }
                        });
        disposables.c(phoneChanges);
        // The signals below are created after observers above that emit into them
        // (upsellVisibilitySignal, masterPassCheckBoxSignal). Those observers rely on the
        // assignments having run before they fire.
        checkForUpsellSignal = i.a.y.a.b();
        i.a.r.b upsellCheckDisposable =
                checkForUpsellSignal
                        .a(i.a.q.b.a.a())
                        .b(requestForUpsellOffers -> {
                            if (isFormValid()) {
                                requestUpsellOffers();
                            }
                        });
        disposables.c(upsellCheckDisposable);
        upsellVisibilitySignal = i.a.y.a.b();
        i.a.r.b upsellVisibilityDisposable =
                upsellVisibilitySignal
                        .a(i.a.q.b.a.a())
                        .b(isVisible -> {
                            if (isTravelInsuranceVisible()) {
                                travelInsuranceLayout.setVisibility(View.VISIBLE);
                                travelInsuranceCheckBox.setVisibility(View.VISIBLE);
                                travelInsuranceTextCheckBox.setVisibility(View.VISIBLE);
                                updateTotalPrice(false);
                            } else {
                                travelInsuranceLayout.setVisibility(View.GONE);
                                travelInsuranceCheckBox.setVisibility(View.GONE);
                                travelInsuranceTextCheckBox.setVisibility(View.GONE);
                            }
                        });
        disposables.c(upsellVisibilityDisposable);
        vipSupportVisibilitySignal = i.a.y.a.b();
        i.a.r.b vipSupportVisibilityDisposable =
                vipSupportVisibilitySignal
                        .a(i.a.q.b.a.a())
                        .b(isVisible -> {
                            if (hasVipUpsellResponse()) {
                                vipSupportLayout.setVisibility(View.VISIBLE);
                            } else {
                                vipSupportLayout.setVisibility(View.GONE);
                            }
                        });
        disposables.c(vipSupportVisibilityDisposable);
        updateVipUpsellPriceSignal = i.a.y.a.b();
        i.a.r.b vipSupportPriceDisposable =
                updateVipUpsellPriceSignal
                        .a(i.a.q.b.a.a())
                        .b(currentVipPrice -> {
                            vipSupportPrice = currentVipPrice;
                            updateTotalPrice(false);
                        });
        disposables.c(vipSupportPriceDisposable);
        masterPassCheckBoxSignal = i.a.y.a.b();
        i.a.r.b masterPassDisposable =
                masterPassCheckBoxSignal
                        .a(i.a.q.b.a.a())
                        .b(isVisible -> {
                            masterpassContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                        });
        disposables.c(masterPassDisposable);
        updateUpsellPriceSignal = i.a.y.a.b();
        i.a.r.b upsellPriceDisposable =
                updateUpsellPriceSignal
                        .a(i.a.q.b.a.a())
                        .b(currentUpsellPrice -> {
                            // The upsell price is rounded to a whole amount before the total is
                            // recomputed. For example, 12.5 becomes 13 and 12.4 becomes 12.
                            upsellPrice = Math.round(currentUpsellPrice);
                            updateTotalPrice(false);
                        });
        disposables.c(upsellPriceDisposable);
        updateInstallmentPriceSignal = i.a.y.a.b();
        i.a.r.b installmentPriceDisposable =
                updateInstallmentPriceSignal
                        .b(i.a.x.a.b_3)
                        .a(i.a.q.b.a.a())
                        .b(currentInstallmentPrice -> {
                            installmentPrice = currentInstallmentPrice;
                            updateTotalPrice(false);
                        });
        disposables.c(installmentPriceDisposable);
        updateTicketDraftFinalPriceSignal = i.a.y.a.b();
        i.a.r.b ticketDraftFinalPriceDisposable =
                updateTicketDraftFinalPriceSignal
                        .a(i.a.q.b.a.a())
                        .b(ticketDraftFinalPrice -> {
                            // Each new draft final price recomputes the total and logs
                            // begin_checkout_bus again.
                            this.ticketDraftFinalPrice = ticketDraftFinalPrice;
                            updateTotalPrice(false);
                            logPurchaseEvent("begin_checkout_bus");
                        });
        disposables.c(ticketDraftFinalPriceDisposable);
        paymentOptionSelectionSignal = i.a.y.a.b();
        i.a.r.b paymentOptionSelection =
                paymentOptionSelectionSignal
                        .a(i.a.q.b.a.a())
                        .b(isSelected -> {
                            // A card payment shows the insurance upsell and the secure-payment
                            // icon. Any ThirdParty option hides insurance. Id 4 swaps in the BKM
                            // purchase button, while ids 12 and 59 keep the regular button.
                            if (isSelected.type.equals("Card")) {

                                purchaseButtonLayout.setVisibility(View.VISIBLE);
                                purchaseWithBkmLayout.setVisibility(View.GONE);

                                travelInsuranceLayout.setVisibility(View.VISIBLE);
                                travelInsuranceCheckBox.setVisibility(View.VISIBLE);
                                travelInsuranceTextCheckBox.setVisibility(View.VISIBLE);
                                purchaseImageView.setImageResource(R.drawable.ic_secure_payment);
                                upsellVisibilitySignal.a(true);
                            } else if (isSelected.type.equals("ThirdParty")) {
                                travelInsuranceLayout.setVisibility(View.GONE);
                                travelInsuranceCheckBox.setVisibility(View.GONE);
                                travelInsuranceTextCheckBox.setVisibility(View.GONE);
                                if (isSelected.id == 4) {
                                    purchaseButtonLayout.setVisibility(View.GONE);
                                    purchaseWithBkmLayout.setVisibility(View.VISIBLE);
                                    upsellVisibilitySignal.a(false);
                                } else if (isSelected.id == 12) {
                                    purchaseButtonLayout.setVisibility(View.VISIBLE);
                                    purchaseWithBkmLayout.setVisibility(View.GONE);
                                    upsellVisibilitySignal.a(false);
                                } else if (isSelected.id == 59) {
                                    purchaseButtonLayout.setVisibility(View.VISIBLE);
                                    purchaseWithBkmLayout.setVisibility(View.GONE);
                                    purchaseImageView.setBackground(d.i.f.a.c(this, R.drawable.neetopia_logo));
                                    upsellVisibilitySignal.a(false);
                                }
                            }
                        });
        disposables.c(paymentOptionSelection);
        isLoginSignal = i.a.y.a.b();
        i.a.r.b isLoginDisposable =
                isLoginSignal
                        .a(i.a.q.b.a.a())
                        .b(is -> {
                            // Logging in during payment fills the contact fields again from the
                            // user data.
                            if(is){
                                prefillUserData();
                            }
                        });

        disposables.c(isLoginDisposable);
        setupAnnouncement();
        setupSmsAndMailPermission();
        setupMasterpassInfo();
        // Voucher input is forced to upper case as it is typed.
        journeyVoucherTextInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Any change clears the selected state of the terms checkbox.
        termsAndConditionsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> termsAndConditionsCheckBox.setSelected(false));
        // Ignored while blocker is blocked. When installments are enabled, checking the box
        // registers the card only if a payment option validates; otherwise the box is unchecked
        // again. Unchecking an already unchecked box fires no change, so this does not loop.
        masterpassAddCardCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!blocker.isBlocked()) {
                masterpassManager.isMasterpassChecked.accept(isChecked);
                if (!TextUtils.isEmpty(phoneInputLayout.getInputString()) && validatePhoneNumber()) {
                    observePhoneInput();
                }
                if(isInstallmentEnabled){
                    if (isChecked && validatePaymentOption()) {
                        session.masterpassMsisdn =
                                DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), phoneCountryCode);
                        masterpassManager.setMsisdn.accept(session.masterpassMsisdn);
                        masterpassManager.registerNewCard.accept(buildMasterpassRegisterRequest());
                    } else {
                        masterpassAddCardCheckBox.setChecked(false);
                    }
                }
            }
        });
        smsAndMailPermissionCheckBox.setOnCheckedChangeListener((buttn, isChecked) -> isAllowedSmsAndMailPermission = isChecked);
        travelInsuranceCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            upsellCheckBoxSecondSignal.a(isChecked);
            isTravelInsuranceChecked = isChecked;
            if (isChecked) {
                trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Selected From Checkbox");
            } else {
                trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Deselected From Checkbox");
            }
        });
        // Tapping the label flips the stored flag and the checkbox together. If the checkbox state
        // changes, its own listener also emits on upsellCheckBoxSecondSignal, so one tap can emit
        // twice.
        travelInsuranceTextCheckBox.setOnClickListener(v -> {
            isTravelInsuranceChecked = !isTravelInsuranceChecked;
            upsellCheckBoxSecondSignal.a(isTravelInsuranceChecked);
            travelInsuranceCheckBox.setChecked(isTravelInsuranceChecked);
        });
        viewModel.preInformationForm.a(this,
                new BusPaymentStringObserver(this));
        viewModel.getDistanceSalesContract().a(this,
                new BusPaymentStringObserver(this));
        viewModel.getTermsOfUse().a(this,
                new BusPaymentStringObserver(this));
        // Both purchase buttons run the same submission under the same blocker check. Focus is
        // cleared first so pending field input is committed before validation.
        purchaseButtonLayout.setOnClickListener(view -> {
            if (!blocker.isBlocked(3000)) {
                hideKeyboard();
                View focusingView = getCurrentFocus();
                if (focusingView != null) {
                    focusingView.clearFocus();
                }
                validateAndSubmitPayment();
            }
        });
        purchaseWithBkmLayout.setOnClickListener(view -> {
            if (!blocker.isBlocked(3000)) {
                hideKeyboard();
                View focusingView = getCurrentFocus();
                if (focusingView != null) {
                    focusingView.clearFocus();
                }
                validateAndSubmitPayment();
            }
        });
        mailInputLayout.setInputFocusChangeListener((view, isFocused) ->
                mailSuggestionLayout.setVisibility(isFocused ? View.VISIBLE : View.GONE));
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Posted so the provider starts only once rootView is attached and laid out.
        rootView.post(() -> keyboardHeightProvider.start());
        upsellResponseSuccessSignal = i.a.y.a.b();
        i.a.r.b upsellResponseSuccessDisposable =
                upsellResponseSuccessSignal
                        .a(i.a.q.b.a.a())
                        .b(isSuccess -> {
                            isUpsellResponseSuccess = isSuccess;
                            if (isTravelInsuranceVisible()) {
                                travelInsuranceLayout.setVisibility(View.VISIBLE);
                                travelInsuranceCheckBox.setVisibility(View.VISIBLE);
                                travelInsuranceTextCheckBox.setVisibility(View.VISIBLE);
                                updateTotalPrice(false);
                            } else {
                                travelInsuranceLayout.setVisibility(View.GONE);
                                travelInsuranceCheckBox.setVisibility(View.GONE);
                                travelInsuranceTextCheckBox.setVisibility(View.GONE);
                            }
                        });

        addDisposable(upsellResponseSuccessDisposable);
        upsellCheckBoxSignal = i.a.y.a.b();
        i.a.r.b upsellCheckBoxDisposable =
                upsellCheckBoxSignal
                        .a(i.a.q.b.a.a())
                        .b(upsellVisibility -> {
                            // true forces insurance on and hides both toggles so the user cannot
                            // deselect it. false unchecks it and shows the toggles again.
                            if (upsellVisibility) {
                                travelInsuranceCheckBox.setChecked(true);
                                travelInsuranceCheckBox.setVisibility(View.GONE);
                                travelInsuranceTextCheckBox.setVisibility(View.GONE);
                            } else {
                                travelInsuranceCheckBox.setChecked(false);
                                travelInsuranceCheckBox.setVisibility(View.VISIBLE);
                                travelInsuranceTextCheckBox.setVisibility(View.VISIBLE);
                            }
                        });
        addDisposable(upsellCheckBoxDisposable);
        vipUpsellResponseSuccessSignal = i.a.y.a.b();
        i.a.r.b vipSuccessDisposable =
                vipUpsellResponseSuccessSignal
                        .a(i.a.q.b.a.a())
                        .b(isSuccess -> {
                            if (hasVipUpsellResponse()) {

                                vipSupportLayout.setVisibility(View.VISIBLE);
                                updateTotalPrice(false);
                            } else {
                                vipSupportLayout.setVisibility(View.GONE);
                            }
                        });
        addDisposable(vipSuccessDisposable);
        upsellCheckSignal = i.a.y.a.b();
        i.a.r.b upsellCheckedDisposable =
                upsellCheckSignal
                        .a(i.a.q.b.a.a())
                        .b(upsellVisibility -> {
                            travelInsuranceCheckBox.setChecked(upsellVisibility);
                        });

        addDisposable(upsellCheckedDisposable);
        upsellCheckBoxSecondSignal = i.a.y.a.b();
        connectToSupportButton.setCustomClickListener(view -> {
            final GaldaVik journey = session.selectedGaldaVik;
            String seatsString = "";
            // Seats are joined by spaces and trimmed, so seats 3 and 14 give "3 14". The route
            // reads "origin->destination".
            for (final Passenger passenger : session.busPassengers) {
                seatsString = (seatsString + passenger.seat + " ");
            }
            seatsString = seatsString.trim();
            final String journeyLocation = journey.originLocation + "->" + journey.destinationLocation;
            session.notes =
                    String.format(TextFormatter.localize("chat_custom_note_bus_journey"),
                            journey.partnerName, seatsString, journeyLocation);
            User user = session.user;
            if (user != null) {
                ChatLauncher.startChat(this,
                        user.fullName,
                        user.phone,
                        user.email,
                        null, "android-otobusbiletiodemewebview");
            } else {
                ChatLauncher.startChat(this, null, null, null, null, "android-otobusbiletiodemewebview");
            }
            ZopimChat.trackEvent(TextFormatter.localize("chat_track_event_home_page"));
        });
        journeyVoucherTextInput.addTextChangedListener(new BusPaymentVoucherTextWatcher(this));
        trackBeginCheckout();
        trackCheckoutStepOne();

        setScreenName("Bus Payment");
        GaldaVik galdaVik = session.selectedGaldaVik;
        // CHECKOUT_1 reports the passenger-price sum. The purchase observer later replaces
        // internetPrice with purchaseTotalPrice for CHECKOUT_2.
        galdaVik.journey.internetPrice = insurancePrice;
        InsiderEventTracker.trackJourney(galdaVik, AnalyticsEventType.CHECKOUT_1, session.busPassengers);
        setupTermsAndConditions();
        Adjust.trackEvent(new AdjustEvent("se4rbg"));


        observePaymentPageUpdates();
        // The error alert's button result is not used; the subscription is kept only so it can be
        // disposed.
        viewModel.getError().a(this, errorMessage -> {
            AlertMessage message = errorMessageFactory.create(this, errorMessage);
            i.a.r.b disposable1 = showAlert(message.message,
                    message.messageType, message.alertType, message.title, message.basicButton, message.actionButton).b(buttonNumber -> {

            });
            disposables.c(disposable1);
        });
        // Any upsell change republishes the selected insurance codes as JSON.
        viewModel.getUpsellChanged().a(this,
                isChanged -> {
                    viewModel.publishVoucherResponse(toJson(getSelectedInsuranceCodes()));
                });

    }
}
