/*
 * Binds the activity's optional toolbar from a view tree and clears it again on unbind.
 */
package com.cytavex.androidside.presentation.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;

public class CytavexActivity_ViewBinding implements Unbinder {
  public CytavexActivity target;

  public CytavexActivity_ViewBinding(CytavexActivity target, View source) {
    this.target = target;

    // An optional lookup, so toolbar becomes null instead of failing when the layout has no
    // R.id.toolbar view.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", CytavexToolbar.class);
  }

  @Override
  public void unbind() {
    CytavexActivity target = this.target;
    // target is set to null just below, so a second call to unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
