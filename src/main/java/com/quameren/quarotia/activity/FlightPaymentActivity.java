/*
 * Runs the flight checkout screen: it reads either a booked PNR or the chosen flights and prices
 * from the launching Intent, and onCreate derives baseTotal, serviceFeeTotal and netPlusTaxTotal
 * from them. The user can lower the card charge with a promo (applyPromo) or an open-ticket credit
 * (the acikBiletButton dialog), and each of these clears the other. totalAmount, openTicketAmount,
 * installment and priceMode are shared state that updatePriceImages turns into price bitmaps.
 * startPayment either posts the sale to a 3D Secure page in paymentWebView, which answers through
 * PaymentResultJsInterface, or calls a BusTicketService offline payment; every success reaches
 * finishPayment.
 */
package com.quameren.quarotia.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import quarotia.com.shared.model.AppNotificationTexts;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.CreditCard;
import quarotia.com.shared.model.Flight;
import quarotia.com.shared.model.FlightAbroad;
import quarotia.com.shared.model.FlightAbroadTicketWrapper;
import quarotia.com.shared.model.FlightDomesticTicketWrapper;
import quarotia.com.shared.model.FlightPassengerInfo;
import quarotia.com.shared.model.FlightPassengerInfoWrapper;
import quarotia.com.shared.model.FlightPaymentResult;
import quarotia.com.shared.model.FlightPrice;
import quarotia.com.shared.model.Installment;
import quarotia.com.shared.model.Insurance;
import quarotia.com.shared.model.PNRInfo;
import quarotia.com.shared.model.PNRWrapper;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braintreepayments.cardform.view.CardForm;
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
import core.client.common.service.BusTicketService;
import core.shared.base.api.NotificationApi;
import core.client.common.service.PnrService;
import app.core.data.locale.LocaleProvider;
import core.data.access.util.UrlEncoder;

import common.payment.card.CardFormSixListener;
import common.payment.card.CardErrorListener;
import common.payment.card.PaymentCardForm;
import com.braintreepayments.cardform.OnCardFormSubmitListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;
import app.base.common.util.NotificationTexts;
import app.core.common.util.WalletUtils;
import app.events.EventLogger;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;

/**
 * Three purchase routes exist, and the code tests them in the same order throughout: pnrWrapper !=
 * null first, then isDomestic for the domestic route, otherwise the abroad route. readIntentExtras
 * fills only the fields of the chosen route, so new code that reads fromFlight, flightAbroad or
 * price must keep that order or it will hit a field left null.
 */
public class FlightPaymentActivity extends DrawerBaseActivitiy implements View.OnClickListener {
    public static final String TAG = FlightPaymentActivity.class.getSimpleName();
    /**
     * Filled only on the domestic route. returnFlight stays null for a one-way trip, and
     * showPromoDialog reads that null as trip type 1 rather than 2.
     */
    public Flight fromFlight, returnFlight;
    /**
     * Both default to 1 when the Intent carries no value. When differentFirms splits the booking,
     * the return ticket wrapper is built with the two values swapped, so the return leg's class
     * comes first.
     */
    public int fromClass, returnClass;
    /**
     * price holds the outbound (or only) fare; price2 is added into every total only when
     * differentFirms is true. On the PNR route both stay null, which is why onClick checks price
     * != null before opening the promo dialog and startPayment reads the 3D Secure flag from
     * pnrWrapper instead.
     */
    public FlightPrice price, price2;
    public FlightPassengerInfoWrapper passengerInfoWrapper;
    /**
     * Passed to the domestic and abroad payment builders; after a successful domestic payment a
     * non-null value becomes the active PNR in AirportDataManager.
     */
    public String reservationPnr;
    /**
     * Whatever the Intent held here is overwritten in onCreate with totalAmount formatted to two
     * decimals, and that text is what totalPriceImg first shows.
     */
    public String flightPriceText;
    public FlightAbroad flightAbroad;
    public boolean isDomestic;
    /**
     * Created in onCreate with the locale from LocaleProvider; finishPayment uses it on the first
     * departure date of whichever route is active.
     */
    public DateFormat dateFormat;
    /**
     * Read once in onCreate and read again in startPayment right before the request is built, so a
     * value stored while the screen was open is still sent.
     */
    public String serviceUserNo;
    /**
     * When true, the outbound and return legs are priced by price and price2 separately, and a
     * successful domestic payment stores two tickets, one under getPnr and one under getPnr2.
     */
    public boolean differentFirms = false;
    /**
     * Parsed with Jackson from a JSON string extra. When it is set, readIntentExtras reads no
     * other extras, so the flight, price and passenger fields stay null.
     */
    public PNRWrapper pnrWrapper;
    /**
     * Sent to the 3D Secure service as both successURL and failURL. onPageStarted hides and stops
     * the WebView as soon as this address starts loading, so the user never sees it; the outcome
     * is taken from the pages matched by isPaymentResultUrl instead.
     */
    public String baseUrl = "http://ticketapp.example/";
    @BindView(R.id.paymentWebView)
    public WebView paymentWebView;
    @BindView(R.id.totalPriceDraw)
    public View totalPriceDraw;
    @BindView(R.id.totalPriceImg)
    public ImageView totalPriceImg;
    @BindView(R.id.contentScroll)
    public View contentScroll;
    @BindView(R.id.cardContainer)
    public View cardContainer;
    @BindView(R.id.campaignContainer)
    public View campaignContainer;
    @BindView(R.id.saveMasterpass)
    public CheckBox saveMasterpass;
    @BindView(R.id.cardForm)
    public PaymentCardForm cardForm;
    @BindView(R.id.acikBiletFiyat)
    public ImageView acikBiletFiyat;
    @BindView(R.id.acikBiletButton)
    public LinearLayout acikBiletButton;
    @BindView(R.id.creditPriceImg)
    public ImageView creditPriceImg;
    @BindView(R.id.kampanyaButton)
    public View kampanyaButton;
    @BindView(R.id.kampanyaKod)
    public TextView kampanyaKod;
    @BindView(R.id.conditionsCheck)
    public CheckBox conditionsCheck;
    @BindView(R.id.conditionsCheckText)
    public TextView conditionsCheckText;
    @BindView(R.id.installmentContainer)
    public View installmentContainer;
    @BindView(R.id.installmentWarningContainer)
    public View installmentWarningContainer;
    @BindView(R.id.installmentText)
    public TextView installmentText;
    @BindView(R.id.insuranceText)
    public TextView insuranceText;
    @BindView(R.id.refundContainer)
    public View refundContainer;
    /**
     * baseTotal is the full fare before any discount and is only assigned in onCreate. totalAmount
     * is the amount that applyPromo lowers and onPnrAccepted resets to baseTotal. serviceFeeTotal
     * and netPlusTaxTotal split the fare into fee and net-plus-tax parts, so that a promo flagged
     * isServisUcret can discount only the fee part.
     */
    public double totalAmount, baseTotal, serviceFeeTotal, netPlusTaxTotal;
    /**
     * Stays empty until applyPromo succeeds; finishPayment forwards it to the purchase analytics
     * events.
     */
    public String promoCode = "";

    /**
     * openTicketInfo is set when the user accepts a PNR in the open-ticket dialog and is reset to
     * null, with openTicketAmount reset to 0, when a promo is applied. Because of that, at most
     * one of promo and openTicketInfo is non-null at a time.
     */
    public PNRInfo openTicketInfo;
    public double openTicketAmount;
    /**
     * Cleared when an open-ticket credit is accepted. It is passed to the domestic and abroad
     * payment builders but not to the PNR ones.
     */
    public Promo promo;
    /**
     * null means a single payment. A selected installment adds price * getOran() to the drawn
     * price in updatePriceImages and is sent with every payment request.
     */
    public Installment installment;
    /**
     * Becomes true only after a BIN lookup returns at least one installment. When the card section
     * is shown again after a zero total, this flag decides whether installmentContainer or
     * installmentWarningContainer re-appears.
     */
    public boolean installmentAvailable = false;
    /**
     * Shown as a combined fee in insuranceText. Both are set to null when an open-ticket credit
     * leaves nothing to charge on the card, so the insurance is left out of the request.
     */
    public Insurance fromInsurance, returnInsurance;
    /**
     * Hangi fiyatın gösterileceğini belirler.<br/>
     * <ul>
     * <li>0 -> Kredi kartı fiyatı göstermiyoruz.</li>
     * <li>1 -> Kredi kartı fiyatı gösteriyoruz.</li>
     * <li>2 -> Açık bilet fiyatı gösteriyoruz.</li>
     * </ul>
     */
    public int priceMode = 0;
    /**
     * startPayment sets this to false once validation has passed, so onDestroy reports the quit
     * event as "false" for screens that reached a payment attempt.
     */
    public boolean shouldTrackQuit = true;
    /**
     * Written by the WebViewClient callbacks and read in PaymentResultJsInterface; volatile
     * because the JavaScript bridge calls arrive on a different thread from the one that wrote it.
     */
    private volatile String currentPageUrl;

    /**
     * Tells whether a URL is the 3D Secure result page. A null URL returns false, and so does a
     * URL whose path cannot be parsed.
     */
    private static boolean isPaymentResultUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        // The host is compared without regard to case and only the path prefix is checked, so a
        // result URL with any query string still matches, while the same path on another host does
        // not.
        return "ws.ticketapp.example".equalsIgnoreCase(uri.getHost()) && path != null
                && path.startsWith("/3DSecure/Secure3DSonuc.aspx");
    }


    /**
     * Taksit metnini ve fiyat imajlarını günceller, hangi fiyatın gösterileceği priceMode değerinden belirlenir.
     */
    public void updatePriceImages() {
        // With no installment the single-payment string is shown; otherwise the bank name is
        // followed by the installment count formatted into bus_payment_taksit_text.
        if (installment == null) {
            installmentText.setText(getString(R.string.bus_payment_taksit_tek));
        } else {
            installmentText.setText(installment.getBankaAd() + " " + getString(R.string.bus_payment_taksit_text, String.format("%d", installment.getTaksitSayi())));
        }
        // In priceMode 2 the charge is the full fare minus the open-ticket credit, because
        // onPnrAccepted resets totalAmount to baseTotal and keeps the credit apart. In modes 0 and
        // 1 totalAmount already holds any promo discount.
        double price;
        if (priceMode == 2) {
            price = baseTotal - openTicketAmount;
        } else {
            price = totalAmount;
        }
        // getOran is used as a fraction of the price. For example, a price of 100.00 with an oran
        // of 0.05 becomes 105.00 before it is drawn.
        if (installment != null) {
            price += (price * installment.getOran());
        }
        // Mode 0 redraws the main total image; modes 1 and 2 draw into creditPriceImg and leave
        // totalPriceImg showing the undiscounted fare that applyPromo or onPnrAccepted drew there.
        if (priceMode != 0) {
            creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", price), R.color.blackText, R.dimen.big_text_size));
            creditPriceImg.setContentDescription(getString(R.string.talkback_price_discount, String.format("%.2f", price)));
        } else {
            totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", price), R.color.blackText, R.dimen.big_text_size));
            totalPriceImg.setContentDescription(String.format("%.2f TL", price));
        }
    }

    /**
     * Seçilen kampanyayı uygular. Önce kampanyanın türünü ve koşullarını kontrol eder. Eğer uygunsa fiyat o kampanyaya
     * göre güncellenir.
     *
     * @param promo seçilen kampanyanın objesi
     */
    public final void applyPromo(Promo promo, boolean showDialog) {
        // A null promo ends the method with no state changed; the error message is shown only when
        // showDialog is set, so the silent startup call in onCreate shows nothing.
        if (promo == null) {
            if (showDialog)
                MessageDialogs.getInstance().showMessage(this, getString(R.string.dialog_promo_error_not_found), R.drawable.error_icon);
            return;
        }
        // The promo is accepted when its types contain 2, or contain 3 on a domestic booking, or
        // contain 4 on an abroad booking. For example, types [3] on an abroad booking fail all
        // three tests and are rejected.
        if (!promo.getTypes().contains(2) && (!isDomestic || !promo.getTypes().contains(3))
                && (isDomestic || !promo.getTypes().contains(4))) {
            if (showDialog)
                MessageDialogs.getInstance().showMessage(this, getString(R.string.dialog_promo_error_not_available), R.drawable.error_icon);
            return;
        }
        // Kosul kontrolleri
        if (!(promo.getConditionType() == 3 && promo.getConditionPrice() == baseTotal)
                && !(promo.getConditionType() == 1 && baseTotal >= promo.getConditionPrice())
                && !(promo.getConditionType() == 2 && baseTotal <= promo.getConditionPrice())
                && !promo.isServisUcret()) {
            if (showDialog)
                MessageDialogs.getInstance().showMessage(this, getString(R.string.dialog_promo_error_not_available), R.drawable.error_icon);
            return;
        }

        // From here on the promo counts as applied: the button is swapped for the code text, and
        // the new amount is stored in totalAmount.
        kampanyaButton.setVisibility(View.GONE);
        kampanyaKod.setText(promo.getPromoCode());
        kampanyaKod.setVisibility(View.VISIBLE);

        // Only the service fee part is discounted. For example, netPlusTaxTotal 150 and
        // serviceFeeTotal 50 with discount type 1 and value 20 give 150 + roundPrice(40) = 190.
        // With type 2 and value 60 the fee is held at 0, giving 150. Type 3 replaces the whole
        // total with the discount value.
        if (promo.isServisUcret()) {
            if (promo.getDiscountType() == 1) {
                totalAmount = netPlusTaxTotal + AppUtils.roundPrice(serviceFeeTotal * (1 - (promo.getDiscountValue() / 100)));
            } else if (promo.getDiscountType() == 2) {
                totalAmount = netPlusTaxTotal + (serviceFeeTotal - promo.getDiscountValue() < 0 ? 0 : (serviceFeeTotal - promo.getDiscountValue()));
            } else if (promo.getDiscountType() == 3) {
                totalAmount = promo.getDiscountValue();
            }
        } else {
            // The whole fare is discounted. For example, a baseTotal of 200 with type 1 and value
            // 10 gives roundPrice(180); type 2 with value 30 gives 170; type 3 sets the total to
            // the discount value itself.
            if (promo.getDiscountType() == 1) {
                totalAmount = AppUtils.roundPrice(baseTotal * (1 - (promo.getDiscountValue() / 100)));
            } else if (promo.getDiscountType() == 2) {
                totalAmount = baseTotal - promo.getDiscountValue();
            } else if (promo.getDiscountType() == 3) {
                totalAmount = promo.getDiscountValue();
            }
        }
        // Type 2 on the whole fare can go below zero, for example a value of 250 on a 200 fare;
        // the total is held at 0 so that the zero-total branch below hides the card form.
        if (totalAmount < 0) {
            totalAmount = 0;
        }
        // A promo and an open-ticket credit are not combined: the credit is dropped and its button
        // restored. Because of this, showPromoDialog asks for confirmation first when a credit is
        // active.
        if (openTicketInfo != null) {
            openTicketInfo = null;
            openTicketAmount = 0;
            acikBiletButton.setVisibility(View.VISIBLE);
            acikBiletFiyat.setVisibility(View.GONE);
        }


        // The original fare stays in totalPriceImg and the discounted amount goes to
        // creditPriceImg. openTicketAmount is already 0 at this point, so the subtraction leaves
        // totalAmount unchanged.
        totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", baseTotal), R.color.blackText, R.dimen.big_text_size));
        creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", totalAmount - openTicketAmount), R.color.blackText, R.dimen.big_text_size));
        creditPriceImg.setVisibility(View.VISIBLE);
        totalPriceDraw.setVisibility(View.VISIBLE);
        totalPriceImg.setContentDescription(String.format("%.2f TL", baseTotal));
        creditPriceImg.setContentDescription(getString(R.string.talkback_price_discount, String.format("%.2f", totalAmount - openTicketAmount)));

        // A promo that AppUtils reports as the active one cannot be swapped for another, so the
        // campaign area is hidden.
        if (AppUtils.getActivePromo() != null) {
            campaignContainer.setVisibility(View.GONE);
        }
        logger.log("Uçuş kampanya eklendi. Kod: " + promo.getPromoCode() + ", Tür: " + (promo.getDiscountType() == 1 ? "Yüzde" : "Tutar") + ", Miktar: " + promo.getDiscountValue());
        this.promo = promo;

        // With nothing to charge, the card and installment areas are hidden and any installment is
        // dropped, which also makes startPayment skip the card check and 3D Secure.
        if (totalAmount == 0) {
            cardContainer.setVisibility(View.GONE);
            installmentContainer.setVisibility(View.GONE);
            installmentWarningContainer.setVisibility(View.GONE);
            installment = null;
        } else {
            cardContainer.setVisibility(View.VISIBLE);
            if (installmentAvailable) {
                installmentContainer.setVisibility(View.VISIBLE);
            } else {
                installmentWarningContainer.setVisibility(View.VISIBLE);
            }
        }
        // Mode 1 makes updatePriceImages redraw creditPriceImg with the promo total plus any
        // installment surcharge, replacing the bitmap drawn a few lines above.
        priceMode = 1;
        updatePriceImages();
        promoCode = promo.getPromoCode();
    }

    /**
     * {@link Intent}'ten uçuş bilgilerini okur.
     *
     * @param intent Ödeme sayfasını açan {@link Intent}.
     */
    public final void readIntentExtras(Intent intent) throws IOException {
        // Fills the route fields from the Intent. A malformed pnrWrapper JSON throws IOException,
        // which onCreate catches by finishing the activity.
        ObjectMapper objectMapper = new ObjectMapper();
        // On the PNR route isDomestic starts as true and is turned off only when the PNR type is
        // "G"; no other extras are read.
        if (intent.hasExtra("pnrWrapper")) {
            this.pnrWrapper = objectMapper.readValue(intent.getStringExtra("pnrWrapper"), PNRWrapper.class);
            isDomestic = true;
            if (pnrWrapper.getPnrInfo().getPnrTip().equals("G"))
                isDomestic = false;
        } else {
            // On the flight route isDomestic defaults to true when the extra is missing, and the
            // flight objects are read for the chosen direction only.
            boolean isTwoWay = intent.getBooleanExtra("isTwoWay", false);
            isDomestic = intent.getBooleanExtra("isDomestic", true);
            HashMap<String, Long> passengerCount = (HashMap<String, Long>) intent.getSerializableExtra("passengerCounts");
            // Only one of fromFlight/returnFlight and flightAbroad gets filled, which is why later
            // code picks between them with isDomestic.
            if (isDomestic) {
                fromFlight = (Flight) intent.getSerializableExtra("fromFlight");
                returnFlight = (Flight) intent.getSerializableExtra("returnFlight");
            } else {
                flightAbroad = (FlightAbroad) intent.getSerializableExtra("flightAbroad");
            }
            // These class values are passed unchanged to the domestic request and to the stored
            // ticket wrappers.
            fromClass = intent.getIntExtra("fromClass", 1);
            returnClass = intent.getIntExtra("returnClass", 1);

            long fromTimeInMillis = intent.getLongExtra("fromTimeInMillis", 0);
            long returnTimeInMillis = intent.getLongExtra("returnTimeInMillis", 0);

            flightPriceText = intent.getStringExtra("flightPrice");
            price = (FlightPrice) intent.getSerializableExtra("price");
            price2 = (FlightPrice) intent.getSerializableExtra("price2");
            differentFirms = intent.getBooleanExtra("differentFirms", false);

            passengerInfoWrapper = (FlightPassengerInfoWrapper) intent.getSerializableExtra("passengerInfoWrapper");

            reservationPnr = intent.getStringExtra("reservationPNR");

            fromInsurance = (Insurance) intent.getSerializableExtra("fromInsurance");
            returnInsurance = (Insurance) intent.getSerializableExtra("returnInsurance");
        }
    }

    /**
     * 3D Secure ödeme işlemini başlatır.
     *
     * @param card Kart bilgileri
     */
    public final void startThreeDSecurePayment(CreditCard card) {
        // Clears what a previous attempt left in the WebView before the new client and POST are
        // set up.
        paymentWebView.clearView();
        paymentWebView.loadUrl("about:blank");
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes PaymentResultJsInterface to page scripts as window.RESULT; onPageFinished calls
        // it by that name.
        paymentWebView.addJavascriptInterface(new PaymentResultJsInterface(), "RESULT");
        paymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                currentPageUrl = url;
                if (isPaymentResultUrl(url)) {
                    // Hands the whole body HTML to the bridge: result pages go to processHTML, and
                    // the page that first answers the POST goes to processFirstHTML, which checks
                    // it for an immediate error.
                    paymentWebView.loadUrl("javascript:window.RESULT.processHTML(document.body.innerHTML);");
                } else if (url.equals("https://ws.ticketapp.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false")) {
                    paymentWebView.loadUrl("javascript:window.RESULT.processFirstHTML(document.body.innerHTML);");
                }
                dismissProgressDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressDialog(getString(R.string.loading_satin_alim));
                currentPageUrl = url;
                if (isPaymentResultUrl(url)) {
                    paymentWebView.setVisibility(View.GONE);
                } else if (url.equals(baseUrl)) {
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
        // The value stored under deviceIdfaID is passed to every request builder and payment call.
        String idfa = Hawk.get("deviceIdfaID");
        StringBuilder postDataBuilder = new StringBuilder();
        postDataBuilder.append("satisJSON=");
        // The sale JSON is built for the same route as the offline payments in startPayment and is
        // URL-encoded as the satisJSON form field.
        if (pnrWrapper != null) {
            postDataBuilder.append(UrlEncoder.encode(BusTicketService.buildPnrRequest(card, pnrWrapper, openTicketInfo, openTicketAmount, AppUtils.getClientIp(), serviceUserNo, installment, idfa)));
        } else {
            if (isDomestic)
                postDataBuilder.append(UrlEncoder.encode(BusTicketService.buildDomesticRequest(fromFlight, returnFlight, passengerInfoWrapper, price, price2, differentFirms, fromClass, returnClass, reservationPnr, card, openTicketInfo, openTicketAmount, promo, AppUtils.getClientIp(), serviceUserNo, installment, fromInsurance, returnInsurance, idfa)));
            else
                postDataBuilder.append(UrlEncoder.encode(BusTicketService.buildAbroadRequest(flightAbroad, passengerInfoWrapper, price, reservationPnr, card, openTicketInfo, openTicketAmount, promo, AppUtils.getClientIp(), serviceUserNo, installment, fromInsurance, idfa)));

        }
        // The body is sent form-encoded: satisJSON, yetkiJSON from ApiConfig.authJson, and baseUrl
        // as both successURL and failURL, each encoded with UrlEncoder.
        postDataBuilder.append("&yetkiJSON=").append(UrlEncoder.encode(ApiConfig.authJson)).append("&successURL=").append(UrlEncoder.encode(baseUrl)).append("&failURL=").append(UrlEncoder.encode(baseUrl));
        // Posts to the same URL that onPageFinished and processFirstHTML compare against, so
        // changing one of them means changing the others.
        paymentWebView.postUrl("https://ws.ticketapp.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false", postDataBuilder.toString().getBytes());
        // The WebView is shown over the form; onBackPressed hides it again instead of leaving the
        // screen.
        paymentWebView.setVisibility(View.VISIBLE);
        setScreenName("Odeme_3D_Secure");
    }

    /**
     * Runs after any successful payment, from either the offline callbacks or processHTML, and
     * must run on the UI thread because it starts an activity and calls finish. pnrNo2 carries the
     * second PNR when differentFirms split the booking.
     */
    public final void finishPayment(String pnrNo, String pnrNo2) {
        Tracker.Event event = new Tracker.Event("SatinAlim")
                .setName("Ucak");
        Tracker.sendEvent(event);
        Tracker.Event event2 = new Tracker.Event("UcakSatinAlim");
        Tracker.sendEvent(event2);
        // The insurance sale event is sent only when fromInsurance is still set, which
        // onPnrAccepted prevents when the credit covers the whole fare.
        if (fromInsurance != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.logEvent("travel_insurance_sold_flight", null);
            AppEventsLogger.newLogger(this).logEvent("travel_insurance_sold_flight");
        }


        // The && binds tighter than ||, so the block runs when the PNR route has passengers or the
        // flight route has passenger infos, and each branch below reads the side that matched.
        if (pnrWrapper != null && pnrWrapper.getPassengers() != null || (passengerInfoWrapper != null && passengerInfoWrapper.getPassengerInfos() != null)) {
            WalletUtils.logPurchaseStart(this, isDomestic ? "YurtIciUcak" : "YurtDisiUcak", pnrWrapper != null ? pnrWrapper.getPassengers().size() : passengerInfoWrapper.getPassengerInfos().size(), totalAmount);
            final String fromName = getIntent().getStringExtra("kalkisYeri");
            final String toName = getIntent().getStringExtra("varisYeri");
            final String fromCategory = getIntent().getStringExtra("firmaAdi");

            // The passenger count is taken from the same source as in the condition; the per-item
            // price sent next is totalAmount divided by it, for example 300.00 over 3 passengers
            // gives 100.00.
            int passengerSize = pnrWrapper != null && pnrWrapper.getPassengers() != null ? pnrWrapper.getPassengers().size() : passengerInfoWrapper.getPassengerInfos().size();

            WalletUtils.logPurchaseComplete(this, pnrNo, pnrNo2, fromName + " - " + toName, fromCategory, (long) passengerSize, totalAmount / passengerSize, totalAmount, "Flight", isDomestic, promoCode);

            Bundle params = new Bundle();
            params.putString("fb_content_id",
                    pnrNo);
            params.putString("fb_content_type",
                    "Flight");
            params.putString("fb_num_items",
                    Long.toString(passengerSize));
            params.putString("fb_description", fromCategory);
            params.putString("content_name", fromName + " - " + toName);
            params.putString("fb_content", promoCode);
            params.putString("content_category", isDomestic ? "Domestic" : "International");
            AppEventsLogger.newLogger(this).logPurchase(new BigDecimal(totalAmount / 10.0), Currency.getInstance("TRY"), params);
        }
        com.google.android.gms.analytics.Tracker analyticsService = ((QuaroTiaApplication) getApplication()).getContainer();
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("Ucak");
        builder.setAction("Satin Alim");
        builder.setLabel(isDomestic ? "Yurt ici" : "Yurt disi");
        analyticsService.send(builder.build());
        logger.log("Uçuş ödeme başarılı. Eventler gönderildi.");
        // Stores a flag under paymentStatusKey that records that a payment completed.
        Hawk.put("paymentStatusKey", true);
        try {
            if (pnrWrapper != null) {
                dateFormat.parse(pnrWrapper.getSegments().get(0).get("KalkisTarih").textValue());
                dateFormat.getCalendar().getTimeInMillis();
            } else if (isDomestic) {
                dateFormat.parse(fromFlight.getSegments().get(0).getKalkisTarih());
                dateFormat.getCalendar().getTimeInMillis();
            } else {
                dateFormat.parse(flightAbroad.getGidisSegments().get(0).getKalkisTarih());
                dateFormat.getCalendar().getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reminder notification is scheduled 15 minutes from now.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 15);

        // Notification texts come from the AppNotificationTexts cached in Hawk; the title is
        // formatted with the first passenger's name, or with the PNR holder's name on the PNR
        // route.
        AppNotificationTexts texts = Hawk.contains("appVersionShared") ? (AppNotificationTexts) Hawk.get("appVersionShared") : null;
        String notificationLink, notificationTitle, notificationText;
        notificationLink = "ticketapp://shop";
        if (texts != null) {
            String name = "";
            if (pnrWrapper != null) {
                name = pnrWrapper.getPnrInfo().getAd();
            } else if (passengerInfoWrapper != null && passengerInfoWrapper.getPassengerInfos() != null && passengerInfoWrapper.getPassengerInfos().size() > 0) {
                name = passengerInfoWrapper.getPassengerInfos().get(0).getName();
            }

            // Domestic and abroad bookings use different title and text getters, and abroad
            // bookings also switch to a different deep link.
            if (isDomestic) {
                notificationTitle = NotificationTexts.format(texts.getBiletSatisUcakYiciTitleAndroid(), name);
                notificationText = texts.getBiletSatisUcakYiciTextAndroid();
            } else {
                notificationTitle = NotificationTexts.format(texts.getBiletSatisUcakYdisiTitleAndroid(), name);
                notificationText = texts.getBiletSatisUcakYdisiTextAndroid();
                notificationLink = "ticketapp://anasayfa";
            }
        } else {
            // Without cached texts, generic strings from NotificationTexts are used and the
            // default link is kept.
            notificationTitle = NotificationTexts.getText("local_noti_after_payment_title");
            notificationText = NotificationTexts.getText("local_noti_after_payment");
        }
        // Copied into a final local because the anonymous callback below can only capture
        // effectively final values.
        final String link = notificationLink;
        long notificationTime = cal.getTimeInMillis();
        int notificationId = 199424;
        int apNotificationId = isDomestic ? 17 : 18;

        // When the device has a service user ID, the notification is registered with
        // NotificationApi first. Its response data is passed to the local alarm on success, and a
        // plain alarm is scheduled on failure.
        if (Hawk.contains("deviceServiceUserID")) {
            Log.e("service", "istek yapılacak");
            NotificationApi.send(new NotificationApi.NotificationCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        Log.e("service", "istek başarılı");
                        AppUtils.scheduleNotification(getBaseContext(), notificationTime, notificationId, notificationTitle, notificationText, link, (String) response.getData());
                    } else {
                        // Local notification alarm
                        Log.e("service", "istek hatalı");
                        AppUtils.scheduleNotification(getBaseContext(), notificationTime, notificationId, notificationTitle, notificationText, link);
                    }
                }
            }, Hawk.get("deviceServiceUserID"), Hawk.get("deviceOnesignalID"), apNotificationId, "SHOP", notificationTitle, notificationText);
        } else {
            Log.e("service", "direkt alarm");
            // Local alarm
            AppUtils.scheduleNotification(getBaseContext(), cal.getTimeInMillis(), notificationId, notificationTitle, notificationText, notificationLink);
        }

        // paymentType 2 is sent with both PNRs, and the first passenger's name and surname are
        // added when passenger infos exist; PNR-route purchases leave the name out.
        Intent intent = new Intent(FlightPaymentActivity.this, PaymentSuccessActivity.class);
        intent.putExtra("pnrNo", pnrNo);
        intent.putExtra("pnrNo2", pnrNo2);
        intent.putExtra("paymentType", 2);
        if (passengerInfoWrapper != null && passengerInfoWrapper.getPassengerInfos() != null && passengerInfoWrapper.getPassengerInfos().size() > 0) {
            FlightPassengerInfo passengerInfo = passengerInfoWrapper.getPassengerInfos().get(0);
            intent.putExtra("passenger_name", passengerInfo.getName());
            intent.putExtra("passenger_surname", passengerInfo.getSurname());
        }
        // Clearing the task removes the search and checkout screens below, so back from the
        // success screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the campaign list for the current price. It is only reached from onClick after price
     * has been checked to be non-null with campaigns, so on the PNR route it does not run.
     */
    public final void showPromoDialog() {
        Integer firmNo;
        // Trip type 1 for one-way and 2 for return, taken from whether returnFlight is null; the
        // firm number comes from the flight object of the current route.
        Integer tripType = returnFlight == null ? 1 : 2;// Tek mi Gidis Donus mu
        firmNo = isDomestic ? fromFlight.getFirmaNo() : flightAbroad.getFirmaNo();

        PromoDialog promoDialog = new PromoDialog(this, price.getKampanyalar(), tripType, firmNo, totalAmount);
        promoDialog.setSelectListener(new PromoDialog.PromoSelectListener() {
            @Override
            public void onPromoSelected(final Promo selectedPromo) {
                // applyPromo drops an active open-ticket credit, so the user is asked to confirm
                // first; cancelling leaves both promo and credit unchanged.
                if (openTicketInfo != null) {
                    final ConfirmDialog dialog = new ConfirmDialog(FlightPaymentActivity.this);
                    dialog.setTitleText(getString(R.string.dialog_promo_confirm_title));
                    dialog.setContentText(getString(R.string.dialog_promo_confirm_text));
                    dialog.setAcceptText(getString(R.string.dialog_promo_confirm_yes));
                    dialog.setCancelText(getString(R.string.dialog_promo_confirm_no));
                    dialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onAccept() {
                            applyPromo(selectedPromo, true);

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                } else {
                    applyPromo(selectedPromo, true);
                }
            }
        });
        promoDialog.show();
    }

    /**
     * Request code 1102 matches the startActivityForResult call in conditionsCheckText's listener;
     * RESULT_OK ticks the box, and its listener then saves the accepted state to Hawk.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1102 && resultCode == RESULT_OK) {
            conditionsCheck.setChecked(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Also bound to the toolbar back button. While the 3D Secure WebView is visible, back only
     * hides it and the user stays on the payment form.
     */
    @Override
    @OnClick(R.id.backButton)
    public void onBackPressed() {
        if (paymentWebView.getVisibility() == View.VISIBLE) {
            paymentWebView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the two buttons that change the price: the campaign button and acikBiletButton.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kampanyaButton:
                // The promo dialog opens only when the fare came with at least one campaign.
                if (price != null && price.getKampanyalar().size() > 0) {
                    logger.log("Uçak ödeme kampanya dialog açıldı.");
                    showPromoDialog();
                }
                break;
            case R.id.acikBiletButton:
                logger.log("Uçuş açık bilet diyalog.");
                // The dialog gets the undiscounted fare and whether a promo is active.
                OpenTicketDialog dialog = new OpenTicketDialog(this, baseTotal, promo != null ? true : false);
                dialog.setListener(new OpenTicketDialog.OpenTicketListener() {
                    @Override
                    public void onPnrAccepted(PNRWrapper pnrWrapper) {
                        // A PNR whose getAcikTutar is 0 has nothing to credit, so it is rejected
                        // with no state changed.
                        if (pnrWrapper.getReturnTicket().getAcikTutar() == 0) {
                            MessageDialogs.getInstance().showMessage(FlightPaymentActivity.this, getString(R.string.dialog_open_ticket_error_no_return), R.drawable.error_icon);
                            return;
                        }
                        openTicketInfo = pnrWrapper.getPnrInfo();
                        // The credit is applied to the full fare: any promo discount in
                        // totalAmount is discarded by resetting it to baseTotal, and the promo
                        // itself is cleared below.
                        totalAmount = baseTotal;
                        // The credit is the smaller of the fare and the PNR's amount. For example,
                        // a fare of 300 and an amount of 120 give a credit of 120, leaving 180 for
                        // the card; an amount of 500 gives a credit of 300, leaving 0.
                        openTicketAmount = totalAmount > pnrWrapper.getReturnTicket().getAcikTutar() ? pnrWrapper.getReturnTicket().getAcikTutar() : totalAmount;

                        acikBiletFiyat.setImageBitmap(AppUtils.createTextBitmap(FlightPaymentActivity.this, String.format("%.2f", openTicketAmount), R.color.blackText, R.dimen.big_text_size));
                        creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(FlightPaymentActivity.this, String.format("%.2f", totalAmount - openTicketAmount), R.color.blackText, R.dimen.big_text_size));
                        creditPriceImg.setVisibility(View.VISIBLE);
                        acikBiletButton.setVisibility(View.GONE);
                        acikBiletFiyat.setVisibility(View.VISIBLE);
                        totalPriceDraw.setVisibility(View.VISIBLE);
                        creditPriceImg.setContentDescription(getString(R.string.talkback_price_discount, String.format("%.2f", totalAmount - openTicketAmount)));

                        // A credit and a promo are not combined, so the promo is dropped and its
                        // button restored.
                        if (promo != null) {
                            promo = null;
                            kampanyaButton.setVisibility(View.VISIBLE);
                            kampanyaKod.setVisibility(View.GONE);
                        }


                        // When the credit covers the fare, the card and installment areas are
                        // hidden and the installment is dropped; otherwise they are shown again as
                        // in applyPromo.
                        if (totalAmount - openTicketAmount == 0) {
                            cardContainer.setVisibility(View.GONE);
                            installmentContainer.setVisibility(View.GONE);
                            installmentWarningContainer.setVisibility(View.GONE);
                            installment = null;
                        } else {
                            cardContainer.setVisibility(View.VISIBLE);
                            if (installmentAvailable) {
                                installmentContainer.setVisibility(View.VISIBLE);
                            } else {
                                installmentWarningContainer.setVisibility(View.VISIBLE);
                            }
                        }
                        // Mode 2 makes updatePriceImages and the installment dialogs use baseTotal
                        // - openTicketAmount as the amount due.
                        priceMode = 2;
                        // With nothing left to charge, the insurance is removed and the user is
                        // told, so neither insurance is sent in the payment request.
                        if (totalAmount - openTicketAmount <= 0 && fromInsurance != null) {
                            insuranceText.setVisibility(View.GONE);
                            fromInsurance = returnInsurance = null;
                            MessageDialogs.getInstance().showMessage(FlightPaymentActivity.this, getString(
                                    R.string.dialog_insurance_refund), R.drawable.warning_icon);
                        }

                        // Redraws creditPriceImg from the mode-2 amount plus any installment
                        // surcharge.
                        updatePriceImages();
                        logger.log("Uçuş açık bilet eklendi. PNR: " + pnrWrapper.getPnrInfo().getPNR() + ", Tutar: " + openTicketAmount);
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Binds the views, loads the route data and totals, applies a stored promo, and wires the card
     * form, installment lookups and conditions checkbox. An IOException while reading the Intent
     * finishes the screen before any of the wiring happens.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quarotia_activity_payment);
        // Must follow setContentView, because ButterKnife resolves the @BindView fields from the
        // inflated layout; every view access below depends on it.
        ButterKnife.bind(this);
        setScreenName("Odeme");
        // This pattern parses departure dates with a literal T between date and time, for example
        // "2024-05-01T13:45:00"; a string in any other shape throws ParseException.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());

        serviceUserNo = Hawk.get("deviceServiceUserNo", null);

        // Status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.planeBlue));
        }

        // Click listeners
        acikBiletButton.setOnClickListener(this);
        kampanyaButton.setOnClickListener(this);

        // The try block covers the whole setup, so a failed read skips the listeners as well as
        // the totals.
        try {
            // Intent'teki verileri okuyoruz.
            readIntentExtras(getIntent());
            if (pnrWrapper != null) {
                double priceTotal = 0;
                // Only passengers that have Durum1 and whose active status field does not contain
                // IPTAL are counted. The field name is "Durum" plus the AktifDurum value, so
                // AktifDurum "2" reads Durum2.
                for (JsonNode passenger : pnrWrapper.getPassengers()) {
                    if (passenger.has("Durum1") && !passenger.get("Durum" + passenger.get("AktifDurum").textValue()).textValue().contains("IPTAL")) {
                        // Each counted passenger adds Fiyat + ServisUcret + Vergi to the total.
                        // For example, 100, 10 and 20 add 130 to priceTotal, 10 to serviceFeeTotal
                        // and 120 to netPlusTaxTotal.
                        priceTotal += Double.parseDouble(passenger.get("Fiyat").textValue()) + Double.parseDouble(passenger.get("ServisUcret").textValue()) + Double.parseDouble(passenger.get("Vergi").textValue());
                        serviceFeeTotal += Double.parseDouble(passenger.get("ServisUcret").textValue());
                        netPlusTaxTotal += Double.parseDouble(passenger.get("Fiyat").textValue()) + Double.parseDouble(passenger.get("Vergi").textValue());
                    }
                }
                totalAmount = priceTotal;
                baseTotal = priceTotal;
            } else {
                // Toplam fiyat hesaplanır
                totalAmount = differentFirms ? price.getToplamBiletFiyati() + price2.getToplamBiletFiyati() : price.getToplamBiletFiyati();
                baseTotal = totalAmount;
                serviceFeeTotal = differentFirms ? price.getToplamServisUcret() + price2.getToplamServisUcret() : price.getToplamServisUcret();
                netPlusTaxTotal = differentFirms ? price.getToplamNetPlusVergi() + price2.getToplamNetPlusVergi() : price.getToplamNetPlusVergi();
            }
            // Drawn as a bitmap rather than text; the content description carries the same number
            // for talkback.
            flightPriceText = String.format("%.2f", totalAmount);
            totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(FlightPaymentActivity.this, flightPriceText, R.color.blackText, R.dimen.big_text_size));
            totalPriceImg.setContentDescription(flightPriceText);

            // Varsa kayıtlı kampanyayı uyguluyoruz.
            if (AppUtils.getActivePromo() != null && Hawk.get("isUserLoggedIn", false)) {
                applyPromo(AppUtils.getActivePromo(), false);
                refundContainer.setVisibility(View.GONE);
            } else if (price == null || price.getKampanyalar() == null || price.getKampanyalar().size() == 0) {
                campaignContainer.setVisibility(View.GONE);
            }


            // Kredi kartı formu ayarlıyoruz.
            cardForm.cardRequired(true);
            cardForm.expirationRequired(true);
            cardForm.cvvRequired(true);
            cardForm.cardholderName(CardForm.FIELD_REQUIRED);
            cardForm.setup(this);
            // Form gönderildiğinde klavyeyi kapatıyoruz.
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
            // Card validation errors are shown as warning dialogs.
            cardForm.setCardErrorListener(new CardErrorListener() {
                @Override
                public void onError(String error) {
                    MessageDialogs.getInstance().showMessage(FlightPaymentActivity.this, error, R.drawable.warning_icon);
                }
            });
            // The installment lookup is driven by the card's leading digits: an incomplete BIN
            // hides the installment picker and shows the warning area instead.
            cardForm.setOnCardFormSixListener(new CardFormSixListener() {
                @Override
                public void onBinIncomplete(String bin) {
                    installmentContainer.setVisibility(View.GONE);
                    installmentWarningContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBinComplete(String bin) {
                    int firmNo;
                    if (pnrWrapper != null) {
                        firmNo = Integer.parseInt(pnrWrapper.getPnrInfo().getFirmaNo());
                    } else if (isDomestic) {
                        firmNo = fromFlight.getFirmaNo();
                    } else {
                        firmNo = flightAbroad.getFirmaNo();
                    }
                    installmentWarningContainer.setVisibility(View.GONE);
                    PnrService.getInstallments(new PnrService.PnrDetailCallback() {
                        @Override
                        public void onResponse(final BaseResponse response) {
                            if (response.isSuccessful()) {
                                ArrayList<Installment> installments = (ArrayList<Installment>) response.getData();
                                // A non-empty list resets the choice to single payment and marks
                                // installments as available; the list is captured by the click
                                // listener below.
                                if (installments.size() > 0) {
                                    installmentContainer.setVisibility(View.VISIBLE);
                                    installmentText.setText(getString(R.string.flight_payment_taksit_tek));
                                    installment = null;
                                    installmentAvailable = true;
                                    installmentContainer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog is given the amount currently due, which
                                            // depends on priceMode, and a chosen installment is
                                            // stored and redrawn through updatePriceImages.
                                            InstallmentDialog dialog = new InstallmentDialog(FlightPaymentActivity.this, priceMode == 2 ? baseTotal - openTicketAmount : totalAmount, installments, true);
                                            dialog.setListener(new InstallmentDialog.InstallmentListener() {
                                                @Override
                                                public void onInstallmentSelected(Installment installment) {
                                                    FlightPaymentActivity.this.installment = installment;
                                                    updatePriceImages();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    });
                                } else {
                                    // An empty list or a failed request hides the picker;
                                    // installmentAvailable keeps the value it had before.
                                    installmentContainer.setVisibility(View.GONE);
                                }
                            } else {
                                Log.e(TAG, "Taksit isteği hata");
                                installmentContainer.setVisibility(View.GONE);
                            }
                        }
                    }, bin, firmNo);
                }
            });

            // The warning area fetches installments with an empty BIN and shows them for
            // information: no listener is set, so this path does not change installment.
            installmentWarningContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog(getString(R.string.generic_loading));
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                    mFirebaseAnalytics.logEvent("installment_option_flight", null);
                    AppEventsLogger.newLogger(getApplicationContext()).logEvent("installment_option_flight");
                    int firmNo;
                    if (pnrWrapper != null) {
                        firmNo = Integer.parseInt(pnrWrapper.getPnrInfo().getFirmaNo());
                    } else if (isDomestic) {
                        firmNo = fromFlight.getFirmaNo();
                    } else {
                        firmNo = flightAbroad.getFirmaNo();
                    }
                    PnrService.getInstallments(new PnrService.PnrDetailCallback() {
                        @Override
                        public void onResponse(final BaseResponse response) {
                            dismissProgressDialog();
                            if (response.isSuccessful()) {
                                ArrayList<Installment> installments = (ArrayList<Installment>) response.getData();
                                // Uses the same amount rule as the selectable dialog, with the
                                // last argument false instead of true.
                                InstallmentDialog dialog = new InstallmentDialog(FlightPaymentActivity.this, priceMode == 2 ? baseTotal - openTicketAmount : totalAmount, installments, false);
                                dialog.show();
                            } else {
                                Log.e(TAG, "Taksit isteği hata");
                            }
                        }
                    }, "", firmNo);
                }
            });

            // The accepted state is stored separately for domestic and abroad bookings, so
            // accepting one set of conditions does not tick the other.
            final String rule = isDomestic ? "conditionDomestic" : "conditionAbroad";
            // Opens the conditions page with type 3 for domestic and 2 for abroad, and the firm of
            // the current route; accepting there comes back through onActivityResult.
            conditionsCheckText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FlightPaymentActivity.this, ConditionsActivity.class);
                    intent.putExtra("type", isDomestic ? 3 : 2);
                    int firmNo;
                    if (pnrWrapper != null) {
                        firmNo = Integer.parseInt(pnrWrapper.getPnrInfo().getFirmaNo());
                    } else if (isDomestic) {
                        firmNo = fromFlight.getFirmaNo();
                    } else {
                        firmNo = flightAbroad.getFirmaNo();
                    }
                    intent.putExtra("firmNo", firmNo);
                    startActivityForResult(intent, 1102);
                }
            });
            // Every change of the checkbox is saved under the rule key, so the state carries over
            // to the next payment screen of the same kind.
            conditionsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        Hawk.put(rule, true);
                    } else {
                        Hawk.put(rule, false);
                    }
                }
            });
            // Restoring the saved state after the listener is attached also rewrites the key, with
            // the same value.
            if (Hawk.get(rule, false)) {
                conditionsCheck.setChecked(true);
            }
            // The text shows the fee of both insurances added together, with the currency of
            // fromInsurance.
            if (fromInsurance != null) {
                double total = fromInsurance.getToplamUcret();
                if (returnInsurance != null) {
                    total += returnInsurance.getToplamUcret();
                }
                insuranceText.setText(getString(R.string.dialog_insurance_addition, String.format("%.2f %s", total, fromInsurance.getKur())));
                insuranceText.setVisibility(View.VISIBLE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Logs whether the user left without reaching a payment attempt, based on shouldTrackQuit.
     */
    @Override
    public void onDestroy() {
        EventLogger.logEvent("ucakOdemeQuit", shouldTrackQuit ? "true" : "false");
        super.onDestroy();
    }

    /**
     * Bound to the pay button. Validation runs in a fixed order: conditions, then the card (only
     * when an amount remains), then the network check, which returns without any message of its
     * own.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.pay_btn)
    public void startPayment() {
        logger.log("Uçuş ödeme başlat click.");
        if (!conditionsCheck.isChecked()) {
            MessageDialogs.getInstance().showMessage(this, getString(R.string.conditions_accept_error), R.drawable.warning_icon);
            return;
        } else if (!(totalAmount - openTicketAmount == 0) && !cardForm.isValid()) {
            MessageDialogs.getInstance().showMessage(this, getString(R.string.card_info_wrong), R.drawable.error_icon);
            logger.log("Uçuş ödeme kart bilgileri hatalı.");
            return;
        } else if (!AppUtils.isNetworkAvailable(this)) {
            return;
        }

        // The card object is built from the form even when nothing is charged; on that path the
        // fields may be empty.
        serviceUserNo = Hawk.get("deviceServiceUserNo", null);
        final CreditCard creditCard = new CreditCard();
        creditCard.setCardCCV(cardForm.getCvv());
        creditCard.setCardNo(cardForm.getCardNumber());
        creditCard.setCardMonth(cardForm.getExpirationMonth());
        creditCard.setCardYear(cardForm.getExpirationYear());
        creditCard.setCardOwner(cardForm.getCardholderName());

        // From here on the screen counts as a payment attempt, so onDestroy will not report a
        // plain quit.
        shouldTrackQuit = false;
        showProgressDialog(getString(R.string.loading_satin_alim));
        // 3D Secure kontrolü
        boolean is3dSecure;
        // The PNR route reads the 3D Secure flag from the PNR payment rules; the flight routes
        // read it from price.
        if (pnrWrapper != null) {
            is3dSecure = pnrWrapper.getPaymentRules().isOdeme3DSecureAktifMi();
        } else {
            is3dSecure = price.isOdeme3DSecureAktifMi();
        }
        String idfa = Hawk.get("deviceIdfaID");
        // 3D Secure is used only when the flag is set and an amount remains; a fully covered
        // purchase goes through the offline call even when 3D Secure is required.
        if (is3dSecure && !(totalAmount - openTicketAmount == 0)) {
            // 3D Secure ise uygun web view'da servisle haberleşiyoruz.
            startThreeDSecurePayment(creditCard);
            logger.log("Uçuş ödeme 3d secure başlangıç");
        } else {
            // 3D Secure değilse ödeme işlemini gerçekleştiriyoruz.
            if (pnrWrapper != null) {
                // Each offline call dismisses the progress dialog in both branches. On success it
                // stores the purchase locally for logged-out users, marks the active PNR, and
                // hands both PNRs to finishPayment.
                BusTicketService.offlinePnrPayment(new BusTicketService.ApiCallback() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        if (response.isSuccessful()) {
                            logger.log("Uçuş pnr offline ödeme başarılı.");
                            dismissProgressDialog();
                            FlightPaymentResult paymentResult = (FlightPaymentResult) response.getData();
                            // Only logged-out users get the PNR saved under the new PNR from the
                            // result.
                            if (!Hawk.get("isUserLoggedIn", false)) {
                                AirportDataManager.getInstance().savePnrWrapper(paymentResult.getPnr(), pnrWrapper);
                            }
                            AirportDataManager.getInstance().setActivePnr(pnrWrapper.getPnrInfo().getPNR());
                            finishPayment(paymentResult.getPnr(), paymentResult.getPnr2());
                        } else {
                            dismissProgressDialog();
                            logger.log("Uçuş pnr offline ödeme hata: " + response.getMessage());
                            // Error code 2 shows the server's own message; any other failure shows
                            // the generic request failure text.
                            if (response.getErrorCode() == 2) {
                                FailureDialog dialog = new FailureDialog(FlightPaymentActivity.this);
                                dialog.setTitleText(getString(R.string.payment_fail));
                                dialog.setContentText(response.getMessage());
                                dialog.show();
                            } else {
                                FailureDialog dialog = new FailureDialog(FlightPaymentActivity.this);
                                dialog.setTitleText(getString(R.string.payment_fail));
                                dialog.setContentText(getString(R.string.request_failure));
                                dialog.show();
                            }
                        }
                    }
                }, creditCard, pnrWrapper, openTicketInfo, openTicketAmount, AppUtils.getClientIp(), serviceUserNo, installment, idfa);
            } else if (isDomestic) {
                // Offline domestic payment
                BusTicketService.offlineDomesticPayment(new BusTicketService.ApiCallback() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // A successful domestic payment is stored locally for logged-out users and
                        // activates reservationPnr when one was given.
                        if (response.isSuccessful()) {
                            dismissProgressDialog();
                            logger.log("Yurt içi uçuş offline ödeme başarılı.");
                            FlightPaymentResult paymentResult = (FlightPaymentResult) response.getData();
                            if (!Hawk.get("isUserLoggedIn", false)) {
                                // Split bookings are stored as two single-leg tickets: outbound
                                // under getPnr with price, return under getPnr2 with price2 and
                                // the classes swapped.
                                if (differentFirms) {
                                    FlightDomesticTicketWrapper flightDomesticTicketWrapper = new FlightDomesticTicketWrapper(fromFlight, null, passengerInfoWrapper, price, fromClass, returnClass, paymentResult);
                                    AirportDataManager.getInstance().saveDomesticTicket(paymentResult.getPnr(), flightDomesticTicketWrapper);

                                    FlightDomesticTicketWrapper flightDomesticTicketWrapper2 = new FlightDomesticTicketWrapper(returnFlight, null, passengerInfoWrapper, price2, returnClass, fromClass, paymentResult);
                                    AirportDataManager.getInstance().saveDomesticTicket(paymentResult.getPnr2(), flightDomesticTicketWrapper2);
                                } else {
                                    FlightDomesticTicketWrapper flightDomesticTicketWrapper = new FlightDomesticTicketWrapper(fromFlight, returnFlight, passengerInfoWrapper, price, fromClass, returnClass, paymentResult);
                                    AirportDataManager.getInstance().saveDomesticTicket(paymentResult.getPnr(), flightDomesticTicketWrapper);
                                }
                            }
                            if (reservationPnr != null) {
                                AirportDataManager.getInstance().setActivePnr(reservationPnr);
                            }
                            finishPayment(paymentResult.getPnr(), paymentResult.getPnr2());
                        } else {
                            dismissProgressDialog();
                            logger.log("Yurt içi uçuş offline ödeme hata: " + response.getMessage());
                            // Same error handling as the PNR route: code 2 shows the server
                            // message, anything else the generic failure text.
                            if (response.getErrorCode() == 2) {
                                FailureDialog dialog = new FailureDialog(FlightPaymentActivity.this);
                                dialog.setTitleText(getString(R.string.payment_fail));
                                dialog.setContentText(response.getMessage());
                                dialog.show();
                            } else {
                                FailureDialog dialog = new FailureDialog(FlightPaymentActivity.this);
                                dialog.setTitleText(getString(R.string.payment_fail));
                                dialog.setContentText(getString(R.string.request_failure));
                                dialog.show();
                            }
                        }
                    }
                }, fromFlight, returnFlight, passengerInfoWrapper, price, price2, differentFirms, fromClass, returnClass, reservationPnr, creditCard, openTicketInfo, openTicketAmount, promo, AppUtils.getClientIp(), serviceUserNo, installment, fromInsurance, returnInsurance, idfa);
            } else {
                // Offline abroad payment
                BusTicketService.offlineAbroadPayment(new BusTicketService.ApiCallback() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // A successful abroad payment builds its ticket wrapper every time but
                        // stores it only for logged-out users, and no active PNR is set on this
                        // route.
                        if (response.isSuccessful()) {
                            dismissProgressDialog();
                            logger.log("Yurt dışı uçuş offline ödeme başarılı.");
                            FlightPaymentResult paymentResult = (FlightPaymentResult) response.getData();
                            FlightAbroadTicketWrapper flightAbroadTicketWrapper = new FlightAbroadTicketWrapper(flightAbroad, passengerInfoWrapper, price, paymentResult);
                            if (!Hawk.get("isUserLoggedIn", false)) {
                                AirportDataManager.getInstance().saveAbroadTicket(paymentResult.getPnr(), flightAbroadTicketWrapper);
                            }
                            finishPayment(paymentResult.getPnr(), paymentResult.getPnr2());
                        } else {
                            dismissProgressDialog();
                            logger.log("Yurt dışı uçuş offline ödeme hata: " + response.getMessage());
                            if (response.getErrorCode() == 2) {
                                FailureDialog dialog = new FailureDialog(FlightPaymentActivity.this);
                                dialog.setTitleText(getString(R.string.payment_fail));
                                dialog.setContentText(response.getMessage());
                                dialog.show();
                            } else {
                                FailureDialog dialog = new FailureDialog(FlightPaymentActivity.this);
                                dialog.setTitleText(getString(R.string.payment_fail));
                                dialog.setContentText(getString(R.string.request_failure));
                                dialog.show();
                            }
                        }
                    }
                }, flightAbroad, passengerInfoWrapper, price, reservationPnr, creditCard, openTicketInfo, openTicketAmount, promo, AppUtils.getClientIp(), serviceUserNo, installment, fromInsurance, idfa);
            }
        }
    }

    /**
     * JavaScript interface that receives the HTML returned by the 3D Secure payment pages and completes the
     * payment operation.
     */
    public class PaymentResultJsInterface {

        /**
         * Called from the script injected when the first response page finishes loading. It checks
         * that page for an immediate error before the bank's pages take over.
         */
        @JavascriptInterface
        public void processFirstHTML(String html) {
            // The bridge calls this on its own thread; the dialogs and views below need the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // JavaScript bridge methods run on a WebView background thread; the method
                // re-posts itself to the UI thread and returns, so the rest always runs there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processFirstHTML(html);
                    }
                });
                return;
            }
            // A call that arrives after the WebView has moved on to another page is ignored.
            if (!"https://ws.ticketapp.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false".equals(currentPageUrl)) {
                return;
            }
            Log.e("content", html);

            try {
                ObjectMapper objectMapper = new ObjectMapper();
                JsonNode node = objectMapper.readTree(html);
                // A non-empty Hata value ends the attempt: the failure dialog is shown and the
                // WebView hidden.
                if (node.has("Hata")) {
                    if (!TextUtils.isEmpty(node.get("Hata").textValue())) {
                        FailureDialog failureDialog = new FailureDialog(FlightPaymentActivity.this);
                        failureDialog.setTitleText(getString(R.string.payment_fail));
                        failureDialog.setContentText(node.get("Hata").asText());
                        failureDialog.show();
                        paymentWebView.setVisibility(View.GONE);
                    }
                }
            } catch (IOException e) {
                // A body that is not JSON is the normal case, since the bank's 3D Secure page is
                // HTML, so the payment simply continues.
                Log.i("processFirstHTML", "Payment continue");
            }
        }

        /**
         * Called from the script injected on result pages. It turns the JSON in the page body into
         * a FlightPaymentResult and finishes the payment, or shows the failure.
         */
        @JavascriptInterface
        public void processHTML(String html) {
            // The bridge calls this on its own thread; the dialogs and views below need the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Re-posts to the UI thread like processFirstHTML, since finishPayment and the
                // dialogs need it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processHTML(html);
                    }
                });
                return;
            }
            // Only a page that isPaymentResultUrl accepts can finish the payment; a late call from
            // any other page is dropped.
            if (!isPaymentResultUrl(currentPageUrl)) {
                return;
            }
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                JsonNode node = objectMapper.readTree(html);
                // A non-empty PNR means success. The same JSON node is mapped to
                // FlightPaymentResult, and the route branches below store it just as the offline
                // callbacks do.
                if (node.has("PNR") && !TextUtils.isEmpty(node.get("PNR").textValue())) {
                    FlightPaymentResult result = objectMapper.readValue(node.toString(), FlightPaymentResult.class);
                    if (pnrWrapper != null) {
                        if (!Hawk.get("isUserLoggedIn", false)) {
                            AirportDataManager.getInstance().savePnrWrapper(result.getPnr(), pnrWrapper);
                        }
                        AirportDataManager.getInstance().setActivePnr(pnrWrapper.getPnrInfo().getPNR());
                        logger.log("Uçuş pnr 3ds ödeme başarılı.");
                    } else if (isDomestic) {
                        if (!Hawk.get("isUserLoggedIn", false)) {
                            if (differentFirms) {
                                FlightDomesticTicketWrapper flightDomesticTicketWrapper = new FlightDomesticTicketWrapper(fromFlight, null, passengerInfoWrapper, price, fromClass, returnClass, result);
                                AirportDataManager.getInstance().saveDomesticTicket(result.getPnr(), flightDomesticTicketWrapper);

                                FlightDomesticTicketWrapper flightDomesticTicketWrapper2 = new FlightDomesticTicketWrapper(returnFlight, null, passengerInfoWrapper, price2, returnClass, fromClass, result);
                                AirportDataManager.getInstance().saveDomesticTicket(result.getPnr2(), flightDomesticTicketWrapper2);
                            } else {
                                FlightDomesticTicketWrapper flightDomesticTicketWrapper = new FlightDomesticTicketWrapper(fromFlight, returnFlight, passengerInfoWrapper, price, fromClass, returnClass, result);
                                AirportDataManager.getInstance().saveDomesticTicket(result.getPnr(), flightDomesticTicketWrapper);
                            }
                        }
                        if (reservationPnr != null) {
                            AirportDataManager.getInstance().setActivePnr(reservationPnr);
                        }
                        logger.log("Uçuş yurt içi 3ds ödeme başarılı");
                    } else {
                        FlightAbroadTicketWrapper flightAbroadTicketWrapper = new FlightAbroadTicketWrapper(flightAbroad, passengerInfoWrapper, price, result);
                        if (!Hawk.get("isUserLoggedIn", false)) {
                            AirportDataManager.getInstance().saveAbroadTicket(result.getPnr(), flightAbroadTicketWrapper);
                        }
                        logger.log("Uçuş yurt dışı 3ds ödeme başarılı");
                    }

                    // Every success branch ends here, which replaces this screen with the success
                    // screen.
                    finishPayment(result.getPnr(), result.getPnr2());
                } else if (node.has("Hata")) {
                    // Server errors show the Hata text in the failure dialog; the WebView is left
                    // as it is.
                    logger.log("Uçuş ödeme hata: " + node.get("Hata").textValue());
                    FailureDialog failureDialog = new FailureDialog(FlightPaymentActivity.this);
                    failureDialog.setTitleText(getString(R.string.payment_fail));
                    failureDialog.setContentText(node.get("Hata").textValue());
                    failureDialog.show();
                } else {
                    // JSON that has neither PNR nor Hata is treated as a generic failure.
                    logger.log("Uçuş ödeme hata: Beklenmedik bir hata.");
                    FailureDialog failureDialog = new FailureDialog(FlightPaymentActivity.this);
                    failureDialog.setTitleText(getString(R.string.payment_fail));
                    failureDialog.setContentText(getString(R.string.request_failure));
                    failureDialog.show();
                }
            } catch (IOException e) {
                // A result page whose body is not valid JSON also ends in the generic failure
                // dialog.
                FailureDialog failureDialog = new FailureDialog(FlightPaymentActivity.this);
                failureDialog.setTitleText(getString(R.string.payment_fail));
                failureDialog.setContentText(getString(R.string.request_failure));
                failureDialog.show();
            }
        }

    }

}
