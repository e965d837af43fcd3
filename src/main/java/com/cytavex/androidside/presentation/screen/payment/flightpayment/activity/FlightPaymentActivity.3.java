package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.util.MasterPassInfo;
import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AllocatePassenger;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.Parameters;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.analytics.KeyboardHeightProvider;
import app.analytics.RangeListener;
import flight.payment.listeners.ActivityLinkClickListener;
import app.flight.payment.adapter.JourneyPricingAdapter;
import app.bus.purchase.BusPurchaseViewModel;
import app.bus.purchase.PaymentViewModelFactory;
import app.util.CurrencyFormatter;
import app.util.LocaleHelper;
import app.util.TextFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class FlightPaymentActivity extends FlightPaymentAbstractActivity implements RangeListener {

    public FlightJourney flightJourney;
    @Inject
    public PaymentViewModelFactory viewModelFactory7;
    @BindView(R.id.contact_info_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;
    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;
    @BindView(R.id.total_price_textView)
    public CytavexTextView totalPriceTextView;
    @BindView(R.id.flight_payment_voucher_container)
    public LinearLayout voucherContainerFlightJourneyVoucher;
    @BindView(R.id.flight_journey_voucher_code_text)
    public CytavexEditText flightJourneyVoucherCodeText;
    @BindView(R.id.flight_journey_voucher_code_button)
    public CytavexTextView flightJourneyVoucherAddButton;
    @BindView(R.id.textview_announcement_url)
    public CytavexTextView textviewAnnouncementUrl;
    @BindView(R.id.textview_announcement_description)
    public CytavexTextView textviewAnnouncementDescription;
    @BindView(R.id.annoucement_container)
    public LinearLayout annoucementContainer;
    @BindView(R.id.pricing_info_root_layout)
    public MaterialCardView pricingInfoLayout;
    @BindView(R.id.pricing_info_header_textView)
    public CytavexTextView pricingInfoHeaderTextView;
    @BindView(R.id.flight_journey_passenger_count_textView)
    public CytavexTextView passengerCountVoucher;
    public JourneyPricingAdapter passengerAdapter;
    public boolean isReAllocation;
    public KeyboardHeightProvider keyboardHeightProvider;
    public Masterpass3DSecureDialog masterpass3DSecureDialog;
    public BusPurchaseViewModel busPaymentViewModel;
    public UpsellOffer hepstarUpsellOffer;
    public double muttasUpsellPrice;
    public double ticketDraftFinalPrice;
    public String purchaseOrderCode;
    public String pendingInput;
    public String pendingResult;

    public final void setupVoucher(){
        busPaymentViewModel = ViewModelProviders.of(this, viewModelFactory7).get(BusPurchaseViewModel.class);
        observeViewModel(busPaymentViewModel);
        String displayVoucher = session.getParameters(AppConstants.VOUCHER).parameters.get(AppConstants.DISPLAY_VOUCHER_FLIGHT);
        // The voucher section is shown only when the parameter is exactly "1"; missing, empty or
        // other values hide it.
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
                // The add button is enabled only for 3 to 20 characters: a 3-character code
                // enables it, while 2 or 21 characters disable it and restore the outlined style.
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

        // Sums each entry's value. Two entries with values 2 and 1 show "3" passengers.
        int passengerCount = 0;
        for (FlightJourneyPassenger passenger : session.flightJourneyPassengers) {
            passengerCount += passenger.value;
        }
        passengerCountVoucher.setText(String.format(LocaleHelper.getLocale(),"%d %s", passengerCount, TextFormatter.translate("passenger")));
    }

    @SuppressLint("LongLogTag")
    public MasterPassWebView showMasterpass() {

        // The callback URL's "{orderCode}" placeholder is filled with purchaseOrderCode, so that
        // value and the parameter must be non-null before the dialog opens; a null would throw
        // here.
        MasterPassInfo.setResultUrl3D(session.getParameters(AppConstants.FLIGHT_PAYMENT).parameters.get(AppConstants.PAYMENT_CALLBACK_URL).replace("{orderCode}", purchaseOrderCode));

        masterpass3DSecureDialog = new Masterpass3DSecureDialog(this, this);

        masterpass3DSecureDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Back presses and outside touches cannot close the 3D Secure dialog, so the flow ends
        // only when the dialog is dismissed in code.
        masterpass3DSecureDialog.setCancelable(false);

        // getIdentifier returns 0 when the platform has no title divider, so the lookup can yield
        // null and is guarded below.
        int dividerId = masterpass3DSecureDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        View divider = masterpass3DSecureDialog.findViewById(dividerId);

        if (divider != null) {
            divider.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        // Any dismissal unchecks the add-card box, so a card is never left marked for saving after
        // the 3D Secure step closes.
        masterpass3DSecureDialog.setOnDismissListener(dialog -> masterpassAddCardCheckBox.setChecked(false));
        masterpass3DSecureDialog.show();
        return masterpass3DSecureDialog.webView;
    }


    public void updatePassengers(List<AllocatePassenger> passengers) {
        indicatorPresenter.showLoading();
        Disposable disposable = Observable.just(buildPassengerItems(passengers))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passengerItems -> {
                    // The adapter is updated on the main thread, and the disposable is kept in
                    // disposables so the subscription is cleared with the activity.
                    passengerAdapter.items = passengerItems;
                    passengerAdapter.notifyDataSetChanged();
                });
        disposables.add(disposable);

        // Travel insurance is offered only on the first allocation, only for domestic flights, and
        // only when the currency is TRY, compared case-insensitively.
        if (!isReAllocation && isDomesticFlight() && !TextFormatter.isNullOrEmpty(flightJourney.currency)
                && flightJourney.currency.equalsIgnoreCase("TRY")) {
            showTravelInsurance(hepstarUpsellOffer);
        }
        // The shown total includes the muttas upsell, but ticketDraftFinalPrice keeps only the
        // passenger total. For example, 500 plus 30 shows 530 while the draft price stays 500.
        totalPriceTextView.setText(CurrencyFormatter.formatCurrency(passengerTotalPrice + muttasUpsellPrice));
        ticketDraftFinalPrice = passengerTotalPrice;
        pricingInfoLayout.setVisibility(View.VISIBLE);
        pricingInfoHeaderTextView.setVisibility(View.VISIBLE);
        refreshPurchasePrice(false);
        indicatorPresenter.hideLoading();
    }

    @OnClick({R.id.contact_info_mail_inputLayout, R.id.contact_info_mail_suggestion1_TextView, R.id.contact_info_mail_suggestion2_TextView})
    public void mailSuggestionClick(TextView textView) {
        String mail = mailInputLayout.getInputString();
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
        if (keyboardHeightProvider != null) {
            // The observer is cleared before dismissing so that no height callbacks reach a
            // destroyed activity.
            keyboardHeightProvider.observer = null;
            keyboardHeightProvider.dismiss();
        }
        // Masterpass selections live in the shared session and are cleared so a later payment
        // screen starts without this screen's card.
        session.masterpassMsisdn = null;
        session.selectedMasterpassCard = null;
        session.visibleMasterpassCard = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard observer is attached only between onResume and onPause.
        if (keyboardHeightProvider != null)
            keyboardHeightProvider.observer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboardHeightProvider != null)
            keyboardHeightProvider.observer = this;
        List<Parameters> ticketNumber = session.parametersList;

        // Announcements are read only when parameters are loaded. showAnnouncement must be
        // present, and only "1" shows the container, although the texts and link are set either
        // way.
        if (ticketNumber!= null && !ticketNumber.isEmpty()) {
            String showAnnouncement = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.SHOW_ANNNOUNCEMENT);
            String announcementText = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.ANNOUNCEMENT_TEXT);
            String announcementUrl = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.ANNOUNCEMENT_URL);
            String urlText = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.ANNOUNCEMENT_URL_TEXT);

            if(showAnnouncement.equals("1")){
                annoucementContainer.setVisibility(View.VISIBLE);
            }else {
                annoucementContainer.setVisibility(View.GONE);
            }

            textviewAnnouncementDescription.setText(announcementText);
            textviewAnnouncementUrl.setText(urlText);
            textviewAnnouncementUrl.setPaintFlags(textviewAnnouncementUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textviewAnnouncementUrl.setOnClickListener(new ActivityLinkClickListener(this, announcementUrl));
        }

    }
}
