/*
 * Binds the VIP support dialog's close image, detail text and title into its fields after the
 * layout is inflated, and clears them on unbind. Each lookup is required and throws if the id is
 * absent or its view has another type.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * close_button is bound here as CytavexImageView, while the policy dialog binds the same id as
 * CytavexTextView. A layout with the other type throws at lookup.
 */
public class VipSupportDetailDialogFragment_ViewBinding implements Unbinder {
  public VipSupportDetailDialogFragment target;

  public VipSupportDetailDialogFragment_ViewBinding(VipSupportDetailDialogFragment target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", CytavexImageView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.vip_support_detail_text, "field 'detailText'", CytavexTextView.class);
    target.upsellTitleTextView = Utils.findRequiredViewAsType(source, R.id.upsell_title, "field 'upsellTitleTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    VipSupportDetailDialogFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.detailText = null;
    target.upsellTitleTextView = null;
  }
}
