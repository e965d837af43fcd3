/*
 * Binds the pay-later page's single text view by id in the constructor and clears it in unbind;
 * the base class binds first and unbinds last.
 */
package com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Binding fails at once if pay_later_textview is missing from the layout or is not an
 * CytavexTextView.
 */
public class HotelPaymentPayLaterFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  public HotelPaymentPayLaterFragment target;

  public HotelPaymentPayLaterFragment_ViewBinding(HotelPaymentPayLaterFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.payLaterDesc = Utils.findRequiredViewAsType(source, R.id.pay_later_textview, "field 'payLaterDesc'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    HotelPaymentPayLaterFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLaterDesc = null;

    // The base class unbinds after this class's field is cleared.
    super.unbind();
  }
}
