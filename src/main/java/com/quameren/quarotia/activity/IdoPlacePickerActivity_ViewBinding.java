/*
 * Connects the place picker's layout views to its public fields. ButterKnife.bind in the activity
 * finds this class by name and runs the constructor with the activity's root view.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class IdoPlacePickerActivity_ViewBinding implements Unbinder {
  public IdoPlacePickerActivity_ViewBinding(IdoPlacePickerActivity target, View source) {
    // Each lookup throws an exception naming the field when the id is absent or the view has the
    // wrong type, so every bound view must exist in the layout.
    target.topText = Utils.findRequiredViewAsType(source, R.id.topText, "field 'topText'", TextView.class);
    target.placesList = Utils.findRequiredViewAsType(source, R.id.placesList, "field 'placesList'", RecyclerView.class);
    target.backButton = Utils.findRequiredView(source, R.id.backButton, "field 'backButton'");
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    target.noResultContainer = Utils.findRequiredView(source, R.id.noResultContainer, "field 'noResultContainer'");
  }

  @Override
  public void unbind() {
    // No references are held, so there is nothing to release.
  }
}
