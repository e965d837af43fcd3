/*
 * Binds the toolbar field of a CytavexRegularFragment against its inflated view and clears it on
 * unbind; subclass bindings extend it.
 */
package com.cytavex.androidside.presentation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;

public class CytavexRegularFragment_ViewBinding implements Unbinder {

  public CytavexRegularFragment target;

  public CytavexRegularFragment_ViewBinding(CytavexRegularFragment target, View source) {
    this.target = target;

    // Optional lookup: yields null instead of throwing when the view has no toolbar.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", CytavexToolbar.class);
  }

  @Override
  public void unbind() {
    CytavexRegularFragment target = this.target;
    // A second unbind throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
