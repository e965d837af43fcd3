/*
 * Connects FindFerryJourneyLocationHeaderViewHolder's nameTextView to its layout view when
 * constructed, and clears that field again on unbind; the target reference is kept only between
 * those two calls.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FindFerryJourneyLocationHeaderViewHolder_ViewBinding implements Unbinder {
  public FindFerryJourneyLocationHeaderViewHolder target;

  public FindFerryJourneyLocationHeaderViewHolder_ViewBinding(
      FindFerryJourneyLocationHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if source has no view with this id, or if that view is not an CytavexTextView.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.find_journey_header_textView, "field 'nameTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FindFerryJourneyLocationHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
  }
}
