/*
 * Binds FlightPaymentPassengerInfoFragment's header text, passenger selector list and passenger
 * pager from the inflated layout, after the parent binding has run; each lookup fails if the view
 * is missing or of another type. unbind clears these three fields and then calls the parent, and a
 * second call throws because target is already null.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightPaymentPassengerInfoFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  public FlightPaymentPassengerInfoFragment target;

  public FlightPaymentPassengerInfoFragment_ViewBinding(FlightPaymentPassengerInfoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.passengerHeaderText = Utils.findRequiredViewAsType(source, R.id.passenger_info_header_textView, "field 'passengerHeaderText'", CytavexTextView.class);
    target.passengersRecyclerView = Utils.findRequiredViewAsType(source, R.id.passenger_info_passengers_recyclerView, "field 'passengersRecyclerView'", CytavexRecyclerView.class);
    target.passengersViewPager = Utils.findRequiredViewAsType(source, R.id.passenger_info_passengers_viewPager, "field 'passengersViewPager'", CytavexDynamicViewPager.class);
  }

  @Override
  public void unbind() {
    FlightPaymentPassengerInfoFragment target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerHeaderText = null;
    target.passengersRecyclerView = null;
    target.passengersViewPager = null;

    super.unbind();
  }
}
