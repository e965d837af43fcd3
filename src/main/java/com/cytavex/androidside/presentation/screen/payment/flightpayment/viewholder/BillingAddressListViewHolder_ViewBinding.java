/*
 * Binds the four row views of BillingAddressListViewHolder by id and releases them in unbind. The
 * holder's constructor reaches this class through ButterKnife.bind, so its fields are set before
 * the holder's bind runs.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BillingAddressListViewHolder_ViewBinding implements Unbinder {
  public BillingAddressListViewHolder target;

  public BillingAddressListViewHolder_ViewBinding(BillingAddressListViewHolder target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException if the item layout lacks the id or the view has
    // another class, so layout and field types must stay in step.
    target.selectRadioButton = Utils.findRequiredViewAsType(source, R.id.item_select_radioButton, "field 'selectRadioButton'", MaterialRadioButton.class);
    target.firmNameTextView = Utils.findRequiredViewAsType(source, R.id.item_firm_name_textView, "field 'firmNameTextView'", CytavexTextView.class);
    target.taxIdNumberTextView = Utils.findRequiredViewAsType(source, R.id.item_tax_id_number_textView, "field 'taxIdNumberTextView'", CytavexTextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.item_address_textView, "field 'addressTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    BillingAddressListViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectRadioButton = null;
    target.firmNameTextView = null;
    target.taxIdNumberTextView = null;
    target.addressTextView = null;
  }
}
