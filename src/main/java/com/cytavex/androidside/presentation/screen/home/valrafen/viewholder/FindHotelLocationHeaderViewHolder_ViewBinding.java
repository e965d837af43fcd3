/*
 * Sets FindHotelLocationHeaderViewHolder's nameTextView from the source view when constructed and
 * clears it on unbind, holding the target only between these calls.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FindHotelLocationHeaderViewHolder_ViewBinding implements Unbinder {
  public FindHotelLocationHeaderViewHolder target;

  public FindHotelLocationHeaderViewHolder_ViewBinding(FindHotelLocationHeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id, or if that view is not an CytavexTextView.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.find_journey_header_textView, "field 'nameTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FindHotelLocationHeaderViewHolder target = this.target;
    // A repeated unbind throws, as target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the header view.
    target.nameTextView = null;
  }
}
