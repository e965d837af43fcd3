/*
 * Looks up the passenger list, the passenger view pager and the header text of
 * HotelPaymentPassengerInfoFragment in its root view and stores them in the fragment's fields;
 * unbind clears them again before the base binding unbinds.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelPaymentPassengerInfoFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public HotelPaymentPassengerInfoFragment target;

  public HotelPaymentPassengerInfoFragment_ViewBinding(HotelPaymentPassengerInfoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when its id is absent or the view has another type, so the layout must
    // contain all three ids.
    target.passengersRecyclerView = Utils.findRequiredViewAsType(source, R.id.visitor_info_recyclerView, "field 'passengersRecyclerView'", CytavexRecyclerView.class);
    target.passengersViewPager = Utils.findRequiredViewAsType(source, R.id.visitor_info_visitors_viewPager, "field 'passengersViewPager'", CytavexDynamicViewPager.class);
    target.visitorInfoHeader = Utils.findRequiredViewAsType(source, R.id.visitor_info_header, "field 'visitorInfoHeader'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    HotelPaymentPassengerInfoFragment target = this.target;
    // unbind may run only once per binding: the first call nulls target, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengersRecyclerView = null;
    target.passengersViewPager = null;
    target.visitorInfoHeader = null;

    super.unbind();
  }
}
