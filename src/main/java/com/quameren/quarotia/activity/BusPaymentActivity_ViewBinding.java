/*
 * Connects a BusPaymentActivity to its inflated layout. The drawer base binding runs first. Then
 * each payment-screen view is looked up by id and stored on the activity: the price images, the
 * payment WebView, the card form, the checkboxes, and the campaign, refund, installment and
 * insurance areas. Two views also get click handlers. Every lookup is required, so the layout
 * passed as source must contain each listed id.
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

public class BusPaymentActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
  /**
   * Runs once per bind, and source is the root under which every id is searched. Fields set with
   * findRequiredView are stored as plain View with no type check. The AsType calls cast to the
   * named widget class, so a class mismatch fails at bind time rather than on first use.
   */
  public BusPaymentActivity_ViewBinding(BusPaymentActivity target, View source) {
    super(target, source);

    // The quoted description only feeds the error message Butter Knife raises when the id is
    // absent from source.
    target.totalPriceImg = Utils.findRequiredViewAsType(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
    target.totalPriceDraw = Utils.findRequiredView(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
    target.paymentWebView = Utils.findRequiredViewAsType(source, R.id.paymentWebView, "field 'paymentWebView'", WebView.class);
    target.cardForm = Utils.findRequiredViewAsType(source, R.id.card_form, "field 'cardForm'", PaymentCardForm.class);
    target.saveMasterpass = Utils.findRequiredViewAsType(source, R.id.saveMasterpass, "field 'saveMasterpass'", CheckBox.class);
    target.acikBiletButton = Utils.findRequiredViewAsType(source, R.id.acikBiletButton, "field 'acikBiletButton'", LinearLayout.class);
    target.acikBiletFiyat = Utils.findRequiredViewAsType(source, R.id.acikBiletFiyat, "field 'acikBiletFiyat'", ImageView.class);
    target.creditPriceImg = Utils.findRequiredViewAsType(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
    target.kampanyaButton = Utils.findRequiredView(source, R.id.kampanyaButton, "field 'kampanyaButton'");
    target.kampanyaKod = Utils.findRequiredViewAsType(source, R.id.kampanyaKod, "field 'kampanyaKod'", TextView.class);
    target.refundContainer = Utils.findRequiredView(source, R.id.refundContainer, "field 'refundContainer'");
    target.campaignContainer = Utils.findRequiredView(source, R.id.campaignContainer, "field 'campaignContainer'");
    target.contentScroll = Utils.findRequiredView(source, R.id.contentScroll, "field 'contentScroll'");
    target.conditionsCheck = Utils.findRequiredViewAsType(source, R.id.conditionsCheck, "field 'conditionsCheck'", CheckBox.class);
    target.conditionsCheckText = Utils.findRequiredViewAsType(source, R.id.conditionsCheckText, "field 'conditionsCheckText'", TextView.class);
    target.cardContainer = Utils.findRequiredView(source, R.id.cardContainer, "field 'cardContainer'");
    target.installmentContainer = Utils.findRequiredView(source, R.id.installmentContainer, "field 'installmentContainer'");
    target.installmentText = Utils.findRequiredViewAsType(source, R.id.installmentText, "field 'installmentText'", TextView.class);
    target.insuranceText = Utils.findRequiredViewAsType(source, R.id.insuranceText, "field 'insuranceText'", TextView.class);
    target.installmentWarningContainer = Utils.findRequiredView(source, R.id.installmentWarningContainer, "field 'installmentWarningContainer'");
    // backButton and completeCard get handlers but no field on the activity. Their description
    // names the method in any lookup error.
    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
    // DebouncingOnClickListener drops further taps on any debounced view until the main thread
    // runs its posted re-enable step. A fast double tap therefore reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    // This binding only forwards the tap, and the activity's startPayment decides what happens.
    view = Utils.findRequiredView(source, R.id.completeCard, "method 'startPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startPayment();
      }
    });
  }
}
