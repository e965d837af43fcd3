/*
 * Looks up this fragment's views in the inflated layout and assigns them to its fields, and makes
 * a tap on the selected-vehicle text open the spinner. unbind undoes this. The constructor must
 * run before the fragment's loadData, which reads these fields, and unbind may run only once per
 * binding.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FerryPassengerSelectionFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  public FerryPassengerSelectionFragment target;

  public View view7f0a0322;

  public FerryPassengerSelectionFragment_ViewBinding(FerryPassengerSelectionFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vehicleSpinner = Utils.findRequiredViewAsType(source, R.id.ferry_vehicle_spinner, "field 'vehicleSpinner'", Spinner.class);
    target.ferryWithVehicleRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_passenger_with_vehicle_recyclerView, "field 'ferryWithVehicleRecyclerView'", CytavexRecyclerView.class);
    // The view is looked up as required and checked as a CytavexTextView, but it is kept only in
    // view7f0a0322, so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.ferry_selected_vehicle_textView, "field 'selectedVehicleTextView' and method 'onClickSpinner'");
    Utils.castView(view, R.id.ferry_selected_vehicle_textView, "field 'selectedVehicleTextView'", CytavexTextView.class);
    view7f0a0322 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap does not open the drop-down twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vehicleSpinner.performClick();
      }
    });
    target.vehicleContainer = Utils.findRequiredViewAsType(source, R.id.vehicle_container, "field 'vehicleContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FerryPassengerSelectionFragment target = this.target;
    // A second call finds target null and throws, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleSpinner = null;
    target.ferryWithVehicleRecyclerView = null;
    target.vehicleContainer = null;

    // Detaching the listener drops the anonymous class's captured reference to target, so the view
    // no longer holds the fragment.
    view7f0a0322.setOnClickListener(null);
    view7f0a0322 = null;

    super.unbind();
  }
}
