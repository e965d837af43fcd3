/*
 * Binds an IdoPaymentActivity to its payment layout. After the parent binding, the price images,
 * web view, card form, checkboxes and campaign views are looked up by required ID and stored on
 * the target. Three debounced listeners route taps: kampanyaButton to onKampanyaClick, backButton
 * to onBackPressed, and completeCard to startPayment. A missing ID or wrong view type throws
 * during construction.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import common.payment.card.PaymentCardForm;
import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IdoPaymentActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public IdoPaymentActivity_ViewBinding(IdoPaymentActivity target, View source) {
        super(target, source);

        target.totalPriceImg = Utils.findRequiredViewAsType(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.totalPriceDraw = Utils.findRequiredView(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.paymentWebView = Utils.findRequiredViewAsType(source, R.id.paymentWebView, "field 'paymentWebView'", WebView.class);
        target.cardForm = Utils.findRequiredViewAsType(source, R.id.card_form, "field 'cardForm'", PaymentCardForm.class);
        target.saveMasterpass = Utils.findRequiredViewAsType(source, R.id.saveMasterpass, "field 'saveMasterpass'", CheckBox.class);
        target.creditPriceImg = Utils.findRequiredViewAsType(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
        // Unlike in the flight payment binding, kampanyaButton here is both stored and given a
        // listener, so one lookup serves both the field and the handler.
        View view = Utils.findRequiredView(source, R.id.kampanyaButton, "field 'kampanyaButton' and method 'onKampanyaClick'");
        target.kampanyaButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKampanyaClick();
            }
        });
        target.kampanyaKod = Utils.findRequiredViewAsType(source, R.id.kampanyaKod, "field 'kampanyaKod'", TextView.class);
        target.campaignContainer = Utils.findRequiredView(source, R.id.campaignContainer, "field 'campaignContainer'");
        target.conditionsCheck = Utils.findRequiredViewAsType(source, R.id.conditionsCheck, "field 'conditionsCheck'", CheckBox.class);
        target.conditionsCheckText = Utils.findRequiredViewAsType(source, R.id.conditionsCheckText, "field 'conditionsCheckText'", TextView.class);
        target.insuranceText = Utils.findRequiredViewAsType(source, R.id.insuranceText, "field 'insuranceText'", TextView.class);
        // The local view is reused; backButton and completeCard have handlers but no fields on the
        // target.
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        // completeCard is the only view bound to startPayment here. Debouncing drops repeat taps
        // until its posted re-enable runs.
        view = Utils.findRequiredView(source, R.id.completeCard, "method 'startPayment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startPayment();
            }
        });
    }
}
