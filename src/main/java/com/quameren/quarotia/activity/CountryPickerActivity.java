/*
 * Shows a searchable list of countries and returns the one the user taps to the calling activity.
 * onCreate cancels at once when there is no network, tints the status bar and top bar by the
 * "pickerType" extra, and wires a RecyclerView to a CountryAdapter. It then loads countries
 * through PnrService behind a progress dialog. A successful load stores the full list in the
 * countries field, which the search TextWatcher filters after passing both query and entries
 * through toSearchKey. A tap finishes with RESULT_OK and the Country in the "country" extra, while
 * back, no network and load failure all finish with RESULT_CANCELED.
 */
package com.quameren.quarotia.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.Country;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import com.quameren.quarotia.adapter.CountryAdapter;
import app.base.core.view.decoration.SpacingDecoration;
import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;

import core.client.common.service.PnrService;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

public class CountryPickerActivity extends BaseActivity {

    @BindView(R.id.topBar)
    public LinearLayout topBar;
    @BindView(R.id.topText)
    public TextView topText;
    @BindView(R.id.placesList)
    public RecyclerView placesList;
    @BindView(R.id.backButton)
    public View backButton;
    @BindView(R.id.searchText)
    public EditText searchText;
    @BindView(R.id.cardView2)
    public View cardView2;

    public RecyclerView.LayoutManager layoutManager;
    public SpacingDecoration itemDecoration;

    public CountryAdapter adapter;
    public ArrayList<Country> countries;

    @Override
    @OnClick(R.id.backButton)
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_picker);
        ButterKnife.bind(this);

        // The search card stays hidden until the country list has loaded; the success branch of
        // the load callback makes it visible.
        cardView2.setVisibility(View.GONE);

        // Without a network the picker cancels before binding the list or starting a request, and
        // the return skips the rest of onCreate.
        if (!AppUtils.isNetworkAvailable(this)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Values 1, 2 and 3 select a colour; 0, the default when the extra is absent, or any other
        // value leaves the theme colours unchanged.
        int pickerType = getIntent().getIntExtra("pickerType", 0);

        // setStatusBarColor exists from API 21 and only takes effect when system bar backgrounds
        // are drawn and translucent status is cleared, hence the flag changes before each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (pickerType == 1) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.busRed));
            } else if (pickerType == 2) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.planeBlue));
            } else if (pickerType == 3) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.idoGreen));
            }
        }

        // The top bar is tinted with the same mapping on every API level, unlike the status bar
        // above.
        if (pickerType == 1) {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.busRed));
        } else if (pickerType == 2) {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.planeBlue));
        } else if (pickerType == 3) {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.idoGreen));
        }

        // The dialog is dismissed in both branches of the load callback, on success and on
        // failure.
        showProgressDialog(getString(R.string.loading_ulkeler));

        adapter = new CountryAdapter(this);
        // putExtra accepts the Country directly, so the type must be Parcelable or Serializable
        // for this overload to compile; the caller reads it back under the "country" key.
        adapter.setOnCountryClickListener(new CountryAdapter.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(Country country) {
                setResult(RESULT_OK, new Intent().putExtra("country", country));
                finish();
            }
        });
        // Adapter content changes do not change the list's own size, which lets RecyclerView skip
        // a full relayout on each filter update.
        placesList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        placesList.setLayoutManager(layoutManager);
        itemDecoration = new SpacingDecoration(this,
                DividerItemDecoration.VERTICAL, getResources().getDimension(R.dimen.content_left_margin),
                getResources().getDimension(R.dimen.content_right_margin));
        placesList.addItemDecoration(itemDecoration);
        placesList.setAdapter(adapter);

        // The callback is the only place countries is assigned; until it succeeds the field has no
        // list for the search watcher to filter.
        PnrService.loadCountries(new PnrService.PnrDetailCallback() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.isSuccessful()) {
                    // The unchecked cast assumes getData holds an ArrayList of Country; any other
                    // runtime type throws ClassCastException at this line.
                    countries = (ArrayList<Country>) response.getData();
                    adapter.setItems(countries);
                    adapter.notifyDataSetChanged();
                    cardView2.setVisibility(View.VISIBLE);
                    dismissProgressDialog();
                } else {
                    dismissProgressDialog();
                    // Error code 2 shows the server's own message; every other code shows the
                    // generic request_failure string. Both then close the picker as cancelled.
                    if (response.getErrorCode() == 2) {
                        MessageDialogs.getInstance().showMessage(CountryPickerActivity.this,
                                response.getMessage(), R.drawable.error_icon);
                    } else {
                        MessageDialogs.getInstance().showMessage(CountryPickerActivity.this,
                                getString(R.string.request_failure), R.drawable.error_icon);
                    }
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty loaded list leaves nothing to filter, so the adapter keeps what it
                // already shows.
                if (countries.size() == 0)
                    return;
                String searchQuery = charSequence.toString().trim();
                // A query that is empty after trimming, such as "   ", restores the full
                // unfiltered list.
                if (searchQuery.length() == 0) {
                    adapter.setItems(countries);
                    adapter.notifyDataSetChanged();
                    return;
                }
                ArrayList<Country> filtered = new ArrayList<>();
                // Query and both country fields go through the same toSearchKey and ROOT-locale
                // lowercasing, so accents, punctuation and case never decide a match. The else-if
                // adds each country at most once, even when code and name both match.
                String filterPattern = toSearchKey(searchQuery).toLowerCase(Locale.ROOT);
                for (Country item : countries) {
                    String itemQuery = toSearchKey(item.getKod()).toLowerCase(Locale.ROOT);
                    if (itemQuery.contains(filterPattern))
                        filtered.add(item);
                    else if (toSearchKey(item.getUlke()).toLowerCase(Locale.ROOT).contains(filterPattern))
                        filtered.add(item);
                }
                adapter.setItems(filtered);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Builds a loose match key: the dotless 'ı' becomes 'i' because NFD gives it no ASCII base,
     * NFD splits accented letters into base plus mark, and marks and punctuation are stripped. For
     * example "Côte d'Ivoire" becomes "Cote dIvoire". Empty or null input yields null.
     */
    public final String toSearchKey(final String text) {
        return TextUtils.isEmpty(text) ? null : Normalizer.normalize(text.replace('ı', 'i'), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").replaceAll("\\p{P}", "");
    }
}
