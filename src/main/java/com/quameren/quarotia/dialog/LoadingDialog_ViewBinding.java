package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.c_2;

/**
 * Binds only the progress bar, so that id must exist in the dialog's layout.
 */
public class LoadingDialog_ViewBinding implements Unbinder {
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    target.progressBar = c_2.c(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {}
}
