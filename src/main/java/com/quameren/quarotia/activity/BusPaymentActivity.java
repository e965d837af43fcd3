/*
 * Runs the bus ticket checkout screen. It reads either a fresh seat selection or an existing
 * reservation wrapper from the launching intent, works out a payable amount, and lets the user
 * lower it with a promo or an open-ticket credit and pick an installment plan. The price state
 * lives in basePrice, totalPrice, returnPrice and priceMode, which applyPromo, the open-ticket
 * listener and updatePriceDisplay all read and rewrite. startPayment either calls the ticket
 * service directly or, when the payment rules require 3D Secure, posts a form into a WebView whose
 * pages are read back through a JavaScript bridge. Both paths save the returned PNRs and end in
 * onPurchaseComplete, which sends analytics, schedules a reminder notification and opens the
 * success screen.
 */
package com.quameren.quarotia.activity;

import com.facebook.appevents.AppEventsLogger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quarotia.com.shared.model.AppNotificationTexts;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.BusPassengerInfo;
import quarotia.com.shared.model.BusPassengerInfoWrapper;
import quarotia.com.shared.model.BusPaymentResult;
import quarotia.com.shared.model.BusSeat;
import quarotia.com.shared.model.BusTicketContainer;
import quarotia.com.shared.model.BusVoyage;
import quarotia.com.shared.model.CreditCard;
import quarotia.com.shared.model.Installment;
import quarotia.com.shared.model.Insurance;
import quarotia.com.shared.model.PNRInfo;
import quarotia.com.shared.model.PNRWrapper;
import quarotia.com.shared.model.PlaceWithHour;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braintreepayments.cardform.OnCardFormSubmitListener;
import com.braintreepayments.cardform.view.CardForm;
import common.payment.card.CardErrorListener;
import common.payment.card.CardFormSixListener;
import common.payment.card.PaymentCardForm;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.ConfirmDialog;
import com.quameren.quarotia.dialog.FailureDialog;
import com.quameren.quarotia.dialog.InstallmentDialog;
import com.quameren.quarotia.dialog.OpenTicketDialog;
import com.quameren.quarotia.dialog.PromoDialog;
import com.kochava.base.Tracker;

import core.client.common.data.AirportDataManager;
import core.shared.base.api.ApiConfig;
import app.shared.core.service.IdoTicketService;
import core.shared.base.api.NotificationApi;
import core.client.common.service.PnrService;
import app.core.data.locale.LocaleProvider;
import core.data.access.util.UrlEncoder;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;
import app.base.common.util.NotificationTexts;
import app.core.common.util.WalletUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;

/**
 * Acts as its own click listener for the campaign and open-ticket buttons, which loadIntentData
 * registers. The card form, installment and WebView listeners are set up later, in onCreate and in
 * submit3DSecurePayment.
 */
public class BusPaymentActivity extends DrawerBaseActivitiy implements View.OnClickListener {

    private static final String TAG = BusPaymentActivity.class.getSimpleName();

    /**
     * Holds the card form. It is hidden whenever a promo or an open-ticket credit brings the
     * payable amount to exactly zero, and shown again otherwise.
     */
    @BindView(R.id.card_container)
    View cardContainer;

    /**
     * Card entry widget. Its six-digit listener drives the installment lookup, and startPayment
     * copies its fields into the CreditCard it sends.
     */
    @BindView(R.id.card_form)
    PaymentCardForm cardForm;
    /**
     * Bound from the layout. The code shown never reads it.
     */
    @BindView(R.id.save_masterpass)
    CheckBox saveMasterpass;
    /**
     * Shows the plain price. When a promo is applied it shows basePrice, with totalPriceDraw made
     * visible next to it.
     */
    @BindView(R.id.total_price_img)
    ImageView totalPriceImg;
    /**
     * Shows the reduced amount once a promo or open-ticket credit is applied, that is, whenever
     * priceMode is not 0.
     */
    @BindView(R.id.credit_price_img)
    ImageView creditPriceImg;
    /**
     * Made visible alongside creditPriceImg, so the original price and the reduced price appear
     * together.
     */
    @BindView(R.id.total_price_draw)
    View totalPriceDraw;
    @BindView(R.id.conditions_check_text)
    TextView conditionsCheckText;
    @BindView(R.id.conditions_check)
    CheckBox conditionsCheck;
    @BindView(R.id.content_scroll)
    View contentScroll;
    /**
     * Visible only while a 3D Secure flow is running. onBackPressed hides it instead of leaving
     * the screen.
     */
    @BindView(R.id.payment_web_view)
    WebView paymentWebView;
    /**
     * Shown once installments have been loaded for a complete card prefix. Tapping it opens a
     * dialog that can set the installment field.
     */
    @BindView(R.id.installment_container)
    View installmentContainer;
    /**
     * Shown while no installment list has been loaded for the typed card. Tapping it fetches a
     * read-only overview of installment options.
     */
    @BindView(R.id.installment_warning_container)
    View installmentWarningContainer;
    @BindView(R.id.installment_text)
    TextView installmentText;
    @BindView(R.id.insurance_text)
    TextView insuranceText;

    /**
     * Opens OpenTicketDialog. It is hidden once a credit has been accepted and shown again if a
     * promo later replaces that credit.
     */
    @BindView(R.id.acikBiletButton)
    LinearLayout acikBiletButton;

    /**
     * Displays the accepted open-ticket credit amount (returnPrice) in place of acikBiletButton.
     */
    @BindView(R.id.acikBiletFiyat)
    ImageView acikBiletFiyat;

    @BindView(R.id.kampanyaButton)
    View kampanyaButton;

    @BindView(R.id.kampanyaKod)
    TextView kampanyaKod;

    /**
     * Hidden when the voyage's payment rules report isAcikParaliOdemeAktifMi as false, or when a
     * saved promo is applied on load.
     */
    @BindView(R.id.refundContainer)
    View refundContainer;

    /**
     * Holds the promo entry. It is hidden for existing-reservation payments, for voyages without
     * campaigns, and once the saved active promo has been applied.
     */
    @BindView(R.id.campaignContainer)
    View campaignContainer;

    //CUSTOM VARIABLES
    private boolean isTwoWay;
    /**
     * Seats picked for the outbound and return legs. When the intent carries no price, they supply
     * totalPrice, and they are copied into saved ticket containers.
     */
    private ArrayList<BusSeat> fromSeats;
    private ArrayList<BusSeat> returnSeats;
    /**
     * Outbound voyage. In new-purchase mode (pnrWrapper null) much of the code dereferences it
     * without a null check, so it must be present there.
     */
    private BusVoyage fromVoyage;
    private BusVoyage returnVoyage;
    /**
     * Place-with-hour selections taken from the intent and passed unchanged into both purchase
     * builders.
     */
    private PlaceWithHour fromBinis;
    private PlaceWithHour fromServis;
    private PlaceWithHour returnBinis;
    private PlaceWithHour returnServis;
    /**
     * Passenger details. They are sent with a new purchase, stored in saved tickets, and supply
     * the first passenger's name for the notification and the success screen.
     */
    private BusPassengerInfoWrapper passengerInfoWrapper;
    /**
     * Taken from the intent and forwarded unchanged to the new-purchase service calls.
     */
    private String reservationPNR;
    /**
     * Built in onCreate with the locale from LocaleProvider. onPurchaseComplete uses it to parse
     * departure times.
     */
    private DateFormat dateFormat;
    private FirebaseCrashlytics eventLogger = FirebaseCrashlytics.getInstance();
    /**
     * Read from Hawk storage in onCreate and again just before each payment, so a value stored in
     * the meantime is picked up.
     */
    private String deviceServiceUserNo;
    /**
     * Stays empty until applyPromo succeeds. After that it is reported with the purchase
     * analytics.
     */
    private String promoCode = "";
    /**
     * Non-null only when the intent carried a reservation JSON. Every branch that chooses between
     * existing-reservation and new-purchase handling tests this field.
     */
    private PNRWrapper pnrWrapper;
    private ObjectMapper objectMapper;
    /**
     * Amount the promo logic adjusts. It starts equal to basePrice. With an open-ticket credit the
     * payable amount is totalPrice minus returnPrice.
     */
    private double totalPrice;
    /**
     * The promo currently applied. It is sent with the purchase and cleared when an open-ticket
     * credit is accepted.
     */
    private Promo promo;
    /**
     * The installment option chosen in InstallmentDialog. Null means a single payment, and it is
     * reset whenever the amount drops to zero or a new card prefix loads a new list.
     */
    private Installment installment;
    /**
     * Insurance taken from the intent. Its cost is only displayed here and is sent with the
     * purchase; the open-ticket flow drops both insurances when the credit covers the whole price.
     */
    private Insurance fromInsurance;
    private Insurance returnInsurance;
    /**
     * Given to the 3D Secure page as both the success and the fail URL. onPageStarted hides the
     * WebView and stops loading when navigation reaches it.
     */
    private String homeUrl = "http://tickets.example/";
    /**
     * Set to false once startPayment passes validation. onDestroy reports it as a tag.
     */
    private boolean paymentNotStarted = true;
    /**
     * Reservation info of the accepted open ticket. It is null when no credit is applied, and it
     * is passed to purchases and saved tickets.
     */
    private PNRInfo returnPnrInfo;
    /**
     * Credit taken from the open ticket, capped at the price. It is reset to 0 when a promo
     * replaces the credit.
     */
    private double returnPrice;
    /**
     * Becomes true after a successful non-empty installment lookup. It decides whether the
     * installment container or the warning container reappears when the card form is shown again.
     */
    private boolean installmentsLoaded = false;
    /**
     * Snapshot of the price once loadIntentData finishes. Promo and open-ticket calculations
     * always start from this value, so repeated changes do not stack.
     */
    private double basePrice;
    /**
     * 0 means no reduction, 1 means a promo has been applied, 2 means an open-ticket credit has
     * been applied. It selects both the displayed price and the amount handed to
     * InstallmentDialog.
     */
    private int priceMode = 0;
    /**
     * Written by the WebViewClient callbacks and read by the JavaScript bridge, so it is volatile
     * and the latest page URL is visible across threads.
     */
    private volatile String paymentPageUrl;

    /**
     * Returns true only when the URL's host and path match the result page, each compared ignoring
     * case. A query string does not matter, and null returns false.
     */
    private static boolean isPaymentResultUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "ws.tickets.example".equalsIgnoreCase(uri.getHost())
                && "/3DSecure/Secure3DSonuc.aspx".equalsIgnoreCase(uri.getPath());
    }

    /**
     * Redraws the installment label and the price image from the current price state. The promo
     * flow, the open-ticket flow and the installment selection all call it after changing that
     * state.
     */
    public void updatePriceDisplay(){
        if(installment == null){
            installmentText.setText(getString(R.string.bus_payment_taksit_tek));
        }else {
            installmentText.setText(installment.getBankaAd() + " "+getString(R.string.bus_payment_taksit_text, String.format("%d", this.installment.getTaksitSayi())));
        }

        // In mode 2 the credit is subtracted from basePrice. For example, basePrice 100 and
        // returnPrice 30 give 70, and an oran of 0.05 then adds 3.50, for 73.50. The rate is a
        // fraction of the price, not a percentage.
        double priceToUse = this.priceMode == 2 ? (this.basePrice - this.returnPrice) : this.totalPrice;
        if(installment != null){
            priceToUse = priceToUse + (priceToUse * installment.getOran());
        }

        // Any reduction mode writes to creditPriceImg. Mode 0 redraws the main total, so the
        // installment surcharge shows there.
        if(this.priceMode != 0) {
            this.creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", priceToUse), R.color.blackText, R.dimen.big_text_size));
            this.creditPriceImg.setContentDescription(this.getString(R.string.talkback_price_discount, String.format("%.2f", priceToUse)));
        }else{
            this.totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", priceToUse), R.color.blackText, R.dimen.big_text_size));
            this.totalPriceImg.setContentDescription(String.format("%.2f TL", priceToUse));
        }
    }

    /**
     * Fills the price and trip fields from the launching intent. A pnrWrapper extra switches to
     * existing-reservation mode; otherwise seats, voyages and options are read individually.
     */
    private void loadIntentData(Intent intent) {
        String passengerJson = intent.getStringExtra("pnrWrapper");
        if (passengerJson != null) {
            try {
                this.pnrWrapper = this.objectMapper.readValue(passengerJson, PNRWrapper.class);
            } catch (IOException e) {
                e.printStackTrace();
                this.finish();
            }

            // Only passengers that have a Durum1 field count toward the total.
            for (JsonNode item : this.pnrWrapper.getPassengers()) {
                // The text of AktifDurum picks which DurumN field holds the current status. For
                // example, AktifDurum "2" reads Durum2, and any status containing IPTAL is
                // skipped.
                if (item.has("Durum1") && (!item.get("Durum" + item.get("AktifDurum").textValue()).textValue().contains("IPTAL"))) {
                    // Each counted passenger adds Fiyat + ServisUcret + Vergi, each parsed from
                    // text. For example, 50 + 5 + 2.5 adds 57.5, and non-numeric text throws
                    // NumberFormatException.
                    this.totalPrice += Double.parseDouble(item.get("Fiyat").textValue()) + Double.parseDouble(item.get("ServisUcret").textValue()) + Double.parseDouble(item.get("Vergi").textValue());
                }
            }
        } else {
            this.fromSeats = (ArrayList<BusSeat>) intent.getSerializableExtra("fromSeats");
            this.returnSeats = (ArrayList<BusSeat>) intent.getSerializableExtra("returnSeats");
            this.isTwoWay = intent.getBooleanExtra("isTwoWay", false);
            intent.getStringExtra("from");
            intent.getStringExtra("where");
            this.fromVoyage = (BusVoyage) intent.getSerializableExtra("fromVoyage");
            this.returnVoyage = (BusVoyage) intent.getSerializableExtra("returnVoyage");
            intent.getLongExtra("fromTimeInMillis", 0L);
            intent.getLongExtra("returnTimeInMillis", 0L);
            intent.getIntExtra("gender", 2);
            this.passengerInfoWrapper = (BusPassengerInfoWrapper) intent.getSerializableExtra("passengerInfoWrapper");
            // A missing extra reads as 0, which triggers the seat-price sum below.
            this.totalPrice = intent.getDoubleExtra("totalPrice", 0);
            this.reservationPNR = intent.getStringExtra("reservationPNR");
            this.fromServis = (PlaceWithHour) intent.getSerializableExtra("fromServis");
            this.fromBinis = (PlaceWithHour) intent.getSerializableExtra("fromBinis");
            this.returnServis = (PlaceWithHour) intent.getSerializableExtra("returnServis");
            this.returnBinis = (PlaceWithHour) intent.getSerializableExtra("returnBinis");
            this.fromInsurance = (Insurance) intent.getSerializableExtra("fromInsurance");
            this.returnInsurance = (Insurance) intent.getSerializableExtra("returnInsurance");

            // Falls back to adding up seat internet prices only when no total was passed.
            if (totalPrice == 0) {
                if (this.fromSeats != null) {
                    for (BusSeat seat : fromSeats) {
                        this.totalPrice += seat.getKoltukFiyatiInternet();
                    }

                    // Return seats are added only inside the outbound branch, so they count only
                    // when fromSeats is present too.
                    if (this.returnSeats != null) {
                        for (BusSeat seat : returnSeats) {
                            this.totalPrice += seat.getKoltukFiyatiInternet();
                        }
                    }
                }
            }
            // Requires fromVoyage and its bus detail and payment rules to be non-null in
            // new-purchase mode.
            if(!fromVoyage.getBusDetail().getOdemeKurallari().isAcikParaliOdemeAktifMi()){
                refundContainer.setVisibility(View.GONE);
            }
        }
        // Taken after both branches, so basePrice equals the starting total whichever mode
        // applied.
        this.basePrice = this.totalPrice;

        // Registered here, after ButterKnife has bound the views in onCreate.
        acikBiletButton.setOnClickListener(this);
        kampanyaButton.setOnClickListener(this);
    }

    /**
     * Validates a promo against basePrice and applies it, moving to priceMode 1. isManuel decides
     * whether a failure is shown to the user or silently ignored, as in the automatic apply on
     * load.
     */
    private void applyPromo(Promo promo, boolean isManuel) {

        if (promo != null) {
            // A promo whose types list lacks 1 is rejected before any price check.
            if(!promo.getTypes().contains(1)){
                if(isManuel) {
                    MessageDialogs.getInstance().showMessage(this, getString(R.string.dialog_promo_error_not_available), R.drawable.error_icon);
                }
                return;
            }
            // Type 3 needs basePrice to equal the condition price exactly, type 1 needs basePrice
            // >= the condition price, and type 2 needs basePrice <= it. Any other type never
            // qualifies.
            boolean conditionsMet = (promo.getConditionType() == 3 && promo.getConditionPrice() == this.basePrice) ||
                    (promo.getConditionType() == 1 && this.basePrice >= promo.getConditionPrice()) ||
                    (promo.getConditionType() == 2 && this.basePrice <= promo.getConditionPrice());

            if (conditionsMet) {
                kampanyaButton.setVisibility(View.GONE);
                kampanyaKod.setText(promo.getPromoCode());
                kampanyaKod.setVisibility(View.VISIBLE);

                // Percentage case: basePrice 200 with value 10 gives 200 - 20 = 180.
                if (promo.getDiscountType() == 1) { //yüzde
                    this.totalPrice = this.basePrice - ((this.basePrice * promo.getDiscountValue()) / 100);
                } else if (promo.getDiscountType() == 2) { //tutar
                    // Fixed-amount case: basePrice 200 with value 30 gives 170.
                    this.totalPrice = this.basePrice - promo.getDiscountValue();
                } else {
                    // Any other discount type sets the price directly to the promo value.
                    this.totalPrice = promo.getDiscountValue();
                }
                // A discount larger than the price gives 0, which then hides the card form below.
                if(this.totalPrice < 0){
                    this.totalPrice = 0;
                }

                // A promo and an open-ticket credit are mutually exclusive, so the credit is
                // dropped here and its button restored.
                if(this.returnPnrInfo != null){
                    this.returnPnrInfo = null;
                    this.returnPrice = 0;
                    acikBiletButton.setVisibility(View.VISIBLE);
                    acikBiletFiyat.setVisibility(View.GONE);
                }

                // The original price stays in totalPriceImg and the discounted one goes in
                // creditPriceImg. updatePriceDisplay then redraws the credit image with any
                // installment rate.
                this.totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", this.basePrice), R.color.blackText, R.dimen.big_text_size));
                this.creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", this.totalPrice), R.color.blackText, R.dimen.big_text_size));
                this.creditPriceImg.setVisibility(View.VISIBLE);

                this.totalPriceImg.setContentDescription(String.format("İndirimli %.2f TL", this.basePrice));
                this.creditPriceImg.setContentDescription(String.format("İndirimli %.2f TL", this.totalPrice));

                this.totalPriceDraw.setVisibility(View.VISIBLE);

                // When the applied promo is the saved active one, the campaign entry is hidden so
                // that no second promo can be picked.
                if(AppUtils.getActivePromo() != null){
                    campaignContainer.setVisibility(View.GONE);
                }

                this.promo = promo;

                //edit card form
                if (this.totalPrice == 0) {
                    // With nothing to pay, the card and installment sections are hidden.
                    // startPayment then skips card validation.
                    this.cardContainer.setVisibility(View.GONE);
                    this.installmentContainer.setVisibility(View.GONE);
                    this.installmentWarningContainer.setVisibility(View.GONE);

                    // Cleared so that updatePriceDisplay and the purchase carry no installment for
                    // a zero amount.
                    installment = null;
                } else {
                    this.cardContainer.setVisibility(View.VISIBLE);
                    // Restores whichever installment section matches what has been loaded for the
                    // current card.
                    if (this.installmentsLoaded) {
                        this.installmentContainer.setVisibility(View.VISIBLE);
                    } else {
                        this.installmentWarningContainer.setVisibility(View.VISIBLE);
                    }
                }

                // Must be set before updatePriceDisplay so that it draws into creditPriceImg using
                // totalPrice.
                this.priceMode = 1;
                updatePriceDisplay();
                // Also recorded for the analytics in onPurchaseComplete.
                this.promoCode = promo.getPromoCode();

                eventLogger.log("Otobüs ödeme kampanya eklendi. Kod: " + promo.getPromoCode() + ", Tür: " + (promo.getDiscountType() == 1 ? "yüzde" : "tutar") + ", Miktar : " + promo.getDiscountValue());
            } else {
                if(isManuel) {
                    MessageDialogs.getInstance().showMessage(this, getString(R.string.dialog_promo_error_not_available), R.drawable.error_icon);
                }
            }
        } else {
            if(isManuel) {
                MessageDialogs.getInstance().showMessage(this, getString(R.string.dialog_promo_error_not_found), R.drawable.error_icon);
            }
        }
    }

    /**
     * Builds the screen: binds views, loads the intent, applies any saved promo, prepares the
     * campaign list and wires every card, installment and conditions listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quarotia_activity_payment);
        // Binding must happen before loadIntentData, which touches refundContainer and the two
        // buttons.
        ButterKnife.bind(this);

        setScreenName("Odeme");

        // Pattern for server timestamps such as 2024-01-31T09:30:00, parsed later in
        // onPurchaseComplete.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
        this.deviceServiceUserNo = Hawk.get("deviceServiceUserNo", null);
        this.objectMapper = new ObjectMapper();

        // Must run before the price is drawn below, since it sets totalPrice and basePrice.
        loadIntentData(getIntent());

        totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", totalPrice), R.color.blackText, R.dimen.big_text_size));
        this.totalPriceImg.setContentDescription(String.format("%.2f TL", this.totalPrice));

        //if user has already added a promo, apply it on load
        if(AppUtils.getActivePromo () != null && Hawk.get("isUserLoggedIn", false)){
            // Applied with isManuel false, so a promo that does not qualify for this price is
            // dropped without a message.
            applyPromo(AppUtils.getActivePromo() , false);
            refundContainer.setVisibility(View.GONE);
        }else{ //check if we should disable campaign section
            // Existing-reservation payments never offer campaigns.
            if(this.pnrWrapper != null){
                campaignContainer.setVisibility(View.GONE);
            }else {
                // The section is hidden when the outbound voyage exists with an empty campaign
                // list, or when it has campaigns but a return voyage has none.
                if (this.fromVoyage == null || this.fromVoyage.getBusDetail().getKampanyalar().size() != 0) {
                    if (this.returnVoyage != null) {
                        if (this.returnVoyage.getBusDetail().getKampanyalar().size() == 0) {
                            this.campaignContainer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    this.campaignContainer.setVisibility(View.GONE);
                }
            }
        }

        // For two-way trips, only campaigns found on both legs remain in the outbound list.
        if(this.isTwoWay && this.fromVoyage != null && this.returnVoyage != null){
            ArrayList<Promo> kampanyalar = new ArrayList<>();
            for(Promo gidis : this.fromVoyage.getBusDetail().getKampanyalar()){
                for(Promo donus : this.returnVoyage.getBusDetail().getKampanyalar()){
                    // Legs are paired by promo name. The inner loop stops at the first pair that
                    // is accepted.
                    if(gidis.getPromoName().equals(donus.getPromoName())){
                        if(gidis.getDiscountType() == 1 || gidis.getDiscountType() == 2){ //yüzde veya tutar
                            // Percentage and fixed-amount campaigns are kept only when both legs
                            // give exactly the same value, compared as doubles.
                            if(gidis.getDiscountValue() == donus.getDiscountValue()) {
                                kampanyalar.add(gidis);
                                break;
                            }
                        }else{
                            // For other types the return value is added to the outbound promo
                            // object itself. For example, 40 and 35 become 75 on that object.
                            gidis.setDiscountValue(gidis.getDiscountValue()+donus.getDiscountValue());
                            kampanyalar.add(gidis);
                            break;
                        }
                    }
                }
            }

            // Replaces the outbound list, which PromoDialog and the campaign button read later.
            this.fromVoyage.getBusDetail().setKampanyalar(kampanyalar);
        }

        // The card number, expiry, CVV and cardholder name must all be filled for isValid to pass
        // in startPayment.
        this.cardForm.cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .cardholderName(CardForm.FIELD_REQUIRED)
                .setup(this);

        // Pressing submit on the form only hides the soft keyboard; payment starts from
        // startPayment.
        this.cardForm.setOnCardFormSubmitListener(new OnCardFormSubmitListener() {
            @Override
            public void onCardFormSubmit() {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        this.cardForm.setCardErrorListener(new CardErrorListener() {
            @Override
            public void onError(String message) {
                MessageDialogs.getInstance().showMessage(BusPaymentActivity.this, message, R.drawable.warning_icon);
            }
        });
        // Reacts to the card number gaining or losing its first six digits, which are what the
        // installment lookup needs.
        this.cardForm.setOnCardFormSixListener(new CardFormSixListener() {
            @Override
            public void onBinIncomplete(String paymantFirstSixNumber) {
                // An incomplete prefix hides any earlier installment list and shows the warning
                // entry again.
                installmentContainer.setVisibility(View.GONE);
                installmentWarningContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBinComplete(String firstSixNumber) {
                installmentWarningContainer.setVisibility(View.GONE);

                // The firm number comes from the reservation in existing mode and from the voyage
                // otherwise. Non-numeric text throws NumberFormatException.
                int lineNo = pnrWrapper != null ? Integer.parseInt(pnrWrapper.getPnrInfo().getFirmaNo()) : Integer.parseInt(fromVoyage.getFirmaNo());

                PnrService.getInstallments(new PnrService.PnrDetailCallback() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        if (response.isSuccessful()) {

                            // The response data is cast directly to an installment list.
                            final ArrayList<Installment> installments = (ArrayList<Installment>) response.getData();
                            if(installments.size() > 0) {
                                installmentContainer.setVisibility(View.VISIBLE);
                                installmentText.setText(getString(R.string.bus_payment_taksit_tek));
                                // Each new card prefix resets the choice to a single payment,
                                // because the available plans can differ.
                                installment = null;

                                // Lets later price changes restore this container instead of the
                                // warning.
                                installmentsLoaded = true;

                                installmentContainer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog gets the same base amount updatePriceDisplay
                                        // uses before its rate is added: basePrice minus the
                                        // credit in mode 2, otherwise totalPrice.
                                        InstallmentDialog installmentDialog = new InstallmentDialog(BusPaymentActivity.this, priceMode == 2 ? (basePrice - returnPrice) : totalPrice, installments, true);
                                        installmentDialog.setListener(new InstallmentDialog.InstallmentListener() {
                                            @Override
                                            public void onInstallmentSelected(Installment newInstallment) {
                                                installment = newInstallment;
                                                updatePriceDisplay();
                                            }
                                        });
                                        installmentDialog.show();
                                    }
                                });
                            }else{
                                // An empty list, or a failed request below, leaves no installment
                                // option for this card.
                                installmentContainer.setVisibility(View.GONE);
                            }
                        } else {
                            Log.e(TAG, "Taksit isteği hata");
                            installmentContainer.setVisibility(View.GONE);
                        }
                    }
                }, firstSixNumber, lineNo);
            }
        });

        // Shows installment options without a card prefix (empty BIN). That dialog has no
        // selection listener, so it cannot change installment.
        this.installmentWarningContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog(getString(R.string.generic_loading));
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                mFirebaseAnalytics.logEvent("installment_option_bus", null);
                AppEventsLogger.newLogger(getApplicationContext()).logEvent("installment_option_bus");

                int lineNo = pnrWrapper != null ? Integer.parseInt(pnrWrapper.getPnrInfo().getFirmaNo()) : Integer.parseInt(fromVoyage.getFirmaNo());

                PnrService.getInstallments(new PnrService.PnrDetailCallback() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // Dismissed before the result is checked, so the spinner closes on both
                        // success and failure.
                        dismissProgressDialog();
                        if (response.isSuccessful()) {

                            final ArrayList<Installment> installments = (ArrayList<Installment>) response.getData();
                            InstallmentDialog installmentDialog = new InstallmentDialog(BusPaymentActivity.this, priceMode == 2 ? (basePrice - returnPrice) : totalPrice, installments, false);
                            installmentDialog.show();
                        } else {
                            Log.e(TAG, "Taksit isteği hata");
                        }
                    }
                }, "", lineNo);

            }
        });

        // Opens the conditions screen with request code 1102. Returning RESULT_OK ticks the box in
        // onActivityResult.
        this.conditionsCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusPaymentActivity.this, ConditionsActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1102);
            }
        });

        // Acceptance is saved in Hawk storage, so the box starts ticked on later visits.
        this.conditionsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                   Hawk.put("conditionsBus", true);
                } else {
                    Hawk.put("conditionsBus", false);
                }
            }
        });
        if (Hawk.get("conditionsBus", false)) {
            conditionsCheck.setChecked(true);
        }

        // Return insurance is added only when outbound insurance exists. The text shows their sum
        // in the outbound insurance currency.
        if(this.fromInsurance != null){
            double insuranceCost = this.fromInsurance.getToplamUcret();
            if(this.returnInsurance != null){
                insuranceCost += this.returnInsurance.getToplamUcret();
            }
            this.insuranceText.setText(getString(R.string.dialog_insurance_addition, String.format("%.2f %s", insuranceCost, this.fromInsurance.getKur())));
            this.insuranceText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Reports whether the user left without reaching payment, using the flag startPayment
        // clears.
        com.onesignal.OneSignal.sendTag("otobusOdemeQuit", (paymentNotStarted?"true":"false"));
        super.onDestroy();
    }

    @Override
    @OnClick
    public void onBackPressed() {
        // Back first closes the 3D Secure page, and only a second press leaves the screen.
        if (paymentWebView.getVisibility() == View.VISIBLE) {
            paymentWebView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick
    public void startPayment() {
        eventLogger.log("Otobüs ödeme butonu click.");

        // Accepting the conditions is required even when nothing is charged.
        if (!conditionsCheck.isChecked()) {
            MessageDialogs.getInstance().showMessage(BusPaymentActivity.this, getString(R.string.conditions_accept_error), R.drawable.warning_icon);
            return;
        }

        // Card validation is needed only when something is left to pay after the open-ticket
        // credit. A promo that brings totalPrice to 0 also skips it.
        if ((this.totalPrice - this.returnPrice) != 0) {
            if (!cardForm.isValid()) {
                MessageDialogs.getInstance().showMessage(BusPaymentActivity.this, getString(R.string.card_info_wrong), R.drawable.error_icon);
                eventLogger.log("Otobüs ödeme kart bilgileri hatalı.");
                return;
            }
        }

        // No message is shown here; the method just stops.
        if (!AppUtils.isNetworkAvailable(BusPaymentActivity.this)) {
            return;
        }

        // Re-read so the purchase carries the current stored user number.
        this.deviceServiceUserNo = Hawk.get("deviceServiceUserNo", null);

        // The card is built from the form even for a zero amount; the fields are then whatever the
        // user typed.
        final CreditCard card = new CreditCard();
        card.setCardCCV(this.cardForm.getCvv());
        card.setCardNo(this.cardForm.getCardNumber());
        card.setCardMonth(this.cardForm.getExpirationMonth());
        card.setCardYear(this.cardForm.getExpirationYear());
        card.setCardOwner(this.cardForm.getCardholderName());

        // From here on, onDestroy reports that payment was attempted.
        this.paymentNotStarted = false;
        showProgressDialog(getString(R.string.loading_satin_alim));
        //3d secure
        if ((this.pnrWrapper != null ? this.pnrWrapper.getPaymentRules().isOdeme3DSecureAktifMi(): this.fromVoyage.getBusDetail().getOdemeKurallari().isOdeme3DSecureAktifMi()) && (this.totalPrice - this.returnPrice != 0)) {
            // Chosen when the applicable payment rules enable 3D Secure and the payable amount is
            // non-zero. Otherwise the purchase is sent directly, which is always the case for
            // zero-amount payments.
            submit3DSecurePayment(card);
            eventLogger.log("Otobüs ödeme 3d secure başladı.");
        } else {
            eventLogger.log("Otobüs ödeme offline başladı.");
            // Handles the result of either direct purchase call: stores the PNRs, then finishes,
            // or shows a failure dialog.
            IdoTicketService.IdoTicketCallback purchaseCallback = new IdoTicketService.IdoTicketCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        dismissProgressDialog();

                        BusPaymentResult result = (BusPaymentResult) response.getData();
                        String pnr = result.getPnr();

                        // Existing-reservation mode records the PNR. Guests also get a
                        // return-ticket record.
                        if(pnrWrapper != null){
                            AirportDataManager.getInstance().addPnr(pnr);
                            if(!Hawk.get("isUserLoggedIn", false)){
                                AirportDataManager.getInstance().addReturnTicket(result.getPnr(), pnrWrapper, returnPnrInfo, returnPrice);
                            }
                        }else {
                            // New purchases store a full ticket container, but only for users who
                            // are not logged in.
                            BusTicketContainer container = new BusTicketContainer();
                            container.setType(2);
                            container.setPnr(result.getPnr());
                            container.setVoyage(fromVoyage);
                            container.setPassengerInfos(passengerInfoWrapper);
                            container.setSeats(fromSeats);
                            container.setReturnPnr(returnPnrInfo);
                            container.setReturnPrice(returnPrice);

                            if(!Hawk.get("isUserLoggedIn", false)) {
                                AirportDataManager.getInstance().addBusTicket(container);
                            }
                        }

                        // A second PNR is handled only when sonuc2 is true and the text is
                        // non-empty. It is stored against the return voyage and return seats.
                        if(result.isSonuc2() && !TextUtils.isEmpty(result.getPnr2())){
                            if(pnrWrapper != null){
                                AirportDataManager.getInstance().addPnr(result.getPnr2());
                                if(!Hawk.get("isUserLoggedIn", false)){
                                    AirportDataManager.getInstance().addReturnTicket(result.getPnr2(), pnrWrapper, returnPnrInfo, returnPrice);
                                }
                            }else {

                                BusTicketContainer container = new BusTicketContainer();
                                container.setType(2);
                                container.setPnr(result.getPnr2());
                                container.setVoyage(returnVoyage);
                                container.setPassengerInfos(passengerInfoWrapper);
                                container.setSeats(returnSeats);
                                container.setReturnPnr(returnPnrInfo);
                                container.setReturnPrice(returnPrice);

                                if(!Hawk.get("isUserLoggedIn", false)) {
                                    AirportDataManager.getInstance().addBusTicket(container);
                                }
                            }
                        }

                        // Called only after the PNRs are stored. It finishes this activity.
                        onPurchaseComplete(pnr, result.getPnr2());
                    } else {
                        dismissProgressDialog();
                        eventLogger.log("Otobüs ödeme offline hata: " + response.getMessage());
                        // Error code 2 shows the server's own message; every other failure shows
                        // the generic request error.
                        if (response.getErrorCode() == 2) {
                            FailureDialog mDialog = new FailureDialog(BusPaymentActivity.this);
                            mDialog.setTitleText(getString(R.string.payment_fail));
                            mDialog.setContentText(response.getMessage());
                            mDialog.show();
                        } else {
                            FailureDialog mDialog = new FailureDialog(BusPaymentActivity.this);
                            mDialog.setTitleText(getString(R.string.payment_fail));
                            mDialog.setContentText(getString(R.string.request_failure));
                            mDialog.show();
                        }
                    }
                }
            };

            // Read from storage and sent with the purchase as-is, null if absent.
            String adjustId = Hawk.get("deviceIdfaID");

            // New purchases send the full trip selection; existing reservations send only the
            // wrapper plus the credit, promo and installment.
            if (this.pnrWrapper == null) {
                IdoTicketService.purchase(purchaseCallback, card, this.fromVoyage, this.returnVoyage, this.passengerInfoWrapper, this.fromSeats, this.returnSeats, this.reservationPNR, this.returnPnrInfo, this.returnPrice, this.promo, this.fromServis, this.fromBinis, this.returnServis, this.returnBinis, AppUtils.getClientIp(), this.deviceServiceUserNo, this.installment, this.fromInsurance, this.returnInsurance, adjustId);
            } else {
                IdoTicketService.purchaseExisting(purchaseCallback, card, this.pnrWrapper, this.returnPnrInfo, this.returnPrice, this.promo, AppUtils.getClientIp(), this.deviceServiceUserNo, this.installment, adjustId);
            }
        }
    }

    /**
     * Runs after a successful payment on either path. It sends tracking events, marks payment
     * status, schedules a reminder and replaces the task with the success screen.
     */
    private void onPurchaseComplete(String pnr1, String pnr2) {
        Tracker.sendEvent(new Tracker.Event("SatinAlim").setName("Otobus"));
        Tracker.sendEvent(new Tracker.Event("OtobusSatinAlim"));

        String from = getIntent().getStringExtra("kalkisYeri");
        String where = getIntent().getStringExtra("varisYeri");
        String busName = getIntent().getStringExtra("firmaAdi");
        // Counts passengers from whichever source the current mode uses.
        long passengerCount = this.pnrWrapper != null ? this.pnrWrapper.getPassengers().size() : this.passengerInfoWrapper.getPassengerInfos().size();

        // Per-item price is an average in existing mode, for example 120 over 3 passengers is 40.
        // New purchases use the voyage's internet fare text instead.
        double innerPrice = this.pnrWrapper != null ? this.totalPrice / passengerCount : Double.parseDouble(this.fromVoyage.getBiletFiyatiInternet());

        WalletUtils.logPurchaseComplete(this, pnr1, pnr2, from+" - "+where, busName, passengerCount, innerPrice, this.totalPrice, "Bus", false, this.promoCode);

        Bundle logParams = new Bundle();
        logParams.putString("fb_content_id", pnr1);
        logParams.putString("fb_content_type", "Bus");
        logParams.putString("fb_num_items", Long.toString(passengerCount));
        logParams.putString("fb_description", busName);
        logParams.putString("content_name", from + " - "+where);
        logParams.putString("fb_content", promoCode);
        // Sends the total divided by ten, with the currency set to TRY.
        AppEventsLogger.newLogger(this).logPurchase(new BigDecimal(this.totalPrice / 10.0), Currency.getInstance("TRY"), logParams);

        if (this.fromInsurance != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.logEvent("travel_insurance_sold_bus", null);
            AppEventsLogger.newLogger(this).logEvent("travel_insurance_sold_bus");
        }
        WalletUtils.logPurchase(this, "Otobus", (int) passengerCount, this.totalPrice);

        com.google.android.gms.analytics.Tracker tracker = ((QuaroTiaApplication) getApplication()).getContainer();
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory("Otobus");
        eventBuilder.setAction("Satin Alim");
        tracker.send(eventBuilder.build());
        eventLogger.log("Otobüs ödeme başarılı. Eventler gönderildi.");

        // Stored in Hawk storage as a flag for code that reads paymentStatusKey.
        Hawk.put("paymentStatusKey", true);
        // Any parse or lookup failure in this block is printed and swallowed, so the notification
        // and the navigation below still run.
        try {
            if (this.pnrWrapper != null) {
                this.dateFormat.parse(this.pnrWrapper.getSegments().get(0).get("KalkisTarih").textValue());
                this.dateFormat.getCalendar().getTimeInMillis();
            }else{
                this.dateFormat.parse(this.fromVoyage.getYerelInternetSaat());
                this.dateFormat.getCalendar().getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reminder is set for 15 minutes after the moment of purchase.
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 15);

        final String title, body;
        AppNotificationTexts texts = null;
        // Server-provided texts in Hawk storage take precedence over the built-in notification
        // texts.
        if(Hawk.contains("appVersionShared")){
            texts = (AppNotificationTexts) Hawk.get("appVersionShared");
        }

        if(texts != null){
            String name = "";

            // Uses the reservation holder's name, else the first passenger's name, else an empty
            // string.
            if(pnrWrapper != null){
                name = pnrWrapper.getPnrInfo().getAd();
            }else if(passengerInfoWrapper != null && passengerInfoWrapper.getPassengerInfos() != null && passengerInfoWrapper.getPassengerInfos().size() > 0){
                name = passengerInfoWrapper.getPassengerInfos().get(0).getName();
            }

            title = NotificationTexts.format(texts.getBiletSatisOtobusTitleAndroid(), name);
            body = texts.getBiletSatisOtobusTextAndroid();
        }else{
            title = NotificationTexts.getText("local_noti_after_payment_title");
            body = NotificationTexts.getText("local_noti_after_payment");
        }

        // With a service user ID the server is called first. The local notification is scheduled
        // either way, with the server's data added only on success.
        if (Hawk.contains("deviceServiceUserID")) {
            Log.e("service", "istek yapılacak");
            // Computed once, so both callback branches use the same trigger time.
            final long triggerTime = cal.getTimeInMillis();
            NotificationApi.send(new NotificationApi.NotificationCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        Log.e("service", "istek başarılı");
                        AppUtils.scheduleNotification(getBaseContext(), triggerTime, 199424, title, body, "ticketapp://shop", (String) response.getData());
                    } else {
                        Log.e("service", "istek hatalı");
                        AppUtils.scheduleNotification(getBaseContext(), triggerTime, 199424, title, body, "ticketapp://shop");
                    }
                }
            }, Hawk.get("deviceServiceUserID"), Hawk.get("deviceOnesignalID"), 16, "SHOP", title, body);
        } else {
            Log.e("service", "direkt alarm");
            AppUtils.scheduleNotification(getBaseContext(), cal.getTimeInMillis(), 199424, title, body, "ticketapp://shop");
        }

        // Passes both PNRs, where the second may be null, and the first passenger's name if one
        // exists.
        Intent intent = new Intent(BusPaymentActivity.this, PaymentSuccessActivity.class);
        intent.putExtra("pnrNo", pnr1);
        intent.putExtra("pnrNo2", pnr2);
        intent.putExtra("paymentType", 1);
        if(this.passengerInfoWrapper != null && this.passengerInfoWrapper.getPassengerInfos() != null && this.passengerInfoWrapper.getPassengerInfos().size() > 0){
            BusPassengerInfo info = this.passengerInfoWrapper.getPassengerInfos().get(0);
            intent.putExtra("passenger_name", info.getName());
            intent.putExtra("passenger_surname", info.getSurname());
        }

        // Together these flags clear the existing task, so Back from the success screen cannot
        // return to payment.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        BusPaymentActivity.this.finish();
    }

    /**
     * Posts the purchase as a form to the 3D Secure page inside the WebView. The WebViewClient
     * tracks each URL and asks the bridge to read the body of the first page and of the result
     * page.
     */
    private void submit3DSecurePayment(CreditCard card) {
        paymentWebView.clearView();
        // Clears any previous page before a new flow begins.
        paymentWebView.loadUrl("about:blank");
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        // JavaScript on the payment pages reaches the bridge as window.RESULT.
        paymentWebView.addJavascriptInterface(new PaymentJsBridge(), "RESULT");
        paymentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Recorded before injection, so the bridge can confirm which page produced the
                // HTML.
                paymentPageUrl = url;
                // The result page's body goes to processHTML, which finishes or fails the
                // purchase.
                if (url.contains("ws.tickets.example/3DSecure/Secure3DSonuc.aspx")) {
                    paymentWebView.loadUrl("javascript:window.RESULT.processHTML(document.body.innerHTML);");
                } else if (url.equals("https://ws.tickets.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false")) {
                    paymentWebView.loadUrl("javascript:window.RESULT.processFirstHTML(document.body.innerHTML);");
                }
                // Closes the spinner that onPageStarted opens for every page.
                dismissProgressDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updated at the start of every navigation, so a late bridge call from an earlier
                // page fails the URL check.
                paymentPageUrl = url;
                showProgressDialog(getString(R.string.loading_satin_alim));
                if (url.contains("ws.tickets.example/3DSecure/Secure3DSonuc.aspx")) {
                    paymentWebView.setVisibility(View.GONE);
                } else if (url.equals(homeUrl)) {
                    paymentWebView.setVisibility(View.GONE);
                    paymentWebView.stopLoading();
                }
                Log.e("url started", url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        String adjustId = Hawk.get("deviceIdfaID");
        // Builds an application/x-www-form-urlencoded body. The purchase JSON comes from the same
        // data that the direct purchase calls send.
        StringBuilder bookingData = new StringBuilder();
        bookingData.append("satisJSON=");
        if (this.pnrWrapper == null) {
            bookingData.append(UrlEncoder.encode(IdoTicketService.buildPurchaseJson(card, this.fromVoyage, this.returnVoyage, this.passengerInfoWrapper, this.fromSeats, this.returnSeats, this.reservationPNR, this.returnPnrInfo, this.returnPrice, this.promo, this.fromServis, this.fromBinis, this.returnServis, this.returnBinis, AppUtils.getClientIp(), this.deviceServiceUserNo, this.installment, this.fromInsurance, this.returnInsurance, adjustId)));
        } else {
            bookingData.append(UrlEncoder.encode(IdoTicketService.buildPurchaseJsonFromWrapper(card, this.pnrWrapper, this.returnPnrInfo, this.returnPrice, this.promo, AppUtils.getClientIp(), this.deviceServiceUserNo, this.installment, adjustId)));
        }
        // Credentials JSON from ApiConfig, encoded like every other value.
        bookingData.append("&yetkiJSON=" + UrlEncoder.encode(ApiConfig.authJson));
        // Both outcomes redirect to homeUrl, which onPageStarted intercepts.
        bookingData.append("&successURL=" + UrlEncoder.encode(homeUrl));
        bookingData.append("&failURL=" + UrlEncoder.encode(homeUrl));
        // The body is converted with the platform default charset. The values are already
        // URL-encoded, which keeps them ASCII.
        paymentWebView.postUrl("https://ws.tickets.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false", bookingData.toString().getBytes());
        // Shown right after the post, so the user sees the bank pages.
        paymentWebView.setVisibility(View.VISIBLE);
        setScreenName("Odeme_3D_Secure");
    }

    /**
     * Opens the campaign picker for the outbound voyage's list. A selection goes to applyPromo,
     * with a confirmation first when it would drop an open-ticket credit.
     */
    private void showPromoDialog() {
        // 1 for a one-way trip and 2 when a return voyage exists, passed to PromoDialog.
        Integer aktarmaSayisi = 1;
        if(this.returnVoyage != null){
            aktarmaSayisi = 2;
        }

        // The firm number must be numeric text, or parseInt throws.
        Integer filterType = Integer.parseInt(this.fromVoyage.getFirmaNo());

        PromoDialog promoDialog = new PromoDialog(this, this.fromVoyage.getBusDetail().getKampanyalar(), aktarmaSayisi, filterType, this.totalPrice);
        promoDialog.setSelectListener(new PromoDialog.PromoSelectListener() {
            @Override
            public void onPromoSelected(final Promo promo) {
                // Since applying a promo removes the credit, the user confirms first. Cancelling
                // keeps the credit.
                if(returnPnrInfo != null){
                    ConfirmDialog confirm = new ConfirmDialog(BusPaymentActivity.this);
                    confirm.setTitleText(getString(R.string.dialog_promo_confirm_title));
                    confirm.setContentText(getString(R.string.dialog_promo_confirm_text));
                    confirm.setAcceptText(getString(R.string.dialog_promo_confirm_yes));
                    confirm.setCancelText(getString(R.string.dialog_promo_confirm_no));
                    confirm.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onAccept() {
                            applyPromo(promo, true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confirm.show();
                }else {
                    applyPromo(promo, true);
                }
            }
        });

        promoDialog.show();
    }

    /**
     * Ticks the conditions box when the conditions screen opened with code 1102 returns RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1102) {
            if (resultCode == RESULT_OK) {
                conditionsCheck.setChecked(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches clicks from the campaign button and the open-ticket button, the two views
     * loadIntentData registered.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kampanyaButton: {
                // Does nothing without an outbound voyage or with an empty campaign list.
                if(this.fromVoyage != null && this.fromVoyage.getBusDetail().getKampanyalar().size() > 0){
                    eventLogger.log("Otobüs ödeme kampanya dialog açıldı.");
                    showPromoDialog();
                }
                break;
            }
            case R.id.acikBiletButton: {
                eventLogger.log("Otobüs ödeme açık bilet dialog açıldı.");

                // The dialog gets basePrice and whether a promo is currently active.
                final OpenTicketDialog openTicketDialog = new OpenTicketDialog(this, this.basePrice, this.promo != null);
                openTicketDialog.setListener(new OpenTicketDialog.OpenTicketListener() {
                    @Override
                    public void onPnrAccepted(PNRWrapper extraTickets) {
                        // A ticket with no open amount is rejected with a message, and no state
                        // changes.
                        if(extraTickets.getReturnTicket().getAcikTutar() == 0){
                            MessageDialogs.getInstance().showMessage(BusPaymentActivity.this, getString(R.string.dialog_open_ticket_error_no_return), R.drawable.error_icon);
                        }else {
                            // Removes any promo discount, so the credit is taken from the
                            // undiscounted price.
                            totalPrice = basePrice;
                            returnPnrInfo = extraTickets.getPnrInfo();
                            // Credit is the smaller of the open amount and the price. For example,
                            // a price of 100 and an open amount of 120 give 100 and nothing left
                            // to pay; with 80 open, 20 remains.
                            returnPrice = totalPrice > extraTickets.getReturnTicket().getAcikTutar() ? extraTickets.getReturnTicket().getAcikTutar() : totalPrice;

                            acikBiletFiyat.setImageBitmap(AppUtils.createTextBitmap(BusPaymentActivity.this, String.format("%.2f", returnPrice), R.color.blackText, R.dimen.big_text_size));

                            creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(BusPaymentActivity.this, String.format("%.2f", (totalPrice - returnPrice)), R.color.blackText, R.dimen.big_text_size));
                            creditPriceImg.setVisibility(View.VISIBLE);
                            creditPriceImg.setContentDescription(getString(R.string.talkback_price_discount, String.format("%.2f", (totalPrice - returnPrice))));

                            acikBiletButton.setVisibility(View.GONE);
                            acikBiletFiyat.setVisibility(View.VISIBLE);

                            totalPriceDraw.setVisibility(View.VISIBLE);

                            // Drops the promo so that the two reductions never combine, and
                            // restores the campaign button.
                            if (promo != null) {
                                promo = null;
                                kampanyaButton.setVisibility(View.VISIBLE);
                                kampanyaKod.setVisibility(View.GONE);
                            }

                            // Full coverage hides the card form and clears any installment, just
                            // as a zero-amount promo does.
                            if ((totalPrice - returnPrice) == 0) {
                                cardContainer.setVisibility(View.GONE);
                                installmentContainer.setVisibility(View.GONE);
                                installmentWarningContainer.setVisibility(View.GONE);

                                installment = null;
                            } else {
                                cardContainer.setVisibility(View.VISIBLE);
                                if (installmentsLoaded) {
                                    installmentContainer.setVisibility(View.VISIBLE);
                                } else {
                                    installmentWarningContainer.setVisibility(View.VISIBLE);
                                }
                            }

                            // Set before updatePriceDisplay so it draws basePrice minus
                            // returnPrice.
                            priceMode = 2;

                            // When the credit covers everything, both insurances are dropped, so
                            // they are not sent with the purchase, and the user is told.
                            if((totalPrice - returnPrice) <= 0){
                                if(fromInsurance != null){
                                    insuranceText.setVisibility(View.GONE);
                                    fromInsurance = null;
                                    returnInsurance = null;
                                    MessageDialogs.getInstance().showMessage(BusPaymentActivity.this, getString(R.string.dialog_insurance_refund), R.drawable.warning_icon);
                                }
                            }

                            // Redraws with the installment rate applied to the remaining amount.
                            updatePriceDisplay();
                            eventLogger.log("Otobüs ödeme açık bilet eklendi. PNR : "+extraTickets.getPnrInfo().getPNR()+", Tutar: "+returnPrice);
                        }
                    }
                });
                openTicketDialog.show();
                break;
            }
        }
    }

    /**
     * Methods JavaScript calls with a page's body HTML. Each one moves itself onto the UI thread
     * and ignores calls from pages other than the one it expects.
     */
    public class PaymentJsBridge {
        @JavascriptInterface
        public void processFirstHTML(String content) {
            // The bridge calls this on its own thread; the dialogs and views below need the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The re-post calls the same method again on the main thread, where the Looper
                // check passes and processing continues.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processFirstHTML(content);
                    }
                });
                return;
            }
            // Acts only while the first 3D Secure page is current, not on a later page.
            if (!"https://ws.tickets.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false".equals(paymentPageUrl)) {
                return;
            }
            Log.e("content", content);
            try {
                // A JSON body here means the server answered instead of showing the bank form.
                JsonNode json = new ObjectMapper().readTree(content);
                // A non-empty Hata field stops the flow. The error is shown and the WebView
                // hidden.
                if (json.has("Hata") && !TextUtils.isEmpty(json.get("Hata").textValue())) {
                    eventLogger.log("Otobüs ödeme 3d secure ilk aşama hata: "+json.get("Hata").asText());
                    FailureDialog mDialog = new FailureDialog(BusPaymentActivity.this);
                    mDialog.setTitleText(getString(R.string.payment_fail));
                    mDialog.setContentText(json.get("Hata").asText());
                    mDialog.show();
                    paymentWebView.setVisibility(View.GONE);
                }
            } catch (IOException e) {
                // A body that is not JSON is taken as the normal form page, so the flow continues
                // silently.
                Log.i("processFirstHTML", "Payment continue");
            }
        }

        /**
         * Reads the result page body and either stores the PNRs and finishes the purchase, or
         * shows why it failed.
         */
        @JavascriptInterface
        public void processHTML(String content) {
            // The bridge calls this on its own thread; the dialogs and views below need the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processHTML(content);
                    }
                });
                return;
            }
            // Ignores the call unless the current page is the result page; isPaymentResultUrl
            // checks host and path only.
            if (!isPaymentResultUrl(paymentPageUrl)) {
                return;
            }
            Log.e("content", content);
            try {
                ObjectMapper mapper = new ObjectMapper();
                JsonNode json = mapper.readTree(content);
                // A non-empty PNR marks success. The whole body is then mapped to
                // BusPaymentResult.
                if (json.has("PNR") && !TextUtils.isEmpty(json.get("PNR").textValue())) {
                    BusPaymentResult result = mapper.readValue(json.toString(), BusPaymentResult.class);
                    // The second PNR is saved against the return voyage and return seats, before
                    // the first one.
                    if (json.has("PNR2") && !TextUtils.isEmpty(json.get("PNR2").toString())) {
                        //save pnr
                        if(pnrWrapper != null){
                            AirportDataManager.getInstance().addPnr(result.getPnr2());
                            if(!Hawk.get("isUserLoggedIn", false)){
                                AirportDataManager.getInstance().addReturnTicket(result.getPnr2(), pnrWrapper, returnPnrInfo, returnPrice);
                            }
                        }else {
                            BusTicketContainer container = new BusTicketContainer();
                            container.setType(2);
                            container.setPnr(result.getPnr2());
                            container.setVoyage(returnVoyage);
                            container.setPassengerInfos(passengerInfoWrapper);
                            container.setSeats(returnSeats);
                            container.setReturnPnr(returnPnrInfo);
                            container.setReturnPrice(returnPrice);

                            if(!Hawk.get("isUserLoggedIn", false)) {
                                AirportDataManager.getInstance().addBusTicket(container);
                            }
                        }
                    }

                    //save pnr
                    if(pnrWrapper != null){
                        AirportDataManager.getInstance().addPnr(result.getPnr());
                        if(!Hawk.get("isUserLoggedIn", false)){
                            AirportDataManager.getInstance().addReturnTicket(result.getPnr(), pnrWrapper, returnPnrInfo, returnPrice);
                        }
                    }else {
                        BusTicketContainer container = new BusTicketContainer();
                        container.setType(2);
                        container.setPnr(result.getPnr());
                        container.setVoyage(fromVoyage);
                        container.setPassengerInfos(passengerInfoWrapper);
                        container.setSeats(fromSeats);
                        container.setReturnPnr(returnPnrInfo);
                        container.setReturnPrice(returnPrice);
                        if(!Hawk.get("isUserLoggedIn", false)) {
                            AirportDataManager.getInstance().addBusTicket(container);
                        }
                    }
                    // Reached only on success, with both PNRs. It finishes the activity.
                    onPurchaseComplete(result.getPnr(), result.getPnr2());
                } else if (json.has("Hata")) {
                    // The server's Hata text is shown as the failure reason.
                    eventLogger.log("Otobüs ödeme 3d secure hata: "+json.get("Hata").asText());
                    FailureDialog mDialog = new FailureDialog(BusPaymentActivity.this);
                    mDialog.setTitleText(getString(R.string.payment_fail));
                    mDialog.setContentText(json.get("Hata").asText());
                    mDialog.show();
                }else{
                    // A JSON body with neither PNR nor Hata gets the generic failure message.
                    eventLogger.log("Otobüs ödeme 3d secure hata: Beklenmedik bir hata");
                    FailureDialog mDialog = new FailureDialog(BusPaymentActivity.this);
                    mDialog.setTitleText(getString(R.string.payment_fail));
                    mDialog.setContentText(getString(R.string.request_failure));
                    mDialog.show();
                }
            } catch (IOException e) {
                // A body that cannot be parsed on the result page counts as a failed payment.
                FailureDialog mDialog = new FailureDialog(BusPaymentActivity.this);
                mDialog.setTitleText(getString(R.string.payment_fail));
                mDialog.setContentText(getString(R.string.request_failure));
                mDialog.show();
            }
        }
    }
}
