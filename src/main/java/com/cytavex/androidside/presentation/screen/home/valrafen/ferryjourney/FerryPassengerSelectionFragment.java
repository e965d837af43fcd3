/*
 * Builds a passenger-type list and a vehicle-type spinner for a ferry booking, then passes row
 * edits back to the passenger dialog. Before loadData runs, the views must be bound and the caller
 * must set passengerList and addPassengerDialog. skipVehicleSelection decides whether the vehicle
 * block is shown and which list the adapter starts with.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.AddPassengerDialogBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import app.ui.valrafen.locationlist.PassengerTypeAdapter;
import app.valrafen.passengertype.PassengerTypeItem;

import java.util.List;

public class FerryPassengerSelectionFragment extends CytavexRegularFragment {
    @BindView(R.id.add_passenger_with_vehicle_recyclerView)
    public CytavexRecyclerView ferryWithVehicleRecyclerView;

    @BindView(R.id.ferry_vehicle_spinner)
    public Spinner vehicleSpinner;

    @BindView(R.id.vehicle_container)
    public LinearLayout vehicleContainer;

    public List<PassengerTypeItem> passengerList;
    public PassengerTypeAdapter passengerAdapter;
    /**
     * Defaults to false, so unless the caller sets it, the vehicle block is shown and the list
     * starts empty.
     */
    public boolean skipVehicleSelection;
    public AddPassengerDialogBottomSheet addPassengerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ferry_vehicle_passenger_selection;
    }

    @Override
    public void loadData() {

        // Each call makes a fresh adapter, so earlier rows are dropped until the branch below
        // fills it.
        passengerAdapter = new PassengerTypeAdapter(getContext());

        if (!skipVehicleSelection) {
            vehicleContainer.setVisibility(View.VISIBLE);
            passengerAdapter.items = null;
            passengerAdapter.notifyDataSetChanged();
        }
        else {
            vehicleContainer.setVisibility(View.GONE);
            vehicleSpinner.setVisibility(View.GONE);
            // The raw cast skips the generic check between PassengerTypeItem and the adapter's
            // item type.
            passengerAdapter.items = (List) passengerList;
            passengerAdapter.notifyDataSetChanged();
        }

        // Spinner entries come from the ferry_vehicle_type string array, using the platform's
        // stock item and drop-down layouts.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.ferry_vehicle_type, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleSpinner.setAdapter(adapter);


        ferryWithVehicleRecyclerView.setAdapter(passengerAdapter);
        // Each criteria change from a row goes to the dialog, then the list is redrawn;
        // addPassengerDialog must be set before the first change arrives.
        passengerAdapter.criteriaListener = (criteriaModel, item) -> {
            addPassengerDialog.updatePassengerCriteria(criteriaModel, item);
            passengerAdapter.notifyDataSetChanged();
        };
    }
}
