/*
 * Connects the four label views and the apply view under the given root to the dialog's fields by
 * resource id, using ButterKnife's lookup helpers, which throw if a required view is missing or
 * has the wrong type.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class SelectDateRangeDialog_ViewBinding implements Unbinder {
  public SelectDateRangeDialog_ViewBinding(SelectDateRangeDialog target, View source) {
    target.startMonth = Utils.findRequiredViewAsType(source, R.id.startMonth, "field 'startMonth'", TextView.class);
    target.startYear = Utils.findRequiredViewAsType(source, R.id.startYear, "field 'startYear'", TextView.class);
    target.endMonth = Utils.findRequiredViewAsType(source, R.id.endMonth, "field 'endMonth'", TextView.class);
    target.endYear = Utils.findRequiredViewAsType(source, R.id.endYear, "field 'endYear'", TextView.class);
    target.applyButton = Utils.findRequiredView(source, R.id.applyButton, "field 'applyButton'");
  }

  /**
   * Leaves the dialog's fields pointing at their views; nothing is released here.
   */
  @Override
  public void unbind() {
  }

}
