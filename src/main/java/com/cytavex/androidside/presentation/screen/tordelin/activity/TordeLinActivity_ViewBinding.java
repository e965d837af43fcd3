package com.cytavex.androidside.presentation.screen.tordelin.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

/**
 * Binds the passenger list view. The lookup throws at bind time if the id is missing or is not an
 * CytavexRecyclerView.
 */
public class TordeLinActivity_ViewBinding extends CytavexActivity_ViewBinding {
  public TordeLinActivity target;

  public TordeLinActivity_ViewBinding(TordeLinActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tordeLinRecyclerView = Utils.findRequiredViewAsType(source, R.id.saved_passengers_recyclerView, "field 'tordeLinRecyclerView'", CytavexRecyclerView.class);
  }

  @Override
  public void unbind() {
    TordeLinActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tordeLinRecyclerView = null;

    super.unbind();
  }
}
