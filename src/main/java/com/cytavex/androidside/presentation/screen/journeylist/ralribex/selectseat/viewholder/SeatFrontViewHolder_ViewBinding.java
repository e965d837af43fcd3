/*
 * Assigns the four seat views of a SeatFrontViewHolder from a row view and clears them again on
 * unbind, which may run only once.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class SeatFrontViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check in unbind relies on this.
   */
  public SeatFrontViewHolder target;

  public SeatFrontViewHolder_ViewBinding(SeatFrontViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or of another type, so the item layout must hold both
    // seat columns.
    target.firstSeatTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_first_column_textView, "field 'firstSeatTextView'", CytavexTextView.class);
    target.firstSelectedImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_first_column_selected_imageView, "field 'firstSelectedImageView'", CytavexImageView.class);
    target.secondSeatTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_second_column_textView, "field 'secondSeatTextView'", CytavexTextView.class);
    target.secondSelectedImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_second_column_selected_imageView, "field 'secondSelectedImageView'", CytavexImageView.class);
  }

  @Override
  public void unbind() {
    SeatFrontViewHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same four fields the constructor set.
    target.firstSeatTextView = null;
    target.firstSelectedImageView = null;
    target.secondSeatTextView = null;
    target.secondSelectedImageView = null;
  }
}
