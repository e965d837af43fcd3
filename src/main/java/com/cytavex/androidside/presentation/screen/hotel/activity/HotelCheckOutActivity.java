/*
 * Runs checkout for one selected hotel room. bindPurchaseAndTerms saves a checkout record, and the
 * activity id it returns drives loadCheckOutOffer. loadCheckOutOffer fetches the current offer,
 * then begins a transaction whose response fills dates, notes, travellers, the passenger form and
 * the payment options. Nearly all input comes from the shared session. Results arrive through
 * LiveData observers and RxJava subjects, so several flows depend on fields set by earlier
 * callbacks, such as activityIdString, beginTransactionResponseX and paymentOptionsFragment.
 * checkout validates the forms and applies room restrictions, then registers a card, requests a
 * bank identifier for installments, or sends buildPurchaseRequest. Purchase and Masterpass
 * responses lead to the result screen, OTP or 3D Secure dialogs, a 3D Secure page, or a failure
 * alert that reloads the offer.
 */
package com.cytavex.androidside.presentation.screen.hotel.activity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.hotel.adapter.HotelFacilityNotesAdapter;
import app.flight.payment.adapter.BillingAddressAdapter;
import app.flight.model.BillingInfoItem;
import app.viewmodel.currency.CurrencyViewModel;
import app.viewmodel.currency.CurrencyViewModelFactory;
import app.masterpass.viewmodel.MasterpassViewModel;
import app.masterpass.viewmodel.MasterpassViewModelFactory;
import butterknife.BindView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionResponse;
import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutResponse;
import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMasterpassInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import java.util.List;

import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import javax.inject.Inject;
import org.reactivestreams.Subscription;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;
import butterknife.OnClick;
import app.helper.CheckOutHelper;
import android.text.style.StyleSpan;
import app.payment.di.constants.PaymentConstants;
import app.util.CurrencyFormatter;
import app.hotel.payment.HotelPaymentViewModel;
import com.cytavex.androidside.presentation.screen.payment.shared.common.FlightVoucherNonRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.HotelPayLaterCouponDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherRefundableDialog;
import java.util.ArrayList;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.config.AppConstants;
import api.response.mappers.HotelResponseMapper;
import app.hotel.salescontract.HotelSalesContractViewModelFactory;
import app.presentation.viewmodel.UserViewModelFactory;
import app.util.DisplayHelper;
import app.util.ScrollHelper;
import app.util.TextFormatter;
import app.payment.adapter.PassengerInfoAdapter;
import hotel.detail.checkout.span.HotelPreInformationSpan;
import hotel.detail.checkout.span.DistanceSalesContractSpan;
import hotel.detail.checkout.span.ClarificationSpan;
import hotel.detail.checkout.span.CookieSpan;
import hotel.detail.checkout.span.TermsOfUseSpan;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.model.CardBankIcaMobileResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.entity.hotel.HotelPassenger;
import com.cytavex.androidside.domain.model.hotel.HotelSaveCheckOutRequestModel;
import com.cytavex.androidside.domain.model.hotel.PassengerType;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPayment3DSecureFragment;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.PaymentOptions;
import app.bus.purchase.PaymentViewModelFactory;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.util.DateHelper;
import app.util.ImageLoadHelper;
import android.annotation.SuppressLint;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.util.MasterPassInfo;
import com.cytavex.androidside.domain.model.hotel.HotelVoucherRequest;
import com.cytavex.androidside.domain.model.hotel.HotelVoucherResponse;
import android.os.CountDownTimer;
import android.text.style.UnderlineSpan;
import androidx.lifecycle.ViewModelProviders;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.PurchaseResult;
import pelriren.masterpass.results.RegisterCardResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;
import pelriren.masterpass.results.ValidateTransactionResult;
import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.model.ActiveCurrencyRequest;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.hotel.HotelSubPayment;
import app.error.AlertMessage;
import app.util.ChatLauncher;
import app.util.DateFormatter;
import app.util.LocaleContextWrapper;
import app.util.MasterPassHelper;
import hotel.detail.checkout.option.PaymentOptionType;
import hotel.detail.checkout.span.HotelCheckOutUrlListener;
import hotel.detail.checkout.span.InstallmentOptionsSpan;
import hotel.detail.checkout.span.MasterpassInformationSpan;
import hotel.detail.checkout.span.MasterpassTermsSpan;
import hotel.detail.checkout.span.PaymentSmsPermissionSpan;
import app.bus.purchase.BusPurchaseViewModel;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import flight.purchase.viewmodel.FlightPurchaseViewModelFactory;
import app.hotel.payment.HotelPaymentViewModelFactory;
import app.hotel.salescontract.HotelSalesContractViewModel;
import app.presentation.viewmodel.UserViewModel;
import bus.payment.masterpass.MasterpassState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentCreditCardFragment;
import payment.selection.SelectedPassengerState;
import android.widget.CheckBox;
import com.cytavex.androidside.domain.entity.hotel.GeoLocation;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.entity.hotel.Traveller;
import com.cytavex.androidside.domain.model.hotel.AccommodationTaxInformation;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionRequest;
import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutRequest;
import com.cytavex.androidside.domain.model.hotel.HotelFacilities;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityRoomParamsRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchRequest;
import app.analytics.AnalyticsEventType;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import java.util.Arrays;
import java.util.Iterator;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.cytavex.androidside.domain.entity.hotel.Nationality;
import com.cytavex.androidside.domain.entity.hotel.PassportInfo;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;
import com.cytavex.androidside.domain.model.MasterpassResponse;
import com.cytavex.androidside.presentation.screen.paymentresult.hotelpaymentresult.HotelPaymentResultActivity;
import app.analytics.InsiderEventTracker;
import android.os.Build;
import pelriren.masterpass.attributes.MasterPassEditText;
import com.cytavex.androidside.domain.model.CardBankIcaMobileRequest;
import com.cytavex.androidside.domain.model.hotel.HotelType;
import com.cytavex.androidside.presentation.screen.hotel.fragment.SearchAvabilityErrorDialog;
import app.clicks.ClickBlocker;
import java.text.DecimalFormat;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.PaymentCardMasterpass;
import com.cytavex.androidside.domain.model.hotel.HotelPayment;
import com.cytavex.androidside.domain.model.hotel.HotelPaymentModel;
import com.cytavex.androidside.domain.model.hotel.HotelPurchaseRequest;
import com.cytavex.androidside.domain.model.hotel.HotelSalesContractRequest;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCheckOutBillingInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.InstallmentOptionsDialogFragment;

import app.analytics.MapCallback;
import java.util.Date;
import java.util.Map;

/**
 * Holds the state of the hotel checkout screen: prices, flags, view models, typed signals,
 * injected factories and ButterKnife-bound views. Every field starts at its Java default (false,
 * 0.0 or null) and keeps it until assigned.
 *
 * Hotel checkout screen. It saves the checkout on the server, checks the passenger forms and the
 * payment form, and handles the purchase result. The result leads to a Masterpass purchase, a 3D
 * Secure page or an error alert.
 *
 * Checkout screen for a single selected hotel room. Most state lives in the shared session, and
 * the callbacks below read and write it, so the order in which they run matters.
 *
 * The hotel checkout screen builds travellers and the card request from its fragments and reports
 * a finished purchase to analytics before opening the result screen.
 */
public class HotelCheckOutActivity extends CytavexActivity {

    // region variables
    public boolean forcePayAtHotelMobile;
    public double passengerTotalPrice;
    /**
     * Amount the purchase is for. populateViews seeds it from the selected room's price. After
     * that, updatePrices sets it to installmentPrice plus purchaseDraftPrice, so any voucher or
     * installment change moves it. A value of 0 together with a voucher and a login lets
     * validatePaymentForm skip the card checks and makes buildPurchaseRequest send a payment of
     * type "none".
     */
    public double purchaseTotalPrice;
    /**
     * Price before any installment surcharge. It holds the room price, or the voucher's discounted
     * price once a voucher response arrives. deleteVoucherCode puts the room price back, and
     * updatePrices adds installmentPrice to it.
     */
    public double purchaseDraftPrice;
    /**
     * Reference price written into totalPriceTextHotelCheckout, the text that a voucher strikes
     * through. It is seeded with the room price. In the pending-installment path it is replaced by
     * the fresh offer price when that differs. It is only displayed when non-zero.
     */
    public double purchaseOldPrice;
    /**
     * Every flag from here down starts false. Each one therefore marks a state that is entered
     * only by a later assignment, for example isCheckOutReady stays false until it is set.
     *
     * Set from outside this file. When true, it is passed to createPurchaseRequest when the
     * pending-installment flow goes straight to purchase.
     */
    public boolean isPayLaterSelected;
    public boolean isMailPermissionGranted;
    /**
     * Set true in addVoucherCode before the voucher request and back to false right after
     * sendHotelVoucherRequest is called, so buildTravellers runs inside that request with the flag
     * true. Both of buildTravellers' phone branches copy the phone when a national number exists,
     * so the flag does not change the result there.
     */
    public boolean isCouponValid;
    /**
     * Set true by checkout once passenger validation passes. It is cleared when a purchase
     * response or a purchase error arrives, and on every payment option selection. The early
     * return for a missing Masterpass amount in bindPurchaseAndTerms leaves it set.
     */
    public boolean isPurchaseInProgress;
    /**
     * Taken from the active currency entry whose code equals baseCurrencyCode; if several entries
     * match, the last one wins. While false, updatePrices always hides the currency warning.
     */
    public boolean isCheckOutReady;
    /**
     * Recomputed before the payment UI is built. It is true only when the first payment option in
     * the begin-transaction response has the pay-later type. In that case a PayLater option with
     * id 6 is appended and the options fragment is told pay later is available.
     */
    public boolean isPriceLoaded;
    /**
     * Marks that the pending-installment re-check in the begin-transaction observer has already
     * run. checkout's early reload only happens while this is false, so the second checkout
     * attempt after a reload goes on to the purchase.
     */
    public boolean isInstallmentSelected;
    /**
     * Mirrors every value sent on hasForeignTravellerSignal. When true and no installment re-check
     * has happened yet, checkout reloads the offer instead of purchasing.
     */
    public boolean hasPendingInstallment;
    /**
     * Latest value from updateInstallmentPriceSignal, added to purchaseDraftPrice in updatePrices;
     * it stays 0.0 until a value arrives.
     */
    public double installmentPrice;
    /**
     * Reset to false in observeSession.
     */
    public boolean isForeignTraveller;
    /**
     * Set true when the user adds a billing address through addBillingAddressTextView.
     */
    public boolean isNewBillingAddressAdded;
    public String purchaseCode;
    /**
     * Order code of the current purchase, taken from purchase responses and failures. It fills the
     * {orderCode} placeholder in the 3D Secure and callback URLs, so those replace calls need it
     * non-null. Offer and begin-transaction requests carry it only when it is non-empty, which
     * lets a retry reuse the same order.
     */
    public String purchaseOrderCode;
    /**
     * Last formatted total written by updatePrices. The currency warning reuses it as its first
     * format argument.
     */
    public String purchasePriceText;
    /**
     * Room price currency, set in observeSession. Analytics compares it with
     * session.currencyReferenceCode and with "TRY" to decide whether to convert amounts.
     */
    public String currency;
    /**
     * Session reference currency code, set in observeSession. It is matched against the active
     * currency list, and updatePrices shows the currency warning only when it is "TRY".
     */
    public String baseCurrencyCode;
    /**
     * HTML-rendered voucher total that the voucher observer writes into the purchase and detail
     * price texts.
     */
    public Spanned formattedPrice;
    /**
     * Id returned by the save-checkout call and null until that call succeeds. The offer,
     * begin-transaction, voucher, purchase and sales contract requests and the 3D Secure URL all
     * carry it, so none of them should run before it is set.
     */
    public String activityIdString;
    /**
     * Last element of the begin-transaction handicaps list; an empty list leaves the previous
     * value. checkout shows a restriction dialog based on it.
     */
    public HotelOffersHandicap handicap;
    public HotelFacilityNotesAdapter hotelFacilityNotesAdapter;
    /**
     * Created in the hotelPaymentOptions observer. validatePaymentForm, updatePrices(true),
     * getSelectedInstallmentOption, buildPurchaseRequest and the success and failure paths
     * dereference it, so they assume that observer has already run.
     */
    public HotelPaymentOptionsFragment paymentOptionsFragment;
    /**
     * Created by addPassengerInfoFragment. Validation, buildTravellers, fillPassengerInfo and the
     * Masterpass phone lookups read it, so they expect the begin-transaction response to have
     * arrived.
     */
    public HotelPaymentPassengerInfoFragment passengerInfoFragment;
    /**
     * When true, the next checkMasterpassStatus value is forwarded to
     * masterpassManager.masterpassCheckResult and the flag is cleared. Otherwise that observer
     * decides the card action itself.
     */
    public boolean isMasterpassCheckPending;
    /**
     * Set true when an OTP code is submitted from showMasterpassOtpDialog.
     */
    public boolean isOtpVerified;
    /**
     * Shared Masterpass state created in observeSession. Its relays carry requests in (link,
     * register, delete, check, fetch cards) and results out (cards, account linked, last card
     * removed) between this activity and the payment fragments.
     */
    public MasterpassState masterpassManager;
    /**
     * Most recent OTP dialog. Validation observers dismiss it when non-null before moving to the
     * next step.
     */
    public MasterpassOtpDialog masterpassOtpDialog;
    /**
     * Most recent 3D Secure dialog from show3DSecureDialog, dismissed when a validation result
     * arrives.
     */
    public Masterpass3DSecureDialog masterpass3DSecureDialog;
    /**
     * Stored begin-transaction response, null until the begin-transaction observer runs. Its
     * beginTransactionCode is read by the voucher, purchase and sales contract requests and by the
     * result intent, and its payment options by showInstallmentOptions.
     */
    public HotelBeginTransanctionResponse beginTransactionResponseX;
    /**
     * Current offer response, kept after the begin-transaction observer is registered; the offer's
     * supplier name is copied into the session room from it.
     */
    public HotelCurrentOfferCheckOutResponse hotelCurrentOfferCheckOutResponsex;
    /**
     * Billing address sent with the purchase. It is null when the "no address" item is selected or
     * no address was loaded, and it follows the adapter selection and the add and edit dialogs.
     */
    public BillingInformation billingInformation;
    /**
     * Items backing billingAdapter. Every flow that builds it puts a "no address" item last. The
     * add and edit handlers index into it with selectedBillingIndex.
     */
    public List<BillingInfoItem> billingAddressItems;
    public BillingAddressAdapter billingAddressAdapter;
    public BusPurchaseViewModel busPaymentViewModel;
    public FlightPurchaseViewModel flightPaymentViewModel;
    /**
     * Main hotel payment view model. Besides its LiveData, several methods here reach its use
     * cases' API service and disposables directly to start save, offer, transaction, voucher and
     * bank requests.
     */
    public HotelPaymentViewModel hotelDetailViewModel;
    public HotelSalesContractViewModel salesContractViewModel;
    public MasterpassViewModel masterpassViewModel;
    public UserViewModel membershipViewModel;
    public CurrencyViewModel currencyViewModel;
    /**
     * Created in observeSession. Each emitted payment option switches the purchase and reservation
     * buttons and pay-later state on the main thread.
     */
    public BehaviorSubject<PaymentOption> paymentOptionSelectionSignal;
    public BehaviorSubject<Double> updateUpsellPriceSignal;
    /**
     * Created in observeSession. Each value becomes installmentPrice and triggers
     * updatePrices(false).
     */
    public BehaviorSubject<Double> updateInstallmentPriceSignal;
    /**
     * Created in observeSession. A true value reloads the checkout data for the logged-in user.
     */
    public BehaviorSubject<Boolean> isLoginSignal;
    /**
     * Created in observeSession. Each value is copied into hasPendingInstallment.
     */
    public BehaviorSubject<Boolean> hasForeignTravellerSignal;
    /**
     * Created in observeSession after populateViews and bindPurchaseAndTerms. A true value may set
     * the Masterpass phone number and show the Masterpass container.
     */
    public BehaviorSubject<Boolean> hasPhoneInputDone;
    /**
     * Created early in observeSession because the phone signal handler and the token error
     * observer emit on it. Each value shows or hides masterpassContainer.
     */
    public BehaviorSubject<Boolean> masterPassCheckBoxSignal;
    // endregion
    // region Injected Variables
    @Inject
    public MasterpassViewModelFactory masterpassViewModelFactory;
    @Inject
    public HotelPaymentViewModelFactory hotelDetailViewModelFactory;
    @Inject
    public FlightPurchaseViewModelFactory flightPaymentViewModelFactory;
    @Inject
    public PaymentViewModelFactory busPaymentViewModelFactory;
    @Inject
    public CurrencyViewModelFactory currencyViewModelFactory;
    @Inject
    public HotelSalesContractViewModelFactory salesContractViewModelFactory;
    @Inject
    public UserViewModelFactory membershipViewModelFactory;
    // endregion
    /*
      * ACCOMMODATION Note SECTION
      * */
    @BindView(R.id.hotel_accommodation_note_container)
    public LinearLayout accommodationNoteContainer;
    @BindView(R.id.hotel_accommodation_note_textView)
    public CytavexTextView accommodationNoteTextView;
    /*
      * MESSAGE COUNTER
      * */
    @BindView(R.id.message_counter)
    public CytavexTextView messageCounter;
    /*
     * CURRENCY INFO
     * */
    @BindView(R.id.currency_warning_textView)
    public CytavexTextView currencyWarningTextView;
    /*
      * HOTEL CURRENT STATE <CHECK IN, CHECK OUT, NIGHT COUNT, DESCRIPTION OF THE HOTEL>
      * */
    @BindView(R.id.check_in_textview)
    public CytavexTextView checkInTextView;
    @BindView(R.id.check_out_textview)
    public CytavexTextView checkOutTextView;
    @BindView(R.id.checkin_date_checkout)
    public CytavexTextView checkInDateHotelCheckout;
    @BindView(R.id.checkin_day_hour_checkout)
    public CytavexTextView checkInDayAndHourHotelCheckout;
    @BindView(R.id.checkout_date_checkout)
    public CytavexTextView checkoutDateHotelChechout;
    @BindView(R.id.checkout_day_hour_checkout)
    public CytavexTextView checkoutDayAndHourHotelCheckout;
    @BindView(R.id.cancel_option_checkout)
    public CytavexTextView cancelOptionHotelCheckout;
    @BindView(R.id.cancellation_option_date_checkout)
    public CytavexTextView cancellationOptionDateHotelCheckout;
    @BindView(R.id.night_count_checkout)
    public CytavexTextView nightCountHotelCheckout;
    @BindView(R.id.room_type_checkout)
    public CytavexTextView roomTypeHotelCheckout;
    @BindView(R.id.hotel_name_checkout)
    public CytavexTextView hotelNameText;
    /*
     * HOTEL DESCRIPTION SECTION
     * */
    @BindView(R.id.hotel_image_checkout)
    public CytavexImageView imageHotelCheckout;
    @BindView(R.id.hotel_address_checkout)
    public CytavexTextView addressHotelCheckout;
    /**
     * Score badge shown only for a non-zero average score. Scores below 7.0 get a yellow
     * background, higher scores a green one.
     */
    @BindView(R.id.rating_hotel_checkout)
    public CytavexTextView ratingHotelCheckout;
    @BindView(R.id.rating_text_checkout)
    public CytavexTextView ratingTextHotelCheckout;
    /*
     * ACCOMMODATION SERVICES SECTION
     * */
    @BindView(R.id.hotel_facility_notes)
    public ConstraintLayout hotelFacilityNotesLayout;
    @BindView(R.id.hotel_facility_notes_recyclerView)
    public CytavexRecyclerView hotelFacilityNotesRecyclerView;
    /*
     * SEE ALL FACILITY SERVICES
     * */
    @BindView(R.id.see_all_facility_notes_textView)
    public CytavexTextView seeAllHotelFacilityNotesTextView;
    /*
     * FACILITY NOTES SHADOW VIEW
     * */
    @BindView(R.id.facility_notes_shadow_view)
    public View facilityNotesShadowView;
    /*
     * FACILITY TITLE TEXT VIEW
     * */
    @BindView(R.id.facility_title_textView)
    public CytavexTextView facilityTitleTextView;
    /*
     * RESERVATION INFORMATION TEXT
     * */
    @BindView(R.id.reservation_pay_later_info_text)
    public CytavexTextView reservationInfoTitle;
    /*
     * RESERVATION NOTE
     * */
    @BindView(R.id.note_text_container_hotel_reservation)
    public LinearLayout noteTextContainerHotelReservation;
    /**
     * Free-text reservation note sent as reservationNote in the purchase request. populateViews
     * records analytics when it loses focus.
     */
    @BindView(R.id.note_hotel_reservation_number_text)
    public CytavexEditText noteHotelReservationText;
    /*
     * HOTEL ACCOMMODATION NOTE SECTION
     * */
    @BindView(R.id.board_type_checkout)
    public CytavexTextView boardTypeHotelCheckout;
    @BindView(R.id.icon_hotel_note_checkout)
    public CytavexImageView iconHotelNote;
    @BindView(R.id.subtitle_hotel_note_checkout)
    public CytavexTextView subtitleHotelNoteText;
    @BindView(R.id.check_icon_note_hotel_reservation)
    public CytavexImageView checkIconNoteHotelReservation;
    @BindView(R.id.title_hotel_note_checkot)
    public CytavexTextView titleHotelNoteCheckOutTextView;
    /*
     * NUMBER OF COMMENTS
     * */
    @BindView(R.id.examine_total_comment_text_hotel_detail)
    public CytavexTextView commentCountTextCheckout;
    /*
     * RATING VIEW
     * */
    @BindView(R.id.star_rating_checkout)
    public RatingBar starRatingCheckout;
    /*
     * HOTEL VOUCHER CODE SECTION <voucher code, button, note text>
     * */
    @BindView(R.id.hotel_voucher_container)
    public LinearLayout voucherHotelContainer;
    @BindView(R.id.hotel_voucher_code_container)
    public LinearLayout voucherCodeContainer;
    /**
     * Voucher code input, forced to capitals. The apply button style changes at lengths 3 to 20,
     * and the text is sent as couponCode in the purchase unless pay later is chosen.
     */
    @BindView(R.id.hotel_voucher_code_text)
    public CytavexEditText hotelVoucherCodeText;
    /**
     * Apply button bound to addVoucherCode. It stays enabled at every length; only its colours
     * change.
     */
    @BindView(R.id.hotel_voucher_code_button)
    public CytavexTextView hotelVoucherCodeButton;
    /**
     * Hidden by every voucher path shown here.
     */
    @BindView(R.id.hotel_voucher_code_delete_container)
    public LinearLayout deleteContainerHotelVoucher;
    @BindView(R.id.hotel_voucher_code_delete_text)
    public CytavexTextView deleteTextHotelVoucher;
    @BindView(R.id.hotel_voucher_code_delete_button)
    public CytavexTextView deleteButtonHotelVoucher;
    @BindView(R.id.hotel_voucher_description_info_container)
    public LinearLayout descriptionInfoContainerHotelVoucher;
    @BindView(R.id.hotel_voucher_description_info_text)
    public CytavexTextView descriptionTextHotelVoucher;
    @BindView(R.id.hotel_voucher_description_info_image)
    public CytavexImageView descriptionInfoImageHotelVoucher;
    @BindView(R.id.hotel_voucher_login_container)
    public LinearLayout loginContainerHotelVoucher;
    @BindView(R.id.hotel_voucher_login_button)
    public CytavexTextView loginButtonHotelVoucher;
    @BindView(R.id.hotel_voucher_login_text)
    public CytavexTextView voucherLoginInfoText;
    @BindView(R.id.hotel_voucher_price_layout)
    public LinearLayout priceLayoutHotelVoucher;
    @BindView(R.id.hotel_voucher_price_textView)
    public CytavexTextView priceHotelVoucherText;
    @BindView(R.id.hotel_voucher_price_description_textView)
    public CytavexTextView priceDescriptionTextHotelVoucher;
    @BindView(R.id.hotel_voucher_updown_image)
    public CytavexImageView iconUpdownHotelVoucher;
    @BindView(R.id.hotel_voucher_title)
    public CytavexTextView hotelVoucherTitleTextView;
    /*
     * TRAVELLERS AND POLICY
     * */
    @BindView(R.id.travellers_detail_checkout)
    public CytavexTextView travellersDetailHotelCheckout;
    @BindView(R.id.travellers_hotel_info_layout)
    public FrameLayout passengerLayout;
    @BindView(R.id.policy_layout_checkout)
    public LinearLayout policyLayout;
    @BindView(R.id.policy_layout_icon_container)
    public CytavexImageView policyIconContainer;
    /*
     * PRICE DETAIL LAYOUT
     * */
    @BindView(R.id.price_info_header_checkout)
    public CytavexTextView priceInfoHeaderCheckOutTextView;
    @BindView(R.id.price_detail_container)
    public LinearLayout priceDetailContainer;
    @BindView(R.id.price_detail_second_container)
    public LinearLayout priceDetailSecondContainer;
    @BindView(R.id.price_detail_third_container)
    public LinearLayout priceDetailThirdContainer;
    @BindView(R.id.night_count_price_detail_title)
    public CytavexTextView nightCountAndPriceDetailText;
    @BindView(R.id.first_divider_price_detail)
    public View firstDividerPriceDetail;
    /*
    * ACCOMMODATION TOTAL PRICE LAYOUT
    * */
    @BindView(R.id.accommodation_total_price_title)
    public CytavexTextView titleAccommodationTotalPrice;
    @BindView(R.id.accommodation_total_price_content)
    public CytavexTextView priceAccommodationTotalPrice;
    /*
     * SUBTOTAL PRICE LAYOUT
     * */
    @BindView(R.id.sub_total_price_detail_container)
    public LinearLayout subTotalPriceDetailContainer;
    @BindView(R.id.sub_total_price_title)
    public CytavexTextView titleSubTotalPrice;
    @BindView(R.id.sub_total_price_content)
    public CytavexTextView priceSubTotalPrice;
    /*
     * PROMOTION PRICE LAYOUT
     * */
    @BindView(R.id.promotion_price_container)
    public LinearLayout promotionPriceContainer;
    @BindView(R.id.promotion_price_title)
    public CytavexTextView titlePromotionPrice;
    @BindView(R.id.promotion_price_content)
    public CytavexTextView pricePromotionPrice;
    /*
     * VOUCHER OR COUPON PRICE LAYOUT
     * */
    @BindView(R.id.voucher_coupon_price_detail_container)
    public LinearLayout containerVoucherCouponPriceDetail;
    @BindView(R.id.voucher_coupon_price_detail_title)
    public CytavexTextView titleVoucherCouponPriceDetail;
    @BindView(R.id.voucher_coupon_price_detail_content)
    public CytavexTextView priceVoucherCouponPriceDetail;
    /*
     * TOTAL PRICE PRICE DETAIL LAYOUT
     * */
    @BindView(R.id.total_price_price_detail_title)
    public CytavexTextView titleTotalPricePriceDetail;
    @BindView(R.id.total_price_price_detail_content)
    public CytavexTextView priceTotalPricePriceDetail;
    /*
     * MASTERPASS PART
     * */
    @BindView(R.id.masterpass_container)
    public LinearLayout masterpassContainer;
    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;
    @BindView(R.id.masterpass_add_card_textView)
    public CytavexTextView masterpassInfoTextView;
    @BindView(R.id.masterpass_terms_card_textView)
    public CytavexTextView masterpassTermsCardTextView;
    /*
     * BILLING INFORMATION PART
     * */
    @BindView(R.id.add_billing_address_textView)
    public CytavexTextView addBillingAddressTextView;
    @BindView(R.id.journey_billing_address_layout)
    public ConstraintLayout billingAddressLayout;
    @BindView(R.id.bill_info_header_textView)
    public CytavexTextView billInfoHeaderTextView;
    @BindView(R.id.edit_billing_address_textView)
    public CytavexTextView editBillingAddressTextView;
    @BindView(R.id.billing_to_firm_checkBox)
    public CytavexCheckBox billingToFirmCheckBox;
    @BindView(R.id.billing_to_firm_textView)
    public CytavexTextView billingToFirmTextView;
    @BindView(R.id.journey_billing_address_recyclerView)
    public CytavexRecyclerView billingAddressRecyclerView;
    @BindView(R.id.bill_info_second_divider)
    public View billInfoSecondDivider;
    /*
     * INSTALLMENT OPTIONS
     * */
    @BindView(R.id.installment_options_textView)
    public CytavexTextView installmentOptionsTextView;
    @BindView(R.id.installment_options_info_imageView)
    public CytavexImageView installmentOptionsImageView;
    /*
     * AVAILABLE PAY METHODS
     * */
    @BindView(R.id.credit_card_checkout)
    public FrameLayout paymentOptionsLayout;
    @BindView(R.id.pay_hotel_layout)
    public LinearLayout payHotelLayout;
    @BindView(R.id.pay_hotel_text)
    public CytavexTextView payHotelTextView;
    /*
     * SMS AND MAIL PERMISSION
     * */
    @BindView(R.id.sms_and_mail_permission_textView)
    public CytavexTextView textSmsAndMailPermissionHotelCheckout;
    @BindView(R.id.mail_suggestion_windowslive_textView)
    public CytavexTextView mailSuggestionWindowsLiveTextView;
    @BindView(R.id.mail_suggestion_hotmail_textView)
    public CytavexTextView mailSuggestionHotmailTextView;
    @BindView(R.id.mail_suggestion_gmail_textView)
    public CytavexTextView mailSuggestionGmailTextView;
    /*
     * TERMS AND CONDITIONS
     * */
    @BindView(R.id.terms_and_conditions_textView)
    public CytavexTextView textTermsAndConditionsHotelCheckout;
    /*
     * PURCHASE BUTTONS AND PRICE TEXT
     * */
    @BindView(R.id.purchase_price_checkout_textView)
    public CytavexTextView textPurchasePriceHotelCheckout;
    @BindView(R.id.purchase_label_checkout_textView)
    public CytavexTextView purchaseLabelCheckOutTextView;
    @BindView(R.id.icon_total_price)
    public CytavexImageView iconTotalPrice;

    @BindView(R.id.comodo_info_checkout_textView)
    public CytavexTextView securityInfoTextView;

    @BindView(R.id.title_total_price_checkout)
    public CytavexTextView titleTotalPriceCheckOutTextView;
    @BindView(R.id.total_price_checkout)
    public CytavexTextView totalPriceTextHotelCheckout;
    @BindView(R.id.purchase_button_hotel_checkout)
    public ConstraintLayout purchaseButtonHotelCheckout;
    @BindView(R.id.reservation_button_hotel_checkout)
    public ConstraintLayout reservationButtonHotelCheckout;
    @BindView(R.id.hotel_complete_reservation_textview)
    public CytavexTextView hotelCompleteReservationTextView;
    /*
     * SUPPORT BUTTON
     * */
    @BindView(R.id.connect_to_support_fab)
    public DraggableFloatingActionButton connectToSupportButton;
    /*
     * ROOT LAYOUT
     * */
    @BindView(R.id.root_scroll_hotel_checkout)
    public ScrollView rootScroolHotelCheckOut;
    // End Region

    public boolean isPaymentReady;

    /**
     * Copied from the voucher input right before sendHotelVoucherRequest, which sends it.
     */
    public String couponCode;

    @Inject
    public CurrencyViewModelFactory activeCurrencyViewModelFactory;

    public int typeNone = -1;

    public int typeFirst = 0;

    public int typeSecond = 1;

    public int typeThird = 2;

    public int typeFourth = 3;

    public int selectedType = -1;

    public boolean primaryFlag = false;

    public boolean secondaryFlag = false;

    public int selectedPosition = -1;

    public CheckOutHelper checkOutHelper = new CheckOutHelper();

    public List<String> primaryItems = new ArrayList<>();

    public List<String> secondaryItems = new ArrayList<>();

    // Static bridges used by callbacks
    public static void callShowMessage(HotelCheckOutActivity activity, String message, boolean flag) {
        activity.showAlert(message);
    }

    /**
     * Also scrolls to and focuses the first failing field, as validatePassengerInput does.
     */
    public static boolean callValidatePassengerInput(HotelCheckOutActivity activity) {
        return activity.validatePassengerInput();
    }

    /**
     * Applies the typed voucher code. An empty input does nothing. With pay later selected, a
     * confirmation dialog must be accepted first, and the request then runs and the page moves to
     * the first payment option. Otherwise the request runs at once. Each run adds an observer on
     * hotelVoucher that rewrites the voucher area, the price texts and purchaseDraftPrice from the
     * response. It then calls updatePrices(true) for the discount cases, so paymentOptionsFragment
     * must exist.
     */
    @OnClick(R.id.hotel_voucher_code_button)
    public void addVoucherCode() {
        if (TextUtils.isEmpty(hotelVoucherCodeText.getString())) {
            return;
        }

        // Set before the dialog or request so that buildTravellers, called inside
        // sendHotelVoucherRequest, runs with the flag true.
        isCouponValid = true;
        if (isPayLaterSelected) {
            // Dialog created with isAdded true and showing the current total. The code is only
            // sent from its OK listener.
            final HotelPayLaterCouponDialog payLaterCouponDialog = new HotelPayLaterCouponDialog(this);
            payLaterCouponDialog.setCancelable(false);
            payLaterCouponDialog.isAdded = true;
            payLaterCouponDialog.price = CurrencyFormatter.formatCurrency(purchaseTotalPrice);
            payLaterCouponDialog.setCanceledOnTouchOutside(false);
            payLaterCouponDialog.okListener = () -> {
                // Reads the code again at OK time, so edits made while the dialog was open are
                // used.
                couponCode = hotelVoucherCodeText.getString();
                sendHotelVoucherRequest();
                isCouponValid = false;
                // The observer is tied to this activity's lifecycle and fires for the response
                // delivered by the view model, storing it in the session for buildPurchaseRequest
                // and showPriceDetail.
                hotelDetailViewModel.hotelVoucher.observe(HotelCheckOutActivity.this, result -> {
                    session.voucherResponse = result.result;

                    voucherCodeContainer.setVisibility(View.GONE);
                    priceLayoutHotelVoucher.setVisibility(View.VISIBLE);
                    deleteContainerHotelVoucher.setVisibility(View.GONE);
                    isPaymentReady = false;
                    iconUpdownHotelVoucher.setImageResource(R.drawable.ic_chevron_down_circle_outline);

                    // Non-refundable and partner non-refundable vouchers share one display path,
                    // split on whether a discount amount exists.
                    if (result.result.paymentType.equals(PaymentConstants.VOUCHER_NONREFUNDABLE)
                            || result.result.paymentType.equals(PaymentConstants.VOUCHER_PARTNERNONREFUNDABLE)) {

                        // With a zero discount only the "active" label and detail text are shown,
                        // and the price text is hidden. purchaseDraftPrice is still set to
                        // discountedPrice further down.
                        if (result.result.discountAmount.doubleValue() == 0) {

                            descriptionInfoImageHotelVoucher.setVisibility(View.GONE);
                            priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                            priceHotelVoucherText.setVisibility(View.GONE);
                            deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                            descriptionTextHotelVoucher.setText(result.result.detailText);
                        } else {

                            // The original total is struck through and the discounted price is
                            // shown, both in the voucher box and in the price detail.
                            totalPriceTextHotelCheckout.setPaintFlags(totalPriceTextHotelCheckout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                            priceHotelVoucherText.setText(CurrencyFormatter.formatCurrency(result.result.discountedPrice));
                            priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                            deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                            // The new base price. updatePrices then adds installmentPrice. For
                            // example, a discounted price of 800 with a 20 installment surcharge
                            // gives a total of 820.
                            purchaseDraftPrice = result.result.discountedPrice;

                            priceVoucherCouponPriceDetail.setText(new StringBuilder("").append(CurrencyFormatter.formatCurrency(result.result.discountAmount.doubleValue())).toString());
                            priceTotalPricePriceDetail.setText(CurrencyFormatter.formatCurrency(result.result.discountedPrice.doubleValue()));
                            // updatePrices(true) also toggles the payment fragment's disabled
                            // overlay when the total reaches zero.
                            updatePrices(true);

                            priceDetailContainer.setVisibility(View.VISIBLE);
                            iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);

                            // The info icon opens the non-refundable explanation dialog.
                            descriptionInfoImageHotelVoucher.setOnClickListener(view -> {
                                FlightVoucherNonRefundableDialog flightVoucherDialog = new FlightVoucherNonRefundableDialog(HotelCheckOutActivity.this);
                                flightVoucherDialog.setCancelable(false);
                                flightVoucherDialog.setCanceledOnTouchOutside(false);
                                flightVoucherDialog.show();
                            });
                        }
                    }

                    // Refundable vouchers strike the original total and show the discounted price;
                    // their info icon opens the refundable dialog.
                    if (result.result.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
                        totalPriceTextHotelCheckout.setPaintFlags(totalPriceTextHotelCheckout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                        priceHotelVoucherText.setText(CurrencyFormatter.formatCurrency(result.result.discountedPrice));
                        priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                        deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                        purchaseDraftPrice = result.result.discountedPrice;
                        priceDetailContainer.setVisibility(View.VISIBLE);
                        iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);
                        updatePrices(true);

                        descriptionInfoImageHotelVoucher.setOnClickListener(view -> {
                            VoucherRefundableDialog flightVoucherDialog = new VoucherRefundableDialog(HotelCheckOutActivity.this);
                            flightVoucherDialog.setCancelable(false);
                            flightVoucherDialog.setCanceledOnTouchOutside(false);
                            flightVoucherDialog.show();
                        });
                    }
                    // These steps run for every voucher type after the type-specific branches.
                    priceDescriptionTextHotelVoucher.requestFocus();
                    purchaseDraftPrice = result.result.discountedPrice;
                    containerVoucherCouponPriceDetail.setVisibility(View.VISIBLE);
                    voucherCodeContainer.setVisibility(View.GONE);

                    // Whole amounts use integer formatting. A discounted price of 150.0 gives
                    // 150.0 % 1 == 0 and formatIntegerCurrency, while 149.5 leaves 0.5 and uses
                    // formatCurrency.
                    if (result.result.discountedPrice % 1 == 0) {
                        formattedPrice = Html.fromHtml(String.format(app.util.TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatIntegerCurrency(result.result.discountedPrice)));
                    } else {
                        formattedPrice = Html.fromHtml(String.format(app.util.TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatCurrency(result.result.discountedPrice.doubleValue())));
                    }

                    priceHotelVoucherText.setText(CurrencyFormatter.formatCurrency(result.result.discountedPrice));
                    textPurchasePriceHotelCheckout.setText(formattedPrice);

                    // The struck-through reference text is rewritten only when a non-zero old
                    // price exists.
                    if (purchaseOldPrice != 0.0) {
                        totalPriceTextHotelCheckout.setText(CurrencyFormatter.formatCurrency(purchaseOldPrice));
                    }

                    priceTotalPricePriceDetail.setText(formattedPrice);
                    descriptionTextHotelVoucher.setText(result.result.successText);
                    Spanned htmlAsSpanned = Html.fromHtml(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), String.valueOf(result.result.couponCode)));
                    deleteTextHotelVoucher.setText(htmlAsSpanned);
                    // Greys the apply button once a voucher is active.
                    hotelVoucherCodeButton.setTextColor(ContextCompat.getColor(this, R.color.greyish_brown));
                    hotelVoucherCodeButton.setBackground(this.getDrawable(R.drawable.background_greyish_brown_border));
                });
                // Pay later and a voucher do not mix here, so accepting switches the payment pager
                // back to its first page.
                paymentOptionsFragment.selectPage(0);
                payLaterCouponDialog.dismiss();
            };
            // Cancelling clears the typed code and collapses the voucher area without sending
            // anything.
            payLaterCouponDialog.setOnCancelListener(dialogInterface -> {
                isPaymentReady = false;
                hotelVoucherCodeText.setText("");
                loginContainerHotelVoucher.setVisibility(View.GONE);
                voucherCodeContainer.setVisibility(View.GONE);
                deleteContainerHotelVoucher.setVisibility(View.GONE);
                descriptionInfoContainerHotelVoucher.setVisibility(View.GONE);
                iconUpdownHotelVoucher.setImageResource(R.drawable.ic_icon_ionic_ios_arrow_dropdown);
                payLaterCouponDialog.dismiss();
            });
            payLaterCouponDialog.show();
        } else {
            // Path without pay later. It is the same request and observer as the dialog path, run
            // immediately.
            couponCode = hotelVoucherCodeText.getString();
            sendHotelVoucherRequest();
            isCouponValid = false;
            // Another observer is added on each call. The handling below matches the pay-later
            // branch step for step.
            hotelDetailViewModel.hotelVoucher.observe(HotelCheckOutActivity.this, result -> {
                session.voucherResponse = result.result;

                voucherCodeContainer.setVisibility(View.GONE);
                priceLayoutHotelVoucher.setVisibility(View.VISIBLE);
                deleteContainerHotelVoucher.setVisibility(View.GONE);
                isPaymentReady = false;
                iconUpdownHotelVoucher.setImageResource(R.drawable.ic_chevron_down_circle_outline);
                // Non-refundable types: a zero discount only shows the active label, otherwise the
                // discounted price is applied.
                if (result.result.paymentType.equals(PaymentConstants.VOUCHER_NONREFUNDABLE)
                        || result.result.paymentType.equals(PaymentConstants.VOUCHER_PARTNERNONREFUNDABLE)) {

                    if (result.result.discountAmount.doubleValue() == 0) {

                        descriptionInfoImageHotelVoucher.setVisibility(View.GONE);
                        priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                        priceHotelVoucherText.setVisibility(View.GONE);
                        deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                        descriptionTextHotelVoucher.setText(result.result.detailText);
                    } else {

                        totalPriceTextHotelCheckout.setPaintFlags(totalPriceTextHotelCheckout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                        priceHotelVoucherText.setText(CurrencyFormatter.formatCurrency(result.result.discountedPrice));
                        priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                        deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                        purchaseDraftPrice = result.result.discountedPrice;

                        priceVoucherCouponPriceDetail.setText(new StringBuilder("").append(CurrencyFormatter.formatCurrency(result.result.discountAmount.doubleValue())).toString());
                        priceTotalPricePriceDetail.setText(CurrencyFormatter.formatCurrency(result.result.discountedPrice.doubleValue()));
                        updatePrices(true);

                        priceDetailContainer.setVisibility(View.VISIBLE);
                        iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);

                        descriptionInfoImageHotelVoucher.setOnClickListener(view -> {
                            FlightVoucherNonRefundableDialog flightVoucherDialog = new FlightVoucherNonRefundableDialog(HotelCheckOutActivity.this);
                            flightVoucherDialog.setCancelable(false);
                            flightVoucherDialog.setCanceledOnTouchOutside(false);
                            flightVoucherDialog.show();
                        });
                    }
                }

                // Refundable voucher: the discounted price is applied and the refundable info
                // dialog is bound.
                if (result.result.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {

                    totalPriceTextHotelCheckout.setPaintFlags(totalPriceTextHotelCheckout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                    priceHotelVoucherText.setText(CurrencyFormatter.formatCurrency(result.result.discountedPrice));
                    priceDescriptionTextHotelVoucher.setText(app.util.TextFormatter.translate("coupon_code_is_active_label"));
                    deleteTextHotelVoucher.setText(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), result.result.couponCode));
                    purchaseDraftPrice = result.result.discountedPrice;

                    priceDetailContainer.setVisibility(View.VISIBLE);
                    iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);

                    updatePrices(true);

                    descriptionInfoImageHotelVoucher.setOnClickListener(view -> {
                        VoucherRefundableDialog flightVoucherDialog = new VoucherRefundableDialog(HotelCheckOutActivity.this);
                        flightVoucherDialog.setCancelable(false);
                        flightVoucherDialog.setCanceledOnTouchOutside(false);
                        flightVoucherDialog.show();
                    });
                }
                priceDescriptionTextHotelVoucher.requestFocus();
                purchaseDraftPrice = result.result.discountedPrice;
                containerVoucherCouponPriceDetail.setVisibility(View.VISIBLE);
                voucherCodeContainer.setVisibility(View.GONE);

                // Same whole-number test as above: 150.0 formats as an integer amount, 149.5 with
                // decimals.
                if (result.result.discountedPrice % 1 == 0) {
                    formattedPrice = Html.fromHtml(String.format(app.util.TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatIntegerCurrency(result.result.discountedPrice)));
                } else {
                    formattedPrice = Html.fromHtml(String.format(app.util.TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatCurrency(result.result.discountedPrice.doubleValue())));
                }

                priceHotelVoucherText.setText(CurrencyFormatter.formatCurrency(result.result.discountedPrice));
                textPurchasePriceHotelCheckout.setText(formattedPrice);

                if (purchaseOldPrice != 0.0) {
                    totalPriceTextHotelCheckout.setText(CurrencyFormatter.formatCurrency(purchaseOldPrice));
                }

                priceTotalPricePriceDetail.setText(formattedPrice);
                descriptionTextHotelVoucher.setText(result.result.successText);
                Spanned htmlAsSpanned = Html.fromHtml(String.format(app.util.TextFormatter.translate("voucher_code_remove_label"), String.valueOf(result.result.couponCode)));
                deleteTextHotelVoucher.setText(htmlAsSpanned);
                hotelVoucherCodeButton.setTextColor(ContextCompat.getColor(this, R.color.greyish_brown));
                hotelVoucherCodeButton.setBackground(this.getDrawable(R.drawable.background_greyish_brown_border));
            });
        }
    }

    /**
     * Removes the applied voucher. The room price becomes the base again, the strike-through is
     * cleared, session.voucherResponse is set to null and updatePrices(true) runs, so
     * paymentOptionsFragment must already exist. It is also called when promotions are removed for
     * guests, when pay later replaces a voucher, and during the pending-installment price change.
     */
    @OnClick(R.id.hotel_voucher_code_delete_text)
    public void deleteVoucherCode() {
        deleteContainerHotelVoucher.setVisibility(View.GONE);
        descriptionInfoContainerHotelVoucher.setVisibility(View.GONE);
        priceLayoutHotelVoucher.setVisibility(View.GONE);
        hotelVoucherCodeText.setText("");
        totalPriceTextHotelCheckout.setPaintFlags(totalPriceTextHotelCheckout.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        containerVoucherCouponPriceDetail.setVisibility(View.GONE);
        // Back to the undiscounted room price; installmentPrice is added again by updatePrices.
        purchaseDraftPrice = session.selectedRoom.price.amount;
        voucherCodeContainer.setVisibility(View.GONE);
        isPaymentReady = false;
        session.voucherResponse = null;
        updatePrices(true);
        iconUpdownHotelVoucher.setImageResource(R.drawable.ic_icon_ionic_ios_arrow_dropdown);
    }

    @Inject
    public MasterpassViewModelFactory cardViewModel;

    @Inject
    public UserViewModelFactory userViewModelFactory;

    @Inject
    public HotelSalesContractViewModelFactory hotelSalesContractViewModelFactory;

    /**
     * Value of currentOtpStep for the purchase flow. Success in that step leads to
     * start3DSecurePayment rather than a card or account message.
     */
    public int defaultPaymentType = 1;

    /**
     * OTP flow step waiting for validation, -1 before any Masterpass step starts. It is set to
     * defaultPaymentType, registerCardStep, createAccountStep or currentStep before an OTP or
     * purchase call.
     */
    public int currentOtpStep = -1;

    /**
     * Clears the Masterpass phone number and card choices from the shared session when this screen
     * goes away, so later readers of the session see none.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        session.masterpassMsisdn = null;
        session.selectedMasterpassCard = null;
        session.visibleMasterpassCard = null;
    }

    /**
     * Wires the purchase response and error observers, saves the checkout on the server, and
     * renders the clickable terms text. The save result triggers loadCheckOutOffer, so calling
     * this again (as checkout does for pending installments) repeats the whole chain. It reads the
     * selected room, hotel, search result and passenger criteria from the session, and the
     * parseInt calls throw NumberFormatException for non-numeric ids.
     */
    public void bindPurchaseAndTerms() {
        // Central purchase result handler. Success leads to completion, a terminal redirect, or a
        // 3D Secure page; failure goes to handlePurchaseFailure.
        hotelDetailViewModel.purchaseResponse
                .observe(this, hotelPurchaseResponse -> {
                    // Stored first so every branch below, including the redirect URL, uses this
                    // order code.
                    purchaseOrderCode = hotelPurchaseResponse.orderCode;
                    if (hotelPurchaseResponse.success) {
                        // A completed purchase goes to onPurchaseSuccess, which starts the result
                        // screen and finishes this activity; the redirect check below still runs
                        // afterwards.
                        if (hotelPurchaseResponse.completed) {
                            onPurchaseSuccess(hotelPurchaseResponse);
                        }
                        // True only when the request has a terminal method whose method is exactly
                        // "OPTIONS"; a null request, null terminal method or empty method all give
                        // false.
                        boolean showRedirectRequest = hotelPurchaseResponse.request != null && hotelPurchaseResponse.request.terminalMethod != null && !TextFormatter.isNullOrEmpty(hotelPurchaseResponse.request.terminalMethod.method) && hotelPurchaseResponse.request.terminalMethod.method.equals("OPTIONS");
                        if (showRedirectRequest) {
                            // Terminal 12 is paid through masterpassViewModel. Other terminals
                            // except 59 show an unsupported-method alert.
                            if (hotelPurchaseResponse.terminalId == 12) {

                                // Scans terminalData for the "amount" key; if it appears more than
                                // once, the last value wins.
                                String amount = null;
                                purchaseOrderCode = hotelPurchaseResponse.request.orderCode;
                                for (KeyValueModel keyValueModel : hotelPurchaseResponse.request.terminalData) {
                                    if (keyValueModel.key.equals("amount")) amount = (String) keyValueModel.value;
                                }
                                // Without an amount the observer returns early, so
                                // isPurchaseInProgress is not cleared.
                                if (TextFormatter.isNullOrEmpty(amount)) {
                                    return;
                                } else {
                                    // Integer.parseInt accepts only an integer string: "15000"
                                    // works, while "150.00" throws NumberFormatException.
                                    int masterpassAmount = Integer.parseInt(amount);
                                    // Marks the purchase step so the later OTP and 3D validation
                                    // results lead to start3DSecurePayment.
                                    currentOtpStep = defaultPaymentType;
                                    InstallmentOption install = getSelectedInstallmentOption();
                                    CardBankIcaMobileResponse bankIcaResponseResponse = hotelDetailViewModel.cardBanIcaLiveData.getValue();
                                    // The installment call needs more than one installment and a
                                    // non-empty bank ICA from the earlier bank request; otherwise
                                    // a single-payment purchase is made. Both dereference
                                    // session.selectedMasterpassCard.
                                    if (install != null && install.installmentCount > 1 && bankIcaResponseResponse != null && !TextFormatter.isNullOrEmpty(bankIcaResponseResponse.bankIca)) {
                                        masterpassViewModel.purchaseWithInstallments(session.selectedMasterpassCard.getName(), masterpassAmount, purchaseOrderCode, install.installmentCount, bankIcaResponseResponse.bankIca);
                                    } else {
                                        masterpassViewModel.purchase(session.selectedMasterpassCard.getName(), masterpassAmount, purchaseOrderCode);
                                    }
                                }
                            } else if (hotelPurchaseResponse.terminalId != 59) {
                                showAlert(TextFormatter.translate("bus_payment_unsupported_payment_method"), AlertType.ERROR, ErrorOrigin.SERVICE, TextFormatter.translate("payment_purchase_error_title"));
                            }
                        } else {
                            // Non-redirect success opens the 3D Secure page built from the payment
                            // redirect pattern, with {orderCode} replaced by the current order
                            // code.
                            HotelPayment3DSecureFragment hotelThreeDSecureFragment = new HotelPayment3DSecureFragment();
                            hotelThreeDSecureFragment.session = session;
                            hotelThreeDSecureFragment.paymentUrl = session.getParameters(AppConstants.HOTEL_PAYMENT).parameters.get(AppConstants.PAYMENT_REDIRECT_URL_PATTERN).replace("https://www.ticketshop.example/", "https://www.ticketshop.example/").replace("{orderCode}", purchaseOrderCode);
                            hotelThreeDSecureFragment.show(getSupportFragmentManager(),
                                    hotelThreeDSecureFragment.getTag());
                        }
                    } else {
                        // Passes true so a failure alert is shown, and the offer is reloaded.
                        handlePurchaseFailure(hotelPurchaseResponse, true);
                    }
                    // Reached by every branch except the missing-amount early return.
                    isPurchaseInProgress = false;
                });
        // A purchase error only clears the in-progress flag; the view model handles any message.
        hotelDetailViewModel.purhcaseHasError
                .observe(this, aBoolean -> {
                    isPurchaseInProgress = false;
                });

        // Save request built from the session. When the room item id is empty, neither id nor
        // roomId is set.
        HotelSaveCheckOutRequestModel hotelSaveCheckOutRequestModel = new HotelSaveCheckOutRequestModel();
        if (!TextUtils.isEmpty(session.selectedRoom.roomItem.id)) {
            hotelSaveCheckOutRequestModel.id = Integer.parseInt(session.selectedRoom.roomItem.id);
        }
        hotelSaveCheckOutRequestModel.code = 0;

        // Both hotel ids come from the session hotel id; parseInt needs it numeric.
        hotelSaveCheckOutRequestModel.hotelId = Integer.parseInt(session.selectedHotel.id);
        hotelSaveCheckOutRequestModel.externalHotelId = session.selectedHotel.id;
        hotelSaveCheckOutRequestModel.searchId = session.hotelSearchId;
        hotelSaveCheckOutRequestModel.offerExpireOn = session.selectedRoom.expiresOn;
        hotelSaveCheckOutRequestModel.searchExpireOn = session.searchExpireOn;
        hotelSaveCheckOutRequestModel.offerId = session.selectedRoom.id;
        // Search offer id and expiry are always taken from the hotel's first offer, so offers must
        // be non-empty.
        hotelSaveCheckOutRequestModel.searchOfferId = session.selectedHotel.offers.get(0).id;
        // Cancellation policies travel as a JSON string.
        hotelSaveCheckOutRequestModel.cancellationPolicy = new Gson().toJson(session.selectedRoom.cancellationPolicies);
        hotelSaveCheckOutRequestModel.searchOfferExpiresOn = session.selectedHotel.offers.get(0).expiresOn;
        hotelSaveCheckOutRequestModel.checkinDate = session.searchAvabilityResponse.checkInDate;
        hotelSaveCheckOutRequestModel.checkoutDate = session.searchAvabilityResponse.checkOutDate;
        if (!TextUtils.isEmpty(session.selectedRoom.roomItem.id))
            hotelSaveCheckOutRequestModel.roomId = Integer.parseInt(session.selectedRoom.roomItem.id);
        hotelSaveCheckOutRequestModel.boardId = Integer.parseInt(session.selectedRoom.boardItem.id);
        hotelSaveCheckOutRequestModel.roomName = session.selectedRoom.roomItem.name;
        hotelSaveCheckOutRequestModel.boardName = session.selectedRoom.boardItem.name;
        hotelSaveCheckOutRequestModel.originalRoomName = session.selectedRoom.roomItem.originalName;
        // Passenger condition as JSON. For 2 adults and child ages [4, 7] it becomes [{type Adult,
        // value 2}, {type Child, value 2}]; with no ages the child value is 0.
        ArrayList<PassengerType> paxList = new ArrayList<>();

        HotelPassenger hotelPax = new HotelPassenger();
        hotelPax.adult = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
        if (!session.hotelChildAges.isEmpty()) {
            hotelPax.child.addAll(session.hotelChildAges);
        }
        PassengerType adultPassengerType = new PassengerType();
        adultPassengerType.type = "Adult";
        adultPassengerType.value = hotelPax.adult;
        paxList.add(adultPassengerType);

        PassengerType childPassengerType = new PassengerType();
        childPassengerType.type = "Child";
        childPassengerType.value = hotelPax.child.size();
        paxList.add(childPassengerType);

        Gson gson = new Gson();
        hotelSaveCheckOutRequestModel.passengerCondition = gson.toJson(paxList);
        // Refundable rooms send "R", others "NR".
        if (session.selectedRoom.isRefundable)
            hotelSaveCheckOutRequestModel.refundableType = "R";
        else
            hotelSaveCheckOutRequestModel.refundableType = "NR";

        // Save the checkout on the server; the response carries the activity id
        HotelPaymentViewModel hotelDetailViewModel = this.hotelDetailViewModel;
        // Calls the save API directly through the view model's use case chain and adds the
        // subscription to the view model's disposables.
        CompositeDisposable disposables = hotelDetailViewModel.disposables;
        HotelResponseMapper hotelApiService = hotelDetailViewModel.hotelSaveCheckOutUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        // Without a network connection the API is not called. The source comes from
        // app.shared.response.error.ResponseErrors.offlineResponse() instead.
        Flowable saveCheckOutSource = hotelApiService.networkUtils.isOnline()
                ? hotelApiService.apiService.saveHotelCheckOutActivity(new CytavexRequestModel<>(hotelSaveCheckOutRequestModel)).flatMap(HotelResponseMapper::mapStringValue)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        // The network call runs on the IO scheduler and results are observed on the main thread.
        Flowable scheduledSaveCheckOut = saveCheckOutSource.subscribeOn(Schedulers.io());
        disposables.add(scheduledSaveCheckOut.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
            // Loading is shown when subscribed; success passes the activity id to
            // onSaveCheckOutSuccess, errors to handleSaveCheckOutError.
            hotelDetailViewModel.showSaveCheckOutLoading((Subscription) disposable);
        }).subscribe((Consumer<String>) activityId -> hotelDetailViewModel.onSaveCheckOutSuccess(activityId),
                throwable -> hotelDetailViewModel.handleSaveCheckOutError((Throwable) throwable)));

        // Once the saved activity id is published, it is stored and used to load the current
        // offer; this is what starts the offer and transaction chain.
        this.hotelDetailViewModel.hotelSaveCheckOut
                .observe(this, activityId -> {
                    activityIdString = activityId;
                    loadCheckOutOffer();
                });

        // Terms text with five linked phrases. Each phrase's start is its indexOf in the raw
        // translated text, and its end is the start plus its length.
        String hotelMailComment = TextFormatter.translate("hotel_payment_terms_conditions_clarification_text");
        String preSalesTerm = TextFormatter.translate("hotel_payment_presales_text");
        String distanceSellerTerm = TextFormatter.translate("hotel_payment_distance_sales_text");
        String clarificationTerm = TextFormatter.translate("hotel_payment_clarification_text");
        String cookiePolicyTerm = TextFormatter.translate("hotel_payment_cookie_policy_text");
        String termsOfUseTerm = TextFormatter.translate("hotel_payment_terms_text");

        // indexOf returns -1 when a phrase is missing, and setSpan then throws
        // IndexOutOfBoundsException, so each translated phrase must appear inside the full text.
        int spanBegin1 = hotelMailComment.indexOf(preSalesTerm), spanEnd1 = spanBegin1 + preSalesTerm.length();
        int spanBegin2 = hotelMailComment.indexOf(distanceSellerTerm), spanEnd2 = spanBegin2 + distanceSellerTerm.length();
        int spanBegin3 = hotelMailComment.indexOf(clarificationTerm), spanEnd3 = spanBegin3 + clarificationTerm.length();
        int spanBegin4 = hotelMailComment.indexOf(cookiePolicyTerm), spanEnd4 = spanBegin4 + cookiePolicyTerm.length();
        int spanBegin5 = hotelMailComment.indexOf(termsOfUseTerm), spanEnd5 = spanBegin5 + termsOfUseTerm.length();

        // Spans are applied to the HTML-rendered text, and each linked range is also made bold.
        SpannableString str = new SpannableString(Html.fromHtml(hotelMailComment));

        HotelPreInformationSpan preInformationSpan = new HotelPreInformationSpan(this);
        DistanceSalesContractSpan distanceSalesContractSpan = new DistanceSalesContractSpan(this);
        ClarificationSpan clarificationSpan = new ClarificationSpan(this);
        CookieSpan cookieSpan = new CookieSpan(this);
        TermsOfUseSpan termsOfUseSpan = new TermsOfUseSpan(this);

        str.setSpan(preInformationSpan, spanBegin1, spanEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), spanBegin1, spanEnd1, 0);

        str.setSpan(distanceSalesContractSpan, spanBegin2, spanEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), spanBegin2, spanEnd2, 0);

        str.setSpan(clarificationSpan, spanBegin3, spanEnd3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), spanBegin3, spanEnd3, 0);

        str.setSpan(cookieSpan, spanBegin4, spanEnd4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), spanBegin4, spanEnd4, 0);

        str.setSpan(termsOfUseSpan, spanBegin5, spanEnd5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), spanBegin5, spanEnd5, 0);

        // LinkMovementMethod is what lets taps reach the clickable spans.
        textTermsAndConditionsHotelCheckout.setLinksClickable(true);
        textTermsAndConditionsHotelCheckout.setMovementMethod(LinkMovementMethod.getInstance());
        textTermsAndConditionsHotelCheckout.setText(str, TextView.BufferType.SPANNABLE);
    }

    /**
     * Toggle state for showPriceDetail. True means the next tap opens the detail; it starts false,
     * so the first tap collapses.
     */
    public boolean hasPendingPayment = false;

    /**
     * Bound to both total price areas. Sends analytics, opens or closes the price detail panels by
     * hasPendingPayment, then flips it. With a voucher present the second panel follows the same
     * state.
     */
    @OnClick({R.id.total_price_container, R.id.total_price_second_container})
    public void showPriceDetail(){
        trackEventWithValue("Hotel Checkout", "paymentDetailAreaReveal");
        Bundle bundleCS = new Bundle();
        bundleCS.putString("action","paymentDetailAreaReveal");
        trackEventWithBundle("Hotel Checkout", bundleCS);
        // The second detail panel is toggled only when a voucher response exists.
        if(session.voucherResponse != null){
            if (hasPendingPayment) {
                priceDetailSecondContainer.setVisibility(View.VISIBLE);
                iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);
            } else {
                priceDetailSecondContainer.setVisibility(View.GONE);
                iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_down);

            }
        }


        if (hasPendingPayment) {
            priceDetailContainer.setVisibility(View.VISIBLE);
            priceDetailThirdContainer.setVisibility(View.VISIBLE);
            iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_up);
        } else {
            priceDetailContainer.setVisibility(View.GONE);
            priceDetailThirdContainer.setVisibility(View.GONE);
            iconTotalPrice.setImageResource(R.drawable.ic_keyboard_arrow_down);
        }
        hasPendingPayment = !hasPendingPayment;

    }

    /**
     * Checks passengers in order and stops at the first invalid one. It pages to that passenger
     * when there are several, scrolls to the passenger section and returns false. When all
     * passengers pass and pay later is not selected, the payment form must also pass, or the view
     * scrolls to it and false is returned.
     */
    public final boolean validatePassengerInput() {
        // The scroll target is raised by 30dp so the failing field sits below the top edge.
        int keyboardOffet = DisplayHelper.dpToPx(this, 30.0F);
        HotelPaymentPassengerInfoFragment passengerInfoFragment = this.passengerInfoFragment;
        boolean allPassengersValid = true;

        for (int i = 0; i < passengerInfoFragment.passengerFragments.size(); i++) {
            HotelPaymentPassengerFragment passengerFragment = passengerInfoFragment.passengerFragments.get(i);
            boolean isPassengerValid = false;

            // The first failing field is marked and focused
            checks:
            {
                // The phone is parsed as dial code plus national number in the fragment's region.
                // A failed parse only logs and leaves the passenger invalid, without marking the
                // field.
                if (passengerFragment.phoneNumberInput.isEnabledAndVisible()) {
                    try {
                        Phonenumber.PhoneNumber phoneNumber = passengerFragment.phoneUtil.parse(passengerFragment.phoneDialCode
                                + passengerFragment.phoneNumberInput.getInputString(), passengerFragment.phoneRegionCode);
                        // The validity result is also stored on the fragment while being tested.
                        if (!(passengerFragment.isPhoneNumberValid = passengerFragment.phoneUtil.isValidNumber(phoneNumber))) {
                            passengerFragment.phoneNumberInput.setStatus(CytavexInputLayout.STATUS_ERROR);
                            passengerFragment.phoneNumberInput.editText.requestFocus();
                            break checks;
                        }
                    } catch (NumberParseException e) {
                        Log.e(" was thrown: ", e.toString());
                        break checks;
                    }
                }
                // Field order: e-mail, first name, surname, citizen id, adult gender, then birth
                // date; only the first failure is marked.
                if (passengerFragment.emailAddressInput.isEnabledAndVisible() && !passengerFragment.emailAddressInput.isValid()) {
                    passengerFragment.emailAddressInput.setStatus(CytavexInputLayout.STATUS_ERROR);
                    passengerFragment.emailAddressInput.editText.requestFocus();
                } else if (!passengerFragment.userNameInput.isValid()) {
                    passengerFragment.userNameInput.setStatus(CytavexInputLayout.STATUS_ERROR);
                    passengerFragment.userNameInput.editText.requestFocus();
                } else if (!passengerFragment.userSurNameInput.isValid()) {
                    passengerFragment.userSurNameInput.setStatus(CytavexInputLayout.STATUS_ERROR);
                    passengerFragment.userSurNameInput.editText.requestFocus();
                } else if (passengerFragment.userTCInput.isEnabledAndVisible() && !passengerFragment.userTCInput.isValid()
                        && passengerFragment.indexOfPage == 0 && !passengerFragment.notTCCheckBox.isChecked()) {
                    passengerFragment.userTCInput.setStatus(CytavexInputLayout.STATUS_ERROR);
                    passengerFragment.userTCInput.editText.requestFocus();
                } else if (passengerFragment.passengerType.equals("Adult") && !passengerFragment.genderMaleRadioButton.isChecked()
                        && !passengerFragment.genderFemaleRadioButton.isChecked()) {
                    passengerFragment.showAlert(TextFormatter.translate("input_gender_error_message"), AlertType.WARNING,
                            ErrorOrigin.CLIENT, TextFormatter.translate("input_gender_error_title"));
                } else if (!passengerFragment.isAgeInputRequired()
                        || !passengerFragment.passengerType.equals("Child") && !passengerFragment.passengerType.equals("Infant")
                        || passengerFragment.birthDatePickerLayout.isSuccess() || passengerFragment.selectedBirthDate != null) {
                    isPassengerValid = true;
                } else {
                    passengerFragment.birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                    passengerFragment.birthDatePickerLayout.inputTextView.requestFocus();
                }
            }

            // Paging and adapter selection only happen when more than one passenger fragment
            // exists.
            if (!isPassengerValid) {
                if (passengerInfoFragment.passengerFragments.size() > 1) {
                    passengerInfoFragment.passengersViewPager.setCurrentItem(i, false);
                    PassengerInfoAdapter passengerAdapter = passengerInfoFragment.passengerAdapter;
                    passengerAdapter.selectedPosition = i;
                    passengerAdapter.notifyDataSetChanged();
                }
                allPassengersValid = false;
                break;
            }
        }

        // The scroll uses the passenger layout's current Y, so layout must have happened already.
        if (!allPassengersValid) {
            ScrollHelper.scrollViewTo(rootScroolHotelCheckOut, 0, ((int) passengerLayout.getY()) - keyboardOffet, true);
            return false;
        }
        // Pay later skips the card form entirely.
        if (!isPayLaterSelected && !validatePaymentForm()) {
            ScrollHelper.scrollViewTo(rootScroolHotelCheckOut, 0, ((int) paymentOptionsLayout.getY()) - keyboardOffet, true);
            return false;
        }
        return true;

    }

    /**
     * Flags the session so the next loadCheckoutData opens the voucher box, then reloads checkout
     * data; that only acts when the session is logged in.
     */
    public void showVoucherLogin() {
        session.showCouponInput = true;
        session.isLoginClick = false;
        loginContainerHotelVoucher.setVisibility(View.VISIBLE);
        loadCheckoutData();
    }

    /**
     * Adds a new passenger info fragment to the travellers container. Each call creates a new
     * instance and points passengerInfoFragment at it. The commit is asynchronous, so the
     * fragment's views are not ready right after this returns.
     */
    public void addPassengerInfoFragment() {

        passengerInfoFragment = new HotelPaymentPassengerInfoFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.travellers_hotel_info_layout, passengerInfoFragment, null);
        fragmentTransaction.commit();
    }

    @Inject
    public PaymentViewModelFactory busViewModelFactory;

    public String reservationCode;

    /**
     * Fills the static texts, hotel header, dates, traveller summary, price breakdown, room, board
     * and cancellation texts, and the voucher input from the session. It also seeds all three
     * purchase prices from the room price and sends entry analytics. It runs from observeSession
     * and again from the begin-transaction observer, which adds the note and voucher listeners
     * again each time.
     */
    public final void populateViews() {

        securityInfoTextView.setText(TextFormatter.translate("payment_comodo_info_text"));
        checkInTextView.setText(TextFormatter.translate("hotel_reservation_tickets_checkIn_text"));
        checkOutTextView.setText(TextFormatter.translate("hotel_reservation_tickets_checkOut_text"));
        payHotelTextView.setText(TextFormatter.translate("pay_hotel_label"));
        titleHotelNoteCheckOutTextView.setText(TextFormatter.translate("hotel_note_title"));
        subtitleHotelNoteText.setText(TextFormatter.translate("hotel_not_subtitle"));
        facilityTitleTextView.setText(TextFormatter.translate("hotel_facility_notes_title_text"));
        seeAllHotelFacilityNotesTextView.setText(TextFormatter.translate("hotel_facility_notes_see_all_detail_text"));
        priceInfoHeaderCheckOutTextView.setText(TextFormatter.translate("flight_payment_pricing_info_header"));
        titleTotalPriceCheckOutTextView.setText(TextFormatter.translate("hotel_reservation_tickets_total_price_text"));
        titleAccommodationTotalPrice.setText(TextFormatter.translate("accommodation_title"));
        titleSubTotalPrice.setText(TextFormatter.translate("subtotal_title"));
        titleVoucherCouponPriceDetail.setText(TextFormatter.translate("item_voucher_coupon_type_text"));
        titleTotalPricePriceDetail.setText(TextFormatter.translate("voucher_description_text_label"));
        hotelVoucherTitleTextView.setText(TextFormatter.translate("voucher_coupon_code_label"));
        priceDescriptionTextHotelVoucher.setText(TextFormatter.translate("coupon_code_is_active_label"));
        voucherLoginInfoText.setText(TextFormatter.translate("voucher_login_text_label"));
        loginButtonHotelVoucher.setText(TextFormatter.translate("login_button_label"));
        hotelVoucherCodeButton.setText(TextFormatter.translate("general_add_new"));
        deleteTextHotelVoucher.setText(TextFormatter.translate("voucher_code_remove_label"));
        deleteButtonHotelVoucher.setText(TextFormatter.translate("voucher_remove_code"));
        purchaseLabelCheckOutTextView.setText(TextFormatter.translate("payment_purchase_safe_pay_label"));
        hotelCompleteReservationTextView.setText(TextFormatter.translate("hotel_complete_reservation_text"));
        messageCounter.setText(TextFormatter.translate("flight_payment_message_counter_text"));
        mailSuggestionGmailTextView.setText(TextFormatter.translate("input_mail_suggestion_gmail"));
        mailSuggestionHotmailTextView.setText(TextFormatter.translate("input_mail_suggestion_hotmail"));
        mailSuggestionWindowsLiveTextView.setText(TextFormatter.translate("input_mail_suggestion_windowslive"));
        billingToFirmTextView.setText(TextFormatter.translate("flight_payment_billing_to_firm_label"));
        addBillingAddressTextView.setText(TextFormatter.translate("add_new_label"));
        editBillingAddressTextView.setText(TextFormatter.translate("edit_label"));
        billInfoHeaderTextView.setText(TextFormatter.translate("flight_payment_bill_info_header"));

        Float starRating = session.selectedHotel.stars.floatValue();
        // A repopulated screen starts with no purchase in progress.
        isPurchaseInProgress = false;
        hotelNameText.setText(session.selectedHotel.name);
        starRatingCheckout.setRating(starRating);

        // A zero score hides the badge and its title.
        if (session.selectedHotel.averageScore != 0) {
            ratingHotelCheckout.setVisibility(View.VISIBLE);
            ratingTextHotelCheckout.setVisibility(View.VISIBLE);
            // Scores under 7.0 get a yellow badge, for example 6.8; a score of 8.2 gets green.
            // Both use the same number format and title lookup.
            if (session.selectedHotel.averageScore < 7.0) {
                ratingHotelCheckout.setText(String.format(HotelConstants.HOTEL_RATING_FORMATTER, session.selectedHotel.averageScore));
                ratingHotelCheckout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_hotel_rating_yellow));
                ratingTextHotelCheckout.setText(TextFormatter.getRatingTitle(session.selectedHotel.averageScore));
            } else {
                ratingHotelCheckout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_hotel_rating_green));
                ratingHotelCheckout.setText(String.format(HotelConstants.HOTEL_RATING_FORMATTER, session.selectedHotel.averageScore));
                ratingTextHotelCheckout.setText(TextFormatter.getRatingTitle(session.selectedHotel.averageScore));
            }
        } else {
            ratingHotelCheckout.setVisibility(View.GONE);
            ratingTextHotelCheckout.setVisibility(View.GONE);
        }

        // The comment link is shown only with at least one comment.
        if (session.selectedHotel.commentCount > 0) {
            commentCountTextCheckout.setVisibility(View.VISIBLE);
            String commentCountvalue = String.valueOf(session.selectedHotel.commentCount);
            Spanned commentCountText = Html.fromHtml(String.format(TextFormatter.translate("title_see_all_comment"), commentCountvalue));
            commentCountTextCheckout.setText(commentCountText);
        } else {
            commentCountTextCheckout.setVisibility(View.GONE);
        }

        Spanned hotelAdressCheckoutText = Html.fromHtml(String.format(TextFormatter.translate("hotel_address_title_checkout"),
                session.selectedHotel.name, session.selectedHotel.address));

        addressHotelCheckout.setText(hotelAdressCheckoutText);
        // An empty photo URL uses the default gallery cover; otherwise the image loads with a
        // centre crop and a loading placeholder.
        if (TextFormatter.isNullOrEmpty(session.selectedHotel.photoUrl)) {
            ImageLoadHelper.setBackgroundFromUrl(this, AppConstants.HOTEL_GALLERY_COVER_URL, imageHotelCheckout);
        } else if (!TextFormatter.isNullOrEmpty(session.selectedHotel.photoUrl)) {
            Glide.with(this)
                    .load(session.selectedHotel.photoUrl).centerCrop()
                    .placeholder(R.drawable.background_loading_indicator)
                    .into(imageHotelCheckout);
        } else {
            String hotelEmptyUrl = session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.HOTEL_DEFAULT_EMPTY_IMAGE);
            ImageLoadHelper.loadImageAuto(imageHotelCheckout, hotelEmptyUrl);
        }

        HotelSearchAvabilityResponseModel hotelSearchAvabilityResponseModel = session.searchAvabilityResponse;

        String checkInDate = hotelSearchAvabilityResponseModel.checkInDate;
        String checkOutDate = hotelSearchAvabilityResponseModel.checkOutDate;

        String checkInDateFormatted = DateHelper.convertDateFormat(checkInDate, "yyyy-MM-dd", "");
        String checkInDayFormatted = DateHelper.convertDateFormat(checkInDate, "yyyy-MM-dd", "EEEE");
        String checkOutDateFormatted = DateHelper.convertDateFormat(checkOutDate, "yyyy-MM-dd", "");
        String checkOutDayFormatted = DateHelper.convertDateFormat(checkOutDate, "yyyy-MM-dd", "EEEE");

        checkInDateHotelCheckout.setText(checkInDateFormatted);
        checkInDayAndHourHotelCheckout.setText(checkInDayFormatted);
        checkoutDateHotelChechout.setText(checkOutDateFormatted);
        checkoutDayAndHourHotelCheckout.setText(checkOutDayFormatted);

        // Traveller summary uses the criteria counts. With no adults a single adult is shown, and
        // the child count then comes from the hotel's travellers.
        int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
        int childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");

        if (adultCount != 0) {
            Spanned adultCountText = Html.fromHtml(String.format(TextFormatter.translate("number_of_adult_title"), String.valueOf(adultCount)));
            if (childCount != 0) {
                Spanned childCountText = Html.fromHtml(String.format(TextFormatter.translate("number_of_child_title"), String.valueOf(childCount)));
                String travellersText = adultCountText + ", " + childCountText;
                travellersDetailHotelCheckout.setText(travellersText);
            } else {
                travellersDetailHotelCheckout.setText(adultCountText);
            }
        } else {
            // No adult count in the criteria: show a single adult
            Spanned adultCountText = Html.fromHtml(String.format(TextFormatter.translate("number_of_adult_title"), String.valueOf(1)));
            if (childCount != 0) {
                childCount = session.selectedHotel.travellers.child;
                Spanned childCountText = Html.fromHtml(String.format(TextFormatter.translate("number_of_child_title"), String.valueOf(childCount)));
                String travellersText = adultCountText + ", " + childCountText;
                travellersDetailHotelCheckout.setText(travellersText);
            } else {
                travellersDetailHotelCheckout.setText(adultCountText);
            }
        }

        // All three prices start at the room price, so vouchers and installments later move only
        // the draft and total.
        purchaseTotalPrice = session.selectedRoom.price.amount;
        purchaseDraftPrice = session.selectedRoom.price.amount;
        purchaseOldPrice = session.selectedRoom.price.amount;
        // Discount rate and fake amount are truncated to int. fakeAmount 1200.0 and price 999.5
        // give oldPrice 1200, newPrice 999 and a promotion amount of 201.
        int rate = session.selectedRoom.price.discount.intValue();
        int oldPrice = session.selectedRoom.price.fakeAmount.intValue();
        int newPrice = (int) purchaseTotalPrice;
        int amount = oldPrice - newPrice;
        int nightCountInt = session.selectedHotel.night;
        // Per-night prices use double division. 999.5 over 2 nights gives 499.75, and 0 nights
        // gives Infinity rather than an exception.
        double multipliedPrice = purchaseTotalPrice / (double) nightCountInt;
        double oldPriceCalculated = session.selectedRoom.price.fakeAmount / (double) nightCountInt;

        // The struck-through total is written only for a non-zero price.
        if (purchaseTotalPrice != 0.0) {
            Spanned totalPriceText =  Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"),
                    CurrencyFormatter.formatCurrency(purchaseTotalPrice)));
            totalPriceTextHotelCheckout.setText(totalPriceText);
        }

        Spanned totalPriceText;
        // Whole totals use integer formatting: 1000.0 formats without decimals, 1000.5 with them.
        if (purchaseTotalPrice % 1 == 0) {
            totalPriceText =  Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"),
                    CurrencyFormatter.formatIntegerCurrency(purchaseTotalPrice)));
        } else {
            totalPriceText =  Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"),
                    CurrencyFormatter.formatCurrency(purchaseTotalPrice)));
        }

        // Checkout-step funnel event labelled with the formatted total.
        Bundle bundle = new Bundle();
        trackEventWithCategory("Funnel", "hotelCheckout-1", CurrencyFormatter.formatCurrency(purchaseTotalPrice));
        bundle.putString("action", "hotelCheckout-1");
        bundle.putString("label",CurrencyFormatter.formatCurrency(purchaseTotalPrice));
        trackEventWithBundle("Funnel", bundle);
        Adjust.trackEvent(new AdjustEvent(""));

        textPurchasePriceHotelCheckout.setText(totalPriceText);

        Spanned nightCountCheckoutText = Html.fromHtml(String.format(TextFormatter.translate("number_of_night_title"), String.valueOf(session.selectedHotel.night)));

        nightCountHotelCheckout.setText(nightCountCheckoutText);

        // Pay-later notice text with the traveller count (adults plus children), night count and
        // total.
        Spanned reservationCheckoutText = Html.fromHtml(String.format(TextFormatter.translate("reservation_pay_later_info_text"), (adultCount+childCount),
                String.valueOf(session.selectedHotel.night), totalPriceText));

        reservationInfoTitle.setText(reservationCheckoutText);

        Spanned promotionRate = Html.fromHtml(String.format(TextFormatter.translate("discount_promotion_title"), rate));

        Spanned amountPrice;

        // With a fake amount, the promotion row, the subtotal and the per-night old price are
        // shown; otherwise the per-night current price is shown and those rows are hidden.
        if (oldPrice != 0) {
            promotionPriceContainer.setVisibility(View.VISIBLE);
            firstDividerPriceDetail.setVisibility(View.VISIBLE);
            subTotalPriceDetailContainer.setVisibility(View.VISIBLE);
            amountPrice = Html.fromHtml(String.format(TextFormatter.translate("night_count_night_price_title"), CurrencyFormatter.formatCurrency(oldPriceCalculated),
                    session.selectedHotel.night));
            Spanned accommodationTotalOldPrice = Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatCurrency(session.selectedRoom.price.fakeAmount)));
            priceAccommodationTotalPrice.setText(String.valueOf(accommodationTotalOldPrice));

        } else {
            promotionPriceContainer.setVisibility(View.GONE);
            firstDividerPriceDetail.setVisibility(View.GONE);
            subTotalPriceDetailContainer.setVisibility(View.GONE);
            amountPrice = Html.fromHtml(String.format(TextFormatter.translate("night_count_night_price_title"), CurrencyFormatter.formatCurrency(multipliedPrice),
                    session.selectedHotel.night));
            Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatCurrency(session.selectedRoom.price.fakeAmount)));
            priceAccommodationTotalPrice.setText(String.valueOf(totalPriceText));
        }

        nightCountAndPriceDetailText.setText(amountPrice);

        // The rate test runs after the fake-amount test, so a zero rate hides the promotion row
        // even when a fake amount exists.
        if (rate > 0) {
            promotionPriceContainer.setVisibility(View.VISIBLE);
        } else {
            promotionPriceContainer.setVisibility(View.GONE);
        }
        titlePromotionPrice.setText("%" + promotionRate);
        String roomText = "";
        pricePromotionPrice.setText(roomText + CurrencyFormatter.formatCurrency(amount));
        priceSubTotalPrice.setText(String.valueOf(totalPriceText));
        priceTotalPricePriceDetail.setText(totalPriceText);

        Bundle addToCartBundle = new Bundle();
        
        // Room title prefers roomInfo's name, adding the size unless it equals the zero-size
        // constant; otherwise the room item name is used. The chosen name also labels the
        // add-to-cart analytics.
        if (session.selectedRoom.roomInfo != null && !TextUtils.isEmpty(session.selectedRoom.roomInfo.name)) {
            if (session.selectedRoom.roomInfo.roomSize != null && !session.selectedRoom.roomInfo.roomSize.equals(HotelConstants.HOTEL_ROOM_SIZE_ZERO_VALUE)) {
                roomTypeHotelCheckout.setText(String.format(TextFormatter.translate("hotel_offer_room_title_with_size"), session.selectedRoom.roomInfo.name, session.selectedRoom.roomInfo.roomSize));
            } else {
                roomTypeHotelCheckout.setText(session.selectedRoom.roomInfo.name);
            }
            trackEventWithCategory("Funnel", "addToCartHotel", session.selectedRoom.roomInfo.name);
            addToCartBundle.putString("action", "addToCartHotel");
            addToCartBundle.putString("label",session.selectedRoom.roomInfo.name);
        } else {
            roomTypeHotelCheckout.setText(session.selectedRoom.roomItem.name);
            trackEventWithCategory("Funnel", "addToCartHotel", session.selectedRoom.roomItem.name);
            addToCartBundle.putString("action", "addToCartHotel");
            addToCartBundle.putString("label",session.selectedRoom.roomItem.name);
        }
        trackEventWithBundle("Funnel", addToCartBundle);
        Adjust.trackEvent(new AdjustEvent(""));
        boardTypeHotelCheckout.setText(session.selectedRoom.boardItem.boardCategoryName);

        // Cancellation data is shown when the hotel's first offer has policies; the price and due
        // date then come from the selected room's first policy.
        String cancellationDate = null;
        double cancelPrice = 0;
        if (session.selectedHotel.offers.get(0).cancellationPolicies != null) {
            cancelPrice = session.selectedRoom.cancellationPolicies.get(0).price.discount;
            cancellationDate = DateHelper.convertDateFormat(session.selectedRoom.cancellationPolicies.get(0).dueDate,
                    "yyyy-MM-dd'T'HH:mm:ss", "");
            policyLayout.setVisibility(View.VISIBLE);

        } else {
            policyLayout.setVisibility(View.GONE);
        }

        // Refundable rooms show the free-cancellation date only when the first policy's discount
        // price is 0; non-refundable rooms show a warning icon and text.
        if (session.selectedRoom.isRefundable) {
            policyIconContainer.setImageResource(R.drawable.ic_cancel_options);
            if (cancelPrice == 0) {
                cancellationOptionDateHotelCheckout.setVisibility(View.VISIBLE);
                cancelOptionHotelCheckout.setText(TextFormatter.translate("cancel_option_hotel_checkout_text"));
                Spanned cancellationOptionText = Html.fromHtml(String.format(TextFormatter.translate("hotel_payment_result_cancellation_policy_text"), cancellationDate));
                cancellationOptionDateHotelCheckout.setText(cancellationOptionText);
            }
        } else {
            policyIconContainer.setImageResource(R.drawable.ic_warning_gray);
            cancellationOptionDateHotelCheckout.setVisibility(View.GONE);
            cancelOptionHotelCheckout.setText(TextFormatter.translate("hotel_detail_is_not_refundable_text"));
        }

        noteHotelReservationText.getString();
        // Leaving the note field records whether the note was cleared or added.
        noteHotelReservationText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    if(noteHotelReservationText.getString().length()==0) {
                        HotelCheckOutActivity.this.trackEventWithCategory("Hotel Checkout", "customerNoteForReservation", "noteCleared");
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "customerNoteForReservation");
                        bundle.putString("label","noteCleared");
                        HotelCheckOutActivity.this.trackEventWithBundle("Hotel Checkout", bundle);
                    }else {
                        HotelCheckOutActivity.this.trackEventWithCategory("Hotel Checkout", "customerNoteForReservation", "noteAdded");
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "customerNoteForReservation");
                        bundle.putString("label","noteAdded");
                        HotelCheckOutActivity.this.trackEventWithBundle("Hotel Checkout", bundle);
                    }
                }
            }
        });

        // Shows the check icon while the note has text.
        noteHotelReservationText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!noteHotelReservationText.getString().isEmpty()) {

                    checkIconNoteHotelReservation.setVisibility(View.VISIBLE);
                } else {

                    checkIconNoteHotelReservation.setVisibility(View.GONE);
                }
            }
        });

        List<PaymentOptions> paymentOptionsList = session.selectedRoom.paymentOptions;

        // Pay-at-hotel notice only when the room's first payment option is pay later.
        if(paymentOptionsList!=null && !paymentOptionsList.isEmpty() && session.selectedRoom.paymentOptions.get(0).paymentType == PaymentOptionType.PAYLATER.value) {
            payHotelLayout.setVisibility(View.VISIBLE);
        } else {
            payHotelLayout.setVisibility(View.GONE);
        }

        // A campaign coupon is pre-filled for logged-in users; guests see it in the login prompt
        // instead.
        if (!TextFormatter.isNullOrEmpty(session.selectedRoom.campaignCouponCode)){

            iconUpdownHotelVoucher.setImageResource(com.quameren.quarotia.R.drawable.ic_icon_ionic_ios_arrow_dropdown_up);
            if (session.isLogin) {
                loginContainerHotelVoucher.setVisibility(View.GONE);
                voucherCodeContainer.setVisibility(View.VISIBLE);
                hotelVoucherCodeText.setText(session.selectedRoom.campaignCouponCode.toUpperCase());
            } else {
                loginContainerHotelVoucher.setVisibility(View.VISIBLE);
                voucherLoginInfoText.setText(session.selectedRoom.campaignCouponCode.toUpperCase());
                voucherLoginInfoText.setTypeface(Typeface.DEFAULT);
            }
        }

        // AllCaps turns typed letters into capitals before they reach the field.
        hotelVoucherCodeText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        hotelVoucherCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Lengths 3 to 20 get a filled green button, others an outlined one. A code of
                // "AB" stays outlined and "ABC" turns filled, and the button is enabled either
                // way.
                if (s.length() > 2 && s.length() < 21) {
                    hotelVoucherCodeButton.setTextColor(ContextCompat.getColor(HotelCheckOutActivity.this, com.quameren.quarotia.R.color.colorWhite));
                    hotelVoucherCodeButton.setBackground(HotelCheckOutActivity.this.getDrawable(com.quameren.quarotia.R.drawable.background_green_button));
                    hotelVoucherCodeButton.setEnabled(true);
                } else {
                    hotelVoucherCodeButton.setTextColor(ContextCompat.getColor(HotelCheckOutActivity.this, com.quameren.quarotia.R.color.greenVoucherTitle));
                    hotelVoucherCodeButton.setBackground(HotelCheckOutActivity.this.getDrawable(com.quameren.quarotia.R.drawable.background_green_stroke_button));
                    hotelVoucherCodeButton.setEnabled(true);
                }
            }
        });
    }

    public int createAccountStep = 3;

    /**
     * Opens the full-screen 3D Secure dialog for Masterpass and returns its web view for
     * validateTransaction3D. The callback URL's {orderCode} is filled from purchaseOrderCode
     * first; String.replace throws NullPointerException when that code is null. Dismissing the
     * dialog unchecks the add-card box.
     */
    @SuppressLint("LongLogTag")
    public MasterPassWebView show3DSecureDialog() {
        String resultUrl = (session.getParameters(AppConstants.HOTEL_PAYMENT)).parameters.get(AppConstants.PAYMENT_CALLBACK_URL);
        resultUrl = resultUrl.replace("{orderCode}", purchaseOrderCode);
        MasterPassInfo.setResultUrl3D(resultUrl);
        masterpass3DSecureDialog = new Masterpass3DSecureDialog(this, this);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        View decorView = masterpass3DSecureDialog.getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
        masterpass3DSecureDialog.setCancelable(false);
        // make line color transparent
        int dividerId = masterpass3DSecureDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = masterpass3DSecureDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(ContextCompat.getColor(HotelCheckOutActivity.this, android.R.color.transparent));
        }
        // Unchecking on dismiss means a cancelled 3D step does not leave a pending card
        // registration.
        masterpass3DSecureDialog.setOnDismissListener(dialogInterface -> masterpassAddCardCheckBox.setChecked(false));
        masterpass3DSecureDialog.show();
        return masterpass3DSecureDialog.webView;
    }

    /**
     * Sends the voucher code with the activity id, the begin-transaction code and the first
     * traveller's contact details. The phone becomes an empty string when blank, and the e-mail is
     * only set when non-empty. buildTravellers rebuilds the whole list on each call here, so the
     * passenger fragments and beginTransactionResponseX must exist. The result reaches
     * onVoucherLoaded, which feeds the hotelVoucher LiveData that addVoucherCode observes.
     */
    public void sendHotelVoucherRequest() {
        HotelVoucherRequest request = new HotelVoucherRequest();
        request.couponCode = couponCode;
        request.activityId = activityIdString;
        if (!TextUtils.isEmpty(buildTravellers().get(0).phone)) {
            request.phone = buildTravellers().get(0).phone;
        } else {
            request.phone = "";
        }
        if (!TextUtils.isEmpty(buildTravellers().get(0).email)) {
            request.email = buildTravellers().get(0).email;
        }
        request.beginTransactionCode = beginTransactionResponseX.beginTransactionCode;
        HotelPaymentViewModel hotelDetailViewModel = this.hotelDetailViewModel;
        CompositeDisposable disposables = hotelDetailViewModel.disposables;
        HotelResponseMapper hotelApiService = hotelDetailViewModel.hotelVoucherUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        // fall back to the offline result when there is no network connection
        Flowable voucherObservable = hotelApiService.networkUtils.isOnline()
                ? hotelApiService.apiService.applyCouponToHotelReservation(new CytavexRequestModel<>(request)).flatMap(HotelResponseMapper::mapVoucher)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        Flowable scheduledObservable = voucherObservable.subscribeOn(Schedulers.io());
        // Loading is shown when subscribed; errors go to the view model's handleError.
        disposables.add(scheduledObservable.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
            hotelDetailViewModel.showVoucherLoading((Subscription) disposable);
        }).subscribe((Consumer<HotelVoucherResponse>) response -> hotelDetailViewModel.onVoucherLoaded(response),
                throwable -> hotelDetailViewModel.handleError((Throwable) throwable)));
    }

    @Inject
    public UserViewModelFactory hotelPaymentPresenter;

    @Inject
    public HotelSalesContractViewModelFactory hotelRepository;

    /**
     * Sales contract view model whose contract result is observed by HotelCheckOutUrlListener.
     */
    public HotelSalesContractViewModel hotelSalesViewModel;

    @Inject
    public FlightPurchaseViewModelFactory checkOutViewModel;

    /**
     * Supplies the active currency list that sets isCheckOutReady.
     */
    public CurrencyViewModel activeCurrencyViewModel;

    // Masterpass OTP flow steps; currentOtpStep holds the step awaiting validation, -1 when none.
    public int currentStep = 0;

    /**
     * Value of currentOtpStep while a card registration waits for OTP; it also gates the add-card
     * OTP analytics.
     */
    public int registerCardStep = 2;

    /**
     * Index of the selected billing item, -1 until a list is built. The add, edit and selection
     * handlers index billingAddressItems with it.
     */
    public int selectedBillingIndex = -1;

    /**
     * Billing list adapter. Its selection listener moves the selected flag and billingInformation.
     */
    public BillingAddressAdapter billingAdapter;

    /**
     * Masterpass reference number from a purchase or OTP response, passed to start3DSecurePayment.
     * The 3D path falls back to session.refno when it is empty.
     */
    public String refNo;

    /**
     * Main setup once the session is available. It creates the view models and Masterpass state,
     * renders the views and linked texts, starts the save-checkout chain, and subscribes to every
     * signal and Masterpass result. Disposables go into the activity's collection. LiveData
     * observers follow the activity lifecycle.
     */
    @Override
    public void observeSession(Bundle bundle) {
        super.observeSession(bundle);

        // Each view model is taken from ViewModelProviders with its injected factory, so the same
        // instances survive configuration changes.
        busPaymentViewModel = ViewModelProviders.of(this, busViewModelFactory).get(BusPurchaseViewModel.class);
        observeViewState(busPaymentViewModel);

        hotelDetailViewModel = ViewModelProviders
                .of(this, hotelDetailViewModelFactory)
                .get(HotelPaymentViewModel.class);
        observeViewState(hotelDetailViewModel);

        hotelSalesViewModel = ViewModelProviders
                .of(this, hotelRepository)
                .get(HotelSalesContractViewModel.class);
        observeViewState(hotelSalesViewModel);

        flightPaymentViewModel = ViewModelProviders.of(this, checkOutViewModel).get(FlightPurchaseViewModel.class);
        observeViewState(hotelSalesViewModel);

        membershipViewModel = ViewModelProviders
                .of(this, hotelPaymentPresenter)
                .get(UserViewModel.class);

        masterpassViewModel = ViewModelProviders.of(this, cardViewModel).get(MasterpassViewModel.class);
        observeViewState(masterpassViewModel);

        activeCurrencyViewModel = ViewModelProviders
                .of(this, activeCurrencyViewModelFactory)
                .get(CurrencyViewModel.class);
        observeViewState(activeCurrencyViewModel);

        // The relays here are subscribed further down, so this must be created before those
        // subscriptions.
        masterpassManager = new MasterpassState();

        masterPassCheckBoxSignal = BehaviorSubject.create();

        this.isForeignTraveller = false;
        this.isPaymentReady = false;

        // When promotions are removed for a guest (session.user null), the voucher is dropped from
        // the session and the screen.
        Disposable paymentPageSubscription = session.listenPaymentPageUpdated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promoRemoved -> {
                    if (promoRemoved && session.user == null) {
                        session.voucherResponse = null;
                        deleteVoucherCode();
                        session.isRefreshed = false;
                    }
                }, Throwable::printStackTrace);

        disposables.add(paymentPageSubscription);

        // The views are filled before the linked texts and before the save-checkout chain starts.
        populateViews();

        // SMS permission span. The start is the first index of the marker "span1" and the end is
        // its last index minus 24. Markers are then removed and 12 is added to the end. Marker
        // positions 10 and 60 give a range from 10 to 48. The other language branch also moves the
        // start back by 5.
        String mailAndSmsPermissionText = TextFormatter.translate("payment_sms_and_mail_permission_text");
        int spanText1StartIndex = mailAndSmsPermissionText.indexOf("span1");
        int spanText1EndIndex = mailAndSmsPermissionText.lastIndexOf("span1") - 5 - 19;

        mailAndSmsPermissionText = mailAndSmsPermissionText.replaceAll("span1","");

        SpannableString spannableString = new SpannableString(Html.fromHtml(mailAndSmsPermissionText));

        PaymentSmsPermissionSpan smsSpan = new PaymentSmsPermissionSpan(this);

        if (LocaleContextWrapper.getSelectedLanguage(this).equals("")) {
            spanText1StartIndex -= 5;
            spanText1EndIndex += 12;
            spannableString.setSpan(smsSpan, spanText1StartIndex, spanText1EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanText1EndIndex += 12;
            spannableString.setSpan(smsSpan, spanText1StartIndex, spanText1EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textSmsAndMailPermissionHotelCheckout.setLinksClickable(true);
        textSmsAndMailPermissionHotelCheckout.setMovementMethod(LinkMovementMethod.getInstance());
        textSmsAndMailPermissionHotelCheckout.setText(spannableString, TextView.BufferType.SPANNABLE);

        // Installment link span from 0 to the last marker index plus 8, set after the markers are
        // removed.
        String installmentText = TextFormatter.translate("flight_payment_installment_options_label");
        int installmentLastSpanText1start = installmentText.lastIndexOf("span1");

        installmentText = installmentText.replaceAll("span1", "");

        SpannableString spannableStringInstallment = new SpannableString(Html.fromHtml(installmentText));

        spannableStringInstallment.setSpan(new InstallmentOptionsSpan(this), 0, installmentLastSpanText1start + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        installmentOptionsTextView.setLinksClickable(true);
        installmentOptionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        installmentOptionsTextView.setText(spannableStringInstallment, TextView.BufferType.SPANNABLE);

        String masterpassTxtWithoutSpan = TextFormatter.translate("masterpass_info_message");
        final SpannableString spannableMasterpassInfo = new SpannableString(Html.fromHtml(masterpassTxtWithoutSpan));

        final String txtSpannableTerms = TextFormatter.translate("bus_masterpass_terms_and_conditions_text");
        final SpannableString spannableTermsInfo = new SpannableString(Html.fromHtml(txtSpannableTerms));

        MasterpassTermsSpan masterpassTermsSpan = new MasterpassTermsSpan(this);
        MasterpassInformationSpan masterpassInfoSpan = new MasterpassInformationSpan(this);

        // Masterpass info spans use fixed character offsets. A translation shorter than these
        // makes setSpan throw IndexOutOfBoundsException, and the second span's range depends on
        // the selected language.
        spannableMasterpassInfo.setSpan(masterpassTermsSpan, 111, 129, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (LocaleContextWrapper.getSelectedLanguage(this).equals("")) {
            spannableMasterpassInfo.setSpan(masterpassInfoSpan, 132, 149, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableMasterpassInfo.setSpan(new UnderlineSpan(), 133, 149, 0);
        }
        else {
            spannableMasterpassInfo.setSpan(masterpassInfoSpan, 122, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableMasterpassInfo.setSpan(new UnderlineSpan(), 123, 139, 0);
        }

        spannableMasterpassInfo.setSpan(new UnderlineSpan(), 111, 129, 0);
        masterpassInfoTextView.setLinksClickable(true);
        masterpassInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        masterpassInfoTextView.setText(spannableMasterpassInfo, TextView.BufferType.SPANNABLE);

        // The terms text gets no movement method, so any spans in it do not respond to taps.
        masterpassTermsCardTextView.setText(spannableTermsInfo, TextView.BufferType.SPANNABLE);

        // Starts save checkout and the purchase observers; the offer and transaction chain follows
        // from the save result.
        bindPurchaseAndTerms();

        hasPhoneInputDone = BehaviorSubject.create();

        this.currency = session.selectedRoom.price.currency;
        this.baseCurrencyCode = session.currencyReferenceCode;

        final ActiveCurrencyRequest activeCurrencyRequest = new ActiveCurrencyRequest(AppConstants.ACTIVE_CURRENCY_ANDROID);
        // The sales contract result goes to HotelCheckOutUrlListener.
        hotelSalesViewModel.hotelSalesContract.observe(this, new HotelCheckOutUrlListener(this));
        activeCurrencyViewModel.loadActiveCurrencies(activeCurrencyRequest);

        // Sets isCheckOutReady from the entry matching baseCurrencyCode; with no match it keeps
        // its previous value.
        activeCurrencyViewModel.activeCurrencyList.observe(this, activeCurrencyResponses -> {
            for (ActiveCurrencyResponse item : activeCurrencyResponses) {
                if (baseCurrencyCode.equals(item.code)) {
                    isCheckOutReady = item.checkoutOaymentInformation;
                }
            }
        });

        // When phone input finishes, Masterpass exists and no card is visible yet, the passenger's
        // phone becomes the Masterpass number and the container is shown.
        Disposable hasPhoneInput = hasPhoneInputDone.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isPhoneInputDone -> {
                    if (isPhoneInputDone && masterpassManager.isMasterpassExist.getValue() != null &&  masterpassManager.isMasterpassExist.getValue()) {
                        if (session.visibleMasterpassCard == null) {
                            session.masterpassMsisdn = passengerInfoFragment.getPhoneNumber();
                            masterPassCheckBoxSignal.onNext(true);
                            masterpassViewModel.setMsisdn(session.masterpassMsisdn);
                        }
                    }
                });
        disposables.add(hasPhoneInput);

        hasForeignTravellerSignal = BehaviorSubject.create();
        Disposable hasForeignTravellerDisposable = hasForeignTravellerSignal.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasForeignTraveller -> hasPendingInstallment = hasForeignTraveller);
        disposables.add(hasForeignTravellerDisposable);

        updateInstallmentPriceSignal = BehaviorSubject.create();
        // Runs on the main thread because updatePrices writes views; passing false keeps the
        // payment fragment untouched.
        Disposable installmentPriceDisposable = updateInstallmentPriceSignal.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(installmentUnitPrice -> {
                    installmentPrice = installmentUnitPrice;
                    updatePrices(false);
                });
        disposables.add(installmentPriceDisposable);

        paymentOptionSelectionSignal = BehaviorSubject.create();

        // Payment selection handler. Every selection clears isPurchaseInProgress first.
        Disposable paymentOptionSelectionDisposable = paymentOptionSelectionSignal.observeOn(AndroidSchedulers.mainThread())
                .subscribe(paymentOption -> {
                    isPurchaseInProgress = false;
                    // Card payment shows the purchase button and turns pay later off.
                    if (paymentOption.type.equals("Card")) { // Payment By Card Selected
                        purchaseButtonHotelCheckout.setVisibility(View.VISIBLE);
                        reservationButtonHotelCheckout.setVisibility(View.GONE);
                        isPayLaterSelected = false;

                        trackEventWithCategory("Hotel Checkout", "paymentTypeSelection", "payw/Card");
                        Bundle paymentTypeBundle = new Bundle();
                        paymentTypeBundle.putString("action","paymentTypeSelection");
                        paymentTypeBundle.putString("label","payw/Card");
                        trackEventWithBundle("Hotel Checkout", paymentTypeBundle);

                    } else if (paymentOption.id == PaymentOptionType.PAYLATER.value) { // Payment at Hotel Selected
                        purchaseButtonHotelCheckout.setVisibility(View.GONE);
                        reservationButtonHotelCheckout.setVisibility(View.VISIBLE);
                        isPayLaterSelected = true;

                        // Show popup if any voucher exist.
                        if (session.voucherResponse != null) {
                            // Dialog with isAdded false warns that the voucher cannot be kept.
                            // Cancelling returns to the first payment page; OK removes the
                            // voucher.
                            final HotelPayLaterCouponDialog dialog = new HotelPayLaterCouponDialog(this);
                            dialog.setCancelable(false);
                            dialog.isAdded = false;

                            dialog.price = CurrencyFormatter.formatCurrency(purchaseTotalPrice);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setOnCancelListener(dialog1 -> {
                                paymentOptionsFragment.selectPage(0);
                                dialog.dismiss();
                            });
                            dialog.okListener = () -> {
                                deleteVoucherCode();
                                dialog.dismiss();
                            };
                            dialog.show();
                        }

                        trackEventWithCategory("Hotel Checkout", "paymentTypeSelection","payAtHotel");
                        Bundle paymentTypeBundle = new Bundle();
                        paymentTypeBundle.putString("action","paymentTypeSelection");
                        paymentTypeBundle.putString("label","payAtHotel");
                        trackEventWithBundle("Hotel Checkout", paymentTypeBundle);

                    } else if (paymentOption.type.equals("ThirdParty") && paymentOption.id == 12) {
                        purchaseButtonHotelCheckout.setVisibility(View.VISIBLE);
                        reservationButtonHotelCheckout.setVisibility(View.GONE);
                        isPayLaterSelected = false;
                    }
                });
        disposables.add(paymentOptionSelectionDisposable);

        Disposable persistMasterPassSwitch = masterPassCheckBoxSignal.observeOn(AndroidSchedulers.mainThread()).subscribe(visibility -> masterpassContainer.setVisibility(visibility ? View.VISIBLE : View.GONE));
        disposables.add(persistMasterPassSwitch);

        // Reads needUpdateUser at that moment: true updates the Masterpass user, anything else
        // links the card to the client. Both use the current passenger phone.
        Disposable persistLinkMasterpassToAccount = masterpassManager.linkMasterpassToAccount.subscribe(linkAccountAction -> {
            final Boolean isUpdateNeeds = masterpassViewModel.needUpdateUser.getValue();

            session.masterpassMsisdn = passengerInfoFragment.getPhoneNumber();
            if (isUpdateNeeds != null && isUpdateNeeds) { // Update User
                masterpassViewModel.updateUser();

            } else { // Link Card to Client
                masterpassViewModel.linkCardToClient();

            }
        });
        disposables.add(persistLinkMasterpassToAccount);

        Disposable persistDeleteMasterpassCard = masterpassManager.deleteCard.subscribe(deleteCardRequest -> masterpassViewModel.deleteCard(deleteCardRequest));
        disposables.add(persistDeleteMasterpassCard);

        Disposable persistRegisterMasterpassCard = masterpassManager.registerNewCard.subscribe(registerCardRequest -> masterpassViewModel.registerCard(registerCardRequest, false));
        disposables.add(persistRegisterMasterpassCard);

        // Logged-in users get the Masterpass number registered as a contact for terminal 12.
        Disposable persistAccountLinked = masterpassManager.accountLinked.subscribe(accountLinkedAction -> {
            if (session.isLogin) {
                masterpassViewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
            }
        });
        disposables.add(persistAccountLinked);

        // After the last card is removed, contacts are cleared for logged-in users, the saved list
        // is emptied, linking is no longer offered and payment options reload.
        Disposable persistLastCardRemoved = masterpassManager.lastCardRemoved.subscribe(lastCardRemovedAction -> {
            if (session.isLogin) {
                masterpassViewModel.clearTerminalUserContacts(12);
            }

            masterpassManager.savedCards.accept(new ArrayList<>());
            masterpassManager.askForLinkMasterpassToAccount.accept(false);
            hotelDetailViewModel.loadPaymentOptions();
        });
        disposables.add(persistLastCardRemoved);

        // Formats and stores the number only when no Masterpass card is currently visible.
        Disposable persistCheckMasterpass = masterpassManager.checkMasterpass.subscribe(msisdn -> {
            if (session.visibleMasterpassCard == null) {
                session.masterpassMsisdn = DateFormatter.formatMsisdn(msisdn);
                masterpassViewModel.setMsisdn(session.masterpassMsisdn);
            }
        });
        disposables.add(persistCheckMasterpass);

        Disposable persistGetSavedCards = masterpassManager.getSavedCards.subscribe(isApiCall -> masterpassViewModel.fetchSavedCards(true));
        disposables.add(persistGetSavedCards);

        isLoginSignal = BehaviorSubject.create();
        Disposable isLoginDisposable = isLoginSignal.observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLogin -> {
                    if (isLogin) {
                        loadCheckoutData();
                    }
                });
        disposables.add(isLoginDisposable);

        // Checking opens the billing dialog. A null result unchecks the box. Otherwise the list
        // becomes [entered address (selected), no address] and the address section replaces the
        // checkbox.
        billingToFirmCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                showBillingInfoDialog(null, paramsMap -> {
                    if (paramsMap == null) {
                        billingToFirmCheckBox.setChecked(false);
                        return;
                    }
                    billingInformation = (BillingInformation) paramsMap.get(app.common.AppConstants.BILLING_INFORMATION);
                    billingAddressItems = new ArrayList<>();

                    billingAddressItems.add(new BillingInfoItem(billingInformation, true));
                    billingAddressItems.add(new BillingInfoItem(TextFormatter.translate("flight_payment_billing_no_address_label")));

                    selectedBillingIndex = 0;

                    billingAdapter.items = billingAddressItems;
                    billingAdapter.notifyDataSetChanged();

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

        billingToFirmTextView.setOnClickListener(v -> billingToFirmCheckBox.setChecked(!billingToFirmCheckBox.isChecked()));

        billingAdapter = new BillingAddressAdapter(this);
        // Moves selection from the previous index to the tapped one. Choosing the no-address item
        // sets billingInformation to null and hides the edit link.
        billingAdapter.billingAddressSelectionListener = position -> {
            ((BillingInfoItem) billingAdapter.getItem(selectedBillingIndex)).isSelected = false;
            selectedBillingIndex = position;
            billingInformation = ((BillingInfoItem) billingAdapter.items.get(position)).billingInformation;

            billingAdapter.notifyDataSetChanged();

            if (billingInformation == null) {
                billInfoSecondDivider.setVisibility(View.GONE);
                editBillingAddressTextView.setVisibility(View.GONE);
            } else {
                billInfoSecondDivider.setVisibility(View.VISIBLE);
                editBillingAddressTextView.setVisibility(View.VISIBLE);
            }
        };
        billingAddressRecyclerView.setAdapter(billingAdapter);

        // Adds the new address at the top and selects it. With [A (selected), none] at index 0,
        // adding B gives [B (selected), A, none], still at index 0.
        addBillingAddressTextView.setOnClickListener(v -> {
            showBillingInfoDialog(null, paramsMap -> {
                if (paramsMap == null) {
                    return;
                }
                billingInformation = (BillingInformation) paramsMap.get(app.common.AppConstants.BILLING_INFORMATION);

                billingAddressItems.get(selectedBillingIndex).isSelected = false;
                billingAddressItems.add(0, new BillingInfoItem(billingInformation, true));

                selectedBillingIndex = 0;

                billingAdapter.items = billingAddressItems;
                billingAdapter.notifyDataSetChanged();

                isNewBillingAddressAdded = true;

                if (billingInformation == null) {
                    billInfoSecondDivider.setVisibility(View.GONE);
                    editBillingAddressTextView.setVisibility(View.GONE);
                } else {
                    billInfoSecondDivider.setVisibility(View.VISIBLE);
                    editBillingAddressTextView.setVisibility(View.VISIBLE);
                }

            });
        });

        // Edits the selected address by passing it as JSON, then replaces the item at the same
        // index with the result.
        editBillingAddressTextView.setOnClickListener(v -> {
            final Bundle billingBundle = new Bundle();
            billingBundle.putString(app.common.AppConstants.BILLING_INFORMATION, toJson(billingInformation));

            showBillingInfoDialog(billingBundle, paramsMap -> {
                if (paramsMap == null) {
                    return;
                }
                billingInformation = (BillingInformation) paramsMap.get(app.common.AppConstants.BILLING_INFORMATION);

                billingAddressItems.remove(selectedBillingIndex);
                billingAddressItems.add(selectedBillingIndex, new BillingInfoItem(billingInformation, true));

                billingAdapter.items = billingAddressItems;
                billingAdapter.notifyDataSetChanged();

                if (billingInformation == null) {
                    billInfoSecondDivider.setVisibility(View.GONE);
                    editBillingAddressTextView.setVisibility(View.GONE);
                } else {
                    billInfoSecondDivider.setVisibility(View.VISIBLE);
                    editBillingAddressTextView.setVisibility(View.VISIBLE);
                }

            });
        });

        // Logged-in users get their saved addresses; the first one is selected and the no-address
        // item is appended.
        if (session.isLogin) {
            flightPaymentViewModel.billingInformationResponse.observe(this, billingInformationList -> {
                if (billingInformationList != null && !billingInformationList.isEmpty()) {
                    billingAddressItems = new ArrayList<>();
                    for (int i = 0; i < billingInformationList.size(); i++) {
                        if (i == 0) {
                            billingInformation = billingInformationList.get(i);
                        }
                        billingAddressItems.add(new BillingInfoItem(billingInformationList.get(i), i == 0));
                    }

                    billingAddressItems.add(new BillingInfoItem(TextFormatter.translate("flight_payment_billing_no_address_label")));

                    selectedBillingIndex = 0;

                    billingAdapter.items = billingAddressItems;
                    billingAdapter.notifyDataSetChanged();

                    billingToFirmCheckBox.setVisibility(View.GONE);
                    billingToFirmTextView.setVisibility(View.GONE);
                    billingAddressLayout.setVisibility(View.VISIBLE);
                }
            });

            flightPaymentViewModel.fetchBillingInformation();
        }

        // Delay for the support button in seconds from session parameters. Integer.valueOf throws
        // NumberFormatException when the value is missing or not an integer.
        Integer millisUntilFinished = Integer.valueOf(session.getParameters(AppConstants.ZOPIM).parameters
                .get(AppConstants.ZOPIM_BUTTON_HOTEL_DELAY_INT));

        if (millisUntilFinished != null && millisUntilFinished > 0) {
            // A delay of 5 waits 5000 ms, ticking each second, before showing the button and
            // following the unread count.
            new CountDownTimer(millisUntilFinished * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    connectToSupportButton.setVisibility(View.VISIBLE);
                    session.listenMessagesCount().subscribe(unreadMessageCount -> {
                        try {
                            // The count arrives on the session's stream, so views are updated
                            // through runOnUiThread.
                            runOnUiThread(() -> {
                                if (unreadMessageCount != null && unreadMessageCount > 0){
                                    messageCounter.setVisibility(View.VISIBLE);
                                    messageCounter.setText(unreadMessageCount.toString());
                                }else {
                                    messageCounter.setVisibility(View.GONE);
                                }
                            });
                        }catch (Exception ex){
                            Log.e("onFinish: ",ex.toString());
                        }
                    });
                }
            }.start();
        } else {
            this.connectToSupportButton.setVisibility(View.GONE);
        }

        // Starts chat with the user's name, phone and e-mail when logged in, otherwise without
        // contact details.
        connectToSupportButton.setCustomClickListener(view -> {
            if (session.user != null) {
                ChatLauncher.startChat(this, session.user.fullName, session.user.phone, session.user.email, null, "android-otelRezervasyonuOdemeWebview");
            } else {
                ChatLauncher.startChat(this, null, null, null, null, "android-otelRezervasyonuOdemeWebview");
            }
        });

        // Needing an update while not linked asks the user to link; every other case links
        // directly.
        masterpassViewModel.needUpdateUser.observe(this, doesNeedToUpdate -> {
            if (doesNeedToUpdate && !session.isLinkedMasterpas) {
                masterpassManager.askForLinkMasterpassToAccount.accept(true);
                session.isLinkedMasterpas = false;
            } else {
                masterpassManager.linkMasterpassToAccount.accept(true);
            }
        });

        // A missing token hides the Masterpass container and unchecks the add-card box.
        masterpassViewModel.tokenNullException.observe(this, tokenNullException -> {
            masterpassManager.tokenNullException.accept(true);
            masterPassCheckBoxSignal.onNext(false);
            masterpassAddCardCheckBox.setChecked(false);
        });

        masterpassViewModel.hasMasterpassError.observe(this, hasMasterpassError -> masterpassAddCardCheckBox.setChecked(false));

        // Shows the OTP warning only while the current value is true.
        masterpassViewModel.masterpassOtpError.observe(this, masterpassOtpError -> {
            if (masterpassViewModel.masterpassOtpError.getValue()) {
                showAlert(TextFormatter.translate("bus_payment_masterpass_otp_error"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("generic_error_title"));
            }
        });

        // User update result. No service result means an error; otherwise 3D validation or an OTP
        // dialog follows, marked as the create-account step.
        masterpassViewModel.getUpdateUserStatus.observe(this, masterpassState -> {
            final ServiceResult serviceResult = masterpassState.serviceResult;

            if (serviceResult == null) {
                handleMasterpassError(masterpassState);

            } else {
                final String responseCode = serviceResult.getResponseCode();

                if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                    // Need 3D Secure Validation
                    masterpassViewModel.validateTransaction3D(show3DSecureDialog(), this);

                } else {
                    // Show OTP Dialog
                    int otpMessageResourceId = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;
                    currentOtpStep = createAccountStep;
                    showMasterpassOtpDialog(getString(otpMessageResourceId), masterpassState.serviceResult.getRefNo(), false);
                }
            }
        });

        masterpassViewModel.masterpassResendOtpStatus.observe(this, otpStatus -> {
            // Only a missing resend result is handled, as a Masterpass error.
            if (otpStatus.resendOtpResult == null) {
                handleMasterpassError(otpStatus);
            }
        });

        // OTP validation result. With no result and no service result it is an error. A service
        // result without a result means another 3D or OTP step is needed. A result finishes the
        // step chosen by currentOtpStep.
        masterpassViewModel.masterpassValidateTransactionStatus.observe(this, validateTransactionStatus -> {
            final ValidateTransactionResult validateTransactionResult = validateTransactionStatus.validateTransactionResult;
            final ServiceResult serviceResult = validateTransactionStatus.serviceResult;
            if (validateTransactionResult == null) {
                if (serviceResult == null) {
                    // A failed registration OTP is tracked before the shared error handling.
                    if(currentOtpStep == registerCardStep) {
                        MasterPassHelper.trackAddCardOtpFailed(this);
                    }
                    handleMasterpassError(validateTransactionStatus);
                } else {
                    if (masterpassOtpDialog != null) {
                        masterpassOtpDialog.dismiss();
                    }

                    if (masterpass3DSecureDialog != null) {
                        masterpass3DSecureDialog.dismiss();
                    }

                    final String responseCode = validateTransactionStatus.serviceResult.getResponseCode();
                    if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        // Need 3D Secure Validation
                        masterpassViewModel.validateTransaction3D(show3DSecureDialog(), this);

                    } else {
                        // Show OTP Dialog
                        int otpMessageResourceId = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;
                        // The purchase step uses the purchase OTP message; other steps pick the
                        // bank or standard message by response code.
                        if (currentOtpStep == defaultPaymentType) {
                            String masterPassMessage = String.format(TextFormatter.translate("masterpass_purchase_otp_message"));
                            showMasterpassOtpDialog(masterPassMessage, validateTransactionStatus.serviceResult.getRefNo(), true);
                        } else {
                            showMasterpassOtpDialog(getString(otpMessageResourceId), validateTransactionStatus.serviceResult.getRefNo(), true);
                        }
                    }
                }

            } else {
                if (masterpassOtpDialog != null) {
                    masterpassOtpDialog.dismiss();
                }

                if (masterpass3DSecureDialog != null) {
                    masterpass3DSecureDialog.dismiss();
                }

                // Purchase step success continues to the 3D Secure payment page with the new token
                // and the stored refNo.
                if (currentOtpStep == defaultPaymentType) {
                    start3DSecurePayment(validateTransactionResult.getToken(), refNo);

                } else {
                    String message;
                    // Link step success reports the account linked, which may register the phone
                    // as a terminal contact.
                    if (currentOtpStep == currentStep) {
                        message = TextFormatter.translate("masterpass_link_sucess_message");
                        masterpassManager.accountLinked.accept(true);


                    } else {

                        // With no saved cards the validation created the account, and the contact
                        // is registered for logged-in users; otherwise a card was registered.
                        if(masterpassManager.savedCards.getValue() == null || masterpassManager.savedCards.getValue().isEmpty()) {
                            masterpassManager.accountCreated.accept(true);
                            MasterPassHelper.trackAccountCreated(this);

                            if (session.isLogin) {
                                masterpassViewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                            }

                        } else {
                            masterpassManager.cardRegistered.accept(true);
                        }

                        message = TextFormatter.translate("masterpass_card_register_succeed");
                        paymentOptionsFragment.masterpassSuggestionCardView.setVisibility(View.GONE);
                        MasterPassHelper.trackOtpSuccessful(this);

                    }

                    // The create-account step also registers the contact for logged-in users.
                    if (currentOtpStep == createAccountStep) {
                        if (session.isLogin) {
                            masterpassViewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                        }
                    }

                    showAlert(message, AlertType.SUCCESS, ErrorOrigin.CLIENT);
                    // Every non-purchase success reloads saved cards.
                    masterpassViewModel.fetchSavedCards(true);
                }
            }
        });

        // 3D validation result, handled like OTP validation. For the purchase step, refNo falls
        // back to session.refno, which the purchase status observer stores before 3D validation.
        masterpassViewModel.masterpassValidate3DTransactionStatus.observe(this, validate3DTransactionStatus -> {
            final ValidateTransaction3DResult validateTransaction3DResult = validate3DTransactionStatus.validateTransaction3DResult;
            final ServiceResult serviceResult = validate3DTransactionStatus.serviceResult;

            if (validateTransaction3DResult == null) {
                if (serviceResult == null) {
                    handleMasterpassError(validate3DTransactionStatus);
                    MasterPassHelper.trackPayWithMasterPassFailed(this);
                } else {
                    if (masterpassOtpDialog != null) {
                        masterpassOtpDialog.dismiss();
                    }

                    if (masterpass3DSecureDialog != null) {
                        masterpass3DSecureDialog.dismiss();
                    }

                    final String responseCode = validate3DTransactionStatus.serviceResult.getResponseCode();
                    if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        // Need 3D Secure Validation
                        masterpassViewModel.validateTransaction3D(show3DSecureDialog(), this);

                    } else {
                        // Show OTP Dialog
                        int otpMessageResourceId = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;
                        if (currentOtpStep == defaultPaymentType) {
                            String masterPassMessage = String.format(TextFormatter.translate("masterpass_purchase_otp_message"));
                            showMasterpassOtpDialog(masterPassMessage, validate3DTransactionStatus.serviceResult.getRefNo(), true);
                        } else {
                            showMasterpassOtpDialog(getString(otpMessageResourceId), validate3DTransactionStatus.serviceResult.getRefNo(), true);
                        }
                    }
                }

            } else {
                if (masterpassOtpDialog != null) {
                    masterpassOtpDialog.dismiss();
                }

                if (masterpass3DSecureDialog != null) {
                    masterpass3DSecureDialog.dismiss();
                }

                if (currentOtpStep == defaultPaymentType) {
                    // Keeps refNo when set and uses the session copy only when refNo is empty.
                    if (TextUtils.isEmpty(refNo) && !TextUtils.isEmpty(session.refno)) {
                        refNo = session.refno;
                    }
                    start3DSecurePayment(validateTransaction3DResult.getToken(), refNo);

                } else {
                    String message;
                    if (currentOtpStep == currentStep) {
                        message = TextFormatter.translate("masterpass_link_sucess_message");
                        masterpassManager.accountLinked.accept(true);

                    } else {
                        message = TextFormatter.translate("masterpass_card_register_succeed");
                        masterpassManager.cardRegistered.accept(true);
                    }

                    showAlert(message, AlertType.SUCCESS, ErrorOrigin.CLIENT);
                    masterpassViewModel.fetchSavedCards(true);
                }
            }
        });

        // Account check result. A pending check is forwarded to masterpassManager; otherwise the
        // action comes from the account status.
        masterpassViewModel.checkMasterpassStatus.observe(this, checkMasterPassState -> {
            if (isMasterpassCheckPending) {
                isMasterpassCheckPending = false;
                masterpassManager.masterpassCheckResult.accept(checkMasterPassState);

            } else {
                // Fills the Masterpass number from the passenger phone when none is stored.
                if (TextUtils.isEmpty(session.masterpassMsisdn) && !passengerInfoFragment.getPhoneNumber().isEmpty()) {
                    session.masterpassMsisdn = DateFormatter.formatMsisdn(passengerInfoFragment.getPhoneNumber());
                }

                int masterpassCardAction = MasterPassHelper.determineCardAction(checkMasterPassState.checkMasterPassResult.getAccountStatus());

                // Linking is offered. For a logged-in user whose stored number equals their
                // profile phone, the stored number and contacts are cleared and contacts are
                // fetched again.
                if (masterpassCardAction == MasterPassHelper.CardAction.ASK_FOR_LINK_ACCOUNT) {
                    final String deviceMsisdn = session.masterpassMsisdn;

                    if (session.isLogin && deviceMsisdn.equals(session.user.phone)) {
                        session.masterpassMsisdn = null;
                        masterpassViewModel.clearTerminalUserContacts(12);
                        masterpassViewModel.fetchTerminalUserContacts();
                    }

                    masterpassManager.askForLinkMasterpassToAccount.accept(true);
                    MasterPassHelper.trackPhoneUserWithoutPreAddedCards(this);

                } else if (masterpassCardAction == MasterPassHelper.CardAction.GET_CARD_LIST) {
                    masterpassViewModel.fetchSavedCards(true);
                    MasterPassHelper.trackPhoneUserWithPreAddedCards(this);
                    masterpassManager.askForLinkMasterpassToAccount.accept(false);

                } else {
                    masterpassManager.askForLinkMasterpassToAccount.accept(false);
                }
            }
        });

        // A delete failure shows an error. Success shows a message and reloads cards, or reports
        // the last card removed when at most one was saved.
        masterpassViewModel.masterpassDeleteCardStatus.observe(this, masterpassState -> {
            if (handleMasterpassError(masterpassState)) {
                showAlert(TextFormatter.translate("masterpass_card_remove_failed"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_remove_title"));

            } else {
                MasterPassHelper.trackRemoveCardConfirmed(this);
                showAlert(TextFormatter.translate("masterpass_card_remove_succeed"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_remove_title"));

                // Reload panel if there are more than one card
                if (masterpassManager.savedCards.getValue().size() > 1) {
                    masterpassViewModel.fetchSavedCards(true);

                } else {
                    masterpassManager.lastCardRemoved.accept(true);
                }
            }
        });

        // Card registration result. When Masterpass exists and the add-card box is unchecked, this
        // is the registration that checkout started, and its card data is sent as a card purchase.
        // Otherwise the result leads to a retry, an error, an OTP step or a success.
        masterpassViewModel.masterpassRegisterCardStatus.observe(this, masterpassState -> {
            final RegisterCardResult registerCardResult = masterpassState.registerCardResult;
            final ServiceResult serviceResult = masterpassState.serviceResult;
            if (masterpassManager.isMasterpassExist.getValue() && !masterpassAddCardCheckBox.isChecked()) {
                HotelSubPayment hotelSubPayment = new HotelSubPayment();
                hotelSubPayment.type = "Card";
                // The expiry is built as month "/" year from the registered card, for example 8
                // and 27 giving "8/27".
                hotelSubPayment.number = masterpassState.registerCardResult.getCard().getCardNumber();
                hotelSubPayment.expiration = masterpassState.registerCardResult.getCard().getExpiryMonth()+"/"
                        +masterpassState.registerCardResult.getCard().getExpiryYear();
                hotelSubPayment.securityCode = masterpassState.registerCardResult.getCard().getCvv();
                hotelDetailViewModel.purchaseHotel(buildPurchaseRequest(false, hotelSubPayment));
            } else {
                if (registerCardResult == null) {
                    if (serviceResult == null) {
                        final ServiceError serviceError = masterpassState.serviceError;
                        // For the card-name-exists error, the request held by registerNewCard is
                        // sent again.
                        if (serviceError != null && serviceError.getResponseCode().equals(MasterPassHelper.ServiceCode.CARD_NAME_EXIST)) {
                            final MasterpassRegisterCardRequest registerCardRequest = masterpassManager.registerNewCard.getValue();
                            registerCardRequest.cardName = registerCardRequest.cardName + "";
                            masterpassViewModel.registerCard(registerCardRequest, false);

                        } else {
                            showAlert(TextFormatter.translate("masterpass_card_register_failed"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_register_title"));
                        }

                    } else {

                        int otpMessageResourceId = masterpassState.serviceResult.getResponseCode().equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;
                        // Marks the register step before the OTP dialog so validation takes the
                        // card path.
                        currentOtpStep = registerCardStep;

                        showMasterpassOtpDialog(getString(otpMessageResourceId), masterpassState.serviceResult.getRefNo(), false);
                    }

                } else {
                    showAlert(TextFormatter.translate("masterpass_card_register_succeed"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_register_title"));
                    masterpassViewModel.fetchSavedCards(true);
                }
            }
        });

        // A successful card list marks Masterpass as existing and publishes the cards; a linked
        // account and the register step are tracked.
        masterpassViewModel.masterpassSavedCards.observe(this, masterpassState -> {
            if (!handleMasterpassError(masterpassState)) {


                MasterPassHelper.trackPreAddedCardsFound(this, masterpassState.getCardsResult.getCards().size());

                masterpassManager.isMasterpassExist.accept(true);
                masterpassManager.savedCards.accept(masterpassState.getCardsResult.getCards());

                final Boolean isAccountLinkedToMasterpass = masterpassManager.linkMasterpassToAccount.getValue();
                if (isAccountLinkedToMasterpass != null && isAccountLinkedToMasterpass) {
                    MasterPassHelper.trackMasterPassConnected(this);
                }

                if(currentOtpStep == registerCardStep) {
                    MasterPassHelper.trackCardAddedAfterOtp(this);
                }
            }
        });

        // Link result. A service result moves to the link-step OTP; no service result is an error.
        masterpassViewModel.masterpassLinkCardStatus.observe(this, masterpassState -> {
            final ServiceResult serviceResult = masterpassState.serviceResult;

            if (serviceResult == null) {
                handleMasterpassError(masterpassState);

            } else {
                int otpMessageResourceId = serviceResult.getResponseCode().equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;
                currentOtpStep = currentStep;
                showMasterpassOtpDialog(getString(otpMessageResourceId), masterpassState.serviceResult.getRefNo(), false);
            }
        });

        // Masterpass purchase result. A result carries a token and reference for the 3D Secure
        // page. A service result without a result needs 3D or OTP, and its reference is stored
        // first for the later steps.
        masterpassViewModel.masterpassPurchaseStatus.observe(this, masterpassState -> {
            final PurchaseResult purchaseResult = masterpassState.purchaseResult;
            final ServiceResult serviceResult = masterpassState.serviceResult;
            if (purchaseResult == null) {
                if (serviceResult == null) {
                    handleMasterpassError(masterpassState);
                    MasterPassHelper.trackPayWithMasterPassFailed(this);

                } else {
                    final String responseCode = serviceResult.getResponseCode();

                    if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        // Need 3D Secure Validation
                        session.refno = serviceResult.getRefNo();
                        masterpassViewModel.validateTransaction3D(show3DSecureDialog(), this);
                    } else {
                        // Show OTP Dialog
                        int otpMessageResourceId = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;

                        if (currentOtpStep == defaultPaymentType) {
                            String masterPassMessage = String.format(TextFormatter.translate("masterpass_purchase_otp_message"));
                            refNo = masterpassState.serviceResult.getRefNo();
                            showMasterpassOtpDialog(masterPassMessage, refNo, true);
                        } else {
                            String masterPassMessage = getString(otpMessageResourceId);
                            refNo = masterpassState.serviceResult.getRefNo();
                            showMasterpassOtpDialog(masterPassMessage, refNo, true);
                        }
                    }
                }

            } else {
                refNo = purchaseResult.getRefNo();
                start3DSecurePayment(purchaseResult.getToken(), refNo);
            }
        });

        // Checking the box tries to register the card. When the box is checked and the card form
        // passes validation, the phone and a register request are published. An unchecked box or a
        // failed validation sets it back to false, which fires this listener once more with false
        // and then stops, because setting an unchanged state fires nothing.
        masterpassAddCardCheckBox.setOnCheckedChangeListener((buttonView, checked) -> {
            masterpassManager.isMasterpassChecked.accept(checked);

            if (checked && validatePaymentForm()) {
                session.masterpassMsisdn = passengerInfoFragment.getPhoneNumber();
                masterpassManager.setMsisdn.accept(session.masterpassMsisdn);
                masterpassManager.registerNewCard.accept(buildCardRegisterRequest());

            } else {
                masterpassAddCardCheckBox.setChecked(false);
            }

        });

        // Bank identifier errors become an alert; the alert result is ignored.
        hotelDetailViewModel.cardBankIcaError.observe(this, error -> {
            AlertMessage alertMessage = errorMessageFactory.createAlertMessage(this, error);
            Disposable alertDisposable = showAlert(alertMessage.message, alertMessage.messageType, alertMessage.alertType, alertMessage.title, alertMessage.basicButton, alertMessage.actionButton)
                    .subscribe(result -> {

                    });
            disposables.add(alertDisposable);
        });

        // Any bank identifier value triggers a card purchase. bindPurchaseAndTerms reads the same
        // value for the installment Masterpass purchase.
        hotelDetailViewModel.cardBanIcaLiveData.observe(this, retry -> {
            hotelDetailViewModel.purchaseHotel(buildPurchaseRequest(false));
        });
    }

    // A free purchase with a voucher needs no card; otherwise the visible card form must be valid.
    public final boolean validatePaymentForm() {
        if (session.voucherResponse != null && session.isLogin && purchaseTotalPrice == 0) {
            return true;
        }
        // Only the payment page currently shown is checked; pages that are not card fragments
        // pass.
        CytavexRegularFragment fragment = (CytavexRegularFragment) paymentOptionsFragment.pagerAdapter.getItem(paymentOptionsFragment.paymentOptionsViewPager.getCurrentItem());
        if (fragment instanceof HotelPaymentCreditCardFragment) {
            HotelPaymentCreditCardFragment creditCardFragment = (HotelPaymentCreditCardFragment) fragment;
            // A selected saved Masterpass card skips all card field checks.
            if (creditCardFragment.session.selectedMasterpassCard == null) {
                // Plain card entry checks the number and then the CVC. Masterpass entry checks its
                // own number and CVC inputs.
                if (!creditCardFragment.isMasterPass) {
                    if (!creditCardFragment.creditCardInputLayout.isValid()) {
                        creditCardFragment.creditCardInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        creditCardFragment.creditCardInputLayout.editText.requestFocus();
                        return false;
                    } else if (!creditCardFragment.cvcInputLayout.isValid()) {
                        creditCardFragment.cvcInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        creditCardFragment.cvcInputLayout.editText.requestFocus();
                        return false;
                    }
                } else if (!creditCardFragment.creditCardMasterpassInputLayout.validate()) {
                    creditCardFragment.creditCardMasterpassInputLayout.setStatus(CytavexMasterpassInputLayout.STATUS_ERROR);
                    creditCardFragment.creditCardMasterpassInputLayout.inputEditText.requestFocus();
                    return false;
                } else if (!creditCardFragment.cvcMasterpassInputLayout.validate()) {
                    creditCardFragment.cvcMasterpassInputLayout.setStatus(CytavexMasterpassInputLayout.STATUS_ERROR);
                    creditCardFragment.cvcMasterpassInputLayout.inputEditText.requestFocus();
                    return false;
                }

                // The expiry date is checked for both kinds of entry after the number and CVC.
                if (!creditCardFragment.expDateInputLayout.isValid()) {
                    creditCardFragment.expDateInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                    creditCardFragment.expDateInputLayout.editText.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * For logged-in users only: adds the passenger fragment when the first temporary passenger has
     * no name, loads saved passengers, opens the voucher box if requested, and loads billing
     * addresses. Guests get nothing from it.
     */
    public final void loadCheckoutData() {
        if (session.isLogin) {
            if (session.hotelTempPassengers != null && !session.hotelTempPassengers.isEmpty()) {
                if (TextUtils.isEmpty(session.hotelTempPassengers.get(0).name)) {
                    addPassengerInfoFragment();
                }
            }

            // Saved passengers fill the passenger form when the list is non-empty.
            busPaymentViewModel.tordeLin.observe(this, passengers -> {
                if(passengers != null && !passengers.isEmpty()) {
                    fillPassengerInfo(passengers);
                }
            });
            busPaymentViewModel.loadTordeLin();
            // showCouponInput is consumed once: the code box opens, any campaign code is filled
            // in, and the login prompt hides.
            if (session.showCouponInput) {
                voucherCodeContainer.setVisibility(View.VISIBLE);
                if (!TextFormatter.isNullOrEmpty(session.selectedRoom.campaignCouponCode)){
                    hotelVoucherCodeText.setText(session.selectedRoom.campaignCouponCode.toUpperCase());
                }
                session.showCouponInput = false;
                loginContainerHotelVoucher.setVisibility(View.GONE);
            }

            // Same billing list building as in observeSession: the first address is selected and a
            // no-address item is appended.
            flightPaymentViewModel.billingInformationResponse.observe(this, billingInformation -> {
                if(billingInformation != null && !billingInformation.isEmpty()) {
                    billingAddressItems = new ArrayList<>();
                    for (int i = 0; i < billingInformation.size(); i++){
                        if (i == 0){
                            this.billingInformation = billingInformation.get(i);
                        }

                        billingAddressItems.add(new BillingInfoItem(billingInformation.get(i), i == 0));
                    }
                    billingAddressItems.add(new BillingInfoItem(TextFormatter.translate("flight_payment_billing_no_address_label")));
                    selectedBillingIndex = 0;
                    billingAdapter.items = billingAddressItems;
                    billingAdapter.notifyDataSetChanged();
                    billingToFirmCheckBox.setVisibility(View.GONE);
                    billingToFirmTextView.setVisibility(View.GONE);
                    billingAddressLayout.setVisibility(View.VISIBLE);
                }
            });
            flightPaymentViewModel.fetchBillingInformation();
        }
    }

    /**
     * Reads the installment choice from the credit card fragment. It needs paymentOptionsFragment
     * and its creditCardFragment to exist and returns null when no installment is chosen.
     */
    public InstallmentOption getSelectedInstallmentOption() {
        return paymentOptionsFragment.creditCardFragment.selectedInstallment;
    }

    /**
     * Wraps each saved passenger as a selection state and refreshes the form; it does nothing
     * before the passenger fragment exists.
     */
    public void fillPassengerInfo(List<Passenger> passengers){

        if(passengerInfoFragment != null) {
            ArrayList<SelectedPassengerState> passengerItems = new ArrayList<>();
            for (Passenger passenger : passengers) {
                passengerItems.add(new SelectedPassengerState(passenger));
            }
            passengerInfoFragment.passengerSelections = passengerItems;
            passengerInfoFragment.updateFragmentSelections(true);
        }
    }

    /**
     * False until checkout reloads for installments or a purchase fails. While false, the
     * begin-transaction observer rebuilds the passenger form and payment options; once true, a
     * reload only refreshes prices and texts.
     */
    public boolean isPurchaseStarted = false;

    /**
     * All facility notes after splitting on line breaks.
     */
    public List<String> allFacilityNotes = new ArrayList<>();
    /**
     * Open/closed state of the checkout's toggled sections: the reservation note, the voucher box
     * and the full facility notes list.
     */
    public boolean isNoteViewOpen;
    public boolean isVoucherContainerOpen;
    public boolean showAllFacilityNotes;

    /**
     * Notes shown before "see all"; the first three when more than two exist.
     */
    public List<String> previewFacilityNotes = new ArrayList<>();

    // Requests the current offer for checkout, then begins the hotel transaction and fills the screen with its result.
    public void loadCheckOutOffer() {
        HotelSearchAvabilityRoomParamsRequestModel roomParamsRequestModel = new HotelSearchAvabilityRoomParamsRequestModel();
        HotelCurrentOfferCheckOutRequest request = new HotelCurrentOfferCheckOutRequest();
        HotelSearchRequest searchRequest = new HotelSearchRequest();
        List<String> hotelIds = new ArrayList<>();
        hotelIds.add(session.selectedHotel.id);

        // The activity id from save checkout identifies the record.
        request.recordId = activityIdString;
        // Currency and nationality are fixed values; the culture comes from the session.
        searchRequest.currency = "TRY";
        searchRequest.culture = session.selectedAppLanguage;
        // The search dates get "Z" appended.
        searchRequest.checkInDate = session.searchAvabilityResponse.checkInDate + "Z";
        searchRequest.checkOutDate = session.searchAvabilityResponse.checkOutDate + "Z";
        searchRequest.forCheckout = true;
        searchRequest.nationality = "TR";
        searchRequest.findRecommendation = false;
        searchRequest.disableResponseCache = false;
        roomParamsRequestModel.adult = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");

        // Child ages are copied up to the criteria's child count; fewer stored ages than that
        // count makes get throw IndexOutOfBoundsException.
        if (!session.hotelChildAges.isEmpty()) {
            for (int i = 0; i < session.hotelPassengerTypeCriteria.getPassengerCount("Child"); i++) {
                roomParamsRequestModel.child.add(session.hotelChildAges.get(i));
            }
        }
        searchRequest.roomParams = roomParamsRequestModel;
        searchRequest.priceCalculationType = 2;
        searchRequest.searchType = 1;
        searchRequest.hotelIds = hotelIds;
        searchRequest.themeIds = new ArrayList<>();
        searchRequest.geoBasedParams = null;
        searchRequest.geoId = null;
        searchRequest.locationBasedSearchParams = null;
        request.searchHotelRequest = searchRequest;

        // A previous order code is reused so a retried purchase stays on the same order.
        if (!TextUtils.isEmpty(purchaseOrderCode)) {
            request.orderCode = purchaseOrderCode;
        }

        HotelPaymentViewModel currentOffersViewModel = this.hotelDetailViewModel;
        CompositeDisposable viewModelDisposables = currentOffersViewModel.disposables;
        HotelResponseMapper hotelApiService = currentOffersViewModel.hotelCurrentOffersForCheckOutUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        Flowable currentOffersFlow = hotelApiService.networkUtils.isOnline()
                ? hotelApiService.apiService.getHotelCurrentOfferForCheckout(new CytavexRequestModel<>(request)).flatMap(HotelResponseMapper::mapCheckOutOffer)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        // The offer is loaded on IO and delivered to onCurrentOffersLoaded, which feeds
        // currentOffersForChekOut.
        viewModelDisposables.add(currentOffersFlow.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    currentOffersViewModel.showCurrentOffersLoading((Subscription) subscription);
                })
                .subscribe((Consumer<HotelCurrentOfferCheckOutResponse>) response -> currentOffersViewModel.onCurrentOffersLoaded(response),
                        throwable -> currentOffersViewModel.handleError((Throwable) throwable)));

        // Each loadCheckOutOffer call adds another observer here. Each offer begins a transaction
        // and then refreshes the supplier name, the installment link and the prices.
        hotelDetailViewModel.currentOffersForChekOut.observe(this, hotelCurrentOfferCheckOutResponse -> {
            // Begin-transaction request with fixed currency and culture, the fresh offer id, the
            // activity id and hotel id, and any existing order code.
            HotelBeginTransanctionRequest beginTransactionRequest = new HotelBeginTransanctionRequest();
            beginTransactionRequest.currency = "TRY";
            beginTransactionRequest.culture = "tr-TR";
            beginTransactionRequest.offerId = hotelCurrentOfferCheckOutResponse.offer.id;
            beginTransactionRequest.activityId = activityIdString;
            beginTransactionRequest.hotelId = session.selectedHotel.id;

            if (!TextUtils.isEmpty(purchaseOrderCode)) {
                beginTransactionRequest.orderCode = purchaseOrderCode;
            }

            HotelPaymentViewModel beginTransactionViewModel = this.hotelDetailViewModel;
            CompositeDisposable beginTransactionDisposables = beginTransactionViewModel.disposables;
            HotelResponseMapper beginTransactionApiService = beginTransactionViewModel.hotelBeginTransanctionUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
            Flowable beginTransactionFlow = beginTransactionApiService.networkUtils.isOnline()
                    ? beginTransactionApiService.apiService.beginHotelTransaction(new CytavexRequestModel<>(beginTransactionRequest)).flatMap(HotelResponseMapper::mapBeginTransaction)
                    : app.shared.response.error.ResponseErrors.offlineResponse();
            beginTransactionDisposables.add(beginTransactionFlow.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> {
                        beginTransactionViewModel.showBeginTransanctionLoading((Subscription) subscription);
                    })
                    .subscribe((Consumer<HotelBeginTransanctionResponse>) response -> beginTransactionViewModel.onBeginTransanctionLoaded(response),
                            throwable -> beginTransactionViewModel.handleBeginTransanctionError((Throwable) throwable)));

            // Begin-transaction result: stores the response, fills dates and times, travellers,
            // restrictions, facility notes, voucher availability and tax note. On the first run it
            // builds the passenger form and payment options. It may continue a pending installment
            // purchase, and it sends begin-checkout analytics.
            hotelDetailViewModel.hotelBeginTransanction.observe(this, beginTransactionResponse -> {
                trackHotelPurchase(AnalyticsEventType.HOTEL_PAGE_TYPE_BEGIN_PURCHASE.eventName);

                beginTransactionResponseX = beginTransactionResponse;
                String checkInDate = session.searchAvabilityResponse.checkInDate;
                String checkInTime = beginTransactionResponse.response.checkInTime;
                // Missing times default to "14:00" for check-in and "12:00" for check-out, and
                // both are stored in the session.
                if (checkInTime == null) {
                    checkInTime = "14:00";
                }
                session.hotelCheckInTime = checkInTime;

                String checkOutDate = session.searchAvabilityResponse.checkOutDate;
                String checkOutTime = beginTransactionResponse.response.checkOutTime;
                if (checkOutTime == null) {
                    checkOutTime = "12:00";
                }
                session.hotelCheckOutTime = checkOutTime;

                String formattedDateIn = DateHelper.convertDateFormat(checkInDate, "yyyy-MM-dd", "dd MMMM yyyy");
                String formattedDayAndTimeIn = DateHelper.convertDateFormat(checkInDate, "yyyy-MM-dd", "EEEE") + " " + checkInTime;
                String formattedDateOut = DateHelper.convertDateFormat(checkOutDate, "yyyy-MM-dd", "dd MMMM yyyy");
                String formattedDayAndTimeOut = DateHelper.convertDateFormat(checkOutDate, "yyyy-MM-dd", "EEEE") + " " + checkOutTime;

                checkInDateHotelCheckout.setText(formattedDateIn);
                checkInDayAndHourHotelCheckout.setText(formattedDayAndTimeIn);
                checkoutDateHotelChechout.setText(formattedDateOut);
                checkoutDayAndHourHotelCheckout.setText(formattedDayAndTimeOut);

                // The pay-at-hotel configuration flag is copied from the response.
                forcePayAtHotelMobile = beginTransactionResponse.hotelPaymentConfig.ForcePayAtHotelMobile;

                // Each traveller's type is copied to tempType before the list becomes the
                // session's travellers.
                for (int i = 0; i < beginTransactionResponseX.response.travellers.size(); i++) {
                    beginTransactionResponseX.response.travellers.get(i).tempType = beginTransactionResponseX.response.travellers.get(i).type;
                }

                session.travellers = beginTransactionResponse.response.travellers;

                // travellerAge holds a day count from today derived from birthDateFrom.
                for (Traveller traveller : session.travellers) {
                    if (!TextUtils.isEmpty(traveller.birthDateFrom)) {
                        int days = DateHelper.daysFromToday(DateHelper.parseDate(traveller.birthDateFrom, "yyyy-MM-dd'T'HH:mm:ss"));
                        traveller.travellerAge = String.valueOf(days);
                    }
                }

                // Leaves handicap at the last handicap in the list.
                Iterator it = beginTransactionResponse.response.handicaps.iterator();
                while (it.hasNext()) {
                    handicap = (HotelOffersHandicap) it.next();

                }

                // Notes without a CRLF become a single preview item. Otherwise "a\r\nb\r\nc\r\nd"
                // splits into four notes; the first three show with the shadow and "see all", and
                // two or fewer show in full.
                if (beginTransactionResponse.response.services.get(0).facilityNotes != null &&
                        !TextUtils.isEmpty(beginTransactionResponse.response.services.get(0).facilityNotes) &&
                        !TextFormatter.isNullOrEmpty(beginTransactionResponse.response.services.get(0).facilityNotes)) {
                    hotelFacilityNotesLayout.setVisibility(View.VISIBLE);

                    if (!beginTransactionResponse.response.services.get(0).facilityNotes.contains("\r\n")) {
                        String notes = beginTransactionResponse.response.services.get(0).facilityNotes;
                        previewFacilityNotes.add(notes);
                        setFacilityNotes(previewFacilityNotes);
                    } else {
                        allFacilityNotes = Arrays.asList(beginTransactionResponse.response.services.get(0).facilityNotes.split("\r\n"));

                        if (allFacilityNotes.size() > 2) {
                            previewFacilityNotes = new ArrayList<>(allFacilityNotes.subList(0, 3));

                            facilityNotesShadowView.setVisibility(View.VISIBLE);
                            seeAllHotelFacilityNotesTextView.setVisibility(View.VISIBLE);
                            setFacilityNotes(previewFacilityNotes);

                        } else {
                            seeAllHotelFacilityNotesTextView.setVisibility(View.GONE);
                            setFacilityNotes(allFacilityNotes);
                        }
                    }
                } else {
                    hotelFacilityNotesLayout.setVisibility(View.GONE);
                }

                // Voucher entry needs the display parameter "1" and the response flag. It is
                // hidden when the restricted list contains the hotel id as a substring.
                String displayHotelVoucher = session.getParameters(AppConstants.VOUCHER).parameters.get(AppConstants.DISPLAY_VOUCHER_HOTEL);

                if (!TextUtils.isEmpty(displayHotelVoucher) && displayHotelVoucher.equals("1") && beginTransactionResponse.displayCouponCodeInput) {
                    String disabledHotelList = session.getParameters(AppConstants.HOTEL_SPECIAL_OFFER_COUPON).parameters.get(AppConstants.HOTEL_COUPON_RESTRICTION);
                    if (!TextUtils.isEmpty(disabledHotelList) && disabledHotelList.contains(session.selectedHotel.id)) {
                        voucherHotelContainer.setVisibility(View.GONE);
                    } else {
                        voucherHotelContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    voucherHotelContainer.setVisibility(View.GONE);
                }

                // Runs once after the installment reload. A changed offer price re-applies the
                // voucher, warns the user and adopts the new price. An unchanged price registers
                // the card or purchases directly.
                if (hasPendingInstallment && !isInstallmentSelected) {
                    if (purchaseOldPrice != hotelCurrentOfferCheckOutResponse.offer.price.amount) {
                        Spanned updatedPriceAlertText;
                        deleteVoucherCode();
                        addVoucherCode();
                        updatedPriceAlertText = Html.fromHtml(String.format(TextFormatter.translate("foreign_nationality_guest_updated_price_text"), hotelCurrentOfferCheckOutResponse.offer.price.amount.toString()));
                        alertPresenter.showAlert(updatedPriceAlertText, AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("confirm_updated_price_text"), TextFormatter.translate("done"), true);
                        purchaseOldPrice = hotelCurrentOfferCheckOutResponse.offer.price.amount;
                    } else {
                        if (!masterpassAddCardCheckBox.isChecked() && masterpassManager.isMasterpassExist.getValue() != null && masterpassManager.isMasterpassExist.getValue() && session.selectedMasterpassCard == null) {
                            MasterpassRegisterCardRequest registerCardRequest = buildCardRegisterRequest();
                            CheckBox checkBox = new CheckBox(this);
                            checkBox.setChecked(false);
                            registerCardRequest.termsAndConditions = checkBox;
                            masterpassViewModel.registerCard(registerCardRequest, true);
                        } else {
                            this.hotelDetailViewModel.purchaseHotel(buildPurchaseRequest(isPayLaterSelected));
                        }
                    }
                    isInstallmentSelected = true;
                }

                // First run only: pay later is detected, the views are filled again, traveller
                // ages are set, and the passenger and payment fragments are created.
                if (!isPurchaseStarted) {
                    isPriceLoaded = false;
                    if (beginTransactionResponse.hotelPaymentOptions != null && !beginTransactionResponse.hotelPaymentOptions.isEmpty()) {
                        if (beginTransactionResponse.hotelPaymentOptions.get(0).paymentType == PaymentOptionType.PAYLATER.value) {
                            isPriceLoaded = true;
                        }
                    }

                    populateViews();

                    for (Traveller traveller : session.travellers) {
                        if (!TextUtils.isEmpty(traveller.birthDateFrom)) {
                            int days = DateHelper.daysFromToday(DateHelper.parseDate(traveller.birthDateFrom, "yyyy-MM-dd'T'HH:mm:ss"));
                            traveller.travellerAge = String.valueOf(days);
                        }
                    }

                    addPassengerInfoFragment();
                    this.hotelDetailViewModel.loadPaymentOptions();

                    this.hotelDetailViewModel.hotelPaymentOptions.observe(this, options -> {

                        // Pay later adds an option with id 6 before the fragment is built from the
                        // list.
                        if (isPriceLoaded) {
                            options.add(new PaymentOption(6, "PayLater"));
                        }
                        paymentOptionsFragment = new HotelPaymentOptionsFragment();
                        paymentOptionsFragment.payLater = isPriceLoaded;
                        paymentOptionsFragment.paymentOptions = options;
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.credit_card_checkout, paymentOptionsFragment, null);
                        fragmentTransaction.commit();
                    });

                    loadCheckoutData();

                }

                // The tax note is shown only when accommodation tax is included.
                AccommodationTaxInformation taxInformation = beginTransactionResponse.response.taxInformation.accommodationTaxInformation;
                if (taxInformation != null && taxInformation.isIncluded) {
                    accommodationNoteContainer.setVisibility(View.VISIBLE);
                    accommodationNoteTextView.setText(TextFormatter.translate("hotel_tax_accommodation_included_text"));

                } else {
                    accommodationNoteContainer.setVisibility(View.GONE);

                }

                SearchTerm hotelSearchTerm = session.selectedHotelLocation;
                int numberOfAdults = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
                int numberOfChild = session.hotelPassengerTypeCriteria.getPassengerCount("Child");
                // Negative child counts are reported as 0.
                numberOfChild = Math.max(numberOfChild, 0);
                String city = "", country = "", countyName = "", locationName = "";
                // Location names come from geo levels 2, 3 and 4, each taken from the first match.
                if (hotelSearchTerm != null && hotelSearchTerm.geoLocation != null) {
                    Optional<GeoLocation> cityLocation = Stream.of(hotelSearchTerm.geoLocation).filter(geo -> geo.level.equals(2)).findFirst();
                    Optional<GeoLocation> countyLocation = Stream.of(hotelSearchTerm.geoLocation).filter(geo -> geo.level.equals(3)).findFirst();
                    Optional<GeoLocation> districtLocation = Stream.of(hotelSearchTerm.geoLocation).filter(geo -> geo.level.equals(4)).findFirst();

                    city = cityLocation.isPresent() ? cityLocation.get().name : "";
                    country = cityLocation.isPresent() ? cityLocation.get().name : "";
                    countyName = countyLocation.isPresent() ? countyLocation.get().name : "";
                    locationName = districtLocation.isPresent() ? districtLocation.get().name : "";
                }
                // Facility ids are joined as " id|id|", then cut to 99 characters.
                StringBuilder builder = new StringBuilder();
                builder.append(' ');
                for (HotelFacilities facilities : session.hotelFacilities) {
                    builder.append(facilities.id);
                    builder.append("|");
                }
                String hotelTypeName = "İş Otelleri";
                if (session.selectedHotel.hotelType != null) {
                    if (session.selectedHotel.hotelType.id == HotelConstants.HOLIDAY_HOTELS_ID) {
                        hotelTypeName = "Tatil Otelleri";
                    }
                }
                // Three amounts are reported: the room amount, that amount in the reference
                // currency, and that amount converted when the room currency is not TRY.
                Double priceAmountEuro, priceAmountDolar;
                if (!session.selectedRoom.price.currency.equals(session.currencyReferenceCode)) {
                    priceAmountEuro = CurrencyFormatter.convertToCurrency(session.selectedRoom.price.amount, session.selectedRoom.price.currency);
                } else {
                    priceAmountEuro = session.selectedRoom.price.amount;
                }

                if (!session.selectedRoom.price.currency.equals("TRY")) {
                    priceAmountDolar = CurrencyFormatter.convertAmount(session.selectedRoom.price.amount, session.selectedRoom.price.currency);
                } else {
                    priceAmountDolar = session.selectedRoom.price.amount;
                }
                String starScore = session.selectedHotel.stars + " / " + session.selectedHotel.averageScore;
                String hotelName = session.selectedHotel.name;
                final String startDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyyMMdd");
                final String endDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyyMMdd");
                final String numberofChild = String.valueOf(numberOfChild);
                final String numberofAdults = String.valueOf(numberOfAdults);
                // The day count is the absolute difference between the join and exit dates.
                final String numberofDays = String.valueOf(DateHelper.absoluteDaysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()));
                String packages = session.selectedRoom.roomItem.displayName;
                String options = builder.toString();
                String currency = TextFormatter.joinWithDash(session.selectedRoom.price.currency, session.currencyReferenceCode);
                String value = TextFormatter.formatThreeValues(session.selectedRoom.price.amount, priceAmountEuro, priceAmountDolar);
                options = options.length() > 99 ? options.substring(0, 99) : options;
                Bundle bundle = new Bundle();
                bundle.putString("product_name", hotelName);
                bundle.putString("destination", locationName);
                bundle.putString("country", country);
                bundle.putString("date_in", startDate);
                bundle.putString("date_out", endDate);
                bundle.putString("destination_location", city);
                bundle.putString("region_name", countyName);
                bundle.putString("star_score", starScore);
                bundle.putString("child_count", numberofChild);
                bundle.putString("adult_count", numberofAdults);
                bundle.putString("day_count", numberofDays);
                bundle.putString("number_of_room", "1");
                bundle.putString("cd_category_3", packages);
                bundle.putString("cd_category_2", hotelTypeName);
                bundle.putString("cd_category_1", "Hotel Reservation");
                bundle.putString("cd_category_4", options);
                bundle.putString("cd_currency", currency);
                bundle.putString("cd_value", value);
                trackEventWithBundle("begin_checkout_otel", bundle);
            });

            hotelCurrentOfferCheckOutResponsex = hotelCurrentOfferCheckOutResponse;
            session.selectedRoom.supplier.name = hotelCurrentOfferCheckOutResponsex.offer.supplier.name;
            if (!hotelCurrentOfferCheckOutResponse.showInstallmentOptions) {
                installmentOptionsImageView.setVisibility(View.GONE);
                installmentOptionsTextView.setVisibility(View.GONE);
            } else {
                installmentOptionsImageView.setVisibility(View.VISIBLE);
                installmentOptionsTextView.setVisibility(View.VISIBLE);
            }

            // Passing false leaves the payment fragment alone, since it may not exist yet at this
            // point.
            updatePrices(false);
        });

        // A begin-transaction error shows an alert, and any alert result leaves the screen.
        hotelDetailViewModel.beginTransanctionError.observe(this, errorText -> {
            AlertMessage errorAlert = this.errorMessageFactory.createAlertMessage(HotelCheckOutActivity.this, errorText);
            Disposable disposable = showAlert(errorAlert.message, errorAlert.messageType, errorAlert.alertType, errorAlert.title, errorAlert.basicButton, errorAlert.actionButton).subscribe((result) -> {
                onBackPressed();
            });
            this.disposables.add(disposable);
        });
    }

    /**
     * Adapter currently showing facility notes, replaced by each setFacilityNotes call.
     */
    public HotelFacilityNotesAdapter paymentState;

    // Requests the purchase status again until the order is completed or fails.
    public final void pollPurchaseStatus() {
        // Loads the status, shows the indicator and observes the result. A successful, incomplete
        // status calls this method again, which loads again and adds another observer. Completion
        // or failure hides the indicator, and failure goes through handlePurchaseFailure.
        hotelDetailViewModel.loadPurchaseStatus(purchaseOrderCode);
        indicatorPresenter.show();
        hotelDetailViewModel.purchaseStatus.observe(this, response -> {
            if (response.success) {
                if (response.completed) {
                    indicatorPresenter.hide();
                } else {
                    pollPurchaseStatus();
                }
            } else {
                indicatorPresenter.hide();
                handlePurchaseFailure(response, true);
            }
        });
    }

    /**
     * Reports the hotel, dates, night count, currency, themes, voucher and room to
     * InsiderEventTracker under the given action. The user id is sent only when logged in.
     */
    public final void trackHotelPurchase(String action) {
        InsiderEventTracker.trackHotelEvent(
                session.selectedHotel,
                AnalyticsEventType.HOTEL_PURCHASE,
                action,
                session.isLogin,
                session.isLogin ? String.valueOf(session.user.id) : "",
                session.hotelPassengerTypeCriteria,
                session.hotelFacilities,
                session.selectedHotelJoinDate.getTime(),
                session.selectedHotelExitDate.getTime(),
                DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()),
                session.currencyReferenceCode,
                session.hotelThemes,
                session.voucherResponse,
                session.selectedRoom
        );
    }

    /**
     * Builds a new vertical adapter for the given notes and attaches it with a fresh layout
     * manager.
     */
    public final void setFacilityNotes(List<String> notes) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        paymentState = new HotelFacilityNotesAdapter(getApplicationContext());
        paymentState.items = notes;
        paymentState.notifyDataSetChanged();
        hotelFacilityNotesRecyclerView.setLayoutManager(layoutManager);
        hotelFacilityNotesRecyclerView.setAdapter(paymentState);
    }

    /**
     * Builds the Masterpass register request from the first credit card fragment. An expiry of
     * "08/27" splits into month 8 and year 27. Input without a "/" makes expDate[1] throw. The
     * terms checkbox is passed checked. Null is returned when no credit card fragment exists.
     */
    public MasterpassRegisterCardRequest buildCardRegisterRequest() {
        MasterpassRegisterCardRequest masterpassRegisterCardRequest = null;

        for (CytavexRegularFragment fragment : paymentOptionsFragment.fragments) {
            if (fragment instanceof HotelPaymentCreditCardFragment) {
                HotelPaymentCreditCardFragment creditCardFragment = (HotelPaymentCreditCardFragment) fragment;

                String[] expDate = creditCardFragment.expDateInputLayout.getInputString().split("/");

                CheckBox checkBoxConfirm = new CheckBox(creditCardFragment.getContext());
                checkBoxConfirm.setChecked(true);

                masterpassRegisterCardRequest = new MasterpassRegisterCardRequest(
                        creditCardFragment.creditCardMasterpassInputLayout.getInputEditText(),
                        Integer.parseInt(expDate[0]),
                        Integer.parseInt(expDate[1]),
                        creditCardFragment.cardInfo,
                        "",
                        creditCardFragment.cvcMasterpassInputLayout.getInputEditText(),
                        checkBoxConfirm
                );

                break;
            }
        }
        return masterpassRegisterCardRequest;
    }

    /**
     * Builds one traveller per passenger fragment in two passes. First each form is read into a
     * Passenger, then each is mapped to a Traveller. The first traveller is the leader, and only
     * the leader keeps an identity number.
     */
    public List<Traveller> buildTravellers() {
        List<Traveller> travellerArrayList = new ArrayList<>();
        List<Passenger> passengers = new ArrayList<>();

        for (HotelPaymentPassengerFragment fragment : passengerInfoFragment.passengerFragments) {
            Passenger passenger = new Passenger();
            passenger.email = fragment.emailAddressInput.getInputString();
            // The dial code loses "+" and spaces. "+44" with national number "5551234" gives phone
            // "445551234" and country code "44".
            if (!TextUtils.isEmpty(fragment.phoneDialCode)) {
                String countryCode = fragment.phoneDialCode.replace("+", "").replace(" ", "");
                passenger.phone = countryCode + fragment.phoneNumberInput.getInputString();
                passenger.phoneCountryCode = countryCode;
            }
            passenger.phoneNationalNumber = fragment.phoneNumberInput.getInputString();
            passenger.firstName = fragment.userNameInput.getInputString();
            passenger.lastName = fragment.userSurNameInput.getInputString();
            // Only adults get nationality data. A hidden or unchecked not-citizen box sends the
            // identity number with code "TR"; otherwise the chosen or default nationality is used.
            if (fragment.passengerType.equals("Adult")) {
                boolean isTcCitizen = fragment.notTCCheckBox.getVisibility() == View.GONE
                        || !fragment.notTCCheckBox.isChecked();
                if (isTcCitizen) {
                    passenger.govId = fragment.userTCInput.getInputString();
                    passenger.twoLetterCode = "TR";
                } else {
                    // Checks the not-citizen box as a side effect of building.
                    fragment.notTCCheckBox.setChecked(true);
                    if (fragment.selectedNationality == null || TextFormatter.isNullOrEmpty(String.valueOf(fragment.selectedNationality.referenceCode))) {
                        passenger.twoLetterCode = TextFormatter.translate("hotel_checkout_nationality_picker_default_two_letter_code");
                    } else {
                        passenger.twoLetterCode = String.valueOf(fragment.selectedNationality.referenceCode);
                    }
                    passenger.notTcCitizen = fragment.foreignTraveller;
                    passenger.nationality = fragment.selectedNationality == null ? TextFormatter.translate("hotel_checkout_nationality_picker_default") : fragment.selectedNationality.name;
                }
            }
            // The type and title come from the session traveller at this fragment's
            // passengerIndex.
            passenger.type = String.valueOf(fragment.session.travellers.get(fragment.passengerIndex).type);
            // The birth date is converted from "dd/MM/yy" to "yyyy-MM-dd": "05/03/18" becomes
            // "2018-03-05".
            if (fragment.selectedBirthDate != null) {
                passenger.birthDate = DateHelper.convertDateFormat(fragment.birthDatePickerLayout.getInputString(), "dd/MM/yy", "yyyy-MM-dd");
                passenger.birthDateFrom = DateHelper.convertDateFormat(fragment.birthDatePickerLayout.getInputString(), "dd/MM/yy",
                        "yyyy-MM-dd");
            }
            passenger.gender = fragment.genderMaleRadioButton.isChecked();
            passenger.title = fragment.session.travellers.get(fragment.passengerIndex).title;
            passengers.add(passenger);
        }

        for (int i = 0; i < passengers.size(); i++) {
            Traveller traveller = new Traveller();

            // The phone fields are copied whenever a national number exists, and are empty strings
            // otherwise.
            if (!isCouponValid && !TextUtils.isEmpty(passengers.get(i).phoneNationalNumber)) {
                traveller.phone = passengers.get(i).phone;
                traveller.phoneCountryCode = passengers.get(i).phoneCountryCode;
                traveller.phoneNationalNumber = passengers.get(i).phoneNationalNumber;
            } else if (isCouponValid && !TextUtils.isEmpty(passengers.get(i).phoneNationalNumber)) {
                traveller.phone = passengers.get(i).phone;
                traveller.phoneCountryCode = passengers.get(i).phoneCountryCode;
                traveller.phoneNationalNumber = passengers.get(i).phoneNationalNumber;
            }else {
                traveller.phone = "";
                traveller.phoneCountryCode = "";
                traveller.phoneNationalNumber = "";
            }

            traveller.email = passengers.get(i).email;
            traveller.name = passengers.get(i).firstName;
            traveller.surname = passengers.get(i).lastName;
            traveller.identityNumber = passengers.get(i).govId;
            PassportInfo passportInfo = new PassportInfo();
            passportInfo.number = passengers.get(i).passportNo;
            traveller.passportInfo = passportInfo;

            Nationality nationality = new Nationality();
            nationality.twoLetterCode = passengers.get(i).twoLetterCode;

            // Long.parseLong needs the stored type to be numeric.
            traveller.type = Long.parseLong(passengers.get(i).type);
            traveller.title = passengers.get(i).title;
            traveller.nationality = nationality;

            // Male selected gives 1, anything else 0.
            traveller.gender = passengers.get(i).gender ? 1 : 0;

            // The birth date is sent only for titles "5" and "6".
            if (traveller.title.equals("5") || traveller.title.equals("6")) {
                traveller.birthDate = passengers.get(i).birthDateFrom;
            }

            // Only index 0 is the leader; the others have their identity number removed.
            if (i == 0) {
                traveller.isLeader = true;
            } else {
                traveller.isLeader = false;
                traveller.identityNumber = null;
            }

            if(!TextFormatter.isNullOrEmpty(passengers.get(i).hesCode)){
                traveller.hesCode = passengers.get(i).hesCode;
            }

            travellerArrayList.add(traveller);
        }

        return travellerArrayList;
    }

    /**
     * Runs after a completed purchase. It sends revenue and funnel events in the room currency,
     * the payment success event and the purchase analytics bundle. It then opens the result screen
     * with the order code and begin-transaction code, finishes HotelReservationDetailActivity's
     * static activity, and finishes this one.
     */
    public void onPurchaseSuccess(HotelPurchaseResponse response) {
        purchaseOrderCode = response.orderCode;

        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_1"));
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_2");
        // Revenue is reported in the room's currency.
        if(session.selectedRoom.price.currency.equals("TRY")){
            adjustEvent.setRevenue(purchaseTotalPrice, "TRY");
        }else{
            adjustEvent.setRevenue(purchaseTotalPrice, session.selectedRoom.price.currency);
        }
        Adjust.trackEvent(adjustEvent);
        trackEventWithCategory("Funnel",
                "hotelPurchase",
                purchaseOrderCode + " - " + CurrencyFormatter.formatCurrency(purchaseTotalPrice));

        Bundle bundle = new Bundle();
        bundle.putString("action", "hotelPurchase");
        bundle.putString("label", purchaseOrderCode + " - " + CurrencyFormatter.formatCurrency(purchaseTotalPrice));
        trackEventWithBundle("Funnel", bundle);

        // Pay later sends two events, one of them with revenue; card payment sends one.
        if(isPayLaterSelected){
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_3"));
            AdjustEvent adjustEventAYT = new AdjustEvent("ADJUST_EVENT_TOKEN_4");
            if(session.selectedRoom.price.currency.equals("TRY")){
                adjustEventAYT.setRevenue(purchaseTotalPrice, "TRY");
            }else{
                adjustEventAYT.setRevenue(purchaseTotalPrice, session.selectedRoom.price.currency);
            }
            Adjust.trackEvent(adjustEventAYT);
        }else{
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_5"));
        }

        String paymentType= "";
        // Every type other than "Card" is labelled pay at hotel.
        if(paymentOptionsFragment.getSelectedPaymentType().equals("Card")){
            paymentType = "payw/Card";
        }else{
            paymentType = "payAtHotel";
        }
        trackEventWithCategory("Hotel Checkout", "paymentSuccess", paymentType);


        Bundle bundlePaymentSuccess = new Bundle();
        bundlePaymentSuccess.putString("action", "paymentSuccess");
        bundlePaymentSuccess.putString("label", paymentType);
        trackEventWithBundle("Hotel Checkout", bundlePaymentSuccess);

        String transaction_id = purchaseOrderCode;
        String destination = "";
        String product_name = session.selectedHotel.name;
        String date_in = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyyMMdd");
        String date_out = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyyMMdd");
        String country = "";
        String destination_location= "";
        String region_name= "";
        SearchTerm selectedHotelLocation = session.selectedHotelLocation;
        int childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");
        int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");

        // Geo levels 2, 3 and 4 give the country, region and destination names, each taken from
        // the first match.
        if (selectedHotelLocation != null && selectedHotelLocation.geoLocation != null) {
            Optional<GeoLocation> countryResult = Stream.of(selectedHotelLocation.geoLocation).filter(geoLocation -> geoLocation.level.equals(2)).findFirst();
            Optional<GeoLocation> regionResult = Stream.of(selectedHotelLocation.geoLocation).filter(geoLocation -> geoLocation.level.equals(3)).findFirst();
            Optional<GeoLocation> locationResult = Stream.of(selectedHotelLocation.geoLocation).filter(geoLocation -> geoLocation.level.equals(4)).findFirst();

            country = countryResult.isPresent() ? countryResult.get().name : "";
            destination_location = countryResult.isPresent() ? countryResult.get().name : "";
            region_name = regionResult.isPresent() ? regionResult.get().name : "";
            destination = locationResult.isPresent() ? locationResult.get().name : "";
        }

        String star_score = session.selectedHotel.stars + " / " + session.selectedHotel.averageScore;
        String child_count = String.valueOf(childCount);
        String adult_count= String.valueOf(adultCount);
        String day_count= String.valueOf(DateHelper.absoluteDaysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()));
        String number_of_room = "1";
        String room_name= session.selectedRoom.roomItem.displayName;
        String hotelFacilities = "";
        StringBuilder facilities = new StringBuilder(" ");
        for(HotelFacilities facilitie: session.hotelFacilities){
            facilities.append(facilitie.id).append("|");
        }
        hotelFacilities = facilities.toString();
        String hotelTypeItem = "";
        if(session.selectedHotel.hotelType != null && session.selectedHotel.hotelType.id == HotelConstants.HOLIDAY_HOTELS_ID){
            hotelTypeItem = "Tatil Otelleri";
        }else{
            hotelTypeItem = "İş Otelleri";
        }

        String ecommerce_purchase_category_1="Hotel Reservation";
        String ecommerce_purchase_category_2=hotelTypeItem;
        String ecommerce_purchase_category_3=room_name;
        String ecommerce_purchase_category_4=hotelFacilities;
        String cd_currency=TextFormatter.joinWithDash(session.selectedRoom.price.currency,session.currencyReferenceCode);
        // The value holds the total, the total in the reference currency, and the total converted
        // when the currency is not TRY.
        String cd_value=TextFormatter.formatThreeValues(purchaseTotalPrice,(!currency.equals(session.currencyReferenceCode))? CurrencyFormatter.convertToCurrency(purchaseTotalPrice, currency) : purchaseTotalPrice,(!currency.equals("TRY"))? CurrencyFormatter.convertAmount(purchaseTotalPrice, currency) : purchaseTotalPrice);
        String cd_payment_type= "";
        if(paymentOptionsFragment.getSelectedPaymentType().equals("Card")) {
            cd_payment_type = "Card";
        }else{
            cd_payment_type = "Hotel";

        }

        // The installment count defaults to 1 without a selection.
        String installment_count=String.valueOf(getSelectedInstallmentOption() != null ? getSelectedInstallmentOption().installmentCount : 1);

        // Long strings are cut to 99 characters.
        product_name=(product_name.length() > 99 ) ? product_name.substring(0, 99) : product_name;
        ecommerce_purchase_category_4=(ecommerce_purchase_category_4.length() > 99 ) ? ecommerce_purchase_category_4.substring(0, 99) : ecommerce_purchase_category_4;
        destination=(destination.length() > 99 ) ? destination.substring(0, 99) : destination;

        Bundle purchaseBundle = new Bundle();
        purchaseBundle.putString("transaction_id", transaction_id);
        purchaseBundle.putString("product_name", product_name);
        purchaseBundle.putString("destination", destination);
        purchaseBundle.putString("country", country);
        purchaseBundle.putString("date_in", date_in);
        purchaseBundle.putString("date_out", date_out);
        purchaseBundle.putString("destination_location", destination_location);
        purchaseBundle.putString("region_name", region_name);
        purchaseBundle.putString("star_score", star_score);
        purchaseBundle.putString("child_count", child_count);
        purchaseBundle.putString("adult_count", adult_count);
        purchaseBundle.putString("day_count", day_count);
        purchaseBundle.putString("number_of_room", number_of_room);
        purchaseBundle.putString("cd_category_3", ecommerce_purchase_category_3);
        purchaseBundle.putString("cd_category_2", ecommerce_purchase_category_2);
        purchaseBundle.putString("cd_category_1", ecommerce_purchase_category_1);
        purchaseBundle.putString("cd_category_4", ecommerce_purchase_category_4);
        purchaseBundle.putString("cd_currency", cd_currency);
        purchaseBundle.putString("cd_value", cd_value);
        purchaseBundle.putString("cd_payment_type", cd_payment_type);
        purchaseBundle.putString("installment_count", installment_count);

        trackEventWithBundle("purchase_otel", purchaseBundle);

        trackHotelPurchase(AnalyticsEventType.HOTEL_PAGE_TYPE_PAYMENT_COMPLETED.eventName);


        // The result screen gets the order code and begin-transaction code; this needs
        // beginTransactionResponseX.
        Intent paymentResultIntent = new Intent(HotelCheckOutActivity.this, HotelPaymentResultActivity.class);
        paymentResultIntent.putExtra(PaymentConstants.RESERVATION_NO, response.orderCode);
        paymentResultIntent.putExtra(PaymentConstants.BEGIN_TRANSACTION_CODE, beginTransactionResponseX.beginTransactionCode);
        startActivity(paymentResultIntent);
        HotelReservationDetailActivity.activity.finish();
        finish();
    }

    /**
     * Shows the mapped Masterpass error message as an error alert.
     */
    public void showMasterpassError(MasterpassResponse response) {
        showAlert(MasterPassHelper.mapServiceError(getResources(), response).message, AlertType.ERROR, ErrorOrigin.CLIENT);
    }

    public String referenceNo;

    /**
     * Opens the 3D Secure payment page for a Masterpass token. The order code fills {orderCode},
     * then token, referenceNo and activityId are appended as query parameters without encoding.
     * Token "T", reference "R" and activity "A" give "...?token=T&referenceNo=R&activityId=A".
     */
    public void start3DSecurePayment(String token, String referenceNumber) {

        String paymentUrl = session.getParameters(AppConstants.HOTEL_PAYMENT).parameters.get(AppConstants.PAYMENT_REDIRECT_URL_PATTERN);
        paymentUrl = paymentUrl.replace("https://www.ticketsite.example/", "https://www.ticketsite.example/");
        paymentUrl = paymentUrl.replace("{orderCode}", purchaseOrderCode);

        paymentUrl = paymentUrl
                + "?token="
                + token
                + "&referenceNo="
                + referenceNumber
                + "&activityId="
                + activityIdString;

        HotelPayment3DSecureFragment paymentSecureFragment = new HotelPayment3DSecureFragment();
        paymentSecureFragment.session = session;
        paymentSecureFragment.paymentUrl = paymentUrl;
        paymentSecureFragment.show(getSupportFragmentManager(), paymentSecureFragment.getTag());
    }

    /**
     * Click guard that checkout tests before doing any work.
     */
    public ClickBlocker guard = new ClickBlocker();

    /**
     * Purchase entry point. It runs only when guard.tryClick() returns false, then validates the
     * passengers and the card. A handicap can block checkout with a dialog. A pending installment
     * triggers an offer reload. After that it registers the card, asks for a bank identifier, or
     * purchases, and sends the payment analytics. force skips the installment reload and the card
     * registration, and is passed on as pay later.
     */
    public void checkout(boolean force) {
        if (!guard.tryClick()) {
            if (validatePassengerInput()) {
                isPurchaseInProgress = true;

                // A non-null handicap requires some traveller with type 1 and gender 0 before
                // checkout continues. The check uses streams only on API 24+, and on older
                // versions the dialog always shows.
                if (handicap != null) {
                    boolean isMaleInRoom = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            && buildTravellers().stream().anyMatch(traveler -> traveler.type == 1L && traveler.gender == 0L);
                    if (!isMaleInRoom) {
                        SearchAvabilityErrorDialog hotelCapacityErrorDialog = new SearchAvabilityErrorDialog();
                        hotelCapacityErrorDialog.setCancelable(false);
                        String content = TextFormatter.translate("content_men_are_not_accepted");
                        String buttonText = TextFormatter.translate("close");
                        hotelCapacityErrorDialog.errorMessage = content;
                        hotelCapacityErrorDialog.closeButtonText = buttonText;
                        hotelCapacityErrorDialog.show(getSupportFragmentManager(), hotelCapacityErrorDialog.getTag());
                        return;
                    }
                } else if (handicap != null && handicap.type == 1 && session.hotelPassengerTypeCriteria.getPassengerCount("Child") > 0) {
                    SearchAvabilityErrorDialog hotelCapacityErrorDialog = new SearchAvabilityErrorDialog();
                    hotelCapacityErrorDialog.setCancelable(false);
                    String content = TextFormatter.translate("content_child_restriction");
                    String buttonText = TextFormatter.translate("close");
                    hotelCapacityErrorDialog.errorMessage = content;
                    hotelCapacityErrorDialog.closeButtonText = buttonText;
                    hotelCapacityErrorDialog.show(getSupportFragmentManager(), hotelCapacityErrorDialog.getTag());
                    return;
                } else if (handicap != null && handicap.type == 3 && Integer.parseInt(handicap.value) > session.selectedHotel.night) {
                    Spanned content = Html.fromHtml(String.format(TextFormatter.translate("content_time_restriction"), handicap.value));
                    SearchAvabilityErrorDialog hotelCapacityErrorDialog = new SearchAvabilityErrorDialog();
                    hotelCapacityErrorDialog.setCancelable(false);
                    String buttonText = TextFormatter.translate("close");
                    hotelCapacityErrorDialog.errorMessage = content.toString();
                    hotelCapacityErrorDialog.closeButtonText = buttonText;
                    hotelCapacityErrorDialog.show(getSupportFragmentManager(), hotelCapacityErrorDialog.getTag());
                    return;
                }

                // The first attempt with a pending installment re-saves the checkout and reloads
                // the offer. The begin-transaction observer then finishes the purchase.
                if (hasPendingInstallment && !isInstallmentSelected && !force) {
                    bindPurchaseAndTerms();
                    loadCheckOutOffer();
                    isPurchaseStarted = true;
                    return;
                }

                // Kredi kartı seçili olmalı objesi boş, kart kaydında checkbox boş
                if (!force && !masterpassAddCardCheckBox.isChecked() && masterpassManager.isMasterpassExist.getValue() != null && masterpassManager.isMasterpassExist.getValue() &&
                        session.selectedMasterpassCard == null) {
                    // Registers the entered card with the terms box unchecked. The registration
                    // observer turns the result into a card purchase because the add-card box is
                    // unchecked.
                    MasterpassRegisterCardRequest request = buildCardRegisterRequest();
                    CheckBox checkBox = new CheckBox(HotelCheckOutActivity.this);
                    checkBox.setChecked(false);
                    request.termsAndConditions = checkBox;

                    masterpassViewModel.registerCard(request, true);
                } else {
                    PaymentOption selectedPaymentOption = paymentOptionsFragment.getSelectedPaymentOption();
                    InstallmentOption selectedInstallmentOption = getSelectedInstallmentOption();
                    // Masterpass with more than one installment first requests the bank identifier
                    // from the card's first six digits. Its result triggers the purchase through
                    // cardBanIcaLiveData.
                    if (selectedPaymentOption.id == 12 && selectedInstallmentOption != null && selectedInstallmentOption.installmentCount > 1) {
                        CardBankIcaMobileRequest request = new CardBankIcaMobileRequest();
                        request.binNumber = session.selectedMasterpassCard.getMaskedPan().substring(0, 6);
                        request.installmentCount = selectedInstallmentOption.installmentCount;
                        HotelPaymentViewModel viewModel = hotelDetailViewModel;
                        CompositeDisposable disposables = viewModel.disposables;
                        Flowable<CardBankIcaMobileResponse> cardBankRequest = viewModel.paymentApiService.requestCardBankIca(request);
                        disposables.add(cardBankRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
                            viewModel.showCardBankIcaLoading(disposable);
                        }).subscribe((Consumer<CardBankIcaMobileResponse>) response -> viewModel.onCardBankIcaLoaded(response),
                                throwable -> viewModel.handleCardBankIcaError((Throwable) throwable)));
                    } else {
                        // Every other case purchases at once; force is passed as the pay-later
                        // flag.
                        hotelDetailViewModel.purchaseHotel(buildPurchaseRequest(force, null));
                    }
                }


                String productName, searchTerm, country, province, region, hotelCategory;
                String dateIn, dateOut;
                int adultCount, childCount;
                String starsScore, roomCategory;
                String paymentType;
                double convertedPrice, tryPrice;
                int installmentCount = 1;
                double price;
                String cdValue, facilityQueryString;

                // Payment info analytics: location from geo levels, facility ids, category, dates,
                // counts and installment data.
                SearchTerm selectedHotelLocation = session.selectedHotelLocation;
                adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
                childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");
                searchTerm = country = province = region = "";
                if (selectedHotelLocation != null && selectedHotelLocation.geoLocation != null) {
                    Optional<GeoLocation> provinceDetail = Stream.of(selectedHotelLocation.geoLocation)
                            .filter(g -> g.level.equals(2))
                            .findFirst();
                    Optional<GeoLocation> regionDetail = Stream.of(selectedHotelLocation.geoLocation)
                            .filter(g -> g.level.equals(3))
                            .findFirst();
                    Optional<GeoLocation> searchTermDetail = Stream.of(selectedHotelLocation.geoLocation)
                            .filter(g -> g.level.equals(4))
                            .findFirst();

                    country = provinceDetail.isPresent() ? provinceDetail.get().name : "";
                    province = provinceDetail.isPresent() ? provinceDetail.get().name : "";
                    region = regionDetail.isPresent() ? regionDetail.get().name : "";
                    searchTerm = searchTermDetail.isPresent() ? searchTermDetail.get().name : "";
                }


                facilityQueryString = " ";
                for (HotelFacilities hf : session.hotelFacilities) {
                    facilityQueryString = facilityQueryString + hf.id + "|";
                }

                HotelType hotelType = session.selectedHotel.hotelType;
                hotelCategory = hotelType != null && hotelType.id == HotelConstants.HOLIDAY_HOTELS_ID ? "Tatil Otelleri" : "İş Otelleri";


                dateIn = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyyMMdd");
                dateOut = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyyMMdd");
                starsScore = session.selectedHotel.stars + " / " + session.selectedHotel.averageScore;
                roomCategory = session.selectedRoom.roomItem.displayName;
                productName = session.selectedHotel.name;
                price = purchaseTotalPrice;
                // With an installment chosen, price becomes the installment amount, converted
                // unless the currency is the reference one.
                if (getSelectedInstallmentOption() != null) {
                    installmentCount = getSelectedInstallmentOption().installmentCount;
                    price = currency.equals(session.currencyReferenceCode) ? getSelectedInstallmentOption().installmentAmount : CurrencyFormatter.convertAmount(getSelectedInstallmentOption().installmentAmount, currency).doubleValue();
                }
                paymentType = paymentOptionsFragment.getSelectedPaymentType().equals("Card") ? "Card" : "Hotel";
                convertedPrice = currency.equals(session.currencyReferenceCode) ? purchaseTotalPrice : CurrencyFormatter.convertAmount(purchaseTotalPrice, currency).doubleValue();
                tryPrice = currency.equals("TRY") ? purchaseTotalPrice : CurrencyFormatter.convertAmount(purchaseTotalPrice, currency).doubleValue();
                // The amount is written with two decimals, and a comma decimal separator is
                // swapped for a dot: 1234.5 gives "1234,50" and then "1234.50".
                DecimalFormat df = new DecimalFormat("0.00");
                String installment_amount = df.format(price).replace(",", ".");
                cdValue = TextFormatter.formatThreeValues(purchaseTotalPrice, convertedPrice, tryPrice);
                facilityQueryString = facilityQueryString.length() > 99 ? facilityQueryString.substring(0, 99) : facilityQueryString;

                Bundle paymentInfoBundle = new Bundle();
                paymentInfoBundle.putString("product_name", productName);
                paymentInfoBundle.putString("destination", searchTerm);
                paymentInfoBundle.putString("country", country);
                paymentInfoBundle.putString("date_in", dateIn);
                paymentInfoBundle.putString("date_out", dateOut);
                paymentInfoBundle.putString("destination_location", province);
                paymentInfoBundle.putString("region_name", region);
                paymentInfoBundle.putString("cd_category_4", facilityQueryString);
                paymentInfoBundle.putString("star_score", starsScore);
                paymentInfoBundle.putString("adult_count", String.valueOf(adultCount));
                paymentInfoBundle.putString("child_count", String.valueOf(childCount));
                paymentInfoBundle.putString("day_count", String.valueOf(DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime())));
                paymentInfoBundle.putString("number_of_room", String.valueOf(1));
                paymentInfoBundle.putString("cd_category_3", roomCategory);
                paymentInfoBundle.putString("cd_category_2", hotelCategory);
                paymentInfoBundle.putString("cd_category_1", "Hotel Reservation");
                paymentInfoBundle.putString("cd_currency", TextFormatter.joinWithDash(currency, session.currencyReferenceCode));
                paymentInfoBundle.putString("installment_count", String.valueOf(installmentCount));
                paymentInfoBundle.putString("installment_amount", installment_amount);
                paymentInfoBundle.putString("cd_value", cdValue);
                paymentInfoBundle.putString("cd_payment_type", paymentType);
                trackEventWithBundle("add_payment_info_otel", paymentInfoBundle);

            }

            //[Analytic Funnel Action]
            trackEventWithCategory("Funnel",
                    String.format("%s-%s", "hotelCheckout", 2),
                    CurrencyFormatter.formatCurrency(purchaseTotalPrice));

            // The funnel event is sent whenever the guard lets the click through, even if
            // validation failed.
            Bundle params = new Bundle();
            params.putString("action", "hotelCheckout");
            params.putString("label", CurrencyFormatter.formatCurrency(purchaseTotalPrice));
            trackEventWithBundle("Funnel", params);
        }
    }

    /**
     * Recomputes the total as installmentPrice plus purchaseDraftPrice and writes it to the price
     * texts. It shows the currency warning when needed, and at a zero total disables the payment
     * area. A true argument also toggles the payment fragment's disabled overlay, so
     * paymentOptionsFragment must exist then.
     */
    public void updatePrices(boolean updatePaymentFragment) {
        // For example, 25.5 installment plus 1000 draft gives 1025.5, which is not whole, so
        // formatCurrency is used; 1000 alone would use integer formatting.
        purchaseTotalPrice = installmentPrice + purchaseDraftPrice;
        if (purchaseTotalPrice % 1 == 0) {
            purchasePriceText = CurrencyFormatter.formatIntegerCurrency(purchaseTotalPrice);
            textPurchasePriceHotelCheckout.setText(purchasePriceText);
            if (purchaseOldPrice != 0) {
                totalPriceTextHotelCheckout.setText(CurrencyFormatter.formatIntegerCurrency(purchaseOldPrice));
            }
            priceTotalPricePriceDetail.setText(purchasePriceText);
        } else {
            purchasePriceText = CurrencyFormatter.formatCurrency(purchaseTotalPrice);
            textPurchasePriceHotelCheckout.setText(purchasePriceText);
            if (purchaseOldPrice != 0) {
                totalPriceTextHotelCheckout.setText(CurrencyFormatter.formatCurrency(purchaseOldPrice));
            }
            priceTotalPricePriceDetail.setText(purchasePriceText);
        }

        // The warning needs isCheckOutReady, a TRY base currency and a non-TRY first offer. EUR,
        // TL/TRY and RON set the text; other currencies make it visible with whatever text it had.
        if (!isCheckOutReady) {
            currencyWarningTextView.setVisibility(View.GONE);
        } else if (baseCurrencyCode.equals("TRY")
                && !session.selectedHotel.offers.get(0).price.currency.equals("TRY")) {
            currencyWarningTextView.setVisibility(View.VISIBLE);

            String baseCurrencyCode = session.selectedHotel.offers.get(0).price.currency;
            switch (baseCurrencyCode) {
                case "EUR":
                    currencyWarningTextView.setText(String.format((TextFormatter.translate("payment_currency_pos_warning_text")),
                            purchasePriceText,
                            CurrencyFormatter.formatPrice(session.selectedRoom.price.amount.doubleValue(), "EUR", 2)));
                    break;
                case "TL":
                case "TRY":
                    currencyWarningTextView.setText(String.format((TextFormatter.translate("payment_currency_pos_warning_text")),
                            purchasePriceText,
                            CurrencyFormatter.formatPrice(session.selectedRoom.price.amount.doubleValue(), "TL", 2)));
                    break;
                case "RON":
                    currencyWarningTextView.setText(String.format((TextFormatter.translate("payment_currency_pos_warning_text")),
                            purchasePriceText,
                            CurrencyFormatter.formatPrice(session.selectedRoom.price.amount.doubleValue(), "lei", 2)));
                    break;
            }

        } else {
            currencyWarningTextView.setVisibility(View.GONE);
        }
        // A zero total (such as a full voucher) makes the payment area unclickable; any other
        // total restores it and shows the voucher input.
        if (purchaseTotalPrice == 0.0) {
            paymentOptionsLayout.setClickable(false);
            paymentOptionsLayout.setFocusable(false);
            if (updatePaymentFragment) {
                paymentOptionsFragment.setDisabledVisibility(View.VISIBLE);
            }
        } else {
            paymentOptionsLayout.setClickable(true);
            paymentOptionsLayout.setFocusable(true);
            if (updatePaymentFragment) {
                paymentOptionsFragment.setDisabledVisibility(View.GONE);
            }
            hotelVoucherCodeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True for a service or internal error, and it then marks Masterpass as not existing. Callers
     * treat true as failure.
     */
    public boolean handleMasterpassError(MasterpassResponse response) {
        if (response.serviceError != null || response.internalError != null) {
            masterpassManager.isMasterpassExist.accept(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens a full-screen, non-cancellable OTP dialog. The add-card box is unchecked first.
     * Submitting validates the code against transactionId, which is the reference number passed
     * in, and resend asks for a new code for it. hasListener chooses the constructor that also
     * takes this activity.
     */
    public void showMasterpassOtpDialog(String message, String transactionId, boolean hasListener) {
        masterpassAddCardCheckBox.setChecked(false);
        if (hasListener)
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme, this);
        else
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme);
        masterpassOtpDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        masterpassOtpDialog.setCancelable(false);
        int dividerId = masterpassOtpDialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = masterpassOtpDialog.findViewById(dividerId);
        if (divider != null)
            divider.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        masterpassOtpDialog.message = message;
        masterpassOtpDialog.otpListener = new MasterpassOtpDialog.OtpListener() {
            @Override
            public void onSubmit(MasterPassEditText masterPassEditText) {
                isOtpVerified = true;
                masterpassViewModel.validateTransaction(masterPassEditText, transactionId);
            }

            @Override
            public void onResend() {
                masterpassViewModel.resendOtp(transactionId);
            }
        };
        masterpassOtpDialog.show();

        masterpassOtpDialog.setOnDismissListener(dialog -> masterpassAddCardCheckBox.setChecked(false));
    }

    /**
     * Returns a raw resource as the toolbar id.
     */
    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_hotel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_check_out;
    }

    /**
     * Opens the full-screen installment dialog with the room price and the payment options from
     * the begin-transaction response, so it needs beginTransactionResponseX.
     */
    public static void showInstallmentOptions(HotelCheckOutActivity activity) {
        InstallmentOptionsDialogFragment installmentOptionsFragment = new InstallmentOptionsDialogFragment();
        installmentOptionsFragment.isFullScreen = true;
        Bundle bundle = new Bundle();
        bundle.putDouble(app.common.AppConstants.TOTAL_PRICE, activity.session.selectedRoom.price.amount);
        bundle.putString(app.common.AppConstants.PAYMENT_OPTIONS, activity.toJson(activity.beginTransactionResponseX.paymentOptions));
        installmentOptionsFragment.setArguments(bundle);
        installmentOptionsFragment.show(activity.getSupportFragmentManager(), installmentOptionsFragment.getTag());
    }

    /**
     * Builds the sales contract request for the given document type. The first traveller is forced
     * to leader, installment is 1, and the order date is now. It needs the passenger fragments and
     * beginTransactionResponseX.
     */
    public HotelSalesContractRequest buildSalesContractRequest(int documentType) {
        HotelSalesContractRequest salesContractRequest = new HotelSalesContractRequest();
        salesContractRequest.documentType = documentType;
        salesContractRequest.hotelActivityCode = activityIdString;
        salesContractRequest.hotelOfferId = session.selectedHotel.offers.get(0).id;
        salesContractRequest.hotelExternalId = session.selectedHotel.id;
        salesContractRequest.installment = 1;
        salesContractRequest.traveller = buildTravellers().get(0);
        salesContractRequest.traveller.isLeader = true;
        salesContractRequest.orderDate = DateHelper.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss");
        salesContractRequest.beginTransactionCode = beginTransactionResponseX.beginTransactionCode;
        return salesContractRequest;
    }

    /**
     * Purchase request with no prebuilt sub-payment.
     */
    public HotelPurchaseRequest buildPurchaseRequest(boolean isPayLater) {
        return buildPurchaseRequest(isPayLater, null);
    }

    /**
     * Builds the purchase request from the session, the chosen payment and the passenger forms. A
     * given subPayment is used as is. Otherwise terminal 12 sends a Masterpass token, a free
     * voucher purchase sends "none", card payment reads the first credit card fragment, and pay
     * later sends "PayLater". It needs paymentOptionsFragment, the passenger fragments and
     * beginTransactionResponseX.
     */
    public HotelPurchaseRequest buildPurchaseRequest(boolean isPayLater, HotelSubPayment subPayment) {
        HotelPurchaseRequest purchaseRequest = new HotelPurchaseRequest();
        purchaseRequest.activityId = activityIdString;
        purchaseRequest.productId = session.selectedHotel.id;
        HotelPaymentModel hotelPaymentModel = new HotelPaymentModel();

        // The coupon code is sent only when a voucher is active and pay later is off.
        if (session.voucherResponse != null) {
            if (!isPayLater) {
                hotelPaymentModel.couponCode = hotelVoucherCodeText.getString();
            }
        }
        HotelPayment hotelPayment = new HotelPayment();

        if (subPayment != null) {
            hotelPayment.payment = subPayment;
        } else {
            PaymentOption selectedPaymentOption = paymentOptionsFragment.getSelectedPaymentOption();
            // Masterpass terminal 12: a token payment built from the selected saved card, with the
            // BIN taken from the first six digits of the masked number.
            if (selectedPaymentOption.id == 12) {
                MasterPassHelper.trackPayWithMasterPassClicked(this);
                hotelPayment.terminalId = selectedPaymentOption.id;
                CytavexSession session = this.session;
                String msisdn = session.masterpassMsisdn;
                String token = session.selectedMasterpassCard.getUniqueId();
                String bin = this.session.selectedMasterpassCard.getMaskedPan().substring(0, 6);
                String maskedCardNo = this.session.selectedMasterpassCard.getMaskedPan() + this.session.masterpassMsisdn;
                String displayCardNo = this.session.selectedMasterpassCard.getMaskedPan();
                // isDefault is true when the tenth character of the card status is '1'.
                boolean isDefault = this.session.selectedMasterpassCard.getCardStatus().charAt(9) == '1';
                PaymentCardMasterpass paymentCardMasterpass = new PaymentCardMasterpass(msisdn, token, bin, maskedCardNo, displayCardNo, isDefault);
                hotelPayment.payment = new HotelSubPayment("Token", paymentCardMasterpass);
            } else {
                HotelSubPayment selectedSubPayment = null;
                hotelPayment.terminalId = null;

                // A logged-in voucher purchase with a zero total needs no card.
                if (session.voucherResponse != null && session.isLogin && purchaseTotalPrice == 0.0) {
                    selectedSubPayment = new HotelSubPayment("none");
                } else if (!isPayLater) {
                    for (CytavexRegularFragment fragment : paymentOptionsFragment.fragments) {
                        if (fragment instanceof HotelPaymentCreditCardFragment) {
                            HotelPaymentCreditCardFragment creditCardFragment = (HotelPaymentCreditCardFragment) fragment;
                            selectedSubPayment = new HotelSubPayment();
                            selectedSubPayment.type = "Card";
                            selectedSubPayment.number = creditCardFragment.creditCardInputLayout.getInputString();
                            selectedSubPayment.expiration = creditCardFragment.expDateInputLayout.getInputString();
                            selectedSubPayment.securityCode = creditCardFragment.cvcInputLayout.getInputString();
                            break;
                        }
                    }
                } else {
                    selectedSubPayment = new HotelSubPayment("PayLater");
                }
                hotelPayment.payment = selectedSubPayment;
            }
        }

        hotelPaymentModel.payment = hotelPayment;

        hotelPaymentModel.offerId = session.selectedRoom.id;
        hotelPaymentModel.travellers = buildTravellers();
        // The installment count is 1 without a selection.
        if (getSelectedInstallmentOption() != null) {
            hotelPaymentModel.installmentCount = getSelectedInstallmentOption().installmentCount;
        } else {
            hotelPaymentModel.installmentCount = 1;
        }

        hotelPaymentModel.reservationNote = noteHotelReservationText.getString();
        hotelPaymentModel.canUseContactInformation = false;
        // The success and fail addresses are both the payment callback parameter.
        hotelPaymentModel.successUri = session.getParameters(AppConstants.HOTEL_PAYMENT).parameters.get(AppConstants.PAYMENT_CALLBACK_URL)
                .replace("https://www.ticket-shop.example/", "https://www.ticket-shop.example/");
        hotelPaymentModel.failUri = session.getParameters(AppConstants.HOTEL_PAYMENT).parameters.get(AppConstants.PAYMENT_CALLBACK_URL)
                .replace("https://www.ticket-shop.example/", "https://www.ticket-shop.example/");

        hotelPaymentModel.billingInformation = billingInformation;

        purchaseRequest.hotelPaymentModel = hotelPaymentModel;

        // Same adult and child summary as save checkout; for example 2 adults and ages [4, 7] give
        // Adult 2 and Child 2.
        HotelPassenger hotelPassenger = new HotelPassenger();
        hotelPassenger.adult = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
        if (!session.hotelChildAges.isEmpty()) {
            hotelPassenger.child.addAll(session.hotelChildAges);
        }
        PassengerType passengerTypeAdult = new PassengerType();
        passengerTypeAdult.type = "Adult";
        passengerTypeAdult.value = hotelPassenger.adult;
        hotelPassenger.passengers.add(passengerTypeAdult);

        PassengerType passengerTypeChild = new PassengerType();
        passengerTypeChild.type = "Child";
        passengerTypeChild.value = hotelPassenger.child.size();
        hotelPassenger.passengers.add(passengerTypeChild);

        purchaseRequest.hotelPassenger = hotelPassenger;
        // The begin-transaction code is set both on the payment model and on the request.
        purchaseRequest.hotelPaymentModel.beginTransactionCode = beginTransactionResponseX.beginTransactionCode;
        purchaseRequest.beginTransactionCode = purchaseRequest.hotelPaymentModel.beginTransactionCode;

        return purchaseRequest;
    }

    /**
     * Handles a failed or rejected purchase. isPurchaseStarted is set so the reload does not
     * rebuild the forms, and the response's order code is kept for the retry. The offer is
     * reloaded and the message is shown, with a default text when empty. Failure analytics are
     * sent with the payment type. showAlert reads the response's message, so it needs a non-null
     * response.
     */
    public void handlePurchaseFailure(HotelPurchaseResponse hotelPurchaseResponse, boolean showAlert) {
        isPurchaseStarted = true;
        if (hotelPurchaseResponse != null) {
            purchaseOrderCode = hotelPurchaseResponse.orderCode;
        }

        loadCheckOutOffer();

        if (showAlert) {
            String message = hotelPurchaseResponse.message;
            if (TextFormatter.isNullOrEmpty(message)) {
                message = TextFormatter.getLocalizedText("bus_payment_purchase_fail_no_pay_message", true);
            }

            showAlert(message, AlertType.ERROR, ErrorOrigin.SERVICE);
        }

        trackEventWithCategory("Funnel", "hotelPurchaseFail", purchaseOrderCode + " - " + CurrencyFormatter.formatCurrency(purchaseTotalPrice));
        Bundle bundle = new Bundle();
        bundle.putString("action", "hotelPurchaseFail");
        bundle.putString("label", purchaseOrderCode + " - " + CurrencyFormatter.formatCurrency(purchaseTotalPrice));
        trackEventWithBundle("Funnel", bundle);

        // Pay later and card failures send different tracking events.
        if (isPayLaterSelected) {
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_1"));
        } else {
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_2"));
        }

        String paymentFailedTrackLabel = paymentOptionsFragment.getSelectedPaymentType().equals("Card") ? "payw/Card" : "payAtHotel";
        trackEventWithCategory("Hotel Checkout", "paymentFailed", paymentFailedTrackLabel);
        bundle = new Bundle();
        bundle.putString("action", "paymentFailed");
        bundle.putString("label", paymentFailedTrackLabel);
        trackEventWithBundle("Hotel Checkout", bundle);
    }

    /**
     * Opens the full-screen billing dialog with optional starting data. Any result map already on
     * the new fragment is cleared and set to null. resultDataListener receives the saved data or
     * null.
     */
    public void showBillingInfoDialog(Bundle bundle, MapCallback resultDataListener) {
        HotelCheckOutBillingInfoFragment hotelCheckOutBillingInfoFragment = new HotelCheckOutBillingInfoFragment();
        hotelCheckOutBillingInfoFragment.isFullScreen = true;
        hotelCheckOutBillingInfoFragment.setArguments(bundle);
        hotelCheckOutBillingInfoFragment.resultDataListener = resultDataListener;
        Map<String, Object> resultData = hotelCheckOutBillingInfoFragment.resultData;
        if (resultData != null) {
            resultData.clear();
            hotelCheckOutBillingInfoFragment.resultData = null;
        }
        hotelCheckOutBillingInfoFragment.show(getSupportFragmentManager(), hotelCheckOutBillingInfoFragment.getTag());
    }

    /**
     * Shows the given HTML source in the web view dialog.
     */
    public static void showWebViewSource(HotelCheckOutActivity activity, String source) {
        activity.showWebView(source, false);
    }

    /**
     * Opens a full-screen web view dialog, passing the value as a URL or as HTML source.
     */
    public final void showWebView(String value, boolean isUrl) {
        WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(isUrl ? app.common.AppConstants.WEB_VIEW_URL : app.common.AppConstants.WEB_VIEW_SOURCE, value);
        webViewDialogFragment.isFullScreen = true;
        webViewDialogFragment.setArguments(bundle);
        webViewDialogFragment.show(getSupportFragmentManager(), webViewDialogFragment.getTag());
    }

    /**
     * Returns the policy page for "clarification" or "cookie". "tr-TR" gets a fixed page; other
     * languages get a page under the first two letters of the session language. Any other type
     * gives an empty string.
     */
    public static String getPolicyUrl(HotelCheckOutActivity activity, String language, String type) {
        switch (type) {
            case "clarification":
                return language.equals("tr-TR") ? "https://www.booking-portal.example/aydinlatma-metni" : "https://www.booking-portal.example/" + activity.session.selectedAppLanguage.substring(0, 2) + "/clarification-text";
            case "cookie":
                return language.equals("tr-TR") ? "https://www.booking-portal.example/cookie-policy" : "https://www.booking-portal.example/" + activity.session.selectedAppLanguage.substring(0, 2) + "/cookie-policy";
            default:
                return "";
        }
    }
}
