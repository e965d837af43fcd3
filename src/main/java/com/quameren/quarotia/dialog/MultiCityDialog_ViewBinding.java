/*
 * Binds the multi-city dialog's row container and sends clicks on the layoutCancel view to
 * onCancel, through a debouncing listener that drops a repeat click arriving before the main
 * thread re-enables clicks. Both lookups are required and throw if the ID is missing.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MultiCityDialog_ViewBinding implements Unbinder {
  public MultiCityDialog_ViewBinding(final MultiCityDialog dialog, View source) {
    dialog.itemsContainer = Utils.findRequiredViewAsType(source, R.id.itemsContainer, "field 'itemsContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutCancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onCancel();
      }
    });
  }

  @Override
  public void unbind() {}
}
