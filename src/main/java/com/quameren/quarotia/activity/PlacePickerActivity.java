/*
 * Lets the user pick a bus point from a searchable list and returns it to the caller as the point
 * extra with RESULT_OK, also storing it as the repository's selected point. The back button and
 * back key return RESULT_CANCELED. setupPlaces fills the list once app data is loaded, waiting
 * behind a progress dialog if needed. Search runs on the UI thread when a selectedID extra narrows
 * the points. Otherwise each keystroke starts a background thread, and results from threads that
 * newer keystrokes have replaced are discarded.
 */
package com.quameren.quarotia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.client.common.data.AirportDataManager;
import quarotia.com.shared.model.BusPoint;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.client.core.AppDataManager;
import com.quameren.quarotia.R;
import com.quameren.quarotia.adapter.PlacePickerAdapter;
import app.base.core.view.decoration.SpacingDecoration;

import java.util.ArrayList;

public class PlacePickerActivity extends BaseActivity {

    @BindView(R.id.topText)
    public TextView topText;
    @BindView(R.id.placesList)
    public RecyclerView placesList;
    @BindView(R.id.backButton)
    public View backButton;
    @BindView(R.id.searchText)
    public EditText searchText;
    /**
     * Card holding the list; it stays hidden until setupPlaces has filled it.
     */
    @BindView(R.id.cardView2)
    public View content;

    @BindView(R.id.noResultContainer)
    public View noResultContainer;

    public RecyclerView.LayoutManager layoutManager;
    public SpacingDecoration dividerDecoration;
    public PlacePickerAdapter adapter;

    /**
     * Unfiltered lists from setupPlaces, restored whenever the search text is cleared.
     */
    public ArrayList<BusPoint> points, secondaryPoints;

    public Bundle extras;

    public AirportDataManager repository;
    /**
     * Latest background search; it is replaced on each keystroke and compared inside the UI
     * callback to drop stale results.
     */
    public Thread searchThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_picker);

        ButterKnife.bind(this);

        repository = AirportDataManager.getInstance();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        extras = getIntent().getExtras();
        // Prepends the topText extra to the layout's own text; without the extra the result starts
        // with a single space.
        topText.setText(extras.getString("topText", "") + " " + topText.getText());

        content.setVisibility(View.GONE);

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On the keyboard search action the field loses focus and the soft keyboard is
                // toggled; returning false leaves default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, 0);
                }
                return false;
            }
        });

        if (AppDataManager.getInstance().isDataLoaded()) {
            setupPlaces();
        } else {
            showProgressDialog(getString(R.string.loading_point));
            AppDataManager.getInstance().loadData(new AppDataManager.DataLoadListener() {
                @Override
                public void onDataLoaded() {
                    // setupPlaces touches views, so it is posted to the UI thread, and the
                    // progress dialog closes only after the list is set up.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupPlaces();
                            dismissProgressDialog();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public final void setupPlaces() {
        // With selectedID the lists are limited to points tied to that id; otherwise every primary
        // and secondary point is listed.
        if (extras.containsKey("selectedID")) {
            points = repository.getPrimaryPointsFor(extras.getInt("selectedID"));
            secondaryPoints = repository.getSecondaryPointsFor(extras.getInt("selectedID"));
        } else {
            points = repository.getAllPoints();
            secondaryPoints = repository.getAllSecondaryPoints();
        }

        placesList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        placesList.setLayoutManager(layoutManager);

        dividerDecoration = new SpacingDecoration(this, 1, getResources().getDimension(R.dimen.content_left_margin), getResources().getDimension(R.dimen.content_right_margin));
        placesList.addItemDecoration(dividerDecoration);

        adapter = new PlacePickerAdapter(this, points, secondaryPoints);
        adapter.setItemClickListener(new PlacePickerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BusPoint point) {

                // The picked point is returned to the caller and also saved in the repository
                // before the screen closes.
                setResult(Activity.RESULT_OK, new Intent().putExtra("point", point));
                repository.setSelectedPoint(point);
                finish();
            }
        });

        placesList.setAdapter(adapter);

        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence text, int start, int before, int count) {
                // Interrupting only sets the thread's flag; the running search is not stopped, but
                // its results are dropped by the checks below.
                if (searchThread != null) {
                    searchThread.interrupt();
                    searchThread = null;
                }

                // Empty text restores both full lists and hides the no-result view.
                if (text.length() == 0) {
                    adapter.setPoints(points);
                    adapter.setSecondaryPoints(secondaryPoints);
                    adapter.notifyDataSetChanged();
                    noResultContainer.setVisibility(View.GONE);
                } else {
                    // Narrowed search runs synchronously on the UI thread and shows no secondary
                    // section.
                    if (extras.containsKey("selectedID")) {
                        ArrayList<BusPoint> results = AirportDataManager.getInstance().searchPointsFor(text.toString(), extras.getInt("selectedID"));

                        adapter.setPoints(results);

                        if (results == null || results.size() == 0) {
                            noResultContainer.setVisibility(View.VISIBLE);
                        } else {
                            noResultContainer.setVisibility(View.GONE);
                        }

                        adapter.setSecondaryPoints(null);
                        adapter.notifyDataSetChanged();
                    } else {
                        searchThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Captured so the UI callback can tell whether this thread is
                                // still the current search.
                                final Thread worker = Thread.currentThread();
                                final ArrayList<BusPoint> results = AirportDataManager.getInstance().searchPoints(text.toString());

                                // Skips posting results if a newer keystroke interrupted this
                                // thread during the search.
                                if (Thread.currentThread().isInterrupted()) return;

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A newer thread may replace searchThread after the
                                        // interrupt check passed. Example: the search for "an"
                                        // finishes after "ank" started, so its results are ignored
                                        // here.
                                        if (searchThread != worker) return;

                                        adapter.setPoints(results);

                                        if (results == null || results.size() == 0) {
                                            noResultContainer.setVisibility(View.VISIBLE);
                                        } else {
                                            noResultContainer.setVisibility(View.GONE);
                                        }

                                        adapter.setSecondaryPoints(null);
                                        adapter.notifyDataSetChanged();
                                    }
                                });

                            }
                        });
                        searchThread.start();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The list card is shown only after the adapter and listeners are in place.
        content.setVisibility(View.VISIBLE);
    }
}
