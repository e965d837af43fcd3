/*
 * Binds the bus tickets fragment's recycler view and loading layout from the inflated view after
 * the base binding runs, and clears them again on unbind.
 */
package com.cytavex.androidside.presentation.screen.tickets.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

public class BusTicketsFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public BusTicketsFragment target;

  public BusTicketsFragment_ViewBinding(BusTicketsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ticketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.bus_tickets_recyclerView, "field 'ticketsRecyclerView'", CytavexRecyclerView.class);
    target.customLoadingLayout = Utils.findRequiredViewAsType(source, R.id.bus_tickets_loading_layout, "field 'customLoadingLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BusTicketsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketsRecyclerView = null;
    target.customLoadingLayout = null;

    // The base binding is released last, after this class's own fields are nulled.
    super.unbind();
  }
}
