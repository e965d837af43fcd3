package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braintreepayments.cardform.view.CardForm;
import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

/**
 * Binds the flight payment screen: the card form, the payment WebView, and the campaign, refund,
 * installment and conditions views.
 */
public class FlightPaymentActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public FlightPaymentActivity_ViewBinding(FlightPaymentActivity target, View source) {
        super(target, source);

        target.totalPriceImg = c_2.c(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.totalPriceDraw = c_2.b(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.paymentWebView = c_2.c(source, R.id.paymentWebView, "field 'paymentWebView'", WebView.class);
        // The field cardForm is filled from the id card_form, so the field name and the id differ.
        target.cardForm = c_2.c(source, R.id.card_form, "field 'cardForm'", CardForm.class);
        target.saveMasterpass = c_2.c(source, R.id.saveMasterpass, "field 'saveMasterpass'", CheckBox.class);
        target.acikBiletButton = c_2.c(source, R.id.acikBiletButton, "field 'acikBiletButton'", LinearLayout.class);
        target.acikBiletFiyat = c_2.c(source, R.id.acikBiletFiyat, "field 'acikBiletFiyat'", ImageView.class);
        target.creditPriceImg = c_2.c(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
        target.kampanyaButton = c_2.b(source, R.id.kampanyaButton, "field 'kampanyaButton'");
        target.kampanyaKod = c_2.c(source, R.id.kampanyaKod, "field 'kampanyaKod'", TextView.class);
        target.refundContainer = c_2.b(source, R.id.refundContainer, "field 'refundContainer'");
        target.campaignContainer = c_2.b(source, R.id.campaignContainer, "field 'campaignContainer'");
        // contentScroll is bound as a plain View here, while FlightDetailActivity binds the same
        // id as a ScrollView.
        target.contentScroll = c_2.b(source, R.id.contentScroll, "field 'contentScroll'");
        target.conditionsCheck = c_2.c(source, R.id.conditionsCheck, "field 'conditionsCheck'", CheckBox.class);
        target.conditionsCheckText = c_2.c(source, R.id.conditionsCheckText, "field 'conditionsCheckText'", TextView.class);
        target.cardContainer = c_2.b(source, R.id.cardContainer, "field 'cardContainer'");
        target.installmentContainer = c_2.b(source, R.id.installmentContainer, "field 'installmentContainer'");
        target.installmentText = c_2.c(source, R.id.installmentText, "field 'installmentText'", TextView.class);
        target.insuranceText = c_2.c(source, R.id.insuranceText, "field 'insuranceText'", TextView.class);
        target.installmentWarningContainer = c_2.b(source, R.id.installmentWarningContainer, "field 'installmentWarningContainer'");
        // The back button and completeCard have no fields on target; only their listeners refer to
        // them.
        View view = c_2.b(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onBackPressed();
            }
        });
        // Payment starts from the completeCard click, which calls startPayment() on target.
        view = c_2.b(source, R.id.completeCard, "method 'startPayment'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.startPayment();
            }
        });
    }
}
