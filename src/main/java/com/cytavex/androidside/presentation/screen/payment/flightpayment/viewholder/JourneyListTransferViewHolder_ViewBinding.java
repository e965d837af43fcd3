package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Binds the single transfer duration view. The lookup throws if the id is absent or the view is
 * not an CytavexTextView.
 */
public class JourneyListTransferViewHolder_ViewBinding implements Unbinder {
  public JourneyListTransferViewHolder target;

  public JourneyListTransferViewHolder_ViewBinding(JourneyListTransferViewHolder target,
      View source) {
    this.target = target;

    target.transferDurationTextView = Utils.findRequiredViewAsType(source, R.id.transfer_duration_textView, "field 'transferDurationTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    JourneyListTransferViewHolder target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferDurationTextView = null;
  }
}
