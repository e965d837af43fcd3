/*
 * Binds MasterpassCardListFragment's recycler view and info text view from its inflated layout
 * after the base binding handles inherited fields. It clears both fields again on unbind.
 */
package com.cytavex.androidside.presentation.screen.shared.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class MasterpassCardListFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  public MasterpassCardListFragment target;

  public MasterpassCardListFragment_ViewBinding(MasterpassCardListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds a required view by id and casts it to the given class; the quoted name
    // labels the field in error messages.
    target.cardListRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_list_recyclerView, "field 'cardListRecyclerView'", CytavexRecyclerView.class);
    target.masterpassLogoTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_logo_textView, "field 'masterpassLogoTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    MasterpassCardListFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardListRecyclerView = null;
    target.masterpassLogoTextView = null;

    super.unbind();
  }
}
