/*
 * Binds CalendarActivity's single calendarPickerView field from the layout by id. No base binding
 * is called, and unbind leaves the field set.
 */
package com.quameren.quarotia.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.squareup.timessquare.CalendarPickerView;

public class CalendarActivity_ViewBinding implements Unbinder {
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {

    target.calendarPickerView = Utils.findRequiredViewAsType(source, R.id.calendarPickerView, "field 'calendarPickerView'", CalendarPickerView.class);
  }

  @Override
  public void unbind() {
  }
}
