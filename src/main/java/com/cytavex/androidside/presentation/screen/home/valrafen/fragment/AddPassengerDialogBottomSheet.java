package com.cytavex.androidside.presentation.screen.home.valrafen.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import app.dialog.BaseBottomSheetDialog;
import app.ui.valrafen.locationlist.PassengerTypeAdapter;
import app.util.DisplayHelper;
import app.util.TextFormatter;
import app.valrafen.passengertype.PassengerTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of the search pages where the passengers are counted by type. It opens on the criteria
 * passed under "passengerCriteria"; each row's plus and minus buttons change those counts in place,
 * and the done button hands them back under "passengerCriteria" to the result listener.
 */
public class AddPassengerDialogBottomSheet extends BaseBottomSheetDialog {

    public static final String[] PASSENGER_TYPES = {"Adult", "Student", "Child", "Infant", "Elderly"};

    public CytavexRecyclerView passengerTypeRecyclerView;
    public CytavexButton doneButton;

    public PassengerTypeCriteriaModel passengerCriteria;
    public PassengerTypeAdapter passengerTypeAdapter;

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

        List<PassengerTypeItem> items = new ArrayList<>();
        for (String type : PASSENGER_TYPES) {
            String key = "passenger_" + type.toLowerCase();
            items.add(new PassengerTypeItem(type, TextFormatter.translate(key), TextFormatter.translate(key + "_info"), passengerCriteria));
        }

        passengerTypeAdapter = new PassengerTypeAdapter(getActivity());
        passengerTypeAdapter.items = (List) items;
        // The rows change the shared criteria themselves; every row is redrawn so the limits of
        // the other types follow.
        passengerTypeAdapter.criteriaListener = (criteria, position) -> passengerTypeAdapter.notifyDataSetChanged();
        passengerTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        passengerTypeRecyclerView.setAdapter(passengerTypeAdapter);

        doneButton.setText(TextFormatter.translate("done"));
        doneButton.setOnClickListener(v -> {
            putResultData("passengerCriteria", passengerCriteria);
            dismiss();
        });
    }

    @Override
    public int getContentHeight() {
        return (int) (DisplayHelper.getScreenHeight(getActivity()) * 0.6f);
    }
}
