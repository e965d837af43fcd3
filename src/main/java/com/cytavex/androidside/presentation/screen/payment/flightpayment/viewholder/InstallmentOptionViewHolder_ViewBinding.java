/*
 * Binds the three text views of InstallmentOptionViewHolder by id and clears them in unbind;
 * ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class InstallmentOptionViewHolder_ViewBinding implements Unbinder {
  public InstallmentOptionViewHolder target;

  public InstallmentOptionViewHolder_ViewBinding(InstallmentOptionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException for a missing id or for a view that is not a
    // CytavexTextView.
    target.countAndAmountTextView = Utils.findRequiredViewAsType(source, R.id.installment_count_and_amount_textView, "field 'countAndAmountTextView'", CytavexTextView.class);
    target.totalAmountTextView = Utils.findRequiredViewAsType(source, R.id.installment_total_amount_textView, "field 'totalAmountTextView'", CytavexTextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.installment_title_textView, "field 'titleTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    InstallmentOptionViewHolder target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countAndAmountTextView = null;
    target.totalAmountTextView = null;
    target.titleTextView = null;
  }
}
