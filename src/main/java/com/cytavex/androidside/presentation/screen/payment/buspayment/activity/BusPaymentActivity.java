/*
 * Runs the bus checkout, from the journey and passengers already held in session to a purchase
 * call and on to the result screen. observeSession wires the screen once: it fills the journey
 * summary, adds the passenger and payment-option fragments, creates the BehaviorSubject signals
 * that fragments push prices and choices into, and observes the LiveData outputs of
 * BusPurchaseViewModel. Every price signal ends in updateTotalPrice, and the purchaseTotalPrice it
 * computes decides whether payment input is needed at all. The purchase buttons run
 * validateAndSubmitPayment, which checks each section in page order and then sends
 * buildPurchaseRequest output, or first registers a Masterpass card. Masterpass answers return
 * through several observers that read noSelection to tell which OTP flow is under way, and every
 * path ends in onPurchaseSuccess, onPurchaseFailed, a 3D Secure dialog or a status poll.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.activity;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.google.android.material.card.MaterialCardView;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PriorityVipSupportFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.TravelInsuranceFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMasterpassInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.clicks.ClickBlocker;
import app.analytics.RangeListener;
import app.analytics.KeyboardHeightProvider;
import app.payment.ui.listener.BusPaymentPreInfoSpan;
import app.payment.ui.listener.BusPaymentDistanceSalesSpan;
import app.payment.ui.listener.BusPaymentClarificationSpan;
import app.payment.ui.listener.BusPaymentCookieSpan;
import app.payment.ui.listener.BusTermsSpan;
import bus.payment.masterpass.InsuranceState;
import bus.payment.masterpass.MasterpassState;
import app.phonecode.adapter.PhoneCodeAdapter;
import app.phonecode.model.PhoneCode;
import app.bus.purchase.BusPurchaseViewModel;
import app.bus.purchase.PaymentViewModelFactory;
import app.viewmodel.currency.CurrencyViewModel;
import app.viewmodel.currency.CurrencyViewModelFactory;
import app.presentation.viewmodel.UserViewModel;
import app.presentation.viewmodel.UserViewModelFactory;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import androidx.fragment.app.FragmentManager;
import butterknife.ButterKnife;
import butterknife.OnClick;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.util.MasterPassInfo;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikBrandedFares;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.PassengerCount;
import com.cytavex.androidside.domain.entity.PassengerSeat;
import com.cytavex.androidside.domain.entity.PurchasePaymentCard;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.UpsellOfferRequestData;
import app.config.AppConstants;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.ScrollHelper;
import java.util.Date;
import android.text.InputFilter;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentTransaction;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.cytavex.androidside.domain.entity.GaldaVikFeatures;
import com.cytavex.androidside.domain.entity.EmailValidation;
import com.cytavex.androidside.domain.entity.KeyValueModel;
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
import com.cytavex.androidside.domain.model.MasterpassUpdateUserRequest;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserResponse;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentBkmFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentNetopiaFragment;
import com.zopim.android.sdk.api.ZopimChat;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.TabPagerAdapter;
import app.analytics.AnalyticsEventType;
import app.analytics.FieldValidator;
import app.analytics.InsiderEventTracker;
import app.error.AlertMessage;
import app.payment.ui.listener.BusPaymentCountdownTimer;
import app.payment.ui.listener.BusPaymentStringObserver;
import app.payment.ui.listener.BusPaymentVoucherTextWatcher;
import bus.payment.options.PaymentOptionAdapter;
import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.ValidationLimits;
import app.util.ChatLauncher;
import app.util.CurrencyFormatter;
import app.util.DateFormatter;
import app.util.LocaleHelper;
import app.util.MasterPassHelper;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Paint;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cytavex.androidside.domain.model.BusPurchaseResponseData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentCreditCardFragment;
import app.shared.helper.outline.OutlineHelper;
import api.response.mappers.PurchaseResponseMapper;
import app.analytics.JoinUtils;
import app.payment.adapter.PassengerInfoAdapter;
import payment.selection.SelectedPassengerState;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import com.cytavex.androidside.domain.entity.BusPurchasePassenger;
import com.cytavex.androidside.domain.entity.BusPurchasePayment;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.PaymentCardMasterpass;
import com.cytavex.androidside.domain.entity.PurchasedBusTicket;
import com.cytavex.androidside.domain.model.BusPurchaseRequestData;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity.BusPaymentResultActivity;
import com.useinsider.insider.Insider;
import app.storage.StorageKeys;
import android.app.Dialog;
import androidx.core.content.ContextCompat;
import pelriren.masterpass.attributes.MasterPassEditText;
import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.domain.model.MasterpassResendOtpRequest;
import com.cytavex.androidside.domain.model.MasterpassResendOtpResponse;
import com.cytavex.androidside.domain.model.MasterpassResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionResponse;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherNonRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherRefundableDialog;
import app.payment.di.constants.PaymentConstants;
import androidx.lifecycle.ViewModelProviders;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Payment screen for a bus ticket. It holds the bound views and payment state, builds the
 * clickable legal texts and checks the passenger and contact form before purchase.
 *
 * Bus checkout screen. It shows the journey summary, contact fields, voucher, insurance and VIP
 * upsells, payment options and the masterpass card flows, and routes purchases to card, masterpass
 * or third-party terminals.
 *
 * Checkout screen for a bus journey. It collects contact, passenger and payment input, validates
 * each part in turn and tracks the purchase until it completes or fails.
 *
 * Payment screen for a bus purchase. It builds the purchase request from the selected payment
 * option, handles success and failure results, and sets up the upsell, contact and 3D Secure
 * views. It also acts as the RangeListener that moves the layout when the keyboard opens.
 *
 * Bus checkout screen. It handles vouchers, the total price, currency warnings, the card OTP
 * dialog and the default phone code. It is also the listener passed to the OTP dialog when resend
 * is enabled.
 */
public class BusPaymentActivity extends CytavexActivity implements RangeListener {

    //region Member Variables

    @BindView(R.id.root_constraint_layout)
    public ConstraintLayout rootView;

    /**
     * Scrolled by the validation code to the first invalid section, and given a bottom margin
     * equal to the keyboard height by onRangeChanged.
     */
    @BindView(R.id.root_scrollView)
    public ScrollView rootScrollView;

    @BindView(R.id.passenger_info_layout)
    public FrameLayout passengerInfoLayout;

    @BindView(R.id.payment_options_layout)
    public FrameLayout paymentOptionsLayout;

    /**
     * Shown for card and most third-party options; hidden in favour of purchaseWithBkmLayout when
     * option 4 is selected. Both layouts call validateAndSubmitPayment.
     */
    @BindView(R.id.purchase_button_layout)
    public ConstraintLayout purchaseButtonLayout;

    @BindView(R.id.purchase_label_textView)
    public CytavexTextView purchaseLabelTextView;

    @BindView(R.id.purchase_with_bkm_layout)
    public ConstraintLayout purchaseWithBkmLayout;

    @BindView(R.id.purchase_bkm_label_textView)
    public CytavexTextView purchseBkmLabelTextView;

    @BindView(R.id.purchase_price_textView)
    public CytavexTextView purchasePriceTextView;

    @BindView(R.id.contact_info_phone_inputLayout)
    public CytavexInputLayout phoneInputLayout;

    /**
     * Visible only while the mail field has focus. onRangeChanged also lifts it above the keyboard
     * by translating it up by the keyboard height.
     */
    @BindView(R.id.mail_suggestion_layout)
    public ConstraintLayout mailSuggestionLayout;

    @BindView(R.id.mail_suggestion_gmail_textView)
    public CytavexTextView mailSuggestionGmailTextView;

    @BindView(R.id.mail_suggestion_hotmail_textView)
    public CytavexTextView mailSuggestionHotmailTextView;

    @BindView(R.id.mail_suggestion_windowslive_textView)
    public CytavexTextView mailSuggestionWindowsLiveTextView;

    /**
     * Its validityState stream starts server-side email validation in observeSession, and its
     * validator is an EmailValidator.
     */
    @BindView(R.id.contact_info_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;

    @BindView(R.id.contact_info_header_textView)
    public CytavexTextView contactInfoHeaderTextView;

    @BindView(R.id.contact_info_root_layout)
    public MaterialCardView contactInfoLayout;

    @BindView(R.id.terms_and_conditions_textView)
    public CytavexTextView termsAndConditionsTextView;

    /**
     * Its selected state marks the missing consent. validateAndSubmitPayment sets it, and the
     * checked-change listener clears it on the next toggle.
     */
    @BindView(R.id.terms_and_conditions_checkBox)
    public CytavexCheckBox termsAndConditionsCheckBox;

    @BindView(R.id.sms_and_mail_permission_textView)
    public CytavexTextView smsAndMailPermissionTextView;

    @BindView(R.id.sms_and_mail_permission_checkBox)
    public CytavexCheckBox smsAndMailPermissionCheckBox;

    /**
     * Shown or hidden only through masterPassCheckBoxSignal, and hidden directly by
     * updateTotalPrice when the total is zero.
     */
    @BindView(R.id.masterpass_container)
    public LinearLayout masterpassContainer;

    @BindView(R.id.masterpass_add_card_textView)
    public CytavexTextView masterpassInfoTextView;

    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;

    @BindView(R.id.masterpass_terms_card_textView)
    public CytavexTextView masterpassTermsCardTextView;

    @BindView(R.id.bus_journey_origin_textView)
    public CytavexTextView journeyOriginTextView;

    @BindView(R.id.bus_journey_destination_textView)
    public CytavexTextView journeyDestinationTextView;

    @BindView(R.id.bus_journey_date_textView)
    public CytavexTextView journeyDateTextView;

    @BindView(R.id.bus_journey_time_textView)
    public CytavexTextView journeyTimeTextView;

    @BindView(R.id.bus_journey_price_textView)
    public CytavexTextView journeyPriceTextView;

    @BindView(R.id.bus_journey_partner_imageView)
    public CytavexImageView journeyPartnerImageView;

    @BindView(R.id.bus_journey_passenger_count_textView)
    public CytavexTextView journeyPassengerCountTextView;

    @BindView(R.id.bus_journey_passenger_seat_info_textView)
    public CytavexTextView journeyPassengerSeatInfoTextView;

    /**
     * Shows the sum of passenger prices, and gets a strike-through when a voucher with a discount
     * is applied.
     */
    @BindView(R.id.bus_journey_total_price_textView)
    public CytavexTextView journeyTotalPriceTextView;

    @BindView(R.id.bus_payment_voucher_container)
    public LinearLayout journeyVoucherContainer;

    @BindView(R.id.bus_payment_voucher_login_container)
    public LinearLayout journeyVoucherLoginContainer;

    @BindView(R.id.bus_journey_voucher_login_text)
    public CytavexTextView voucherLoginTextView;

    @BindView(R.id.bus_journey_voucher_login_button)
    public CytavexTextView journeyVoucherLogin;

    @BindView(R.id.bus_payment_voucher_code_container)
    public LinearLayout journeyVoucherCodeContainer;

    @BindView(R.id.bus_journey_voucher_title)
    public CytavexTextView journeyVoucherTitle;

    @BindView(R.id.bus_journey_voucher_updown_image)
    public CytavexImageView journeyVoucherUpDownImg;

    @BindView(R.id.bus_journey_voucher_code_button)
    public CytavexTextView journeyVoucherAddButton;

    /**
     * An AllCaps input filter is installed on it in observeSession, so entered codes are
     * upper-cased as they are typed.
     */
    @BindView(R.id.bus_journey_voucher_code_text)
    public CytavexEditText journeyVoucherTextInput;

    @BindView(R.id.bus_journey_voucher_price_layout)
    public LinearLayout journeyVoucherPriceLayout;

    @BindView(R.id.bus_journey_voucher_price_textView)
    public CytavexTextView journeyVoucherPrice;

    @BindView(R.id.bus_journey_voucher_price_description_textView)
    public CytavexTextView journeyVoucherPriceDescription;

    @BindView(R.id.bus_payment_voucher_code_delete_container)
    public LinearLayout journeyVoucherDeleteContainer;

    @BindView(R.id.bus_journey_voucher_code_delete_text)
    public CytavexTextView journeyVoucherDeleteText;

    @BindView(R.id.bus_journey_voucher_code_delete_button)
    public CytavexTextView journeyVoucherDeleteBtn;

    @BindView(R.id.bus_payment_voucher_description_info_container)
    public LinearLayout journeyVoucherDescInfoContainer;

    @BindView(R.id.bus_journey_voucher_description_info_image)
    public CytavexImageView journeyVoucherDescInfoImg;

    @BindView(R.id.bus_journey_voucher_description_info_text)
    public CytavexTextView journeyVoucherDescInfoText;

    @BindView(R.id.bus_journey_bus_shuttle)
    public LinearLayout galdaVikBusShuttle;

    @BindView(R.id.bus_journey_bus_shuttle_textView)
    public CytavexTextView galdaVikBusShuttleTextView;

    @BindView(R.id.bus_journey_info_two_seat)
    public LinearLayout galdaVikInfoTwoSeat;

    @BindView(R.id.bus_journey_two_seat_textView)
    public CytavexTextView galdaVikTwoSeatTextView;

    @BindView(R.id.bus_journey_change_ofset_textview)
    public CytavexTextView galdaVikChangenOfsetTextview;

    @BindView(R.id.bus_journey_cancellation_ofset_textview)
    public CytavexTextView galdaVikCancellationOfsetTextview;

    @BindView(R.id.bus_journey_open_offset_conditions)
    public LinearLayout openOffsetLayout;

    @BindView(R.id.bus_journey_open_offset_conditions_textview)
    public CytavexTextView galdaVikOpenOffsetTextView;

    @BindView(R.id.seat_selection_selected_seats_total_price_label_textview)
    public CytavexTextView selectedSeatsTotalPriceLabelTextView;

    @BindView(R.id.travel_insurance_layout)
    public FrameLayout travelInsuranceLayout;

    @BindView(R.id.travel_insurance_checkbox_textView)
    public CytavexTextView travelInsuranceTextCheckBox;

    @BindView(R.id.travel_insurance_checkBox)
    public CytavexCheckBox travelInsuranceCheckBox;

    @BindView(R.id.message_counter)
    public CytavexTextView messageCounter;

    @BindView(R.id.connect_to_support_fab)
    public DraggableFloatingActionButton connectToSupportButton;

    @BindView(R.id.comodo_info_textView)
    public CytavexTextView securityInfoTextView;

    @BindView(R.id.annoucement_container)
    public LinearLayout annoucementContainer;

    @BindView(R.id.textview_announcement_description)
    public CytavexTextView textviewAnnouncementDescription;

    @BindView(R.id.textview_announcement_url)
    public CytavexTextView textviewAnnouncementUrl;

    @BindView(R.id.contact_phone_title)
    public CytavexTextView contactPhoneTitle;

    @BindView(R.id.purchase_secure_imageView)
    public CytavexImageView purchaseImageView;

    /**
     * Filled by updateTotalPrice only when currencyWarningEnabled is true and the journey currency
     * differs from the reference currency.
     */
    @BindView(R.id.currency_warning_textView)
    public CytavexTextView currencyWarningTextView;

    @BindView(R.id.contact_phone_code_title)
    public CytavexTextView titlePhoneCode;

    /**
     * Its adapter is built from phoneCodes, so a spinner position is the same index as in
     * phoneCodes.
     */
    @BindView(R.id.contact_phone_code_spinner)
    public Spinner spinnerPhoneCode;

    @BindView(R.id.priority_vip_support)
    public FrameLayout vipSupportLayout;

    /**
     * Adapter built from the parsed phone codes and set on spinnerPhoneCode in observeSession. It
     * stays null if the phone code JSON fails to parse.
     */
    public PhoneCodeAdapter masterpassSpanModel;

    /**
     * Injected factory for the CurrencyViewModel that loads the active currency list.
     */
    @Inject
    public CurrencyViewModelFactory currencyManager;

    public CurrencyViewModel currencyViewModel;

    /**
     * Created in observeSession with isMasterpassExist seeded false, so later getValue calls on
     * that relay return a value and not null. Its relays carry every Masterpass event between this
     * activity and the payment fragments.
     */
    public MasterpassState masterpassManager;

    /**
     * Created in observeSession with isInsuranceCheck seeded false. buildMasterpassRegisterRequest
     * subscribes the card fragment to the relay of the fragment's own manager.
     */
    public InsuranceState insuranceManager;

    public BusPurchaseViewModel viewModel;

    /**
     * Injected factory for BusPurchaseViewModel, the source of most LiveData observed in
     * observeSession.
     */
    @Inject
    public PaymentViewModelFactory paymentInteractor;

    public UserViewModel membershipViewModel;

    @Inject
    public UserViewModelFactory membershipViewModelFactory;

    /**
     * Created in observeSession and started once the root view has been laid out. This activity is
     * attached as its observer in onResume and detached in onPause; onDestroy dismisses it.
     */
    public KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Like the other BehaviorSubject fields below, this one stays null until observeSession
     * creates it. Its subscriber shows or hides masterpassContainer from the emitted boolean.
     */
    public BehaviorSubject<Boolean> masterPassCheckBoxSignal;

    public BehaviorSubject<Boolean> isLoginSignal;

    /**
     * Pushed when the user picks a payment option. The subscriber swaps the purchase buttons, the
     * insurance views and the secure-payment image to suit the option.
     */
    public BehaviorSubject<PaymentOption> paymentOptionSelectionSignal;

    public BehaviorSubject<Boolean> upsellCheckSignal;

    public BehaviorSubject<Boolean> upsellCheckBoxSignal;

    public BehaviorSubject<Boolean> upsellCheckBoxSecondSignal;

    /**
     * Each emitted value is rounded to a whole number with Math.round before it is stored in
     * upsellPrice and added into the total.
     */
    public BehaviorSubject<Double> updateUpsellPriceSignal;

    public BehaviorSubject<Double> updateVipUpsellPriceSignal;

    /**
     * Each emitted value becomes installmentPrice, and the total is recomputed.
     */
    public BehaviorSubject<Double> updateInstallmentPriceSignal;

    /**
     * Each emission replaces ticketDraftFinalPrice, recomputes the total and logs a
     * begin_checkout_bus event, so every price update is logged once.
     */
    public BehaviorSubject<Double> updateTicketDraftFinalPriceSignal;

    /**
     * The emitted boolean is not read. The subscriber re-evaluates isTravelInsuranceVisible and
     * shows or hides the insurance views from that result.
     */
    public BehaviorSubject<Boolean> upsellVisibilitySignal;

    /**
     * The emitted value is not read. hasVipUpsellResponse alone decides whether vipSupportLayout
     * is shown.
     */
    public BehaviorSubject<Boolean> vipSupportVisibilitySignal;

    /**
     * The emitted value is copied into isUpsellResponseSuccess before insurance visibility is
     * re-evaluated, so this signal is what unblocks isTravelInsuranceVisible.
     */
    public BehaviorSubject<Boolean> upsellResponseSuccessSignal;

    public BehaviorSubject<Boolean> vipUpsellResponseSuccessSignal;

    /**
     * Any emission asks for upsell offers again, but only once isFormValid passes.
     */
    public BehaviorSubject<Boolean> checkForUpsellSignal;

    /**
     * Replaced by a new dialog on each showMasterpassOtpDialog call, and dismissed by the
     * validation observers once the server answers.
     */
    public MasterpassOtpDialog masterpassOtpDialog;

    /**
     * Created by showMasterpass3DDialog. Its web view is handed to validateTransaction3D.
     */
    public Masterpass3DSecureDialog masterpass3DSecureDialog;

    public TravelInsuranceFragment travelInsuranceFragment;

    public BusPaymentPassengerInfoFragment passengerInfoFragment;

    public BusPaymentOptionsFragment paymentOptionsFragment;

    public PriorityVipSupportFragment vipSupportFragment;

    /**
     * Set from the purchase response and later from the Masterpass terminal request.
     * showMasterpass3DDialog and show3DSecure put it into the callback URL, and pollPurchaseStatus
     * queries with it.
     */
    public String purchaseOrderCode;

    public String paymentToken;

    /**
     * Holds the Code field of the chosen PhoneCode. validatePhoneNumber passes it to
     * libphonenumber as the region, and collectPassengers derives the stored phone prefix from it.
     */
    public String selectedPhoneCode;

    public String currencyCode;

    /**
     * Base of the payable total. The draft-price signal or a voucher's discounted price sets it,
     * and updateTotalPrice adds the other parts to it.
     */
    public double ticketDraftFinalPrice;
    /**
     * Starts at zero and gets every passenger's price added in observeSession. It is shown as the
     * journey total and written to journey.internetPrice for the first checkout tracking event.
     */
    public double insurancePrice = 0.0;
    /**
     * Holds the offer whose partnerCode matched the insurance patterns in requestUpsellOffers.
     * Together with vipUpsellOffer it decides upsell visibility.
     */
    public UpsellOffer hepstarUpsellOffer;
    public UpsellOffer vipUpsellOffer;
    /**
     * Set only through upsellResponseSuccessSignal. It is one of the conditions in
     * isTravelInsuranceVisible.
     */
    public boolean isUpsellResponseSuccess;

    public double passengerTotalPrice;

    /**
     * Read from the launching intent. When true, onBackPressed reports RESULT_OK to the caller.
     */
    public boolean isComingFromRalriBex;

    public boolean isPaymentReady;

    /**
     * Mirrors the SMS and mail consent checkbox and is sent as canUseContactInformation in the
     * purchase request.
     */
    public boolean isAllowedSmsAndMailPermission;

    /**
     * Result of updateTotalPrice. Zero selects the free purchase path and skips payment-option
     * validation.
     */
    public double purchaseTotalPrice;

    /**
     * Copied from the active language. When true, prices put the currency symbol after the amount.
     */
    public boolean currencySymbolSuffixed;
    public double installmentPrice;
    public String contactPhone;
    public String contactMail;

    public boolean isAddVoucherClick;

    public double vipSupportPrice;

    /**
     * Only when true does ticking the Masterpass add-card box start card registration.
     */
    public boolean isInstallmentEnabled;

    /**
     * Reset to false in applyVoucherResponse, together with the chevron-down icon on the voucher
     * header.
     */
    public boolean isVoucherOpened;

    public double upsellPrice;

    /**
     * When false, updateTotalPrice always hides the currency warning.
     */
    public boolean currencyWarningEnabled;

    /**
     * Obtained lazily in observeSession. validatePhoneNumber expects it to be set already.
     */
    public PhoneNumberUtil phoneUtil = null;

    public List<Passenger> savedPassenger;

    public boolean isPassengerFormValid;

    /**
     * Guards repeated taps. Handlers go on only when tryClick or tryClickWithDelay returns false.
     */
    public ClickBlocker blocker = new ClickBlocker();

    /**
     * Passed negated to loadSavedCards when the Masterpass check asks for the card list.
     */
    public boolean isAnnouncementVisible;
    /**
     * Masterpass reference number sent with the token to the 3D Secure page. The OTP and purchase
     * observers set it, with session.refno as a fallback.
     */
    public String bookingReference;

    /**
     * This field and the next three are fixed markers compared with noSelection: 0 marks account
     * linking, 1 a Masterpass purchase, 2 card registration and 3 a user-update OTP.
     */
    public int pendingCount = 0;
    public int passengerInfoStep = 1;
    public boolean isSeatSelectionEnabled;
    public int defaultPassengerType = 2;
    public int stateError = 3;
    /**
     * Holds the Masterpass flow in progress, as one of the four marker values above. It starts at
     * -1, which matches none of them.
     */
    public int noSelection = -1;
    public int currentSelection = -1;

    /**
     * Parsed from the phone code JSON in observeSession, in the same order as the spinner adapter.
     * selectPhoneCode and setDefaultPhoneCode search it by index.
     */
    public ArrayList<PhoneCode> phoneCodes;

    //endregion

    public static void openWebView(BusPaymentActivity activity, String url, boolean inWebView) {
        // Passes inWebView on as showWebView's isUrl flag, so true loads the string as a URL and
        // false renders it as HTML source.
        activity.showWebView(url, inWebView);
    }

    /**
     * Click span on the Masterpass info text that opens a plain alert with the localized
     * explanation.
     */
    final class MasterpassInfoClick extends ClickableSpan {

        MasterpassInfoClick() {
        }

        @Override
        public void onClick(View textView) {
            showAlert(TextFormatter.getLocalizedText("masterpass_information_dialog_text", true), AlertType.PLAIN, ErrorOrigin.CLIENT, TextFormatter.translate("what_is_label"));
        }

        /**
         * Drops the default link underline and uses the dark gray text color. The underline the
         * user sees comes from a separate UnderlineSpan set in setupMasterpassInfo.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(BusPaymentActivity.this, R.color.text_color_dark_gray));
        }
    }

    /**
     * Click span that opens the Masterpass terms page in the full-screen web view dialog, as a
     * URL.
     */
    final class TermsAndConditionsClick extends ClickableSpan {

        TermsAndConditionsClick() {
        }

        @Override
        public void onClick(View v) {
            showWebView("https://www.masterpassturkiye.com/TermsAndConditions.aspx", true);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(BusPaymentActivity.this, R.color.text_color_dark_gray));
        }
    }

    // region setupMasterpassInfo
    public final void setupMasterpassInfo() {
        // Parses both translated texts from HTML into SpannableStrings, which can take click and
        // underline spans after parsing.
        String info = TextFormatter.translate("masterpass_info_message");
        Spanned infoSpanned = Html.fromHtml(info);
        SpannableString infoSpannable = new SpannableString(infoSpanned);

        String tc = TextFormatter.translate("bus_masterpass_terms_and_conditions_text");
        Spanned tcSpanned = Html.fromHtml(tc);
        SpannableString tcSpannable = new SpannableString(tcSpanned);

        ClickableSpan masterpassConnect = new TermsAndConditionsClick();
        ClickableSpan masterpassInfoClick = new MasterpassInfoClick();

        // Span offsets are fixed positions in the translated text of each language.
        infoSpannable.setSpan(masterpassConnect, 111, 129, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // tr and sr each use their own offsets. Every other language falls through to the else
        // branch, and all three depend on the translated text keeping its exact length.
        if (LocaleContextWrapper.getSelectedLanguage(this).equals("tr")) {
            infoSpannable.setSpan(masterpassInfoClick, 132, 149, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The underline starts one character after the click span, so the first character of
            // the clickable range is not underlined.
            infoSpannable.setSpan(new UnderlineSpan(), 133, 149, 0);
        } else if(LocaleContextWrapper.getSelectedLanguage(this).equals("sr")){
            // Calling setSpan again with the masterpassConnect object that is already attached
            // moves that span rather than adding a second one, so for sr the link covers 95..113.
            infoSpannable.setSpan(masterpassConnect, 95, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoSpannable.setSpan(masterpassInfoClick, 116, 130, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoSpannable.setSpan(new UnderlineSpan(), 117, 130, 0);
        } else {
            infoSpannable.setSpan(masterpassInfoClick, 122, 135, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoSpannable.setSpan(new UnderlineSpan(), 123, 135, 0);
        }
        // Added after the language branch, so this underline range applies to every language.
        infoSpannable.setSpan(new UnderlineSpan(), 111, 129, 0);
        masterpassInfoTextView.setLinksClickable(true);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        masterpassInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        masterpassInfoTextView.setText(infoSpannable, TextView.BufferType.SPANNABLE);

        // The terms text gets no click span, only the styling that Html.fromHtml produces.
        masterpassTermsCardTextView.setText(tcSpannable, TextView.BufferType.SPANNABLE);
    }
    // endregion

    public final void setupTermsAndConditions() {
        final String termsConditionsClarificationText = TextFormatter.translate("bus_payment_terms_conditions_clarification_text");
        final String preInfoText = TextFormatter.translate("bus_payment_presales_text");
        final String distanceSalesText = TextFormatter.translate("bus_payment_distance_sales_text");
        final String clarificationText = TextFormatter.translate("bus_payment_clarification_text");
        final String cookiePolicy = TextFormatter.translate("bus_payment_cookie_policy_text");
        final String termsText = TextFormatter.translate("bus_payment_terms_text");

        // Offsets come from the raw translated string, before Html.fromHtml removes markup. They
        // line up with the parsed text only if no markup comes before a phrase. Each phrase must
        // occur in the text, because indexOf returns -1 otherwise and setSpan rejects a negative
        // start.
        int preInfoStartIndex = termsConditionsClarificationText.indexOf(preInfoText);
        int preInfoEndIndex = preInfoStartIndex + preInfoText.length();

        int etkinligiTanitmaIndex = termsConditionsClarificationText.indexOf(distanceSalesText);
        int etkinligiTanitmaEndIndex = etkinligiTanitmaIndex + distanceSalesText.length();

        int clarificationIndex = termsConditionsClarificationText.indexOf(clarificationText);
        int clarificationEndIndex = clarificationIndex + clarificationText.length();

        int cookiePolicyIndex = termsConditionsClarificationText.indexOf(cookiePolicy);
        int cookiePolicyEndIndex = cookiePolicyIndex + cookiePolicy.length();


        int termsIndex = termsConditionsClarificationText.indexOf(termsText);
        int termsEndIndex = termsIndex + termsText.length();

        Spanned termsConditionsClarificationSpanned = Html.fromHtml(termsConditionsClarificationText);
        SpannableString termsConditionsClarificationSpannable = new SpannableString(termsConditionsClarificationSpanned);

        // Each span gets this activity. What a tap opens is decided inside those span classes.
        ClickableSpan preInformationSpan = new BusPaymentPreInfoSpan(this);
        ClickableSpan distanceSalesSpan = new BusPaymentDistanceSalesSpan(this);
        ClickableSpan clarificationSpan = new BusPaymentClarificationSpan(this);
        ClickableSpan cookieSpan = new BusPaymentCookieSpan(this);
        ClickableSpan terms = new BusTermsSpan(this);


        // Each phrase gets a click span plus its own UnderlineSpan with flags 0, because the click
        // spans are not relied on to draw an underline.
        termsConditionsClarificationSpannable.setSpan(preInformationSpan, preInfoStartIndex, preInfoEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionsClarificationSpannable.setSpan(new UnderlineSpan(), preInfoStartIndex, preInfoEndIndex, 0);

        termsConditionsClarificationSpannable.setSpan(distanceSalesSpan, etkinligiTanitmaIndex, etkinligiTanitmaEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionsClarificationSpannable.setSpan(new UnderlineSpan(), etkinligiTanitmaIndex, etkinligiTanitmaEndIndex, 0);

        termsConditionsClarificationSpannable.setSpan(clarificationSpan, clarificationIndex, clarificationEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionsClarificationSpannable.setSpan(new UnderlineSpan(), clarificationIndex, clarificationEndIndex, 0);

        termsConditionsClarificationSpannable.setSpan(cookieSpan, cookiePolicyIndex, cookiePolicyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionsClarificationSpannable.setSpan(new UnderlineSpan(), cookiePolicyIndex, cookiePolicyEndIndex, 0);

        termsConditionsClarificationSpannable.setSpan(terms, termsIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionsClarificationSpannable.setSpan(new UnderlineSpan(), termsIndex, termsEndIndex, 0);

        // LinkMovementMethod routes taps on the terms text to the click spans.
        termsAndConditionsTextView.setLinksClickable(true);
        termsAndConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndConditionsTextView.setText(termsConditionsClarificationSpannable, TextView.BufferType.SPANNABLE);
    }

    public final void setupSmsAndMailPermission() {

        String smsAndMailPermissionText = TextFormatter.translate("payment_sms_and_mail_permission_text");
        // The translation marks the link with the token span1. The first index is read before the
        // tokens are removed, and only this start position is used below.
        int startIndex = smsAndMailPermissionText.indexOf("span1");
        int endIndex = smsAndMailPermissionText.lastIndexOf("span1");

        // Removes every span1 token before HTML parsing, so the visible text shows no markers.
        String permissionTextReplace = smsAndMailPermissionText.replaceAll("span1", "");
        Spanned smsAndMailPermissionSpanned = Html.fromHtml(permissionTextReplace);
        SpannableString smsAndMailPermissionSpannable = new SpannableString(smsAndMailPermissionSpanned);

        // Opens the consent details as inline HTML source, not as a URL.
        ClickableSpan preInformationSpan = new ClickableSpan(){
            @Override
            public void onClick(View v) {
                BusPaymentActivity.openWebViewSource(BusPaymentActivity.this, TextFormatter.translate("payment_sms_and_mail_permission_detail_text"));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(BusPaymentActivity.this, R.color.text_color_dark_gray));
            }
        };
        // tr starts the link five characters before the marker and de uses a fixed 0..27 range;
        // every other language starts at the marker. All but de run to the end of the text. If the
        // marker is missing, indexOf gives -1 and setSpan throws on the negative start.
        if (LocaleContextWrapper.getSelectedLanguage(this).equals("tr")) {
            smsAndMailPermissionSpannable.setSpan(preInformationSpan, startIndex - 5, smsAndMailPermissionSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if(LocaleContextWrapper.getSelectedLanguage(this).equals("de")){
            smsAndMailPermissionSpannable.setSpan(preInformationSpan, 0, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            smsAndMailPermissionSpannable.setSpan(preInformationSpan, startIndex , smsAndMailPermissionSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        smsAndMailPermissionTextView.setLinksClickable(true);
        smsAndMailPermissionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        smsAndMailPermissionTextView.setText(smsAndMailPermissionSpannable, TextView.BufferType.SPANNABLE);
    }

    public final boolean isFormValid() {

        // Answers false until setupTravelInsurance has created the insurance fragment. Callers use
        // the result to decide whether to request upsell offers again.
        if (travelInsuranceFragment == null) {
            return false;
        }

        boolean isPassengerFragmentsValid = true;
        for (BusPaymentPassengerFragment passengerFragment : passengerInfoFragment.passengerFragments) {
            // The gov-id field counts when the birth date layout is active or the field is shown.
            // Nationality counts only when its picker is active, not interactive and still empty.
            // Passport counts only when the field is shown.
            boolean anyTcInputInvalid = (passengerFragment.birthDateLayout.isActive() || passengerFragment.tcInputLayout.isEnabledAndVisible()) && !passengerFragment.tcInputLayout.isValid();
            boolean anyNationalityViewInvalid = passengerFragment.nationalityPickerLayout.isActive() &&
                    !passengerFragment.nationalityPickerLayout.isInteractive() && passengerFragment.selectedNationality == null;
            boolean anyPassportNumberInvalid = passengerFragment.passportNumberInputLayout.isEnabledAndVisible() && !passengerFragment.passportNumberInputLayout.isValid();

            // The loop stops at the first passenger with an invalid field.
            if ((!passengerFragment.fullNameInputLayout.isValid() ||
                    anyTcInputInvalid ||
                    anyNationalityViewInvalid ||
                    anyPassportNumberInvalid)) {

                isPassengerFragmentsValid = false;
                break;
            }
        }

        // Even with every field valid, the form passes only if every passenger fragment reports
        // isTcPassenger.
        if (isPassengerFragmentsValid) {
            boolean isAllPassengersTurkishCitizen = true;
            for (BusPaymentPassengerFragment passengerFragment : passengerInfoFragment.passengerFragments) {
                if (!passengerFragment.isTcPassenger()) {
                    isAllPassengersTurkishCitizen = false;
                    break;
                }
            }
            isPassengerFragmentsValid = isAllPassengersTurkishCitizen;
        }

        if (!isPassengerFragmentsValid || !mailInputLayout.isValid() || !phoneInputLayout.isValid()) {
            return false;
        }
        return true;
    }

    public final boolean isTravelInsuranceValid() {
        // Counts the insurance only when its layout is visible, it is checked and its code is not
        // the DEFAULT placeholder. The purchase request and the result screen use this to mark the
        // insurance as bought.
        return travelInsuranceFragment != null && travelInsuranceLayout.getVisibility() == View.VISIBLE
                && travelInsuranceFragment.isInsuranceChecked() && !travelInsuranceFragment.insuranceCode.equals("DEFAULT");
    }
    public int lastSelectedPosition = -1;

    public final boolean isTravelInsuranceVisible() {
        // Also needs the upsell response flag set by upsellResponseSuccessSignal. Payment type
        // codes 4 and 12 hide the insurance, and so does passengerInfoFragment reporting
        // isNotTcChecked.
        return travelInsuranceFragment != null && isUpsellResponseSuccess
                && !passengerInfoFragment.isNotTcChecked()
                && !paymentOptionsFragment.getPaymentTypeCode().equals("4")
                && !paymentOptionsFragment.getPaymentTypeCode().equals("12");
    }

    public final boolean isVipSupportVisible() {
        // Counts VIP support only when its layout is visible and the user has ticked it.
        return vipSupportFragment != null && vipSupportLayout.getVisibility() == View.VISIBLE
                && vipSupportFragment.isVipSupportChecked();
    }

    public final boolean hasVipUpsellResponse() {
        // Same payment-type exclusions as the insurance check, plus a VIP upsell response in the
        // fragment.
        return vipSupportFragment != null && vipSupportFragment.isUpsellResponseExist
                && !paymentOptionsFragment.getPaymentTypeCode().equals("4")
                && !paymentOptionsFragment.getPaymentTypeCode().equals("12");
    }

    public void showVoucherLogin() {
        // Consumed by prefillUserData below. For a logged-in user it swaps the login box back to
        // the code input and resets the flag, so the code input ends up shown. For a guest the
        // login box stays.
        session.showCouponInput = true;

        trackEventWithCategory("Voucher", "Login", "ReturnToCheckout");
        journeyVoucherCodeContainer.setVisibility(View.GONE);
        journeyVoucherLoginContainer.setVisibility(View.VISIBLE);
        prefillUserData();
        session.isLoginClick = false;
        trackEventWithCategory("Voucher", "Login", "LoginSuccess");
    }

    public final void observePaymentPageUpdates() {
        // When the session reports that the payment page changed and no user is logged in, the
        // voucher is cleared and an empty list goes to showTordeLin, which resets the
        // saved-passenger picks. Stream errors are only printed.
        Disposable disposable = session.listenPaymentPageUpdated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isRequirePaymentPagePurchased -> {
                    if (isRequirePaymentPagePurchased) {
                        if (session.user == null) {
                            session.voucherResponse = null;
                            showTordeLin(new ArrayList<Passenger>());
                            session.isRefreshed = false;
                        }
                    }
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    public void showPassengerInfoFragment() {
        // Each call makes a new fragment and adds it to the same container; the field points to
        // the newest. commit is asynchronous, so the fragment's views exist only after the
        // transaction has run.
        passengerInfoFragment = new BusPaymentPassengerInfoFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.passenger_info_layout, passengerInfoFragment, null);
        transaction.commit();
    }

    public final void validateAndSubmitPayment() {
        // logic is one way. if one is false, others stays false
        boolean isValid = true;
        // A 30dp margin, so a scrolled-to section does not sit flush against the top of the
        // screen.
        int scrollPosition = DisplayHelper.dpToPx(this, 30.0F);

        // phone & mail
        if (!validateContactInfo()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) contactInfoLayout.getY() - scrollPosition, true);
        }

        // passenger
        if (isValid && !passengerInfoFragment.validateFullNames()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - scrollPosition, true);
        }

        // validatePassengers also opens the first invalid passenger's page in the pager.
        if (isValid && !validatePassengers()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - scrollPosition, true);
        }

        if (isValid && !passengerInfoFragment.validateTcNumbers()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - scrollPosition, true);
        }

        if (isValid && !passengerInfoFragment.validatePassportNumbers()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - scrollPosition, true);
        }

        // insurance
        if (isValid && isTravelInsuranceVisible()) {
            getSelectedInsuranceCodes();
            if (getSelectedInsuranceCodes().isEmpty()) {
                isValid = false;
                ScrollHelper.scrollViewTo(rootScrollView, 0, (int) travelInsuranceLayout.getY() - scrollPosition, true);
            }
        }

        // vip support insurance
        if (isValid && isVipSupportVisible()) {
            getSelectedInsuranceCodes();
            if (getSelectedInsuranceCodes().isEmpty()) {
                isValid = false;
                ScrollHelper.scrollViewTo(rootScrollView, 0, (int) vipSupportLayout.getY() - scrollPosition, true);
            } else {
                trackEventWithCategory("Bus Checkout", "VIP Support Insurance", "VIP Support Insurance Purchased");
            }
        }

        // payment options
        if (isValid && purchaseTotalPrice > 0 && !validatePaymentOption()) {
            isValid = false;
            ScrollHelper.scrollViewTo(rootScrollView, 0, (int) paymentOptionsLayout.getY() - scrollPosition, true);
        }

        if (isValid && !termsAndConditionsCheckBox.isChecked()) {
            isValid = false;
            // The selected state marks the box for the user, and the checkbox listener clears it
            // on the next toggle.
            termsAndConditionsCheckBox.setSelected(true);
            termsAndConditionsCheckBox.requestFocus();
            showAlert(TextFormatter.translate("bus_payment_terms_and_conditions_error_message"),
                    AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("bus_payment_terms_and_conditions_error_title"));
        }

        if (isValid) {
            // A logged-in user with a voucher and a zero total buys with a placeholder card of
            // type none.
            if (session.voucherResponse != null && session.isLogin && purchaseTotalPrice == 0) {
                viewModel.requestBusPurchase(buildPurchaseRequest(new PurchasePaymentCard("none")));
            } else if (!masterpassAddCardCheckBox.isChecked()
                    && masterpassManager.isMasterpassExist.getValue() && session.selectedMasterpassCard == null) {
                MasterpassRegisterCardRequest request = buildMasterpassRegisterRequest();
                CheckBox cb = new CheckBox(this);
                cb.setChecked(false);
                request.termsAndConditions = cb;
                viewModel.requestRegisterCard(request, true);
            } else {
                viewModel.requestBusPurchase(buildPurchaseRequest(buildPaymentCard()));
            }
            // Logged once per submit that passes validation, whichever purchase path was taken.
            logPurchaseEvent("add_payment_info_bus");
        }
    }

    public final void requestUpsellOffers() {
        // Builds the upsell request from the session journey and passengers. The answer is routed
        // to the insurance and VIP fragments by partner code.
        String journeyId = String.valueOf(session.selectedGaldaVik.id);
        List<Passenger> passengerList = session.busPassengers;
        ArrayList<PassengerSeat> passengerSeatList = new ArrayList<>();

        for (int i = 0; i < session.busPassengers.size(); i++) {
            // With branded fares every seat entry uses seat number 1. Without them each
            // passenger's own seat is sent with the price.
            if (!session.selectedGaldaVik.brandedFaresForDetail.isEmpty()) {
                passengerSeatList.add(new PassengerSeat(1, session.busPassengers.get(i).price));
            } else {
                passengerSeatList.add(new PassengerSeat(session.busPassengers.get(i).seat,
                        session.busPassengers.get(i).price));
            }
        }

        // count passengers per type
        ArrayList<PassengerCount> passengerCounts = new ArrayList<>();
        int adultCount = 0;
        int infantCount = 0;
        int childCount = 0;
        int studentCount = 0;
        int elderlyCount = 0;
        int veteranCount = 0;
        int handicappedCount = 0;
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

        // The fourth argument is sent as null. Passenger counts and seat prices are what the
        // offers are priced on.
        UpsellOfferRequestData data = new UpsellOfferRequestData("Bus", journeyId, passengerCounts, null, passengerSeatList);
        BusPurchaseViewModel model = viewModel;
        Flowable offersSource = model.upsellOfferingUseCase.execute(data);
        // The offers land in the upsellOffering LiveData, and errors go to the view model's
        // handleError.
        model.disposables.add(offersSource.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) model.upsellOffering::setValue, throwable -> model.handleError((Throwable) throwable)));

        viewModel.upsellOffering.observe(this, offers -> {
            // An empty or null list returns early and leaves any earlier offers and upsell layouts
            // as they were.
            if (offers == null || offers.isEmpty()) {
                return;
            }

            for (UpsellOffer offer : offers) {
                // Offers are matched by case-insensitive substring of partnerCode. The first two
                // patterns feed the insurance fragment, the third the VIP fragment, and any other
                // partner code is ignored.
                if (!TextFormatter.isNullOrEmpty(offer.partnerCode)) {
                    if (TextFormatter.containsIgnoreCase(offer.partnerCode, "Hepstar") || TextFormatter.containsIgnoreCase(offer.partnerCode, "OBBusRefundGuaranteeUpsell")) {
                        hepstarUpsellOffer = offer;
                        setupTravelInsurance(offer);
                        upsellResponseSuccessSignal.onNext(true);
                    } else if (TextFormatter.containsIgnoreCase(offer.partnerCode, "OBPrioritizedSupportUpsell")) {
                        vipUpsellOffer = offer;
                        setupVipSupport(offer);
                        vipUpsellResponseSuccessSignal.onNext(true);
                    }
                }
            }

            // The emitted value is true once either offer has ever been stored. The subscriber
            // still re-checks insurance visibility on its own.
            boolean isVisible = hepstarUpsellOffer != null || vipUpsellOffer != null;
            upsellVisibilitySignal.onNext(isVisible);
        });
    }

    public void trackCheckoutStepOne() {
        trackEventWithValue("Funnel", "checkout-1");
        trackEvent("funnel_checkout_1");
    }

    public final void trackBeginCheckout() {
        Bundle paramBundle = new Bundle();
        paramBundle.putString("quantity", "1");
        // Price and currency are the journey's own, not the converted display values.
        paramBundle.putString("currency", session.selectedGaldaVik.journey.currency);
        paramBundle.putDouble("price", session.selectedGaldaVik.journey.internetPrice);
        paramBundle.putString("origin", String.valueOf(session.lastSearchedOriginBusLocation.id));
        paramBundle.putString("destination", String.valueOf(session.lastSearchedDestinationBusLocation.id));
        // The ISO departure is cut down to its day part for the event.
        paramBundle.putString("start_date", DateHelper.convertDateFormat(session.selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
        paramBundle.putString("content_type", "bus");
        paramBundle.putString("number_of_passengers", String.valueOf(session.busPassengers.size()));
        trackEventWithBundle("begin_checkout", paramBundle);
    }

    @SuppressLint("LongLogTag")
    public MasterPassWebView showMasterpass3DDialog() {
        // Both lines replace {orderCode} with purchaseOrderCode, which must be set first:
        // String.replace throws on a null replacement.
        Log.e("showMasterpass3DDialog: ", session.getParameters(AppConstants.PAYMENT).parameters.get(AppConstants.PAYMENT_CALLBACK_URL).replace("{orderCode}", purchaseOrderCode));
        MasterPassInfo.setResultUrl3D(session.getParameters(AppConstants.PAYMENT).parameters.get(AppConstants.PAYMENT_CALLBACK_URL).replace("{orderCode}", purchaseOrderCode));

        masterpass3DSecureDialog = new Masterpass3DSecureDialog(this, this);
        masterpass3DSecureDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Not cancelable, so only the flow's own dismiss calls close it.
        masterpass3DSecureDialog.setCancelable(false);

        // The platform title divider is looked up by name and made transparent when the dialog has
        // one.
        int titleDividerId = masterpass3DSecureDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = masterpass3DSecureDialog.findViewById(titleDividerId);

        if (titleDivider != null) {
            titleDivider.setBackgroundColor(ContextCompat.getColor(BusPaymentActivity.this, android.R.color.transparent));
        }

        // Dismissing the 3D dialog unticks the add-card box, so a new registration needs a new
        // tick.
        masterpass3DSecureDialog.setOnDismissListener(dialog -> masterpassAddCardCheckBox.setChecked(false));

        masterpass3DSecureDialog.show();

        // The web view is returned so the caller can pass it to validateTransaction3D.
        return masterpass3DSecureDialog.webView;
    }

    @OnClick({R.id.email_suggest_1_container, R.id.email_suggest_2_container, R.id.email_suggest_3_container})
    public void mailSuggestionClick(TextView tv) {
        // The suggestion text is appended to whatever was typed, so input "name" and suggestion
        // "@domain" give "name@domain". An empty field is left untouched.
        String currentMail = mailInputLayout.getInputString();
        if (!TextFormatter.isNullOrEmpty(currentMail)) {
            mailInputLayout.setText(String.format("%s%s", currentMail, tv.getText()));
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from the journey list, the caller gets RESULT_OK with an
        // empty intent before the activity finishes.
        if (isComingFromRalriBex) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields. Code that touches those views has to run after this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (keyboardHeightProvider != null) {
            // Detaches and dismisses the keyboard provider, and clears the Masterpass selections
            // so the next checkout starts with no card chosen.
            keyboardHeightProvider.observer = null;
            keyboardHeightProvider.dismiss();
        }
        session.masterpassMsisdn = null;
        session.selectedMasterpassCard = null;
        session.visibleMasterpassCard = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (keyboardHeightProvider != null) {
            // Keyboard height changes are not delivered while paused; onResume reattaches this
            // activity as observer.
            keyboardHeightProvider.observer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.observer = this;
        }
    }

    public List<Passenger> collectPassengers() {
        // Merges the form inputs with the seat, price and type data already in
        // session.busPassengers, and writes the merged list back to the session. With no session
        // passengers it returns an empty list and leaves the session unchanged.
        ArrayList<Passenger> passengers = new ArrayList<>();
        if (session != null && session.busPassengers != null && !session.busPassengers.isEmpty()) {
            // passenger data entered in the passenger forms
            ArrayList<Passenger> passengerList = new ArrayList<>();
            // The form values are gathered first, indexed in fragment order. Lookups by index
            // below expect at least as many fragments as session passengers, in the same order.
            for (BusPaymentPassengerFragment fragment : passengerInfoFragment.passengerFragments) {
                Passenger formPassenger = new Passenger();
                formPassenger.name = fragment.fullNameInputLayout.getInputString();
                // A passenger carries either a gov-id number or a nationality with a passport
                // number, depending on the fragment's isGovId.
                if (fragment.isGovId) {
                    formPassenger.govId = fragment.tcInputLayout.getInputString();
                } else {
                    Location selectedNationality = fragment.selectedNationality;
                    if (selectedNationality != null) {
                        formPassenger.nationality = String.valueOf(selectedNationality.referenceCode);
                    }
                    formPassenger.passportNo = fragment.passportNumberInputLayout.getInputString();
                }
                // The birth date is read only when the fragment's disableSalesWithoutGovId flag is
                // set.
                if (fragment.disableSalesWithoutGovId) {
                    Date selectedBirthDate = fragment.selectedBirthDate;
                    if (selectedBirthDate != null) {
                        formPassenger.birthDate = DateHelper.formatDate(selectedBirthDate, "yyyy-MM-dd");
                    }
                }
                if (fragment.disableHesCodeContainer) {
                    // The HES code is stored without its input mask.
                    formPassenger.hesCode = fragment.passengerHesInputLayout.getInputEditText().getUnMaskedText();
                }
                passengerList.add(formPassenger);
            }
            GaldaVik journey = session.selectedGaldaVik;

            for (int i = 0; i < session.busPassengers.size(); i++) {
                Passenger p = new Passenger();

                // phone related operations
                if (!TextUtils.isEmpty(selectedPhoneCode)) {
                    String dialCodeDigits = selectedPhoneCode.replace("+", "").replace(" ", "");
                    if (!TextUtils.isEmpty(phoneInputLayout.getInputString())) {
                        p.phone = dialCodeDigits + phoneInputLayout.getInputString();
                        p.phoneCountryCode = dialCodeDigits;
                        observePhoneInput();
                    } else {
                        p.phone = "";
                    }
                }

                p.phoneNationalNumber = phoneInputLayout.getInputString();
                p.email = mailInputLayout.getInputString();
                p.name = passengerList.get(i).name;
                p.govId = passengerList.get(i).govId;
                p.passportNo = passengerList.get(i).passportNo;
                p.nationality = passengerList.get(i).nationality;
                p.journey = String.valueOf(session.selectedGaldaVik.id);
                p.seat = session.busPassengers.get(i).seat;
                p.price = session.busPassengers.get(i).price;
                // With branded fares the gender is sent as false, and after the loop
                // brandedFareCode holds the code of the last fare in the list.
                if (journey.brandedFaresForDetail.size() != 0) {
                    p.gender = false;
                    for (GaldaVikBrandedFares fare : journey.brandedFaresForDetail) {
                        p.brandedFareCode = fare.code;
                    }
                } else {
                    p.gender = session.busPassengers.get(i).gender;
                }
                p.type = session.busPassengers.get(i).type;
                p.finalPrice = session.busPassengers.get(i).finalPrice;

                // Birth date precedence: the form value first, then the session passenger's own
                // value, otherwise null.
                if (!TextUtils.isEmpty(passengerList.get(i).birthDate)) {
                    p.birthDate = passengerList.get(i).birthDate;
                } else {
                    if (!TextUtils.isEmpty(session.busPassengers.get(i).birthDate)) {
                        p.birthDate = session.busPassengers.get(i).birthDate;
                    } else {
                        p.birthDate = null;
                    }
                }

                if (!TextUtils.isEmpty(passengerList.get(i).hesCode)) {
                    p.hesCode = passengerList.get(i).hesCode;
                }
                passengers.add(p);
            }
            // Later calls read this merged list, which still carries seat, price and type.
            session.busPassengers = passengers;
        }
        return passengers;
    }

    public void onVoucherAddResult(Boolean failed) {
        indicatorPresenter.hide();
        // Failures are tracked with the code the user typed.
        if (failed)
            trackEventWithCategory("Voucher", "AddFail", journeyVoucherTextInput.getString());
    }

    public List<String> getSelectedInsuranceCodes() {
        // Collects up to two codes, insurance first, then VIP. Each is added only when its
        // fragment exists, is checked and has a non-empty key, so with both ticked the list is
        // [insuranceKey, vipKey].
        ArrayList<String> insuranceCodes = new ArrayList<>();

        if (travelInsuranceFragment != null && travelInsuranceFragment.isInsuranceChecked()
                && !TextFormatter.isNullOrEmpty(travelInsuranceFragment.getInsuranceKey())) {
            insuranceCodes.add(travelInsuranceFragment.getInsuranceKey());
        }

        if (vipSupportFragment != null && vipSupportFragment.isVipSupportChecked()
                && !TextFormatter.isNullOrEmpty(vipSupportFragment.getUpsellCodeKey())) {
            insuranceCodes.add(vipSupportFragment.getUpsellCodeKey());
        }

        return insuranceCodes;
    }
    public boolean isAutoBuy;
    /**
     * Country code passed to the phone validator and to formatMsisdn when the Masterpass phone is
     * built.
     */
    public String phoneCountryCode;
    /**
     * Compared with the active currency list to set hasCheckoutPaymentInformation.
     */
    public String currencyReferenceCode;
    public boolean hasCheckoutPaymentInformation;
    public boolean isTravelInsuranceChecked;
    @BindView(R.id.bus_journey_warning_layout)
    public LinearLayout journeyWarningLayout;
    @BindView(R.id.bus_journey_warning_textView)
    public CytavexTextView journeyWarningTextView;

    /**
     * Builds the whole screen. View models come first because every observer below reads them, and
     * the session must already hold selectedGaldaVik and busPassengers.
     */
    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);
        // The view models are built through the injected factories before any observer below
        // registers on them.
        viewModel = ViewModelProviders.of(this, paymentInteractor).get(BusPurchaseViewModel.class);
        membershipViewModel = ViewModelProviders.of(this, membershipViewModelFactory).get(UserViewModel.class);
        currencyViewModel = ViewModelProviders.of(this, currencyManager).get(CurrencyViewModel.class);
        observeViewState(viewModel);
        observeViewState(currencyViewModel);
        // Read once here for onBackPressed.
        isComingFromRalriBex = getIntent().getBooleanExtra(app.common.AppConstants.IS_COMING_FROM_BUS_JOURNEY_LIST, false);
        GaldaVik selectedGaldaVik = session.selectedGaldaVik;
        List<Passenger> busPassengers = session.busPassengers;
        String partnerSmallImageKey = session.getParameters(app.config.AppConstants.IMAGES).parameters.get(app.config.AppConstants.PARTNER_SMALL);
        // The configured image pattern gets its {id} placeholder replaced by the partner id.
        String partnerSmallImage = partnerSmallImageKey.replace("{id}", String.valueOf(selectedGaldaVik.partnerId));
        Glide.with(journeyPartnerImageView)
                .load(partnerSmallImage)
                .fitCenter()
                .into(journeyPartnerImageView);
        journeyTimeTextView.setText(DateHelper.convertIsoToTime(selectedGaldaVik.journey.departure));
        // The departure is parsed with the ISO pattern and shown as day number, month name and
        // weekday.
        journeyDateTextView.setText(DateHelper.formatDate(
                DateHelper.parseDate(selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss"),
                "dd MMMM EEE"));
        journeyOriginTextView.setText(selectedGaldaVik.journey.origin);
        journeyDestinationTextView.setText(selectedGaldaVik.journey.destination);

        // RON and BGN use their own formatters in both branches. EUR gets the euro formatter only
        // when the journey has branded fares; without them EUR falls through to
        // formatMaybeRounded.
        if(session.selectedGaldaVik.brandedFaresForDetail.isEmpty()){
            if(session.selectedGaldaVik.journey.currency.equals("RON")){
                journeyPriceTextView.setText(CurrencyFormatter.formatWithLei(getHighestPassengerPrice()));
            }else if(session.selectedGaldaVik.journey.currency.equals("BGN")){
                journeyPriceTextView.setText(CurrencyFormatter.formatWithCurrencyCode(getHighestPassengerPrice(),session.selectedGaldaVik.journey.currency));
            }else {
                journeyPriceTextView.setText(CurrencyFormatter.formatMaybeRounded(getHighestPassengerPrice(),true));
            }
        }else{
            if(selectedGaldaVik.journey.currency.equals("RON")){
                journeyPriceTextView.setText(CurrencyFormatter.formatWithLei(getHighestPassengerPrice()));
            }else if(selectedGaldaVik.journey.currency.equals("BGN")){
                journeyPriceTextView.setText(CurrencyFormatter.formatWithCurrencyCode(getHighestPassengerPrice(),session.selectedGaldaVik.journey.currency));
            }else if(selectedGaldaVik.journey.currency.equals("EUR")){
                journeyPriceTextView.setText(CurrencyFormatter.formatEuro(getHighestPassengerPrice()));
            }else {
                journeyPriceTextView.setText(CurrencyFormatter.formatAmount(getHighestPassengerPrice()));
            }
        }

        journeyPassengerCountTextView.setText(String.format(LocaleHelper.getLocale(), "%d %s",
                busPassengers.size(), TextFormatter.translate("passenger")));
        // Builds "(label 12, 13)" from the passengers' seats, with a comma after every seat but
        // the last.
        StringBuilder journeyPassengerSeatInfo = new StringBuilder();
        journeyPassengerSeatInfo.append("(");
        journeyPassengerSeatInfo.append(TextFormatter.translate("bus_payment_journey_seat_info_seat_number_label"));
        journeyPassengerSeatInfo.append(" ");
        for (final Passenger passenger : busPassengers) {
            // Sums every passenger's price. The sum is shown as the journey total and used for the
            // first checkout event.
            insurancePrice += passenger.price;
            journeyPassengerSeatInfo.append(passenger.seat);
            if (busPassengers.indexOf(passenger) < busPassengers.size() - 1) {
                journeyPassengerSeatInfo.append(", ");
            }
            // Each pass overwrites the visibility, so the last passenger's seat decides whether
            // the seat line is shown.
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
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatWithCurrencyCode(insurancePrice,session.selectedGaldaVik.journey.currency));
            }else if(!session.selectedGaldaVik.journey.currency.equals("RON")){
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatAmount(insurancePrice));
            }else {
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatWithLei(insurancePrice));
            }
        }else {
            if (selectedGaldaVik.journey.currency.equals("RON")) {
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatWithLei(insurancePrice));
            } else if (session.selectedGaldaVik.journey.currency.equals("BGN")){
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatWithCurrencyCode(insurancePrice,session.selectedGaldaVik.journey.currency));
            }else if(selectedGaldaVik.journey.currency.equals("EUR")){
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatEuro(insurancePrice));
            } else {
                journeyTotalPriceTextView.setText(CurrencyFormatter.formatAmount(insurancePrice));
            }
        }

        Date departureDate = DateHelper.parseDate(selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");
        // A night departure shows the next-day warning text; any other time hides it.
        if (DateHelper.isNightTime(departureDate)) {
            journeyWarningLayout.setVisibility(View.VISIBLE);
            journeyWarningTextView.setText(DateFormatter.formatNextDayText(departureDate, this, true));
        }else{
            journeyWarningLayout.setVisibility(View.GONE);
        }
        // Sorted seats are scanned for a consecutive pair. Seats 7, 3, 4 sort to 3, 4, 7, where 3
        // + 1 == 4, so the two-seat note is shown.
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
        // Without branded fares, one sentence is built from the open, change and cancellation
        // windows. Each condition is the result of isWithinTimeLimit against the departure.
        if(selectedGaldaVik.brandedFaresForDetail.isEmpty()){
            Spanned info = Html.fromHtml("<b>" + TextFormatter.translate("bus_payment_ticket_transactions_text") + ":</b>");
            String infoRest = "";

            boolean openOffsetCondition = isWithinTimeLimit(selectedGaldaVik.journey.departure, selectedGaldaVik.openOffset);
            boolean cancellationOffsetCondition = isWithinTimeLimit(selectedGaldaVik.journey.departure, selectedGaldaVik.cancellationOffset);
            boolean changeOffsetCondition = isWithinTimeLimit(selectedGaldaVik.journey.departure, selectedGaldaVik.changeOffset);

            // Example: open 24, change 24, cancellation 12 and departure 48 hours away make all
            // three true. Open equals change but not cancellation, so the second branch is taken,
            // with 24 and 12.
            if (openOffsetCondition && changeOffsetCondition && cancellationOffsetCondition
                    && (selectedGaldaVik.openOffset == selectedGaldaVik.changeOffset)
                    && (selectedGaldaVik.openOffset == selectedGaldaVik.cancellationOffset)) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_common_text"), selectedGaldaVik.changeOffset);
            } else if (openOffsetCondition && changeOffsetCondition && cancellationOffsetCondition && (selectedGaldaVik.openOffset == selectedGaldaVik.changeOffset)) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_open_and_change_common_cancel_diff"),
                        selectedGaldaVik.openOffset, selectedGaldaVik.cancellationOffset);
            } else if (openOffsetCondition && changeOffsetCondition && cancellationOffsetCondition && (selectedGaldaVik.openOffset == selectedGaldaVik.cancellationOffset)) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_change_different"),
                        selectedGaldaVik.cancellationOffset, selectedGaldaVik.changeOffset);
            } else if (openOffsetCondition && changeOffsetCondition && cancellationOffsetCondition && (selectedGaldaVik.cancellationOffset == selectedGaldaVik.changeOffset)) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_cancel_and_change_common_open_diff"),selectedGaldaVik.cancellationOffset, selectedGaldaVik.openOffset);
            } else if (openOffsetCondition && changeOffsetCondition && cancellationOffsetCondition) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_all_different"),
                        selectedGaldaVik.openOffset, selectedGaldaVik.changeOffset, selectedGaldaVik.cancellationOffset);
            } else if (openOffsetCondition && !changeOffsetCondition && !cancellationOffsetCondition) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_just_open"),
                        selectedGaldaVik.openOffset);
            } else if (!openOffsetCondition && !changeOffsetCondition && cancellationOffsetCondition) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_just_cancel"),
                        selectedGaldaVik.cancellationOffset);
            } else if (!openOffsetCondition && changeOffsetCondition && !cancellationOffsetCondition) {
                infoRest = infoRest + " ";
                infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_just_change"),
                        selectedGaldaVik.changeOffset);
            } else if (cancellationOffsetCondition && !openOffsetCondition && cancellationOffsetCondition) {
                if (selectedGaldaVik.changeOffset == selectedGaldaVik.cancellationOffset) {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_change_and_cancel"),
                            selectedGaldaVik.cancellationOffset);
                } else {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_change_and_cancel_different"),
                            selectedGaldaVik.cancellationOffset, selectedGaldaVik.changeOffset);
                }
            } else if (openOffsetCondition && !cancellationOffsetCondition && changeOffsetCondition) {
                // With open and change windows both open, equal offsets give the one-number text
                // and different offsets the two-number one.
                if (selectedGaldaVik.openOffset == selectedGaldaVik.changeOffset) {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_change_and_open"),
                            selectedGaldaVik.openOffset);
                } else {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_change_and_open_different"),
                            selectedGaldaVik.openOffset, selectedGaldaVik.changeOffset);
                }
            } else if (openOffsetCondition && cancellationOffsetCondition && !changeOffsetCondition) {
                if (selectedGaldaVik.openOffset == selectedGaldaVik.cancellationOffset) {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_open_and_cancel"),
                            selectedGaldaVik.cancellationOffset);
                } else {
                    infoRest = infoRest + " ";
                    infoRest += String.format(TextFormatter.translate("bus_payment_ticket_transactions_open_and_cancel_different"),
                            selectedGaldaVik.openOffset, selectedGaldaVik.cancellationOffset);
                }
            } else {
                // Reached when no window combination matched; shows the no-change text.
                infoRest = infoRest + " ";
                infoRest += TextFormatter.translate("bus_payment_ticket_transactions_no_change");
            }
            // TextUtils.concat keeps the bold span of the label in front of the plain rest.
            galdaVikCancellationOfsetTextview.setText(TextUtils.concat(info, infoRest));
        }else{
            // With branded fares the texts come from the fare features instead. A later fare or
            // feature with the same name overwrites the earlier text.
            for(GaldaVikBrandedFares fares : session.selectedGaldaVik.brandedFaresForDetail){
                for(GaldaVikFeatures feature : fares.features){
                    switch (feature.name){
                        case "AMEN":
                            galdaVikChangenOfsetTextview.setText(Html.fromHtml(getResources().getString(R.string.dist_change_message_content, feature.description)));
                            break;
                        case "REFU":
                        case "TransevrenOBUSSTD":
                        case "PREF":
                            // The cancellation text is set only for features that are both
                            // refundable and allowed. A null description falls back to the
                            // translated seamless cancellation label.
                            if(feature.isRefund && feature.allowed){
                                Spanned infoRest =
                                        feature.description != null
                                                ?
                                                Html.fromHtml(getResources().getString(R.string.dist_cancellation_message_content,feature.description))
                                                : Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"),
                                                TextFormatter.translate("branded_fare_seamless_cancellation_label")));
                                galdaVikCancellationOfsetTextview.setText(infoRest);
                            }
                            break;
                        case "NREF":
                            openOffsetLayout.setVisibility(View.VISIBLE);
                            galdaVikOpenOffsetTextView.setText(TextFormatter.translate("hotel_detail_is_not_refundable_text"));
                            break;
                    }
                }
            }
        }
        if (selectedGaldaVik.hasBusShuttle) {
            galdaVikBusShuttle.setVisibility(View.VISIBLE);
        }
        masterpassManager = new MasterpassState();
        // Seeded false so later reads of these relays return a value.
        masterpassManager.isMasterpassExist.accept(false);
        insuranceManager = new InsuranceState();
        insuranceManager.isInsuranceCheck.accept(false);
        securityInfoTextView.setText(TextFormatter.translate("payment_comodo_info_text"));
        galdaVikTwoSeatTextView.setText(TextFormatter.translate("seat_layout_disable_selection_label"));
        galdaVikBusShuttleTextView.setText(TextFormatter.translate("bus_journey_bus_shuttle_label"));
        journeyVoucherTitle.setText(TextFormatter.translate("voucher_coupon_code_label"));
        journeyVoucherPriceDescription.setText(TextFormatter.translate("voucher_description_text_label"));
        voucherLoginTextView.setText(TextFormatter.translate("voucher_login_text_label"));
        journeyVoucherLogin.setText(TextFormatter.translate("login_button_label"));
        journeyVoucherAddButton.setText(TextFormatter.translate("general_add_new"));
        journeyVoucherDeleteText.setText(TextFormatter.translate("voucher_code_remove_label"));
        journeyVoucherDeleteBtn.setText(TextFormatter.translate("voucher_remove_code"));
        selectedSeatsTotalPriceLabelTextView.setText(TextFormatter.translate("seat_selection_selected_seats_total_price_label"));
        contactPhoneTitle.setText(TextFormatter.translate("phone_label"));
        purchseBkmLabelTextView.setText(TextFormatter.translate("payment_purchase_with_bkm_label"));
        purchaseLabelTextView.setText(TextFormatter.translate("payment_purchase_safe_pay_label"));
        mailSuggestionGmailTextView.setText(TextFormatter.translate("input_mail_suggestion_gmail"));
        mailSuggestionHotmailTextView.setText(TextFormatter.translate("input_mail_suggestion_hotmail"));
        mailSuggestionWindowsLiveTextView.setText(TextFormatter.translate("input_mail_suggestion_windowslive"));
        titlePhoneCode.setText(TextFormatter.translate("turkey_phone_code"));
        contactInfoHeaderTextView.setText(TextFormatter.translate("payment_contact_info_header"));
        // Currency fields are fixed once here from the session journey and language.
        currencyCode = session.selectedGaldaVik.journey.currency;
        currencyReferenceCode = session.currencyReferenceCode;
        currencySymbolSuffixed = session.activeLanguage.currenciesSymbolOnRight;
        fetchPaymentData();
        if (phoneUtil == null) {
            // validatePhoneNumber uses this instance.
            phoneUtil = PhoneNumberUtil.getInstance();
        }
        // The passenger fragment is added before prefillUserData, which may replace it.
        showPassengerInfoFragment();
        // Reloads the journey from the server by id. The loaded journey reaches the observer below
        // through the galdaVik LiveData.
        viewModel.disposables.add(viewModel.galdaVikUseCase.execute(String.valueOf(session.selectedGaldaVik.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<GaldaVik>) loadedJourney -> viewModel.publishGaldaVik(loadedJourney),
                        throwable -> viewModel.handleError(throwable)));
        viewModel.galdaVik.observe(this, galdaVik -> {
            // The reloaded journey replaces the session object. The branded fares captured before
            // the swap are copied back, because the rest of this screen reads
            // brandedFaresForDetail from session.selectedGaldaVik.
            List<GaldaVikBrandedFares> brandedFaresForDetail = session.selectedGaldaVik.brandedFaresForDetail;
            session.selectedGaldaVik = galdaVik;
            session.selectedGaldaVik.brandedFaresForDetail = brandedFaresForDetail;
            // The voucher box is shown only when the configured flag is "1" and the reloaded
            // journey has displayCouponCode set.
            String voucherStatus = session.getParameters(app.config.AppConstants.VOUCHER).parameters.get(app.config.AppConstants.DISPLAY_VOUCHER_BUS);
            if (!TextUtils.isEmpty(voucherStatus) && voucherStatus.equals("1") && galdaVik.displayCouponCode) {
                journeyVoucherContainer.setVisibility(View.VISIBLE);
            } else {
                journeyVoucherContainer.setVisibility(View.GONE);
            }
        });
        Spinner spinner = spinnerPhoneCode;
        phoneCodes = new ArrayList<>();
        try {
            // Each JSON entry needs Value, Text, Code and Selected. A missing key throws
            // JSONException, which is caught. Entries read before it stay in phoneCodes, but the
            // adapter is not set.
            JSONArray jsonarray = new JSONArray(DateFormatter.getPhoneCodes(getApplicationContext()));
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
        // Runs after phoneCodes is filled, because it picks the default phone code from that list.
        prefillUserData();
        mailInputLayout.setValidator(new EmailValidator(InputErrors.getEmailErrors(this)));
        // For a logged-in user, prefillUserData has already installed keys using
        // selectedPhoneCodeValue. This call replaces them with phoneCountryCode.
        phoneInputLayout.setValidatorKeys(selectedPhoneCode, phoneCountryCode, new FieldValidator(
                ValidationLimits.VALID_PHONE_MIN_LENGTH, ValidationLimits.VALID_PHONE_LENGTH,
                InputErrors.getPhoneErrors(this)));
        // The configured delay is in seconds, so 10 becomes a 10000 ms countdown that ticks each
        // second. Zero or less hides the support button.
        Integer delay = Integer.valueOf(session.getParameters(app.config.AppConstants.ZOPIM).parameters.get(app.config.AppConstants.ZOPIM_BUTTON_BUS_DELAY_INT));
        if (delay != null && delay > 0) {
            new BusPaymentCountdownTimer(this, delay * 1000, 1000L).start();
        } else {
            connectToSupportButton.setVisibility(View.GONE);
        }
        paymentOptionsFragment = new BusPaymentOptionsFragment();
        // The options fragment has to exist before payment options arrive, because the options
        // observer fills its adapter and pager.
        getSupportFragmentManager().beginTransaction().add(R.id.payment_options_layout, paymentOptionsFragment, null).commit();
        requestUpsellOffers();
        ActiveCurrencyRequest request = new ActiveCurrencyRequest(app.config.AppConstants.ACTIVE_CURRENCY_ANDROID);
        currencyViewModel.loadActiveCurrencies(request);
        // hasCheckoutPaymentInformation follows the active currency whose code matches the
        // reference currency. If none matches it keeps its earlier value.
        currencyViewModel.activeCurrencyList.observe(this, activeCurrencyResponses -> {
            for (final ActiveCurrencyResponse activeCurrencyResponse : activeCurrencyResponses) {
                if (currencyReferenceCode.equals(activeCurrencyResponse.code)) {
                    hasCheckoutPaymentInformation = activeCurrencyResponse.checkoutOaymentInformation;
                }
            }
        });
        // The subscriptions below turn Masterpass relay events from the payment fragments into
        // view model calls. Each is added to disposables.
        Disposable setMsisdnDisposable = masterpassManager.setMsisdn.subscribe(msisdn -> {
            viewModel.requestSetMsisdn(msisdn);
        });
        disposables.add(setMsisdnDisposable);
        // A pending user update goes to the update-user call, whose result can ask for 3D or OTP.
        // Otherwise the card is linked to the client. Both paths first rebuild the Masterpass
        // phone from the phone field.
        Disposable linkMasterpass = masterpassManager.linkMasterpassToAccount.subscribe(isAccountLinked -> {
            Boolean isNeedToUserUpdate = viewModel.needUpdateUser.getValue();
            session.masterpassMsisdn =
                    DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), phoneCountryCode);

            if (isNeedToUserUpdate != null && isNeedToUserUpdate) {
                viewModel.disposables.add(viewModel.masterpassUpdateUserUseCase.execute(new MasterpassUpdateUserRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MasterpassUpdateUserResponse>) viewModel.getUpdateUserStatus::setValue,
                                throwable -> viewModel.handleError(throwable)));
            } else {
                viewModel.disposables.add(viewModel.masterpassLinkCardToClientUseCase.execute(new MasterpassLinkCardToClientRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MasterpassLinkCardToClientResponse>) response -> viewModel.updateLinkCardStatus(response),
                                throwable -> viewModel.handleError(throwable)));
            }
        });
        disposables.add(linkMasterpass);
        Disposable deleteCard = masterpassManager.deleteCard.subscribe(msisdn -> {
            viewModel.disposables.add(viewModel.masterpassDeleteCardUseCase.execute(new MasterpassDeleteCardRequest(msisdn))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<MasterpassDeleteCardResponse>) response -> viewModel.updateDeleteCardStatus(response),
                            throwable -> viewModel.handleError(throwable)));
        });
        disposables.add(deleteCard);
        Disposable registerNewCard = masterpassManager.registerNewCard.subscribe(cardRegister -> {
            viewModel.requestRegisterCard(cardRegister, false);
        });
        disposables.add(registerNewCard);
        // A logged-in user gets the Masterpass phone stored as their terminal 12 contact.
        Disposable cardRegistered = masterpassManager.accountLinked.subscribe(isCardRegistered -> {
            if (session.isLogin) {
                viewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
            }
        });
        disposables.add(cardRegistered);
        // After the last saved card is deleted, the payment options are rebuilt from scratch. A
        // fresh options fragment replaces the old one through the back stack, saved cards are
        // emptied, linking is no longer asked, and payment data is fetched again so the new
        // fragment gets its pages.
        Disposable lastSavedCardRemoved = masterpassManager.lastCardRemoved.subscribe(isCardRemoved -> {
            masterPassCheckBoxSignal.onNext(true);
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
            upsellVisibilitySignal.onNext(true);
            masterpassManager.askForLinkMasterpassToAccount.accept(false);
            fetchPaymentData();
        });
        disposables.add(lastSavedCardRemoved);
        Disposable checkMasterpass = masterpassManager.checkMasterpass.subscribe(checkMasterpassMsisdn -> {
            // Only when no card is visible. The flag set here makes the next check result go to
            // masterpassCheckResult instead of the normal handling in the checkMasterpassStatus
            // observer.
            if (session.visibleMasterpassCard == null) {
                isSeatSelectionEnabled = true;
                session.masterpassMsisdn = DateFormatter.formatMsisdn(checkMasterpassMsisdn);
                viewModel.requestSetMsisdn(session.masterpassMsisdn);
            }
        });
        disposables.add(checkMasterpass);
        Disposable getSavedCards = masterpassManager.getSavedCards.subscribe(isSavedCardsLoad -> {
            viewModel.loadSavedCards(true);
        });
        disposables.add(getSavedCards);
        viewModel.needUpdateUser.observe(this, needUpdateUser -> {
            // Asks the user to link when an update is needed and the account is not linked yet;
            // otherwise starts linking straight away.
            if (needUpdateUser && !session.isLinkedMasterpas) {
                masterpassManager.askForLinkMasterpassToAccount.accept(true);
                session.isLinkedMasterpas = false;
            } else {
                masterpassManager.linkMasterpassToAccount.accept(true);
            }
        });
        viewModel.tokenNullException.observe(this, throwable -> {
            // A missing token turns Masterpass off on screen: the container is hidden and the
            // add-card box is unticked.
            masterpassManager.tokenNullException.accept(true);
            masterPassCheckBoxSignal.onNext(false);
            masterpassAddCardCheckBox.setChecked(false);
        });
        viewModel.hasMasterpassError.observe(this, errorMessage -> {
            masterpassAddCardCheckBox.setChecked(false);
        });
        viewModel.masterpassOtpError.observe(this, isError -> {
            // Reads the LiveData's current value, not the lambda argument.
            if (viewModel.masterpassOtpError.getValue()) {
                showAlert(TextFormatter.translate("bus_payment_masterpass_otp_error"),
                        AlertType.WARNING, ErrorOrigin.CLIENT,
                        TextFormatter.translate("generic_error_title"));
            }
        });
        // A missing serviceResult is an error. A 3D code opens the 3D dialog. Any other code opens
        // an OTP dialog without resend, with noSelection marking the user-update flow.
        viewModel.getUpdateUserStatus.observe(this, result -> {
            if (result.serviceResult == null) {
                showMasterpassError(result);
            } else {
                String validationCode = result.serviceResult.getResponseCode();
                if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                    MasterPassWebView dialog = showMasterpass3DDialog();
                    viewModel.validateTransaction3D(dialog,this);
                } else {
                    @StringRes int message;
                    if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                        message = R.string.masterpass_bank_otp_message;
                    } else {
                        message = R.string.masterpass_otp_message;
                    }
                    noSelection = stateError;
                    showMasterpassOtpDialog(getString(message),
                            result.serviceResult.getRefNo(), false);
                }
            }
        });
        viewModel.masterpassResendOtpStatus.observe(this, result -> {
            if (result.resendOtpResult == null) {
                showMasterpassError(result);
            }
        });
        // Result of an OTP submit. With no result and no service answer it is an error. A service
        // answer means more validation, by 3D or another OTP. A result means success, handled by
        // which flow noSelection marks.
        viewModel.masterpassValidateTransactionStatus.observe(this, result -> {
            if (result.validateTransactionResult == null) {
                if (result.serviceResult == null) {
                    // Failures in the card-registration flow are also tracked as a failed add-card
                    // OTP.
                    if (noSelection == defaultPassengerType)
                        MasterPassHelper.trackAddCardOtpFailed(this);
                    showMasterpassError(result);
                } else {
                    if (masterpassOtpDialog != null) masterpassOtpDialog.dismiss();
                    if (masterpass3DSecureDialog != null) masterpass3DSecureDialog.dismiss();
                    String validationCode = result.serviceResult.getResponseCode();
                    if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        MasterPassWebView dialog = showMasterpass3DDialog();
                        viewModel.validateTransaction3D(dialog,this);
                    } else {
                        @StringRes int message;
                        if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                            message = R.string.masterpass_bank_otp_message;
                        } else {
                            message = R.string.masterpass_otp_message;
                        }


                        // In the purchase flow the OTP dialog shows the purchase message. The
                        // other flows use the bank or generic text from resources.
                        showMasterpassOtpDialog(noSelection == passengerInfoStep ? String.format(TextFormatter.translate("masterpass_purchase_otp_message")) : getString(message),
                                result.serviceResult.getRefNo(), true);

                    }
                }
            } else {
                if (masterpassOtpDialog != null) masterpassOtpDialog.dismiss();
                if (masterpass3DSecureDialog != null) masterpass3DSecureDialog.dismiss();
                // A purchase that passes OTP goes on to the 3D Secure page, with the token and the
                // booking reference.
                if (noSelection == passengerInfoStep) {
                    show3DSecure(result.validateTransactionResult.getToken(), bookingReference);
                } else {
                    String message;
                    if (noSelection == pendingCount) {
                        message = TextFormatter.translate("masterpass_link_sucess_message");
                        masterpassManager.accountLinked.accept(true);
                    } else {
                        // An empty saved-card list means this OTP created the Masterpass account.
                        // Otherwise a card was added to an existing one.
                        if (masterpassManager.savedCards.getValue() == null || masterpassManager.savedCards.getValue().isEmpty()) {
                            masterpassManager.accountCreated.accept(true);
                            MasterPassHelper.trackAccountCreated(this);
                            if (session.isLogin) {
                                viewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                            }
                        } else {
                            masterpassManager.cardRegistered.accept(true);
                        }
                        message = TextFormatter.translate("masterpass_card_register_succeed");
                        paymentOptionsFragment.masterpassSuggestionCardView.setVisibility(View.GONE);
                        MasterPassHelper.trackOtpSuccessful(this);
                    }
                    // The user-update flow also stores the Masterpass phone as the logged-in
                    // user's terminal contact.
                    if (noSelection == stateError && session.isLogin) {
                        viewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                    }
                    showAlert(message, AlertType.SUCCESS, ErrorOrigin.CLIENT);
                    viewModel.loadSavedCards(true);
                }
            }
        });
        // Result of the 3D validation, handled like the OTP result except on success in the
        // purchase flow.
        viewModel.masterpassValidate3DTransactionStatus.observe(this, result -> {
            if (result.validateTransaction3DResult == null) {
                if (result.serviceResult == null) {
                    showMasterpassError(result);
                    MasterPassHelper.trackPayWithMasterPassFailed(this);
                } else {
                    if (masterpassOtpDialog != null) masterpassOtpDialog.dismiss();
                    if (masterpass3DSecureDialog != null) masterpass3DSecureDialog.dismiss();
                    String validationCode = result.serviceResult.getResponseCode();
                    if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        MasterPassWebView dialog = showMasterpass3DDialog();
                        viewModel.validateTransaction3D(dialog,this);

                    } else {

                        @StringRes int message;
                        if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                            message = R.string.masterpass_bank_otp_message;
                        } else {
                            message = R.string.masterpass_otp_message;
                        }

                        showMasterpassOtpDialog(noSelection == passengerInfoStep ? String.format(TextFormatter.translate("masterpass_purchase_otp_message")) : getString(message),
                                result.serviceResult.getRefNo(), true);

                    }
                }
            } else {
                if (masterpassOtpDialog != null) masterpassOtpDialog.dismiss();
                if (masterpass3DSecureDialog != null) masterpass3DSecureDialog.dismiss();
                if (noSelection == passengerInfoStep) {

                    // A success in the purchase flow falls back to the session reference number
                    // and starts polling the purchase status.
                    if (TextUtils.isEmpty(bookingReference) && !TextUtils.isEmpty(session.refno)) {
                        bookingReference = session.refno;
                    }
                    pollPurchaseStatus();
                } else {
                    String message;
                    if (noSelection == pendingCount) {
                        message = TextFormatter.translate("masterpass_link_sucess_message");
                        masterpassManager.accountLinked.accept(true);
                    } else {
                        message = TextFormatter.translate("masterpass_card_register_succeed");
                        masterpassManager.cardRegistered.accept(true);
                    }
                    showAlert(message, AlertType.SUCCESS, ErrorOrigin.CLIENT);
                    viewModel.loadSavedCards(true);
                }
            }
        });
        viewModel.checkMasterpassStatus.observe(this, result -> {
            // A one-shot flag set by the checkMasterpass subscription; it is reset here so only
            // one result is forwarded.
            if (isSeatSelectionEnabled) {
                isSeatSelectionEnabled = false;
                masterpassManager.masterpassCheckResult.accept(result);
            } else {
                // Without a stored Masterpass phone, the typed number is formatted and used.
                if (TextUtils.isEmpty(session.masterpassMsisdn)
                        && !phoneInputLayout.getInputString().isEmpty()) {
                    session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString());
                }
                // The account status picks one of three actions: ask to link, load the card list,
                // or clear the linking prompt.
                int checkResult = MasterPassHelper.determineCardAction(result.checkMasterPassResult.getAccountStatus());
                if (checkResult == MasterPassHelper.CardAction.ASK_FOR_LINK_ACCOUNT) {
                    onPhoneChanged(session.masterpassMsisdn);
                    masterpassManager.askForLinkMasterpassToAccount.accept(true);
                    MasterPassHelper.trackPhoneUserWithPreAddedCards(this);
                } else if (checkResult == MasterPassHelper.CardAction.GET_CARD_LIST) {
                    viewModel.loadSavedCards(!isAnnouncementVisible);
                    MasterPassHelper.trackMasterPassConnected(this);
                    masterpassManager.askForLinkMasterpassToAccount.accept(false);
                } else {
                    onPhoneChanged(session.masterpassMsisdn);
                    masterpassManager.askForLinkMasterpassToAccount.accept(false);
                }
            }
        });
        viewModel.masterpassDeleteCardStatus.observe(this, result -> {
            boolean error = result.serviceError != null || result.internalError != null;
            if (error) {
                showAlert(TextFormatter.translate("masterpass_card_remove_failed"),
                        AlertType.ERROR, ErrorOrigin.CLIENT,
                        TextFormatter.translate("masterpass_card_remove_title"));
            } else {
                MasterPassHelper.trackRemoveCardConfirmed(this);
                showAlert(TextFormatter.translate("masterpass_card_remove_succeed"),
                        AlertType.SUCCESS, ErrorOrigin.CLIENT,
                        TextFormatter.translate("masterpass_card_remove_title"));
                // With two cards held, deleting one reloads the list. With one, the delete empties
                // it and the last-card reset runs.
                if (masterpassManager.savedCards.getValue().size() > 1) {
                    viewModel.loadSavedCards(true);
                } else {
                    masterpassManager.lastCardRemoved.accept(true);
                }
            }
        });
        viewModel.masterpassRegisterCardStatus.observe(this, result -> {
            // Taken while Masterpass is offered and the add-card box is unticked, the case created
            // by validateAndSubmitPayment. It reads registerCardResult without a null check, so it
            // expects a successful register answer. The returned card buys the ticket, with expiry
            // written as month/year.
            if (masterpassManager.isMasterpassExist.getValue().booleanValue() && !masterpassAddCardCheckBox.isChecked()) {
                PurchasePaymentCard paymentCard = new PurchasePaymentCard();
                paymentCard.type = "Card";
                paymentCard.number = result.registerCardResult.getCard().getCardNumber();
                paymentCard.expiration = result.registerCardResult.getCard().getExpiryMonth() + "/" + result.registerCardResult.getCard().getExpiryYear();
                paymentCard.securityCode =
                        result.registerCardResult.getCard().getCvv();
                viewModel.requestBusPurchase(buildPurchaseRequest(paymentCard));
            } else if (result.registerCardResult == null) {
                if (result.serviceResult == null) {
                    // A name clash retries with "(1)" appended to the last requested name. "Card"
                    // becomes "Card(1)", and a second clash gives "Card(1)(1)".
                    if (result.serviceError != null && result.serviceError.getResponseCode().equals(MasterPassHelper.ServiceCode.CARD_NAME_EXIST)) {
                        MasterpassRegisterCardRequest retryRequest = masterpassManager.registerNewCard.getValue();
                        retryRequest.cardName += "(1)";
                        viewModel.requestRegisterCard(retryRequest, false);
                    } else {
                        showAlert(TextFormatter.translate("masterpass_card_register_failed"),
                                AlertType.ERROR, ErrorOrigin.CLIENT,
                                TextFormatter.translate("masterpass_card_register_title"));
                    }
                } else {
                    @StringRes int message;
                    if (result.serviceResult.getResponseCode()
                            .equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                        message = R.string.masterpass_bank_otp_message;
                    } else {
                        message = R.string.masterpass_otp_message;
                    }
                    // Marks the card-registration flow for the OTP result observers.
                    noSelection = defaultPassengerType;
                    showMasterpassOtpDialog(getString(message),
                            result.serviceResult.getRefNo(), false);
                }
            } else {
                showAlert(TextFormatter.translate("masterpass_card_register_succeed"),
                        AlertType.SUCCESS, ErrorOrigin.CLIENT,
                        TextFormatter.translate("masterpass_card_register_title"));
                viewModel.loadSavedCards(true);
            }
        });
        viewModel.masterpassSavedCards.observe(this, result -> {
            boolean error = result.serviceError != null || result.internalError != null;
            if (!error) {
                MasterPassHelper.trackPreAddedCardsFound(this, result.getCardsResult.getCards().size());
                // The loaded cards go to the savedCards relay, which the card fragment reads.
                masterpassManager.savedCards.accept(result.getCardsResult.getCards());
                Boolean linkAccountRequest = masterpassManager.linkMasterpassToAccount.getValue();
                if (linkAccountRequest != null && linkAccountRequest) {
                    MasterPassHelper.trackAccountCreated(this);
                }
                if (noSelection == defaultPassengerType) {
                    MasterPassHelper.trackCardAddedAfterOtp(BusPaymentActivity.this);
                }
            }
        });
        viewModel.masterpassLinkCardStatus.observe(this, result -> {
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
                // Marks the account-linking flow for the OTP result observers.
                noSelection = pendingCount;
                showMasterpassOtpDialog(getString(message),
                        result.serviceResult.getRefNo(), false);
            }
        });
        // Result of the Masterpass purchase started from the purchase observer.
        viewModel.masterpassPurchaseStatus.observe(this, result -> {

            if (result.purchaseResult == null) {
                if (result.serviceResult == null) {
                    showMasterpassError(result);
                    MasterPassHelper.trackPayWithMasterPassFailed(this);
                } else {
                    String validationCode = result.serviceResult.getResponseCode();
                    if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        // The 3D path keeps the reference in session.refno, which the 3D result
                        // observer falls back to.
                        session.refno = result.serviceResult.getRefNo();
                        MasterPassWebView dialog = showMasterpass3DDialog();
                        viewModel.validateTransaction3D(dialog,this);
                    } else {
                        @StringRes int message;
                        if (validationCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                            message = R.string.masterpass_bank_otp_message;
                        } else {
                            message = R.string.masterpass_otp_message;
                        }


                        showMasterpassOtpDialog(noSelection == passengerInfoStep ? String.format(TextFormatter.translate("masterpass_purchase_otp_message")) : getString(message),
                                bookingReference = result.serviceResult.getRefNo(), true);
                    }
                }
            } else {
                // A direct result goes straight to the 3D Secure page with its token.
                bookingReference = result.purchaseResult.getRefNo();
                show3DSecure(result.purchaseResult.getToken(), bookingReference);
            }
        });
        viewModel.purchaseStatusError.observe(this, msg -> {
            trackEvent("MasterpassCompletePurchaseError", msg, purchaseOrderCode, null);
        });
        viewModel.masterPassPurchaseStatusError.observe(this, msg -> {
            trackEvent("MasterpassIntError", msg, purchaseOrderCode, null);
        });

        viewModel.paymentOptions.observe(this, paymentOptions -> {
            if (paymentOptions != null) {
                if (!paymentOptions.isEmpty()) {
                    BusPaymentOptionsFragment optionsFragment = paymentOptionsFragment;
                    optionsFragment.paymentOptionsRecyclerView.setVisibility(View.VISIBLE);
                    PaymentOptionAdapter optionAdapter = optionsFragment.optionsAdapter;
                    // Card options collapse into one generic card entry; only the known third-party options are listed
                    ArrayList<PaymentOption> listedOptions = new ArrayList<>();
                    for (PaymentOption option : paymentOptions) {
                        if (option.type.equals("Card")) {
                            listedOptions.add(new PaymentOption("Card"));
                            continue;
                        }
                        if (option.type.equals("ThirdParty") && option.id == 59 || option.id == 4) {
                            listedOptions.add(option);
                        }
                    }
                    optionAdapter.items = listedOptions;
                    optionAdapter.notifyDataSetChanged();
                    // The first row is preselected.
                    optionAdapter.isSelectable = true;
                    optionAdapter.selectedPosition = 0;
                    optionAdapter.itemActionListener = (BaseRecyclerAdapter.OnItemActionListener<PaymentOption>)
                            (position, option) -> optionsFragment.selectPaymentOption(position, option);
                    // Pages are added in list order: the card fragment for Card, the BKM fragment
                    // for option 4 and the Netopia fragment for option 59.
                    for (PaymentOption option : paymentOptions) {
                        String type = option.type;
                        int id = option.id;
                        if (type.equals("Card")) {
                            optionsFragment.fragments.add(optionsFragment.creditCardFragment);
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
                    // The offscreen limit equals the page count, so every payment page stays alive
                    // and keeps its typed values when the user swipes.
                    optionsFragment.paymentOptionsViewPager.setOffscreenPageLimit(optionsFragment.fragments.size());

                    // The first ThirdParty option with id 12 or 59 sets the Masterpass state, and
                    // the return ends the observer there. 12 turns Masterpass on and starts
                    // watching the phone; 59 turns it off and swaps the secure-payment image.
                    for (PaymentOption paymentOption : paymentOptions) {
                        if (paymentOption.type.equals("ThirdParty")) {
                            if (paymentOption.id == 12) {
                                masterpassManager.isMasterpassExist.accept(true);
                                observePhoneInput();
                                return;
                            } else if (paymentOption.id == 59) {
                                purchaseImageView.setImageResource(R.drawable.neetopia_logo);
                                masterpassManager.isMasterpassExist.accept(false);
                                masterPassCheckBoxSignal.onNext(false);
                                return;
                            }
                        }
                    }

                }
            }

        });

        viewModel.emailValidation.observe(this, emailValidation -> {
            // When the server suggests a different address, a yes/no dialog offers it. Button
            // number 0 replaces the input with the suggestion.
            if (!emailValidation.isMailValid) {
                final String mailSuggestion = emailValidation.mailSuggestion;
                Spanned mailDidYouMeanMessage = Html.fromHtml(String.format(TextFormatter.translate("payment_mail_did_you_mean_message"),
                        mailSuggestion, mailInputLayout.getInputString()));
                Disposable disposable = showAlert(mailDidYouMeanMessage, AlertType.PLAIN,
                        ErrorOrigin.SERVICE,
                        TextFormatter.translate("payment_mail_did_you_mean_title"),
                        TextFormatter.translate("no"), TextFormatter.translate("yes"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(buttonNumber -> {
                            if (buttonNumber == 0) {
                                mailInputLayout.setText(mailSuggestion);
                            }
                        });
                disposables.add(disposable);
            }
        });

        viewModel.purchase.observe(this, purchaseResponseData -> {
            // The order code and the full response are stored before any branch, because the later
            // Masterpass and 3D steps read them.
            purchaseOrderCode = purchaseResponseData.orderCode;
            session.purchaseResponseData = purchaseResponseData;
            trackEventWithValue("Funnel", "checkout-2");
            trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Purchased");
            trackEvent("funnel_checkout_2");
            trackEvent("add_payment_info");
            GaldaVik purchasedJourney = session.selectedGaldaVik;
            // The tracked journey carries the payable total and the order code.
            purchasedJourney.journey.internetPrice = purchaseTotalPrice;
            purchasedJourney.orderCode = purchaseOrderCode;
            purchasedJourney.isUpsellActive = isTravelInsuranceValid() || isVipSupportVisible();
            InsiderEventTracker.trackGaldaVik(purchasedJourney, AnalyticsEventType.CHECKOUT_2, session.busPassengers);
            if (purchaseResponseData.success) {
                if (purchaseResponseData.completed) {
                    onPurchaseSuccess(purchaseResponseData);
                } else {

                    // A successful but unfinished purchase with the OPTIONS terminal method still
                    // needs a terminal step in the app. Any other unfinished purchase opens the 3D
                    // Secure fragment.
                    boolean isOptionServiceCodeValid =
                            purchaseResponseData.request != null
                                    && purchaseResponseData.request.terminalMethod != null
                                    && !TextFormatter.isNullOrEmpty(purchaseResponseData.request.terminalMethod.method)
                                    && purchaseResponseData.request.terminalMethod.method.equals("OPTIONS");
                    if (isOptionServiceCodeValid) {

                        // Terminal 12 is paid through Masterpass with the selected saved card.
                        // Terminal 59 needs no step here, and any other terminal gets the
                        // unsupported-method alert.
                        if (purchaseResponseData.terminalId == 12L) {

                            purchaseOrderCode =
                                    purchaseResponseData.request.orderCode;
                            String amount = null;

                            // The last "amount" entry wins. It must be an integer string: "15000"
                            // is sent as 15000, while a decimal string makes Integer.parseInt
                            // throw.
                            for (KeyValueModel<String> keyValueModel : purchaseResponseData.request.terminalData) {
                                if (keyValueModel.key.equals("amount")) {
                                    amount = keyValueModel.value;
                                }
                            }

                            if (!TextFormatter.isNullOrEmpty(amount)) {
                                int price = Integer.parseInt(amount);
                                // Marks the purchase flow for the Masterpass OTP and 3D observers.
                                noSelection = passengerInfoStep;

                                viewModel.disposables.add(viewModel.masterpassPurchaseUseCase.execute(new MasterpassPurchaseRequest(session.selectedMasterpassCard.getName(), price, purchaseOrderCode))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((Consumer<MasterpassPurchaseResponse>) response -> viewModel.updateMasterpassPurchaseStatus(response),
                                                throwable -> viewModel.onMasterpassPurchaseError(throwable)));
                            }
                        } else if (purchaseResponseData.terminalId != 59L) {
                            showAlert(TextFormatter.translate("bus_payment_unsupported_payment_method"),
                                    AlertType.ERROR, ErrorOrigin.SERVICE,
                                    TextFormatter.translate("payment_purchase_error_title"));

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
        Disposable emailMatchesPatternDisposable =
                mailInputLayout.validityState
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isEmailMatchesPattern -> {
                            // Once the address matches the pattern, it is checked on the server,
                            // and the upsell offers are refreshed if the whole form is now valid.
                            if (isEmailMatchesPattern) {
                                viewModel.disposables.add(viewModel.validateEmailUseCase.execute(mailInputLayout.getInputString())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((Consumer<EmailValidation>) viewModel.emailValidation::setValue,
                                                throwable -> viewModel.onSkipErrorNotify(throwable)));
                                if (isFormValid()) {
                                    requestUpsellOffers();
                                }
                            }
                        });
        disposables.add(emailMatchesPatternDisposable);
        Disposable phoneChanges =
                phoneInputLayout.getInputEditText().textChangesSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(phone -> {
                            // Clearing the phone field also drops the stored Masterpass phone.
                            if (TextFormatter.isNullOrEmpty(phone)) {
                                session.masterpassMsisdn = null;
                            }
                        });
        disposables.add(phoneChanges);
        checkForUpsellSignal = BehaviorSubject.create();
        Disposable upsellCheckDisposable =
                checkForUpsellSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(requestForUpsellOffers -> {
                            if (isFormValid()) {
                                requestUpsellOffers();
                            }
                        });
        disposables.add(upsellCheckDisposable);
        upsellVisibilitySignal = BehaviorSubject.create();
        Disposable upsellVisibilityDisposable =
                upsellVisibilitySignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isVisible -> {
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
        disposables.add(upsellVisibilityDisposable);
        vipSupportVisibilitySignal = BehaviorSubject.create();
        Disposable vipSupportVisibilityDisposable =
                vipSupportVisibilitySignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isVisible -> {
                            if (hasVipUpsellResponse()) {
                                vipSupportLayout.setVisibility(View.VISIBLE);
                            } else {
                                vipSupportLayout.setVisibility(View.GONE);
                            }
                        });
        disposables.add(vipSupportVisibilityDisposable);
        updateVipUpsellPriceSignal = BehaviorSubject.create();
        Disposable vipSupportPriceDisposable =
                updateVipUpsellPriceSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(currentVipPrice -> {
                            vipSupportPrice = currentVipPrice;
                            updateTotalPrice(false);
                        });
        disposables.add(vipSupportPriceDisposable);
        masterPassCheckBoxSignal = BehaviorSubject.create();
        Disposable masterPassDisposable =
                masterPassCheckBoxSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isVisible -> {
                            masterpassContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                        });
        disposables.add(masterPassDisposable);
        updateUpsellPriceSignal = BehaviorSubject.create();
        Disposable upsellPriceDisposable =
                updateUpsellPriceSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(currentUpsellPrice -> {
                            // Rounded to a whole amount, so 12.6 is added to the total as 13.
                            upsellPrice = Math.round(currentUpsellPrice);
                            updateTotalPrice(false);
                        });
        disposables.add(upsellPriceDisposable);
        updateInstallmentPriceSignal = BehaviorSubject.create();
        Disposable installmentPriceDisposable =
                updateInstallmentPriceSignal
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(currentInstallmentPrice -> {
                            installmentPrice = currentInstallmentPrice;
                            updateTotalPrice(false);
                        });
        disposables.add(installmentPriceDisposable);
        updateTicketDraftFinalPriceSignal = BehaviorSubject.create();
        Disposable ticketDraftFinalPriceDisposable =
                updateTicketDraftFinalPriceSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ticketDraftFinalPrice -> {
                            // The lambda parameter has the field's name, so this. is needed to
                            // write the field.
                            this.ticketDraftFinalPrice = ticketDraftFinalPrice;
                            updateTotalPrice(false);
                            logPurchaseEvent("begin_checkout_bus");
                        });
        disposables.add(ticketDraftFinalPriceDisposable);
        paymentOptionSelectionSignal = BehaviorSubject.create();
        Disposable paymentOptionSelection =
                paymentOptionSelectionSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isSelected -> {
                            // Card shows the normal button and the insurance views, then re-checks
                            // upsell visibility. Third-party options hide the insurance; option 4
                            // swaps in the BKM button, and 12 and 59 keep the normal one.
                            if (isSelected.type.equals("Card")) {

                                purchaseButtonLayout.setVisibility(View.VISIBLE);
                                purchaseWithBkmLayout.setVisibility(View.GONE);

                                travelInsuranceLayout.setVisibility(View.VISIBLE);
                                travelInsuranceCheckBox.setVisibility(View.VISIBLE);
                                travelInsuranceTextCheckBox.setVisibility(View.VISIBLE);
                                purchaseImageView.setImageResource(R.drawable.ic_secure_payment);
                                upsellVisibilitySignal.onNext(true);
                            } else if (isSelected.type.equals("ThirdParty")) {
                                travelInsuranceLayout.setVisibility(View.GONE);
                                travelInsuranceCheckBox.setVisibility(View.GONE);
                                travelInsuranceTextCheckBox.setVisibility(View.GONE);
                                if (isSelected.id == 4) {
                                    purchaseButtonLayout.setVisibility(View.GONE);
                                    purchaseWithBkmLayout.setVisibility(View.VISIBLE);
                                    upsellVisibilitySignal.onNext(false);
                                } else if (isSelected.id == 12) {
                                    purchaseButtonLayout.setVisibility(View.VISIBLE);
                                    purchaseWithBkmLayout.setVisibility(View.GONE);
                                    upsellVisibilitySignal.onNext(false);
                                } else if (isSelected.id == 59) {
                                    purchaseButtonLayout.setVisibility(View.VISIBLE);
                                    purchaseWithBkmLayout.setVisibility(View.GONE);
                                    // Option 59 sets the logo as the image's background; the
                                    // options observer sets the image resource itself.
                                    purchaseImageView.setBackground(ContextCompat.getDrawable(this, R.drawable.neetopia_logo));
                                    upsellVisibilitySignal.onNext(false);
                                }
                            }
                        });
        disposables.add(paymentOptionSelection);
        isLoginSignal = BehaviorSubject.create();
        Disposable isLoginDisposable =
                isLoginSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(is -> {
                            // A login during checkout fills in the account's contact data.
                            if(is){
                                prefillUserData();
                            }
                        });

        disposables.add(isLoginDisposable);
        setupAnnouncement();
        setupSmsAndMailPermission();
        setupMasterpassInfo();
        journeyVoucherTextInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Any toggle clears the selected state that validateAndSubmitPayment set to mark the
        // missing consent.
        termsAndConditionsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> termsAndConditionsCheckBox.setSelected(false));
        masterpassAddCardCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The tick state is passed to the Masterpass state. A valid typed phone starts phone
            // watching, and registration begins only when installment is enabled. Unless the
            // payment fields pass, the box is unticked again.
            if (!blocker.tryClick()) {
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
        // The checkbox pushes its state to the second upsell signal and records it in
        // isTravelInsuranceChecked.
        travelInsuranceCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            upsellCheckBoxSecondSignal.onNext(isChecked);
            isTravelInsuranceChecked = isChecked;
            if (isChecked) {
                trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Selected From Checkbox");
            } else {
                trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Deselected From Checkbox");
            }
        });
        // The label toggles the flag. setChecked then fires the checkbox listener above whenever
        // the state changes, which sets the same flag and signal again.
        travelInsuranceTextCheckBox.setOnClickListener(v -> {
            isTravelInsuranceChecked = !isTravelInsuranceChecked;
            upsellCheckBoxSecondSignal.onNext(isTravelInsuranceChecked);
            travelInsuranceCheckBox.setChecked(isTravelInsuranceChecked);
        });
        // The three documents' LiveData outputs are handled by BusPaymentStringObserver instances.
        viewModel.preInformationForm.observe(this,
                new BusPaymentStringObserver(this));
        viewModel.getDistanceSalesContract().observe(this,
                new BusPaymentStringObserver(this));
        viewModel.getTermsOfUse().observe(this,
                new BusPaymentStringObserver(this));
        purchaseButtonLayout.setOnClickListener(view -> {
            // Taps within 3000 ms of the last accepted one are ignored. Hiding the keyboard and
            // clearing focus comes before validation, which moves focus to the first invalid
            // field.
            if (!blocker.tryClickWithDelay(3000)) {
                hideKeyboard();
                View focusingView = getCurrentFocus();
                if (focusingView != null) {
                    focusingView.clearFocus();
                }
                validateAndSubmitPayment();
            }
        });
        purchaseWithBkmLayout.setOnClickListener(view -> {
            if (!blocker.tryClickWithDelay(3000)) {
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
        // Posted to the root view's queue, so the provider starts after the view is attached.
        rootView.post(() -> keyboardHeightProvider.start());
        upsellResponseSuccessSignal = BehaviorSubject.create();
        Disposable upsellResponseSuccessDisposable =
                upsellResponseSuccessSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isSuccess -> {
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
        upsellCheckBoxSignal = BehaviorSubject.create();
        Disposable upsellCheckBoxDisposable =
                upsellCheckBoxSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(upsellVisibility -> {
                            // A true value ticks the insurance and hides its checkbox and label.
                            // False unticks it and shows them.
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
        vipUpsellResponseSuccessSignal = BehaviorSubject.create();
        Disposable vipSuccessDisposable =
                vipUpsellResponseSuccessSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isSuccess -> {
                            if (hasVipUpsellResponse()) {

                                vipSupportLayout.setVisibility(View.VISIBLE);
                                updateTotalPrice(false);
                            } else {
                                vipSupportLayout.setVisibility(View.GONE);
                            }
                        });
        addDisposable(vipSuccessDisposable);
        upsellCheckSignal = BehaviorSubject.create();
        Disposable upsellCheckedDisposable =
                upsellCheckSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(upsellVisibility -> {
                            travelInsuranceCheckBox.setChecked(upsellVisibility);
                        });

        addDisposable(upsellCheckedDisposable);
        upsellCheckBoxSecondSignal = BehaviorSubject.create();
        connectToSupportButton.setCustomClickListener(view -> {
            final GaldaVik journey = session.selectedGaldaVik;
            String seatsString = "";
            // Seats are joined by spaces, so 12 and 13 give "12 13". The note adds the partner
            // name and "origin->destination".
            for (final Passenger passenger : session.busPassengers) {
                seatsString = (seatsString + passenger.seat + " ");
            }
            seatsString = seatsString.trim();
            final String journeyLocation = journey.originLocation + "->" + journey.destinationLocation;
            session.notes =
                    String.format(TextFormatter.translate("chat_custom_note_bus_journey"),
                            journey.partnerName, seatsString, journeyLocation);
            User user = session.user;
            // A logged-in user's name, phone and email go to the chat; a guest starts it without
            // them.
            if (user != null) {
                ChatLauncher.startChat(this,
                        user.fullName,
                        user.phone,
                        user.email,
                        null, "android-otobusbiletiodemewebview");
            } else {
                ChatLauncher.startChat(this, null, null, null, null, "android-otobusbiletiodemewebview");
            }
            ZopimChat.trackEvent(TextFormatter.translate("chat_track_event_home_page"));
        });
        journeyVoucherTextInput.addTextChangedListener(new BusPaymentVoucherTextWatcher(this));
        trackBeginCheckout();
        trackCheckoutStepOne();

        setScreenName("Bus Payment");
        GaldaVik galdaVik = session.selectedGaldaVik;
        // For the first checkout event the journey price is the passenger sum computed above.
        galdaVik.journey.internetPrice = insurancePrice;
        InsiderEventTracker.trackGaldaVik(galdaVik, AnalyticsEventType.CHECKOUT_1, session.busPassengers);
        setupTermsAndConditions();
        Adjust.trackEvent(new AdjustEvent("se4rbg"));


        observePaymentPageUpdates();
        // Every view model error becomes an alert. The button the user presses is not acted on.
        viewModel.getError().observe(this, errorMessage -> {
            AlertMessage message = errorMessageFactory.createAlertMessage(this, errorMessage);
            Disposable alertDisposable = showAlert(message.message,
                    message.messageType, message.alertType, message.title, message.basicButton, message.actionButton).subscribe(buttonNumber -> {

            });
            disposables.add(alertDisposable);
        });
        viewModel.getUpsellChanged().observe(this,
                isChanged -> {
                    // When the upsell choice changes, the selected codes are published as JSON.
                    viewModel.publishVoucherResponse(toJson(getSelectedInsuranceCodes()));
                });

    }
    public String selectedDialCode;

    public void onPhoneValidated() {
        phoneInputLayout.setStatus(CytavexInputLayout.STATUS_SUCCESS);
    }

    public boolean isPhoneValid;
    public boolean isMsisdnFromContact;

    public void observePhoneInput() {
       // Each call adds a new subscription to the phone validity stream. When the phone is valid,
       // Masterpass is offered and no card is visible, the Masterpass phone is rebuilt unless it
       // came from a stored contact, the container is shown and the phone is sent to Masterpass.
       disposables.add(
                phoneInputLayout.validityState
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isValid -> {

                            if (isValid &&
                                    masterpassManager.isMasterpassExist.getValue() != null &&
                                    masterpassManager.isMasterpassExist.getValue()) {
                                if (session.visibleMasterpassCard == null) {
                                    if(!isMsisdnFromContact) {
                                        session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), selectedPhoneCodeValue);
                                    }
                                      masterPassCheckBoxSignal.onNext(true);
                                      viewModel.requestSetMsisdn(session.masterpassMsisdn);

                                }
                            }
                        })
        );
    }

    public final Double getHighestPassengerPrice() {
        Double priceVal = 0.0;
        for (Passenger passenger : session.busPassengers) {
            if (priceVal == 0 || priceVal > passenger.price) {
                priceVal = passenger.price;
            }
        }

        return priceVal;
    }

    public void setupAnnouncement() {
        // Every read is inside the try, so a missing parameter group or value is only logged and
        // leaves the announcement views as laid out.
        try {
            String showAnnouncement = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.SHOW_ANNNOUNCEMENT);
            String announcementText = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.ANNOUNCEMENT_TEXT);
            final String announcementUrl = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.ANNOUNCEMENT_URL);
            String announcementUrlText = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.ANNOUNCEMENT_URL_TEXT);

            // Only the value "1" shows the announcement.
            annoucementContainer.setVisibility(showAnnouncement.equals("1") ? View.VISIBLE : View.GONE);
            textviewAnnouncementDescription.setText(announcementText);
            textviewAnnouncementUrl.setText(announcementUrlText);

            textviewAnnouncementUrl.setPaintFlags(textviewAnnouncementUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textviewAnnouncementUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebView(BusPaymentActivity.this, announcementUrl, true);
                }
            });

        } catch (Exception e) {
            Log.e("announcementUISettings", e.getLocalizedMessage());
        }
    }

    public final boolean validatePaymentOption() {
        // Only the card page shown in the pager is checked. Any other page passes.
        CytavexRegularFragment fragment = paymentOptionsFragment.pagerAdapter.getItem(paymentOptionsFragment.paymentOptionsViewPager.getCurrentItem());

        boolean isValid = true;
        if (fragment instanceof BusPaymentCreditCardFragment) {
            BusPaymentCreditCardFragment creditCardFragment = (BusPaymentCreditCardFragment) fragment;
            Log.d("xxxViewId: check", String.valueOf(creditCardFragment.getId()));
            // A chosen saved Masterpass card needs no typed fields.
            if(creditCardFragment.session.selectedMasterpassCard == null) {
                if (!creditCardFragment.isMasterPass) {
                    // Plain and Masterpass inputs are checked in the same order, number then
                    // security code. The first invalid one is marked and focused.
                    if (!creditCardFragment.creditCardInputLayout.isValid()) {
                        creditCardFragment.creditCardInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        creditCardFragment.creditCardInputLayout.editText.requestFocus();
                        isValid = false;
                    } else if (!creditCardFragment.cvcInputLayout.isValid()) {
                        creditCardFragment.cvcInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        creditCardFragment.cvcInputLayout.editText.requestFocus();
                        isValid = false;
                    }
                } else {
                    if (!creditCardFragment.creditCardMasterpassInputLayout.validate()) {
                        creditCardFragment.creditCardMasterpassInputLayout.setStatus(CytavexMasterpassInputLayout.STATUS_ERROR);
                        creditCardFragment.creditCardMasterpassInputLayout.inputEditText.requestFocus();
                        isValid = false;
                    } else if (!creditCardFragment.cvcMasterpassInputLayout.validate()) {
                        creditCardFragment.cvcMasterpassInputLayout.setStatus(CytavexMasterpassInputLayout.STATUS_ERROR);
                        creditCardFragment.cvcMasterpassInputLayout.inputEditText.requestFocus();
                        isValid = false;
                    }
                }

                // Expiry is checked only after number and code pass, so at most one field is
                // marked per call.
                if (isValid) {
                    if (!creditCardFragment.expDateInputLayout.isValid()) {
                        creditCardFragment.expDateInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        creditCardFragment.expDateInputLayout.editText.requestFocus();
                        isValid = false;
                    }
                }
            }
        }

        return isValid;
    }

    public void fetchPaymentData() {
        BusPurchaseViewModel viewModel = this.viewModel;
        Long journeyId = session.selectedGaldaVik.id;
        CompositeDisposable viewModelDisposables = viewModel.disposables;
        PurchaseResponseMapper apiService = viewModel.paymentOptionsUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // Online, the payment options come from the API. Offline, an offline result is used.
        // Either way the outcome goes to publishPaymentOptions, which feeds the paymentOptions
        // observer.
        Flowable paymentOptions = apiService.networkUtils.isOnline()
                ? apiService.apiService.getPaymentOptions(new CytavexRequestModel<>(journeyId)).flatMap(PurchaseResponseMapper::mapListResponse)
                : OutlineHelper.offlineResult();
        viewModelDisposables.add(paymentOptions.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    // Tells the view model the request has started.
                    viewModel.onRequestSubscribe((org.reactivestreams.Subscription) subscription);
                })
                .subscribe((Consumer<List>) paymentOptionList -> viewModel.publishPaymentOptions(paymentOptionList),
                        throwable -> viewModel.onErrorHideLoading((Throwable) throwable)));
    }

    public final void pollPurchaseStatus() {
        BusPurchaseViewModel viewModel = this.viewModel;
        String purchaseOrderCode = this.purchaseOrderCode;
        CompositeDisposable viewModelDisposables = viewModel.disposables;
        // Requests the order's status once.
        Flowable purchaseStatusStream = viewModel.busPurchaseStatusUseCase.getBusPurchase(purchaseOrderCode);
        viewModelDisposables.add(purchaseStatusStream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    viewModel.onPurchaseStatusSubscribe((org.reactivestreams.Subscription) subscription);
                })
                .subscribe((Consumer<BusPurchaseResponseData>) response -> viewModel.updatePurchaseStatus(response),
                        throwable -> viewModel.onPurchaseStatusError((Throwable) throwable)));
        indicatorPresenter.show();
        // While the purchase reports success without completion, the observer calls this method
        // again, so polling goes on until the purchase completes or fails. The loading indicator
        // is hidden only then.
        this.viewModel.purchaseStatus.observe(this, purchaseResponse -> {
            if (purchaseResponse.success) {
                if (purchaseResponse.completed) {
                    onPurchaseSuccess(purchaseResponse);
                    indicatorPresenter.hide();
                } else {
                    pollPurchaseStatus();
                }
            } else {
                indicatorPresenter.hide();
                onPurchaseFailed(purchaseResponse, true);
            }
        });
    }

    public final boolean validatePassengers() {
        // Stops at the first passenger with an invalid field. Within a passenger only the first
        // invalid field is marked and focused, in form order, so the user fixes one field at a
        // time.
        for (int step = 0; step < passengerInfoFragment.passengerFragments.size(); step++) {
            BusPaymentPassengerFragment fragment = passengerInfoFragment.passengerFragments.get(step);
            boolean isValid = false;
            if (!fragment.fullNameInputLayout.isValid() && fragment.fullNameInputLayout.isEnabledAndVisible()) {
                fragment.fullNameInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                fragment.fullNameInputLayout.editText.requestFocus();
            } else if (fragment.tcInputLayout.isEnabledAndVisible() && !fragment.tcInputLayout.isValid()) {
                fragment.tcInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                fragment.tcInputLayout.editText.requestFocus();
            } else if (fragment.nationalityPickerLayout.isInteractive() && !fragment.nationalityPickerLayout.isSuccess() && fragment.selectedNationality == null) {
                fragment.nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                fragment.nationalityPickerLayout.inputTextView.requestFocus();
            } else if (fragment.passportNumberInputLayout.isEnabledAndVisible() && !fragment.passportNumberInputLayout.isValid()) {
                fragment.passportNumberInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                fragment.passportNumberInputLayout.editText.requestFocus();
            } else if (fragment.disableHesCodeContainer && fragment.passengerHesInputLayout.isEnabledAndVisible() && !fragment.passengerHesInputLayout.isValid()) {
                fragment.passengerHesInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                fragment.passengerHesInputLayout.editText.requestFocus();

            } else {
                isValid = true;
            }

            if (!isValid) {
                // Bring the first invalid passenger into view
                if (passengerInfoFragment.passengerFragments.size() > 1) {
                    passengerInfoFragment.passengersViewPager.setCurrentItem(step, false);
                    PassengerInfoAdapter passengersListAdapter = passengerInfoFragment.passengersListAdapter;
                    passengersListAdapter.selectedPosition = step;
                    passengersListAdapter.notifyDataSetChanged();
                }
                return false;
            }
        }

        return true;
    }

    public PurchasePaymentCard buildPaymentCard() {
        // Returns null when no card page is loaded.
        PurchasePaymentCard card = null;

        for (CytavexRegularFragment baseFragment : paymentOptionsFragment.fragments) {
            if (baseFragment instanceof BusPaymentCreditCardFragment) {
                BusPaymentCreditCardFragment creditCardFragment = (BusPaymentCreditCardFragment) baseFragment;
                card = new PurchasePaymentCard();

                // With a saved Masterpass card chosen, the card object stays empty and the payment
                // goes through the Masterpass branch of buildPurchaseRequest.
                if (creditCardFragment.session.selectedMasterpassCard != null) {
                    if (creditCardFragment.session.busUpsellOffer != null) {
                        creditCardFragment.analyticsInterface.trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Hidden for Masterpass");
                    }
                } else {
                    card.type = "Card";
                    card.number = creditCardFragment.creditCardInputLayout.getInputString();
                    card.expiration = creditCardFragment.expDateInputLayout.getInputString();
                    card.securityCode = creditCardFragment.cvcInputLayout.getInputString();
                }

                break;
            }
        }

        return card;
    }

    public final void prefillUserData() {
        if (session.isLogin) {
            // When the first temporary passenger has no name, the passenger fragment is rebuilt.
            if (session.tempPassengers != null &&
                    !session.tempPassengers.isEmpty() &&
                    TextUtils.isEmpty(session.tempPassengers.get(0).name)) {
                showPassengerInfoFragment();
            }

            viewModel.loadTerminalUserContacts();
            // The first terminal 12 contact gives the Masterpass phone. isMsisdnFromContact then
            // stops observePhoneInput from overwriting it with the typed number.
            viewModel.getTerminalUserContactStatus.observe(this, terminalUserContacts -> {
                if (!terminalUserContacts.isEmpty()) {
                    // The first contact of terminal 12 carries the Masterpass phone number
                    for (TerminalUserContact contact : terminalUserContacts) {
                        if (contact.terminalID == 12) {
                            String masterpassPhone = contact.contact;
                            if (masterpassPhone != null && !masterpassPhone.isEmpty()) {
                                session.masterpassMsisdn = DateFormatter.formatMsisdn(contact.contact);
                                isMsisdnFromContact = true;
                            }
                            break;
                        }
                    }
                }
            });

            // A stored email fills the field only when it is empty, so a typed address is kept.
            if (mailInputLayout.getInputString().isEmpty()) {
                mailInputLayout.setText(session.user.email);
            }

            // The account's phone code is used when both its parts are stored; otherwise the
            // language default applies.
            if (session.user.phoneRegionCode != null && session.user.phoneCountryCode != null) {
                titlePhoneCode.setText(session.user.phoneRegionCode + "+" + session.user.phoneCountryCode);
                selectPhoneCode(session.user.phoneCountryCode);
            } else {
                setDefaultPhoneCode(phoneCodes);
            }

            // Reads selectedPhoneCode and selectedPhoneCodeValue as they stand after the branch above.
            phoneInputLayout.setValidatorKeys(selectedPhoneCode, selectedPhoneCodeValue, new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH,
                    ValidationLimits.VALID_PHONE_LENGTH, InputErrors.getPhoneErrors(this)));
            phoneInputLayout.setText(session.user.phoneNationalNumber);

            // Stored passengers found for the account are offered in the passenger fragment, and
            // the number found is tracked.
            viewModel.tordeLin.observe(this, passengers -> {
                if (passengers != null && !passengers.isEmpty()) {
                    savedPassenger = passengers;
                    showTordeLin(passengers);

                    int passengersSize = passengers.size();
                    trackCategorizedTimedEvent("Bus Checkout", "Membership", "Stored Passenger Found", passengersSize);
                    Bundle bundle = new Bundle();
                    bundle.putString("label", "stored_passenger_found");
                    bundle.putInt("count", passengersSize);
                    trackEventWithBundle("bus_checkout_membership", bundle);
                }
            });

            viewModel.loadTordeLin();

            // A voucher login started from checkout returns to the code input, and the flag is
            // reset so this happens once.
            if (session.showCouponInput) {
                journeyVoucherCodeContainer.setVisibility(View.VISIBLE);
                session.showCouponInput = false;
                journeyVoucherLoginContainer.setVisibility(View.GONE);
            }
        } else {
            // Guests always get the language default phone code.
            setDefaultPhoneCode(phoneCodes);
        }
    }

    public MasterpassRegisterCardRequest buildMasterpassRegisterRequest() {
        MasterpassRegisterCardRequest request = null;

        for (CytavexRegularFragment baseFragment : paymentOptionsFragment.fragments) {
            if (baseFragment instanceof BusPaymentCreditCardFragment) {
                BusPaymentCreditCardFragment creditCardFragment = (BusPaymentCreditCardFragment) baseFragment;
                // Expiry is split on "/", so "08/27" becomes month 8 and year 27. Input without
                // "/" gives one part, and the [1] read throws.
                String expDate[] = creditCardFragment.expDateInputLayout.getInputString().split("/");
                CheckBox defCheckbox = new CheckBox(creditCardFragment.getContext());
                // Terms default to accepted; validateAndSubmitPayment replaces this box with an
                // unchecked one for its silent register.
                defCheckbox.setChecked(true);
                Disposable remoteConfigDis = creditCardFragment.insuranceManager.isInsuranceCheck
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isChecked -> {
                            creditCardFragment.onCancellationInsuranceChanged(isChecked);
                        });
                creditCardFragment.disposables.add(remoteConfigDis);
                // Card name is sent empty. Number and code come from the Masterpass input fields
                // of the first card page.
                request = new MasterpassRegisterCardRequest(
                        creditCardFragment.creditCardMasterpassInputLayout.getInputEditText(),
                        Integer.parseInt(expDate[0]),
                        Integer.parseInt(expDate[1]),
                        creditCardFragment.paymentMethodCode,
                        "",
                        creditCardFragment.cvcMasterpassInputLayout.getInputEditText(),
                        defCheckbox);
                break;
            }
        }

        return request;
    }

    public final boolean validateContactInfo() {

        // The phone is checked before the mail, so only the first invalid field is marked and
        // focused.
        if (!validatePhoneNumber()) {
            return false;
        }

        if (!mailInputLayout.isValid()) {
            mailInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
            mailInputLayout.editText.requestFocus();
            return false;
        }
        return true;
    }

    public void showTordeLin(List<Passenger> tordeLin) {
        // Wraps each saved passenger in a SelectedPassengerState. The list goes to both the
        // fragment and the session before the fragment spreads them over the forms.
        BusPaymentPassengerInfoFragment passengerInfoFragment = this.passengerInfoFragment;
        ArrayList<SelectedPassengerState> savedPassengerItems = new ArrayList<>();
        for (Object passenger : tordeLin) {
            savedPassengerItems.add(new SelectedPassengerState((Passenger) passenger));
        }
        passengerInfoFragment.passengerItems = savedPassengerItems;
        passengerInfoFragment.session.savedBusPassenger = savedPassengerItems;
        passengerInfoFragment.distributePassengers(true);
    }

    public final boolean validatePhoneNumber() {
        boolean isSuccess = false;
        try {
            // The dial value is put in front of the national number, so with a "+" prefix
            // libphonenumber reads the country code from the text. A parse failure is only logged,
            // and the method returns false without marking the field.
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(selectedPhoneCodeValue + phoneInputLayout.getInputString(), selectedPhoneCode);
            isPhoneValid = phoneUtil.isValidNumber(numberProto);
            // Both libphonenumber and the field's own validator must accept the number.
            if (!isPhoneValid || !phoneInputLayout.isValid()) {
                phoneInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                phoneInputLayout.editText.requestFocus();

            } else {
                isSuccess = true;
            }
        } catch (final NumberParseException e) {
            Log.e(" was thrown: ", e.toString());
        }
        return isSuccess;
    }

    public final void logPurchaseEvent(String action) {
        double priceMultiplier = 1d;

        // priceMultiplier is the final price when the journey currency is the reference currency,
        // and converted to the journey currency otherwise.
        if (session.selectedGaldaVik.journey.currency.equals(session.currencyReferenceCode)) {
            priceMultiplier = session.finalPrice;
        } else {
            priceMultiplier = CurrencyFormatter.convertToCurrency(session.finalPrice, session.selectedGaldaVik.journey.currency);
        }

        double sessionCurrencyPrice = priceMultiplier;

        // A TRY journey reports the raw final price. Other currencies convert the previous figure
        // to the reference currency, and all three values go into cd_value.
        if (session.selectedGaldaVik.journey.currency.equals("TRY")) {
            sessionCurrencyPrice = session.finalPrice;
        } else {
            sessionCurrencyPrice = CurrencyFormatter.convertToCurrency(priceMultiplier, session.currencyReferenceCode);
        }

        Bundle bundle = new Bundle();
        bundle.putString("product_name", JoinUtils.joinDistinct(
                session.selectedGaldaVik.originLocation,
                session.selectedGaldaVik.destinationLocation,
                " - "));
        bundle.putString("product_brand", session.selectedGaldaVik.partnerName);
        bundle.putString("origin_location", session.selectedGaldaVik.journey.origin);
        bundle.putString("destination_location", session.selectedGaldaVik.journey.destination);
        bundle.putString("date_in", DateHelper.convertDateFormat(session.selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMdd"));
        bundle.putString("time_in", DateHelper.convertIsoToTime(session.selectedGaldaVik.journey.departure));
        bundle.putString("origin", session.selectedGaldaVik.originLocation);
        bundle.putString("destination", session.selectedGaldaVik.destinationLocation);
        bundle.putString("cd_category_1",
                TextFormatter.isNullOrEmpty(session.selectedGaldaVik.busType) ? session.selectedGaldaVik.busTypeName : session.selectedGaldaVik.busType);
        bundle.putString("cd_category_2", session.selectedSeatsForEvents);
        bundle.putString("people_count", String.valueOf(session.busPassengers.size()));
        bundle.putString("gender", TextFormatter.getPassengerGenderRatio(session.busPassengers));
        bundle.putString("cd_currency", TextFormatter.joinWithDash(session.selectedGaldaVik.journey.currency, session.currencyReferenceCode));
        bundle.putString("cd_value", TextFormatter.formatThreeValues(session.finalPrice, priceMultiplier, sessionCurrencyPrice));
        trackEventWithBundle(action, bundle);
    }


    public final void onPhoneChanged(String currentPhone) {
        // Runs only for a logged-in user whose account phone equals the given number. The stored
        // Masterpass contact is then dropped and reloaded. currentPhone must be non-null, since
        // equals is called on it.
        if (session.isLogin && currentPhone.equals(session.user.phone)) {
            session.masterpassMsisdn = null;
            viewModel.clearTerminalUserContact(12);
            viewModel.loadTerminalUserContacts();
        }
    }
    /**
     * Value field of the chosen PhoneCode. selectPhoneCode compares it with every "+" removed.
     */
    public String selectedPhoneCodeValue;
    // Contact Information Section Variables : FINISH

    public void onPurchaseSuccess(BusPurchaseResponseData purchaseResponseData) {

        // The order code from the final response replaces the one stored when the purchase
        // started.
        purchaseOrderCode = purchaseResponseData.orderCode;

        if (purchaseResponseData.terminalId == 12L) {   // Masterpass firmasıyla ödeme yapıldı
            trackEventWithCategory("MasterPass", "Payments", "Successful payment MasterPass");

            Bundle params = new Bundle();
            params.putString("label", "successful_payment_masterpass");
            trackEventWithBundle("masterpass_payments", params);
        } else if (session.visibleMasterpassCard != null) {  // Diğer yöntemler ile ödeme yapıldı ancak masterpass kartı seçilmişti
            trackEventWithCategory("MasterPass", "Payments", "Payment by selecting another Card");

            Bundle params = new Bundle();
            params.putString("label", "payment_by_selecting_another_card");
            trackEventWithBundle("masterpass_payments", params);
        }

        AdjustEvent busPaymentSuccess = new AdjustEvent("gpim9h");
        Adjust.trackEvent(busPaymentSuccess);

        AdjustEvent busPurchaseSuccess = new AdjustEvent("1vw12y");
        Adjust.trackEvent(busPurchaseSuccess);

        boolean isUserPurchasedTicketBeforeValue = localStorage.getBoolean(StorageKeys.USER_PURCHASED_TICKET_BEFORE, false);
        // The repeat-buyer events fire only when an earlier purchase already set the stored flag.
        // The flag is set to true further down.
        if (isUserPurchasedTicketBeforeValue) {

            AdjustEvent busPurchaseRepeatUserEvent = new AdjustEvent("c6xozc");
            Adjust.trackEvent(busPurchaseRepeatUserEvent);

            AdjustEvent purchasedPassengerEvent = new AdjustEvent("hojfbs");
            Adjust.trackEvent(purchasedPassengerEvent);

        }

        // INSIDER | 'last_bus_ticket_date' Kullanıcı tarafından otobüs bileti alınan tarih
        Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_ticket_date", new Date());

        // INSIDER | 'last_payment_method' Kullanıcı tarafından kullanılan ödeme yöntemi
        Insider.Instance.getCurrentUser().setCustomAttribute("last_payment_method", session.lastPaymentMethod);

        GaldaVik purchasedJourney = session.selectedGaldaVik;

        // INSIDER | 'last_bus_bought_departure' Kullanıcı tarafından satın alınan otobüs biletindeki kalkış şehrinin adı
        Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_bought_departure", purchasedJourney.originLocation);

        // INSIDER | 'last_bus_bought_arrival' Kullanıcı tarafından satın alınan otobüs biletindeki varış şehrinin adı
        Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_bought_arrival", purchasedJourney.destinationLocation);

        // INSIDER | 'last_bus_bought_firm' Kullanıcı tarafından satın alınan otobüs biletindeki firma adı
        Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_bought_firm", purchasedJourney.partnerName);

        // INSIDER | 'last_bus_bought_date' Kullanıcı tarafından satın alınan otobüs biletindeki kalkış tarihi
        Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_bought_date", DateHelper.parseDate(purchasedJourney.journey.departure, "yyyy-MM-dd'T'HH:mm:ss"));

        localStorage.putBoolean(StorageKeys.USER_PURCHASED_TICKET_BEFORE, true);

        // Adjust : Bus - user has made purchase
        AdjustEvent userPurchaseEvent = new AdjustEvent("n68d9q");
        // TRY revenue is reported with the currency code TL; other currencies use their own code.
        if (purchasedJourney.journey.currency.equals("TRY")) {
            userPurchaseEvent.setRevenue(purchaseTotalPrice, "TL");
        } else {
            userPurchaseEvent.setRevenue(purchaseTotalPrice, purchasedJourney.journey.currency);
        }

        Adjust.trackEvent(userPurchaseEvent);


        // The result screen gets the upsell flags, the tickets as JSON and the order code.
        Intent intent = new Intent(this, BusPaymentResultActivity.class);
        intent.putExtra(app.common.AppConstants.IS_TRAVEL_INSURANCE_INCLUDED, isTravelInsuranceValid());
        intent.putExtra("OBPrioritizedSupportUpsell", isVipSupportVisible());
        intent.putExtra(app.common.AppConstants.PURCHASED_BUS_TICKETS, toJson(purchaseResponseData.tickets.toArray(new PurchasedBusTicket[0])));
        intent.putExtra(app.common.AppConstants.ORDER_CODE, purchaseOrderCode);

        startActivity(intent);
    }

    public void onPurchaseFailed(BusPurchaseResponseData purchaseResponseData, boolean showErrorPopup) {

        if (purchaseResponseData.terminalId == 12L) {   // Masterpass firmasıyla ödeme yapıldı
            MasterPassHelper.trackPayWithMasterPassFailed(this);
        }

        // With no server message, the localized default message is used.
        if (showErrorPopup) {
            String errorMessage = purchaseResponseData.message;
            if (TextFormatter.isNullOrEmpty(errorMessage)) {
                errorMessage = TextFormatter.getLocalizedText("bus_payment_purchase_fail_no_pay_message", true);
            }

            showAlert(errorMessage, AlertType.ERROR, ErrorOrigin.SERVICE, (TextFormatter.translate("payment_purchase_error_title")));
        }

        AdjustEvent busPaymentFailed = new AdjustEvent("em2kls");
        Adjust.trackEvent(busPaymentFailed);

        this.purchaseOrderCode = purchaseResponseData.orderCode;

        // A failed purchase writes the order state onto the shared session journey, which the
        // tracking call below reads. Later readers of session.selectedGaldaVik see these values.
        GaldaVik purchasedJourney = session.selectedGaldaVik;

        purchasedJourney.journey.internetPrice = purchaseTotalPrice;

        purchasedJourney.orderStatus = purchaseResponseData.orderStatus;
        purchasedJourney.posStatus = purchaseResponseData.posStatus;
        purchasedJourney.orderCode = purchaseOrderCode;
        purchasedJourney.isUpsellActive = isTravelInsuranceValid() || isVipSupportVisible();

        AdjustEvent busUserRetryEvent = new AdjustEvent("f73kxt");
        Adjust.trackEvent(busUserRetryEvent);

        InsiderEventTracker.trackGaldaVik(purchasedJourney, AnalyticsEventType.PURCHASE_FAILED, session.busPassengers);
    }

    public final List<BusPurchasePassenger> buildPassengers() {
        List<BusPurchasePassenger> busPassengers = new ArrayList<>();

        // The cast holds because collectPassengers builds an ArrayList.
        ArrayList<Passenger> list = (ArrayList<Passenger>) collectPassengers();
        for (Passenger passenger : list) {
            BusPurchasePassenger busPurchasePassenger = new BusPurchasePassenger(passenger, session.selectedGaldaVik.id);
            busPassengers.add(busPurchasePassenger);
        }

        return busPassengers;
    }

    public final BusPurchaseRequestData buildPurchaseRequest(PurchasePaymentCard card) {
        BusPurchaseRequestData requestData = new BusPurchaseRequestData();

        requestData.successUri = session.getParameters(app.config.AppConstants.PAYMENT).parameters.get(app.config.AppConstants.PAYMENT_CALLBACK_URL)
                .replace("https://www.travel.example/", "https://www.travel.example/");

        requestData.failUri = session.getParameters(app.config.AppConstants.PAYMENT).parameters.get(app.config.AppConstants.PAYMENT_CALLBACK_URL)
                .replace("https://www.travel.example/", "https://www.travel.example/");

        // Building the passengers also rewrites session.busPassengers through collectPassengers.
        requestData.passengers = buildPassengers();

        if (session.voucherResponse != null) {
            requestData.couponCode = session.voucherResponse.couponCode;
        }

        BusPurchasePayment busPayment;
        PaymentOption option;

        // Kart sekmesinde Masterpass kartı seçiliyse ödeme Masterpass ile yapılır.
        if (((PaymentOption) paymentOptionsFragment.optionsAdapter.getItem(paymentOptionsFragment.paymentOptionsViewPager.getCurrentItem())).type.equals("Card") &&
                this.paymentOptionsFragment.session.selectedMasterpassCard != null) {
            option = new PaymentOption(12, "ThirdParty");
        } else {
            option = (PaymentOption) paymentOptionsFragment.optionsAdapter.getItem(paymentOptionsFragment.paymentOptionsViewPager.getCurrentItem());
        }

        // Toplam ödeme sıfır ise kart bilgisiyle ödeme yapılır.
        if (purchaseTotalPrice == 0) {
            busPayment = new BusPurchasePayment(null, card);
            requestData.payment = busPayment;
        } else if (option.type.equals("Card")) {// credit card ise
            busPayment = new BusPurchasePayment(null, card);
            requestData.payment = busPayment;
        } else if (option.type.equals("ThirdParty")) {    // Üçüncü parti ile satın alma
            if (option.id == 4) {
                Integer terminalId = option.id;
                String type = option.type;
                PurchasePaymentCard purchasePaymentCard = new PurchasePaymentCard(type);

                busPayment = new BusPurchasePayment(terminalId, purchasePaymentCard);
                requestData.payment = busPayment;
            } else if (option.id == 12) {   // Masterpass ile satın alma
                MasterPassHelper.trackPayWithMasterPassClicked(this);

                Integer terminalId = option.id;
                // For saved card
                String gsmNo = session.masterpassMsisdn;
                // The card prefix is the first six characters of the masked number, and isCaptured
                // is true when the tenth character of the card status is '1'. Both strings must be
                // that long.
                String uniqueId = session.selectedMasterpassCard.getUniqueId();
                String cardPrefix = session.selectedMasterpassCard.getMaskedPan().substring(0, 6);
                String cardPrefixPlusGsmNo = session.selectedMasterpassCard.getMaskedPan() + session.masterpassMsisdn;
                String maskedCardNumber = session.selectedMasterpassCard.getMaskedPan();
                boolean isCaptured = session.selectedMasterpassCard.getCardStatus().charAt(9) == '1';

                PaymentCardMasterpass paymentCardMasterPass = new PaymentCardMasterpass(gsmNo, uniqueId, cardPrefix, cardPrefixPlusGsmNo, maskedCardNumber, isCaptured);

                PurchasePaymentCard purchasePaymentCard = new PurchasePaymentCard("Token", paymentCardMasterPass);

                busPayment = new BusPurchasePayment(terminalId, purchasePaymentCard);
                requestData.payment = busPayment;
            } else if (option.id == 59) {
                Integer terminalId = option.id;
                String type = option.type;
                PurchasePaymentCard purchasePaymentCard = new PurchasePaymentCard(type);

                busPayment = new BusPurchasePayment(terminalId, purchasePaymentCard);
                requestData.payment = busPayment;
            }
        }

        // Upsell ürünleri seçilmiş mi kontrolü
        if (isTravelInsuranceValid() || isVipSupportVisible()) {
            requestData.upsellProducts = getSelectedInsuranceCodes();
        }

        // Installment SPECIFIC PARAMETERS
        if (paymentOptionsFragment.creditCardFragment.selectedInstallmentOption != null) {
            InstallmentOption installmentOption = paymentOptionsFragment.creditCardFragment.selectedInstallmentOption;
            requestData.terminalId = installmentOption.terminalId;
            requestData.installmentCount = installmentOption.installmentCount;
        }

        // Krediyle kullanıldıysa true döner
        boolean isModifiersApplied = false;
        // The modifiers flag comes from the first card page; without one it stays false.
        for (CytavexRegularFragment fragment : paymentOptionsFragment.fragments) {
            if (fragment instanceof BusPaymentCreditCardFragment) {
                isModifiersApplied = ((BusPaymentCreditCardFragment) fragment).isAppliedModifiersExist;
                break;
            }
        }
        requestData.applyModifiers = isModifiersApplied;

        requestData.canUseContactInformation = isAllowedSmsAndMailPermission;

        return requestData;
    }


    public final void setupVipSupport(UpsellOffer vipSupportUpsellOffer) {
        // The offer is assigned after commit, which is asynchronous, so the fragment already has
        // it when the transaction runs.
        if (vipSupportUpsellOffer != null) {
            vipSupportLayout.setVisibility(View.VISIBLE);

            vipSupportFragment = new PriorityVipSupportFragment();

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.priority_vip_support, vipSupportFragment, null);
            transaction.commit();

            vipSupportFragment.upsellOffer = vipSupportUpsellOffer;
        } else {
            vipSupportLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sigorta upsale alanının duurmunu ayarlar.
     *
     * @param travelInsuranceUpsellOffer Checkbox  alanının durumunu belirler.
     */
    public void setupTravelInsurance(UpsellOffer travelInsuranceUpsellOffer) {
        if (travelInsuranceUpsellOffer != null) {
            travelInsuranceLayout.setVisibility(View.VISIBLE);

            travelInsuranceCheckBox.setVisibility(View.VISIBLE);
            travelInsuranceTextCheckBox.setVisibility(View.VISIBLE);

            travelInsuranceFragment = new TravelInsuranceFragment();

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.travel_insurance_layout, travelInsuranceFragment, null);
            transaction.commit();

            travelInsuranceFragment.upsellOffer = travelInsuranceUpsellOffer;

            // The first passenger price is rounded and multiplied by the passenger count. 12.4
            // rounds to 12, and three passengers give 36.
            double roundedDouble = Math.round(travelInsuranceUpsellOffer.passengerPrices.get(0).value.doubleValue());
            double upsellPriceValue = roundedDouble * session.busPassengers.size();

            String insuranceTotalPrice;
            if (currencySymbolSuffixed) {
                String integerPriceStr = CurrencyFormatter.formatMaybeRounded(Math.round(upsellPriceValue), true);
                insuranceTotalPrice = integerPriceStr + " " + session.currencySymbol;
            } else {
                String integerPriceStr = CurrencyFormatter.formatMaybeRounded(Math.round(upsellPriceValue), true);
                insuranceTotalPrice = session.currencySymbol + " " + integerPriceStr;
            }

            String checkBoxLabel = String.format(TextFormatter.translate("price_cancellation_insurance_checkbox_label"), insuranceTotalPrice, session.busPassengers.size());

            String replacement = "span1";

            // The label's bold part sits between two span1 markers. Removing the first marker
            // moves the second left by its length, so the end is reduced by that length. In
            // "Xspan1ABspan1", start is 1 and end is 8 - 5 = 3, which bolds "AB".
            int start = checkBoxLabel.indexOf(replacement);
            int end = checkBoxLabel.lastIndexOf(replacement) - replacement.length();

            checkBoxLabel = checkBoxLabel.replaceAll(replacement, "");

            SpannableString string = new SpannableString(checkBoxLabel);
            string.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
            travelInsuranceTextCheckBox.setText(string);

        } else {
            travelInsuranceLayout.setVisibility(View.GONE);

            travelInsuranceCheckBox.setVisibility(View.GONE);
            travelInsuranceTextCheckBox.setVisibility(View.GONE);

        }
    }


    // Geçersiz alan varsa o alana kaydırır; tüm alanlar geçerliyse true döner.
    public static boolean scrollToInvalidSection(BusPaymentActivity activity) {
        int verticalMargin = DisplayHelper.dpToPx(activity, 30);
        int passengerFragmentY;
        int contactInfoLayoutY;

        // Contact data is checked first, and passengers only once contact is valid. The method
        // returns true only when both pass.
        if (!activity.validateContactInfo()) {
            contactInfoLayoutY = (int) activity.contactInfoLayout.getY();
            ScrollHelper.scrollViewTo(activity.rootScrollView, 0, contactInfoLayoutY - verticalMargin, true);
        } else if (activity.validatePassengers()) {
            return true;
        } else {
            passengerFragmentY = (int) activity.passengerInfoLayout.getY();
            ScrollHelper.scrollViewTo(activity.rootScrollView, 0, passengerFragmentY - verticalMargin, true);
        }

        return false;
    }

    public void show3DSecure(String token, String referenceNo) {
        // The configured redirect pattern gets the order code, then the token and reference number
        // as query parameters. purchaseOrderCode must be set.
        String url = session.getParameters(app.config.AppConstants.PAYMENT).parameters.get(app.config.AppConstants.PAYMENT_REDIRECT_URL_PATTERN).replace("https://www.travel.example/", "https://www.travel.example/");
        BusPayment3DSecureFragment fragment = new BusPayment3DSecureFragment();
        fragment.session = session;
        fragment.paymentUrl = url.replace("{orderCode}", purchaseOrderCode) + "?token=" + token + "&referenceNo=" + referenceNo;
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    public boolean isWithinTimeLimit(String limitDate, int timeLimit) {
        // Hours between now and the departure, as DateHelper.hoursBetween counts them.
        String dateToday = DateHelper.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss");
        long diff = DateHelper.hoursBetween(dateToday, limitDate);
        // Zero means the window does not exist. A negative limit always counts as open. A positive
        // limit is open when at least that many hours remain: 24 with 30 hours left is true, 48 is
        // false.
        if (timeLimit == 0) {
            return false;
        }

        return timeLimit <= 0 || timeLimit <= diff;
    }

    // Mail adresi veya telefon numarası keyboard olarak cikmasi noktasında  input alanlarının yukarı kaymasını ayarlar.
    @Override
    public void onRangeChanged(int keyboardHeight, int keyboardY) {
        // The suggestion bar is lifted by the keyboard height; with the keyboard closed it returns
        // to zero.
        mailSuggestionLayout.setTranslationY(-keyboardHeight);
        if (keyboardHeight > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootScrollView.getLayoutParams();
            // The scroll view's bottom margin grows to the keyboard height, so its content ends
            // above the keyboard.
            layoutParams.bottomMargin = keyboardHeight;
            rootScrollView.setLayoutParams(layoutParams);

            int[] location = new int[2];
            View view = getCurrentFocus();
            if (view != null) {
                view.getLocationInWindow(location);

                int windowHeight = getResources().getDisplayMetrics().heightPixels;
                int rawY = location[1];
                // distance is how far the focused view's top is from the bottom of the screen. On
                // a 2000 px screen, a view at 1500 with an 800 px keyboard and a 90 px margin
                // gives -|500 - 800| + 90 = -210, passed to smoothScrollBy.
                int distance = windowHeight - rawY;
                int margin = DisplayHelper.dpToPx(this, 30);
                final int diffY = -Math.abs(distance - keyboardHeight) + margin;
                rootScrollView.smoothScrollBy(0, diffY);
            }

            if (mailInputLayout.editText.isFocused()) {
                mailSuggestionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootScrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            rootScrollView.setLayoutParams(layoutParams);
            mailSuggestionLayout.setVisibility(View.GONE);
        }
    }

    public void selectPhoneCode(String phoneCodeStr) {
        // The given code is compared with each Value after "+" is removed, so "90" matches "+90".
        // Other entries keep their Selected flags, and the last match wins.
        for (int i = 0; i < phoneCodes.size(); i++) {
            PhoneCode phoneCode = phoneCodes.get(i);
            String phoneCodeValue = phoneCode.Value.replace("+", "");
            if (phoneCodeValue.equals(phoneCodeStr)) {
                spinnerPhoneCode.setSelection(i);
                selectedPhoneCodeValue = phoneCodes.get(i).Value;
                selectedPhoneCode = phoneCodes.get(i).Code;
                phoneCodes.get(i).Selected = true;
            }
        }
    }

    public static void openWebViewSource(BusPaymentActivity activity, String source) {
        // Renders the string as HTML source, not as a URL.
        activity.showWebView(source, false);
    }

    public final void showWebView(String content, boolean isUrl) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        // The URL and the source go under different argument keys; WebViewDialogFragment reads
        // whichever is set.
        if (isUrl) {
            bundle.putString(app.common.AppConstants.WEB_VIEW_URL, content);
        } else {
            bundle.putString(app.common.AppConstants.WEB_VIEW_SOURCE, content);
        }
        fragment.isFullScreen = true;
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }


    public boolean isMasterpassOtpSubmitted;
    public String formattedTotalPrice;
    public String journeyCurrencyCode;
    public String displayCurrencyCode;

    public void applyVoucherResponse(VoucherResponse response) {
        // The voucher is stored in the session before the display is updated. The purchase request
        // sends its code, and a zero-total purchase depends on it.
        session.voucherResponse = response.result;
        journeyVoucherCodeContainer.setVisibility(View.GONE);
        journeyVoucherDescInfoContainer.setVisibility(View.VISIBLE);
        journeyVoucherPriceLayout.setVisibility(View.VISIBLE);
        journeyVoucherDeleteContainer.setVisibility(View.GONE);
        isVoucherOpened = false;
        journeyVoucherUpDownImg.setImageResource(R.drawable.ic_chevron_down_circle_outline);

        // Both non-refundable types with a zero discount show only the header and detail text. The
        // price stays as it is.
        if (response.result.paymentType.equals(PaymentConstants.VOUCHER_NONREFUNDABLE) || response.result.paymentType.equals(PaymentConstants.VOUCHER_PARTNERNONREFUNDABLE)) {
            if (response.result.discountAmount == 0) {
                journeyVoucherDescInfoImg.setVisibility(View.GONE);
                journeyVoucherPriceDescription.setText(response.result.headerText);
                journeyVoucherPrice.setVisibility(View.GONE);
                journeyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"), response.result.couponCode));
                journeyVoucherDescInfoText.setText(response.result.detailText);

                trackEventWithCategory("Voucher", response.result.headerText, "AddSuccess");

            } else {
                // A discounted price replaces the draft price and the total is recomputed. The old
                // total gets a strike-through and the new formatted total is shown.
                ticketDraftFinalPrice = response.result.discountedPrice;
                updateTotalPrice(true);
                journeyTotalPriceTextView.setPaintFlags(journeyTotalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                journeyVoucherPriceDescription.setText(TextFormatter.translate("voucher_description_text_label"));
                journeyVoucherPrice.setText(formattedTotalPrice);
                journeyVoucherPrice.setVisibility(View.VISIBLE);
                journeyVoucherDescInfoImg.setVisibility(View.VISIBLE);
                journeyVoucherDescInfoText.setText(response.result.detailText);
                journeyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"), response.result.couponCode));
                journeyVoucherDescInfoImg.setOnClickListener(v -> {
                    Dialog dialog = new VoucherNonRefundableDialog(BusPaymentActivity.this);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                });

                trackCategorizedTimedEvent("Voucher", "Open Ticket", "AddSuccess", response.result.discountAmount.longValue());
            }
        }
        // Refundable vouchers always take the discounted price, with their own info dialog.
        if (response.result.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
            ticketDraftFinalPrice = response.result.discountedPrice;
            updateTotalPrice(true);
            journeyTotalPriceTextView.setPaintFlags(journeyTotalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            journeyVoucherPriceDescription.setText(TextFormatter.translate("voucher_description_text_label"));
            journeyVoucherPrice.setText(formattedTotalPrice);
            journeyVoucherPrice.setVisibility(View.VISIBLE);
            journeyVoucherDescInfoImg.setVisibility(View.VISIBLE);
            journeyVoucherDescInfoText.setText(response.result.detailText);
            journeyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"), response.result.couponCode));
            journeyVoucherDescInfoImg.setOnClickListener(v -> {
                Dialog dialog = new VoucherRefundableDialog(BusPaymentActivity.this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            });
            trackCategorizedTimedEvent("Voucher", "Open Ticket", "AddSuccess", response.result.discountAmount.longValue());
        }
        // When the discount is at least the discounted price, VIP support is hidden. A discount of
        // 100 with a discounted price of 0 hides it.
        if (response.result.discountAmount >= response.result.discountedPrice) {
            vipSupportLayout.setVisibility(View.GONE);

            trackEventWithCategory("Bus Checkout", "VIP Support Insurance", "VIP Support Insurance Hidden for Coupon");
            trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Hidden for Coupon");
        } else {
            vipSupportLayout.setVisibility(View.VISIBLE);
            trackEventWithCategory("Bus Checkout", "VIP Support Insurance", "VIP Support Insurance Shown for Coupon");
            trackEventWithCategory("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Shown for Coupon");
        }
    }

    public void updateTotalPrice(boolean updateFragments) {
        // Installment cost is added to the draft price. With draft 200, installment 10, upsell 13
        // and VIP 5 the total is 228.
        purchaseTotalPrice = ticketDraftFinalPrice + installmentPrice;

        // The upsells are added only to a positive base, so a voucher that brings draft plus
        // installment to zero leaves the total at zero.
        if (purchaseTotalPrice > 0) {
            purchaseTotalPrice = purchaseTotalPrice + upsellPrice + vipSupportPrice;
        }

        if (session.selectedGaldaVik.journey.currency.equals("RON")) {
            formattedTotalPrice = CurrencyFormatter.formatWithLei(purchaseTotalPrice);
        } else if (session.selectedGaldaVik.journey.currency.equals("BGN")) {
            formattedTotalPrice = CurrencyFormatter.formatWithCurrencyCode(purchaseTotalPrice, session.selectedGaldaVik.journey.currency);
        } else if (session.selectedGaldaVik.journey.currency.equals("EUR")) {
            formattedTotalPrice = CurrencyFormatter.formatEuro(purchaseTotalPrice);
        } else {
            // Outside RON, BGN and EUR, the symbol goes after the amount for suffix languages and
            // for SAR and JOD, and before it otherwise.
            if (currencySymbolSuffixed) {
                formattedTotalPrice = CurrencyFormatter.formatMaybeRounded(purchaseTotalPrice, true) + " " + session.currencySymbol;
            } else if (session.currencyReferenceCode.equals("SAR") || session.currencyReferenceCode.equals("JOD")) {
                formattedTotalPrice = CurrencyFormatter.formatMaybeRounded(purchaseTotalPrice, true) + " " + session.currencySymbol;
            } else {
                formattedTotalPrice = session.currencySymbol + " " + CurrencyFormatter.formatMaybeRounded(purchaseTotalPrice, true);
            }
        }

        if (!currencyWarningEnabled) {
            currencyWarningTextView.setVisibility(View.GONE);
        } else {
            if (!session.selectedGaldaVik.journey.currency.equals(session.currencyReferenceCode)) {
                // TRY and TL are the same currency, so no warning is needed between them
                if (!((journeyCurrencyCode.equals("TRY") && displayCurrencyCode.equals("TL")) || journeyCurrencyCode.equals("TL") && displayCurrencyCode.equals("TRY"))) {
                    currencyWarningTextView.setVisibility(View.VISIBLE);
                    switch (session.selectedGaldaVik.journey.currency) {
                        case "RON": {
                            currencyWarningTextView.setText(
                                    String.format(
                                            TextFormatter.translate("payment_currency_pos_warning_text"),
                                            formattedTotalPrice, CurrencyFormatter.formatPrice((ticketDraftFinalPrice + upsellPrice + installmentPrice), "lei", 2),
                                            formattedTotalPrice));
                        }
                        break;

                        case "EUR": {
                            currencyWarningTextView.setText(
                                    String.format(
                                            TextFormatter.translate("payment_currency_pos_warning_text"),
                                            formattedTotalPrice, CurrencyFormatter.formatPrice((ticketDraftFinalPrice + upsellPrice + installmentPrice), "\u20ac", 2),
                                            formattedTotalPrice));
                        }
                        break;

                        case "TL":
                        case "TRY": {
                            currencyWarningTextView.setText(
                                    String.format(
                                            TextFormatter.translate("payment_currency_pos_warning_text"),
                                            formattedTotalPrice, "\u200e"
                                                    + CurrencyFormatter.formatPrice((ticketDraftFinalPrice + upsellPrice + installmentPrice), "TL", 2),
                                            formattedTotalPrice));
                        }
                        break;
                    }
                } else {
                    currencyWarningTextView.setVisibility(View.GONE);
                }
            } else {
                currencyWarningTextView.setVisibility(View.GONE);
            }
        }
        purchasePriceTextView.setText(formattedTotalPrice);

        // A zero total disables the payment options and hides Masterpass and both upsells.
        if (purchaseTotalPrice == 0) {
            paymentOptionsLayout.setClickable(false);
            paymentOptionsLayout.setFocusable(false);
            if (updateFragments) {
                paymentOptionsFragment.setLayoutsDisabled(View.VISIBLE);
            }
            masterpassContainer.setVisibility(View.GONE);
            travelInsuranceLayout.setVisibility(View.GONE);

            travelInsuranceCheckBox.setVisibility(View.GONE);
            travelInsuranceTextCheckBox.setVisibility(View.GONE);
            vipSupportLayout.setVisibility(View.GONE);
        } else {
            paymentOptionsLayout.setClickable(true);
            paymentOptionsLayout.setFocusable(true);
            if (updateFragments) {
                paymentOptionsFragment.setLayoutsDisabled(View.GONE);
            }
            journeyVoucherTextInput.setVisibility(View.VISIBLE);
            // A chosen saved Masterpass card hides both upsells; otherwise both layouts are shown.
            if (session.selectedMasterpassCard != null) {
                travelInsuranceLayout.setVisibility(View.GONE);
                vipSupportLayout.setVisibility(View.GONE);
            } else {
                travelInsuranceLayout.setVisibility(View.VISIBLE);
                vipSupportLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static String getPolicyUrl(BusPaymentActivity context, String languageCode, String documentCode) {
        // Only clarification and cookie documents have paths. tr-TR gets fixed paths, and other
        // languages put the first two letters of selectedAppLanguage, such as "de" from "de-DE",
        // into the path. Any other code returns an empty string.
        switch (documentCode) {
            case "clarification":
                {
                    if (languageCode.equals("tr-TR")) {
                        return "https://www.bus-tickets.example/aydinlatma-metni";
                    } else {
                        return "https://www.bus-tickets.example/" + context.session.selectedAppLanguage.substring(0, 2) + "/clarification-text";
                    }
                }
            case "cookie":
                {
                    if (languageCode.equals("tr-TR")) {
                        return "https://www.bus-tickets.example/cookie-policy";
                    } else {
                        return "https://www.bus-tickets.example/" + context.session.selectedAppLanguage.substring(0, 2) + "/cookie-policy";
                    }
                }
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_payment;
    }

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    public void showMasterpassError(MasterpassResponse response) {
        // MasterPassHelper maps the response to a localized error message.
        showAlert(MasterPassHelper.mapServiceError(getResources(), response).message, AlertType.ERROR, ErrorOrigin.CLIENT);
    }

    public void showMasterpassOtpDialog(String message, String transactionId, boolean showResendButton) {
        // The add-card box is unticked before any OTP dialog opens.
        masterpassAddCardCheckBox.setChecked(false);
        if (showResendButton) {
            // With resend enabled, this activity is also passed to the dialog's constructor.
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme, this);
        } else {
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme);
        }

        masterpassOtpDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        masterpassOtpDialog.setCancelable(false);

        // Hide the dialog's title divider
        int dividerId = masterpassOtpDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = masterpassOtpDialog.findViewById(dividerId);

        if (divider != null) {
            divider.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        masterpassOtpDialog.message = message;
        masterpassOtpDialog.otpListener = new MasterpassOtpDialog.OtpListener() {
            @Override
            public void onSubmit(MasterPassEditText editText) {
                isMasterpassOtpSubmitted = true;
                BusPurchaseViewModel viewModel = BusPaymentActivity.this.viewModel;
                viewModel.disposables.add(viewModel.masterpassValidateTransactionUseCase
                        .execute(new MasterpassValidateTransactionRequest(editText, transactionId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MasterpassValidateTransactionResponse>) response -> viewModel.updateValidateTransactionStatus(response),
                                throwable -> viewModel.onMasterpassOtpError(throwable)));
            }

            @Override
            public void onResend() {
                BusPurchaseViewModel viewModel = BusPaymentActivity.this.viewModel;
                viewModel.disposables.add(viewModel.masterpassResendOtpUseCase
                        .execute(new MasterpassResendOtpRequest(transactionId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MasterpassResendOtpResponse>) response -> viewModel.updateResendOtpStatus(response),
                                throwable -> viewModel.handleError(throwable)));
            }
        };
        masterpassOtpDialog.show();
        masterpassOtpDialog.setOnDismissListener(dialog -> {
            // A dismissal without a submit is tracked with the order code.
            if (!isMasterpassOtpSubmitted) {
                trackEvent("MasterpassPopUpDismiss", "", purchaseOrderCode, null);
            }

            masterpassAddCardCheckBox.setChecked(false);
        });
    }

    public final void setDefaultPhoneCode(ArrayList<PhoneCode> codes) {
        // The region is the part after "-", so "de-DE" gives "DE". Without "-" the index is -1 and
        // the whole language string is used.
        int index = session.selectedAppLanguage.indexOf("-");

        for (int i = 0; i < codes.size(); i++) {
            if (codes.get(i).Code.equalsIgnoreCase(session.selectedAppLanguage.substring(index + 1).toUpperCase())) {
                // tr-TR and en-US always end on the +90 entry, through selectPhoneCode, whatever
                // entry matched.
                if (session.selectedAppLanguage.equals("tr-TR") || session.selectedAppLanguage.equals("en-US")) {
                    this.titlePhoneCode.setText("+90 TR");
                    selectPhoneCode("90");
                } else {
                    this.titlePhoneCode.setText(String.format("%s %s", codes.get(i).Code, codes.get(i).Value));
                    selectedPhoneCodeValue = codes.get(i).Value;
                    selectedPhoneCode = codes.get(i).Code;
                    codes.get(i).Selected = true;
                }
                continue;
            }
            // sr-SR also selects the RS entry. The loop does not stop, so a later match can
            // replace an earlier one.
            if (session.selectedAppLanguage.equals("sr-SR") && codes.get(i).Code.equalsIgnoreCase("RS")) {
                this.titlePhoneCode.setText(String.format("%s %s", codes.get(i).Code, codes.get(i).Value));
                selectedPhoneCodeValue = codes.get(i).Value;
                selectedPhoneCode = codes.get(i).Code;
                codes.get(i).Selected = true;
            }
        }
    }

}
