/*
 * Binds the three input fields and the loading view of SuggestionDialog by id and routes apply
 * button clicks to sendForm. Each lookup throws if its view is missing.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.edittext.ProximaRegularMaskedEditText;

public class SuggestionDialog_ViewBinding implements Unbinder {
  public SuggestionDialog_ViewBinding(SuggestionDialog target, View source) {
    target.isimText = Utils.findRequiredViewAsType(source, R.id.isimText, "field 'isimText'", EditText.class);
    target.telefonText = Utils.findRequiredViewAsType(source, R.id.telefonText, "field 'telefonText'", ProximaRegularMaskedEditText.class);
    target.mesajText = Utils.findRequiredViewAsType(source, R.id.mesajText, "field 'mesajText'", EditText.class);
    target.loadingArea = Utils.findRequiredView(source, R.id.loadingArea, "field 'loadingArea'");
    // ButterKnife's debouncing listener drops clicks that arrive before the current one has been
    // handled, so a quick double tap does not call sendForm twice.
    Utils.findRequiredView(source, R.id.applyButton, "method 'sendForm'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendForm();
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
