package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

/**
 * Copies the views of activity_payment_success into PaymentSuccessActivity's fields. Each quoted
 * description names the field or method the id is bound to.
 */
public class PaymentSuccessActivity_ViewBinding implements Unbinder {

  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    target.optionDateWrapper = c_2.b(source, R.id.optionDateWrapper, "field 'optionDateWrapper'");
    target.optionDate = c_2.c(source, R.id.optionDate, "field 'optionDate'", TextView.class);
    target.pnrNo = c_2.c(source, R.id.pnrNo, "field 'pnrNo'", TextView.class);
    target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);

    target.title = c_2.c(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = c_2.c(source, R.id.subTitle, "field 'subTitle'", TextView.class);

    target.bottomMessage = c_2.b(source, R.id.bottomMessage, "field 'bottomMessage'");
    target.bottomMessageDivider = c_2.b(source, R.id.bottomMessageDivider, "field 'bottomMessageDivider'");

    target.pnrTitleText = c_2.c(source, R.id.pnrTitleText, "field 'pnrTitleText'", TextView.class);
    target.firstPnrNo = c_2.c(source, R.id.firstPnrNo, "field 'firstPnrNo'", TextView.class);
    target.secondPnrNo = c_2.c(source, R.id.secondPnrNo, "field 'secondPnrNo'", TextView.class);

    target.singleContainer = c_2.b(source, R.id.singleContainer, "field 'singleContainer'");
    target.multiContainer = c_2.b(source, R.id.multiContainer, "field 'multiContainer'");

    View view;
    // bottomButton is not kept as a field; only its click is forwarded to onBottomClick.
    view = c_2.b(source, R.id.bottomButton, "method 'onBottomClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onBottomClick();
      }
    });
  }

  /**
   * The constructor holds no references of its own, so there is nothing to clear.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
