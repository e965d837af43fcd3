/*
 * Connects the single warning text view to WarningMessagesViewHolder.warningText, and unbind
 * clears it. unbind may run only once for each binding.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Binds the single warning text view. The id is required and must be an CytavexTextView.
 */
public class WarningMessagesViewHolder_ViewBinding implements Unbinder {
  public WarningMessagesViewHolder target;

  public WarningMessagesViewHolder_ViewBinding(final WarningMessagesViewHolder target, final View source) {
    this.target = target;

    target.warningText = Utils.findRequiredViewAsType(source, R.id.item_flight_payment_warning_text, "field 'warningText'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    final WarningMessagesViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's reference is dropped first, so a repeated unbind is rejected by the null check
    // above.
    this.target = null;
    // This releases the holder's reference to the warning view.
    target.warningText = null;
  }
}
