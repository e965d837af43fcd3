/*
 * Assigns the promo dialog's code field and loading area by id and makes the apply button call
 * onApply. A missing id makes its lookup throw, so the layout must contain all three views.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class PromoDialog_ViewBinding implements Unbinder {
  public PromoDialog_ViewBinding(final PromoDialog target, View source) {
    target.promoCode = Utils.findRequiredViewAsType(source, R.id.promoCode, "field 'promoCode'", EditText.class);
    target.loadingArea = Utils.findRequiredView(source, R.id.loadingArea, "field 'loadingArea'");
    View view;
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'onApply'");
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApply();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
