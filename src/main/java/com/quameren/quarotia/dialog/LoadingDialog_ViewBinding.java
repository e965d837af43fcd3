/*
 * Assigns the loading dialog's progress bar from the given root view; the lookup is required and
 * must find a ProgressBar, or the library throws.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.Utils;

public class LoadingDialog_ViewBinding implements Unbinder {
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {}
}
