package com.cytavex.androidside.presentation.screen.home.valrafen.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney.FerryPassengerSelectionFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney.FerryVehiclePassengerSelectionFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import app.dialog.BaseBottomSheetDialog;
import app.ui.valrafen.locationlist.PassengerAgeAdapter;
import app.ui.valrafen.locationlist.PassengerTypeAdapter;
import app.util.DisplayHelper;
import app.util.TextFormatter;
import app.valrafen.passengertype.PassengerTypeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sheet of the search pages where the passengers are counted by type. It opens on the criteria
 * passed under "passengerCriteria"; each row's plus and minus buttons change those counts in place,
 * and the done button hands them back under "passengerCriteria" to the result listener. Hotel pages
 * ("hotelPassengerType") count adults and children only, and ask each child's age; the ferry page ("ferryPassengerType")
 * gets two pages instead of the list: passengers alone (FerryPassengerSelectionFragment) and, with
 * "ferryWithVehicleCriteria", passengers with a vehicle (FerryVehiclePassengerSelectionFragment).
 */
public class AddPassengerDialogBottomSheet extends BaseBottomSheetDialog {

    public static final String[] PASSENGER_TYPES = {"Adult", "Student", "Child", "Infant", "Elderly"};

    public CytavexRecyclerView passengerTypeRecyclerView;
    public CytavexButton doneButton;

    public static final String[] HOTEL_PASSENGER_TYPES = {"Adult", "Child"};

    public PassengerTypeCriteriaModel passengerCriteria;
    public PassengerTypeAdapter passengerTypeAdapter;
    public PassengerAgeAdapter childAgeAdapter;

    public FerryPassengerSelectionFragment ferryPassengerFragment;
    public FerryVehiclePassengerSelectionFragment ferryVehicleFragment;
    public CytavexRegularFragment shownFerryFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passengerCriteria = getArguments().getParcelable("passengerCriteria");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_passenger_bottom_sheet;
    }

    @Override
    public void initViews(View view) {
        passengerTypeRecyclerView = view.findViewById(R.id.add_passenger_type_recyclerView);
        doneButton = view.findViewById(R.id.add_passenger_done_button);

        doneButton.setText(TextFormatter.translate("done"));
        doneButton.setOnClickListener(v -> {
            // On the ferry pages the shown page's rows hold the criteria: the vehicle page makes a
            // new one on each vehicle choice.
            if (shownFerryFragment != null) {
                passengerCriteria = currentFerryCriteria();
            }
            putResultData("passengerCriteria", passengerCriteria);
            dismiss();
        });

        if (getArguments().getBoolean("ferryPassengerType")) {
            initFerryPages(view);
            return;
        }

        boolean isHotel = getArguments().getBoolean("hotelPassengerType");
        passengerTypeAdapter = new PassengerTypeAdapter(getActivity());
        passengerTypeAdapter.items = (List) passengerTypeItems(isHotel ? HOTEL_PASSENGER_TYPES : PASSENGER_TYPES, passengerCriteria);
        // The rows change the shared criteria themselves; every row is redrawn so the limits of
        // the other types follow.
        passengerTypeAdapter.criteriaListener = (criteria, position) -> {
            passengerTypeAdapter.notifyDataSetChanged();
            if (isHotel) {
                updateChildAgeRows();
            }
        };
        passengerTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        passengerTypeRecyclerView.setAdapter(passengerTypeAdapter);

        if (isHotel) {
            // Hotels ask each child's age: one row a child, the ages kept in the session in the
            // children's order.
            CytavexRecyclerView childAgeRecyclerView = view.findViewById(R.id.add_passenger_child_age_recyclerView);
            childAgeRecyclerView.setVisibility(View.VISIBLE);
            childAgeAdapter = new PassengerAgeAdapter(getActivity());
            childAgeAdapter.ageListener = (age, childIndex) -> {
                while (session.hotelChildAges.size() <= childIndex) {
                    session.hotelChildAges.add(age);
                }
                session.hotelChildAges.set(childIndex, age);
            };
            childAgeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            childAgeRecyclerView.setAdapter(childAgeAdapter);
            updateChildAgeRows();
        }
    }

    /** One age row a child; ages of children taken away are dropped. */
    public void updateChildAgeRows() {
        List<Integer> children = new ArrayList<>();
        for (int order = 1; order <= passengerCriteria.childCount; order++) {
            children.add(order);
        }
        while (session.hotelChildAges.size() > passengerCriteria.childCount) {
            session.hotelChildAges.remove(session.hotelChildAges.size() - 1);
        }
        childAgeAdapter.items = children;
        childAgeAdapter.notifyDataSetChanged();
    }

    public List<PassengerTypeItem> passengerTypeItems(String[] types, PassengerTypeCriteriaModel criteria) {
        List<PassengerTypeItem> items = new ArrayList<>();
        for (String type : types) {
            String key = "passenger_" + type.toLowerCase(Locale.ENGLISH);
            items.add(new PassengerTypeItem(type, TextFormatter.translate(key), TextFormatter.translate(key + "_info"), criteria));
        }
        return items;
    }

    /**
     * The passenger page counts with the ferry rules (vertical 5), the vehicle page with the
     * vehicle rules (vertical 6); the sheet opens on the page the given criteria belong to.
     */
    public void initFerryPages(View view) {
        passengerTypeRecyclerView.setVisibility(View.GONE);
        view.findViewById(R.id.add_passenger_ferry_tabs_layout).setVisibility(View.VISIBLE);
        CytavexButton passengerTab = view.findViewById(R.id.add_passenger_ferry_passenger_tab);
        CytavexButton vehicleTab = view.findViewById(R.id.add_passenger_ferry_vehicle_tab);
        passengerTab.setText(TextFormatter.translate("ferry_passenger_tab_title"));
        vehicleTab.setText(TextFormatter.translate("ferry_vehicle_passenger_tab_title"));

        boolean withVehicle = passengerCriteria.vertical == PassengerTypeCriteriaModel.FERRY_WITH_VEHICLE;
        PassengerTypeCriteriaModel ferryCriteria = withVehicle ? new PassengerTypeCriteriaModel(1, 0, 0, 0, 0, PassengerTypeCriteriaModel.FERRY) : passengerCriteria;
        PassengerTypeCriteriaModel vehicleCriteria = withVehicle ? passengerCriteria : new PassengerTypeCriteriaModel(1, 0, 0, 0, 0, PassengerTypeCriteriaModel.FERRY_WITH_VEHICLE, 0);

        ferryPassengerFragment = new FerryPassengerSelectionFragment();
        ferryPassengerFragment.skipVehicleSelection = true;
        ferryPassengerFragment.passengerList = passengerTypeItems(PASSENGER_TYPES, ferryCriteria);
        ferryPassengerFragment.addPassengerDialog = this;

        ferryVehicleFragment = new FerryVehiclePassengerSelectionFragment();
        ferryVehicleFragment.passengerList = passengerTypeItems(HOTEL_PASSENGER_TYPES, vehicleCriteria);
        ferryVehicleFragment.addPassengerDialog = this;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .add(R.id.add_passenger_ferry_container, ferryPassengerFragment)
                .add(R.id.add_passenger_ferry_container, ferryVehicleFragment);
        shownFerryFragment = withVehicle ? ferryVehicleFragment : ferryPassengerFragment;
        transaction.hide(withVehicle ? ferryPassengerFragment : ferryVehicleFragment).commit();

        if (!getArguments().getBoolean("ferryWithVehicleCriteria")) {
            vehicleTab.setVisibility(View.GONE);
        }
        passengerTab.setOnClickListener(v -> showFerryPage(ferryPassengerFragment, ferryVehicleFragment));
        vehicleTab.setOnClickListener(v -> showFerryPage(ferryVehicleFragment, ferryPassengerFragment));
    }

    public void showFerryPage(CytavexRegularFragment shown, CytavexRegularFragment hidden) {
        shownFerryFragment = shown;
        getChildFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        passengerCriteria = currentFerryCriteria();
    }

    public PassengerTypeCriteriaModel currentFerryCriteria() {
        PassengerTypeAdapter adapter = shownFerryFragment == ferryVehicleFragment ? ferryVehicleFragment.passengerAdapter : ferryPassengerFragment.passengerAdapter;
        List<PassengerTypeItem> items = adapter == null || adapter.items == null || adapter.items.isEmpty()
                ? (shownFerryFragment == ferryVehicleFragment ? ferryVehicleFragment.passengerList : ferryPassengerFragment.passengerList)
                : (List) adapter.items;
        return items.get(0).criteriaModel;
    }

    /**
     * Called by the ferry pages after a row's plus or minus: the row has already changed the
     * criteria in place (or refused, with the given result code), and the page redraws its rows.
     */
    public void updatePassengerCriteria(PassengerTypeCriteriaModel criteriaModel, int result) {
        passengerCriteria = criteriaModel;
    }

    @Override
    public int getContentHeight() {
        return (int) (DisplayHelper.getScreenHeight(getActivity()) * 0.6f);
    }
}
