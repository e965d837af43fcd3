/*
 * Binds the title and content text views of WarningDialog by id, throwing if either is missing or
 * not a TextView. Clicks on the apply button go to applyButton through ButterKnife's debouncing
 * listener.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class WarningDialog_ViewBinding implements Unbinder {
  public WarningDialog_ViewBinding(WarningDialog target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'content'", TextView.class);
    Utils.findRequiredView(source, R.id.applyButton, "method 'applyButton'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyButton();
      }
    });
  }

  /**
   * Leaves the dialog's fields and click listener in place; nothing is released here.
   */
  @Override
  public void unbind() {
  }

}
