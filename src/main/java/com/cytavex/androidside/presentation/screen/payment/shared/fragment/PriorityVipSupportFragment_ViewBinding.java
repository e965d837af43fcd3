/*
 * Binds each annotated view field of PriorityVipSupportFragment to its view inside the fragment's
 * root view, and clears those fields again. The constructor lets the superclass bind its own
 * fields first, then looks up each id under source and assigns it to the matching field. unbind
 * nulls the same fields and then calls the superclass. Each binding object can be unbound once; a
 * second unbind throws.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class PriorityVipSupportFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  public PriorityVipSupportFragment target;

  public PriorityVipSupportFragment_ViewBinding(PriorityVipSupportFragment target, View source) {
    // Binds the base class's fields before this class's fields.
    super(target, source);

    this.target = target;

    // Throws with the quoted field description if the id is missing under source or the view is
    // not of the given class, so a layout change surfaces at bind time.
    target.priorityVipSupportTopContainer = Utils.findRequiredViewAsType(source, R.id.priority_vip_support_top_container, "field 'priorityVipSupportTopContainer'", MaterialCardView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.vip_priority_upsell_header_text, "field 'headerText'", CytavexTextView.class);
    target.vipSupportPriceTextView = Utils.findRequiredViewAsType(source, R.id.vip_support_price_textView, "field 'vipSupportPriceTextView'", CytavexTextView.class);
    target.vipSupportCheckBox = Utils.findRequiredViewAsType(source, R.id.vip_support_checkBox, "field 'vipSupportCheckBox'", MaterialRadioButton.class);
    target.standardSupportCheckbox = Utils.findRequiredViewAsType(source, R.id.standard_support_checkBox, "field 'standardSupportCheckbox'", MaterialRadioButton.class);
    target.standardSupportContainer = Utils.findRequiredViewAsType(source, R.id.standard_support_top_container, "field 'standardSupportContainer'", MaterialCardView.class);
    target.vipSupportContainer = Utils.findRequiredViewAsType(source, R.id.vip_support_choose_container, "field 'vipSupportContainer'", MaterialCardView.class);
    target.seeDetailsText = Utils.findRequiredViewAsType(source, R.id.vip_support_see_details_text, "field 'seeDetailsText'", CytavexTextView.class);
    target.containerHeaderTextView = Utils.findRequiredViewAsType(source, R.id.vip_support_container_header_textview, "field 'containerHeaderTextView'", CytavexTextView.class);
    target.firstDetailTextView = Utils.findRequiredViewAsType(source, R.id.first_detail_textview, "field 'firstDetailTextView'", CytavexTextView.class);
    target.secondDetailTextView = Utils.findRequiredViewAsType(source, R.id.second_detail_textview, "field 'secondDetailTextView'", CytavexTextView.class);
    target.thirdDetailTextView = Utils.findRequiredViewAsType(source, R.id.third_detail_textview, "field 'thirdDetailTextView'", CytavexTextView.class);
    target.fourthDetailTextView = Utils.findRequiredViewAsType(source, R.id.fourth_detail_textview, "field 'fourthDetailTextView'", CytavexTextView.class);
    target.standardSupportHeaderTextView = Utils.findRequiredViewAsType(source, R.id.standard_support_header_textview, "field 'standardSupportHeaderTextView'", CytavexTextView.class);
    target.standardSupportPriceTextView = Utils.findRequiredViewAsType(source, R.id.standart_support_price_textView, "field 'standardSupportPriceTextView'", CytavexTextView.class);
    target.standardSupportFirstDetailTextView = Utils.findRequiredViewAsType(source, R.id.standard_support_first_detail_textview, "field 'standardSupportFirstDetailTextView'", CytavexTextView.class);
    target.standardSupportSecondDetailTextView = Utils.findRequiredViewAsType(source, R.id.standard_support_second_detail_textview, "field 'standardSupportSecondDetailTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    PriorityVipSupportFragment target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later call fails at the guard above.
    this.target = null;

    // Nulling the fields releases the views, and any use of them after this throws
    // NullPointerException.
    target.priorityVipSupportTopContainer = null;
    target.headerText = null;
    target.vipSupportPriceTextView = null;
    target.vipSupportCheckBox = null;
    target.standardSupportCheckbox = null;
    target.standardSupportContainer = null;
    target.vipSupportContainer = null;
    target.seeDetailsText = null;
    target.containerHeaderTextView = null;
    target.firstDetailTextView = null;
    target.secondDetailTextView = null;
    target.thirdDetailTextView = null;
    target.fourthDetailTextView = null;
    target.standardSupportHeaderTextView = null;
    target.standardSupportPriceTextView = null;
    target.standardSupportFirstDetailTextView = null;
    target.standardSupportSecondDetailTextView = null;

    // The superclass is unbound last, in the reverse order of the constructor.
    super.unbind();
  }
}
