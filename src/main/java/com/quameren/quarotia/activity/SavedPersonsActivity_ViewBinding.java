/*
 * Connects SavedPersonsActivity to its layout. The constructor finds recyclerView and
 * noResultContainer by id and assigns them to the target's fields. It then attaches debouncing
 * click listeners that send backButton taps to onBackPressed and addButton taps to onAddButton.
 * Each lookup fails with an error naming the field or method when the id is missing, and unbind
 * releases nothing.
 */
package com.quameren.quarotia.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class SavedPersonsActivity_ViewBinding implements Unbinder {
  public SavedPersonsActivity_ViewBinding(final SavedPersonsActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noResultContainer = Utils.findRequiredView(source, R.id.noResultContainer, "field 'noResultContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.addButton, "method 'onAddButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButton();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
