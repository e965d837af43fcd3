/*
 * Connects the fragment's two view fields to views found by id in the given source view and clears
 * them again on unbind. The constructor fills the fields right away, and unbind may run only once
 * for each binding.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelReservationListFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public HotelReservationListFragment target;

  public HotelReservationListFragment_ViewBinding(HotelReservationListFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails, naming the quoted field, if the view is missing or has a different type.
    target.recommendationText = Utils.findRequiredViewAsType(source, R.id.hotelRecommendationText, "field 'recommendationText'", CytavexTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hotel_reservation_list_recyclerView, "field 'recyclerView'", CytavexRecyclerView.class);
  }

  @Override
  public void unbind() {
    HotelReservationListFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendationText = null;
    target.recyclerView = null;

    super.unbind();
  }
}
