/*
 * Butterknife binder for the billing dialog. The constructor looks up ten views by id in the given
 * view and assigns each to the matching public field of the fragment; a missing id or a view of
 * another type throws, naming the field in the message. unbind clears the target first, then sets
 * every one of those fields back to null.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightPaymentBillingInfoFragment_ViewBinding implements Unbinder {
  public FlightPaymentBillingInfoFragment target;

  public FlightPaymentBillingInfoFragment_ViewBinding(FlightPaymentBillingInfoFragment target,
      View source) {
    this.target = target;

    // The description string is used only in the error when this lookup fails.
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.firmNameInputLayout = Utils.findRequiredViewAsType(source, R.id.firm_name_inputLayout, "field 'firmNameInputLayout'", CytavexInputLayout.class);
    target.taxIdNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.tax_id_number_inputLayout, "field 'taxIdNumberInputLayout'", CytavexInputLayout.class);
    target.taxOfficeInputLayout = Utils.findRequiredViewAsType(source, R.id.tax_office_inputLayout, "field 'taxOfficeInputLayout'", CytavexInputLayout.class);
    target.billingAddressInputLayout = Utils.findRequiredViewAsType(source, R.id.billing_address_inputLayout, "field 'billingAddressInputLayout'", CytavexInputLayout.class);
    target.provinceInputLayout = Utils.findRequiredViewAsType(source, R.id.province_inputLayout, "field 'provinceInputLayout'", CytavexInputLayout.class);
    target.districtInputLayout = Utils.findRequiredViewAsType(source, R.id.district_inputLayout, "field 'districtInputLayout'", CytavexInputLayout.class);
    // The zip code field is bound from billing_zip_code_inputLayout, whose name differs from the
    // field's.
    target.zipCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.billing_zip_code_inputLayout, "field 'zipCodeInputLayout'", CytavexInputLayout.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", CytavexButton.class);
    target.billingInfoTextView = Utils.findRequiredViewAsType(source, R.id.billing_info_textview, "field 'billingInfoTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FlightPaymentBillingInfoFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails at the check above.
    this.target = null;

    target.closeImageView = null;
    target.firmNameInputLayout = null;
    target.taxIdNumberInputLayout = null;
    target.taxOfficeInputLayout = null;
    target.billingAddressInputLayout = null;
    target.provinceInputLayout = null;
    target.districtInputLayout = null;
    target.zipCodeInputLayout = null;
    target.saveButton = null;
    target.billingInfoTextView = null;
  }
}
