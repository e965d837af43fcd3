package com.cytavex.androidside.presentation.screen.hotel.activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.BindView;

import pelriren.masterpass.attributes.MasterPassEditText;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.hotel.GeoLocation;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.model.CardBankIcaMobileRequest;
import com.cytavex.androidside.domain.model.CardBankIcaMobileResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassResponse;
import com.cytavex.androidside.domain.model.hotel.HotelFacilities;
import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.domain.model.hotel.HotelType;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.SearchAvabilityErrorDialog;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import g.c.a.i_2;
import g.c.a.l_2;
import app.clicks.ClickBlocker;
import app.bus.purchase.PaymentViewModelFactory;
import app.viewmodel.currency.CurrencyViewModelFactory;
import app.hotel.payment.HotelPaymentViewModel;
import app.masterpass.viewmodel.MasterpassViewModel;
import app.masterpass.viewmodel.MasterpassViewModelFactory;
import app.util.DateHelper;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;
import app.config.AppConstants;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import bus.payment.masterpass.MasterpassState;
import app.hotel.salescontract.HotelSalesContractViewModelFactory;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class HotelCheckOutActivity extends CytavexActivity {

    @BindView(R.id.credit_card_checkout)
    public FrameLayout paymentOptionsLayout;
    @Inject
    public HotelSalesContractViewModelFactory hotelRepository;
    @Inject
    public CurrencyViewModelFactory currencyViewModelFactory;
    @Inject
    public MasterpassViewModelFactory masterpassViewModelFactory;

    public boolean isCheckOutReady;
    public boolean isPurchaseInProgress;
    public String baseCurrencyCode;

    public HotelPaymentOptionsFragment paymentOptionsFragment;
    public HotelPaymentViewModel hotelDetailViewModel;

    public boolean isOtpVerified;

    public MasterpassViewModel masterpassViewModel;

    public MasterpassState masterpassManager;
    public MasterpassOtpDialog masterpassOtpDialog;
    public String referenceNo;
    public String purchasePriceText;

    public double installmentPrice;
    public boolean isInstallmentSelected;
    public boolean hasPendingInstallment;
    public HotelOffersHandicap handicap;
    public String currency;

    @Inject
    public PaymentViewModelFactory busViewModelFactory;
    @BindView(R.id.currency_warning_textView)
    public CytavexTextView currencyWarningTextView;
    @BindView(R.id.hotel_voucher_code_text)
    public CytavexEditText hotelVoucherCodeText;
    @BindView(R.id.total_price_price_detail_content)
    public CytavexTextView priceTotalPricePriceDetail;
    @BindView(R.id.purchase_price_checkout_textView)
    public CytavexTextView textPurchasePriceHotelCheckout;
    @BindView(R.id.total_price_checkout)
    public CytavexTextView totalPriceTextHotelCheckout;


    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;


    /**
     * The URL pattern comes from the session's hotel payment parameters. The pattern must not
     * already have a query string, because "?token=" is appended after it.
     */
    public void start3DSecurePayment(String token, String referenceNumber) {

        String paymentUrl = session.getParameters(AppConstants.HOTEL_PAYMENT).parameters.get(AppConstants.PAYMENT_REDIRECT_URL_PATTERN);
        paymentUrl = paymentUrl.replace("https://www.ticketsite.example/", "https://www.ticketsite.example/");
        // purchaseOrderCode must be set before this call, because String.replace throws on a null
        // replacement.
        paymentUrl = paymentUrl.replace("{orderCode}", purchaseOrderCode);

        // The token, reference number and activity id are appended exactly as they are, without
        // URL encoding.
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
        paymentSecureFragment.a(getSupportFragmentManager(), paymentSecureFragment.getTag());
    }

    public boolean isPurchaseStarted = false;
    public double purchaseDraftPrice;
    public double purchaseTotalPrice;
    public double purchaseOldPrice;
    public String purchaseOrderCode;
    public ClickBlocker guard = new ClickBlocker();
    public String activityIdString;

    public void checkout(boolean force) {
        // The whole body runs only when guard.tryClick() returns false.
        if (!guard.tryClick()) {
            if (validatePassengerInput()) {
                isPurchaseInProgress = true;

                if (handicap != null) {
                    // Below Android N the stream check is skipped and isMaleInRoom stays false, so
                    // whenever handicap is set, checkout is always blocked there. On newer
                    // versions it needs a traveller with type 1 and gender 0.
                    boolean isMaleInRoom = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            && getTravellers().stream().anyMatch(traveler -> traveler.type == 1L && traveler.gender == 0L);
                    if (!isMaleInRoom) {
                        SearchAvabilityErrorDialog hotelCapacityErrorDialog = new SearchAvabilityErrorDialog();
                        hotelCapacityErrorDialog.a(false);
                        String content = TextFormatter.translate("content_men_are_not_accepted");
                        String buttonText = TextFormatter.translate("close");
                        hotelCapacityErrorDialog.message = content;
                        hotelCapacityErrorDialog.buttonText = buttonText;
                        hotelCapacityErrorDialog.a(getSupportFragmentManager(), hotelCapacityErrorDialog.getTag());
                        return;
                    }
                } else if (handicap != null && handicap.type == 1 && session.hotelPassengerTypeCriteria.getCount("Child") > 0) {
                    SearchAvabilityErrorDialog hotelCapacityErrorDialog = new SearchAvabilityErrorDialog();
                    hotelCapacityErrorDialog.a(false);
                    String content = TextFormatter.translate("content_child_restriction");
                    String buttonText = TextFormatter.translate("close");
                    hotelCapacityErrorDialog.message = content;
                    hotelCapacityErrorDialog.buttonText = buttonText;
                    hotelCapacityErrorDialog.a(getSupportFragmentManager(), hotelCapacityErrorDialog.getTag());
                    return;
                } else if (handicap != null && handicap.type == 3 && Integer.parseInt(handicap.value) > session.selectedHotel.night) {
                    Spanned content = Html.fromHtml(String.format(TextFormatter.translate("content_time_restriction"), handicap.value));
                    SearchAvabilityErrorDialog hotelCapacityErrorDialog = new SearchAvabilityErrorDialog();
                    hotelCapacityErrorDialog.a(false);
                    String buttonText = TextFormatter.translate("close");
                    hotelCapacityErrorDialog.message = content.toString();
                    hotelCapacityErrorDialog.buttonText = buttonText;
                    hotelCapacityErrorDialog.a(getSupportFragmentManager(), hotelCapacityErrorDialog.getTag());
                    return;
                }

                // If an installment is still pending and the call is not forced, the terms and
                // offer are refreshed and the method returns. This happens before any purchase
                // request and before the funnel events below are tracked.
                if (hasPendingInstallment && !isInstallmentSelected && !force) {
                    bindPurchaseAndTerms();
                    loadCheckOutOffer();
                    isPurchaseStarted = true;
                    return;
                }

                // Kredi kartı seçili olmalı objesi boş, kart kaydında checkbox boş
                if (!force && !masterpassAddCardCheckBox.isChecked() && masterpassManager.isMasterpassExist.b() != null && masterpassManager.isMasterpassExist.b() &&
                        session.selectedMasterpassCard == null) {
                    MasterpassRegisterCardRequest request = createRegisterCardRequest();
                    // The register request needs a terms checkbox, and here it gets a detached,
                    // unchecked one, so the request carries no terms acceptance.
                    CheckBox checkBox = new CheckBox(HotelCheckOutActivity.this);
                    checkBox.setChecked(false);
                    request.termsAndConditions = checkBox;

                    masterpassViewModel.registerCard(request, true);
                } else {
                    PaymentOption selectedPaymentOption = paymentOptionsFragment.getSelectedPaymentOption();
                    InstallmentOption selectedInstallmentOption = getSelectedInstallmentOption();
                    // Payment option 12 with more than one installment goes through the card-bank
                    // check first, and the purchase is not sent from here. This branch needs
                    // session.selectedMasterpassCard to be non-null and its masked PAN to be at
                    // least 6 characters long, because the first 6 are sent as the BIN.
                    if (selectedPaymentOption.id == 12 && selectedInstallmentOption != null && selectedInstallmentOption.installmentCount > 1) {
                        CardBankIcaMobileRequest request = new CardBankIcaMobileRequest();
                        request.binNumber = session.selectedMasterpassCard.getMaskedPan().substring(0, 6);
                        request.installmentCount = selectedInstallmentOption.installmentCount;
                        HotelPaymentViewModel viewModel = hotelDetailViewModel;
                        i.a.r.a disposables = viewModel.disposables;
                        i.a.d_2<CardBankIcaMobileResponse> cardBankRequest = viewModel.paymentApiService.cardBankIcaMobile(request);
                        // The subscription is added to the view model's disposables. Its start,
                        // result and error are all reported back through the view model callbacks.
                        disposables.c(cardBankRequest.b(i.a.x.a.b_3).a(i.a.q.b.a.a()).b(disposable -> {
                            viewModel.onCardBankRequestStarted(disposable);
                        }).a((i.a.t.d_2<CardBankIcaMobileResponse>) response -> viewModel.onCardBankIcaMobileResponse(response),
                                throwable -> viewModel.onCardBankIcaMobileError((Throwable) throwable)));
                    } else {
                        hotelDetailViewModel.purchaseHotel(createPurchaseRequest(force, null));
                    }
                }


                // Everything from here on only builds the "add_payment_info_otel" event. It runs
                // after the purchase or register call has been issued, whatever the outcome of
                // that call.
                String productName, searchTerm, country, province, region, hotelCategory;
                String dateIn, dateOut;
                int adultCount, childCount;
                String starsScore, roomCategory;
                String paymentType;
                double convertedPrice, tryPrice;
                int installmentCount = 1;
                double price;
                String cdValue, facilityQueryString;

                SearchTerm selectedHotelLocation = session.selectedHotelLocation;
                adultCount = session.hotelPassengerTypeCriteria.getCount("Adult");
                childCount = session.hotelPassengerTypeCriteria.getCount("Child");
                searchTerm = country = province = region = "";
                if (selectedHotelLocation != null && selectedHotelLocation.geoLocation != null) {
                    i_2<GeoLocation> provinceDetail = l_2.a(selectedHotelLocation.geoLocation)
                            .a(g -> g.level.equals(2))
                            .b();
                    i_2<GeoLocation> regionDetail = l_2.a(selectedHotelLocation.geoLocation)
                            .a(g -> g.level.equals(3))
                            .b();
                    i_2<GeoLocation> searchTermDetail = l_2.a(selectedHotelLocation.geoLocation)
                            .a(g -> g.level.equals(4))
                            .b();

                    country = provinceDetail.b() ? provinceDetail.a().name : "";
                    province = provinceDetail.b() ? provinceDetail.a().name : "";
                    region = regionDetail.b() ? regionDetail.a().name : "";
                    searchTerm = searchTermDetail.b() ? searchTermDetail.a().name : "";
                }


                // The string starts with one space and each id is followed by '|'. For example,
                // ids 5 and 12 give " 5|12|", and an empty facility list leaves " ".
                facilityQueryString = " ";
                for (HotelFacilities hf : session.hotelFacilities) {
                    facilityQueryString = facilityQueryString + hf.id + "|";
                }

                HotelType hotelType = session.selectedHotel.hotelType;
                // A null hotel type, or any id other than HOLIDAY_HOTELS_ID, gets the
                // business-hotel label.
                hotelCategory = hotelType != null && hotelType.id == HotelConstants.HOLIDAY_HOTELS_ID ? "Tatil Otelleri" : "İş Otelleri";


                dateIn = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyyMMdd");
                dateOut = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyyMMdd");
                starsScore = session.selectedHotel.stars + " / " + session.selectedHotel.averageScore;
                roomCategory = session.selectedRoom.roomItem.displayName;
                productName = session.selectedHotel.name;
                price = purchaseTotalPrice;
                // With an installment selected, price becomes the per-installment amount. It is
                // converted into the display currency unless that currency equals the reference
                // code.
                if (getSelectedInstallmentOption() != null) {
                    installmentCount = getSelectedInstallmentOption().installmentCount;
                    price = currency.equals(session.currencyReferenceCode) ? getSelectedInstallmentOption().installmentAmount : CurrencyFormatter.convertAmount(getSelectedInstallmentOption().installmentAmount, currency).doubleValue();
                }
                paymentType = paymentOptionsFragment.getSelectedPaymentType().equals("Card") ? "Card" : "Hotel";
                // convertedPrice is the total in the display currency and tryPrice is the total in
                // TRY. cdValue below packs the raw total, the converted total and the TRY total
                // together.
                convertedPrice = currency.equals(session.currencyReferenceCode) ? purchaseTotalPrice : CurrencyFormatter.convertAmount(purchaseTotalPrice, currency).doubleValue();
                tryPrice = currency.equals("TRY") ? purchaseTotalPrice : CurrencyFormatter.convertTryAmount(purchaseTotalPrice, currency).doubleValue();
                DecimalFormat df = new DecimalFormat("0.00");
                // DecimalFormat follows the default locale, so in a locale with a comma decimal
                // separator 1234.5 formats as "1234,50". The pattern "0.00" has no grouping, so
                // the only comma is the decimal one, and the replace gives "1234.50".
                String installment_amount = df.format(price).replace(",", ".");
                cdValue = TextFormatter.formatThreeValues(purchaseTotalPrice, convertedPrice, tryPrice);
                // The value is cut to at most 99 characters.
                facilityQueryString = facilityQueryString.length() > 99 ? facilityQueryString.substring(0, 99) : facilityQueryString;

                Bundle bundle2 = new Bundle();
                bundle2.putString("product_name", productName);
                bundle2.putString("destination", searchTerm);
                bundle2.putString("country", country);
                bundle2.putString("date_in", dateIn);
                bundle2.putString("date_out", dateOut);
                bundle2.putString("destination_location", province);
                bundle2.putString("region_name", region);
                bundle2.putString("cd_category_4", facilityQueryString);
                bundle2.putString("star_score", starsScore);
                bundle2.putString("adult_count", String.valueOf(adultCount));
                bundle2.putString("child_count", String.valueOf(childCount));
                bundle2.putString("day_count", String.valueOf(DateHelper.dayDifference(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime())));
                // The room count is always reported as 1.
                bundle2.putString("number_of_room", String.valueOf(1));
                bundle2.putString("cd_category_3", roomCategory);
                bundle2.putString("cd_category_2", hotelCategory);
                bundle2.putString("cd_category_1", "Hotel Reservation");
                bundle2.putString("cd_currency", TextFormatter.joinWithDash(currency, session.currencyReferenceCode));
                bundle2.putString("installment_count", String.valueOf(installmentCount));
                bundle2.putString("installment_amount", installment_amount);
                bundle2.putString("cd_value", cdValue);
                bundle2.putString("cd_payment_type", paymentType);
                trackEventWithBundle("add_payment_info_otel", bundle2);

            }

            //[Analytic Funnel Action]
            trackEventWithCategory("Funnel",
                    String.format("%s-%s", "hotelCheckout", 2),
                    CurrencyFormatter.formatDecimalPrice(purchaseTotalPrice));

            Bundle params = new Bundle();
            params.putString("action", "hotelCheckout");
            params.putString("label", CurrencyFormatter.formatDecimalPrice(purchaseTotalPrice));
            trackEventWithBundle("Funnel", params);
        }
    }

    public void updatePrices(boolean updatePaymentFragment) {
        // The total is always recomputed from the installment part and the draft price, and is
        // never changed in place.
        purchaseTotalPrice = installmentPrice + purchaseDraftPrice;
        // A total with no fractional part uses the whole-price format (250.0 % 1 == 0), and 250.5
        // uses the decimal format. Both branches fill the same three views, so any view added to
        // one branch must be added to the other.
        if (purchaseTotalPrice % 1 == 0) {
            purchasePriceText = CurrencyFormatter.formatWholePrice(purchaseTotalPrice);
            textPurchasePriceHotelCheckout.setText(purchasePriceText);
            // An old price of 0 means there is no earlier price. In that case the old-price view
            // keeps whatever text it already has.
            if (purchaseOldPrice != 0) {
                totalPriceTextHotelCheckout.setText(CurrencyFormatter.formatWholePrice(purchaseOldPrice));
            }
            priceTotalPricePriceDetail.setText(purchasePriceText);
        } else {
            purchasePriceText = CurrencyFormatter.formatDecimalPrice(purchaseTotalPrice);
            textPurchasePriceHotelCheckout.setText(purchasePriceText);
            if (purchaseOldPrice != 0) {
                totalPriceTextHotelCheckout.setText(CurrencyFormatter.formatDecimalPrice(purchaseOldPrice));
            }
            priceTotalPricePriceDetail.setText(purchasePriceText);
        }

        // The warning shows only when checkout is ready, the base currency is TRY and the first
        // offer is priced in another currency. This needs baseCurrencyCode to be non-null and
        // offers to be non-empty once isCheckOutReady is true.
        if (!isCheckOutReady) {
            currencyWarningTextView.setVisibility(View.GONE);
        } else if (baseCurrencyCode.equals("TRY")
                && !session.selectedHotel.offers.get(0).price.currency.equals("TRY")) {
            currencyWarningTextView.setVisibility(View.VISIBLE);

            // This local variable hides the field. The switch is on the offer's currency, not the
            // base currency.
            String baseCurrencyCode = session.selectedHotel.offers.get(0).price.currency;
            // Any currency not listed here leaves the warning visible but does not change its
            // text.
            switch (baseCurrencyCode) {
                case "EUR":
                    currencyWarningTextView.setText(String.format((TextFormatter.translate("payment_currency_pos_warning_text")),
                            purchasePriceText,
                            CurrencyFormatter.formatPrice(session.selectedRoom.price.amount.doubleValue(), "EUR", 2)));
                    break;
                // "TL" and "TRY" both format the room price with the "TL" symbol.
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
        // An exact zero total makes the payment options layout unclickable. The voucher field is
        // only ever made visible here and is never hidden.
        if (purchaseTotalPrice == 0.0) {
            paymentOptionsLayout.setClickable(false);
            paymentOptionsLayout.setFocusable(false);
            // When updatePaymentFragment is false, the fragment's disabled overlay is left as it
            // is.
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


    public boolean handleMasterpassError(MasterpassResponse response) {
        // Any service or internal error marks the stored-card state as absent. It returns true
        // only in that case.
        if (response.serviceError != null || response.internalError != null) {
            masterpassManager.isMasterpassExist.accept(false);
            return true;
        } else {
            return false;
        }
    }

    public void showMasterpassOtpDialog(String message, String transactionId, boolean hasListener) {
        // The save-card box is unchecked both when the dialog opens and when it is dismissed (see
        // the listener below).
        masterpassAddCardCheckBox.setChecked(false);
        if (hasListener)
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme, this);
        else
            masterpassOtpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme);
        masterpassOtpDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The dialog can't be cancelled, so it closes only through its own actions.
        masterpassOtpDialog.setCancelable(false);
        // The framework title divider may not exist, which is why the result is null-checked.
        int dividerId = masterpassOtpDialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = masterpassOtpDialog.findViewById(dividerId);
        if (divider != null)
            divider.setBackgroundColor(d.i.f.a.a(this, android.R.color.transparent));
        masterpassOtpDialog.message = message;
        masterpassOtpDialog.otpListener = new MasterpassOtpDialog.OtpListener() {
            @Override
            public void onSubmit(MasterPassEditText masterPassEditText) {
                // The flag is set when the code is submitted, before validateTransaction reports
                // its result.
                isOtpVerified = true;
                masterpassViewModel.validateTransaction(masterPassEditText, transactionId);
            }

            @Override
            public void onResend() {
                masterpassViewModel.resendOtp(transactionId);
            }
        };
        masterpassOtpDialog.show();

        // The listener is set after show(), but it still applies to any later dismiss.
        masterpassOtpDialog.setOnDismissListener(dialog -> masterpassAddCardCheckBox.setChecked(false));
    }


}
