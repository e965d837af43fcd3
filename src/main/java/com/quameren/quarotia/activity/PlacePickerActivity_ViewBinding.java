/*
 * Binds PlacePickerActivity's annotated fields to views found by id in the given root. Each
 * required lookup throws, naming the field, when its id is missing or has the wrong view type. The
 * cardView2 view is stored in the content field. No click handlers are bound here; the activity
 * sets its own listeners in onCreate.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.Utils;

public class PlacePickerActivity_ViewBinding implements Unbinder {

    public PlacePickerActivity_ViewBinding(PlacePickerActivity target, View source) {
        target.topText = Utils.findRequiredViewAsType(source, R.id.topText, "field 'topText'", TextView.class);
        target.placesList = Utils.findRequiredViewAsType(source, R.id.placesList, "field 'placesList'", RecyclerView.class);
        target.backButton = Utils.findRequiredView(source, R.id.backButton, "field 'backButton'");
        target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
        target.content = Utils.findRequiredView(source, R.id.cardView2, "field 'content'");
        target.noResultContainer = Utils.findRequiredView(source, R.id.noResultContainer, "field 'noResultContainer'");
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
