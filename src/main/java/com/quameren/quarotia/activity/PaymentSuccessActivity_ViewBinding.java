/*
 * Binds PaymentSuccessActivity's annotated view fields to views found by id in the given root and
 * hooks the bottom button to onBottomClick. Each lookup uses the required variant, which throws
 * with the quoted field or method name when the id is missing or the view has the wrong type. The
 * target's fields must therefore exist in the layout set before ButterKnife.bind runs.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {

  /**
   * Reached through ButterKnife.bind(this) in onCreate, after setContentView, with source as the
   * window's decor view.
   */
  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    target.optionDateWrapper = Utils.findRequiredView(source, R.id.optionDateWrapper, "field 'optionDateWrapper'");
    target.optionDate = Utils.findRequiredViewAsType(source, R.id.optionDate, "field 'optionDate'", TextView.class);
    target.pnrNo = Utils.findRequiredViewAsType(source, R.id.pnrNo, "field 'pnrNo'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);

    target.bottomMessage = Utils.findRequiredView(source, R.id.bottomMessage, "field 'bottomMessage'");
    target.bottomMessageDivider = Utils.findRequiredView(source, R.id.bottomMessageDivider, "field 'bottomMessageDivider'");

    target.pnrTitleText = Utils.findRequiredViewAsType(source, R.id.pnrTitleText, "field 'pnrTitleText'", TextView.class);
    target.firstPnrNo = Utils.findRequiredViewAsType(source, R.id.firstPnrNo, "field 'firstPnrNo'", TextView.class);
    target.secondPnrNo = Utils.findRequiredViewAsType(source, R.id.secondPnrNo, "field 'secondPnrNo'", TextView.class);

    target.singleContainer = Utils.findRequiredView(source, R.id.singleContainer, "field 'singleContainer'");
    target.multiContainer = Utils.findRequiredView(source, R.id.multiContainer, "field 'multiContainer'");

    View view;
    view = Utils.findRequiredView(source, R.id.bottomButton, "method 'onBottomClick'");
    // The debouncing listener drops rapid repeat taps, so onBottomClick cannot stack dialogs or
    // navigation from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomClick();
      }
    });
  }

  /**
   * Nothing is cleared; the bound fields keep their views after unbind.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
