/*
 * Binds the vehicle-passenger fragment's six view fields from the inflated layout and lets a tap
 * on the selected-vehicle text open the spinner's drop-down. unbind clears all six fields and the
 * click listener, then the parent's bindings. It may run only once per binding, and the
 * constructor must run before loadData reads these fields.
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

public class FerryVehiclePassengerSelectionFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  public FerryVehiclePassengerSelectionFragment target;

  public View view7f0a0322;

  public FerryVehiclePassengerSelectionFragment_ViewBinding(
      FerryVehiclePassengerSelectionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vehicleSpinner = Utils.findRequiredViewAsType(source, R.id.ferry_vehicle_spinner, "field 'vehicleSpinner'", Spinner.class);
    target.ferryWithVehicleRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_passenger_with_vehicle_recyclerView, "field 'ferryWithVehicleRecyclerView'", CytavexRecyclerView.class);
    // One lookup serves both the field and the click target. A required lookup throws if the id is
    // missing, so the layout must contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.ferry_selected_vehicle_textView, "field 'selectedVehicleTextView' and method 'onClickSpinner'");
    target.selectedVehicleTextView = Utils.castView(view, R.id.ferry_selected_vehicle_textView, "field 'selectedVehicleTextView'", CytavexTextView.class);
    // Kept so that unbind can detach the listener from this same view.
    view7f0a0322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // performClick opens the spinner's drop-down as if the spinner itself were tapped; picking
        // an entry then runs the fragment's selection handler.
        target.vehicleSpinner.performClick();
      }
    });
    target.vehicleContainer = Utils.findRequiredViewAsType(source, R.id.vehicle_container, "field 'vehicleContainer'", LinearLayout.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.ferry_vehicle_passenger_label_textview, "field 'labelTextView'", CytavexTextView.class);
    target.vehicleTypeLabelTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_type_label_textview, "field 'vehicleTypeLabelTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FerryVehiclePassengerSelectionFragment target = this.target;
    // A second call finds target null and throws, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleSpinner = null;
    target.ferryWithVehicleRecyclerView = null;
    target.selectedVehicleTextView = null;
    target.vehicleContainer = null;
    target.labelTextView = null;
    target.vehicleTypeLabelTextView = null;

    // Detaching the listener drops the anonymous class's captured reference to target, so the view
    // no longer holds the fragment.
    view7f0a0322.setOnClickListener(null);
    view7f0a0322 = null;

    super.unbind();
  }
}
