package com.cytavex.androidside.presentation.screen.payment.buspayment.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.BusPurchasePassenger;
import com.cytavex.androidside.domain.entity.BusPurchasePayment;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PaymentCardMasterpass;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.PurchasePaymentCard;
import com.cytavex.androidside.domain.entity.PurchasedBusTicket;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.model.BusPurchaseRequestData;
import com.cytavex.androidside.domain.model.BusPurchaseResponseData;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PriorityVipSupportFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.TravelInsuranceFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity.BusPaymentResultActivity;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.useinsider.insider.Insider;

import app.main.core.data.parameter.ParameterKeys;
import app.storage.StorageKeys;
import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import app.analytics.RangeListener;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.phonecode.model.PhoneCode;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.MasterPassHelper;
import app.util.ScrollHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Payment screen for a bus purchase. It builds the purchase request from the selected payment
 * option, handles success and failure results, and sets up the upsell, contact and 3D Secure
 * views. It also acts as the RangeListener that moves the layout when the keyboard opens.
 */
public class BusPaymentActivity extends CytavexActivity implements RangeListener {

    public String purchaseOrderCode;
    public double purchaseTotalPrice;
    public BusPaymentPassengerInfoFragment passengerInfoFragment;
    public BusPaymentOptionsFragment paymentOptionsFragment;
    public PriorityVipSupportFragment vipSupportFragment;
    public TravelInsuranceFragment travelInsuranceFragment;
    public String selectedPhoneCodeValue;
    public String bookingReference;
    public boolean currencySymbolSuffixed;
    public boolean isInstallmentEnabled;

    @BindView(R.id.travel_insurance_layout)
    public FrameLayout travelInsuranceLayout;

    @BindView(R.id.priority_vip_support)
    public FrameLayout vipSupportLayout;

    @BindView(R.id.travel_insurance_checkBox)
    public CytavexCheckBox travelInsuranceCheckBox;

    @BindView(R.id.travel_insurance_checkbox_textView)
    public CytavexTextView travelInsuranceTextCheckBox;

    @BindView(R.id.passenger_info_layout)
    public FrameLayout passengerInfoLayout;

    // Contact Information Section Variables : START

    public boolean isAllowedSmsAndMailPermission;

    @BindView(R.id.root_scrollView)
    public ScrollView rootScrollView;

    @BindView(R.id.mail_suggestion_layout)
    public ConstraintLayout mailSuggestionLayout;

    @BindView(R.id.contact_info_root_layout)
    public MaterialCardView contactInfoLayout;

    public ArrayList<PhoneCode> phoneCodes;

    public String selectedPhoneCode;

    @BindView(R.id.contact_info_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;

    @BindView(R.id.contact_phone_code_spinner)
    public Spinner spinnerPhoneCode;
    // Contact Information Section Variables : FINISH

    public void onPurchaseSuccess(BusPurchaseResponseData purchaseResponseData) {

        purchaseOrderCode = purchaseResponseData.orderCode;

        // Terminal 12 is the one buildPurchaseRequest uses for a saved Masterpass card. A
        // Masterpass card that was visible but not used for paying is tracked separately.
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

        // This flag is read before it is set to true further down, so the repeat-user events fire
        // only from a user's second successful purchase on.
        boolean isUserPurchasedTicketBeforeValue = localStorage.getBoolean(StorageKeys.USER_PURCHASED_TICKET_BEFORE, false);
        if (isUserPurchasedTicketBeforeValue) {

            AdjustEvent busPurchaseRepeatUserEvent = new AdjustEvent("c6xozc");
            Adjust.trackEvent(busPurchaseRepeatUserEvent);

            AdjustEvent purchasedPassengerEvent = new AdjustEvent("hojfbs");
            Adjust.trackEvent(purchasedPassengerEvent);

        }

        // INSIDER | 'last_bus_ticket_date' Kullanıcı tarafından otobüs bileti alınan tarih
        Insider.Instance.getCurrentUser().a("last_bus_ticket_date", new Date());

        // INSIDER | 'last_payment_method' Kullanıcı tarafından kullanılan ödeme yöntemi
        Insider.Instance.getCurrentUser().a("last_payment_method", session.lastPaymentMethod);

        GaldaVik purchasedJourney = session.selectedGaldaVik;

        // INSIDER | 'last_bus_bought_departure' Kullanıcı tarafından satın alınan otobüs biletindeki kalkış şehrinin adı
        Insider.Instance.getCurrentUser().a("last_bus_bought_departure", purchasedJourney.originLocation);

        // INSIDER | 'last_bus_bought_arrival' Kullanıcı tarafından satın alınan otobüs biletindeki varış şehrinin adı
        Insider.Instance.getCurrentUser().a("last_bus_bought_arrival", purchasedJourney.destinationLocation);

        // INSIDER | 'last_bus_bought_firm' Kullanıcı tarafından satın alınan otobüs biletindeki firma adı
        Insider.Instance.getCurrentUser().a("last_bus_bought_firm", purchasedJourney.partnerName);

        // INSIDER | 'last_bus_bought_date' Kullanıcı tarafından satın alınan otobüs biletindeki kalkış tarihi
        Insider.Instance.getCurrentUser().a("last_bus_bought_date", DateHelper.parseDate(purchasedJourney.journey.departure, "yyyy-MM-dd'T'HH:mm:ss"));

        // This must stay after the repeat-user check above. Setting it earlier would count
        // first-time buyers as repeat users.
        localStorage.putBoolean(StorageKeys.USER_PURCHASED_TICKET_BEFORE, true);

        // Adjust : Bus - user has made purchase
        AdjustEvent userPurchaseEvent = new AdjustEvent("n68d9q");
        // A journey in "TRY" is reported to Adjust with the revenue currency "TL". Any other
        // currency code is passed through unchanged.
        if (purchasedJourney.journey.currency.equals("TRY")) {
            userPurchaseEvent.setRevenue(purchaseTotalPrice, "TL");
        } else {
            userPurchaseEvent.setRevenue(purchaseTotalPrice, purchasedJourney.journey.currency);
        }

        Adjust.trackEvent(userPurchaseEvent);


        Intent intent = new Intent(this, BusPaymentResultActivity.class);
        intent.putExtra(AppConstants.IS_TRAVEL_INSURANCE_INCLUDED, isTravelInsuranceValid());
        intent.putExtra("OBPrioritizedSupportUpsell", isVipSupportVisible());
        // The tickets go to the result screen as a JSON array, so the result screen parses them
        // from the extra rather than from the session.
        intent.putExtra(AppConstants.PURCHASED_BUS_TICKETS, toJson(purchaseResponseData.tickets.toArray(new PurchasedBusTicket[0])));
        intent.putExtra(AppConstants.ORDER_CODE, purchaseOrderCode);

        startActivity(intent);
    }

    public void onPurchaseFailed(BusPurchaseResponseData purchaseResponseData, boolean showErrorPopup) {

        if (purchaseResponseData.terminalId == 12L) {   // Masterpass firmasıyla ödeme yapıldı
            MasterPassHelper.trackPayWithMasterPassFailed(this);
        }

        if (showErrorPopup) {
            String errorMessage = purchaseResponseData.message;
            // If the service sends no message, a localized fallback text is shown instead.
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

        // collectPassengers must return an ArrayList; any other List type fails this cast at
        // runtime.
        ArrayList<Passenger> list = (ArrayList<Passenger>) collectPassengers();
        for (Passenger passenger : list) {
            BusPurchasePassenger busPurchasePassenger = new BusPurchasePassenger(passenger, session.selectedGaldaVik.id);
            busPassengers.add(busPurchasePassenger);
        }

        return busPassengers;
    }

    public final BusPurchaseRequestData buildPurchaseRequest(PurchasePaymentCard card) {
        BusPurchaseRequestData requestData = new BusPurchaseRequestData();

        requestData.successUri = session.getParameters(ParameterKeys.PAYMENT).parameters.get(ParameterKeys.PAYMENT_CALLBACK_URL)
                .replace("https://www.travel.example/", "https://www.travel.example/");

        requestData.failUri = session.getParameters(ParameterKeys.PAYMENT).parameters.get(ParameterKeys.PAYMENT_CALLBACK_URL)
                .replace("https://www.travel.example/", "https://www.travel.example/");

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
                String uniqueId = session.selectedMasterpassCard.getUniqueId();
                // The masked PAN must have at least 6 characters, and the card status at least 10.
                // Index 9 of the status decides isCaptured, which is true only for '1'.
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
        // Only the first credit card fragment in the list counts. If there is none, applyModifiers
        // stays false.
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
        // A null offer hides the support area, and no fragment is created.
        if (vipSupportUpsellOffer != null) {
            vipSupportLayout.setVisibility(View.VISIBLE);

            vipSupportFragment = new PriorityVipSupportFragment();

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.a(R.id.priority_vip_support, vipSupportFragment, null);
            transaction.c();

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
        // A null offer hides the layout, the checkbox and its label, and no fragment is created.
        if (travelInsuranceUpsellOffer != null) {
            travelInsuranceLayout.setVisibility(View.VISIBLE);

            travelInsuranceCheckBox.setVisibility(View.VISIBLE);
            travelInsuranceTextCheckBox.setVisibility(View.VISIBLE);

            travelInsuranceFragment = new TravelInsuranceFragment();

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.a(R.id.travel_insurance_layout, travelInsuranceFragment, null);
            transaction.c();

            travelInsuranceFragment.upsellOffer = travelInsuranceUpsellOffer;

            // The first passenger's price is rounded and applied to every passenger. For example,
            // 12.6 rounds to 13, and 3 passengers give 39.
            double roundedDouble = Math.round(travelInsuranceUpsellOffer.passengerPrices.get(0).value.doubleValue());
            double upsellPriceValue = roundedDouble * session.busPassengers.size();

            String insuranceTotalPrice;
            // currencySymbolSuffixed decides whether the symbol follows the amount ("39 ₺") or
            // comes before it ("₺ 39").
            if (currencySymbolSuffixed) {
                String integerPriceStr = CurrencyFormatter.formatMaybeRounded(Math.round(upsellPriceValue), true);
                insuranceTotalPrice = integerPriceStr + " " + session.currencySymbol;
            } else {
                String integerPriceStr = CurrencyFormatter.formatMaybeRounded(Math.round(upsellPriceValue), true);
                insuranceTotalPrice = session.currencySymbol + " " + integerPriceStr;
            }

            // The translated label must hold the "span1" marker exactly twice, around the text to
            // bold. A missing marker gives a start of -1.
            String checkBoxLabel = String.format(TextFormatter.translate("price_cancellation_insurance_checkbox_label"), insuranceTotalPrice, session.busPassengers.size());

            String replacement = "span1";

            int start = checkBoxLabel.indexOf(replacement);
            // These indexes are taken before the markers are removed, so they point into the
            // stripped text. For "Add span1X Yspan1" the start is 4. The last marker is at 12, so
            // the end is 12 - 5 = 7, which bolds "X Y" in "Add X Y".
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

        // Contact info is checked first. Passengers are validated only when contact info is valid,
        // so at most one section is scrolled to.
        if (!activity.validateContactInfo()) {
            contactInfoLayoutY = (int) activity.contactInfoLayout.getY();
            // The section top is scrolled to 30dp below the screen top, so the card's edge stays
            // visible.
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
        String url = session.getParameters(ParameterKeys.PAYMENT).parameters.get(ParameterKeys.PAYMENT_REDIRECT_URL_PATTERN).replace("https://www.travel.example/", "https://www.travel.example/");
        BusPayment3DSecureFragment fragment = new BusPayment3DSecureFragment();
        fragment.session = session;
        // purchaseOrderCode must already be set from a purchase response. The token and reference
        // number are appended as they are, without URL encoding.
        fragment.paymentUrl = url.replace("{orderCode}", purchaseOrderCode) + "?token=" + token + "&referenceNo=" + referenceNo;
        fragment.a(getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * A limit of 0 always gives false, and a negative limit always gives true. A positive limit
     * gives true when it is at most the hours between now and limitDate. For example, a limit of 3
     * with 5 hours gives true.
     */
    public boolean isWithinTimeLimit(String limitDate, int timeLimit) {
        String dateToday = DateHelper.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss");
        long diff = DateHelper.hoursBetween(dateToday, limitDate);
        if (timeLimit == 0) {
            return false;
        }

        return timeLimit <= 0 || timeLimit <= diff;
    }

    // Mail adresi veya telefon numarası keyboard olarak cikmasi noktasında  input alanlarının yukarı kaymasını ayarlar.
    @Override
    public void onRangeChanged(int keyboardHeight, int keyboardY) {
        // The suggestion list follows the keyboard up by its full height and returns to 0 when the
        // keyboard closes.
        mailSuggestionLayout.setTranslationY(-keyboardHeight);
        if (keyboardHeight > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootScrollView.getLayoutParams();
            // The bottom margin equals the keyboard height, so the scroll view ends above the
            // keyboard instead of under it.
            layoutParams.bottomMargin = keyboardHeight;
            rootScrollView.setLayoutParams(layoutParams);

            int[] location = new int[2];
            View view = getCurrentFocus();
            if (view != null) {
                view.getLocationInWindow(location);

                int windowHeight = getResources().getDisplayMetrics().heightPixels;
                int rawY = location[1];
                int distance = windowHeight - rawY;
                int margin = DisplayHelper.dpToPx(this, 30);
                // For example, a window of 2000px, a focused view at y 1500 and an 800px keyboard
                // give a distance of 500. With a 90px margin, the result is -|500 - 800| + 90 =
                // -210.
                final int diffY = -Math.abs(distance - keyboardHeight) + margin;
                rootScrollView.smoothScrollBy(0, diffY);
            }

            // Suggestions appear only while the mail field has focus. They are hidden again when
            // the keyboard closes.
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
        for (int i = 0; i < phoneCodes.size(); i++) {
            PhoneCode phoneCode = phoneCodes.get(i);
            // Codes are compared without "+", so "+90" matches "90".
            String phoneCodeValue = phoneCode.Value.replace("+", "");
            // There is no break here. If several codes match, the last one decides the selection,
            // and every match is marked Selected. Earlier Selected flags are not cleared.
            if (phoneCodeValue.equals(phoneCodeStr)) {
                spinnerPhoneCode.setSelection(i);
                selectedPhoneCodeValue = phoneCodes.get(i).Value;
                selectedPhoneCode = phoneCodes.get(i).Code;
                phoneCodes.get(i).Selected = true;
            }
        }
    }

    /**
     * The content is always shown as HTML source, never as a URL.
     */
    public static void openWebViewSource(BusPaymentActivity activity, String source) {
        activity.showWebView(source, false);
    }

    public final void showWebView(String content, boolean isUrl) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        // isUrl picks the bundle key, so the dialog gets either a URL or HTML source, never both.
        if (isUrl) {
            bundle.putString(AppConstants.WEB_VIEW_URL, content);
        } else {
            bundle.putString(AppConstants.WEB_VIEW_SOURCE, content);
        }
        fragment.isFullScreen = true;
        fragment.setArguments(bundle);
        fragment.a(getSupportFragmentManager(), fragment.getTag());
    }

}
