/*
 * Fills the hotel tickets fragment's tickets list and loading layout from the inflated view, after
 * the superclass binding has been given the same target and source. unbind clears those two fields
 * and then hands on to the superclass. Both lookups are required, so a layout missing either id
 * fails while the fragment is being bound.
 */
package com.cytavex.androidside.presentation.screen.tickets.fragment;

import android.view.View;

import butterknife.internal.Utils;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import android.widget.FrameLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

/**
 * Binds the @BindView fields of HotelTicketsFragment (ButterKnife finds this class by name in bind()).
 */
public class HotelTicketsFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public HotelTicketsFragment target;

  public HotelTicketsFragment_ViewBinding(HotelTicketsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ticketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotel_tickets_recyclerView, "field 'ticketsRecyclerView'", CytavexRecyclerView.class);
    target.customLoadingLayout = Utils.findRequiredViewAsType(source, R.id.hotel_tickets_loading_layout, "field 'customLoadingLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HotelTicketsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketsRecyclerView = null;
    target.customLoadingLayout = null;

    super.unbind();
  }
}
