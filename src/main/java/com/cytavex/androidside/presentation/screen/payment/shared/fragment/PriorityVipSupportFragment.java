/*
 * Shows a choice between a priced VIP support upsell and standard support on a bus or flight
 * payment screen, and reports the selected upsell price to the host activity. onAttach uses the
 * host activity's type to set bus or flight mode and takes that activity's view model and signal
 * subjects, so initialize and loadData rely on it having run first. initialize logs a shown event
 * and clears the VIP choice whenever the host signals the section is hidden. loadData fills the
 * texts, reads the price from upsellOffer and wires listeners that keep the two radio buttons
 * exclusive and push the current price into updateUpsellPriceSignal. The host reads the selection
 * through isVipSupportChecked and getUpsellCodeKey.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.bus.purchase.BusPurchaseViewModel;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PriorityVipSupportFragment extends CytavexRegularFragment {
    /**
     * Set in onAttach; it picks the "Bus Checkout" or "Flight Checkout" analytics category.
     */
    public boolean isUpsellForBus;
    /**
     * True only after loadData found a non-null upsellOffer.
     */
    public boolean isUpsellResponseExist;
    public boolean isVisible;
    public BusPurchaseViewModel busPaymentViewModel;
    public FlightPurchaseViewModel flightPaymentViewModel;
    /**
     * Owned by the host activity; a false value clears the VIP selection.
     */
    public BehaviorSubject<Boolean>   upsellVisibilitySignal;
    /**
     * Carries the upsell amount for the host to add; 0 means no VIP charge.
     */
    public BehaviorSubject<Double>    updateUpsellPriceSignal;
    public BehaviorSubject<Boolean>   upsellResponseSuccessSignal;
    /**
     * Price as text, taken from the offer's data and parsed with Double.parseDouble wherever it is
     * used.
     */
    public String    vipSupportPrice;
    public String    partnerID;
    public String    vipUpsellPartnerCode;
    public String    vipUpsellCode;
    /**
     * Assigned from outside this class before loadData runs; null hides the whole upsell card.
     */
    public UpsellOffer upsellOffer;

    /**
     * Top card that is hidden when there is no offer.
     */
    @BindView(R.id.priority_vip_support_top_container)
    public MaterialCardView priorityVipSupportTopContainer;
    @BindView(R.id.vip_priority_upsell_header_text)
    public CytavexTextView headerText;
    @BindView(R.id.vip_support_price_textView)
    public CytavexTextView vipSupportPriceTextView;
    @BindView(R.id.vip_support_checkBox)
    public MaterialRadioButton    vipSupportCheckBox;
    @BindView(R.id.standard_support_checkBox)
    public MaterialRadioButton    standardSupportCheckbox;
    @BindView(R.id.standard_support_top_container)
    public MaterialCardView standardSupportContainer;
    @BindView(R.id.vip_support_choose_container)
    public MaterialCardView vipSupportContainer;
    @BindView(R.id.vip_support_see_details_text)
    public CytavexTextView seeDetailsText;
    @BindView(R.id.vip_support_container_header_textview)
    public CytavexTextView containerHeaderTextView;
    @BindView(R.id.first_detail_textview)
    public CytavexTextView firstDetailTextView;
    @BindView(R.id.second_detail_textview)
    public CytavexTextView secondDetailTextView;
    @BindView(R.id.third_detail_textview)
    public CytavexTextView thirdDetailTextView;
    @BindView(R.id.fourth_detail_textview)
    public CytavexTextView fourthDetailTextView;
    @BindView(R.id.standard_support_header_textview)
    public CytavexTextView standardSupportHeaderTextView;
    @BindView(R.id.standart_support_price_textView)
    public CytavexTextView standardSupportPriceTextView;
    @BindView(R.id.standard_support_first_detail_textview)
    public CytavexTextView standardSupportFirstDetailTextView;
    @BindView(R.id.standard_support_second_detail_textview)
    public CytavexTextView standardSupportSecondDetailTextView;

    /**
     * Layout that holds every id bound by the fields above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_priority_vip_support;
    }

    @Override
    public void initialize() {

        // The shown event is sent once per initialize, under the category that matches the host.
        if (isUpsellForBus) {
            analyticsInterface.trackEventWithCategory("Bus Checkout", "VIP Support Insurance", "VIP Support Insurance Shown");
        } else {
            analyticsInterface.trackEventWithCategory("Flight Checkout", "VIP Support Insurance", "VIP Support Insurance Shown");
        }

        // Observed on the main thread because the subscriber changes a view. Unchecking a checked
        // VIP button fires its listener, which pushes 0 as the price and logs an unselect.
        Disposable disposableUpsell = upsellVisibilitySignal.observeOn(AndroidSchedulers.mainThread()).subscribe(isVisible -> {
            if (!isVisible) {
                vipSupportCheckBox.setChecked(false);
            }
        });
        disposables.add(disposableUpsell);
    }


    @Override
    public void loadData() {
        // Each text view gets the translation for its key.
        containerHeaderTextView.setText(TextFormatter.translate("vip_support_container_header_text"));
        firstDetailTextView.setText(TextFormatter.translate("vip_support_detail_first_text"));
        secondDetailTextView.setText(TextFormatter.translate("vip_support_detail_second_text"));
        thirdDetailTextView.setText(TextFormatter.translate("vip_support_detail_third_text"));
        fourthDetailTextView.setText(TextFormatter.translate("vip_support_detail_fourth_text"));
        standardSupportHeaderTextView.setText(TextFormatter.translate("standard_support_container_header_text"));
        standardSupportPriceTextView.setText(TextFormatter.translate("standard_support_price"));
        standardSupportFirstDetailTextView.setText(TextFormatter.translate("standard_support_detail_first_text"));
        standardSupportSecondDetailTextView.setText(TextFormatter.translate("standard_support_detail_second_text"));
        seeDetailsText.setText(TextFormatter.translate("detailed_information_label"));
        headerText.setText(TextFormatter.translate("vip_support_upsell_header_text"));
        String vipTitle = TextFormatter.getLocalizedText("vip_support_container_header_text", false);
        SpannableString vipTitleSpannable = new SpannableString(vipTitle);
        vipTitleSpannable.setSpan(new UnderlineSpan(), 0, vipTitle.length(), 0);
        String standardTitle = TextFormatter.getLocalizedText("standard_support_container_header_text", false);
        SpannableString standardTitleSpannable = new SpannableString(standardTitle);
        standardTitleSpannable.setSpan(new UnderlineSpan(), 0, standardTitleSpannable.length(), 0);
        // The underlined label replaces the plain label set a few lines above.
        String detailsLabel = TextFormatter.translate("detailed_information_label");
        SpannableString content = new SpannableString(detailsLabel);
        content.setSpan(new UnderlineSpan(), 0, detailsLabel.length(), 0);
        seeDetailsText.setText(content);

        // Defaults are set before any listener is attached, so these calls send no analytics event
        // and no price.
        vipSupportCheckBox.setChecked(false);
        standardSupportCheckbox.setChecked(true);
        standardSupportContainer.setStrokeWidth(3);

        // With an offer, the price, partner code and code are taken from it and the price is shown
        // formatted.
        if (upsellOffer != null) {
            // The last entry's value is used as the VIP support price
            for (KeyValueModel<String> data : upsellOffer.data) {
                // With an empty data list, the field keeps its earlier value, which the parse
                // below then reads.
                vipSupportPrice = data.value;
            }
            vipUpsellPartnerCode = upsellOffer.partnerCode;
            vipUpsellCode = upsellOffer.code;
            // A non-numeric value throws NumberFormatException here; for example, "12.5" becomes
            // 12.5.
            double price = Double.parseDouble(vipSupportPrice);
            // The arguments swap order so that only en-US puts the currency symbol before the
            // amount.
            if (session.selectedAppLanguage.equals("en-US")) {
                vipSupportPriceTextView.setText(String.format(TextFormatter.translate("vip_support_price_text"), session.currencySymbol, CurrencyFormatter.formatMaybeRounded(price, true)));
            } else {
                vipSupportPriceTextView.setText(String.format(TextFormatter.translate("vip_support_price_text"), CurrencyFormatter.formatMaybeRounded(price, true), session.currencySymbol));
            }
            isUpsellResponseExist = true;
        } else {
            // Without an offer the card is hidden and the rest of the setup still runs.
            priorityVipSupportTopContainer.setVisibility(View.GONE);
            isUpsellResponseExist = false;
        }

        //Set initial value
        updateUpsellPriceSignal.onNext(0D);


        // Runs on every change of the VIP button, whether from a tap, a card click or another
        // listener.
        vipSupportCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked with "12.5" gives 12.5, checked with "0" gives 0, and unchecked gives 0.
            Double price = isChecked && (Double.parseDouble(vipSupportPrice) != 0.0) ? Double.parseDouble(vipSupportPrice) : 0D;
            updateUpsellPriceSignal.onNext(price);

            boolean isForBus = isUpsellForBus;
            if (isChecked) {
                if (isForBus) {
                    analyticsInterface.trackEventWithCategory("Bus Checkout", "VIP Support Insurance", "VIP Support Insurance Selected");
                } else {
                    analyticsInterface.trackEventWithCategory("Flight Checkout", "VIP Support Insurance", "VIP Support Insurance Selected");
                }
            } else {
                if (isForBus) {
                    analyticsInterface.trackEventWithCategory("Bus Checkout", "VIP Support Insurance", "VIP Support Insurance Unselected");
                } else {
                    analyticsInterface.trackEventWithCategory("Flight Checkout", "VIP Support Insurance", "VIP Support Insurance Unselected");
                }
            }

            // Checking VIP unchecks standard, whose listener then sets its own border to 1; each
            // card's border is 3 when selected and 1 otherwise.
            if (isChecked) {
                standardSupportCheckbox.setChecked(false);
                vipSupportContainer.setStrokeWidth(3);
            } else {
                // Sends 0 a second time after the line at the top of the listener. The
                // setChecked(false) call changes nothing because the button is already unchecked.
                updateUpsellPriceSignal.onNext(0D);
                vipSupportCheckBox.setChecked(false);
                vipSupportContainer.setStrokeWidth(1);
            }
        });


        // Checking standard first unchecks VIP, which logs an unselect and sends 0, and then sends
        // 0 again.
        standardSupportCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                vipSupportCheckBox.setChecked(false);
                standardSupportContainer.setStrokeWidth(3);
                updateUpsellPriceSignal.onNext(0D);
            } else {
                standardSupportContainer.setStrokeWidth(1);
            }
        });

        // A tap on a card only checks its button. Tapping a card that is already selected fires no
        // listener, because setChecked with the same state does not notify.
        vipSupportContainer.setOnClickListener(view -> vipSupportCheckBox.setChecked(true));

        standardSupportContainer.setOnClickListener(view -> standardSupportCheckbox.setChecked(true));

        // Opens the details dialog as a non-full-screen dialog on the activity's fragment manager
        // and logs a policy view.
        seeDetailsText.setOnClickListener(
                view -> {
                    VipSupportDetailDialogFragment vipSupportDetailDialogFragment = new VipSupportDetailDialogFragment();
                    vipSupportDetailDialogFragment.isFullScreen = false;
                    vipSupportDetailDialogFragment.show(getActivity().getSupportFragmentManager(), vipSupportDetailDialogFragment.getTag());
                    if (isUpsellForBus) {
                        analyticsInterface.trackEventWithCategory("Bus Checkout", "VIP Support Insurance", "VIP Support Insurance Policy Viewed");
                    } else {
                        analyticsInterface.trackEventWithCategory("Flight Checkout", "VIP Support Insurance", "VIP Support Insurance Policy Viewed");
                    }
                }
        );


    }

    /**
     * Joins the partner code and code with a colon, so "P1" and "VIP" give "P1:VIP". Before any
     * offer has been read, both fields are null and the result is "null:null".
     */
    public String getUpsellCodeKey() {
        return vipUpsellPartnerCode + ":" + vipUpsellCode;
    }


    /**
     * Reads the live button state, so the views must still be bound.
     */
    public boolean isVipSupportChecked() {
        return vipSupportCheckBox.isChecked();
    }


    /**
     * Any host other than BusPaymentActivity is cast to FlightPaymentActivity; a context of
     * another type throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BusPaymentActivity) {
            isUpsellForBus = true;
            busPaymentViewModel = ((BusPaymentActivity) context).viewModel;
            upsellVisibilitySignal = ((BusPaymentActivity) context).vipSupportVisibilitySignal;
            upsellResponseSuccessSignal = ((BusPaymentActivity) context).vipUpsellResponseSuccessSignal;
            updateUpsellPriceSignal = ((BusPaymentActivity) context).updateVipUpsellPriceSignal;
        } else {
            isUpsellForBus = false;
            flightPaymentViewModel = ((FlightPaymentActivity) context).viewModel;
            upsellVisibilitySignal = ((FlightPaymentActivity) context).vipSupportVisibilitySignal;
            updateUpsellPriceSignal = ((FlightPaymentActivity) context).updateVipUpsellPriceSignal;
            upsellResponseSuccessSignal = ((FlightPaymentActivity) context).vipUpsellResponseSuccessSignal;
        }
    }

    /**
     * Drops the references to the host's view models and to two of its subjects once the fragment
     * leaves the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        busPaymentViewModel = null;
        flightPaymentViewModel = null;
        upsellVisibilitySignal = null;
        updateUpsellPriceSignal = null;
    }
}
