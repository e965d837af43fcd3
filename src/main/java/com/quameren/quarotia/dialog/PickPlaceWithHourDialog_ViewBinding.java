/*
 * Connects a PickPlaceWithHourDialog's title, list and loading views and routes applyButton clicks
 * to onApply. Any missing id throws IllegalStateException during binding. Taps on list entries are
 * handled by the adapter's own listener, not here.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class PickPlaceWithHourDialog_ViewBinding implements Unbinder {
  public PickPlaceWithHourDialog_ViewBinding(final PickPlaceWithHourDialog target, View source) {
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
    target.dialogList = Utils.findRequiredViewAsType(source, R.id.dialogList, "field 'dialogList'", RecyclerView.class);
    target.loadingArea = Utils.findRequiredView(source, R.id.loadingArea, "field 'loadingArea'");
    View view;
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'onApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApply();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
