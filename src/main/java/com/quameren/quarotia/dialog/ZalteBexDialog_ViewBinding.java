/*
 * Assigns the PNR search dialog's container, two text fields and loading area by id, and makes the
 * apply button call search. A missing id makes its lookup throw, and so does a text field that is
 * not an EditText.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class ZalteBexDialog_ViewBinding implements Unbinder {
  public ZalteBexDialog_ViewBinding(final ZalteBexDialog target, View source) {
    target.inputContainer = Utils.findRequiredView(source, R.id.inputContainer, "field 'inputContainer'");
    target.pnrNo = Utils.findRequiredViewAsType(source, R.id.pnrNo, "field 'pnrNo'", EditText.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.surname, "field 'surname'", EditText.class);
    target.loadingArea = Utils.findRequiredView(source, R.id.loadingArea, "field 'loadingArea'");
    View view;
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'search'");
    // Debounced, so a double tap runs one search and sends one service request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  /**
   * No view references are released here.
   */
  @Override
  public void unbind() {
  }
}
