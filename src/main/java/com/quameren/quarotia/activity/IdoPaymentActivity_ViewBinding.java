package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.braintreepayments.cardform.view.CardForm;
import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

/**
 * Binds the Ido payment screen. Unlike the flight payment binding, kampanyaButton gets a click
 * listener here.
 */
public class IdoPaymentActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public IdoPaymentActivity_ViewBinding(IdoPaymentActivity target, View source) {
        super(target, source);

        target.totalPriceImg = c_2.c(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.totalPriceDraw = c_2.b(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.paymentWebView = c_2.c(source, R.id.paymentWebView, "field 'paymentWebView'", WebView.class);
        target.cardForm = c_2.c(source, R.id.card_form, "field 'cardForm'", CardForm.class);
        target.saveMasterpass = c_2.c(source, R.id.saveMasterpass, "field 'saveMasterpass'", CheckBox.class);
        target.creditPriceImg = c_2.c(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
        // One lookup fills kampanyaButton and carries the onKampanyaClick listener, so both refer
        // to the same view.
        View view = c_2.b(source, R.id.kampanyaButton, "field 'kampanyaButton' and method 'onKampanyaClick'");
        target.kampanyaButton = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onKampanyaClick();
            }
        });
        target.kampanyaKod = c_2.c(source, R.id.kampanyaKod, "field 'kampanyaKod'", TextView.class);
        target.campaignContainer = c_2.b(source, R.id.campaignContainer, "field 'campaignContainer'");
        target.conditionsCheck = c_2.c(source, R.id.conditionsCheck, "field 'conditionsCheck'", CheckBox.class);
        target.conditionsCheckText = c_2.c(source, R.id.conditionsCheckText, "field 'conditionsCheckText'", TextView.class);
        target.insuranceText = c_2.c(source, R.id.insuranceText, "field 'insuranceText'", TextView.class);
        // The back button and completeCard have no fields on target; only their listeners hold
        // them.
        view = c_2.b(source, R.id.backButton, "method 'onBackPressed'");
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
