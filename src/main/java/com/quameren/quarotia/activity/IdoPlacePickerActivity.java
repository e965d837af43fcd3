/*
 * Shows a searchable list of places and returns the one the user taps to the calling activity.
 * onCreate styles the window and wires the back and keyboard-search actions. It then runs
 * initViews either at once or after the shared app data finishes loading, so the lists are only
 * read once loaded. initViews picks the starting lists, filtered by the optional "selectedCode"
 * extra, hands them to the adapter, and installs a text watcher that swaps the adapter's lists on
 * every edit. A tap on a place sets an OK result carrying that place, records it in the place
 * manager and closes the screen; the back button closes with a cancelled result.
 */
package com.quameren.quarotia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quarotia.com.shared.model.IdoPlace;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;

import core.client.common.data.AirportDataManager;

import app.client.core.AppDataManager;
import com.quameren.quarotia.adapter.PlaceAdapter;
import app.base.core.view.decoration.SpacingDecoration;

import java.util.ArrayList;

public class IdoPlacePickerActivity extends BaseActivity {

    @BindView(R.id.topText)
    public TextView topText;

    @BindView(R.id.searchText)
    public EditText searchText;

    @BindView(R.id.placesList)
    public RecyclerView placesList;

    @BindView(R.id.backButton)
    public View backButton;

    @BindView(R.id.noResultContainer)
    public View noResultContainer;

    /**
     * Shared singleton that supplies the place lists and search results, and keeps the remembered
     * selection.
     */
    public AirportDataManager placeManager;
    /**
     * Unfiltered lists are kept here so that clearing the search box can hand them back to the
     * adapter.
     */
    public ArrayList<IdoPlace> places;
    public ArrayList<IdoPlace> otherPlaces;
    public PlaceAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public SpacingDecoration itemDecoration;

    /**
     * Extras of the launching intent. initViews and the text watcher read "selectedCode" from
     * here, so this must be set before initViews runs.
     */
    public Bundle intentExtras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ido_place_picker);
        ButterKnife.bind(this);

        // From API 21 the status bar can be painted directly: the window draws its own bar
        // backgrounds, translucency is cleared, and the bar takes the app's green colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.idoGreen));
        }

        placeManager = AirportDataManager.getInstance();

        backButton.setOnClickListener(v -> {
            // The result is set before finish so that the caller receives it as cancelled.
            setResult(RESULT_CANCELED);
            finish();
        });

        intentExtras = getIntent().getExtras();

        // Prefixes the layout's own label with the "topText" extra and a space; for an extra "A"
        // and a label "B" the view shows "A B".
        topText.setText(getIntent().getExtras().getString("topText", "") + " " + topText.getText());

        // On the keyboard's search key the field loses focus and the soft keyboard is toggled
        // away. Returning false leaves the event to the default handling as well.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText.clearFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,0);
            }
            return false;
        });

        // The lists come from loaded app data, so initViews waits for loadData when nothing is
        // loaded yet. The callback is moved onto the UI thread before it touches views, and the
        // progress dialog is dismissed there.
        if(AppDataManager.getInstance().isDataLoaded()) {
            initViews();
        } else {
            showProgressDialog(getString(R.string.loading_point));
            AppDataManager.getInstance().loadData(() -> runOnUiThread(() -> {
                initViews();
                dismissProgressDialog();
            }));
        }

    }

    /**
     * When "selectedCode" is present, both lists are the ones the manager derives from that code;
     * without it, the manager's full lists are used.
     */
    public final void initViews() {
        if(intentExtras.containsKey("selectedCode")) {
            places = placeManager.getPlacesFrom(intentExtras.getString("selectedCode"));
            otherPlaces = placeManager.getOtherPlacesFrom(intentExtras.getString("selectedCode"));
        } else {
            places = placeManager.getPlaces();
            otherPlaces = placeManager.getOtherPlaces();
        }

        // Declares that the list's own size does not change with adapter contents, so updates need
        // not re-measure it.
        placesList.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        placesList.setLayoutManager(layoutManager);


        // Item spacing uses the content's left and right margin dimensions.
        itemDecoration = new SpacingDecoration(this, 1,
                getResources().getDimension(R.dimen.content_left_margin),
                getResources().getDimension(R.dimen.content_right_margin));

        placesList.addItemDecoration(itemDecoration);
        adapter = new PlaceAdapter(IdoPlacePickerActivity.this, places, otherPlaces);
        adapter.setOnPlaceClickListener(place -> {
            // The chosen place travels back under the "place" key. It is also stored in the
            // manager as the selected place before the screen closes.
            setResult(Activity.RESULT_OK, new Intent().putExtra("place", place));
            placeManager.setSelectedPlace(place);
            finish();
        });
        placesList.setAdapter(adapter);

        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box restores both original lists and hides the no-result view.
                if(s.length() == 0) {
                    adapter.setPlaces(places);
                    adapter.setOtherPlaces(otherPlaces);
                    adapter.notifyDataSetChanged();
                    noResultContainer.setVisibility(View.GONE);
                } else {
                    // Typed text is trimmed and searched, limited by "selectedCode" when given.
                    // The results replace the main list, and the no-result view appears when they
                    // are null or empty.
                    if(intentExtras.containsKey("selectedCode")) {
                        ArrayList<IdoPlace> searchPlaces = AirportDataManager.getInstance().searchPlaces(s.toString().trim(), intentExtras.getString("selectedCode"));
                        adapter.setPlaces(searchPlaces);
                        if (searchPlaces == null || searchPlaces.size() == 0) {
                            noResultContainer.setVisibility(View.VISIBLE);
                        } else {
                            noResultContainer.setVisibility(View.GONE);
                        }
                    } else {
                        ArrayList<IdoPlace> searchPlaces = AirportDataManager.getInstance().searchPlaces(s.toString().trim());
                        adapter.setPlaces(searchPlaces);
                        if (searchPlaces == null || searchPlaces.size() == 0) {
                            noResultContainer.setVisibility(View.VISIBLE);
                        } else {
                            noResultContainer.setVisibility(View.GONE);
                        }
                    }
                    // While a search is active the secondary list is cleared, so only matches are
                    // shown; notifyDataSetChanged redraws after both setters.
                    adapter.setOtherPlaces(null);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });

    }
}
