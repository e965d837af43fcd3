/*
 * Binds a FlightPaymentActivity to its layout. After the parent binding, the payment views are
 * looked up by required ID and stored on the target; these include the web view, the card form,
 * checkboxes and several containers. Two debounced click listeners are attached: the back button
 * calls onBackPressed and completeCard calls startPayment, and neither button is kept as a field.
 * ButterKnife throws on the first ID that is missing or whose view is not of the stated type.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.payment.card.PaymentCardForm;
import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FlightPaymentActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public FlightPaymentActivity_ViewBinding(FlightPaymentActivity target, View source) {
        super(target, source);

        target.totalPriceImg = Utils.findRequiredViewAsType(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.totalPriceDraw = Utils.findRequiredView(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.paymentWebView = Utils.findRequiredViewAsType(source, R.id.paymentWebView, "field 'paymentWebView'", WebView.class);
        // The layout ID card_form and the field cardForm are spelled differently; only the R.id
        // value has to match the layout.
        target.cardForm = Utils.findRequiredViewAsType(source, R.id.card_form, "field 'cardForm'", PaymentCardForm.class);
        target.saveMasterpass = Utils.findRequiredViewAsType(source, R.id.saveMasterpass, "field 'saveMasterpass'", CheckBox.class);
        // acikBiletButton is typed as LinearLayout, so it must be that kind of layout in the XML.
        // It gets no click listener in this binding.
        target.acikBiletButton = Utils.findRequiredViewAsType(source, R.id.acikBiletButton, "field 'acikBiletButton'", LinearLayout.class);
        target.acikBiletFiyat = Utils.findRequiredViewAsType(source, R.id.acikBiletFiyat, "field 'acikBiletFiyat'", ImageView.class);
        target.creditPriceImg = Utils.findRequiredViewAsType(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
        target.kampanyaButton = Utils.findRequiredView(source, R.id.kampanyaButton, "field 'kampanyaButton'");
        target.kampanyaKod = Utils.findRequiredViewAsType(source, R.id.kampanyaKod, "field 'kampanyaKod'", TextView.class);
        target.refundContainer = Utils.findRequiredView(source, R.id.refundContainer, "field 'refundContainer'");
        target.campaignContainer = Utils.findRequiredView(source, R.id.campaignContainer, "field 'campaignContainer'");
        // contentScroll is bound here as a plain View, with no ScrollView cast as in the flight
        // detail binding.
        target.contentScroll = Utils.findRequiredView(source, R.id.contentScroll, "field 'contentScroll'");
        target.conditionsCheck = Utils.findRequiredViewAsType(source, R.id.conditionsCheck, "field 'conditionsCheck'", CheckBox.class);
        target.conditionsCheckText = Utils.findRequiredViewAsType(source, R.id.conditionsCheckText, "field 'conditionsCheckText'", TextView.class);
        target.cardContainer = Utils.findRequiredView(source, R.id.cardContainer, "field 'cardContainer'");
        target.installmentContainer = Utils.findRequiredView(source, R.id.installmentContainer, "field 'installmentContainer'");
        target.installmentText = Utils.findRequiredViewAsType(source, R.id.installmentText, "field 'installmentText'", TextView.class);
        target.insuranceText = Utils.findRequiredViewAsType(source, R.id.insuranceText, "field 'insuranceText'", TextView.class);
        target.installmentWarningContainer = Utils.findRequiredView(source, R.id.installmentWarningContainer, "field 'installmentWarningContainer'");
        View view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        // completeCard is the only trigger for startPayment bound here. The debounce stops a fast
        // double tap from calling it twice before the posted re-enable runs.
        view = Utils.findRequiredView(source, R.id.completeCard, "method 'startPayment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startPayment();
            }
        });
    }
}
