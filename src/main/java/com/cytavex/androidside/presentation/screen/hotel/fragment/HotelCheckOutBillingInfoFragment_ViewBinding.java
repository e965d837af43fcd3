/*
 * Binds the billing-info fragment's view fields to views found by id inside a source view, and
 * clears them again on unbind. The constructor fills each field with a required, type-checked
 * lookup, so it must run after a layout containing all ten ids has been inflated. unbind nulls the
 * same fields and the stored target, and calling it a second time throws.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelCheckOutBillingInfoFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; nulling it in unbind is how a repeated unbind is
   * detected.
   */
  public HotelCheckOutBillingInfoFragment target;

  public HotelCheckOutBillingInfoFragment_ViewBinding(HotelCheckOutBillingInfoFragment target,
      View source) {
    this.target = target;

    // Every lookup is required, so findRequiredViewAsType fails when the id is absent from source
    // or the view is not of the given class; the quoted string names the field in that failure
    // message.
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.firmNameInputLayout = Utils.findRequiredViewAsType(source, R.id.firm_name_inputLayout, "field 'firmNameInputLayout'", CytavexInputLayout.class);
    target.taxIdNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.tax_id_number_inputLayout, "field 'taxIdNumberInputLayout'", CytavexInputLayout.class);
    target.taxOfficeInputLayout = Utils.findRequiredViewAsType(source, R.id.tax_office_inputLayout, "field 'taxOfficeInputLayout'", CytavexInputLayout.class);
    target.billingAddressInputLayout = Utils.findRequiredViewAsType(source, R.id.billing_address_inputLayout, "field 'billingAddressInputLayout'", CytavexInputLayout.class);
    target.provinceInputLayout = Utils.findRequiredViewAsType(source, R.id.province_inputLayout, "field 'provinceInputLayout'", CytavexInputLayout.class);
    target.districtInputLayout = Utils.findRequiredViewAsType(source, R.id.district_inputLayout, "field 'districtInputLayout'", CytavexInputLayout.class);
    target.zipCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.billing_zip_code_inputLayout, "field 'zipCodeInputLayout'", CytavexInputLayout.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", CytavexButton.class);
    target.hotelBillingInfoHeaderTextView = Utils.findRequiredViewAsType(source, R.id.hotel_billing_info_header_textview, "field 'hotelBillingInfoHeaderTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    HotelCheckOutBillingInfoFragment target = this.target;
    // The first unbind has already set target to null, so any later call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, in the same order, so the fragment keeps no
    // references to the unbound views.
    target.closeImageView = null;
    target.firmNameInputLayout = null;
    target.taxIdNumberInputLayout = null;
    target.taxOfficeInputLayout = null;
    target.billingAddressInputLayout = null;
    target.provinceInputLayout = null;
    target.districtInputLayout = null;
    target.zipCodeInputLayout = null;
    target.saveButton = null;
    target.hotelBillingInfoHeaderTextView = null;
  }
}
