/*
 * Butter Knife binding for the hotel payment options fragment. The constructor looks up each bound
 * view by id in the source view and stores it in the fragment's fields, and unbind clears those
 * fields again. findRequiredViewAsType fails at once when an id is missing or the view has another
 * type, so a layout change that drops or retypes a view breaks binding instead of leaving a null
 * field.
 */
package com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelPaymentOptionsFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  public HotelPaymentOptionsFragment target;

  public HotelPaymentOptionsFragment_ViewBinding(HotelPaymentOptionsFragment target,
      View source) {
    // The base class binding runs first, so its views are set before this class's views.
    super(target, source);

    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.payment_options_header_textView, "field 'headerText'", CytavexTextView.class);
    target.paymentOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_options_recyclerView, "field 'paymentOptionsRecyclerView'", CytavexRecyclerView.class);
    target.paymentOptionsViewPager = Utils.findRequiredViewAsType(source, R.id.payment_options_viewPager, "field 'paymentOptionsViewPager'", CytavexDynamicViewPager.class);
    target.masterpassSuggestionCardView = Utils.findRequiredViewAsType(source, R.id.masterpass_suggestion_cardView, "field 'masterpassSuggestionCardView'", MaterialCardView.class);
    target.masterpassLinkCancelButton = Utils.findRequiredViewAsType(source, R.id.masterpass_close_imageview, "field 'masterpassLinkCancelButton'", CytavexImageView.class);
    target.masterpassLinkOkButton = Utils.findRequiredViewAsType(source, R.id.masterpass_link_ok_button, "field 'masterpassLinkOkButton'", CytavexButton.class);
    target.masterpassLinkNoButton = Utils.findRequiredViewAsType(source, R.id.masterpass_link_no_button, "field 'masterpassLinkNoButton'", CytavexButton.class);
    // These two overlays are bound as plain View, so only their presence is checked, not their
    // type.
    target.layoutDisabled = Utils.findRequiredView(source, R.id.layout_disabled, "field 'layoutDisabled'");
    target.layoutMasterpassDisabled = Utils.findRequiredView(source, R.id.layout_masterpass_disable, "field 'layoutMasterpassDisabled'");
    target.masterpassCardsAvailableTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_cards_available_textView, "field 'masterpassCardsAvailableTextView'", CytavexTextView.class);
    target.masterpassLinkTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_link_textView, "field 'masterpassLinkTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    HotelPaymentOptionsFragment target = this.target;
    // A second unbind throws, because the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its views.
    target.headerText = null;
    target.paymentOptionsRecyclerView = null;
    target.paymentOptionsViewPager = null;
    target.masterpassSuggestionCardView = null;
    target.masterpassLinkCancelButton = null;
    target.masterpassLinkOkButton = null;
    target.masterpassLinkNoButton = null;
    target.layoutDisabled = null;
    target.layoutMasterpassDisabled = null;
    target.masterpassCardsAvailableTextView = null;
    target.masterpassLinkTextView = null;

    // The base class unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
