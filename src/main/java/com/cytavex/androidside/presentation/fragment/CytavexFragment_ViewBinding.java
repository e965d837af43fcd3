/*
 * ButterKnife binder that fills CytavexFragment.toolbar from the inflated view and clears it on
 * unbind.
 */
package com.cytavex.androidside.presentation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;

public class CytavexFragment_ViewBinding implements Unbinder {
  public CytavexFragment target;

  public CytavexFragment_ViewBinding(CytavexFragment target, View source) {
    this.target = target;

    // Optional lookup, so a layout without R.id.toolbar leaves the field null instead of throwing.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", CytavexToolbar.class);
  }

  @Override
  public void unbind() {
    CytavexFragment target = this.target;
    // A second unbind throws, since the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
