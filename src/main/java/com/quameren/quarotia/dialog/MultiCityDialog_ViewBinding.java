package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

public class MultiCityDialog_ViewBinding implements Unbinder {
  /**
   * Only layoutCancel is wired, to onCancel. itemsContainer must be a LinearLayout in the layout,
   * because it is bound with that type.
   */
  public MultiCityDialog_ViewBinding(final MultiCityDialog dialog, View source) {
    dialog.itemsContainer = c_2.c(source, R.id.itemsContainer, "field 'itemsContainer'", LinearLayout.class);
    View view;
    view = c_2.b(source, R.id.layoutCancel, "method 'onCancel'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        dialog.onCancel();
      }
    });
  }

  @Override
  public void unbind() {}
}
