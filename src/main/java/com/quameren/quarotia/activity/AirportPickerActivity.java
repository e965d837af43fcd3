/*
 * Lets the user pick an airport from the list held by AirportDataManager, narrowed as they type. A
 * tap returns the chosen Airport in the "airport" extra with RESULT_OK; the back button returns
 * RESULT_CANCELED. filter fills the shown list and the adapter rows together, so a row's position
 * indexes the same Airport in shown. If no airports are loaded yet, a progress dialog stays up
 * while AppDataManager loads, and the list is filtered when the load ends.
 */
package com.quameren.quarotia.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quameren.quarotia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.client.core.AppDataManager;
import core.client.common.data.AirportDataManager;
import quarotia.com.shared.model.Airport;

/**
 * Picks an airport for the plane search: the airports whose code, name, city or country holds the
 * typed text; the one tapped goes back in the result extra "airport".
 */
public class AirportPickerActivity extends BaseActivity {

    public TextView topText;
    public EditText searchText;
    public ListView airportList;

    private final List<Airport> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_picker_quarotia);
        topText = findViewById(R.id.topText);
        searchText = findViewById(R.id.searchText);
        airportList = findViewById(R.id.airportList);

        findViewById(R.id.backButton).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        if (getIntent().getExtras() != null) {
            topText.setText(getIntent().getExtras().getString("topText", ""));
        }

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        airportList.setAdapter(adapter);
        airportList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // The launching intent itself is reused as the result data; position is valid in shown
            // because rows and airports are added in the same order.
            setResult(RESULT_OK, getIntent().putExtra("airport", shown.get(position)));
            finish();
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        if (AirportDataManager.getInstance().airportCount() > 0) {
            filter("");
        } else {
            showProgressDialog(getString(R.string.loading_point));
            // The load callback is not assumed to be on the main thread, so the view work is
            // posted with runOnUiThread; it filters by whatever the user typed during the load.
            AppDataManager.getInstance().loadData(() -> runOnUiThread(() -> {
                dismissProgressDialog();
                filter(searchText.getText().toString());
            }));
        }
    }

    public final void filter(String text) {
        Locale turkish = new Locale("tr", "TR");
        String query = text.trim().toLowerCase(turkish);
        shown.clear();
        adapter.clear();
        for (Airport airport : AirportDataManager.getInstance().getAirports()) {
            String haystack = (airport.getHavaAlanKod() + " " + airport.getHavaAlanAd() + " " + airport.getSehirAd() + " "
                    + airport.getUlkeAd()).toLowerCase(turkish);
            // An empty or all-space query shows every airport; otherwise any substring of code,
            // name, city or country matches, e.g. "ank" matches city "Ankara".
            if (query.isEmpty() || haystack.contains(query)) {
                shown.add(airport);
                adapter.add(airport.getSehirAd() + " (" + airport.getHavaAlanKod() + ") - " + airport.getHavaAlanAd());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
