/*
 * Shows a ferry vehicle-type spinner and a passenger list whose rows are rebuilt for each chosen
 * vehicle. loadData sets the translated labels, picks the starting list from skipVehicleSelection
 * and fills the spinner from a string array. On each selection it stores a vehicle code in the
 * session and rebuilds the adult and child rows from the counts held in the first item of
 * passengerList. Row edits go to addPassengerDialog and redraw the list. Before loadData, the
 * views must be bound and passengerList and addPassengerDialog set.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.AddPassengerDialogBottomSheet;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.valrafen.locationlist.PassengerTypeAdapter;
import app.valrafen.passengertype.PassengerTypeItem;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class FerryVehiclePassengerSelectionFragment extends CytavexRegularFragment {

    @BindView(R.id.add_passenger_with_vehicle_recyclerView)
    public CytavexRecyclerView ferryWithVehicleRecyclerView;

    @BindView(R.id.ferry_vehicle_spinner)
    public Spinner vehicleSpinner;

    @BindView(R.id.vehicle_container)
    public LinearLayout vehicleContainer;

    @BindView(R.id.ferry_selected_vehicle_textView)
    public CytavexTextView selectedVehicleTextView;

    @BindView(R.id.ferry_vehicle_passenger_label_textview)
    public CytavexTextView labelTextView;


    @BindView(R.id.vehicle_type_label_textview)
    public CytavexTextView vehicleTypeLabelTextView;

    public List<PassengerTypeItem> passengerList;
    public PassengerTypeAdapter passengerAdapter;
    public boolean skipVehicleSelection;
    public AddPassengerDialogBottomSheet addPassengerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ferry_vehicle_passenger_selection;
    }

    @Override
    public void loadData() {

        labelTextView.setText(TextFormatter.translate("ferry_passenger_with_vehicle_info_text"));
        vehicleTypeLabelTextView.setText(TextFormatter.translate("ferry_vehicle_passenger_spinner_label"));

        passengerAdapter = new PassengerTypeAdapter(getContext());

        // With vehicle selection on, the caller's list is shown until the spinner reports a
        // selection. With it off, the block is hidden and the list starts empty.
        if (!skipVehicleSelection) {
            vehicleContainer.setVisibility(View.VISIBLE);
            passengerAdapter.items = (List) passengerList;
            passengerAdapter.notifyDataSetChanged();
        }
        else {
            vehicleContainer.setVisibility(View.GONE);
            vehicleSpinner.setVisibility(View.GONE);
            passengerAdapter.items = null;
            passengerAdapter.notifyDataSetChanged();
        }

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.ferry_vehicle_type, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleSpinner.setAdapter(adapter);
        // Each reported selection rebuilds the rows and replaces whatever list the branch above
        // set.
        vehicleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen entry's text into the label; the binding makes a tap on that
                // label open this spinner.
                selectedVehicleTextView.setText(vehicleSpinner.getAdapter().getItem(position).toString());

//kaç kişi seçmiş olabilir
                ArrayList<PassengerTypeItem> passengerList = new ArrayList<>();

                // Counts come from the first item of the field passengerList; a local list of the
                // same name shadows it, hence the qualified this. The field must hold at least one
                // item, or get(0) throws IndexOutOfBoundsException.
                int adultCount = FerryVehiclePassengerSelectionFragment.this.passengerList.get(0).criteriaModel.getPassengerCount("Adult");
                int childCount = FerryVehiclePassengerSelectionFragment.this.passengerList.get(0).criteriaModel.getPassengerCount("Child");
                // Fallback for any position other than 0 and 1: zero counts, and
                // session.selectedFerryVehicle is left unchanged.
                PassengerTypeCriteriaModel criteriaModel = new PassengerTypeCriteriaModel(0, 0, 0,0,0,6,0);

                switch (position){
                    case 0:
                        session.selectedFerryVehicle = "/1_otm";
                        // Positions 0 and 1 both keep the counts and differ only in the last
                        // constructor argument and the stored vehicle code. Example: 2 adults and
                        // 1 child at position 1 give new PassengerTypeCriteriaModel(2, 1, 0, 0, 0,
                        // 6, 1).
                        criteriaModel = new PassengerTypeCriteriaModel(adultCount, childCount, 0,0,0,6,0);
                        break;
                    case 1:
                        session.selectedFerryVehicle = "/1_mot";
                        criteriaModel = new PassengerTypeCriteriaModel(adultCount, childCount, 0,0,0,6,1);
                        break;
                }

                // The type keys "Adult" and "Child" match the ones used above to read the counts,
                // so the rebuilt rows line up with the counts they were built from.
                passengerList.add(new PassengerTypeItem("Adult", TextFormatter.translate("passenger_adult_driver") , "", criteriaModel));
                passengerList.add(new PassengerTypeItem("Child", TextFormatter.translate("passenger_child"),"", criteriaModel));

                // The whole list is swapped and every row redrawn, since the adapter is not told
                // which rows changed.
                passengerAdapter.items = (List) passengerList;
                passengerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ferryWithVehicleRecyclerView.setAdapter(passengerAdapter);
        // Each criteria change from a row goes to the dialog, then the list is redrawn;
        // addPassengerDialog must be set before the first change arrives.
        passengerAdapter.criteriaListener = (criteriaModel, item) -> {
            addPassengerDialog.updatePassengerCriteria(criteriaModel, item);
            passengerAdapter.notifyDataSetChanged();
        };
    }
}
