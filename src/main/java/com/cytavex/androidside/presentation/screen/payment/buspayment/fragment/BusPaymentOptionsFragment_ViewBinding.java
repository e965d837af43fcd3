/*
 * Wires the payment options fragment's header, option list, pager, Masterpass suggestion card with
 * its buttons and texts, and the two disabling overlays to views in its layout, and clears them
 * again on unbind. The parent binding runs first in the constructor and last in unbind. A binding
 * can be released only once.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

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

public class BusPaymentOptionsFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  public BusPaymentOptionsFragment target;

  public BusPaymentOptionsFragment_ViewBinding(BusPaymentOptionsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each typed lookup throws IllegalStateException if the id is missing or the view has another
    // class, so a mismatched layout fails at bind time.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.payment_options_header_textView, "field 'headerText'", CytavexTextView.class);
    target.paymentOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_options_recyclerView, "field 'paymentOptionsRecyclerView'", CytavexRecyclerView.class);
    target.paymentOptionsViewPager = Utils.findRequiredViewAsType(source, R.id.payment_options_viewPager, "field 'paymentOptionsViewPager'", CytavexDynamicViewPager.class);
    target.masterpassSuggestionCardView = Utils.findRequiredViewAsType(source, R.id.masterpass_suggestion_cardView, "field 'masterpassSuggestionCardView'", MaterialCardView.class);
    target.masterpassLinkCancelButton = Utils.findRequiredViewAsType(source, R.id.masterpass_close_imageview, "field 'masterpassLinkCancelButton'", CytavexImageView.class);
    target.masterpassLinkOkButton = Utils.findRequiredViewAsType(source, R.id.masterpass_link_ok_button, "field 'masterpassLinkOkButton'", CytavexButton.class);
    target.masterpassLinkNoButton = Utils.findRequiredViewAsType(source, R.id.masterpass_link_no_button, "field 'masterpassLinkNoButton'", CytavexButton.class);
    // The overlays are plain View fields, so the untyped lookup is used; it still throws when the
    // id is missing.
    target.layoutDisabled = Utils.findRequiredView(source, R.id.layout_disabled, "field 'layoutDisabled'");
    target.layoutMasterpassDisabled = Utils.findRequiredView(source, R.id.layout_masterpass_disable, "field 'layoutMasterpassDisabled'");
    target.masterpassCardsAvailableText = Utils.findRequiredViewAsType(source, R.id.masterpass_cards_available_textView, "field 'masterpassCardsAvailableText'", CytavexTextView.class);
    target.masterpassLinkTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_link_textView, "field 'masterpassLinkTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    BusPaymentOptionsFragment target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.paymentOptionsRecyclerView = null;
    target.paymentOptionsViewPager = null;
    target.masterpassSuggestionCardView = null;
    target.masterpassLinkCancelButton = null;
    target.masterpassLinkOkButton = null;
    target.masterpassLinkNoButton = null;
    target.layoutDisabled = null;
    target.layoutMasterpassDisabled = null;
    target.masterpassCardsAvailableText = null;
    target.masterpassLinkTextView = null;

    // Parent fields are released after this fragment's own fields.
    super.unbind();
  }
}
