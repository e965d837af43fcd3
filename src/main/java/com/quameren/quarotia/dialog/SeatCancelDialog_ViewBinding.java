/*
 * Fills the seat cancel dialog's four view fields by id. The apply button must be a TextView and
 * the list a RecyclerView, or the typed lookup throws, as any lookup does when its id is missing.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class SeatCancelDialog_ViewBinding implements Unbinder {
  public SeatCancelDialog_ViewBinding(SeatCancelDialog target, View source) {
    target.hepsiButton = Utils.findRequiredView(source, R.id.hepsiButton, "field 'hepsiButton'");
    target.hicbiriButton = Utils.findRequiredView(source, R.id.hicbiriButton, "field 'hicbiriButton'");
    target.applyButton = Utils.findRequiredViewAsType(source, R.id.applyButton, "field 'applyButton'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Releases nothing, so the fields stay set.
   */
  @Override
  public void unbind() {
  }
}
