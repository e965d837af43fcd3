/*
 * Copies three widgets from an inflated dialog view into a BusTicketNonRefundableChangeDialog's
 * fields and later clears them. The constructor resolves each id under source with Butterknife's
 * required lookup, which fails when a view is missing or of another type instead of leaving a null
 * field. unbind drops its own target reference before nulling the fields, so a second call throws.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusTicketNonRefundableChangeDialog_ViewBinding implements Unbinder {
  public BusTicketNonRefundableChangeDialog target;

  public BusTicketNonRefundableChangeDialog_ViewBinding(BusTicketNonRefundableChangeDialog target,
      View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_basic_primary_button, "field 'closeButton'", CytavexButton.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView, "field 'text'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    BusTicketNonRefundableChangeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.closeImageView = null;
    target.text = null;
  }
}
