/*
 * Binds the header text, passenger list and passenger pager of BusPaymentPassengerInfoFragment
 * from the root view. Each lookup is required and checked against its expected type. unbind clears
 * those three fields and the stored target, then calls the parent's unbind, and a second unbind
 * throws IllegalStateException.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusPaymentPassengerInfoFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
   public BusPaymentPassengerInfoFragment target;

   public BusPaymentPassengerInfoFragment_ViewBinding(BusPaymentPassengerInfoFragment target, View source) {
      // The parent binding runs first with the same fragment and root view.
      super(target, source);

      this.target = target;

      target.passengerHeaderText = Utils.findRequiredViewAsType(source, R.id.passenger_info_header_textView, "field 'passengerHeaderText'", CytavexTextView.class);
      target.passengersRecyclerView = Utils.findRequiredViewAsType(source, R.id.passenger_info_passengers_recyclerView, "field 'passengersRecyclerView'", CytavexRecyclerView.class);
      target.passengersViewPager = Utils.findRequiredViewAsType(source, R.id.passenger_info_passengers_viewPager, "field 'passengersViewPager'", CytavexDynamicViewPager.class);
   }

   @Override
   public void unbind() {
      // The target is copied to a local so its fields can be cleared after this.target is nulled,
      // and a null target means unbind has already run.
      BusPaymentPassengerInfoFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.passengerHeaderText = null;
      target.passengersRecyclerView = null;
      target.passengersViewPager = null;

      super.unbind();
   }
}
