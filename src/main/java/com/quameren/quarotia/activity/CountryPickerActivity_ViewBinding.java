/*
 * Binds CountryPickerActivity's fields to views found by id in the given root. It also makes the
 * back button call onBackPressed. Each lookup is required, so a layout missing any of these ids
 * fails during binding instead of leaving a null field.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class CountryPickerActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public CountryPickerActivity_ViewBinding(final CountryPickerActivity target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", LinearLayout.class);
        target.topText = Utils.findRequiredViewAsType(view, R.id.topText, "field 'topText'", TextView.class);
        target.placesList = Utils.findRequiredViewAsType(view, R.id.placesList, "field 'placesList'", RecyclerView.class);
        // This view serves as both a field and a click target, so the description names both in
        // the error raised if the id is missing.
        View view2 = Utils.findRequiredView(view, R.id.backButton, "field 'backButton' and method 'onBackPressed'");
        target.backButton = view2;
        // The debouncing listener ignores repeat taps until it re-enables itself on a later
        // main-thread pass, so a quick double tap does not call onBackPressed twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        target.searchText = Utils.findRequiredViewAsType(view, R.id.searchText, "field 'searchText'", EditText.class);
        target.cardView2 = Utils.findRequiredView(view, R.id.cardView2, "field 'cardView2'");
    }
}
