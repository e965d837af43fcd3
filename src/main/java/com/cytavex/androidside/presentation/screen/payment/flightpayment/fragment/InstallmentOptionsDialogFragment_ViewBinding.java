/*
 * Wires the four view fields of InstallmentOptionsDialogFragment to views found under a root view,
 * and clears them again in unbind. ButterKnife.bind finds this class by the target's class name
 * and calls the constructor. The fragment keeps the returned Unbinder and may call unbind only
 * once.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class InstallmentOptionsDialogFragment_ViewBinding implements Unbinder {
  public InstallmentOptionsDialogFragment target;

  public InstallmentOptionsDialogFragment_ViewBinding(InstallmentOptionsDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing under source or the view has
    // another class; the quoted field name goes into that message.
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.installmentOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.installment_options_recyclerView, "field 'installmentOptionsRecyclerView'", CytavexRecyclerView.class);
    target.installamentOptionsTextView = Utils.findRequiredViewAsType(source, R.id.installment_options_textView, "field 'installamentOptionsTextView'", CytavexTextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.installment_options_description_textview, "field 'descriptionTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    InstallmentOptionsDialogFragment target = this.target;
    // A second unbind fails here; target is nulled first so the binding stops referencing the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.installmentOptionsRecyclerView = null;
    target.installamentOptionsTextView = null;
    target.descriptionTextView = null;
  }
}
