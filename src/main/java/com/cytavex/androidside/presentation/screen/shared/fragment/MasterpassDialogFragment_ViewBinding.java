/*
 * Binds MasterpassDialogFragment's title text view and its close and back image views from the
 * dialog layout, and releases them in unbind. It extends no other binding, so unbind has no super
 * call.
 */
package com.cytavex.androidside.presentation.screen.shared.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class MasterpassDialogFragment_ViewBinding implements Unbinder {
  public MasterpassDialogFragment target;

  public MasterpassDialogFragment_ViewBinding(MasterpassDialogFragment target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", CytavexTextView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageView, "field 'backImageView'", CytavexImageView.class);
    // Requires the masterpass_container frame, where showFragment places child screens, to exist
    // as a FrameLayout; the found view is held only in a local.
    FrameLayout registerCardContainer = Utils.findRequiredViewAsType(source, R.id.masterpass_container, "field 'registerCardContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MasterpassDialogFragment target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.closeImageView = null;
    target.backImageView = null;
  }
}
