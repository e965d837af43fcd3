/*
 * Binding for the Netopia page: the constructor runs the parent binding before setting its one
 * field, and unbind clears that field before releasing the parent.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Binds infoTextView. The lookup throws if netopia_info_textview is missing or is not an
 * CytavexTextView.
 */
public class BusPaymentNetopiaFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  /**
   * Non-null only while bound. unbind sets it to null, so a second call then throws
   * IllegalStateException.
   */
  public BusPaymentNetopiaFragment target;

  public BusPaymentNetopiaFragment_ViewBinding(BusPaymentNetopiaFragment target, View source) {
    super(target, source);

    this.target = target;

    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.netopia_info_textview, "field 'infoTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    BusPaymentNetopiaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTextView = null;

    // Parent fields are released last, mirroring the constructor's order.
    super.unbind();
  }
}
