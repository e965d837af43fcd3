package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import app.clicks.ClickBlocker;
import app.analytics.KeyboardHeightProvider;
import app.analytics.RangeListener;
import app.flight.payment.adapter.JourneyListAdapter;
import app.flight.payment.adapter.JourneyPricingAdapter;
import app.flight.payment.adapter.WarningMessagesAdapter;
import bus.payment.masterpass.MasterpassState;
import app.phonecode.adapter.PhoneCodeAdapter;
import app.phonecode.model.PhoneCode;
import app.bus.purchase.BusPurchaseViewModel;
import app.bus.purchase.PaymentViewModelFactory;
import app.util.TextFormatter;
import butterknife.BindView;
import com.google.android.material.card.MaterialCardView;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.custom.ExtraBaggageLayout;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.MuttasUpsellFragment;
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
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import java.util.ArrayList;
import javax.inject.Inject;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PassengerCount;
import com.cytavex.androidside.domain.model.UpsellOfferRequestData;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import app.analytics.JoinUtils;
import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.LocaleContextWrapper;
import app.util.CurrencyFormatter;
import app.model.order.OrderDetails;
import java.util.List;
import java.util.Locale;
import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.lifecycle.ViewModelProviders;
import butterknife.OnClick;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.util.MasterPassInfo;
import com.cytavex.androidside.domain.entity.AllocatePassenger;
import com.cytavex.androidside.domain.entity.Parameters;
import app.config.AppConstants;
import flight.payment.listeners.ActivityLinkClickListener;
import app.util.LocaleHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.CheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.PurchaseResult;
import pelriren.masterpass.results.RegisterCardResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;
import pelriren.masterpass.results.ValidateTransactionResult;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Allocation;
import com.cytavex.androidside.domain.entity.EmailValidation;
import com.cytavex.androidside.domain.entity.ExtraBaggageItemModel;
import com.cytavex.androidside.domain.entity.ExtraBaggageModel;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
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
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.tickets.common.FlightBrandedFareDetailDialog;
import com.zopim.android.sdk.api.ZopimChat;
import app.analytics.FieldValidator;
import app.common.AlertType;
import app.common.ErrorOrigin;
import api.response.mappers.PurchaseResponseMapper;
import app.error.AlertMessage;
import app.flight.payment.adapter.ExtraBaggageAdapter;
import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.ValidationLimits;
import app.util.ChatLauncher;
import app.util.DisplayHelper;
import app.util.MasterPassHelper;
import app.util.ScrollHelper;
import flight.brandedfare.text.BrandedFareFormatter;
import flight.payment.listeners.FlightErrorObserver;
import java.io.IOException;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import androidx.recyclerview.widget.RecyclerView;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.WarningMessages;
import com.cytavex.androidside.domain.model.FlightPurchaseResponse;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentCreditCardFragment;
import flight.payment.listeners.ClarificationSpan;
import flight.payment.listeners.CookiePolicySpan;
import flight.payment.listeners.SalesContractSpan;
import payment.selection.SelectedPassengerState;
import io.reactivex.disposables.CompositeDisposable;
import java.util.Date;
import java.util.Objects;
import android.text.style.UnderlineSpan;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.InstallmentOptionsDialogFragment;
import flight.payment.listeners.IndicatorRunnable;
import app.viewmodel.BaseViewModel;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.useinsider.insider.Insider;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import pelriren.masterpass.attributes.MasterPassEditText;
import com.cytavex.androidside.domain.entity.FlightPurchasePayment;
import com.cytavex.androidside.domain.entity.MuttasRequestValue;
import com.cytavex.androidside.domain.entity.PaymentCardMasterpass;
import com.cytavex.androidside.domain.model.FlightPurchaseRequest;
import com.cytavex.androidside.domain.model.MasterpassResponse;
import com.cytavex.androidside.domain.model.MuttasUpsellParam;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;
import com.cytavex.androidside.presentation.screen.payment.shared.common.FlightVoucherNonRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherRefundableDialog;
import com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.activity.FlightPaymentResultActivity;
import app.storage.StorageKeys;
import app.payment.di.constants.PaymentConstants;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Flight checkout screen. It adds the passenger form, loads upsell offers, sends the begin-
 * checkout analytics events and builds the clickable installment label.
 *
 * Flight checkout screen. It reads card, contact and passenger input from its child fragments,
 * builds the purchase data, polls the purchase status and re-allocates the journeys when a
 * purchase fails.
 *
 * Flight payment screen that validates contact and passenger input, builds card and 3D Secure
 * requests, and shows upsell options. It listens for keyboard height changes so it can adjust the
 * scroll view and the mail suggestion list.
 *
 * This is the flight checkout screen. It builds the purchase request, applies vouchers, sets the
 * contact phone code and runs the Masterpass OTP step, then hands the result to the result screen.
 */
public class FlightPaymentActivity extends FlightPaymentAbstractActivity implements RangeListener {

  /**
   * Voucher section views. The outer container is shown only when the flight voucher display
   * parameter equals "1". onVoucherResponse hides the code row, shows the description and
   * discounted price rows, and writes the coupon code into the remove text.
   */
  @BindView(R.id.flight_payment_voucher_container)
  public LinearLayout voucherContainerFlightJourneyVoucher;
  @BindView(R.id.flight_payment_voucher_code_container)
  public LinearLayout flightJourneyVoucherCodeContainer;
  @BindView(R.id.flight_journey_voucher_title)
  public CytavexTextView flightJourneyVoucherTitle;
  @BindView(R.id.flight_journey_voucher_updown_image)
  public CytavexImageView flightJourneyVoucherUpDownImg;
  /**
   * Coupon code input. setupVoucher enables the add button only for 3 to 20 characters, and
   * observeSession adds an AllCaps filter. buildPurchaseRequest sends this text as couponCode only
   * while session.voucherResponse is set.
   */
  @BindView(R.id.flight_journey_voucher_code_text)
  public CytavexEditText flightJourneyVoucherCodeText;
  @BindView(R.id.flight_journey_voucher_code_button)
  public CytavexTextView flightJourneyVoucherAddButton;
  @BindView(R.id.flight_payment_voucher_code_delete_container)
  public LinearLayout flightJourneyVoucherDeleteContainer;
  @BindView(R.id.flight_journey_voucher_code_delete_text)
  public CytavexTextView flightJourneyVoucherDeleteText;
  @BindView(R.id.flight_journey_voucher_code_delete_button)
  public CytavexTextView flightJourneyVoucherCodeDeleteButton;
  /**
   * Login prompt shown by showVoucherInput; prefillContactInfo hides it again and opens the code
   * row when session.showCouponInput is set for a logged-in user.
   */
  @BindView(R.id.flight_payment_voucher_login_container)
  public LinearLayout flightJourneyVoucherLoginContainer;
  @BindView(R.id.flight_journey_voucher_login_text)
  public CytavexTextView flightJourneyVoucherLoginText;
  @BindView(R.id.flight_journey_voucher_login_button)
  public CytavexTextView flightJourneyVoucherLoginButton;
  @BindView(R.id.flight_payment_voucher_description_info_container)
  public LinearLayout flightVoucherDescriptionInfoContainer;
  @BindView(R.id.flight_journey_voucher_description_info_image)
  public CytavexImageView descriptionInfoImageFlightJourneyVoucher;
  @BindView(R.id.flight_journey_voucher_description_info_text)
  public CytavexTextView descriptionInfoTextFlightJourneyVoucher;
  @BindView(R.id.flight_journey_voucher_price_layout)
  public LinearLayout priceLayoutFlightJourneyVoucher;
  @BindView(R.id.flight_journey_voucher_price_description_textView)
  public CytavexTextView priceDescriptionTextFlightJourneyVoucher;
  @BindView(R.id.flight_journey_voucher_price_textView)
  public CytavexTextView priceTextFlightJourneyVoucher;
  /**
   * Root layout; observeSession posts the keyboard height provider's start on it, so the start
   * runs after the current setup pass.
   */
  @BindView(R.id.root_constraint_layout)
  public ConstraintLayout rootView;
  /**
   * The purchase button and scrollToInvalidSection scroll this view to the first invalid section,
   * placed 30dp below the top; onRangeChanged sets its bottom margin to the keyboard height.
   */
  @BindView(R.id.root_scrollView)
  public NestedScrollView rootScrollView;
  @BindView(R.id.contact_info_root_layout)
  public MaterialCardView contactInfoLayout;
  @BindView(R.id.pricing_info_root_layout)
  public MaterialCardView pricingInfoLayout;
  /**
   * Support button. observeSession hides it when the configured delay is 0 and shows it for any
   * other value. Its click stores a chat note with the first segment's airline and the route, then
   * starts a chat, prefilled with the user's name, phone and mail when logged in.
   */
  @BindView(R.id.connect_to_support_fab)
  public DraggableFloatingActionButton connectToSupportButton;
  @BindView(R.id.contact_info_header_textView)
  public CytavexTextView contactInfoHeaderTextView;
  /**
   * Contact mail input. Its validityState stream starts the email suggestion check and an upsell
   * reload, and its focus shows or hides the suggestion row.
   */
  @BindView(R.id.contact_info_mail_inputLayout)
  public CytavexInputLayout mailInputLayout;
  /**
   * Contact phone input. Its validator is keyed by countryCode and dialCode, so those must be set
   * before setValidatorKeys runs. Every validity emission re-runs updatePassengers and may start a
   * Masterpass account check.
   */
  @BindView(R.id.contact_info_phone_inputLayout)
  public CytavexInputLayout phoneInputLayout;
  @BindView(R.id.contact_phone_title)
  public CytavexTextView contactPhoneTitle;
  /**
   * Purchase button; its click listener in observeSession holds the whole pre-purchase check
   * chain.
   */
  @BindView(R.id.purchase_button_layout)
  public ConstraintLayout purchaseButtonLayout;
  /**
   * Shows purchasePriceText, the formatted total written by refreshPurchasePrice.
   */
  @BindView(R.id.purchase_price_textView)
  public CytavexTextView purchasePriceTextView;
  @BindView(R.id.purchase_label_textView)
  public CytavexTextView purchaseLabelTextView;
  /**
   * Shows passengerTotalPrice plus muttasUpsellPrice, written by updatePassengers;
   * onVoucherResponse strikes it through when a discount applies.
   */
  @BindView(R.id.total_price_textView)
  public CytavexTextView totalPriceTextView;
  @BindView(R.id.total_price_label_textView)
  public CytavexTextView totalPriceLabelTextView;
  /**
   * Unread chat count. It is only updated after the support delay timer finishes, and it is
   * visible only while the session's count is above 0.
   */
  @BindView(R.id.message_counter)
  public CytavexTextView messageCounter;
  @BindView(R.id.divider_second)
  public View dividerSecond;
  //Branded Fare
  @BindView(R.id.outbound_journey_branded_fare_detail_textView)
  public CytavexTextView outboundJourneyBrandedFareDetailTextView;
  @BindView(R.id.return_journey_branded_fare_detail_textView)
  public CytavexTextView returnJourneyBrandedFareDetailTextView;
  /**
   * Its checked state is copied into isAllowedSmsAndMailPermission, which buildPurchaseRequest
   * sends as canUseContactInformation.
   */
  @BindView(R.id.sms_and_mail_permission_checkBox)
  public CytavexCheckBox smsAndMailPermissionCheckBox;
  @BindView(R.id.sms_and_mail_permission_textView)
  public CytavexTextView smsAndMailPermissionTextView;
  /**
   * Must be checked before a purchase. The purchase click sets it selected to mark the error, and
   * any checked change clears that selected state.
   */
  @BindView(R.id.terms_and_conditions_checkBox)
  public CytavexCheckBox termsAndConditionsCheckBox;
  @BindView(R.id.terms_and_conditions_textView)
  public CytavexTextView termsAndConditionsTextView;
  /**
   * Mail suggestion row; visible while the mail input has focus, and moved up by the keyboard
   * height in onRangeChanged.
   */
  @BindView(R.id.mail_suggestion_layout)
  public ConstraintLayout mailSuggestionLayout;
  @BindView(R.id.mail_suggestion_gmail_textView)
  public CytavexTextView mailSuggestionGmailTextView;
  @BindView(R.id.mail_suggestion_windowslive_textView)
  public CytavexTextView mailSuggestionWindowsLiveTextView;
  @BindView(R.id.mail_suggestion_hotmail_textView)
  public CytavexTextView mailSuggestionHotmailTextView;
  //Journey Pricing Detail
  @BindView(R.id.journey_pricing_recyclerView)
  public CytavexRecyclerView journeyPricingRecyclerView;
  @BindView(R.id.bill_info_header_textView)
  public CytavexTextView billInfoHeaderTextView;
  @BindView(R.id.add_billing_address_textView)
  public CytavexTextView addBillingAddressTextView;
  @BindView(R.id.pricing_info_header_textView)
  public CytavexTextView pricingInfoHeaderTextView;
  @BindView(R.id.billing_to_firm_textView)
  public CytavexTextView billingFirmTextView;
  @BindView(R.id.edit_billing_address_textView)
  public CytavexTextView editBillingAddressTextView;
  //Report
  @BindView(R.id.payment_warning_recyclerView)
  public CytavexRecyclerView paymentWarningRecyclerView;
  /**
   * Shown by refreshPurchasePrice only when the active currency asks for checkout payment
   * information and the journey currency differs from the TRY paying currency.
   */
  @BindView(R.id.currency_warning_textView)
  public CytavexTextView currencyWarningTextView;
  @BindView(R.id.promotion_warning_textView)
  public CytavexTextView promotionWarningTextView;
  /**
   * Holds both the service warning list and the promotion warning; observeSession shows it when
   * the journey has a promotion, and showWarnings shows it for non-empty messages.
   */
  @BindView(R.id.flight_payment_warning_layout)
  public LinearLayout warningMessageLayout;
  //Outbound
  @BindView(R.id.outbound_journey_recyclerView)
  public CytavexRecyclerView outboundJourneyRecyclerView;
  //Return
  @BindView(R.id.return_journey_recyclerView)
  public CytavexRecyclerView returnJourneyRecyclerView;
  /**
   * Return journey card, made visible only when the journey has more than one flight.
   */
  @BindView(R.id.return_journey_detail_cardView)
  public MaterialCardView returnJourneyDetailLayout;
  //Passenger
  @BindView(R.id.passenger_info_layout)
  public FrameLayout passengerInfoLayout;
  /**
   * Holds one FlightPaymentPassengerFragment per passenger; validatePassengers,
   * areContactDetailsValid and collectPassengers all walk its passengerFragments in order. Set by
   * addPassengerInfoFragment.
   */
  public FlightPaymentPassengerInfoFragment passengerInfoFragment;

  /**
   * Shows the seat count summed from session.flightJourneyPassengers followed by the translated
   * word "passenger", written by setupVoucher.
   */
  @BindView(R.id.flight_journey_passenger_count_textView)
  public CytavexTextView passengerCountVoucher;

  //ExtraBaggage
  @BindView(R.id.extraBaggageLayout)
  public ExtraBaggageLayout extraBaggageLayout;

  // Installment
  @BindView(R.id.installment_options_textView)
  public CytavexTextView installmentOptionsTextView;
  /**
   * Installment info icon; its visibility and the label's follow
   * allocateData.showInstallmentOptions, and the label's clickable part opens the installment
   * options dialog.
   */
  @BindView(R.id.installment_options_info_imageView)
  public CytavexImageView installmentOptionsImageView;
  // Payment Options
  @BindView(R.id.payment_options_layout)
  public FrameLayout paymentOptionsLayout;
  /**
   * Payment options pager. getSelectedPaymentOption, validateCardInput, getPaymentCard,
   * createMasterpassRequest and getInstallmentOption all read card and installment state through
   * it. It is replaced by a new instance when the last Masterpass card is removed.
   */
  public FlightPaymentOptionsFragment paymentOptionsFragment;

  //Muttas
  @BindView(R.id.muttas_travel_layout)
  public FrameLayout muttasTravelLayout;
  @BindView(R.id.muttas_pricing_info_text)
  public CytavexTextView muttasPriceInfoTextView;
  @BindView(R.id.muttas_info_price)
  public CytavexTextView muttasInfoPrice;
  /**
   * Airport transfer upsell. isMuttasUpsellSelected needs it, its container visible and its
   * checkbox checked, and the purchase click rejects a checked transfer whose total price is 1.0
   * or less.
   */
  public MuttasUpsellFragment muttasUpsellFragment;

  //Travel Insurance
  @BindView(R.id.travel_insurance_layout)
  public FrameLayout travelInsuranceLayout;
  /**
   * Travel insurance fragment, created by showTravelInsurance only for an offer whose partner code
   * matches exactly. While it is null, areContactDetailsValid returns false.
   */
  public TravelInsuranceFragment travelInsuranceFragment;

  @BindView(R.id.vip_support_layout)
  public FrameLayout vipSupportLayout;
  /**
   * VIP support fragment, created by showVipSupport; isVipSupportAvailable also needs its upsell
   * response and a payment type other than "4" and "12".
   */
  public PriorityVipSupportFragment priorityVipSupportFragment;

  // Master pass
  @BindView(R.id.masterpass_container)
  public LinearLayout masterpassContainer;
  /**
   * Masterpass add-card text; setupMasterpassTexts places its clickable spans at fixed character
   * offsets chosen per language.
   */
  @BindView(R.id.masterpass_add_card_textView)
  public CytavexTextView masterpassInfoTextView;
  @BindView(R.id.masterpass_terms_card_textView)
  public CytavexTextView masterpassTermsCardTextView;
  // Master pass checkbox
  @BindView(R.id.masterpass_add_card_checkBox)
  public CytavexCheckBox masterpassAddCardCheckBox;
  @BindView(R.id.comodo_info_textView)
  public CytavexTextView securityInfoTextView;

  // Announcement
  @BindView(R.id.textview_announcement_description)
  public CytavexTextView textviewAnnouncementDescription;
  @BindView(R.id.textview_announcement_url)
  public CytavexTextView textviewAnnouncementUrl;
  /**
   * Announcement container, filled in onResume from the flight announcement parameters and visible
   * only when the show flag equals "1".
   */
  @BindView(R.id.annoucement_container)
  public LinearLayout annoucementContainer;
  /**
   * Country dial-code spinner backed by flightPaymentData; selectPhoneCode moves its selection.
   */
  @BindView(R.id.contact_phone_code_spinner)
  public Spinner spinnerPhoneCode;
  @BindView(R.id.contact_phone_code_title)
  public CytavexTextView titlePhoneCode;

  // ============== Step Items ===============

  public ArrayList<PhoneCode> passengerList;
  /**
   * Adapter over passengerList, the PhoneCode entries parsed from the bundled phone code JSON in
   * observeSession; selectPhoneCode and selectPhoneCountry search that same list.
   */
  public PhoneCodeAdapter flightPaymentData;
  /**
   * dialCode is the chosen entry's Value, such as "+90", and countryCode its Code. validatePhone
   * puts dialCode before the national number and parses it for the countryCode region;
   * collectPassengers strips "+" and spaces from dialCode for the stored phone.
   */
  public String dialCode, countryCode;
  public int statusNone = -1;
  public int statusPending = 0;
  public int statusActive = 1;
  public int statusDone = 2;
  public int stepThird = 3;
  /**
   * The Masterpass step in progress, compared with the four step values below; -1 matches none of
   * them. Each flow sets it before an OTP dialog or a Masterpass payment, and the validation
   * observers read it to decide whether a confirmed transaction means a payment, a card
   * registration or an account link.
   */
  public int lastStep = -1;
  /**
   * The Masterpass step an OTP or 3-D Secure answer belongs to (lastStep holds the current one).
   */
  public int purchaseStep = 0;
  /**
   * authenticationStep is set when the update-user call asks for an OTP, registerCardStep when
   * card registration does, and linkAccountStep when linking a card does.
   */
  public int authenticationStep = 1;
  public int registerCardStep = 2;
  public int linkAccountStep = 3;

  // ============== Passenger Information ===============
  public String passengerEmail = "";

  /**
   * Guards repeated taps. Callers treat a true result as "ignore this tap": the purchase button
   * returns at once when tryClickWithDelay(3000) is true, and the text spans act only when
   * tryClick is false.
   */
  public ClickBlocker blocker = new ClickBlocker();
  /**
   * This field hides the superclass field of the same name, so disposables and super.disposables
   * are two different containers. updatePassengers and observeViewState add to this one, while
   * observeSession and observePhoneInput use super.disposables or addDisposable.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  // ============== Contact Information ===============
  public PhoneNumberUtil phoneUtil = null;

  /**
   * Adapters for the outbound and return journey lists; their items are built in observeSession.
   */
  public JourneyListAdapter primaryPaymentHandler;
  public JourneyListAdapter secondaryPaymentHandler;

  /**
   * Each true value refills the contact form from the logged-in user through prefillContactInfo.
   */
  public BehaviorSubject<Boolean> isLoginSignal;

  /**
   * Any value reloads the upsell offers, but only while areContactDetailsValid holds.
   */
  public BehaviorSubject<Boolean> checkForUpsellSignal;

  /**
   * Cleared by onVoucherResponse, which also resets the voucher chevron to its down icon.
   */
  public boolean isVoucherOpened;
  public boolean isAllowedSmsAndMailPermission;

  /**
   * Allocation parsed from the launching intent. The allocatedFlight observer replaces it after
   * each re-allocation, and onPurchaseSuccess overwrites it with the value it is given.
   */
  public AllocateData allocateData;
  /**
   * Request used for re-allocation; getAllocatedFlightRequestData copies the current selected
   * journey ids into it before handing it out.
   */
  public FlightJourneyRequestData allocatedFlightRequestData;
  /**
   * Set true by handlePurchaseFailure; from then on updatePassengers no longer re-shows the travel
   * insurance offer for domestic TRY journeys.
   */
  public boolean isReAllocation;
  /**
   * Route id for the first journey id, set by the flightRouteId observer once the lookup started
   * in observeSession returns.
   */
  public int routeId;


  // Muttas Upsell
  public double upsellPrice;
  /**
   * Signal for the travel insurance row. loadUpsellOffers sends whether any partner offer is
   * stored and paymentOptionSelectionSignal sends true or false, but the subscriber ignores the
   * value and shows the row only when its own conditions hold.
   */
  public BehaviorSubject<Boolean> upsellVisibilitySignal;
  /**
   * Sent true when an insurance offer arrives; the subscriber shows or hides the insurance row by
   * that value unless some passenger is not a TC passenger, in which case the row is hidden.
   */
  public BehaviorSubject<Boolean> upsellResponseSuccessSignal;
  /**
   * Carries the insurance upsell price into upsellPrice before each refresh.
   */
  public BehaviorSubject<Double> updateUpsellPriceSignal;
  /**
   * Sum of ticketCount over session.tempMuttasRequestForFlightPurchase, passed to the result
   * screen with the transfer total.
   */
  public int muttasTicketCount;
  /**
   * Receives the result of the latest phone-number validity check in validatePhone.
   */
  public boolean isUpsellAccepted;
  /**
   * Current transfer upsell total; added to the displayed total and, when the transfer is
   * selected, to the voucher's displayed price.
   */
  public double muttasUpsellPrice;
  /**
   * Transfer price changes; the subscriber updates the price rows, the ticket count, the passenger
   * prices and the voucher view.
   */
  public BehaviorSubject<Double> muttasUpdateUpsellPriceSignal;


  // Hepstar Upsell
  public UpsellOffer hepstarUpsellOffer;
  public boolean isHepstarUpsellAccepted;

  //Vip Upsell
  public UpsellOffer vipUpsellOffer;
  /**
   * VIP support price, added to the total by refreshPurchasePrice.
   */
  public double vipSupportPrice;
  public BehaviorSubject<Double> updateVipUpsellPriceSignal;
  public boolean isVipSupportAccepted;

  /**
   * VIP row visibility; the row is shown when isVipSupportAvailable holds and is never hidden by
   * this signal.
   */
  public BehaviorSubject<Boolean> vipSupportVisibilitySignal;
  /**
   * Sent when a VIP offer arrives; the subscriber shows the row and refreshes the total when VIP
   * is available, otherwise hides the row.
   */
  public BehaviorSubject<Boolean> vipUpsellResponseSuccessSignal;
  //Installment
  public BehaviorSubject<Double> updateInstallmentPriceSignal;
  /**
   * Extra charged for the chosen installment plan; part of every total and of the analytics price.
   */
  public double installmentPrice;
  /**
   * Replaces ticketDraftFinalPrice and refreshes the total.
   */
  public BehaviorSubject<Double> updateTicketDraftFinalPriceSignal;
  /**
   * Base ticket price before extras. updatePassengers resets it to passengerTotalPrice and
   * onVoucherResponse lowers it to the discounted price, so the voucher must be applied again
   * after each updatePassengers call to keep the discount; the observers that call
   * updatePassengers do this.
   */
  public double ticketDraftFinalPrice;

  /**
   * Order code from the latest purchase or status response. showMasterpass and showThreeDSecure
   * put it into their URLs, so it must be set before either runs.
   */
  public String purchaseOrderCode;

  /**
   * Total computed by refreshPurchasePrice; buildPurchaseRequest checks it for 0, and
   * onPurchaseSuccess and the result screen use it as the paid amount.
   */
  public double purchaseTotalPrice;

  public String purchasePriceText;

  /**
   * Created by setupVoucher through ViewModelProviders with busPaymentViewModelFactory; only its
   * view state is observed here.
   */
  public BusPurchaseViewModel busPaymentViewModel;
  @Inject
  public PaymentViewModelFactory busPaymentViewModelFactory;

  //Masterpass Manager
  public MasterpassState masterpassManager;

  /**
   * OTP dialog from the latest showMasterpassOtpDialog call; the validation observers dismiss it
   * when an answer arrives.
   */
  public MasterpassOtpDialog masterpassOtpDialog;
  /**
   * 3D Secure dialog from the latest showMasterpass call, dismissed the same way.
   */
  public Masterpass3DSecureDialog masterpass3DSecureDialog;
  public String contactEmail;
  /**
   * Reference number of the pending Masterpass payment, sent as referenceNo to the 3D Secure page.
   * It comes from the purchase result or the OTP response; the 3D validation observer falls back
   * to session.refno when it is empty.
   */
  public String masterpassRefNo;
  public String masterpassOtp;
  /**
   * One-shot flag set by the checkMasterpass stream. The next check result goes to
   * masterpassManager.masterpassCheckResult instead of the normal handling, and the flag is
   * cleared.
   */
  public boolean awaitingMasterpassCheck;
  // Set once an OTP has been submitted from the Masterpass dialog
  public boolean isCheckoutTracked;


  /**
   * Branded fares chosen for the outbound and return flights, matched by purchase code in
   * observeSession; when set, their brand names replace classType in analytics and a fare detail
   * row is shown.
   */
  public BrandedFare outboundBrandedFare;
  public BrandedFare returnBrandedFare;

  /**
   * Payment option picks. A "Card" option shows the purchase button; a "ThirdParty" option with id
   * 12 shows it and runs setupVoucher again; any other option leaves the button as it was.
   */
  public BehaviorSubject<PaymentOption> paymentOptionSelectionSignal;

  /**
   * Adapter for the service warning list, rebuilt by each showWarnings call.
   */
  public WarningMessagesAdapter passengerInfoPresenter;
  /**
   * Shows or hides the Masterpass container; observeSession starts it hidden.
   */
  public BehaviorSubject<Boolean> masterPassCheckBoxSignal;

  /**
   * Transfer row visibility; the row is shown only when the transfer fragment holds a response.
   */
  public BehaviorSubject<Boolean> muttasUpsellVisibilitySignal;
  public BehaviorSubject<Boolean> muttasUpsellResponseSuccessSignal;

  /**
   * Pricing list of per-passenger items, refreshed by updatePassengers and once more in
   * observeSession.
   */
  public JourneyPricingAdapter passengerAdapter;


  /**
   * Reports keyboard height to onRangeChanged while this activity is its observer; onResume
   * attaches the observer, onPause detaches it, and onDestroy also dismisses the provider.
   */
  public KeyboardHeightProvider keyboardHeightProvider;


  /**
   * Journey taken from allocateData in observeSession; it is not replaced when the allocatedFlight
   * observer replaces allocateData.
   */
  public FlightJourney flightJourney;

  /**
   * Static entry that opens details in the web view dialog; isSms is passed on as the URL flag, so
   * true loads the string as a URL and false as HTML source.
   */
  public static void showDetailText(FlightPaymentActivity activity, String details, boolean isSms) {
    activity.showWebViewDialog(details, isSms);
  }

  public final void setupSmsAndMailPermissionText() {
    String text = TextFormatter.translate("payment_sms_and_mail_permission_text");
    int textStart;
    int textEnd;
    // Offsets are taken from the raw translation, which still holds the markers: for Turkish the
    // first "<b>" and the last "</b>", otherwise the first and the last "span1".
    if (session.selectedAppLanguage.contains("tr")) {
      textStart = text.indexOf("<b>");
      textEnd = text.lastIndexOf("</b>");
    } else {
      textStart = text.indexOf("span1");
      textEnd = text.lastIndexOf("span1");
    }
    // The span is applied to the text after both "span1" markers are removed and the HTML is
    // parsed, which is shorter than the raw text, so the end is pulled back by a fixed 9. A last
    // marker at index 40 gives a span end of 31. A translation without the markers makes indexOf
    // return -1, and setSpan rejects a negative offset.
    textEnd = textEnd - 9;

    String replacedText = text.replaceAll("span1", "");
    Spannable oString = new SpannableString(Html.fromHtml(replacedText));

    // Tapping the linked words opens the permission detail text as HTML source in the web view
    // dialog.
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {

        if (!blocker.tryClick()) {
          showWebViewDialog(TextFormatter.translate("payment_sms_and_mail_permission_detail_text"), false);
        }
      }

      // Keeps the link in the look of the surrounding text: no underline, dark gray.
      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(FlightPaymentActivity.this, R.color.text_color_dark_gray));
      }
    };

    oString.setSpan(clickableSpan, textStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod is what routes taps to a ClickableSpan; without it the span never
    // receives clicks.
    smsAndMailPermissionTextView.setLinksClickable(true);
    smsAndMailPermissionTextView.setMovementMethod(LinkMovementMethod.getInstance());
    smsAndMailPermissionTextView.setText(oString, TextView.BufferType.SPANNABLE);
  }

  /**
   * Gate for reloading upsell offers. It returns false while the travel insurance fragment does
   * not exist; otherwise true only when every passenger form is valid, every passenger's
   * identification is checked, and both mail and phone inputs are valid.
   */
  public final boolean areContactDetailsValid() {
    if (travelInsuranceFragment != null) {
      // Every passenger form must be valid before identification is checked
      boolean arePassengerFormsValid = true;
      for (FlightPaymentPassengerFragment passengerFragment : passengerInfoFragment.passengerFragments) {
        if (!passengerFragment.isFormValid()) {
          arePassengerFormsValid = false;
          break;
        }
      }
      // Identification is checked only once all forms pass; it stays false otherwise, and the
      // result is false in both cases.
      boolean isIdentificationChecked = false;
      if (arePassengerFormsValid) {
        isIdentificationChecked = true;
        for (FlightPaymentPassengerFragment passengerFragment : passengerInfoFragment.passengerFragments) {
          if (!passengerFragment.isIdentificationChecked()) {
            isIdentificationChecked = false;
            break;
          }
        }
      }

      return arePassengerFormsValid && isIdentificationChecked && mailInputLayout.isValid() && phoneInputLayout.isValid();
    }
    return false;
  }

  /**
   * True only when both the last searched origin and destination are domestic; it drives the HES
   * code flag, the domestic TRY insurance offer in updatePassengers and the analytics fields.
   */
  public boolean isDomesticFlight() {
    CytavexSession session = this.session;
    return session.lastSearchedOriginFlightLocation.isDomestic && session.lastSearchedDestinationFlightLocation.isDomestic;
  }

  /**
   * Selected only when the fragment exists, its container is visible and its checkbox is checked;
   * a checked box in a hidden container does not count.
   */
  public final boolean isMuttasUpsellSelected() {
    return muttasUpsellFragment != null && muttasTravelLayout.getVisibility() == View.VISIBLE && muttasUpsellFragment.muttasCheckBox.isChecked();
  }

  /**
   * The offer must be visible and checked, and its insurance code must not be the literal
   * "DEFAULT".
   */
  public final boolean isTravelInsuranceSelected() {
    return travelInsuranceFragment != null && travelInsuranceLayout.getVisibility() == View.VISIBLE
        && travelInsuranceFragment.isInsuranceChecked() && !travelInsuranceFragment.insuranceCode.equals("DEFAULT");
  }

  public final boolean isVipSupportSelected() {
    return priorityVipSupportFragment != null && vipSupportLayout.getVisibility() == View.VISIBLE
        && priorityVipSupportFragment.isVipSupportChecked();
  }

  /**
   * Needs the VIP fragment with an upsell response and a selected payment type other than "4" and
   * "12"; the payment type is read twice from the options fragment.
   */
  public final boolean isVipSupportAvailable() {
    PriorityVipSupportFragment fragment = priorityVipSupportFragment;
    return fragment != null && fragment.isUpsellResponseExist
        && !paymentOptionsFragment.getSelectedPaymentType().equals(String.valueOf(4))
        && !paymentOptionsFragment.getSelectedPaymentType().equals(String.valueOf(12));
  }

  /**
   * Sets session.showCouponInput so that prefillContactInfo, for a logged-in user, opens the
   * coupon code row once and hides the login prompt; the login-click flag is cleared afterwards.
   */
  public void showVoucherInput() {
    session.showCouponInput = true;
    flightJourneyVoucherLoginContainer.setVisibility(View.VISIBLE);
    prefillContactInfo();
    session.isLoginClick = false;
  }



    /**
     * Second injected payment view model factory; setupVoucher uses busPaymentViewModelFactory
     * instead.
     */
    @Inject
    public PaymentViewModelFactory paymentViewModelFactory;
    public String pendingValue;


    public void addPassengerInfoFragment() {
        // isForeignAllowed follows the allocation's hasLoyaltyProgram, with null read as false.
        // The transaction uses add, so each call places a new fragment in the container and the
        // field then points at the newest one.
        passengerInfoFragment = new FlightPaymentPassengerInfoFragment();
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


    public final void loadUpsellOffers() {
        // Builds the upsell request from the allocation code and the session's passenger counts;
        // the offers land in viewModel.upsellOffering.
        String allocationReferenceCode = allocateData.allocation.code;
        List<FlightJourneyPassenger> allocationFlightPassengers = session.flightJourneyPassengers;

        ArrayList<Passenger> passengerList = new ArrayList<>();

        // Each FlightJourneyPassenger holds a type and a seat count in value, so {Adult, 2}
        // becomes two Passenger entries of type Adult.
        for (FlightJourneyPassenger flightJourneyPassenger : allocationFlightPassengers) {
            for (int i = 0; i < flightJourneyPassenger.value; i++) {
                passengerList.add(new Passenger(flightJourneyPassenger.type));
            }
        }

        // Count the passengers of each type for the upsell request
        ArrayList<PassengerCount> passengerCounts = new ArrayList<>();
        // Counts are matched case-insensitively to seven type names and added in a fixed order,
        // Adult, Infant, Child, Student, Elderly, Veteran, Handicapped, skipping zeros. Seats
        // [{Adult,2},{Child,1}] give [Adult:2, Child:1]; a type outside the seven names is dropped
        // from the request.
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

        // The product type is the literal "Flight" and the reference is the allocation code from
        // allocateData.
        UpsellOfferRequestData upsellOfferRequestData = new UpsellOfferRequestData("Flight", allocationReferenceCode, passengerCounts);
        FlightPurchaseViewModel flightPurchaseViewModel = viewModel;
        // The request runs on the io scheduler and posts its list into upsellOffering on the main
        // thread; errors go to the view model's handleError.
        flightPurchaseViewModel.disposables.add(flightPurchaseViewModel.upsellOfferingUseCase.execute(upsellOfferRequestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flightPurchaseViewModel.upsellOffering::setValue, throwable -> flightPurchaseViewModel.handleError(throwable)));

        // Each call of this method registers another observer on upsellOffering, and
        // loadUpsellOffers is called from several places, so an offer list can be handled by
        // several observers.
        viewModel.upsellOffering.observe(this, upsellOfferingArrayList -> {
                    // An empty or null list changes nothing, so the stored offers and the
                    // visibility signal keep their last values.
                    if (upsellOfferingArrayList != null && !upsellOfferingArrayList.isEmpty()) {
                        for (UpsellOffer upsellOffer : upsellOfferingArrayList) {
                            // Offers without a partner code are skipped; the others are matched by
                            // substring, case-insensitively.
                            String partnerCode = upsellOffer.partnerCode;
                            if (TextFormatter.isNullOrEmpty(partnerCode)) {
                                continue;
                            } else {
                                // showTravelInsurance then compares the partner code exactly, so a
                                // code that only contains the word stores the offer here but hides
                                // the insurance row.
                                if (TextFormatter.containsIgnoreCase(partnerCode, "Hepstar")) {
                                    hepstarUpsellOffer = upsellOffer;
                                    showTravelInsurance(upsellOffer);
                                    upsellResponseSuccessSignal.onNext(true);
                                } else if (TextFormatter.containsIgnoreCase(partnerCode, "OBPrioritizedSupportUpsell")) {
                                    // Same pattern for VIP support: showVipSupport compares
                                    // exactly, while this branch matches any code containing the
                                    // word.
                                    vipUpsellOffer = upsellOffer;
                                    showVipSupport(upsellOffer);
                                    vipUpsellResponseSuccessSignal.onNext(true);
                                }
                            }
                        }
                        // Because the offer fields persist across calls, this stays true once any
                        // earlier response stored an offer.
                        boolean hasPartner = (hepstarUpsellOffer != null || vipUpsellOffer != null);
                        upsellVisibilitySignal.onNext(hasPartner);
                    }
                }
        );
    }


    /**
     * Sends the first-step funnel event both as a categorized event with value and as a plain
     * event.
     */
    public void trackFunnelCheckout() {
        trackEventWithValue("Funnel", "flightCheckout-1");
        trackEvent("funnel_flight_checkout_1");
    }

    public final void trackBeginCheckout() {
        // Builds the begin-checkout analytics bundle from the journey and the last search.
        Bundle bundle = new Bundle();
        // quantity is the number of flights, 1 for one-way and 2 for a round trip.
        bundle.putString("quantity", String.valueOf(flightJourney.flights.size()));
        bundle.putString("currency", flightJourney.currency);
        bundle.putDouble("price", purchaseTotalPrice);
        bundle.putString("origin", String.valueOf(session.lastSearchedOriginFlightLocation.cityID));
        bundle.putString("destination", String.valueOf(session.lastSearchedDestinationFlightLocation.cityID));
        // The passenger count comes from the journey's passengerPrices when it has any, otherwise
        // from the first flight's passengerPrices.
        String numberOfPassenger = String.valueOf(flightJourney.passengerPrices != null && !flightJourney.passengerPrices.isEmpty() ? flightJourney.passengerPrices.size() : flightJourney.flights.get(0).passengerPrices.size());
        bundle.putString("number_of_passengers", numberOfPassenger);
        // start_date is the first segment's arrival reformatted to a date only, so
        // "2024-05-01T10:30:00" becomes "2024-05-01"; end_date does the same for the return
        // flight.
        bundle.putString("start_date", DateHelper.convertDateFormat(flightJourney.flights.get(0).segments.get(0).arrival, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));

        if (flightJourney.flights.size() > 1) {
            bundle.putString("end_date", DateHelper.convertDateFormat(flightJourney.flights.get(1).segments.get(0).arrival, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
        }

        // Joins segment codes with "-" inside a flight and flights with ";"; outbound segments X1,
        // X2 and a return segment Y1 give "X1-X2;Y1".
        String flightNumber = "";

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
        // A branded fare's brand name takes the place of classType for its flight. Outbound brand
        // B with a return without branded fare and classType E gives travel_class "B;E"; a one-way
        // journey gives just "B".
        String classType = "";
        String returnClassName = "";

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
        bundle.putString("travel_class", !TextUtils.isEmpty(returnClassName) ? classType + ";" + returnClassName : classType);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "flight");
        trackEventWithBundle(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
        // OrderDetails feeds the Insider order event and the begin_checkout_flight bundle below.
        OrderDetails orderDetails = new OrderDetails();
        // numberOfPassenger is parsed back from the string built above and later divides the
        // price.
        orderDetails.numberOfPassenger = Integer.valueOf(numberOfPassenger);
        orderDetails.arrivalCity = String.valueOf(session.lastSearchedDestinationFlightLocation.locationName);
        orderDetails.departureCity = String.valueOf(session.lastSearchedOriginFlightLocation.locationName);
        // The tracked price is passengerTotalPrice plus installmentPrice, without upsells or
        // baggage.
        orderDetails.price = passengerTotalPrice + installmentPrice;
        orderDetails.travelClass = classType;
        orderDetails.returnClassName = returnClassName;
        orderDetails.isDomestic = isDomesticFlight();

        Flight flight = flightJourney.flights.get(0);
        // The departure airline is the first segment's marketing airline; the airports are the
        // first segment's origin and the last segment's destination, and transfers are segments
        // minus one, so a two-segment flight reports "1".
        orderDetails.departureFirm = DateFormatter.findAirline(flight.segments.get(0).marketingAirline, session.airlines).name;
        orderDetails.departureDateTime = DateHelper.parseDate(flight.segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
        orderDetails.transferCount = String.valueOf(flight.segments.size() - 1);
        orderDetails.originAirportName = DateFormatter.findAirport(flight.segments.get(0).route.origin.code, session.airports).name;
        orderDetails.destinationAirportName = DateFormatter.findAirport(flight.segments.get(flight.segments.size() - 1).route.destination.code, session.airports).name;

        // For a round trip, the return airline and return time come from the last segment of the
        // return flight.
        if (flightJourney.flights.size() > 1) {
            flight = flightJourney.flights.get(1);
            orderDetails.returnFirm = DateFormatter.findAirline(flight.segments.get(flight.segments.size() - 1).marketingAirline, session.airlines).name;
            orderDetails.isOneWay = false;
            orderDetails.returnDateTime = DateHelper.parseDate(flight.segments.get(flight.segments.size() - 1).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
        } else {
            orderDetails.isOneWay = true;
        }


        InsiderEventTracker.trackOrder(AnalyticsEventType.FLIGHT_CHECKOUT_1, orderDetails);
        // Seat counts come from the search criteria, not from the allocation, and only five types
        // are read.
        PassengerTypeCriteriaModel passengerTypeCriteriaModel = session.passengerTypeCriteria;
        int adult = passengerTypeCriteriaModel.getPassengerCount("Adult");
        int student = passengerTypeCriteriaModel.getPassengerCount("Student");
        int child = passengerTypeCriteriaModel.getPassengerCount("Child");
        int baby = passengerTypeCriteriaModel.getPassengerCount("Infant");
        int oldPassenger = passengerTypeCriteriaModel.getPassengerCount("Elderly");

        // cdPrice is the price per passenger; 300.0 for 3 passengers gives 100.0. trCurrency is
        // "raw - converted rate with two English-format digits - raw", such as "100.0 -
        // <converted> - 100.0".
        double cdPrice = orderDetails.price / orderDetails.numberOfPassenger;
        String trCurrency = String.valueOf(cdPrice) + " - " + CurrencyFormatter.formatFractionDigits(CurrencyFormatter.convertRate(cdPrice), Locale.ENGLISH, 2) + " - " + String.valueOf(cdPrice);
        // cd_currency places the session's currency reference between two literal "TRY" parts.
        String cdCurrency = "TRY - " + session.currencyReferenceCode + " - TRY";
        // allTraveller sums the five searched types; Veteran and Handicapped seats are not
        // included.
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
        // people_count was already set from orderDetails; Bundle keeps the last value, so the sum
        // of searched types is what gets sent.
        params.putString("people_count", String.valueOf(allTraveller));

        // A one-way journey leaves date_out empty, and both return fields are then sent as a
        // single space.
        if (TextUtils.isEmpty(params.getString("date_out"))) {
            params.putString("date_out", " ");
            params.putString("time_out", " ");
        }
        trackEventWithBundle("begin_checkout_flight", params);

    }

    // Taksit görünümü
    public final void setupInstallmentOptions() {
        // Visibility follows allocateData.showInstallmentOptions; the label below is built either
        // way.
        if (!allocateData.showInstallmentOptions) {
            installmentOptionsImageView.setVisibility(View.GONE);
            installmentOptionsTextView.setVisibility(View.GONE);
        } else {
            installmentOptionsImageView.setVisibility(View.VISIBLE);
            installmentOptionsTextView.setVisibility(View.VISIBLE);
        }

        String text = TextFormatter.translate("flight_payment_installment_options_label");
        // span1End is measured in the raw translation; after the markers are removed the default
        // span ends at span1End - 5, the length of one marker. For "span1Installmentsspan1 info"
        // the last marker sits at 17 and "Installments" spans 0 to 12 once the markers are gone.
        // Tags parsed by Html.fromHtml also shift these offsets.
        int span1End = text.lastIndexOf("span1");
        text = text.replaceAll("span1", "");
        SpannableString installmentSpannable = new SpannableString(Html.fromHtml(text));
        ClickableSpan installmentOptionsSpan = new ClickableSpan() {
            // Opens the full-screen installment options dialog through the static helper.
            @Override
            public void onClick(View view) {
                FlightPaymentActivity.showInstallmentOptions(FlightPaymentActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(FlightPaymentActivity.this, R.color.text_color_dark_gray));
            }
        };
        // The clickable part has a fixed length for some languages, otherwise it ends before the "span1" marker
        if (LocaleContextWrapper.getSelectedLanguage(this).equals("fr"))
            installmentSpannable.setSpan(installmentOptionsSpan, 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else if (LocaleContextWrapper.getSelectedLanguage(this).equals("pl"))
            installmentSpannable.setSpan(installmentOptionsSpan, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else if (LocaleContextWrapper.getSelectedLanguage(this).equals("pt") || LocaleContextWrapper.getSelectedLanguage(this).equals("pt"))
            installmentSpannable.setSpan(installmentOptionsSpan, 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else
            installmentSpannable.setSpan(installmentOptionsSpan, 0, span1End - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Same link setup as the permission text: the movement method is needed for the span to
        // receive taps.
        installmentOptionsTextView.setLinksClickable(true);
        installmentOptionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        installmentOptionsTextView.setText(installmentSpannable, TextView.BufferType.SPANNABLE);
    }

    public String pendingInput;
    public String pendingResult;

    public final void setupVoucher(){
        // ViewModelProviders returns the same instance for this activity on later calls, but
        // observeViewState adds its subscriptions again each time setupVoucher runs, which happens
        // in observeSession and on each Masterpass option pick.
        busPaymentViewModel = ViewModelProviders.of(this, busPaymentViewModelFactory).get(BusPurchaseViewModel.class);
        observeViewState(busPaymentViewModel);
        // The voucher section shows only when the flight voucher display parameter is exactly "1";
        // an empty or other value hides it.
        String displayVoucher = session.getParameters(AppConstants.VOUCHER).parameters.get(AppConstants.DISPLAY_VOUCHER_FLIGHT);
        if (TextUtils.isEmpty(displayVoucher) || !displayVoucher.equals("1")) {
            voucherContainerFlightJourneyVoucher.setVisibility(View.GONE);
        } else {
            voucherContainerFlightJourneyVoucher.setVisibility(View.VISIBLE);
        }

        flightJourneyVoucherCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The add button is enabled only for 3 to 20 characters: "AB" and a 21-character
                // code leave it disabled, "ABC" enables it.
                if (s.length() > 2 && s.length() < 21) {
                    flightJourneyVoucherAddButton.setTextColor(ContextCompat.getColor(FlightPaymentActivity.this, R.color.colorWhite));
                    flightJourneyVoucherAddButton.setBackground(getDrawable(R.drawable.background_green_button));
                    flightJourneyVoucherAddButton.setEnabled(true);
                } else {
                    flightJourneyVoucherAddButton.setTextColor(ContextCompat.getColor(FlightPaymentActivity.this, R.color.greenVoucherTitle));
                    flightJourneyVoucherAddButton.setBackground(getDrawable(R.drawable.background_green_stroke_button));
                    flightJourneyVoucherAddButton.setEnabled(false);
                }
            }
        });

        // Sums the seat counts for the passenger label, so {Adult,2} and {Child,1} show "3"
        // followed by the translated word.
        int passengerCount = 0;
        for (FlightJourneyPassenger passenger : session.flightJourneyPassengers) {
            passengerCount += passenger.value;
        }
        passengerCountVoucher.setText(String.format(LocaleHelper.getLocale(),"%d %s", passengerCount, TextFormatter.translate("passenger")));
    }

    @SuppressLint("LongLogTag")
    public MasterPassWebView showMasterpass() {

        // The 3D Secure result URL is the payment callback parameter with "{orderCode}" replaced
        // by purchaseOrderCode, so the order code must be set before this runs.
        MasterPassInfo.setResultUrl3D(session.getParameters(AppConstants.FLIGHT_PAYMENT).parameters.get(AppConstants.PAYMENT_CALLBACK_URL).replace("{orderCode}", purchaseOrderCode));

        // The dialog is full-screen and not cancelable; its web view is returned to
        // validateTransaction3D.
        masterpass3DSecureDialog = new Masterpass3DSecureDialog(this, this);

        masterpass3DSecureDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        masterpass3DSecureDialog.setCancelable(false);

        // getIdentifier returns 0 when the platform has no title divider, findViewById then
        // returns null, and the null check skips the recolouring.
        int dividerId = masterpass3DSecureDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        View divider = masterpass3DSecureDialog.findViewById(dividerId);

        if (divider != null) {
            divider.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        // Closing the 3D dialog in any way unchecks the Masterpass add-card box.
        masterpass3DSecureDialog.setOnDismissListener(dialog -> masterpassAddCardCheckBox.setChecked(false));
        masterpass3DSecureDialog.show();
        return masterpass3DSecureDialog.webView;
    }


    public void updatePassengers(List<AllocatePassenger> passengers) {
        // Observable.just takes a value that is already built, so buildPassengerItems runs on the
        // calling thread; the schedulers only move the delivery to the adapter.
        indicatorPresenter.show();
        Disposable disposable = Observable.just(buildPassengerItems(passengers))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passengerItems -> {
                    passengerAdapter.items = passengerItems;
                    passengerAdapter.notifyDataSetChanged();
                });
        disposables.add(disposable);

        // Only on the first allocation, for domestic journeys priced in TRY, the stored insurance
        // offer is shown again; after a failed purchase isReAllocation stops this.
        if (!isReAllocation && isDomesticFlight() && !TextFormatter.isNullOrEmpty(flightJourney.currency)
                && flightJourney.currency.equalsIgnoreCase("TRY")) {
            showTravelInsurance(hepstarUpsellOffer);
        }
        // The total label shows the passenger total plus the transfer price, and the base price is
        // reset to the undiscounted passenger total before the purchase price is recomputed.
        totalPriceTextView.setText(CurrencyFormatter.formatCurrency(passengerTotalPrice + muttasUpsellPrice));
        ticketDraftFinalPrice = passengerTotalPrice;
        pricingInfoLayout.setVisibility(View.VISIBLE);
        pricingInfoHeaderTextView.setVisibility(View.VISIBLE);
        refreshPurchasePrice(false);
        indicatorPresenter.hide();
    }

    /**
     * Bound to the mail input and two suggestion views; the tapped view's text is appended to what
     * was typed.
     */
    @OnClick({R.id.contact_info_mail_inputLayout, R.id.contact_info_mail_suggestion1_TextView, R.id.contact_info_mail_suggestion2_TextView})
    public void mailSuggestionClick(TextView textView) {
        String mail = mailInputLayout.getInputString();
        // Nothing is appended to an empty mail field.
        if (!TextFormatter.isNullOrEmpty(mail))
            mailInputLayout.setText(String.format("%s%s", mail, textView.getText()));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches and dismisses the keyboard height provider so it no longer calls
        // onRangeChanged.
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.observer = null;
            keyboardHeightProvider.dismiss();
        }
        // Clears the Masterpass phone and card fields the session shares with other screens, so a
        // later payment screen starts without them.
        session.masterpassMsisdn = null;
        session.selectedMasterpassCard = null;
        session.visibleMasterpassCard = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the provider keeps running but has no observer; onResume attaches this
        // activity again.
        if (keyboardHeightProvider != null)
            keyboardHeightProvider.observer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboardHeightProvider != null)
            keyboardHeightProvider.observer = this;
        List<Parameters> ticketNumber = session.parametersList;

        // Announcements are read only when the session holds parameters; the description, link
        // text and link target are set even when the container stays hidden.
        if (ticketNumber!= null && !ticketNumber.isEmpty()) {
            String showAnnouncement = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.SHOW_ANNNOUNCEMENT);
            String announcementText = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.ANNOUNCEMENT_TEXT);
            String announcementUrl = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.ANNOUNCEMENT_URL);
            String urlText = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.ANNOUNCEMENT_URL_TEXT);

            // The container shows only for a show flag of exactly "1".
            if(showAnnouncement.equals("1")){
                annoucementContainer.setVisibility(View.VISIBLE);
            }else {
                annoucementContainer.setVisibility(View.GONE);
            }

            textviewAnnouncementDescription.setText(announcementText);
            textviewAnnouncementUrl.setText(urlText);
            textviewAnnouncementUrl.setPaintFlags(textviewAnnouncementUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The link text is underlined by paint flag, and its click opens the announcement URL
            // through ActivityLinkClickListener.
            textviewAnnouncementUrl.setOnClickListener(new ActivityLinkClickListener(this, announcementUrl));
        }

    }

    public boolean isPurchaseInProgress;
    /**
     * Both references start as the session currency code; the active currency observer compares
     * the list against currencyReference.
     */
    public String initialCurrencyReference;
    public String currencyReference;
    /**
     * Set from the active currency that matches currencyReference; refreshPurchasePrice shows the
     * currency warning only while it is true.
     */
    public boolean checkoutPaymentInformation;

    /**
     * Screen setup, in order: Masterpass state, allocation data, baggage, route id, labels,
     * branded fares, support button, journey lists, fragments, phone codes, contact prefill,
     * validators, and then every signal and view model observer.
     */
    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        // The Masterpass state and the checkbox signal are created before any subscriber below
        // uses them.
        masterpassManager = new MasterpassState();

        masterPassCheckBoxSignal = BehaviorSubject.create();

        // The allocation arrives as JSON in the intent and is shared with other screens through
        // session.flightAllocateData.
        allocateData = fromJson(getIntent().getStringExtra(app.common.AppConstants.ALLOCATE_FLIGHT), AllocateData.class);

        session.flightAllocateData = allocateData;

        allocatedFlightRequestData = allocateData.request;

        flightJourney = allocateData.journey;

        // Passengers are numbered "1", "2", "3" in allocation order; these names are matched
        // against the baggage items' passenger references below.
        for (int i = 0; i < allocateData.allocation.passengers.size(); i++) {
            allocateData.allocation.passengers.get(i).indexName = "" + (i + 1);
        }

        ExtraBaggageLayout baggageLayout = this.extraBaggageLayout;
        TextView baggageSubTitleTextView = baggageLayout.findViewById(R.id.textViewSubTitle);
        Allocation allocation = allocateData.allocation;
        List<List<ExtraBaggageItemModel>> flightBaggages = allocation.flightBaggages;
        List<List<ExtraBaggageItemModel>> flightCabinBaggages = allocation.flightCabinBaggages;
        List<AllocatePassenger> allocatedPassengers = allocation.passengers;
        // The baggage section shows only when the first flight's baggage list is non-empty and the
        // allocation has passengers; otherwise it is hidden.
        if (flightBaggages != null && !flightBaggages.isEmpty() && flightBaggages.get(0) != null
                && !flightBaggages.get(0).isEmpty() && allocatedPassengers != null && !allocatedPassengers.isEmpty()) {
            baggageLayout.setVisibility(View.VISIBLE);
            List<Flight> flights = allocateData.journey.flights;
            // Outbound and return image URLs start from the same configured partner image
            // parameter and are then adjusted with the airline of their own flight's first
            // segment.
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
            // A reference list such as "1|2" is split on "|", so one baggage item is offered to
            // passengers 1 and 2; it goes to the return map when isReturn is true, otherwise to
            // the outbound map, and any return item sets hasReturnBaggage.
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

            // Cabin baggage keeps one item per passenger and direction; a later item for the same
            // reference replaces the earlier one.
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

            // Only passengers with at least one outbound or return option get a baggage model.
            ArrayList<ExtraBaggageModel> baggageModels = new ArrayList<>();
            HashMap<Object, Integer> passengerTypeOrders = new HashMap<>();
            // The four flags start true and are cleared by the passengers' data: noFreeBaggage
            // once any listed passenger's outbound baggage amount is 0.0, noFreeReturnBaggage the
            // same for return, and the two cabin flags once any cabin item exists for that
            // direction.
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
                    // order counts passengers per type: the first Adult gets 1, the second Adult
                    // 2, the first Child 1. collectPassengers numbers passengers the same way to
                    // find each one's baggage model.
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
                    // getAmount is called on both baggage objects, so every listed passenger needs
                    // a baggage and a return baggage value, also on one-way journeys.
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
                // Chosen when some passenger has an outbound amount of 0.0 and an outbound cabin
                // item, and either there is no return baggage or both return conditions hold; a
                // one-way journey where passenger 1 has amount 0.0 and a cabin item lands here.
                baggageSubTitleTextView.setText(TextFormatter.translate("extra_baggage_no_baggage_sub_title"));
            } else if (!noFreeBaggage && noCabinBaggage && (!hasReturnBaggage || noFreeReturnBaggage || !noReturnCabinBaggage)) {
                // Chosen when some outbound amount is 0.0 and no outbound cabin item exists,
                // unless a return journey has both a 0.0 return amount and no return cabin item;
                // any other case falls to the general subtitle.
                baggageSubTitleTextView.setText(TextFormatter.translate("extra_baggage_check_in_baggage_sub_title"));
            } else {
                baggageSubTitleTextView.setText(TextFormatter.translate("extra_baggage_sub_title"));
            }
            // The adapter's item changes are forwarded to the baggage layout's notifyItemChanged.
            baggageLayout.mRecyclerView.setLayoutManager(new LinearLayoutManager(baggageLayout.getContext()));
            ExtraBaggageAdapter baggageAdapter = baggageLayout.mBaggageAdapter = new ExtraBaggageAdapter(baggageModels);
            baggageLayout.mRecyclerView.setAdapter(baggageAdapter);
            baggageLayout.mBaggageAdapter.mOnItemChangedListener = () -> baggageLayout.notifyItemChanged();
        } else {
            baggageLayout.setVisibility(View.GONE);
        }

        String activeCurrencyAndroid = AppConstants.ACTIVE_CURRENCY_ANDROID;

        // Baggage choices change the total, so the layout's item listener recomputes the purchase
        // price.
        extraBaggageLayout.setOnItemChangedListener(() -> refreshPurchasePrice(false));

        // The journey id may join several ids with ";"; only the first is used for the route id
        // lookup.
        String[] flightId = allocateData.journey.id.split(";");

        // route id of the first journey
        PurchaseResponseMapper apiService = viewModel.flightRouteIdUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // Offline, the lookup fails at once with an IOException; both that and service errors go
        // to skipError, and routeId keeps its previous value.
        Flowable<Integer> routeIdSource = apiService.networkUtils.isOnline()
            ? apiService.apiService.getFlightRouteIdFromProviderCode(new CytavexRequestModel<>(flightId[0])).flatMap(PurchaseResponseMapper::mapIntegerResponse)
            : Flowable.error(new IOException());
        viewModel.disposables.add(routeIdSource
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(routeIdValue -> viewModel.flightRouteIdSuccess(routeIdValue),
                error -> viewModel.skipError(error)));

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

        // The phone number utility is fetched once; validatePhone needs it.
        if (phoneUtil == null) {
            phoneUtil = PhoneNumberUtil.getInstance();
        }

        // Branded fares are resolved per flight only when the allocation carries selected branded
        // fares.
        if (allocateData.selectedBrandedFares != null) {
            for (int i = 0; i < flightJourney.flights.size(); i++) {
                Flight flight = flightJourney.flights.get(i);
                ArrayList<FlightBrandedFare> listBrandedFairs = new ArrayList<>();
                String flightBrandedFare = "";

                // The fare style list is chosen by checking whether one of three title constants
                // contains the first segment's provider airline code; an unmatched code uses the
                // first constant's list.
                if (AppConstants.FLIGHT_THY_TITLE.contains(flight.segments.get(0).providerAirlineCode)) {
                    flightBrandedFare = session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_THY_TITLE);
                } else if (AppConstants.FLIGHT_PEGASUS_TITLE.contains(flight.segments.get(0).providerAirlineCode)) {
                    flightBrandedFare = session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_PEGASUS_TITLE);
                } else if (AppConstants.FLIGHT_SUN_EXPRESS_TITLE.contains(flight.segments.get(0).providerAirlineCode)) {
                    flightBrandedFare = session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_SUN_EXPRESS_TITLE);
                } else {
                    flightBrandedFare = session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_THY_TITLE);
                }

                // A parse error is logged and leaves the list as far as it got, possibly empty.
                try {
                    JSONArray arrayBrandedFair = new JSONArray(flightBrandedFare);
                    for (int index = 0; index < arrayBrandedFair.length(); index++) {
                        JSONObject itemBrandedFair = arrayBrandedFair.getJSONObject(index);
                        listBrandedFairs.add(fromJson(itemBrandedFair.toString(), FlightBrandedFare.class));
                    }
                } catch (JSONException error) {
                    Log.e("onActivityCreated: ", "Error");
                }

                // A selected fare applies to the flight whose purchaseCode equals its key; index 0
                // is outbound, any later index is return.
                for (KeyValueModelTwoType<String, BrandedFare> selectedBrandedFare : allocateData.selectedBrandedFares) {
                    if (selectedBrandedFare.key.equals(flight.purchaseCode)) {
                        if (i == 0) {
                            outboundBrandedFare = selectedBrandedFare.value;
                            // A negative index is clamped to 0 and the background colour is read
                            // from the style list at that index, so index -1 takes the first
                            // entry's Background; the list needs an entry at that index.
                            outboundBrandedFare.index = (outboundBrandedFare.index >= 0 ? outboundBrandedFare.index : 0);
                            outboundBrandedFare.backgroundColor = listBrandedFairs.get(outboundBrandedFare.index).Background;
                        } else {
                            returnBrandedFare = selectedBrandedFare.value;
                            returnBrandedFare.index = (returnBrandedFare.index >= 0 ? returnBrandedFare.index : 0);
                            returnBrandedFare.backgroundColor = listBrandedFairs.get(returnBrandedFare.index).Background;
                        }
                    }
                }
            }
        }

        // The delay parameter is in seconds: 5 becomes a 5000 ms timer with 1000 ms ticks that do
        // nothing.
        Integer zopimButtonDelay = Integer.valueOf(session.getParameters(AppConstants.ZOPIM).parameters.get(AppConstants.ZOPIM_BUTTON_FLIGT_DELAY_INT));
        if (zopimButtonDelay != null && zopimButtonDelay > 0) {
            new CountDownTimer(zopimButtonDelay * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // After the delay, the session's unread message count is observed and written
                    // into the counter on the UI thread.
                    connectToSupportButton.setVisibility(View.VISIBLE);
                    session.listenMessagesCount().subscribe(count -> {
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

        // A delay of 0 hides the button and any other value shows it right away; a positive
        // delay's timer then starts the message count subscription.
        if (zopimButtonDelay == 0) {
            connectToSupportButton.setVisibility(View.GONE);
        } else {
            connectToSupportButton.setVisibility(View.VISIBLE);
        }

        // The screen cannot be built without a journey and its flights, so it closes.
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

        // The outbound list is built with isReturn false and a flag telling whether a return
        // flight exists.
        primaryPaymentHandler = new JourneyListAdapter(this);
        Disposable disposableJourneyListItemPrimary = Observable.just(
            buildJourneyItems(
                flightJourney.flights.get(0),
                false,
                flightJourney.flights.size() > 1,
                outboundBrandedFare
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(objects -> {
                primaryPaymentHandler.items = objects;
                primaryPaymentHandler.notifyDataSetChanged();
            });
        super.disposables.add(disposableJourneyListItemPrimary);
        outboundJourneyRecyclerView.setNestedScrollingEnabled(true);
        outboundJourneyRecyclerView.setAdapter(primaryPaymentHandler);

        // A return adapter is only created for a round trip; for one-way journeys
        // secondaryPaymentHandler stays null.
        if (flightJourney.flights.size() > 1) {
            returnJourneyDetailLayout.setVisibility(View.VISIBLE);
            secondaryPaymentHandler = new JourneyListAdapter(this);
            Disposable disposableJourneyListItemSecondary = Observable.just(
                buildJourneyItems(
                    flightJourney.flights.get(1),
                    true,
                    flightJourney.flights.size() > 1,
                    returnBrandedFare
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objects -> {
                    secondaryPaymentHandler.items = objects;
                    secondaryPaymentHandler.notifyDataSetChanged();
                });
            super.disposables.add(disposableJourneyListItemSecondary);
            returnJourneyRecyclerView.setNestedScrollingEnabled(true);
            returnJourneyRecyclerView.setAdapter(secondaryPaymentHandler);
        }

        // haveJourneysPromotion comes from the base activity; when set, the promotion warning is
        // shown.
        if (haveJourneysPromotion) {
            warningMessageLayout.setVisibility(View.VISIBLE);
            promotionWarningTextView.setVisibility(View.VISIBLE);
        }

        // Without a branded fare the detail row is hidden; with one, tapping it opens a
        // non-cancelable dialog listing that fare's details.
        if (outboundBrandedFare == null) {
            outboundJourneyBrandedFareDetailLayout.setVisibility(View.GONE);
        } else {
            outboundJourneyBrandedFareDetailTextView.setText(String.format(TextFormatter.translate("flight_payment_branded_fare_detail_label"), outboundBrandedFare.brandName));
            outboundJourneyBrandedFareDetailLayout.setVisibility(View.VISIBLE);
            outboundJourneyBrandedFareDetailLayout.setOnClickListener(
                view -> {
                    FlightBrandedFareDetailDialog flightBrandedFareDetailDialog = new FlightBrandedFareDetailDialog(this);
                    flightBrandedFareDetailDialog.fares = BrandedFareFormatter.buildFareDetailItems(this, outboundBrandedFare);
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
                    flightBrandedFareDetailDialog.fares = BrandedFareFormatter.buildFareDetailItems(this, returnBrandedFare);
                    flightBrandedFareDetailDialog.title = String.format(TextFormatter.translate("flight_payment_branded_fare_detail_label"), returnBrandedFare.brandName);
                    flightBrandedFareDetailDialog.setCancelable(false);
                    flightBrandedFareDetailDialog.setCanceledOnTouchOutside(false);
                    flightBrandedFareDetailDialog.show();
                }
            );
        }

        // The pricing list does not scroll by itself; it scrolls with the page.
        passengerAdapter = new JourneyPricingAdapter(this);
        journeyPricingRecyclerView.setNestedScrollingEnabled(false);
        journeyPricingRecyclerView.setAdapter(passengerAdapter);

        // showWarnings is called with the whole list for every non-empty message, and an empty
        // message hides the list, so the final visibility follows the last message.
        for (int i = 0; i < allocateData.allocation.warningMessages.size(); i++) {
            if (allocateData.allocation.warningMessages.get(i).message != null && !allocateData.allocation.warningMessages.get(i).message.isEmpty()) {
                showWarnings(allocateData.allocation.warningMessages);
            } else {
                paymentWarningRecyclerView.setVisibility(View.GONE);
            }
        }

        // Fired after each re-allocation: the new allocation replaces allocateData, prices are
        // rebuilt, a stored voucher is applied again, and the payment options are refilled when
        // any are available.
        viewModel.allocatedFlight.observe(this,
            allocatedData -> {
                allocateData = allocatedData;

                updatePassengers(allocatedData.allocation.passengers);

                VoucherModel voucherModel = session.voucherResponse;
                if (voucherModel != null) {
                    onVoucherResponse(voucherModel);
                }

                List<PaymentOption> paymentOptions = allocatedData.availableTerminals;
                paymentOptionsFragment.paymentOptions = paymentOptions;
                if (paymentOptions != null && !paymentOptions.isEmpty()) {
                    paymentOptionsFragment.populatePaymentOptions();
                }
            }
        );

        viewModel.flightRouteId.observe(this,
            value -> routeId = value
        );

        // The options fragment is set with replace, so only one sits in its container.
        paymentOptionsFragment = new FlightPaymentOptionsFragment();
        paymentOptionsFragment.paymentOptions = allocateData.availableTerminals;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.payment_options_layout, paymentOptionsFragment, null);
        transaction.commit();

        Spinner spinnerPhoneCode = this.spinnerPhoneCode;

        // Phone codes come from a bundled JSON array whose entries carry Value, Text, Code and
        // Selected; a parse error leaves the list partial and may leave the spinner without an
        // adapter.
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

        // Prefill runs before the validators are set, so the phone validator below uses the dial
        // code and region chosen during prefill.
        prefillContactInfo();
        // A guest (or a member without a blank saved passenger) gets the passenger forms here.
        if (passengerInfoFragment == null) {
            addPassengerInfoFragment();
        }

        mailInputLayout.setValidator(new EmailValidator(InputErrors.getEmailErrors(this)));
        phoneInputLayout.setValidatorKeys(
            countryCode,
            dialCode,
            new FieldValidator(
                ValidationLimits.VALID_PHONE_MIN_LENGTH, null,
                InputErrors.getPhoneErrors(this)
            )
        );
        // observePhoneInput adds a second subscription to phone validity next to the one set up
        // further below.
        observePhoneInput();
        loadUpsellOffers();

        // Coupon codes are forced to upper case as they are typed.
        flightJourneyVoucherCodeText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        // When the payment page is refreshed for a guest, the voucher and the stored passenger
        // selections are cleared.
        Disposable disposableIsPaymentPageUpdated = session.listenPaymentPageUpdated().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            isPaymentPageUpdated -> {

                if (isPaymentPageUpdated && session.user == null) {
                    session.voucherResponse = null;

                    showStoredPassengers(new ArrayList<>());

                    session.isRefreshed = false;
                }
            },
            Throwable::printStackTrace
        );
        super.disposables.add(disposableIsPaymentPageUpdated);

        // Both currency references start from the session currency; only currencyReference is read
        // by the active currency observer.
        currencyReference = initialCurrencyReference = session.currencyReferenceCode;

        ActiveCurrencyRequest activeCurrencyRequest = new ActiveCurrencyRequest(activeCurrencyAndroid);

        currencyViewModel.loadActiveCurrencies(activeCurrencyRequest);

        // checkoutPaymentInformation takes the flag of the active currency whose code equals
        // currencyReference; with no match it keeps its previous value.
        currencyViewModel.activeCurrencyList.observe(this, activeCurrencyResponses -> {
            for (ActiveCurrencyResponse activeCurrencyResponse : activeCurrencyResponses) {
                if (currencyReference.equals(activeCurrencyResponse.code)) {
                    checkoutPaymentInformation = activeCurrencyResponse.checkoutOaymentInformation;
                }
            }
        });

        // A mail the service marks as invalid shows a "did you mean" alert with the suggestion and
        // the typed mail; choice 0 replaces the mail with the suggestion.
        viewModel.emailValidation.observe(this,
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

                    Disposable disposableSuggestion = showAlert(
                            message,
                            AlertType.PLAIN,
                            ErrorOrigin.SERVICE,
                            title,
                            button1,
                            button2
                        )
                            .subscribe(choice -> {
                                if (choice == 0) {
                                    mailInputLayout.setText(suggestion);
                                }
                            });
                    super.disposables.add(disposableSuggestion);
                }
            }
        );

        viewModel.purchase.observe(this,
            response -> {
                // The order code is kept from every response, successful or not.
                purchaseOrderCode = response.orderCode;

                // A completed purchase goes to onPurchaseSuccess, which opens the result screen
                // and finishes this one.
                if (response.success) {
                    if (response.completed) {
                        onPurchaseSuccess(response, allocateData);
                    }

                    // terminal answered with payment options
                    boolean isPurchased = response.request != null &&
                        response.request.terminalMethod != null &&
                        !TextFormatter.isNullOrEmpty(response.request.terminalMethod.method) &&
                        response.request.terminalMethod.method.equals("OPTIONS");
                    // A terminal method of "OPTIONS" means the terminal answered with payment
                    // options to run here; any other answer is sent to the redirect page below.
                    if (isPurchased) {
                        long terminalId = response.terminalId;
                        // 12 is the Masterpass terminal, 59 needs no further action here
                        if (terminalId == 12L) {
                            purchaseOrderCode = response.request.orderCode;
                            String strAmount = null;

                            // The amount is read from the terminal data entry keyed "amount"; when
                            // it is missing the handler stops without an alert.
                            for (KeyValueModel<String> item : response.request.terminalData) {
                                if (item.key.equals("amount")) {
                                    strAmount = item.value;
                                }
                            }

                            if (TextFormatter.isNullOrEmpty(strAmount)) {
                                return;
                            }

                            // The amount must be whole-number text; Integer.parseInt throws on a
                            // value such as "12.50".
                            int amount = Integer.parseInt(strAmount);

                            // Marks the coming OTP or 3D answer as belonging to a payment.
                            this.lastStep = purchaseStep;

                            InstallmentOption installment = getInstallmentOption();

                            CardBankIcaMobileResponse cardBankIca = viewModel.cardBanIcaLiveData.getValue();

                            // Installments are used only with more than one installment and a bank
                            // code already loaded by the card bank request; otherwise a single
                            // payment is sent with the saved card's name.
                            if (installment != null && installment.installmentCount > 1 && cardBankIca != null
                                && !TextFormatter.isNullOrEmpty(cardBankIca.bankIca)) {
                                masterpassViewModel.purchaseWithInstallments(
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
                            // Any terminal other than 12 and 59 gets an unsupported payment method
                            // alert.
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
                        // The redirect URL is the configured pattern with "{orderCode}" replaced
                        // and the allocation code added as a query; pattern "P/{orderCode}" with
                        // order A1 and allocation B2 gives "P/A1?allocationCode=B2".
                        String flightPaymentRedirectUrl = this.session.getParameters(AppConstants.FLIGHT_PAYMENT).parameters.get(AppConstants.PAYMENT_REDIRECT_URL_PATTERN);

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

        // A valid mail starts the service suggestion check, whose result feeds the emailValidation
        // observer above and whose errors are ignored, and reloads the upsell offers when all
        // contact details are valid.
        Disposable disposableMailSuggestion = mailInputLayout.validityState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    isMailInputValid -> {
                        if (isMailInputValid) {
                            viewModel.disposables.add(((Flowable<EmailValidation>) viewModel.validateEmailUseCase.validateEmail(mailInputLayout.getInputString()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(viewModel.emailValidation::setValue, error -> viewModel.ignoreError(error)));
                            if (areContactDetailsValid()) {
                                loadUpsellOffers();
                            }
                        }
                    }
                );
        super.disposables.add(disposableMailSuggestion);

        // A valid phone reloads the upsells and, when Masterpass exists and no card is shown yet,
        // stores the phone as the Masterpass number, shows the Masterpass box and starts an
        // account check. Prices are rebuilt on every emission, valid or not.
        Disposable disposablePhoneNumber = phoneInputLayout.validityState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    isPhoneInputValid -> {
                        if (isPhoneInputValid) {
                            if (areContactDetailsValid()) {
                                loadUpsellOffers();
                            }
                            if (masterpassManager.isMasterpassExist.getValue() != null && masterpassManager.isMasterpassExist.getValue()) {
                                if (session.visibleMasterpassCard == null) {
                                    session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), dialCode);

                                    masterPassCheckBoxSignal.onNext(true);

                                    masterpassViewModel.checkMasterpass();
                                }
                            }
                        }

                        updatePassengers(allocateData.allocation.passengers);
                    }
                );
        super.disposables.add(disposablePhoneNumber);

        // For a guest the prices are rebuilt here; the pricing list is built once more below
        // either way.
        if (!session.isLogin) {
            updatePassengers(allocateData.allocation.passengers);
        }

        Disposable disposableJourneyListItemSList = Observable.just(buildPassengerItems(allocateData.allocation.passengers))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objects -> {
                    passengerAdapter.items = objects;
                    passengerAdapter.notifyDataSetChanged();
                });
        super.disposables.add(disposableJourneyListItemSList);

        // The transfer upsell fragment is placed with replace in its container.
        muttasUpsellFragment = new MuttasUpsellFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction muttasTransaction = fm.beginTransaction();
        muttasTransaction.replace(R.id.muttas_travel_layout, muttasUpsellFragment, null);
        muttasTransaction.commit();

        // Clearing the phone input also clears the stored Masterpass number.
        Disposable subscribe = phoneInputLayout
                .getInputEditText()
                .textChangesSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (TextFormatter.isNullOrEmpty(v)) {
                        session.masterpassMsisdn = null;
                    }
                });

        super.disposables.add(subscribe);
        // checkForUpsellSignal and its subscriber are set up here, after the contact observers.
        checkForUpsellSignal = BehaviorSubject.create();

        Disposable disposableCheckForUpsellSignal = checkForUpsellSignal
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    aBoolean -> {
                        if (areContactDetailsValid()) {
                            loadUpsellOffers();
                        }
                    }
                );
        super.disposables.add(disposableCheckForUpsellSignal);

        // The value is ignored; the insurance row is shown, and the total refreshed, only when the
        // insurance fragment has a response, every passenger is a TC passenger and the selected
        // payment option id is not "12". This subscriber never hides the row.
        upsellVisibilitySignal = BehaviorSubject.create();

        Disposable disposableUpsellVisibilitySignal = upsellVisibilitySignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> {

                    boolean checkUpsellVisibility =
                        travelInsuranceFragment != null && travelInsuranceFragment.isUpsellResponseExist &&
                            !passengerInfoFragment.hasNotTcPassenger() && !paymentOptionsFragment.getSelectedPaymentOptionId().equals(String.valueOf(12));
                    if (checkUpsellVisibility) {
                        travelInsuranceLayout.setVisibility(View.VISIBLE);
                        refreshPurchasePrice(false);
                    }
                });
        addDisposable(disposableUpsellVisibilitySignal);

        // Each true value refills the contact form from the logged-in user.
        isLoginSignal = BehaviorSubject.create();

        Disposable disposableIsLoginSignal = isLoginSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(valid -> {
                    if (valid) {
                        prefillContactInfo();
                    }
                });
        addDisposable(disposableIsLoginSignal);

        isLoginSignal = BehaviorSubject.create();

        Disposable disposableIsLoginSuccessPrimitive = isLoginSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(valid -> {
                    if (valid) {
                        prefillContactInfo();
                    }
                });
        addDisposable(disposableIsLoginSuccessPrimitive);

        // Stores the insurance upsell price and recomputes the total.
        updateUpsellPriceSignal = BehaviorSubject.create();
        Disposable disposableUpdateUpsellPriceSignal = updateUpsellPriceSignal
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(price -> {
                    upsellPrice = price;
                    refreshPurchasePrice(false);
                });
        addDisposable(disposableUpdateUpsellPriceSignal);

        // Shows the VIP row when VIP is available; this subscriber never hides it.
        vipSupportVisibilitySignal = BehaviorSubject.create();
        Disposable disposableVipSupportVisibilitySignal = vipSupportVisibilitySignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> {
                    if (isVipSupportAvailable()) {
                        vipSupportLayout.setVisibility(View.VISIBLE);
                    }
                });
        addDisposable(disposableVipSupportVisibilitySignal);

        // Stores the VIP price and recomputes the total.
        updateVipUpsellPriceSignal = BehaviorSubject.create();
        Disposable disposableVipUpdateUpsellPriceSignal = updateVipUpsellPriceSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(price -> {
                    vipSupportPrice = price;
                    refreshPurchasePrice(false);
                });
        addDisposable(disposableVipUpdateUpsellPriceSignal);

        // When a VIP offer arrives, the row is shown with a price refresh if VIP is available, and
        // hidden otherwise.
        vipUpsellResponseSuccessSignal = BehaviorSubject.create();
        Disposable disposableVipUpsellResponseSuccessSignal = vipUpsellResponseSuccessSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> {
                    if (isVipSupportAvailable()) {
                        vipSupportLayout.setVisibility(View.VISIBLE);
                        refreshPurchasePrice(false);
                    } else {
                        vipSupportLayout.setVisibility(View.GONE);
                    }
                });
        addDisposable(disposableVipUpsellResponseSuccessSignal);

        // Stores the installment extra and recomputes the total.
        updateInstallmentPriceSignal = BehaviorSubject.create();

        Disposable disposableUpdateInstallmentPriceSignal = updateInstallmentPriceSignal
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    price -> {
                        installmentPrice = price;
                        refreshPurchasePrice(false);
                    }
                );
        addDisposable(disposableUpdateInstallmentPriceSignal);

        // Replaces the base price and recomputes the total.
        updateTicketDraftFinalPriceSignal = BehaviorSubject.create();

        Disposable disposableUpdateTicketDraftFinalPriceSignal = updateTicketDraftFinalPriceSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    price -> {
                        ticketDraftFinalPrice = price;
                        refreshPurchasePrice(false);
                    }
                );
        addDisposable(disposableUpdateTicketDraftFinalPriceSignal);

        // Shows or hides the insurance row by the sent value, but hides it whenever some passenger
        // is not a TC passenger.
        upsellResponseSuccessSignal = BehaviorSubject.create();
        Disposable disposableUpsellResponseSuccessSignal = upsellResponseSuccessSignal
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    visible -> {
                        if (!passengerInfoFragment.hasNotTcPassenger()) {
                            travelInsuranceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                        } else {
                            travelInsuranceLayout.setVisibility(View.GONE);
                        }
                    }
                );
        addDisposable(disposableUpsellResponseSuccessSignal);

        muttasUpsellResponseSuccessSignal = BehaviorSubject.create();

        muttasUpsellVisibilitySignal = BehaviorSubject.create();

        // The transfer row is shown only when the fragment holds a response and the value is true,
        // and each such emission sends a "shown" event.
        Disposable disposableUpsellVisibilityMuttasSignal = muttasUpsellVisibilitySignal
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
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

        muttasUpdateUpsellPriceSignal = BehaviorSubject.create();
        // A positive price shows the price rows, 0 hides them, and a negative price leaves them as
        // they were.
        Disposable disposableMuttasUpdateUpsellPriceSignal = muttasUpdateUpsellPriceSignal
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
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
                        // The ticket count sums ticketCount over the session's transfer requests;
                        // two requests of 2 and 1 give 3.
                        for (int i = 0; i < session.tempMuttasRequestForFlightPurchase.size(); i++) {
                            adultCount += session.tempMuttasRequestForFlightPurchase.get(i).ticketCount;
                        }
                        muttasTicketCount = adultCount;
                        muttasPriceInfoTextView.setText(String.format(TextFormatter.translate("muttas_pricing_info_text"), String.valueOf(adultCount)));
                        // updatePassengers resets the base price, so a stored voucher is applied
                        // again right after to keep the discount.
                        updatePassengers(allocateData.allocation.passengers);
                        refreshPurchasePrice(false);

                        // Set VoucherUI after changes
                        VoucherModel voucherModel = session.voucherResponse;
                        if (voucherModel != null) {
                            onVoucherResponse(voucherModel);
                        }

                    }
                );
        addDisposable(disposableMuttasUpdateUpsellPriceSignal);

        // The Masterpass container starts hidden; masterPassCheckBoxSignal shows or hides it
        // afterwards.
        masterpassContainer.setVisibility(View.GONE);

        Disposable disposableMasterPassCheckBoxSignal = masterPassCheckBoxSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> masterpassContainer.setVisibility(visible ? View.VISIBLE : View.GONE));
        addDisposable(disposableMasterPassCheckBoxSignal);

        // Each link request stores the phone as the Masterpass number; a first link
        // (needUpdateUser true) updates the user, otherwise the card is linked to the client.
        Disposable disposableMasterpassManager = masterpassManager.linkMasterpassToAccount
                .subscribe(userLogon -> {
                    Boolean isFirstLink = masterpassViewModel.needUpdateUser.getValue();
                    session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), dialCode);

                    if (isFirstLink != null && isFirstLink) {
                        masterpassViewModel.updateUser();
                    } else {
                        masterpassViewModel.linkCardToClient();
                    }
                });
        addDisposable(disposableMasterpassManager);

        // Card deletion, card registration and saved-card requests from the Masterpass state are
        // passed straight to the Masterpass view model.
        Disposable disposableMasterpassState = masterpassManager.deleteCard
                .subscribe(cartNo -> masterpassViewModel.deleteCard(cartNo));
        addDisposable(disposableMasterpassState);

        Disposable disposableMasterpassCard = masterpassManager.registerNewCard
                .subscribe(request -> masterpassViewModel.registerCard(request, false));
        addDisposable(disposableMasterpassCard);

        // Once the account is linked, a logged-in user's Masterpass number is stored as a contact
        // for terminal 12.
        Disposable disposableMasterpassAccount = masterpassManager.accountLinked
                .subscribe(token -> {
                    if (session.isLogin) {
                        masterpassViewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                    }
                });
        addDisposable(disposableMasterpassAccount);

        // After the last saved card is removed, the card selection is cleared, the options
        // fragment is rebuilt on a new back stack entry, stored contacts are cleared for a
        // logged-in user, the saved card list is emptied, and the journey is allocated again.
        Disposable disposableMasterpassCardAction = masterpassManager.lastCardRemoved
                .subscribe(token -> {
                    masterPassCheckBoxSignal.onNext(true);

                    session.selectedMasterpassCard = null;

                    paymentOptionsFragment = new FlightPaymentOptionsFragment();

                    FragmentTransaction optionsTransaction = getSupportFragmentManager().beginTransaction();
                    optionsTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    getSupportFragmentManager().popBackStack();

                    optionsTransaction.replace(R.id.payment_options_layout, paymentOptionsFragment, null);
                    optionsTransaction.addToBackStack(null);
                    optionsTransaction.commit();

                    if (session.isLogin) {
                        masterpassViewModel.clearTerminalUserContacts(12);
                    }

                    masterpassManager.savedCards.accept(new ArrayList<>());
                    upsellVisibilitySignal.onNext(true);
                    masterpassManager.askForLinkMasterpassToAccount.accept(false);
                    viewModel.allocateFlight(getAllocatedFlightRequestData());
                });
        addDisposable(disposableMasterpassCardAction);

        // A check is started only when no card is shown; the awaiting flag sends its result to the
        // Masterpass state instead of the normal check handling.
        Disposable disposableMasterpassCheck = masterpassManager.checkMasterpass
                .subscribe(number -> {
                    if (session.visibleMasterpassCard == null) {
                        awaitingMasterpassCheck = true;
                        session.masterpassMsisdn = DateFormatter.formatMsisdn(number);
                        masterpassViewModel.checkMasterpass();
                    }
                });
        addDisposable(disposableMasterpassCheck);

        Disposable disposableMasterpassSatet = masterpassManager.getSavedCards
                .subscribe(token -> masterpassViewModel.fetchSavedCards(true));
        addDisposable(disposableMasterpassSatet);

        // The terms, permission, Masterpass and installment labels are built once the views are
        // bound.
        setupTermsText();
        setupSmsAndMailPermissionText();
        setupMasterpassTexts();
        setupInstallmentOptions();

        // Any change of the box clears the selected state that the purchase click uses to mark a
        // missing agreement.
        termsAndConditionsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> termsAndConditionsCheckBox.setSelected(false));

        smsAndMailPermissionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> this.isAllowedSmsAndMailPermission = isChecked);

        // Purchase status errors are handled by FlightErrorObserver.
        viewModel.purchaseStatusError.observe(this, new FlightErrorObserver(this));

        purchaseButtonLayout.setOnClickListener(v -> {

            // A tap within 3000 ms of the last accepted tap is ignored.
            if (blocker.tryClickWithDelay(3000)) {
                return;
            }

            // The keyboard is hidden and focus cleared before the checks run.
            hideKeyboard();

            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }

            // Scroll targets stop 30dp above the section that failed.
            int offset = DisplayHelper.dpToPx(this, 30.0F);

            // Checks run in a fixed order: contact, passengers, passport numbers, TC numbers,
            // insurance and VIP agreements, transfer price, card input, terms. Only the first
            // failure is shown per tap, and isLinkedFocused ends true only when all pass.
            boolean isContactInfoValid = validateContactInfo();
            boolean isPassengerInfoValid;
            boolean isLinkedFocused = false;

            if (!isContactInfoValid) {
                ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) contactInfoLayout.getY() - offset, true);
            } else {
                isPassengerInfoValid = validatePassengers();

                if (!isPassengerInfoValid) {
                    ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - offset, true);
                } else if (!passengerInfoFragment.validatePassportNumbers()) {
                    ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - offset, true);
                } else if (!passengerInfoFragment.validateTcNumbers()) {
                    ScrollHelper.nestedScrollTo(rootScrollView, 0, (int) passengerInfoLayout.getY() - offset, true);
                } else {
                    // getAgreementTexts holds both the insurance and the VIP key, so either key
                    // satisfies the check for either upsell.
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
                            // A checked transfer needs a total above 1.0: 1.0 shows the error,
                            // 25.0 passes.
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
                            // The terms box is marked selected and focused, and a warning alert is
                            // shown.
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

                // When Masterpass exists, the add-card box is unchecked and no saved card is
                // chosen, the card is registered with an unchecked terms box and the second flag
                // true; the registration observer then builds a card from the result and sends the
                // purchase.
                if (!masterpassAddCardCheckBox.isChecked() && masterpassManager.isMasterpassExist.getValue() != null && masterpassManager.isMasterpassExist.getValue() && session.selectedMasterpassCard == null) {
                    MasterpassRegisterCardRequest request = createMasterpassRequest();
                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setChecked(false);
                    request.termsAndConditions = checkBox;
                    masterpassViewModel.registerCard(request, true);
                } else {
                    // A Masterpass payment in more than one installment first asks for the card's
                    // bank code from the first six digits of the masked number; the bank code
                    // observer then sends the purchase.
                    if (paymentOption.id == 12 && installmentOption != null && installmentOption.installmentCount > 1) {
                        CardBankIcaMobileRequest request = new CardBankIcaMobileRequest();
                        request.binNumber = session.selectedMasterpassCard.getMaskedPan().substring(0, 6);
                        request.installmentCount = installmentOption.installmentCount;

                        viewModel.disposables.add(viewModel.paymentApiService.requestCardBankIca(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> {
                                viewModel.startRequestOnSubscribe(disposable);
                            })
                            .subscribe(cardBankIca -> viewModel.cardBankIcaSuccess(cardBankIca),
                                error -> viewModel.cardBankIcaFailure(error)));
                    } else {
                        // Any other case purchases right away with the card from the form and
                        // sends the checkout-2 funnel events.
                        viewModel.purchaseFlight(buildPurchaseRequest(getPaymentCard()));
                        trackEventWithValue("Funnel", "flightCheckout-2");
                        trackEvent("funnel_flight_checkout_2");
                        trackEvent("add_payment_info");

                        // An invoice event is sent whenever billing information exists, and a
                        // stored-invoice event when no new address was added or a stored address
                        // other than the first is selected.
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

                        // The transfer purchased event is sent on every direct purchase, whether
                        // or not the transfer is selected.
                        trackEventWithCategory("Flight Checkout", "Airport Transfer", "Muttaş Purchased");
                    }

                    if (isVipSupportSelected()) {
                        trackEventWithCategory("Flight Checkout", "VIP Support Insurance", "VIP Support Insurance Purchased");
                    }

                    // The checkout-2 order event is sent on every path except the card
                    // registration path.
                    trackFlightPaymentEvent(flightJourney, AnalyticsEventType.FLIGHT_CHECKOUT_2);
                }
            }

        });

        // The suggestion row follows the mail input's focus.
        mailInputLayout.setInputFocusChangeListener((View v, boolean hasFocus) -> mailSuggestionLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE));

        // The provider starts in a posted task, after the current setup pass has finished.
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        rootView.post(
            () -> {
                keyboardHeightProvider.start();
            }
        );

        // A new subject replaces upsellResponseSuccessSignal, so values sent from here on reach
        // this subscriber, which also refreshes the total when the row is shown.
        upsellResponseSuccessSignal = BehaviorSubject.create();
        Disposable disposableUpsellResponseRefreshSignal = upsellResponseSuccessSignal
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    visible -> {
                        if (!passengerInfoFragment.hasNotTcPassenger()) {
                            travelInsuranceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                            refreshPurchasePrice(false);
                        } else {
                            travelInsuranceLayout.setVisibility(View.GONE);
                        }
                    }
                );
        addDisposable(disposableUpsellResponseRefreshSignal);

        paymentOptionSelectionSignal = BehaviorSubject.create();
        // A "Card" option shows the purchase button and sends true on the upsell visibility
        // signal; a "ThirdParty" option with id 12 shows the button, sends false and runs
        // setupVoucher again.
        Disposable disposablePaymentOptionSelectionSignal = paymentOptionSelectionSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Option -> {
                    if (Option.type.equals("Card")) {
                        purchaseButtonLayout.setVisibility(View.VISIBLE);
                        upsellVisibilitySignal.onNext(true);
                    } else if (Option.type.equals("ThirdParty") && Option.id == 12) {
                        purchaseButtonLayout.setVisibility(View.VISIBLE);
                        upsellVisibilitySignal.onNext(false);
                        setupVoucher();
                    }
                });
        addDisposable(disposablePaymentOptionSelectionSignal);

        setupVoucher();

        masterpassViewModel.needUpdateUser.observe(this,
            linkMasterpassAccount -> {
                // A user who still needs updating and is not linked is asked to link the account;
                // otherwise linking is started through linkMasterpassToAccount.
                if (linkMasterpassAccount && !session.isLinkedMasterpas) {
                    masterpassManager.askForLinkMasterpassToAccount.accept(true);
                    session.isLinkedMasterpas = false;
                } else {
                    masterpassManager.linkMasterpassToAccount.accept(true);
                }
            }
        );

        // A missing Masterpass token is reported to the state, the Masterpass box is hidden and
        // the add-card box unchecked.
        masterpassViewModel.tokenNullException.observe(this,
            tokenNullable -> {
                masterpassManager.tokenNullException.accept(true);
                masterPassCheckBoxSignal.onNext(false);
                masterpassAddCardCheckBox.setChecked(false);
            }
        );

        masterpassViewModel.hasMasterpassError.observe(this,
            cardNullable -> {
                masterpassAddCardCheckBox.setChecked(false);
            }
        );

        masterpassViewModel.masterpassOtpError.observe(this,
            masterpassOtpError -> {
                // The alert shows only while the error value is true.
                if (masterpassViewModel.masterpassOtpError.getValue()) {
                    showAlert(
                        TextFormatter.translate("bus_payment_masterpass_otp_error"),
                        AlertType.WARNING,
                        ErrorOrigin.CLIENT,
                        TextFormatter.translate("generic_error_title")
                    );
                }
            }
        );

        masterpassViewModel.getUpdateUserStatus.observe(this,
            masterpassAuthenticationModel -> {
                ServiceResult serviceResult = masterpassAuthenticationModel.serviceResult;
                // No service result means an error; a 3D Secure code opens the 3D web view, and
                // any other code asks for an OTP with authenticationStep set.
                if (serviceResult == null) {
                    showMasterpassError(masterpassAuthenticationModel);
                } else {
                    String responseCode = serviceResult.getResponseCode();

                    if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        masterpassViewModel.validateTransaction3D(showMasterpass(), this);
                    } else {
                        // A bank validation code picks the bank OTP message; any other code picks
                        // the plain OTP message.
                        String message = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)
                            ? getString(R.string.masterpass_bank_otp_message)
                            : getString(R.string.masterpass_otp_message);

                        lastStep = authenticationStep;

                        showMasterpassOtpDialog(message, masterpassAuthenticationModel.serviceResult.getRefNo(), false);
                    }
                }
            }
        );

        masterpassViewModel.getMasterpassResendOtpStatus().observe(this,
            masterpassAuthenticationModel -> {
                // A resend without a result shows the mapped Masterpass error; a successful resend
                // changes nothing here.
                if (masterpassAuthenticationModel.resendOtpResult == null) {
                    showMasterpassError(masterpassAuthenticationModel);
                }
            }
        );

        masterpassViewModel.getMasterpassValidateTransactionStatus().observe(this,
            masterpassAuthenticationModel -> {
                ValidateTransactionResult validateTransactionResult = masterpassAuthenticationModel.validateTransactionResult;
                ServiceResult serviceResult = masterpassAuthenticationModel.serviceResult;
                // Three cases: no result and no service result is an error; a service result asks
                // for another 3D or OTP step; a result confirms the step named by lastStep.
                if (validateTransactionResult == null) {
                    if (serviceResult == null) {
                        // A failed OTP during card registration also sends the add-card OTP failed
                        // event.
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
                            masterpassViewModel.validateTransaction3D(showMasterpass(), this);
                        } else {
                            String message = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)
                                ? getString(R.string.masterpass_bank_otp_message)
                                : getString(R.string.masterpass_otp_message);

                            // For a payment, the purchase OTP message replaces the generic one.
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

                    // A confirmed payment OTP opens the 3D Secure page with the transaction token
                    // and the stored reference number.
                    if (lastStep == purchaseStep) {
                        showThreeDSecure(validateTransactionResult.getToken(), masterpassRefNo);
                    } else {
                        if (lastStep == linkAccountStep) {
                            title = TextFormatter.translate("masterpass_link_sucess_message");
                            masterpassManager.accountLinked.accept(true);
                        } else {
                            // If saved cards already exist, the new card counts as registered;
                            // otherwise the account counts as created and a logged-in user's
                            // number is stored as a terminal contact.
                            if (masterpassManager.savedCards.getValue() != null && !masterpassManager.savedCards.getValue().isEmpty()) {
                                masterpassManager.cardRegistered.accept(true);
                            } else {
                                masterpassManager.accountCreated.accept(true);
                                MasterPassHelper.trackAccountCreated(this);

                                if (session.isLogin) {
                                    masterpassViewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                                }
                            }

                            title = TextFormatter.translate("masterpass_card_register_succeed");
                            paymentOptionsFragment.masterpassSuggestionCardView.setVisibility(View.GONE);

                            MasterPassHelper.trackOtpSuccessful(this);
                        }

                        // A confirmed authentication also stores a logged-in user's number as a
                        // terminal 12 contact.
                        if (lastStep == authenticationStep && session.isLogin) {
                            masterpassViewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                        }

                        showAlert(title, AlertType.SUCCESS, ErrorOrigin.CLIENT);

                        // Every confirmed step other than a payment reloads the saved cards.
                        masterpassViewModel.fetchSavedCards(true);
                    }
                }
            }
        );

        masterpassViewModel.getMasterpassValidate3DTransactionStatus().observe(this,
            masterpassAuthenticationModel -> {
                ValidateTransaction3DResult validateTransaction3DResult = masterpassAuthenticationModel.validateTransaction3DResult;
                ServiceResult serviceResult = masterpassAuthenticationModel.serviceResult;

                // Same three cases as the OTP observer; a failure here also sends the
                // pay-with-Masterpass failed event.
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
                            masterpassViewModel.validateTransaction3D(showMasterpass(), this);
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
                        // A confirmed 3D step for a payment fills an empty reference number from
                        // session.refno, then polls the purchase status.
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

                        masterpassViewModel.fetchSavedCards(true);
                    }
                }
            }
        );

        masterpassViewModel.getCheckMasterpassStatus().observe(this,
            checkMasterPassResponse -> {
                // A check started through the Masterpass state's checkMasterpass stream hands its
                // result back to that state and clears the flag.
                if (awaitingMasterpassCheck) {
                    awaitingMasterpassCheck = false;
                    masterpassManager.masterpassCheckResult.accept(checkMasterPassResponse);
                } else {
                    // Without a stored Masterpass number, the typed phone is used.
                    if (TextUtils.isEmpty(session.masterpassMsisdn) && !phoneInputLayout.getInputString().isEmpty()) {
                        session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString());
                    }

                    // The account status decides whether to ask for an account link, load the
                    // saved cards, or do neither.
                    int action = MasterPassHelper.determineCardAction(checkMasterPassResponse.checkMasterPassResult.getAccountStatus());

                    if (action == MasterPassHelper.CardAction.ASK_FOR_LINK_ACCOUNT) {
                        String msisdn = session.masterpassMsisdn;
                        // When a logged-in user's own phone is the Masterpass number, the number
                        // and the stored terminal contacts are cleared and the contacts reloaded
                        // before the link prompt.
                        if (session.isLogin && msisdn.equals(session.user.phone)) {
                            session.masterpassMsisdn = null;
                            masterpassViewModel.clearTerminalUserContacts(12);
                            masterpassViewModel.fetchTerminalUserContacts();
                        }

                        masterpassManager.askForLinkMasterpassToAccount.accept(true);

                        MasterPassHelper.trackPhoneUserWithoutPreAddedCards(this);
                    } else if (action == MasterPassHelper.CardAction.GET_CARD_LIST) {
                        masterpassViewModel.fetchSavedCards(true);
                        MasterPassHelper.trackPhoneUserWithPreAddedCards(this);
                        masterpassManager.askForLinkMasterpassToAccount.accept(false);
                    } else {
                        masterpassManager.askForLinkMasterpassToAccount.accept(false);
                    }
                }
            }
        );

        masterpassViewModel.getMasterpassDeleteCardStatus().observe(this,
            deleteCardResult -> {
                // Either a service error or an internal error counts as a failed removal.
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

                    // savedCards still holds the list from before the removal: with 2 cards the
                    // list is reloaded, with 1 the last-card flow runs.
                    if (masterpassManager.savedCards.getValue().size() > 1) {
                        masterpassViewModel.fetchSavedCards(true);
                    } else {
                        masterpassManager.lastCardRemoved.accept(true);
                    }
                }
            }
        );

        masterpassViewModel.getMasterpassRegisterCardStatus().observe(this,
            masterpassRegisterCardResponse -> {
                RegisterCardResult registerCardResult = masterpassRegisterCardResponse.registerCardResult;
                ServiceResult serviceResult = masterpassRegisterCardResponse.serviceResult;
                // On the purchase path from the purchase click, the registered card's number,
                // "month/year" expiry and CVV form the payment card; month 8 and year 27 give
                // "8/27".
                if (masterpassManager.isMasterpassExist.getValue() && !masterpassAddCardCheckBox.isChecked()) {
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
                            // A card name that already exists is retried with the last
                            // registration request.
                            if (serviceError != null && serviceError.getResponseCode().equals(MasterPassHelper.ServiceCode.CARD_NAME_EXIST)) {
                                MasterpassRegisterCardRequest request = masterpassManager.registerNewCard.getValue();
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
                            // A service result asks for an OTP with registerCardStep set; the OTP
                            // dialog shows no activity alert listener.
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
                        masterpassViewModel.fetchSavedCards(true);
                    }
                }
            }
        );

        masterpassViewModel.getMasterpassSavedCards().observe(this,
            masterpassGetCardsResponse -> {
                boolean isError = masterpassGetCardsResponse.serviceError != null || masterpassGetCardsResponse.internalError != null;

                // On success, the card count is tracked and the list is pushed into the Masterpass
                // state; linked and after-OTP events follow when those states apply.
                if (!isError) {
                    MasterPassHelper.trackPreAddedCardsFound(this, masterpassGetCardsResponse.getCardsResult.getCards().size());
                    masterpassManager.savedCards.accept(masterpassGetCardsResponse.getCardsResult.getCards());

                    Boolean connected = masterpassManager.linkMasterpassToAccount.getValue();
                    if (connected != null && connected) {
                        MasterPassHelper.trackMasterPassConnected(this);
                    }

                    if (lastStep == registerCardStep) {
                        MasterPassHelper.trackCardAddedAfterOtp(this);
                    }
                }
            }
        );

        masterpassViewModel.getMasterpassLinkCardStatus().observe(this,
            masterpassAuthenticationModel -> {
                ServiceResult serviceResult = masterpassAuthenticationModel.serviceResult;
                // Linking needs an OTP; linkAccountStep is set so the confirmation counts as an
                // account link.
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

        masterpassViewModel.getMasterpassPurchaseStatus().observe(this,
            masterpassAuthenticationModel -> {
                PurchaseResult purchaseResult = masterpassAuthenticationModel.purchaseResult;
                ServiceResult serviceResult = masterpassAuthenticationModel.serviceResult;
                // A payment result opens the 3D Secure page with its token and reference number;
                // without one, a 3D code stores the reference in session.refno and opens the 3D
                // web view, and other codes ask for an OTP with the reference kept in
                // masterpassRefNo.
                if (purchaseResult == null) {
                    if (serviceResult == null) {
                        showMasterpassError(masterpassAuthenticationModel);
                        MasterPassHelper.trackPayWithMasterPassFailed(this);
                    } else {
                        String responseCode = serviceResult.getResponseCode();
                        if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                            session.refno = serviceResult.getRefNo();
                            masterpassViewModel.validateTransaction3D(showMasterpass(), this);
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

        // Labels are translated through TextFormatter after all observers are set.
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
            // The chat note names the first segment's marketing airline and a route from the first
            // origin code to the last destination code, such as "AAA->BBB".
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

        // The HES code flag in the session follows whether the journey is domestic.
        if (isDomesticFlight()) {
            session.setShowFlightHesCode(true);
        } else {
            session.setShowFlightHesCode(false);
        }

        // The begin-checkout and funnel events run once per screen setup.
        trackBeginCheckout();
        trackFunnelCheckout();

        setScreenName("Flight Payment");
        Adjust.trackEvent(new AdjustEvent(""));

        // Upsell offers are requested once more at the end of setup.
        loadUpsellOffers();

        masterpassAddCardCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Repeated taps within the blocker's window are ignored.
            if (blocker.tryClick()) {
                return;
            }

            masterpassManager.isMasterpassChecked.accept(isChecked);
            // A checked box with valid card input stores the phone as the Masterpass number and
            // asks the Masterpass state to register the card; otherwise the box is unchecked, and
            // that change calls this listener again.
            if (isChecked && validateCardInput()) {
                session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), dialCode);
                masterpassManager.setMsisdn.accept(session.masterpassMsisdn);
                masterpassManager.registerNewCard.accept(createMasterpassRequest());
            } else {
                masterpassAddCardCheckBox.setChecked(false);
            }
        });

        viewModel.getCardBankIcaError().observe(this, error -> {
            // A bank code error is shown as the factory's alert; the chosen option is not used.
            AlertMessage alertMessage = errorMessageFactory.createAlertMessage(this, error);
            Disposable disposableShowAlertErrorCardBankIca = showAlert(
                alertMessage.message,
                alertMessage.messageType,
                alertMessage.alertType,
                alertMessage.title,
                alertMessage.basicButton,
                alertMessage.actionButton
            )
                    .subscribe(
                        res -> {
                        }
                    );
            super.disposables.add(disposableShowAlertErrorCardBankIca);
        });

        // Once the bank code arrives, the purchase is sent with the card from the form.
        viewModel.getCardBanIcaLiveData().observe(this, response -> {
            viewModel.purchaseFlight(buildPurchaseRequest(getPaymentCard()));
        });
    }



    /**
     * Checks only the page currently shown in the options pager. Any non-card page returns true.
     * Only the first invalid field, in the order number, CVC, expiry, gets STATUS_ERROR and focus, so
     * the user fixes one field at a time.
     */
    public final boolean validateCardInput() {
        boolean result = true;

        // Only the page currently shown in the pager is checked.
        CytavexRegularFragment fragment = this.paymentOptionsFragment.fragmentPagerAdapter.getItem(this.paymentOptionsFragment.paymentOptionsViewPager.getCurrentItem());
        if(fragment instanceof FlightPaymentCreditCardFragment) {
            // With a saved Masterpass card chosen there is nothing to check, and the result stays
            // true. Otherwise isMasterPass picks the Masterpass number and CVC inputs, and the
            // expiry input is shared by both.
            if(((FlightPaymentCreditCardFragment)fragment).session.selectedMasterpassCard != null) {

            } else if(!((FlightPaymentCreditCardFragment)fragment).isMasterPass && !((FlightPaymentCreditCardFragment)fragment).creditCardInputLayout.isValid()) {
                ((FlightPaymentCreditCardFragment)fragment).creditCardInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                ((FlightPaymentCreditCardFragment)fragment).creditCardInputLayout.editText.requestFocus();

                result = false;
            } else if(((FlightPaymentCreditCardFragment)fragment).isMasterPass && !((FlightPaymentCreditCardFragment)fragment).creditCardMasterpassInputLayout.validate()) {
                ((FlightPaymentCreditCardFragment)fragment).creditCardMasterpassInputLayout.setStatus(CytavexMasterpassInputLayout.STATUS_ERROR);
                ((FlightPaymentCreditCardFragment)fragment).creditCardMasterpassInputLayout.errorView.requestFocus();

                result = false;
            } else if(!((FlightPaymentCreditCardFragment)fragment).isMasterPass && !((FlightPaymentCreditCardFragment)fragment).cvcInputLayout.isValid()) {
                ((FlightPaymentCreditCardFragment)fragment).cvcInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                ((FlightPaymentCreditCardFragment)fragment).cvcInputLayout.editText.requestFocus();

                result = false;
            } else if(((FlightPaymentCreditCardFragment)fragment).isMasterPass && !((FlightPaymentCreditCardFragment)fragment).cvcMasterpassInputLayout.validate()) {
                    ((FlightPaymentCreditCardFragment)fragment).cvcMasterpassInputLayout.setStatus(CytavexMasterpassInputLayout.STATUS_ERROR);
                    ((FlightPaymentCreditCardFragment)fragment).cvcMasterpassInputLayout.errorView.requestFocus();

                    result = false;
            } else if(!((FlightPaymentCreditCardFragment)fragment).expDateInputLayout.isValid()) {
                ((FlightPaymentCreditCardFragment)fragment).expDateInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                ((FlightPaymentCreditCardFragment)fragment).expDateInputLayout.editText.requestFocus();

                result = false;
            }
        }

        return result;
    }

    public PurchasePaymentCard getPaymentCard() {
        // Reads the first credit card fragment in the list, not the page shown; without any, null
        // is returned.
        PurchasePaymentCard result = null;

        for(CytavexRegularFragment fragment : this.paymentOptionsFragment.fragments) {
            if(fragment instanceof FlightPaymentCreditCardFragment) {
                // With a saved Masterpass card an empty card is returned, and buildPurchaseRequest
                // builds a token card instead for option 12.
                if(((FlightPaymentCreditCardFragment)fragment).session.selectedMasterpassCard != null) {
                    result = new PurchasePaymentCard();
                } else {
                    result = new PurchasePaymentCard();
                    result.type = "Card";
                    result.number = ((FlightPaymentCreditCardFragment)fragment).creditCardInputLayout.getInputString();
                    result.expiration = ((FlightPaymentCreditCardFragment)fragment).expDateInputLayout.getInputString();
                    result.securityCode = ((FlightPaymentCreditCardFragment)fragment).cvcInputLayout.getInputString();
                }

                break;
            }
        }

        return result;
    }

    public final void prefillContactInfo() {
        // For a logged-in user the form is filled from the account; a guest only gets the dial
        // code matching the app language.
        if(session.isLogin) {

            // A first stored passenger without a name means the passenger forms are added here.
            if(session.tempPassengers != null
                && !session.tempPassengers.isEmpty()
                && TextUtils.isEmpty(session.tempPassengers.get(0).name)) {

                addPassengerInfoFragment();
            }

            if(mailInputLayout.getInputString().isEmpty()) {
                mailInputLayout.setText(session.user.email);
            }

            if(phoneInputLayout.getInputString().isEmpty()) {
                // Without a stored region and country code, the dial code is taken from the app
                // language; otherwise the title reads like "TR+90" and the user's country code is
                // selected.
                if(session.user.phoneRegionCode == null || session.user.phoneCountryCode == null) {
                    selectPhoneCountry(passengerList);
                } else {
                    titlePhoneCode.setText(session.user.phoneRegionCode + "+" + session.user.phoneCountryCode);
                    selectPhoneCode(session.user.phoneCountryCode);
                }

                // The validator is keyed again because the dial code and region may have just
                // changed.
                phoneInputLayout.setValidatorKeys(countryCode, dialCode,
                                                  new FieldValidator(
                                                          ValidationLimits.VALID_PHONE_MIN_LENGTH,
                                                          null,
                                                          InputErrors.getPhoneErrors(this)
                                                  )
                );

                phoneInputLayout.setText(session.user.phoneNationalNumber);
            } else {
                // A phone that is already typed is cleared and written back unchanged.
                String copyPhoneNumber = phoneInputLayout.getInputString();
                phoneInputLayout.clearInput();
                phoneInputLayout.setText(copyPhoneNumber);
            }

            mailInputLayout.editText.requestFocus();

            // Each call registers another observer on tordeLin; a non-empty list fills the
            // passenger selections and sends the stored-passenger events with the count.
            viewModel.tordeLin.observe(this, tordeLin -> {

                if(tordeLin != null && !tordeLin.isEmpty()) {
                    showStoredPassengers(tordeLin);

                    int memberSize = tordeLin.size();
                    trackCategorizedTimedEvent("Flight Checkout","Membership", "Stored Passenger Found", memberSize);

                    Bundle bundle = new Bundle();
                    bundle.putString("label", "stored_passenger_found");
                    bundle.putInt("count", memberSize);
                    trackEventWithBundle("flight_checkout_membership",bundle);

                }
            });

            // Loads the stored passengers in the background and hands the result to the view model
            viewModel.disposables.add(viewModel.getTordeLinUseCase.execute()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> viewModel.startLoadOnSubscribe(disposable))
                    .subscribe(passengers -> viewModel.tordeLinSuccess(passengers),
                            throwable -> viewModel.skipErrorSilently(throwable)));

            // The coupon code row opens once after a login started from the voucher prompt, and
            // the flag is cleared.
            if (session.showCouponInput) {
                flightJourneyVoucherCodeContainer.setVisibility(View.VISIBLE);
                session.showCouponInput = false;
                flightJourneyVoucherLoginContainer.setVisibility(View.GONE);
            }

        } else {
            selectPhoneCountry(passengerList);
        }
    }

    public final void showVipSupport(UpsellOffer upsellOffer) {
        // The offer must carry the exact VIP partner code, ignoring case; anything else, null
        // included, hides the row.
        if (upsellOffer != null && upsellOffer.partnerCode.equalsIgnoreCase("OBPrioritizedSupportUpsell")) {
            vipSupportLayout.setVisibility(View.VISIBLE);
            priorityVipSupportFragment = new PriorityVipSupportFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // commit is asynchronous, so upsellOffer is set on the new fragment before the
            // transaction runs; each call adds another fragment to the container.
            fragmentTransaction.add(R.id.vip_support_layout, priorityVipSupportFragment, null);
            fragmentTransaction.commit();
            priorityVipSupportFragment.upsellOffer = upsellOffer;
        } else {
            vipSupportLayout.setVisibility(View.GONE);
        }
    }

    public final void setupTermsText() {
        // Locates the clarification, cookie policy and terms phrases inside the full translated
        // sentence and makes each one bold and clickable.
        String fullString = TextFormatter.translate("flight_payment_clarification_cokie_terms_text");
        String clarificationString = TextFormatter.translate("flight_payment_clarification_text");
        String cookiePolicyString = TextFormatter.translate("flight_payment_cookie_text");
        String salesContractString = TextFormatter.translate("flight_payment_terms_of_use_text");

        // Offsets come from the raw translation and are applied after HTML parsing, so they match
        // only while no tags come before a phrase; in "Read A, B and C" phrase "A" spans 5 to 6.
        // Each phrase must appear in the full text, since indexOf gives -1 otherwise.
        final int ayd_start = fullString.indexOf(clarificationString);
        final int ayd_end = ayd_start + clarificationString.length();
        final int cook_start = fullString.indexOf(cookiePolicyString);
        final int cook_end = cook_start + cookiePolicyString.length();
        final int sales_start = fullString.indexOf(salesContractString);
        final int all_length = sales_start + salesContractString.length();

        SpannableString tncString = new SpannableString(Html.fromHtml(fullString));

        ClarificationSpan clarificationSpan = new ClarificationSpan(this);
        CookiePolicySpan cookiePolicySpan = new CookiePolicySpan(this);
        SalesContractSpan salesContractSpan = new SalesContractSpan(this);

        tncString.setSpan(clarificationSpan, ayd_start, ayd_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncString.setSpan(new StyleSpan(Typeface.BOLD), ayd_start, ayd_end, 0);

        tncString.setSpan(cookiePolicySpan, cook_start, cook_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncString.setSpan(new StyleSpan(Typeface.BOLD), cook_start, cook_end, 0);

        tncString.setSpan(salesContractSpan, sales_start, all_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncString.setSpan(new StyleSpan(Typeface.BOLD), sales_start, all_length, 0);

        termsAndConditionsTextView.setLinksClickable(true);
        termsAndConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndConditionsTextView.setText(tncString, TextView.BufferType.SPANNABLE);
    }

    public FlightJourneyRequestData getAllocatedFlightRequestData() {
        // Returns the same stored request each time, with the selected journey ids refreshed from
        // the current allocation.
        allocatedFlightRequestData.selectedJourneyIds = allocateData.request.selectedJourneyIds;
        return allocatedFlightRequestData;
    }

    public List<Passenger> collectPassengers() {
        // Two passes: the first reads each passenger form, the second adds contact data and
        // baggage choices.
        List<Passenger> passengersList = new ArrayList<>();
        List<Passenger> passengersTempList = new ArrayList<>();

        for (FlightPaymentPassengerFragment fragment : passengerInfoFragment.passengerFragments) {
            Passenger tempPassenger = new Passenger();
            tempPassenger.firstName = fragment.nameInputLayout.getInputString();
            tempPassenger.lastName = fragment.surnameInputLayout.getInputString();
            // A TC passenger sends a government id; any other passenger sends nationality and
            // passport number.
            if (fragment.isTcPassenger()) {
                tempPassenger.govId = fragment.tcInputLayout.getInputString();
            } else {
                tempPassenger.nationality = String.valueOf(fragment.selectedNationality.referenceCode);
                tempPassenger.passportNo = fragment.passportNumberInputLayout.getInputString();
            }
            // When a passport is required, its number and end date are sent, with the chosen
            // nationality when the non-TC box is checked.
            if (fragment.isPassportRequired()) {
                if (fragment.notTcCheckBox.isChecked()) {
                    Location selectedNationality = fragment.selectedNationality;
                    if (selectedNationality != null) {
                        tempPassenger.nationality = String.valueOf(selectedNationality.referenceCode);
                    }
                }
                tempPassenger.passportNo = fragment.passportNumberInputLayout.getInputString();
                tempPassenger.passportDuration = DateHelper.formatIsoDateTime(fragment.passportEndDate);
            }
            tempPassenger.type = fragment.passengerType;
            Date birthDate = fragment.birthDate;
            if (birthDate != null) {
                tempPassenger.dateOfBirth = DateHelper.formatIsoDateTime(birthDate);
            }
            tempPassenger.gender = fragment.genderMaleRadioButton.isChecked();
            if (fragment.hesCodeVisible) {
                tempPassenger.hesCode = fragment.passengerHesInputLayout.getInputEditText().getUnMaskedText();
            }
            // A loyalty number is kept only when the program is enabled and it has more than 3
            // characters: "1234" is kept, "123" is dropped.
            if (fragment.milesAndSmilesEnabled && !TextFormatter.isNullOrEmpty(fragment.milesAndSmilesInputEditText.getString())
                    && fragment.milesAndSmilesInputEditText.getString().length() > 3) {
                tempPassenger.loyaltyNumber = fragment.milesAndSmilesInputEditText.getString();
            }
            passengersTempList.add(tempPassenger);
        }

        List<ExtraBaggageModel> extraBaggageList = extraBaggageLayout.getDataList();
        HashMap<Object, Integer> count = new HashMap<>();

        for (int i = 0; i < passengersTempList.size(); i++) {

            Passenger passenger = new Passenger();
            String phoneCode = "";
            // The phone is the dial code without "+" and spaces followed by the typed number, so
            // "+90" and a national number N give "90N"; without a dial code the phone fields stay
            // unset.
            if (!TextUtils.isEmpty(dialCode)) {
                phoneCode = dialCode.replace("+", "").replace(" ", "");
                if (!TextUtils.isEmpty(phoneInputLayout.getInputString())) {
                    StringBuilder mPhoneNumberBuilder = new StringBuilder(phoneCode);
                    passenger.phone = mPhoneNumberBuilder.append(phoneInputLayout.getInputString()).toString();
                    passenger.phoneCountryCode = phoneCode;
                    // Each passenger with a phone adds another phone validity subscription through
                    // observePhoneInput.
                    observePhoneInput();
                } else if (TextUtils.isEmpty (phoneInputLayout.getInputString())) {
                    passenger.phone = "";
                }
            }
            passenger.phoneNationalNumber = phoneInputLayout.getInputString();
            passenger.email = mailInputLayout.getInputString();
            passenger.firstName = passengersTempList.get(i).firstName;
            passenger.lastName = passengersTempList.get(i).lastName;
            passenger.dateOfBirth = passengersTempList.get(i).dateOfBirth;
            passenger.govId = passengersTempList.get(i).govId;
            passenger.passportNo = passengersTempList.get(i).passportNo;
            if (passengersTempList.get(i).passportDuration != null && !passengersTempList.get(i).passportDuration.isEmpty()) {
                passenger.passportDuration = passengersTempList.get(i).passportDuration;
            }
            passenger.nationality = passengersTempList.get(i).nationality;
            passenger.gender = passengersTempList.get(i).gender;
            passenger.type = passengersTempList.get(i).type;
            passenger.loyaltyNumber = passengersTempList.get(i).loyaltyNumber;
            // Passengers are numbered per type as in observeSession, so the second Adult takes the
            // baggage model with type Adult and order 2.
            Integer integer;
            if ((integer = count.get(passenger.type)) == null) {
                integer = 0;
            }
            integer = integer + 1;
            count.put(passenger.type, integer);

            if (extraBaggageList != null) {
                for (ExtraBaggageModel model : extraBaggageList) {
                    if (Objects.equals(model.type, passenger.type) && model.order == integer) {
                        passenger.departureBaggagePrice = model.selectedBaggagePrice;
                        passenger.returnBaggagePrice = model.selectedReturnBaggagePrice;
                        passenger.departureBaggageAmount = model.selectedBaggageAmount;
                        passenger.returnBaggageAmount = model.selectedReturnBaggageAmount;
                        passenger.hasDepartureCabinBaggage = model.hasDepartureCabinBaggage;
                        passenger.hasReturnCabinBaggage = model.hasReturnCabinBaggage;
                    }
                }
            }

            if (!TextFormatter.isNullOrEmpty(passengersTempList.get(i).hesCode)) {
                passenger.hesCode = passengersTempList.get(i).hesCode;
            }

            passengersList.add(passenger);
            // passengerEmail ends up holding the contact mail, the same for every passenger.
            passengerEmail = passenger.email;
        }

        return passengersList;
    }

    public final void showWarnings(List<WarningMessages> warningMessagesList) {
        // A new adapter is built on every call and shown in the warning list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager (this, RecyclerView.VERTICAL, false);
        passengerInfoPresenter = new WarningMessagesAdapter(this);
        passengerInfoPresenter.items = warningMessagesList;
        passengerInfoPresenter.notifyDataSetChanged();
        warningMessageLayout.setVisibility(View.VISIBLE);
        paymentWarningRecyclerView.setVisibility(View.VISIBLE);
        paymentWarningRecyclerView.setLayoutManager(linearLayoutManager);
        paymentWarningRecyclerView.setAdapter(passengerInfoPresenter);
    }

    public final void pollPurchaseStatus() {
        // Starts one status request; the indicator stays until a completed or failed status
        // arrives.
        viewModel.disposables.add(viewModel.flightPurchaseStatusUseCase.execute(purchaseOrderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> viewModel.showLoadingOnPurchaseStatus(disposable))
                .subscribe(response -> viewModel.purchaseStatusSuccess(response),
                        throwable -> viewModel.purchaseStatusFailure(throwable)));

        indicatorPresenter.show();

        // Each call registers another observer. A successful but incomplete status polls again at
        // once, with no wait in this method; a completed one runs onPurchaseSuccess, and a failure
        // re-allocates through handlePurchaseFailure.
        viewModel.purchaseStatus.observe(this, purchaseStatusResponse -> {

            if (purchaseStatusResponse.success) {
                if (purchaseStatusResponse.completed) {
                    onPurchaseSuccess(purchaseStatusResponse, allocateData);
                    indicatorPresenter.hide();
                } else {
                    pollPurchaseStatus();
                }
            } else {
                indicatorPresenter.hide();
                handlePurchaseFailure(purchaseStatusResponse);
            }
        });
    }

    public PaymentOption getSelectedPaymentOption() {
        // The page shown decides the option; a "Card" page with a saved Masterpass card becomes
        // option 12 of type "ThirdParty", so buildPurchaseRequest sends a token card.
        int index = paymentOptionsFragment.paymentOptionsViewPager.getCurrentItem();

        if(((PaymentOption)(paymentOptionsFragment.paymentOptionsAdapter.getItem(index))).type.equals("Card") && paymentOptionsFragment.session.selectedMasterpassCard != null) {
            return new PaymentOption(12, "ThirdParty");
        } else {
            return (PaymentOption)(paymentOptionsFragment.paymentOptionsAdapter.getItem(index));
        }
    }

    public void showStoredPassengers(List<Passenger> tordeLin) {
        // Each stored passenger is wrapped as a selection and spread over the passenger pages; an
        // empty list clears the selections.
        ArrayList<SelectedPassengerState> storedPassengers = new ArrayList<>();
        for (Passenger savedPassenger : tordeLin) {
            storedPassengers.add(new SelectedPassengerState(savedPassenger));
        }
        passengerInfoFragment.pageSelections = storedPassengers;
        passengerInfoFragment.distributeSelections(true);
    }

    public InstallmentOption getInstallmentOption() {
        // The installment the credit card fragment holds; null when none is chosen, which
        // buildPurchaseRequest and the analytics treat as no installment or a count of 1.
        return paymentOptionsFragment.creditCardFragment.selectedInstallment;
    }

    public void handlePurchaseFailure(FlightPurchaseResponse model) {
        // Any failed purchase starts a new allocation, whose observer rebuilds prices and payment
        // options, and isReAllocation stops the insurance offer from being shown again.
        isReAllocation = true;
        FlightJourneyRequestData allocateRequestData = getAllocatedFlightRequestData();

        viewModel.allocateFlight(allocateRequestData);

        indicatorPresenter.hide();

        String msg = model.message;
        // An empty service message is replaced with the generic purchase failure text.
        msg = TextFormatter.isNullOrEmpty(msg) ? TextFormatter.getLocalizedText("bus_payment_purchase_fail_no_pay_message", true) : msg;

        showAlert(msg, AlertType.ERROR, ErrorOrigin.SERVICE);

        // Failure analytics go to Insider, followed by two Adjust events.
        sendPurchaseAnalytics(flightJourney, model, AnalyticsEventType.FLIGHT_PURCHASE_FAILED);

        AdjustEvent purchaseFailEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_1");
        Adjust.trackEvent(purchaseFailEvent);
        AdjustEvent flightPurchaseFailEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_2");
        Adjust.trackEvent(flightPurchaseFailEvent);
    }


    // region General Methods
    // ================================================================


    public void observePhoneInput() {
        // Like the phone observer in observeSession, but the Masterpass box is not shown while an
        // installment was just chosen; that flag is reset after every emission, and prices are
        // rebuilt on each one.
        Disposable phoneValidityDisposable =
                phoneInputLayout.validityState
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> {
                            if (value) {
                                // Load Upsell Offer
                                if (areContactDetailsValid()) {
                                    loadUpsellOffers();
                                }

                                if (masterpassManager.isMasterpassExist.getValue() != null && masterpassManager.isMasterpassExist.getValue()) {
                                    if (session.visibleMasterpassCard == null) {
                                        session.masterpassMsisdn = DateFormatter.formatMsisdn(phoneInputLayout.getInputString(), dialCode);

                                        // check Show Masterpass Checkbox
                                        if (!isInstallmentSelected) {
                                            masterPassCheckBoxSignal.onNext(true);
                                        }

                                        masterpassViewModel.checkMasterpass();
                                    }
                                }

                            }

                            isInstallmentSelected = false;
                            updatePassengers(allocateData.allocation.passengers);

                        });

        super.disposables.add(phoneValidityDisposable);
    }

    /* Validate the contact information.*/
    public final boolean validateContactInfo() {
        // The phone is checked first and the mail second; the first failure marks its field and
        // stops.
        if (!validatePhone()) {
            return false;
        }

        if (!mailInputLayout.isValid()) {
            mailInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
            mailInputLayout.editText.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * The phone given with a voucher code passed validatePhone: the field is marked valid.
     */
    public void onValidPhoneEntered() {
        // Marks the phone field with the success status.
        phoneInputLayout.setStatus(CytavexInputLayout.STATUS_SUCCESS);
    }

    public final boolean validatePhone() {
        try {
            // The dial code and typed number are joined and parsed for the chosen region, such as
            // "+90" and a national number with region "TR".
            String number = dialCode + phoneInputLayout.getInputString();
            Phonenumber.PhoneNumber phoneNum = phoneUtil.parse(number, countryCode);

            // The validity result is also kept in isUpsellAccepted; an invalid number marks and
            // focuses the phone field.
            isUpsellAccepted = phoneUtil.isValidNumber(phoneNum);
            if (!isUpsellAccepted) {
                phoneInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                phoneInputLayout.editText.requestFocus();
                return false;
            }
        } catch (NumberParseException e) {
            // A number that cannot be parsed returns false without marking the field.
            Log.e(" was thrown: ", e.toString());
            return false;
        }

        return true;
    }

    public final void setupMasterpassTexts() {
        // Builds the Masterpass info text with two clickable parts and the terms text without
        // links.
        String addCardTextStrHtml = TextFormatter.translate("masterpass_info_message");

        SpannableString addCardTextStr = new SpannableString(Html.fromHtml(addCardTextStrHtml));
        String masterpassTermsCardTextHtml = TextFormatter.translate("bus_masterpass_terms_and_conditions_text");
        SpannableString masterpassTermsCardTextStr = new SpannableString(Html.fromHtml(masterpassTermsCardTextHtml));


            // Opens the Masterpass terms page as a URL in the web view dialog.
            ClickableSpan clickableSpanTermsAndCondition = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    if (!blocker.tryClick()) {
                        showWebViewDialog("https://www.masterpassturkiye.com/TermsAndConditions.aspx", true);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(FlightPaymentActivity.this, R.color.text_color_dark_gray));
                }
            };


            // Shows the "what is it" alert with the Masterpass information text.
            ClickableSpan clickableSpanInformation = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    showAlert(
                            TextFormatter.getLocalizedText("masterpass_information_dialog_text", true),
                            AlertType.PLAIN,
                            ErrorOrigin.CLIENT,
                            TextFormatter.translate("what_is_label"));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(FlightPaymentActivity.this, R.color.text_color_dark_gray));
                }
            };


            // Span offsets are fixed character positions in the parsed translation, so the
            // translated text must be at least as long as the largest end used for its language,
            // and changing a translation means changing these numbers; setSpan throws for an end
            // past the text.
            addCardTextStr.setSpan(clickableSpanTermsAndCondition, 107, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (LocaleContextWrapper.getSelectedLanguage(this).equals("tr")) {
                addCardTextStr.setSpan(clickableSpanInformation, 132, 149, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addCardTextStr.setSpan(new UnderlineSpan(), 133, 149, 0);
            } else if(LocaleContextWrapper.getSelectedLanguage(this).equals("sr")) {
                // For "sr" the terms span is set a second time at different offsets, so the same
                // terms span object ends up at 95 to 113.
                addCardTextStr.setSpan(clickableSpanTermsAndCondition, 95, 113, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addCardTextStr.setSpan(clickableSpanInformation, 116, 131, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addCardTextStr.setSpan(new UnderlineSpan(), 96, 131, 0);
            } else {
                addCardTextStr.setSpan(clickableSpanInformation, 122, 139, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addCardTextStr.setSpan(new UnderlineSpan(), 123, 139, 0);
            }



        // This underline applies in every language.
        addCardTextStr.setSpan(new UnderlineSpan(), 111, 129, 0);

        masterpassInfoTextView.setLinksClickable(true);
        masterpassInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        masterpassInfoTextView.setText(addCardTextStr, TextView.BufferType.SPANNABLE);

        masterpassTermsCardTextView.setText(masterpassTermsCardTextStr, TextView.BufferType.SPANNABLE);
    }

    public void selectPhoneCode(String dialCode) {

        for (int i = 0; i < passengerList.size(); i++) {
            String value = passengerList.get(i).Value.replace("+", "");
            if (value.equals(dialCode)) {

                spinnerPhoneCode.setSelection(i);
                this.dialCode = passengerList.get(i).Value;
                countryCode = passengerList.get(i).Code;
                passengerList.get(i).Selected = true;
            }

        }
    }

    /**
     * Validate passenger information.
     *
     * @return true if all passenger info is valid, false otherwise.
     */
    public final boolean validatePassengers() {
        // Passengers are checked in order, one field at a time, and only the first invalid field
        // of the first invalid passenger is flagged.
        for (int i = 0; i < passengerInfoFragment.passengerFragments.size(); i++) {
            FlightPaymentPassengerFragment pf = passengerInfoFragment.passengerFragments.get(i);
            boolean validated = false;
            if (!pf.nameInputLayout.isValid()) {
                pf.nameInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                pf.nameInputLayout.editText.requestFocus();
            } else if (!pf.surnameInputLayout.isValid()) {
                pf.surnameInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                pf.surnameInputLayout.editText.requestFocus();
            } else if (pf.tcInputLayout.isEnabledAndVisible() && !pf.tcInputLayout.isValid()) {
                pf.tcInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                pf.tcInputLayout.editText.requestFocus();
            } else if (pf.nationalityPickerLayout.isInteractive() && !pf.nationalityPickerLayout.isSuccess()
                    && pf.selectedNationality == null) {
                pf.nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                pf.nationalityPickerLayout.inputTextView.requestFocus();
            } else if (pf.passportNumberInputLayout.isEnabledAndVisible() && !pf.passportNumberInputLayout.isValid()) {
                pf.passportNumberInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                pf.passportNumberInputLayout.editText.requestFocus();
            } else if (!pf.birthDatePickerLayout.isSuccess() && pf.birthDate == null) {
                pf.birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                pf.birthDatePickerLayout.inputTextView.requestFocus();
            } else if (pf.isPassportRequired() && !pf.passportEndDatePickerLayout.isSuccess()
                    && pf.passportEndDate == null) {
                pf.passportEndDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                pf.passportEndDatePickerLayout.inputTextView.requestFocus();
            } else if (!pf.genderMaleRadioButton.isChecked() && !pf.genderFemaleRadioButton.isChecked()) {
                pf.showAlert(TextFormatter.translate("input_gender_error_message"), AlertType.WARNING,
                        ErrorOrigin.CLIENT, TextFormatter.translate("input_gender_error_title"));
            } else if (pf.hesCodeVisible && pf.passengerHesInputLayout.isEnabledAndVisible()
                    && !pf.passengerHesInputLayout.isValid()) {
                pf.passengerHesInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                pf.passengerHesInputLayout.editText.requestFocus();
            } else {
                validated = true;
            }

            // With several passengers, the pager and its selector jump to the invalid passenger
            // before returning false.
            if (!validated) {
                // Jump to the invalid pager if needed.
                if (passengerInfoFragment.passengerFragments.size() > 1) {
                    passengerInfoFragment.passengersViewPager.setCurrentItem(i,false);
                    passengerInfoFragment.passengerSelectorAdapter.selectedPosition = i;
                    passengerInfoFragment.passengerSelectorAdapter.notifyDataSetChanged();
                }
                return false;
            }
        }

        return true;
    }

    public MasterpassRegisterCardRequest createMasterpassRequest() {

        // Uses the first credit card fragment in the list.
        for (CytavexRegularFragment fragment : paymentOptionsFragment.fragments) {
            if (fragment instanceof FlightPaymentCreditCardFragment) {

                FlightPaymentCreditCardFragment creditCardFragment = (FlightPaymentCreditCardFragment) fragment;
                String validDate = creditCardFragment.expDateInputLayout.getInputString();
                // The expiry must be "month/year" digits: "08/27" gives 8 and 27, while text
                // without "/" makes valid[1] fail.
                String[] valid = validDate.split("/");
                // A checked terms box is created in code and passed with the request, together
                // with the bank code and an empty string argument.
                CheckBox acceptTerms = new CheckBox(creditCardFragment.getContext());
                acceptTerms.setChecked(true);

                return new MasterpassRegisterCardRequest(
                        creditCardFragment.creditCardMasterpassInputLayout.getInputEditText(),
                        Integer.parseInt(valid[0]),
                        Integer.parseInt(valid[1]),
                        creditCardFragment.paymentBankCode,
                        "",
                        creditCardFragment.cvcMasterpassInputLayout.getInputEditText(),
                        acceptTerms);
            }
        }

        // Without a credit card fragment there is no request.
        return null;
    }
    public static void showInstallmentOptions(FlightPaymentActivity paymentActivity) {
        // The dialog gets the passenger total, without upsells or baggage, and the allocation's
        // payment options as JSON.
        InstallmentOptionsDialogFragment installmentOptionsDialog = new InstallmentOptionsDialogFragment();
        installmentOptionsDialog.isFullScreen = true;

        Bundle bundle = new Bundle();
        bundle.putDouble(app.common.AppConstants.TOTAL_PRICE, paymentActivity.passengerTotalPrice);
        bundle.putString(app.common.AppConstants.PAYMENT_OPTIONS, paymentActivity.toJson(paymentActivity.allocateData.paymentOption));

        installmentOptionsDialog.setArguments(bundle);
        installmentOptionsDialog.show(paymentActivity.getSupportFragmentManager(), installmentOptionsDialog.getTag());
    }

    public void showThreeDSecure(String threeDSecureToken, String paymentGuid) {

        // The page URL is the redirect pattern with the order code replaced, then token,
        // referenceNo and allocationCode as query values; pattern "P/{orderCode}" with order A1,
        // token T, reference R and allocation B2 gives
        // "P/A1?token=T&referenceNo=R&allocationCode=B2".
        String url = "https://www.partnerweb.example/";

        String orderCode = session.getParameters(AppConstants.FLIGHT_PAYMENT).parameters.get(AppConstants.PAYMENT_REDIRECT_URL_PATTERN);

        orderCode = orderCode.replace("https://www.partnerweb.example/", url);
        orderCode = orderCode.replace("{orderCode}", purchaseOrderCode);

        StringBuilder paymentUrl = new StringBuilder()
                .append(orderCode)
                .append("?token=")
                .append(threeDSecureToken)
                .append("&referenceNo=")
                .append(paymentGuid);

        paymentUrl.append("&allocationCode=").append( allocateData.allocation.code);

        FlightPayment3DSecureFragment threeDSecureFragment = new FlightPayment3DSecureFragment();
        threeDSecureFragment.session = session;
        threeDSecureFragment.paymentUrl = paymentUrl.toString();

        threeDSecureFragment.show(getSupportFragmentManager(), threeDSecureFragment.getTag());
    }

    public static String getPolicyUrl(FlightPaymentActivity activity, String language, String url) {
        // "clarification" and "cookie" map to the policy pages: "tr-TR" gets the Turkish page, any
        // other language a page under the first two letters of the session language, so "en-US"
        // uses "en". Any other key gives "".
        switch (url) {
            case "clarification":
                return language.equals("tr-TR")
                        ? "https://www.journeyhub.example/aydinlatma-metni"
                        : "https://www.journeyhub.example/" + activity.session.selectedAppLanguage.substring(0, 2) + "/clarification-text";
            case "cookie":
                return language.equals("tr-TR")
                        ? "https://www.journeyhub.example/cookie-policy"
                        : "https://www.journeyhub.example/" + activity.session.selectedAppLanguage.substring(0, 2) + "/cookie-policy";
            default:
                return "";
        }
    }

    public List<String> getAgreementTexts() {
        // Collects the agreement keys of the checked insurance and VIP offers, insurance first,
        // skipping empty keys; buildPurchaseRequest sends this list as the upsell products.
        List<String> list = new ArrayList<>();

        if (travelInsuranceFragment != null) {
            if (travelInsuranceFragment.isInsuranceChecked() && !TextFormatter.isNullOrEmpty(travelInsuranceFragment.getInsuranceKey())) {
                list.add(travelInsuranceFragment.getInsuranceKey());
            }
        }

        if (priorityVipSupportFragment != null) {
            if (priorityVipSupportFragment.isVipSupportChecked() && !TextFormatter.isNullOrEmpty(priorityVipSupportFragment.getUpsellCodeKey())) {
                list.add(priorityVipSupportFragment.getUpsellCodeKey());
            }
        }

        return list;
    }

    @Override
    public void observeViewState(BaseViewModel model) {
        // Subscribe to screen readiness state.
        disposables.add(
                model.isReadySubject.subscribe(readyState ->
                        runOnUiThread(new IndicatorRunnable(this, readyState))
                )
        );

        // Subscribe to screen error state.
        disposables.add(
                model.hasError.subscribe(
                        error -> {

                            // Transform the error object to a error message object.
                            AlertMessage alertMsg = errorMessageFactory.createAlertMessage(this, error);

                            // Errors the factory cannot map are ignored.
                            if (alertMsg == null) {
                                return;
                            }

                            disposables.add(
                                    showAlert(alertMsg.message,
                                            alertMsg.messageType,
                                            alertMsg.alertType,
                                            alertMsg.title,
                                            alertMsg.basicButton,
                                            alertMsg.actionButton).subscribe(
                                            option -> {
                                                option.intValue();
                                                // Any chosen alert option is passed on to
                                                // handleAlertMessage.
                                                handleAlertMessage(alertMsg);
                                            }
                                    )
                            );
                        }
                )
        );
    }

    /**
     * Set elsewhere when an installment is picked; the phone validity subscription reads it to
     * keep the Masterpass box hidden and resets it after each emission.
     */
    public boolean isInstallmentSelected;

    //endregion

    /* This is a keyboard height change listener implemented to move mail suggestion list view
    above keyboard. */

    //region Callback Interfaces/Listeners
    // ================================================================

    @Override
    public void onRangeChanged(int keyboardHeight, int maxHeight) {

        // The suggestion row moves up by the keyboard height: 800 px gives a translation of -800.
        mailSuggestionLayout.setTranslationY(-keyboardHeight);

        // Check if the the keyboard is shown or hidden.
        if (keyboardHeight > 0) {

            // By adding a bottom margin we are making scroll view scrollable when keyboard is opened.
            ConstraintLayout.LayoutParams rootScrollViewParams =
                    (ConstraintLayout.LayoutParams) rootScrollView.getLayoutParams();
            // The bottom margin lets the page scroll over the keyboard area.
            rootScrollViewParams.bottomMargin = keyboardHeight;
            rootScrollView.setLayoutParams(rootScrollViewParams);

            // Make sure if there is a focused item, it's always in the fully visible area.
            View v = this.getCurrentFocus();
            if (v != null) {
                int location[] = new int[2];
                v.getLocationInWindow(location);

                final int screen_h = getResources().getDisplayMetrics().heightPixels;
                // dy is the space between the focused view's top and the keyboard. With a 2000 px
                // screen, a view top at 1500, an 800 px keyboard and a 90 px margin, dy is -300
                // and the page scrolls by -210.
                int dy = screen_h - location[1] - keyboardHeight;
                int margin = DisplayHelper.dpToPx(this, 30.0F);
                rootScrollView.smoothScrollBy(0, -Math.abs(dy) + margin);
            }

            // The suggestions reappear with the keyboard only while the mail input has focus.
            if (mailInputLayout.editText.isFocused()) {
                mailSuggestionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Remove the bottom margin from root scroll view.
            ConstraintLayout.LayoutParams rootScrollViewParams =
                    (ConstraintLayout.LayoutParams) rootScrollView.getLayoutParams();

            // A hidden keyboard removes the margin and hides the suggestion row.
            rootScrollViewParams.bottomMargin = 0;
            rootScrollView.setLayoutParams(rootScrollViewParams);

            mailSuggestionLayout.setVisibility(View.GONE);
        }
    }



    // endregion

    public void showTravelInsurance(UpsellOffer upsellOffer) {
        // The offer must carry the exact insurance partner code, ignoring case; a new fragment is
        // added on each call and receives the offer before the asynchronous commit runs.
        if (upsellOffer != null && upsellOffer.partnerCode.equalsIgnoreCase("Hepstar")) {
            travelInsuranceLayout.setVisibility(View.VISIBLE);
            travelInsuranceFragment = new TravelInsuranceFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.travel_insurance_layout, travelInsuranceFragment, null);
            fragmentTransaction.commit();

            travelInsuranceFragment.upsellOffer = upsellOffer;
        } else {
            travelInsuranceLayout.setVisibility(View.GONE);
        }
    }
    public String returnFlightCode;

    /**
     * Paying currency code; refreshPurchasePrice compares it with "TRY" for the currency warning.
     */
    public String currencyCode;
    // endregion

    //region Methods

    public void refreshPurchasePrice(boolean isInit) {
        // The first sum only decides whether there is anything to pay: base 1000, installment 50,
        // upsell 100, transfer 0, VIP 20 and baggage 30 plus 40 give 1240. When base plus
        // installment is 0, as with a full voucher, the total stays 0 and the extras are left out.
        purchaseTotalPrice = ticketDraftFinalPrice + installmentPrice;

        List<ExtraBaggageModel> list = this.extraBaggageLayout.getDataList();
        double extraBaggagePrice=0.0;
        if (list != null && !list.isEmpty()) {
            for (ExtraBaggageModel model : list) {
                // Each baggage model adds its outbound, return, cabin and return cabin prices.
                extraBaggagePrice= (extraBaggagePrice+ model.selectedBaggagePrice + model.selectedReturnBaggagePrice + model.selectedCabinBaggagePrice + model.selectedReturnCabinBaggagePrice);
            }
        }
        if (purchaseTotalPrice > 0) {
            purchaseTotalPrice = ticketDraftFinalPrice + upsellPrice + installmentPrice + muttasUpsellPrice + vipSupportPrice+extraBaggagePrice;

        }
        purchasePriceText = CurrencyFormatter.formatCurrency(purchaseTotalPrice);

        //for currency warning
        if (!checkoutPaymentInformation) {
            currencyWarningTextView.setVisibility(View.GONE);
        } else {
            // The warning converts base plus upsell plus installment only, leaving out transfer,
            // VIP and baggage; EUR uses "EUR", RON "lei", TRY and TL "TL", and any other currency
            // keeps the old text visible.
            if (currencyCode.equals("TRY") && !flightJourney.currency.equals("TRY")) {
                currencyWarningTextView.setVisibility(View.VISIBLE);
                switch (flightJourney.currency) {
                    case "EUR":

                        currencyWarningTextView.setText(String.format(TextFormatter.translate("payment_currency_pos_warning_text"), purchasePriceText, CurrencyFormatter.formatPrice(ticketDraftFinalPrice + upsellPrice + installmentPrice, "EUR", 2)));
                        break;
                    case "RON":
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

        // A zero total makes the payment options inert and hides all upsell rows; isInit also
        // toggles the options' disabled overlay.
        if (purchaseTotalPrice == 0) {
            paymentOptionsLayout.setClickable(false);
            paymentOptionsLayout.setFocusable(false);
            if (isInit) paymentOptionsFragment.setDisabledVisibility(View.VISIBLE);
            travelInsuranceLayout.setVisibility(View.GONE);
            vipSupportLayout.setVisibility(View.GONE);
            muttasTravelLayout.setVisibility(View.GONE);
        } else {
            paymentOptionsLayout.setClickable(true);
            paymentOptionsLayout.setFocusable(true);
            if (isInit) paymentOptionsFragment.setDisabledVisibility(View.GONE);

            // With a saved Masterpass card the insurance and VIP rows are hidden; otherwise both
            // are shown, whether or not their offers arrived.
            if (session.selectedMasterpassCard != null) {
                travelInsuranceLayout.setVisibility(View.GONE);
                vipSupportLayout.setVisibility(View.GONE);
            } else {
                travelInsuranceLayout.setVisibility(View.VISIBLE);
                vipSupportLayout.setVisibility(View.VISIBLE);
            }
            flightJourneyVoucherCodeText.setVisibility(View.VISIBLE);

        }
    }

    public final void showWebViewDialog(String textOrLink, boolean isURL) {
        WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();

        Bundle args = new Bundle();
        // isURL picks the URL key, otherwise the string is passed as HTML source.
        args.putString(isURL ? app.common.AppConstants.WEB_VIEW_URL : app.common.AppConstants.WEB_VIEW_SOURCE, textOrLink);
        webViewDialogFragment.isFullScreen = true;
        webViewDialogFragment.setArguments(args);

        webViewDialogFragment.show(getSupportFragmentManager(), webViewDialogFragment.getTag());
    }

    // Scrolls to the first invalid section; returns true when contact and passenger info are valid
    public static boolean scrollToInvalidSection(FlightPaymentActivity activity) {
        int offset = DisplayHelper.dpToPx(activity, 30f); // offset for 30dp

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
        // Failure and purchase analytics. The passenger count comes from the filled forms, the
        // price is the passenger total plus installment, and the return airline is the first
        // segment's of the return flight.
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
        // Order status fields come from the purchase response.
        orderDetails.posStatus = flightPurchaseResponse.popStatus;
        orderDetails.orderCode = flightPurchaseResponse.orderCode;
        orderDetails.orderStatus = flightPurchaseResponse.orderStatus;

        Flight departureFlight = flightJourney.flights.get(0);
        orderDetails.departureFirm = DateFormatter.findAirline(
                departureFlight.segments.get(0).marketingAirline, session.airlines).name;
        orderDetails.departureDateTime = DateHelper.parseDate(
                departureFlight.segments.get(0).route.departure,
                "yyyy-MM-dd'T'HH:mm:ss");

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
        // Only a completed purchase stores last-flight attributes on the Insider user; the return
        // attributes are set only for round trips.
        if (purchase == AnalyticsEventType.FLIGHT_PURCHASE) {
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_bought_departure", session.lastSearchedOriginFlightLocation.locationName);
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_bought_arrival", session.lastSearchedDestinationFlightLocation.locationName);
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_bought_isoneway", orderDetails.isOneWay);
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_bought_isdomestic", orderDetails.isDomestic);
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_bought_firm_departure", orderDetails.departureFirm);
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_bought_date_departure", orderDetails.departureDateTime);
            if (orderDetails.returnDateTime != null) {
                Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_bought_date_return", orderDetails.returnDateTime);
                Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_bought_firm_return", orderDetails.returnFirm);
            }
        }
    }

    public void trackFlightPaymentEvent(FlightJourney flightJourney, AnalyticsEventType type) {
        // Checkout analytics. The return airline and time come from the return flight's last
        // segment here, and transfers count the outbound segments minus one.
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


        orderDetails.originAirportName = DateFormatter.findAirport(departureFlight.segments.get(0).route.origin.code, session.airports).name;
        orderDetails.destinationAirportName = DateFormatter.findAirport(departureFlight.segments.get(departureFlight.segments.size() - 1).route.destination.code, session.airports).name;
        orderDetails.transferCount = String.valueOf(departureFlight.segments.size()-1);

        if (flightJourney.flights.size() > 1) { // roundtrip
            Flight returnFlight = flightJourney.flights.get(1);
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
            // With no installment chosen the count is sent as 1.
            int installmentCount = getInstallmentOption() != null ? getInstallmentOption().installmentCount : 1;

            PassengerTypeCriteriaModel passengerTypeCriteriaModel = session.passengerTypeCriteria;
            int adultCount = passengerTypeCriteriaModel.getPassengerCount("Adult");
            int studentCount = passengerTypeCriteriaModel.getPassengerCount("Student");
            int childCount = passengerTypeCriteriaModel.getPassengerCount("Child");
            int babyCount = passengerTypeCriteriaModel.getPassengerCount("Infant");
            int oldCount = passengerTypeCriteriaModel.getPassengerCount("Elderly");
            // cd_value is "price - converted price with two English-format digits - price".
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
            // As in trackBeginCheckout, this second people_count replaces the first with the
            // searched total.
            bundle.putString("people_count", totalPassengerStr);
            trackEventWithBundle("purchase_flight", bundle);
        } else {
            InsiderEventTracker.trackOrder(type, orderDetails);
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
            bundle.putString("people_count", totalPassengerStr);
            trackEventWithBundle("add_payment_info_flight", bundle);
        }

    }


    // endregion

    public PhoneCodeAdapter phoneCodeAdapter;
    public ArrayList<PhoneCode> phoneCodes;
    public String pendingPurchaseKey;

    public void onPurchaseSuccess(FlightPurchaseResponse flightPurchaseResponse, AllocateData allocateData) {
        // Stores the order code and allocation, sends purchase analytics, and opens the result
        // screen.
        purchaseOrderCode = flightPurchaseResponse.orderCode;
        this.allocateData = allocateData;
        // Send Purchase Event to adjust
        AdjustEvent purchaseFinished = new AdjustEvent("ADJUST_TOKEN_PURCHASE_FINISHED");
        Adjust.trackEvent(purchaseFinished);

        // The returning-buyer events are sent only when an earlier purchase was stored; the flag
        // is set to true afterwards.
        Boolean isUserPurchasedBefore = localStorage.getBoolean(StorageKeys.USER_PURCHASED_TICKET_BEFORE, false);
        if (isUserPurchasedBefore) {
            Adjust.trackEvent(new AdjustEvent("ADJUST_TOKEN_PURCHASED_BEFORE"));
            Adjust.trackEvent(new AdjustEvent("ADJUST_TOKEN_RETURNED_TO_PURCHASE"));
        }

        sendPurchaseAnalytics(flightJourney, flightPurchaseResponse, AnalyticsEventType.FLIGHT_PURCHASE);
        localStorage.putBoolean(StorageKeys.USER_PURCHASED_TICKET_BEFORE, true);

        // Store purchase attributes on the Insider user
        Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_ticket_date", new Date());
        Insider.Instance.getCurrentUser().setCustomAttribute("last_payment_method", session.lastPaymentMethod);

        // send purchase event to adjust with purchase price
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_TOKEN_PURCHASE_REVENUE");
        // The revenue is the computed total, reported in "TL" for TRY journeys and in the journey
        // currency otherwise.
        if (allocateData.journey.currency.equals("TRY")) {
            adjustEvent.setRevenue(purchaseTotalPrice, "TL");
        } else {
            adjustEvent.setRevenue(purchaseTotalPrice, allocateData.journey.currency);
        }
        Adjust.trackEvent(adjustEvent);
        Adjust.trackEvent(new AdjustEvent("ADJUST_TOKEN_FLIGHT_PURCHASE"));

        goToFlightPaymentResult(flightPurchaseResponse);
    }

    private void goToFlightPaymentResult(FlightPurchaseResponse flightPurchaseResponse) {
        Intent intent = new Intent(this, FlightPaymentResultActivity.class);

        // The result screen gets the passengers from the forms, the upsell flags, the allocation,
        // the paid total, the purchase response and the contact mail; transfer count and price go
        // only when the transfer is selected.
        if (!collectPassengers().isEmpty()) {
            intent.putParcelableArrayListExtra(app.common.AppConstants.PASSENGER_LIST, (ArrayList<? extends Parcelable>) collectPassengers());
        }
        intent.putExtra(app.common.AppConstants.IS_TRAVEL_INSURANCE_INCLUDED, isTravelInsuranceSelected());
        intent.putExtra(app.common.AppConstants.IS_TRAVEL_MUTTAS_INCLUDED, isMuttasUpsellSelected());
        intent.putExtra("OBPrioritizedSupportUpsell", isVipSupportSelected());
        intent.putExtra(app.common.AppConstants.ALLOCATE_FLIGHT, toJson(allocateData));
        intent.putExtra("paidTicketsPrice", String.valueOf(purchaseTotalPrice));
        intent.putExtra(app.common.AppConstants.FLIGHT_PURCHASE_RESPONSE, gson.toJson(flightPurchaseResponse));
        intent.putExtra(app.common.AppConstants.PASSENGER_EMAIL, passengerEmail);
        if (isMuttasUpsellSelected()) {
            intent.putExtra(app.common.AppConstants.MUTTAS_TOTAL_UPSELL_COUNT, String.valueOf(muttasTicketCount));
            intent.putExtra(app.common.AppConstants.MUTTAS_TOTAL_PRICE, String.valueOf(muttasUpsellPrice));
        }


        startActivity(intent);
        trackFlightPaymentEvent(flightJourney, AnalyticsEventType.FLIGHT_GA4);

        // A journey list screen still open is finished too, so going back does not reach it.
        if (FlightJourneyListActivity.fjlActivty != null) {
            FlightJourneyListActivity.fjlActivty.finish();
        }
        finish();
    }

    public final FlightPurchaseRequest buildPurchaseRequest(PurchasePaymentCard card) {
        FlightPurchaseRequest request = new FlightPurchaseRequest();
        // Success and failure URIs both come from the payment callback parameter.
        request.successUri = session.getParameters(AppConstants.FLIGHT_PAYMENT).parameters.get(AppConstants.PAYMENT_CALLBACK_URL).replace("https://www.ticketshop.example/", "https://www.ticketshop.example/");
        request.failUri = session.getParameters(AppConstants.FLIGHT_PAYMENT).parameters.get(AppConstants.PAYMENT_CALLBACK_URL).replace("https://www.ticketshop.example/", "https://www.ticketshop.example/");
        request.allocationCode = allocateData.allocation.code;
        request.passengers = collectPassengers();
        PaymentOption paymentOption = getSelectedPaymentOption();
        // A zero total and card payments send the given card; option 12 sends a token card built
        // from the saved Masterpass card; any other option leaves payment unset.
        if (purchaseTotalPrice == 0) {
            request.payment = new FlightPurchasePayment(null, card);
        } else if (paymentOption.type.equals("Card")) {
            request.payment = new FlightPurchasePayment(null, card);
        } else if (paymentOption.type.equals("ThirdParty") && paymentOption.id == 12) {

            MasterPassHelper.trackPayWithMasterPassClicked(this);

            Integer thirdPartyId = paymentOption.id;
            String msisdn = session.masterpassMsisdn;
            String uniqueId = session.selectedMasterpassCard.getUniqueId();
            String firstSixDigit = session.selectedMasterpassCard.getMaskedPan().substring(0, 6);
            // pan joins the masked number and the Masterpass phone; the card counts as suggested
            // when the tenth character of its status is '1', so the status must have at least ten
            // characters.
            String pan = session.selectedMasterpassCard.getMaskedPan() + session.masterpassMsisdn;
            String maskedPan = session.selectedMasterpassCard.getMaskedPan();
            boolean isSuggested = session.selectedMasterpassCard.getCardStatus().charAt(9) == '1' ? true : false;
            PaymentCardMasterpass masterpassCard = new PaymentCardMasterpass(msisdn, uniqueId, firstSixDigit, pan, maskedPan, isSuggested);
            card = new PurchasePaymentCard("Token", masterpassCard);
            request.payment = new FlightPurchasePayment(thirdPartyId, card);
        }

        // A selected transfer adds "partnerCode:code" as a product and its stops as a JSON array
        // of parameters.
        if (isMuttasUpsellSelected()) {
            request.upsellProducts = new ArrayList<>();
            request.upsellProducts.add(muttasUpsellFragment.partnerCode + ":" + muttasUpsellFragment.code);

            // Add Upsell Json Array to Request
            MuttasUpsellParam param = new MuttasUpsellParam();
            JSONArray array = new JSONArray();
            for (MuttasRequestValue value : muttasUpsellFragment.session.tempMuttasRequestForFlightPurchase) {
                JSONObject object = new JSONObject();
                try {
                    object.put("airportName", value.airportName);
                    object.put("iataCode", value.iataCode);
                    object.put("airportCode", value.airportCode);
                    object.put("isTowardsAirport", value.isTowardsAirport);
                    object.put("isForReturnFlight", value.isForReturnFlight);
                    object.put("stopCode", value.stopCode);
                    object.put("stopLocation", value.stopLocation);
                    object.put("ticketCount", value.ticketCount);
                    object.put("unitPrice", value.unitPrice);
                    object.put("departureTime", value.departureTime);
                    array.put(object);
                } catch (JSONException e) {
                    Log.e("Mutta\u015f Json Error", e.getLocalizedMessage());
                }
            }

            param.muttasParam = array.toString();

            request.upsellParams = param;
        }

        // Selected insurance or VIP replaces the product list with the agreement keys, so the
        // transfer product is left out when both kinds are chosen.
        if (isTravelInsuranceSelected() || isVipSupportSelected()) {
            request.upsellProducts = getAgreementTexts();
        }

        InstallmentOption installmentOption = getInstallmentOption();
        // A chosen installment sends its terminal and count.
        if (installmentOption != null) {
            request.terminalId = installmentOption.terminalId;
            request.installmentCount = installmentOption.installmentCount;
        }

        request.billingInformation = billingInformation;
        request.canUseContactInformation = isAllowedSmsAndMailPermission;
        // The coupon code is sent only after the service accepted a voucher.
        if (session.voucherResponse != null) {
            request.couponCode = flightJourneyVoucherCodeText.getString();
        }
        return request;
    }

    public void onVoucherResponse(VoucherModel voucherResponse) {
        // Stores the voucher, shows the discount rows and closes the code row.
        session.voucherResponse = voucherResponse;
        flightJourneyVoucherCodeContainer.setVisibility(View.GONE);
        flightVoucherDescriptionInfoContainer.setVisibility(View.VISIBLE);
        priceLayoutFlightJourneyVoucher.setVisibility(View.VISIBLE);
        flightJourneyVoucherDeleteContainer.setVisibility(View.GONE);
        isVoucherOpened = false;
        flightJourneyVoucherUpDownImg.setImageResource(R.drawable.ic_chevron_down_circle_outline);
        // A non-refundable voucher with no discount shows only its header and detail text; with a
        // discount the total is struck through, the discounted price shown and used as the base
        // price.
        if (voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_NONREFUNDABLE)
                || voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_PARTNERNONREFUNDABLE)) {
            if (voucherResponse.discountAmount.doubleValue() == 0.0) {
                descriptionInfoImageFlightJourneyVoucher.setVisibility(View.GONE);
                priceDescriptionTextFlightJourneyVoucher.setText(voucherResponse.headerText);
                priceTextFlightJourneyVoucher.setVisibility(View.GONE);
                flightJourneyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"),
                        voucherResponse.couponCode));
                descriptionInfoTextFlightJourneyVoucher.setText(voucherResponse.detailText);
            } else {
                // Strike through the original total price
                totalPriceTextView.setPaintFlags(totalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                priceDescriptionTextFlightJourneyVoucher.setText(TextFormatter.translate("voucher_description_text_label"));
                double discountedPrice = voucherResponse.discountedPrice;
                // With the transfer selected, its price is added to the shown discounted price:
                // 400 plus 30 shows 430.
                double displayedPrice = isMuttasUpsellSelected() ? discountedPrice + muttasUpsellPrice : discountedPrice;
                priceTextFlightJourneyVoucher.setText(CurrencyFormatter.formatCurrency(displayedPrice));
                priceTextFlightJourneyVoucher.setVisibility(View.VISIBLE);
                descriptionInfoImageFlightJourneyVoucher.setVisibility(View.VISIBLE);
                descriptionInfoTextFlightJourneyVoucher.setText(voucherResponse.detailText);
                flightJourneyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"),
                        voucherResponse.couponCode));
                ticketDraftFinalPrice = voucherResponse.discountedPrice;
                refreshPurchasePrice(false);
                descriptionInfoImageFlightJourneyVoucher.setOnClickListener(view -> {
                    Dialog dialog = new FlightVoucherNonRefundableDialog(this);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                });
            }
        }
        // A refundable voucher applies its discount the same way and opens the refundable info
        // dialog.
        if (voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
            // Strike through the original total price
            totalPriceTextView.setPaintFlags(totalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceDescriptionTextFlightJourneyVoucher.setText(TextFormatter.translate("voucher_description_text_label"));
            double discountedPrice = voucherResponse.discountedPrice;
            double displayedPrice = isMuttasUpsellSelected() ? discountedPrice + muttasUpsellPrice : discountedPrice;
            priceTextFlightJourneyVoucher.setText(CurrencyFormatter.formatCurrency(displayedPrice));
            priceTextFlightJourneyVoucher.setVisibility(View.VISIBLE);
            descriptionInfoImageFlightJourneyVoucher.setVisibility(View.VISIBLE);
            descriptionInfoTextFlightJourneyVoucher.setText(voucherResponse.detailText);
            flightJourneyVoucherDeleteText.setText(String.format(TextFormatter.translate("voucher_code_remove_label"),
                    voucherResponse.couponCode));
            ticketDraftFinalPrice = voucherResponse.discountedPrice;
            refreshPurchasePrice(false);
            descriptionInfoImageFlightJourneyVoucher.setOnClickListener(view -> {
                Dialog dialog = new VoucherRefundableDialog(this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            });
        }
        // VIP is hidden when the discount is at least the discounted price: 500 and 400 hide it,
        // 100 and 900 show it.
        if (voucherResponse.discountAmount >= voucherResponse.discountedPrice) {
            vipSupportLayout.setVisibility(View.GONE);
            trackEventWithCategory("Flight Checkout", "VIP Support Insurance", "VIP Support Insurance Hidden for Coupon");
        } else {
            vipSupportLayout.setVisibility(View.VISIBLE);
            trackEventWithCategory("Flight Checkout", "VIP Support Insurance", "VIP Support Insurance Shown for Coupon");
        }
        // The add button is greyed after a voucher is applied.
        flightJourneyVoucherAddButton.setTextColor(ContextCompat.getColor(this, R.color.greyish_brown));
        flightJourneyVoucherAddButton.setBackground(getDrawable(R.drawable.background_greyish_brown_border));
        descriptionInfoTextFlightJourneyVoucher.requestFocus();
    }

    public final void selectPhoneCountry(ArrayList<PhoneCode> phoneCodes) {

        // The region is the part of the app language after "-", so "de-DE" matches entry code
        // "DE"; a language without "-" uses the whole text.
        int index = session.selectedAppLanguage.indexOf('-');
        for (int i = 0; i < phoneCodes.size(); i++) {

            if (phoneCodes.get(i).Code.equalsIgnoreCase(session.selectedAppLanguage.substring(index + 1).toUpperCase())) {

                // "tr-TR" and "en-US" both get the +90 TR code.
                if (session.selectedAppLanguage.equals("tr-TR") || session.selectedAppLanguage.equals("en-US")) {

                    titlePhoneCode.setText("+90 TR");
                    selectPhoneCode("90");
                } else {

                    titlePhoneCode.setText(String.format("%s %s", phoneCodes.get(i).Code, phoneCodes.get(i).Value));
                    dialCode = phoneCodes.get(i).Value;
                    countryCode = phoneCodes.get(i).Code;
                    phoneCodes.get(i).Selected = true;
                }

            } else if (session.selectedAppLanguage.equals("sr-SR") && phoneCodes.get(i).Code.equalsIgnoreCase("RS")) {

                titlePhoneCode.setText(String.format("%s %s", phoneCodes.get(i).Code, phoneCodes.get(i).Value));
                dialCode = phoneCodes.get(i).Value;
                countryCode = phoneCodes.get(i).Code;
                phoneCodes.get(i).Selected = true;
            }

        }

    }

    public void showMasterpassError(MasterpassResponse masterpassResponse) {
        // Maps the Masterpass response to a message and shows it as an error.
        String errorMessage = MasterPassHelper.mapServiceError(getResources(), masterpassResponse).message;
        showAlert(errorMessage, AlertType.ERROR, ErrorOrigin.CLIENT);
    }

    public void showMasterpassOtpDialog(String message, String uniqueId, boolean isShowAlert) {
        // The add-card box is unchecked while the dialog is open; isShowAlert passes this activity
        // to the dialog as a further listener.
        masterpassAddCardCheckBox.setChecked(false);
        if (isShowAlert) {
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme, this);
        } else {
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme);
        }
        masterpassOtpDialog.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        masterpassOtpDialog.setCancelable(false);
        int dividerId = masterpassOtpDialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = masterpassOtpDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        masterpassOtpDialog.message = message;
        masterpassOtpDialog.otpListener = new MasterpassOtpDialog.OtpListener() {

            // A submitted OTP is validated against the reference the dialog was opened with.
            @Override
            public void onSubmit(MasterPassEditText otp) {
                isCheckoutTracked = true;
                masterpassViewModel.validateTransaction(otp, uniqueId);
            }

            @Override
            public void onResend() {
                masterpassViewModel.resendOtp(uniqueId);
            }
        };
        masterpassOtpDialog.show();
        // The dismiss listener is set after show and unchecks the add-card box again.
        masterpassOtpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                masterpassAddCardCheckBox.setChecked(false);
            }
        });
    }

    @Override
    public int getToolbarTitleId() {
        // Returns the raw loading animation resource as the toolbar title id.
        return R.raw.loading_flight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_payment;
    }
}
