/*
 * Binds the ten views of a seat row onto the fields of a SeatViewHolder, and clears them again.
 * There is one seat text view and one selection image for each of five columns. The constructor
 * looks up each view by resource ID inside the given row view and casts it to the field's type.
 * unbind nulls the same ten fields and can succeed only once per binding.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class SeatViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  public SeatViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the ID or holds a view of another type, so the
   * layout must contain all ten IDs. The quoted string names the field in that error message.
   */
  public SeatViewHolder_ViewBinding(SeatViewHolder target, View source) {
    this.target = target;

    target.firstSeatTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_first_column_textView, "field 'firstSeatTextView'", CytavexTextView.class);
    target.firstSelectedImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_first_column_selected_imageView, "field 'firstSelectedImageView'", CytavexImageView.class);
    target.secondSeatTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_second_column_textView, "field 'secondSeatTextView'", CytavexTextView.class);
    target.secondSelectedImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_second_column_selected_imageView, "field 'secondSelectedImageView'", CytavexImageView.class);
    target.thirdSeatTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_third_column_textView, "field 'thirdSeatTextView'", CytavexTextView.class);
    target.thirdSelectedImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_third_column_selected_imageView, "field 'thirdSelectedImageView'", CytavexImageView.class);
    target.fourthSeatTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_fourth_column_textView, "field 'fourthSeatTextView'", CytavexTextView.class);
    target.fourthSelectedImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_fourth_column_selected_imageView, "field 'fourthSelectedImageView'", CytavexImageView.class);
    target.fifthSeatTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_fifth_column_textView, "field 'fifthSeatTextView'", CytavexTextView.class);
    target.fifthSelectedImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_fifth_column_selected_imageView, "field 'fifthSelectedImageView'", CytavexImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its views can still be
    // nulled afterwards. A second call finds null and throws.
    SeatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer keeps the row's views reachable after
    // unbinding.
    target.firstSeatTextView = null;
    target.firstSelectedImageView = null;
    target.secondSeatTextView = null;
    target.secondSelectedImageView = null;
    target.thirdSeatTextView = null;
    target.thirdSelectedImageView = null;
    target.fourthSeatTextView = null;
    target.fourthSelectedImageView = null;
    target.fifthSeatTextView = null;
    target.fifthSelectedImageView = null;
  }
}
