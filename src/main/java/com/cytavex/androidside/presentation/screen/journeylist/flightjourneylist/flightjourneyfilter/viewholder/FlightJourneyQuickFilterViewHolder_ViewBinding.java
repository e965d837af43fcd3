/*
 * Links the quick filter holder's single text view to the row view by id and sets it back to null
 * on unbind.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightJourneyQuickFilterViewHolder_ViewBinding implements Unbinder {
  public FlightJourneyQuickFilterViewHolder target;

  public FlightJourneyQuickFilterViewHolder_ViewBinding(FlightJourneyQuickFilterViewHolder target, View source) {
    this.target = target;

    // The lookup throws with the field name in the message if the id is absent or of a different
    // type.
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.item_filter_textView, "field 'filterTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FlightJourneyQuickFilterViewHolder target = this.target;
    // Only the first unbind succeeds; after that, target is null and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterTextView = null;
  }
}
