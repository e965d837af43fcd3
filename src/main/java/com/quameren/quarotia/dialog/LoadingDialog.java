/*
 * Dialog with a progress bar field bound by ID; its protected constructor limits creation to this
 * package and subclasses.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.quameren.quarotia.R;

public class LoadingDialog extends Dialog {

  @BindView(R.id.progressBar)
  public ProgressBar progressBar;

  protected LoadingDialog(Context context) {
    super(context);
  }
}
