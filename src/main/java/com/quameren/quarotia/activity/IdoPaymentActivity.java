/*
 * Takes the trip, price, passenger and insurance data passed in the launching intent, shows the
 * total (reduced when an active promo applies) and charges a card entered in the card form.
 * startPayment validates the input, then either fetches payment rules or creates a reservation,
 * and the returned rules choose between a direct offline payment call and a 3D Secure page loaded
 * in the embedded web view. The web view passes page bodies back through a JavaScript bridge, and
 * two pending flags make sure each injected script result is handled only once. Both payment paths
 * end in showPaymentSuccess, which logs analytics, schedules a reminder notification and replaces
 * the task with the success screen.
 */
package com.quameren.quarotia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import quarotia.com.shared.model.AppNotificationTexts;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.CreditCard;
import quarotia.com.shared.model.IdoPassengerInfo;
import quarotia.com.shared.model.IdoPassengerInfoWrapper;
import quarotia.com.shared.model.IdoPaymentResult;
import quarotia.com.shared.model.IdoPrice;
import quarotia.com.shared.model.IdoReservation;
import quarotia.com.shared.model.IdoSegment;
import quarotia.com.shared.model.IdoTicketWrapper;
import quarotia.com.shared.model.Insurance;
import quarotia.com.shared.model.PaymentRules;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braintreepayments.cardform.view.CardForm;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.FailureDialog;
import com.kochava.base.Tracker;

import core.shared.base.api.ApiConfig;
import app.shared.core.service.FlightTicketService;
import core.shared.base.api.NotificationApi;
import core.client.common.data.AirportDataManager;
import app.core.data.locale.LocaleProvider;
import core.data.access.util.UrlEncoder;

import common.payment.card.CardErrorListener;
import common.payment.card.PaymentCardForm;
import com.braintreepayments.cardform.OnCardFormSubmitListener;
import app.events.EventLogger;
import com.orhanobut.hawk.Hawk;
import com.google.android.gms.analytics.HitBuilders;
import app.ui.common.util.AppUtils;
import app.base.common.util.NotificationTexts;
import app.core.common.util.WalletUtils;
import app.ui.common.widget.message.MessageDialogs;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class IdoPaymentActivity extends DrawerBaseActivitiy {

    /**
     * Passenger counts exactly as received in the intent; they are only forwarded into the ticket
     * wrapper built after a successful payment.
     */
    public HashMap<String, Integer> passengerCounts;
    public IdoSegment fromSegment;
    public IdoSegment returnSegment;
    public IdoPrice fromPrice;
    public IdoPrice returnPrice;
    public IdoPassengerInfoWrapper passengerInfoWrapper;
    public boolean isTwoWay;
    public Insurance insurance;
    /**
     * baseTotalPrice is the undiscounted sum of the one or two legs and does not change after
     * onCreate. totalPrice is the amount charged and logged; applyPromo recomputes it from
     * baseTotalPrice each time, so discounts never stack.
     */
    public double totalPrice, baseTotalPrice;
    /**
     * Set by a successful createReservation and nulled in the payment-rules branch; both payment
     * requests send whatever value it holds at that moment.
     */
    public IdoReservation reservation;
    public DateFormat dateFormat;
    public String deviceServiceUserNo;
    /**
     * Serves as both the success and the fail redirect of the 3D Secure form. When the web view
     * starts loading exactly this URL, onPageStarted treats the flow as finished, then hides and
     * stops the view.
     */
    public String baseUrl = "http://tickets.example/";
    /**
     * Becomes false once startPayment passes validation, so onDestroy can report whether the user
     * left without any payment attempt.
     */
    public boolean paymentNotStarted = true;
    /**
     * Armed in onPageFinished just before the first-page script is injected and consumed with
     * getAndSet in processFirstHTML. A bridge call therefore counts only once per injection, and
     * calls that arrive after a new navigation are dropped.
     */
    private final AtomicBoolean firstResultPending = new AtomicBoolean(false);
    /**
     * The same guard for the result-page script and processHTML.
     */
    private final AtomicBoolean resultPending = new AtomicBoolean(false);

    @BindView(R.id.payment_web_view)
    public WebView paymentWebView;
    @BindView(R.id.conditions_check_text)
    public TextView conditionsCheckText;
    @BindView(R.id.conditions_checkbox)
    public CheckBox conditionsCheck;
    @BindView(R.id.card_form)
    public PaymentCardForm cardForm;
    @BindView(R.id.kampanya_button)
    public View kampanyaButton;
    @BindView(R.id.kampanya_kod)
    public TextView kampanyaKod;
    @BindView(R.id.credit_total_price_img)
    public ImageView totalPriceImg;
    @BindView(R.id.credit_billed_price_img)
    public ImageView creditPriceImg;
    @BindView(R.id.credit_total_price_area)
    public View totalPriceDraw;
    @BindView(R.id.save_masterpass)
    public CheckBox saveMasterpass;
    @BindView(R.id.genel_insurance_text)
    public TextView insuranceText;
    @BindView(R.id.campaign_container)
    public View campaignContainer;

    @Override
    @OnClick()
    public void onBackPressed() {
        // While the 3D Secure web view is open, back closes it and returns to the card form
        // instead of leaving the activity.
        if (paymentWebView.getVisibility() == View.VISIBLE) {
            paymentWebView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ido_payment);
        // Views must be bound before any of the code below touches them.
        ButterKnife.bind(this);
        setScreenName("Odeme");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
        deviceServiceUserNo = Hawk.get("deviceServiceUserNo", null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.idoGreen));
        }
        // Extras must be read before the totals are computed, because fromPrice is added without a
        // null check.
        readIntentExtras(getIntent());
        // Example: a one-way trip priced 150.00 gives 150.00, and a two-way trip with a return leg
        // of 120.50 gives 270.50. The return leg counts only when isTwoWay is set and a return
        // price exists.
        totalPrice += fromPrice.getToplamUcret();
        if (isTwoWay && returnPrice != null) {
            totalPrice += returnPrice.getToplamUcret();
        }
        // Captured before applyPromo so that every discount is computed from the undiscounted sum.
        baseTotalPrice = totalPrice;
        totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", baseTotalPrice), R.color.blackText, R.dimen.big_text_size));
        totalPriceImg.setContentDescription(String.format("%.2f TL", totalPrice));
        // A stored active promo is applied automatically only for logged-in users, and silently
        // (notAlert false), so an inapplicable promo raises no dialog here.
        if (AppUtils.getActivePromo() != null && Hawk.get("isUserLoggedIn", false)) {
            applyPromo(AppUtils.getActivePromo(), false);
        }
        cardForm.cardRequired(true);
        cardForm.expirationRequired(true);
        cardForm.cvvRequired(true);
        cardForm.cardholderName(CardForm.FIELD_REQUIRED);
        cardForm.setup(this);
        // Submitting from the keyboard only hides the soft keyboard; the payment itself starts
        // from startPayment.
        cardForm.setOnCardFormSubmitListener(new OnCardFormSubmitListener() {
            @Override
            public void onCardFormSubmit() {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        cardForm.setCardErrorListener(new CardErrorListener() {
            @Override
            public void onError(String s) {
                MessageDialogs.getInstance().showMessage(IdoPaymentActivity.this, s, R.drawable.warning_icon);
            }
        });

        campaignContainer.setVisibility(View.GONE);
        conditionsCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(IdoPaymentActivity.this, ConditionsActivity.class);
                i.putExtra("type", 4);
                // Request code 1102 is matched in onActivityResult, which ticks the box when the
                // conditions screen returns RESULT_OK.
                startActivityForResult(i, 1102);
            }
        });
        // Acceptance is stored under conditionsIdo and restored just below, so a user who accepted
        // once does not have to tick the box again.
        conditionsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Hawk.put("conditionsIdo", true);
                } else {
                    Hawk.put("conditionsIdo", false);
                }
            }
        });
        if (Hawk.get("conditionsIdo", false)) {
            conditionsCheck.setChecked(true);
        }
        // The insurance line appears only when an insurance object came with the intent; its
        // amount is not part of totalPrice.
        if (insurance != null) {
            insuranceText.setText(getString(R.string.dialog_insurance_addition,
                    String.format("%.2f %s", insurance.getToplamUcret(), insurance.getKur())));
            insuranceText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            conditionsCheck.setChecked(true);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        // Logs true when the activity goes away before any payment attempt passed validation.
        EventLogger.logEvent("idoOdemeQuit", paymentNotStarted ? "true" : "false");
        super.onDestroy();
    }

    @OnClick
    public void onKampanyaClick() {
    }

    /**
     * Applies a promo to the displayed and charged price. With notAlert true, each rejection shows
     * a dialog; with false, rejections are silent. A promo is rejected when it is null, when its
     * types lack 5, or when its condition does not hold against baseTotalPrice.
     */
    public final void applyPromo(Promo gelenKampanya, boolean notAlert) {
        if (gelenKampanya == null) {
            if (notAlert) {
                MessageDialogs.getInstance()
                        .showMessage(IdoPaymentActivity.this, getString(R.string.dialog_promo_error_not_found),
                                R.drawable.error_icon);
            }
            return;
        }
        if (!gelenKampanya.getTypes().contains(5)) {
            if (notAlert) {
                MessageDialogs.getInstance()
                        .showMessage(IdoPaymentActivity.this, getString(R.string.dialog_promo_error_not_available),
                                R.drawable.error_icon);
            }
            return;
        }
        boolean canAddCampaign = false;
        // Condition type 1 needs the base total to be at least the condition price, type 2 at
        // most, and type 3 exactly equal (a direct double comparison); any other type never
        // applies. Example: type 1 with a condition of 100 accepts a 270.50 total, while type 2
        // rejects it.
        if ((gelenKampanya.getConditionType() == 3 && gelenKampanya.getConditionPrice() == baseTotalPrice)
                || (gelenKampanya.getConditionType() == 1 && baseTotalPrice >= gelenKampanya.getConditionPrice())
                || (gelenKampanya.getConditionType() == 2 && baseTotalPrice <= gelenKampanya.getConditionPrice())) {
            canAddCampaign = true;
        }
        if (canAddCampaign) {
            kampanyaButton.setVisibility(View.GONE);
            kampanyaKod.setText(gelenKampanya.getPromoCode());
            kampanyaKod.setVisibility(View.VISIBLE);
            // gelenKampanya.getDiscountType == 1 ise yuzde olarak dusulecek
            // 2 ise dogrudan odenecek tutar dusulecek
            if (gelenKampanya.getDiscountType() == 1) {
                // Example with a base of 200: discount type 1 with value 10 gives 200 - 20 = 180,
                // and any other discount type with value 10 gives 190.
                totalPrice = baseTotalPrice - (baseTotalPrice * gelenKampanya.getDiscountValue()) / 100;
            } else {
                totalPrice = baseTotalPrice - gelenKampanya.getDiscountValue();
            }
            // A flat discount larger than the total, such as 250 off 200, would give -50, so the
            // result is clamped to zero.
            if (totalPrice < 0) {
                totalPrice = 0;
            }
            // odenend, eski odeneckin ustu cizilip yeni fiyat yazilacak
            creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", totalPrice), R.color.blackText, R.dimen.big_text_size));
            totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", baseTotalPrice), R.color.blackText, R.dimen.big_text_size));
            totalPriceImg.setContentDescription(String.format("%.2f TL", baseTotalPrice));
            creditPriceImg.setContentDescription(getString(R.string.talkback_price_discount, String.format("%.2f", totalPrice)));
            creditPriceImg.setVisibility(View.VISIBLE);
            totalPriceDraw.setVisibility(View.VISIBLE);
            if (AppUtils.getActivePromo() != null) {
                campaignContainer.setVisibility(View.GONE);
            }
            logger.log("Ido kampanya eklendi. Kod: " + gelenKampanya.getPromoCode() + ", Tür: " + (gelenKampanya.getDiscountType() == 1 ? "Yüzde" : "Tutar") + ", Miktar: " + gelenKampanya.getDiscountValue());
        } else {
            if (notAlert) {
                MessageDialogs.getInstance()
                        .showMessage(IdoPaymentActivity.this, getString(R.string.dialog_promo_error_not_available),
                                R.drawable.error_icon);
            }
        }
    }

    @OnClick
    public void startPayment() {
        if (!conditionsCheck.isChecked()) {
            MessageDialogs.getInstance().showMessage(
                    IdoPaymentActivity.this, getString(R.string.conditions_accept_error), R.drawable.warning_icon);
            return;
        }
        if (!cardForm.isValid()) {
            MessageDialogs.getInstance().showMessage(
                    IdoPaymentActivity.this, getString(R.string.card_info_wrong), R.drawable.error_icon);
            logger.log("Ido ödeme kart bilgileri hatalı.");
            return;
        }
        if (!AppUtils.isNetworkAvailable(IdoPaymentActivity.this)) {
            return;
        }
        // Read again because the value may have been stored after onCreate ran.
        deviceServiceUserNo = Hawk.get("deviceServiceUserNo", null);
        // Set before any request, so onDestroy reports an attempt even if the request later fails.
        paymentNotStarted = false;
        // The dialog stays up across the whole request chain. It is dismissed on each failure,
        // after the offline payment answers, or when a web view page finishes.
        showProgressDialog(getString(R.string.loading_satin_alim));
        final CreditCard card = new CreditCard();
        card.setCardCCV(cardForm.getCvv());
        card.setCardNo(cardForm.getCardNumber());
        card.setCardMonth(cardForm.getExpirationMonth());
        card.setCardYear(cardForm.getExpirationYear());
        card.setCardOwner(cardForm.getCardholderName());
        // Segments whose carrier number is "5001" skip reservation creation. Only payment rules
        // are fetched for totalPrice, and reservation is nulled so the payment request carries
        // none.
        if (fromSegment.getTasiyiciFirmaNo().equals("5001")) {
            reservation = null;
            FlightTicketService.getPaymentRules(new FlightTicketService.FlightTicketCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        logger.log("Budo ödeme kuralları çekildi.");
                        PaymentRules paymentRules = (PaymentRules) response.getData();
                        if (paymentRules.isOdeme3DSecureAktifMi()) {
                            load3DSecurePage(card);
                            logger.log("Budo ödeme 3ds başladı.");
                        } else {
                            startOfflinePayment(card);
                            logger.log("Budo ödeme offline başladı.");
                        }
                    } else {
                        dismissProgressDialog();
                        logger.log("Budo ödeme kuralları hata: " + response.getMessage());
                        // Error code 2 carries a message for the user, so that message is shown as
                        // it is; any other failure gets the generic request-failure text.
                        if (response.getErrorCode() == 2) {
                            FailureDialog dialog = new FailureDialog(IdoPaymentActivity.this);
                            dialog.setTitleText(getString(R.string.payment_fail));
                            dialog.setContentText(response.getMessage());
                            dialog.show();
                        } else {
                            FailureDialog dialog = new FailureDialog(IdoPaymentActivity.this);
                            dialog.setTitleText(getString(R.string.payment_fail));
                            dialog.setContentText(getString(R.string.request_failure));
                            dialog.show();
                        }
                    }
                }
            }, totalPrice);
        } else {
            // For any other carrier a reservation is created first. Its stored rules decide
            // between 3D Secure and offline payment, and the reservation is then sent along with
            // the payment.
            FlightTicketService.createReservation(new FlightTicketService.FlightTicketCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        logger.log("Ido rezervasyon başarılı.");
                        // Stored on the activity because startOfflinePayment and load3DSecurePage
                        // read this field rather than a parameter.
                        IdoPaymentActivity.this.reservation = (IdoReservation) response.getData();
                        if (reservation.getPaymentRules().isOdeme3DSecureAktifMi()) {
                            load3DSecurePage(card);
                            logger.log("Ido ödeme 3ds başladı.");
                        } else {
                            startOfflinePayment(card);
                            logger.log("Ido ödeme offline başladı.");
                        }
                    } else {
                        logger.log("Ido rezervasyon hata: " + response.getMessage());
                        dismissProgressDialog();
                        if (response.getErrorCode() == 2) {
                            FailureDialog dialog = new FailureDialog(IdoPaymentActivity.this);
                            dialog.setTitleText(getString(R.string.payment_fail));
                            dialog.setContentText(response.getMessage());
                            dialog.show();
                        } else {
                            FailureDialog dialog = new FailureDialog(IdoPaymentActivity.this);
                            dialog.setTitleText(getString(R.string.payment_fail));
                            dialog.setContentText(getString(R.string.request_failure));
                            dialog.show();
                        }
                    }
                }
            }, passengerInfoWrapper, fromSegment, returnSegment, fromPrice, returnPrice);
        }
    }

    /**
     * Charges the card directly, with no browser step, and sends the whole trip state, including
     * the reservation and insurance. On success, the PNR from the result drives local ticket
     * saving and the success screen.
     */
    public final void startOfflinePayment(CreditCard card) {
        String deviceIdfaId = Hawk.get("deviceIdfaID");
        FlightTicketService.submitOfflinePayment(new FlightTicketService.FlightTicketCallback() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.isSuccessful()) {
                    dismissProgressDialog();
                    IdoPaymentResult ido = (IdoPaymentResult) response.getData();
                    IdoTicketWrapper idoTicketWrapper = new IdoTicketWrapper(
                            passengerCounts, fromSegment, returnSegment,
                            fromPrice, returnPrice, passengerInfoWrapper, ido);
                    // Only guest purchases are saved on the device, keyed by their PNR; purchases
                    // by logged-in users are not stored here.
                    if (!Hawk.get("isUserLoggedIn", false)) {
                        AirportDataManager.getInstance().saveTicket(ido.getPnr(), idoTicketWrapper);
                    }
                    showPaymentSuccess(ido.getPnr());
                } else {
                    dismissProgressDialog();
                    logger.log("Ido ödeme offline hata: " + response.getMessage());
                    if (response.getErrorCode() == 2) {
                        FailureDialog dialog = new FailureDialog(IdoPaymentActivity.this);
                        dialog.setTitleText(getString(R.string.payment_fail));
                        dialog.setContentText(response.getMessage());
                        dialog.show();
                    } else {
                        FailureDialog dialog = new FailureDialog(IdoPaymentActivity.this);
                        dialog.setTitleText(getString(R.string.payment_fail));
                        dialog.setContentText(getString(R.string.request_failure));
                        dialog.show();
                    }
                }
            }
        }, fromSegment, returnSegment, fromPrice, returnPrice, reservation, passengerInfoWrapper, card, deviceServiceUserNo, insurance, deviceIdfaId);
    }

    /**
     * The keys must match those set by the launching screen. Any missing serializable extra
     * becomes null and isTwoWay defaults to false, yet fromPrice and fromSegment are used later
     * without null checks.
     */
    public final void readIntentExtras(Intent intent) {
        passengerCounts = (HashMap<String, Integer>) intent.getSerializableExtra("passengerCounts");
        fromSegment = (IdoSegment) intent.getSerializableExtra("fromSegment");
        returnSegment = (IdoSegment) intent.getSerializableExtra("returnSegment");
        fromPrice = (IdoPrice) intent.getSerializableExtra("fromPrice");
        returnPrice = (IdoPrice) intent.getSerializableExtra("returnPrice");
        isTwoWay = intent.getBooleanExtra("isTwoWay", false);
        intent.getStringExtra("fromName");
        intent.getStringExtra("toName");
        intent.getLongExtra("fromTimeInMillis", 0);
        intent.getLongExtra("returnTimeInMillis", 0);
        passengerInfoWrapper = (IdoPassengerInfoWrapper) intent.getSerializableExtra("passengerInfoWrapper");
        insurance = (Insurance) intent.getSerializableExtra("insurance");
    }

    // Receives the page body of the 3D Secure flow from the web view.
    public class PaymentJsBridge {
        /**
         * Handles the body of the first 3D Secure page. A body that is not JSON means the card
         * page loaded normally, so the IOException branch only logs and lets the flow continue. A
         * JSON body with a non-empty Hata field is an immediate rejection: its text is shown in a
         * dialog and the web view is closed.
         */
        @JavascriptInterface
        public void processFirstHTML(String html) {
            // The bridge calls this on its own thread; the dialogs and views below need the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-entering on the UI thread makes the flag check below run there as
                        // well, so it is never raced against onPageStarted.
                        processFirstHTML(html);
                    }
                });
                return;
            }
            // getAndSet consumes the flag, so a second call for the same injection, or a call
            // after a new page started, does nothing.
            if (!firstResultPending.getAndSet(false)) {
                return;
            }
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                JsonNode json = objectMapper.readTree(html);
                if (json.has("Hata") && !TextUtils.isEmpty(json.get("Hata").textValue())) {
                    logger.log("Ido 3ds ödeme ilk aşama hata: " + json.get("Hata").textValue());
                    FailureDialog dialog = new FailureDialog(IdoPaymentActivity.this);
                    dialog.setTitleText(getString(R.string.payment_fail));
                    dialog.setContentText(json.get("Hata").textValue());
                    dialog.show();
                    paymentWebView.setVisibility(View.GONE);
                }
            } catch (IOException e) {
                Log.i("processFirstHTML", "Payment continue");
            }
        }

        /**
         * Handles the body of the result page. A non-empty PNR means success: the same JSON is
         * bound to IdoPaymentResult and follows the same path as a successful offline payment. A
         * Hata field, even an empty one, has its text shown; anything else, including a body that
         * is not JSON, gets the generic failure.
         */
        @JavascriptInterface
        public void processHTML(String html) {
            // The bridge calls this on its own thread; the dialogs and views below need the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processHTML(html);
                    }
                });
                return;
            }
            if (!resultPending.getAndSet(false)) {
                return;
            }
            try {
                Log.e("content", html);
                ObjectMapper objectMapper = new ObjectMapper();
                JsonNode json = objectMapper.readTree(html);

                // PNR is checked first, so a body that holds both PNR and Hata counts as a
                // success.
                if (json.has("PNR") && !TextUtils.isEmpty(json.get("PNR").textValue())) {
                    IdoPaymentResult ido = objectMapper.readValue(json.toString(), IdoPaymentResult.class);
                    IdoTicketWrapper idoTicketWrapper = new IdoTicketWrapper(
                            passengerCounts, fromSegment, returnSegment,
                            fromPrice, returnPrice, passengerInfoWrapper, ido);
                    if (!Hawk.get("isUserLoggedIn", false)) {
                        AirportDataManager.getInstance().saveTicket(ido.getPnr(), idoTicketWrapper);
                    }
                    showPaymentSuccess(ido.getPnr());
                } else if (json.has("Hata")) {
                    logger.log("Ido 3ds ödeme hata: " + json.get("Hata").textValue());
                    FailureDialog dialog = new FailureDialog(IdoPaymentActivity.this);
                    dialog.setTitleText(getString(R.string.payment_fail));
                    dialog.setContentText(json.get("Hata").textValue());
                    dialog.show();
                } else {
                    logger.log("Ido 3ds ödeme hata: Beklenmedik bir hata");
                    FailureDialog dialog = new FailureDialog(IdoPaymentActivity.this);
                    dialog.setTitleText(getString(R.string.payment_fail));
                    dialog.setContentText(getString(R.string.request_failure));
                    dialog.show();
                }
            } catch (IOException e) {
                FailureDialog dialog = new FailureDialog(IdoPaymentActivity.this);
                dialog.setTitleText(getString(R.string.payment_fail));
                dialog.setContentText(getString(R.string.request_failure));
                dialog.show();
            }
        }
    }

    /**
     * Matches the result page by host, ignoring case, and by exact path; any query string or
     * scheme is accepted.
     */
    private static boolean isSecure3DResultPage(String url) {
        Uri uri = Uri.parse(url);
        return "ws.tickets.example".equalsIgnoreCase(uri.getHost())
                && "/3DSecure/Secure3DSonuc.aspx".equals(uri.getPath());
    }

    /**
     * Opens the 3D Secure form in the web view by posting the sale JSON, the auth JSON and the
     * redirect URLs. Page events then drive the flow: the first page's body goes to
     * processFirstHTML, the result page's body goes to processHTML, and a redirect to baseUrl
     * closes the view.
     */
    public final void load3DSecurePage(CreditCard card) {
        // Both flags are reset so no callback left from an earlier attempt can be taken as a
        // result of this one.
        firstResultPending.set(false);
        resultPending.set(false);
        paymentWebView.clearView();
        // Loading a blank page hides the previous attempt's content until the new post arrives.
        paymentWebView.loadUrl("about:blank");
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        // The name RESULT must match window.RESULT in the scripts injected from onPageFinished.
        paymentWebView.addJavascriptInterface(new PaymentJsBridge(), "RESULT");
        paymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A real navigation disarms both flags, so a late bridge call from the previous
                // page is ignored. javascript: URLs are excluded so that loading an injected
                // script never disarms a flag.
                if (url != null && !url.startsWith("javascript:")) {
                    firstResultPending.set(false);
                    resultPending.set(false);
                }
                showProgressDialog(getString(R.string.loading_satin_alim));
                // The result page is hidden while it loads, because its body is read by script
                // rather than shown to the user.
                if (url.contains("ws.tickets.example/3DSecure/Secure3DSonuc.aspx")) {
                    paymentWebView.setVisibility(View.GONE);
                } else if (url.equals(baseUrl)) {
                    paymentWebView.setVisibility(View.GONE);
                    paymentWebView.stopLoading();
                }
                Log.e("url started", url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each flag is armed just before its script runs, so the bridge accepts exactly
                // one answer per finished page.
                if (isSecure3DResultPage(url)) {
                    resultPending.set(true);
                    paymentWebView.loadUrl("javascript:window.RESULT.processHTML(document.body.innerHTML);");
                } else if (url.equals("https://ws.tickets.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false")) {
                    firstResultPending.set(true);
                    paymentWebView.loadUrl("javascript:window.RESULT.processFirstHTML(document.body.innerHTML);");
                }
                // Runs for every finished page, which also closes the progress dialog shown by
                // startPayment.
                dismissProgressDialog();
                super.onPageFinished(view, url);
            }
        });
        String deviceIdfaId = Hawk.get("deviceIdfaID");
        // Every parameter is URL-encoded because postUrl sends the body as
        // application/x-www-form-urlencoded data.
        String satisJSON = UrlEncoder.encode(FlightTicketService.buildSatisJson(fromSegment, returnSegment, fromPrice, returnPrice, reservation, passengerInfoWrapper, card, deviceServiceUserNo, insurance, deviceIdfaId));
        String yetkiJSON = UrlEncoder.encode(ApiConfig.authJson);
        String successURL = UrlEncoder.encode(baseUrl);
        // Both outcomes redirect to baseUrl; the actual outcome is read from the result page body,
        // not from the redirect.
        String failURL = UrlEncoder.encode(baseUrl);
        String postData = "satisJSON=" + satisJSON + "&" +
                "yetkiJSON=" + yetkiJSON + "&" +
                "successURL=" + successURL + "&" +
                "failURL=" + failURL;
        paymentWebView.postUrl("https://ws.tickets.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false", postData.getBytes());
        paymentWebView.setVisibility(View.VISIBLE);
        setScreenName("Odeme_3D_Secure");
    }

    /**
     * The final step of both payment paths, given the PNR of the purchase.
     */
    public final void showPaymentSuccess(String pnr) {
        Tracker.sendEvent(new Tracker.Event("SatinAlim").setName("Ido"));
        Tracker.sendEvent(new Tracker.Event("IdoSatinAlim"));
        // The purchase value is totalPrice, that is, after any promo, with one unit per passenger.
        WalletUtils.logPurchase(IdoPaymentActivity.this, "Feribot", passengerInfoWrapper.getPassengerInfos().size(), totalPrice);
        com.google.android.gms.analytics.Tracker tracker = ((QuaroTiaApplication) getApplication()).getContainer();
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory("Ido");
        eventBuilder.setAction("Satin Alim");
        tracker.send(eventBuilder.build());
        logger.log("Ido ödeme başarılı. Eventler gönderildi.");
        Hawk.put("paymentStatusKey", true);
        try {
            dateFormat.parse(fromSegment.getTarih());
            dateFormat.getCalendar().getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reminder is due 15 minutes after the purchase.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 15);
        // Server-provided texts stored under appVersionShared take priority. Their title is
        // formatted with the first passenger's name, or with an empty string when there are no
        // passengers.
        AppNotificationTexts texts = Hawk.contains("appVersionShared") ?
                (AppNotificationTexts) Hawk.get("appVersionShared") : null;
        final String title;
        final String text;
        if (texts != null) {
            String name = passengerInfoWrapper != null && passengerInfoWrapper.getPassengerInfos() != null && passengerInfoWrapper.getPassengerInfos().size() > 0 ? ((IdoPassengerInfo) passengerInfoWrapper.getPassengerInfos().get(0)).getName() : "";
            title = NotificationTexts.format(texts.getBiletSatisFeribotTitleAndroid(), name);
            text = texts.getBiletSatisFeribotTextAndroid();
        } else {
            title = NotificationTexts.getText("local_noti_after_payment_title");
            text = NotificationTexts.getText("local_noti_after_payment");
        }
        // With a registered service user, the notification is first registered through
        // NotificationApi and the returned key is attached to the local schedule; if that request
        // fails, the same notification is scheduled without a key. Without a service user it is
        // scheduled directly. All three branches use id 199424.
        if (Hawk.contains("deviceServiceUserID")) {
            Log.e("service", "istek yapılacak");
            // Computed before the asynchronous call, so the due time is fixed at purchase time
            // rather than at response time.
            final long triggerTime = calendar.getTimeInMillis();
            String deviceServiceID = Hawk.get("deviceServiceUserID");
            String deviceOnesignalID = Hawk.get("deviceOnesignalID");
            NotificationApi.send(new NotificationApi.NotificationCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        Log.e("service", "istek başarılı");
                        String key = (String) response.getData();
                        AppUtils.scheduleNotification(IdoPaymentActivity.this.getBaseContext(), triggerTime, 199424, title, text,
                                "tickets://shop", key);
                    } else {
                        Log.e("service", "istek hatalı");
                        AppUtils.scheduleNotification(IdoPaymentActivity.this.getBaseContext(), triggerTime, 199424, title, text,
                                "tickets://shop");
                    }
                }
            }, deviceServiceID, deviceOnesignalID, 19, "SHOP", title, text);
        } else {
            Log.e("service", "direkt alarm");
            AppUtils.scheduleNotification(getBaseContext(), calendar.getTimeInMillis(), 199424, title, text,
                    "tickets://shop");
        }
        Intent successIntent = new Intent(this, PaymentSuccessActivity.class);
        successIntent.putExtra("pnrNo", pnr);
        successIntent.putExtra("paymentType", 3);
        if (passengerInfoWrapper != null && passengerInfoWrapper.getPassengerInfos() != null && passengerInfoWrapper.getPassengerInfos().size() > 0) {
            IdoPassengerInfo passenger = (IdoPassengerInfo) passengerInfoWrapper.getPassengerInfos().get(0);
            successIntent.putExtra("passenger_name", passenger.getName());
            successIntent.putExtra("passenger_surname", passenger.getSurname());
        }
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from the success
        // screen cannot return to the payment form; finish ends this activity as well.
        successIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        successIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(successIntent);
        finish();
    }
}
